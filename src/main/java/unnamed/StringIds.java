/*
 * Holds the string resource identifiers as int constants, for code that reads texts, keys and
 * identifiers by id. The list is sorted by name except for its last two entries, and the values,
 * spanning 0x7f060000 to 0x7f060053, follow a different order, so no entry's value can be inferred
 * from its position.
 */
package unnamed;

public final class StringIds {
    
    public static final int app_name = 0x7f060026;
    
    public static final int billing_not_supported_message = 0x7f060027;
    
    public static final int billing_not_supported_title = 0x7f060028;
    
    public static final int buy = 0x7f060029;
    
    /**
     * The two free-coins product ids have price counterparts under matching names in IntegerIds,
     * and so do the three getjar product ids.
     */
    public static final int buy_100_free_coins_product_id = 0x7f06004e;
    
    public static final int buy_25_free_coins_product_id = 0x7f06004f;
    
    /**
     * The four buy_coins entries take consecutive values 0x7f06004a to 0x7f06004d in listed order.
     */
    public static final int buy_coins_100 = 0x7f06004a;
    
    public static final int buy_coins_220 = 0x7f06004b;
    
    public static final int buy_coins_350 = 0x7f06004c;
    
    public static final int buy_coins_650 = 0x7f06004d;
    
    public static final int buy_full_getjar_product_id = 0x7f060049;
    
    public static final int buy_kingdom_getjar_product_id = 0x7f060047;
    
    /**
     * buy_kingdom_unformatted_id takes 0x7f060043 and buy_kingdom_pattern the next value, the
     * reverse of their listed order.
     */
    public static final int buy_kingdom_pattern = 0x7f060044;
    
    public static final int buy_kingdom_unformatted_id = 0x7f060043;
    
    public static final int buy_level_getjar_product_id = 0x7f060048;
    
    public static final int buy_level_id = 0x7f060042;
    
    public static final int canceling_transactions = 0x7f060032;
    
    public static final int cannot_connect_message = 0x7f06002a;
    
    public static final int cannot_connect_title = 0x7f06002b;
    
    /**
     * The twenty-five com_-prefixed entries take the lowest values, 0x7f060000 through 0x7f060018,
     * with no other entry among them.
     */
    public static final int com_facebook_choose_friends = 0x7f06000f;
    
    public static final int com_facebook_dialogloginactivity_ok_button = 0x7f060000;
    
    public static final int com_facebook_internet_permission_error_message = 0x7f060013;
    
    public static final int com_facebook_internet_permission_error_title = 0x7f060012;
    
    public static final int com_facebook_loading = 0x7f060011;
    
    public static final int com_facebook_loginview_cancel_action = 0x7f060006;
    
    public static final int com_facebook_loginview_log_in_button = 0x7f060002;
    
    public static final int com_facebook_loginview_log_out_action = 0x7f060005;
    
    public static final int com_facebook_loginview_log_out_button = 0x7f060001;
    
    public static final int com_facebook_loginview_logged_in_as = 0x7f060003;
    
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f060004;
    
    public static final int com_facebook_logo_content_description = 0x7f060007;
    
    public static final int com_facebook_nearby = 0x7f060010;
    
    public static final int com_facebook_picker_done_button_text = 0x7f06000e;
    
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f06000c;
    
    public static final int com_facebook_placepicker_subtitle_format = 0x7f06000b;
    
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f06000d;
    
    public static final int com_facebook_requesterror_password_changed = 0x7f060016;
    
    public static final int com_facebook_requesterror_permissions = 0x7f060018;
    
    public static final int com_facebook_requesterror_reconnect = 0x7f060017;
    
    public static final int com_facebook_requesterror_relogin = 0x7f060015;
    
    public static final int com_facebook_requesterror_web_login = 0x7f060014;
    
    public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f060008;
    
    public static final int com_facebook_usersettingsfragment_logged_in = 0x7f060009;
    
    public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f06000a;
    
    /**
     * The keys, secret and other settings from ga_trackingId through tracking_local_configuration
     * fill 0x7f060019 through 0x7f060024, directly after the com_-prefixed block.
     */
    public static final int flurry_key = 0x7f06001a;
    
    public static final int ga_trackingId = 0x7f060019;
    
    /**
     * The two getjar key entries sit at 0x7f060045 and 0x7f060046, between buy_kingdom_pattern and
     * the getjar product ids.
     */
    public static final int getjar_api_key = 0x7f060045;
    
    public static final int getjar_encryption_key = 0x7f060046;
    
    /**
     * hello and app_name take 0x7f060025 and 0x7f060026, the first values after the settings
     * block.
     */
    public static final int hello = 0x7f060025;
    
    public static final int help_url = 0x7f06002c;
    
    public static final int inmobi_key = 0x7f06001b;
    
    public static final int items_for_sale = 0x7f06002d;
    
    public static final int items_you_own = 0x7f06002e;
    
    public static final int label_error = 0x7f060051;
    
    public static final int learn_more = 0x7f06002f;
    
    public static final int no_banners_app_id = 0x7f060041;
    
    /**
     * The recent, restoring, canceling and refunding transactions entries take 0x7f060030 to
     * 0x7f060033 in that order.
     */
    public static final int recent_transactions = 0x7f060030;
    
    public static final int refunding_transactions = 0x7f060033;
    
    public static final int restoring_transactions = 0x7f060031;
    
    public static final int revmob_key = 0x7f06001e;
    
    public static final int seed_security_version = 0x7f060050;
    
    public static final int select_item = 0x7f060034;
    
    /**
     * The eleven shopping entries take consecutive values 0x7f060035 through 0x7f06003f in listed
     * order.
     */
    public static final int shopping_already_button = 0x7f060035;
    
    public static final int shopping_already_desc = 0x7f060036;
    
    public static final int shopping_back_button = 0x7f060037;
    
    public static final int shopping_confirmation_detail = 0x7f060038;
    
    public static final int shopping_confirmation_ok = 0x7f060039;
    
    public static final int shopping_confirmation_title = 0x7f06003a;
    
    public static final int shopping_item1_detail = 0x7f06003b;
    
    public static final int shopping_item1_price = 0x7f06003c;
    
    public static final int shopping_item1_price_in_cents = 0x7f06003d;
    
    public static final int shopping_item1_title = 0x7f06003e;
    
    public static final int shopping_title_h1 = 0x7f06003f;
    
    public static final int tapjoy_key = 0x7f06001c;
    
    public static final int tapjoy_secret = 0x7f06001d;
    
    public static final int tracking_debug = 0x7f060022;
    
    public static final int tracking_dry_run = 0x7f060023;
    
    public static final int tracking_local_configuration = 0x7f060024;
    
    public static final int vet_game_code = 0x7f060021;
    
    public static final int vet_key = 0x7f06001f;
    
    public static final int vet_uri = 0x7f060020;
    
    public static final int welcome = 0x7f060040;
    
    /**
     * These two hold the highest values, 0x7f060052 and 0x7f060053.
     */
    public static final int updateVersion_acceptButton_name = 0x7f060052;
    
    public static final int updateVersion_cancelButton_name = 0x7f060053;
    

}
