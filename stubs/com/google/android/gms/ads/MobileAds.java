/* Stand-in for Google Mobile Ads (see StandIn): initialisation reports completion, later. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandIn.later(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
