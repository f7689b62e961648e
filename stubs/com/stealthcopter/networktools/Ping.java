package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Stand-in for networktools' Ping (com.stealthcopter, not served by the registry): one probe of
 * the address with the JDK's reachability test, timed.
 */
public class Ping {
    private final String address;
    private int timeOutMillis = 1000;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public PingResult doPing() throws IOException {
        InetAddress inet = InetAddress.getByName(address);
        long start = System.nanoTime();
        PingResult result = new PingResult();
        // One isReachable probe only, with no native ping run first as networktools does.
        result.isReachable = inet.isReachable(timeOutMillis);
        result.timeTaken = (System.nanoTime() - start) / 1_000_000f;
        return result;
    }
}
