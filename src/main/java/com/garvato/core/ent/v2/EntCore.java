package com.garvato.core.ent.v2;

import androidx.annotation.WorkerThread;

import com.yy.mobile.EventBus;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.ent.RetryPolicy;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Protocol channel for one service app. Requests and broadcasts are TypeRangeProvider classes
 * identified by their max/min type pair. Every send overload returns a reqId that cancel accepts.
 * The sendAsFlowable overload that takes a list of callback types emits the base
 * TypeRangeProvider, so subscribers must check and cast each item themselves. registerBroadcast
 * covers server pushes that have no request. removePtsProtocol takes an inclusive-looking start
 * and end type number, not a single type. onSvcDataNotify runs on the svc worker thread, so
 * implementations must move any UI work elsewhere.
 */
public interface EntCore {

    /**
     * send a request to server by retryPolicy and extendHeaderInfo
     *
     * @param req request protocol
     * @param retryPolicy RetryPolicy
     * @param extendHeaderInfo extend header info
     * @return reqId
     */
    String send(TypeRangeProvider req, RetryPolicy retryPolicy, Map<Uint16, String> extendHeaderInfo);

    /**
     * send a request to server by retryPolicy
     *
     * @param req request protocol
     * @param retryPolicy RetryPolicy
     * @return reqId
     */
    String send(TypeRangeProvider req, RetryPolicy retryPolicy);

    /**
     * send a request to server
     *
     * @param req request protocol
     * @return reqId
     */
    String send(TypeRangeProvider req);


    /**
     * send a request to server and get the response as a Flowable
     *
     * @param req TypeRangeProvider
     * @param callbackType classes
     * @param <T> resp
     * @return Flowable
     */
    <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> callbackType, TypeRangeProvider req);

    /**
     *
     * @param callbackType classes
     * @param req TypeRangeProvider
     * @param retryPolicy RetryPolicy
     * @param <T> resp
     * @return Flowable
     */
    <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> callbackType, TypeRangeProvider req, RetryPolicy retryPolicy);

    /**
     *
     * @param callbackType classes
     * @param req TypeRangeProvider
     * @param retryPolicy RetryPolicy
     * @param extendHeaderInfo extend header info
     * @param <T> resp
     * @return Flowable
     */
    <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> callbackType, TypeRangeProvider req, RetryPolicy retryPolicy, Map<Uint16, String> extendHeaderInfo);

    /**
     *
     * @param callbackTypes classes
     * @param req TypeRangeProvider
     * @param retryPolicy RetryPolicy
     * @param extendHeaderInfo extend header info
     * @return Flowable
     */
    Flowable<TypeRangeProvider> sendAsFlowable(List<Class<? extends TypeRangeProvider>> callbackTypes, TypeRangeProvider req, RetryPolicy retryPolicy, Map<Uint16, String> extendHeaderInfo);

    /**
     * register a specific ent broadcast protocol and get a Flowable
     *
     * @param callbackType protocol class
     * @param <T> T extends TypeRangeProvider
     * @return Flowable<T>
     */
    <T extends TypeRangeProvider> Flowable<T> registerBroadcast(Class<T> callbackType);

    /**
     * get EntBus
     *
     * @return EntBus
     */
    EventBus getEntBus();

    /**
     * 回调到上层(此方法在svc业务线程中执行)
     *
     * @param data  数据
     * @param reqId 请求ID
     */
    @WorkerThread
    void onSvcDataNotify(int data, byte[] reqId);

    /**
     * 判断该协议是否已注册
     *
     * @param protocol 协议类型
     */
    boolean isProtocolRegistered(byte[] protocol);

    /**
     * cancel the request that not response
     *
     * @param reqId the request's reqId
     */
    void cancel(String reqId);


    /**
     * 从svc移除多协议
     *
     * @param uid       uid
     * @param typeStart 协议类型起始号
     * @param typeFinal 协议类型结束号
     */
    void removePtsProtocol(long uid, int typeStart, int typeFinal);


    /**
     * 获取协议扩展头
     *
     * @param uid 用户id
     */
    Map<Uint16, String> getPtsExtendHeader(long uid);

    void release();
}
