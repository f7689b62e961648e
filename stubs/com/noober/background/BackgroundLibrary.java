package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Stand-in for BackgroundLibrary (not served by the registry), whose inject() makes the inflater
 * build backgrounds from bl_* attributes. The layouts here use ordinary backgrounds, so it only
 * hands back the context's inflater.
 */
public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
