/*
 * Keeps queued models in one flat list and reports them as a JSON document with a namespace and
 * device fields, posted as a raw JSON body. serialize() tags unsent models with the owner and
 * marks them sent. The upload's success or failure then removes or resets the models carrying that
 * owner.
 */
package com.yy.mobile.statistic;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidHolder;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringBodyRequest;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新数据容器,用来存储类库(数据领域)的数据(StatisticDataModelBase)
 */
public class StatisticNewDataContainer extends BaseDataContainer {

    private static final String TAG = "StatisticNewDataContainer";

    @Override
    public String serialize(Object owner, UidProvider uidProvider) {
        String strData = null;
        try {
            // A null owner or an empty list gives null.
            if (owner != null && !StringUtils2.empty(dataList)) {
                Gson stringAdapter = gson.create();
                JsonObject root = new JsonObject();
                List<StatisticDataModelBase> list = new ArrayList<>();
                for (StatisticDataModelBase data : dataList) {
                    if (!data.sent) {
                        data.owner = owner;
                        data.sent = true;
                        list.add(data);
                    }
                }
                if(list.size()>0){
                    // All unsent models go into one array under the key "playload", in list order.
                    root.add("playload", stringAdapter.toJsonTree(list));
                }
                // When nothing is unsent the root stays empty, so null is returned and the service
                // makes no request.
                if(stringAdapter.toJson(root).equals("{}")){
                    return null;
                }
                // Namespace field. StatisticVideoDataContainer repeats this serialization with its
                // own value here.
                root.addProperty("ns", "mobperf");
                root.addProperty("platform", "android");
                root.addProperty("yyplatform", AppVersionUtil.getAppVersion(BasicConfig.getInstance().getAppContext()).toString());
                root.addProperty("sid", GuidHolder.getInstance().getGuid());
                root.addProperty("sysversion", "Android" + Build.VERSION.RELEASE);
                // Wall-clock time of serialization in milliseconds, unlike the elapsedRealtime
                // values the service uses as owners.
                root.addProperty("time", System.currentTimeMillis());
                root.addProperty("device", Build.MANUFACTURER + "_" + Build.MODEL);

                strData = stringAdapter.toJson(root);
            }
        } catch (Exception ex) {
            MLog.error(TAG, ex);
        }
        return strData;
    }

    @Override
    public void upload(final Object owner, final String url, String strJson) {
        // The params object stays empty; the payload goes into the request body through setString.
        BasicRequestParams entity = new BasicRequestParams();
        StringBodyRequest request = new StringBodyRequest<>(url, entity, new ResponseListener<String>() {

            @Override
            public void onResponse(String response) {
                if(!MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG,"jdoe postData succeed! "+response);
                }
                // Success drops only the models tagged with this owner.
                removeByOwner(owner);
            }

        }, new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                if (MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "jdoe reportByHttp : onErrorResponse", error.toString());
                }
                // On error the tagged models become unsent and join the next report.
                markUnsent(owner);
            }
        });
        request.setContentType("application/json");
        request.setString(strJson);
        // Marked retryable so the HTTP layer may resend it under the policy set next.
        request.setRetryable(true);
        DefaultRetryPolicy policy = new DefaultRetryPolicy(5000, 1, 0.0F);
        request.setRetryPolicy(policy);
        HttpManager.instance().submitRequest(request);
    }

    @Override
    public void addData(StatisticDataModelBase data) {
        // Null is ignored. Unlike the grouped container, no action name is required.
        if(data == null){
            return;
        }
        dataList.add(data);
    }

    @Override
    public void removeByOwner(Object owner) {
        // The copy-on-write iterator walks a snapshot, so removing inside the loop does not throw
        // ConcurrentModificationException.
        for (StatisticDataModelBase d : dataList) {
            if(d.owner == owner){
                dataList.remove(d);
            }
        }
    }

    @Override
    public void markUnsent(Object owner) {
        // Flags are reset in place, so those models join the next serialize.
        for (StatisticDataModelBase d : dataList) {
            if(d.owner == owner){
                d.sent = false;
            }
        }
    }

    @Override
    public void clear() {
        dataList.clear();
    }

}
