/*
 * Decides whether showing is allowed from the device country, using an allow list and a disallow
 * list filled from pipe-separated property values. Matching ignores case and the disallow list is
 * checked first. An undetermined country or an empty allow list yields false.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class CountryLimiter implements Limiter {

	public static final String ALLOW_KEY = "a";
	public static final String DISALLOW_KEY = "d";
	public static final String COUNTRY_KEY = "i12l.l.country";
	
	
	private static final String TAG = "CountryLimiter";

	private Context context;
	private List<String> allowList = null;
    private List<String> disallowList = null;

	@Override
	public void init(String id, Properties properties, Context context) {
		
		this.context = context;
        allowList = new ArrayList<String>();
        disallowList = new ArrayList<String>();
        
		updateProperties(properties);
	}

	@Override
	public void onStart() {
	}

	@Override
	public boolean isAllowed() {
		boolean isAllowed = false;
		String deviceCountry = UserInfoUtils.getCountry(context);
        boolean isDisallowed = false;

		// When getCountry returns "undefined", both loops are skipped and the result stays false.
		if (!"undefined".equals(deviceCountry)) {
			//iterate and compare with disallowed countries
			for (String disallowedCountry : disallowList) {
				if (deviceCountry.equalsIgnoreCase(disallowedCountry)) { // case insensitive
                    isDisallowed = true;
                    Log.d(TAG, "found DISALLOW match device ["+deviceCountry+"] configured [" + disallowedCountry + "]");
                    break;
                }
            }


            // Disallow wins over allow: with a="US|DE" and d="DE", a device in DE is rejected and
            // a device in US is accepted.
            if (!isDisallowed) {
                //iterate and compare with allowed countries
                for (String allowedCountry : allowList) {
                    if (deviceCountry.equalsIgnoreCase(allowedCountry)) { // case insensitive
                        isAllowed = true;
                        Log.d(TAG, "found ALLOW match device [" + deviceCountry + "] configured [" + allowedCountry + "]");
                        break;
                    }
                }
            }

		} else {
			Log.w(TAG, "Cannot determine the device country (" + deviceCountry + ")");
		}
		
		return isAllowed;
	}

	@Override
	public void onShown() {
	}

	@Override
	public void updateProperties(Properties properties) {
		//fill allowed countries
		String aliasString = properties.getProperty(ALLOW_KEY);
		// A missing or blank value adds nothing. Tokens are split on "|" and not trimmed, so "US|
		// DE" stores " DE", which does not equal "DE".
		if (aliasString != null && aliasString.trim().length() > 0) {
			// Entries are appended to what the lists already hold, so a later updateProperties
			// call adds to the earlier values instead of replacing them.
			StringTokenizer st = new StringTokenizer(aliasString, "|");
			while (st.hasMoreTokens()) {
				allowList.add(st.nextToken());
			}
		}
		//fill disallowed countries
		aliasString = properties.getProperty(DISALLOW_KEY);
		if (aliasString != null && aliasString.trim().length() > 0) {
			StringTokenizer st = new StringTokenizer(aliasString, "|");
			while (st.hasMoreTokens()) {
				disallowList.add(st.nextToken());
			}
		}
	}

	@Override
	public void onDismissed() {
		
	}
	
}
