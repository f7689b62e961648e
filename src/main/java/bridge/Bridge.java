/*
 * Declares the Java side of a binding to a Go library reached through go.Seq; every method except
 * touch is native. The static initializer runs Seq.touch() and then _init(), so the first use of
 * Bridge sets up the native side before any other native method runs. The other bridge classes
 * call the empty touch() from their own static blocks to force that setup. Nested proxy classes
 * wrap Go-side implementations of the callback interfaces, each named by a refnum registered with
 * Seq. Java implementations of those interfaces are passed the other way into methods such as
 * startUrlTest, setLogCallback and startTunDevice.
 */
package bridge;

import go.Seq;

public abstract class Bridge {

    static {
        // Seq is initialized first, so it is ready when _init() makes this class's first native
        // call.
        Seq.touch();
        _init();
    }

    public static native void _init();

    /**
     * The body is empty on purpose: calling any static method triggers Bridge's static
     * initializer, and it runs only once, so callers use touch() just to force the native setup.
     */
    public static void touch() {
    }

    public static native String decodeDomain(String value, String key, String iv);

    public static native boolean checkSign(String sign);

    public static native boolean saveFile(String path, byte[] data);

    public static native byte[] loadFile(String path);

    /**
     * Java handle for a Go-side DoneCallback; the native done and doneWithError forward to the Go
     * object named by refnum.
     */
    public static final class proxyDoneCallback implements Seq.Proxy, DoneCallback {
        public final int refnum;

        @Override
        public final int incRefnum() {
            // Raises the Go-side count for refnum through Seq before handing the number back, for
            // when this handle is passed back into Go.
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        public proxyDoneCallback(int refnum) {
            this.refnum = refnum;
            // Registers this wrapper with Seq under the refnum it was created with.
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public native void done();

        @Override
        public native void doneWithError(Exception error);
    }

    /**
     * Same handle pattern as proxyDoneCallback, forwarding onLogEvent to a Go-side LogCallback.
     */
    public static final class proxyLogCallback implements Seq.Proxy, LogCallback {
        public final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        public proxyLogCallback(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public native void onLogEvent(String level, String message);
    }

    public static final class proxyLogs implements Seq.Proxy, Logs {
        public final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        public proxyLogs(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public native void onEvent(String type, String payload);
    }

    /**
     * The two collection proxies follow the same pattern, and their add returns whatever the Go
     * side reports.
     */
    public static final class proxyProxyCollection implements Seq.Proxy, ProxyCollection {
        public final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        public proxyProxyCollection(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public native boolean add(ProxyItem item);
    }

    public static final class proxyProxyGroupCollection implements Seq.Proxy, ProxyGroupCollection {
        public final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        public proxyProxyGroupCollection(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public native boolean add(ProxyGroupItem item);
    }

    /**
     * Forwards onCreateSocket and onStop to a Go-side TunCallback.
     */
    public static final class proxyTunCallback implements Seq.Proxy, TunCallback {
        public final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        public proxyTunCallback(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public native void onCreateSocket(long fd);

        @Override
        public native void onStop();
    }

    public static native void reset();

    public static native void initCore(byte[] data, String path, String name);

    public static native void setProxyMode(String mode);

    public static native void resetDnsAppend(String dns);

    public static native void setDnsOverrideEnabled(boolean enabled);

    /**
     * Hands results back through collection.add, one ProxyGroupItem per call, instead of through a
     * return value.
     */
    public static native void queryAllProxyGroups(ProxyGroupCollection collection);

    public static native boolean setSelectedProxy(String group, String proxy);

    /**
     * Completion is reported through callback rather than returned; group names the proxy group to
     * test.
     */
    public static native void startUrlTest(String group, DoneCallback callback);

    public static native String decode(String value, String key, String iv);

    /**
     * Both return a Traffic handle backed by a Go object; read it with getDownload and getUpload.
     */
    public static native Traffic queryTraffic();

    public static native Traffic queryBandwidth();

    public static native void setLogCallback(LogCallback callback);

    public static native TunnelGeneral queryGeneral();

    /**
     * This is the only Bridge method declared to throw a checked Exception, so every caller must
     * catch or declare it; fd and mtu are passed as long.
     */
    public static native void startTunDevice(long fd, long mtu, String gateway, String mirror, String dns, TunCallback callback) throws Exception;

    public static native void stopTunDevice();

    /**
     * Each URL getter takes a directory argument; getLinkUrl also takes a path.
     */
    public static native String getBaseUrl(String dir);

    /**
     * The three profile methods take a source (url, path or fd), a target path and a base
     * directory, and report the outcome only through the DoneCallback.
     */
    public static native void downloadProfileAndCheck(String url, String path, String baseDir, DoneCallback callback);

    public static native void loadProfileFile(String path, String baseDir, DoneCallback callback);

    public static native void readProfileAndCheck(long fd, String path, String baseDir, DoneCallback callback);

    public static native String getAvailableUrl();

    public static native void saveBaseUrl(String url, String dir);

    public static native String getNoticeUrl(String dir);

    public static native String getShareUrl(String dir);

    public static native String getUserAnnouncementUrl(String dir);

    public static native String getUserRegisterUrl(String dir);

    public static native String getUserInfoUrl(String dir);

    public static native String getPersonalCenterUrl(String dir);

    public static native String getLoginUrl(String dir);

    public static native String getConfigUrl(String dir);

    public static native String getOnlineUrl(String dir);

    public static native String getBuyUrl(String dir);

    public static native String getNodeUrl(String dir);

    public static native String getRestPassUrl(String dir);

    public static native String getLinkUrl(String path, String dir);
}
