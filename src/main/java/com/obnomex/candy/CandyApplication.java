/*
 * Sets up process-wide state before any activity runs. It provides the static instance
 * CandyActivity uses to reach the shared wallet database and reward receiver. It enables crash
 * reporting for test or non-PROD builds, and creates the reward-offer SDK context and page.
 */
package com.obnomex.candy;

import android.app.Application;
import android.os.Handler;

import com.beltetor.sdk.GetJarContext;
import com.beltetor.sdk.GetJarManager;
import com.beltetor.sdk.GetJarPage;
import com.obnomex.candy.billing.GetJarRewardsReceiver;

import org.acra.ACRA;

import unnamed.BuildType;
import unnamed.GameSettings;
import unnamed.EncodedKey;
import unnamed.WalletDatabase;

@EncodedKey("YOUR_FORM_KEY")
public class CandyApplication extends Application {

	public static CandyApplication instance;
	public WalletDatabase notifier;
	public GetJarContext getJarContext;
	public GetJarPage getJarPage;
	public GetJarRewardsReceiver rewardsReceiver;
	
	@Override
	public void onCreate() {
        instance = this;
		// Crash reporting runs in test mode or in any build other than PROD.
		if (GameSettings.TEST_MODE || !GameSettings.getBuildType().equals(BuildType.PROD)) {
			ACRA.init(this);
		}
		// Any failure is swallowed: fields assigned before it stay set, and the rest stay null.
		try {
			rewardsReceiver = new GetJarRewardsReceiver(new Handler(), this);
			String apiKey = getString(R.string.getjar_api_key);
			String secret = getString(R.string.getjar_encryption_key);
			getJarContext = GetJarManager.createContext(apiKey, secret, this, rewardsReceiver);
			getJarPage = new GetJarPage(getJarContext);
		} catch (Exception e) {
			// suppress
		}
		super.onCreate();
	}
	
}
