package vpn;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tunnel state and byte counts, handed from the service side to the screen's listeners.
 */
public final class VpnStatus {
    /** Every state reported, in order. */
    public static final LinkedList<String> logEntries = new LinkedList<>();
    public static final CopyOnWriteArrayList<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    /** The screen's answer to requestCertificate(). */
    public static volatile String certificateAlias;
    private static volatile String state = "DISCONNECTED";

    /** A new listener is told the current state at once, so a recreated screen shows it. */
    public static synchronized void addStatusListener(StatusListener listener) {
        if (statusListeners.addIfAbsent(listener)) {
            listener.onStatusUpdate(state);
        }
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.addIfAbsent(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteCountListeners.remove(listener);
    }

    public static boolean isConnected() {
        return "CONNECTED".equals(state);
    }

    public static void updateByteCount(long bytesIn, long bytesOut) {
        for (ByteCountListener listener : byteCountListeners) {
            listener.onTrafficUpdate(bytesIn, bytesOut);
        }
    }

    public static void updateState(String newState) {
        synchronized (VpnStatus.class) {
            state = newState;
            logEntries.add(newState);
        }
        for (StatusListener listener : statusListeners) {
            listener.onStatusUpdate(newState);
        }
    }

    public static void requestCertificate() {
        for (StatusListener listener : statusListeners) {
            listener.onCertificateRequest();
        }
    }
}
