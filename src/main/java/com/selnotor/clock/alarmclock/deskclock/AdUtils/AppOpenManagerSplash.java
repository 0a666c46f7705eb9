/*
 * Loads and shows a single AdMob app-open ad and reports progress to one OpenAdsAdListener.
 * showAdWithListener stores the listener, then either shows a cached ad at once or reports
 * onAdLoading and starts a load whose success shows the ad straight away. appOpenAd holds at most
 * one loaded ad and is cleared once it is dismissed or fails to show, so the next request loads a
 * new one. Failure paths call onAdFailed before onAdClosed.
 */
package com.selnotor.clock.alarmclock.deskclock.AdUtils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selnotor.clock.alarmclock.deskclock.DeskClockApplication;

public class AppOpenManagerSplash {
    public static String openAdsId;
    public AppOpenAd appOpenAd = null;
    public static AppOpenManagerSplash instance;
    public OpenAdsAdListener adListener;

    /**
     * The ad unit id is re-read from remote config on every call, and showAdWithListener uses it
     * when it has to load.
     */
    public static AppOpenManagerSplash getInstance() {
        openAdsId=(DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_openAds"));

        if (instance == null)
            instance = new AppOpenManagerSplash();

        return instance;
    }

    public final boolean isAdAvailable() {

        return appOpenAd != null;
    }

    /**
     * When ads are disabled no request is made and the listener is told at once that the ad
     * closed, so a waiting caller can go on; adListener must already be set on that path.
     */
    public final void loadAd(final Activity activity, String adUnitId) {

        if(!DeskClockApplication.adsDisabled){

            if(adUnitId.equals(""))
                adUnitId="YOUR_ADMOB_APP_OPEN_AD_UNIT_ID";

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(activity, adUnitId, request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // A load started without a listener only caches the ad until a later
                            // showAdWithListener call.
                            if (adListener != null) {
                                showAd(activity);
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            // Both callbacks fire on a failed load, so the caller learns of the
                            // failure and is then released as if the ad had closed.
                            if (adListener != null) {
                                adListener.onAdFailed();
                                adListener.onAdClosed();
                            }

                        }
                    });

        }else {
            adListener.onAdClosed();
        }

    }

    /**
     * Requires a loaded appOpenAd and a non-null adListener, because the callbacks call the
     * listener without checking it.
     */
    public final void showAd(Activity activity) {

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("AppOpenManager", "Ad dismissed fullscreen content.");
                        appOpenAd = null;
                        adListener.onAdClosed();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("AppOpenManager", adError.getMessage());
                        appOpenAd = null;
                        adListener.onAdFailed();
                        adListener.onAdClosed();

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("AppOpenManager", "Ad showed fullscreen content.");
                    }
                });
        appOpenAd.show(activity);
    }


    public void showAdWithListener(Activity activity, OpenAdsAdListener adListener) {

        this.adListener=adListener;

        if(isAdAvailable()) {

            showAd(activity);
        }
        else {
            adListener.onAdLoading();
            loadAd(activity, openAdsId);
        }
    }

    public interface OpenAdsAdListener{
        void onAdFailed();
        void onAdLoading();
        void onAdClosed();
    }
}
