/*
 * Lays out its children in a square sized to the smaller free dimension, capped by
 * Utils.dpToPx(240).
 */
package com.selnotor.clock.alarmclock.deskclock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TimerCircleFrameLayout extends FrameLayout {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        // Example: with 1000 by 800 available and 20 px of padding on each side, min(960, 760)
        // gives 760 before the cap. The padding is then added back and both specs are forced to
        // EXACTLY, so the area inside the padding is square.
        int sizeExcludingPadding = Math.min(
                MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding,
                MeasureSpec.getSize(heightMeasureSpec) - verticalPadding);

        sizeExcludingPadding = Math.min(
                sizeExcludingPadding, Utils.dpToPx(240, getContext()));

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(sizeExcludingPadding + horizontalPadding, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(sizeExcludingPadding + verticalPadding, MeasureSpec.EXACTLY));
    }

    public TimerCircleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
