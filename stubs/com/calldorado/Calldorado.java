/*
 * Stand-in for the caller-ID SDK (com.calldorado), which is not served. It is the host that shows
 * the app's aftercall view after a call; here it keeps its settings in SharedPreferences, logs what
 * it would report, and shows the handed-over view in CallerIdActivity.
 */
package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.ui.views.custom.CalldoradoCustomView;

import java.util.Map;

public class Calldorado {

    public enum Condition { EULA, PRIVACY_POLICY }

    /** Told whether the user accepts the sale of their data. */
    public interface USALegislationDialogResult {
        void onResult(boolean dataSellAccepted);
    }

    private static CalldoradoCustomView aftercallCustomView;

    /** The view the host shows after a call. */
    public static void setAftercallCustomView(Context context, CalldoradoCustomView view) {
        aftercallCustomView = view;
    }

    public static CalldoradoCustomView getAftercallCustomView() {
        return aftercallCustomView;
    }

    public static boolean g(Context context) {
        return prefs(context).getBoolean("flag", false);
    }

    public static void k(Context context, boolean flag) {
        prefs(context).edit().putBoolean("flag", flag).apply();
    }

    /** Records which conditions the user accepted. */
    public static void a(Context context, Map<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<Condition, Boolean> condition : conditions.entrySet()) {
            editor.putBoolean(condition.getKey().name(), condition.getValue());
        }
        editor.apply();
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("calldorado", Context.MODE_PRIVATE);
    }
}
