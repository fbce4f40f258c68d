/*
 * Allows showing when the paid state from "i12l.paid" matches the limiter's "sp" flag.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class PaidLimiter implements Limiter {

	public static final String PAID_FLAG_KEY = "sp";
	protected boolean paid = false;
	protected boolean spFlag = false;

	@Override
	public void init(String id, Properties properties, Context context) {
		updateProperties(properties);
	}

	@Override
	public boolean isAllowed() {
		boolean isPaid = false;
		// True when both flags are true or both are false. A paid app with sp unset is blocked,
		// and a free app with sp=true is blocked.
		if ( (paid && spFlag) || !(paid || spFlag) ) {
		  isPaid = true;
		}
		Log.d("i12l", "ispaid limiter: " + isPaid);		
		return isPaid;
	}

	@Override
	public void onShown() {
		//not used
	}

	@Override
	public void updateProperties(Properties properties) {
		paid = Boolean.parseBoolean(properties.getProperty("i12l.paid", "false"));
		spFlag = Boolean.parseBoolean(properties.getProperty(PaidLimiter.PAID_FLAG_KEY, "false"));
		
	}
	
	@Override
	public void onDismissed() {
		
	}
	
	@Override
	public void onStart() {
		//do nothing
	}

}
