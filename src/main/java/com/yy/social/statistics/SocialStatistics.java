/*
 * Forwards statistic events to the StatisticReporter2 core, but only while the current business id
 * is "social". Calls made under any other business id are dropped without notice.
 */
package com.yy.social.statistics;

import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

public class SocialStatistics {
    public static final String EVENT_ID_FIRST = "52701";
    public static final String EVENT_ID_SECOND = "0013";
    public static final String EVENT_ID_THIRD = "0014";
    public static final String EVENT_ID_FOURTH = "0023";

    public static void sendStatisticEvent(long presenterUid, String eventId, String joinChannelSrc) {
        // Putting the literal first in equals means a null business id returns false instead of
        // throwing.
        if("social".equals(BusinessIdHolder.getCurrentBussinessId())){
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(presenterUid, eventId, joinChannelSrc);
        }
    }
}
