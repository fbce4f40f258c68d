package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a message to the user as a long toast; run it on the activity's UI thread.
 */
class ActivityRunnable implements Runnable {

	private final Activity activity;
	private final String message;

	ActivityRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
