/* Stand-in for the caller-ID SDK (see Calldorado). */
package com.calldorado.util;

import android.graphics.Color;

public final class ViewUtil {

    private ViewUtil() {
    }

    /** Each colour channel scaled by the factor (at most 255), alpha kept. */
    public static int adjustColor(int color, float factor) {
        return Color.argb(Color.alpha(color),
                Math.min(255, Math.round(Color.red(color) * factor)),
                Math.min(255, Math.round(Color.green(color) * factor)),
                Math.min(255, Math.round(Color.blue(color) * factor)));
    }
}
