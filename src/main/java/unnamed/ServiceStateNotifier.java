/*
 * When run, converts the value of c(service) with toRecord and passes the result to a on the
 * object a(service) returns. Neither step runs when that object is null.
 */
package unnamed;

import com.fortumo.android.FortumoService;

public final class ServiceStateNotifier implements Runnable {
    private FortumoService service;

    public ServiceStateNotifier(FortumoService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (FortumoService.a(service) != null) {
            FortumoService.a(service).a(FortumoService.c(service).toRecord());
        }
    }
}
