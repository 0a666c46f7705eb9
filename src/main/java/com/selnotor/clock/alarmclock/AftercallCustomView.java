/*
 * Builds the custom panel shown on the after-call screen: five shortcut rows that each open this
 * app's SplashActivity with an action string. getRootView inflates the layout and runs initView,
 * which sets row visibility from a remote config string, attaches this view as the click listener
 * and colors the panel for night or day mode. onClick maps the tapped row to its action, and
 * doIntent starts the activity and closes the host CallerIdActivity.
 */
package com.selnotor.clock.alarmclock;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selnotor.clock.alarmclock.deskclock.DeskClockApplication;
import com.selnotor.clock.alarmclock.deskclock.SplashActivity;

public class AftercallCustomView extends CalldoradoCustomView implements View.OnClickListener {
    /**
     * Context given at construction; used for inflation, resources, colors and the package
     * manager.
     */
    private Context context;
    /**
     * Replaced by each getRootView call; initView looks up every child view through it.
     */
    private RelativeLayout rootLayout;

    public AftercallCustomView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Starts the app's launch intent redirected to SplashActivity, passing the row's action under
     * the ACTION extra.
     */
    private void doIntent(String action) {
        Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
        // setClass replaces the launcher component, so the intent opens SplashActivity whatever
        // activity the launch entry names.
        intent.setClass(this.context, SplashActivity.class);
        intent.putExtra("ACTION", action);
        startActivity(intent);
        // Closing the host only when it is a CallerIdActivity dismisses the after-call screen once
        // the app opens.
        if (getCalldoradoContext() instanceof CallerIdActivity) {
            ((CallerIdActivity) getCalldoradoContext()).finish();
        }
    }

    /**
     * Looks up five icons, five labels, the background container and five rows, then applies
     * visibility, click listeners and theme colors.
     */
    private void initView() {
        ImageView imageView = this.rootLayout.findViewById(R.id.r);
        ImageView imageView2 = this.rootLayout.findViewById(R.id.l0);
        ImageView imageView3 = this.rootLayout.findViewById(R.id.F2);
        ImageView imageView4 = this.rootLayout.findViewById(R.id.z2);
        ImageView imageView5 = this.rootLayout.findViewById(R.id.J);
        RelativeLayout relativeLayout = this.rootLayout.findViewById(R.id.j2);
        TextView textView = this.rootLayout.findViewById(R.id.h3);
        TextView textView2 = this.rootLayout.findViewById(R.id.i3);
        TextView textView3 = this.rootLayout.findViewById(R.id.s3);
        TextView textView4 = this.rootLayout.findViewById(R.id.r3);
        TextView textView5 = this.rootLayout.findViewById(R.id.q3);
        LinearLayout alarmRow = this.rootLayout.findViewById(R.id.s);
        LinearLayout clockRow = this.rootLayout.findViewById(R.id.m0);
        LinearLayout timerRow = this.rootLayout.findViewById(R.id.H2);
        LinearLayout stopwatchRow = this.rootLayout.findViewById(R.id.A2);
        LinearLayout sleepRow = this.rootLayout.findViewById(R.id.K);
        // When the static config is null the visibility block is skipped, and each row keeps the
        // visibility set in the layout.
        FirebaseRemoteConfig remoteConfig = DeskClockApplication.remoteConfig;
        if (remoteConfig != null) {
            // An empty value contains no digit, so all five rows become GONE; a value like "24"
            // shows only the clock and stopwatch rows.
            String shownRows = remoteConfig.getString("icon_shown_after_call");
            // Each digit 1 to 5 toggles one row by containment, so "135" shows rows 1, 3 and 5;
            // order and separators do not matter.
            if (shownRows.contains("1")) {
                alarmRow.setVisibility(View.VISIBLE);
            } else {
                alarmRow.setVisibility(View.GONE);
            }
            if (shownRows.contains("2")) {
                clockRow.setVisibility(View.VISIBLE);
            } else {
                clockRow.setVisibility(View.GONE);
            }
            if (shownRows.contains("3")) {
                timerRow.setVisibility(View.VISIBLE);
            } else {
                timerRow.setVisibility(View.GONE);
            }
            if (shownRows.contains("4")) {
                stopwatchRow.setVisibility(View.VISIBLE);
            } else {
                stopwatchRow.setVisibility(View.GONE);
            }
            if (shownRows.contains("5")) {
                sleepRow.setVisibility(View.VISIBLE);
            } else {
                sleepRow.setVisibility(View.GONE);
            }
        }
        // Listeners go on all five rows even when hidden; these ids match the branches in onClick.
        this.rootLayout.findViewById(R.id.s).setOnClickListener(this);
        this.rootLayout.findViewById(R.id.m0).setOnClickListener(this);
        this.rootLayout.findViewById(R.id.H2).setOnClickListener(this);
        this.rootLayout.findViewById(R.id.A2).setOnClickListener(this);
        this.rootLayout.findViewById(R.id.K).setOnClickListener(this);
        // Night mode uses R.color.b for the background and R.color.m for icons and text; day mode
        // swaps the two.
        if (isDarkModeEnabled(this.context)) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.b));
            imageView.setColorFilter(ContextCompat.getColor(this.context, R.color.m));
            imageView2.setColorFilter(ContextCompat.getColor(this.context, R.color.m));
            imageView3.setColorFilter(ContextCompat.getColor(this.context, R.color.m));
            imageView4.setColorFilter(ContextCompat.getColor(this.context, R.color.m));
            imageView5.setColorFilter(ContextCompat.getColor(this.context, R.color.m));
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.m));
            textView2.setTextColor(ContextCompat.getColor(this.context, R.color.m));
            textView3.setTextColor(ContextCompat.getColor(this.context, R.color.m));
            textView4.setTextColor(ContextCompat.getColor(this.context, R.color.m));
            textView5.setTextColor(ContextCompat.getColor(this.context, R.color.m));
            // Returning here keeps the day colors below from overwriting the night ones.
            return;
        }
        relativeLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.m));
        imageView.setColorFilter(ContextCompat.getColor(this.context, R.color.b));
        imageView2.setColorFilter(ContextCompat.getColor(this.context, R.color.b));
        imageView3.setColorFilter(ContextCompat.getColor(this.context, R.color.b));
        imageView4.setColorFilter(ContextCompat.getColor(this.context, R.color.b));
        imageView5.setColorFilter(ContextCompat.getColor(this.context, R.color.b));
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.b));
        textView2.setTextColor(ContextCompat.getColor(this.context, R.color.b));
        textView3.setTextColor(ContextCompat.getColor(this.context, R.color.b));
        textView4.setTextColor(ContextCompat.getColor(this.context, R.color.b));
        textView5.setTextColor(ContextCompat.getColor(this.context, R.color.b));
    }

    /**
     * Masks uiMode down to its night bits: UI_MODE_NIGHT_YES gives true, while NIGHT_NO or
     * NIGHT_UNDEFINED gives false.
     */
    private boolean isDarkModeEnabled(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public View getRootView() {
        // Inflates a fresh layout on every call and replaces rootLayout; initView reads from it, so it
        // must run after.
        this.rootLayout = (RelativeLayout) View.inflate(this.context, R.layout.c, null);
        initView();
        return this.rootLayout;
    }

    /**
     * Each row id maps to one action, so tapping the timer row starts SplashActivity with ACTION
     * "timer"; clicks from other views do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.s) {
            doIntent("alarm");
        } else if (view.getId() == R.id.m0) {
            doIntent("clock");
        } else if (view.getId() == R.id.H2) {
            doIntent("timer");
        } else if (view.getId() == R.id.A2) {
            doIntent("stopwatch");
        } else if (view.getId() == R.id.K) {
            doIntent("sleep");
        }
    }
}
