// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): a reporter with its
// own app options. An analytics service, so its reports go nowhere but the log.
package com.yy.hiidostatis.defs;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.api.StatisOptions;

public class StatisApi {
    private StatisOptions options;

    public void init(Context context, StatisOptions options) {
        this.options = options;
    }

    public StatisOptions getOption() {
        return options;
    }

    /** Logs the report, with this reporter's app key; nothing is sent. */
    public void reportStatisticContent(String act, StatisContent content, boolean encrypt, boolean realTime) {
        HiidoSDK.instance().log("content " + act + " " + content
                + (options == null ? "" : " appkey=" + options.getAppkey()));
    }
}
