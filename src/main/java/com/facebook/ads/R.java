package com.facebook.ads;

public final class R {
    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] AdsAttrs = {2130968611, 2130968612, 2130968613};
        public static final int[] FontFamily = {2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968819,
                2130968827, 2130968828, 2130968829, 2130969137};
        public static final int[] LoadingImageView = {2130968700, 2130968856, 2130968857};
        public static final int[] RecyclerView = {16842948, 16842993, 2130968808, 2130968809, 2130968810, 2130968811,
                2130968812, 2130968881, 2130968971, 2130969004, 2130969010};
        public static final int[] SignInButton = {2130968664, 2130968723, 2130968973};
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820847;
        public static final int TextAppearance_Compat_Notification_Info = 2131820848;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820849;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820850;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820851;
        public static final int TextAppearance_Compat_Notification_Media = 2131820852;
        public static final int TextAppearance_Compat_Notification_Time = 2131820853;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820854;
        public static final int TextAppearance_Compat_Notification_Title = 2131820855;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820856;
        public static final int Theme_IAPTheme = 2131820916;
        public static final int Widget_Compat_NotificationActionContainer = 2131821030;
        public static final int Widget_Compat_NotificationActionText = 2131821031;
    }

    public static final class string {
        public static final int accept = 2131755049;
        public static final int common_google_play_services_enable_button = 2131755093;
        public static final int common_google_play_services_enable_text = 2131755094;
        public static final int common_google_play_services_enable_title = 2131755095;
        public static final int common_google_play_services_install_button = 2131755096;
        public static final int common_google_play_services_install_text = 2131755097;
        public static final int common_google_play_services_install_title = 2131755098;
        public static final int common_google_play_services_notification_ticker = 2131755100;
        public static final int common_google_play_services_unknown_issue = 2131755101;
        public static final int common_google_play_services_unsupported_text = 2131755102;
        public static final int common_google_play_services_update_button = 2131755103;
        public static final int common_google_play_services_update_text = 2131755104;
        public static final int common_google_play_services_update_title = 2131755105;
        public static final int common_google_play_services_updating_text = 2131755106;
        public static final int common_google_play_services_wear_update_text = 2131755107;
        public static final int common_open_on_phone = 2131755108;
        public static final int common_signin_button_text = 2131755109;
        public static final int common_signin_button_text_long = 2131755110;
        public static final int status_bar_notification_info_overflow = 2131755321;
    }

    public static final class layout {
        public static final int notification_action = 2131492980;
        public static final int notification_action_tombstone = 2131492981;
        public static final int notification_media_action = 2131492983;
        public static final int notification_media_cancel_action = 2131492984;
        public static final int notification_template_big_media = 2131492987;
        public static final int notification_template_big_media_custom = 2131492988;
        public static final int notification_template_big_media_narrow = 2131492989;
        public static final int notification_template_big_media_narrow_custom = 2131492990;
        public static final int notification_template_custom_big = 2131492991;
        public static final int notification_template_icon_group = 2131492992;
        public static final int notification_template_lines_media = 2131492993;
        public static final int notification_template_media = 2131492994;
        public static final int notification_template_media_custom = 2131492995;
        public static final int notification_template_part_chronometer = 2131492996;
        public static final int notification_template_part_time = 2131492997;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361804;
        public static final int status_bar_notification_info_maxnum = 2131361814;
    }

    public static final class id {
        public static final int action0 = 2131296264;
        public static final int action_container = 2131296273;
        public static final int action_divider = 2131296275;
        public static final int action_image = 2131296277;
        public static final int action_text = 2131296288;
        public static final int actions = 2131296289;
        public static final int adjust_height = 2131296304;
        public static final int adjust_width = 2131296305;
        public static final int async = 2131296314;
        public static final int auto = 2131296316;
        public static final int blocking = 2131296320;
        public static final int cancel_action = 2131296334;
        public static final int center = 2131296335;
        public static final int chronometer = 2131296340;
        public static final int crash_reporting_present = 2131296350;
        public static final int dark = 2131296354;
        public static final int email = 2131296371;
        public static final int end_padder = 2131296375;
        public static final int forever = 2131296393;
        public static final int icon = 2131296413;
        public static final int icon_group = 2131296414;
        public static final int icon_only = 2131296415;
        public static final int info = 2131296420;
        public static final int italic = 2131296422;
        public static final int item_touch_helper_previous_elevation = 2131296432;
        public static final int light = 2131296437;
        public static final int line1 = 2131296441;
        public static final int line3 = 2131296442;
        public static final int media_actions = 2131296460;
        public static final int none = 2131296485;
        public static final int normal = 2131296486;
        public static final int notification_background = 2131296488;
        public static final int notification_main_column = 2131296489;
        public static final int notification_main_column_container = 2131296490;
        public static final int radio = 2131296523;
        public static final int right_icon = 2131296533;
        public static final int right_side = 2131296534;
        public static final int standard = 2131296592;
        public static final int status_bar_latest_event_content = 2131296596;
        public static final int text = 2131296619;
        public static final int text2 = 2131296620;
        public static final int time = 2131296630;
        public static final int title = 2131296631;
        public static final int toolbar = 2131296636;
        public static final int wide = 2131296673;
        public static final int wrap_content = 2131296687;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230828;
        public static final int common_google_signin_btn_icon_dark = 2131230829;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230830;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230831;
        public static final int common_google_signin_btn_icon_light = 2131230834;
        public static final int common_google_signin_btn_icon_light_focused = 2131230835;
        public static final int common_google_signin_btn_icon_light_normal = 2131230836;
        public static final int common_google_signin_btn_text_dark = 2131230838;
        public static final int common_google_signin_btn_text_dark_focused = 2131230839;
        public static final int common_google_signin_btn_text_dark_normal = 2131230840;
        public static final int common_google_signin_btn_text_light = 2131230843;
        public static final int common_google_signin_btn_text_light_focused = 2131230844;
        public static final int common_google_signin_btn_text_light_normal = 2131230845;
        public static final int notification_action_background = 2131230891;
        public static final int notification_bg = 2131230892;
        public static final int notification_bg_low = 2131230893;
        public static final int notification_bg_low_normal = 2131230894;
        public static final int notification_bg_low_pressed = 2131230895;
        public static final int notification_bg_normal = 2131230896;
        public static final int notification_bg_normal_pressed = 2131230897;
        public static final int notification_icon_background = 2131230898;
        public static final int notification_template_icon_bg = 2131230899;
        public static final int notification_template_icon_low_bg = 2131230900;
        public static final int notification_tile_bg = 2131230901;
        public static final int notify_panel_notification_icon_bg = 2131230902;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165267;
        public static final int compat_button_inset_vertical_material = 2131165268;
        public static final int compat_button_padding_horizontal_material = 2131165269;
        public static final int compat_button_padding_vertical_material = 2131165270;
        public static final int compat_control_corner_material = 2131165271;
        public static final int fastscroll_default_thickness = 2131165349;
        public static final int fastscroll_margin = 2131165350;
        public static final int fastscroll_minimum_range = 2131165351;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165389;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165390;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165391;
        public static final int notification_action_icon_size = 2131165473;
        public static final int notification_action_text_size = 2131165474;
        public static final int notification_big_circle_margin = 2131165475;
        public static final int notification_content_margin_start = 2131165477;
        public static final int notification_large_icon_height = 2131165484;
        public static final int notification_large_icon_width = 2131165485;
        public static final int notification_main_column_padding_top = 2131165486;
        public static final int notification_media_narrow_margin = 2131165487;
        public static final int notification_right_icon_size = 2131165489;
        public static final int notification_right_side_padding_top = 2131165490;
        public static final int notification_small_icon_background_padding = 2131165491;
        public static final int notification_small_icon_size_as_large = 2131165492;
        public static final int notification_subtext_size = 2131165493;
        public static final int notification_top_pad = 2131165496;
        public static final int notification_top_pad_large_text = 2131165497;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099697;
        public static final int common_google_signin_btn_text_dark_default = 2131099698;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099699;
        public static final int common_google_signin_btn_text_dark_focused = 2131099700;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099701;
        public static final int common_google_signin_btn_text_light = 2131099702;
        public static final int common_google_signin_btn_text_light_default = 2131099703;
        public static final int common_google_signin_btn_text_light_disabled = 2131099704;
        public static final int common_google_signin_btn_text_light_focused = 2131099705;
        public static final int common_google_signin_btn_text_light_pressed = 2131099706;
        public static final int notification_action_color_filter = 2131099819;
        public static final int notification_icon_bg_color = 2131099821;
        public static final int notification_material_background_media_default_color = 2131099822;
        public static final int primary_text_default_material_dark = 2131099840;
        public static final int ripple_material_light = 2131099851;
        public static final int secondary_text_default_material_dark = 2131099858;
        public static final int secondary_text_default_material_light = 2131099859;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        public static final int adSize = 2130968611;
        public static final int adSizes = 2130968612;
        public static final int adUnitId = 2130968613;
        public static final int buttonSize = 2130968664;
        public static final int circleCrop = 2130968700;
        public static final int colorScheme = 2130968723;
        public static final int fastScrollEnabled = 2130968808;
        public static final int fastScrollHorizontalThumbDrawable = 2130968809;
        public static final int fastScrollHorizontalTrackDrawable = 2130968810;
        public static final int fastScrollVerticalThumbDrawable = 2130968811;
        public static final int fastScrollVerticalTrackDrawable = 2130968812;
        public static final int font = 2130968819;
        public static final int fontProviderAuthority = 2130968821;
        public static final int fontProviderCerts = 2130968822;
        public static final int fontProviderFetchStrategy = 2130968823;
        public static final int fontProviderFetchTimeout = 2130968824;
        public static final int fontProviderPackage = 2130968825;
        public static final int fontProviderQuery = 2130968826;
        public static final int fontStyle = 2130968827;
        public static final int fontWeight = 2130968829;
        public static final int imageAspectRatio = 2130968856;
        public static final int imageAspectRatioAdjust = 2130968857;
        public static final int layoutManager = 2130968881;
        public static final int reverseLayout = 2130968971;
        public static final int scopeUris = 2130968973;
        public static final int spanCount = 2130969004;
        public static final int stackFromEnd = 2130969010;
    }
}
