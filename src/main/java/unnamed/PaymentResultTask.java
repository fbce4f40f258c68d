/*
 * Applies a payment result on the activity. A null result or billing status 0 goes to a(true). Any
 * other status is copied into a result Intent set with RESULT_OK, and a follow-up dialog or
 * message text is chosen. The text is shown as a toast or as dialog 15, FortumoActivity.r is
 * called, and the activity is finished unless dialog 15 is kept or the status is 1 or 3.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.fortumo.android.FortumoActivity;

public final class PaymentResultTask implements Runnable {
	private FortumoActivity activity;
	private PaymentMessage result;
	
	public PaymentResultTask(FortumoActivity activity, PaymentMessage result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		int billingStatus;
		// A missing result is treated like status 0, so the else branch never dereferences a null
		// result.
		if ( result == null ) {
			billingStatus = 0;
		} else {
			billingStatus = result.getBillingStatus();
		}
		if (billingStatus == 0) {
			activity.a(true);
		} else {
			Intent data = new Intent();
			data.putExtra("com.fortumo.android.result.BILLINGSTATUS", billingStatus);
			data.putExtra("com.fortumo.android.result.MESSAGEID", result.getId());
			data.putExtra("com.fortumo.android.result.PRODUCT_NAME", result.getProductName());
			data.putExtra("com.fortumo.android.result.SKU", result.getSku());
			data.putExtra("com.fortumo.android.result.SERVICE_ID", result.getServiceId());
			data.putExtra("com.fortumo.android.result.USER_ID", result.getUserId());
			data.putExtra("com.fortumo.android.result.PAYMENT_CODE", result.getRequestId());
			// Price extras need both a non-null b(...) and status 2; otherwise only the base
			// extras above are set.
			if ( FortumoActivity.b(activity) != null && billingStatus == 2 ) {
				data.putExtra("com.fortumo.android.result.PRICE_CURRENCY", result.getPriceCurrency());
				data.putExtra("com.fortumo.android.result.PRICE_AMOUNT", result.getPriceAmount());
				// Credit name and amount are added only when isCreditsPayment reports true.
				if (FortumoActivity.b(activity).isCreditsPayment()) {
					data.putExtra("com.fortumo.android.result.CREDIT_NAME", result.getCreditName());
					data.putExtra("com.fortumo.android.result.CREDIT_AMOUNT", result.getCreditAmount());
				}
			}
			// RESULT_OK is used for every non-zero status; the caller tells outcomes apart by the
			// BILLINGSTATUS extra.
			activity.setResult(FortumoActivity.RESULT_OK, data);
			String toDisplay = null;
			// Product type 2 takes its own path. Dialog 0 is shown, and the text comes from one of
			// two string resources formatted with credit amount then credit name. The
			// billingStatus switch below is skipped.
			if ( result.getProductType() == 2 ) {
				activity.showDialog(0);
				if ( billingStatus == 2 ) {
					toDisplay = String.format ( FortumoResources.getString(activity, "getjar_success"), result.getCreditAmount(), result.getCreditName());
				} else {
					toDisplay = String.format ( FortumoResources.getString(activity, "getjar_fail"), result.getCreditAmount(), result.getCreditName());
				}
			} else {
				// Status 1 shows dialog 7 when canRetry allows and finishes at once otherwise.
				// Status 3 shows dialog 8. Status 2 builds a success text. Any other status leaves
				// toDisplay null, so nothing is displayed.
				switch (billingStatus) {
				case 1:
					if ( FortumoActivity.b(activity) != null && FortumoActivity.b(activity).canRetry() ) {
						activity.showDialog(7);
					} else {
						activity.finish();
					}
					break;			
				case 3:
					activity.showDialog(8);
					break;
				case 2:
					if( FortumoActivity.b(activity) != null ) {													
						// E.g. amount 0.99 and currency EUR give "0.99 EUR".
						String priceString = result.getPriceAmount()+" "+result.getPriceCurrency();
						String productName = activity.getIntent().getStringExtra("com.fortumo.android.extra.DISPLAY_STRING");	
						// For credits payments the DISPLAY_STRING extra is replaced by credit
						// amount and name, e.g. "100 coins".
						if ( FortumoActivity.b(activity).isCreditsPayment() ) {
							productName = result.getCreditAmount() + " " + result.getCreditName();
						}
						// With no product name the shorter success string gets only the price;
						// otherwise price and name are passed both as getString arguments and
						// again to String.format.
						if (TextUtils.isEmpty(productName)) {
							toDisplay = String.format ( FortumoResources.getString(activity, "payment_success"), priceString);
						} else {
							toDisplay = String.format ( 
									FortumoResources.getString(activity, "payment_success_product", priceString, productName), priceString, productName);
						}
					} else {
						// With b(...) null and status 2, the nonconsumable_already_purchased
						// string is used unchanged.
						toDisplay = String.format ( FortumoResources.getString(activity, "nonconsumable_already_purchased"));
					}
					break;
				}
			}

			// When shouldCloseAfterResult is true, dialog 15 is shown instead of a toast and the
			// final finish() below is skipped.
			boolean closeActivityAfterMessage = false;
			if ( FortumoActivity.b(activity) != null && FortumoActivity.b(activity).shouldCloseAfterResult() ) {
				closeActivityAfterMessage = true;
			}
			if ( toDisplay != null ) {
				if ( !closeActivityAfterMessage ) {
					Toast.makeText(activity, toDisplay, Toast.LENGTH_LONG).show();
				} else {
					activity.showDialog(15);
				}
			}
			FortumoActivity.r(activity);
			// Statuses 1 and 3 are left open here. Outside product type 2, status 1 has already
			// shown dialog 7 or finished, and status 3 has shown dialog 8.
			if ( !closeActivityAfterMessage && billingStatus != 1 && billingStatus != 3 ) {
				activity.finish();
			}
		}
	}	
}
