/*
 * Performs one asynchronous ad load for the listener form of loadAdEntity on its own thread. It
 * creates a request id, fetches the ad through the loader's timed request, and parses the result
 * into an AdEntity. It then reports either success or failure to the listener. Delivery goes
 * through the loader's main-thread handler when params ask for it; otherwise it happens on this
 * worker thread.
 */
package com.ixtavio.acs.base.core.loader;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.acs.base.core.api.listener.IAdEntityLoaderListener;
import com.ixtavio.acs.base.core.api.params.LoadAdEntityParams;
import com.ixtavio.acs.base.core.model.RequestTimes;
import com.ixtavio.cmn.an.log.CmnLogger;

class AdEntityLoadTask implements Runnable{

        final AdEntityLoaderImpl loader;

        final IAdEntityLoaderListener listener;

        final String adposId;

        final LoadAdEntityParams params;

        AdEntityLoadTask(AdEntityLoaderImpl loader,LoadAdEntityParams params,String adposId,IAdEntityLoaderListener listener){
            this.loader = loader;
            this.params = params;
            this.adposId = adposId;
            this.listener = listener;
        }

        @Override
        public void run() {
            AdEntity entity = null;
            com.ixtavio.acs.base.core.model.NetResult netResult = null;
            // The task code groups this request's network resources so the finally block can
            // release them together.
            long taskCode = com.ixtavio.cmn.an.net.NetTool.getTaskCode();
            try {
                RequestTimes times = new RequestTimes();
                // The id is stored on the caller's params object and is also passed to
                // handleNetResult for the statistics event.
                params.requestId = Utils.generateRequestId(loader.context);
                netResult = loader.obtainAdDataOnline(adposId, params,times,taskCode);
                entity = loader.handleNetResult(netResult, adposId, times, params.requestId);
            } catch (Exception e) {
                CmnLogger.d("AdEntityLoader", "", e);
            } finally {
                // Runs even when the request or parsing threw, so network resources are released
                // before any callback.
                com.ixtavio.cmn.an.net.NetTool.shutDown(taskCode);
                // netResult stays null only when an exception escaped before obtainAdDataOnline
                // returned; the listener then receives code 10001.
                if (null == netResult) {
                    netResult = new com.ixtavio.acs.base.core.model.NetResult();
                    netResult.code = 10001;
                    netResult.message = "unknown error";
                }
                // Main-thread delivery is wrapped in EntityCallbackRunnable, which applies the
                // same success or failure rule as the branch below.
                if (params.callbackOnMainThread) {
                    loader.mainHandler.post(new EntityCallbackRunnable(this,entity,netResult));
                }else {
                    CmnLogger.d("AdEntityLoader", "load ad call back on mainthread:" + params.callbackOnMainThread);
                    // A non-null entity means success; otherwise the code comes from netResult,
                    // which handleNetResult may have rewritten to 10007 or 10001.
                    if (entity != null) {
                        listener.onLoaded(entity);
                    } else {
                        CmnLogger.d("AdEntityLoader", "obtainAdDataOnline netResponseInfo code = " + netResult.code + " message = " + netResult.message);
                        listener.onFailed(netResult.code, netResult.message);
                    }
                }
            }
        }
    }
