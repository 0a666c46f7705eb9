/*
 * Broadcast receiver that switches the stored Meta logging preference on or off. It acts only on
 * the two logging actions with provider "meta" and ignores any other broadcast.
 */
package com.selnotor.clock.alarmclock.deskclock.callersdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selnotor.clock.alarmclock.deskclock.AdUtils.MetaLogger;

public class LoggingControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean enabled;

        if ("com.selnotor.clock.alarmclock.ENABLE_LOGGING".equals(action)) {
            enabled = true;
        } else if ("com.selnotor.clock.alarmclock.DISABLE_LOGGING".equals(action)) {
            enabled = false;
        } else {
            // Unknown actions stop here without touching any preference.
            return;
        }

        String targetProvider = intent.getStringExtra("provider");
        // Other provider values, or a missing extra, are accepted but ignored.
        if ("meta".equals(targetProvider)) {
            Log.d("LoggingControlReceiver", "Meta logging set to: " + enabled);
            // Has no effect unless MetaLogger.initialize has already run in this process.
            MetaLogger.setLoggingEnabled(enabled);
        }
    }
}
