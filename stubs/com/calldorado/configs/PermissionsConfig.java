/* Stand-in for the caller-ID SDK (see Calldorado). */
package com.calldorado.configs;

import android.content.Context;

import com.calldorado.Calldorado;

public class PermissionsConfig {

    private final Context context;

    PermissionsConfig(Context context) {
        this.context = context;
    }

    /** Accepted until the user opts out. */
    public boolean isDataSellAccepted() {
        return Calldorado.prefs(context).getBoolean("data_sell_accepted", true);
    }

    public void setDataSellAccepted(boolean accepted) {
        Calldorado.prefs(context).edit().putBoolean("data_sell_accepted", accepted).apply();
    }
}
