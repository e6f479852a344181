/*
 * Compares two feed items that hold small-video groups by building a key from each item's id and
 * the ids of its grouped videos. Both items must be non-null and have a non-empty group list, or
 * contentEquals returns false.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

public class SmallVideoGroupStyle {

    public static boolean contentEquals(FeedsVideoInterestInfo a, FeedsVideoInterestInfo b) {
        if (a == null || b == null) {
            return false;
        }

        if (!isValidateSmallVideoGroup(a) || !isValidateSmallVideoGroup(b)) {
            return false;
        }

        String idA = genSmallVideoGroupStyleId(a);

        String idB = genSmallVideoGroupStyleId(b);

        if (!idA.equals(idB)) {
            return false;
        }
        return true;
    }

    public static boolean isValidateSmallVideoGroup(FeedsVideoInterestInfo smallVideoItem) {
        if (smallVideoItem == null
                || smallVideoItem.getSmallVideoGroupInfoList() == null || smallVideoItem.getSmallVideoGroupInfoList().isEmpty()) {
            return false;
        }
        return true;
    }

    public static String genSmallVideoGroupStyleId(FeedsVideoInterestInfo interestInfo) {
        if (interestInfo == null) {
            return null;
        }

        // Only a null list falls back to the bare id here; an empty list also yields the id alone,
        // because the loop appends nothing.
        if (interestInfo.getSmallVideoGroupInfoList() == null) {
            return interestInfo.getId();
        }
        StringBuilder smallVideoGroupId = new StringBuilder(interestInfo.getId());
        for (FeedsVideoInterestInfo smallVideo : interestInfo.getSmallVideoGroupInfoList()) {
            // Example: id "v" with grouped videos "a" and "b" gives "v_a_b"; the same videos in
            // another order give a different key.
            smallVideoGroupId.append("_" + smallVideo.getId());
        }
        return smallVideoGroupId.toString();
    }

}
