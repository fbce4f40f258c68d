/*
 * On connect, a ServiceBinder's service is stored with a(activity, ...) and the activity is
 * registered with it. A background ServiceFetchTask is started when b(...) is null and c(...) is
 * false. Other binder types and disconnects are ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fortumo.android.FortumoActivity;

public final class ServiceConnectionHandler implements ServiceConnection {
	/**
	 * Package-visible and final so ServiceFetchTask and ServiceFetchResultTask can reach the
	 * activity through this handler.
	 */
	final FortumoActivity activity;
	
	public ServiceConnectionHandler(FortumoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		if (service instanceof ServiceBinder) {
			FortumoActivity.a(activity, ((ServiceBinder) service).getService());
			FortumoActivity.a(activity).register(activity);
			if (FortumoActivity.b(activity) == null && !FortumoActivity.c(activity)) {
				new Thread(new ServiceFetchTask(this)).start();
			}
		}
	}
	
	@Override
	public void onServiceDisconnected(ComponentName componentName) {
	}
}
