/*
 * Declares a CoreService contract that is mostly keyed by uid: two void query calls, a get/set
 * pair for ActMedalInfo, Context-based width and height, and lookups that return or take string
 * maps.
 */
package com.yy.mobile.ui.actmedal.core;

import android.content.Context;

import com.garvato.core.CoreService;

import java.util.Map;

public interface ActMedalCore extends CoreService {
    void queryActionMedal(long uid);
    Map<String, String> getActMyMedalInfo();

    void queryActMedalInfo(long uid);

    int getMedalWidth(Context context);

    int getMedalHeight(Context context);

    ActMedalInfo getActMedalInfoByUid(long uid);

    void setActMedalInfoByUid(long uid, ActMedalInfo actMedalInfo);

    ActMedalInfo getActMedalInfoByGiftExtend(Map<String, String> map);
}
