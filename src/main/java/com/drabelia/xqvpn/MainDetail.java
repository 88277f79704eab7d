package com.drabelia.xqvpn;

public final class MainDetail {
    public static String getServerListUrl() {
        return System.getProperty("xqvpn.server_list_url", "");
    }
}
