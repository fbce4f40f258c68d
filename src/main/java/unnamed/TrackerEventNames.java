/*
 * Constant tags that VetTracker puts first in each data array it sends, one per kind of record;
 * for example, GAME_ACTIVITY starts the array built by trackGameActivity.
 */
package unnamed;

public class TrackerEventNames {

    final VetTracker tracker;

    public TrackerEventNames(VetTracker tracker) {
        this.tracker = tracker;
    }

    public static final String MLOAD = "mload";
	public static final String GAME_ACTIVITY = "game_activity";
	public static final String SESSION_TRACKING_HISTORY = "session_tracking_history";
	public static final String USER_STATS = "user_stats";
	public static final String PMTS_CREDIT_BALANCE = "pmts_credit_balance";
	public static final String TRK_REGISTRATION = "trk_registration";
	public static final String EVENTS = "events";

	
}
