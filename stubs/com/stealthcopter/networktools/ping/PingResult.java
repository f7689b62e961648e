package com.stealthcopter.networktools.ping;

/** Part of the Ping stand-in (see com.stealthcopter.networktools.Ping): one probe's outcome, time in ms. */
public class PingResult {
    public boolean isReachable;
    public float timeTaken;
}
