// Stands in for the V2Ray core (libv2ray's V2RayPoint): it keeps the config handed to it and a running flag; no native core is loaded.
package libv2ray;

public final class V2RayPoint {
    public static volatile String configureFileContent = "";
    public static volatile boolean isRunning;

    public static void runLoop() {
        isRunning = true;
    }

    public static void stopLoop() {
        isRunning = false;
    }
}
