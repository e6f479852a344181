/*
 * Fetches danmu rendering config over HTTP and parses it on a scheduled task into two flags and a
 * set of channel ids. judgeDanmuFlg answers from that state and returns OpenGLSurfaceView until a
 * parse has succeeded. Event binding subscribes to connectivity changes, and leaving
 * NetworkUnavailable triggers a new request when no config has loaded yet. The fields are written
 * by the scheduled task and read by callers of judgeDanmuFlg and getChannelsSet.
 */
package com.garvato.core.basicgunview;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriConfig;
import com.garvato.core.utils.CommonParamUtil;
import com.garvato.core.utils.IConnectivityCore;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = IDanmuConfigCore.class)
public class IDanmuConfigCoreImp extends AbstractBaseCore implements EventCompat,IDanmuConfigCore {
    private static final String TAG = "IDanmuConfigCoreImp";
    /**
     * Set only after a full successful parse and never reset here, so once it is true, reconnects
     * no longer re-request.
     */
    private boolean configLoaded = false;
    private Set<Long> channels = new HashSet<>();
    /**
     * -1 until a response is parsed. A missing key in the response parses as 0 through optInt.
     */
    private int canvasFlag = -1;
    private int replayFlag = -1;

    private EventBinder eventBinder;

    public IDanmuConfigCoreImp(){

        CoreManager.addClient(this);
    }

    @Override
    public Set<Long> getChannelsSet() {
        // Returns the live set that each response clears and refills, not a copy.
        return channels;
    }

    @Override
    public void reqDanmuConfigInfo() {
        ResponseListener listener = new ResponseListener<String>() {
            @Override
            public void onResponse(final String s) {
                // Parsing runs as a TaskScheduler task with zero delay, not inside the response
                // callback.
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MLog.info(TAG, "reqDanmuConfigInfo  = start run");
                            // The set is cleared before parsing, so a failed parse can leave it
                            // empty or partly filled while configLoaded keeps its previous value.
                            channels.clear();
                            JSONObject json = new JSONObject(s);
                            MLog.info(TAG, "reqDanmuConfigInfo  = " + json.toString());
                            canvasFlag = json.optInt("canvasflag");
                            replayFlag = json.optInt("replayflag");
                            // If the "channels" array is missing, array is null and the loop
                            // throws into the catch below; both flags are already updated, but
                            // configLoaded is not set.
                            JSONArray array = json.optJSONArray("channels");
                            for (int i = 0; i < array.length(); i++) {
                                if (array.get(i) != null) {
                                    channels.add(array.getLong(i));
                                }
                            }
                            configLoaded = true;
                        }catch (Throwable e){
                            MLog.info(TAG, "reqDanmuConfigInfo " + e.getMessage(), e);
                        }

                    }
                }, 0l);
            }
        };

        ErrorListener errorListener = new ErrorListener() {

            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "reqDanmuConfigInfo onErrorResponse  = " + error);
            }
        };
        String url = UriConfig.DANMU_URL;
        // This branch only changes what is logged; the request is sent either way.
        if(CoreManager.getContext()!= null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null){
            MLog.info(TAG, "reqDanmuConfigInfo url = " + url + "  isNetworkAvailable = " + CoreApiManager.getInstance().getApi(BaseFragmentApi.class).isNetworkAvailable(CoreManager.getContext()));

        }else{
            MLog.info(TAG, "reqDanmuConfigInfo url = " + url);
        }

        RequestParams params = CommonParamUtil.fillCommonParam();
        // Errors are only logged, so a failed request leaves all state unchanged.
        HttpManager.instance().submitStringQueryRequest(url, params, listener, errorListener);
    }


    @BusEvent(sync = true)
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        IConnectivityCore.ConnectivityState previousState = event.getPreviousState();
        IConnectivityCore.ConnectivityState currentState = event.getCurrentState();
        MLog.info(TAG, "onConnectivityChange previousState = " + previousState.name() + ", currentState = " + currentState.name());
        // Only a change from NetworkUnavailable to another state counts; for example, a change
        // from available to available does nothing.
        if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable &&
                currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            //如果有网的情况下并且flag没有获取成功 就请求
            if(!configLoaded){
                reqDanmuConfigInfo();
            }
        }
    }


    @Override
    public DanmuConfigValue judgeDanmuFlg(long sid,boolean isReplay){
        if(configLoaded){
            if(canvasFlag == 0){
                return DanmuConfigValue.OpenGLSurfaceView;
            }else if(canvasFlag == 1){
                return DanmuConfigValue.Canvas;
            }else if(canvasFlag == 2){
                // With flag 2, a replay ignores the channel set and a live view ignores
                // replayFlag.
                if(isReplay){
                    if(replayFlag == 1){
                        return DanmuConfigValue.Canvas;
                    }else{
                        return DanmuConfigValue.OpenGLSurfaceView;
                    }
                }else{
                    if(channels.contains(sid)){
                        return DanmuConfigValue.Canvas;
                    }else{
                        return DanmuConfigValue.OpenGLSurfaceView;
                    }
                }
            }else{//其他情况走默认的
                return DanmuConfigValue.OpenGLSurfaceView;
            }
        }else{
            //默认走gl
            return DanmuConfigValue.OpenGLSurfaceView;
        }

    }
    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, and its own compare-and-set keeps repeated binds
        // from subscribing twice.
        if(eventBinder == null){
            eventBinder = new IDanmuConfigCoreImp$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skips unbinding when onEventBind has never created a binder.
        if(eventBinder != null){
            eventBinder.unBindEvent();
        }
    }

}
