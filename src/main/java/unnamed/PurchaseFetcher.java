package unnamed;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Has the payment server validate the market's signed purchase data and returns the orders it
 * accepted.
 */
public class PurchaseFetcher {

	private static final String TAG = "PurchaseFetcher";

	/**
	 * Posts the signed data and its signature to the validation URL. Returns null when there is
	 * nothing to post or the server refused the data; otherwise the orders the server marked
	 * successful, read from the signed data.
	 */
	public static ArrayList<Purchase> fetch(String validationUrl, String signedData, String signature, WalletDatabase database) {
		if (signedData == null) {
			Log.e(TAG, "no signed data");
			return null;
		}
		PaymentsValidationResponse validation = new PaymentValidator().validatePayment(validationUrl, signedData, signature);
		if (!validation.isSuccessful()) {
			Log.w(TAG, "purchase data not validated: " + validation.getStatusCode());
			return null;
		}
		ArrayList<Purchase> purchases = new ArrayList<Purchase>();
		try {
			JsonObject data = new JsonParser().parse(signedData).getAsJsonObject();
			JsonArray orders = data.getAsJsonArray("orders");
			if (orders == null) {
				return purchases;
			}
			for (JsonElement element : orders) {
				JsonObject order = element.getAsJsonObject();
				String orderId = getString(order, "orderId");
				PaymentsTransactionResponse transaction = validation.findTransaction(orderId);
				if (transaction == null || !transaction.isSuccessful()) {
					Log.w(TAG, "order not validated: " + orderId);
					continue;
				}
				purchases.add(new Purchase(PurchaseState.fromValue(order.get("purchaseState").getAsInt()),
						getString(order, "notificationId"), getString(order, "productId"), orderId,
						order.get("purchaseTime").getAsLong(), getString(order, "developerPayload")));
			}
		} catch (RuntimeException e) {
			Log.e(TAG, "bad purchase data", e);
			return null;
		}
		return purchases;
	}

	private static String getString(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}
}
