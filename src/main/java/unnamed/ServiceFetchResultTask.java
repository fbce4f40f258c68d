/*
 * Runs on the UI thread, posted by ServiceFetchTask when no verification succeeded. If d(...) is
 * null it warns and calls the activity's d(). Otherwise it calls a(activity, true), starts fetch
 * with the g and h values, and logs "Fetching started" with mcc and mnc. It also records g's value
 * as the service id statistics parameter.
 */
package unnamed;

import com.fortumo.android.FortumoActivity;

import java.util.Map;

final class ServiceFetchResultTask implements Runnable {
	private ServiceFetchTask fetchTask;

	ServiceFetchResultTask(ServiceFetchTask fetchTask) {
		this.fetchTask = fetchTask;
	}
	
	@Override
	public void run() {
		if (FortumoActivity.d(fetchTask.connection.activity) == null) {
			FortumoLog.warn("ServiceFetcher seems to be null in onServiceConnected(), Activity probably lost, aborting ..");
			fetchTask.connection.activity.d();
		} else {
			FortumoActivity.a(fetchTask.connection.activity, true);
			FortumoActivity.d(fetchTask.connection.activity).fetch(fetchTask.connection.activity, FortumoActivity.g(fetchTask.connection.activity), FortumoActivity.h(fetchTask.connection.activity));
			
			Map<String, String> eventParams = FortumoActivity.i(fetchTask.connection.activity);
			MobileOperator mobileOperator = DeviceUtils.getMobileOperator(fetchTask.connection.activity);
			// mcc and mnc are stored as decimal strings, so an mnc of 1 becomes "1" with no
			// leading zero.
			eventParams.put("mcc", Integer.toString(mobileOperator.mcc));
			eventParams.put("mnc", Integer.toString(mobileOperator.mnc));
			EventTracker.trackEvent("Fetching started", eventParams);
			Statistics.addParam("service id", FortumoActivity.g(fetchTask.connection.activity));
		}
		
	}
	
}
