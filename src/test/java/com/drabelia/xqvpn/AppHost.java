/*
 * Test fixture that serves a sample server list over local HTTP, fakes both service bindings and
 * launches MainActivity under Robolectric. Tests call serve before launch and stop afterwards,
 * because the list URL sits in a system property only while the server runs.
 */
package com.drabelia.xqvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.drabelia.xqvpn.service.OpenVPNService;
import com.drabelia.xqvpn.service.VPNService;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Does the host's part for MainActivity: serves the sample server list on 127.0.0.1, binds the services, creates the providers, idles the main looper. */
public final class AppHost {
    private static HttpServer server;

    /** Serves the sample list at /servers.json and the online count "42" everywhere else, and points the app at it. */
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String port = String.valueOf(server.getAddress().getPort());
        String list;
        try (InputStream in = AppHost.class.getResourceAsStream("/servers.json")) {
            // Each quoted "PORT" token in the resource becomes the quoted bound port, so the
            // served list carries the real port number.
            list = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"PORT\"", "\"" + port + "\"");
        }
        server.createContext("/", exchange -> {
            // Every path except /servers.json gets "42", and both bodies are sent with status 200
            // and their exact length.
            byte[] body = (exchange.getRequestURI().getPath().equals("/servers.json") ? list : "42").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("xqvpn.server_list_url", "http://127.0.0.1:" + port + "/servers.json");
    }

    public static void stop() {
        server.stop(0);
        System.clearProperty("xqvpn.server_list_url");
    }

    public static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Bindings are registered before the activity is built, so the binders are ready when it
        // binds.
        bind(app, new Intent(app, OpenVPNService.class).setAction("net.openvpn.openvpn.BIND"), OpenVPNService.class);
        bind(app, new Intent(app, VPNService.class), VPNService.class);
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs whatever the launch posted to the main looper before the controller is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void bind(Application app, Intent intent, Class<? extends Service> type) {
        Service service = Robolectric.buildService(type, intent).create().get();
        // The service is created and onBind is called directly, and Robolectric then hands that
        // binder to a bindService call made with this intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    /** Idles the main looper until the condition holds, for at most five seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Idling before each check lets results posted from worker threads, such as the list
        // download, land first, and the sleep gives those threads time to run.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
