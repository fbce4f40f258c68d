/*
 * When run, calls a with a null Offer array on the object the static a(service) call returns, and
 * does nothing if that object is null. The cast selects that overload of a.
 */
package unnamed;

import com.fortumo.android.FortumoService;

public final class NullResultNotifier implements Runnable {
    private FortumoService service;

    public NullResultNotifier(FortumoService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (FortumoService.a(service) != null) {
            FortumoService.a(service).a((Offer[]) null);
        }
    }
}
