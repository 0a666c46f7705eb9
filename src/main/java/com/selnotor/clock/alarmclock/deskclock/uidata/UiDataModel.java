package com.selnotor.clock.alarmclock.deskclock.uidata;

import java.util.Locale;

/**
 * Formatting shared by the clock screens.
 */
public final class UiDataModel {

    private static final UiDataModel INSTANCE = new UiDataModel();

    public static UiDataModel getInstance() {
        return INSTANCE;
    }

    private UiDataModel() {
    }

    /**
     * The value zero-padded to the given number of digits, e.g. 5 with 2 digits gives "05".
     */
    public String formatNumber(int value, int length) {
        return String.format(Locale.getDefault(), "%0" + length + "d", value);
    }
}
