/*
 * Background step started by ServiceConnectionHandler. It calls the activity's d() when d(...)
 * returns null and b() returns false. When e(...) equals 1 and f(...) is non-empty, it verifies
 * that value through the service's verify. Success ends with a(activity, false); otherwise
 * ServiceFetchResultTask is posted to the UI thread.
 */
package unnamed;

import android.text.TextUtils;

import com.fortumo.android.FortumoActivity;

final class ServiceFetchTask implements Runnable {
		final ServiceConnectionHandler connection;
	 ServiceFetchTask(ServiceConnectionHandler connection) {
		this.connection = connection;
	}
	@Override
	 public void run() {
		
		if (FortumoActivity.d(connection.activity) == null) {
			FortumoLog.debug("ServiceFetcher is null, creating one");
			// recreate the ServiceFetcher if it is gone
			if(!connection.activity.b()){
				connection.activity.d();
			}
		}
		
		// check if number verification is needed
		boolean verified = false;
		// verified stays false when e(...) is not 1 or f(...) is empty, so those cases always take
		// the UI-thread fetch path.
		if (FortumoActivity.e(connection.activity) == 1 && !TextUtils.isEmpty(FortumoActivity.f(connection.activity))) {
			verified = FortumoActivity.a(connection.activity).verify(FortumoActivity.f(connection.activity), FortumoActivity.g(connection.activity), FortumoActivity.h(connection.activity));
		}
		if (verified) {
			FortumoActivity.a(connection.activity, false);
		} else {
			connection.activity.runOnUiThread(new ServiceFetchResultTask(this));
			
		}
			
	}
}
