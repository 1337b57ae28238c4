package com.quanoto.bbzf;

import butterknife.internal.DebouncingOnClickListener;

import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.utils.Formatter;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The application as the tests run it (robolectric.properties): each test starts as a fresh process would, and
 * ends once the answers to its requests have reached it.
 */
public class TestBibiApp extends BibiApp implements TestLifecycleApplication {

    /**
     * Called by Robolectric before each test, on that test's new application.
     */
    @Override
    public void beforeTest(Method method) {
        // Robolectric gives each test new preferences, but the user cache's statics still hold the last test's user
        UserCache.deleteUser();
        // ButterKnife's click debouncer is a static flag turned back on by a runnable posted to the main looper; one
        // posted by an earlier test is dropped when that test's looper is reset, leaving bound clicks off. Likewise
        // the time of the last guarded action is kept, while each test's clock starts anew.
        try {
            Field debouncer = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debouncer.setAccessible(true);
            debouncer.setBoolean(null, true);
            Field lastOperation = Formatter.class.getDeclaredField("lastOperation");
            lastOperation.setAccessible(true);
            lastOperation.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // If either field is renamed or removed, every test fails here.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            // Without this, an answer still in flight could be run during the next test.
            LocalBackend.settle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
