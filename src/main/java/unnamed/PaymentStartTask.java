/*
 * Runnable whose run only calls FortumoActivity.j on the activity it holds.
 */
package unnamed;

import com.fortumo.android.FortumoActivity;

public final class PaymentStartTask implements Runnable {
    private FortumoActivity activity;
    
    public PaymentStartTask(FortumoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        FortumoActivity.j(activity);
    }
}
