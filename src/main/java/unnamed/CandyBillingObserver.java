/*
 * Turns in-app billing callbacks into game effects and tracking. Each purchase-state change is
 * tracked; a PURCHASED state for a known product grants the full version or adds the product's
 * coin quantity, then increments a purchase counter in shared preferences, and a final event
 * carries the purchase type and amount. Error responses to a billing request start a restore of
 * transactions.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.obnomex.candy.CandyActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the results of in-app billing requests.
 */
public class CandyBillingObserver extends PurchaseObserver {
	/**
	 * Kept as the concrete activity type because its dialog, full-version and controller lookups
	 * are used below.
	 */
	final CandyActivity activity2;

	public CandyBillingObserver(CandyActivity activity, Handler handler) {
		super(activity, handler);
		activity2 = activity;
	}

	@Override
	public void onBillingSupported(boolean supported) {
		if (GameSettings.debugMode) {
			Log.i("CandyActivity", "supported: " + supported);
		}
		if (!supported) {
			// billing not supported dialog
			activity2.showDialog(2);
		}
	}

	@Override
	public void onPurchaseStateChanged(PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload) {
		if (GameSettings.debugMode) {
			Log.i("CandyActivity", "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState + ", payload = " + developerPayload);
		}
		CandyActivity.getGameController(activity2).getAds().trackEvent("Store", "Buy-" + itemId, purchaseState.toString());

		Map<String, String> params = new HashMap<String, String>();
		params.put("itemid", itemId);
		params.put("coins", "0");
		params.put("credits", "0");
		// Stays empty, and purchaseAmount stays 0, for any state other than PURCHASED, an unknown
		// sku, or a category with no case, so the final event then has an empty type and zero
		// amount.
		String purchaseType = "";

		int purchaseAmount = 0;

		if (purchaseState == PurchaseState.PURCHASED) {
			Product2 prod = ActorFactory.findProduct(itemId);
			if (prod == null) {
				Log.e("CandyActivity", "Billing could not assign product sku: " + itemId);
			} else {
				switch (prod.getCategory()) {
					case FULL_APP:
						purchaseType = "FullVersion";
						activity2.onFullVersionGranted();
					break;
					case COINS:
						// For a product of quantity 100 the type reads "bought 100 coins with
						// Google" and 100 coins are granted.
						purchaseType = "bought " + String.valueOf(prod.getQuantity()) + " coins with Google";
						purchaseAmount = prod.getQuantity();
						grantCoins(purchaseAmount);
					break;
				}
				try {
					// The preferences file is named after the package and private to the app;
					// getInt returns 0 when the key is absent, so the first purchase stores 1.
					SharedPreferences sharedPreferences = activity2.getSharedPreferences(activity2.getPackageName(), Context.MODE_PRIVATE);
					String sharedKey = "pmtsMarket";
					int numberOfPmtsMarket = sharedPreferences.getInt(sharedKey, 0);
					// commit writes synchronously; any exception here is logged and swallowed so
					// the final tracking event still runs.
					sharedPreferences.edit().putInt(sharedKey, numberOfPmtsMarket + 1).commit();
				} catch (Exception e) {
					// something went wrong, don't report this count
					Log.e("pmts", "Could not increment payments market operations count", e);
				}
			}
		}
		CandyActivity.getGameController(activity2).getAds().trackIntEvent(purchaseType, itemId, purchaseAmount, 0);
	}

	private void grantCoins(int quantity) {
		CandyActivity.getGameController(activity2).getAds().addCurrency(quantity);
	}

	@Override
	public void onRequestResponse(BillingRequest request, BillingResponse responseCode) {
		// Only the developer-error and error codes start a restore; every other code, OK included,
		// is just logged.
		if (responseCode != BillingResponse.RESULT_DEVELOPER_ERROR && responseCode != BillingResponse.RESULT_ERROR) {
			Log.i("CandyActivity", "Unhandled response code: " + responseCode);
		} else {
			CandyActivity.getBillingService(activity2).restoreTransactions();
		}
	}

	/**
	 * Reports the result of a RestoreTransactions request.
	 */
	@Override
	public void onConfirmResponse(RestoreRequest request, BillingResponse responseCode) {
		if (responseCode == BillingResponse.RESULT_OK) {
			Log.i("CandyActivity", "completed RestoreTransactions request: " + request);
		} else {
			Log.i("CandyActivity", "RestoreTransactions error: " + responseCode);
		}
	}
}
