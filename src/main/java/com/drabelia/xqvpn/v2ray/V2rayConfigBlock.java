package com.drabelia.xqvpn.v2ray;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import libv2ray.V2RayPoint;

/**
 * The V2Ray helper's launch block: hands the config to the V2Ray core, which VPNService then runs.
 */
public final class V2rayConfigBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final String config;

    public V2rayConfigBlock(String config, V2rayHelper helper, Continuation<?> continuation) {
        this.config = config;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        V2RayPoint.configureFileContent = config;
        return Unit.INSTANCE;
    }
}
