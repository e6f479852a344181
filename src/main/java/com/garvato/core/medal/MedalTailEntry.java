/*
 * Tail medal entry built from a user's top-priority medal-wall id and an activity medal. It is
 * usable when either source has something to show, and it is always marked as a tail medal.
 */
package com.garvato.core.medal;

import com.yy.mobile.ui.actmedal.core.ActMedalInfo;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;

@DontProguardClass
public class MedalTailEntry extends MedalBaseEntry {
    private int userMedalWallMaxPriorityId;//用户勋章墙最高优先级勋章id
    private ActMedalInfo actMedalInfo;

    public MedalTailEntry(int userMedalWallMaxPriorityId, ActMedalInfo actMedalInfo) {
        this.userMedalWallMaxPriorityId = userMedalWallMaxPriorityId;
        this.actMedalInfo = actMedalInfo;
    }

    @Override
    public int getParserType() {
        return parserType;
    }

    @Override
    public void setParserType(int type) {
        parserType = type;
    }

    @Override
    public boolean canUse() {
        // Examples: an id of 0 with a null actMedalInfo gives false, and an id of 0 with an
        // actMedalInfo whose url is non-empty gives true. A positive id alone is enough.
        return userMedalWallMaxPriorityId > 0 || (actMedalInfo != null && !StringUtils.isEmpty(actMedalInfo.url));
    }

    public int getUserMedalWallMaxPriorityId() {
        return userMedalWallMaxPriorityId;
    }

    public ActMedalInfo getActMedalInfo() {
        return actMedalInfo;
    }


    @Override
    public boolean isTail() {
        // The only entry type shown here that returns true; the role and true love entries return
        // false.
        return true;
    }
}
