/*
 * Passes a dialog result on when run. If the static a(service) call yields an object, the dialog
 * goes to that object's a method. Otherwise one thread waiting on the monitor of b(service) is
 * woken.
 */
package unnamed;

import com.fortumo.android.FortumoService;

public final class DialogResultNotifier implements Runnable {
    private FortumoService service;
    private Dialog2 result;

    public DialogResultNotifier(FortumoService service, Dialog2 dialog) {
        this.service = service;
        this.result = dialog;
    }

    @Override
    public final void run() {
        if (FortumoService.a(service) != null) {
            FortumoService.a(service).a(result);
        } else {
            // notify must be called while holding the object's monitor, or it throws
            // IllegalMonitorStateException.
            synchronized (FortumoService.b(service)) {
                FortumoService.b(service).notify();
            }
        }
    }
}
