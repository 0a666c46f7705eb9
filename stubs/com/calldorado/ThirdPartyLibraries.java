/* Stand-in for the caller-ID SDK (see Calldorado): no partner library is bundled here to tell. */
package com.calldorado;

import android.content.Context;

import com.calldorado.log.Logger;

public final class ThirdPartyLibraries {

    private ThirdPartyLibraries() {
    }

    public static void disableDataSharing(Context context) {
        Logger.debug("ThirdPartyLibraries", "data sharing disabled");
    }

    public static void updateConsent(Context context) {
        Logger.debug("ThirdPartyLibraries", "consent updated");
    }
}
