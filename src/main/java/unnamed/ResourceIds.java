/*
 * Collects Android resource ids into nested holder classes. StyleableIds pairs each int[] of
 * attribute ids with index constants that give positions inside that array, and assigns all of
 * them in one static initializer. The other nested classes each copy R entries of a single
 * resource type under the same names. Apart from reading R and building the arrays, nothing here
 * is computed at run time.
 */
package unnamed;

import com.alpha.stream.R;

/**
 * Holds nothing but the nested holder classes, so an id is reached as, for example,
 * ResourceIds.IdIds.title.
 */
public final class ResourceIds {

    /**
     * Every field here is a blank final assigned in the static block, so none is a compile-time
     * constant. They cannot be used as switch case labels, and their values are read when
     * StyleableIds is first initialized. Any new field must be assigned exactly once in that
     * block, or compilation fails.
     */
    public static final class StyleableIds {
        /**
         * Holds three ids, and the ColorStateListItem_* index constants below point into it.
         * Reordering its entries means renumbering those constants too.
         */
        public static final int[] ColorStateListItem;
        /**
         * Index 2 is the last slot, which the static block fills with R.attr.alpha; the two lower
         * slots hold numeric literals.
         */
        public static final int   ColorStateListItem_alpha;
        public static final int   ColorStateListItem_android_alpha;
        public static final int   ColorStateListItem_android_color;

        /**
         * The FontFamilyFont_android_* constants cover slots 0 through 4, which are the five
         * numeric literals of the FontFamilyFont array. The unprefixed FontFamilyFont_* constants
         * cover slots 5 through 9.
         */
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

        /**
         * These six constants run from 0 to 5 in the same order as the R.attr entries of the
         * FontFamily array, so FontFamily_fontProviderQuery = 5 reads R.attr.fontProviderQuery.
         */
        public static final int   FontFamily_fontProviderAuthority;
        public static final int   FontFamily_fontProviderCerts;
        public static final int   FontFamily_fontProviderFetchStrategy;
        public static final int   FontFamily_fontProviderFetchTimeout;
        public static final int   FontFamily_fontProviderPackage;
        public static final int   FontFamily_fontProviderQuery;
        public static final int[] FontFamilyFont;
        /**
         * Holds six entries, all of them R.attr references, with none of the numeric literals
         * found in the other arrays.
         */
        public static final int[] FontFamily;
        /**
         * Holds twelve numeric literals, and the twelve GradientColor_* index constants use each
         * position from 0 through 11 exactly once.
         */
        public static final int[] GradientColor;
        /**
         * Holds two entries. Its slot 0 has the same literal as slot 0 of ColorStateListItem, and
         * both index constants for that slot are named android_color.
         */
        public static final int[] GradientColorItem;

        /**
         * The values are 0 and 1, matching the two-entry GradientColorItem array; any larger value
         * would fall outside it.
         */
        public static final int   GradientColorItem_android_color;
        public static final int   GradientColorItem_android_offset;
        /**
         * GradientColor indices do not follow declaration order: startColor is 0 and endColor is
         * 1, but centerColor is 7. Go by the assigned value, not by where the field appears.
         */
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
            // ColorStateListItem_alpha = 2, and the array's third element is R.attr.alpha, so the
            // two agree. The literal entries stay in ascending numeric order.
            ColorStateListItem = new int[]{16843173, 16843551, R.attr.alpha};
            ColorStateListItem_alpha = 2;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_color = 0;
            // The FontFamilyFont_android_* values are assigned out of declaration order: font is
            // 0, fontWeight 1, fontStyle 2, ttcIndex 3 and fontVariationSettings 4.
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
            // FontFamily indices start again at 0 because each constant is relative to its own
            // array, not to a shared list.
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            // Holds five ascending numeric literals followed by five R.attr references. Each
            // position matches one of the FontFamilyFont_* constants set above.
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
            // The order here must track FontFamily_fontProviderAuthority = 0 through
            // FontFamily_fontProviderQuery = 5.
            FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
            // The literals are in ascending order. For example, GradientColor_android_tileMode = 6
            // selects 16843265, the seventh element.
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            // GradientColorItem_android_offset = 1 selects 16844052, the second and last element.
            GradientColorItem = new int[]{16843173, 16844052};
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            // centerColor at 7 picks 16843275, which comes right after the tileMode slot at 6.
            GradientColor_android_centerColor = 7;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_endColor = 1;
            // endX at 10 and endY at 11 take the last two slots, after startX at 8 and startY at
            // 9.
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColor_android_gradientRadius = 5;
            // startColor takes slot 0 and endColor slot 1, the two lowest literals.
            GradientColor_android_startColor = 0;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_tileMode = 6;
            // This last assignment closes the static block, so every blank final declared above
            // has now been assigned exactly once.
            GradientColor_android_type = 2;
        }
    }

    /**
     * The holders from here on copy R ids under identical names, grouped by resource type. A
     * renamed or removed resource makes the matching field here fail to compile.
     */
    public static final class StringIds {
        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    }

    /**
     * Holds six layout ids, each equal to the R.layout entry of the same name.
     */
    public static final class LayoutIds {
        public static final int notification_action            = R.layout.notification_action;
        public static final int notification_action_tombstone  = R.layout.notification_action_tombstone;
        public static final int notification_template_custom_big = R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group = R.layout.notification_template_icon_group;
        public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time = R.layout.notification_template_part_time;
    }

    /**
     * Holds an integer resource id, not the integer itself; the number comes from resolving the id
     * through Resources.getInteger.
     */
    public static final class IntegerIds {
        public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
    }

    /**
     * These R.id values can be used wherever a view id is expected, such as findViewById, or as
     * keys for View.setTag(int, Object).
     */
    public static final class IdIds {
        public static final int action_container  = R.id.action_container;
        public static final int action_divider    = R.id.action_divider;
        public static final int action_image      = R.id.action_image;
        public static final int action_text       = R.id.action_text;
        public static final int actions           = R.id.actions;
        public static final int async             = R.id.async;
        public static final int blocking          = R.id.blocking;
        public static final int chronometer       = R.id.chronometer;
        public static final int forever           = R.id.forever;
        public static final int icon              = R.id.icon;
        public static final int icon_group        = R.id.icon_group;
        public static final int info              = R.id.info;
        public static final int italic            = R.id.italic;
        public static final int line1             = R.id.line1;
        public static final int line3             = R.id.line3;
        public static final int normal            = R.id.normal;
        public static final int notification_background = R.id.notification_background;
        public static final int notification_main_column = R.id.notification_main_column;
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        public static final int right_icon        = R.id.right_icon;
        public static final int right_side        = R.id.right_side;
        public static final int tag_transition_group = R.id.tag_transition_group;
        public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
        public static final int text              = R.id.text;
        public static final int text2             = R.id.text2;
        public static final int time              = R.id.time;
        public static final int title             = R.id.title;
    }

    /**
     * Holds drawable ids only; turning one into a Drawable still needs a lookup through Resources
     * or ContextCompat.
     */
    public static final class DrawableIds {
        public static final int notification_action_background = R.drawable.notification_action_background;
        public static final int notification_bg     = R.drawable.notification_bg;
        public static final int notification_bg_low = R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal = R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background = R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg = R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
    }

    /**
     * Holds dimension resource ids, not pixel sizes; a size comes from Resources.getDimension or
     * getDimensionPixelSize.
     */
    public static final class DimenIds {
        public static final int compat_button_inset_horizontal_material = R.dimen.compat_button_inset_horizontal_material;
        public static final int compat_button_inset_vertical_material = R.dimen.compat_button_inset_vertical_material;
        public static final int compat_button_padding_horizontal_material = R.dimen.compat_button_padding_horizontal_material;
        public static final int compat_button_padding_vertical_material = R.dimen.compat_button_padding_vertical_material;
        public static final int compat_control_corner_material = R.dimen.compat_control_corner_material;
        public static final int compat_notification_large_icon_max_height = R.dimen.compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width = R.dimen.compat_notification_large_icon_max_width;
        public static final int notification_action_icon_size = R.dimen.notification_action_icon_size;
        public static final int notification_action_text_size = R.dimen.notification_action_text_size;
        public static final int notification_big_circle_margin = R.dimen.notification_big_circle_margin;
        public static final int notification_content_margin_start = R.dimen.notification_content_margin_start;
        public static final int notification_large_icon_height = R.dimen.notification_large_icon_height;
        public static final int notification_large_icon_width = R.dimen.notification_large_icon_width;
        public static final int notification_main_column_padding_top = R.dimen.notification_main_column_padding_top;
        public static final int notification_media_narrow_margin = R.dimen.notification_media_narrow_margin;
        public static final int notification_right_icon_size = R.dimen.notification_right_icon_size;
        public static final int notification_right_side_padding_top = R.dimen.notification_right_side_padding_top;
        public static final int notification_small_icon_background_padding = R.dimen.notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large = R.dimen.notification_small_icon_size_as_large;
        public static final int notification_subtext_size = R.dimen.notification_subtext_size;
        public static final int notification_top_pad = R.dimen.notification_top_pad;
        public static final int notification_top_pad_large_text = R.dimen.notification_top_pad_large_text;
    }

    /**
     * Holds color resource ids; the color value itself comes from resolving the id, not from these
     * ints.
     */
    public static final class ColorIds {
        public static final int notification_action_color_filter = R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color  = R.color.notification_icon_bg_color;
        public static final int ripple_material_light       = R.color.ripple_material_light;
        public static final int secondary_text_default_material_light = R.color.secondary_text_default_material_light;
    }

    /**
     * Holds the same R.attr ids that StyleableIds places in its arrays; for example, AttrIds.alpha
     * equals ColorStateListItem[2].
     */
    public static final class AttrIds {
        public static final int alpha                       = R.attr.alpha;
        public static final int font                        = R.attr.font;
        public static final int fontProviderAuthority       = R.attr.fontProviderAuthority;
        public static final int fontProviderCerts           = R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy   = R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout    = R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage         = R.attr.fontProviderPackage;
        public static final int fontProviderQuery           = R.attr.fontProviderQuery;
        public static final int fontStyle                   = R.attr.fontStyle;
        public static final int fontVariationSettings       = R.attr.fontVariationSettings;
        public static final int fontWeight                  = R.attr.fontWeight;
        public static final int ttcIndex                    = R.attr.ttcIndex;
    }
}
