/*
 * Groups constant keys and two integer enter-mode values (0 and 1) in one class so callers can
 * share them; the class holds no logic.
 */
package com.yy.mobile.ui.profile;

public class ProfileEntryKeys {

    public static final String EXTRA_APP_ID = "extra_app_id";
    public static final String ENTER_UID= "enter_uid";
    public static final int ENTER_MODE_0 = 0;
    public static final int ENTER_MODE_1 = 1;
    public static final String ENTER_NAV_ID= "enter_navid";
    public static final String BUG_REPORT_ENTRY = "bug_report_entry";
}
