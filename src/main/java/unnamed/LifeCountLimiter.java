/*
 * Limits showing to a fixed number of times over the app's lifetime. The count is kept in shared
 * preferences under a key built from the limiter id, so it survives restarts.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class LifeCountLimiter extends PrefsLimiter
{

	public static final String MAX_COUNT_KEY = "c";
	protected int maxCount = 0;
	protected String countKey;
	
	@Override
	public void init(String id, Properties properties, Context context)
	{
		super.init(id, properties, context);
		// Runs before the id check, so a bad "c" value throws before a bad id is reported.
		updateProperties(properties);

		if (id == null || id.trim().length() < 1) {
			throw new IllegalArgumentException("id has to be of length greater than 0");
		}
		countKey = id+"_LTCount";
	}

	@Override
	public boolean isAllowed()
	{
		int lifeTimeCount = getInt(countKey);
		// With c=3, showing is allowed while the stored count is 0, 1 or 2. After the third
		// onShown the count is 3 and stays blocked.
		boolean isAllowed = lifeTimeCount < maxCount;
		Log.d("i12l", "lifetime count limiter: c=" + lifeTimeCount + ", max=" + maxCount);

		return isAllowed;
	}

	@Override
	public void onShown()
	{
		int lifeTimeCount = getInt(countKey);
		lifeTimeCount++;
		saveInt(countKey, lifeTimeCount);
	}

	@Override
	String getCounterKey()
	{
		return "i12l.LTCount";
	}

	@Override
	public void updateProperties(Properties properties)
	{
		// A missing "c" defaults to "0" and throws; a non-numeric value throws
		// NumberFormatException.
		maxCount = Integer.parseInt(properties.getProperty(MAX_COUNT_KEY, "0").trim());
		if (maxCount <=0)
		{
			throw new IllegalArgumentException("max count has to be greater than 0. Was ["+properties.getProperty(MAX_COUNT_KEY)+"]");
		}
	}

	@Override
	public void onDismissed()
	{
		// Do nothing
	}

	@Override
	public void onStart() {
		//do nothing
	}

}
