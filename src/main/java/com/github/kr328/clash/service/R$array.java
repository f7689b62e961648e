/*
 * Holds two int constants set in the static block, so they are not compile-time constants and
 * callers read them at run time.
 */
package com.github.kr328.clash.service;

public final class R$array {

    public static final int bypass_local_route;

    public static final int bypass_private_route;

    static {
        bypass_local_route = 2130903042;
        bypass_private_route = 2130903043;
    }
}
