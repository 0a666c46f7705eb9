/* Stand-in for the caller-ID SDK (see Calldorado): the views of the state privacy screen. */
package com.calldorado.android.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Builds its views in code with fixed English texts, where a generated binding's inflate reads a
 * layout resource.
 */
public final class CdoSettingsUsaLegislationActivityLayoutBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView headerTv;
    public final TextView bodyTitle;
    public final TextView bodyContent;
    public final SwitchCompat checkboxToggle;
    public final Button button;

    private CdoSettingsUsaLegislationActivityLayoutBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        headerTv = new TextView(context);
        bodyTitle = new TextView(context);
        bodyContent = new TextView(context);
        checkboxToggle = new SwitchCompat(context);
        checkboxToggle.setText("Do not sell my personal data");
        button = new Button(context);
        button.setText("OK");
        root.addView(headerTv);
        root.addView(bodyTitle);
        root.addView(bodyContent);
        root.addView(checkboxToggle);
        root.addView(button);
    }

    public static CdoSettingsUsaLegislationActivityLayoutBinding inflate(LayoutInflater inflater) {
        return new CdoSettingsUsaLegislationActivityLayoutBinding(inflater.getContext());
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
