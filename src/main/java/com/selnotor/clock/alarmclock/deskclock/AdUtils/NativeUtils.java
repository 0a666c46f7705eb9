/*
 * Loads native ads from AdMob and Facebook into one shared instance, keeps the latest ad from
 * each, and draws a chosen ad into a layout. getInstance rereads the ad unit IDs and country list
 * from remote config, so it must run before any load method uses them. showNativeAd hands a cached
 * ad to the listener at once; if none is cached it marks the request pending, and the next
 * successful load callback delivers to that listener and then starts a new AdMob load to refill
 * the cache. The adFailed flag lets only the first failure in a round switch to the other network.
 * The two static render methods inflate a layout and bind one ad's assets to its views.
 */
package com.selnotor.clock.alarmclock.deskclock.AdUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selnotor.clock.alarmclock.R;
import com.selnotor.clock.alarmclock.deskclock.AlarmUtils;
import com.selnotor.clock.alarmclock.deskclock.DeskClockApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NativeUtils {
    /**
     * Rewritten from remote config on every getInstance call; loadAdmob uses a placeholder if it
     * is null.
     */
    public static String admobAdId = "";
    public static String fbAdId = "";
    /**
     * loadAd calls contains on this value with no null check, so getInstance must have run first.
     */
    public static String countryCode;
    /**
     * Created on first use and shared by every caller, so the fields below hold state across all
     * screens.
     */
    public static NativeUtils instance;
    /**
     * Replaced by each loadAdmob call; requestAdmobAd uses only the latest one.
     */
    public AdLoader admobLoader;
    /**
     * Set by every successful AdMob load and not cleared when delivered, so showNativeAd can hand
     * out the same ad again.
     */
    public NativeAd admobAd;
    /**
     * Listener from the latest showNativeAd call; load callbacks deliver to it only while pending
     * is true.
     */
    public NativeAdFailedListener failedListener;
    public com.facebook.ads.NativeAd fbAd;
    /**
     * Set by the first load failure in a round so only that failure switches network. It is
     * cleared when an ad is delivered and on each showNativeAd call.
     */
    public boolean adFailed = false;
    /**
     * True after showNativeAd found nothing cached; the next successful load delivers directly to
     * failedListener and clears it.
     */
    public boolean pending = false;

    /**
     * Rereads all three remote-config values on every call, not only the first, then returns the
     * single instance.
     */
    public static NativeUtils getInstance() {
        admobAdId = DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_Native");
        fbAdId = DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_Native_FB");
        countryCode = DeskClockApplication.remoteConfig.getString("com_selnotor_clock_alarmclock_country");
        if (instance == null) {
            instance = new NativeUtils();
        }
        return instance;
    }

    /**
     * A Facebook ad that was created but is still loading, or has failed, counts as not loaded
     * here.
     */
    public final boolean isFbAdLoaded() {
        return fbAd != null && fbAd.isAdLoaded();
    }

    /**
     * admobAd is set only by the success callback, so a non-null value means an ad finished
     * loading.
     */
    public final boolean hasAdmobAd() {
        return admobAd != null;
    }

    // Alternates between Facebook and AdMob on each request, using a stored turn flag.
    public void loadAd(Activity context) {
        // With this flag off, every request goes to AdMob and the stored turn key is left
        // unchanged.
        if (DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_Start_Native_Facebook_Ads")) {
            // The two branches start on opposite networks: with the turn key at 0, this branch
            // loads Facebook and the other loads AdMob.
            if (countryCode.contains(SecurePreferences.getString(context, AlarmUtils.countryKey))) {
                // Example for this branch: a stored 0 loads Facebook and writes 1, so the next
                // call loads AdMob and writes 0 again.
                if (SecurePreferences.getInt(context, AlarmUtils.nativeAdTurnKey) == 0) {
                    loadFacebook(context);
                    SecurePreferences.putInt(context, AlarmUtils.nativeAdTurnKey, 1);
                } else {
                    loadAdmob(context);
                    SecurePreferences.putInt(context, AlarmUtils.nativeAdTurnKey, 0);
                }
            } else {
                if (SecurePreferences.getInt(context, AlarmUtils.nativeAdTurnKey) == 1) {
                    loadFacebook(context);
                    SecurePreferences.putInt(context, AlarmUtils.nativeAdTurnKey, 0);
                } else {
                    loadAdmob(context);
                    SecurePreferences.putInt(context, AlarmUtils.nativeAdTurnKey, 1);
                }
            }
        } else
            loadAdmob(context);
    }

    /**
     * Each call builds a new loader and replaces admobLoader, then sends one request.
     */
    public final void loadAdmob(final Activity context) {
        if (admobAdId == null)
            admobAdId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
        AdLoader.Builder builder = new AdLoader.Builder(context, admobAdId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The ad is cached even when no listener is waiting, so a later showNativeAd can
                // deliver it at once.
                admobAd = nativeAd;
                if (failedListener != null) {
                    if (isPending()) {
                        setAdFailed(false);
                        setPending(false);
                        failedListener.onAdReady(nativeAd, null);

                        // Starts another load after delivery to refill the cache. pending is now
                        // false, so that next ad is only cached.
                        loadAdmob(context);
                    }
                }
            }
        });

        admobLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // AdMob fails and sets the flag, then Facebook is tried. If Facebook also fails,
                // its onError sees the flag and stops, so the chain does not loop.
                if (!isAdFailed()) {
                    setAdFailed(true);
                    // With the Facebook flag off, loadAd sends the request straight back to AdMob
                    // for one more try.
                    if (DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_Start_Native_Facebook_Ads"))
                        loadFacebook(context);
                    else loadAd(context);
                }
            }
        }).build();

        // Sends the first request with the loader that was just built.
        requestAdmobAd();
    }

    /**
     * A new ad object replaces fbAd, so isFbAdLoaded returns false until this load finishes.
     */
    public final void loadFacebook(final Activity context) {
        if (fbAdId == null)
            fbAdId = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
        fbAd = new com.facebook.ads.NativeAd(context, fbAdId);

        com.facebook.ads.NativeAdListener fbAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Follows the same one-failure rule as the AdMob path: the first error falls back
                // to AdMob, and an error after AdMob has already failed is ignored.
                if (!isAdFailed()) {
                    setAdFailed(true);
                    loadAdmob(context);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Delivers only while showNativeAd is waiting; otherwise the ad stays in fbAd for
                // isFbAdLoaded to find.
                if (failedListener != null) {
                    if (isPending()) {
                        setAdFailed(false);
                        setPending(false);
                        failedListener.onAdReady(null, (com.facebook.ads.NativeAd) ad);

                        // The refill after a Facebook delivery loads from AdMob, not Facebook.
                        loadAdmob(context);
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
        fbAd.loadAd(fbAd.buildLoadAdConfig()
                .withAdListener(fbAdListener)
                .build());
    }

    /**
     * Does nothing if no loader has been built or a request is already running, so repeated calls
     * do not stack requests.
     */
    public final void requestAdmobAd() {
        if (admobLoader != null
                && !admobLoader.isLoading()) {
            admobLoader.loadAd(new AdRequest.Builder()
                    .build());
        }
    }

    /**
     * The listener is stored first, so callbacks from loads started in this call reach it. A
     * loaded Facebook ad is preferred over a cached AdMob ad.
     */
    public void showNativeAd(Activity context, NativeAdFailedListener failedListener, boolean shouldLoad) {
        this.failedListener = failedListener;
        if (isFbAdLoaded()) {
            setAdFailed(false);
            setPending(false);
            failedListener.onAdReady(null, fbAd);
            if (shouldLoad)
                loadAd(context);
        } else if (hasAdmobAd()) {
            setAdFailed(false);
            setPending(false);
            failedListener.onAdReady(admobAd, null);
            if (shouldLoad)
                loadAd(context);
        } else {
            setAdFailed(false);
            // With shouldLoad false, pending is still set while onNoAd is reported. A load started
            // elsewhere can therefore still deliver to this listener.
            setPending(true);

            if (shouldLoad)
                loadAd(context);
            else
                failedListener.onNoAd();
        }
    }

    private boolean isAdFailed() {
        return adFailed;
    }

    private void setAdFailed(boolean adFailed) {
        this.adFailed = adFailed;
    }

    private boolean isPending() {
        return pending;
    }

    private void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * unregisterView first detaches the ad from any views it was registered with, so a cached ad
     * can be drawn again.
     */
    public static void renderFacebookAd(Activity context, com.facebook.ads.NativeAd ad, NativeAdLayout adView) {
        ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Add the ad view to your activity layout
        @SuppressLint("InflateParams") LinearLayout adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, adView, false);
        // The layout is inflated with adView as parent only for its layout params, then added
        // here; existing children of adView are kept.
        adView.addView(adContainer);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
        // The options container is emptied first so only this one options view is shown.
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        // Every view below is found inside the inflated layout and used without a null check.
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE, so the layout keeps the button's space when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action are clickable; media and icon views are passed to the
        // SDK as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view
        ad.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * The layout is inflated without a parent and added to adFrame only at the end, after every
     * asset is bound and setNativeAd has run.
     */
    public static void renderAdmobAd(Activity context, NativeAd nativeAd, FrameLayout adFrame) {
        @SuppressLint("InflateParams") View adLayout =
                LayoutInflater.from(context).inflate(R.layout.admob_native_ad_layout, null, false);
        NativeAdView adView = adLayout.findViewById(R.id.native_ad_view);
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The asset views must be registered on the NativeAdView before setNativeAd so the SDK
        // knows which view shows which asset.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        ((TextView) Objects.requireNonNull(adView.getCallToActionView())).setText(nativeAd.getCallToAction());

        // Media, headline and call-to-action are bound without null checks, unlike the optional
        // assets below.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        adView.findViewById(R.id.ad_call_to_action).setVisibility(View.VISIBLE);


        NativeAd.Image icon = nativeAd.getIcon();

        // A missing icon uses GONE and collapses its space, while a missing rating, body or
        // advertiser uses INVISIBLE and keeps its space.
        if (icon == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getBodyView())).setText(nativeAd.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Appended to adFrame; any views already in it are not removed.
        adFrame.addView(adLayout);
    }

    /**
     * Each onAdReady call passes exactly one non-null ad, and the other argument is null. onNoAd
     * is called only when nothing is cached and no load was requested.
     */
    public interface NativeAdFailedListener {
        void onAdReady(NativeAd admobAd, com.facebook.ads.NativeAd fbAd);

        void onNoAd();
    }
}
