/*
 * Robolectric tests of the aftercall panel as it appears inside CallerIdActivity. They check which
 * rows show by default and under the icon_shown_after_call setting, and that a row tap starts
 * SplashActivity with that row's action and finishes the host. They also check that the background
 * colour follows night mode and that taps on views other than the rows do nothing.
 */
package com.selnotor.clock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.calldorado.Calldorado;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.selnotor.clock.alarmclock.deskclock.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AftercallCustomViewTest extends RobolectricBase {

    private CallerIdActivity afterCall() {
        return Robolectric.buildActivity(CallerIdActivity.class).setup().get();
    }

    private static int background(CallerIdActivity host) {
        return ((ColorDrawable) host.findViewById(R.id.j2).getBackground()).getColor();
    }

    @Test
    public void rowTapOpensSplashWithItsActionAndClosesTheCallerIdScreen() {
        CallerIdActivity host = afterCall();
        // With no icon_shown_after_call value, all five rows are visible.
        for (int row : new int[]{R.id.s, R.id.m0, R.id.H2, R.id.A2, R.id.K}) {
            assertEquals(View.VISIBLE, host.findViewById(row).getVisibility());
        }
        host.findViewById(R.id.H2).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("timer", started.getStringExtra("ACTION"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void rowsShownAreTheDigitsRemoteConfigNames() {
        // The digits index the rows in the order listed above. "1,3;5" keeps the first, third and
        // fifth rows (s, H2, K) and hides the other two, whether the separator is a comma or a
        // semicolon.
        remoteConfig("icon_shown_after_call", "1,3;5");
        CallerIdActivity host = afterCall();
        assertEquals(View.VISIBLE, host.findViewById(R.id.s).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.m0).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.H2).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.A2).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.K).getVisibility());
    }

    @Test
    public void coloursFollowDarkMode() {
        assertEquals(app.getColor(R.color.m), background(afterCall()));
        // The "+night" qualifier applies to views inflated afterwards, so a new host is built to
        // pick up the night colour.
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(app.getColor(R.color.b), background(afterCall()));
    }

    @Test
    public void tapOnAnotherViewIsIgnored() {
        CallerIdActivity host = afterCall();
        ((AftercallCustomView) Calldorado.getAftercallCustomView()).onClick(host.findViewById(R.id.j2));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(host.isFinishing());
    }
}
