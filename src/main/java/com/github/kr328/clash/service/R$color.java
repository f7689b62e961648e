/*
 * Holds int color constants: the one set in the static block is read from the field at run time,
 * while the four set inline are compile-time constants that callers copy in.
 */
package com.github.kr328.clash.service;

public final class R$color {

    public static final int colorAccentService;

    public static final int notification_action_color_filter = 2131099842;

    public static final int notification_icon_bg_color = 2131099843;

    public static final int ripple_material_light = 2131099855;

    public static final int secondary_text_default_material_light = 2131099857;

    static {
        colorAccentService = 2131099699;
    }
}
