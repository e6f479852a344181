package com.yy.mobile.sdkwrapper.flowmanagement.base.util;

import com.yy.yylivekit.model.LiveInfo;

import java.util.List;

/**
 * Updates a stored live info list in place from a list of new versions.
 */
public class LiveInfoUpdateUtils {

    /**
     * Replaces each entry of origin that equals (LiveInfo.equals) an entry of updates with that
     * update, and returns how many were replaced. Updates with no match are left out.
     */
    public static int update(List<LiveInfo> origin, List<LiveInfo> updates) {
        if (origin == null || updates == null) {
            return 0;
        }
        int count = 0;
        for (LiveInfo info : updates) {
            int index = origin.indexOf(info);
            if (index >= 0) {
                origin.set(index, info);
                count++;
            }
        }
        return count;
    }
}
