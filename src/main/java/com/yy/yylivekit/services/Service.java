/*
 * Sends service requests over the svc channel held by SignalManager, and routes their replies and
 * broadcasts. launch gives each request an opId and submits a task to the pool. The task waits for
 * the channel to become ready, records the request in pendingOps, packs and sends it, then
 * schedules a timeout check on the main looper. The watcher installed by the constructor tracks
 * the channel state and releases readySignal on each ready event. It also decodes data events: a
 * reply finds its opId through the "YLK" app-data tag or through uriOpIds, and untagged data goes
 * to the broadcast listeners registered under type, number and job. A request ends either in
 * processResponse followed by onLaunchSuccess, or in onLaunchFailed.
 */
package com.yy.yylivekit.services;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.services.core.PackReader;
import com.yy.yylivekit.services.core.PackWriter;
import com.yy.yylivekit.services.core.UnpackException;
import com.yy.yylivekit.services.policy.CountedIntervalPolicy;
import com.yy.yylivekit.services.policy.IntervalPolicy;
import com.yy.yylivekit.services.policy.NeverRepeatPolicy;
import com.yy.yylivekit.threading.Dispatcher2;
import com.yy.yylivekit.threading.MainThread2;
import com.yy.yylivekit.utils.CleanupManager;
import com.yy.yylivekit.utils.MobCodec;
import com.yy.yylivekit.utils.Triple;
import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoEvent;
import com.bratevik.message.EventMessages2;
import com.bratevik.message.ServerRequests;
import com.bratevik.message.SignalManager;
import com.bratevik.utils.CollectionUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import junit.framework.Assert;

/**
 * Service通道数据请求/订阅
 * <p>
 * Service 支持请求Operation和广播Broadcast两种行为，通过{@link Operation}和
 * {@link BroadcastListener}表达，不同的行为，打包和解包流程不同，二者是Service的核心代码。其余代码为对
 * 应行为的流程封装
 *
 * <ul>一个{@link Operation}的执行需要考虑以下几个方面
 * <li>数据打包，需要TOP|SUB|SERVICE_TYPE|应用层数据</li>
 * <li>请求关联，同一模块，可能同时会有多个相同的请求，需关联请求结果</li>
 * <li>超时重试</li>
 * <li>结果解包，回调给模块使用</li>
 * </ul>
 *
 * <ul>一次广播的接收需要考虑以下几个方面
 * <li>解包，具体模块去解包</li>
 * <li>分发给对应模块</li>
 * </ul>
 *
 */
public class Service {
    private static final String TAG = "Service";

    //静态单例
    private static class InstanceHolder {
        /**
         * Built on the first call to instance(), so the constructor, and with it the watcher
         * registration, runs only once.
         */
        private static final Service INSTANCE = new Service();
    }

    public static Service instance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Setting up the watcher here means channel state events are seen before any launch task can
     * run.
     */
    private Service() {
        setupWatcher();
    }

    /**
     * Service数据请求消息接口，业务层通过实现该接口实现不同业务请求的构造
     * {@link ServiceAddress}为Service业务消息的地址标记
     */
    public interface Operation extends ServiceAddress {

        /**
         * Selects the reader in handleJobResponse: Jsonp replies use Utf8Unpacker and Normal
         * replies use a plain PackReader. Request packing does not depend on this value.
         */
        enum PackType {
            // 标准的二进制pack格式
            Normal,
            // 无encode的Json串pack格式
            Jsonp,
        }

        // 打包方式为Normal和Jsonp
        PackType type();

        // 业务的TOP|SUB
        Channel2 channel();

        // 应用层打包数据
        void packRequest(PackWriter writer);

        // 应用层解包数据
        void processResponse(int minorType, PackReader unpacker);
    }

    /**
     * Service广播消息接口
     * 继承这个接口的广播不需要通过Operation请求，但是通过相同的svc标识形成广播响应
     */
    public interface BroadcastListener extends ServiceAddress {
        /**
         * Called from handleBroadcast directly, not through the dispatcher. Each call gets its own
         * reader.
         */
        void process(PackReader unpacker);
    }

    /**
     * 此接口用于识别Service业务标识
     */
    interface ServiceAddress {
        /**
         * Sent as the request type; the value 10557 selects raw packing without the MobCodec
         * envelope. Together with serviceNumber and jobNumber it forms the broadcastID key.
         */
        int serviceType();

        int serviceNumber();

        int jobNumber();
    }

    /**
     * 请求失败类型
     */
    public enum LaunchFailure {
        /**
         * RequestTimeout is reported when the policy refuses another try. ResponseError is
         * reported when processResponse or onLaunchSuccess throws. SvcUnReady is reported when the
         * channel does not become ready during the launch task's wait.
         */
        RequestTimeout,
        ResponseError,
        SvcUnReady,
    }

    // 请求结果回调，只有成功和失败两种回调。异常在内部捕获
    public static abstract class LaunchCallback {
        /**
         * Both methods are no-ops, so a subclass overrides only what it needs. onLaunchFailed runs
         * on a pool thread for SvcUnReady and on the main looper for RequestTimeout;
         * onLaunchSuccess runs wherever processResponse runs.
         */
        public void onLaunchSuccess() {
        }

        public void onLaunchFailed(LaunchFailure failure, String detail) {
        }
    }

    //未传入回调时使用的默认回调
    private final static LaunchCallback defaultCallback = new LaunchCallback() {
    };

    // AtomicInteger生成唯一id，标识每次请求；Semaphore在通道就绪时释放，用于等待通道就绪
    private static AtomicInteger opIdSeed;
    /**
     * Starts with no permits. Each ready event adds one and each waiting launch task takes one, so
     * a single ready event wakes at most one waiter early.
     */
    private static Semaphore readySignal;

    //opIdSeed从时间戳一部分开始
    static {
        // The seed is the low 16 bits of the clock, a value from 0 to 65535. For example, a clock
        // ending in 0x1234 makes the first ids 4660, 4661, and so on.
        long id = System.currentTimeMillis();
        int low = (int) (id & 0x0000ffffL);//取时间戳低位
        opIdSeed = new AtomicInteger(low);
        readySignal = new Semaphore(0);
    }

    //++左取值
    private static int nextOpId() {
        // Returns the old value, so ids handed out across threads are consecutive and distinct
        // until the int wraps.
        return opIdSeed.getAndAdd(1);
    }

    //Service通道状态
    static final int STATE_INIT = 0;
    /**
     * Must equal the state number carried by ConnectionStateResult, because processSvcState stores
     * that number directly and also indexes stateNames with it.
     */
    static final int STATE_READY = 2;

    //当前通道状态
    private static volatile int serviceState = STATE_INIT;

    // service通道状态
    public static boolean isReady() {
        // Reads the volatile state written by the watcher, so pool threads see each change without
        // a lock.
        return serviceState == STATE_READY;
    }

    /**
     * Null until setExtraExecutor sets it or getExecutor builds it lazily.
     */
    private ExecutorService executor;

    // MainHandler 负责检查Operation返回结果是否超时
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 所有释放操作都在退出时也就是finalize中做
    private final CleanupManager logQueue = new CleanupManager(getClass().getSimpleName());

    // Service状态类
    private final PendingOperations pendingOps = new PendingOperations();
    /**
     * Keyed by strings such as "1|2|3". Each list keeps registration order, and ArrayList.add lets
     * the same listener appear twice, in which case it is called twice.
     */
    private final Map<String, List<BroadcastListener>> broadcastListeners =
            new HashMap<String, List<BroadcastListener>>();
    /**
     * Maps an opId to the uriOpId of its URI request; a reply carries the uriOpId as minorType,
     * and opIdFromUri maps it back to the opId.
     */
    private final SparseArray<Integer> uriOpIds = new SparseArray<Integer>();

    /**
     * queueSize serves as the pool's maximum thread count, as the count given to
     * CountedIntervalPolicy, and as the number of 2-second readiness waits. mCapacity is the core
     * thread count.
     */
    private final int queueSize = 3;
    private final int mCapacity = 3;

    // 可让业务定制dispatcher
    private Dispatcher2 dispatcher = new Dispatcher2() {
        @Override
        public void dispatch(Runnable runnable) {
            // By default, response processing is handed to MainThread2.
            MainThread2.dispatch(runnable);
        }
    };

    /**
     * Replaces the pool used by launch and execute. If this is set before the first launch,
     * getExecutor never builds its own pool.
     */
    public void setExtraExecutor(ExecutorService extraExecutor) {
        YLKLog.i(TAG, "setExtraExecutor() called with: extraExecutor = [" + extraExecutor + "]");
        executor = extraExecutor;

    }

    /**
     * Synchronized so that concurrent first launches build only one pool.
     */
    synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // Runs 3 core threads and at most 3 threads. Further tasks wait in an unbounded
            // queue, so every launch task eventually reaches its callback.
            executor = new ThreadPoolExecutor(mCapacity, queueSize,
                    0L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory("Ylk"),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        return executor;
    }

    /**
     * Threads are named Ylk-thread-1, Ylk-thread-2, and so on. They are forced to be non-daemon
     * and normal priority, whatever they inherited from the creating thread.
     */
    static class NamedThreadFactory implements ThreadFactory {
        final AtomicInteger threadNumber = new AtomicInteger(1);
        final String namePrefix;

        NamedThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + "-thread-" + threadNumber.getAndIncrement());
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }


    // 定制请求结果的分发方式
    public Service setDispatcher(Dispatcher2 dispatcher) {
        // junit Assert throws AssertionFailedError on null, so a null dispatcher is rejected here
        // rather than failing later in handleJobResponse.
        Assert.assertNotNull("dispatcher而参数不能为空", dispatcher);
        this.dispatcher = dispatcher;
        return this;
    }

    // Service超时默认5S
    private int timeoutInterval = 5000;

    public Service setTimeoutInterval(int interval) {
        // Values below 1000 ms fail the assertion. launch copies the value into each new policy,
        // so a change affects only requests launched afterwards.
        Assert.assertTrue("请求超时小于1秒几乎是无意义的", interval >= 1000);
        this.timeoutInterval = interval;
        return this;
    }

    // 标准发送Service请求的入口
    public void launch(Operation operation) {
        // A null callback is replaced by defaultCallback inside the task.
        launch(operation, null);
    }

    public void launch(Operation operation, LaunchCallback callback) {
        // The default policy is a CountedIntervalPolicy built from queueSize (3) and the
        // timeoutInterval in effect at call time.
        launch(operation, callback, new CountedIntervalPolicy(queueSize, timeoutInterval));
    }

    public void launch(Operation operation, LaunchCallback callback, IntervalPolicy repeatPolicy) {
        // The id is taken on the caller's thread. A retry calls launch again and therefore gets a
        // new id.
        int opId = nextOpId();

        Runnable task = generateOperationTask(opId, operation, callback, repeatPolicy);

        // Returns at once; the readiness wait and the send happen later on a pool thread.
        getExecutor().submit(task);
    }

    // 发送Uri解析请求
    public void launch(UriOperation operation) {
        // operation has the static type UriOperation, so this call goes to the UriOperation
        // overload, which records the uriOpId mapping.
        launch(operation, null,
                new CountedIntervalPolicy(queueSize, timeoutInterval));
    }

    public void launch(UriOperation operation,
                       LaunchCallback callback,
                       IntervalPolicy repeatPolicy) {
        int opId = nextOpId();
        // The mapping is recorded before the task is submitted, so it exists before the request
        // can be sent and answered.
        synchronized (uriOpIds) {
            uriOpIds.put(opId, operation.uriOpId());
        }
        Runnable task = generateOperationTask(opId, operation, callback, repeatPolicy);

        getExecutor().submit(task);
    }

    public void execute(Runnable runnable) {
        // Shares the request pool, so long tasks submitted here delay launch tasks queued behind
        // them.
        getExecutor().submit(runnable);
    }

    private Runnable generateOperationTask(final int opId,
                                           final Operation operation,
                                           LaunchCallback callbackParam,
                                           IntervalPolicy repeatPolicyParam) {
        final LaunchCallback callback = callbackParam;
        final IntervalPolicy repeatPolicy = repeatPolicyParam;
        return new Runnable() {
            @Override
            public void run() {
                // Null callbacks and policies are replaced here, so later steps never need to
                // check for null.
                LaunchCallback cb = callback;
                if (cb == null) {
                    cb = defaultCallback;
                }
                IntervalPolicy policy = repeatPolicy;
                if (policy == null) {
                    //默认失败不重试
                    policy = new NeverRepeatPolicy(timeoutInterval);
                }
                try {
                    YLKLog.i(TAG, "Service launch op: type=" + operation.type()
                            + ",max=" + operation.serviceNumber()
                            + ",min=" + operation.jobNumber());
                    // 如果通道未就绪，每次等待2s，最多等待3次，不能无限重试
                    if (!isReady()) {
                        AtomicInteger repeatState = new AtomicInteger(0);
                        boolean acquired = false;
                        // Waits at most 3 rounds of 2000 ms, about 6 s in all, and blocks a pool
                        // thread while it waits. A permit taken while not ready does not count. A task
                        // that misses the permit waits the full time and is then let through by
                        // the isReady check below.
                        while (repeatState.getAndIncrement() < queueSize && !acquired) {
                            acquired = readySignal.tryAcquire(2000, TimeUnit.MILLISECONDS) && isReady();
                        }
                        if (!acquired && !isReady()) {
                            throw new Exception("Launch service State permission false!! type=" + operation.type()
                                    + ",max=" + operation.serviceNumber()
                                    + ",min=" + operation.jobNumber());
                        }
                    }
                } catch (Throwable tr) {
                    // Any throwable from the wait, including an interrupt in tryAcquire, ends the
                    // request here before anything is recorded or sent.
                    YLKLog.e("YLK", "Launch Throwable:" + tr);
                    // 操作异常，直接丢弃这次请求
                    popOperation(opId);
                    cb.onLaunchFailed(LaunchFailure.SvcUnReady, "SvcUnReady Exception, Request be cancel");
                    return;
                }
                // The entry is recorded before the request is sent, so a fast reply can find it.
                // The timeout check scheduled next acts only if no reply has popped the entry
                // first.
                pushOperation(opId, operation, policy, cb);
                handleRetry(opId, operation, cb, policy);
            }
        };
    }

    // 注册响应广播，同一广播可有多个监听
    public void register(BroadcastListener listener) {
        // Registration and dispatch share this lock. handleBroadcast copies the list while holding
        // it, so a listener added during a broadcast is first called on the next one.
        synchronized (broadcastListeners) {
            String id = broadcastID(listener);
            YLKLog.i("YLK", "register broadcastID:" + id + "," + broadcastListeners.get(id));
            List<BroadcastListener> listeners = broadcastListeners.get(id);
            if (listeners == null) {
                listeners = new ArrayList<BroadcastListener>();
                broadcastListeners.put(id, listeners);
            }
            listeners.add(listener);
        }
    }

    // 移除响应广播
    public void unregister(BroadcastListener listener) {
        synchronized (broadcastListeners) {
            String id = broadcastID(listener);
            List<BroadcastListener> listeners = broadcastListeners.get(broadcastID(listener));
            // A listener whose key has no list fails this assertion. A listener that was never
            // added under an existing key is ignored by remove.
            Assert.assertTrue("没有对应的NotificationHandle", listeners != null);
            listeners.remove(listener);
            // Dropping the empty list means handleBroadcast finds no entry for the key and returns
            // early.
            if (CollectionUtils.empty(listeners)) {
                broadcastListeners.remove(id);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // teardown flushes logQueue, which runs the revoke task that setupWatcher queued.
        teardown();
    }

    private void teardown() {
        logQueue.flush(null);
    }

    /**
     * 处理超时重试，通过mainHandler延时检查请求是否已响应
     */
    private void handleRetry(final int opId,
                             final Operation operation,
                             final LaunchCallback callback,
                             final IntervalPolicy repeatPolicy) {
        Runnable action = new Runnable() {
            public void run() {
                // Popping settles the race with handleJobResponse: whichever call removes the
                // entry first acts, and the other finds null and does nothing.
                final PendingOperation triple = popOperation(opId);
                if (triple != null) {
                    boolean shouldRetry = triple.b.consumeOnce();
                    // On a retry, the operation is relaunched with the same callback and policy
                    // objects under a new opId, so a late reply to the old opId finds no entry and
                    // is dropped.
                    if (shouldRetry) {
                        YLKLog.i("YLK", "Service Timeout! Operation will retry: " + operation.getClass().getSimpleName());
                        if (operation instanceof UriOperation) {
                            synchronized (uriOpIds) {
                                // The old mapping is removed before relaunching. The relaunch
                                // records a new opId for the same uriOpId, and opIdFromUri returns
                                // the first match it finds.
                                uriOpIds.remove(opId);
                            }
                            launch((UriOperation) operation, callback, repeatPolicy);
                        } else {
                            launch(operation, callback, repeatPolicy);
                        }
                    } else {
                        YLKLog.e("YLK", "Service Timeout! Operation discard: " + operation.getClass().getSimpleName());
                        String desc = "Service Timeout: " + operation.getClass().getSimpleName();
                        callback.onLaunchFailed(LaunchFailure.RequestTimeout, desc);
                    }
                }
            }
        };
        // The delay comes from the policy, so each try waits for its own interval on the main
        // looper before it is judged timed out.
        mainHandler.postDelayed(action, repeatPolicy.intervalMillis());
    }

    /**
     * Builds the key as "type|number|job"; for example, 1, 2 and 3 give "1|2|3". The three-int
     * overload must build the same string for the same values, or broadcasts will miss their
     * listeners.
     */
    private String broadcastID(BroadcastListener listener) {
        return String.format(Locale.getDefault(), "%s|%s|%s",
                listener.serviceType(), listener.serviceNumber(), listener.jobNumber());
    }

    private String broadcastID(int serviceType, int serviceNumber, int jobNumber) {
        return String.format(Locale.getDefault(), "%s|%s|%s",
                serviceType, serviceNumber, jobNumber);
    }

    private void setupWatcher() {
        final EventListener3 watcher = new EventListener3() {
            public void onEvent(ProtoEvent event) {
                // The watcher accepts only events with modType 4; any other value fails the
                // assertion before state or data is touched.
                Assert.assertEquals("通过svc.watch观察的请求，返回只能是SVC响应",
                        4, event.modType());
                processSvcState(event);
                if (isServiceDataResponse(event)) {
                    processSvcData((EventMessages2.BytesResult) event);
                }
            }

            private void processSvcState(ProtoEvent event) {
                // Only events with modType 4 and eventType 4 are state changes; all other events
                // leave serviceState unchanged.
                if (event.modType() == 4 &&
                        event.eventType() == 4) {
                    EventMessages2.ConnectionStateResult state = (EventMessages2.ConnectionStateResult) event;
                    int oldState = serviceState;
                    int newState = state.state;
                    // The new state is stored before the release below, so a woken task's isReady
                    // check already sees it.
                    Service.serviceState = newState;
                    String[] stateNames = { "Init", "Connecting", "Ready", "Reconnecting", "Error", "Connected"};
                    YLKLog.i("YLK", "Service processSvcState changed: " + stateNames[oldState] + " -> " + stateNames[newState]);
                    if (Service.serviceState == STATE_READY) {
                        // A permit is released on every ready event, even if the state was already
                        // ready. Permits that nobody takes accumulate, so later waits may pass at
                        // once.
                        readySignal.release();
                        YLKLog.i("YLK", "Service processSvcState STATE_READY");
                    }
                }
            }

            private void processSvcData(final EventMessages2.BytesResult response) {
                // Replies with code 10557 carry no app-data tag. The decoded minorType is matched
                // against recorded uriOpIds, and the reply is handled with minorType -1.
                if (response.code == 10557) {
                    MobCodec.decodeResponseUri(response.mData, new MobCodec.UriDecodeCallback() {
                        @Override
                        public void onDecodeSuccess(int minorType, byte[] data) {
                            int opId = opIdFromUri(minorType);
                            // opIdFromUri returns -1 when nothing matches, for example for a reply
                            // whose mapping a retry has already removed.
                            if (opId > 0) {
                                handleJobResponse(opId, -1, data);
                            } else {
                                YLKLog.i(TAG, "[decodeResponseUri] onDecodeSuccess() opId invalid");
                            }

                        }

                        @Override
                        public void onDecodeFailed() {
                            YLKLog.i(TAG, "[decodeResponseUri] onDecodeFailed() called");
                        }
                    });
                } else {
                    MobCodec.decodeResponse(response.mData, new MobCodec.DecodeCallback() {
                        @Override
                        public void onDecodeSuccess(int max, int min, String appdata, byte[] data) {
                            YLKLog.i(TAG, "launch onDecodeSuccess() max:" + max + ",min:" + min);
                            // Non-null appdata marks a reply to a request, and appdata without the
                            // "YLK" prefix is ignored. Null appdata makes the data a broadcast
                            // keyed by response.code, max and min.
                            if (appdata != null) {
                                if (canHandleResponse(appdata)) {
                                    handleJobResponse(opIdFromAppData(appdata), min, data);
                                }
                            } else {
                                handleBroadcast(response.code, max, min, data);
                            }
                        }

                        @Override
                        public void onDecodeFailed() {
                            YLKLog.i(TAG, "onDecodeFailed() called");
                        }
                    });
                }
            }

            private boolean isServiceDataResponse(ProtoEvent event) {
                return event.modType() == 4 &&
                        (event.eventType() == 1);
            }

            private boolean canHandleResponse(String appData) {
                return appData.startsWith("YLK");
            }
        };
        YLKLog.i(TAG, "Service setupWatcher");
        // Registers the watcher with the svc channel; the matching revoke is queued in logQueue
        // for teardown to run.
        SignalManager.instance().getSvc().watch(watcher);
        logQueue.push("revoke watcher", new Runnable() {
            public void run() {
                SignalManager.instance().getSvc().revoke(watcher);
            }
        });
    }


    /**
     * Looks listeners up with the same key format that register uses. The list is copied under the
     * lock, so listeners run outside it and may register or unregister meanwhile. Each listener
     * gets a fresh PackReader over the same bytes, so each one reads from the start.
     */
    private void handleBroadcast(int max, int min, int sub, byte[] data) {
        List<BroadcastListener> listeners;
        synchronized (broadcastListeners) {
            listeners = broadcastListeners.get(
                    broadcastID(max, min, sub));
            if (null == listeners) {
                return;
            }
            listeners = new ArrayList<BroadcastListener>(listeners);
        }
        for (BroadcastListener listener : listeners) {
            PackReader unpacker = new PackReader(data);
            listener.process(unpacker);
        }
    }

    private void handleJobResponse(final int opId, final int minorType, byte[] data) {
        // Removing the entry first means that a duplicate reply, or the pending timeout check,
        // finds nothing and is ignored.
        PendingOperation triple = popOperation(opId);
        if (triple == null) {
            YLKLog.e(TAG, "handleJobResponse() triple is nil: "
                    + "minorType=" + minorType);
            return;
        }
        final Operation op = triple.a;
        final LaunchCallback callback = triple.c;

        final PackReader unpacker;
        if (Operation.PackType.Jsonp.equals(op.type())) {
            unpacker = new Utf8Unpacker(data);
        } else {
            unpacker = new PackReader(data);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    op.processResponse(minorType, unpacker);
                    callback.onLaunchSuccess();
                } catch (Throwable tr) {
                    YLKLog.e(TAG, "Service processResponse exception: " + tr);
                    callback.onLaunchFailed(LaunchFailure.ResponseError,
                            "处理Service请求时发生了异常");
                }
            }
        };
        // Operations with serviceNumber 9701 and jobNumber 0x03 process their reply inline on the
        // thread that delivered it. All others go through the dispatcher, which is the main thread
        // by default.
        if (shouldRunInWork(op)) {
            YLKLog.i(TAG, "Service shouldRunInWork max:" + op.serviceNumber() + ",min:" + op.jobNumber());
            runnable.run();
        } else {
            dispatcher.dispatch(runnable);
        }
    }


    private static boolean shouldRunInWork(Operation op) {
        return op != null && op.serviceNumber() == 9701 && op.jobNumber() == 0x03;
    }

    // 记录并发送Service请求
    private void pushOperation(int opId, Operation operation,
                               IntervalPolicy repeatPolicy, LaunchCallback callback) {
        synchronized (pendingOps) {
            // Recorded before packing and sending, so the entry exists before any reply can
            // arrive.
            pendingOps.put(opId, new PendingOperation(operation, repeatPolicy, callback));
        }
        Channel2 channel = operation.channel();
        // A null channel sends top and sub as 0.
        long top = channel == null ? 0 : channel.top;
        long sub = channel == null ? 0 : channel.sub;

        PackWriter packer = new PackWriter();
        operation.packRequest(packer);

        byte[] data;
        // Service type 10557 sends the packed bytes unchanged. Other types are wrapped by MobCodec
        // together with serviceNumber, jobNumber, sub and the "YLK"+opId tag that lets the reply
        // find its entry.
        if (operation.serviceType() == 10557) {
            data = packer.toBytes();
        } else {
            String appData = appDataFromOpId(opId);
            data = MobCodec.encodeRequest(operation.serviceNumber(), operation.jobNumber(), sub, appData, packer.toBytes());
        }

        ServerRequests.SendDataRequest request = new ServerRequests.SendDataRequest(operation.serviceType(), top, sub, data);

        SignalManager.instance().getSvc().sendRequest(request);
    }

    /**
     * Holds the operation, its repeat policy and its callback, in that order, for one opId.
     */
    private static final class PendingOperation extends Triple<Operation, IntervalPolicy, LaunchCallback> {
        PendingOperation(Operation operation, IntervalPolicy repeatPolicy, LaunchCallback callback) {
            super(operation, repeatPolicy, callback);
        }
    }

    /**
     * An int-keyed map from opId to its pending entry; every access to it is made while holding
     * its own monitor.
     */
    private static final class PendingOperations extends SparseArray<PendingOperation> {

    }

    /**
     * Returns null for an unknown id, which makes a second pop of the same id a no-op.
     */
    private PendingOperation popOperation(int opId) {
        synchronized (pendingOps) {
            if (pendingOps.get(opId) == null) {
                return null;
            }
            PendingOperation triple = pendingOps.get(opId);
            pendingOps.remove(opId);
            return triple;
        }
    }

    /**
     * 应用层数据携带opId，用于关联请求结果
     */
    private String appDataFromOpId(int opId) {
        // For example, opId 4660 gives "YLK4660", and opIdFromAppData reads it back by dropping
        // the three-letter prefix.
        return "YLK" + opId;
    }

    private int opIdFromAppData(String appData) {
        // The caller has only checked the prefix, so a non-numeric tail such as "YLKx" throws
        // NumberFormatException.
        return Integer.parseInt(appData.substring(3));
    }

    /**
     * Scans linearly for the first opId whose recorded uriOpId equals the reply's. The match is
     * removed, so a second reply with the same uriOpId finds nothing; -1 is returned when there is
     * no match.
     */
    private int opIdFromUri(int uriOpId) {
        synchronized (uriOpIds) {
            int opId = -1;
            for (int i = 0, size = uriOpIds.size(); i < size; i++) {
                if (uriOpId == uriOpIds.valueAt(i)) {
                    opId = uriOpIds.keyAt(i);
                    break;
                }
            }
            if (opId > 0) uriOpIds.remove(opId);
            return opId;
        }
    }

    /**
     * The reader for Jsonp replies: popString decodes every remaining byte as one UTF-8 string and
     * leaves nothing for later reads.
     */
    public static class Utf8Unpacker extends PackReader {
        public Utf8Unpacker(byte[] data) {
            super(data, 0, data.length);
        }

        @Override
        public String popString() {
            //将剩余全部数据按utf-8读取为字符串
            try {
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                return new String(bytes, 0, bytes.length, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is reached only if the
                // charset lookup itself fails.
                throw new UnpackException();
            }
        }
    }

    /**
     * These requests must be launched through the UriOperation overloads, which record the
     * mapping; a plain Operation launch records none, so the reply could not be matched.
     */
    public interface UriOperation extends Operation {
        public int uriOpId();
    }

}
