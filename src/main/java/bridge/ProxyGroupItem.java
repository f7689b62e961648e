/*
 * Wraps a Go-side proxy group record whose name, type, current and delay live on the native side.
 * They are read and written only through native getters and setters. The int constructor adopts a
 * reference handed over from Go, and the no-argument one creates a new Go object through __New();
 * both register with Seq. equals, hashCode and toString call the getters on every use, so each
 * call crosses into native code.
 */
package bridge;

import go.Seq;

import java.util.Arrays;

public final class ProxyGroupItem implements Seq.Proxy {
    public final int refnum;

    static {
        Bridge.touch();
    }

    @Override // go.Seq.Proxy
    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    public ProxyGroupItem(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ProxyGroupItem() {
        this.refnum = __New();
        Seq.trackGoRef(this.refnum, this);
    }

    public static native int __New();

    public final native String getCurrent();

    public final native long getDelay();

    public final native String getName();

    public final native String getType();

    public final native void setCurrent(String current);

    public final native void setDelay(long delay);

    public final native void setName(String name);

    public final native void setType(String type);

    /**
     * Compares name, type and current null-safely, then delay. refnum is ignored, so wrappers of
     * two different Go objects holding the same values are equal.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ProxyGroupItem)) {
            return false;
        }
        ProxyGroupItem proxyGroupItem = (ProxyGroupItem) obj;
        String name = getName();
        String name2 = proxyGroupItem.getName();
        if (name == null) {
            if (name2 != null) {
                return false;
            }
        } else if (!name.equals(name2)) {
            return false;
        }
        String type = getType();
        String type2 = proxyGroupItem.getType();
        if (type == null) {
            if (type2 != null) {
                return false;
            }
        } else if (!type.equals(type2)) {
            return false;
        }
        String current = getCurrent();
        String current2 = proxyGroupItem.getCurrent();
        if (current == null) {
            if (current2 != null) {
                return false;
            }
        } else if (!current.equals(current2)) {
            return false;
        }
        if (getDelay() != proxyGroupItem.getDelay()) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same four values that equals compares, so equal items get equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getName(), getType(), getCurrent(), Long.valueOf(getDelay())});
    }

    /**
     * Yields, for example, ProxyGroupItem{Name:auto,Type:select,Current:a,Delay:120,}, with a
     * comma after the last field too.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ProxyGroupItem");
        sb.append("{");
        sb.append("Name:");
        sb.append(getName());
        sb.append(",");
        sb.append("Type:");
        sb.append(getType());
        sb.append(",");
        sb.append("Current:");
        sb.append(getCurrent());
        sb.append(",");
        sb.append("Delay:");
        sb.append(getDelay());
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Delivers this group's proxies through collection.add, one ProxyItem per call.
     */
    public native void queryAllProxies(ProxyCollection collection);
}
