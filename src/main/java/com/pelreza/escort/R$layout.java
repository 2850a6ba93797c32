/*
 * Gives each layout name a compile-time int constant, 498 in all, so other code can refer to a
 * layout by a Java identifier instead of a raw number. Every value shares the upper half 0x7f0d,
 * and the lower half counts up by one from 0x0000 at the first field to 0x01f1 at the last. The
 * numbers rise in the same order as the names, which run in ascending character order. Nothing
 * here maps a number back to a name or loads anything; callers only read the ints. Because each
 * field is static final with a literal initializer, javac copies the value into every class that
 * reads it instead of reading this class at run time.
 */
package com.pelreza.escort;

/**
 * Declared final with a private constructor and no instance members, so it acts only as a
 * namespace that can be neither subclassed nor instantiated. Every access is a static field read
 * that the compiler folds into the caller. As a result, changing any value here has no effect on
 * classes already compiled against the old number until those classes are compiled again.
 */
public final class R$layout {
  /**
   * First entry, low half 0x0000. With the next five it forms a block of six entries from
   * 0x7f0d0000 to 0x7f0d0005 that share one name prefix. The leading underscore (0x5F) sorts
   * before every lowercase letter (0x61 and up), which is why these names come ahead of the abc_
   * names.
   */
  public static final int _flyco_layout_tab = 0x7f0d0000;

  /**
   * These fields are constant variables, so they can serve as case labels in a switch. If two
   * fields held one value, a switch using both as labels would fail to compile. Elsewhere, two
   * names would pick the same layout. Consecutive numbering is what keeps each value distinct
   * here.
   */
  public static final int _flyco_layout_tab_bottom = 0x7f0d0001;

  public static final int _flyco_layout_tab_left = 0x7f0d0002;

  public static final int _flyco_layout_tab_right = 0x7f0d0003;

  public static final int _flyco_layout_tab_segment = 0x7f0d0004;

  public static final int _flyco_layout_tab_top = 0x7f0d0005;

  /**
   * Opens the abc_ block: 28 entries from 0x7f0d0006 to 0x7f0d0021, since 0x21 minus 0x06 plus 1
   * is 28. Its starting offset of 6 is exactly the size of the block above, so each block begins
   * right where the previous one ends, with no gaps in the numbering.
   */
  public static final int abc_action_bar_title_item = 0x7f0d0006;

  public static final int abc_action_bar_up_container = 0x7f0d0007;

  public static final int abc_action_menu_item_layout = 0x7f0d0008;

  public static final int abc_action_menu_layout = 0x7f0d0009;

  public static final int abc_action_mode_bar = 0x7f0d000a;

  public static final int abc_action_mode_close_item_material = 0x7f0d000b;

  public static final int abc_activity_chooser_view = 0x7f0d000c;

  public static final int abc_activity_chooser_view_list_item = 0x7f0d000d;

  /**
   * Order is decided at the first character where two names differ.
   * abc_alert_dialog_button_bar_material comes before abc_alert_dialog_material because 'b' sorts
   * before 'm', so it takes 0x0e and the next field takes 0x0f.
   */
  public static final int abc_alert_dialog_button_bar_material = 0x7f0d000e;

  public static final int abc_alert_dialog_material = 0x7f0d000f;

  public static final int abc_alert_dialog_title_material = 0x7f0d0010;

  public static final int abc_cascading_menu_item_layout = 0x7f0d0011;

  public static final int abc_dialog_title_material = 0x7f0d0012;

  public static final int abc_expanded_menu_layout = 0x7f0d0013;

  public static final int abc_list_menu_item_checkbox = 0x7f0d0014;

  public static final int abc_list_menu_item_icon = 0x7f0d0015;

  public static final int abc_list_menu_item_layout = 0x7f0d0016;

  public static final int abc_list_menu_item_radio = 0x7f0d0017;

  public static final int abc_popup_menu_header_item_layout = 0x7f0d0018;

  public static final int abc_popup_menu_item_layout = 0x7f0d0019;

  public static final int abc_screen_content_include = 0x7f0d001a;

  public static final int abc_screen_simple = 0x7f0d001b;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0d001c;

  public static final int abc_screen_toolbar = 0x7f0d001d;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0d001e;

  public static final int abc_search_view = 0x7f0d001f;

  public static final int abc_select_dialog_material = 0x7f0d0020;

  public static final int abc_tooltip = 0x7f0d0021;

  /**
   * Single entry at 0x7f0d0022. Its decimal offset is 34, which is 6 plus 28, the first slot after
   * the abc_ block. A name that shares no prefix with its neighbours still takes exactly one
   * consecutive slot.
   */
  public static final int activity_endisable_service = 0x7f0d0022;

  /**
   * Two entries, 0x7f0d0023 and 0x7f0d0024, share a prefix. They are ordered by the character
   * after it: 'd' in dialog comes before 'l' in loading.
   */
  public static final int authsdk_dialog_layout = 0x7f0d0023;

  public static final int authsdk_loading_dialog_layout = 0x7f0d0024;

  /**
   * Opens the cast_ block of seven entries, 0x7f0d0025 through 0x7f0d002b. Inside it,
   * cast_tracks_chooser_dialog_layout (0x2a) comes before cast_tracks_chooser_dialog_row_layout
   * (0x2b) because 'l' sorts before 'r'.
   */
  public static final int cast_device_chooser_dialog = 0x7f0d0025;

  public static final int cast_expanded_controller_activity = 0x7f0d0026;

  public static final int cast_help_text = 0x7f0d0027;

  public static final int cast_intro_overlay = 0x7f0d0028;

  public static final int cast_mini_controller = 0x7f0d0029;

  public static final int cast_tracks_chooser_dialog_layout = 0x7f0d002a;

  public static final int cast_tracks_chooser_dialog_row_layout = 0x7f0d002b;

  /**
   * Single entry at 0x7f0d002c. It falls between cast_ and design_ because "cu" sorts after "ca"
   * and before "de".
   */
  public static final int custom_dialog = 0x7f0d002c;

  /**
   * Opens the design_ block of 15 entries, 0x7f0d002d through 0x7f0d003b, decimal offsets 45 to
   * 59.
   */
  public static final int design_bottom_navigation_item = 0x7f0d002d;

  public static final int design_bottom_sheet_dialog = 0x7f0d002e;

  public static final int design_layout_snackbar = 0x7f0d002f;

  public static final int design_layout_snackbar_include = 0x7f0d0030;

  public static final int design_layout_tab_icon = 0x7f0d0031;

  public static final int design_layout_tab_text = 0x7f0d0032;

  public static final int design_menu_item_action_area = 0x7f0d0033;

  public static final int design_navigation_item = 0x7f0d0034;

  public static final int design_navigation_item_header = 0x7f0d0035;

  public static final int design_navigation_item_separator = 0x7f0d0036;

  public static final int design_navigation_item_subheader = 0x7f0d0037;

  public static final int design_navigation_menu = 0x7f0d0038;

  public static final int design_navigation_menu_item = 0x7f0d0039;

  /**
   * design_text_input_end_icon comes before design_text_input_start_icon because 'e' sorts before
   * 's'. So end takes 0x3a and start takes 0x3b: the numbers follow spelling, not any pairing in
   * meaning.
   */
  public static final int design_text_input_end_icon = 0x7f0d003a;

  public static final int design_text_input_start_icon = 0x7f0d003b;

  /**
   * Opens the exo_ block of ten entries, 0x7f0d003c through 0x7f0d0045.
   * exo_legacy_player_control_view comes before exo_list_divider because the names part at 'e'
   * against 'i'.
   */
  public static final int exo_legacy_player_control_view = 0x7f0d003c;

  public static final int exo_list_divider = 0x7f0d003d;

  public static final int exo_player_control_ffwd_button = 0x7f0d003e;

  public static final int exo_player_control_rewind_button = 0x7f0d003f;

  public static final int exo_player_control_view = 0x7f0d0040;

  /**
   * exo_player_control_view (0x40) comes before exo_player_view (0x41) because at the first
   * differing character 'c' sorts before 'v'.
   */
  public static final int exo_player_view = 0x7f0d0041;

  public static final int exo_styled_settings_list = 0x7f0d0042;

  public static final int exo_styled_settings_list_item = 0x7f0d0043;

  public static final int exo_styled_sub_settings_list_item = 0x7f0d0044;

  public static final int exo_track_selection_dialog = 0x7f0d0045;

  /**
   * 0x7f0d0046 and the next field, 0x7f0d0047, are single entries between the exo_ block and the
   * layout_ names. Their first letters 'h' and 'i' both sort before 'l'.
   */
  public static final int hwpush_trans_activity = 0x7f0d0046;

  public static final int include_pickerview_topbar = 0x7f0d0047;

  /**
   * Opens the layout_act_ block: 51 entries from 0x7f0d0048 to 0x7f0d007a, decimal offsets 72 to
   * 122, since 122 minus 72 plus 1 is 51.
   */
  public static final int layout_act_account = 0x7f0d0048;

  public static final int layout_act_account_security = 0x7f0d0049;

  public static final int layout_act_camera_nav_main = 0x7f0d004a;

  public static final int layout_act_charging_self_startup = 0x7f0d004b;

  public static final int layout_act_collection_list = 0x7f0d004c;

  public static final int layout_act_community_activity_detail = 0x7f0d004d;

  public static final int layout_act_community_comments_detail = 0x7f0d004e;

  public static final int layout_act_community_new_posts_home = 0x7f0d004f;

  public static final int layout_act_community_posts_detail = 0x7f0d0050;

  public static final int layout_act_create_oil_order_result = 0x7f0d0051;

  public static final int layout_act_create_order_result = 0x7f0d0052;

  public static final int layout_act_credit_history = 0x7f0d0053;

  public static final int layout_act_debug = 0x7f0d0054;

  public static final int layout_act_editor_text = 0x7f0d0055;

  public static final int layout_act_electronic_dog = 0x7f0d0056;

  public static final int layout_act_fans_list = 0x7f0d0057;

  public static final int layout_act_feedback = 0x7f0d0058;

  public static final int layout_act_file_manager = 0x7f0d0059;

  public static final int layout_act_follower_list = 0x7f0d005a;

  public static final int layout_act_goods_detail = 0x7f0d005b;

  public static final int layout_act_goods_make_order = 0x7f0d005c;

  public static final int layout_act_home = 0x7f0d005d;

  public static final int layout_act_laboratory = 0x7f0d005e;

  public static final int layout_act_manual_detail = 0x7f0d005f;

  public static final int layout_act_manual_home = 0x7f0d0060;

  public static final int layout_act_manual_list = 0x7f0d0061;

  public static final int layout_act_msg_center = 0x7f0d0062;

  public static final int layout_act_msg_detail_system = 0x7f0d0063;

  public static final int layout_act_msg_list = 0x7f0d0064;

  /**
   * layout_act_native_webview (0x65) comes before layout_act_navi_container (0x66). The names
   * match through "na" and part at 't' against 'v'.
   */
  public static final int layout_act_native_webview = 0x7f0d0065;

  public static final int layout_act_navi_container = 0x7f0d0066;

  /**
   * The entry at 0x67 follows both "na" names because 'o' sorts after 'n'. Inserting a new name
   * anywhere earlier would push this value and every later one up by one.
   */
  public static final int layout_act_old_file_manager = 0x7f0d0067;

  public static final int layout_act_order_home = 0x7f0d0068;

  public static final int layout_act_parking_coupon_list = 0x7f0d0069;

  public static final int layout_act_permission_setting = 0x7f0d006a;

  public static final int layout_act_point_mall_order = 0x7f0d006b;

  public static final int layout_act_preview_image = 0x7f0d006c;

  public static final int layout_act_product_detail = 0x7f0d006d;

  public static final int layout_act_setting = 0x7f0d006e;

  public static final int layout_act_splash = 0x7f0d006f;

  public static final int layout_act_store = 0x7f0d0070;

  public static final int layout_act_test_record = 0x7f0d0071;

  public static final int layout_act_trip_history_detail = 0x7f0d0072;

  public static final int layout_act_trip_history_list = 0x7f0d0073;

  public static final int layout_act_user_center = 0x7f0d0074;

  public static final int layout_act_user_guide = 0x7f0d0075;

  public static final int layout_act_user_homepage = 0x7f0d0076;

  public static final int layout_act_user_info = 0x7f0d0077;

  public static final int layout_act_video_trimmer = 0x7f0d0078;

  public static final int layout_act_webview = 0x7f0d0079;

  public static final int layout_act_wide_camera_selector = 0x7f0d007a;

  /**
   * 0x7b and the next field, 0x7c, fall between the layout_act_ and layout_dialog_ blocks. Their
   * first letter after "layout_" is 'b', which sorts after 'a' and before 'd'.
   */
  public static final int layout_basepickerview = 0x7f0d007b;

  public static final int layout_bs_dialog_share = 0x7f0d007c;

  /**
   * Opens the layout_dialog_ block: 37 entries from 0x7f0d007d to 0x7f0d00a1, decimal offsets 125
   * to 161.
   */
  public static final int layout_dialog_abnormal_record = 0x7f0d007d;

  public static final int layout_dialog_app_upgrade = 0x7f0d007e;

  public static final int layout_dialog_backstage_permission_request = 0x7f0d007f;

  public static final int layout_dialog_battery_optimize_desc = 0x7f0d0080;

  public static final int layout_dialog_check_in_result = 0x7f0d0081;

  public static final int layout_dialog_clear_all_notification = 0x7f0d0082;

  public static final int layout_dialog_common_alert = 0x7f0d0083;

  public static final int layout_dialog_damaged_video = 0x7f0d0084;

  public static final int layout_dialog_exchange_success = 0x7f0d0085;

  public static final int layout_dialog_exit = 0x7f0d0086;

  public static final int layout_dialog_free_space_not_enough = 0x7f0d0087;

  public static final int layout_dialog_invitation = 0x7f0d0088;

  public static final int layout_dialog_invite_friend = 0x7f0d0089;

  public static final int layout_dialog_item_selector = 0x7f0d008a;

  public static final int layout_dialog_location_permission_desc = 0x7f0d008b;

  public static final int layout_dialog_login_agreement_confirm = 0x7f0d008c;

  /**
   * A name that is a full prefix of another sorts first. So layout_dialog_login_agreement_confirm
   * takes 0x8c and the same name with a trailing 2 takes 0x8d.
   */
  public static final int layout_dialog_login_agreement_confirm2 = 0x7f0d008d;

  public static final int layout_dialog_navigation_method_sel = 0x7f0d008e;

  public static final int layout_dialog_new_posts_img_source_selector = 0x7f0d008f;

  public static final int layout_dialog_notification = 0x7f0d0090;

  public static final int layout_dialog_permission_denied_alert = 0x7f0d0091;

  public static final int layout_dialog_permission_request = 0x7f0d0092;

  public static final int layout_dialog_power_limit_guide = 0x7f0d0093;

  public static final int layout_dialog_privacy = 0x7f0d0094;

  public static final int layout_dialog_promotion = 0x7f0d0095;

  public static final int layout_dialog_record_permission_desc = 0x7f0d0096;

  public static final int layout_dialog_repaired_video_preview = 0x7f0d0097;

  public static final int layout_dialog_repaired_video_save = 0x7f0d0098;

  public static final int layout_dialog_request_noti_permission = 0x7f0d0099;

  public static final int layout_dialog_request_overlay_permission = 0x7f0d009a;

  public static final int layout_dialog_spec_selector = 0x7f0d009b;

  public static final int layout_dialog_system_msg = 0x7f0d009c;

  public static final int layout_dialog_upgrade = 0x7f0d009d;

  public static final int layout_dialog_use_scene_selector = 0x7f0d009e;

  public static final int layout_dialog_user_agreement = 0x7f0d009f;

  public static final int layout_dialog_video_repairing = 0x7f0d00a0;

  public static final int layout_dialog_video_snapshot = 0x7f0d00a1;

  /**
   * Opens the layout_frag_ block, the largest here: 71 entries from 0x7f0d00a2 to 0x7f0d00e8,
   * decimal offsets 162 to 232.
   */
  public static final int layout_frag_account_key_login = 0x7f0d00a2;

  public static final int layout_frag_account_pwd_login = 0x7f0d00a3;

  public static final int layout_frag_account_pwd_reset = 0x7f0d00a4;

  public static final int layout_frag_account_sms_login = 0x7f0d00a5;

  public static final int layout_frag_activity_promotion = 0x7f0d00a6;

  public static final int layout_frag_amap_navi_container = 0x7f0d00a7;

  public static final int layout_frag_city_selected = 0x7f0d00a8;

  public static final int layout_frag_community_item_img_selector = 0x7f0d00a9;

  public static final int layout_frag_community_item_input = 0x7f0d00aa;

  public static final int layout_frag_community_item_tag_selector = 0x7f0d00ab;

  public static final int layout_frag_community_item_video_selector = 0x7f0d00ac;

  public static final int layout_frag_community_list_activity = 0x7f0d00ad;

  public static final int layout_frag_community_list_course = 0x7f0d00ae;

  public static final int layout_frag_community_list_forum = 0x7f0d00af;

  public static final int layout_frag_community_list_recommend = 0x7f0d00b0;

  public static final int layout_frag_community_posts_detail_comment_list = 0x7f0d00b1;

  public static final int layout_frag_community_posts_image_grid_content = 0x7f0d00b2;

  public static final int layout_frag_community_posts_image_text_mixed_content = 0x7f0d00b3;

  public static final int layout_frag_confirm_order = 0x7f0d00b4;

  public static final int layout_frag_credit_history = 0x7f0d00b5;

  public static final int layout_frag_feedback = 0x7f0d00b6;

  public static final int layout_frag_fill_info = 0x7f0d00b7;

  public static final int layout_frag_forget_psd = 0x7f0d00b8;

  public static final int layout_frag_goods_list = 0x7f0d00b9;

  public static final int layout_frag_home_community = 0x7f0d00ba;

  public static final int layout_frag_home_mall = 0x7f0d00bb;

  /**
   * layout_frag_home_mine (0xbc) comes before its two longer extensions at 0xbd and 0xbe. Those in
   * turn come before layout_frag_home_record at 0xbf, because 'm' sorts before 'r'.
   */
  public static final int layout_frag_home_mine = 0x7f0d00bc;

  public static final int layout_frag_home_mine_promotion = 0x7f0d00bd;

  public static final int layout_frag_home_mine_text_banner = 0x7f0d00be;

  public static final int layout_frag_home_record = 0x7f0d00bf;

  public static final int layout_frag_home_reward = 0x7f0d00c0;

  public static final int layout_frag_image_manager = 0x7f0d00c1;

  public static final int layout_frag_login = 0x7f0d00c2;

  public static final int layout_frag_mall_order_list = 0x7f0d00c3;

  public static final int layout_frag_manage_image = 0x7f0d00c4;

  public static final int layout_frag_manage_video = 0x7f0d00c5;

  public static final int layout_frag_media_data_list = 0x7f0d00c6;

  public static final int layout_frag_media_manage_bottom_control = 0x7f0d00c7;

  public static final int layout_frag_modify_psd = 0x7f0d00c8;

  public static final int layout_frag_navi_amap_item_navi_way_selector = 0x7f0d00c9;

  public static final int layout_frag_navi_amap_map = 0x7f0d00ca;

  public static final int layout_frag_navi_amap_map_home = 0x7f0d00cb;

  public static final int layout_frag_navi_amap_road_info = 0x7f0d00cc;

  public static final int layout_frag_navi_amap_road_search = 0x7f0d00cd;

  public static final int layout_frag_navi_baidu_home = 0x7f0d00ce;

  public static final int layout_frag_navi_baidu_home_map = 0x7f0d00cf;

  public static final int layout_frag_navi_baidu_item_map = 0x7f0d00d0;

  public static final int layout_frag_navi_baidu_item_navi_way_selector = 0x7f0d00d1;

  public static final int layout_frag_navi_baidu_item_plan_result = 0x7f0d00d2;

  public static final int layout_frag_navi_baidu_item_plan_rule = 0x7f0d00d3;

  public static final int layout_frag_navi_baidu_item_road_info = 0x7f0d00d4;

  public static final int layout_frag_navi_baidu_road_search = 0x7f0d00d5;

  public static final int layout_frag_navi_baidu_route_plan_result = 0x7f0d00d6;

  public static final int layout_frag_navi_camera_preview = 0x7f0d00d7;

  public static final int layout_frag_notification_detail = 0x7f0d00d8;

  public static final int layout_frag_order_list = 0x7f0d00d9;

  public static final int layout_frag_order_result = 0x7f0d00da;

  public static final int layout_frag_permission_home = 0x7f0d00db;

  public static final int layout_frag_permission_item = 0x7f0d00dc;

  public static final int layout_frag_physical_order = 0x7f0d00dd;

  public static final int layout_frag_product_detail = 0x7f0d00de;

  public static final int layout_frag_pwd_update = 0x7f0d00df;

  public static final int layout_frag_record_preview = 0x7f0d00e0;

  public static final int layout_frag_register_account = 0x7f0d00e1;

  public static final int layout_frag_service_order_list = 0x7f0d00e2;

  public static final int layout_frag_setting = 0x7f0d00e3;

  public static final int layout_frag_user_center = 0x7f0d00e4;

  public static final int layout_frag_user_info = 0x7f0d00e5;

  public static final int layout_frag_video_manager = 0x7f0d00e6;

  public static final int layout_frag_virtual_order = 0x7f0d00e7;

  public static final int layout_frag_webview = 0x7f0d00e8;

  /**
   * Opens the layout_item_ block of six entries, 0x7f0d00e9 through 0x7f0d00ee.
   */
  public static final int layout_item_guide_btn_close_screen = 0x7f0d00e9;

  public static final int layout_item_guide_btn_login = 0x7f0d00ea;

  public static final int layout_item_guide_btn_photo = 0x7f0d00eb;

  public static final int layout_item_guide_btn_record = 0x7f0d00ec;

  public static final int layout_item_guide_btn_setting = 0x7f0d00ed;

  public static final int layout_item_spec = 0x7f0d00ee;

  /**
   * Opens the layout_placeholder_ block of four entries, 0x7f0d00ef through 0x7f0d00f2.
   */
  public static final int layout_placeholder_no_content = 0x7f0d00ef;

  public static final int layout_placeholder_no_data = 0x7f0d00f0;

  public static final int layout_placeholder_no_msg = 0x7f0d00f1;

  public static final int layout_placeholder_no_network = 0x7f0d00f2;

  /**
   * Opens the layout_rv_ block: 47 entries from 0x7f0d00f3 to 0x7f0d0121, decimal offsets 243 to
   * 289.
   */
  public static final int layout_rv_feedback_image_item = 0x7f0d00f3;

  public static final int layout_rv_grid_image_item = 0x7f0d00f4;

  public static final int layout_rv_item_amap_road_search = 0x7f0d00f5;

  public static final int layout_rv_item_bd_road_search_item = 0x7f0d00f6;

  public static final int layout_rv_item_collection_item = 0x7f0d00f7;

  public static final int layout_rv_item_community_activity_item = 0x7f0d00f8;

  public static final int layout_rv_item_community_course_item = 0x7f0d00f9;

  public static final int layout_rv_item_community_post_comments = 0x7f0d00fa;

  public static final int layout_rv_item_community_posts_list = 0x7f0d00fb;

  public static final int layout_rv_item_credit_history = 0x7f0d00fc;

  public static final int layout_rv_item_fans_item = 0x7f0d00fd;

  public static final int layout_rv_item_fm_image = 0x7f0d00fe;

  public static final int layout_rv_item_fm_title = 0x7f0d00ff;

  /**
   * The step from 0x7f0d00ff to 0x7f0d0100 is an ordinary increment of one. The low half is a
   * 16-bit count, so passing 0xff carries into the next hex digit without touching the 0x7f0d
   * upper half. That count holds 65,536 values, 0x0000 to 0xffff, and only 498 are used.
   */
  public static final int layout_rv_item_fm_video = 0x7f0d0100;

  public static final int layout_rv_item_follower_item = 0x7f0d0101;

  public static final int layout_rv_item_goods_grid = 0x7f0d0102;

  public static final int layout_rv_item_homepage_normal_posts_item = 0x7f0d0103;

  public static final int layout_rv_item_homepage_official_posts_item = 0x7f0d0104;

  public static final int layout_rv_item_image = 0x7f0d0105;

  public static final int layout_rv_item_mall_order = 0x7f0d0106;

  public static final int layout_rv_item_manual_category = 0x7f0d0107;

  public static final int layout_rv_item_manual_item = 0x7f0d0108;

  public static final int layout_rv_item_msg_community = 0x7f0d0109;

  public static final int layout_rv_item_msg_feedback = 0x7f0d010a;

  public static final int layout_rv_item_msg_service = 0x7f0d010b;

  public static final int layout_rv_item_msg_system = 0x7f0d010c;

  public static final int layout_rv_item_nav_baidu_map_route_plan_result = 0x7f0d010d;

  public static final int layout_rv_item_navi_plan_rule = 0x7f0d010e;

  public static final int layout_rv_item_parking_coupon = 0x7f0d010f;

  public static final int layout_rv_item_point_mall_order_recharge = 0x7f0d0110;

  public static final int layout_rv_item_posts_detail_content_item_image = 0x7f0d0111;

  public static final int layout_rv_item_posts_detail_content_item_text = 0x7f0d0112;

  public static final int layout_rv_item_posts_detail_content_item_video = 0x7f0d0113;

  public static final int layout_rv_item_product_detail = 0x7f0d0114;

  public static final int layout_rv_item_product_detail_header = 0x7f0d0115;

  public static final int layout_rv_item_record_config_common_functions = 0x7f0d0116;

  public static final int layout_rv_item_service_order_charging = 0x7f0d0117;

  public static final int layout_rv_item_service_order_oiling = 0x7f0d0118;

  public static final int layout_rv_item_service_order_parking = 0x7f0d0119;

  public static final int layout_rv_item_trip_history_list = 0x7f0d011a;

  public static final int layout_rv_item_video = 0x7f0d011b;

  /**
   * The layout_rv_list_item_ names follow every layout_rv_item_ name because after "layout_rv_"
   * the letter 'l' sorts after 'i'.
   */
  public static final int layout_rv_list_item_credit_history = 0x7f0d011c;

  public static final int layout_rv_list_item_credit_product = 0x7f0d011d;

  public static final int layout_rv_list_item_function = 0x7f0d011e;

  public static final int layout_rv_list_item_order = 0x7f0d011f;

  public static final int layout_rv_notification_feedback = 0x7f0d0120;

  public static final int layout_rv_notification_list = 0x7f0d0121;

  /**
   * 0x122 and the next field, 0x123, are single entries between the layout_rv_ and layout_widget_
   * blocks, ordered 's' then 'v'.
   */
  public static final int layout_simple_image = 0x7f0d0122;

  public static final int layout_view_notification_toast = 0x7f0d0123;

  /**
   * Opens the layout_widget_ block: 47 entries from 0x7f0d0124 to 0x7f0d0152, decimal offsets 292
   * to 338, the same size as the layout_rv_ block.
   */
  public static final int layout_widget_battery_view = 0x7f0d0124;

  public static final int layout_widget_btn_recording = 0x7f0d0125;

  public static final int layout_widget_check_view = 0x7f0d0126;

  public static final int layout_widget_community_operation_count = 0x7f0d0127;

  public static final int layout_widget_community_user_info = 0x7f0d0128;

  public static final int layout_widget_custom_area_picker = 0x7f0d0129;

  public static final int layout_widget_custom_time_picker = 0x7f0d012a;

  public static final int layout_widget_custom_with_cover_video_view = 0x7f0d012b;

  public static final int layout_widget_escort_refresh_header = 0x7f0d012c;

  public static final int layout_widget_file_manager_bottom_control_view = 0x7f0d012d;

  public static final int layout_widget_float_promotion_view = 0x7f0d012e;

  public static final int layout_widget_home_reward_tab_menu_guide = 0x7f0d012f;

  public static final int layout_widget_horizontal_radio_item = 0x7f0d0130;

  public static final int layout_widget_notification_radio_item = 0x7f0d0131;

  public static final int layout_widget_notification_title_view = 0x7f0d0132;

  public static final int layout_widget_operation_count_text_view = 0x7f0d0133;

  public static final int layout_widget_permission_request_view = 0x7f0d0134;

  public static final int layout_widget_posts_comment_item = 0x7f0d0135;

  public static final int layout_widget_read_more_view = 0x7f0d0136;

  public static final int layout_widget_receiver_input_view = 0x7f0d0137;

  public static final int layout_widget_record_backstate_float_window_maxi = 0x7f0d0138;

  public static final int layout_widget_record_backstate_float_window_mini = 0x7f0d0139;

  /**
   * layout_widget_record_config at 0x13a comes before its eleven longer extensions, which run from
   * 0x13b to the _v2 name at 0x145.
   */
  public static final int layout_widget_record_config = 0x7f0d013a;

  public static final int layout_widget_record_config_brightness_slide = 0x7f0d013b;

  public static final int layout_widget_record_config_brightness_time_picker = 0x7f0d013c;

  public static final int layout_widget_record_config_check_view = 0x7f0d013d;

  public static final int layout_widget_record_config_common_functions = 0x7f0d013e;

  public static final int layout_widget_record_config_group_home = 0x7f0d013f;

  public static final int layout_widget_record_config_group_other = 0x7f0d0140;

  public static final int layout_widget_record_config_group_storage = 0x7f0d0141;

  public static final int layout_widget_record_config_group_video = 0x7f0d0142;

  public static final int layout_widget_record_config_select_view = 0x7f0d0143;

  public static final int layout_widget_record_config_title_view = 0x7f0d0144;

  public static final int layout_widget_record_config_v2 = 0x7f0d0145;

  /**
   * This name comes after every layout_widget_record_config name, because after "record_con" the
   * letter 'v' sorts after 'f'.
   */
  public static final int layout_widget_record_convenient_menu = 0x7f0d0146;

  public static final int layout_widget_record_custom_storage_path = 0x7f0d0147;

  public static final int layout_widget_record_custom_storage_path_view = 0x7f0d0148;

  public static final int layout_widget_record_custom_storage_size = 0x7f0d0149;

  public static final int layout_widget_record_night_mode_config = 0x7f0d014a;

  public static final int layout_widget_switch_view = 0x7f0d014b;

  public static final int layout_widget_task_complete_toast = 0x7f0d014c;

  public static final int layout_widget_tip_button = 0x7f0d014d;

  public static final int layout_widget_user_entry_view = 0x7f0d014e;

  public static final int layout_widget_video_preview_custom_player = 0x7f0d014f;

  public static final int layout_widget_video_record_overlay = 0x7f0d0150;

  public static final int layout_widget_video_speed_container = 0x7f0d0151;

  public static final int layout_widget_video_trimmer_view = 0x7f0d0152;

  /**
   * Opens a block of five entries, 0x7f0d0153 through 0x7f0d0157. "m3" sorts before "material"
   * because the digit '3' (0x33) sorts before any lowercase letter.
   */
  public static final int m3_alert_dialog = 0x7f0d0153;

  public static final int m3_alert_dialog_actions = 0x7f0d0154;

  public static final int m3_alert_dialog_title = 0x7f0d0155;

  public static final int m3_auto_complete_simple_item = 0x7f0d0156;

  public static final int m3_side_sheet_dialog = 0x7f0d0157;

  /**
   * Opens the material_ block of 14 entries, 0x7f0d0158 through 0x7f0d0165.
   */
  public static final int material_chip_input_combo = 0x7f0d0158;

  public static final int material_clock_display = 0x7f0d0159;

  public static final int material_clock_display_divider = 0x7f0d015a;

  public static final int material_clock_period_toggle = 0x7f0d015b;

  public static final int material_clock_period_toggle_land = 0x7f0d015c;

  public static final int material_clockface_textview = 0x7f0d015d;

  public static final int material_clockface_view = 0x7f0d015e;

  public static final int material_radial_view_group = 0x7f0d015f;

  public static final int material_textinput_timepicker = 0x7f0d0160;

  public static final int material_time_chip = 0x7f0d0161;

  public static final int material_time_input = 0x7f0d0162;

  public static final int material_timepicker = 0x7f0d0163;

  public static final int material_timepicker_dialog = 0x7f0d0164;

  public static final int material_timepicker_textinput_display = 0x7f0d0165;

  /**
   * Opens the md_ block of nine entries, 0x7f0d0166 through 0x7f0d016e. "md" sorts after
   * "material" because 'd' sorts after 'a'.
   */
  public static final int md_dialog_base = 0x7f0d0166;

  public static final int md_dialog_stub_buttons = 0x7f0d0167;

  public static final int md_dialog_stub_message = 0x7f0d0168;

  public static final int md_dialog_stub_recyclerview = 0x7f0d0169;

  public static final int md_dialog_stub_scrollview = 0x7f0d016a;

  public static final int md_dialog_stub_title = 0x7f0d016b;

  public static final int md_listitem = 0x7f0d016c;

  public static final int md_listitem_multichoice = 0x7f0d016d;

  public static final int md_listitem_singlechoice = 0x7f0d016e;

  /**
   * Single entry at 0x16f. It falls between "md" and "mn" because 'e' sorts after 'd' and before
   * 'n'.
   */
  public static final int menu_file_manage_item_edit = 0x7f0d016f;

  /**
   * Opens the mn_ block of four entries, 0x7f0d0170 through 0x7f0d0173.
   */
  public static final int mn_progress_bar_dialog_layout = 0x7f0d0170;

  public static final int mn_progress_dialog_layout = 0x7f0d0171;

  public static final int mn_status_dialog_layout = 0x7f0d0172;

  public static final int mn_toast_layout = 0x7f0d0173;

  /**
   * Opens the mr_ block of 15 entries, 0x7f0d0174 through 0x7f0d0182.
   */
  public static final int mr_cast_dialog = 0x7f0d0174;

  public static final int mr_cast_group_item = 0x7f0d0175;

  public static final int mr_cast_group_volume_item = 0x7f0d0176;

  public static final int mr_cast_header_item = 0x7f0d0177;

  public static final int mr_cast_media_metadata = 0x7f0d0178;

  public static final int mr_cast_route_item = 0x7f0d0179;

  public static final int mr_chooser_dialog = 0x7f0d017a;

  public static final int mr_chooser_list_item = 0x7f0d017b;

  public static final int mr_controller_material_dialog_b = 0x7f0d017c;

  public static final int mr_controller_volume_item = 0x7f0d017d;

  public static final int mr_picker_dialog = 0x7f0d017e;

  public static final int mr_picker_header_item = 0x7f0d017f;

  public static final int mr_picker_route_item = 0x7f0d0180;

  public static final int mr_playback_control = 0x7f0d0181;

  public static final int mr_volume_control = 0x7f0d0182;

  /**
   * Opens the mtrl_ block: 32 entries from 0x7f0d0183 to 0x7f0d01a2, decimal offsets 387 to 418.
   */
  public static final int mtrl_alert_dialog = 0x7f0d0183;

  public static final int mtrl_alert_dialog_actions = 0x7f0d0184;

  public static final int mtrl_alert_dialog_title = 0x7f0d0185;

  public static final int mtrl_alert_select_dialog_item = 0x7f0d0186;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d0187;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d0188;

  public static final int mtrl_auto_complete_simple_item = 0x7f0d0189;

  public static final int mtrl_calendar_day = 0x7f0d018a;

  public static final int mtrl_calendar_day_of_week = 0x7f0d018b;

  public static final int mtrl_calendar_days_of_week = 0x7f0d018c;

  public static final int mtrl_calendar_horizontal = 0x7f0d018d;

  public static final int mtrl_calendar_month = 0x7f0d018e;

  public static final int mtrl_calendar_month_labeled = 0x7f0d018f;

  public static final int mtrl_calendar_month_navigation = 0x7f0d0190;

  public static final int mtrl_calendar_months = 0x7f0d0191;

  public static final int mtrl_calendar_vertical = 0x7f0d0192;

  public static final int mtrl_calendar_year = 0x7f0d0193;

  public static final int mtrl_layout_snackbar = 0x7f0d0194;

  public static final int mtrl_layout_snackbar_include = 0x7f0d0195;

  public static final int mtrl_navigation_rail_item = 0x7f0d0196;

  public static final int mtrl_picker_actions = 0x7f0d0197;

  public static final int mtrl_picker_dialog = 0x7f0d0198;

  public static final int mtrl_picker_fullscreen = 0x7f0d0199;

  public static final int mtrl_picker_header_dialog = 0x7f0d019a;

  public static final int mtrl_picker_header_fullscreen = 0x7f0d019b;

  public static final int mtrl_picker_header_selection_text = 0x7f0d019c;

  public static final int mtrl_picker_header_title_text = 0x7f0d019d;

  public static final int mtrl_picker_header_toggle = 0x7f0d019e;

  public static final int mtrl_picker_text_input_date = 0x7f0d019f;

  public static final int mtrl_picker_text_input_date_range = 0x7f0d01a0;

  public static final int mtrl_search_bar = 0x7f0d01a1;

  public static final int mtrl_search_view = 0x7f0d01a2;

  /**
   * Opens the notification_ block of 15 entries, 0x7f0d01a3 through 0x7f0d01b1.
   */
  public static final int notification_action = 0x7f0d01a3;

  public static final int notification_action_tombstone = 0x7f0d01a4;

  public static final int notification_media_action = 0x7f0d01a5;

  public static final int notification_media_cancel_action = 0x7f0d01a6;

  public static final int notification_template_big_media = 0x7f0d01a7;

  public static final int notification_template_big_media_custom = 0x7f0d01a8;

  public static final int notification_template_big_media_narrow = 0x7f0d01a9;

  public static final int notification_template_big_media_narrow_custom = 0x7f0d01aa;

  public static final int notification_template_custom_big = 0x7f0d01ab;

  public static final int notification_template_icon_group = 0x7f0d01ac;

  public static final int notification_template_lines_media = 0x7f0d01ad;

  public static final int notification_template_media = 0x7f0d01ae;

  public static final int notification_template_media_custom = 0x7f0d01af;

  public static final int notification_template_part_chronometer = 0x7f0d01b0;

  public static final int notification_template_part_time = 0x7f0d01b1;

  /**
   * Two entries, 0x1b2 and 0x1b3, share one prefix. The next two fields, 0x1b4 and 0x1b5, share
   * the pickerview_ prefix; both pairs sort by their first letter, 'e' before 'i'.
   */
  public static final int permissionx_default_dialog_layout = 0x7f0d01b2;

  public static final int permissionx_permission_item = 0x7f0d01b3;

  public static final int pickerview_options = 0x7f0d01b4;

  public static final int pickerview_time = 0x7f0d01b5;

  /**
   * Opens the ps_ block: 22 entries from 0x7f0d01b6 to 0x7f0d01cb, decimal offsets 438 to 459.
   */
  public static final int ps_activity_container = 0x7f0d01b6;

  public static final int ps_album_folder_item = 0x7f0d01b7;

  public static final int ps_alert_dialog = 0x7f0d01b8;

  public static final int ps_bottom_nav_bar = 0x7f0d01b9;

  public static final int ps_common_dialog = 0x7f0d01ba;

  public static final int ps_complete_selected_layout = 0x7f0d01bb;

  public static final int ps_custom_preview_image = 0x7f0d01bc;

  public static final int ps_dialog_camera_selected = 0x7f0d01bd;

  public static final int ps_empty = 0x7f0d01be;

  public static final int ps_fragment_preview = 0x7f0d01bf;

  public static final int ps_fragment_selector = 0x7f0d01c0;

  public static final int ps_item_grid_audio = 0x7f0d01c1;

  public static final int ps_item_grid_camera = 0x7f0d01c2;

  public static final int ps_item_grid_image = 0x7f0d01c3;

  public static final int ps_item_grid_video = 0x7f0d01c4;

  public static final int ps_preview_audio = 0x7f0d01c5;

  public static final int ps_preview_gallery_item = 0x7f0d01c6;

  public static final int ps_preview_image = 0x7f0d01c7;

  public static final int ps_preview_video = 0x7f0d01c8;

  public static final int ps_remind_dialog = 0x7f0d01c9;

  public static final int ps_title_bar = 0x7f0d01ca;

  public static final int ps_window_folder = 0x7f0d01cb;

  /**
   * Opens a block of eight entries, 0x7f0d01cc through 0x7f0d01d3. It follows ps_ because 's'
   * sorts before 'u'. Inside it, the name ending in f9 (0x1d1) comes before its _275 and _337
   * extensions, which themselves sort '2' before '3'.
   */
  public static final int push_expandable_big_image_notification = 0x7f0d01cc;

  public static final int push_expandable_big_text_notification = 0x7f0d01cd;

  public static final int push_pure_pic_notification_f6 = 0x7f0d01ce;

  public static final int push_pure_pic_notification_f7 = 0x7f0d01cf;

  public static final int push_pure_pic_notification_f8 = 0x7f0d01d0;

  public static final int push_pure_pic_notification_f9 = 0x7f0d01d1;

  public static final int push_pure_pic_notification_f9_275 = 0x7f0d01d2;

  public static final int push_pure_pic_notification_f9_337 = 0x7f0d01d3;

  /**
   * Opens the select_dialog_ block of three entries, 0x7f0d01d4 through 0x7f0d01d6.
   */
  public static final int select_dialog_item_material = 0x7f0d01d4;

  public static final int select_dialog_multichoice_material = 0x7f0d01d5;

  public static final int select_dialog_singlechoice_material = 0x7f0d01d6;

  /**
   * Two entries, 0x1d7 and 0x1d8, share a prefix: footer before header because 'f' sorts before
   * 'h'. The next field, 0x1d9, stands alone.
   */
  public static final int srl_classics_footer = 0x7f0d01d7;

  public static final int srl_classics_header = 0x7f0d01d8;

  public static final int support_simple_spinner_dropdown_item = 0x7f0d01d9;

  /**
   * Opens a block of ten entries sharing one prefix, 0x7f0d01da through 0x7f0d01e3.
   */
  public static final int umeng_dl_layout = 0x7f0d01da;

  public static final int umeng_dl_ntf_layout = 0x7f0d01db;

  public static final int umeng_dl_simple_layout = 0x7f0d01dc;

  public static final int umeng_dl_web_layout = 0x7f0d01dd;

  public static final int umeng_fi_layout = 0x7f0d01de;

  public static final int umeng_interstitial_btm_layout = 0x7f0d01df;

  public static final int umeng_interstitial_layout = 0x7f0d01e0;

  public static final int umeng_ntf_layout = 0x7f0d01e1;

  public static final int umeng_splash_layout = 0x7f0d01e2;

  public static final int umeng_web_layout = 0x7f0d01e3;

  /**
   * Two entries, 0x1e4 and 0x1e5, share one prefix, ordered banner before shade.
   */
  public static final int upush_notification_banner_layout = 0x7f0d01e4;

  public static final int upush_notification_shade_layout = 0x7f0d01e5;

  /**
   * Opens the video_ block of eight entries, 0x7f0d01e6 through 0x7f0d01ed. "video" comes before
   * "view" at 0x1ee because 'd' sorts before 'e'.
   */
  public static final int video_brightness = 0x7f0d01e6;

  public static final int video_layout_ad = 0x7f0d01e7;

  public static final int video_layout_custom = 0x7f0d01e8;

  public static final int video_layout_normal = 0x7f0d01e9;

  public static final int video_layout_sample_ad = 0x7f0d01ea;

  public static final int video_layout_standard = 0x7f0d01eb;

  public static final int video_progress_dialog = 0x7f0d01ec;

  public static final int video_volume_dialog = 0x7f0d01ed;

  public static final int view_wheel_date_picker = 0x7f0d01ee;

  /**
   * Opens the last block of three entries, 0x7f0d01ef through 0x7f0d01f1. Decimal 497 is the final
   * offset, which gives the 498-field total.
   */
  public static final int widget_pns_action_bar = 0x7f0d01ef;

  public static final int widget_pns_optional_viewgroup = 0x7f0d01f0;

  /**
   * Largest value in the class, 0x7f0d01f1. It is far below Integer.MAX_VALUE (0x7fffffff), and
   * the top byte 0x7f keeps the sign bit clear, so every value here is a positive int.
   */
  public static final int widget_pns_protocol = 0x7f0d01f1;

  /**
   * The only constructor, and it is private, so no instance of this class can be created from
   * outside. Nothing inside creates one either, leaving the static fields as the whole use of the
   * class.
   */
  private R$layout() {}
}
