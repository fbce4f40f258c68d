/*
 * Requires a minimum number of seconds since the last show, kept in memory. It can optionally
 * start that wait at the first onStart instead of allowing an immediate show.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class TimeLimiter implements Limiter {

	public static final String WAIT_TIME_KEY = "t";
	public static final String PAID_WAIT_TIME_KEY = "p_t";
	public static final String START_ON_LAUNCH_KEY = "w";
	protected int waitSeconds = 0;
	/**
	 * 0 means nothing has been shown yet, so the first check passes unless onStart has set a start
	 * time.
	 */
	protected long lastShownMillis = 0;
	private boolean startOnLaunch = false;

	@Override
	public void init(String id, Properties properties, Context context) {
		updateProperties(properties);
	}

	@Override
	public boolean isAllowed() {
		long now = System.currentTimeMillis();
		// Integer division truncates. With t=30, an elapsed 30.9 s gives 30, which is not greater
		// than 30, so it is blocked; 31 s passes.
		long diffSecs = (now - lastShownMillis)/1000;
		boolean isAllowed = diffSecs > waitSeconds;
		Log.d("i12l", "time limiter: elapsed=" + diffSecs + ", wait=" + waitSeconds);

		return isAllowed;
	}

	@Override
	public void onShown() {
		lastShownMillis = System.currentTimeMillis();
	}

	@Override
	public void updateProperties(Properties properties) {
		waitSeconds = Integer.parseInt(properties.getProperty(WAIT_TIME_KEY, "0").trim());
		if (waitSeconds <=0) {
			throw new IllegalArgumentException("need to specify a wait time in seconds greater than 0. Was [" + 
					properties.getProperty(WAIT_TIME_KEY) + "]");
		}
		
		int paidWaitTime = Integer.parseInt(properties.getProperty(PAID_WAIT_TIME_KEY, "0").trim());
		boolean paid =  Boolean.parseBoolean(properties.getProperty("i12l.paid", "false"));
		// A positive p_t replaces t only when i12l.paid is true.
		if (paidWaitTime > 0 && paid) {
		  waitSeconds = paidWaitTime;
		}

		startOnLaunch = Boolean.parseBoolean(properties.getProperty(START_ON_LAUNCH_KEY, "false"));
	}

	@Override
	public void onDismissed() {
	}

	@Override
	public void onStart() {
		// Acts only before anything is shown, so later onStart calls do not restart the wait.
		if (startOnLaunch && lastShownMillis == 0) {
			lastShownMillis = System.currentTimeMillis();
		}
	}

}
