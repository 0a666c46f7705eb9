/* Stand-in for the caller-ID SDK (see Calldorado): the base of a view the app hands to the host. */
package com.calldorado.ui.views.custom;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

public class CalldoradoCustomView extends FrameLayout {

    private Context calldoradoContext;

    public CalldoradoCustomView(Context context) {
        super(context);
    }

    /** The host screen showing this view. */
    public Context getCalldoradoContext() {
        return calldoradoContext;
    }

    public void setCalldoradoContext(Context calldoradoContext) {
        this.calldoradoContext = calldoradoContext;
    }

    public void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }
}
