/* Stand-in for the caller-ID SDK (see Calldorado): the texts of the state privacy screen. */
package com.calldorado.configs;

import android.content.Context;

import com.calldorado.Calldorado;
import com.calldorado.util.LegislationUtil;

public class ClientConfig {

    private final Context context;

    ClientConfig(Context context) {
        this.context = context;
    }

    /** Null unless the SDK's server set one. */
    public String usaLegislationUrl() {
        return Calldorado.prefs(context).getString("usa_legislation_url", null);
    }

    public String usaLegislationTitle(Context context, LegislationUtil.UsaStates state) {
        return "Your " + state.stateName + " privacy rights";
    }

    /** "###" marks where the link to the legislation page goes. */
    public String usaLegislationBody(Context context, LegislationUtil.UsaStates state) {
        return "As a resident of " + state.stateName
                + " you may opt out of the sale of your personal data. Read more: ###";
    }
}
