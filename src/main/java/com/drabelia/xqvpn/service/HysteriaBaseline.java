package com.drabelia.xqvpn.service;

/**
 * Device-wide TrafficStats baselines of the Hysteria path: txBytes transmitted, rxBytes received. 0 means none yet.
 */
public final class HysteriaBaseline {
    public static long txBytes;
    public static long rxBytes;
}
