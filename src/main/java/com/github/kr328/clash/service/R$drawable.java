/*
 * Holds int drawable constants for icons and notification backgrounds. The two icon fields are
 * assigned in the static block, so they are not compile-time constants and each use reads the
 * field after class initialization. The other twelve are initialized inline, so the Java compiler
 * copies their values into any code that refers to them.
 */
package com.github.kr328.clash.service;

public final class R$drawable {

    public static final int ic_icon;

    public static final int ic_notification;

    public static final int notification_action_background = 2131230975;

    public static final int notification_bg = 2131230976;

    public static final int notification_bg_low = 2131230977;

    public static final int notification_bg_low_normal = 2131230978;

    public static final int notification_bg_low_pressed = 2131230979;

    public static final int notification_bg_normal = 2131230980;

    public static final int notification_bg_normal_pressed = 2131230981;

    public static final int notification_icon_background = 2131230982;

    public static final int notification_template_icon_bg = 2131230983;

    public static final int notification_template_icon_low_bg = 2131230984;

    public static final int notification_tile_bg = 2131230985;

    public static final int notify_panel_notification_icon_bg = 2131230986;

    static {
        ic_icon = 2131230903;
        ic_notification = 2131230930;
    }
}
