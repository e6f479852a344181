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

public class FileRequestQueue implements RequestQueue {

    protected static int DEFAULT_POOL_SIZE = 4096;

    /**
     * The default number of dispatch threads.
     */
    protected static final int DEFAULT_THREAD_COUNT = 1;
    protected final Map<String, Queue<FileRequest>> waitingRequests = new ArrayMap<String, Queue<FileRequest>>(3);
    protected final Set<FileRequest> currentRequests = new HashSet<FileRequest>(3);

    /**
     * The queue of requests to service.
     */
    protected final PriorityBlockingQueue<FileRequest> requestQueue = new PriorityBlockingQueue<FileRequest>(5);
    /**
     * The byte buffer pool of this queue.
     */
    protected final ByteArrayPool byteBufferPool;


    protected final String mName;
    /**
     * The Context that keep Context per application.
     */
    protected final Context mContext;

    /**
     * The sequence generator to assign the sequence number of this request.
     */
    protected AtomicInteger sequenceGenerator = new AtomicInteger();
    /**
     * The dispatchers that service the request queue.
     */
    protected FileDispatcher[] dispatchers;
    /**
     * The Handler on which responses are delivered.
     */
    protected Handler mHandler;

    public FileRequestQueue(int threadPoolSize, String name, Context context) {
        this(threadPoolSize, new SafeDispatchHandler(Looper.getMainLooper()), name, context);
    }

    /**
     * Creates the queue with the given number of dispatch threads.
     *
     * @param threadPoolSize The number of dispatch threads.
     * @param handler        Result delivery Handler
     * @param name           Prefix of the dispatcher thread names.
     */
    public FileRequestQueue(int threadPoolSize, Handler handler, String name, Context context) {
        dispatchers = new FileDispatcher[threadPoolSize];
        mHandler = handler;
        byteBufferPool = new ByteArrayPool(DEFAULT_POOL_SIZE);
        mName = name;
        mContext = context;
    }

    /**
     * Starts the file dispatchers.
     */
    @Override
    public void start() {
        stop();  // Make sure any currently running dispatchers are stopped.
        for (int i = 0; i < dispatchers.length; i++) {
            FileDispatcher networkDispatcher = new FileDispatcher(requestQueue, mName, this);
            dispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    /**
     * Stops the file dispatchers.
     */
    @Override
    public void stop() {
        for (int i = 0; i < dispatchers.length; i++) {
            if (dispatchers[i] != null) {
                dispatchers[i].quit();
            }
        }
    }

    public int getSequenceNumber() {
        return sequenceGenerator.incrementAndGet();
    }

    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public ByteArrayPool getByteBufferPool() {
        return byteBufferPool;
    }

    @Override
    public void cancelAll(RequestFilter filter) {
        if (filter == null) {
            return;
        }
        synchronized (currentRequests) {
            for (FileRequest<?> request : currentRequests) {
                if (filter.matches(request)) {
                    request.cancel();
                }
            }
        }
    }

    @Override
    public void cancelAllByTag(final Object tag) {
        if (tag == null) {
            return;
        }
        cancelAll(new RequestFilter() {
            @Override
            public boolean matches(FileRequest<?> request) {
                return request.getTag() == tag;
            }
        });
    }

    @Override
    public FileRequest add(FileRequest request) {
        if (request == null) {
            return request;
        }
        // Tag the request as belonging to this queue and add it to the set of
        // current requests.
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        // Process requests in the order they are added.
        request.setSequence(getSequenceNumber());
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(FileRequestConstants.TAG, "Add to queue");
        }
        requestQueue.add(request);

        return request;
    }

    @Override
    public void finish(FileRequest request) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(FileRequestConstants.TAG, "finish");
        }

        if (request == null) {
            return;
        }

        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
