/*
 * Process-wide singleton that groups queued statistic models by action name and turns them into
 * one JSON report per upload. serialize() tags each unsent model with the caller's owner and marks
 * it sent, and upload() posts the JSON. The response then either drops that owner's models on
 * success or marks them unsent on failure, so a later serialize picks them up again. Models arrive
 * here through StatisticDataModelBase.sendToContainer.
 */
package com.yy.mobile.statistic;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.PostRequest;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据存储容器单例,用来存储类库(数据领域)的数据(StatisticDataModelBase)
 */
public class StatisticDataContainer implements DataContainer {
    private static final String TAG = "StatisticDataContainer";

    /**
     * The key is the action name; each list holds the models queued under it, in arrival order.
     */
    private Map<String, List<StatisticDataModelBase>> dataMap;
    private final GsonBuilder gson = new GsonBuilder();
    private static StatisticDataContainer instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static StatisticDataContainer getInstance() {
        if (instance == null) {
            instance = new StatisticDataContainer();
        }

        return instance;
    }

    private StatisticDataContainer() {
        gson.excludeFieldsWithoutExposeAnnotation();
        dataMap = new ConcurrentHashMap<>();
    }

    /**
     * 序列化的同时会将数据标记为已发送
     * @param owner 当前上传容器的owner
     * @param uidProvider 用户id提供者
     */
    @Override
    public String serialize(Object owner, UidProvider uidProvider) {
        String strData = null;
        try {
            // A null owner or an empty map gives null.
            if (owner != null && !StringUtils2.empty(dataMap)) {
                Gson stringAdapter = gson.create();

                JsonObject root = new JsonObject();
                List<StatisticDataModelBase> dataList;
                for (Map.Entry<String, List<StatisticDataModelBase>> entry : dataMap.entrySet()) {
                    dataList = new ArrayList<>();
                    for (StatisticDataModelBase data : entry.getValue()) {
                        // Models already sent and awaiting a response are skipped, so a pending
                        // upload is not repeated in the next report.
                        if (!data.sent) {
                            data.owner = owner;
                            data.sent = true;
                            dataList.add(data);
                        }
                    }
                    if (dataList.size() > 0) {
                        // Each action name becomes a JSON array of its unsent models, e.g.
                        // {"someAction":[...]}. Names with nothing unsent are left out.
                        root.add(entry.getKey(), stringAdapter.toJsonTree(dataList));
                    }
                }
                // When no action has unsent models the root is still {} and null is returned,
                // before any device fields are added.
                if(stringAdapter.toJson(root).equals("{}")){
                    return null;
                }
                // App and device fields sit beside the action arrays in the same root object.
                root.addProperty("app_ver", AppVersionUtil.getAppVersion(BasicConfig.getInstance().getAppContext()).toString());
                root.addProperty("platform", "android");
                root.addProperty("os_ver", "Android" + Build.VERSION.RELEASE);
                root.addProperty("hardware", Build.MANUFACTURER + "_" + Build.MODEL);
                root.addProperty("network", NetworkUtils2.getNetworkType(BasicConfig.getInstance().getAppContext()));
                // Without a provider the report is still produced, just without a uid.
                if(uidProvider != null){
                    root.addProperty("uid", uidProvider.getUid());
                }else {
                    MLog.error(TAG, "statistic get json data error! can not get uid!");
                }

                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, stringAdapter.toJson(root));
                }
                strData = stringAdapter.toJson(root);
            }
        } catch (Exception ex) {
            // Any failure yields null. Models already tagged in this pass keep sent set until
            // markUnsent is called for this owner.
            MLog.error(TAG, ex);
        }
        return strData;
    }

    @Override
    public void upload(final Object owner,final String url, String strJson) {
        BasicRequestParams requestParams = new BasicRequestParams();
        // The whole report travels as one form field named yy_mobile_stat.
        requestParams.put("yy_mobile_stat", strJson);

        if(!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "postData, yy_mobile_stat : " + strJson);
        }
        HttpManager.instance().submitRequest(new PostRequest<String>(url, requestParams,
                new ResponseListener<String>() {
                    //请求成功返回的响应参数
            public void onResponse(String response) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "postData succeed! " + response);
                }
                // Removal is by owner, so only the models tagged by this upload's serialize are
                // dropped.
                removeByOwner(owner);
            }
        },
        new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "postData failed! " + error.toString());
                // Failed models become unsent and are included in the next serialize.
                markUnsent(owner);
            }
        }));



    }

    @Override
    public void addData(StatisticDataModelBase data) {
        // Null data or a null action name is ignored without an error.
        if (data != null && data.getActionName() != null) {
            String dataName = data.getActionName();

            // A list is created the first time an action name is seen.
            if (!dataMap.containsKey(dataName)) {
                dataMap.put(dataName, new ArrayList<StatisticDataModelBase>());
            }

            if (dataMap.get(dataName) == null) {
                dataMap.put(dataName, new ArrayList<StatisticDataModelBase>());
            }

            dataMap.get(dataName).add(data);
        }
    }

    @Override
    public void removeByOwner(Object owner) {
        Iterator<Map.Entry<String, List<StatisticDataModelBase>>> entries = dataMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, List<StatisticDataModelBase>> entry = entries.next();
            Iterator<StatisticDataModelBase> dataIterator = entry.getValue().iterator();
            while (dataIterator.hasNext()) {
                StatisticDataModelBase data = dataIterator.next();
                // Owners are compared by reference, not with equals.
                if (data.owner == owner) {
                    dataIterator.remove();
                }
            }
        }
    }

    @Override
    public void markUnsent(Object owner) {
        Iterator<Map.Entry<String, List<StatisticDataModelBase>>> entries = dataMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, List<StatisticDataModelBase>> entry = entries.next();
            for (StatisticDataModelBase data : entry.getValue()) {
                if (data.owner == owner) {
                    data.sent = false;
                }
            }
        }
    }

    @Override
    public void clear() {
        dataMap.clear();
    }
}
