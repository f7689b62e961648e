/*
 * Wraps a Go object reached through refnum. The no-argument constructor asks native __New() for a
 * new Go object, while the int constructor adopts an existing reference.
 */
package bridge;

import go.Seq;

import java.util.Arrays;

public final class EventPoll implements Seq.Proxy {
    public final int refnum;

    static {
        Bridge.touch();
    }

    @Override // go.Seq.Proxy
    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    public EventPoll(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public EventPoll() {
        this.refnum = __New();
        Seq.trackGoRef(this.refnum, this);
    }

    public static native int __New();

    /**
     * Compares no state, so any two EventPoll objects are equal, and hashCode is always
     * Arrays.hashCode of an empty array, which is 1.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof EventPoll)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[0]);
    }

    public String toString() {
        return "EventPoll{}";
    }

    public native void stop();
}
