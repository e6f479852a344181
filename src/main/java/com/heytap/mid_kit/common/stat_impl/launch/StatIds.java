/*
 * Constant category and event ids that LaunchStat passes to ModelStat: one category, plus one
 * event id per launch phase, end and async call.
 */
package com.heytap.mid_kit.common.stat_impl.launch;

public interface StatIds {

    interface PageIds {

        /**
         * 启动统计
         */
        String LAUNCH = "99999";

    }

    interface LaunchEventIds {

        String PHASE_1 = "20189001";

        String PHASE_2 = "20189002";

        String PHASE_3 = "20189003";

        String LAUNCH_END = "20189004";

        String ASYNC_CALL = "20189005";
    }
}
