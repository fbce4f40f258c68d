/*
 * Integer ids of the app's drawable resources, one constant per image, referenced by name wherever
 * a drawable is needed. The values rise by exactly one through the listed alphabetical order, from
 * banner to rp_interstitials_bt_red.
 */
package unnamed;

public final class DrawableResourceIds {
	/**
	 * Shares its name with R.drawable.banner, the placeholder the ad classes put behind the banner
	 * view while no ad is shown.
	 */
	public static final int banner=2130837504;
	public static final int btn_small=2130837505;
	public static final int close=2130837506;
	/**
	 * The run from com_facebook_button_check to
	 * com_facebook_usersettingsfragment_background_gradient holds the Facebook SDK's button,
	 * picker, login, profile and header images.
	 */
	public static final int com_facebook_button_check=2130837507;
	public static final int com_facebook_button_check_off=2130837508;
	public static final int com_facebook_button_check_on=2130837509;
	public static final int com_facebook_button_grey_focused=2130837510;
	public static final int com_facebook_button_grey_normal=2130837511;
	public static final int com_facebook_button_grey_pressed=2130837512;
	public static final int com_facebook_close=2130837513;
	public static final int com_facebook_icon=2130837514;
	public static final int com_facebook_list_divider=2130837515;
	public static final int com_facebook_list_section_header_background=2130837516;
	public static final int com_facebook_loginbutton_blue=2130837517;
	public static final int com_facebook_loginbutton_blue_focused=2130837518;
	public static final int com_facebook_loginbutton_blue_normal=2130837519;
	public static final int com_facebook_loginbutton_blue_pressed=2130837520;
	public static final int com_facebook_loginbutton_silver=2130837521;
	public static final int com_facebook_logo=2130837522;
	public static final int com_facebook_picker_item_background=2130837523;
	public static final int com_facebook_picker_list_focused=2130837524;
	public static final int com_facebook_picker_list_longpressed=2130837525;
	public static final int com_facebook_picker_list_pressed=2130837526;
	public static final int com_facebook_picker_list_selector=2130837527;
	public static final int com_facebook_picker_list_selector_background_transition=2130837528;
	public static final int com_facebook_picker_list_selector_disabled=2130837529;
	public static final int com_facebook_picker_top_button=2130837530;
	public static final int com_facebook_place_default_icon=2130837531;
	public static final int com_facebook_profile_default_icon=2130837532;
	public static final int com_facebook_profile_picture_blank_portrait=2130837533;
	public static final int com_facebook_profile_picture_blank_square=2130837534;
	public static final int com_facebook_top_background=2130837535;
	public static final int com_facebook_top_button=2130837536;
	public static final int com_facebook_usersettingsfragment_background_gradient=2130837537;
	public static final int dialog_border=2130837538;
	public static final int facebook_icon=2130837539;
	public static final int facebook_rate_back=2130837540;
	/**
	 * Each text image, such as facebook_txt, full_version_txt and rate_txt, and the getjar image,
	 * has _es and _pt siblings, and every variant is its own drawable with its own id, so adding a
	 * variant means adding a resource and a constant.
	 */
	public static final int facebook_txt=2130837541;
	public static final int facebook_txt_es=2130837542;
	public static final int facebook_txt_pt=2130837543;
	public static final int full_version_back=2130837544;
	public static final int full_version_txt=2130837545;
	public static final int full_version_txt_es=2130837546;
	public static final int full_version_txt_pt=2130837547;
	public static final int getjar=2130837548;
	public static final int getjar_back=2130837549;
	public static final int getjar_es=2130837550;
	public static final int getjar_pt=2130837551;
	/**
	 * The three i12l_cross_ images each also come in unsuffixed, _es and _pt forms, which gives
	 * nine ids.
	 */
	public static final int i12l_cross_elemental=2130837552;
	public static final int i12l_cross_elemental_es=2130837553;
	public static final int i12l_cross_elemental_pt=2130837554;
	public static final int i12l_cross_riddlepic=2130837555;
	public static final int i12l_cross_riddlepic_es=2130837556;
	public static final int i12l_cross_riddlepic_pt=2130837557;
	public static final int i12l_cross_shakingvegas=2130837558;
	public static final int i12l_cross_shakingvegas_es=2130837559;
	public static final int i12l_cross_shakingvegas_pt=2130837560;
	/**
	 * i12l_frame is a single image with no variants, unlike the cross images before it.
	 */
	public static final int i12l_frame=2130837561;
	public static final int ic_launcher=2130837562;
	public static final int icon=2130837563;
	/**
	 * The interstitials_ ids are button images: a background, close in normal and locked forms,
	 * Facebook, next and previous.
	 */
	public static final int interstitials_btn_bk=2130837564;
	public static final int interstitials_btn_close=2130837565;
	public static final int interstitials_btn_close_locked=2130837566;
	public static final int interstitials_btn_facebook=2130837567;
	public static final int interstitials_btn_next=2130837568;
	public static final int interstitials_btn_previous=2130837569;
	public static final int rate_txt=2130837570;
	public static final int rate_txt_es=2130837571;
	public static final int rate_txt_pt=2130837572;
	public static final int rp_interstitials_bt_red=2130837573;
}
