/*
 * Runnable that calls OnlineAdParser.prefetchPics with the stored list and count; unlike ParseTask
 * it catches nothing, so exceptions reach the thread that runs it.
 */
package com.ixtavio.acs.base.core.adparse;

import java.util.List;

class PreFetchTask implements Runnable {

    final List adList;

    final int preFetchCount;

    final OnlineAdParser fetcher;

    PreFetchTask(OnlineAdParser fetcher, List adList, int preFetchCount) {
        this.fetcher = fetcher;
        this.adList = adList;
        this.preFetchCount = preFetchCount;
    }

    @Override
    public void run() {
        fetcher.prefetchPics(adList, preFetchCount);
    }
}
