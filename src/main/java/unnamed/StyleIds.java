/*
 * Holds three style resource identifiers as int constants, with values rising in listed order.
 */
package unnamed;

public final class StyleIds {
    
    public static final int com_facebook_loginview_default_style = 0x7f090000;
    
    public static final int com_facebook_loginview_silver_style = 0x7f090001;
    
    public static final int interstitialButton = 0x7f090002;
    

}
