/*
 * Runnable that calls OnlineAdParser.preFetchMaterials with the stored list and count on whichever
 * thread runs it, logging any exception instead of letting it leave run.
 */
package com.ixtavio.acs.base.core.adparse;

import com.ixtavio.cmn.an.log.CmnLogger;

import java.util.List;

class ParseTask implements Runnable {

    final List adList;
    final int preFetchCount;

    final OnlineAdParser fetcher;

    ParseTask(OnlineAdParser fetcher, List adList, int preFetchCount) {
        this.fetcher = fetcher;
        this.adList = adList;
        this.preFetchCount = preFetchCount;
    }

    @Override
    public void run() {
        try {
            fetcher.preFetchMaterials(adList, preFetchCount);
        } catch (Exception e) {
            CmnLogger.d("OnlineAdParseData", "", e);
        }
    }
}
