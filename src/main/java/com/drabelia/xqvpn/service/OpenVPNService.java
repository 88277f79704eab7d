package com.drabelia.xqvpn.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import net.openvpn.openvpn.ClientAPI_OpenVPNClient;

import vpn.VpnStatus;

/**
 * Runs the OpenVPN engine. VPNService sends it ACTION_START and ACTION_STOP; the screen binds to it for the counters.
 */
public class OpenVPNService extends Service {
    public static final ClientAPI_OpenVPNClient client = new ClientAPI_OpenVPNClient();
    public boolean connected;

    public final class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connected = intent != null && VPNService.ACTION_START.equals(intent.getAction());
        if (connected) {
            VpnStatus.requestCertificate();
            client.connect();
        } else {
            client.stop();
        }
        return START_NOT_STICKY;
    }
}
