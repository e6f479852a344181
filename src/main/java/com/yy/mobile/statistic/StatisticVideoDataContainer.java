/*
 * Video variant of the flat-list container. It reuses the inherited list, the upload as a JSON
 * body, and owner-based removal and reset, and only overrides serialize to report under its own
 * namespace. The payload array and device fields match StatisticNewDataContainer.
 */
package com.yy.mobile.statistic;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidHolder;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频的数据容器
 */
public class StatisticVideoDataContainer extends StatisticNewDataContainer {

    private static final String TAG = "StatisticVideoDataContainer";

    @Override
    public String serialize(Object owner, UidProvider uidProvider) {
        String strData = null;
        try {
            if (owner != null && !StringUtils2.empty(dataList)) {
                Gson stringAdapter = gson.create();
                JsonObject root = new JsonObject();
                List<StatisticDataModelBase> list = new ArrayList<>();
                for (StatisticDataModelBase data : dataList) {
                    // Unsent models are claimed by stamping this owner and setting sent, so later
                    // passes skip them until the upload result arrives.
                    if (!data.sent) {
                        data.owner = owner;
                        data.sent = true;
                        list.add(data);
                    }
                }
                if(list.size()>0){
                    // The key is spelled "playload" as in the parent, so both reports carry the
                    // same field name.
                    root.add("playload", stringAdapter.toJsonTree(list));
                }
                // Returns null when nothing is unsent, so the service skips the upload.
                if(stringAdapter.toJson(root).equals("{}")){
                    return null;
                }
                // This is the only field that differs from the parent's report.
                root.addProperty("ns", "videoperf.mob");
                root.addProperty("platform", "android");
                root.addProperty("yyplatform", AppVersionUtil.getAppVersion(BasicConfig.getInstance().getAppContext()).toString());
                root.addProperty("sid", GuidHolder.getInstance().getGuid());
                root.addProperty("sysversion", "Android" + Build.VERSION.RELEASE);
                root.addProperty("time", System.currentTimeMillis());
                root.addProperty("device", Build.MANUFACTURER + "_" + Build.MODEL);

                strData = stringAdapter.toJson(root);
            }
        } catch (Exception ex) {
            // Any exception while building is logged and yields null, leaving claimed models sent
            // until markUnsent runs.
            MLog.error(TAG, ex);
        }
        return strData;
    }

}
