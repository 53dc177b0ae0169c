package com.ralvovel.parker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.robolectric.RuntimeEnvironment;

/** The application as the manifest starts it, with its guidance client on the local server. */
final class TestApp {
    private static String url;

    /** Call from @BeforeClass: the app reads the URL when its graph is built. */
    static void pointAtLocalServer() throws Exception {
        if (url == null) {
            url = "http://127.0.0.1:" + LocalServer.start(0).getAddress().getPort() + "/";
        }
        System.setProperty("parker.guidance.url", url);
    }

    static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, where answers are delivered, until done (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
