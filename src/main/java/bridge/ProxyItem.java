/*
 * Wraps a Go-side proxy record whose name, type and delay are held natively and reached through
 * native getters and setters. It is built either from an existing refnum or through __New(), and
 * is registered with Seq in both cases.
 */
package bridge;

import go.Seq;

import java.util.Arrays;

public final class ProxyItem implements Seq.Proxy {
    public final int refnum;

    static {
        Bridge.touch();
    }

    @Override // go.Seq.Proxy
    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    public ProxyItem(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ProxyItem() {
        this.refnum = __New();
        Seq.trackGoRef(this.refnum, this);
    }

    public static native int __New();

    public final native long getDelay();

    public final native String getName();

    public final native String getType();

    public final native void setDelay(long delay);

    public final native void setName(String name);

    public final native void setType(String type);

    /**
     * Matches name and type null-safely, then delay. refnum plays no part, so distinct Go objects
     * with equal values compare equal.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ProxyItem)) {
            return false;
        }
        ProxyItem proxyItem = (ProxyItem) obj;
        String name = getName();
        String name2 = proxyItem.getName();
        if (name == null) {
            if (name2 != null) {
                return false;
            }
        } else if (!name.equals(name2)) {
            return false;
        }
        String type = getType();
        String type2 = proxyItem.getType();
        if (type == null) {
            if (type2 != null) {
                return false;
            }
        } else if (!type.equals(type2)) {
            return false;
        }
        if (getDelay() != proxyItem.getDelay()) {
            return false;
        }
        return true;
    }

    /**
     * Hashes exactly the fields that equals compares, with delay boxed through Long.valueOf.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getName(), getType(), Long.valueOf(getDelay())});
    }

    /**
     * For name a, type b and delay 50 this gives ProxyItem{Name:a,Type:b,Delay:50,}; a null name
     * prints as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProxyItem{");
        sb.append("Name:");
        sb.append(getName());
        sb.append(",");
        sb.append("Type:");
        sb.append(getType());
        sb.append(",");
        sb.append("Delay:");
        sb.append(getDelay());
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }
}
