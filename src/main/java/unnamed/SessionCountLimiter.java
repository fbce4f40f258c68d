/*
 * Caps shows per limiter instance with an in-memory count. The count starts at 0 for each new
 * limiter, is not persisted, and onStart does not reset it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class SessionCountLimiter implements Limiter {

	public static String maxKey = "max";
	public static String paidMaxKey = "p_max";
	protected int maxCount = 0;
	protected int sessionCount = 0;

	@Override
	public boolean isAllowed() {
		// With max=2, the first two checks pass; after two onShown calls every later check fails.
		boolean isAllowed = sessionCount < maxCount;
		Log.d("i12l", "session count limiter: c=" + sessionCount + ", max=" + maxCount);

		return isAllowed;
	}

	@Override
	public void onShown() {
		sessionCount++;
	}

	@Override
	public void init(String id, Properties properties, Context context) {
		updateProperties(properties);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void updateProperties(Properties properties) {
		maxCount = Integer.parseInt(properties.getProperty(maxKey, "0").trim());
		if (maxCount <=0) {
			throw new IllegalArgumentException("need to specify a max count per session greater than 0. Was [" + 
					properties.getProperty(maxKey) + "]");
		}

		int paidMaxCount = Integer.parseInt(properties.getProperty(paidMaxKey, "0").trim());
		boolean paid =  Boolean.parseBoolean(properties.getProperty("i12l.paid", "false"));
		// With max=2, p_max=5 and i12l.paid=true, the cap becomes 5. A p_max of 0 or less is
		// ignored.
		if (paidMaxCount > 0 && paid) {
			maxCount = paidMaxCount;
		}
	}

	@Override
	public void onDismissed() {
	}

}
