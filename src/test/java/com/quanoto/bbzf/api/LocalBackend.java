package com.quanoto.bbzf.api;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;
import rx.plugins.RxJavaHooks;
import server.BackendServer;

/** The replacement backend on a free loopback port, with both network layers pointed at it. */
public class LocalBackend {

    /**
     * One server for the whole JVM. Its store keeps rows added by one test for all later ones.
     */
    private static BackendServer server;
    /** Tasks of either RxJava running now, such as a request waiting for its answer on an io thread. */
    private static final AtomicInteger running = new AtomicInteger();

    static {
        // Every task scheduled on either RxJava is wrapped so that running counts it. Only tasks
        // scheduled after this class is loaded are counted.
        RxJavaHooks.setOnScheduleAction(action -> counted(action::call)::run);
        RxJavaPlugins.setScheduleHandler(LocalBackend::counted);
    }

    private static Runnable counted(Runnable task) {
        return () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        };
    }

    public static synchronized BackendServer server() throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port. The base URL is published once, when the
            // server first starts.
            server = new BackendServer(0).start();
            System.setProperty("bbzf.api.url", server.getBaseUrl());
        }
        return server;
    }

    /**
     * Lets the requests that a test started finish (on the app's side and the server's), and runs their answers on
     * the main looper, so that none is run in the next test (Robolectric empties the looper between tests, but an
     * answer posted after that lands there).
     */
    public static void settle() throws Exception {
        if (server == null) {
            return;
        }
        Field field = BackendServer.class.getDeclaredField("executor");
        field.setAccessible(true);
        ThreadPoolExecutor handling = (ThreadPoolExecutor) field.get(server);
        long end = System.currentTimeMillis() + 5_000;
        // Ends after five quiet checks in a row, about 100 ms, or after 5 s without failing. Any
        // activity resets the count.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Read before idling, so work that this turn's idle() runs makes the turn count as
            // busy.
            boolean idle = running.get() == 0 && handling.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /** Runs the main looper until the request's answer has arrived (its call runs on an io thread). */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns null if no answer came within 10 s; callers then fail on the null.
        return result.get();
    }
}
