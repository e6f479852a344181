/*
 * Runs the loader's network request for one ad position on a worker thread and hands its result
 * back through a FutureTask. obtainAdDataOnline builds it with the position id, params, timing
 * record and task code, then waits on it with a timeout. Any exception from the request is logged
 * and swallowed, so the callable returns null instead of throwing.
 */
package com.ixtavio.acs.base.core.loader;

import com.ixtavio.acs.base.core.api.params.LoadAdEntityParams;
import com.ixtavio.acs.base.core.model.RequestTimes;
import com.ixtavio.cmn.an.log.CmnLogger;

import java.util.concurrent.Callable;

class AdEntityFetchCallable implements Callable<com.ixtavio.acs.base.core.model.NetResult> {

        final AdEntityLoaderImpl loader;

        final String adposId;

        final LoadAdEntityParams params;

        final RequestTimes times;

        final long taskCode;

        AdEntityFetchCallable(AdEntityLoaderImpl loader,String adposId,LoadAdEntityParams params,RequestTimes times,long taskCode){
            this.loader = loader;
            this.adposId = adposId;
            this.params = params;
            this.times = times;
            this.taskCode = taskCode;
        }

        @Override
        public com.ixtavio.acs.base.core.model.NetResult call() throws Exception {
            com.ixtavio.acs.base.core.model.NetResult result = null;
            try {
                // Reads netTask from the loader at call time, so initTasks must already have run.
                result = loader.netTask.requestAdEntity(adposId, params,times,taskCode);
            } catch (Exception e) {
                CmnLogger.d("AdEntityLoader", "", e);
            }
            return result;
        }
    }
