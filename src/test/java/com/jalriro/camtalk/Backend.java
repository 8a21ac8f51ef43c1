/*
 * Helpers shared by the Robolectric tests. It keeps at most one BackendServer in a static field
 * and points the app's ApiTask setting at it. It runs the main looper until a condition holds,
 * optionally moving the looper clock so that scheduled retries come due. It also reads the busy
 * ProgressDialog, triggers a pull-to-refresh and captures a controller's result or error. Since
 * the state is static, each test or class brackets its use with start and stop.
 */
package com.jalriro.camtalk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import unnamed.ApiTask;
import unnamed.ControllerApi;
import unnamed.ErrorCode;
import unnamed.ResultCallback;

/**
 * Runs the stand-in back end for a test class and points the app at it; waits for the app's
 * background work to come back to the main thread.
 */
public final class Backend {
    /**
     * Null whenever no server runs; start replaces it and stop clears it.
     */
    private static BackendServer server = null;

    private Backend() {
    }

    /** Starts a fresh stand-in, before the app is created. */
    public static BackendServer start() throws Exception {
        // Stopping first means a second start within one test yields an empty server, which
        // TalksTest relies on.
        stop();
        server = new BackendServer(BackendServer.defaultDataDir()).start();
        // The setting stays at this URL after stop; tests that need it reset do so themselves, as
        // MenuTest.tearDown does.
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
        // With a zero step only tasks already due run, so work the app delays, such as a retry,
        // never fires here.
        waitFor(condition, Duration.ZERO);
    }

    /**
     * Runs the main looper, its clock a second on each round, until condition holds: for work that
     * the app schedules, such as a retry.
     */
    public static void waitAdvancing(BooleanSupplier condition) {
        waitFor(condition, Duration.ofSeconds(1));
    }

    private static void waitFor(BooleanSupplier condition, Duration step) {
        // A wall-clock limit of ten seconds (10^10 ns), separate from the looper's clock, since
        // the server answers on real threads.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Runs due tasks and advances the clock by step; with one-second steps, MenuTest's
            // 65-second wait takes about 65 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            try {
                // The pause gives the server and the app's background threads time to deliver
                // responses before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the app's busy indicator shows. */
    public static boolean busy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so an alert shown after the progress dialog makes
        // this return false.
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    /** Pulls a pull-to-refresh frame down, as a finger would, up to where it refreshes. */
    public static void pull(PtrFrameLayout frame) throws Exception {
        // Relies on PtrFrameLayout keeping its handler in the private field mPtrHandler; calling
        // onRefreshBegin runs the screen's refresh without a touch gesture.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
    }

    /** Sets a callback on the controller that keeps its outcome: the data, or the error. */
    public static <Q, R> AtomicReference<Object> outcome(ControllerApi<Q, R> controller) {
        // Starts null, and await treats any non-null value as the outcome.
        final AtomicReference<Object> outcome = new AtomicReference<Object>();
        controller.setCallback(new ResultCallback<Q, R>() {
            @Override
            public void onSuccess(Q request, R result) {
                outcome.set(result);
            }

            @Override
            public void onError(Q request, ErrorCode error) {
                // Errors share the reference with results, so callers tell them apart by checking
                // for ErrorCode.
                outcome.set(error);
            }
        });
        return outcome;
    }

    /** Waits for the outcome and returns it. */
    public static Object await(AtomicReference<Object> outcome) {
        waitFor(() -> outcome.get() != null);
        return outcome.get();
    }
}
