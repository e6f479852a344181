/*
 * Implements the processor with one priority queue shared by a fixed array of dispatcher threads.
 * add records a request in the current set, numbers it and enqueues it; dispatchers take it, and
 * finish removes it from the set once delivery is done or it is found cancelled. Cancelling only
 * marks requests in the current set, and the mark takes effect when a dispatcher or delivery next
 * checks it. Results are posted to the handler, which by default wraps the main looper.
 */
package com.yy.mobile.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.yy.mobile.http.ByteArrayPool;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue implements RequestProcessor {

    /**
     * Passed as the size of the ByteArrayPool that each queue creates.
     */
    protected static int DEFAULT_POOL_SIZE = 4 * 1024;

    protected final Map<String, Queue<FileRequest>> mWaitingRequests;

    /**
     * Requests added but not yet finished; every access synchronizes on the set itself.
     */
    protected final Set<FileRequest> mCurrentRequests;

    /**
     * Shared by all dispatchers and ordered by compareTo: highest priority first, then lowest
     * sequence.
     */
    protected final PriorityBlockingQueue<FileRequest> mRequestQueue;

    protected final ByteArrayPool byteArrayPool;

    protected final String mName;
    protected final Context mContext;

    protected AtomicInteger mSequenceGenerator;
    protected RequestDispatcher[] mDispatchers;
    protected Handler mHandler;

    protected static final int DEFAULT_THREAD_COUNT = 1;

    public RequestQueue(int threadCount, String name, Context context) {
        // This handler makes deliveries run on the main thread.
        this(threadCount, new SafeDispatchHandler(Looper.getMainLooper()), name, context);
    }

    public RequestQueue(int threadCount, Handler handler, String name, Context context) {
        mWaitingRequests = new ArrayMap<String, Queue<FileRequest>>(3);
        mCurrentRequests = new HashSet<FileRequest>(3);
        mSequenceGenerator = new AtomicInteger();
        mRequestQueue = new PriorityBlockingQueue<FileRequest>(5);
        mDispatchers = new RequestDispatcher[threadCount];
        mHandler = handler;
        byteArrayPool = new ByteArrayPool(DEFAULT_POOL_SIZE);
        mName = name;
        mContext = context;
    }

    @Override
    public void start() {
        // Quitting any earlier dispatchers first lets start be called again without leaving old
        // threads on the same queue.
        stop();
        for (int i = 0; i < mDispatchers.length; ++i) {
            RequestDispatcher networkDispatcher = new RequestDispatcher(mRequestQueue, mName, this);
            mDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    @Override
    public void stop() {
        for (int i = 0; i < mDispatchers.length; i++) {
            if (mDispatchers[i] != null) {
                mDispatchers[i].quit();
            }
        }
    }

    public int getSequenceNumber() {
        // The first number is 1 and numbers only grow, so requests of equal priority run in the
        // order they were added.
        return mSequenceGenerator.incrementAndGet();
    }

    @Override
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    @Override
    public Handler getHandler() {
        return this.mHandler;
    }

    @Override
    public ByteArrayPool getByteArrayPool() {
        return byteArrayPool;
    }

    @Override
    public void cancelAll(RequestFilter filter) {
        if (filter == null) {
            return;
        }

        // Cancelled requests stay in the set until a dispatcher or delivery sees the flag and
        // calls finish.
        synchronized (mCurrentRequests) {
            for (FileRequest request : mCurrentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    @Override
    public void cancelAll(final Object tag) {
        if (tag == null) {
            return;
        }

        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(FileRequest<?> request) {
                // Matches by reference, so an equal but distinct tag object cancels nothing.
                return request.getTag() == tag;
            }

        });
    }

    @Override
    public FileRequest add(FileRequest request) {
        if (request == null) {
            return request;
        }
        request.setRequestProcessor(this);
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        // The sequence is set before enqueueing because the queue compares requests when they are
        // inserted, and compareTo reads it.
        request.setSequence(getSequenceNumber());
        if (!MLog.isLogLevelAboveVerbose()) MLog.verbose(FileConstants.TAG, "Add to queue");
        mRequestQueue.add(request);
        return request;
    }

    @Override
    public void finish(FileRequest request) {
        if (!MLog.isLogLevelAboveVerbose()) MLog.verbose(FileConstants.TAG, "finish");
        if (request == null) {
            return;
        }
        synchronized (mCurrentRequests) {
            // Removing a request that is not in the set, such as one finished twice, changes
            // nothing.
            mCurrentRequests.remove(request);
        }
    }

    @Override
    public Context getContext() {
        return this.mContext;
    }
}
