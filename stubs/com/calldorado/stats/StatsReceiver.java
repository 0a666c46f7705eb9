/* Stand-in for the caller-ID SDK (see Calldorado): events are logged; no stats server exists here. */
package com.calldorado.stats;

import android.content.Context;
import android.os.Bundle;

import com.calldorado.log.Logger;

public final class StatsReceiver {

    private StatsReceiver() {
    }

    public static void sendEvent(Context context, String event) {
        sendEventWithExtras(context, event, null);
    }

    public static void sendEventWithExtras(Context context, String event, Bundle extras) {
        Logger.debug("StatsReceiver", event + (extras == null ? "" : " " + extras));
    }
}
