/*
 * Drives the app screen by screen: it optionally seeds a cached logged-in user from the
 * replacement backend's users table, launches the splash screen, then advances the main looper
 * until the current screen starts another and builds that one from its intent. It stops at
 * MainActivity, after twenty screens, or when a screen starts nothing. print walks the view tree
 * depth-first and prints the text of every visible TextView; nothing is asserted.
 */
package com.quanoto.bbzf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanoto.bbzf.Utils.BbUserData;
import com.quanoto.bbzf.api.LocalBackend;
import com.quanoto.bbzf.ui.main.SplashActivity;
import com.quanoto.bbzf.ui.main.WelcomeActivity;
import com.quanoto.bbzf.ui.main.common.cache.UserCache;
import com.quanoto.bbzf.ui.main.mine.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.BackendServer;

/**
 * The README's start command: runs the app under Robolectric from its launcher against the replacement backend
 * until the main screen shows, printing each screen reached and its visible texts. Not part of the test run
 * (surefire leaves it out); start it with `mvn -B test -Dtest=AppStart`, adding `-Dstart.token=TOKEN` to start
 * with the cached logged-in user of that token in the replacement's data (e.g. demo-tenant-token).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = LocalBackend.server();
        System.out.println("replacement backend: " + server.getBaseUrl());
        String token = System.getProperty("start.token");
        if (token != null) {
            // Reads the user row holding that token from the replacement backend's data store.
            JsonObject row = server.store.find("users", "token", token);
            UserInfo user = new UserInfo();
            user.setUserId(row.get("userId").getAsString());
            user.setPhone(row.get("phone").getAsString());
            user.setToken(token);
            user.setLogin(true);
            // Stores the user in the cache and sets isFirstCome to false before any screen starts.
            UserCache.setUser(user);
            BbUserData.putValue(RuntimeEnvironment.getApplication(), "isFirstCome", false);
        }
        // setup runs the splash activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most 20 screens, so a loop between screens cannot run forever.
        for (int step = 0; step < 20 && !(activity instanceof MainActivity); step++) {
            print(activity);
            if (activity instanceof WelcomeActivity) {
                // The welcome screen moves on only after its enter button is clicked.
                activity.findViewById(R.id.welcome_enter).performClick();
            }
            Intent next = null;
            // Waits up to 100 rounds of 100 ms looper time, 10 s in all; the short real sleep
            // gives work on other threads time to post back.
            for (int wait = 0; wait < 100 && next == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                // Takes the next started intent off the shadow, so each intent is seen once.
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("no next screen");
                return;
            }
            // Builds the started screen from the intent's class name, passing the intent so its
            // extras reach the activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Gives the main screen 5 s of looper time to load its content before the last print.
        for (int wait = 0; wait < 50; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        print(activity);
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Skips invisible and gone views together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with text are printed, each in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
