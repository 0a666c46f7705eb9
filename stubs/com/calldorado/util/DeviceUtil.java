/* Stand-in for the caller-ID SDK (see Calldorado). */
package com.calldorado.util;

import android.content.Context;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
