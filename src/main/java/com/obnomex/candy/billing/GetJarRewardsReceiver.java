/*
 * Turns purchase results delivered to a ResultReceiver into game rewards. onReceiveResult scans
 * every bundle value, picks a reward from substrings of each succeeded product id, and then bumps
 * a purchase counter in shared preferences. Rewards are applied through a KingdomManager and a
 * PlatformIntegration. Both are used without null checks, so setLevelHandler and setRewardHandler
 * must be called before any result arrives.
 */
package com.obnomex.candy.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.beltetor.sdk.response.PurchaseSucceededResponse;

import unnamed.BuyLevelData;
import unnamed.CandyAssets;
import unnamed.FullVersionSecurity;
import unnamed.KingdomManager;
import unnamed.PlatformIntegration;
import unnamed.TextUtils2;

public class GetJarRewardsReceiver extends ResultReceiver {
	
	private Context			context;
	private KingdomManager	levelHandler;
	private PlatformIntegration	rewardHandler;

	public GetJarRewardsReceiver(Handler handler, Context context) {
		super(handler);
		this.context = context;
		
	}

	protected void onReceiveResult(int resultCode, Bundle resultData) {
		
		// Every value is inspected, not one fixed key. Values of other types are skipped, and a
		// bundle holding several succeeded responses grants each of them.
		for (String key : resultData.keySet()) {
			Object value = resultData.get(key);
			if (value instanceof PurchaseSucceededResponse) {
				PurchaseSucceededResponse response = (PurchaseSucceededResponse) value;
				String productId = response.getProductId();
				
				response.getAmount();
				
				// The checks run in this order, so an id containing both "kingdom" and "full" only
				// unlocks kingdoms. Each numeric piece between underscores is unlocked:
				// "kingdom_3" unlocks kingdom 3, and "kingdom_2_5" unlocks kingdoms 2 and 5.
				if (productId.contains("kingdom")){
					String[] aux = TextUtils2.split(productId, "_");
					for(String s : aux) {
						if (TextUtils2.isNumeric(s)){
							unlockKingdom(Integer.valueOf(s));
						}
					}
				} else if (productId.contains("full")){
					grantFullVersion();
				} else if (productId.contains("level")){
					unlockCurrentLevel();
				} else if (productId.contains("coins")) {
					// Coin products always grant a fixed 10 coins, whatever the response holds.
					grantCoins(10);
				}
				
				// The pmtsGetJar counter rises for every succeeded response, even one whose id
				// matched no reward. A storage failure is only logged and does not undo the
				// reward.
				try {
					SharedPreferences sp =  context.getSharedPreferences(context.getPackageName(), 0);
					int pmtsCounter = sp.getInt("pmtsGetJar", 0);
					SharedPreferences.Editor spEditor = sp.edit();
					spEditor.putInt("pmtsGetJar", pmtsCounter + 1);
					spEditor.commit();
				}
				catch (Exception e) {
					Log.e("pmts", "Could not increment payments GetJar operations count", e);
				}
			}
		}
	}
	
	private void grantCoins(int coins){
		this.rewardHandler.addCurrency(coins);
	}
	
	/**
	 * Enables the full version against the reward handler's store, adds 150 currency, hides the
	 * banner, and shows an alert. The alert's title, message and button text are read from the
	 * localized strings.
	 */
	private void grantFullVersion(){
		FullVersionSecurity.enableFullVersion(this.context, this.rewardHandler.getStore());
		rewardHandler.addCurrency(150);
		rewardHandler.hideBanner();
		String text = CandyAssets.getInstance().strings.getProperty("fullVersionGranted.title");
		String text2 = CandyAssets.getInstance().strings.getProperty("fullVersionGranted.message");
		String text3 = CandyAssets.getInstance().strings.getProperty("fullVersionGranted.buttonText");
		rewardHandler.showAlert(text, text2, text3);
	}
	
	private void unlockKingdom(int kingdom){
		this.levelHandler.unlockKingdom(kingdom);
	}
	
	/**
	 * Applies a bought level by recording the store's pending buy-level score for its world and
	 * level. The score is truncated to an int.
	 */
	public void unlockCurrentLevel(){
		BuyLevelData buyLevel = this.rewardHandler.getStore().getBuyLevel();
		this.levelHandler.recordScore((int) buyLevel.score, buyLevel.world, buyLevel.level);
	}
	
	public void setLevelHandler(KingdomManager levelMng){
		this.levelHandler = levelMng;
	}
	
	public void setRewardHandler(PlatformIntegration handler){
		this.rewardHandler = handler;
	}

}
