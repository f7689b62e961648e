package com.android.billingclient.ktx;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.res.ResourcesCompat$Api23Impl;
import androidx.core.content.res.ResourcesCompat$ColorStateListCacheEntry;
import androidx.core.content.res.ResourcesCompat$ColorStateListCacheKey;

public abstract class BuildConfig {
    public static ColorStateList getColorStateList(Context context, int i) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourcesCompat$ColorStateListCacheKey key = new ResourcesCompat$ColorStateListCacheKey(resources, theme);
        ColorStateList cached = null;
        synchronized (ResourcesCompat.sColorStateCacheLock) {
            SparseArray cache = (SparseArray) ResourcesCompat.sColorStateCaches.get(key);
            if (cache != null && cache.size() > 0) {
                ResourcesCompat$ColorStateListCacheEntry entry = (ResourcesCompat$ColorStateListCacheEntry) cache.get(i);
                if (entry != null) {
                    if (entry.mConfiguration.equals(resources.getConfiguration()) && (theme == null
                            && entry.mThemeHash == 0 || theme != null && entry.mThemeHash == theme.hashCode())) {
                        cached = entry.mValue;
                    } else {
                        // Entry was cached for another configuration or theme
                        cache.remove(i);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        ThreadLocal tempTypedValue = ResourcesCompat.sTempTypedValue;
        TypedValue value = (TypedValue) tempTypedValue.get();
        if (value == null) {
            value = new TypedValue();
            tempTypedValue.set(value);
        }
        resources.getValue(i, value, true);
        ColorStateList inflated = null;
        // Plain color values are left to the framework; only XML color lists are inflated here
        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
            XmlResourceParser parser = resources.getXml(i);
            try {
                inflated = ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (inflated != null) {
            ResourcesCompat.addColorStateListToCache(key, i, inflated, theme);
            return inflated;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return ResourcesCompat$Api23Impl.getColorStateList(i, theme, resources);
        }
        return resources.getColorStateList(i);
    }

    public static Drawable getDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }
}
