/*
 * Tests two clock views. StopwatchTextController splits a millisecond count into a time text and a
 * hundredths text and rewrites each only when its own value changes. TimerCircleFrameLayout
 * measures itself as a square inside its padding, capped at 240dp.
 */
package com.selnotor.clock.alarmclock;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.selnotor.clock.alarmclock.deskclock.StopwatchTextController;
import com.selnotor.clock.alarmclock.deskclock.TimerCircleFrameLayout;

import org.junit.Test;

public class WidgetsTest extends RobolectricBase {

    @Test
    public void stopwatchTextRedrawsHundredthsAndSecondsOnlyWhenTheyChange() {
        TextView time = new TextView(app);
        TextView hundredths = new TextView(app);
        StopwatchTextController controller = new StopwatchTextController(time, hundredths);
        // 3,723,456 ms is 1 h 2 min 3 s 456 ms, shown as 1:02:03 with hundredths 45 (456 / 10,
        // truncated).
        controller.update(3_723_456);
        assertEquals("1:02:03", time.getText().toString());
        assertEquals("45", hundredths.getText().toString());

        // Clearing a view by hand shows whether the next update wrote to it. 3,723,459 ms is still
        // hundredth 45, so the view stays empty.
        hundredths.setText("");
        controller.update(3_723_459);
        assertEquals("same hundredth draws nothing", "", hundredths.getText().toString());
        time.setText("");
        // 3,723,990 ms is hundredth 99 but still second 3, so only the hundredths text is
        // rewritten.
        controller.update(3_723_990);
        assertEquals("99", hundredths.getText().toString());
        assertEquals("same second keeps the time text", "", time.getText().toString());
        // 62,050 ms is 1 min 2 s 50 ms. Under an hour the hour is dropped and the minutes are
        // padded, giving 01:02 with hundredths 05.
        controller.update(62_050);
        assertEquals("01:02", time.getText().toString());
        assertEquals("05", hundredths.getText().toString());
    }

    @Test
    public void timerCircleIsSquareWithinPaddingAndAtMost240dp() {
        TimerCircleFrameLayout circle = new TimerCircleFrameLayout(app, null);
        circle.setPadding(10, 20, 10, 20);
        // An exact width of 200 minus 10 + 10 padding leaves 180, so the square is 180. The height
        // is 180 + 20 + 20 = 220, within the AT_MOST 600.
        circle.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        assertEquals(200, circle.getMeasuredWidth());
        assertEquals(180 + 40, circle.getMeasuredHeight());

        // 240dp in pixels for this display's density, rounded to match the layout's own
        // conversion.
        int max = Math.round(240 * app.getResources().getDisplayMetrics().density);
        // With 2000 px offered each way, the inner square is capped at max. The layout then
        // measures max + 20 by max + 40, smaller than the EXACTLY specs.
        circle.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        assertEquals(max + 20, circle.getMeasuredWidth());
        assertEquals(max + 40, circle.getMeasuredHeight());
    }
}
