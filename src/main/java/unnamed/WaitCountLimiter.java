/*
 * Requires a number of onStart calls since the last show before showing again. onShown resets the
 * in-memory counter to zero.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class WaitCountLimiter implements Limiter {

	public static final String WAIT_COUNT_KEY = "c";
	public static final String PAID_WAIT_COUNT_KEY = "p_c";
	public static final String START_COUNT_KEY = "s";
	protected int waitCount = 0;
	protected int waitMax = 0;

	@Override
	public void init(String id, Properties properties, Context context) {
		updateProperties(properties);
	}

	@Override
	public boolean isAllowed() {
		boolean isAllowed = waitCount >= waitMax;
		Log.d("i12l", "wait count limiter: c=" + waitCount + ", max=" + waitMax);

		return isAllowed;
	}

	@Override
	public void onShown() {
		waitCount = 0;
	}

	@Override
	public void onStart() {
		waitCount++;
	}

	@Override
	public void updateProperties(Properties properties) {
		waitMax = Integer.parseInt(properties.getProperty(WAIT_COUNT_KEY, "0").trim());
		if (waitMax <=0)
		{
			throw new IllegalArgumentException("min count has to be greater than 0. Was [" + properties.getProperty(WAIT_COUNT_KEY) + "]");
		}
		
		int paidMax = Integer.parseInt(properties.getProperty(PAID_WAIT_COUNT_KEY, "0").trim());
		boolean paid =  Boolean.parseBoolean(properties.getProperty("i12l.paid", "false"));
		// A positive p_c replaces c only when i12l.paid is true.
		if (paidMax > 0 && paid) {
		  waitMax = paidMax;
		}
		
		// both the limit and the start count are doubled
		waitMax = 2 * waitMax;
		// With c=3 and s=1, waitMax is 6 and waitCount is 2. Four onStart calls are needed before
		// the first show, then six after each show. The s value is not trimmed before parsing.
		waitCount = Integer.parseInt(properties.getProperty(START_COUNT_KEY, "0"));
		waitCount = 2 * waitCount;
	}

	@Override
	public void onDismissed() {
		
	}

}
