/*
 * Runs the launch screen. When READ_PHONE_STATE is missing, it shows a policy page that requests
 * it and then an overlay-permission page; otherwise, and after those pages, initAdSdkAndConsent
 * sets up the ad SDKs and requests UMP consent. Each consent outcome reaches handleConsentInfo,
 * which either calls onAdsReady directly or goes through initAds, where Mobile Ads initialization
 * races a 3 second timeout. onAdsReady requests an interstitial and continues to the app-open ad
 * or straight to openMainScreen. That method starts the language picker or DeskClock and finishes
 * this activity. adHandled lets the timeout and the initialization callback reach onAdsReady at
 * most once between them, and pendingResume holds navigation back while the activity is paused.
 */
package com.selnotor.clock.alarmclock.deskclock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.calldorado.Calldorado;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.selnotor.clock.alarmclock.R;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.AppOpenManagerSplash;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.InterstitialUtils;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.SecurePreferences;
import com.selnotor.clock.alarmclock.deskclock.callersdk.PermissionToolTipActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {

    /**
     * Each step of the flow makes one of these page layouts visible: permissionLayout holds the
     * phone-permission policy page, overlayLayout the overlay-permission page and mainLayout the
     * splash shown while ads are prepared.
     */
    public RelativeLayout permissionLayout;
    public RelativeLayout overlayLayout;
    public RelativeLayout mainLayout;
    public TextView statusText;
    public ImageView logoImage;

    public CheckBox checkBox;

    public OnBackPressedCallback backPressedCallback;

    /**
     * Both launchers open system settings screens. Their callbacks re-check the permission itself
     * instead of reading the returned ActivityResult.
     */
    public ActivityResultLauncher overlayPermissionLauncher;
    public ActivityResultLauncher phonePermissionLauncher;
    public ConsentInformation consentInformation;

    public Handler timeoutHandler;
    public Runnable timeoutRunnable;
    /**
     * Set by whichever of the timeout and the Mobile Ads callback in initAds runs first. It is
     * never cleared, so onAdsReady is reached from initAds at most once.
     */
    public boolean adHandled = false;
    /**
     * Set when continueStartup runs while paused, so that onResume repeats continueStartup.
     */
    public boolean pendingResume = false;
    public boolean paused = false;
    /**
     * ACTION extra from the launch intent, forwarded to DeskClock. It stays empty when the extra
     * is absent.
     */
    public String action = "";
    /**
     * Counts overlay settings launches. It is reset to 0 when the third denial reveals the skip
     * checkbox.
     */
    public int overlayRequestCount = 0;
    /**
     * Cleared when READ_PHONE_STATE is missing at creation. showAppOpenAd then skips the app-open
     * ad for this launch, even if the permission is granted later.
     */
    public boolean adsEnabled = true;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public boolean checkboxAccepted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);
        getSupportActionBar().hide();

        // An icon launch that lands in a task where this activity is not the root finishes right
        // away and skips all setup.
        if (!isTaskRoot()
                && getIntent() != null
                && getIntent().getBooleanExtra("onAppIconClick", false)) {
            finish();
            return;
        }

        permissionLayout = findViewById(R.id.l2);
        statusText = findViewById(R.id.p);
        logoImage = findViewById(R.id.Y0);
        checkBox = findViewById(R.id.O1);
        overlayLayout = findViewById(R.id.n2);
        mainLayout = findViewById(R.id.o2);

        if (getIntent().getStringExtra("ACTION") != null) {
            action = getIntent().getStringExtra("ACTION");
        }


        if (DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_is_start_facebook_ads")) {
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
        }

        // The country is upper-cased with Locale.ROOT so the stored code does not depend on the
        // device language. Any exception, such as from a null ISO string, is swallowed and the key
        // is left as it was.
        try {
            SecurePreferences.putString(getApplicationContext(), AlarmUtils.countryKey, getNetworkCountry().toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            // The country code is optional
        }

        Calldorado.k(this, !Calldorado.g(this));

        // Without READ_PHONE_STATE, the policy page asks for it first. With it, both permission
        // pages are skipped and the ad and consent flow starts at once, without any overlay check.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            adsEnabled = false;
            permissionLayout.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            setupPolicyPage();
        } else {
            permissionLayout.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            initAdSdkAndConsent();
        }

        // Fragments opened from the policy links live in container M0, and back pops them.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (getSupportFragmentManager().findFragmentById(R.id.M0) != null) {
                    popFragment();
                } else {
                    System.exit(0);
                    finishAffinity();
                }
            }
        });


        // registerForActivityResult has to be called before the activity is started, which is why
        // both launchers are created here rather than when first used.
        overlayPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onOverlayResult(result)
        );

        phonePermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPhonePermissionResult(result)
        );

        // Added after the callback above, so the dispatcher gives back presses to this one while
        // it is enabled. With no fragment in M0, it finishes the activity.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                Fragment fragment = getSupportFragmentManager()
                        .findFragmentById(R.id.M0);

                if (fragment != null) {
                    popFragment();
                } else {
                    finish();
                }
            }
        };

        getOnBackPressedDispatcher()
                .addCallback(this, backPressedCallback);
    }


    @Override
    public void onPause() {
        // Read by continueStartup to hold off navigation until onResume.
        paused = true;
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults);

        // Request code 1 is the READ_PHONE_STATE request made by the policy page's allow button.
        // An empty grantResults, as when the request is cancelled, counts as a denial and opens
        // the settings dialog.
        if (requestCode == 1) {

            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                permissionLayout.setVisibility(View.GONE);
                showPermissionPage();

            } else {
                showSettingsDialog();
            }
        }
    }

    @Override
    public void onResume() {
        // Cleared before the pending check so that continueStartup sees the activity as active and
        // shows the ad instead of deferring again.
        paused = false;
        if (pendingResume) {
            continueStartup();
        }
        super.onResume();
    }

    public final String getNetworkCountry() {
        // Returns the network country ISO code from TelephonyManager. onCreate upper-cases it and
        // catches any failure.
        return ((TelephonyManager)
                getSystemService(TELEPHONY_SERVICE))
                .getNetworkCountryIso();
    }

    /**
     * Called from onAdsReady and from onResume. It either shows the app-open ad or marks the step
     * as pending.
     */
    public final void continueStartup() {
        // While paused, defer showing the ad until the activity resumes
        if (paused) {
            pendingResume = true;
        } else {
            showAppOpenAd();
        }
    }

    public final void initCalldorado() {
        // Both conditions are marked true in the map passed to Calldorado.a. This runs on every
        // initAdSdkAndConsent call.
        Map<Calldorado.Condition, Boolean> map = new HashMap<>();
        map.put(Calldorado.Condition.EULA, true);
        map.put(Calldorado.Condition.PRIVACY_POLICY, true);
        Calldorado.a(this, map);
    }

    public final void showInterstitial() {
        InterstitialUtils.getInstance().loadInterstitial(this);
    }


    public final void initAds() {
        // Whichever of the 3000 ms timeout and the initialization callback runs first sets
        // adHandled and calls onAdsReady, and the other then does nothing. For example, if
        // initialization finishes after 1.2 s, the callback removes the pending timeout; if it
        // takes 5 s, the timeout has already moved on at 3 s.
        timeoutRunnable = () -> {
            if (!adHandled) {
                adHandled = true;
                onAdsReady();
            }
        };

        // timeoutHandler is created in initAdSdkAndConsent before consent is requested, so it is
        // set by the time this runs.
        timeoutHandler.postDelayed(timeoutRunnable, 3000);

        MobileAds.initialize(getApplicationContext(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                        if (!adHandled) {
                            if (timeoutHandler != null && timeoutRunnable != null) {
                                timeoutHandler.removeCallbacks(timeoutRunnable);
                            }
                            adHandled = true;
                            onAdsReady();
                        }
                    }
                });
    }

    /**
     * This can be called more than once. When ads can be requested, initialized lets only the first
     * call start initAds; later calls go straight to onAdsReady. When ads cannot be requested,
     * every call runs initAds.
     */
    public final void handleConsentInfo(ConsentInformation consentInformation) {
        // Any exception from the consent check is printed and swallowed.
        try {
            if (consentInformation != null && consentInformation.canRequestAds()) {
                if (initialized.getAndSet(true)) {
                    onAdsReady();
                } else {
                    initAds();
                }

            } else {
                initAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false while consentInformation is still null, that is, before requestConsent has
     * run.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation != null &&
                consentInformation.getPrivacyOptionsRequirementStatus() ==
                        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }


    /**
     * Requests an interstitial through InterstitialUtils, then continues startup.
     */
    public void onAdsReady() {

        showInterstitial();

        continueStartup();
    }

    public final void initAdSdkAndConsent() {

        logoImage.setImageResource(R.drawable.a0);

        initCalldorado();

        try {
            // AppLovin is set up only under its remote flag. Do-not-sell is set before initialize,
            // the SDK key comes from remote config, and the init listener does nothing. On failure
            // the exception is printed and the consent request still follows.
            if (DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_IsApplovinStart")) {
                AppLovinPrivacySettings.setDoNotSell(true,  SplashActivity.this);
                final String sdkKey = DeskClockApplication.remoteConfig.getString("sdkkey");
                AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey, SplashActivity.this)
                        .setMediationProvider("max")
                        .build();
                AppLovinSdk.getInstance( SplashActivity.this ).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }




        // Created here because initAds, reached later through requestConsent, posts its timeout to
        // it. The no-argument Handler binds to the current thread's looper.
        timeoutHandler = new Handler();
        requestConsent();
    }

    public void showAppOpenAd() {

        // The app-open ad is shown only when the remote flag is on and adsEnabled still holds;
        // otherwise the main screen opens at once. On the ad path, onAdClosed opens the main
        // screen, onAdLoading shows the status text and onAdFailed only hides it again.
        if (DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_StartAppOpen") && adsEnabled) {
            AppOpenManagerSplash.getInstance().showAdWithListener(this, new AppOpenManagerSplash.OpenAdsAdListener() {

                @Override
                public void onAdFailed() {
                    statusText.setVisibility(View.INVISIBLE);

                }

                @Override
                public void onAdClosed() {
                    statusText.setVisibility(View.INVISIBLE);
                    openMainScreen();
                }

                @Override
                public void onAdLoading() {
                    statusText.setVisibility(View.VISIBLE);
                }
            });
        } else {
            openMainScreen();
        }
    }

    private void onOverlayResult(ActivityResult result) {

        // The permission is re-read from Settings instead of taken from the result. The first and
        // second denials show a message whose button calls requestOverlayPermission again. When
        // overlayRequestCount reaches 3, it is reset and the checkbox appears, letting the next
        // confirm skip the request.
        boolean granted = Settings.canDrawOverlays(this);
        if (granted) {
            overlayLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            initAdSdkAndConsent();
        } else {
            if (overlayRequestCount == 3) {
                overlayRequestCount = 0;
                checkBox.setVisibility(View.VISIBLE);
            } else {
                showMessageDialog(getResources().getString(R.string.f0), getResources().getString(R.string.y0), true);
            }
        }
    }

    private void onPhonePermissionResult(ActivityResult result) {

        // Reached after returning from the app details settings opened by showSettingsDialog. The
        // permission is checked afresh, and a further denial reopens that dialog.
        boolean granted =
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED;

        if (granted) {
            permissionLayout.setVisibility(View.GONE);
            showPermissionPage();
        } else {
            showSettingsDialog();
        }
    }

    private void requestConsent() {

        // Both listeners end in handleConsentInfo: on success after the consent form is dismissed
        // or turns out not to be needed, and on failure directly.
        ConsentRequestParameters params =
                new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();

        consentInformation =
                UserMessagingPlatform.getConsentInformation(this);

        consentInformation.requestConsentInfoUpdate(
                this,
                params,

                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {

                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                SplashActivity.this,
                                consentFormError -> onConsentFormDismissed(consentFormError)
                        );
                    }

                    // With a form error, handleConsentInfo runs before the privacy-options flag is
                    // saved; without one, the flag is saved first. In both cases the stored flag
                    // reflects the status after the update.
                    private void onConsentFormDismissed(FormError formError) {

                        if (formError != null) {
                            handleConsentInfo(consentInformation);
                        }

                        SecurePreferences.putBoolean(SplashActivity.this, AlarmUtils.KEY_PRIVACY_OPTIONS_REQUIRED, isPrivacyOptionsRequired());

                        if (formError == null) {
                            handleConsentInfo(consentInformation);
                        }
                    }
                },

                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        handleConsentInfo(consentInformation);
                    }
                }
        );
    }

    /**
     * Overlay permission page. checkboxAccepted follows the box and is cleared when confirm
     * consumes it. Confirm with it set skips the overlay request and starts the ad
     * flow.
     */
    public final void showPermissionPage() {

        // Each click copies the box state into checkboxAccepted, which the confirm button reads.
        checkBox.setOnClickListener(v -> {
            checkboxAccepted = checkBox.isChecked();
        });

        ImageView shadeImg = findViewById(R.id.a1);
        ImageView arrowImg = findViewById(R.id.X0);

        MaterialButton confirmBtn = findViewById(R.id.S0);


        shadeImg.setImageResource(R.drawable.c0);
        arrowImg.setImageResource(R.drawable.Z);
        confirmBtn.setOnClickListener(v -> {

            if (checkboxAccepted) {
                checkboxAccepted = false;
                overlayLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                initAdSdkAndConsent();
            } else {
                requestOverlayPermission();
            }
        });


        // Only the overlay page is shown here; callers hide permissionLayout before calling.
        overlayLayout.setVisibility(View.VISIBLE);
    }

    public final void requestOverlayPermission() {

        // Each launch increments overlayRequestCount, which onOverlayResult uses to decide when to
        // reveal the skip checkbox. If the permission is already held, the page is skipped and the
        // ad flow starts.
        if (!Settings.canDrawOverlays(this)) {

            overlayRequestCount++;

            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())
            );

            overlayPermissionLauncher.launch(intent);

            // PermissionToolTipActivity is started 200 ms after the settings launch, from a Timer
            // thread, with the Z1 string as its autostart extra.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this,
                            PermissionToolTipActivity.class)
                            .putExtra("autostart",
                                    getResources().getString(R.string.Z1)));
                }
            }, 200);

        } else {

            overlayLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            initAdSdkAndConsent();
        }
    }


    public final void setupPolicyPage() {


        MaterialTextView infoText = findViewById(R.id.p3);
        ImageView arrowImg = findViewById(R.id.Z0);
        ImageView allowImg = findViewById(R.id.W0);

        arrowImg.setImageResource(R.drawable.b0);
        allowImg.setImageResource(R.drawable.Y);

        TextView learnMoreText = findViewById(R.id.n3);
        TextView allowBtn = findViewById(R.id.R0);

        final String text1 = getResources().getString(R.string.f2);
        final String text2 = getResources().getString(R.string.g1);

        // The two link texts are joined by a three-character separator, so the second span starts
        // at text1.length() + 3. For example, with a 14-character text1, the first span covers 0
        // to 14, the separator covers 14 to 17, and text2 starts at 17.
        SpannableString spannableString = new SpannableString(text1 + " | " + text2);
        ClickableSpan clickableSpans1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each link opens a PolicyInfoActivity.newInstance fragment in container M0
                // through showFragment, passing the link text along.
                showFragment(PolicyInfoActivity.newInstance("https://policy.example/privacy", text1));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c)); // Set the text color
                ds.setUnderlineText(true); // Enable underline
            }
        };

        ClickableSpan clickableSpans2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showFragment(PolicyInfoActivity.newInstance("https://policy.example/terms", text2));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.c));
                ds.setUnderlineText(true);
            }
        };


        spannableString.setSpan(clickableSpans1, 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpans2, text1.length() + 3, text1.length() + 3 + text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(R.id.o3);
        textView.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans, and the transparent highlight
        // keeps the tapped span from being tinted. The same spannable is set on both text views.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);

        TextView textView2 = findViewById(R.id.m3);
        textView2.setText(spannableString);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setHighlightColor(Color.TRANSPARENT);


        // Both info dialogs pass showMain false, so their button only dismisses.
        infoText.setOnClickListener(v -> showMessageDialog(getResources().getString(R.string.z0), getResources().getString(R.string.k0), false));

        learnMoreText.setOnClickListener(v -> showMessageDialog(getResources().getString(R.string.x0), getResources().getString(R.string.f1), false));

        allowBtn.setOnClickListener(v -> {
                // Requests READ_PHONE_STATE with request code 1, which onRequestPermissionsResult
                // answers. If the permission is already granted, it goes straight to the overlay
                // page.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            1);
                } else {
                    permissionLayout.setVisibility(View.GONE);
                    showPermissionPage();
                }
        });
    }

    public void showFragment(Fragment fragment) {

        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();

        // The fragment is added on top with a back-stack entry named after its class, so the back
        // callbacks find it in M0 and popFragment removes it.
        transaction.setCustomAnimations(R.anim.a,
                        R.anim.a,
                        R.anim.b,
                        R.anim.b)
                .add(R.id.M0, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    public final void openMainScreen() {

        // With the language flag on and no selected_local stored, the language picker opens with
        // isFromSplash. Otherwise any stored local locale is applied and DeskClock starts with the
        // saved action. Every branch finishes this activity.
        if (DeskClockApplication.remoteConfig.getBoolean("com_selnotor_clock_alarmclock_open_language_Main")) {

            if (SecurePreferences.getString(getApplicationContext(), "selected_local").equals("")) {
                Intent intent = new Intent(SplashActivity.this, LanguageListActivity.class);
                intent.putExtra("isFromSplash", true);
                startActivity(intent);
                finish();
            } else {
                if (!SecurePreferences.getString(getApplicationContext(), "local").isEmpty()) {
                    Utils.applyLocale(SplashActivity.this, SecurePreferences.getString(getApplicationContext(), "local"));
                }
                Intent intent = new Intent(SplashActivity.this, DeskClock.class);
                intent.putExtra("ACTION", action);
                startActivity(intent);
                finish();
            }
        } else {
            if (!SecurePreferences.getString(getApplicationContext(), "local").isEmpty()) {
                Utils.applyLocale(SplashActivity.this, SecurePreferences.getString(getApplicationContext(), "local"));
            }

            Intent intent = new Intent(SplashActivity.this, DeskClock.class);
            intent.putExtra("ACTION", action);
            startActivity(intent);
            finish();
        }
    }

    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }


    public final void showSettingsDialog() {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        // The settings button opens this app's details screen through phonePermissionLauncher,
        // whose result re-checks the permission. The underlined text only dismisses the dialog,
        // leaving the policy page in view.
        View view = getLayoutInflater().inflate(R.layout.D, null);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();

        TextView permanentDenyText = view.findViewById(R.id.U);

        SpannableString spannableString = new SpannableString(
                getResources().getString(R.string.M0));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        permanentDenyText.setText(spannableString);

        MaterialButton settingsBtn = view.findViewById(R.id.T0);

        // The dialog window background is made transparent so only the inflated layout's own
        // drawing shows.
        alertDialog.getWindow()
                .setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));

        settingsBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            intent.setData(Uri.fromParts(
                    "package", getPackageName(), null));

            phonePermissionLauncher.launch(intent);
        });

        permanentDenyText.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }

    public final void showMessageDialog(String title, String msg, boolean showMain) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.u, null);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();

        TextView titleText = view.findViewById(R.id.u3);
        titleText.setText(title);
        TextView messageText = view.findViewById(R.id.j3);

        MaterialButton settingsBtn = view.findViewById(R.id.T0);

        messageText.setText(msg);

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        settingsBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            // showMain is true only when called from onOverlayResult, and then the button retries
            // the overlay request; otherwise it just dismisses.
            if (showMain) {
                requestOverlayPermission();
            }
        });

        alertDialog.show();
    }
}
