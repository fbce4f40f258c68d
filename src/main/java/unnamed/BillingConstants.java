/*
 * String constants shared by the in-app billing code: intent action names, intent keys and Bundle
 * extra names used when building requests to the market billing service and reading its answers,
 * plus two logging switches and a sentinel request id.
 */
package unnamed;

public class BillingConstants {

	// actions
	public static final String BIND_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	/**
	 * Actions from here through RESTORE_TRANSACTIONS_ACTION use the application's own package
	 * prefix, while the rest use the com.android.vending.billing prefix, so intent matching must
	 * use the exact string for each.
	 */
	public static final String CONFIRM_NOTIFICATION_ACTION = "com.obnomex.mobile.billing.CONFIRM_NOTIFICATION";
	public static final String GET_PURCHASE_INFORMATION_ACTION = "com.obnomex.mobile.billing.GET_PURCHASE_INFORMATION";
	public static final String RESTORE_TRANSACTIONS_ACTION = "com.obnomex.mobile.billing.RESTORE_TRANSACTIONS";
	public static final String IN_APP_NOTIFY_ACTION = "com.android.vending.billing.IN_APP_NOTIFY";
	public static final String RESPONSE_CODE_ACTION = "com.android.vending.billing.RESPONSE_CODE";
	public static final String PURCHASE_STATE_CHANGED_ACTION = "com.android.vending.billing.PURCHASE_STATE_CHANGED";
	
	// keys
	public static final String NOTIFICATION_ID_KEY = "notification_id";
	/**
	 * Keys naming values carried in intents, such as the signed purchase data together with its
	 * signature.
	 */
	public static final String INAPP_SIGNED_DATA_KEY = "inapp_signed_data";
	public static final String INAPP_SIGNATURE_KEY = "inapp_signature";
	public static final String REQUEST_ID_KEY = "request_id";
	public static final String RESPONSE_CODE_KEY = "response_code";
	
	// extras
	public static final String BILLING_REQUEST_EXTRA = "BILLING_REQUEST";
	/**
	 * Extra names used in request and response Bundles; RESPONSE_CODE and REQUEST_ID hold the same
	 * strings the request classes read back from responses.
	 */
	public static final String API_VERSION_EXTRA = "API_VERSION";
	public static final String PACKAGE_NAME_EXTRA = "PACKAGE_NAME";
	public static final String ITEM_ID_EXTRA = "ITEM_ID";
	public static final String DEVELOPER_PAYLOAD_EXTRA = "DEVELOPER_PAYLOAD";
	public static final String NOTIFY_IDS_EXTRA = "NOTIFY_IDS";
	public static final String NONCE_EXTRA = "NONCE";
	public static final String RESPONSE_CODE_EXTRA = "RESPONSE_CODE";
	public static final String PURCHASE_INTENT_EXTRA = "PURCHASE_INTENT";
	public static final String REQUEST_ID_EXTRA = "REQUEST_ID";
	
	/**
	 * Both switches are false, so any logging gated on them stays off.
	 */
	public static final boolean DEBUG_ENABLED = false;
	public static final boolean VERBOSE_ENABLED = false;

	/**
	 * Sentinel meaning no request id: CheckBillingRequest returns it, and
	 * ConfirmNotificationsRequest falls back to it when the response carries no REQUEST_ID.
	 */
	public static long NO_REQUEST_ID = -1;
}
