/*
 * Wraps a Go-side pair of download and upload counters, as returned by Bridge.queryTraffic and
 * queryBandwidth. Both values are read and written through native accessors on the object named by
 * refnum.
 */
package bridge;

import go.Seq;

import java.util.Arrays;

public final class Traffic implements Seq.Proxy {
    public final int refnum;

    static {
        Bridge.touch();
    }

    @Override // go.Seq.Proxy
    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    public Traffic(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Traffic() {
        this.refnum = __New();
        Seq.trackGoRef(this.refnum, this);
    }

    public static native int __New();

    public final native long getDownload();

    public final native long getUpload();

    public final native void setDownload(long download);

    public final native void setUpload(long upload);

    /**
     * Equal when both counters match; no null checks are needed because the values are primitive
     * longs.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Traffic)) {
            return false;
        }
        Traffic traffic = (Traffic) obj;
        if (getDownload() != traffic.getDownload()) {
            return false;
        }
        if (getUpload() != traffic.getUpload()) {
            return false;
        }
        return true;
    }

    /**
     * Boxes the two longs so that Arrays.hashCode combines them in the order equals compares them.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(getDownload()), Long.valueOf(getUpload())});
    }

    /**
     * Download 10 and upload 3 render as Traffic{Download:10,Upload:3,}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Traffic{");
        sb.append("Download:");
        sb.append(getDownload());
        sb.append(",");
        sb.append("Upload:");
        sb.append(getUpload());
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }
}
