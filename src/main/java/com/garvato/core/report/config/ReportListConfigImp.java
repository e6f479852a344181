/*
 * Fetches the report reason list from the config center and broadcasts it on the EventBus as a
 * ReportTypeListEvent. The caller picks the plugin list or the host list. An empty list is
 * replaced by a built-in five-entry default. A failed fetch goes to a logging error consumer, and
 * nothing is posted.
 */
package com.garvato.core.report.config;

import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReportTypeListEvent;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;

import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

@DartsRegister(dependent = ReportListConfigApi.class)
public class ReportListConfigImp extends AbstractBaseCore implements ReportListConfigApi {
    @Override
    public void onDestory() {

    }

    @Override
    public void getReportListConfig(final boolean isPlugin) {
        // The result arrives later in accept, so listeners get the list through the posted event,
        // not through a return value.
        Publess.of(ReportListConfigData.class).pull().subscribe(new Consumer<ReportListConfigData>() {
            @Override
            public void accept(ReportListConfigData reportListConfigData) throws Exception {
                MLog.info("ReportListConfigImp", "onUpdate: " + reportListConfigData);
                LinkedHashMap<Integer, String> data = null;
                if (isPlugin) {
                    data = reportListConfigData.pluginReportType;
                } else {
                    data = reportListConfigData.hostReportType;
                }
                if (data.isEmpty()) {
                    //加入默认值
                    data = defaultType();
                }
                EventBus.getDefault().post(new ReportTypeListEvent(data));
            }
        }, RxUtils.errorConsumer("ReportListConfigImp"));
    }

    /**
     * LinkedHashMap keeps insertion order, so listeners see keys 1 to 5 in that order, with 5 as
     * the catch-all reason.
     */
    private LinkedHashMap<Integer, String> defaultType() {
        LinkedHashMap<Integer, String> defaultData = new LinkedHashMap<>();
        defaultData.put(1,"政治敏感");
        defaultData.put(2,"色情低俗");
        defaultData.put(3,"广告骚扰");
        defaultData.put(4,"人身攻击");
        defaultData.put(5,"其它");
        return defaultData;
    }
}
