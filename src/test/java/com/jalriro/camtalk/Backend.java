package com.jalriro.camtalk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;
import unnamed.ApiTask;

/**
 * Runs the stand-in back end for a test class and points the app at it; waits for the app's
 * background work to come back to the main thread.
 */
public final class Backend {
    private static BackendServer server = null;

    private Backend() {
    }

    /** Starts a fresh stand-in, before the app is created. */
    public static BackendServer start() throws Exception {
        stop();
        server = new BackendServer(BackendServer.defaultDataDir()).start();
        System.setProperty(ApiTask.BACKEND_SETTING, server.baseUrl());
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
