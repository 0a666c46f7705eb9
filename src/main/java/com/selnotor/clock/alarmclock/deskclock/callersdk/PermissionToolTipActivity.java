package com.selnotor.clock.alarmclock.deskclock.callersdk;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnotor.clock.alarmclock.R;

/**
 * A translucent hint over the overlay settings screen, showing the "autostart" extra's text. A tap
 * closes it.
 */
public class PermissionToolTipActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_tooltip);
        ((TextView) findViewById(R.id.tooltip_text)).setText(getIntent().getStringExtra("autostart"));
        findViewById(R.id.tooltip_root).setOnClickListener(v -> finish());
    }
}
