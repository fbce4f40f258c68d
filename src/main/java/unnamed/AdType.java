/*
 * The kinds of ad that an AdRequest2 can carry.
 */
package unnamed;

public enum AdType {
	OBNOMEX_INTERSTITIAL,
	ADMOB_INTERSTITIAL,
	RATE_APP
}
