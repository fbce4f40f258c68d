/*
 * Holds layout resource identifiers as int constants, for code that inflates or shows layouts by
 * id. The list is sorted by name and the values rise by one down it, from 0x7f030000 to
 * 0x7f03001a.
 */
package unnamed;

public final class LayoutIds {
    
    public static final int banner = 0x7f030000;
    
    /**
     * The thirteen com_-prefixed layouts take 0x7f030001 through 0x7f03000d.
     */
    public static final int com_facebook_friendpickerfragment = 0x7f030001;
    
    public static final int com_facebook_login_activity_layout = 0x7f030002;
    
    public static final int com_facebook_picker_activity_circle_row = 0x7f030003;
    
    public static final int com_facebook_picker_checkbox = 0x7f030004;
    
    public static final int com_facebook_picker_image = 0x7f030005;
    
    public static final int com_facebook_picker_list_row = 0x7f030006;
    
    public static final int com_facebook_picker_list_section_header = 0x7f030007;
    
    public static final int com_facebook_picker_search_box = 0x7f030008;
    
    public static final int com_facebook_picker_title_bar = 0x7f030009;
    
    /**
     * The title bar stub follows the title bar at the next value.
     */
    public static final int com_facebook_picker_title_bar_stub = 0x7f03000a;
    
    public static final int com_facebook_placepickerfragment = 0x7f03000b;
    
    public static final int com_facebook_placepickerfragment_list_row = 0x7f03000c;
    
    public static final int com_facebook_usersettingsfragment = 0x7f03000d;
    
    /**
     * dialog and flurry_view sit between the com_ block and the i12l block.
     */
    public static final int dialog = 0x7f03000e;
    
    public static final int flurry_view = 0x7f03000f;
    
    /**
     * The eight i12l layouts take 0x7f030010 through 0x7f030017.
     */
    public static final int i12l_candy_more_games = 0x7f030010;
    
    public static final int i12l_default_slider_action = 0x7f030011;
    
    public static final int i12l_default_two_button_action = 0x7f030012;
    
    public static final int i12l_fb_like = 0x7f030013;
    
    public static final int i12l_getjar = 0x7f030014;
    
    public static final int i12l_rate_candy = 0x7f030015;
    
    public static final int i12l_two_candy = 0x7f030016;
    
    public static final int i12l_upgrade_app = 0x7f030017;
    
    /**
     * main, videoview and vrs_default_html take the three highest values.
     */
    public static final int main = 0x7f030018;
    
    public static final int videoview = 0x7f030019;
    
    public static final int vrs_default_html = 0x7f03001a;
    

}
