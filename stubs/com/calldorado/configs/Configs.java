/* Stand-in for the caller-ID SDK (see Calldorado). */
package com.calldorado.configs;

import android.content.Context;

public class Configs {

    private final ClientConfig clientConfig;
    private final PermissionsConfig permissionsConfig;

    public Configs(Context context) {
        clientConfig = new ClientConfig(context);
        permissionsConfig = new PermissionsConfig(context);
    }

    public ClientConfig clientConfig() {
        return clientConfig;
    }

    public PermissionsConfig permissionsConfig() {
        return permissionsConfig;
    }
}
