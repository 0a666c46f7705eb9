/*
 * Static helpers that switch the app's language, format elapsed time and convert dp to pixels.
 */
package com.selnotor.clock.alarmclock.deskclock;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;

import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    /**
     * Makes the app's resources, and those of the given context, resolve in the given language.
     */
    public static void applyLocale(Context context, String languageCode) {
        // A bare language code such as "es" gives a locale with no country.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // An activity's Resources object can differ from the application's, so both are updated.
        // Otherwise one of them would keep resolving strings in the old language.
        for (Resources resources : new Resources[]{context.getResources(),
                context.getApplicationContext().getResources()}) {
            // The current configuration is copied, so only the locale changes while density,
            // orientation and the rest stay as they were.
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * h:mm:ss when there are hours, else mm:ss.
     */
    public static String formatTime(Context context, int hours, int minutes, int seconds) {
        // Hours are not padded: (1, 5, 9) gives "1:05:09", and (0, 5, 9) gives "05:09".
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static int dpToPx(float dp, Context context) {
        // The result is rounded: 50 dp at density 2.625 is 131.25, which becomes 131 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
