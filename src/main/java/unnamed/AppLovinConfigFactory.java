package unnamed;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public final class AppLovinConfigFactory {

    private AppLovinConfigFactory() {
    }

    public static AppLovinSdkInitializationConfiguration.Builder createBuilder(String sdkKey, Context context) {
        return AppLovinSdkInitializationConfiguration.builder(sdkKey, context);
    }
}
