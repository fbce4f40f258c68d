package unnamed;

import android.app.Activity;

import java.util.TimerTask;

/**
 * The task CandyActivity.startPeriodicTask schedules every 5000 ms on a timer thread. Nothing in
 * the code says what it should repeat, so a run does nothing.
 */
public class PeriodicTask extends TimerTask {

	private final Activity activity;

	public PeriodicTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
