package O0;

/**
 * Device-wide TrafficStats baselines of the Hysteria path: a_3 transmitted, b received. 0 means none yet.
 */
public final class f {
    public static long a_3;
    public static long b;
}
