/*
 * Implements the ent protocol service as a thin front over a shared manager of per-app clients,
 * and also receives raw service data. Requests, broadcast registrations, extend headers and
 * protocol checks go to the one client the manager returns for DEV_APP_ID_CONFIG, while
 * cancellation and incoming data go to every client the manager holds. The shorter send and
 * sendAsFlowable overloads add a default retry policy and a null extend header, then call down to
 * the four-argument forms. Incoming data and channel changes are also posted on the default
 * EventBus for other listeners.
 */
package com.garvato.core.ent;

import androidx.annotation.WorkerThread;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectStateWrapper;
import com.yy.mobile.plugin.main.events.ServiceData;
import com.yy.mobile.sdkwrapper.servicespi.ProtocolService;
import com.yy.mobile.sdkwrapper.servicespi.ServiceDataListener;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ServiceTypeConfig;
import com.garvato.core.ent.payload.RawPacket;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.v2.EntCore;
import com.garvato.core.ent.v2.EntCoreManagerImpl;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

@DartsRegister(dependent = EntService.class)
public class EntCoreImpl extends AbstractBaseCore implements ServiceDataListener, EntService {

    private static final String TAG = "EntCoreImpl";

    /**
     * Holds the process-wide manager singleton. Each call looks up the client again instead of
     * caching it, so it uses whatever client the manager holds for DEV_APP_ID_CONFIG at that
     * moment.
     */
    private EntCoreManagerImpl entCoreV2 = EntCoreManagerImpl.INSTANCE;

    /**
     * Registers itself with the protocol service as soon as it is built, so onDateReceive,
     * onChannelState and onServiceApIp can start arriving on worker threads right after
     * construction.
     */
    public EntCoreImpl() {
        MLog.info(TAG, "EntCoreImpl init");
        ProtocolService.Provider.get().addOnDataReceiveListener(this);
    }


    @Override
    public String send(TypeRangeProvider request) {
        // A new DefaultRetryPolicy is made per call, so no retry state is shared between requests.
        return send(request == null?null:request, new DefaultRetryPolicy());
    }

    @Override
    public <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> responseClass, TypeRangeProvider request) {
        return sendAsFlowable(responseClass, request == null?null:request, new DefaultRetryPolicy());
    }

    @Override
    public <T extends TypeRangeProvider> Single<T> sendAsSingle(Class<T> responseClass, TypeRangeProvider request) {
        // firstOrError turns the stream into a Single that takes the first response and signals
        // NoSuchElementException if the Flowable completes without emitting one.
        return sendAsFlowable(responseClass, request == null?null:request).firstOrError();
    }

    @Override
    public String send(TypeRangeProvider request, RetryPolicy retryPolicy) {
        return send(request == null?null:request, retryPolicy, null);
    }

    @Override
    public <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> responseClass, TypeRangeProvider request, RetryPolicy retryPolicy) {
        return sendAsFlowable(responseClass, request, retryPolicy,null);
    }

    @Override
    public <T extends TypeRangeProvider> Single<T> sendAsSingle(Class<T> responseClass, TypeRangeProvider request, RetryPolicy retryPolicy) {
        return sendAsFlowable(responseClass, request, retryPolicy).firstOrError();
    }

    /**
     * Every send overload ends here and returns whatever String the DEV_APP_ID_CONFIG client
     * produces; the shorter overloads reach it with a null extendHeader.
     */
    @Override
    public String send(TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> extendHeader) {
        return entCoreV2.getEntCoreV2ByApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).send(request, retryPolicy, extendHeader);
    }

    @Override
    public <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> responseClass, TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> extendHeader) {
        return entCoreV2.getEntCoreV2ByApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).sendAsFlowable(responseClass, request, retryPolicy, extendHeader);
    }

    @Override
    public Flowable<TypeRangeProvider> sendAsFlowable(List<Class<? extends TypeRangeProvider>> responseClasses, TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> extendHeader) {
        return entCoreV2.getEntCoreV2ByApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).sendAsFlowable(responseClasses, request, retryPolicy, extendHeader);
    }

    /**
     * Builds on the four-argument form and applies function to each decoded response with map, so
     * an exception thrown inside function arrives as an error on the returned Flowable.
     */
    @Override
    public <T extends TypeRangeProvider, R> Flowable<R> sendAsFlowable(Class<T> responseClass, TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> extendHeader, Function<T, R> function) {
        return sendAsFlowable(responseClass, request, retryPolicy, extendHeader).map(function);
    }

    @Override
    public Map<Uint16, String> getPtsExtendHeader(long pts) {
        return entCoreV2.getEntCoreV2ByApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).getPtsExtendHeader(pts);
    }

    @Override
    public EventBus getEntBus() {
        return entCoreV2.getEntCoreV2ByApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).getEntBus();
    }

    @Override
    public <T extends TypeRangeProvider> Flowable<T> registerBroadcast(Class<T> clazz) {
        return entCoreV2.getEntCoreV2ByApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).registerBroadcast(clazz);
    }

    /**
     * Reads the connection state from the manager itself rather than from any single app's client.
     */
    @Override
    public IEntClient.SvcConnectState getSvcConnectState() {
        return entCoreV2.getSvcConnectState();
    }

    /**
     * Cancellation reaches every client the manager holds, not only the DEV_APP_ID_CONFIG one, so
     * a tag is cancelled whichever client it was sent through.
     */
    @Override
    public void cancel(String tag) {
        for (EntCore client : entCoreV2.getAllEntCoreV2()) {
            client.cancel(tag);
        }
    }

    @Override
    public boolean isProtocolRegistered(byte[] uint) {
        return entCoreV2.getEntCoreV2ByApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).isProtocolRegistered(uint);
    }

    @Override
    public void removePtsProtocol(long uSid, int sequence, int code) {
        entCoreV2.getEntCoreV2ByApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).removePtsProtocol(uSid, sequence, code);
    }

    /**
     * 接收服务数据回调
     */
    @WorkerThread
    @Override
    public void onDateReceive(int type, final byte[] bytes) {
        // Non-negative types count as protocol data: every client gets it first through
        // onSvcDataNotify, and only then is a ServiceData event posted for other subscribers.
        if (type >= 0) {
            // 广播给EntClient V2
            for (EntCore client : entCoreV2.getAllEntCoreV2()) {
                client.onSvcDataNotify(type, bytes);
            }
            // sdk提供通知的
            EventBus.getDefault().post(new ServiceData(type, bytes));
        } else {
            // Negative types skip the clients entirely and are posted only as a RawPacket event.
            EventBus.getDefault().post(new RawPacket(type, bytes));
        }
    }


    /**
     * 通道状态变化回调
     */
    @WorkerThread
    @Override
    public void onChannelState(int state) {
        // The state argument is ignored; the wrapper instead carries the manager's state as read
        // when this callback runs.
        IEntClient.SvcConnectState svcConnectState = EntCoreManagerImpl.INSTANCE.getSvcConnectState();
        EventBus.getDefault().post(new ConnectStateWrapper(svcConnectState));
    }

    /**
     * 接收服务器下发
     */
    @WorkerThread
    @Override
    public void onServiceApIp(String apIps) {
        // Only logs the received addresses; nothing is stored or passed on.
        MLog.info(TAG, "onServiceApIp,ip=%s", apIps);
    }

}
