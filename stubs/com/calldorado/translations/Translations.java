/* Stand-in for the caller-ID SDK (see Calldorado): its texts, in English only. */
package com.calldorado.translations;

import android.content.Context;

public class Translations {

    private static final Translations INSTANCE = new Translations();

    public final String dataSellDisabledMessage = "The sale of your personal data is now turned off.";

    public static Translations getInstance(Context context) {
        return INSTANCE;
    }
}
