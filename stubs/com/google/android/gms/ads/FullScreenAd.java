/* Stand-in for Google Mobile Ads (see StandIn): what interstitial and app-open ads share. */
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports shown, then dismissed, as when the user closes the ad. */
    public void show(Activity activity) {
        FullScreenContentCallback shownTo = callback;
        StandIn.later(() -> {
            if (shownTo != null) {
                shownTo.onAdShowedFullScreenContent();
                shownTo.onAdDismissedFullScreenContent();
            }
        });
    }
}
