package vpn;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-session entries, cleared when a tunnel starts.
 */
public final class SessionEntries {
    public static final List<Object> entries = new ArrayList<>();
}
