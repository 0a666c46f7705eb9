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
 * Starts before any screen: one Remote Config instance, read under the three names the app uses,
 * with the defaults shipped in res/xml; the Facebook SDK and Meta logging; and the aftercall panel
 * handed to the caller-ID SDK.
 */
public class DeskClockApplication extends Application {

    public static FirebaseRemoteConfig remoteConfig, config, firebaseRemoteConfig;

    /**
     * Makes the app-open loader report closed at once instead of loading. Nothing sets it.
     */
    public static boolean adsDisabled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        remoteConfig = config = firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        FacebookSdk.sdkInitialize(this);
        MetaLogger.initialize(this);

        Calldorado.setAftercallCustomView(this, new AftercallCustomView(this));
    }
}
