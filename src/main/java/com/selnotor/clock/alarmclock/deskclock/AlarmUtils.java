package com.selnotor.clock.alarmclock.deskclock;

/**
 * Keys of the values the app keeps in SecurePreferences.
 */
public final class AlarmUtils {
    /** The network country, written by the splash and read by the ad helpers. */
    public static final String countryKey = "country_code";
    public static final String KEY_PRIVACY_OPTIONS_REQUIRED = "privacy_options_required";
    public static final String interstitialTurnKey = "interstitial_turn";
    public static final String nativeAdTurnKey = "native_ad_turn";
    public static final String bannerTurnKey = "banner_turn";

    private AlarmUtils() {
    }
}
