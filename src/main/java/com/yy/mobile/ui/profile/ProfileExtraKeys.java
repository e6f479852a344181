/*
 * Holds shared string keys for extras, plus eight string values "1" to "8" that sit with the
 * person-source key; nothing in this class reads them.
 */
package com.yy.mobile.ui.profile;

public class ProfileExtraKeys {
    public static final String IS_ANCHOR_KEY = "isanchor";
    public static final String BUNDLE_ANCHOR_UID = "extra_anchor_uid";
    public static final String EXTRA_TAB_ID = "extra_tab_id";
    public static final String EXTRA_IS_SUBSCRIBED = "extra_is_subscribed";

    public static final String EXTRA_FROM_MOBILE_LIVE = "extra_from_mobile_live";
    public static final String EXTRA_PERSON_SOURCE = "extra_person_source";
    /**
     * These values are digit strings, not ints, so compare them with equals against other strings.
     */
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_3 = "3";
    public static final String VALUE_4 = "4";
    public static final String VALUE_5 = "5";
    public static final String VALUE_6 = "6";
    public static final String VALUE_7 = "7";
    public static final String VALUE_8 = "8";
}
