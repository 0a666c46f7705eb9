/*
 * Stand-in for part of Google Mobile Ads (com.google.android.gms:play-services-ads), which is not
 * served at a version with this API. No ad server exists here: a load fills when the ad unit id has
 * the ad-unit form (ca-app-pub-<digits>/<digits>) and fails with a LoadAdError otherwise. Every
 * answer comes later on the main looper, never inside the call.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

/** Shared by the stand-in's classes; not part of the SDK's API. */
public final class StandIn {

    private static final Pattern AD_UNIT = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private StandIn() {
    }

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Null when the id fills, else the error the load reports. */
    public static LoadAdError loadError(String adUnitId) {
        return adUnitId != null && AD_UNIT.matcher(adUnitId).matches() ? null
                : new LoadAdError(3, "No fill for ad unit id: " + adUnitId, "com.google.android.gms.ads");
    }

    /** Loads a full-screen ad: the callback gets the ad or the error, later. */
    public static <T> void load(String adUnitId, AdLoadCallback<T> callback, T ad) {
        LoadAdError error = loadError(adUnitId);
        later(() -> {
            if (error == null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }
}
