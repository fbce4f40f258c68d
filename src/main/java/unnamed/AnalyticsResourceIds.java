/*
 * Integer resource ids for the analytics settings, kept as plain constants looked up by name.
 */
package unnamed;

/**<p>Resources used by Google Analytics</p>*/
public final class AnalyticsResourceIds {
	public static final int ga_autoActivityTracking=2131361792;
	public static final int ga_debug=2131361794;
	public static final int ga_reportUncaughtExceptions=2131361793;
}
