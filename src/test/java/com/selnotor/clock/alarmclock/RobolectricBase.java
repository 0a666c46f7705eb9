/*
 * Base for the app's Robolectric tests. Before each test it waits for the Application's Remote
 * Config defaults to arrive. After each test it clears the statics that the app and its libraries
 * keep, so the next test starts as a new process would. Helpers let a test lay its own Remote
 * Config defaults over the app's and drive the paused main looper. A test that changes Remote
 * Config must do so before starting the screen that reads it.
 */
package com.selnotor.clock.alarmclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.calldorado.Calldorado;
import com.google.firebase.FirebaseApp;
import com.google.android.ump.UserMessagingPlatform;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.AdMobLoadAds;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.AppOpenManagerSplash;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.InterstitialUtils;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.MetaLogger;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.NativeUtils;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.SecurePreferences;
import com.selnotor.clock.alarmclock.deskclock.DeskClockApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Each test runs in a fresh app (DeskClockApplication started); the statics the app keeps are put
 * back as a new process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {

    /**
     * Set in startApp before every test, to the Application the Robolectric runner created.
     */
    protected Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // the defaults from res/xml, set by the Application, are there once their write completes
        long end = System.currentTimeMillis() + 10000;
        // Busy-waits for up to 10 seconds, using icon_shown_after_call as a marker that is
        // non-empty once the defaults are in. On timeout it goes on without failing, and later
        // reads may then see empty strings.
        while (DeskClockApplication.remoteConfig.getString("icon_shown_after_call").isEmpty()
                && System.currentTimeMillis() < end) {
            Thread.yield();
        }
    }

    @After
    public void forgetStatics() {
        // Each static is set back to what a new process starts with. A static that is left set
        // would carry one test's state into the next, so any new static holding state belongs in
        // this list.
        SecurePreferences.prefs = null;
        MetaLogger.prefs = null;
        MetaLogger.logger = null;
        MetaLogger.loggingEnabled = true;
        Calldorado.setAftercallCustomView(app, null);
        InterstitialUtils.instance = null;
        NativeUtils.instance = null;
        AppOpenManagerSplash.instance = null;
        AdMobLoadAds.instance = null;
        // Drops the FirebaseApp instances so that the next test's Application can set up Firebase
        // again.
        FirebaseApp.clearInstancesForTest();
        UserMessagingPlatform.formError = null;
    }

    /** Remote Config defaults: the app's own (res/xml) with the given key/value pairs over them. */
    protected static void remoteConfig(Object... keyValues) {
        Map<String, Object> values = new HashMap<>();
        // Copies the current defaults as strings first, so the app's own keys stay in the map that
        // is handed over. The pairs follow and overwrite any key they repeat; for example, ("k",
        // true) maps k to Boolean true. An odd-length argument list throws
        // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        DeskClockApplication.remoteConfig.getAll().forEach((key, value) -> values.put(key, value.asString()));
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put((String) keyValues[i], keyValues[i + 1]);
        }
        waitFor(DeskClockApplication.remoteConfig.setDefaultsAsync(values));
    }

    protected static void waitFor(Task<?> task) {
        long end = System.currentTimeMillis() + 10000;
        // Runs the main looper on each pass, because completing the task may depend on work posted
        // there. It gives up after 10 seconds even if the task is still pending, without failing.
        while (!task.isComplete() && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
    }

    protected static void idle() {
        // Runs everything already queued on the paused main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int seconds) {
        // Moves the main looper's clock ahead by the given seconds and runs what falls due, such
        // as delayed posts and timeouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
