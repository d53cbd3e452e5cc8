package unnamed;

/**
 * Resource identifiers for this package, grouped by resource type; every value is fixed at build
 * time and must match the compiled resource table, so edit none by hand.
 */
public final class ResourceIds {

    /**
     * Each int[] lists attribute ids in the order the index constants below refer to, so an array
     * and its index fields change together.
     */
    public static final class StyleableIds {
        public static final int[] ColorStateListItem;
        public static final int   ColorStateListItem_alpha;
        public static final int   ColorStateListItem_android_alpha;
        public static final int   ColorStateListItem_android_color;

        public static final int   FontFamilyFont_android_font;
        public static final int   FontFamilyFont_android_fontStyle;
        public static final int   FontFamilyFont_android_fontVariationSettings;
        public static final int   FontFamilyFont_android_fontWeight;
        public static final int   FontFamilyFont_android_ttcIndex;
        public static final int   FontFamilyFont_font;
        public static final int   FontFamilyFont_fontStyle;
        public static final int   FontFamilyFont_fontVariationSettings;
        public static final int   FontFamilyFont_fontWeight;
        public static final int   FontFamilyFont_ttcIndex;

        public static final int   FontFamily_fontProviderAuthority;
        public static final int   FontFamily_fontProviderCerts;
        public static final int   FontFamily_fontProviderFetchStrategy;
        public static final int   FontFamily_fontProviderFetchTimeout;
        public static final int   FontFamily_fontProviderPackage;
        public static final int   FontFamily_fontProviderQuery;
        public static final int[] FontFamilyFont;
        public static final int[] FontFamily;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;

        public static final int   GradientColorItem_android_color;
        public static final int   GradientColorItem_android_offset;
        public static final int   GradientColor_android_centerColor;
        public static final int   GradientColor_android_centerX;
        public static final int   GradientColor_android_centerY;
        public static final int   GradientColor_android_endColor;
        public static final int   GradientColor_android_endX;
        public static final int   GradientColor_android_endY;
        public static final int   GradientColor_android_gradientRadius;
        public static final int   GradientColor_android_startColor;
        public static final int   GradientColor_android_startX;
        public static final int   GradientColor_android_startY;
        public static final int   GradientColor_android_tileMode;
        public static final int   GradientColor_android_type;

        static {
            // Order is android color, android alpha, then the package's own alpha attribute,
            // matching indices 0, 1 and 2.
            ColorStateListItem = new int[]{16843173, 16843551, 2130968619};
            // Index into ColorStateListItem, not an attribute id; the id at index 2 equals
            // AttrIds.alpha.
            ColorStateListItem_alpha = 2;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_color = 0;
            // Indices 0 to 4 are the framework attributes and 5 to 9 the package's own, in the
            // same order as the FontFamilyFont array.
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            // Indices 0 to 5 follow the FontFamily array, whose ids equal
            // AttrIds.fontProviderAuthority through fontProviderQuery.
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            // The framework ids come first and ascending, then the package ids; index 9 equals
            // AttrIds.ttcIndex.
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968819, 2130968827, 2130968828, 2130968829, 2130969137};
            FontFamily = new int[]{2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826};
            // Twelve ids for GradientColor; index constants such as startColor 0 and endY 11 must
            // stay within this length.
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            // Index 0 is the same framework color id used at index 0 of ColorStateListItem.
            GradientColorItem = new int[]{16843173, 16844052};
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            // These indices are not in name order; each names a position in the GradientColor
            // array, for example centerColor at 7.
            GradientColor_android_centerColor = 7;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_endColor = 1;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_startColor = 0;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_tileMode = 6;
            GradientColor_android_type = 2;
        }
    }

    public static final class StringIds {
        /**
         * Paired with IntegerIds.status_bar_notification_info_maxnum, the count shown before the
         * overflow string is used.
         */
        public static final int status_bar_notification_info_overflow = 2131755321;
    }

    public static final class LayoutIds {
        public static final int notification_action            = 2131492980;
        public static final int notification_action_tombstone  = 2131492981;
        public static final int notification_template_custom_big = 2131492991;
        public static final int notification_template_icon_group = 2131492992;
        public static final int notification_template_part_chronometer = 2131492996;
        public static final int notification_template_part_time = 2131492997;
    }

    public static final class IntegerIds {
        public static final int status_bar_notification_info_maxnum = 2131361814;
    }

    public static final class IdIds {
        public static final int action_container  = 2131296273;
        public static final int action_divider    = 2131296275;
        public static final int action_image      = 2131296277;
        public static final int action_text       = 2131296288;
        public static final int actions           = 2131296289;
        public static final int async             = 2131296314;
        public static final int blocking          = 2131296320;
        public static final int chronometer       = 2131296340;
        public static final int forever           = 2131296393;
        public static final int icon              = 2131296413;
        public static final int icon_group        = 2131296414;
        public static final int info              = 2131296420;
        public static final int italic            = 2131296422;
        public static final int line1             = 2131296441;
        public static final int line3             = 2131296442;
        public static final int normal            = 2131296486;
        public static final int notification_background = 2131296488;
        public static final int notification_main_column = 2131296489;
        public static final int notification_main_column_container = 2131296490;
        public static final int right_icon        = 2131296533;
        public static final int right_side        = 2131296534;
        public static final int tag_transition_group = 2131296616;
        public static final int tag_unhandled_key_event_manager = 2131296617;
        public static final int tag_unhandled_key_listeners = 2131296618;
        public static final int text              = 2131296619;
        public static final int text2             = 2131296620;
        public static final int time              = 2131296630;
        public static final int title             = 2131296631;
    }

    public static final class DrawableIds {
        public static final int notification_action_background = 2131230891;
        public static final int notification_bg     = 2131230892;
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

    public static final class DimenIds {
        public static final int compat_button_inset_horizontal_material = 2131165267;
        public static final int compat_button_inset_vertical_material = 2131165268;
        public static final int compat_button_padding_horizontal_material = 2131165269;
        public static final int compat_button_padding_vertical_material = 2131165270;
        public static final int compat_control_corner_material = 2131165271;
        public static final int compat_notification_large_icon_max_height = 2131165272;
        public static final int compat_notification_large_icon_max_width = 2131165273;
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

    public static final class ColorIds {
        public static final int notification_action_color_filter = 2131099819;
        public static final int notification_icon_bg_color  = 2131099821;
        public static final int ripple_material_light       = 2131099851;
        public static final int secondary_text_default_material_light = 2131099859;
    }

    public static final class AttrIds {
        /**
         * Values here are the same ids listed in the styleable arrays above, so the two must
         * agree.
         */
        public static final int alpha                       = 2130968619;
        public static final int font                        = 2130968819;
        public static final int fontProviderAuthority       = 2130968821;
        public static final int fontProviderCerts           = 2130968822;
        public static final int fontProviderFetchStrategy   = 2130968823;
        public static final int fontProviderFetchTimeout    = 2130968824;
        public static final int fontProviderPackage         = 2130968825;
        public static final int fontProviderQuery           = 2130968826;
        public static final int fontStyle                   = 2130968827;
        public static final int fontVariationSettings       = 2130968828;
        public static final int fontWeight                  = 2130968829;
        public static final int ttcIndex                    = 2130969137;
    }
}
