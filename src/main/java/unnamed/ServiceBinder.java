/*
 * Binder that carries the service instance, so a client that receives this binder can get the
 * service object through getService.
 */
package unnamed;

import android.os.Binder;

import com.fortumo.android.FortumoService;

public final class ServiceBinder extends Binder {
    private FortumoService service;

    public ServiceBinder(FortumoService service) {
        this.service = service;
    }

    public final FortumoService getService() {
        return service;
    }
}
