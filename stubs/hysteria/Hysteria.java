// Stands in for the UDP Hysteria client engine: a running flag only; no native engine is loaded.
package hysteria;

public final class Hysteria {
    public static volatile boolean running;

    public static void start() {
        running = true;
    }

    public static void stop() {
        running = false;
    }
}
