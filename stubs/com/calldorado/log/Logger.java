/* Stand-in for the caller-ID SDK (see Calldorado). */
package com.calldorado.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
