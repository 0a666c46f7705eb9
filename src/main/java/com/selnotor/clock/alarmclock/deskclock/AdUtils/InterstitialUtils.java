/*
 * Manages AdMob and Facebook Audience Network interstitials behind a time gate, in two modes set
 * by the remote-config dialog flag. requestShow is the entry point: it records the listener and
 * the request time, and once the configured interval since lastAdTime has passed, or bypass is
 * set, it shows a cached Facebook ad, else a cached AdMob ad, else hands off to showInterstitial.
 * In dialog mode showInterstitial announces the dialog and loads on demand, and the load callback
 * shows the ad as soon as it arrives. Otherwise it reports the ad closed at once and only preloads
 * AdMob for a later request.
 */
package com.selnotor.clock.alarmclock.deskclock.AdUtils;

import android.app.Activity;
import android.os.CountDownTimer;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.selnotor.clock.alarmclock.deskclock.AlarmUtils;
import com.selnotor.clock.alarmclock.deskclock.DeskClockApplication;

public class InterstitialUtils {
    public static String adMobInterstitialId, facebookInterstitialId;
    public static InterstitialUtils instance;
    public static String country="";

    /**
     * Refreshed by every getInstance call; when true, ads are loaded on demand and shown straight
     * from the load callback.
     */
    public static boolean dialogEnabled=false;

    public AdClosedListener adClosedListener;
    /**
     * Time of the latest requestShow; it becomes lastAdTime only when an AdMob ad actually shows.
     */
    public long requestTime;

    /**
     * Reset by requestShow and set by the first load failure, so each request leads to at most one
     * fallback load.
     */
    public boolean adLoadFailed = false;



    public InterstitialAd adMobAd;
    /**
     * Copied from requestShow only when a cached ad is about to be shown; when it is true in
     * non-dialog mode, closing that ad schedules the next preload.
     */
    public boolean showPending = false;

    /**
     * False while a load from either network is in flight; both loaders refuse to start while it
     * is false, and their load callbacks set it back to true.
     */
    public boolean loadAllowed = true;

    public com.facebook.ads.InterstitialAd facebookAd;

    /**
     * Static and in milliseconds; requestShow compares the current time against it plus
     * getInterval.
     */
    public static long lastAdTime;



    public static boolean isDialogEnabled() {
        return dialogEnabled;
    }

    public static void setLastAdTime(long lastAdTime) {
        InterstitialUtils.lastAdTime = lastAdTime;
    }


    public static InterstitialUtils getInstance() {

        adMobInterstitialId=(DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_Interstitial"));
        facebookInterstitialId=(DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_Interstitial_FB"));

        dialogEnabled=(DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_Ads_dialog_Interstitial"));
        country=(DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_country"));

        if (instance == null) {
            instance = new InterstitialUtils();
            // Setting lastAdTime one interval back lets the first request pass the gate: with a
            // 60000 ms interval, a request made right after creation sees a difference of at least
            // 60000.
            lastAdTime = System.currentTimeMillis() - InterstitialUtils.getInterval();
        }

        return instance;

    }

    public static long getInterval() {
        return DeskClockApplication.remoteConfig.getLong("com_selnotor_clock_alarmclock_InterstitialAd_interval");
    }

    public final boolean hasFacebookAd() {
        return facebookAd != null;
    }

    public final boolean hasAdMobAd() {
        return adMobAd != null;
    }

    /**
     * Preloads only in non-dialog mode; in dialog mode showInterstitial loads on demand.
     */
    public void loadInterstitial(final Activity activity) {

        if(!dialogEnabled)
            loadAdMobInterstitial(activity);
    }

    public void loadAdMobInterstitial(final Activity activity) {
        // Loads only when no AdMob ad is cached and no other load is running; in dialog mode a
        // refused load still reports failure and close, so the waiting caller is released.
        if (activity != null && adMobAd == null && loadAllowed) {
            if(adMobInterstitialId.equals(""))
                adMobInterstitialId="YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

            loadAllowed=false;
            AdRequest adRequest =
                    new AdRequest.Builder().build();

            InterstitialAd.load(activity, adMobInterstitialId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // adMobAd stays null until an ad is loaded.
                            adMobAd = interstitialAd;

                            loadAllowed=true;


                            if(adClosedListener != null) {
                                // In non-dialog mode the loaded ad is only cached, and a later
                                // requestShow picks it up through hasAdMobAd.
                                if(dialogEnabled) {
                                    adClosedListener.onAdReady();
                                    showAdMob(activity);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            loadAllowed=true;

                            adMobAd = null;

                            // In dialog mode a failure ends the request with no fallback;
                            // adClosedListener is called here without a null check, so it must be
                            // set.
                            if (dialogEnabled) {
                                adClosedListener.onAdFailed();
                                adClosedListener.onAdClosed();
                                adLoadFailed = true;
                            }
                            else {
                                // Only one fallback attempt per show request
                                if (!adLoadFailed) {
                                    adLoadFailed = true;


                                    // The fallback goes to Facebook when the Facebook interstitial
                                    // flag is on and to AdMob again otherwise; adLoadFailed keeps
                                    // a second failure from chaining on.
                                    if(DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_Start_Interstitial_Facebook_Ads"))
                                        loadFacebookInterstitial(activity);
                                    else
                                        loadAdMobInterstitial(activity);
                                }
                            }
                        }
                    });

        } else if(dialogEnabled) {
            if(adClosedListener != null) {
                adClosedListener.onAdFailed();
                adClosedListener.onAdClosed();
            }
        }
    }

    public void loadFacebookInterstitial(final Activity activity) {
        if (activity != null && facebookAd == null && loadAllowed) {

            if(facebookInterstitialId.equals(""))
                facebookInterstitialId="YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

            loadAllowed = false;
            // The ad object is stored before it loads, so hasFacebookAd is already true while the
            // request is in flight; showFacebook checks isAdLoaded before it shows anything.
            facebookAd = new com.facebook.ads.InterstitialAd(activity, facebookInterstitialId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Dismissal clears the cached ad so the next request loads a new one.
                    facebookAd = null;
                    if (adClosedListener != null) {
                        adClosedListener.onAdClosed();
                    }
                    if (!dialogEnabled) {
                        if (showPending) {
                            scheduleRetry(activity);
                        }
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    loadAllowed = true;
                    facebookAd = null;

                    if (dialogEnabled) {
                        adClosedListener.onAdFailed();
                        adClosedListener.onAdClosed();
                        adLoadFailed = true;
                    } else {
                        // In non-dialog mode a Facebook failure falls back to AdMob once per
                        // request.
                        if (!adLoadFailed) {
                            adLoadFailed = true;

                            loadAdMobInterstitial(activity);
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    loadAllowed = true;

                    if (adClosedListener != null) {
                        if (dialogEnabled) {
                            adClosedListener.onAdReady();
                            showFacebook(activity);
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }else if(dialogEnabled) {
            if(adClosedListener != null) {
                adClosedListener.onAdFailed();
                adClosedListener.onAdClosed();
            }
        }
    }

    public final void showInterstitial(final Activity activity)
    {
        // Alternate between Facebook and AdMob interstitials on each call
        if(DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_Start_Interstitial_Facebook_Ads")) {
            // Uses the same turn scheme as the banner loader: for a listed stored country (an
            // empty value also matches), turn 0 means Facebook and stores 1; outside the list,
            // turn 1 means Facebook and stores 0. In non-dialog mode both turns report the ad
            // closed and preload AdMob, yet the turn still flips.
            if(country.contains(SecurePreferences.getString(activity, AlarmUtils.countryKey))){
                if(SecurePreferences.getInt(activity, AlarmUtils.interstitialTurnKey) == 0 ) {

                    // onDialogShown fires before the load starts, so the caller can show its
                    // waiting dialog until onAdReady or onAdFailed arrives.
                    if (dialogEnabled) {
                        adClosedListener.onDialogShown();
                        loadFacebookInterstitial(activity);
                    } else {
                        adClosedListener.onAdClosed();
                        loadInterstitial(activity);
                    }

                    SecurePreferences.putInt(activity, AlarmUtils.interstitialTurnKey, 1);
                }
                else {
                    if (dialogEnabled) {
                        adClosedListener.onDialogShown();
                        loadAdMobInterstitial(activity);
                    } else {
                        adClosedListener.onAdClosed();
                        loadInterstitial(activity);
                    }
                    SecurePreferences.putInt(activity, AlarmUtils.interstitialTurnKey, 0);
                }
            }else {
                if(SecurePreferences.getInt(activity, AlarmUtils.interstitialTurnKey) == 1 ) {
                    if (dialogEnabled) {
                        adClosedListener.onDialogShown();
                        loadFacebookInterstitial(activity);
                    } else {
                        adClosedListener.onAdClosed();
                        loadInterstitial(activity);
                    }
                    SecurePreferences.putInt(activity, AlarmUtils.interstitialTurnKey, 0);
                }
                else {
                    if (dialogEnabled) {
                        adClosedListener.onDialogShown();
                        loadAdMobInterstitial(activity);
                    } else {
                        adClosedListener.onAdClosed();
                        loadInterstitial(activity);
                    }
                    SecurePreferences.putInt(activity, AlarmUtils.interstitialTurnKey, 1);
                }
            }
        }
        else {
            if (dialogEnabled) {
                adClosedListener.onDialogShown();
                loadAdMobInterstitial(activity);
            } else {
                adClosedListener.onAdClosed();
                loadInterstitial(activity);
            }
        }
    }

    public final void showAdMob(final Activity activity)
    {
        // Requires a loaded adMobAd. The callback clears it on dismissal or on a failure to show,
        // so hasAdMobAd turns false and the next request loads again.
        adMobAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.

                adMobAd = null;
                if (adClosedListener != null) {
                    adClosedListener.onAdClosed();
                }
                if (!dialogEnabled) {
                    if (showPending) {
                        scheduleRetry(activity);
                    }
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // Called when fullscreen content failed to show.

                    adMobAd = null;
                    if (adClosedListener != null) {
                        adClosedListener.onAdClosed();
                    }
                    if (!dialogEnabled) {
                        if (showPending) {
                            scheduleRetry(activity);
                        }
                    }

            }

            // lastAdTime takes the request time, not the show time, so the interval counts from
            // the requestShow call.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                    setLastAdTime(requestTime);
            }
        });
        adMobAd.show(activity);
    }

    public final void showFacebook(final Activity activity) {

        // A missing or unloaded ad is treated as closed so the caller is not left waiting, and the
        // cached object is dropped so the next request starts a new load.
        if (facebookAd == null || !facebookAd.isAdLoaded()) {
            facebookAd = null;
            if (adClosedListener != null) {
                adClosedListener.onAdClosed();
            }
            if (!dialogEnabled) {
                if (showPending) {
                    scheduleRetry(activity);
                }
            }
            return;
        }

        if (facebookAd != null) {
            // An invalidated ad, which the library reports as no longer showable, is discarded and
            // handled like a closed ad.
            if (facebookAd.isAdInvalidated()) {
                facebookAd = null;
                if (adClosedListener != null) {
                    adClosedListener.onAdClosed();
                }

                if (!dialogEnabled) {
                    if (showPending) {
                        scheduleRetry(activity);
                    }
                }
            }
            else {
                facebookAd.show();
            }
        }
        else {
            if (adClosedListener != null) {
                adClosedListener.onAdClosed();
            }
        }
    }

    public void requestShow(Activity activity, AdClosedListener adCloseListener, boolean showPending, boolean bypass) {

        long currentTime=System.currentTimeMillis();

        requestTime=currentTime;
        this.adClosedListener=adCloseListener;
        // bypass skips the gate. With a 30000 ms interval and the last ad at t=100000, a call at
        // t=120000 is refused and only gets onAdClosed, while a call at t=130000 goes ahead.
        if (currentTime - lastAdTime >= getInterval() || bypass) {
            adLoadFailed = false;


            // A cached Facebook ad takes precedence over a cached AdMob ad; with neither cached,
            // the request falls through to showInterstitial.
            if (hasFacebookAd()) {
                this.showPending = showPending;
                showFacebook(activity);
            } else {
                if (hasAdMobAd()) {
                    this.showPending = showPending;
                    showAdMob(activity);
                } else {
                    showInterstitial(activity);
                }
            }
        }
        else {
            adClosedListener.onAdClosed();
        }
    }

    public final void scheduleRetry(final Activity activity) {

        // The retry waits the interval minus 8000 ms and does no work on its one-second ticks:
        // with a 30000 ms interval the preload starts after 22000 ms.
        final CountDownTimer countDownTimer = new CountDownTimer(getInterval() - 8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                InterstitialUtils.this.loadInterstitial(activity);
            }
        };

        countDownTimer.start();

    }

    /**
     * Callbacks for one request: onDialogShown comes before an on-demand load, onAdReady before
     * that ad is shown, and onAdClosed releases the caller on both success and failure paths, with
     * onAdFailed just before it on failures.
     */
    public interface AdClosedListener{
        void onAdFailed();

        void onDialogShown();

        void onAdReady();

        void onAdClosed();
    }
}
