/*
 * Declares 1842 int constants that act as fixed numeric keys for named ids; the class holds no
 * other state and has no methods. Values start at 0x7f0a0000, each field is exactly one above the
 * field before it, and the last is 0x7f0a0731, so no two names share a value. Fields appear, and
 * are numbered, in ASCII order of their names, which puts a name containing an uppercase letter
 * ahead of the same spelling in lowercase. Every field is a compile-time constant, so code that
 * refers to one has the number copied in when that code is compiled.
 */
package com.pelreza.escort;

/**
 * Because the class is final and its only constructor is private, it can neither be subclassed nor
 * instantiated from outside, so it serves only as a namespace for static reads. Every field is a
 * static final int with a literal initializer, so each value can be used as a case label in a
 * switch statement. For the same reason, a changed number reaches callers only when those callers
 * are compiled again.
 */
public final class R$id {
  /**
   * As the first entry, this field has 0x0000 in its low 16 bits, so every later value reads as
   * 0x7f0a0000 plus that name's position in the sorted order. All-uppercase names come first
   * because 'A' to 'Z' (0x41 to 0x5A) sort below '_' (0x5F) and below 'a' to 'z' (0x61 to 0x7A).
   */
  public static final int ACTIVITY_LIST = 0x7f0a0000;

  /**
   * The top byte of every value here is 0x7f, so the sign bit is clear. Every constant is
   * therefore a positive int far above zero, and none equals 0 or any negative number.
   */
  public static final int ALT = 0x7f0a0001;

  public static final int BLOCK = 0x7f0a0002;

  public static final int BOTH = 0x7f0a0003;

  /**
   * BOTTOM is 0x7f0a0004, while lowercase bottom further down is 0x7f0a00bd, 185 entries later.
   * Java names are case-sensitive, so the two are separate keys that never match each other.
   */
  public static final int BOTTOM = 0x7f0a0004;

  /**
   * BOTTOM_END follows BOTTOM because a name that is a prefix of another sorts first. It precedes
   * BOTTOM_START because 'E' is below 'S'. TOP, TOP_END and TOP_START further down follow the same
   * pattern at 0x22, 0x23 and 0x24.
   */
  public static final int BOTTOM_END = 0x7f0a0005;

  public static final int BOTTOM_START = 0x7f0a0006;

  public static final int COMMENT_LIST = 0x7f0a0007;

  public static final int COMMUNITY_MSG_CENTER = 0x7f0a0008;

  public static final int CTRL = 0x7f0a0009;

  public static final int FANS_LIST = 0x7f0a000a;

  public static final int FOLLOW_LIST = 0x7f0a000b;

  public static final int FUNCTION = 0x7f0a000c;

  /**
   * FixedBehind comes after FUNCTION rather than before it because the second characters decide:
   * 'i' (0x69) is above 'U' (0x55). Mixed-case names therefore follow every all-caps name that
   * shares their first letter. FixedFront then follows FixedBehind because 'B' is below 'F'.
   */
  public static final int FixedBehind = 0x7f0a000d;

  public static final int FixedFront = 0x7f0a000e;

  public static final int HOMEPAGE = 0x7f0a000f;

  public static final int HOMEPAGE_NORMAL_LIST = 0x7f0a0010;

  public static final int HOMEPAGE_OFFICIAL_LIST = 0x7f0a0011;

  public static final int LEFT = 0x7f0a0012;

  public static final int META = 0x7f0a0013;

  /**
   * MatchLayout sits between META and NONE by the same byte comparison. Its 'a' (0x61) is above
   * the 'E' (0x45) of META, so it comes after META, and 'M' is below 'N', so it comes before NONE.
   */
  public static final int MatchLayout = 0x7f0a0014;

  /**
   * NONE (0x7f0a0015) and lowercase none (0x7f0a0425) are separate fields with different values.
   * Passing one where the other was meant gives a different number and so a different lookup key.
   */
  public static final int NONE = 0x7f0a0015;

  /**
   * NORMAL is 0x7f0a0016 and lowercase normal is 0x7f0a0426; like NONE and none, they differ only
   * in case but are 1040 entries apart.
   */
  public static final int NORMAL = 0x7f0a0016;

  public static final int NO_DEBUG = 0x7f0a0017;

  public static final int POSTS_DETAIL = 0x7f0a0018;

  public static final int POSTS_LIST = 0x7f0a0019;

  /**
   * RIGHT (0x7f0a001a) and right (0x7f0a04b8) differ in value, as do LEFT (0x7f0a0012) and left
   * (0x7f0a0315). Each case variant is its own key.
   */
  public static final int RIGHT = 0x7f0a001a;

  public static final int SELECT = 0x7f0a001b;

  public static final int SHIFT = 0x7f0a001c;

  public static final int SHOW_ALL = 0x7f0a001d;

  public static final int SHOW_PATH = 0x7f0a001e;

  public static final int SHOW_PROGRESS = 0x7f0a001f;

  public static final int SYM = 0x7f0a0020;

  /**
   * Scale follows SYM because 'c' (0x63) is above 'Y' (0x59). Lowercase scale further down is a
   * different constant, 0x7f0a04ec.
   */
  public static final int Scale = 0x7f0a0021;

  public static final int TOP = 0x7f0a0022;

  public static final int TOP_END = 0x7f0a0023;

  public static final int TOP_START = 0x7f0a0024;

  public static final int TRIANGLE = 0x7f0a0025;

  /**
   * Translate, at offset 0x26 (38), is the last name that starts with a capital letter. The next
   * field, accelerate, is at offset 0x27 (39), so exactly 39 names here begin with an uppercase
   * letter.
   */
  public static final int Translate = 0x7f0a0026;

  public static final int accelerate = 0x7f0a0027;

  /**
   * accessibility_action_clickable_span comes before the custom_action series because, at the
   * first character after "accessibility_", 'a' sorts below 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0028;

  /**
   * Numeric suffixes are compared character by character, not as numbers. After _0 (0x29) and _1
   * (0x2a) come _10 to _19 (0x2b to 0x34), and only then _2. The value for suffix n therefore
   * cannot be found by adding n to the value for _0.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0029;

  public static final int accessibility_custom_action_1 = 0x7f0a002a;

  public static final int accessibility_custom_action_10 = 0x7f0a002b;

  public static final int accessibility_custom_action_11 = 0x7f0a002c;

  public static final int accessibility_custom_action_12 = 0x7f0a002d;

  public static final int accessibility_custom_action_13 = 0x7f0a002e;

  public static final int accessibility_custom_action_14 = 0x7f0a002f;

  public static final int accessibility_custom_action_15 = 0x7f0a0030;

  public static final int accessibility_custom_action_16 = 0x7f0a0031;

  public static final int accessibility_custom_action_17 = 0x7f0a0032;

  public static final int accessibility_custom_action_18 = 0x7f0a0033;

  public static final int accessibility_custom_action_19 = 0x7f0a0034;

  /**
   * Worked through, _2 is 0x7f0a0035: twelve above _0 at 0x7f0a0029, because _1 and the ten names
   * _10 to _19 sort between them. In the same way _3 lands at 0x40 after _20 to _29. Once _30 and
   * _31 are placed, _4 to _9 run without a break from 0x43 to 0x48.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0035;

  public static final int accessibility_custom_action_20 = 0x7f0a0036;

  public static final int accessibility_custom_action_21 = 0x7f0a0037;

  public static final int accessibility_custom_action_22 = 0x7f0a0038;

  public static final int accessibility_custom_action_23 = 0x7f0a0039;

  public static final int accessibility_custom_action_24 = 0x7f0a003a;

  public static final int accessibility_custom_action_25 = 0x7f0a003b;

  public static final int accessibility_custom_action_26 = 0x7f0a003c;

  public static final int accessibility_custom_action_27 = 0x7f0a003d;

  public static final int accessibility_custom_action_28 = 0x7f0a003e;

  public static final int accessibility_custom_action_29 = 0x7f0a003f;

  public static final int accessibility_custom_action_3 = 0x7f0a0040;

  public static final int accessibility_custom_action_30 = 0x7f0a0041;

  public static final int accessibility_custom_action_31 = 0x7f0a0042;

  public static final int accessibility_custom_action_4 = 0x7f0a0043;

  public static final int accessibility_custom_action_5 = 0x7f0a0044;

  public static final int accessibility_custom_action_6 = 0x7f0a0045;

  public static final int accessibility_custom_action_7 = 0x7f0a0046;

  public static final int accessibility_custom_action_8 = 0x7f0a0047;

  public static final int accessibility_custom_action_9 = 0x7f0a0048;

  /**
   * action0 comes before actionDown because '0' (0x30) is below 'D' (0x44). Every action_ name
   * follows actionUp because '_' (0x5F) is above every uppercase letter.
   */
  public static final int action0 = 0x7f0a0049;

  public static final int actionDown = 0x7f0a004a;

  public static final int actionDownUp = 0x7f0a004b;

  public static final int actionUp = 0x7f0a004c;

  /**
   * Names of the form action_X_to_Y have no numeric link to the fields named X or Y. This one is
   * 0x7f0a004d, while amapMapHomeFragment is 0x7f0a0089 and amapRoadSearchFragment is 0x7f0a008a.
   * Any pairing between them must be made by whatever consumes these numbers, not by arithmetic on
   * them.
   */
  public static final int action_amapMapHomeFragment_to_amapRoadSearchFragment = 0x7f0a004d;

  public static final int action_bar = 0x7f0a004e;

  public static final int action_bar_activity_content = 0x7f0a004f;

  public static final int action_bar_container = 0x7f0a0050;

  public static final int action_bar_root = 0x7f0a0051;

  public static final int action_bar_spinner = 0x7f0a0052;

  public static final int action_bar_subtitle = 0x7f0a0053;

  public static final int action_bar_title = 0x7f0a0054;

  /**
   * This name falls between action_bar_title and action_container. After "action_", 'b' sorts
   * below 'c', and comparing "confirm" with "container", the fourth character 'f' (0x66) is below
   * 't' (0x74).
   */
  public static final int action_confirmOrderFragment_to_orderResultFragment = 0x7f0a0055;

  public static final int action_container = 0x7f0a0056;

  public static final int action_context_bar = 0x7f0a0057;

  public static final int action_divider = 0x7f0a0058;

  public static final int action_frag_route_to_keyLoginFragment = 0x7f0a0059;

  public static final int action_frag_route_to_pwdUpdateFragment = 0x7f0a005a;

  public static final int action_homeMapFragment_to_roadGuideFragment = 0x7f0a005b;

  public static final int action_homeMapFragment_to_roadSearchFragment = 0x7f0a005c;

  public static final int action_image = 0x7f0a005d;

  public static final int action_keyLoginFragment_to_smsLoginFragment = 0x7f0a005e;

  public static final int action_menu_divider = 0x7f0a005f;

  public static final int action_menu_presenter = 0x7f0a0060;

  public static final int action_mode_bar = 0x7f0a0061;

  public static final int action_mode_bar_stub = 0x7f0a0062;

  public static final int action_mode_close_button = 0x7f0a0063;

  public static final int action_orderResultFragment_to_orderListFragment = 0x7f0a0064;

  public static final int action_productDetailFragment_to_confirmOrderFragment = 0x7f0a0065;

  public static final int action_productDetailFragment_to_orderListFragment = 0x7f0a0066;

  public static final int action_pwdLoginFragment_to_pwdForgotFragment = 0x7f0a0067;

  /**
   * The reverse-direction name action_smsLoginFragment_to_pwdLoginFragment is 0x7f0a006d, while
   * this one is 0x7f0a0068. The direction written in the name selects a different constant, so the
   * two cannot be swapped.
   */
  public static final int action_pwdLoginFragment_to_smsLoginFragment = 0x7f0a0068;

  public static final int action_pwdResetFragment_to_smsLoginFragment = 0x7f0a0069;

  public static final int action_pwdUpdateFragment_to_pwdResetFragment = 0x7f0a006a;

  public static final int action_pwdUpdateFragment_to_smsLoginFragment = 0x7f0a006b;

  public static final int action_settingFragment_to_feedbackFragment = 0x7f0a006c;

  public static final int action_smsLoginFragment_to_pwdLoginFragment = 0x7f0a006d;

  public static final int action_text = 0x7f0a006e;

  public static final int action_userCenterFragment_to_creditHistoryFragment = 0x7f0a006f;

  public static final int action_userCenterFragment_to_notificationFragment = 0x7f0a0070;

  public static final int action_userCenterFragment_to_settingFragment = 0x7f0a0071;

  public static final int action_userCenterFragment_to_userInfoFragment = 0x7f0a0072;

  public static final int actions = 0x7f0a0073;

  public static final int activity_chooser_view_content = 0x7f0a0074;

  public static final int ad_background_image_view = 0x7f0a0075;

  public static final int ad_container = 0x7f0a0076;

  public static final int ad_full_id = 0x7f0a0077;

  public static final int ad_image_view = 0x7f0a0078;

  public static final int ad_in_progress_label = 0x7f0a0079;

  public static final int ad_label = 0x7f0a007a;

  public static final int ad_skip_button = 0x7f0a007b;

  public static final int ad_skip_text = 0x7f0a007c;

  public static final int ad_small_id = 0x7f0a007d;

  public static final int ad_time = 0x7f0a007e;

  public static final int add = 0x7f0a007f;

  public static final int adjust_height = 0x7f0a0080;

  public static final int adjust_width = 0x7f0a0081;

  public static final int alertTitle = 0x7f0a0082;

  public static final int align = 0x7f0a0083;

  public static final int aligned = 0x7f0a0084;

  public static final int all = 0x7f0a0085;

  public static final int allStates = 0x7f0a0086;

  public static final int all_read = 0x7f0a0087;

  public static final int always = 0x7f0a0088;

  public static final int amapMapHomeFragment = 0x7f0a0089;

  public static final int amapRoadSearchFragment = 0x7f0a008a;

  public static final int androidx_window_activity_scope = 0x7f0a008b;

  public static final int animateToEnd = 0x7f0a008c;

  public static final int animateToStart = 0x7f0a008d;

  public static final int antiClockwise = 0x7f0a008e;

  public static final int anticipate = 0x7f0a008f;

  public static final int app_video_brightness = 0x7f0a0090;

  public static final int app_video_brightness_box = 0x7f0a0091;

  public static final int app_video_brightness_icon = 0x7f0a0092;

  public static final int appbar_layout = 0x7f0a0093;

  public static final int arc = 0x7f0a0094;

  public static final int arrow = 0x7f0a0095;

  public static final int asConfigured = 0x7f0a0096;

  public static final int async = 0x7f0a0097;

  public static final int audio_list_view = 0x7f0a0098;

  public static final int author_view = 0x7f0a0099;

  public static final int authsdk_back_btn = 0x7f0a009a;

  public static final int authsdk_checkbox_view = 0x7f0a009b;

  public static final int authsdk_iv_loading = 0x7f0a009c;

  public static final int authsdk_lly_loading = 0x7f0a009d;

  public static final int authsdk_login_view = 0x7f0a009e;

  public static final int authsdk_logorl_view = 0x7f0a009f;

  public static final int authsdk_nologobg_view = 0x7f0a00a0;

  public static final int authsdk_number_view = 0x7f0a00a1;

  public static final int authsdk_progressBar = 0x7f0a00a2;

  public static final int authsdk_protocol_view = 0x7f0a00a3;

  public static final int authsdk_switch_view = 0x7f0a00a4;

  public static final int authsdk_title_rl = 0x7f0a00a5;

  public static final int authsdk_title_tv = 0x7f0a00a6;

  public static final int authsdk_title_view = 0x7f0a00a7;

  public static final int authsdk_webview = 0x7f0a00a8;

  public static final int auto = 0x7f0a00a9;

  public static final int autoComplete = 0x7f0a00aa;

  public static final int autoCompleteToEnd = 0x7f0a00ab;

  public static final int autoCompleteToStart = 0x7f0a00ac;

  public static final int automatic = 0x7f0a00ad;

  public static final int back = 0x7f0a00ae;

  public static final int back_tiny = 0x7f0a00af;

  public static final int background_image_view = 0x7f0a00b0;

  public static final int background_place_holder_image_view = 0x7f0a00b1;

  public static final int banner = 0x7f0a00b2;

  public static final int banner_data_key = 0x7f0a00b3;

  public static final int banner_pos_key = 0x7f0a00b4;

  public static final int barrier = 0x7f0a00b5;

  public static final int baseline = 0x7f0a00b6;

  public static final int beginOnFirstDraw = 0x7f0a00b7;

  public static final int beginning = 0x7f0a00b8;

  public static final int bestChoice = 0x7f0a00b9;

  public static final int bg = 0x7f0a00ba;

  public static final int blocking = 0x7f0a00bb;

  public static final int blurred_background_image_view = 0x7f0a00bc;

  /**
   * Lowercase bottom is 0x7f0a00bd, which has no relation to BOTTOM at 0x7f0a0004. A caller that
   * normalises case before choosing a constant would end up on the wrong one.
   */
  public static final int bottom = 0x7f0a00bd;

  public static final int bottom_control_view = 0x7f0a00be;

  public static final int bottom_line = 0x7f0a00bf;

  public static final int bottom_nar_bar = 0x7f0a00c0;

  public static final int bottom_nav_view = 0x7f0a00c1;

  public static final int bottom_progressbar = 0x7f0a00c2;

  public static final int bounce = 0x7f0a00c3;

  public static final int bounceBoth = 0x7f0a00c4;

  public static final int bounceEnd = 0x7f0a00c5;

  public static final int bounceStart = 0x7f0a00c6;

  /**
   * btnCancel, btnCheck, btnOk and btnSubmit sort before every btn_ name because uppercase letters
   * are below '_'. As a result, btnCancel (0x7f0a00c7) and btn_cancel (0x7f0a00d5) are separate
   * values fourteen entries apart.
   */
  public static final int btnCancel = 0x7f0a00c7;

  public static final int btnCheck = 0x7f0a00c8;

  public static final int btnOk = 0x7f0a00c9;

  public static final int btnSubmit = 0x7f0a00ca;

  public static final int btn_add_nearby = 0x7f0a00cb;

  public static final int btn_agree = 0x7f0a00cc;

  public static final int btn_amap = 0x7f0a00cd;

  public static final int btn_back = 0x7f0a00ce;

  public static final int btn_back_to_mall = 0x7f0a00cf;

  public static final int btn_background = 0x7f0a00d0;

  public static final int btn_background_gps_request = 0x7f0a00d1;

  public static final int btn_baidu = 0x7f0a00d2;

  public static final int btn_bind = 0x7f0a00d3;

  public static final int btn_camera_request = 0x7f0a00d4;

  public static final int btn_cancel = 0x7f0a00d5;

  public static final int btn_change = 0x7f0a00d6;

  public static final int btn_charged_start = 0x7f0a00d7;

  public static final int btn_check_all = 0x7f0a00d8;

  public static final int btn_clear = 0x7f0a00d9;

  public static final int btn_clear_history = 0x7f0a00da;

  public static final int btn_close = 0x7f0a00db;

  public static final int btn_close_gps_tips = 0x7f0a00dc;

  public static final int btn_close_screen = 0x7f0a00dd;

  public static final int btn_collect = 0x7f0a00de;

  public static final int btn_collect_posts = 0x7f0a00df;

  public static final int btn_commit = 0x7f0a00e0;

  public static final int btn_config_bit_rate_factor = 0x7f0a00e1;

  public static final int btn_confirm = 0x7f0a00e2;

  public static final int btn_connect_server = 0x7f0a00e3;

  public static final int btn_copy_order_no = 0x7f0a00e4;

  public static final int btn_credit = 0x7f0a00e5;

  public static final int btn_credit_history = 0x7f0a00e6;

  public static final int btn_debug = 0x7f0a00e7;

  public static final int btn_delete = 0x7f0a00e8;

  public static final int btn_delete_posts = 0x7f0a00e9;

  public static final int btn_device_album = 0x7f0a00ea;

  public static final int btn_disagree = 0x7f0a00eb;

  public static final int btn_earn_coins = 0x7f0a00ec;

  public static final int btn_earn_hcoins = 0x7f0a00ed;

  public static final int btn_edit_info = 0x7f0a00ee;

  public static final int btn_electronic_eye = 0x7f0a00ef;

  public static final int btn_enable_video_stability = 0x7f0a00f0;

  public static final int btn_enable_wide_camera = 0x7f0a00f1;

  public static final int btn_enter_app = 0x7f0a00f2;

  public static final int btn_exchange = 0x7f0a00f3;

  public static final int btn_exchange_road = 0x7f0a00f4;

  public static final int btn_exit = 0x7f0a00f5;

  public static final int btn_feedback = 0x7f0a00f6;

  public static final int btn_file_manage = 0x7f0a00f7;

  public static final int btn_file_manager = 0x7f0a00f8;

  public static final int btn_float_window_request = 0x7f0a00f9;

  public static final int btn_follow = 0x7f0a00fa;

  public static final int btn_foreground = 0x7f0a00fb;

  public static final int btn_go_gps_setting = 0x7f0a00fc;

  public static final int btn_gps_request = 0x7f0a00fd;

  public static final int btn_hcoins_guide = 0x7f0a00fe;

  public static final int btn_ignore = 0x7f0a00ff;

  /**
   * At this field the counter steps from 0x00ff, held by btn_ignore just above, to 0x0100. From
   * here on the second-lowest byte is no longer 0x00, so comparing only the lowest byte of two ids
   * would make this value look the same as ACTIVITY_LIST at 0x7f0a0000.
   */
  public static final int btn_ignore_battery_optimize_request = 0x7f0a0100;

  public static final int btn_img_in_app = 0x7f0a0101;

  public static final int btn_invitation = 0x7f0a0102;

  public static final int btn_laboratory = 0x7f0a0103;

  public static final int btn_local_save = 0x7f0a0104;

  public static final int btn_locate = 0x7f0a0105;

  public static final int btn_lock = 0x7f0a0106;

  public static final int btn_lock_video = 0x7f0a0107;

  public static final int btn_login = 0x7f0a0108;

  public static final int btn_logout = 0x7f0a0109;

  public static final int btn_manual = 0x7f0a010a;

  public static final int btn_map_zoom_in = 0x7f0a010b;

  public static final int btn_map_zoom_out = 0x7f0a010c;

  public static final int btn_maximize = 0x7f0a010d;

  public static final int btn_mic_request = 0x7f0a010e;

  public static final int btn_minimize = 0x7f0a010f;

  public static final int btn_my_location = 0x7f0a0110;

  public static final int btn_my_order = 0x7f0a0111;

  public static final int btn_navi_entrance = 0x7f0a0112;

  public static final int btn_negative = 0x7f0a0113;

  public static final int btn_new_post = 0x7f0a0114;

  public static final int btn_open = 0x7f0a0115;

  public static final int btn_order = 0x7f0a0116;

  public static final int btn_other_save = 0x7f0a0117;

  public static final int btn_pay = 0x7f0a0118;

  public static final int btn_positive = 0x7f0a0119;

  public static final int btn_posts = 0x7f0a011a;

  public static final int btn_ps_cancel = 0x7f0a011b;

  public static final int btn_ps_confirm = 0x7f0a011c;

  public static final int btn_query_ems = 0x7f0a011d;

  public static final int btn_read_order = 0x7f0a011e;

  public static final int btn_record = 0x7f0a011f;

  public static final int btn_record_setting = 0x7f0a0120;

  public static final int btn_refuse = 0x7f0a0121;

  public static final int btn_request_permission = 0x7f0a0122;

  public static final int btn_reset_pwd = 0x7f0a0123;

  public static final int btn_retry = 0x7f0a0124;

  public static final int btn_return_home = 0x7f0a0125;

  public static final int btn_return_list = 0x7f0a0126;

  public static final int btn_return_mall = 0x7f0a0127;

  public static final int btn_send_comment = 0x7f0a0128;

  public static final int btn_setting = 0x7f0a0129;

  public static final int btn_special_roads = 0x7f0a012a;

  public static final int btn_start_navi = 0x7f0a012b;

  public static final int btn_storage_request = 0x7f0a012c;

  public static final int btn_submit = 0x7f0a012d;

  public static final int btn_submit_order = 0x7f0a012e;

  public static final int btn_switch = 0x7f0a012f;

  public static final int btn_switch_camera = 0x7f0a0130;

  public static final int btn_take_photo = 0x7f0a0131;

  public static final int btn_tencent = 0x7f0a0132;

  public static final int btn_traffic_live = 0x7f0a0133;

  public static final int btn_trip_history = 0x7f0a0134;

  public static final int btn_upgrade = 0x7f0a0135;

  public static final int btn_use_tips = 0x7f0a0136;

  public static final int btn_video_play = 0x7f0a0137;

  public static final int btn_view_order = 0x7f0a0138;

  public static final int btn_wechat = 0x7f0a0139;

  public static final int btn_wechat_timeline = 0x7f0a013a;

  public static final int btn_wide_camera = 0x7f0a013b;

  public static final int button = 0x7f0a013c;

  public static final int buttonPanel = 0x7f0a013d;

  /**
   * button_0 to button_3 are consecutive (0x13e to 0x141) because no other name sorts between
   * them. Within this set, button_0 plus k equals button_k for k from 0 to 3, but only because of
   * that adjacency in the ordering.
   */
  public static final int button_0 = 0x7f0a013e;

  public static final int button_1 = 0x7f0a013f;

  public static final int button_2 = 0x7f0a0140;

  public static final int button_3 = 0x7f0a0141;

  public static final int button_play_pause_toggle = 0x7f0a0142;

  public static final int cache_measures = 0x7f0a0143;

  public static final int callMeasure = 0x7f0a0144;

  public static final int cancel_action = 0x7f0a0145;

  public static final int cancel_button = 0x7f0a0146;

  public static final int carryVelocity = 0x7f0a0147;

  public static final int cast_button_type_closed_caption = 0x7f0a0148;

  public static final int cast_button_type_custom = 0x7f0a0149;

  public static final int cast_button_type_empty = 0x7f0a014a;

  public static final int cast_button_type_forward_30_seconds = 0x7f0a014b;

  public static final int cast_button_type_mute_toggle = 0x7f0a014c;

  public static final int cast_button_type_play_pause_toggle = 0x7f0a014d;

  public static final int cast_button_type_rewind_30_seconds = 0x7f0a014e;

  public static final int cast_button_type_skip_next = 0x7f0a014f;

  public static final int cast_button_type_skip_previous = 0x7f0a0150;

  public static final int cast_device_chooser_learn_more = 0x7f0a0151;

  public static final int cast_device_chooser_list = 0x7f0a0152;

  public static final int cast_device_chooser_progress_bar = 0x7f0a0153;

  public static final int cast_device_chooser_search_status = 0x7f0a0154;

  public static final int cast_device_chooser_searching = 0x7f0a0155;

  public static final int cast_device_chooser_title = 0x7f0a0156;

  public static final int cast_device_chooser_wifi_warning = 0x7f0a0157;

  public static final int cast_device_chooser_wifi_warning_description = 0x7f0a0158;

  public static final int cast_device_chooser_zero_devices = 0x7f0a0159;

  public static final int cast_device_chooser_zero_devices_status = 0x7f0a015a;

  public static final int cast_featurehighlight_help_text_body_view = 0x7f0a015b;

  public static final int cast_featurehighlight_help_text_header_view = 0x7f0a015c;

  public static final int cast_featurehighlight_view = 0x7f0a015d;

  public static final int cast_notification_id = 0x7f0a015e;

  public static final int cast_seek_bar = 0x7f0a015f;

  public static final int cb_checked = 0x7f0a0160;

  public static final int cb_edit = 0x7f0a0161;

  public static final int cb_get_loc = 0x7f0a0162;

  public static final int cb_original = 0x7f0a0163;

  public static final int cb_privacy_agreement = 0x7f0a0164;

  public static final int cb_select = 0x7f0a0165;

  public static final int cb_select_all = 0x7f0a0166;

  public static final int cb_storage = 0x7f0a0167;

  /**
   * center, centerCrop and centerInside come before center_horizontal and center_vertical. The
   * bare prefix sorts first, and uppercase 'C' and 'I' are below '_'.
   */
  public static final int center = 0x7f0a0168;

  public static final int centerCrop = 0x7f0a0169;

  public static final int centerInside = 0x7f0a016a;

  public static final int center_horizontal = 0x7f0a016b;

  public static final int center_vertical = 0x7f0a016c;

  public static final int cfv_common_functions = 0x7f0a016d;

  public static final int chain = 0x7f0a016e;

  public static final int chain2 = 0x7f0a016f;

  public static final int chains = 0x7f0a0170;

  public static final int check_status_container = 0x7f0a0171;

  public static final int checkbox = 0x7f0a0172;

  public static final int checked = 0x7f0a0173;

  public static final int chronometer = 0x7f0a0174;

  public static final int circle_center = 0x7f0a0175;

  public static final int circularProgressBar = 0x7f0a0176;

  /**
   * The civ_ names are ordered by spelling, not by ordinal meaning. civ_fifth is 0x7f0a0177,
   * civ_first 0x178, civ_forth 0x179, civ_second 0x17a, civ_seventh 0x17b, civ_six 0x17c and
   * civ_third 0x17d. Position within the group therefore does not follow first to seventh.
   */
  public static final int civ_fifth = 0x7f0a0177;

  public static final int civ_first = 0x7f0a0178;

  public static final int civ_forth = 0x7f0a0179;

  public static final int civ_second = 0x7f0a017a;

  public static final int civ_seventh = 0x7f0a017b;

  public static final int civ_six = 0x7f0a017c;

  public static final int civ_third = 0x7f0a017d;

  public static final int cl_background_location = 0x7f0a017e;

  public static final int cl_battery_limit_container = 0x7f0a017f;

  public static final int cl_bottom = 0x7f0a0180;

  public static final int cl_bottom_bar = 0x7f0a0181;

  public static final int cl_check_in_days = 0x7f0a0182;

  public static final int cl_container = 0x7f0a0183;

  public static final int cl_control = 0x7f0a0184;

  public static final int cl_credit = 0x7f0a0185;

  public static final int cl_fun_entrance = 0x7f0a0186;

  public static final int cl_ignore_battery_optimize_container = 0x7f0a0187;

  public static final int cl_info = 0x7f0a0188;

  public static final int cl_input = 0x7f0a0189;

  public static final int cl_left = 0x7f0a018a;

  public static final int cl_main = 0x7f0a018b;

  public static final int cl_middle = 0x7f0a018c;

  public static final int cl_minimized = 0x7f0a018d;

  public static final int cl_product_info = 0x7f0a018e;

  public static final int cl_receiver_info = 0x7f0a018f;

  public static final int cl_right = 0x7f0a0190;

  public static final int cl_root = 0x7f0a0191;

  public static final int cl_submit = 0x7f0a0192;

  public static final int cl_title = 0x7f0a0193;

  public static final int cl_top = 0x7f0a0194;

  public static final int cl_user_info = 0x7f0a0195;

  public static final int clear_text = 0x7f0a0196;

  public static final int clip_horizontal = 0x7f0a0197;

  public static final int clip_vertical = 0x7f0a0198;

  public static final int clockwise = 0x7f0a0199;

  public static final int closest = 0x7f0a019a;

  public static final int collapseActionView = 0x7f0a019b;

  public static final int collapsing_toolbar_layout = 0x7f0a019c;

  public static final int comment_view = 0x7f0a019d;

  public static final int complete = 0x7f0a019e;

  public static final int compress = 0x7f0a019f;

  public static final int confirmOrderFragment = 0x7f0a01a0;

  public static final int confirm_button = 0x7f0a01a1;

  public static final int constraint = 0x7f0a01a2;

  public static final int container = 0x7f0a01a3;

  public static final int container_all = 0x7f0a01a4;

  public static final int container_amap_navi = 0x7f0a01a5;

  public static final int container_bd_navi = 0x7f0a01a6;

  public static final int container_current = 0x7f0a01a7;

  public static final int container_functions = 0x7f0a01a8;

  public static final int container_speed = 0x7f0a01a9;

  public static final int content = 0x7f0a01aa;

  public static final int contentPanel = 0x7f0a01ab;

  public static final int content_container = 0x7f0a01ac;

  public static final int contiguous = 0x7f0a01ad;

  public static final int continuousVelocity = 0x7f0a01ae;

  public static final int controllers = 0x7f0a01af;

  public static final int convenient_menu = 0x7f0a01b0;

  public static final int coordinator = 0x7f0a01b1;

  public static final int cos = 0x7f0a01b2;

  public static final int counterclockwise = 0x7f0a01b3;

  public static final int cradle = 0x7f0a01b4;

  public static final int creditHistoryFragment = 0x7f0a01b5;

  public static final int credit_rule = 0x7f0a01b6;

  public static final int ctv_title = 0x7f0a01b7;

  public static final int current = 0x7f0a01b8;

  public static final int currentState = 0x7f0a01b9;

  public static final int custom = 0x7f0a01ba;

  public static final int customPanel = 0x7f0a01bb;

  public static final int cut = 0x7f0a01bc;

  public static final int cv_bottom = 0x7f0a01bd;

  public static final int cv_bottom_bar = 0x7f0a01be;

  public static final int cv_img = 0x7f0a01bf;

  public static final int dark = 0x7f0a01c0;

  public static final int date_picker_actions = 0x7f0a01c1;

  public static final int day = 0x7f0a01c2;

  public static final int debug = 0x7f0a01c3;

  public static final int decelerate = 0x7f0a01c4;

  public static final int decelerateAndComplete = 0x7f0a01c5;

  public static final int decor_content_parent = 0x7f0a01c6;

  public static final int default_activity_button = 0x7f0a01c7;

  public static final int deltaRelative = 0x7f0a01c8;

  public static final int dependency_ordering = 0x7f0a01c9;

  public static final int desc_background_location = 0x7f0a01ca;

  public static final int desc_battery_opt = 0x7f0a01cb;

  public static final int desc_power_limit = 0x7f0a01cc;

  public static final int design_bottom_sheet = 0x7f0a01cd;

  public static final int design_menu_item_action_area = 0x7f0a01ce;

  public static final int design_menu_item_action_area_stub = 0x7f0a01cf;

  public static final int design_menu_item_text = 0x7f0a01d0;

  public static final int design_navigation_view = 0x7f0a01d1;

  public static final int dialog_button = 0x7f0a01d2;

  public static final int dialog_view_bg = 0x7f0a01d3;

  public static final int dialog_view_bg_toast = 0x7f0a01d4;

  public static final int dialog_window_background = 0x7f0a01d5;

  public static final int dimensions = 0x7f0a01d6;

  public static final int direct = 0x7f0a01d7;

  public static final int disableHome = 0x7f0a01d8;

  public static final int disableIntraAutoTransition = 0x7f0a01d9;

  public static final int disablePostScroll = 0x7f0a01da;

  public static final int disableScroll = 0x7f0a01db;

  public static final int disabled = 0x7f0a01dc;

  public static final int disjoint = 0x7f0a01dd;

  public static final int divide = 0x7f0a01de;

  public static final int divider = 0x7f0a01df;

  public static final int done_button = 0x7f0a01e0;

  public static final int dragAnticlockwise = 0x7f0a01e1;

  public static final int dragClockwise = 0x7f0a01e2;

  public static final int dragDown = 0x7f0a01e3;

  public static final int dragEnd = 0x7f0a01e4;

  public static final int dragLeft = 0x7f0a01e5;

  public static final int dragRight = 0x7f0a01e6;

  public static final int dragStart = 0x7f0a01e7;

  public static final int dragUp = 0x7f0a01e8;

  public static final int dropdown_menu = 0x7f0a01e9;

  public static final int duration_image_tip = 0x7f0a01ea;

  public static final int duration_progressbar = 0x7f0a01eb;

  public static final int easeIn = 0x7f0a01ec;

  public static final int easeInOut = 0x7f0a01ed;

  public static final int easeOut = 0x7f0a01ee;

  public static final int east = 0x7f0a01ef;

  public static final int ed_contact = 0x7f0a01f0;

  public static final int ed_input = 0x7f0a01f1;

  public static final int edge = 0x7f0a01f2;

  public static final int edit_query = 0x7f0a01f3;

  public static final int elastic = 0x7f0a01f4;

  public static final int embed = 0x7f0a01f5;

  public static final int enable_service_text = 0x7f0a01f6;

  public static final int enabled = 0x7f0a01f7;

  public static final int end = 0x7f0a01f8;

  public static final int endToStart = 0x7f0a01f9;

  public static final int end_padder = 0x7f0a01fa;

  public static final int end_text = 0x7f0a01fb;

  public static final int end_text_container = 0x7f0a01fc;

  public static final int enterAlways = 0x7f0a01fd;

  public static final int enterAlwaysCollapsed = 0x7f0a01fe;

  public static final int et_bitrate_factor = 0x7f0a01ff;

  /**
   * et_contact is the field at offset 0x0200 (512). It is a different key from ed_contact
   * (0x7f0a01f0), which lies sixteen entries earlier because 'd' sorts below 't'.
   */
  public static final int et_contact = 0x7f0a0200;

  public static final int et_content = 0x7f0a0201;

  public static final int et_input = 0x7f0a0202;

  public static final int et_invite_code = 0x7f0a0203;

  /**
   * et_new_pwd and et_new_pwd_again are adjacent (0x204 and 0x205), because the shorter name is a
   * prefix of the longer one and nothing sorts between them.
   */
  public static final int et_new_pwd = 0x7f0a0204;

  public static final int et_new_pwd_again = 0x7f0a0205;

  public static final int et_nickname = 0x7f0a0206;

  public static final int et_old_pwd = 0x7f0a0207;

  public static final int et_password = 0x7f0a0208;

  public static final int et_phone = 0x7f0a0209;

  public static final int et_psd = 0x7f0a020a;

  public static final int et_pwd = 0x7f0a020b;

  public static final int et_sms_code = 0x7f0a020c;

  public static final int et_title = 0x7f0a020d;

  public static final int exitUntilCollapsed = 0x7f0a020e;

  public static final int exo_ad_overlay = 0x7f0a020f;

  public static final int exo_artwork = 0x7f0a0210;

  public static final int exo_audio_track = 0x7f0a0211;

  public static final int exo_basic_controls = 0x7f0a0212;

  public static final int exo_bottom_bar = 0x7f0a0213;

  public static final int exo_buffering = 0x7f0a0214;

  public static final int exo_center_controls = 0x7f0a0215;

  public static final int exo_check = 0x7f0a0216;

  public static final int exo_content_frame = 0x7f0a0217;

  public static final int exo_controller = 0x7f0a0218;

  public static final int exo_controller_placeholder = 0x7f0a0219;

  public static final int exo_controls_background = 0x7f0a021a;

  public static final int exo_duration = 0x7f0a021b;

  public static final int exo_error_message = 0x7f0a021c;

  public static final int exo_extra_controls = 0x7f0a021d;

  public static final int exo_extra_controls_scroll_view = 0x7f0a021e;

  public static final int exo_ffwd = 0x7f0a021f;

  public static final int exo_ffwd_with_amount = 0x7f0a0220;

  public static final int exo_fullscreen = 0x7f0a0221;

  public static final int exo_icon = 0x7f0a0222;

  public static final int exo_main_text = 0x7f0a0223;

  public static final int exo_minimal_controls = 0x7f0a0224;

  public static final int exo_minimal_fullscreen = 0x7f0a0225;

  public static final int exo_next = 0x7f0a0226;

  public static final int exo_overflow_hide = 0x7f0a0227;

  public static final int exo_overflow_show = 0x7f0a0228;

  public static final int exo_overlay = 0x7f0a0229;

  public static final int exo_pause = 0x7f0a022a;

  public static final int exo_play = 0x7f0a022b;

  public static final int exo_play_pause = 0x7f0a022c;

  public static final int exo_playback_speed = 0x7f0a022d;

  public static final int exo_position = 0x7f0a022e;

  public static final int exo_prev = 0x7f0a022f;

  public static final int exo_progress = 0x7f0a0230;

  public static final int exo_progress_placeholder = 0x7f0a0231;

  public static final int exo_repeat_toggle = 0x7f0a0232;

  public static final int exo_rew = 0x7f0a0233;

  public static final int exo_rew_with_amount = 0x7f0a0234;

  public static final int exo_settings = 0x7f0a0235;

  public static final int exo_settings_listview = 0x7f0a0236;

  public static final int exo_shuffle = 0x7f0a0237;

  public static final int exo_shutter = 0x7f0a0238;

  public static final int exo_sub_text = 0x7f0a0239;

  public static final int exo_subtitle = 0x7f0a023a;

  public static final int exo_subtitles = 0x7f0a023b;

  public static final int exo_text = 0x7f0a023c;

  public static final int exo_time = 0x7f0a023d;

  public static final int exo_track_selection_view = 0x7f0a023e;

  public static final int exo_vr = 0x7f0a023f;

  public static final int expand_activities_button = 0x7f0a0240;

  public static final int expanded_controller_layout = 0x7f0a0241;

  public static final int expanded_menu = 0x7f0a0242;

  public static final int fade = 0x7f0a0243;

  public static final int fcv_control_bar = 0x7f0a0244;

  public static final int fcv_input = 0x7f0a0245;

  public static final int fcv_tag_selector = 0x7f0a0246;

  public static final int feedbackFragment = 0x7f0a0247;

  public static final int fill = 0x7f0a0248;

  public static final int fill_horizontal = 0x7f0a0249;

  public static final int fill_vertical = 0x7f0a024a;

  public static final int filled = 0x7f0a024b;

  public static final int first_image = 0x7f0a024c;

  public static final int fit = 0x7f0a024d;

  public static final int fitCenter = 0x7f0a024e;

  public static final int fitEnd = 0x7f0a024f;

  public static final int fitStart = 0x7f0a0250;

  public static final int fitToContents = 0x7f0a0251;

  public static final int fitXY = 0x7f0a0252;

  public static final int fixed = 0x7f0a0253;

  public static final int fixed_height = 0x7f0a0254;

  public static final int fixed_width = 0x7f0a0255;

  /**
   * fl_Container (0x7f0a0256) and fl_container (0x7f0a025c) differ only in the case of one letter,
   * yet they are six entries apart. Uppercase 'C' (0x43) puts fl_Container ahead of fl_camera,
   * fl_camera_window, fl_checked, fl_comment_container and fl_config_container, which fill 0x257
   * to 0x25b.
   */
  public static final int fl_Container = 0x7f0a0256;

  public static final int fl_camera = 0x7f0a0257;

  public static final int fl_camera_window = 0x7f0a0258;

  public static final int fl_checked = 0x7f0a0259;

  public static final int fl_comment_container = 0x7f0a025a;

  public static final int fl_config_container = 0x7f0a025b;

  public static final int fl_container = 0x7f0a025c;

  public static final int fl_content_container = 0x7f0a025d;

  public static final int fl_delete = 0x7f0a025e;

  public static final int fl_fragment_container = 0x7f0a025f;

  public static final int fl_image = 0x7f0a0260;

  public static final int fl_image_container = 0x7f0a0261;

  public static final int fl_img = 0x7f0a0262;

  public static final int fl_input = 0x7f0a0263;

  public static final int fl_media = 0x7f0a0264;

  public static final int fl_media_container = 0x7f0a0265;

  public static final int fl_navi_container = 0x7f0a0266;

  public static final int fl_navigation = 0x7f0a0267;

  public static final int fl_operation = 0x7f0a0268;

  public static final int fl_option_container = 0x7f0a0269;

  public static final int fl_permission_container = 0x7f0a026a;

  public static final int fl_preview = 0x7f0a026b;

  public static final int fl_right = 0x7f0a026c;

  public static final int fl_root = 0x7f0a026d;

  public static final int fl_spec_list = 0x7f0a026e;

  public static final int fl_toolbar = 0x7f0a026f;

  public static final int fl_top = 0x7f0a0270;

  public static final int fl_video = 0x7f0a0271;

  public static final int fl_video_container = 0x7f0a0272;

  public static final int flip = 0x7f0a0273;

  public static final int floating = 0x7f0a0274;

  public static final int fm_btm_control_view = 0x7f0a0275;

  public static final int folder_list = 0x7f0a0276;

  public static final int footer = 0x7f0a0277;

  public static final int forever = 0x7f0a0278;

  public static final int frag_banner = 0x7f0a0279;

  public static final int frag_map = 0x7f0a027a;

  public static final int frag_nav_account = 0x7f0a027b;

  public static final int frag_nav_store = 0x7f0a027c;

  public static final int frag_nav_user_center = 0x7f0a027d;

  public static final int frag_navi_way_selector = 0x7f0a027e;

  public static final int frag_plan_rule = 0x7f0a027f;

  public static final int frag_previewer = 0x7f0a0280;

  public static final int frag_promotion = 0x7f0a0281;

  public static final int frag_road_info = 0x7f0a0282;

  public static final int frag_route = 0x7f0a0283;

  public static final int frag_route_plan_result = 0x7f0a0284;

  public static final int frag_text_banner = 0x7f0a0285;

  public static final int fragment_container = 0x7f0a0286;

  public static final int fragment_container_view_tag = 0x7f0a0287;

  public static final int frost = 0x7f0a0288;

  public static final int full_id = 0x7f0a0289;

  public static final int fullscreen = 0x7f0a028a;

  public static final int fullscreen_header = 0x7f0a028b;

  public static final int ghost_view = 0x7f0a028c;

  public static final int ghost_view_holder = 0x7f0a028d;

  public static final int glide_custom_view_target_tag = 0x7f0a028e;

  public static final int gone = 0x7f0a028f;

  public static final int graph = 0x7f0a0290;

  public static final int graph_wrap = 0x7f0a0291;

  public static final int grid_container = 0x7f0a0292;

  public static final int group_divider = 0x7f0a0293;

  public static final int group_home = 0x7f0a0294;

  public static final int group_other = 0x7f0a0295;

  public static final int group_storage = 0x7f0a0296;

  public static final int group_video = 0x7f0a0297;

  public static final int grouping = 0x7f0a0298;

  public static final int groups = 0x7f0a0299;

  public static final int hardware = 0x7f0a029a;

  public static final int header_title = 0x7f0a029b;

  public static final int hideable = 0x7f0a029c;

  public static final int home = 0x7f0a029d;

  public static final int homeAsUp = 0x7f0a029e;

  public static final int homeMapFragment = 0x7f0a029f;

  public static final int honorRequest = 0x7f0a02a0;

  public static final int horizontal = 0x7f0a02a1;

  public static final int horizontalProgressBar = 0x7f0a02a2;

  public static final int horizontal_divider = 0x7f0a02a3;

  public static final int horizontal_only = 0x7f0a02a4;

  public static final int hour = 0x7f0a02a5;

  public static final int hpv_progress = 0x7f0a02a6;

  public static final int ic_close = 0x7f0a02a7;

  public static final int icon = 0x7f0a02a8;

  public static final int icon_group = 0x7f0a02a9;

  public static final int icon_only = 0x7f0a02aa;

  public static final int icon_view = 0x7f0a02ab;

  public static final int id_record_page_black_overlay = 0x7f0a02ac;

  public static final int id_record_page_navigation_container = 0x7f0a02ad;

  public static final int id_record_page_record_previewer_container = 0x7f0a02ae;

  public static final int id_share = 0x7f0a02af;

  public static final int id_view_data = 0x7f0a02b0;

  public static final int id_view_tag_anim_playing = 0x7f0a02b1;

  public static final int ifRoom = 0x7f0a02b2;

  public static final int ignore = 0x7f0a02b3;

  public static final int ignoreRequest = 0x7f0a02b4;

  public static final int image = 0x7f0a02b5;

  public static final int imageStatus = 0x7f0a02b6;

  public static final int image_view = 0x7f0a02b7;

  public static final int immediateStop = 0x7f0a02b8;

  public static final int immersion_fits_layout_overlap = 0x7f0a02b9;

  public static final int immersion_navigation_bar_view = 0x7f0a02ba;

  public static final int immersion_status_bar_view = 0x7f0a02bb;

  public static final int included = 0x7f0a02bc;

  public static final int indeterminate = 0x7f0a02bd;

  public static final int info = 0x7f0a02be;

  public static final int invisible = 0x7f0a02bf;

  public static final int inward = 0x7f0a02c0;

  public static final int is_pooling_container_tag = 0x7f0a02c1;

  public static final int italic = 0x7f0a02c2;

  public static final int item_next_step = 0x7f0a02c3;

  public static final int item_touch_helper_previous_elevation = 0x7f0a02c4;

  /**
   * The bare iv sorts first, then ivEditor through ivPlay (an uppercase letter follows "iv"), and
   * then every iv_ name. As a result, ivImage (0x7f0a02c7) and iv_image (0x7f0a02e6) are 31
   * entries apart.
   */
  public static final int iv = 0x7f0a02c5;

  public static final int ivEditor = 0x7f0a02c6;

  public static final int ivImage = 0x7f0a02c7;

  public static final int ivLeftShow = 0x7f0a02c8;

  public static final int ivPicture = 0x7f0a02c9;

  public static final int ivPlay = 0x7f0a02ca;

  public static final int iv_add_new = 0x7f0a02cb;

  public static final int iv_arrow = 0x7f0a02cc;

  public static final int iv_avatar = 0x7f0a02cd;

  public static final int iv_back = 0x7f0a02ce;

  public static final int iv_background_location = 0x7f0a02cf;

  public static final int iv_battery = 0x7f0a02d0;

  public static final int iv_battery_opt = 0x7f0a02d1;

  public static final int iv_bg = 0x7f0a02d2;

  public static final int iv_btn = 0x7f0a02d3;

  public static final int iv_camera = 0x7f0a02d4;

  public static final int iv_check_status = 0x7f0a02d5;

  public static final int iv_close = 0x7f0a02d6;

  public static final int iv_close_screen = 0x7f0a02d7;

  public static final int iv_coins = 0x7f0a02d8;

  public static final int iv_comment = 0x7f0a02d9;

  public static final int iv_cover = 0x7f0a02da;

  public static final int iv_credit = 0x7f0a02db;

  public static final int iv_delete = 0x7f0a02dc;

  public static final int iv_dot = 0x7f0a02dd;

  public static final int iv_enter_user_info = 0x7f0a02de;

  public static final int iv_exit = 0x7f0a02df;

  public static final int iv_file_manager = 0x7f0a02e0;

  public static final int iv_gift = 0x7f0a02e1;

  public static final int iv_goods = 0x7f0a02e2;

  public static final int iv_guide = 0x7f0a02e3;

  public static final int iv_hide_psd = 0x7f0a02e4;

  public static final int iv_icon = 0x7f0a02e5;

  public static final int iv_image = 0x7f0a02e6;

  public static final int iv_invite = 0x7f0a02e7;

  public static final int iv_like = 0x7f0a02e8;

  public static final int iv_lock_status = 0x7f0a02e9;

  public static final int iv_lock_video = 0x7f0a02ea;

  public static final int iv_locked = 0x7f0a02eb;

  public static final int iv_logo = 0x7f0a02ec;

  public static final int iv_major = 0x7f0a02ed;

  public static final int iv_major_img = 0x7f0a02ee;

  public static final int iv_middle = 0x7f0a02ef;

  public static final int iv_middle_content = 0x7f0a02f0;

  public static final int iv_minimize = 0x7f0a02f1;

  public static final int iv_official_sign = 0x7f0a02f2;

  public static final int iv_placeholder = 0x7f0a02f3;

  public static final int iv_play_back = 0x7f0a02f4;

  public static final int iv_play_fast = 0x7f0a02f5;

  public static final int iv_play_video = 0x7f0a02f6;

  public static final int iv_power_limit = 0x7f0a02f7;

  public static final int iv_privacy = 0x7f0a02f8;

  public static final int iv_product_image = 0x7f0a02f9;

  public static final int iv_promotion = 0x7f0a02fa;

  public static final int iv_ps_guide = 0x7f0a02fb;

  public static final int iv_push_service_switcher = 0x7f0a02fc;

  public static final int iv_record_setting = 0x7f0a02fd;

  public static final int iv_result = 0x7f0a02fe;

  public static final int iv_sina_login = 0x7f0a02ff;

  /**
   * iv_success is the field at offset 0x0300 (768), where the second-lowest byte steps from 0x02
   * to 0x03.
   */
  public static final int iv_success = 0x7f0a0300;

  public static final int iv_switch = 0x7f0a0301;

  public static final int iv_switch_camera = 0x7f0a0302;

  public static final int iv_tab_icon = 0x7f0a0303;

  public static final int iv_take_photo = 0x7f0a0304;

  public static final int iv_thumbnail = 0x7f0a0305;

  public static final int iv_tip = 0x7f0a0306;

  public static final int iv_top = 0x7f0a0307;

  public static final int iv_type = 0x7f0a0308;

  public static final int iv_unlock = 0x7f0a0309;

  public static final int iv_video_cover = 0x7f0a030a;

  public static final int iv_wave = 0x7f0a030b;

  public static final int iv_wechat_login = 0x7f0a030c;

  public static final int jumpToEnd = 0x7f0a030d;

  public static final int jumpToStart = 0x7f0a030e;

  public static final int jump_ad = 0x7f0a030f;

  public static final int keyLoginFragment = 0x7f0a0310;

  public static final int labeled = 0x7f0a0311;

  public static final int layout = 0x7f0a0312;

  public static final int layout_bottom = 0x7f0a0313;

  public static final int layout_top = 0x7f0a0314;

  /**
   * Lowercase left is 0x7f0a0315, and uppercase LEFT is 0x7f0a0012. The two keys are 771 entries
   * apart and unrelated.
   */
  public static final int left = 0x7f0a0315;

  public static final int leftToRight = 0x7f0a0316;

  public static final int legacy = 0x7f0a0317;

  public static final int light = 0x7f0a0318;

  public static final int line = 0x7f0a0319;

  public static final int line1 = 0x7f0a031a;

  public static final int line3 = 0x7f0a031b;

  public static final int linear = 0x7f0a031c;

  public static final int listMode = 0x7f0a031d;

  public static final int list_item = 0x7f0a031e;

  public static final int literal = 0x7f0a031f;

  public static final int live_indicator_dot = 0x7f0a0320;

  public static final int live_indicator_text = 0x7f0a0321;

  public static final int live_indicators = 0x7f0a0322;

  public static final int ll_account_security = 0x7f0a0323;

  public static final int ll_agreement = 0x7f0a0324;

  public static final int ll_avatar = 0x7f0a0325;

  public static final int ll_background_location_container = 0x7f0a0326;

  public static final int ll_background_permission_container = 0x7f0a0327;

  public static final int ll_be_like = 0x7f0a0328;

  public static final int ll_begin_time = 0x7f0a0329;

  public static final int ll_birthday = 0x7f0a032a;

  public static final int ll_brightness = 0x7f0a032b;

  public static final int ll_btn = 0x7f0a032c;

  public static final int ll_camera_container = 0x7f0a032d;

  public static final int ll_city = 0x7f0a032e;

  public static final int ll_clear_cache = 0x7f0a032f;

  public static final int ll_container = 0x7f0a0330;

  public static final int ll_content = 0x7f0a0331;

  public static final int ll_control = 0x7f0a0332;

  public static final int ll_control_bar = 0x7f0a0333;

  public static final int ll_detail = 0x7f0a0334;

  public static final int ll_distance = 0x7f0a0335;

  public static final int ll_duration = 0x7f0a0336;

  public static final int ll_empty = 0x7f0a0337;

  public static final int ll_end_time = 0x7f0a0338;

  public static final int ll_exit_app = 0x7f0a0339;

  public static final int ll_fans = 0x7f0a033a;

  public static final int ll_file_manage = 0x7f0a033b;

  public static final int ll_float_window_container = 0x7f0a033c;

  public static final int ll_follows = 0x7f0a033d;

  public static final int ll_functions = 0x7f0a033e;

  public static final int ll_gps_switch_container = 0x7f0a033f;

  public static final int ll_ignore_battery_optimize_container = 0x7f0a0340;

  public static final int ll_info_container = 0x7f0a0341;

  public static final int ll_location_container = 0x7f0a0342;

  public static final int ll_lock_video = 0x7f0a0343;

  public static final int ll_login_entrance = 0x7f0a0344;

  public static final int ll_login_tip = 0x7f0a0345;

  public static final int ll_main = 0x7f0a0346;

  public static final int ll_main_content = 0x7f0a0347;

  public static final int ll_mic_container = 0x7f0a0348;

  public static final int ll_minimize = 0x7f0a0349;

  public static final int ll_msg_push = 0x7f0a034a;

  public static final int ll_name = 0x7f0a034b;

  public static final int ll_option_button = 0x7f0a034c;

  public static final int ll_options_container = 0x7f0a034d;

  public static final int ll_passby_container = 0x7f0a034e;

  public static final int ll_permission_setting = 0x7f0a034f;

  public static final int ll_ph = 0x7f0a0350;

  public static final int ll_phone = 0x7f0a0351;

  public static final int ll_play_menu = 0x7f0a0352;

  public static final int ll_posts = 0x7f0a0353;

  public static final int ll_privacy_agreement = 0x7f0a0354;

  public static final int ll_privacy_agreement_summary = 0x7f0a0355;

  public static final int ll_progress = 0x7f0a0356;

  public static final int ll_read_more_child_comment = 0x7f0a0357;

  public static final int ll_record_setting = 0x7f0a0358;

  public static final int ll_reset_screen = 0x7f0a0359;

  public static final int ll_road = 0x7f0a035a;

  public static final int ll_satellite_state = 0x7f0a035b;

  public static final int ll_sex = 0x7f0a035c;

  public static final int ll_speed = 0x7f0a035d;

  public static final int ll_storage_container = 0x7f0a035e;

  public static final int ll_switch_camera = 0x7f0a035f;

  public static final int ll_take_photo = 0x7f0a0360;

  public static final int ll_tap = 0x7f0a0361;

  public static final int ll_tips = 0x7f0a0362;

  public static final int ll_title = 0x7f0a0363;

  public static final int ll_toolbar = 0x7f0a0364;

  public static final int ll_unlock = 0x7f0a0365;

  public static final int ll_unregister = 0x7f0a0366;

  public static final int ll_update_pwd = 0x7f0a0367;

  public static final int ll_upgrade = 0x7f0a0368;

  public static final int ll_upload_error_log = 0x7f0a0369;

  public static final int ll_use_scene = 0x7f0a036a;

  public static final int ll_user = 0x7f0a036b;

  public static final int ll_user_info_list = 0x7f0a036c;

  public static final int ll_version = 0x7f0a036d;

  public static final int loading = 0x7f0a036e;

  public static final int loading_indicator = 0x7f0a036f;

  public static final int locale = 0x7f0a0370;

  public static final int lock_screen = 0x7f0a0371;

  public static final int lottie_layer_name = 0x7f0a0372;

  public static final int lottie_view = 0x7f0a0373;

  public static final int ltr = 0x7f0a0374;

  public static final int m3_side_sheet = 0x7f0a0375;

  public static final int magical = 0x7f0a0376;

  public static final int map_view = 0x7f0a0377;

  public static final int marquee = 0x7f0a0378;

  public static final int masked = 0x7f0a0379;

  public static final int match_constraint = 0x7f0a037a;

  /**
   * match_parent (0x7f0a037b) is a different field from MatchLayout (0x7f0a0014). Only the case
   * and underscore differ in spelling, but the values are hundreds of entries apart.
   */
  public static final int match_parent = 0x7f0a037b;

  public static final int material_clock_display = 0x7f0a037c;

  public static final int material_clock_display_and_toggle = 0x7f0a037d;

  public static final int material_clock_face = 0x7f0a037e;

  public static final int material_clock_hand = 0x7f0a037f;

  public static final int material_clock_level = 0x7f0a0380;

  public static final int material_clock_period_am_button = 0x7f0a0381;

  public static final int material_clock_period_pm_button = 0x7f0a0382;

  public static final int material_clock_period_toggle = 0x7f0a0383;

  public static final int material_hour_text_input = 0x7f0a0384;

  public static final int material_hour_tv = 0x7f0a0385;

  public static final int material_label = 0x7f0a0386;

  public static final int material_minute_text_input = 0x7f0a0387;

  public static final int material_minute_tv = 0x7f0a0388;

  public static final int material_textinput_timepicker = 0x7f0a0389;

  public static final int material_timepicker_cancel_button = 0x7f0a038a;

  public static final int material_timepicker_container = 0x7f0a038b;

  public static final int material_timepicker_mode_button = 0x7f0a038c;

  public static final int material_timepicker_ok_button = 0x7f0a038d;

  public static final int material_timepicker_view = 0x7f0a038e;

  public static final int material_value_index = 0x7f0a038f;

  public static final int matrix = 0x7f0a0390;

  public static final int md_button_layout = 0x7f0a0391;

  public static final int md_button_negative = 0x7f0a0392;

  public static final int md_button_neutral = 0x7f0a0393;

  public static final int md_button_positive = 0x7f0a0394;

  public static final int md_checkbox_prompt = 0x7f0a0395;

  public static final int md_content_layout = 0x7f0a0396;

  public static final int md_control = 0x7f0a0397;

  public static final int md_icon_title = 0x7f0a0398;

  public static final int md_recyclerview_content = 0x7f0a0399;

  public static final int md_root = 0x7f0a039a;

  public static final int md_scrollview_content = 0x7f0a039b;

  public static final int md_scrollview_frame_content = 0x7f0a039c;

  public static final int md_text_message = 0x7f0a039d;

  public static final int md_text_title = 0x7f0a039e;

  public static final int md_title = 0x7f0a039f;

  public static final int md_title_layout = 0x7f0a03a0;

  public static final int media_actions = 0x7f0a03a1;

  public static final int media_controller_compat_view_tag = 0x7f0a03a2;

  /**
   * menu_first, menu_second and menu_third are not consecutive: they are 0x3a5, 0x3a9 and 0x3ad.
   * menu_message, menu_order, menu_save, menu_setting, menu_share and menu_snapshot sort between
   * them, so stepping by one from menu_first never reaches menu_second.
   */
  public static final int menu_edit = 0x7f0a03a3;

  public static final int menu_file_manager_edit = 0x7f0a03a4;

  public static final int menu_first = 0x7f0a03a5;

  public static final int menu_message = 0x7f0a03a6;

  public static final int menu_order = 0x7f0a03a7;

  public static final int menu_save = 0x7f0a03a8;

  public static final int menu_second = 0x7f0a03a9;

  public static final int menu_setting = 0x7f0a03aa;

  public static final int menu_share = 0x7f0a03ab;

  public static final int menu_snapshot = 0x7f0a03ac;

  public static final int menu_third = 0x7f0a03ad;

  public static final int message = 0x7f0a03ae;

  public static final int messageText = 0x7f0a03af;

  public static final int middle = 0x7f0a03b0;

  public static final int min = 0x7f0a03b1;

  public static final int mini = 0x7f0a03b2;

  public static final int month = 0x7f0a03b3;

  public static final int month_grid = 0x7f0a03b4;

  public static final int month_navigation_bar = 0x7f0a03b5;

  public static final int month_navigation_fragment_toggle = 0x7f0a03b6;

  public static final int month_navigation_next = 0x7f0a03b7;

  public static final int month_navigation_previous = 0x7f0a03b8;

  public static final int month_title = 0x7f0a03b9;

  public static final int motion_base = 0x7f0a03ba;

  public static final int mr_art = 0x7f0a03bb;

  public static final int mr_cast_checkbox = 0x7f0a03bc;

  public static final int mr_cast_close_button = 0x7f0a03bd;

  public static final int mr_cast_divider = 0x7f0a03be;

  public static final int mr_cast_group_icon = 0x7f0a03bf;

  public static final int mr_cast_group_name = 0x7f0a03c0;

  public static final int mr_cast_group_progress_bar = 0x7f0a03c1;

  public static final int mr_cast_header_name = 0x7f0a03c2;

  public static final int mr_cast_list = 0x7f0a03c3;

  public static final int mr_cast_meta_art = 0x7f0a03c4;

  public static final int mr_cast_meta_background = 0x7f0a03c5;

  public static final int mr_cast_meta_black_scrim = 0x7f0a03c6;

  public static final int mr_cast_meta_subtitle = 0x7f0a03c7;

  public static final int mr_cast_meta_title = 0x7f0a03c8;

  public static final int mr_cast_mute_button = 0x7f0a03c9;

  public static final int mr_cast_route_icon = 0x7f0a03ca;

  public static final int mr_cast_route_name = 0x7f0a03cb;

  public static final int mr_cast_route_progress_bar = 0x7f0a03cc;

  public static final int mr_cast_stop_button = 0x7f0a03cd;

  public static final int mr_cast_volume_layout = 0x7f0a03ce;

  public static final int mr_cast_volume_slider = 0x7f0a03cf;

  public static final int mr_chooser_list = 0x7f0a03d0;

  public static final int mr_chooser_route_desc = 0x7f0a03d1;

  public static final int mr_chooser_route_icon = 0x7f0a03d2;

  public static final int mr_chooser_route_name = 0x7f0a03d3;

  public static final int mr_chooser_route_progress_bar = 0x7f0a03d4;

  public static final int mr_chooser_title = 0x7f0a03d5;

  public static final int mr_close = 0x7f0a03d6;

  public static final int mr_control_divider = 0x7f0a03d7;

  public static final int mr_control_playback_ctrl = 0x7f0a03d8;

  public static final int mr_control_subtitle = 0x7f0a03d9;

  public static final int mr_control_title = 0x7f0a03da;

  public static final int mr_control_title_container = 0x7f0a03db;

  public static final int mr_custom_control = 0x7f0a03dc;

  public static final int mr_default_control = 0x7f0a03dd;

  public static final int mr_dialog_area = 0x7f0a03de;

  public static final int mr_expandable_area = 0x7f0a03df;

  public static final int mr_group_expand_collapse = 0x7f0a03e0;

  public static final int mr_group_volume_route_name = 0x7f0a03e1;

  public static final int mr_media_main_control = 0x7f0a03e2;

  public static final int mr_name = 0x7f0a03e3;

  public static final int mr_picker_close_button = 0x7f0a03e4;

  public static final int mr_picker_header_name = 0x7f0a03e5;

  public static final int mr_picker_list = 0x7f0a03e6;

  public static final int mr_picker_route_icon = 0x7f0a03e7;

  public static final int mr_picker_route_name = 0x7f0a03e8;

  public static final int mr_picker_route_progress_bar = 0x7f0a03e9;

  public static final int mr_playback_control = 0x7f0a03ea;

  public static final int mr_title_bar = 0x7f0a03eb;

  public static final int mr_volume_control = 0x7f0a03ec;

  public static final int mr_volume_group_list = 0x7f0a03ed;

  public static final int mr_volume_item_icon = 0x7f0a03ee;

  public static final int mr_volume_slider = 0x7f0a03ef;

  public static final int mtrl_anchor_parent = 0x7f0a03f0;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a03f1;

  public static final int mtrl_calendar_days_of_week = 0x7f0a03f2;

  public static final int mtrl_calendar_frame = 0x7f0a03f3;

  public static final int mtrl_calendar_main_pane = 0x7f0a03f4;

  public static final int mtrl_calendar_months = 0x7f0a03f5;

  public static final int mtrl_calendar_selection_frame = 0x7f0a03f6;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a03f7;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a03f8;

  public static final int mtrl_card_checked_layer_id = 0x7f0a03f9;

  public static final int mtrl_child_content_container = 0x7f0a03fa;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a03fb;

  public static final int mtrl_motion_snapshot_view = 0x7f0a03fc;

  public static final int mtrl_picker_fullscreen = 0x7f0a03fd;

  public static final int mtrl_picker_header = 0x7f0a03fe;

  public static final int mtrl_picker_header_selection_text = 0x7f0a03ff;

  /**
   * This field sits at offset 0x0400 (1024), where the second-lowest byte steps from 0x03 to 0x04.
   */
  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0400;

  public static final int mtrl_picker_header_toggle = 0x7f0a0401;

  public static final int mtrl_picker_text_input_date = 0x7f0a0402;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0403;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0404;

  public static final int mtrl_picker_title_text = 0x7f0a0405;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0406;

  public static final int multiply = 0x7f0a0407;

  public static final int music_seek_bar = 0x7f0a0408;

  public static final int nav_amap_navi = 0x7f0a0409;

  public static final int nav_baidu_navi = 0x7f0a040a;

  public static final int nav_community = 0x7f0a040b;

  public static final int nav_controller_view_tag = 0x7f0a040c;

  public static final int nav_host_fragment_container = 0x7f0a040d;

  public static final int nav_mall = 0x7f0a040e;

  public static final int nav_mine = 0x7f0a040f;

  public static final int nav_record = 0x7f0a0410;

  public static final int nav_reward = 0x7f0a0411;

  public static final int nav_store = 0x7f0a0412;

  public static final int nav_user_center = 0x7f0a0413;

  public static final int nav_vertical = 0x7f0a0414;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a0415;

  public static final int navigation_bar_item_icon_container = 0x7f0a0416;

  public static final int navigation_bar_item_icon_view = 0x7f0a0417;

  public static final int navigation_bar_item_labels_group = 0x7f0a0418;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0419;

  public static final int navigation_bar_item_small_label_view = 0x7f0a041a;

  public static final int navigation_header_container = 0x7f0a041b;

  public static final int negativeBtn = 0x7f0a041c;

  public static final int negativeLayout = 0x7f0a041d;

  public static final int nested_scroll_view = 0x7f0a041e;

  public static final int never = 0x7f0a041f;

  public static final int neverCompleteToEnd = 0x7f0a0420;

  public static final int neverCompleteToStart = 0x7f0a0421;

  public static final int new_post = 0x7f0a0422;

  public static final int noScroll = 0x7f0a0423;

  public static final int noState = 0x7f0a0424;

  /**
   * Lowercase none is 0x7f0a0425 and NONE is 0x7f0a0015. These are distinct keys, even though a
   * reader may treat the names as the same word.
   */
  public static final int none = 0x7f0a0425;

  public static final int normal = 0x7f0a0426;

  public static final int north = 0x7f0a0427;

  public static final int notification = 0x7f0a0428;

  public static final int notificationFragment = 0x7f0a0429;

  public static final int notification_background = 0x7f0a042a;

  public static final int notification_main_column = 0x7f0a042b;

  public static final int notification_main_column_container = 0x7f0a042c;

  public static final int nsv = 0x7f0a042d;

  public static final int nt_community = 0x7f0a042e;

  public static final int nt_feedback = 0x7f0a042f;

  public static final int nt_service = 0x7f0a0430;

  public static final int nt_system = 0x7f0a0431;

  public static final int oc_comment = 0x7f0a0432;

  public static final int oc_like = 0x7f0a0433;

  public static final int oc_share = 0x7f0a0434;

  public static final int off = 0x7f0a0435;

  public static final int on = 0x7f0a0436;

  public static final int onInterceptTouchReturnSwipe = 0x7f0a0437;

  public static final int one = 0x7f0a0438;

  public static final int online_kf = 0x7f0a0439;

  /**
   * options1, options2 and options3 are consecutive (0x43a to 0x43c). optionspicker follows them
   * because the digits (0x30 to 0x39) sort below 'p'.
   */
  public static final int options1 = 0x7f0a043a;

  public static final int options2 = 0x7f0a043b;

  public static final int options3 = 0x7f0a043c;

  public static final int optionspicker = 0x7f0a043d;

  public static final int orderListFragment = 0x7f0a043e;

  public static final int orderResultFragment = 0x7f0a043f;

  public static final int outline = 0x7f0a0440;

  public static final int outmost_container = 0x7f0a0441;

  public static final int outward = 0x7f0a0442;

  public static final int overshoot = 0x7f0a0443;

  public static final int packed = 0x7f0a0444;

  public static final int parallax = 0x7f0a0445;

  public static final int parent = 0x7f0a0446;

  public static final int parentPanel = 0x7f0a0447;

  public static final int parentRelative = 0x7f0a0448;

  public static final int parent_matrix = 0x7f0a0449;

  public static final int password_toggle = 0x7f0a044a;

  public static final int path = 0x7f0a044b;

  public static final int pathRelative = 0x7f0a044c;

  public static final int pb_storage_use = 0x7f0a044d;

  public static final int pcv_root_comment = 0x7f0a044e;

  public static final int pcv_top_comment = 0x7f0a044f;

  public static final int peekHeight = 0x7f0a0450;

  public static final int percent = 0x7f0a0451;

  public static final int permissionIcon = 0x7f0a0452;

  public static final int permissionText = 0x7f0a0453;

  public static final int permissionsLayout = 0x7f0a0454;

  public static final int ph_camera_freed = 0x7f0a0455;

  public static final int ph_empty = 0x7f0a0456;

  public static final int ph_no_data = 0x7f0a0457;

  public static final int ph_no_network = 0x7f0a0458;

  public static final int ph_notch = 0x7f0a0459;

  public static final int ph_speed_sign = 0x7f0a045a;

  public static final int ph_toolbar = 0x7f0a045b;

  public static final int phone = 0x7f0a045c;

  public static final int pin = 0x7f0a045d;

  public static final int pns_nav_return = 0x7f0a045e;

  public static final int pns_nav_title = 0x7f0a045f;

  public static final int pns_optional_layer_container = 0x7f0a0460;

  public static final int pns_protocol_checkbox = 0x7f0a0461;

  public static final int pns_protocol_textview = 0x7f0a0462;

  public static final int point = 0x7f0a0463;

  public static final int pooling_container_listener_holder_tag = 0x7f0a0464;

  public static final int position = 0x7f0a0465;

  public static final int positiveBtn = 0x7f0a0466;

  public static final int positiveLayout = 0x7f0a0467;

  public static final int postLayout = 0x7f0a0468;

  public static final int pressed = 0x7f0a0469;

  public static final int preview_image = 0x7f0a046a;

  public static final int preview_layout = 0x7f0a046b;

  public static final int preview_view = 0x7f0a046c;

  public static final int productDetailFragment = 0x7f0a046d;

  public static final int progress = 0x7f0a046e;

  public static final int progressBar = 0x7f0a046f;

  public static final int progress_bar = 0x7f0a0470;

  public static final int progress_circular = 0x7f0a0471;

  public static final int progress_horizontal = 0x7f0a0472;

  public static final int progress_wheel = 0x7f0a0473;

  public static final int prv_camera = 0x7f0a0474;

  public static final int prv_gps = 0x7f0a0475;

  public static final int prv_overlay = 0x7f0a0476;

  public static final int prv_unique_id = 0x7f0a0477;

  public static final int ps_complete_select = 0x7f0a0478;

  public static final int ps_iv_arrow = 0x7f0a0479;

  public static final int ps_iv_delete = 0x7f0a047a;

  public static final int ps_iv_left_back = 0x7f0a047b;

  public static final int ps_rl_album_bg = 0x7f0a047c;

  public static final int ps_rl_album_click = 0x7f0a047d;

  public static final int ps_tv_cancel = 0x7f0a047e;

  public static final int ps_tv_complete = 0x7f0a047f;

  public static final int ps_tv_editor = 0x7f0a0480;

  public static final int ps_tv_photo = 0x7f0a0481;

  public static final int ps_tv_preview = 0x7f0a0482;

  public static final int ps_tv_select_num = 0x7f0a0483;

  public static final int ps_tv_selected = 0x7f0a0484;

  public static final int ps_tv_selected_word = 0x7f0a0485;

  public static final int ps_tv_title = 0x7f0a0486;

  public static final int ps_tv_video = 0x7f0a0487;

  public static final int push_big_bigtext_defaultView = 0x7f0a0488;

  public static final int push_big_bigview_defaultView = 0x7f0a0489;

  public static final int push_big_defaultView = 0x7f0a048a;

  public static final int push_big_notification = 0x7f0a048b;

  public static final int push_big_notification_content = 0x7f0a048c;

  public static final int push_big_notification_date = 0x7f0a048d;

  public static final int push_big_notification_icon = 0x7f0a048e;

  public static final int push_big_notification_icon2 = 0x7f0a048f;

  public static final int push_big_notification_title = 0x7f0a0490;

  public static final int push_big_pic_default_Content = 0x7f0a0491;

  public static final int push_big_text_notification_area = 0x7f0a0492;

  public static final int push_pure_bigview_banner = 0x7f0a0493;

  public static final int push_pure_bigview_expanded = 0x7f0a0494;

  public static final int push_pure_close = 0x7f0a0495;

  public static final int pwdLoginFragment = 0x7f0a0496;

  public static final int pwdResetFragment = 0x7f0a0497;

  public static final int pwdUpdateFragment = 0x7f0a0498;

  public static final int radio = 0x7f0a0499;

  public static final int radio_group = 0x7f0a049a;

  public static final int ratio = 0x7f0a049b;

  public static final int rb_all = 0x7f0a049c;

  public static final int rb_locked = 0x7f0a049d;

  public static final int rb_mall = 0x7f0a049e;

  public static final int rb_man = 0x7f0a049f;

  public static final int rb_service = 0x7f0a04a0;

  public static final int rb_text_img = 0x7f0a04a1;

  public static final int rb_video = 0x7f0a04a2;

  public static final int rb_woman = 0x7f0a04a3;

  public static final int rc_camera_focus_mode = 0x7f0a04a4;

  public static final int rc_hit_check = 0x7f0a04a5;

  public static final int rc_max_storage_size = 0x7f0a04a6;

  public static final int rc_screen_orientation_mode = 0x7f0a04a7;

  public static final int rc_video_duration = 0x7f0a04a8;

  public static final int rc_video_quality = 0x7f0a04a9;

  public static final int rc_video_resolution = 0x7f0a04aa;

  public static final int rcv_watermark_config = 0x7f0a04ab;

  public static final int record_setting_view = 0x7f0a04ac;

  public static final int rect = 0x7f0a04ad;

  public static final int rectangles = 0x7f0a04ae;

  public static final int recycler = 0x7f0a04af;

  public static final int recycler_view = 0x7f0a04b0;

  public static final int refresh_layout = 0x7f0a04b1;

  public static final int restart = 0x7f0a04b2;

  public static final int reverse = 0x7f0a04b3;

  public static final int reverseSawtooth = 0x7f0a04b4;

  public static final int rg_group = 0x7f0a04b5;

  public static final int rg_sex = 0x7f0a04b6;

  public static final int rg_switcher = 0x7f0a04b7;

  public static final int right = 0x7f0a04b8;

  public static final int rightToLeft = 0x7f0a04b9;

  public static final int right_icon = 0x7f0a04ba;

  public static final int right_side = 0x7f0a04bb;

  public static final int riv_address = 0x7f0a04bc;

  public static final int riv_confirm_account = 0x7f0a04bd;

  public static final int riv_name = 0x7f0a04be;

  public static final int riv_phone = 0x7f0a04bf;

  public static final int riv_post_method = 0x7f0a04c0;

  public static final int riv_province = 0x7f0a04c1;

  public static final int riv_receiver_address = 0x7f0a04c2;

  public static final int riv_receiver_name = 0x7f0a04c3;

  public static final int riv_receiver_phone = 0x7f0a04c4;

  public static final int riv_receiver_remarks = 0x7f0a04c5;

  public static final int riv_recharge_account = 0x7f0a04c6;

  public static final int riv_region = 0x7f0a04c7;

  public static final int rl_freed = 0x7f0a04c8;

  public static final int rl_main = 0x7f0a04c9;

  public static final int rl_title_bar = 0x7f0a04ca;

  public static final int rn_night_mode = 0x7f0a04cb;

  public static final int roadGuideFragment = 0x7f0a04cc;

  public static final int roadSearchFragment = 0x7f0a04cd;

  /**
   * root, rootView, rootViewBg and root_container follow one another in that order. The prefix
   * comes first, rootView is a prefix of rootViewBg, and uppercase 'V' sorts below '_'.
   */
  public static final int root = 0x7f0a04ce;

  public static final int rootView = 0x7f0a04cf;

  public static final int rootViewBg = 0x7f0a04d0;

  public static final int root_container = 0x7f0a04d1;

  public static final int round = 0x7f0a04d2;

  public static final int round_group = 0x7f0a04d3;

  public static final int round_rect = 0x7f0a04d4;

  public static final int rounded = 0x7f0a04d5;

  public static final int row_index_key = 0x7f0a04d6;

  public static final int rtl = 0x7f0a04d7;

  public static final int rtv_msg_tip = 0x7f0a04d8;

  public static final int rv_category = 0x7f0a04d9;

  public static final int rv_child_comment = 0x7f0a04da;

  public static final int rv_common_functions = 0x7f0a04db;

  public static final int rv_content = 0x7f0a04dc;

  public static final int rv_credit_product = 0x7f0a04dd;

  public static final int rv_data = 0x7f0a04de;

  public static final int rv_fun_list = 0x7f0a04df;

  public static final int rv_goods = 0x7f0a04e0;

  public static final int rv_hot = 0x7f0a04e1;

  public static final int rv_img = 0x7f0a04e2;

  public static final int rv_imgs = 0x7f0a04e3;

  public static final int rv_list = 0x7f0a04e4;

  public static final int rv_tag = 0x7f0a04e5;

  public static final int rv_topbar = 0x7f0a04e6;

  public static final int rv_video_frames = 0x7f0a04e7;

  public static final int save = 0x7f0a04e8;

  public static final int save_non_transition_alpha = 0x7f0a04e9;

  public static final int save_overlay_view = 0x7f0a04ea;

  public static final int sawtooth = 0x7f0a04eb;

  public static final int scale = 0x7f0a04ec;

  public static final int screen = 0x7f0a04ed;

  public static final int scroll = 0x7f0a04ee;

  public static final int scrollIndicatorDown = 0x7f0a04ef;

  public static final int scrollIndicatorUp = 0x7f0a04f0;

  public static final int scrollView = 0x7f0a04f1;

  public static final int scroll_view = 0x7f0a04f2;

  public static final int scrollable = 0x7f0a04f3;

  public static final int search_badge = 0x7f0a04f4;

  public static final int search_bar = 0x7f0a04f5;

  public static final int search_bar_text_view = 0x7f0a04f6;

  public static final int search_button = 0x7f0a04f7;

  public static final int search_close_btn = 0x7f0a04f8;

  public static final int search_edit_frame = 0x7f0a04f9;

  public static final int search_go_btn = 0x7f0a04fa;

  public static final int search_mag_icon = 0x7f0a04fb;

  public static final int search_plate = 0x7f0a04fc;

  public static final int search_src_text = 0x7f0a04fd;

  public static final int search_view_background = 0x7f0a04fe;

  public static final int search_view_clear_button = 0x7f0a04ff;

  /**
   * This field sits at offset 0x0500 (1280).
   */
  public static final int search_view_content_container = 0x7f0a0500;

  public static final int search_view_divider = 0x7f0a0501;

  public static final int search_view_dummy_toolbar = 0x7f0a0502;

  public static final int search_view_edit_text = 0x7f0a0503;

  public static final int search_view_header_container = 0x7f0a0504;

  public static final int search_view_root = 0x7f0a0505;

  public static final int search_view_scrim = 0x7f0a0506;

  public static final int search_view_search_prefix = 0x7f0a0507;

  public static final int search_view_status_bar_spacer = 0x7f0a0508;

  public static final int search_view_toolbar = 0x7f0a0509;

  public static final int search_view_toolbar_container = 0x7f0a050a;

  public static final int search_voice_btn = 0x7f0a050b;

  public static final int second = 0x7f0a050c;

  public static final int seekBarLayout = 0x7f0a050d;

  public static final int seek_bar = 0x7f0a050e;

  public static final int seek_bar_indicators = 0x7f0a050f;

  public static final int select_click_area = 0x7f0a0510;

  public static final int select_dialog_listview = 0x7f0a0511;

  public static final int selected = 0x7f0a0512;

  public static final int selection_type = 0x7f0a0513;

  public static final int setting = 0x7f0a0514;

  public static final int settingFragment = 0x7f0a0515;

  public static final int sharedValueSet = 0x7f0a0516;

  public static final int sharedValueUnset = 0x7f0a0517;

  public static final int shortcut = 0x7f0a0518;

  public static final int showCustom = 0x7f0a0519;

  public static final int showHome = 0x7f0a051a;

  public static final int showTitle = 0x7f0a051b;

  public static final int sin = 0x7f0a051c;

  public static final int skipCollapsed = 0x7f0a051d;

  public static final int skipped = 0x7f0a051e;

  public static final int slide = 0x7f0a051f;

  public static final int slider = 0x7f0a0520;

  public static final int sliding_pane_detail_container = 0x7f0a0521;

  public static final int sliding_pane_layout = 0x7f0a0522;

  public static final int small_close = 0x7f0a0523;

  public static final int small_id = 0x7f0a0524;

  public static final int smsLoginFragment = 0x7f0a0525;

  public static final int snackbar_action = 0x7f0a0526;

  public static final int snackbar_text = 0x7f0a0527;

  public static final int snap = 0x7f0a0528;

  public static final int snapMargins = 0x7f0a0529;

  public static final int software = 0x7f0a052a;

  public static final int south = 0x7f0a052b;

  public static final int spacer = 0x7f0a052c;

  public static final int special_effects_controller_view_tag = 0x7f0a052d;

  public static final int spherical_gl_surface_view = 0x7f0a052e;

  public static final int spline = 0x7f0a052f;

  public static final int split_action_bar = 0x7f0a0530;

  public static final int spread = 0x7f0a0531;

  public static final int spread_inside = 0x7f0a0532;

  public static final int spring = 0x7f0a0533;

  public static final int square = 0x7f0a0534;

  public static final int src_atop = 0x7f0a0535;

  public static final int src_in = 0x7f0a0536;

  public static final int src_over = 0x7f0a0537;

  public static final int src_promotion = 0x7f0a0538;

  public static final int srl_classics_arrow = 0x7f0a0539;

  public static final int srl_classics_center = 0x7f0a053a;

  public static final int srl_classics_progress = 0x7f0a053b;

  public static final int srl_classics_title = 0x7f0a053c;

  public static final int srl_classics_update = 0x7f0a053d;

  public static final int srl_tag = 0x7f0a053e;

  public static final int standard = 0x7f0a053f;

  public static final int start = 0x7f0a0540;

  public static final int startHorizontal = 0x7f0a0541;

  public static final int startToEnd = 0x7f0a0542;

  public static final int startVertical = 0x7f0a0543;

  public static final int start_text = 0x7f0a0544;

  public static final int start_text_container = 0x7f0a0545;

  public static final int staticLayout = 0x7f0a0546;

  public static final int staticPostLayout = 0x7f0a0547;

  public static final int status_bar_latest_event_content = 0x7f0a0548;

  public static final int status_text = 0x7f0a0549;

  public static final int stop = 0x7f0a054a;

  public static final int stretch = 0x7f0a054b;

  public static final int string = 0x7f0a054c;

  public static final int submenuarrow = 0x7f0a054d;

  public static final int submit_area = 0x7f0a054e;

  public static final int subtitle_view = 0x7f0a054f;

  public static final int supportScrollUp = 0x7f0a0550;

  public static final int support_container = 0x7f0a0551;

  public static final int surface_container = 0x7f0a0552;

  public static final int surface_view = 0x7f0a0553;

  public static final int sv = 0x7f0a0554;

  public static final int sv_audio = 0x7f0a0555;

  public static final int sv_auto_record = 0x7f0a0556;

  public static final int sv_backstage_window = 0x7f0a0557;

  public static final int sv_electronic_dog = 0x7f0a0558;

  public static final int sv_enable_timer = 0x7f0a0559;

  public static final int sv_hit_check = 0x7f0a055a;

  public static final int sv_navigation = 0x7f0a055b;

  public static final int sv_night_mode = 0x7f0a055c;

  public static final int sv_result = 0x7f0a055d;

  public static final int sv_start = 0x7f0a055e;

  public static final int sv_stop = 0x7f0a055f;

  public static final int sv_trip_history = 0x7f0a0560;

  public static final int tabMode = 0x7f0a0561;

  public static final int tab_host = 0x7f0a0562;

  public static final int tab_layout = 0x7f0a0563;

  public static final int tag_accessibility_actions = 0x7f0a0564;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0565;

  public static final int tag_accessibility_heading = 0x7f0a0566;

  public static final int tag_accessibility_pane_title = 0x7f0a0567;

  public static final int tag_on_apply_window_listener = 0x7f0a0568;

  public static final int tag_on_receive_content_listener = 0x7f0a0569;

  public static final int tag_on_receive_content_mime_types = 0x7f0a056a;

  public static final int tag_screen_reader_focusable = 0x7f0a056b;

  public static final int tag_state_description = 0x7f0a056c;

  public static final int tag_transition_group = 0x7f0a056d;

  public static final int tag_unhandled_key_event_manager = 0x7f0a056e;

  public static final int tag_unhandled_key_listeners = 0x7f0a056f;

  public static final int tag_window_insets_animation_callback = 0x7f0a0570;

  public static final int tb_account_unregister = 0x7f0a0571;

  public static final int tb_clear_cache = 0x7f0a0572;

  public static final int tb_feedback = 0x7f0a0573;

  public static final int tb_modify_pwd = 0x7f0a0574;

  public static final int tb_user_agreement = 0x7f0a0575;

  public static final int tb_version = 0x7f0a0576;

  public static final int text = 0x7f0a0577;

  public static final int text2 = 0x7f0a0578;

  public static final int textEnd = 0x7f0a0579;

  public static final int textSpacerNoButtons = 0x7f0a057a;

  public static final int textSpacerNoTitle = 0x7f0a057b;

  public static final int textStart = 0x7f0a057c;

  public static final int textTitle = 0x7f0a057d;

  public static final int textTop = 0x7f0a057e;

  public static final int text_id_privacy_agreement = 0x7f0a057f;

  public static final int text_id_user_agreement = 0x7f0a0580;

  public static final int text_input_end_icon = 0x7f0a0581;

  public static final int text_input_error_icon = 0x7f0a0582;

  public static final int text_input_start_icon = 0x7f0a0583;

  public static final int text_list_view = 0x7f0a0584;

  public static final int text_view = 0x7f0a0585;

  public static final int textinput_counter = 0x7f0a0586;

  public static final int textinput_error = 0x7f0a0587;

  public static final int textinput_helper_text = 0x7f0a0588;

  public static final int textinput_placeholder = 0x7f0a0589;

  public static final int textinput_prefix_text = 0x7f0a058a;

  public static final int textinput_suffix_text = 0x7f0a058b;

  public static final int texture_view = 0x7f0a058c;

  public static final int thumb = 0x7f0a058d;

  public static final int thumbImage = 0x7f0a058e;

  public static final int time = 0x7f0a058f;

  public static final int timepicker = 0x7f0a0590;

  public static final int tips = 0x7f0a0591;

  public static final int title = 0x7f0a0592;

  public static final int titleDividerNoCustom = 0x7f0a0593;

  public static final int title_background_location = 0x7f0a0594;

  public static final int title_background_permission = 0x7f0a0595;

  public static final int title_bar = 0x7f0a0596;

  public static final int title_bar_line = 0x7f0a0597;

  public static final int title_battery_opt = 0x7f0a0598;

  public static final int title_birthday = 0x7f0a0599;

  public static final int title_charging_duration = 0x7f0a059a;

  public static final int title_city = 0x7f0a059b;

  public static final int title_comment = 0x7f0a059c;

  public static final int title_coupon = 0x7f0a059d;

  public static final int title_credit = 0x7f0a059e;

  public static final int title_credit_remain = 0x7f0a059f;

  public static final int title_credit_store = 0x7f0a05a0;

  public static final int title_credit_today_got = 0x7f0a05a1;

  public static final int title_delivery_no = 0x7f0a05a2;

  public static final int title_delivery_type = 0x7f0a05a3;

  public static final int title_detail = 0x7f0a05a4;

  public static final int title_enter_time = 0x7f0a05a5;

  public static final int title_fans = 0x7f0a05a6;

  public static final int title_follows = 0x7f0a05a7;

  public static final int title_get_loc = 0x7f0a05a8;

  public static final int title_new_psd = 0x7f0a05a9;

  public static final int title_new_psd_again = 0x7f0a05aa;

  public static final int title_nickname = 0x7f0a05ab;

  public static final int title_old_psd = 0x7f0a05ac;

  public static final int title_order_time = 0x7f0a05ad;

  public static final int title_parking_duration = 0x7f0a05ae;

  public static final int title_posts = 0x7f0a05af;

  public static final int title_power_limit = 0x7f0a05b0;

  public static final int title_price = 0x7f0a05b1;

  public static final int title_receiver_address = 0x7f0a05b2;

  public static final int title_receiver_name = 0x7f0a05b3;

  public static final int title_receiver_phone = 0x7f0a05b4;

  public static final int title_remain_inventory = 0x7f0a05b5;

  public static final int title_remark = 0x7f0a05b6;

  public static final int title_sex = 0x7f0a05b7;

  public static final int title_start_time = 0x7f0a05b8;

  public static final int title_station = 0x7f0a05b9;

  public static final int title_template = 0x7f0a05ba;

  public static final int title_total = 0x7f0a05bb;

  public static final int title_user_id = 0x7f0a05bc;

  public static final int title_view = 0x7f0a05bd;

  public static final int toastBackgroundView = 0x7f0a05be;

  public static final int toggle = 0x7f0a05bf;

  public static final int toolbar = 0x7f0a05c0;

  public static final int tooltip = 0x7f0a05c1;

  public static final int tooltip_container = 0x7f0a05c2;

  /**
   * Lowercase top is 0x7f0a05c3, unrelated to TOP at 0x7f0a0022. The same split applies to every
   * uppercase and lowercase twin in this class.
   */
  public static final int top = 0x7f0a05c3;

  public static final int topPanel = 0x7f0a05c4;

  public static final int top_line = 0x7f0a05c5;

  public static final int top_status_bar = 0x7f0a05c6;

  public static final int total = 0x7f0a05c7;

  public static final int touch_outside = 0x7f0a05c8;

  public static final int transitionToEnd = 0x7f0a05c9;

  public static final int transitionToStart = 0x7f0a05ca;

  public static final int transition_current_scene = 0x7f0a05cb;

  public static final int transition_layout_save = 0x7f0a05cc;

  public static final int transition_position = 0x7f0a05cd;

  public static final int transition_scene_layoutid_cache = 0x7f0a05ce;

  public static final int transition_transform = 0x7f0a05cf;

  public static final int triangle = 0x7f0a05d0;

  public static final int trim_view = 0x7f0a05d1;

  /**
   * The bare tv sorts first, then tvCamera through tvTitle, then the tv_ names. As a result,
   * tvTitle (0x7f0a05d7) and tv_title (0x7f0a0686) are 175 entries apart.
   */
  public static final int tv = 0x7f0a05d2;

  public static final int tvCamera = 0x7f0a05d3;

  public static final int tvCheck = 0x7f0a05d4;

  public static final int tvShow = 0x7f0a05d5;

  public static final int tvShowToast = 0x7f0a05d6;

  public static final int tvTitle = 0x7f0a05d7;

  public static final int tv_account = 0x7f0a05d8;

  public static final int tv_accurate_locate_tips = 0x7f0a05d9;

  public static final int tv_address = 0x7f0a05da;

  public static final int tv_agree = 0x7f0a05db;

  public static final int tv_agreement = 0x7f0a05dc;

  public static final int tv_answer = 0x7f0a05dd;

  public static final int tv_audio_name = 0x7f0a05de;

  public static final int tv_background_gps_desc = 0x7f0a05df;

  public static final int tv_banner_indicator = 0x7f0a05e0;

  public static final int tv_battery = 0x7f0a05e1;

  public static final int tv_be_like_count = 0x7f0a05e2;

  public static final int tv_begin_time_value = 0x7f0a05e3;

  public static final int tv_birthday = 0x7f0a05e4;

  public static final int tv_bitrate = 0x7f0a05e5;

  public static final int tv_bitrate_factor = 0x7f0a05e6;

  public static final int tv_brightness_value = 0x7f0a05e7;

  public static final int tv_broken_size = 0x7f0a05e8;

  public static final int tv_cache_size = 0x7f0a05e9;

  public static final int tv_camera_id = 0x7f0a05ea;

  public static final int tv_cancel = 0x7f0a05eb;

  public static final int tv_cancel_order = 0x7f0a05ec;

  public static final int tv_charge_type = 0x7f0a05ed;

  public static final int tv_charging = 0x7f0a05ee;

  public static final int tv_charging_duration = 0x7f0a05ef;

  public static final int tv_check_in = 0x7f0a05f0;

  public static final int tv_child_comment_count = 0x7f0a05f1;

  public static final int tv_city = 0x7f0a05f2;

  public static final int tv_comment_count = 0x7f0a05f3;

  public static final int tv_confirm = 0x7f0a05f4;

  public static final int tv_consume_count = 0x7f0a05f5;

  public static final int tv_content = 0x7f0a05f6;

  public static final int tv_content_counter = 0x7f0a05f7;

  public static final int tv_count = 0x7f0a05f8;

  public static final int tv_coupon = 0x7f0a05f9;

  public static final int tv_create_comment = 0x7f0a05fa;

  public static final int tv_credit_count = 0x7f0a05fb;

  public static final int tv_credit_remain_num = 0x7f0a05fc;

  public static final int tv_credit_rule = 0x7f0a05fd;

  public static final int tv_credit_rules = 0x7f0a05fe;

  public static final int tv_credit_today_got_num = 0x7f0a05ff;

  /**
   * This field sits at offset 0x0600 (1536).
   */
  public static final int tv_current = 0x7f0a0600;

  public static final int tv_current_data_time = 0x7f0a0601;

  public static final int tv_current_time = 0x7f0a0602;

  public static final int tv_data_empty = 0x7f0a0603;

  public static final int tv_date = 0x7f0a0604;

  public static final int tv_delete = 0x7f0a0605;

  public static final int tv_delivery = 0x7f0a0606;

  public static final int tv_delivery_no = 0x7f0a0607;

  public static final int tv_desc = 0x7f0a0608;

  public static final int tv_detail = 0x7f0a0609;

  public static final int tv_digest = 0x7f0a060a;

  public static final int tv_disagree = 0x7f0a060b;

  public static final int tv_distance = 0x7f0a060c;

  public static final int tv_duration = 0x7f0a060d;

  public static final int tv_end = 0x7f0a060e;

  public static final int tv_end_time_value = 0x7f0a060f;

  public static final int tv_enter_time = 0x7f0a0610;

  public static final int tv_exchange = 0x7f0a0611;

  public static final int tv_fans_count = 0x7f0a0612;

  public static final int tv_feedback = 0x7f0a0613;

  public static final int tv_file_length = 0x7f0a0614;

  public static final int tv_fixed_size = 0x7f0a0615;

  public static final int tv_folder_name = 0x7f0a0616;

  public static final int tv_follow = 0x7f0a0617;

  public static final int tv_follow_state = 0x7f0a0618;

  public static final int tv_follows_count = 0x7f0a0619;

  public static final int tv_forget_psd = 0x7f0a061a;

  public static final int tv_get_sms_code = 0x7f0a061b;

  public static final int tv_goto_forget_pwd = 0x7f0a061c;

  public static final int tv_goto_login_by_pwd = 0x7f0a061d;

  public static final int tv_goto_login_by_sms = 0x7f0a061e;

  public static final int tv_id = 0x7f0a061f;

  public static final int tv_ignore_battery_optimize_desc = 0x7f0a0620;

  public static final int tv_img_count = 0x7f0a0621;

  public static final int tv_info = 0x7f0a0622;

  public static final int tv_input_counter = 0x7f0a0623;

  public static final int tv_inventory = 0x7f0a0624;

  public static final int tv_keyword = 0x7f0a0625;

  public static final int tv_laboratory = 0x7f0a0626;

  public static final int tv_like_count = 0x7f0a0627;

  public static final int tv_location = 0x7f0a0628;

  public static final int tv_login = 0x7f0a0629;

  public static final int tv_logout = 0x7f0a062a;

  public static final int tv_medal = 0x7f0a062b;

  public static final int tv_media_tag = 0x7f0a062c;

  public static final int tv_msg_content = 0x7f0a062d;

  public static final int tv_msg_date = 0x7f0a062e;

  public static final int tv_msg_title = 0x7f0a062f;

  public static final int tv_name = 0x7f0a0630;

  public static final int tv_nick_name = 0x7f0a0631;

  public static final int tv_no_longer_reminder = 0x7f0a0632;

  public static final int tv_oil_amount = 0x7f0a0633;

  public static final int tv_oil_station_name = 0x7f0a0634;

  public static final int tv_oil_type = 0x7f0a0635;

  public static final int tv_oiling = 0x7f0a0636;

  public static final int tv_or = 0x7f0a0637;

  public static final int tv_order_id = 0x7f0a0638;

  public static final int tv_order_list = 0x7f0a0639;

  public static final int tv_order_no = 0x7f0a063a;

  public static final int tv_order_state = 0x7f0a063b;

  public static final int tv_order_time = 0x7f0a063c;

  public static final int tv_origin_price = 0x7f0a063d;

  public static final int tv_parking = 0x7f0a063e;

  public static final int tv_parking_duration = 0x7f0a063f;

  /**
   * tv_passby_1, tv_passby_2 and tv_passby_3 are consecutive (0x640 to 0x642), because
   * single-digit suffixes with nothing sorting between them keep their numeric order.
   */
  public static final int tv_passby_1 = 0x7f0a0640;

  public static final int tv_passby_2 = 0x7f0a0641;

  public static final int tv_passby_3 = 0x7f0a0642;

  public static final int tv_payment = 0x7f0a0643;

  public static final int tv_phone = 0x7f0a0644;

  public static final int tv_plan_mode = 0x7f0a0645;

  public static final int tv_postage = 0x7f0a0646;

  public static final int tv_posts_count = 0x7f0a0647;

  public static final int tv_power_limit_desc = 0x7f0a0648;

  public static final int tv_power_limit_operate_tips = 0x7f0a0649;

  public static final int tv_price = 0x7f0a064a;

  public static final int tv_privacy_content = 0x7f0a064b;

  public static final int tv_product_name = 0x7f0a064c;

  public static final int tv_product_num = 0x7f0a064d;

  public static final int tv_product_price = 0x7f0a064e;

  public static final int tv_product_spec = 0x7f0a064f;

  public static final int tv_progress = 0x7f0a0650;

  public static final int tv_ps_desc = 0x7f0a0651;

  public static final int tv_ps_title = 0x7f0a0652;

  public static final int tv_read_count = 0x7f0a0653;

  public static final int tv_read_detail = 0x7f0a0654;

  public static final int tv_read_more = 0x7f0a0655;

  public static final int tv_receiver_address = 0x7f0a0656;

  public static final int tv_receiver_name = 0x7f0a0657;

  public static final int tv_receiver_phone = 0x7f0a0658;

  public static final int tv_record_state = 0x7f0a0659;

  public static final int tv_refund_desc = 0x7f0a065a;

  public static final int tv_register = 0x7f0a065b;

  public static final int tv_remain_credit_count = 0x7f0a065c;

  public static final int tv_remark = 0x7f0a065d;

  public static final int tv_required_title = 0x7f0a065e;

  public static final int tv_resolution = 0x7f0a065f;

  public static final int tv_result = 0x7f0a0660;

  public static final int tv_road = 0x7f0a0661;

  public static final int tv_road_info = 0x7f0a0662;

  public static final int tv_satellite_state = 0x7f0a0663;

  public static final int tv_save_local = 0x7f0a0664;

  public static final int tv_select_birthday = 0x7f0a0665;

  public static final int tv_select_city = 0x7f0a0666;

  public static final int tv_select_tag = 0x7f0a0667;

  public static final int tv_selected_price = 0x7f0a0668;

  public static final int tv_sex = 0x7f0a0669;

  public static final int tv_share_count = 0x7f0a066a;

  public static final int tv_show = 0x7f0a066b;

  public static final int tv_size = 0x7f0a066c;

  public static final int tv_spec = 0x7f0a066d;

  public static final int tv_spec_sel = 0x7f0a066e;

  public static final int tv_speed = 0x7f0a066f;

  /**
   * The speed suffixes are ordered as text. tv_speed_0_5 (0x670) comes first, then tv_speed_1_25
   * before tv_speed_1_5 because '2' is below '5', then _2 and _3. tv_speed_normal comes last
   * (0x675) because digits sort below letters. The offsets say nothing about the speeds the names
   * describe.
   */
  public static final int tv_speed_0_5 = 0x7f0a0670;

  public static final int tv_speed_1_25 = 0x7f0a0671;

  public static final int tv_speed_1_5 = 0x7f0a0672;

  public static final int tv_speed_2 = 0x7f0a0673;

  public static final int tv_speed_3 = 0x7f0a0674;

  public static final int tv_speed_normal = 0x7f0a0675;

  public static final int tv_start = 0x7f0a0676;

  public static final int tv_start_navi = 0x7f0a0677;

  public static final int tv_start_time = 0x7f0a0678;

  public static final int tv_state = 0x7f0a0679;

  public static final int tv_station_name = 0x7f0a067a;

  public static final int tv_status = 0x7f0a067b;

  public static final int tv_storage_desc = 0x7f0a067c;

  public static final int tv_submit = 0x7f0a067d;

  public static final int tv_subtitle = 0x7f0a067e;

  public static final int tv_switch_desc = 0x7f0a067f;

  public static final int tv_switch_title = 0x7f0a0680;

  public static final int tv_tab_title = 0x7f0a0681;

  public static final int tv_text = 0x7f0a0682;

  public static final int tv_time = 0x7f0a0683;

  public static final int tv_tip = 0x7f0a0684;

  public static final int tv_tips = 0x7f0a0685;

  public static final int tv_title = 0x7f0a0686;

  public static final int tv_title_counter = 0x7f0a0687;

  public static final int tv_total_count = 0x7f0a0688;

  public static final int tv_total_duration = 0x7f0a0689;

  public static final int tv_total_price = 0x7f0a068a;

  public static final int tv_total_satellite = 0x7f0a068b;

  public static final int tv_traffic_light_count = 0x7f0a068c;

  public static final int tv_type = 0x7f0a068d;

  public static final int tv_unlock = 0x7f0a068e;

  public static final int tv_unread_count = 0x7f0a068f;

  public static final int tv_use_scene = 0x7f0a0690;

  public static final int tv_user_id = 0x7f0a0691;

  public static final int tv_user_name = 0x7f0a0692;

  public static final int tv_valid_satellite = 0x7f0a0693;

  public static final int tv_validity = 0x7f0a0694;

  public static final int tv_value = 0x7f0a0695;

  public static final int tv_version = 0x7f0a0696;

  public static final int tv_video_duration = 0x7f0a0697;

  public static final int tv_video_shoot_duration = 0x7f0a0698;

  public static final int tv_video_shoot_tip = 0x7f0a0699;

  public static final int tv_video_size = 0x7f0a069a;

  public static final int tv_video_storage_location = 0x7f0a069b;

  public static final int u_push_notification_banner_image = 0x7f0a069c;

  public static final int u_push_notification_content = 0x7f0a069d;

  public static final int u_push_notification_icon = 0x7f0a069e;

  public static final int u_push_notification_title = 0x7f0a069f;

  public static final int u_push_notification_top = 0x7f0a06a0;

  public static final int um_dl_app = 0x7f0a06a1;

  public static final int um_dl_app_perms_layout = 0x7f0a06a2;

  public static final int um_dl_btm = 0x7f0a06a3;

  public static final int um_dl_btn_action = 0x7f0a06a4;

  public static final int um_dl_btn_close = 0x7f0a06a5;

  public static final int um_dl_divider = 0x7f0a06a6;

  public static final int um_dl_iv_app_icon = 0x7f0a06a7;

  public static final int um_dl_tv_app_name = 0x7f0a06a8;

  public static final int um_dl_tv_app_owner = 0x7f0a06a9;

  public static final int um_dl_tv_app_perms = 0x7f0a06aa;

  public static final int um_dl_tv_app_privacy = 0x7f0a06ab;

  public static final int um_dl_tv_app_time = 0x7f0a06ac;

  public static final int um_dl_tv_app_version = 0x7f0a06ad;

  public static final int um_dl_web_divider = 0x7f0a06ae;

  public static final int um_dl_web_ib_back = 0x7f0a06af;

  public static final int um_dl_web_layout = 0x7f0a06b0;

  public static final int um_dl_web_view = 0x7f0a06b1;

  public static final int um_download_notification_btn = 0x7f0a06b2;

  public static final int um_download_notification_btn_rl = 0x7f0a06b3;

  public static final int um_download_notification_iv = 0x7f0a06b4;

  public static final int um_download_notification_pg_tv = 0x7f0a06b5;

  public static final int um_download_notification_pgbar = 0x7f0a06b6;

  public static final int um_download_notification_rl = 0x7f0a06b7;

  public static final int um_download_notification_title = 0x7f0a06b8;

  public static final int um_ib_back = 0x7f0a06b9;

  public static final int um_ib_close = 0x7f0a06ba;

  public static final int um_interstitial_bottom = 0x7f0a06bb;

  public static final int um_interstitial_btn_detail = 0x7f0a06bc;

  public static final int um_interstitial_content = 0x7f0a06bd;

  public static final int um_interstitial_frame = 0x7f0a06be;

  public static final int um_interstitial_iv_close = 0x7f0a06bf;

  public static final int um_interstitial_iv_logo = 0x7f0a06c0;

  public static final int um_interstitial_tv_content = 0x7f0a06c1;

  public static final int um_interstitial_tv_title = 0x7f0a06c2;

  public static final int um_landingpage_error_iv = 0x7f0a06c3;

  public static final int um_landingpage_webview = 0x7f0a06c4;

  public static final int um_pb = 0x7f0a06c5;

  public static final int um_tv_title = 0x7f0a06c6;

  public static final int umeng_fi_close = 0x7f0a06c7;

  public static final int umeng_fi_img = 0x7f0a06c8;

  public static final int umeng_fi_mark = 0x7f0a06c9;

  public static final int umeng_fi_tag_cls1 = 0x7f0a06ca;

  public static final int umeng_fi_tag_cls2 = 0x7f0a06cb;

  public static final int umeng_splash_action = 0x7f0a06cc;

  public static final int umeng_splash_action_layout = 0x7f0a06cd;

  public static final int umeng_splash_content = 0x7f0a06ce;

  public static final int umeng_splash_countdown_tv = 0x7f0a06cf;

  public static final int umeng_splash_mark = 0x7f0a06d0;

  public static final int umeng_splash_shake = 0x7f0a06d1;

  public static final int unchecked = 0x7f0a06d2;

  public static final int uniform = 0x7f0a06d3;

  public static final int unlabeled = 0x7f0a06d4;

  public static final int up = 0x7f0a06d5;

  public static final int upper = 0x7f0a06d6;

  public static final int upush_notification_app_name = 0x7f0a06d7;

  public static final int upush_notification_banner = 0x7f0a06d8;

  public static final int upush_notification_content = 0x7f0a06d9;

  public static final int upush_notification_content_layout = 0x7f0a06da;

  public static final int upush_notification_date = 0x7f0a06db;

  public static final int upush_notification_large_iv = 0x7f0a06dc;

  public static final int upush_notification_shade_iv = 0x7f0a06dd;

  public static final int upush_notification_small_icon = 0x7f0a06de;

  public static final int upush_notification_title = 0x7f0a06df;

  public static final int upush_notification_top_layout = 0x7f0a06e0;

  public static final int useLogo = 0x7f0a06e1;

  public static final int userCenterFragment = 0x7f0a06e2;

  public static final int userInfoFragment = 0x7f0a06e3;

  public static final int v_anchor_left = 0x7f0a06e4;

  public static final int v_anchor_right = 0x7f0a06e5;

  public static final int v_birthday_divider = 0x7f0a06e6;

  public static final int v_bottom = 0x7f0a06e7;

  public static final int v_city_divider = 0x7f0a06e8;

  public static final int v_credit_horizontal_divider = 0x7f0a06e9;

  public static final int v_credit_vertical_divider = 0x7f0a06ea;

  public static final int v_divide = 0x7f0a06eb;

  public static final int v_divide_phone = 0x7f0a06ec;

  public static final int v_divider = 0x7f0a06ed;

  public static final int v_divider_bottom = 0x7f0a06ee;

  public static final int v_end = 0x7f0a06ef;

  public static final int v_et_invite_code_divider = 0x7f0a06f0;

  public static final int v_et_phone_divider = 0x7f0a06f1;

  public static final int v_et_psd_divider = 0x7f0a06f2;

  public static final int v_et_sms_code_divider = 0x7f0a06f3;

  public static final int v_guide = 0x7f0a06f4;

  public static final int v_horizontal_divider = 0x7f0a06f5;

  public static final int v_new_psd_again_divider = 0x7f0a06f6;

  public static final int v_new_psd_divider = 0x7f0a06f7;

  public static final int v_nickname_divider = 0x7f0a06f8;

  public static final int v_old_psd_divider = 0x7f0a06f9;

  public static final int v_ph = 0x7f0a06fa;

  public static final int v_position = 0x7f0a06fb;

  public static final int v_sex_divider = 0x7f0a06fc;

  public static final int v_sms_code_divider = 0x7f0a06fd;

  public static final int v_space = 0x7f0a06fe;

  public static final int v_start = 0x7f0a06ff;

  /**
   * This field sits at offset 0x0700 (1792), the last point in this class where the second-lowest
   * byte steps up.
   */
  public static final int v_top = 0x7f0a0700;

  public static final int v_top_divider = 0x7f0a0701;

  public static final int v_unread = 0x7f0a0702;

  public static final int v_user_id_divider = 0x7f0a0703;

  public static final int v_vertical_divide_1 = 0x7f0a0704;

  public static final int v_vertical_divide_2 = 0x7f0a0705;

  public static final int vertical = 0x7f0a0706;

  public static final int vertical_divider = 0x7f0a0707;

  public static final int vertical_only = 0x7f0a0708;

  public static final int video_decoder_gl_surface_view = 0x7f0a0709;

  public static final int video_line = 0x7f0a070a;

  public static final int video_player = 0x7f0a070b;

  public static final int video_view = 0x7f0a070c;

  public static final int viewBorder = 0x7f0a070d;

  public static final int view_empty = 0x7f0a070e;

  public static final int view_focus = 0x7f0a070f;

  public static final int view_offset_helper = 0x7f0a0710;

  public static final int view_pager = 0x7f0a0711;

  public static final int view_transition = 0x7f0a0712;

  public static final int view_tree_lifecycle_owner = 0x7f0a0713;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0714;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0715;

  public static final int view_tree_view_model_store_owner = 0x7f0a0716;

  public static final int visible = 0x7f0a0717;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0718;

  public static final int volume_item_container = 0x7f0a0719;

  public static final int volume_progressbar = 0x7f0a071a;

  public static final int web_view = 0x7f0a071b;

  public static final int west = 0x7f0a071c;

  /**
   * Each bare wheel_date_picker name is directly followed by its _tv partner (day 0x71d and day_tv
   * 0x71e, month 0x71f and month_tv 0x720, year 0x721 and year_tv 0x722). The groups run day,
   * month, year because 'd' < 'm' < 'y'.
   */
  public static final int wheel_date_picker_day = 0x7f0a071d;

  public static final int wheel_date_picker_day_tv = 0x7f0a071e;

  public static final int wheel_date_picker_month = 0x7f0a071f;

  public static final int wheel_date_picker_month_tv = 0x7f0a0720;

  public static final int wheel_date_picker_year = 0x7f0a0721;

  public static final int wheel_date_picker_year_tv = 0x7f0a0722;

  public static final int when_playing = 0x7f0a0723;

  public static final int wide = 0x7f0a0724;

  public static final int widget_container = 0x7f0a0725;

  public static final int withText = 0x7f0a0726;

  public static final int with_icon = 0x7f0a0727;

  public static final int withinBounds = 0x7f0a0728;

  public static final int wp_hour = 0x7f0a0729;

  public static final int wp_min = 0x7f0a072a;

  public static final int wrap = 0x7f0a072b;

  public static final int wrap_content = 0x7f0a072c;

  public static final int wrap_content_constrained = 0x7f0a072d;

  /**
   * x_left and x_right are adjacent (0x72e and 0x72f) because 'l' sorts below 'r' and no other
   * name falls between them.
   */
  public static final int x_left = 0x7f0a072e;

  public static final int x_right = 0x7f0a072f;

  public static final int year = 0x7f0a0730;

  /**
   * zoom is the last field, at offset 0x731, which is 1841. Every step is +1 from 0x0000, so this
   * confirms there are 1842 fields with no gaps and no repeats.
   */
  public static final int zoom = 0x7f0a0731;

  /**
   * The empty private constructor is not called anywhere in this class, so the shown code never
   * creates an R$id instance. All use goes through the static fields, read as R$id.name.
   */
  private R$id() {}
}
