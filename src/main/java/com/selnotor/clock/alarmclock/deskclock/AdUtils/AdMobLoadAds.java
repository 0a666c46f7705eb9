/*
 * Puts one banner ad into a caller-supplied LinearLayout, choosing between an AdMob adaptive
 * banner and a Facebook Audience Network banner. getInstance re-reads the unit ids and the country
 * list from remote config on every call before it returns the shared instance, so callers should
 * go through it before loadBanner. loadBanner resets fallbackUsed and picks a network by
 * alternating a stored turn value. Either loader clears the layout first, and on a load failure
 * its listener retries once, guarded by fallbackUsed.
 */
package com.selnotor.clock.alarmclock.deskclock.AdUtils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.selnotor.clock.alarmclock.deskclock.AlarmUtils;
import com.selnotor.clock.alarmclock.deskclock.DeskClockApplication;

public class AdMobLoadAds {
    public static String bannerAdUnit="", bannerFbAdUnit="";
    public static AdMobLoadAds instance;
    public static String country="";

    /**
     * Set by the first failure handler that fires and reset only by loadBanner, so each loadBanner
     * call allows at most one retry; calling a loader directly keeps the previous value.
     */
    public boolean fallbackUsed = false;

    /**
     * Remote config is read on every call, not only when the instance is created, so the static
     * ids follow the latest fetched values.
     */
    public static AdMobLoadAds getInstance() {

        bannerAdUnit=(DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_banner"));
        bannerFbAdUnit=(DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_banner_FB"));

        country=(DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_country"));

        if (instance == null)
            instance = new AdMobLoadAds();

        return instance;
    }

    public final AdSize getAdSize(final Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the window width from pixels to dp and truncates it: 1080 px at density 2.75
        // gives 392 dp, the width the adaptive size call expects.
        int adWidth = (int) (widthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }


    public final void loadAdMobBanner(final Activity activity, final LinearLayout layout, String adUnit){

        // An empty id from remote config is replaced with a fixed literal id, so the request never
        // goes out with an empty unit id.
        if(adUnit.equals(""))
            adUnit="YOUR_ADMOB_BANNER_AD_UNIT_ID";


        layout.removeAllViews();
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnit);

        final AdSize adSize=getAdSize(activity);


        // The layout is resized to the banner height before the ad arrives, converting dp to
        // pixels, so a 50 dp banner at density 3 reserves 150 px; the layout must already have
        // layout params, so it has to be attached to a parent.
        ViewGroup.LayoutParams layoutParams=layout.getLayoutParams();
        layoutParams.height=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                adSize.getHeight(),activity.getResources().getDisplayMetrics());
        layout.requestLayout();

        layout.addView(adView);

        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(new AdRequest.Builder().build());

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Only one fallback attempt per banner request
                if(!fallbackUsed) {
                    fallbackUsed=true;

                    // With the Facebook flag on, the retry goes to Facebook; otherwise AdMob is
                    // tried again with the configured unit id. Because fallbackUsed is already
                    // true, a failure of the retry stops there.
                    if(DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_Start_Banner_Facebook_Ads")) {
                        AdMobLoadAds.this.loadFacebookBanner(activity, layout,
                                DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_banner_FB"));
                    }
                    else {
                        AdMobLoadAds.this.loadAdMobBanner(activity, layout,
                                DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_banner"));
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    public void loadBanner(final Activity activity, LinearLayout layout){
        fallbackUsed=false;


        // Alternate between Facebook and AdMob banners on each call
        if(DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_Start_Banner_Facebook_Ads")) {
            // A stored country found in the configured country string picks this branch, and
            // String.contains also treats an empty stored value as a match. Here turn 0 loads
            // Facebook and stores 1, and turn 1 loads AdMob and stores 0, so calls go Facebook,
            // AdMob, Facebook.
            if(country.contains(SecurePreferences.getString(activity, AlarmUtils.countryKey))){
                if(SecurePreferences.getInt(activity, AlarmUtils.bannerTurnKey) == 0 ){
                    loadFacebookBanner(activity, layout, bannerFbAdUnit);
                    SecurePreferences.putInt(activity, AlarmUtils.bannerTurnKey, 1);
                }else {
                    loadAdMobBanner(activity, layout, bannerAdUnit);
                    SecurePreferences.putInt(activity, AlarmUtils.bannerTurnKey, 0);
                }
            }else {
                // Outside the listed countries the parity is reversed: turn 1 loads Facebook and
                // stores 0, and any other value loads AdMob and stores 1.
                if(SecurePreferences.getInt(activity, AlarmUtils.bannerTurnKey) == 1 ){
                    loadFacebookBanner(activity, layout, bannerFbAdUnit);
                    SecurePreferences.putInt(activity, AlarmUtils.bannerTurnKey, 0);

                }else {
                    loadAdMobBanner(activity, layout, bannerAdUnit);
                    SecurePreferences.putInt(activity, AlarmUtils.bannerTurnKey, 1);
                }
            }
        }
        else {
            loadAdMobBanner(activity, layout, bannerAdUnit);
        }

    }

    public final void loadFacebookBanner(final Activity activity, final LinearLayout layout, String adUnit){

        layout.removeAllViews();
        // The Facebook banner uses the fixed 50 dp height and leaves the layout height as it was.
        final com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(activity, adUnit, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        layout.addView(facebookAdView);

        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // A Facebook failure always retries with AdMob, whatever the Facebook flag says,
                // once per loadBanner call.
                if(!fallbackUsed) {
                    fallbackUsed = true;

                    AdMobLoadAds.this.loadAdMobBanner(activity, layout, DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_banner"));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                facebookAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }
}
