/*
 * Holds the drawable resource identifiers as int constants, for code that loads images by id. The
 * list is sorted by name and the values rise by one down it, from 0x7f020000 for the first entry
 * to 0x7f020045 for the last, so an entry's position gives its value.
 */
package unnamed;

public final class DrawableIds {
    
    public static final int banner = 0x7f020000;
    
    public static final int btn_small = 0x7f020001;
    
    public static final int close = 0x7f020002;
    
    /**
     * The check button's base entry is followed by its off and on variants at the next two values;
     * the blue login button entries follow the same base-then-variants layout, while the grey
     * button has only suffixed entries.
     */
    public static final int com_facebook_button_check = 0x7f020003;
    
    public static final int com_facebook_button_check_off = 0x7f020004;
    
    public static final int com_facebook_button_check_on = 0x7f020005;
    
    public static final int com_facebook_button_grey_focused = 0x7f020006;
    
    public static final int com_facebook_button_grey_normal = 0x7f020007;
    
    public static final int com_facebook_button_grey_pressed = 0x7f020008;
    
    public static final int com_facebook_close = 0x7f020009;
    
    public static final int com_facebook_icon = 0x7f02000a;
    
    public static final int com_facebook_list_divider = 0x7f02000b;
    
    public static final int com_facebook_list_section_header_background = 0x7f02000c;
    
    public static final int com_facebook_loginbutton_blue = 0x7f02000d;
    
    public static final int com_facebook_loginbutton_blue_focused = 0x7f02000e;
    
    public static final int com_facebook_loginbutton_blue_normal = 0x7f02000f;
    
    public static final int com_facebook_loginbutton_blue_pressed = 0x7f020010;
    
    public static final int com_facebook_loginbutton_silver = 0x7f020011;
    
    public static final int com_facebook_logo = 0x7f020012;
    
    /**
     * The picker entries run from 0x7f020013 to 0x7f02001a, with the list selector at 0x7f020017
     * followed by its background transition and disabled entries.
     */
    public static final int com_facebook_picker_item_background = 0x7f020013;
    
    public static final int com_facebook_picker_list_focused = 0x7f020014;
    
    public static final int com_facebook_picker_list_longpressed = 0x7f020015;
    
    public static final int com_facebook_picker_list_pressed = 0x7f020016;
    
    public static final int com_facebook_picker_list_selector = 0x7f020017;
    
    public static final int com_facebook_picker_list_selector_background_transition = 0x7f020018;
    
    public static final int com_facebook_picker_list_selector_disabled = 0x7f020019;
    
    public static final int com_facebook_picker_top_button = 0x7f02001a;
    
    public static final int com_facebook_place_default_icon = 0x7f02001b;
    
    public static final int com_facebook_profile_default_icon = 0x7f02001c;
    
    /**
     * The two blank profile pictures, portrait then square, take the two values after the default
     * profile icon.
     */
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f02001d;
    
    public static final int com_facebook_profile_picture_blank_square = 0x7f02001e;
    
    public static final int com_facebook_top_background = 0x7f02001f;
    
    public static final int com_facebook_top_button = 0x7f020020;
    
    public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f020021;
    
    public static final int dialog_border = 0x7f020022;
    
    public static final int facebook_icon = 0x7f020023;
    
    public static final int facebook_rate_back = 0x7f020024;
    
    /**
     * This base name and its _es and _pt variants take three consecutive values; full_version_txt,
     * rate_txt and each i12l_cross name repeat that pattern.
     */
    public static final int facebook_txt = 0x7f020025;
    
    public static final int facebook_txt_es = 0x7f020026;
    
    public static final int facebook_txt_pt = 0x7f020027;
    
    public static final int full_version_back = 0x7f020028;
    
    public static final int full_version_txt = 0x7f020029;
    
    public static final int full_version_txt_es = 0x7f02002a;
    
    public static final int full_version_txt_pt = 0x7f02002b;
    
    /**
     * The getjar variants are split by getjar_back, which sorts between the base name and its _es
     * and _pt entries.
     */
    public static final int getjar = 0x7f02002c;
    
    public static final int getjar_back = 0x7f02002d;
    
    public static final int getjar_es = 0x7f02002e;
    
    public static final int getjar_pt = 0x7f02002f;
    
    public static final int i12l_cross_elemental = 0x7f020030;
    
    public static final int i12l_cross_elemental_es = 0x7f020031;
    
    public static final int i12l_cross_elemental_pt = 0x7f020032;
    
    public static final int i12l_cross_riddlepic = 0x7f020033;
    
    public static final int i12l_cross_riddlepic_es = 0x7f020034;
    
    public static final int i12l_cross_riddlepic_pt = 0x7f020035;
    
    public static final int i12l_cross_shakingvegas = 0x7f020036;
    
    public static final int i12l_cross_shakingvegas_es = 0x7f020037;
    
    public static final int i12l_cross_shakingvegas_pt = 0x7f020038;
    
    /**
     * i12l_frame takes the value after the nine i12l_cross entries, which span 0x7f020030 to
     * 0x7f020038.
     */
    public static final int i12l_frame = 0x7f020039;
    
    public static final int ic_launcher = 0x7f02003a;
    
    public static final int icon = 0x7f02003b;
    
    /**
     * The six interstitials_btn entries take 0x7f02003c through 0x7f020041, with the close
     * button's locked variant right after it.
     */
    public static final int interstitials_btn_bk = 0x7f02003c;
    
    public static final int interstitials_btn_close = 0x7f02003d;
    
    public static final int interstitials_btn_close_locked = 0x7f02003e;
    
    public static final int interstitials_btn_facebook = 0x7f02003f;
    
    public static final int interstitials_btn_next = 0x7f020040;
    
    public static final int interstitials_btn_previous = 0x7f020041;
    
    public static final int rate_txt = 0x7f020042;
    
    public static final int rate_txt_es = 0x7f020043;
    
    public static final int rate_txt_pt = 0x7f020044;
    
    public static final int rp_interstitials_bt_red = 0x7f020045;
    

}
