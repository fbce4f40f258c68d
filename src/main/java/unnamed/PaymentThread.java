/*
 * Thread subclass whose run calls FortumoActivity.q on the held activity, off the caller's thread
 * once start() is used.
 */
package unnamed;

import com.fortumo.android.FortumoActivity;

public final class PaymentThread extends Thread {
	private FortumoActivity activity;

	public PaymentThread(FortumoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FortumoActivity.q(activity);
	}
}
