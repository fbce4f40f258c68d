/*
 * Integer ids for style resources: two login view styles and one interstitial button style.
 */
package unnamed;

public final class StyleResourceIds {
	public static final int com_facebook_loginview_default_style=2131296256;
	public static final int com_facebook_loginview_silver_style=2131296257;
	public static final int interstitialButton=2131296258;
}
