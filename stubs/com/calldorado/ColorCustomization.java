/* Stand-in for the caller-ID SDK (see Calldorado): the colours its screens use. */
package com.calldorado;

import android.content.Context;

public class ColorCustomization {

    public int accentColor(Context context) {
        return 0xFF1A73E8;
    }

    public int baseColor() {
        return 0xFF9E9E9E;
    }
}
