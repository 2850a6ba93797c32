/*
 * Maps each drawable name to a fixed int identifier, one public static final int per name, so Java
 * code can pass a drawable around as a plain number. The class holds no state and has no methods;
 * callers read the fields directly. Its 1156 fields appear in ascending name order, and their
 * values rise by exactly one from each field to the next, from 0x7f080029 up to 0x7f0804ac.
 */
package com.pelreza.escort;

/**
 * Declared final with only a private constructor, so the type can be neither extended nor
 * instantiated, and every field is read statically as R$drawable.name. Each field is a static
 * final int set from a literal, which makes it a compile-time constant. javac copies the number
 * into every class that reads it, so a class compiled against one set of values keeps those
 * numbers until it is recompiled. The same property lets any of these fields serve as a case label
 * in a switch over an int.
 */
public final class R$drawable {
  /**
   * The 79 names with the abc_ prefix span 0x7f080029 through 0x7f080077. In the platform's
   * resource identifier layout the top byte is the package, the next byte is the resource type and
   * the low 16 bits are the entry. So this first value is entry 0x0029, or 41, and the table's
   * last value, 0x7f0804ac, is entry 1196. The top byte is 0x7f, below 0x80, so every value here
   * is a positive Java int. None of them is zero, which leaves 0 free to mean no resource.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080029;

  public static final int abc_action_bar_item_background_material=0x7f08002a;

  public static final int abc_btn_borderless_material=0x7f08002b;

  public static final int abc_btn_check_material=0x7f08002c;

  /**
   * A name that extends another sorts straight after it, so abc_btn_check_material (0x7f08002c)
   * and its _anim variant (0x7f08002d) are neighbours. The radio pair at 0x7f080032 and 0x7f080033
   * follows the same rule.
   */
  public static final int abc_btn_check_material_anim=0x7f08002d;

  /**
   * The frame suffixes are zero-padded, so text order matches numeric order: _000 gets 0x7f08002e
   * and _015 gets 0x7f08002f. The radio series (_000, _015) and the switch series (_00001, _00012)
   * below keep their own padding widths and sort the same way.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f08002e;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f08002f;

  public static final int abc_btn_colored_material=0x7f080030;

  public static final int abc_btn_default_mtrl_shape=0x7f080031;

  public static final int abc_btn_radio_material=0x7f080032;

  public static final int abc_btn_radio_material_anim=0x7f080033;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080034;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080035;

  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080036;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080037;

  public static final int abc_cab_background_internal_bg=0x7f080038;

  public static final int abc_cab_background_top_material=0x7f080039;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f08003a;

  public static final int abc_control_background_material=0x7f08003b;

  public static final int abc_dialog_material_background=0x7f08003c;

  public static final int abc_edit_text_material=0x7f08003d;

  public static final int abc_ic_ab_back_material=0x7f08003e;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08003f;

  public static final int abc_ic_clear_material=0x7f080040;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080041;

  public static final int abc_ic_go_search_api_material=0x7f080042;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080043;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080044;

  public static final int abc_ic_menu_overflow_material=0x7f080045;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080046;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080047;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080048;

  public static final int abc_ic_search_api_material=0x7f080049;

  public static final int abc_ic_voice_search_api_material=0x7f08004a;

  /**
   * Where two names differ only by a final _dark or _light, the _dark one comes first because d
   * sorts before l. Here that gives 0x7f08004b for dark and 0x7f08004c for light. The four list
   * entries below repeat this pattern: pressed at 0x7f080051/52, transition at 0x7f080053/54,
   * disabled at 0x7f080055/56 and the plain selector at 0x7f080057/58.
   */
  public static final int abc_item_background_holo_dark=0x7f08004b;

  public static final int abc_item_background_holo_light=0x7f08004c;

  public static final int abc_list_divider_material=0x7f08004d;

  public static final int abc_list_divider_mtrl_alpha=0x7f08004e;

  public static final int abc_list_focused_holo=0x7f08004f;

  public static final int abc_list_longpressed_holo=0x7f080050;

  public static final int abc_list_pressed_holo_dark=0x7f080051;

  public static final int abc_list_pressed_holo_light=0x7f080052;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f080053;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080054;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080055;

  public static final int abc_list_selector_disabled_holo_light=0x7f080056;

  public static final int abc_list_selector_holo_dark=0x7f080057;

  public static final int abc_list_selector_holo_light=0x7f080058;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080059;

  public static final int abc_popup_background_mtrl_mult=0x7f08005a;

  public static final int abc_ratingbar_indicator_material=0x7f08005b;

  public static final int abc_ratingbar_material=0x7f08005c;

  public static final int abc_ratingbar_small_material=0x7f08005d;

  /**
   * The scrubber entries keep frame order through padding: control_to_pressed _000 is 0x7f08005f
   * and _005 is 0x7f080060. The plain control_off name sorts ahead of both at 0x7f08005e because o
   * comes before t.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08005e;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08005f;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080060;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080061;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f080062;

  public static final int abc_seekbar_thumb_material=0x7f080063;

  public static final int abc_seekbar_tick_mark_material=0x7f080064;

  public static final int abc_seekbar_track_material=0x7f080065;

  public static final int abc_spinner_mtrl_am_alpha=0x7f080066;

  public static final int abc_spinner_textfield_background_material=0x7f080067;

  public static final int abc_star_black_48dp=0x7f080068;

  public static final int abc_star_half_black_48dp=0x7f080069;

  public static final int abc_switch_thumb_material=0x7f08006a;

  public static final int abc_switch_track_mtrl_alpha=0x7f08006b;

  public static final int abc_tab_indicator_material=0x7f08006c;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f08006d;

  public static final int abc_text_cursor_material=0x7f08006e;

  public static final int abc_text_select_handle_left_mtrl=0x7f08006f;

  public static final int abc_text_select_handle_middle_mtrl=0x7f080070;

  public static final int abc_text_select_handle_right_mtrl=0x7f080071;

  public static final int abc_textfield_activated_mtrl_alpha=0x7f080072;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080073;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080074;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080075;

  public static final int abc_textfield_search_material=0x7f080076;

  /**
   * This is the last abc_ name. The very next value, 0x7f080078, starts a new prefix, so no gap
   * separates neighbouring groups.
   */
  public static final int abc_vector_test=0x7f080077;

  /**
   * The eight authsdk_ names fill 0x7f080078 to 0x7f08007f. The checked background (0x7f080079)
   * comes before the uncheck background (0x7f08007a) because c sorts before u.
   */
  public static final int authsdk_bg_loading_dialog=0x7f080078;

  public static final int authsdk_checkbox_checked_bg=0x7f080079;

  public static final int authsdk_checkbox_uncheck_bg=0x7f08007a;

  public static final int authsdk_dialog_login_btn_bg=0x7f08007b;

  public static final int authsdk_dialog_shape_corner=0x7f08007c;

  public static final int authsdk_load_dot_white=0x7f08007d;

  public static final int authsdk_return_bg=0x7f08007e;

  public static final int authsdk_waiting_icon=0x7f08007f;

  /**
   * The two avd_ names take 0x7f080080 (hide) and 0x7f080081 (show). The m3_avd_ pair further down
   * keeps the same hide-before-show order at 0x7f0802f1 and 0x7f0802f2.
   */
  public static final int avd_hide_password=0x7f080080;

  public static final int avd_show_password=0x7f080081;

  /**
   * The thirteen bg_ names occupy 0x7f080082 to 0x7f08008e. The five bg_no_ names (content,
   * data_list, msg_list, network, trip_list) sit together at 0x7f080089 through 0x7f08008d, in
   * that text order.
   */
  public static final int bg_add_img=0x7f080082;

  public static final int bg_electronic_dog_config_settings=0x7f080083;

  public static final int bg_invite_dialog_btn=0x7f080084;

  public static final int bg_invite_dialog_content=0x7f080085;

  public static final int bg_invite_dialog_middle=0x7f080086;

  public static final int bg_invite_dialog_top=0x7f080087;

  public static final int bg_login_top_wave=0x7f080088;

  public static final int bg_no_content=0x7f080089;

  public static final int bg_no_data_list=0x7f08008a;

  public static final int bg_no_msg_list=0x7f08008b;

  public static final int bg_no_network=0x7f08008c;

  public static final int bg_no_trip_list=0x7f08008d;

  public static final int bg_permission_overlay=0x7f08008e;

  /**
   * The eight btn_ names fill 0x7f08008f to 0x7f080096: four checkbox entries, then four radio
   * entries. Each resting-state name is followed directly by the matching transition name. For
   * example, btn_radio_off_mtrl is 0x7f080093 and btn_radio_off_to_on_mtrl_animation is
   * 0x7f080094.
   */
  public static final int btn_checkbox_checked_mtrl=0x7f08008f;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080090;

  public static final int btn_checkbox_unchecked_mtrl=0x7f080091;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080092;

  public static final int btn_radio_off_mtrl=0x7f080093;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f080094;

  public static final int btn_radio_on_mtrl=0x7f080095;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f080096;

  /**
   * The 56 cast_ names span 0x7f080097 to 0x7f0800ce. The first four reuse abc_scrubber_ suffixes
   * but have their own values. For example, cast_abc_scrubber_control_off_mtrl_alpha is
   * 0x7f080097, while abc_scrubber_control_off_mtrl_alpha is 0x7f08005e, so a shared suffix never
   * means a shared identifier.
   */
  public static final int cast_abc_scrubber_control_off_mtrl_alpha=0x7f080097;

  public static final int cast_abc_scrubber_control_to_pressed_mtrl_000=0x7f080098;

  public static final int cast_abc_scrubber_control_to_pressed_mtrl_005=0x7f080099;

  public static final int cast_abc_scrubber_primary_mtrl_alpha=0x7f08009a;

  public static final int cast_album_art_placeholder=0x7f08009b;

  public static final int cast_album_art_placeholder_large=0x7f08009c;

  public static final int cast_expanded_controller_actionbar_bg_gradient_light=0x7f08009d;

  public static final int cast_expanded_controller_bg_gradient_light=0x7f08009e;

  public static final int cast_expanded_controller_live_indicator_drawable=0x7f08009f;

  public static final int cast_expanded_controller_seekbar_thumb=0x7f0800a0;

  public static final int cast_expanded_controller_seekbar_track=0x7f0800a1;

  /**
   * The expanded-controller icons take nine values, 0x7f0800a2 to 0x7f0800aa. The mini-controller
   * icons that follow take twelve, 0x7f0800ab to 0x7f0800b6, because the mini set adds _large
   * forms of pause, play and stop. The two sets spell the same step differently (skip_previous
   * here, skip_prev there), so each must be named exactly as written.
   */
  public static final int cast_ic_expanded_controller_closed_caption=0x7f0800a2;

  public static final int cast_ic_expanded_controller_forward30=0x7f0800a3;

  public static final int cast_ic_expanded_controller_mute=0x7f0800a4;

  public static final int cast_ic_expanded_controller_pause=0x7f0800a5;

  public static final int cast_ic_expanded_controller_play=0x7f0800a6;

  public static final int cast_ic_expanded_controller_rewind30=0x7f0800a7;

  public static final int cast_ic_expanded_controller_skip_next=0x7f0800a8;

  public static final int cast_ic_expanded_controller_skip_previous=0x7f0800a9;

  public static final int cast_ic_expanded_controller_stop=0x7f0800aa;

  public static final int cast_ic_mini_controller_closed_caption=0x7f0800ab;

  public static final int cast_ic_mini_controller_forward30=0x7f0800ac;

  public static final int cast_ic_mini_controller_mute=0x7f0800ad;

  public static final int cast_ic_mini_controller_pause=0x7f0800ae;

  public static final int cast_ic_mini_controller_pause_large=0x7f0800af;

  public static final int cast_ic_mini_controller_play=0x7f0800b0;

  public static final int cast_ic_mini_controller_play_large=0x7f0800b1;

  public static final int cast_ic_mini_controller_rewind30=0x7f0800b2;

  public static final int cast_ic_mini_controller_skip_next=0x7f0800b3;

  public static final int cast_ic_mini_controller_skip_prev=0x7f0800b4;

  public static final int cast_ic_mini_controller_stop=0x7f0800b5;

  public static final int cast_ic_mini_controller_stop_large=0x7f0800b6;

  /**
   * The single-digit suffixes _0, _1 and _2 sort ahead of word suffixes such as _connecting
   * because digits precede letters, so they take 0x7f0800b7 to 0x7f0800b9. Further on, forward
   * (0x7f0800bc) precedes forward10 and forward30 because a shorter name sorts before its
   * extensions.
   */
  public static final int cast_ic_notification_0=0x7f0800b7;

  public static final int cast_ic_notification_1=0x7f0800b8;

  public static final int cast_ic_notification_2=0x7f0800b9;

  public static final int cast_ic_notification_connecting=0x7f0800ba;

  public static final int cast_ic_notification_disconnect=0x7f0800bb;

  public static final int cast_ic_notification_forward=0x7f0800bc;

  public static final int cast_ic_notification_forward10=0x7f0800bd;

  public static final int cast_ic_notification_forward30=0x7f0800be;

  public static final int cast_ic_notification_on=0x7f0800bf;

  public static final int cast_ic_notification_pause=0x7f0800c0;

  public static final int cast_ic_notification_play=0x7f0800c1;

  public static final int cast_ic_notification_rewind=0x7f0800c2;

  public static final int cast_ic_notification_rewind10=0x7f0800c3;

  public static final int cast_ic_notification_rewind30=0x7f0800c4;

  public static final int cast_ic_notification_skip_next=0x7f0800c5;

  public static final int cast_ic_notification_skip_prev=0x7f0800c6;

  public static final int cast_ic_notification_small_icon=0x7f0800c7;

  public static final int cast_ic_notification_stop_live_stream=0x7f0800c8;

  /**
   * The two stop_circle entries differ only in colour word; grey600 sorts before white, so they
   * take 0x7f0800c9 and 0x7f0800ca in that order.
   */
  public static final int cast_ic_stop_circle_filled_grey600=0x7f0800c9;

  public static final int cast_ic_stop_circle_filled_white=0x7f0800ca;

  public static final int cast_mini_controller_gradient_light=0x7f0800cb;

  public static final int cast_mini_controller_progress_drawable=0x7f0800cc;

  public static final int cast_skip_ad_label_border=0x7f0800cd;

  public static final int cast_tooltip_background=0x7f0800ce;

  /**
   * The 19 common_ names span 0x7f0800cf to 0x7f0800e1. The icon_ and text_ sub-series each hold
   * nine names in the same suffix order: dark, dark_focused, dark_normal, dark_normal_background,
   * disabled, light, light_focused, light_normal, light_normal_background. As a result, matching
   * entries sit exactly nine apart. For example, the icon dark value 0x7f0800d0 plus 9 gives the
   * text dark value 0x7f0800d9.
   */
  public static final int common_full_open_on_phone=0x7f0800cf;

  public static final int common_google_signin_btn_icon_dark=0x7f0800d0;

  public static final int common_google_signin_btn_icon_dark_focused=0x7f0800d1;

  public static final int common_google_signin_btn_icon_dark_normal=0x7f0800d2;

  public static final int common_google_signin_btn_icon_dark_normal_background=0x7f0800d3;

  public static final int common_google_signin_btn_icon_disabled=0x7f0800d4;

  public static final int common_google_signin_btn_icon_light=0x7f0800d5;

  public static final int common_google_signin_btn_icon_light_focused=0x7f0800d6;

  public static final int common_google_signin_btn_icon_light_normal=0x7f0800d7;

  public static final int common_google_signin_btn_icon_light_normal_background=0x7f0800d8;

  public static final int common_google_signin_btn_text_dark=0x7f0800d9;

  public static final int common_google_signin_btn_text_dark_focused=0x7f0800da;

  public static final int common_google_signin_btn_text_dark_normal=0x7f0800db;

  public static final int common_google_signin_btn_text_dark_normal_background=0x7f0800dc;

  public static final int common_google_signin_btn_text_disabled=0x7f0800dd;

  public static final int common_google_signin_btn_text_light=0x7f0800de;

  public static final int common_google_signin_btn_text_light_focused=0x7f0800df;

  public static final int common_google_signin_btn_text_light_normal=0x7f0800e0;

  public static final int common_google_signin_btn_text_light_normal_background=0x7f0800e1;

  /**
   * The five design_ names run 0x7f0800e2 to 0x7f0800e6. The visibility icon (0x7f0800e3) comes
   * directly before its _off form (0x7f0800e4).
   */
  public static final int design_fab_background=0x7f0800e2;

  public static final int design_ic_visibility=0x7f0800e3;

  public static final int design_ic_visibility_off=0x7f0800e4;

  public static final int design_password_eye=0x7f0800e5;

  public static final int design_snackbar_background=0x7f0800e6;

  /**
   * A lone name between the design_ and exo_ groups, holding 0x7f0800e7.
   */
  public static final int empty_drawable=0x7f0800e7;

  /**
   * The 79 exo_ names span 0x7f0800e8 to 0x7f080136. They split into sub-series: one logo, 17
   * exo_ic_, 16 exo_icon_, 14 exo_legacy_controls_, 8 exo_notification_, one rounded rectangle and
   * 22 exo_styled_controls_, which adds up to 79. exo_ic_ sorts before exo_icon_ because the
   * underscore after ic is compared with the o of icon, and 0x5F is lower than 0x6F.
   */
  public static final int exo_edit_mode_logo=0x7f0800e8;

  public static final int exo_ic_audiotrack=0x7f0800e9;

  public static final int exo_ic_check=0x7f0800ea;

  public static final int exo_ic_chevron_left=0x7f0800eb;

  public static final int exo_ic_chevron_right=0x7f0800ec;

  public static final int exo_ic_default_album_image=0x7f0800ed;

  public static final int exo_ic_forward=0x7f0800ee;

  public static final int exo_ic_fullscreen_enter=0x7f0800ef;

  public static final int exo_ic_fullscreen_exit=0x7f0800f0;

  public static final int exo_ic_pause_circle_filled=0x7f0800f1;

  public static final int exo_ic_play_circle_filled=0x7f0800f2;

  public static final int exo_ic_rewind=0x7f0800f3;

  public static final int exo_ic_settings=0x7f0800f4;

  public static final int exo_ic_skip_next=0x7f0800f5;

  public static final int exo_ic_skip_previous=0x7f0800f6;

  public static final int exo_ic_speed=0x7f0800f7;

  public static final int exo_ic_subtitle_off=0x7f0800f8;

  public static final int exo_ic_subtitle_on=0x7f0800f9;

  /**
   * The 16 exo_icon_ names take 0x7f0800fa to 0x7f080109. Several suffixes (fastforward, next,
   * pause, play, previous, repeat_*, rewind, shuffle_*, vr) recur in the legacy_controls and
   * styled_controls series with different values, so a suffix alone never identifies one drawable.
   */
  public static final int exo_icon_circular_play=0x7f0800fa;

  public static final int exo_icon_fastforward=0x7f0800fb;

  public static final int exo_icon_fullscreen_enter=0x7f0800fc;

  public static final int exo_icon_fullscreen_exit=0x7f0800fd;

  public static final int exo_icon_next=0x7f0800fe;

  public static final int exo_icon_pause=0x7f0800ff;

  public static final int exo_icon_play=0x7f080100;

  public static final int exo_icon_previous=0x7f080101;

  public static final int exo_icon_repeat_all=0x7f080102;

  public static final int exo_icon_repeat_off=0x7f080103;

  public static final int exo_icon_repeat_one=0x7f080104;

  public static final int exo_icon_rewind=0x7f080105;

  public static final int exo_icon_shuffle_off=0x7f080106;

  public static final int exo_icon_shuffle_on=0x7f080107;

  public static final int exo_icon_stop=0x7f080108;

  public static final int exo_icon_vr=0x7f080109;

  /**
   * The 14 legacy_controls names occupy 0x7f08010a to 0x7f080117. Their repeat entries follow text
   * order all, off, one (0x7f080111 to 0x7f080113), not any playback order.
   */
  public static final int exo_legacy_controls_fastforward=0x7f08010a;

  public static final int exo_legacy_controls_fullscreen_enter=0x7f08010b;

  public static final int exo_legacy_controls_fullscreen_exit=0x7f08010c;

  public static final int exo_legacy_controls_next=0x7f08010d;

  public static final int exo_legacy_controls_pause=0x7f08010e;

  public static final int exo_legacy_controls_play=0x7f08010f;

  public static final int exo_legacy_controls_previous=0x7f080110;

  public static final int exo_legacy_controls_repeat_all=0x7f080111;

  public static final int exo_legacy_controls_repeat_off=0x7f080112;

  public static final int exo_legacy_controls_repeat_one=0x7f080113;

  public static final int exo_legacy_controls_rewind=0x7f080114;

  public static final int exo_legacy_controls_shuffle_off=0x7f080115;

  public static final int exo_legacy_controls_shuffle_on=0x7f080116;

  public static final int exo_legacy_controls_vr=0x7f080117;

  /**
   * The eight notification names take 0x7f080118 to 0x7f08011f. small_icon (0x7f08011e) falls
   * between rewind and stop purely by spelling.
   */
  public static final int exo_notification_fastforward=0x7f080118;

  public static final int exo_notification_next=0x7f080119;

  public static final int exo_notification_pause=0x7f08011a;

  public static final int exo_notification_play=0x7f08011b;

  public static final int exo_notification_previous=0x7f08011c;

  public static final int exo_notification_rewind=0x7f08011d;

  public static final int exo_notification_small_icon=0x7f08011e;

  public static final int exo_notification_stop=0x7f08011f;

  /**
   * This single name (0x7f080120) separates the notification series from the 22 styled_controls
   * names that start at 0x7f080121.
   */
  public static final int exo_rounded_rectangle=0x7f080120;

  public static final int exo_styled_controls_audiotrack=0x7f080121;

  public static final int exo_styled_controls_check=0x7f080122;

  public static final int exo_styled_controls_fastforward=0x7f080123;

  public static final int exo_styled_controls_fullscreen_enter=0x7f080124;

  public static final int exo_styled_controls_fullscreen_exit=0x7f080125;

  public static final int exo_styled_controls_next=0x7f080126;

  /**
   * overflow_hide (0x7f080127) comes before overflow_show (0x7f080128) because h sorts before s.
   * The subtitle pair later puts _off before _on for the same reason, since f sorts before n.
   */
  public static final int exo_styled_controls_overflow_hide=0x7f080127;

  public static final int exo_styled_controls_overflow_show=0x7f080128;

  public static final int exo_styled_controls_pause=0x7f080129;

  public static final int exo_styled_controls_play=0x7f08012a;

  public static final int exo_styled_controls_previous=0x7f08012b;

  public static final int exo_styled_controls_repeat_all=0x7f08012c;

  public static final int exo_styled_controls_repeat_off=0x7f08012d;

  public static final int exo_styled_controls_repeat_one=0x7f08012e;

  public static final int exo_styled_controls_rewind=0x7f08012f;

  public static final int exo_styled_controls_settings=0x7f080130;

  public static final int exo_styled_controls_shuffle_off=0x7f080131;

  public static final int exo_styled_controls_shuffle_on=0x7f080132;

  public static final int exo_styled_controls_speed=0x7f080133;

  public static final int exo_styled_controls_subtitle_off=0x7f080134;

  public static final int exo_styled_controls_subtitle_on=0x7f080135;

  public static final int exo_styled_controls_vr=0x7f080136;

  /**
   * The two googleg_ names take 0x7f080137 (disabled) and 0x7f080138 (standard).
   */
  public static final int googleg_disabled_color_18=0x7f080137;

  public static final int googleg_standard_color_18=0x7f080138;

  /**
   * The 398 ic_ names span 0x7f080139 to 0x7f0802c6, about a third of the table. Because ic_ is
   * both a prefix and the start of longer words, names such as icon_ and the ic_m3_ and ic_mtrl_
   * series sort by the character after ic_, not by any grouping meaning.
   */
  public static final int ic_add_img=0x7f080139;

  public static final int ic_arrow_back_black_24=0x7f08013a;

  public static final int ic_audiotrack_dark=0x7f08013b;

  public static final int ic_audiotrack_light=0x7f08013c;

  public static final int ic_back_btn_light=0x7f08013d;

  public static final int ic_back_dark=0x7f08013e;

  public static final int ic_back_light=0x7f08013f;

  public static final int ic_background_location=0x7f080140;

  public static final int ic_background_record=0x7f080141;

  public static final int ic_backstage_working=0x7f080142;

  /**
   * Battery levels sort as text, not as numbers. ..._100_ precedes ..._25_ because the first
   * characters compared are 1 and 2, so the order runs 100, 25, 50, 75, and within each level
   * _charging comes ahead of _normal. That gives 0x7f080143 for 100 charging and 0x7f08014a for 75
   * normal. Code that chooses an icon by level has to name the field, not step through values.
   */
  public static final int ic_battery_100_charging=0x7f080143;

  public static final int ic_battery_100_normal=0x7f080144;

  public static final int ic_battery_25_charging=0x7f080145;

  public static final int ic_battery_25_normal=0x7f080146;

  public static final int ic_battery_50_charging=0x7f080147;

  public static final int ic_battery_50_normal=0x7f080148;

  public static final int ic_battery_75_charging=0x7f080149;

  public static final int ic_battery_75_normal=0x7f08014a;

  /**
   * The 14 ic_camera_ names fill 0x7f08014b to 0x7f080158. The seven ic_camera_config_ entries sit
   * together from 0x7f08014e to 0x7f080154, and activated_dot follows activated directly because
   * it extends that name.
   */
  public static final int ic_camera_activated=0x7f08014b;

  public static final int ic_camera_activated_dot=0x7f08014c;

  public static final int ic_camera_close_screen=0x7f08014d;

  public static final int ic_camera_config_back=0x7f08014e;

  public static final int ic_camera_config_group_extend=0x7f08014f;

  public static final int ic_camera_config_group_shrink=0x7f080150;

  public static final int ic_camera_config_home_group=0x7f080151;

  public static final int ic_camera_config_settings_group=0x7f080152;

  public static final int ic_camera_config_storage_group=0x7f080153;

  public static final int ic_camera_config_video_group=0x7f080154;

  public static final int ic_camera_deactivated=0x7f080155;

  public static final int ic_camera_manual_focus=0x7f080156;

  public static final int ic_camera_setting_normal=0x7f080157;

  public static final int ic_camera_setting_selected=0x7f080158;

  /**
   * Underscore ordering sets these three apart. ic_check_in_btn (0x7f080159) comes before
   * ic_checked_checkbox (0x7f08015a) because '_' (0x5F) is below 'e' (0x65), and ic_checked_ comes
   * before ic_checkin_ because e is below i.
   */
  public static final int ic_check_in_btn=0x7f080159;

  public static final int ic_checked_checkbox=0x7f08015a;

  public static final int ic_checkin_anchor=0x7f08015b;

  public static final int ic_checkin_checked=0x7f08015c;

  public static final int ic_checkin_dialog_close=0x7f08015d;

  public static final int ic_checkin_gift=0x7f08015e;

  public static final int ic_checkin_normal=0x7f08015f;

  public static final int ic_clear_black_24=0x7f080160;

  public static final int ic_clock_black_24dp=0x7f080161;

  public static final int ic_close_screen_center=0x7f080162;

  public static final int ic_close_white=0x7f080163;

  public static final int ic_coins_large=0x7f080164;

  public static final int ic_completion_light=0x7f080165;

  public static final int ic_create_order_success=0x7f080166;

  public static final int ic_credit_history=0x7f080167;

  public static final int ic_custom_service=0x7f080168;

  public static final int ic_default_avatar=0x7f080169;

  public static final int ic_delete=0x7f08016a;

  public static final int ic_delete_posts=0x7f08016b;

  public static final int ic_dialog_close=0x7f08016c;

  public static final int ic_dialog_close_dark=0x7f08016d;

  public static final int ic_dialog_close_light=0x7f08016e;

  public static final int ic_earn_coins=0x7f08016f;

  public static final int ic_earn_gift=0x7f080170;

  public static final int ic_edit=0x7f080171;

  public static final int ic_enter_user_info=0x7f080172;

  /**
   * The nine ic_entrance_ names take 0x7f080173 to 0x7f08017b in alphabetical order of their last
   * word.
   */
  public static final int ic_entrance_collect_posts=0x7f080173;

  public static final int ic_entrance_credit=0x7f080174;

  public static final int ic_entrance_feedback=0x7f080175;

  public static final int ic_entrance_file_manage=0x7f080176;

  public static final int ic_entrance_invitation=0x7f080177;

  public static final int ic_entrance_laboratory=0x7f080178;

  public static final int ic_entrance_manual=0x7f080179;

  public static final int ic_entrance_order=0x7f08017a;

  public static final int ic_entrance_posts=0x7f08017b;

  public static final int ic_escort_logo=0x7f08017c;

  public static final int ic_exit=0x7f08017d;

  public static final int ic_eye=0x7f08017e;

  /**
   * ic_file_manage_share (0x7f080181) comes before ic_file_manager_normal (0x7f082182 is not
   * involved; it is 0x7f080182) because the '_' after manage is lower than the 'r' of manager. The
   * pressed form follows at 0x7f080183.
   */
  public static final int ic_file_address=0x7f08017f;

  public static final int ic_file_locked=0x7f080180;

  public static final int ic_file_manage_share=0x7f080181;

  public static final int ic_file_manager_normal=0x7f080182;

  public static final int ic_file_manager_pressed=0x7f080183;

  /**
   * The five ic_float_ names take 0x7f080184 to 0x7f080188. The ic_fm_ pair that follows (nor
   * 0x7f080189, sel 0x7f08018a) sorts after them because l is below m.
   */
  public static final int ic_float_promotion_close=0x7f080184;

  public static final int ic_float_window_ctrl_enter_app=0x7f080185;

  public static final int ic_float_window_ctrl_exit=0x7f080186;

  public static final int ic_float_window_ctrl_maximize=0x7f080187;

  public static final int ic_float_window_ctrl_minimize=0x7f080188;

  public static final int ic_fm_nor=0x7f080189;

  public static final int ic_fm_sel=0x7f08018a;

  public static final int ic_follower_right_arrow=0x7f08018b;

  /**
   * The gps signal pair orders bad (0x7f08018c) before good (0x7f08018d) by spelling alone.
   */
  public static final int ic_gps_signal_bad=0x7f08018c;

  public static final int ic_gps_signal_good=0x7f08018d;

  /**
   * These sixteen collapse frames, _00 to _15, sit at consecutive values, so frame n has
   * 0x7f08018e + n; for example, _15 is 0x7f08019d. The offsets hold only for this table as shown,
   * so each frame should still be referenced by its field.
   */
  public static final int ic_group_collapse_00=0x7f08018e;

  public static final int ic_group_collapse_01=0x7f08018f;

  public static final int ic_group_collapse_02=0x7f080190;

  public static final int ic_group_collapse_03=0x7f080191;

  public static final int ic_group_collapse_04=0x7f080192;

  public static final int ic_group_collapse_05=0x7f080193;

  public static final int ic_group_collapse_06=0x7f080194;

  public static final int ic_group_collapse_07=0x7f080195;

  public static final int ic_group_collapse_08=0x7f080196;

  public static final int ic_group_collapse_09=0x7f080197;

  public static final int ic_group_collapse_10=0x7f080198;

  public static final int ic_group_collapse_11=0x7f080199;

  public static final int ic_group_collapse_12=0x7f08019a;

  public static final int ic_group_collapse_13=0x7f08019b;

  public static final int ic_group_collapse_14=0x7f08019c;

  public static final int ic_group_collapse_15=0x7f08019d;

  /**
   * The expand frames follow immediately: frame n has 0x7f08019e + n, so _00 is 0x7f08019e and _15
   * is 0x7f0801ad. That value is one below the ic_hcoins entry.
   */
  public static final int ic_group_expand_00=0x7f08019e;

  public static final int ic_group_expand_01=0x7f08019f;

  public static final int ic_group_expand_02=0x7f0801a0;

  public static final int ic_group_expand_03=0x7f0801a1;

  public static final int ic_group_expand_04=0x7f0801a2;

  public static final int ic_group_expand_05=0x7f0801a3;

  public static final int ic_group_expand_06=0x7f0801a4;

  public static final int ic_group_expand_07=0x7f0801a5;

  public static final int ic_group_expand_08=0x7f0801a6;

  public static final int ic_group_expand_09=0x7f0801a7;

  public static final int ic_group_expand_10=0x7f0801a8;

  public static final int ic_group_expand_11=0x7f0801a9;

  public static final int ic_group_expand_12=0x7f0801aa;

  public static final int ic_group_expand_13=0x7f0801ab;

  public static final int ic_group_expand_14=0x7f0801ac;

  public static final int ic_group_expand_15=0x7f0801ad;

  public static final int ic_hcoins=0x7f0801ae;

  public static final int ic_hcoins_guide=0x7f0801af;

  public static final int ic_img_delete=0x7f0801b0;

  public static final int ic_info=0x7f0801b1;

  public static final int ic_invitation_top_drawable=0x7f0801b2;

  public static final int ic_invite_benefit=0x7f0801b3;

  public static final int ic_keyboard_black_24dp=0x7f0801b4;

  /**
   * The launcher background (0x7f0801b5) and foreground (0x7f0801b6) are adjacent because they
   * differ only in the final word.
   */
  public static final int ic_launcher_background=0x7f0801b5;

  public static final int ic_launcher_foreground=0x7f0801b6;

  public static final int ic_left_arrow=0x7f0801b7;

  public static final int ic_lock_file=0x7f0801b8;

  /**
   * ic_m3_ falls between ic_lock_file and ic_map_ because '3' (0x33) sorts below 'a' (0x61). Its
   * three chip entries therefore take 0x7f0801b9 to 0x7f0801bb.
   */
  public static final int ic_m3_chip_check=0x7f0801b9;

  public static final int ic_m3_chip_checked_circle=0x7f0801ba;

  public static final int ic_m3_chip_close=0x7f0801bb;

  public static final int ic_map_marker_loc_end=0x7f0801bc;

  public static final int ic_map_marker_loc_start=0x7f0801bd;

  public static final int ic_media_pause_dark=0x7f0801be;

  public static final int ic_media_pause_light=0x7f0801bf;

  public static final int ic_media_play_dark=0x7f0801c0;

  public static final int ic_media_play_light=0x7f0801c1;

  public static final int ic_media_stop_dark=0x7f0801c2;

  public static final int ic_media_stop_light=0x7f0801c3;

  public static final int ic_menu_edit=0x7f0801c4;

  public static final int ic_message_act=0x7f0801c5;

  public static final int ic_message_nor=0x7f0801c6;

  /**
   * The connected frames run _00 to _30, each with _dark then _light, which makes 62 values. Frame
   * n dark is 0x7f0801c7 + 2n and light is one higher. For n = 12 that gives 0x7f0801c7 + 24 =
   * 0x7f0801df for dark and 0x7f0801e0 for light, and n = 30 ends at 0x7f080204.
   */
  public static final int ic_mr_button_connected_00_dark=0x7f0801c7;

  public static final int ic_mr_button_connected_00_light=0x7f0801c8;

  public static final int ic_mr_button_connected_01_dark=0x7f0801c9;

  public static final int ic_mr_button_connected_01_light=0x7f0801ca;

  public static final int ic_mr_button_connected_02_dark=0x7f0801cb;

  public static final int ic_mr_button_connected_02_light=0x7f0801cc;

  public static final int ic_mr_button_connected_03_dark=0x7f0801cd;

  public static final int ic_mr_button_connected_03_light=0x7f0801ce;

  public static final int ic_mr_button_connected_04_dark=0x7f0801cf;

  public static final int ic_mr_button_connected_04_light=0x7f0801d0;

  public static final int ic_mr_button_connected_05_dark=0x7f0801d1;

  public static final int ic_mr_button_connected_05_light=0x7f0801d2;

  public static final int ic_mr_button_connected_06_dark=0x7f0801d3;

  public static final int ic_mr_button_connected_06_light=0x7f0801d4;

  public static final int ic_mr_button_connected_07_dark=0x7f0801d5;

  public static final int ic_mr_button_connected_07_light=0x7f0801d6;

  public static final int ic_mr_button_connected_08_dark=0x7f0801d7;

  public static final int ic_mr_button_connected_08_light=0x7f0801d8;

  public static final int ic_mr_button_connected_09_dark=0x7f0801d9;

  public static final int ic_mr_button_connected_09_light=0x7f0801da;

  public static final int ic_mr_button_connected_10_dark=0x7f0801db;

  public static final int ic_mr_button_connected_10_light=0x7f0801dc;

  public static final int ic_mr_button_connected_11_dark=0x7f0801dd;

  public static final int ic_mr_button_connected_11_light=0x7f0801de;

  public static final int ic_mr_button_connected_12_dark=0x7f0801df;

  public static final int ic_mr_button_connected_12_light=0x7f0801e0;

  public static final int ic_mr_button_connected_13_dark=0x7f0801e1;

  public static final int ic_mr_button_connected_13_light=0x7f0801e2;

  public static final int ic_mr_button_connected_14_dark=0x7f0801e3;

  public static final int ic_mr_button_connected_14_light=0x7f0801e4;

  public static final int ic_mr_button_connected_15_dark=0x7f0801e5;

  public static final int ic_mr_button_connected_15_light=0x7f0801e6;

  public static final int ic_mr_button_connected_16_dark=0x7f0801e7;

  public static final int ic_mr_button_connected_16_light=0x7f0801e8;

  public static final int ic_mr_button_connected_17_dark=0x7f0801e9;

  public static final int ic_mr_button_connected_17_light=0x7f0801ea;

  public static final int ic_mr_button_connected_18_dark=0x7f0801eb;

  public static final int ic_mr_button_connected_18_light=0x7f0801ec;

  public static final int ic_mr_button_connected_19_dark=0x7f0801ed;

  public static final int ic_mr_button_connected_19_light=0x7f0801ee;

  public static final int ic_mr_button_connected_20_dark=0x7f0801ef;

  public static final int ic_mr_button_connected_20_light=0x7f0801f0;

  public static final int ic_mr_button_connected_21_dark=0x7f0801f1;

  public static final int ic_mr_button_connected_21_light=0x7f0801f2;

  public static final int ic_mr_button_connected_22_dark=0x7f0801f3;

  public static final int ic_mr_button_connected_22_light=0x7f0801f4;

  public static final int ic_mr_button_connected_23_dark=0x7f0801f5;

  public static final int ic_mr_button_connected_23_light=0x7f0801f6;

  public static final int ic_mr_button_connected_24_dark=0x7f0801f7;

  public static final int ic_mr_button_connected_24_light=0x7f0801f8;

  public static final int ic_mr_button_connected_25_dark=0x7f0801f9;

  public static final int ic_mr_button_connected_25_light=0x7f0801fa;

  public static final int ic_mr_button_connected_26_dark=0x7f0801fb;

  public static final int ic_mr_button_connected_26_light=0x7f0801fc;

  public static final int ic_mr_button_connected_27_dark=0x7f0801fd;

  public static final int ic_mr_button_connected_27_light=0x7f0801fe;

  public static final int ic_mr_button_connected_28_dark=0x7f0801ff;

  public static final int ic_mr_button_connected_28_light=0x7f080200;

  public static final int ic_mr_button_connected_29_dark=0x7f080201;

  public static final int ic_mr_button_connected_29_light=0x7f080202;

  public static final int ic_mr_button_connected_30_dark=0x7f080203;

  public static final int ic_mr_button_connected_30_light=0x7f080204;

  /**
   * The connecting frames start directly after the connected ones because connected sorts before
   * connecting (e below i). Frame n dark is 0x7f080205 + 2n. For n = 17 that gives 0x7f080227, and
   * n = 30 gives 0x7f080241 for dark and 0x7f080242 for light.
   */
  public static final int ic_mr_button_connecting_00_dark=0x7f080205;

  public static final int ic_mr_button_connecting_00_light=0x7f080206;

  public static final int ic_mr_button_connecting_01_dark=0x7f080207;

  public static final int ic_mr_button_connecting_01_light=0x7f080208;

  public static final int ic_mr_button_connecting_02_dark=0x7f080209;

  public static final int ic_mr_button_connecting_02_light=0x7f08020a;

  public static final int ic_mr_button_connecting_03_dark=0x7f08020b;

  public static final int ic_mr_button_connecting_03_light=0x7f08020c;

  public static final int ic_mr_button_connecting_04_dark=0x7f08020d;

  public static final int ic_mr_button_connecting_04_light=0x7f08020e;

  public static final int ic_mr_button_connecting_05_dark=0x7f08020f;

  public static final int ic_mr_button_connecting_05_light=0x7f080210;

  public static final int ic_mr_button_connecting_06_dark=0x7f080211;

  public static final int ic_mr_button_connecting_06_light=0x7f080212;

  public static final int ic_mr_button_connecting_07_dark=0x7f080213;

  public static final int ic_mr_button_connecting_07_light=0x7f080214;

  public static final int ic_mr_button_connecting_08_dark=0x7f080215;

  public static final int ic_mr_button_connecting_08_light=0x7f080216;

  public static final int ic_mr_button_connecting_09_dark=0x7f080217;

  public static final int ic_mr_button_connecting_09_light=0x7f080218;

  public static final int ic_mr_button_connecting_10_dark=0x7f080219;

  public static final int ic_mr_button_connecting_10_light=0x7f08021a;

  public static final int ic_mr_button_connecting_11_dark=0x7f08021b;

  public static final int ic_mr_button_connecting_11_light=0x7f08021c;

  public static final int ic_mr_button_connecting_12_dark=0x7f08021d;

  public static final int ic_mr_button_connecting_12_light=0x7f08021e;

  public static final int ic_mr_button_connecting_13_dark=0x7f08021f;

  public static final int ic_mr_button_connecting_13_light=0x7f080220;

  public static final int ic_mr_button_connecting_14_dark=0x7f080221;

  public static final int ic_mr_button_connecting_14_light=0x7f080222;

  public static final int ic_mr_button_connecting_15_dark=0x7f080223;

  public static final int ic_mr_button_connecting_15_light=0x7f080224;

  public static final int ic_mr_button_connecting_16_dark=0x7f080225;

  public static final int ic_mr_button_connecting_16_light=0x7f080226;

  public static final int ic_mr_button_connecting_17_dark=0x7f080227;

  public static final int ic_mr_button_connecting_17_light=0x7f080228;

  public static final int ic_mr_button_connecting_18_dark=0x7f080229;

  public static final int ic_mr_button_connecting_18_light=0x7f08022a;

  public static final int ic_mr_button_connecting_19_dark=0x7f08022b;

  public static final int ic_mr_button_connecting_19_light=0x7f08022c;

  public static final int ic_mr_button_connecting_20_dark=0x7f08022d;

  public static final int ic_mr_button_connecting_20_light=0x7f08022e;

  public static final int ic_mr_button_connecting_21_dark=0x7f08022f;

  public static final int ic_mr_button_connecting_21_light=0x7f080230;

  public static final int ic_mr_button_connecting_22_dark=0x7f080231;

  public static final int ic_mr_button_connecting_22_light=0x7f080232;

  public static final int ic_mr_button_connecting_23_dark=0x7f080233;

  public static final int ic_mr_button_connecting_23_light=0x7f080234;

  public static final int ic_mr_button_connecting_24_dark=0x7f080235;

  public static final int ic_mr_button_connecting_24_light=0x7f080236;

  public static final int ic_mr_button_connecting_25_dark=0x7f080237;

  public static final int ic_mr_button_connecting_25_light=0x7f080238;

  public static final int ic_mr_button_connecting_26_dark=0x7f080239;

  public static final int ic_mr_button_connecting_26_light=0x7f08023a;

  public static final int ic_mr_button_connecting_27_dark=0x7f08023b;

  public static final int ic_mr_button_connecting_27_light=0x7f08023c;

  public static final int ic_mr_button_connecting_28_dark=0x7f08023d;

  public static final int ic_mr_button_connecting_28_light=0x7f08023e;

  public static final int ic_mr_button_connecting_29_dark=0x7f08023f;

  public static final int ic_mr_button_connecting_29_light=0x7f080240;

  public static final int ic_mr_button_connecting_30_dark=0x7f080241;

  public static final int ic_mr_button_connecting_30_light=0x7f080242;

  /**
   * disabled (0x7f080243 dark, 0x7f080244 light) precedes disconnected (0x7f080245, 0x7f080246)
   * because disa sorts before disc. The single grey entry closes this run at 0x7f080247.
   */
  public static final int ic_mr_button_disabled_dark=0x7f080243;

  public static final int ic_mr_button_disabled_light=0x7f080244;

  public static final int ic_mr_button_disconnected_dark=0x7f080245;

  public static final int ic_mr_button_disconnected_light=0x7f080246;

  public static final int ic_mr_button_grey=0x7f080247;

  /**
   * The four ic_mtrl_ names take 0x7f080248 to 0x7f08024b. They are separate from the mtrl_ group
   * near 0x7f080337, since the ic_ prefix places them here.
   */
  public static final int ic_mtrl_checked_circle=0x7f080248;

  public static final int ic_mtrl_chip_checked_black=0x7f080249;

  public static final int ic_mtrl_chip_checked_circle=0x7f08024a;

  public static final int ic_mtrl_chip_close_circle=0x7f08024b;

  /**
   * Each nav pair puts _nor before _sel, but record has no _sel. Its three names, bg, nor and
   * red_dot, fill 0x7f080252 to 0x7f080254 before the reward pair. All of ic_nav_ precedes
   * ic_navi_ because '_' is below 'i'.
   */
  public static final int ic_nav_community_nor=0x7f08024c;

  public static final int ic_nav_community_sel=0x7f08024d;

  public static final int ic_nav_mall_nor=0x7f08024e;

  public static final int ic_nav_mall_sel=0x7f08024f;

  public static final int ic_nav_mine_nor=0x7f080250;

  public static final int ic_nav_mine_sel=0x7f080251;

  public static final int ic_nav_record_bg=0x7f080252;

  public static final int ic_nav_record_nor=0x7f080253;

  public static final int ic_nav_record_red_dot=0x7f080254;

  public static final int ic_nav_reward_nor=0x7f080255;

  public static final int ic_nav_reward_sel=0x7f080256;

  /**
   * The 16 ic_navi_ names span 0x7f080257 to 0x7f080266. The two traffic_live entries (nor
   * 0x7f08025d, sel 0x7f08025e) and the two trafficlight entries (act 0x7f080265, nor 0x7f080266)
   * each keep their states adjacent.
   */
  public static final int ic_navi_bd_search_back=0x7f080257;

  public static final int ic_navi_bd_search_road=0x7f080258;

  public static final int ic_navi_map_add_passby=0x7f080259;

  public static final int ic_navi_map_clear_all=0x7f08025a;

  public static final int ic_navi_map_exchange_road=0x7f08025b;

  public static final int ic_navi_map_locate=0x7f08025c;

  public static final int ic_navi_map_traffic_live_nor=0x7f08025d;

  public static final int ic_navi_map_traffic_live_sel=0x7f08025e;

  public static final int ic_navi_map_zoom_in=0x7f08025f;

  public static final int ic_navi_map_zoom_out=0x7f080260;

  /**
   * ic_navi_name_active (0x7f080261) leads the four ic_navi_name_ entries because a sorts before
   * the other suffixes. The selector_navi_ names near 0x7f080405 form a separate run.
   */
  public static final int ic_navi_name_active=0x7f080261;

  public static final int ic_navi_name_amap=0x7f080262;

  public static final int ic_navi_name_baidu=0x7f080263;

  public static final int ic_navi_name_tencent=0x7f080264;

  public static final int ic_navi_trafficlight_act=0x7f080265;

  public static final int ic_navi_trafficlight_nor=0x7f080266;

  public static final int ic_new_post=0x7f080267;

  /**
   * ic_no_login_user_avatar comes before the ic_noti_ names because the '_' after no is lower than
   * 't'. Likewise ic_notification_ sorts before ic_notify_ because i is below y.
   */
  public static final int ic_no_login_user_avatar=0x7f080268;

  public static final int ic_noti_permission_dialog_close=0x7f080269;

  public static final int ic_noti_permission_dialog_content=0x7f08026a;

  /**
   * The bare ic_notification (0x7f08026b) comes before its seven extensions, which run from _act
   * at 0x7f08026c to _system at 0x7f080271.
   */
  public static final int ic_notification=0x7f08026b;

  public static final int ic_notification_act=0x7f08026c;

  public static final int ic_notification_community=0x7f08026d;

  public static final int ic_notification_custom_server=0x7f08026e;

  public static final int ic_notification_nor=0x7f08026f;

  public static final int ic_notification_service=0x7f080270;

  public static final int ic_notification_system=0x7f080271;

  public static final int ic_notify_feedback=0x7f080272;

  public static final int ic_notify_service=0x7f080273;

  public static final int ic_notify_system=0x7f080274;

  public static final int ic_order_success=0x7f080275;

  /**
   * The five ic_permission_ names take 0x7f080276 to 0x7f08027a. The dialog_top_bg entry sits
   * among them only because d falls between c and l.
   */
  public static final int ic_permission_camera=0x7f080276;

  public static final int ic_permission_dialog_top_bg=0x7f080277;

  public static final int ic_permission_location=0x7f080278;

  public static final int ic_permission_overlays=0x7f080279;

  public static final int ic_permission_phone_state=0x7f08027a;

  public static final int ic_play_video=0x7f08027b;

  /**
   * The six ic_posts_ names use two state orders. collect puts _nor before _sel (0x7f08027c,
   * 0x7f08027d), but like puts _act before _nor (0x7f08027f, 0x7f080280), so the first member of a
   * pair is not always the resting state.
   */
  public static final int ic_posts_collect_nor=0x7f08027c;

  public static final int ic_posts_collect_sel=0x7f08027d;

  public static final int ic_posts_comment=0x7f08027e;

  public static final int ic_posts_like_act=0x7f08027f;

  public static final int ic_posts_like_nor=0x7f080280;

  public static final int ic_posts_share=0x7f080281;

  public static final int ic_power_limit=0x7f080282;

  public static final int ic_radio_checked=0x7f080283;

  public static final int ic_radio_normal=0x7f080284;

  /**
   * The ten ic_record_ names fill 0x7f080285 to 0x7f08028e in the order of their final words.
   */
  public static final int ic_record_config_close=0x7f080285;

  public static final int ic_record_exit_app=0x7f080286;

  public static final int ic_record_file_manager=0x7f080287;

  public static final int ic_record_lock=0x7f080288;

  public static final int ic_record_minimize=0x7f080289;

  public static final int ic_record_navi_entrance=0x7f08028a;

  public static final int ic_record_rest_screen=0x7f08028b;

  public static final int ic_record_setting=0x7f08028c;

  public static final int ic_record_switch_camera=0x7f08028d;

  public static final int ic_record_trip_history_entrance=0x7f08028e;

  /**
   * ic_right_arrow (0x7f08028f) comes before its _999, _dark_gray and _light_gray variants because
   * a shorter name sorts first.
   */
  public static final int ic_right_arrow=0x7f08028f;

  public static final int ic_right_arrow_999=0x7f080290;

  public static final int ic_right_arrow_dark_gray=0x7f080291;

  public static final int ic_right_arrow_light_gray=0x7f080292;

  /**
   * There are six route-plan preferences, auto, highway, money, nohighway, time and traffic, each
   * with _checked then _normal. For preference k in that order (auto = 0), checked is 0x7f080293 +
   * 2k. money is k = 2, so its checked entry is 0x7f080297 and its normal entry 0x7f080298.
   */
  public static final int ic_route_plan_preference_auto_checked=0x7f080293;

  public static final int ic_route_plan_preference_auto_normal=0x7f080294;

  public static final int ic_route_plan_preference_highway_checked=0x7f080295;

  public static final int ic_route_plan_preference_highway_normal=0x7f080296;

  public static final int ic_route_plan_preference_money_checked=0x7f080297;

  public static final int ic_route_plan_preference_money_normal=0x7f080298;

  public static final int ic_route_plan_preference_nohighway_checked=0x7f080299;

  public static final int ic_route_plan_preference_nohighway_normal=0x7f08029a;

  public static final int ic_route_plan_preference_time_checked=0x7f08029b;

  public static final int ic_route_plan_preference_time_normal=0x7f08029c;

  public static final int ic_route_plan_preference_traffic_checked=0x7f08029d;

  public static final int ic_route_plan_preference_traffic_normal=0x7f08029e;

  public static final int ic_search_black_24=0x7f08029f;

  public static final int ic_setting=0x7f0802a0;

  public static final int ic_sina_logo=0x7f0802a1;

  public static final int ic_splash_logo=0x7f0802a2;

  public static final int ic_start_record=0x7f0802a3;

  public static final int ic_stop_record=0x7f0802a4;

  public static final int ic_switch_camera=0x7f0802a5;

  /**
   * The switch pair puts close (0x7f0802a6) before open (0x7f0802a7).
   */
  public static final int ic_switch_close=0x7f0802a6;

  public static final int ic_switch_open=0x7f0802a7;

  public static final int ic_take_photo=0x7f0802a8;

  public static final int ic_tips=0x7f0802a9;

  public static final int ic_toolbar_back_dark=0x7f0802aa;

  public static final int ic_toolbar_back_light=0x7f0802ab;

  public static final int ic_toolbar_back_light_grey=0x7f0802ac;

  public static final int ic_toolbar_close_dark=0x7f0802ad;

  public static final int ic_toolbar_share=0x7f0802ae;

  public static final int ic_trip_distance=0x7f0802af;

  public static final int ic_unchecked_checkbox=0x7f0802b0;

  public static final int ic_unlock_file=0x7f0802b1;

  public static final int ic_unlogin_avatar=0x7f0802b2;

  public static final int ic_user_entry_normal=0x7f0802b3;

  public static final int ic_user_entry_pressed=0x7f0802b4;

  public static final int ic_user_orders=0x7f0802b5;

  public static final int ic_video_thumb_handle=0x7f0802b6;

  /**
   * Here dark and light twins are not adjacent. ic_vol_type_speaker_dark is 0x7f0802b8, but its
   * _light twin is 0x7f0802bb, because the two _group_ names sort between them (_d, then _g, then
   * _l). The tv pair does stay together at 0x7f0802bc and 0x7f0802bd.
   */
  public static final int ic_vol_mute=0x7f0802b7;

  public static final int ic_vol_type_speaker_dark=0x7f0802b8;

  public static final int ic_vol_type_speaker_group_dark=0x7f0802b9;

  public static final int ic_vol_type_speaker_group_light=0x7f0802ba;

  public static final int ic_vol_type_speaker_light=0x7f0802bb;

  public static final int ic_vol_type_tv_dark=0x7f0802bc;

  public static final int ic_vol_type_tv_light=0x7f0802bd;

  public static final int ic_vol_unmute=0x7f0802be;

  public static final int ic_wechat=0x7f0802bf;

  public static final int ic_wechat_logo=0x7f0802c0;

  public static final int ic_wechat_timeline=0x7f0802c1;

  public static final int ic_white_video_pause=0x7f0802c2;

  public static final int ic_white_video_play=0x7f0802c3;

  /**
   * These three window-control names end the ic_ group at 0x7f0802c6. The next value starts icon_,
   * whose name shares ic but continues with 'o', which is above '_'.
   */
  public static final int ic_window_ctrl_maximize=0x7f0802c4;

  public static final int ic_window_ctrl_minimize=0x7f0802c5;

  public static final int ic_window_ctrl_reback=0x7f0802c6;

  /**
   * The nine icon_ names take 0x7f0802c7 to 0x7f0802cf. Some share suffixes with ic_ names but not
   * values. For example, icon_file_manager_normal is 0x7f0802cc, while ic_file_manager_normal is
   * 0x7f080182.
   */
  public static final int icon_avatar_logined=0x7f0802c7;

  public static final int icon_avatar_unlogined=0x7f0802c8;

  public static final int icon_camera_settings_normal=0x7f0802c9;

  public static final int icon_camera_settings_pressed=0x7f0802ca;

  public static final int icon_close_screen=0x7f0802cb;

  public static final int icon_file_manager_normal=0x7f0802cc;

  public static final int icon_file_manager_pressed=0x7f0802cd;

  public static final int icon_video_record_normal=0x7f0802ce;

  public static final int icon_video_record_selected=0x7f0802cf;

  /**
   * The 31 img_ names span 0x7f0802d0 to 0x7f0802ee. Inside this group, the ten img_guide_ entries
   * take 0x7f0802d8 to 0x7f0802e1, and the three coupon states order expired, unused, used at
   * 0x7f0802d4 to 0x7f0802d6.
   */
  public static final int img_app_new_version_logo=0x7f0802d0;

  public static final int img_bg_credit=0x7f0802d1;

  public static final int img_bg_tab=0x7f0802d2;

  public static final int img_bg_tab_item_sel=0x7f0802d3;

  public static final int img_coupon_expired=0x7f0802d4;

  public static final int img_coupon_unused=0x7f0802d5;

  public static final int img_coupon_used=0x7f0802d6;

  public static final int img_empty_list_parking_coupon=0x7f0802d7;

  public static final int img_guide_btn_get=0x7f0802d8;

  public static final int img_guide_btn_login_arrow=0x7f0802d9;

  public static final int img_guide_btn_photo_text=0x7f0802da;

  public static final int img_guide_btn_record_arrow=0x7f0802db;

  public static final int img_guide_btn_record_text=0x7f0802dc;

  public static final int img_guide_btn_start=0x7f0802dd;

  public static final int img_guide_close_screen_text=0x7f0802de;

  public static final int img_guide_login_text=0x7f0802df;

  public static final int img_guide_photo_arrow=0x7f0802e0;

  public static final int img_guide_setting_text=0x7f0802e1;

  public static final int img_make_order_success=0x7f0802e2;

  /**
   * The four power_limit_guide entries take 0x7f0802e3 to 0x7f0802e6 in alphabetical order of
   * their final word.
   */
  public static final int img_power_limit_guide_huawei=0x7f0802e3;

  public static final int img_power_limit_guide_oppo=0x7f0802e4;

  public static final int img_power_limit_guide_vivo=0x7f0802e5;

  public static final int img_power_limit_guide_xiaomi=0x7f0802e6;

  public static final int img_reward_placeholder=0x7f0802e7;

  public static final int img_splash_bg=0x7f0802e8;

  public static final int img_upgrade_bg=0x7f0802e9;

  public static final int img_upgrade_rocket=0x7f0802ea;

  /**
   * The four numbered guide images use single digits, so entry n has 0x7f0802ea + n. For example,
   * _4 is 0x7f0802ee. That numeric and text order agree only while n stays below 10.
   */
  public static final int img_user_guide_new_1=0x7f0802eb;

  public static final int img_user_guide_new_2=0x7f0802ec;

  public static final int img_user_guide_new_3=0x7f0802ed;

  public static final int img_user_guide_new_4=0x7f0802ee;

  /**
   * lock (0x7f0802ef) and unlock (0x7f08048f) are far apart because position follows the whole
   * spelling from the first letter. ic_lock_file (0x7f0801b8) and ic_unlock_file (0x7f0802b1) are
   * split the same way.
   */
  public static final int lock=0x7f0802ef;

  /**
   * The eleven m3_ names take 0x7f0802f0 to 0x7f0802fa. The three tabs indicator and background
   * names end the run.
   */
  public static final int m3_appbar_background=0x7f0802f0;

  public static final int m3_avd_hide_password=0x7f0802f1;

  public static final int m3_avd_show_password=0x7f0802f2;

  public static final int m3_password_eye=0x7f0802f3;

  public static final int m3_popupmenu_background_overlay=0x7f0802f4;

  public static final int m3_radiobutton_ripple=0x7f0802f5;

  public static final int m3_selection_control_ripple=0x7f0802f6;

  public static final int m3_tabs_background=0x7f0802f7;

  public static final int m3_tabs_line_indicator=0x7f0802f8;

  public static final int m3_tabs_rounded_line_indicator=0x7f0802f9;

  public static final int m3_tabs_transparent_background=0x7f0802fa;

  /**
   * The ten material_ names take 0x7f0802fb to 0x7f080304. The four keyboard_arrow entries order
   * left, next, previous, right by spelling.
   */
  public static final int material_cursor_drawable=0x7f0802fb;

  public static final int material_ic_calendar_black_24dp=0x7f0802fc;

  public static final int material_ic_clear_black_24dp=0x7f0802fd;

  public static final int material_ic_edit_black_24dp=0x7f0802fe;

  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f0802ff;

  public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f080300;

  public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f080301;

  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080302;

  public static final int material_ic_menu_arrow_down_black_24dp=0x7f080303;

  public static final int material_ic_menu_arrow_up_black_24dp=0x7f080304;

  /**
   * The twelve md_ names fill 0x7f080305 to 0x7f080310. selected precedes selector because e is
   * below o, and each of these is followed by its _dark form, which gives selected/dark at
   * 0x7f080305/06 and selector/dark at 0x7f080307/08.
   */
  public static final int md_btn_selected=0x7f080305;

  public static final int md_btn_selected_dark=0x7f080306;

  public static final int md_btn_selector=0x7f080307;

  public static final int md_btn_selector_dark=0x7f080308;

  public static final int md_btn_shape=0x7f080309;

  public static final int md_item_selected=0x7f08030a;

  public static final int md_item_selected_dark=0x7f08030b;

  public static final int md_item_selector=0x7f08030c;

  public static final int md_item_selector_dark=0x7f08030d;

  public static final int md_item_shape=0x7f08030e;

  public static final int md_nav_back=0x7f08030f;

  public static final int md_transparent=0x7f080310;

  /**
   * media3_ precedes media_ because '3' (0x33) is below '_' (0x5F). The eight media3_ entries
   * therefore take 0x7f080311 to 0x7f080318, and media_session_service_notification_ic_music_note
   * follows at 0x7f080319.
   */
  public static final int media3_icon_circular_play=0x7f080311;

  public static final int media3_notification_pause=0x7f080312;

  public static final int media3_notification_play=0x7f080313;

  public static final int media3_notification_seek_back=0x7f080314;

  public static final int media3_notification_seek_forward=0x7f080315;

  public static final int media3_notification_seek_to_next=0x7f080316;

  public static final int media3_notification_seek_to_previous=0x7f080317;

  public static final int media3_notification_small_icon=0x7f080318;

  public static final int media_session_service_notification_ic_music_note=0x7f080319;

  /**
   * A lone name at 0x7f08031a between the media and mr_ groups.
   */
  public static final int mn_dialog_view_bg=0x7f08031a;

  /**
   * The 28 mr_ names span 0x7f08031b to 0x7f080336: 8 button, 6 cast, 4 dialog, 2 group, 6 media
   * and 2 vol entries. mr_group_collapse and mr_group_expand are single entries at 0x7f08032d and
   * 0x7f08032e, separate from the 16-frame ic_group_ series above.
   */
  public static final int mr_button_connected_dark=0x7f08031b;

  public static final int mr_button_connected_light=0x7f08031c;

  public static final int mr_button_connecting_dark=0x7f08031d;

  public static final int mr_button_connecting_light=0x7f08031e;

  public static final int mr_button_dark=0x7f08031f;

  public static final int mr_button_dark_static=0x7f080320;

  public static final int mr_button_light=0x7f080321;

  public static final int mr_button_light_static=0x7f080322;

  public static final int mr_cast_checkbox=0x7f080323;

  public static final int mr_cast_group_seekbar_track=0x7f080324;

  public static final int mr_cast_mute_button=0x7f080325;

  public static final int mr_cast_route_seekbar_track=0x7f080326;

  public static final int mr_cast_stop=0x7f080327;

  public static final int mr_cast_thumb=0x7f080328;

  public static final int mr_dialog_close_dark=0x7f080329;

  public static final int mr_dialog_close_light=0x7f08032a;

  public static final int mr_dialog_material_background_dark=0x7f08032b;

  public static final int mr_dialog_material_background_light=0x7f08032c;

  public static final int mr_group_collapse=0x7f08032d;

  public static final int mr_group_expand=0x7f08032e;

  public static final int mr_media_pause_dark=0x7f08032f;

  public static final int mr_media_pause_light=0x7f080330;

  public static final int mr_media_play_dark=0x7f080331;

  public static final int mr_media_play_light=0x7f080332;

  public static final int mr_media_stop_dark=0x7f080333;

  public static final int mr_media_stop_light=0x7f080334;

  public static final int mr_vol_type_audiotrack_dark=0x7f080335;

  public static final int mr_vol_type_audiotrack_light=0x7f080336;

  /**
   * The 37 mtrl_ names span 0x7f080337 to 0x7f08035b. The ten checkbox entries run 0x7f080338 to
   * 0x7f080341, and the button_icon_ ones sort ahead of button_unchecked_checked because i is
   * below u.
   */
  public static final int mtrl_bottomsheet_drag_handle=0x7f080337;

  public static final int mtrl_checkbox_button=0x7f080338;

  public static final int mtrl_checkbox_button_checked_unchecked=0x7f080339;

  public static final int mtrl_checkbox_button_icon=0x7f08033a;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate=0x7f08033b;

  public static final int mtrl_checkbox_button_icon_checked_unchecked=0x7f08033c;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked=0x7f08033d;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=0x7f08033e;

  public static final int mtrl_checkbox_button_icon_unchecked_checked=0x7f08033f;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=0x7f080340;

  public static final int mtrl_checkbox_button_unchecked_checked=0x7f080341;

  public static final int mtrl_dialog_background=0x7f080342;

  public static final int mtrl_dropdown_arrow=0x7f080343;

  public static final int mtrl_ic_arrow_drop_down=0x7f080344;

  public static final int mtrl_ic_arrow_drop_up=0x7f080345;

  public static final int mtrl_ic_cancel=0x7f080346;

  public static final int mtrl_ic_check_mark=0x7f080347;

  public static final int mtrl_ic_checkbox_checked=0x7f080348;

  public static final int mtrl_ic_checkbox_unchecked=0x7f080349;

  public static final int mtrl_ic_error=0x7f08034a;

  public static final int mtrl_ic_indeterminate=0x7f08034b;

  public static final int mtrl_navigation_bar_item_background=0x7f08034c;

  public static final int mtrl_popupmenu_background=0x7f08034d;

  public static final int mtrl_popupmenu_background_overlay=0x7f08034e;

  /**
   * The ten switch-thumb entries fill 0x7f08034f to 0x7f080358. Each combined state name keeps the
   * order in which its words are written: checked_pressed and pressed_checked are different fields
   * (0x7f080351 and 0x7f080354).
   */
  public static final int mtrl_switch_thumb=0x7f08034f;

  public static final int mtrl_switch_thumb_checked=0x7f080350;

  public static final int mtrl_switch_thumb_checked_pressed=0x7f080351;

  public static final int mtrl_switch_thumb_checked_unchecked=0x7f080352;

  public static final int mtrl_switch_thumb_pressed=0x7f080353;

  public static final int mtrl_switch_thumb_pressed_checked=0x7f080354;

  public static final int mtrl_switch_thumb_pressed_unchecked=0x7f080355;

  public static final int mtrl_switch_thumb_unchecked=0x7f080356;

  public static final int mtrl_switch_thumb_unchecked_checked=0x7f080357;

  public static final int mtrl_switch_thumb_unchecked_pressed=0x7f080358;

  public static final int mtrl_switch_track=0x7f080359;

  public static final int mtrl_switch_track_decoration=0x7f08035a;

  public static final int mtrl_tabs_default_indicator=0x7f08035b;

  /**
   * These six selector names cover the same six preferences, in the same order, as the
   * ic_route_plan_preference_ pairs, one value each, from 0x7f08035c (auto) to 0x7f080361
   * (traffic).
   */
  public static final int nav_selector_route_plan_preference_auto=0x7f08035c;

  public static final int nav_selector_route_plan_preference_highway=0x7f08035d;

  public static final int nav_selector_route_plan_preference_money=0x7f08035e;

  public static final int nav_selector_route_plan_preference_nohighway=0x7f08035f;

  public static final int nav_selector_route_plan_preference_time=0x7f080360;

  public static final int nav_selector_route_plan_preference_traffic=0x7f080361;

  /**
   * A lone name at 0x7f080362 between nav_selector_ and notification_.
   */
  public static final int navigation_empty_icon=0x7f080362;

  /**
   * The eleven notification_ names take 0x7f080363 to 0x7f08036d. notification_bg and its four
   * extensions come first in a row (0x7f080364 to 0x7f080368 and 0x7f080369), since shorter names
   * lead.
   */
  public static final int notification_action_background=0x7f080363;

  public static final int notification_bg=0x7f080364;

  public static final int notification_bg_low=0x7f080365;

  public static final int notification_bg_low_normal=0x7f080366;

  public static final int notification_bg_low_pressed=0x7f080367;

  public static final int notification_bg_normal=0x7f080368;

  public static final int notification_bg_normal_pressed=0x7f080369;

  public static final int notification_icon_background=0x7f08036a;

  public static final int notification_template_icon_bg=0x7f08036b;

  public static final int notification_template_icon_low_bg=0x7f08036c;

  public static final int notification_tile_bg=0x7f08036d;

  public static final int notify_panel_notification_icon_bg=0x7f08036e;

  /**
   * The five permissionx_ names take 0x7f08036f to 0x7f080373.
   */
  public static final int permissionx_default_dialog_bg=0x7f08036f;

  public static final int permissionx_ic_alert=0x7f080370;

  public static final int permissionx_ic_install=0x7f080371;

  public static final int permissionx_ic_notification=0x7f080372;

  public static final int permissionx_ic_setting=0x7f080373;

  /**
   * The bare placeholder name (0x7f080374) is distinct from every ps_ and img_ placeholder
   * variant, each of which has its own value.
   */
  public static final int placeholder=0x7f080374;

  public static final int progress_style=0x7f080375;

  /**
   * The 62 ps_ names span 0x7f080376 to 0x7f0803b3. The 26 ps_ic_ entries from 0x7f080388 to
   * 0x7f0803a1 lie wholly inside that range, between ps_gif_tag and ps_image_placeholder.
   */
  public static final int ps_album_bg=0x7f080376;

  public static final int ps_anim_progress=0x7f080377;

  public static final int ps_audio_placeholder=0x7f080378;

  /**
   * The left and right button entries mirror each other: left takes bottom_selector, normal and
   * select at 0x7f080379 to 0x7f08037b, and right does the same at 0x7f08037c to 0x7f08037e.
   */
  public static final int ps_btn_left_bottom_selector=0x7f080379;

  public static final int ps_btn_left_normal=0x7f08037a;

  public static final int ps_btn_left_select=0x7f08037b;

  public static final int ps_btn_right_bottom_selector=0x7f08037c;

  public static final int ps_btn_right_normal=0x7f08037d;

  public static final int ps_btn_right_select=0x7f08037e;

  public static final int ps_btn_selector=0x7f08037f;

  public static final int ps_cancel_default_bg=0x7f080380;

  public static final int ps_checkbox_selector=0x7f080381;

  public static final int ps_default_num_oval_normal=0x7f080382;

  public static final int ps_default_num_oval_selected=0x7f080383;

  public static final int ps_default_num_selector=0x7f080384;

  public static final int ps_dialog_loading_bg=0x7f080385;

  public static final int ps_dialog_shadow=0x7f080386;

  public static final int ps_gif_tag=0x7f080387;

  public static final int ps_ic_audio=0x7f080388;

  public static final int ps_ic_audio_placeholder=0x7f080389;

  public static final int ps_ic_audio_play=0x7f08038a;

  public static final int ps_ic_audio_play_cover=0x7f08038b;

  public static final int ps_ic_audio_stop=0x7f08038c;

  public static final int ps_ic_back=0x7f08038d;

  public static final int ps_ic_black_back=0x7f08038e;

  public static final int ps_ic_camera=0x7f08038f;

  public static final int ps_ic_default_arrow=0x7f080390;

  public static final int ps_ic_delete=0x7f080391;

  public static final int ps_ic_editor=0x7f080392;

  public static final int ps_ic_fast_play=0x7f080393;

  public static final int ps_ic_grey_arrow=0x7f080394;

  public static final int ps_ic_no_data=0x7f080395;

  public static final int ps_ic_normal=0x7f080396;

  public static final int ps_ic_normal_back=0x7f080397;

  public static final int ps_ic_placeholder=0x7f080398;

  public static final int ps_ic_preview_selected=0x7f080399;

  public static final int ps_ic_progress=0x7f08039a;

  public static final int ps_ic_seek_bar_thumb=0x7f08039b;

  public static final int ps_ic_selected=0x7f08039c;

  public static final int ps_ic_shadow_bg=0x7f08039d;

  public static final int ps_ic_slow_audio=0x7f08039e;

  public static final int ps_ic_trans_1px=0x7f08039f;

  public static final int ps_ic_video=0x7f0803a0;

  public static final int ps_ic_video_play=0x7f0803a1;

  public static final int ps_image_placeholder=0x7f0803a2;

  public static final int ps_item_select_bg=0x7f0803a3;

  public static final int ps_layer_progress=0x7f0803a4;

  public static final int ps_num_oval=0x7f0803a5;

  public static final int ps_orange_oval=0x7f0803a6;

  public static final int ps_original_checkbox=0x7f0803a7;

  public static final int ps_original_wechat_normal=0x7f0803a8;

  public static final int ps_original_wechat_selected=0x7f0803a9;

  public static final int ps_preview_checkbox_selector=0x7f0803aa;

  public static final int ps_preview_gallery_bg=0x7f0803ab;

  public static final int ps_preview_gallery_frame=0x7f0803ac;

  public static final int ps_seek_bar_thumb_normal=0x7f0803ad;

  public static final int ps_seek_bar_thumb_pressed=0x7f0803ae;

  public static final int ps_select_complete_bg=0x7f0803af;

  public static final int ps_select_complete_normal_bg=0x7f0803b0;

  public static final int ps_transparent_space=0x7f0803b1;

  public static final int ps_view_normal=0x7f0803b2;

  public static final int ps_view_press=0x7f0803b3;

  /**
   * ps sorts before pu, so this single name (0x7f0803b4) sits between the last ps_ entry and the
   * first quantum_ entry.
   */
  public static final int push_pure_close=0x7f0803b4;

  /**
   * The 41 quantum_ names span 0x7f0803b5 to 0x7f0803dd. Within one icon, colour and size suffixes
   * sort as text, grey600 before white and 24 before 36. So forward_30 runs grey600_36, white_24,
   * white_36 at 0x7f0803bd to 0x7f0803bf.
   */
  public static final int quantum_ic_art_track_grey600_48=0x7f0803b5;

  public static final int quantum_ic_bigtop_updates_white_24=0x7f0803b6;

  public static final int quantum_ic_cast_connected_white_24=0x7f0803b7;

  public static final int quantum_ic_cast_white_36=0x7f0803b8;

  public static final int quantum_ic_clear_white_24=0x7f0803b9;

  public static final int quantum_ic_closed_caption_grey600_36=0x7f0803ba;

  public static final int quantum_ic_closed_caption_white_36=0x7f0803bb;

  public static final int quantum_ic_forward_10_white_24=0x7f0803bc;

  public static final int quantum_ic_forward_30_grey600_36=0x7f0803bd;

  public static final int quantum_ic_forward_30_white_24=0x7f0803be;

  public static final int quantum_ic_forward_30_white_36=0x7f0803bf;

  public static final int quantum_ic_keyboard_arrow_down_white_36=0x7f0803c0;

  public static final int quantum_ic_pause_circle_filled_grey600_36=0x7f0803c1;

  public static final int quantum_ic_pause_circle_filled_white_36=0x7f0803c2;

  public static final int quantum_ic_pause_grey600_36=0x7f0803c3;

  public static final int quantum_ic_pause_grey600_48=0x7f0803c4;

  public static final int quantum_ic_pause_white_24=0x7f0803c5;

  public static final int quantum_ic_play_arrow_grey600_36=0x7f0803c6;

  public static final int quantum_ic_play_arrow_grey600_48=0x7f0803c7;

  public static final int quantum_ic_play_arrow_white_24=0x7f0803c8;

  public static final int quantum_ic_play_circle_filled_grey600_36=0x7f0803c9;

  public static final int quantum_ic_play_circle_filled_white_36=0x7f0803ca;

  public static final int quantum_ic_refresh_white_24=0x7f0803cb;

  public static final int quantum_ic_replay_10_white_24=0x7f0803cc;

  public static final int quantum_ic_replay_30_grey600_36=0x7f0803cd;

  public static final int quantum_ic_replay_30_white_24=0x7f0803ce;

  public static final int quantum_ic_replay_30_white_36=0x7f0803cf;

  public static final int quantum_ic_replay_white_24=0x7f0803d0;

  public static final int quantum_ic_skip_next_grey600_36=0x7f0803d1;

  public static final int quantum_ic_skip_next_white_24=0x7f0803d2;

  public static final int quantum_ic_skip_next_white_36=0x7f0803d3;

  public static final int quantum_ic_skip_previous_grey600_36=0x7f0803d4;

  public static final int quantum_ic_skip_previous_white_24=0x7f0803d5;

  public static final int quantum_ic_skip_previous_white_36=0x7f0803d6;

  public static final int quantum_ic_stop_grey600_36=0x7f0803d7;

  public static final int quantum_ic_stop_grey600_48=0x7f0803d8;

  public static final int quantum_ic_stop_white_24=0x7f0803d9;

  public static final int quantum_ic_volume_off_grey600_36=0x7f0803da;

  public static final int quantum_ic_volume_off_white_36=0x7f0803db;

  public static final int quantum_ic_volume_up_grey600_36=0x7f0803dc;

  public static final int quantum_ic_volume_up_white_36=0x7f0803dd;

  /**
   * The 52 selector_ names span 0x7f0803de to 0x7f080411. The 24 selector_bg_ entries occupy
   * 0x7f0803de to 0x7f0803f5.
   */
  public static final int selector_bg_camera_file_manager=0x7f0803de;

  public static final int selector_bg_camera_setting=0x7f0803df;

  public static final int selector_bg_camera_setting_switcher=0x7f0803e0;

  public static final int selector_bg_check_in_btn=0x7f0803e1;

  public static final int selector_bg_collect=0x7f0803e2;

  public static final int selector_bg_community_activity_status=0x7f0803e3;

  public static final int selector_bg_confirm_button=0x7f0803e4;

  public static final int selector_bg_electronic_dog_config=0x7f0803e5;

  public static final int selector_bg_file_manager_unlock_btn=0x7f0803e6;

  public static final int selector_bg_file_manager_unlock_icon=0x7f0803e7;

  public static final int selector_bg_fm_file_state_radio_item=0x7f0803e8;

  public static final int selector_bg_follow_user_btn=0x7f0803e9;

  public static final int selector_bg_new_posts_tag=0x7f0803ea;

  public static final int selector_bg_notification=0x7f0803eb;

  public static final int selector_bg_permission_overlay=0x7f0803ec;

  public static final int selector_bg_primary_corner_5=0x7f0803ed;

  public static final int selector_bg_rb_camera_setting=0x7f0803ee;

  public static final int selector_bg_record_config_check_item=0x7f0803ef;

  public static final int selector_bg_record_config_radio_item=0x7f0803f0;

  public static final int selector_bg_service_order_tag_item=0x7f0803f1;

  public static final int selector_bg_tab_item=0x7f0803f2;

  public static final int selector_bg_use_scene_tag=0x7f0803f3;

  public static final int selector_bg_user_entry_header=0x7f0803f4;

  public static final int selector_bg_window_ctrl_minimize=0x7f0803f5;

  public static final int selector_bottom_dialog_radio_item_bg=0x7f0803f6;

  /**
   * The five bottom-nav selectors take 0x7f0803f7 to 0x7f0803fb. They cover community, mall, mine,
   * record and reward, the same five words used by the ic_nav_ icons.
   */
  public static final int selector_bottom_nav_community=0x7f0803f7;

  public static final int selector_bottom_nav_mall=0x7f0803f8;

  public static final int selector_bottom_nav_mine=0x7f0803f9;

  public static final int selector_bottom_nav_record=0x7f0803fa;

  public static final int selector_bottom_nav_reward=0x7f0803fb;

  /**
   * selector_button_b2 (0x7f0803fd) and shape_button_b2 (0x7f080443) share a suffix but are
   * unrelated values.
   */
  public static final int selector_button_b1=0x7f0803fc;

  public static final int selector_button_b2=0x7f0803fd;

  public static final int selector_button_start_navi=0x7f0803fe;

  public static final int selector_camera_config_extend_shrink=0x7f0803ff;

  public static final int selector_camera_record_setting_bg=0x7f080400;

  public static final int selector_fm_sel_status=0x7f080401;

  public static final int selector_gps_signal_status=0x7f080402;

  public static final int selector_ic_posts_like=0x7f080403;

  public static final int selector_nav_map_traffic_live=0x7f080404;

  public static final int selector_navi_amap=0x7f080405;

  public static final int selector_navi_baidu=0x7f080406;

  public static final int selector_navi_baidu_route_plan_result_traffic_light=0x7f080407;

  public static final int selector_navi_bd_route_plan_rule_item=0x7f080408;

  public static final int selector_navi_tencent=0x7f080409;

  public static final int selector_pickerview_btn=0x7f08040a;

  public static final int selector_radio=0x7f08040b;

  public static final int selector_record_convenient_menu_item_bg=0x7f08040c;

  public static final int selector_solid_6964ff_corner_8=0x7f08040d;

  public static final int selector_spec_item_bg=0x7f08040e;

  public static final int selector_switcher_push_service=0x7f08040f;

  public static final int selector_video_manage_radio_button=0x7f080410;

  public static final int selector_video_play_button=0x7f080411;

  /**
   * The 93 shape_ names span 0x7f080412 to 0x7f08046e. The 49 shape_bg_ entries come first, from
   * 0x7f080412 to 0x7f080442, because bg sorts before button.
   */
  public static final int shape_bg_btn_check_in=0x7f080412;

  public static final int shape_bg_btn_check_order=0x7f080413;

  public static final int shape_bg_btn_goback_mall=0x7f080414;

  public static final int shape_bg_btn_ignore=0x7f080415;

  public static final int shape_bg_btn_retry=0x7f080416;

  public static final int shape_bg_camera_setting=0x7f080417;

  public static final int shape_bg_check_in_content=0x7f080418;

  public static final int shape_bg_check_in_title=0x7f080419;

  public static final int shape_bg_checkin_img=0x7f08041a;

  public static final int shape_bg_checkin_text=0x7f08041b;

  public static final int shape_bg_credit_store_list=0x7f08041c;

  public static final int shape_bg_dark_black_corner_10=0x7f08041d;

  public static final int shape_bg_drive_earn_money=0x7f08041e;

  public static final int shape_bg_exchange_button=0x7f08041f;

  public static final int shape_bg_file_manager_delete_btn=0x7f080420;

  public static final int shape_bg_file_manager_save_local_btn=0x7f080421;

  public static final int shape_bg_file_manager_tab_item=0x7f080422;

  public static final int shape_bg_float_window=0x7f080423;

  public static final int shape_bg_fm_video_top=0x7f080424;

  public static final int shape_bg_horizontal_radio_view=0x7f080425;

  public static final int shape_bg_input_cursor=0x7f080426;

  public static final int shape_bg_land_register_in_time=0x7f080427;

  public static final int shape_bg_login=0x7f080428;

  public static final int shape_bg_medal=0x7f080429;

  public static final int shape_bg_order_cancel_order=0x7f08042a;

  public static final int shape_bg_order_list_item=0x7f08042b;

  public static final int shape_bg_permission_request_item=0x7f08042c;

  public static final int shape_bg_primary_corner_22=0x7f08042d;

  public static final int shape_bg_primary_round_corner=0x7f08042e;

  public static final int shape_bg_product_item=0x7f08042f;

  /**
   * activated (0x7f080430) precedes deactivited (0x7f080431), which is spelled as written, because
   * a sorts before d.
   */
  public static final int shape_bg_record_btn_activated=0x7f080430;

  public static final int shape_bg_record_btn_deactivited=0x7f080431;

  public static final int shape_bg_rg_camera_setting=0x7f080432;

  public static final int shape_bg_solid_white_corner_lb_rb_12=0x7f080433;

  public static final int shape_bg_solid_white_corner_lt_rt_12=0x7f080434;

  public static final int shape_bg_solid_white_corner_lt_rt_20=0x7f080435;

  public static final int shape_bg_take_photo=0x7f080436;

  public static final int shape_bg_task_completion=0x7f080437;

  public static final int shape_bg_unread_count=0x7f080438;

  public static final int shape_bg_upgrade=0x7f080439;

  public static final int shape_bg_user_center_credit_coins=0x7f08043a;

  public static final int shape_bg_user_center_credit_info=0x7f08043b;

  public static final int shape_bg_vertical_dot_line=0x7f08043c;

  public static final int shape_bg_video_speed_dialog=0x7f08043d;

  public static final int shape_bg_white_corner_10=0x7f08043e;

  public static final int shape_bg_white_corner_4=0x7f08043f;

  public static final int shape_bg_white_end_top_bottom_corner_25=0x7f080440;

  public static final int shape_bg_white_lt_rt_corner_16=0x7f080441;

  public static final int shape_bg_white_lt_rt_corner_20=0x7f080442;

  public static final int shape_button_b2=0x7f080443;

  public static final int shape_camera_setting_login_btn_bg=0x7f080444;

  public static final int shape_camera_setting_login_tips_bg=0x7f080445;

  public static final int shape_camera_setting_touch_bar=0x7f080446;

  public static final int shape_dark_translucence_corner_20=0x7f080447;

  /**
   * The name is used exactly as spelled. It sits at 0x7f080448, after the shape_dark_ entry and
   * before shape_new_.
   */
  public static final int shape_gradient_s_whit_e_e9ecfd_270=0x7f080448;

  public static final int shape_new_community_msg_sign=0x7f080449;

  public static final int shape_red=0x7f08044a;

  /**
   * The four shape_round_dot_ names sort by their number text first (5 before 60), then by the
   * trailing hex-like word, which gives 0x7f08044b to 0x7f08044e.
   */
  public static final int shape_round_dot_5_4ad99d=0x7f08044b;

  public static final int shape_round_dot_5_d0d0e2=0x7f08044c;

  public static final int shape_round_dot_5_f74c4c=0x7f08044d;

  public static final int shape_round_dot_60_f74c4c=0x7f08044e;

  /**
   * The 18 shape_solid_ names take 0x7f08044f to 0x7f080460. Names whose next part starts with a
   * digit lead, because digits sort below letters, so 26bfbfcb comes first and white_corner_3
   * comes last.
   */
  public static final int shape_solid_26bfbfcb_round_corner=0x7f08044f;

  public static final int shape_solid_33d9d8f0_stoke_266964ff_corner_8=0x7f080450;

  public static final int shape_solid_4d121235_corner_10=0x7f080451;

  public static final int shape_solid_6964ff_corner_5=0x7f080452;

  public static final int shape_solid_6964ff_round_corner=0x7f080453;

  public static final int shape_solid_80000000_corner_5=0x7f080454;

  public static final int shape_solid_80000000_round_corner=0x7f080455;

  public static final int shape_solid_806964ff_corner_5=0x7f080456;

  public static final int shape_solid_d5d5d5_round_corner=0x7f080457;

  public static final int shape_solid_eff2fe_corner_6=0x7f080458;

  public static final int shape_solid_f2f2f2_corner_5=0x7f080459;

  public static final int shape_solid_f6f6f7_corner_10=0x7f08045a;

  public static final int shape_solid_red_corner_3_size_10=0x7f08045b;

  public static final int shape_solid_white_corner_10=0x7f08045c;

  public static final int shape_solid_white_corner_12=0x7f08045d;

  public static final int shape_solid_white_corner_15=0x7f08045e;

  public static final int shape_solid_white_corner_20=0x7f08045f;

  /**
   * white_corner_3 follows white_corner_20 because the text 3 sorts after 20, even though 3 is the
   * smaller number.
   */
  public static final int shape_solid_white_corner_3=0x7f080460;

  /**
   * The 14 shape_stroke_ names take 0x7f080461 to 0x7f08046e, again with digit-led parts such as
   * 6964ff and 999 ahead of letter-led ones.
   */
  public static final int shape_stroke_6964ff_rect_3=0x7f080461;

  public static final int shape_stroke_6964ff_round_corner=0x7f080462;

  public static final int shape_stroke_999_solid_white_round_corner=0x7f080463;

  public static final int shape_stroke_bfbfcb_solid_38bfbfcb_corner_10=0x7f080464;

  public static final int shape_stroke_bfbfcb_solid_38bfbfcb_corner_5=0x7f080465;

  public static final int shape_stroke_cc6964ff_solid_4d6964ff_corner_4=0x7f080466;

  public static final int shape_stroke_dbdfe8_solid_white_corner_20=0x7f080467;

  public static final int shape_stroke_efefef_solid_white_corner_50=0x7f080468;

  public static final int shape_stroke_f46049_round_corner=0x7f080469;

  public static final int shape_stroke_f74c4c_solid_white_round_corner=0x7f08046a;

  public static final int shape_stroke_primary_color_round_corner=0x7f08046b;

  public static final int shape_stroke_primary_color_solid_white_round_corner=0x7f08046c;

  public static final int shape_stroke_white_corner_4=0x7f08046d;

  public static final int shape_stroke_white_solid_white_round_corner=0x7f08046e;

  /**
   * These four names, two single ones and the tooltip dark/light pair, fill 0x7f08046f to
   * 0x7f080472 between the shape_ and the next prefixed group.
   */
  public static final int stat_sys_third_app_notify=0x7f08046f;

  public static final int test_level_drawable=0x7f080470;

  public static final int tooltip_frame_dark=0x7f080471;

  public static final int tooltip_frame_light=0x7f080472;

  /**
   * From 0x7f080473 to 0x7f08048e, 28 names share this prefix. The 20 that continue with union_
   * take 0x7f08047b onward. Numbered variants follow their bare name, for example close then
   * close2, and mark, mark2, mark3 at 0x7f080488 to 0x7f08048a.
   */
  public static final int umeng_btn_blue=0x7f080473;

  public static final int umeng_dl_bg_shape=0x7f080474;

  public static final int umeng_dl_btn_bg=0x7f080475;

  public static final int umeng_ntf_pb=0x7f080476;

  public static final int umeng_pb=0x7f080477;

  public static final int umeng_push_notification_default_large_icon=0x7f080478;

  public static final int umeng_push_notification_default_small_icon=0x7f080479;

  public static final int umeng_splash_skip=0x7f08047a;

  public static final int umeng_union_close=0x7f08047b;

  public static final int umeng_union_close2=0x7f08047c;

  public static final int umeng_union_dl_done=0x7f08047d;

  public static final int umeng_union_dl_down_arrow=0x7f08047e;

  public static final int umeng_union_dl_icon=0x7f08047f;

  public static final int umeng_union_dl_pause=0x7f080480;

  public static final int umeng_union_dl_refresh=0x7f080481;

  public static final int umeng_union_dl_resume=0x7f080482;

  public static final int umeng_union_error=0x7f080483;

  public static final int umeng_union_fi_close=0x7f080484;

  public static final int umeng_union_fi_mark=0x7f080485;

  public static final int umeng_union_lp_back=0x7f080486;

  public static final int umeng_union_lp_close=0x7f080487;

  public static final int umeng_union_mark=0x7f080488;

  public static final int umeng_union_mark2=0x7f080489;

  public static final int umeng_union_mark3=0x7f08048a;

  public static final int umeng_union_sound_off=0x7f08048b;

  public static final int umeng_union_sound_on=0x7f08048c;

  public static final int umeng_union_splash_action=0x7f08048d;

  public static final int umeng_union_splash_shake=0x7f08048e;

  /**
   * A lone name at 0x7f08048f, just before the video_ group.
   */
  public static final int unlock=0x7f08048f;

  /**
   * The 29 video_ names span 0x7f080490 to 0x7f0804ac. The normal/pressed pairs stay adjacent with
   * normal first: error at 0x7f080499/9a, pause at 0x7f08049f/a0, play at 0x7f0804a1/a2, and
   * seek_thumb's pair at 0x7f0804a6/a7 after the bare seek_thumb.
   */
  public static final int video_back=0x7f080490;

  public static final int video_backward_icon=0x7f080491;

  public static final int video_brightness_6_white_36dp=0x7f080492;

  public static final int video_click_error_selector=0x7f080493;

  public static final int video_click_pause_selector=0x7f080494;

  public static final int video_click_play_selector=0x7f080495;

  public static final int video_dialog_progress=0x7f080496;

  public static final int video_dialog_progress_bg=0x7f080497;

  public static final int video_enlarge=0x7f080498;

  public static final int video_error_normal=0x7f080499;

  public static final int video_error_pressed=0x7f08049a;

  public static final int video_forward_icon=0x7f08049b;

  public static final int video_jump_btn_bg=0x7f08049c;

  public static final int video_loading=0x7f08049d;

  public static final int video_loading_bg=0x7f08049e;

  public static final int video_pause_normal=0x7f08049f;

  public static final int video_pause_pressed=0x7f0804a0;

  public static final int video_play_normal=0x7f0804a1;

  public static final int video_play_pressed=0x7f0804a2;

  public static final int video_progress=0x7f0804a3;

  public static final int video_seek_progress=0x7f0804a4;

  public static final int video_seek_thumb=0x7f0804a5;

  public static final int video_seek_thumb_normal=0x7f0804a6;

  public static final int video_seek_thumb_pressed=0x7f0804a7;

  public static final int video_shrink=0x7f0804a8;

  public static final int video_small_close=0x7f0804a9;

  public static final int video_title_bg=0x7f0804aa;

  public static final int video_volume_icon=0x7f0804ab;

  /**
   * This is the highest value in the class, entry 0x04ac, or 1196, in the low 16 bits.
   */
  public static final int video_volume_progress_bg=0x7f0804ac;

  /**
   * The class itself never calls this constructor, so no R$drawable instance is created by the
   * code here.
   */
  private R$drawable() {
  }
}
