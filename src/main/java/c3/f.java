package c3;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-session entries, cleared when a tunnel starts.
 */
public final class f {
    public static final List<Object> a = new ArrayList<>();
}
