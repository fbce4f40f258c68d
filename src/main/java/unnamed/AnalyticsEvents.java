/*
 * Holds event name constants and has no behavior. The values mix spaced words, camel case and
 * snake case, so any use must copy them exactly.
 */
package unnamed;

public class AnalyticsEvents {

	/**
	 * Outcome and action events, each a single word or a short phrase.
	 */
	public static final String LOSE = "Lose";
	public static final String BUY = "Buy";
	public static final String BUY_SMS = "BuySMS";
	public static final String BUY_GATJAR = "BuyGATJAR";
	public static final String START = "Start";
	public static final String CANCEL = "Cancel";
	public static final String CLICK = "Click";
	public static final String BUY_ERROR = "Buy Error";
	public static final String INIT = "Init";
	/**
	 * Offer lifecycle events: fetched, shown, or failed.
	 */
	public static final String OFFER_GET = "OfferGet";
	public static final String OFFER_SHOW = "OfferShow";
	public static final String OFFER_ERROR = "OfferError";
	public static final String FLURRY_REWARD_OK = "FlurryRewardOk";
	/**
	 * A matched pair for whether sharing happened, alongside the FACEBOOK_ON and FACEBOOK_OFF pair
	 * below.
	 */
	public static final String FB_SHARED = "FbShared";
	public static final String FB_NOT_SHARED = "FbNotShared";
	public static final String CLOSE = "Close";

	public static final String FULL_VERSION = "Full Version";

	public static final String UNLOCK_LEVEL = "Unlock Level";

	/** Prefix of the kingdom unlock event; the kingdom index is appended to it **/
	public static final String UNLOCK_KINGDOM = "Unlock Kingdom-";

	/**
	 * Lowercase snake-case names, unlike the capitalized words used elsewhere in this class.
	 */
	public static final String MLOAD = "mload";
	public static final String GAME_ACTIVITY = "game_activity";
	public static final String PMTS_CREDIT_BALANCE = "pmts_credit_balance";
	public static final String SESSION_TRACKING_HISTORY = "session_tracking_history";
	public static final String TRK_REGISTRATION = "trk_registration";
	public static final String USER_STATS = "user_stats";

	public static final String PLAY = "Play";
	public static final String STORE = "Store";
	public static final String I12L = "i12l";

	/**
	 * A paired flag for the two app variants; only one of them applies to a given run.
	 */
	public static final String APP_PAID = "AppPaid";
	public static final String APP_FREE = "AppFree";

	public static final String FACEBOOK_ON = "FacebookOn";
	public static final String FACEBOOK_OFF = "FacebookOff";

	public static final String ACHIEVEMENT_ACCOMPLISHED = "AchievementAccomplished";

	/**
	 * Popup-specific purchase events, kept apart from the plain BUY event above.
	 */
	public static final String BUY_LEVEL_LOCK_POPUP = "BuyLevelLockPopup";
	public static final String BUY_FULL_VERSION_POPUP = "BuyFullVersionPopup";

	public static final String EARLY_UNLOCK = "Early unlock";

	/**
	 * SMS billing events; BILLING and BILLING_STATUS differ only by the word status.
	 */
	public static final String SMS_BILLING = "SMS Billing";

	public static final String SMS_BILLING_STATUS = "SMS Billing status";

	public static final String SMS_EARLY_UNLOCK_REWARDED = "SMS early unlock rewarded";

	public static final String LEVEL_LOCK = "Level_lock";

	public static final String EARLY_UNLOCK_GRANTED = "Early unlock Granted";

	public static final String FLURRY = "Flurry";

	public static final String WON = "Won";
}
