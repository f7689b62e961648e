package com.umeng.analytics;

/**
 * Stand-in for Umeng's analytics agent (a remote service not had here): nothing is collected.
 */
public final class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
