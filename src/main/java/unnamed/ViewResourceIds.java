/*
 * Integer ids of views declared in layouts, one constant per view name, used to find views such as
 * the ad view and the surface view. Unlike the drawable ids, the values do not follow the listed
 * order.
 */
package unnamed;

public final class ViewResourceIds {
	/**
	 * Button01, ImageView01, ScrollView01 and TextView01 keep numbered names and sit next to each
	 * other in value.
	 */
	public static final int Button01=2131034140;
	public static final int ImageView01=2131034137;
	public static final int ScrollView01=2131034138;
	public static final int TextView01=2131034139;
	public static final int adView=2131034115;
	/**
	 * The com_facebook_ ids name views of the Facebook SDK's login, picker and user settings
	 * screens.
	 */
	public static final int com_facebook_login_activity_progress_bar=2131034118;
	public static final int com_facebook_picker_activity_circle=2131034117;
	public static final int com_facebook_picker_checkbox=2131034120;
	public static final int com_facebook_picker_checkbox_stub=2131034124;
	public static final int com_facebook_picker_divider=2131034128;
	public static final int com_facebook_picker_done_button=2131034127;
	public static final int com_facebook_picker_image=2131034121;
	public static final int com_facebook_picker_list_section_header=2131034125;
	public static final int com_facebook_picker_list_view=2131034116;
	public static final int com_facebook_picker_profile_pic_stub=2131034122;
	public static final int com_facebook_picker_row_activity_circle=2131034119;
	public static final int com_facebook_picker_title=2131034123;
	public static final int com_facebook_picker_title_bar=2131034130;
	public static final int com_facebook_picker_title_bar_stub=2131034129;
	public static final int com_facebook_picker_top_bar=2131034126;
	public static final int com_facebook_placepickerfragment_search_box_stub=2131034131;
	public static final int com_facebook_usersettingsfragment_login_button=2131034136;
	public static final int com_facebook_usersettingsfragment_logo_image=2131034134;
	public static final int com_facebook_usersettingsfragment_profile_name=2131034135;
	/**
	 * The i12l_2button_ ids belong to a container with an image and action and cancel buttons; the
	 * i12l_slider_ ids to a container with an image and action, exit, next and previous buttons.
	 */
	public static final int i12l_2button_actionButton=2131034151;
	public static final int i12l_2button_cancelButton=2131034150;
	public static final int i12l_2button_container=2131034148;
	public static final int i12l_2button_image=2131034149;
	public static final int i12l_frameContainer=2131034142;
	public static final int i12l_slider_actionButton=2131034145;
	public static final int i12l_slider_container=2131034141;
	public static final int i12l_slider_exitButton=2131034147;
	public static final int i12l_slider_image=2131034143;
	public static final int i12l_slider_nextButton=2131034146;
	public static final int i12l_slider_prevButton=2131034144;
	/**
	 * large, normal and small carry no prefix, so their names must not clash with any other view
	 * id.
	 */
	public static final int large=2131034114;
	public static final int normal=2131034113;
	public static final int picker_subtitle=2131034133;
	public static final int search_box=2131034132;
	public static final int small=2131034112;
	public static final int surface_view=2131034152;
	/**
	 * The vrs_html_ ids are a web container with accept and cancel buttons.
	 */
	public static final int vrs_html_acceptButton=2131034155;
	public static final int vrs_html_cancelButton=2131034154;
	public static final int vrs_html_webContainer=2131034153;
}
