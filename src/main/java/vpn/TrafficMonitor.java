/*
 * An eagerly created singleton owning one TrafficCounter, so every getCounter() caller shares the
 * same counts.
 */
package vpn;

public final class TrafficMonitor {
    private static final TrafficMonitor INSTANCE = new TrafficMonitor();
    private final TrafficCounter counter = new TrafficCounter();

    public static TrafficMonitor getInstance() {
        return INSTANCE;
    }

    public TrafficCounter getCounter() {
        return counter;
    }
}
