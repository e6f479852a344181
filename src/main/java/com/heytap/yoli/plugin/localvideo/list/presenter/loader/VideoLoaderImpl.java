/*
 * Loads every video row from the media store in pages of growing size and reports them through a
 * VideoLoadCallback. loadVideos counts the rows and submits one query task per page to the load
 * executor. Each task adds its row count to loadedCount under the loader's lock, and the task that
 * makes loadedCount equal totalCount also posts finish. Callback methods are posted to the
 * callback executor rather than called directly. A zero count falls back to a single query with no
 * effective limit.
 */
package com.heytap.yoli.plugin.localvideo.list.presenter.loader;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * 加载视频类
 */
public class VideoLoaderImpl implements VideoLoader {
    private String TAG = VideoLoaderImpl.class.getSimpleName();
    private volatile int totalCount;
    private volatile int loadedCount = 0;
    private VideoLoadCallback callback;
    private int pageSize;
    private Executor loadExecutor;
    private Executor callbackExecutor;
    /**
     * True once any query of the current load has returned. It keeps isLoadEnd false while the
     * counts still match only because nothing has loaded yet.
     */
    private volatile boolean mIsStarted = false;


    private Runnable startLoadTask = new Runnable() {
        @Override
        public void run() {
            if (null != callback) {
                callback.onStartLoad();
            }
        }
    };

    private Runnable finishLoadTask = new Runnable() {
        @Override
        public void run() {
            if (null != callback) {
                callback.onFinishLoad();
            }
        }
    };

    private VideoLoaderImpl(VideoLoadCallback callback, int pageSize, Executor loadExecutor, Executor callBackExecutor) {
        this.callback = callback;
        this.pageSize = pageSize;
        this.loadExecutor = loadExecutor;
        this.callbackExecutor = callBackExecutor;
    }

    /**
     * Field initializers run before the constructor body, so the query helper always uses the
     * application context from AppContextHolder, whatever the builder settings.
     */
    private VideoQueryHelper dataSource = new VideoQueryHelper(AppContextHolder.getInstance().getAppContext());


    /**
     * Defaults are 10 rows for the first page, AppExecutors.worker() for queries and
     * AppExecutors.mainThread() for callbacks. The result callback may stay null, in which case
     * every event is dropped.
     */
    public static class Builder {
        private int mPageSize = 10;
        private VideoLoadCallback callback;
        private Executor loadExecutor = AppExecutors.worker();
        private Executor callbackExecutor = AppExecutors.mainThread();

        public Builder setPageSize(int pageSize) {
            mPageSize = pageSize;
            return this;
        }

        public Builder setLoadExcutor(Executor excutor) {
            loadExecutor = excutor;
            return this;
        }

        public Builder setCallbackExcutor(Executor excutor) {
            callbackExecutor = excutor;
            return this;
        }

        public Builder setResultCallback(VideoLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public VideoLoaderImpl Build() {
            return new VideoLoaderImpl(callback, mPageSize, loadExecutor, callbackExecutor);
        }
    }

    /**
     * Sums the sizes of the pages before pageIndex, where page i nominally holds pageSize*(i+1)
     * rows; with pageSize 10, pageIndex 2 gives 10 + 20 = 30.
     */
    private int getOffset(int pageIndex, int pageCount) {
        int offset = 0;
        for (int i = 0; i < pageCount && i < pageIndex; i++) {
            offset += pageSize * (i + 1);
        }
        return offset;
    }

    @Override
    public void loadVideos() {
        mIsStarted = false;
        loadedCount = 0;
        totalCount = dataSource.getVideosCount();
        if (totalCount == 0) {
            loadOnCntIsZero();
            return;
        }
        onStartLoad();
        // Ceiling of totalCount / pageSize. It is an upper bound, because pages grow and the loop
        // usually breaks earlier.
        final int loadPageCount = (totalCount + pageSize - 1) / pageSize;
        int tempCount = 0;
        for (int i = 0; i < loadPageCount; i++) {
            final int count = pageSize * (i + 1);
            final int offset = getOffset(i, loadPageCount);
            final int limitCount;
            tempCount += count;
            // Clamping lets a final page ask for more rows than remain. With pageSize 10 and 25
            // rows, page 1 asks for 20 at offset 10 and gets 15.
            if (tempCount > totalCount) {
                tempCount = totalCount;
            }

            // The last page absorbs any remainder smaller than its nominal size. With pageSize 10
            // and 45 rows, page 0 asks for 10 at offset 0; page 1 (nominally 20 at offset 10)
            // leaves 15, so it asks for 35, and tempCount reaches 45, ending the loop.
            int lastRemain = totalCount - tempCount;
            if (lastRemain < count && lastRemain > 0) {
                limitCount = count + lastRemain;
                tempCount += lastRemain;
            } else {
                limitCount = count;
            }
            CommonLog.d(TAG, "ll LIMITE: %d,OFFSET = %d", limitCount, offset);
            if (tempCount > totalCount) {
                CommonLog.d(TAG, "ll load complete");
                break;
            }

            // Pages run as separate tasks, so with a multi-threaded load executor they can report
            // in any order.
            loadExecutor.execute(new NamedTask("LocalVideosDatasource_" + offset) {
                @Override
                public void execute() {
                    try {
                        List<LocalVideoInfo> results = dataSource.search(limitCount, offset);
                        mIsStarted = true;
                        final boolean finished;
                        // Counting, the finish check and posting the result share one lock. This
                        // way only one task sees the final count, and its results are posted
                        // before finish is.
                        synchronized (VideoLoaderImpl.this) {
                            if (null != results) {
                                loadedCount += results.size();
                            }
                            finished = totalCount == loadedCount;
                            onGetResult(results);
                        }
                        if (finished) {
                            onFinishLoad();
                        }
                    } catch (Exception e) {
                        // A failing page posts onError, while other pages keep running and may
                        // still post results.
                        e.printStackTrace();
                        onError(e);
                    }
                }
            });
            if (tempCount >= totalCount) {
                CommonLog.d(TAG, "ll load complete");
                break;
            }
        }
    }

    /**
     * Used when the count query reports no rows. After the one unbounded query, totalCount is set
     * to the loaded size so isLoadEnd turns true, and finish is posted even for an empty list.
     */
    private void loadOnCntIsZero() {
        CommonLog.e(TAG, "get item count is zero,try load all data");
        onStartLoad();
        loadExecutor.execute(new NamedTask("LocalVideosDatasource_") {
            @Override
            public void execute() {
                try {
                    List<LocalVideoInfo> results = dataSource.search(Integer.MAX_VALUE, 0);
                    CommonLog.e(TAG, "get item count is zero,try load all data return " + (results != null ? results.size() : 0));
                    mIsStarted = true;
                    if (results != null) {
                        loadedCount += results.size();
                    }
                    onGetResult(results);
                    if (totalCount != loadedCount) {
                        totalCount = loadedCount;
                    }
                    onFinishLoad();
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }
            }
        });
    }

    /**
     * True only after a query of the current load has returned and the loaded rows match the
     * expected count.
     */
    public boolean isLoadEnd() {
        return (totalCount == loadedCount && mIsStarted);
    }


    private void onError(final Exception e) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onError(e);
                }
            }
        });
    }

    private void onStartLoad() {
        CommonLog.i(TAG, "onStartLoad");
        callbackExecutor.execute(startLoadTask);
    }

    private void onGetResult(final List<LocalVideoInfo> results) {
        CommonLog.i(TAG, "onGetResult " + (results != null ? results.size() : 0));
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onGetResult(results);
                }
            }
        });
    }

    private void onFinishLoad() {
        CommonLog.i(TAG, "onFinishLoad");
        callbackExecutor.execute(finishLoadTask);
    }


}
