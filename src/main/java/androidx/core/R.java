package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 0x7f0400e5;
        public static final int fontProviderAuthority = 0x7f0400e7;
        public static final int fontProviderCerts = 0x7f0400e8;
        public static final int fontProviderFetchStrategy = 0x7f0400e9;
        public static final int fontProviderFetchTimeout = 0x7f0400ea;
        public static final int fontProviderPackage = 0x7f0400eb;
        public static final int fontProviderQuery = 0x7f0400ec;
        public static final int fontStyle = 0x7f0400ed;
        public static final int fontVariationSettings = 0x7f0400ee;
        public static final int fontWeight = 0x7f0400ef;
        public static final int ttcIndex = 0x7f040270;
        public static final int alpha = 0x7f04002f;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f07004f;
        public static final int compat_button_inset_vertical_material = 0x7f070050;
        public static final int compat_button_padding_horizontal_material = 0x7f070051;
        public static final int compat_button_padding_vertical_material = 0x7f070052;
        public static final int compat_control_corner_material = 0x7f070053;
        public static final int compat_notification_large_icon_max_height = 0x7f070054;
        public static final int compat_notification_large_icon_max_width = 0x7f070055;
        public static final int notification_action_icon_size = 0x7f0700c5;
        public static final int notification_action_text_size = 0x7f0700c6;
        public static final int notification_big_circle_margin = 0x7f0700c7;
        public static final int notification_content_margin_start = 0x7f0700c8;
        public static final int notification_large_icon_height = 0x7f0700c9;
        public static final int notification_large_icon_width = 0x7f0700ca;
        public static final int notification_main_column_padding_top = 0x7f0700cb;
        public static final int notification_media_narrow_margin = 0x7f0700cc;
        public static final int notification_right_icon_size = 0x7f0700cd;
        public static final int notification_right_side_padding_top = 0x7f0700ce;
        public static final int notification_small_icon_background_padding = 0x7f0700cf;
        public static final int notification_small_icon_size_as_large = 0x7f0700d0;
        public static final int notification_subtext_size = 0x7f0700d1;
        public static final int notification_top_pad = 0x7f0700d2;
        public static final int notification_top_pad_large_text = 0x7f0700d3;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int notification_action_tombstone = 0x7f0c004d;
        public static final int notification_template_icon_group = 0x7f0c0055;
        public static final int notification_template_part_chronometer = 0x7f0c0059;
        public static final int notification_template_part_time = 0x7f0c005a;
        public static final int notification_action = 0x7f0c004c;
        public static final int notification_template_custom_big = 0x7f0c0054;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0800bc;
        public static final int notification_bg_low_normal = 0x7f0800bf;
        public static final int notification_bg_low_pressed = 0x7f0800c0;
        public static final int notification_bg_normal = 0x7f0800c1;
        public static final int notification_bg_normal_pressed = 0x7f0800c2;
        public static final int notification_tile_bg = 0x7f0800c6;
        public static final int notify_panel_notification_icon_bg = 0x7f0800c7;
        public static final int notification_bg_low = 0x7f0800be;
        public static final int notification_template_icon_low_bg = 0x7f0800c5;
        public static final int notification_icon_background = 0x7f0800c3;
        public static final int notification_template_icon_bg = 0x7f0800c4;
        public static final int notification_bg = 0x7f0800bd;

        private drawable() {
        }
    }

    public static final class id {
        public static final int forever = 0x7f0900ad;
        public static final int normal = 0x7f090106;
        public static final int blocking = 0x7f09002f;
        public static final int italic = 0x7f0900c5;
        public static final int async = 0x7f090024;
        public static final int icon_group = 0x7f0900bf;
        public static final int action_container = 0x7f090013;
        public static final int action_divider = 0x7f090015;
        public static final int action_image = 0x7f090016;
        public static final int action_text = 0x7f09001c;
        public static final int actions = 0x7f09001d;
        public static final int chronometer = 0x7f09005b;
        public static final int icon = 0x7f0900be;
        public static final int info = 0x7f0900c3;
        public static final int line1 = 0x7f0900d9;
        public static final int line3 = 0x7f0900da;
        public static final int notification_background = 0x7f090107;
        public static final int notification_main_column = 0x7f090108;
        public static final int notification_main_column_container = 0x7f090109;
        public static final int right_icon = 0x7f090125;
        public static final int right_side = 0x7f090126;
        public static final int tag_transition_group = 0x7f09016d;
        public static final int tag_unhandled_key_listeners = 0x7f09016f;
        public static final int text = 0x7f090171;
        public static final int text2 = 0x7f090172;
        public static final int time = 0x7f09017a;
        public static final int tag_unhandled_key_event_manager = 0x7f09016e;
        public static final int title = 0x7f09017b;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0a000e;

        private integer() {
        }
    }

    public static final class color {
        public static final int notification_icon_bg_color = 0x7f06007d;
        public static final int ripple_material_light = 0x7f06008d;
        public static final int secondary_text_default_material_light = 0x7f060095;
        public static final int notification_action_color_filter = 0x7f06007c;

        private color() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 0x00000002;
        public static final int ColorStateListItem_android_alpha = 0x00000001;
        public static final int ColorStateListItem_android_color = 0x00000000;
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int GradientColorItem_android_color = 0x00000000;
        public static final int GradientColorItem_android_offset = 0x00000001;
        public static final int GradientColor_android_centerColor = 0x00000007;
        public static final int GradientColor_android_centerX = 0x00000003;
        public static final int GradientColor_android_centerY = 0x00000004;
        public static final int GradientColor_android_endColor = 0x00000001;
        public static final int GradientColor_android_endX = 0x0000000a;
        public static final int GradientColor_android_endY = 0x0000000b;
        public static final int GradientColor_android_gradientRadius = 0x00000005;
        public static final int GradientColor_android_startColor = 0x00000000;
        public static final int GradientColor_android_startX = 0x00000008;
        public static final int GradientColor_android_startY = 0x00000009;
        public static final int GradientColor_android_tileMode = 0x00000006;
        public static final int GradientColor_android_type = 0x00000002;
        public static final int[] ColorStateListItem = {
                0x010101a5, 0x0101031f, 0x7f04002f
        };
        public static final int[] FontFamily = {
                0x7f0400e7, 0x7f0400e8, 0x7f0400e9, 0x7f0400ea, 0x7f0400eb, 0x7f0400ec
        };
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0400e5,
                0x7f0400ed, 0x7f0400ee, 0x7f0400ef, 0x7f040270
        };
        public static final int[] GradientColor = {
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4,
                0x01010201, 0x0101020b, 0x01010510, 0x01010511,
                0x01010512, 0x01010513
        };
        public static final int[] GradientColorItem = {
                0x010101a5, 0x01010514
        };

        private styleable() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f0e00b9;

        private string() {
        }
    }

    public static final class style {
        public static final int Widget_Compat_NotificationActionText = 0x7f0f01d4;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f012c;
        public static final int TextAppearance_Compat_Notification = 0x7f0f0124;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0127;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0125;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f01d3;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f012a;

        private style() {
        }
    }
}
