/*
 * Holds int constants naming dimension resources: browser action menu width and padding, compat
 * button insets and corner, and notification icon sizes, margins and text sizes. Each field is
 * static final and set from a literal, so javac copies the value into any class that reads it.
 * Changing a number here does not reach code that was already compiled until that code is rebuilt.
 */
package androidx.browser;

public final class R$dimen {

    public static final int browser_actions_context_menu_max_width = 2131165264;
    public static final int browser_actions_context_menu_min_padding = 2131165265;
    public static final int compat_button_inset_horizontal_material = 2131165269;
    public static final int compat_button_inset_vertical_material = 2131165270;
    public static final int compat_button_padding_horizontal_material = 2131165271;
    public static final int compat_button_padding_vertical_material = 2131165272;
    public static final int compat_control_corner_material = 2131165273;
    public static final int compat_notification_large_icon_max_height = 2131165274;
    public static final int compat_notification_large_icon_max_width = 2131165275;
    /**
     * The values jump between the compat_ group and the notification_ group, so no ID can be
     * worked out from another by adding an offset.
     */
    public static final int notification_action_icon_size = 2131165503;
    public static final int notification_action_text_size = 2131165504;
    public static final int notification_big_circle_margin = 2131165505;
    public static final int notification_content_margin_start = 2131165506;
    public static final int notification_large_icon_height = 2131165507;
    public static final int notification_large_icon_width = 2131165508;
    public static final int notification_main_column_padding_top = 2131165509;
    public static final int notification_media_narrow_margin = 2131165510;
    public static final int notification_right_icon_size = 2131165511;
    public static final int notification_right_side_padding_top = 2131165512;
    public static final int notification_small_icon_background_padding = 2131165513;
    public static final int notification_small_icon_size_as_large = 2131165514;
    public static final int notification_subtext_size = 2131165515;
    public static final int notification_top_pad = 2131165516;
    public static final int notification_top_pad_large_text = 2131165517;

}
