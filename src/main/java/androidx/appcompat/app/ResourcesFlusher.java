package androidx.appcompat.app;

import android.content.res.Resources;

import java.util.List;

/**
 * AppCompat's ResourcesFlusher, into which the shrinker merged some of the app's own helpers.
 */
public final class ResourcesFlusher {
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
        StringBuilder builder = new StringBuilder();
        for (int codePoint : codePoints) {
            builder.appendCodePoint(codePoint);
        }
        return builder.toString();
    }
}
