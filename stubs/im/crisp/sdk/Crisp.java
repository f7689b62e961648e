package im.crisp.sdk;

import android.content.Context;

/**
 * Stand-in for the Crisp chat SDK (a remote service not had here): initialising it does nothing.
 */
public final class Crisp {
    private static final Crisp instance = new Crisp();

    public static void initialize(Context context) {
    }

    public static Crisp getInstance() {
        return instance;
    }
}
