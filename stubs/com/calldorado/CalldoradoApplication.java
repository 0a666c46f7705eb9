/* Stand-in for the caller-ID SDK (see Calldorado). */
package com.calldorado;

import android.content.Context;

import com.calldorado.configs.Configs;

public class CalldoradoApplication {

    private static CalldoradoApplication instance;

    private final Context context;
    private final Configs configs;
    private final ColorCustomization colorCustomization = new ColorCustomization();
    /** Set by whoever opens the legislation screen and waits for the user's answer. */
    public Calldorado.USALegislationDialogResult dialogResult;

    private CalldoradoApplication(Context context) {
        this.context = context;
        configs = new Configs(context);
    }

    public static CalldoradoApplication getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CalldoradoApplication(context.getApplicationContext());
        }
        return instance;
    }

    public Configs configs() {
        return configs;
    }

    public Calldorado.USALegislationDialogResult usaLegislationDialogResult() {
        return dialogResult;
    }

    public ColorCustomization colorCustomization() {
        return colorCustomization;
    }
}
