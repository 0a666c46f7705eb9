/*
 * Checks the StateLegislationActivity screen for a state code. It shows the app name, the state's
 * title and a body whose first link is compared. Its switch sets the data-sale choice, which is
 * stored in mPermissionsConfig and reported through the dialogResult callback. A missing state
 * extra falls back to a default state.
 */
package com.selnotor.clock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.calldorado.CalldoradoApplication;
import com.calldorado.translations.Translations;
import com.calldorado.ui.settings.StateLegislationActivity;
import com.calldorado.util.LegislationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StateLegislationActivityTest extends RobolectricBase {

    private StateLegislationActivity open(String state) {
        Intent intent = new Intent(app, StateLegislationActivity.class);
        // The extra is added only when a state is given, so open(null) exercises the missing-extra
        // path.
        if (state != null) {
            intent.putExtra("selectedState", state);
        }
        return Robolectric.buildActivity(StateLegislationActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheStateTextsAndTheSwitchStoresAndReportsTheChoice() {
        List<Boolean> results = new ArrayList<>();
        // Collects every reported answer in order. The callback is set on the instance for app's
        // application context, which the screen gets back because it shares that context.
        CalldoradoApplication.getInstance(app).dialogResult = results::add;
        StateLegislationActivity screen = open("CA");
        assertEquals(app.getString(R.string.app_name), screen.getMBinding().headerTv.getText().toString());
        assertEquals("Your California privacy rights", screen.getMBinding().bodyTitle.getText().toString());
        Spanned body = (Spanned) screen.getMBinding().bodyContent.getText();
        assertEquals("https://legal.sdk-vendor.example/us_resident/",
                body.getSpans(0, body.length(), URLSpan.class)[0].getURL());
        // Unchecked means data sale is accepted, so checking the switch refuses it.
        assertFalse("data sale starts accepted", screen.getMBinding().checkboxToggle.isChecked());

        // Checking refuses the sale, shows dataSellDisabledMessage as a toast and reports false.
        // Unchecking reports true, which gives [false, true].
        screen.getMBinding().checkboxToggle.setChecked(true);
        assertFalse(screen.mPermissionsConfig.isDataSellAccepted());
        assertEquals(Translations.getInstance(app).dataSellDisabledMessage, ShadowToast.getTextOfLatestToast());
        screen.getMBinding().checkboxToggle.setChecked(false);
        assertTrue(screen.mPermissionsConfig.isDataSellAccepted());
        assertEquals(List.of(false, true), results);
    }

    @Test
    public void missingStateExtraFallsBackToNonLegislationState() {
        assertEquals(LegislationUtil.UsaStates.NON_LEGISLATION_STATE, open(null).mStateSelected);
    }
}
