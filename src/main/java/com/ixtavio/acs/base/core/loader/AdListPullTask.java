/*
 * Runs one material-list pull on a pool thread, serialised across all loader instances by the
 * static EMPTY_BYTES lock, and logs any exception rather than rethrowing it.
 */
package com.ixtavio.acs.base.core.loader;

import com.ixtavio.cmn.an.log.CmnLogger;

class AdListPullTask implements Runnable {

        final AdListLoaderImpl loader;

        AdListPullTask(AdListLoaderImpl loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
            synchronized (AdListLoaderImpl.EMPTY_BYTES) {
                try {
                    loader.pullAdList();
                } catch (Exception e) {
                    CmnLogger.d("AdListLoaderImpl", "", e);
                }
            }
        }
    }
