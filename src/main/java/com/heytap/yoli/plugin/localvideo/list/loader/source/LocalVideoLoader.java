/*
 * Loads the device's videos in pages of growing size. startLoad reads the total count and splits
 * it into pages with limits pageSize, 2×pageSize and so on. It queues one reader query per page on
 * the worker executor. Each finished page adds its size to loadedCount and is posted to the
 * callback on the main executor. Finish fires when loadedCount equals the count read at the start.
 * A zero count instead loads everything in one query.
 */
package com.heytap.yoli.plugin.localvideo.list.loader.source;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 本地视频分页加载
 * 先查询视频总数，再按逐页递增的大小分批在工作线程查询，
 * 尽快加载出第一屏数据，结果回调到结果线程
 */
public class LocalVideoLoader implements LoadStarter {


    private LoadCallback callback;
    // 页面数据大小
    private int pageSize;
    private String TAG = LocalVideoLoader.class.getSimpleName();
    /**
     * Several worker tasks write this. The page tasks update it inside synchronized on this
     * loader.
     */
    private volatile int loadedCount = 0;
    private volatile int totalCount;

    private VideoContentReader reader;
    /**
     * 任务执行的线程池
     */
    private Executor workerExecutor;
    /**
     * 结果回调所在的线程池
     */
    private Executor mainExecutor;

    private LocalVideoLoader(LoadCallback callback, int pageSize, Executor workerExecutor, Executor mainExecutor) {
        this.callback = callback;
        this.pageSize = pageSize;
        this.workerExecutor = workerExecutor;
        this.mainExecutor = mainExecutor;
        this.reader = new VideoContentReader(AppContextHolder.getInstance().getAppContext());
    }


    // 第 i 页的偏移量：前 i 页大小之和，第 k 页大小为 pageSize * (k + 1)
    private int computeOffset(int i,int mSubTaskSize) {
        int offset = 0;
        for (int k = 0 ; k < mSubTaskSize && k < i; k++ ){
            offset +=  pageSize * (k+1);
        }
        return offset;
    }
    private void loadAllWhenEmpty() {
        CommonLog.e(TAG, "get item count is zero,try load all data");
        notifyStartLoad();
        workerExecutor.execute(new NamedTask("LocalVideosDatasource_") {

            @Override
            public void execute() {
                try {
                    // Integer.MAX_VALUE as the limit asks for every row, starting from the first.
                    List<LocalVideoInfo> result = reader.queryPage(0x7fffffff, 0);
                    CommonLog.e(TAG, "get item count is zero,try load all data return " + ((result != null) ? result.size() : 0));
                    mIsStarted = true;
                    if (result != null) {
                        loadedCount += result.size();
                    }
                    notifyResult(result);
                    // Adopting the loaded count as the total makes isLoadComplete true afterwards.
                    // Finish is then notified even when nothing was found.
                    if (totalCount != loadedCount) {
                        totalCount = loadedCount;
                    }
                    notifyFinishLoad();
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }
        });
    }

    private volatile boolean mIsStarted = false;

    @Override
    public void startLoad() {

        // Counters are reset on every call, so a repeated startLoad counts from zero.
        mIsStarted = false;
        loadedCount = 0;
        totalCount = reader.getVideosCount();
        if (totalCount == 0) {
            loadAllWhenEmpty();
            return;
        }
        notifyStartLoad();
        // Ceiling division: 35 videos at page size 10 give 4. This bounds the loop, but the
        // growing page sizes usually end it sooner through the break below.
        int mSubTaskSize = (totalCount + pageSize - 1) / pageSize;
        int notifyCount = 0;
        for (int i = 0; i < mSubTaskSize; i++) {

            int limit = pageSize * (i + 1);
            int offset = computeOffset(i,mSubTaskSize);
            // notifyCount is the running total of rows requested so far, capped at totalCount.
            notifyCount += limit;


            if (notifyCount > totalCount) {
                notifyCount = totalCount ;
            }

            int  colc = totalCount - notifyCount;

            // 剩余不足一页时并入当前页
            if (colc < limit && colc > 0) {
                // Trace for 35 videos at page size 10: page 0 asks for 10 at offset 0, leaving 25.
                // Page 1 asks for 20 at offset 10, leaving 5. Those 5 are merged in to make 25, so
                // notifyCount reaches 35 and the loop stops after two queries.
                limit += colc;
                notifyCount += colc;
            }

            // Needs a final copy for the anonymous task, because limit is reassigned above.
            final int pageLimit = limit;
            CommonLog.d(TAG, "ll LIMITE: %d,OFFSET = %d", limit, offset);


            if (notifyCount > totalCount) {
                CommonLog.d(TAG, "ll load complete");
                break;
            }

            workerExecutor.execute(new NamedTask("LocalVideosDatasource_" + offset) {

                @Override
                public void execute() {
                    try {
                        List<LocalVideoInfo> result = reader.queryPage(pageLimit, offset);
                        mIsStarted = true;
                        // The lock makes the add, the result post and the completion check one
                        // step. Two pages finishing together therefore cannot both miss the finish
                        // or both fire it.
                        synchronized (LocalVideoLoader.this) {
                            if (result != null) {
                                loadedCount += result.size();
                            }
                            notifyResult(result);
                            if (totalCount == loadedCount) {
                                notifyFinishLoad();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        onError(e);
                    }
                }
            });

            // Stops once the requested rows cover the total, as after the merged page in the trace
            // above.
            if(notifyCount >= totalCount) {
                CommonLog.d(TAG, "ll load complete");
                break;
            }

        }
    }

    public boolean isLoadComplete() {
        // True only after at least one page task has returned and the loaded rows match the total.
        return totalCount == loadedCount && mIsStarted;
    }

    /**
     * Errors are posted on the main executor like results. A failing page does not cancel the
     * other queued pages, so more results may follow onError.
     */
    private void onError(final Exception e) {
        mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 复用的开始加载回调任务
     */
    private Runnable startLoadTask = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onStartLoad();
            }
        }
    };

    private void notifyStartLoad() {
        CommonLog.i(TAG,"onStartLoad");
        mainExecutor.execute(startLoadTask);
    }

    private void notifyResult(final List<LocalVideoInfo> result) {
        CommonLog.i(TAG,"onGetResult " + ((result !=null) ? result.size() : 0));
        mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onGetResult(result);
                }
            }
        });
    }

    /**
     * 复用的加载结束回调任务
     */
    private Runnable finishLoadTask = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.onFinishLoad();
            }
        }
    };

    private void notifyFinishLoad() {
        CommonLog.i(TAG,"onFinishLoad");
        mainExecutor.execute(finishLoadTask);
    }

    public static class Builder {

        private LoadCallback callback;
        /**
         * Defaults: pages start at 10 rows, queries run on the app worker executor and callbacks
         * run on the app main-thread executor.
         */
        private int mPageSize = 10;
        private java.util.concurrent.Executor workerExecutor = AppExecutors.worker();
        private Executor mainExecutor = AppExecutors.mainThread();

        public LocalVideoLoader.Builder setPageSize(int pageSize) {
            this.mPageSize = pageSize;
            return this;
        }

        public LocalVideoLoader.Builder setWorkerExecutor(Executor workerExecutor) {
            this.workerExecutor = workerExecutor;
            return this;
        }

        public LocalVideoLoader.Builder setMainExecutor(Executor mainExecutor) {
            this.mainExecutor = mainExecutor;
            return this;
        }


        public LocalVideoLoader.Builder setCallback(LoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public LocalVideoLoader build() {
            return new LocalVideoLoader(callback, mPageSize, workerExecutor, mainExecutor);
        }

    }
}
