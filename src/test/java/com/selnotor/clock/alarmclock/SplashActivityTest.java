/*
 * Drives SplashActivity through its start paths. These cover the first-run policy page, the
 * phone-state permission with its settings fallback, and the overlay permission with its tooltip
 * and three-refusal checkbox. They also cover the policy pages, a consent error, the optional
 * AppLovin start and the hand-off to LanguageListActivity or DeskClock. Every test builds the
 * activity through start, which sets the network country before setup. Launched intents are taken
 * from the shadow's started-activity queue by started, which removes each entry it passes, so the
 * order of calls to started matters.
 */
package com.selnotor.clock.alarmclock;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.calldorado.Calldorado;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.selnotor.clock.alarmclock.deskclock.AlarmUtils;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.InterstitialUtils;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.SecurePreferences;
import com.selnotor.clock.alarmclock.deskclock.DeskClock;
import com.selnotor.clock.alarmclock.deskclock.LanguageListActivity;
import com.selnotor.clock.alarmclock.deskclock.PolicyInfoActivity;
import com.selnotor.clock.alarmclock.deskclock.SplashActivity;
import com.selnotor.clock.alarmclock.deskclock.callersdk.PermissionToolTipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

public class SplashActivityTest extends RobolectricBase {

    /**
     * The activity under test, replaced on every call to start.
     */
    private SplashActivity splash;

    private void start(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent);
        // The country must be set before setup() runs onCreate. The lower-case "us" is stored as
        // "US", as the first test checks.
        shadowOf(controller.get().getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
        splash = controller.setup().get();
    }

    /** The next intent the splash started with this action or for this class (the tooltip comes between). */
    private Intent started(String actionOrClass) {
        Intent intent;
        // Pops entries until one matches and discards the ones it passes over, so a later call
        // cannot find an intent that an earlier call skipped. Returns null once the queue is
        // empty.
        while ((intent = shadowOf(splash).getNextStartedActivity()) != null) {
            if (actionOrClass.equals(intent.getAction())
                    || intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static String dialogText(int id) {
        // Reads from the dialog shown last, so it must be called straight after the click that
        // opened the dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchShowsPolicyPageAndGrantingOpensOverlayPage() {
        assertEquals(SplashActivity.class.getName(), app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        start(null);
        // With the permission not yet granted, the first launch shows the permission page and
        // hides the main one.
        assertEquals(View.VISIBLE, splash.permissionLayout.getVisibility());
        assertEquals(View.GONE, splash.mainLayout.getVisibility());
        SecurePreferences.prefs = null; // as a new process reads it
        assertEquals("US", SecurePreferences.getString(app, AlarmUtils.countryKey));

        splash.findViewById(R.id.p3).performClick();
        assertEquals(app.getString(R.string.z0), dialogText(R.id.u3));
        splash.findViewById(R.id.n3).performClick();
        assertEquals(app.getString(R.string.f1), dialogText(R.id.j3));

        // R0 requests READ_PHONE_STATE. The test then calls onRequestPermissionsResult itself,
        // with request code 1, to deliver the answer.
        splash.findViewById(R.id.R0).performClick();
        assertEquals(READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        splash.onRequestPermissionsResult(1, new String[]{READ_PHONE_STATE}, new int[]{PERMISSION_GRANTED});
        assertEquals(View.GONE, splash.permissionLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.overlayLayout.getVisibility());
    }

    @Test
    public void refusingShowsSettingsDialogAndGrantingThereOpensOverlayPage() {
        start(null);
        // A denial opens a dialog whose T0 button sends the user to the app's details screen in
        // Settings.
        splash.onRequestPermissionsResult(1, new String[]{READ_PHONE_STATE}, new int[]{PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.T0).performClick();
        Intent settings = started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // The grant is made before the result arrives, and the result code is RESULT_CANCELED. The
        // splash must therefore check the permission again on return instead of relying on the
        // code.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, splash.overlayLayout.getVisibility());
    }

    @Test
    public void overlayGrantedGoesThroughConsentAndAdsToLanguageListOnFirstRun() throws Exception {
        start(null);
        // showPermissionPage is called directly to reach the overlay step, where S0 requests the
        // overlay permission.
        splash.showPermissionPage();
        splash.findViewById(R.id.S0).performClick();
        Intent overlay = started(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // Waits on the real clock so that the delayed tooltip launch has been queued before
        // started looks for it.
        Thread.sleep(400);
        Intent tooltip = started(PermissionToolTipActivity.class.getName());
        // The tooltip shows Z1 and finishes itself on a tap on its root.
        PermissionToolTipActivity hint = Robolectric.buildActivity(PermissionToolTipActivity.class, tooltip).setup().get();
        assertEquals(app.getString(R.string.Z1), ((TextView) hint.findViewById(R.id.tooltip_text)).getText().toString());
        hint.findViewById(R.id.tooltip_root).performClick();
        assertTrue(hint.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        // The return counts as granted despite RESULT_CANCELED, because the result path reads
        // canDrawOverlays.
        shadowOf(splash).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, splash.mainLayout.getVisibility());
        // idle() lets the consent and ad steps finish. On a first run the next screen is
        // LanguageListActivity with isFromSplash set.
        idle();
        assertTrue(started(LanguageListActivity.class.getName()).getBooleanExtra("isFromSplash", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void thirdOverlayRefusalShowsCheckboxThatLetsConfirmGoOn() {
        // Makes the overlay check fail, so every return counts as a refusal.
        ShadowSettings.setCanDrawOverlays(false);
        start(null);
        splash.showPermissionPage();
        // The first refusal comes from S0 and the second and third from the retry dialog's T0. The
        // checkbox stays hidden until all three have returned.
        for (int refusal = 1; refusal <= 3; refusal++) {
            if (refusal == 1) {
                splash.findViewById(R.id.S0).performClick();
            } else {
                // the retry dialog asks again
                assertEquals(app.getString(R.string.f0), dialogText(R.id.u3));
                ShadowDialog.getLatestDialog().findViewById(R.id.T0).performClick();
            }
            Intent overlay = started(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            assertEquals(View.GONE, splash.checkBox.getVisibility());
            shadowOf(splash).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        }
        assertEquals(View.VISIBLE, splash.checkBox.getVisibility());

        // The two clicks check the box and then uncheck it.
        splash.checkBox.performClick();
        splash.checkBox.performClick();
        splash.findViewById(R.id.S0).performClick();
        assertNotNull("unchecked again, confirm asks for the overlay", started(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        splash.checkBox.performClick();
        // With the box checked, S0 goes on to the next screen instead of requesting the overlay
        // again.
        splash.findViewById(R.id.S0).performClick();
        assertEquals(1, splash.overlayRequestCount);
        idle();
        assertNotNull(started(LanguageListActivity.class.getName()));
    }

    @Test
    public void policyLinkShowsPageAndBackPopsItThenLeaves() {
        start(null);
        TextView links = splash.findViewById(R.id.o3);
        // The links text carries two ClickableSpans. The second opens the terms page as a fragment
        // in container M0.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[1].onClick(links);
        idle();
        PolicyInfoActivity page = (PolicyInfoActivity) splash.getSupportFragmentManager().findFragmentById(R.id.M0);
        assertEquals(app.getString(R.string.g1),
                ((TextView) page.requireView().findViewById(R.id.policy_title)).getText().toString());
        assertEquals("https://policy.example/terms",
                shadowOf((WebView) page.requireView().findViewById(R.id.policy_web)).getLastLoadedUrl());

        // The first back press pops the fragment and keeps the splash. The second, with nothing
        // left to pop, finishes the activity.
        splash.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNull(splash.getSupportFragmentManager().findFragmentById(R.id.M0));
        assertFalse(splash.isFinishing());
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withPermissionAndLanguageChosenOpensDeskClockWithAction() {
        // A granted permission and a stored language make this a returning launch: it goes to
        // DeskClock and passes the ACTION extra along.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        SecurePreferences.putString(app, "selected_local", "Español");
        SecurePreferences.putString(app, "local", "es");
        // An interstitial unit id in Remote Config gives the splash an ad to preload before it
        // moves on.
        remoteConfig("com_selnotor_clock_alarmclock_Interstitial", "ca-app-pub-1/2");
        start(new Intent(app, SplashActivity.class).putExtra("ACTION", "timer"));
        assertEquals(View.VISIBLE, splash.mainLayout.getVisibility());
        // Passing through this start records both conditions as accepted, stored under the names
        // EULA and PRIVACY_POLICY.
        assertTrue(Calldorado.prefs(app).getBoolean("EULA", false) && Calldorado.prefs(app).getBoolean("PRIVACY_POLICY", false));
        idle();
        assertTrue("interstitial preloaded", InterstitialUtils.instance.hasAdMobAd());
        Intent next = started(DeskClock.class.getName());
        // The stored code es has been applied to the app's configuration by the time DeskClock is
        // started.
        assertEquals("es", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

        DeskClock deskClock = Robolectric.buildActivity(DeskClock.class, next).setup().get();
        assertEquals("timer", ((TextView) deskClock.findViewById(R.id.desk_clock_action)).getText().toString());
    }

    @Test
    public void consentFormErrorOpensTheNextScreenOnce() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // A set formError makes the consent step fail. After 4 seconds of looper time the second
        // started call must find nothing, so the next screen is started only once.
        UserMessagingPlatform.formError = new FormError();
        start(null);
        idleFor(4);
        assertNotNull(started(LanguageListActivity.class.getName()));
        assertNull(started(LanguageListActivity.class.getName()));
    }

    @Test
    public void appLovinStartsOnlyWhenRemoteConfigSaysSo() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        start(null);
        // Without the Remote Config flag, the do-not-sell setting is never set.
        assertFalse(AppLovinPrivacySettings.isDoNotSellSet(app));
        // With the flag and a key, a second start sets do-not-sell to true and still starts the
        // next screen.
        remoteConfig("com_selnotor_clock_alarmclock_IsApplovinStart", true, "sdkkey", "placeholder-key");
        start(null);
        assertTrue(AppLovinPrivacySettings.isDoNotSell(app));
        idle();
        assertNotNull("AppLovin does not hold up the start", started(LanguageListActivity.class.getName()));
    }

    @Test
    public void secondLaunchFromIconIntoRunningTaskCloses() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("onAppIconClick", true));
        // A start from the launcher icon into a task whose root is another activity must already
        // be finishing after create(), before the later lifecycle steps run.
        shadowOf(controller.get()).setIsTaskRoot(false);
        assertTrue(controller.create().get().isFinishing());
    }
}
