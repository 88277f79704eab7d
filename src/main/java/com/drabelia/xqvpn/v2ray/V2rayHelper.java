package com.drabelia.xqvpn.v2ray;

import androidx.lifecycle.LifecycleCoroutineScope;
import libv2ray.V2RayPoint;

/**
 * The V2Ray helper: its work is launched in scope.
 */
public final class V2rayHelper {
    public final LifecycleCoroutineScope scope;

    public V2rayHelper(LifecycleCoroutineScope scope) {
        this.scope = scope;
    }

    /** A config may be handed to the core only while it is not running. */
    public boolean isIdle() {
        return !V2RayPoint.isRunning;
    }
}
