/* Stand-in for the caller-ID SDK (see Calldorado): the host's screen after a call. */
package com.calldorado.ui.aftercall;

import android.app.Activity;
import android.os.Bundle;

import com.calldorado.Calldorado;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

public class CallerIdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalldoradoCustomView view = Calldorado.getAftercallCustomView();
        if (view != null) {
            view.setCalldoradoContext(this);
            setContentView(view.getRootView());
        }
    }
}
