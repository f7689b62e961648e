package androidx.appcompat.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;

/**
 * AppCompat's ResourcesFlusher, into which the shrinker merged some of the app's own helpers.
 */
public final class ResourcesFlusher {
    /**
     * Only static helpers, so it is never instantiated.
     */
    private ResourcesFlusher() {
    }

    /**
     * AppCompat calls this after a night-mode change, only below API 26, to drop the framework's
     * drawable caches; from API 26 on there is nothing to flush.
     */
    static void flush(Resources resources) {
    }

    /** The string made of these code points. */
    public static String asCodePointString(List<Integer> codePoints) {
        // An empty list gives "". A code point above 0xFFFF is written as a surrogate pair: [0x41,
        // 0x1F600] gives a string of length 3. An invalid code point throws
        // IllegalArgumentException, and a null element throws on unboxing.
        StringBuilder builder = new StringBuilder();
        for (int codePoint : codePoints) {
            builder.appendCodePoint(codePoint);
        }
        return builder.toString();
    }

    public static Application getApp() {
        return Utils.getApp();
    }

    public static String getString(int id) {
        return StringUtils.getString(id);
    }

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isTrimEmpty(String s) {
        return StringUtils.isTrimEmpty(s);
    }

    public static int getColor(int id) {
        return ColorUtils.getColor(id);
    }

    /** Starts the activity {@code cls} of package {@code pkg}, in a new task when {@code context} is no activity. */
    public static void startActivity(Context context, Bundle extras, String pkg, String cls, Bundle options) {
        // The explicit component means only that class of that package can take the intent.
        Intent intent = new Intent().setComponent(new ComponentName(pkg, cls));
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A context that is not an activity has no task for the new screen to join, so the
        // platform needs FLAG_ACTIVITY_NEW_TASK to start it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, options);
    }

    public static String getAppVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static int getAppScreenWidth() {
        return ScreenUtils.getAppScreenWidth();
    }

    public static void startActivity(Intent intent) {
        ActivityUtils.startActivity(intent);
    }

    public static void finishAllActivities() {
        ActivityUtils.finishAllActivities();
    }

    /** The MD5 of the app's (first) signing certificate, or "" when it has none. */
    public static String getAppSignatureMD5() {
        List<String> md5 = AppUtils.getAppSignaturesMD5();
        // An empty list gives "" instead of throwing on get(0).
        return md5.isEmpty() ? "" : md5.get(0);
    }
}
