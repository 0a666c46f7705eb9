/*
 * Robolectric tests of the ad helpers, run against a DeskClock screen with the saved country set
 * to "US" before each test. Every listener appends a word to `calls`, so each test checks the
 * exact order of callbacks by comparing that list. Configuration comes from the remoteConfig
 * pairs, and time advances through idle and idleFor, both inherited from RobolectricBase. The
 * tests read singleton state such as InterstitialUtils.instance, loadAllowed and the stored turn
 * keys to see which network was picked and whether a load began.
 */
package com.selnotor.clock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.AdMobLoadAds;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.AppOpenManagerSplash;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.InterstitialUtils;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.NativeUtils;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.SecurePreferences;
import com.selnotor.clock.alarmclock.deskclock.AlarmUtils;
import com.selnotor.clock.alarmclock.deskclock.DeskClock;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends RobolectricBase {

    /**
     * An ad unit id supplied through remote config wherever a test needs the AdMob load to
     * succeed. Tests that leave it unset expect the load to fail.
     */
    private static final String AD_UNIT = "ca-app-pub-1/2";

    private DeskClock activity;
    /**
     * Callbacks from all three listeners append here in the order they fire.
     */
    private final List<String> calls = new ArrayList<>();

    private final InterstitialUtils.AdClosedListener interstitialListener = new InterstitialUtils.AdClosedListener() {
        public void onAdFailed() { calls.add("failed"); }
        public void onDialogShown() { calls.add("dialog"); }
        public void onAdReady() { calls.add("ready"); }
        public void onAdClosed() { calls.add("closed"); }
    };

    private final AppOpenManagerSplash.OpenAdsAdListener appOpenListener = new AppOpenManagerSplash.OpenAdsAdListener() {
        public void onAdFailed() { calls.add("failed"); }
        public void onAdLoading() { calls.add("loading"); }
        public void onAdClosed() { calls.add("closed"); }
    };

    private final NativeUtils.NativeAdFailedListener nativeListener = new NativeUtils.NativeAdFailedListener() {
        public void onAdReady(NativeAd admobAd, com.facebook.ads.NativeAd fbAd) {
            calls.add(fbAd != null ? "facebook" : "admob");
        }
        public void onNoAd() { calls.add("none"); }
    };

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        // Several tests list "US" in the country config, which makes this saved country a listed
        // one. One test switches it to "FR" to get the unlisted case.
        SecurePreferences.putString(app, AlarmUtils.countryKey, "US");
    }

    // interstitials

    @Test
    public void interstitialWaitsOutTheIntervalUnlessBypassed() {
        InterstitialUtils ads = InterstitialUtils.getInstance();
        // The last ad was 20 s ago, inside the interval, so a request without bypass reports
        // "closed" at once and starts no load. With the fourth argument true, a load begins, which
        // shows as loadAllowed turning false.
        InterstitialUtils.setLastAdTime(System.currentTimeMillis() - 20000);
        ads.requestShow(activity, interstitialListener, false, false);
        assertEquals(List.of("closed"), calls);
        assertTrue("no load starts within the interval", ads.loadAllowed);

        ads.requestShow(activity, interstitialListener, false, true);
        assertFalse("bypass starts a load", ads.loadAllowed);
    }

    @Test
    public void shownAdMobInterstitialSetsLastAdTimeAndClosingPreloadsTheNext() {
        remoteConfig("com_selnotor_clock_alarmclock_Interstitial", AD_UNIT);
        InterstitialUtils ads = InterstitialUtils.getInstance();
        ads.loadInterstitial(activity);
        idle();
        assertTrue(ads.hasAdMobAd());

        ads.requestShow(activity, interstitialListener, true, false);
        idle();
        // The shown ad's requestTime becomes lastAdTime, so the next interval is counted from when
        // that ad was requested.
        assertEquals(ads.requestTime, InterstitialUtils.lastAdTime);
        assertEquals(List.of("closed"), calls);
        assertFalse(ads.hasAdMobAd());
        // Closing used up the cached ad. 25 s of simulated time passes the retry point, so a fresh
        // AdMob ad is cached again.
        idleFor(25);
        assertTrue("the retry after interval - 8 s preloads again", ads.hasAdMobAd());
    }

    @Test
    public void interstitialTurnsFollowSavedCountryAndStoredTurn() {
        // Facebook interstitials and dialog mode are on, with "US,IN" listed. For the listed
        // country at turn 0, Facebook is picked and the stored turn moves to 1. After resetting,
        // "FR" at turn 0 picks AdMob and still moves the turn to 1.
        remoteConfig("com_selnotor_clock_alarmclock_Start_Interstitial_Facebook_Ads", true,
                "com_selnotor_clock_alarmclock_Ads_dialog_Interstitial", true,
                "com_selnotor_clock_alarmclock_country", "US,IN");
        InterstitialUtils.getInstance().requestShow(activity, interstitialListener, false, true);
        assertTrue("listed country, turn 0: Facebook", InterstitialUtils.instance.hasFacebookAd());
        assertEquals(1, SecurePreferences.getInt(app, AlarmUtils.interstitialTurnKey));

        // Clearing the singleton makes getInstance build a new one, so the second request starts
        // without the first one's cached ad.
        InterstitialUtils.instance = null;
        SecurePreferences.putInt(app, AlarmUtils.interstitialTurnKey, 0);
        SecurePreferences.putString(app, AlarmUtils.countryKey, "FR");
        InterstitialUtils.getInstance().requestShow(activity, interstitialListener, false, true);
        assertFalse("other country, turn 0: AdMob", InterstitialUtils.instance.hasFacebookAd());
        assertEquals(1, SecurePreferences.getInt(app, AlarmUtils.interstitialTurnKey));
    }

    @Test
    public void dialogModeReleasesCallerWithFailedThenClosed() {
        // No interstitial unit is configured. "dialog" is reported synchronously, and after idle
        // the failed load reports "failed" and then "closed", so the caller is still released.
        remoteConfig("com_selnotor_clock_alarmclock_Ads_dialog_Interstitial", true);
        InterstitialUtils.getInstance().requestShow(activity, interstitialListener, false, true);
        assertEquals(List.of("dialog"), calls);
        idle();
        assertEquals(List.of("dialog", "failed", "closed"), calls);
    }

    @Test
    public void failedAdMobInterstitialFallsBackToFacebookOnce() {
        // With no AdMob unit the AdMob load fails and, because Facebook is enabled, a Facebook ad
        // takes its place. Two seconds later no further load has started and there is still no
        // AdMob ad.
        remoteConfig("com_selnotor_clock_alarmclock_Start_Interstitial_Facebook_Ads", true);
        InterstitialUtils ads = InterstitialUtils.getInstance();
        ads.loadInterstitial(activity);
        idle();
        assertTrue(ads.adLoadFailed);
        assertTrue(ads.hasFacebookAd());
        idleFor(2);
        assertTrue("Facebook's error starts no further load", ads.loadAllowed);
        assertFalse(ads.hasAdMobAd());
    }

    @Test
    public void failedOrLoadingFacebookInterstitialReleasesCallerOnce() {
        remoteConfig("com_selnotor_clock_alarmclock_Start_Interstitial_Facebook_Ads", true,
                "com_selnotor_clock_alarmclock_country", "US,IN");
        InterstitialUtils ads = InterstitialUtils.getInstance();
        ads.loadInterstitial(activity);
        idle();
        ads.requestShow(activity, interstitialListener, false, true);
        // A request made while the Facebook fallback is still loading releases the caller with a
        // single "closed" and no "ready".
        assertEquals("the Facebook fallback is still loading", List.of("closed"), calls);
        idleFor(2);

        calls.clear();
        // With dialog mode on and an AdMob unit set, the failing Facebook turn gives dialog,
        // failed, closed, and the AdMob turn gives dialog, ready, closed. The stored turn ends
        // back at 0, so it alternates between the two networks.
        remoteConfig("com_selnotor_clock_alarmclock_Ads_dialog_Interstitial", true,
                "com_selnotor_clock_alarmclock_Interstitial", AD_UNIT);
        InterstitialUtils.getInstance().requestShow(activity, interstitialListener, false, true);
        idleFor(2);
        assertEquals("turn 0: Facebook fails", List.of("dialog", "failed", "closed"), calls);
        InterstitialUtils.getInstance().requestShow(activity, interstitialListener, false, true);
        idle();
        assertEquals("turn 1: AdMob", List.of("dialog", "failed", "closed", "dialog", "ready", "closed"), calls);
        assertEquals(0, SecurePreferences.getInt(app, AlarmUtils.interstitialTurnKey));
    }

    // banners

    @Test
    public void bannerReservesAdHeightAndFallsBackOnce() {
        // loadBanner sets the layout's height to 50 dp before any ad arrives, which is 50 px at
        // density 1. The first child is an AdMob AdView. After it fails, exactly one replacement
        // child is expected rather than a chain of them.
        LinearLayout layout = new LinearLayout(activity);
        activity.setContentView(layout, new ViewGroup.LayoutParams(-1, -2));
        AdMobLoadAds.getInstance().loadBanner(activity, layout);
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), layout.getLayoutParams().height);
        View first = layout.getChildAt(0);
        assertTrue(first instanceof AdView);
        idle();
        assertNotSame("one fallback banner replaced the failed one", first, layout.getChildAt(0));
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void bannerTurnPicksFacebookForListedCountry() {
        // Facebook banners enabled for a listed country put a Facebook AdView into the layout at
        // once and move bannerTurnKey from 0 to 1.
        remoteConfig("com_selnotor_clock_alarmclock_Start_Banner_Facebook_Ads", true,
                "com_selnotor_clock_alarmclock_country", "US");
        LinearLayout layout = new LinearLayout(activity);
        activity.setContentView(layout, new ViewGroup.LayoutParams(-1, -2));
        AdMobLoadAds.getInstance().loadBanner(activity, layout);
        assertTrue(layout.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(1, SecurePreferences.getInt(app, AlarmUtils.bannerTurnKey));
    }

    // native ads

    @Test
    public void nativeAdIsHandedOutOrReportedMissing() {
        // With no native unit configured, "none" is reported immediately. With a unit set and true
        // passed, the AdMob ad arrives after idle. A later call with false receives the cached ad
        // without waiting.
        NativeUtils.getInstance().showNativeAd(activity, nativeListener, false);
        assertEquals(List.of("none"), calls);

        remoteConfig("com_selnotor_clock_alarmclock_Native", AD_UNIT);
        NativeUtils.getInstance().showNativeAd(activity, nativeListener, true);
        idle();
        assertEquals(List.of("none", "admob"), calls);
        NativeUtils.getInstance().showNativeAd(activity, nativeListener, false);
        assertEquals("the cached ad is handed out at once", List.of("none", "admob", "admob"), calls);
    }

    @Test
    public void nativeTurnPicksFacebookForListedCountry() {
        remoteConfig("com_selnotor_clock_alarmclock_Start_Native_Facebook_Ads", true,
                "com_selnotor_clock_alarmclock_country", "US");
        // For a listed country with Facebook natives enabled, loadAd creates a Facebook ad and no
        // AdMob loader, and the native turn moves to 1.
        NativeUtils.getInstance().loadAd(activity);
        assertNotNull(NativeUtils.instance.fbAd);
        assertNull(NativeUtils.instance.admobLoader);
        assertEquals(1, SecurePreferences.getInt(app, AlarmUtils.nativeAdTurnKey));
    }

    @Test
    public void renderedAdMobAdHidesMissingAssets() {
        FrameLayout frame = new FrameLayout(activity);
        // An empty NativeAd has no assets. The icon is hidden with GONE, while stars and body use
        // INVISIBLE and so keep their space. The call-to-action stays visible.
        NativeUtils.renderAdmobAd(activity, new NativeAd() {
        }, frame);
        View ad = frame.getChildAt(0);
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_call_to_action).getVisibility());
    }

    @Test
    public void renderedFacebookAdFillsItsLayout() {
        NativeAdLayout layout = new NativeAdLayout(activity);
        // Checks only that the inflated ad view, added as the layout's first child, contains the
        // title view.
        NativeUtils.renderFacebookAd(activity, new com.facebook.ads.NativeAd(activity, "placement"), layout);
        assertNotNull(layout.getChildAt(0).findViewById(R.id.native_ad_title));
    }

    // app-open ad

    @Test
    public void appOpenAdLoadsShowsAndCloses() {
        // With no openAds unit the listener sees loading, failed, closed. With a unit it sees
        // loading and then closed, and the shown ad is used up, so isAdAvailable is false
        // afterwards.
        AppOpenManagerSplash.getInstance().showAdWithListener(activity, appOpenListener);
        idle();
        assertEquals(List.of("loading", "failed", "closed"), calls);

        calls.clear();
        remoteConfig("com_selnotor_clock_alarmclock_openAds", AD_UNIT);
        AppOpenManagerSplash.getInstance().showAdWithListener(activity, appOpenListener);
        idle();
        assertEquals(List.of("loading", "closed"), calls);
        assertFalse(AppOpenManagerSplash.instance.isAdAvailable());
    }
}
