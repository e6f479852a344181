/*
 * Declares the protocol service used to send requests, receive typed responses and broadcasts, and
 * observe connection state. Overloads range from a bare request up to a retry policy, an extend
 * header and a response transform. The deprecated send forms return a String instead of a stream.
 * Responses are typed by classes that implement TypeRangeProvider.
 */
package com.garvato.core.ent;

import com.yy.mobile.EventBus;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public interface EntService {

    /**
     * 发送协议
     */
    @Deprecated
    String send(TypeRangeProvider request);

    /**
     * 发送协议
     */
    @Deprecated
    String send(TypeRangeProvider request, RetryPolicy retryPolicy);

    /**
     * 发送协议
     */
    @Deprecated
    String send(TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> extendHeader);

    /**
     * 发送协议并通过Flowable响应
     */
    <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> responseClass, TypeRangeProvider request);

    /**
     * 发送协议并通过Single响应
     */
    <T extends TypeRangeProvider> Single<T> sendAsSingle(Class<T> responseClass, TypeRangeProvider request);

    /**
     * 发送协议并通过Flowable响应
     */
    <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> responseClass, TypeRangeProvider request, RetryPolicy retryPolicy);

    /**
     * 发送协议并通过Single响应
     */
    <T extends TypeRangeProvider> Single<T> sendAsSingle(Class<T> responseClass, TypeRangeProvider request, RetryPolicy retryPolicy);

    /**
     * 发送协议并通过Flowable响应
     */
    <T extends TypeRangeProvider> Flowable<T> sendAsFlowable(Class<T> responseClass, TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> extendHeader);

    /**
     * 发送协议并通过Flowable响应
     */
    Flowable<TypeRangeProvider> sendAsFlowable(List<Class<? extends TypeRangeProvider>> responseClass, TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> extendHeader);

    /**
     * 发送协议，并使用Flowable接收回包，通过function转换成业务使用的数据类型
     */
    <T extends TypeRangeProvider, R> Flowable<R> sendAsFlowable(Class<T> responseClass, TypeRangeProvider request, RetryPolicy retryPolicy, Map<Uint16, String> extendHeader, Function<T, R> function);


    /**
     * Returns an extend header of the same Map shape that the send and sendAsFlowable overloads
     * taking extendHeader accept.
     */
    Map<Uint16, String> getPtsExtendHeader(long uSid);

    EventBus getEntBus();

    /**
     * yyproto的broadcast消息注册
     */
    <T extends TypeRangeProvider> Flowable<T> registerBroadcast(Class<T> clazz);


    /**
     * service连接状态
     */
    IEntClient.SvcConnectState getSvcConnectState();

    /**
     * In EntCoreImpl the tag is passed to every client the manager holds.
     */
    void cancel(String tag) ;


    /**
     * Takes the protocol identifier as raw bytes; EntCoreImpl checks it only against the
     * DEV_APP_ID_CONFIG client.
     */
    boolean isProtocolRegistered(byte[] uint);

    void removePtsProtocol(long uSid, int sequence, int code);

}
