/*
 * Loads one ad for an ad position from the network, parses it into an AdEntity and reports a
 * statistics event with timing data. Both entry points follow the same path. A request id is
 * generated, then obtainAdDataOnline runs the network call on a separate thread and waits with a
 * timeout, and handleNetResult parses the result and reports. The blocking overload does this on
 * the caller's thread; the listener overload runs the same steps in an AdEntityLoadTask on a new
 * thread. The static firstRequest flag is shared by every instance.
 */
package com.ixtavio.acs.base.core.loader;

import android.content.Context;
import android.os.Handler;

import com.ixtavio.acs.base.ad.api.SDKTools;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.acs.base.core.adparse.OnlineAdParser;
import com.ixtavio.acs.base.core.api.listener.IAdEntityLoaderListener;
import com.ixtavio.acs.base.core.api.params.LoadAdEntityParams;
import com.ixtavio.acs.base.core.model.RequestTimes;
import com.ixtavio.acs.base.core.onlinead.AdEntityNetTask;
import com.ixtavio.acs.base.core.onlinead.OnlineAdNetTask;
import com.ixtavio.acs.st.STManager;
import com.ixtavio.cmn.an.log.CmnLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 广告获取入口
 * 线上请求广告实体，数据通过回调返回，结构化广告返回广告实体，见
 * {@link com.ixtavio.acs.base.ad.api.entity.AdEntity}
 *
 */
public class AdEntityLoaderImpl implements AdEntityLoaderApi {

    /**
     * Shared by all loader instances in the process; cleared at the end of the first
     * handleNetResult call.
     */
    private static boolean firstRequest = true;

    protected AdEntityNetTask netTask;

    protected com.ixtavio.acs.base.core.adparse.AdEntityFetcher fetcher;

    Context context;

    /**
     * Used to post listener callbacks to the main thread when params.callbackOnMainThread is set.
     */
    Handler mainHandler = null;

    public AdEntityLoaderImpl(Context context) {
        // Keeps the application context rather than the caller's context for the loader's
        // lifetime.
        this.context = context.getApplicationContext();
        mainHandler = new Handler(context.getMainLooper());
        // netTask and fetcher must exist before any load, because the callable and handleNetResult
        // read them directly.
        initTasks();
    }

    private void initTasks() {
        netTask = new OnlineAdNetTask(context);
        fetcher = new OnlineAdParser(context);
    }

    /**
     * Blocking load that returns the parsed entity or null. The failure code is only logged, never
     * returned. The caller waits for the network wait plus parsing time.
     */
    @Override
    public AdEntity loadAdEntity(String adposId, LoadAdEntityParams params) {
        AdEntity entity = null;
        com.ixtavio.acs.base.core.model.NetResult netResult=null;
        long taskCode = com.ixtavio.cmn.an.net.NetTool.getTaskCode();
        try {
            RequestTimes times = new RequestTimes();
            params.requestId = Utils.generateRequestId(context);
            netResult = obtainAdDataOnline(adposId, params,times,taskCode);
            entity = handleNetResult(netResult, adposId, times, params.requestId);
        } catch (Exception e) {
            CmnLogger.d("AdEntityLoader", "", e);
        } finally {
            // Releases network resources for this task code even when an exception was thrown.
            com.ixtavio.cmn.an.net.NetTool.shutDown(taskCode);
            if(netResult==null){
                netResult = new com.ixtavio.acs.base.core.model.NetResult();
                netResult.code=10001;
                netResult.message="unknown error";
            }
            CmnLogger.d("AdEntityLoader", "obtainAdDataOnline netResponseInfo code = " + netResult.code + " message = " + netResult.message);
        }
        return entity;
    }

    /**
     * Runs the request on a dedicated thread and waits at most max(params.timeout, 400) - 50 ms.
     * For example, a timeout of 1000 waits 950 ms and a timeout of 200 waits 350 ms. It never
     * returns null: a timeout gives code 10006, other wait failures give 10001 with the exception
     * message, and a null from the callable becomes an empty NetResult. The worker thread is not
     * cancelled on timeout and may still finish its request.
     */
    com.ixtavio.acs.base.core.model.NetResult obtainAdDataOnline(String adposId, LoadAdEntityParams params,RequestTimes times,final long taskCode){
        final long startTime = System.currentTimeMillis();
        CmnLogger.d("AdEntityLoader","obtainAdDataOnline::startTime="+startTime);

        final AdEntityFetchCallable adEntityFetchCallable = new AdEntityFetchCallable(this,adposId,params,times,taskCode);
        com.ixtavio.acs.base.core.model.NetResult result = null;
        FutureTask<com.ixtavio.acs.base.core.model.NetResult> fetchAdEntity = new FutureTask<>(adEntityFetchCallable);
        Thread thread = new Thread(fetchAdEntity,"acs_thread_obtainAdDataOnline_" +adposId);
        thread.start();
        try {
            long waitTime = params.timeout>400L?params.timeout:400L;
            //留CALLABLE子线程一定的结束时间
            waitTime = waitTime - 50;
            result = fetchAdEntity.get(waitTime, TimeUnit.MILLISECONDS);
        }catch(TimeoutException timeoutEx){
            result = new com.ixtavio.acs.base.core.model.NetResult();
            result.code = 10006;
            result.message = "request timeout error";
            CmnLogger.d("AdEntityLoader","",timeoutEx);
        }catch(Exception e){
            CmnLogger.d("AdEntityLoader","",e);
            result = new com.ixtavio.acs.base.core.model.NetResult();
            result.code = 10001;
            result.message = e.getMessage();
        }
        //请求异常时callable返回null
        if(result == null){
            // handleNetResult later treats a missing entity whose code is 0 as an unknown error.
            result = new com.ixtavio.acs.base.core.model.NetResult();
        }
        // netTime covers thread start, the request and the wait, including the timeout case.
        times.netTime = System.currentTimeMillis() - startTime;
        CmnLogger.d("AdEntityLoader","obtainAdDataOnline::costTime="+times.netTime);
        return result;
    }

    @Override
    public void loadAdEntity(String adposId, LoadAdEntityParams params, IAdEntityLoaderListener listener) {

        // Returns at once; the result reaches the listener from a new thread created for each
        // call.
        final AdEntityLoadTask task = new AdEntityLoadTask(this,params,adposId,listener);
        Thread thread = new Thread(task,"acs_thread_obtainAdDataOnline");
        thread.start();
    }

    /**
     * Parses the network result into an AdEntity and reports one statistics event for the attempt,
     * whether it succeeded or not. It changes netResult in place: a parse exception sets code
     * 10007 with the exception message, and a null entity with code 0 becomes 10001. Callers
     * therefore read the final code from the same object.
     */
    AdEntity handleNetResult(com.ixtavio.acs.base.core.model.NetResult netResult, String slotId,
                              RequestTimes times, String reqId) {
        final long startTime = System.currentTimeMillis();

        AdEntity entity = null;
        Map<String ,String > commonParams = new HashMap<>();
        commonParams.put("adposId",slotId);
        commonParams.put("parEvtId",reqId);
        try{
            entity = fetcher.fetchAdEntity(netResult,commonParams,slotId);
            if(entity!=null){
                commonParams.put("adId",entity.adId +"");
                commonParams.put("creativeId",entity.creativeId+"");
            }
        }catch (Exception e){
            CmnLogger.d("AdEntityLoader","",e);
            netResult.code= 10007;
            netResult.message = e.getMessage();
        }

        //无广告且无错误码时按未知错误处理
        if(entity == null && netResult.code ==0){
            netResult.code= 10001;
            netResult.message = "unknown error";
        }

        commonParams.put("ret2",String.valueOf(netResult.code));
        // totalTime measures only the parsing step above and is reported as parseCostTime.
        times.totalTime = System.currentTimeMillis() - startTime;

        commonParams.put("costTime", String.valueOf(times.netTime));
        // This class never sets sendTime or receiveTime; they hold only what the network task
        // wrote into the RequestTimes passed to it.
        commonParams.put("preCostTime", String.valueOf(times.sendTime));
        commonParams.put("reqCostTime", String.valueOf(times.receiveTime));
        commonParams.put("parseCostTime", String.valueOf(times.totalTime));
        commonParams.put("isFirstReq", firstRequest ? "1" : "0");

        reportEvent(commonParams);

        CmnLogger.d("AdEntityLoader","loadAdOnline costTime: "+times.netTime+" preCostTime:"+times.sendTime+" reqCostTime:"+times.receiveTime+" parseCostTime:"+times.totalTime + " isFirstReq:"+firstRequest);
        // Cleared after reporting, so only the first result reported in the process carries
        // isFirstReq 1.
        firstRequest = false;
        return entity;
    }

    /**
     * Adds fixed event fields and hands the map to the statistics manager. A reporting failure is
     * logged and does not change the load result.
     */
    private void reportEvent(Map<String, String> commonParams) {
        commonParams.put("dataType", "bd-show");
        commonParams.put("sdkVersion", SDKTools.getSDKVersionParams().versionCode+ "");

        try {
            STManager.getInstance().onEvent(context, commonParams);
        } catch (Exception e) {
            CmnLogger.w("AdEntityLoader", "", e);
        }
    }
}
