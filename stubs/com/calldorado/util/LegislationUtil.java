/* Stand-in for the caller-ID SDK (see Calldorado). */
package com.calldorado.util;

public final class LegislationUtil {

    private LegislationUtil() {
    }

    /** US states with their own privacy law, by code. */
    public enum UsaStates {
        CALIFORNIA("CA", "California"),
        COLORADO("CO", "Colorado"),
        CONNECTICUT("CT", "Connecticut"),
        UTAH("UT", "Utah"),
        VIRGINIA("VA", "Virginia"),
        NON_LEGISLATION_STATE("NON LEGISLATION STATE", "US");

        public final String code;
        public final String stateName;

        UsaStates(String code, String stateName) {
            this.code = code;
            this.stateName = stateName;
        }

        /** An unknown code gives NON_LEGISLATION_STATE. */
        public static UsaStates fromCode(String code) {
            for (UsaStates state : values()) {
                if (state.code.equalsIgnoreCase(code)) {
                    return state;
                }
            }
            return NON_LEGISLATION_STATE;
        }
    }
}
