/*
 * Static wrapper around the Facebook SDK that reports app events through AppEventsLogger and
 * writes debug lines to Logcat. initialize must run first: it loads the default shared
 * preferences, reads the stored logging flag, configures and starts the SDK, and creates the
 * logger. Events arrive either from intents through handleIntentEvent or directly through
 * logEvent. The preference is written by setLoggingEnabled but only read into the static flag
 * during initialize.
 */
package com.selnotor.clock.alarmclock.deskclock.AdUtils;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

public class MetaLogger {

    public static AppEventsLogger logger;
    /**
     * Starts true, so log output appears before initialize, which then replaces it with the stored
     * preference.
     */
    public static boolean loggingEnabled = true;
    public static SharedPreferences prefs;

    public static void initialize(Application app) {
        prefs = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        // The stored flag defaults to false, so a fresh install starts with debug output off.
        loggingEnabled = isLoggingEnabled();

        FacebookSdk.setIsDebugEnabled(loggingEnabled);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        AppEventsLogger.activateApp(app);
        logger = AppEventsLogger.newLogger(app);

        log("Initialised (isLoggingEnabled=" + loggingEnabled + ")");
    }

    public static boolean isLoggingEnabled() {
        // False when prefs is still null, meaning initialize has not yet run.
        return prefs != null && prefs.getBoolean("meta_logging_enabled", false);
    }

    public static void log(String message) {
        if (loggingEnabled) {
            Log.d("MetaLogger", message);
        }
    }

    public static void handleIntentEvent(Intent intent) {
        String eventName = intent.getStringExtra("eventName");
        // Intents without an event name are dropped and nothing is sent.
        if (eventName == null) return;

        Bundle params = intent.getBundleExtra("eventParams");

        // Ad clicks are reported under Meta's own event name
        if ("ad_clicked".equals(eventName)) {
            eventName = "AdClick";
        }

        logEvent(eventName, params);
    }

    public static void logEvent(String eventName, Bundle params) {
        // Events sent before initialize creates the logger are silently discarded.
        if (logger == null) return;

        String currency = params != null ? params.getString("av_currency") : null;
        double revenue = params != null ? params.getDouble("av_revenue", 0) : 0;

        // Revenue is attached only when both are present, for example currency "EUR" and 0.25
        // gives a valued event; revenue 0 or no currency sends the bare event name.
        if (currency != null && revenue > 0) {
            Bundle p = new Bundle();
            p.putString("fb_currency", currency);
            logger.logEvent(eventName, revenue, p);
            log("Logging Meta event: " + eventName + " with params \n\tfb_currency = " + currency + " \n\tvalue = " + revenue);
        } else {
            logger.logEvent(eventName);
            log("Logging Meta event: " + eventName);
        }
    }

    public static void setLoggingEnabled(boolean enabled) {
        // Only the stored preference changes; the static loggingEnabled flag keeps its value until
        // initialize reads it again.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("meta_logging_enabled", enabled);
            editor.apply();
        }
    }
}
