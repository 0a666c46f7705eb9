/*
 * Robolectric tests of LanguageListActivity started as it is from the splash, reaching its views
 * through the public binding. One test walks through a choice: done with nothing marked keeps the
 * screen, a row tap marks a row, and done then stores the language, applies it and opens
 * DeskClock. The other test checks which native-ad container appears with and without a configured
 * ad unit.
 */
package com.selnotor.clock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.selnotor.clock.alarmclock.deskclock.AdUtils.SecurePreferences;
import com.selnotor.clock.alarmclock.deskclock.DeskClock;
import com.selnotor.clock.alarmclock.deskclock.LanguageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageListActivityTest extends RobolectricBase {

    private LanguageListActivity start() {
        return Robolectric.buildActivity(LanguageListActivity.class,
                new Intent(app, LanguageListActivity.class).putExtra("isFromSplash", true)).setup().get();
    }

    private static View row(LanguageListActivity list, int position) {
        // findViewHolderForAdapterPosition finds only rows that have been laid out, so the list
        // must be laid out before rows are read.
        return list.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndDeskClockOpens() {
        LanguageListActivity list = start();
        // Nothing has been stored under "local" yet, so selected is -1 and done returns early.
        list.binding.secondImage.performClick();
        assertFalse("nothing is chosen yet", list.isFinishing());

        row(list, 1).findViewById(R.id.k2).performClick();
        idle();
        // notifyDataSetChanged only schedules a rebind. Measuring and laying out now runs it, so
        // the check images reflect the new selection.
        list.binding.recyclerView.measure(0, 0);
        list.binding.recyclerView.layout(0, 0, 1000, 2000);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.e1).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.e1).getVisibility());

        list.binding.secondImage.performClick();
        assertEquals("es", SecurePreferences.getString(app, "local"));
        assertEquals("Español", SecurePreferences.getString(app, "selected_local"));
        assertEquals("es", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(DeskClock.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void nativeAdShowsInItsContainerWhenOneLoads() {
        // With no native unit, onNoAd leaves both containers in the GONE state they start in.
        LanguageListActivity noAd = start();
        idle();
        assertEquals(View.GONE, noAd.binding.frameLayout.getVisibility());
        assertEquals(View.GONE, noAd.binding.adLayout.getVisibility());

        // With an AdMob native unit set, the ad fills frameLayout as a NativeAdView and the
        // Facebook container stays hidden.
        remoteConfig("com_selnotor_clock_alarmclock_Native", "ca-app-pub-1/2");
        LanguageListActivity list = start();
        idle();
        assertEquals(View.VISIBLE, list.binding.frameLayout.getVisibility());
        assertTrue(list.binding.frameLayout.getChildAt(0) instanceof NativeAdView);
        assertEquals(View.GONE, list.binding.adLayout.getVisibility());
    }
}
