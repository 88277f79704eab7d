package O0;

import libv2ray.V2RayPoint;

/**
 * The V2Ray helper: d is the scope its work is launched in.
 */
public final class e_2 {
    public final Object d;

    public e_2(Object scope) {
        d = scope;
    }

    /** A config may be handed to the core only while it is not running. */
    public boolean K() {
        return !V2RayPoint.isRunning;
    }
}
