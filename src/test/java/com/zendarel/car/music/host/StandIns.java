/*
 * Starts a ContentServer and an SsoStandIn the first time it is called in a JVM, and on every call
 * points HttpConstant's server at the content base and the "sso.server" system property at the sso
 * URL.
 */
package com.zendarel.car.music.host;

import com.rich.homeplatformlibrary.manager.HttpConstant;
import com.zendarel.stub.content.ContentServer;
import com.zendarel.stub.sso.SsoStandIn;

import java.io.IOException;

/** Starts the stand-in servers (stubs/server) on 127.0.0.1 and points the app's SDKs at them. */
public final class StandIns {
    public static ContentServer content;
    public static SsoStandIn sso;

    private StandIns() {
    }

    /**
     * Synchronized so that two first calls cannot create two server pairs; the pointing below runs
     * on every call, not only the first.
     */
    public static synchronized void start() throws IOException {
        if (content == null) {
            content = new ContentServer();
            content.start(0);
            sso = SsoStandIn.start();
        }
        HttpConstant.setServer(content.base());
        System.setProperty("sso.server", sso.url());
    }
}
