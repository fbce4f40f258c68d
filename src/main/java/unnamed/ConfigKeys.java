/*
 * Holds the property key strings that callers pass to ConfigProperties.getProperty for payment,
 * ranking, static content, open-graph and social app settings. Any value stored under these keys
 * in ENC(...) form is decrypted by EncryptedProperties.
 */
package unnamed;

public final class ConfigKeys {

	public static final String paymentsHubUrl = "payments.hub.url";
	public static final String paymentsSiteUrl = "payments.site.url";
	public static final String paymentsAppCode = "payments.appCode";
	public static final String paymentsRewardsSecret = "payments.rewards.secret";
	
	public static final String vgnUrl = "vgn.url";
	public static final String rankingUrl = "ranking.url";	
	public static final String rankingSecret = "ranking.secret";
	public static final String staticUrl = "static.url";
	public static final String opengraphObjectUrlPrefix = "opengraph.objectUrlPrefix";
	public static final String fbAppId = "fb.appId";
	public static final String fbAppNamespace = "fb.appNamespace";
	public static String vngAppCode = "vng.appCode";
	
}
