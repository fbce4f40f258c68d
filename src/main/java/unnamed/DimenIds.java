/*
 * Holds twelve dimension resource identifiers as int constants, listed by name rather than by
 * value.
 */
package unnamed;

public final class DimenIds {
    
    public static final int com_facebook_loginview_height = 0x7f080007;
    
    public static final int com_facebook_loginview_padding_bottom = 0x7f080005;
    
    /**
     * The four padding values run left, right, top, bottom in value order, unlike their listed
     * order.
     */
    public static final int com_facebook_loginview_padding_left = 0x7f080002;
    
    public static final int com_facebook_loginview_padding_right = 0x7f080003;
    
    public static final int com_facebook_loginview_padding_top = 0x7f080004;
    
    public static final int com_facebook_loginview_text_size = 0x7f080008;
    
    public static final int com_facebook_loginview_width = 0x7f080006;
    
    /**
     * The three preset sizes count up from small to large, the reverse of the listed order.
     */
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f08000b;
    
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f08000a;
    
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f080009;
    
    /**
     * Width takes the lowest value, with height next.
     */
    public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f080001;
    
    public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f080000;
    

}
