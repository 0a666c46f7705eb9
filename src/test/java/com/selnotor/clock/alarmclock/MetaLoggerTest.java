/*
 * Checks MetaLogger the way the app reaches it at run time. Broadcasts sent to the app's own
 * package switch a stored logging choice, and only initialize copies that choice into the
 * loggingEnabled field. Logged events are read back from ShadowLog under the MetaLogger tag. Both
 * tests start from the base class's fresh app. The first assertion depends on that app start
 * leaving loggingEnabled false, even though the base class's reset puts it back to true after each
 * test.
 */
package com.selnotor.clock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.selnotor.clock.alarmclock.deskclock.AdUtils.MetaLogger;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** All tests that drive the Facebook SDK's event logging (it keeps static state for the JVM). */
public class MetaLoggerTest extends RobolectricBase {

    /**
     * Prefixes the action with the package name and limits the intent to this app with setPackage.
     * It then idles the main looper, because the receiver runs there; without idle() the next
     * assertion would still see the old state.
     */
    private void broadcast(String action, String provider) {
        app.sendBroadcast(new Intent("com.selnotor.clock.alarmclock." + action)
                .setPackage(app.getPackageName()).putExtra("provider", provider));
        idle();
    }

    /**
     * Returns only the message texts logged under the MetaLogger tag, oldest first, so a test can
     * compare the tail of the list.
     */
    private static List<String> logged() {
        return ShadowLog.getLogsForTag("MetaLogger").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void loggingSwitchIsStoredForTheNextInitialize() {
        assertFalse(MetaLogger.loggingEnabled);
        // Two sends that must be ignored: the right action with the wrong provider, then the right
        // provider with an unknown action. The stored switch stays off.
        broadcast("ENABLE_LOGGING", "other");
        broadcast("SOME_OTHER_ACTION", "meta");
        assertFalse(MetaLogger.isLoggingEnabled());

        broadcast("ENABLE_LOGGING", "meta");
        assertTrue(MetaLogger.isLoggingEnabled());
        // The broadcast changes only the stored choice; the live field waits for the next
        // initialize.
        assertFalse("read only by initialize", MetaLogger.loggingEnabled);
        MetaLogger.initialize(app);
        assertTrue(MetaLogger.loggingEnabled);

        broadcast("DISABLE_LOGGING", "meta");
        MetaLogger.initialize(app);
        assertFalse(MetaLogger.loggingEnabled);
    }

    @Test
    public void eventsAreLoggedWithRevenueOnlyWhenPaid() {
        broadcast("ENABLE_LOGGING", "meta");
        MetaLogger.initialize(app);
        Bundle paid = new Bundle();
        paid.putString("av_currency", "USD");
        paid.putDouble("av_revenue", 0.02);
        MetaLogger.logEvent("ad_impression", paid);
        // The first event, with 0.02 USD, is logged with its keys renamed to fb_currency and
        // value. The same event with revenue 0 is logged with no parameters. An intent without
        // eventName logs nothing, and ad_clicked is logged as AdClick.
        paid.putDouble("av_revenue", 0);
        MetaLogger.logEvent("ad_impression", paid);
        MetaLogger.handleIntentEvent(new Intent());
        MetaLogger.handleIntentEvent(new Intent().putExtra("eventName", "ad_clicked"));

        // Only the last three lines are compared, because initialize and the broadcasts can log
        // lines before them.
        List<String> logged = logged();
        assertEquals(List.of(
                "Logging Meta event: ad_impression with params \n\tfb_currency = USD \n\tvalue = 0.02",
                "Logging Meta event: ad_impression",
                "Logging Meta event: AdClick"), logged.subList(logged.size() - 3, logged.size()));
    }
}
