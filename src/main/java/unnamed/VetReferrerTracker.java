/*
 * Adapts DefaultTracker to VetTracker. Starting a session sends a session record, a referrer
 * callback sends a registration record built from utm_source and utm_campaign, and page views and
 * events are only logged as unsupported.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Map;

public class VetReferrerTracker extends DefaultTracker{
	
	private static final String TAG = "VetReffererTracker";
	
	public  String referrerSource = "";
	public  String referrerMedium = "0";
	public  String referrerCampaign = "0";

	
	VetTracker tracker;
	
	public VetReferrerTracker(Context context) {
		super(context);
		// Each instance builds its own VetTracker, so the country and device details are gathered
		// here.
		tracker = new VetTracker(context);
	}

	@Override
	public void configure() {
	}

	@Override
	public void startSession() {
		tracker.trackSession();		
	}

	@Override
	public void endSession() {
	}

	@Override
	protected void doTrackPageView(String pagePath) {
		logMessage("PageView Tracking not supported");
	}

	@Override
	protected void doTrackEvent(String category, String action, String label) {
		logMessage("Event Tracking not supported");
	}

	@Override
	public void logMessage(String message) {
		Log.d(TAG, message);

	}

	@Override
	public void trackReferrer(Context context, Intent intent, Map<String, String> params, boolean trackerAlreadyStarted) {
		try{
			if(intent.getStringExtra("referrer") == null){
			}
		}
		catch(Exception ex){
		}
		
    	// params must be non-null. Missing keys give null, which trackRegistration turns into an
    	// "install" registration with empty fields.
    	String source = params.get("utm_source");
    	String campaign = params.get("utm_campaign");
    	tracker.trackRegistration(source, campaign);
 	}
}
