package com.selnotor.clock.alarmclock.deskclock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnotor.clock.alarmclock.R;

/**
 * The main screen, opened with the ACTION extra naming the tab to show (alarm, clock, timer,
 * stopwatch, sleep). The clock screens themselves are not part of this code.
 */
public class DeskClock extends AppCompatActivity {

    public String action = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desk_clock);
        if (getIntent().getStringExtra("ACTION") != null) {
            action = getIntent().getStringExtra("ACTION");
        }
        ((TextView) findViewById(R.id.desk_clock_action)).setText(action);
    }
}
