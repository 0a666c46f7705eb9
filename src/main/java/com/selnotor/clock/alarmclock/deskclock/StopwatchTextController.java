/*
 * Writes a stopwatch reading into two TextViews, one for hours, minutes and seconds and one for
 * hundredths, and remembers the last value shown to skip writes that would change nothing.
 */
package com.selnotor.clock.alarmclock.deskclock;

import static android.text.format.DateUtils.HOUR_IN_MILLIS;
import static android.text.format.DateUtils.MINUTE_IN_MILLIS;
import static android.text.format.DateUtils.SECOND_IN_MILLIS;

import android.widget.TextView;

import com.selnotor.clock.alarmclock.deskclock.uidata.UiDataModel;

public final class StopwatchTextController {

    public final TextView timeText;
    public final TextView hundredthsText;
    /**
     * Long.MIN_VALUE makes the first update differ from any real reading, so both views are
     * written on the first call.
     */
    public long lastValue = Long.MIN_VALUE;

    public StopwatchTextController(TextView timeText, TextView hundredthsText) {
        this.timeText = timeText;
        this.hundredthsText = hundredthsText;
    }

    public void update(long elapsedMillis) {

        long oldHundredths = lastValue / 10;
        long newHundredths = elapsedMillis / 10;

        // A reading in the same hundredth as the last one changes nothing on screen.
        if (oldHundredths == newHundredths) {
            return;
        }

        // Example: 3723456 ms gives 1 hour, 2 minutes, 3 seconds and 45 hundredths.
        int hours = (int) (elapsedMillis / HOUR_IN_MILLIS);
        int minutes = (int) ((elapsedMillis % HOUR_IN_MILLIS) / MINUTE_IN_MILLIS);
        int seconds = (int) ((elapsedMillis % MINUTE_IN_MILLIS) / SECOND_IN_MILLIS);
        int hundredths = (int) ((elapsedMillis % SECOND_IN_MILLIS) / 10);

        hundredthsText.setText(UiDataModel.getInstance().formatNumber(hundredths, 2));

        // The time text is rewritten only when the whole second changes.
        if (lastValue / SECOND_IN_MILLIS != elapsedMillis / SECOND_IN_MILLIS) {
            timeText.setText(Utils.formatTime(timeText.getContext(), hours, minutes, seconds));
        }

        lastValue = elapsedMillis;
    }
}
