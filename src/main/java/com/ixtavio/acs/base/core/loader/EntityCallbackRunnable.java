/*
 * Delivers an asynchronous load's outcome to its listener on the main thread after
 * AdEntityLoadTask posts it through the loader's handler. A non-null entity goes to onLoaded;
 * otherwise onFailed receives the code and message from result. The posting task has already
 * replaced a null result with code 10001.
 */
package com.ixtavio.acs.base.core.loader;

import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.cmn.an.log.CmnLogger;

class EntityCallbackRunnable implements Runnable{

        final com.ixtavio.acs.base.core.model.NetResult result;

        final com.ixtavio.acs.base.core.loader.AdEntityLoadTask task;

        final AdEntity entity;

        EntityCallbackRunnable(AdEntityLoadTask task,AdEntity entity,com.ixtavio.acs.base.core.model.NetResult result){
            this.task = task;
            this.entity = entity;
            this.result = result;
        }

        @Override
        public void run() {
            CmnLogger.d("AdEntityLoader", "load ad call back on mainthread:" + task.params.callbackOnMainThread);
            if (entity != null) {
                task.listener.onLoaded(entity);
            } else {
                CmnLogger.d("AdEntityLoader", "obtainAdDataOnline netResponseInfo code = " + result.code + " message = " + result.message);
                task.listener.onFailed(result.code, result.message);
            }
        }
    }
