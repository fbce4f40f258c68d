/*
 * Holds view identifiers as int constants, for code that finds views inside layouts by id. The
 * list is sorted by name with the capitalized names first, while the values, spanning 0x7f050000
 * to 0x7f05002b, follow another order.
 */
package unnamed;

public final class ViewIds {
    
    /**
     * The four names ending in 01 take 0x7f050019 through 0x7f05001c in the order image, scroll,
     * text, button.
     */
    public static final int Button01 = 0x7f05001c;
    
    public static final int ImageView01 = 0x7f050019;
    
    public static final int ScrollView01 = 0x7f05001a;
    
    public static final int TextView01 = 0x7f05001b;
    
    public static final int adView = 0x7f050003;
    
    /**
     * The com_-prefixed ids fall in 0x7f050004 through 0x7f050018, a range shared only with
     * search_box and picker_subtitle.
     */
    public static final int com_facebook_login_activity_progress_bar = 0x7f050006;
    
    public static final int com_facebook_picker_activity_circle = 0x7f050005;
    
    public static final int com_facebook_picker_checkbox = 0x7f050008;
    
    public static final int com_facebook_picker_checkbox_stub = 0x7f05000c;
    
    public static final int com_facebook_picker_divider = 0x7f050010;
    
    public static final int com_facebook_picker_done_button = 0x7f05000f;
    
    public static final int com_facebook_picker_image = 0x7f050009;
    
    public static final int com_facebook_picker_list_section_header = 0x7f05000d;
    
    public static final int com_facebook_picker_list_view = 0x7f050004;
    
    public static final int com_facebook_picker_profile_pic_stub = 0x7f05000a;
    
    public static final int com_facebook_picker_row_activity_circle = 0x7f050007;
    
    public static final int com_facebook_picker_title = 0x7f05000b;
    
    public static final int com_facebook_picker_title_bar = 0x7f050012;
    
    public static final int com_facebook_picker_title_bar_stub = 0x7f050011;
    
    public static final int com_facebook_picker_top_bar = 0x7f05000e;
    
    public static final int com_facebook_placepickerfragment_search_box_stub = 0x7f050013;
    
    public static final int com_facebook_usersettingsfragment_login_button = 0x7f050018;
    
    public static final int com_facebook_usersettingsfragment_logo_image = 0x7f050016;
    
    public static final int com_facebook_usersettingsfragment_profile_name = 0x7f050017;
    
    /**
     * The two-button ids take 0x7f050024 through 0x7f050027: container, image, cancel, then
     * action.
     */
    public static final int i12l_2button_actionButton = 0x7f050027;
    
    public static final int i12l_2button_cancelButton = 0x7f050026;
    
    public static final int i12l_2button_container = 0x7f050024;
    
    public static final int i12l_2button_image = 0x7f050025;
    
    public static final int i12l_frameContainer = 0x7f05001e;
    
    /**
     * The slider ids take 0x7f05001d and 0x7f05001f through 0x7f050023, with i12l_frameContainer
     * at 0x7f05001e between the container and the image.
     */
    public static final int i12l_slider_actionButton = 0x7f050021;
    
    public static final int i12l_slider_container = 0x7f05001d;
    
    public static final int i12l_slider_exitButton = 0x7f050023;
    
    public static final int i12l_slider_image = 0x7f05001f;
    
    public static final int i12l_slider_nextButton = 0x7f050022;
    
    public static final int i12l_slider_prevButton = 0x7f050020;
    
    /**
     * small, normal and large take the three lowest values in that order, with adView next at
     * 0x7f050003.
     */
    public static final int large = 0x7f050002;
    
    public static final int normal = 0x7f050001;
    
    public static final int picker_subtitle = 0x7f050015;
    
    public static final int search_box = 0x7f050014;
    
    public static final int small = 0x7f050000;
    
    public static final int surface_view = 0x7f050028;
    
    /**
     * The three vrs_html ids take the highest values, web container, then cancel, then accept,
     * right after surface_view.
     */
    public static final int vrs_html_acceptButton = 0x7f05002b;
    
    public static final int vrs_html_cancelButton = 0x7f05002a;
    
    public static final int vrs_html_webContainer = 0x7f050029;
    

}
