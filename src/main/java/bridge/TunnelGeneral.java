/*
 * Wraps a Go-side record of a mode string and HTTP, SOCKS and redirect port numbers, as returned
 * by Bridge.queryGeneral. The ports are carried as long rather than int. Every field is read and
 * written through native accessors on the object named by refnum.
 */
package bridge;

import go.Seq;

import java.util.Arrays;

public final class TunnelGeneral implements Seq.Proxy {
    public final int refnum;

    static {
        Bridge.touch();
    }

    @Override // go.Seq.Proxy
    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    public TunnelGeneral(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Asks native __New() for a new Go object, then registers the returned reference with Seq.
     */
    public TunnelGeneral() {
        this.refnum = __New();
        Seq.trackGoRef(this.refnum, this);
    }

    public static native int __New();

    public final native long getHTTPPort();

    public final native String getMode();

    public final native long getRedirectPort();

    public final native long getSocksPort();

    public final native void setHTTPPort(long port);

    public final native void setMode(String mode);

    public final native void setRedirectPort(long port);

    public final native void setSocksPort(long port);

    /**
     * Checks mode null-safely first, then the HTTP, SOCKS and redirect ports; refnum is not
     * compared.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TunnelGeneral)) {
            return false;
        }
        TunnelGeneral tunnelGeneral = (TunnelGeneral) obj;
        String mode = getMode();
        String mode2 = tunnelGeneral.getMode();
        if (mode == null) {
            if (mode2 != null) {
                return false;
            }
        } else if (!mode.equals(mode2)) {
            return false;
        }
        if (getHTTPPort() != tunnelGeneral.getHTTPPort()) {
            return false;
        }
        if (getSocksPort() != tunnelGeneral.getSocksPort()) {
            return false;
        }
        if (getRedirectPort() != tunnelGeneral.getRedirectPort()) {
            return false;
        }
        return true;
    }

    /**
     * Combines mode and the three ports in the same order as equals, boxing each port.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getMode(), Long.valueOf(getHTTPPort()), Long.valueOf(getSocksPort()), Long.valueOf(getRedirectPort())});
    }

    /**
     * Mode rule with ports 7890, 7891 and 0 prints
     * TunnelGeneral{Mode:rule,HTTPPort:7890,SocksPort:7891,RedirectPort:0,}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TunnelGeneral");
        sb.append("{");
        sb.append("Mode:");
        sb.append(getMode());
        sb.append(",");
        sb.append("HTTPPort:");
        sb.append(getHTTPPort());
        sb.append(",");
        sb.append("SocksPort:");
        sb.append(getSocksPort());
        sb.append(",");
        sb.append("RedirectPort:");
        sb.append(getRedirectPort());
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }
}
