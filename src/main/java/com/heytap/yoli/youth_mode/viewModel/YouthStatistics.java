/*
 * Sends youth-mode statistics events through ModelStat chained builders, each tagged with the
 * shared category; one event marks the prompt being shown, another reports an outcome with a
 * caller-supplied type string.
 */
package com.heytap.yoli.youth_mode.viewModel;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class YouthStatistics {
    private static final String category = "10005";

    /**
     * 防沉迷弹窗展示时上报
     */
    public static void statOpenTeenMode(Context context){
        ModelStat.create(context).setStatId("20180104").setCategory(category).putParam("type", "teenMode").fire();
    }

    /**
     * Encodes the boolean result as "1" for true or "0" for false, e.g. false sends result=0.
     */
    public static void statPopResult(Context context, boolean result, String type){
        ModelStat.create(context).setStatId("20180105").setCategory(category).putParam("result", result ? "1" : "0")
                .putParam("type",type)
                .fire();
    }

    /**
     * String constants usable as the type argument of statPopResult.
     */
    public interface TeenModeType{

        String OPEN_TYPE = "teenModeOpen";

        String CLOSE_TYPE = "teenModeClose";

        String POP_TYPE = "teenModePop";
    }

}
