package com.selnotor.clock.alarmclock.deskclock;

import android.app.Application;

import com.calldorado.Calldorado;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selnotor.clock.alarmclock.AftercallCustomView;
import com.selnotor.clock.alarmclock.R;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.MetaLogger;

/**
 * Starts before any screen: the Remote Config instance, with the defaults shipped in res/xml; the
 * Facebook SDK and Meta logging; and the aftercall panel handed to the caller-ID SDK.
 */
public class DeskClockApplication extends Application {

    public static FirebaseRemoteConfig remoteConfig;

    /**
     * Makes the app-open loader report closed at once instead of loading. Nothing sets it.
     */
    public static boolean adsDisabled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        FacebookSdk.sdkInitialize(this);
        MetaLogger.initialize(this);

        Calldorado.setAftercallCustomView(this, new AftercallCustomView(this));
    }
}
