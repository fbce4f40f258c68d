/*
 * Holds five color resource identifiers as int constants; their values, 0x7f070000 to 0x7f070004,
 * do not follow the listed order.
 */
package unnamed;

public final class ColorIds {
    
    public static final int com_facebook_blue = 0x7f070000;
    
    public static final int com_facebook_loginview_text_color = 0x7f070004;
    
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f070002;
    
    public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f070001;
    
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f070003;
    

}
