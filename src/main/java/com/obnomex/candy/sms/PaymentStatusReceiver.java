/*
 * Handles SMS billing status broadcasts. Every status is reported to a tracker built for that
 * broadcast. A billed payment grants either an early kingdom unlock or coins, and then bumps a
 * counter in shared preferences. The tracker field is assigned in onReceive and also used by
 * grantEarlyUnlock, so that method relies on being called during onReceive. The tracker is shut
 * down at the end of every broadcast.
 */
package com.obnomex.candy.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import unnamed.CoinWallet;
import unnamed.KeyValueStore;
import unnamed.ProgressRepository;
import unnamed.TextUtils2;
import unnamed.TrackingManager;
import unnamed.WalletDatabase;

public class PaymentStatusReceiver extends BroadcastReceiver {
	
	private TrackingManager	tracker;
	
	
	public PaymentStatusReceiver() { 
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The intent must carry extras, and a missing billing_status reads as 0.
		Bundle extras = intent.getExtras();
		int status = extras.getInt("billing_status");
		String product = extras.getString("product_name");
		
		tracker = new TrackingManager();
		tracker.init(context, "config/tracking-local-config.json");

		tracker.trackEvent("SMS Billing", "SMS Billing status-" + status, product);
		
		// status 2: payment billed
		if (status == 2) {
			// Product names of the form unlockKingdom-N come from CandyPaymentActivity, so
			// "unlockKingdom-4" gives kingdom 4. A null product or any other name is treated as a
			// coin purchase that uses credit_amount.
			if (product != null && product.startsWith("unlockKingdom-"))
				grantEarlyUnlock(context, Integer.valueOf(product.substring("unlockKingdom-".length())));
			else
				grantCoinsBySms(context, extras.getString("credit_amount"));
			
			//Statistics
			try {
				// The pmtsSms counter counts only billed payments. A storage failure is only
				// logged, and the reward already granted stays in place.
				SharedPreferences sp =  context.getSharedPreferences(context.getPackageName(), 0);
				int pmtsCounter = sp.getInt("pmtsSms", 0);
				SharedPreferences.Editor spEditor = sp.edit();
				spEditor.putInt("pmtsSms", pmtsCounter + 1);
				spEditor.commit();
			}
			catch (Exception e) {
				Log.e("pmts", "Could not increment payments sms operations count", e);
			}
		}
		
		tracker.shutdown();
		
	}
	
	private void grantCoinsBySms(Context context, String amount) {
		CoinWallet wallet = new CoinWallet(new WalletDatabase(context));
		
		// An amount that fails the numeric check grants nothing and is only logged.
		if(TextUtils2.isNumeric((CharSequence) amount))
			wallet.addCoins(Integer.valueOf(amount));
		else
			Log.e("PaymentStatusReceiver", "Cannot grant coins by sms");
	}
	
	public void grantEarlyUnlock(Context context, int level) {
		ProgressRepository pr = new ProgressRepository(new KeyValueStore(context));
		// Only the unlocked-message flag is set, and only when the kingdom is neither unlocked nor
		// already flagged. A repeated delivery therefore tracks the two events once.
		if(!pr.isKingdomLevelUnlocked(level) && !pr.isKingdomLevelUnlockedMessage(level)){
			pr.setKingdomLevelUnlockedMessage(level, true);
			tracker.trackEvent("SMS Billing", "SMS early unlock rewarded", "Kingdom: "+ level);
			tracker.trackEvent("Level_lock", "Early unlock Granted", "Kingdom: "+ level);
		}
	}
}
