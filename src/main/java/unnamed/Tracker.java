/*
 * Common contract for analytics back ends: configure reads settings, startSession and endSession
 * bracket tracking, and the track methods report page views, events, value ranges and install
 * referrers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Does the Tracking stuff
 **/
public interface Tracker {

	void trackPageView(String pageName);

	void trackEvent(String event, String description, String type);
	
	void trackEventRange(String event, String description, long value, long range);

	void configure();

	void startSession();

	void endSession();

	void trackReferrer(Context context, Intent intent,
			Map<String, String> map, boolean enableVerCode);

	String getName();
}
