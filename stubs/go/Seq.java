package go;

/**
 * Stand-in for the gomobile runtime: the Go library it would load cannot be had here, so it keeps
 * only the reference bookkeeping the bridge classes call. Their natives are answered by
 * {@link ShadowBridge} under Robolectric.
 */
public final class Seq {
    /**
     * Entries are never removed, so every proxy stays held here, whereas gomobile releases Go
     * references once the Java objects are collected.
     */
    private static final java.util.Map<Integer, Proxy> tracked = new java.util.concurrent.ConcurrentHashMap<>();

    private Seq() {
    }

    public interface Proxy {
        int incRefnum();
    }

    public static void touch() {
    }

    public static void incGoRef(int refnum, Proxy proxy) {
        tracked.put(refnum, proxy);
    }

    public static void trackGoRef(int refnum, Proxy proxy) {
        tracked.put(refnum, proxy);
    }
}
