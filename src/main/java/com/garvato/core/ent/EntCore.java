package com.garvato.core.ent;

import com.yy.mobile.EventBus;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

/**
 * EntCoreImpl routes every call through the entV2Api client. Flowable methods may emit many
 * responses, while Single variants keep only the first and fail if none arrives.
 */
public interface EntCore {


    /**
     * Sends raw data without expecting a response.
     *
     * @param proto Server requests to socket
     * @return Key associated with this request
     */
    @Deprecated()
    String sendRaw(TypeRangeProvider proto);

    /**
     * Sends a request to the server and expects a stream of responses.
     *
     * @param clazz Server return data class
     * @param proto Server requests to socket
     * @param <T>   Type of return data
     * @return Flowable of server return data
     */
    <T extends TypeRangeProvider> Flowable<T> request(Class<T> clazz, TypeRangeProvider proto);


    /**
     * Sends a request to the server with a specified retry policy.
     *
     * @param clazz       Server return data class
     * @param proto       Server requests to socket
     * @param retryPolicy Policy to determine if we must retry
     * @param <T>         Type of return data
     * @return Flowable of server return data
     */
    <T extends TypeRangeProvider> Flowable<T> requestWithPolicy(
            Class<T> clazz, TypeRangeProvider proto, RetryPolicy retryPolicy);

    /**
     * Sends a request to the server with a specified retry policy and headers.
     *
     * @param clazz         Server return data class
     * @param proto         Server requests to socket
     * @param retryPolicy   Policy to determine if we must retry
     * @param mHeaderParams Headers data
     * @param <T>           Type of return data
     * @return Flowable of server return data
     */
    <T extends TypeRangeProvider> Flowable<T> requestWithHeaders(
            Class<T> clazz, TypeRangeProvider proto, RetryPolicy retryPolicy, Map<Uint16, String> mHeaderParams);

    /**
     * Sends a request to the server and maps the responses.
     *
     * @param clazz         Server return data class
     * @param proto         Server requests to socket
     * @param retryPolicy   Policy to determine if we must retry
     * @param mHeaderParams Headers data
     * @param mapper        Maps the server return data
     * @param <T>           Type of return data
     * @return Flowable of mapped server return data
     */
    <T extends TypeRangeProvider, R> Flowable<R> requestMapped(
            Class<T> clazz, TypeRangeProvider proto, RetryPolicy retryPolicy, Map<Uint16, String> mHeaderParams, Function<T, R> mapper);

    /**
     * Sends a request to the server that may be answered by any of the given classes.
     *
     * @param clazzList     List of server return data classes
     * @param proto         Server requests to socket
     * @param retryPolicy   Policy to determine if we must retry
     * @param mHeaderParams Headers data
     * @return Flowable of server return data
     */
    Flowable<TypeRangeProvider> requestAny(List<Class<? extends TypeRangeProvider>> clazzList, TypeRangeProvider proto, RetryPolicy retryPolicy, Map<Uint16, String> mHeaderParams);

    /**
     * Sends raw data without expecting a response with a specified policy.
     *
     * @param proto       Server requests to socket
     * @param retryPolicy Policy to determine retry behavior
     * @return Key associated with this request
     */
    @Deprecated()
    String sendRawWithPolicy(TypeRangeProvider proto, RetryPolicy retryPolicy);

    /**
     * Sends raw data without expecting a response with a specified policy and headers.
     *
     * @param proto         Server requests to socket
     * @param retryPolicy   Policy to determine retry behavior
     * @param mHeaderParams Map of headers to include in the request
     * @return Key associated with this request
     */
    @Deprecated()
    String sendRawWithHeaders(TypeRangeProvider proto, RetryPolicy retryPolicy, Map<Uint16, String> mHeaderParams);


    /**
     * Sends a single request to the server with a specified retry policy.
     *
     * @param clazz       Server return data class
     * @param proto       Server requests to socket
     * @param retryPolicy Policy to determine if we must retry
     * @param <T>         Type of return data
     * @return Single of server return data
     */
    <T extends TypeRangeProvider> Single<T> requestSingleWithPolicy(Class<T> clazz, TypeRangeProvider proto, RetryPolicy retryPolicy);

    /**
     * Sends a single request to the server.
     *
     * @param clazz Server return data class
     * @param proto Server requests to socket
     * @param <T>   Type of return data
     * @return Single of server return data
     */
    <T extends TypeRangeProvider> Single<T> requestOnce(Class<T> clazz, TypeRangeProvider proto);


    /**
     * Get the current connection state.
     * @return Current Connect State
     */
    IEntClient.SvcConnectState getConnectState();

    /**
     * Cancel a request.
     * @param tag Request key
     */
    void cancel(String tag);

    /**
     * EntCoreImpl returns isValidPacket from the entV2Api client for these bytes.
     */
    boolean sendBytes(byte[] bytes);


    /**
     * The arguments reach onProtocolUpdate in this order: server address, reason, then the
     * waiting-response count named status here.
     */
    void reportStatus(long addr, int reason, int status);


    /**
     * current is passed to the client's getHeaders as the version.
     */
    Map<Uint16, String> getEntHeaders(long current);

    /**
     * Bus of the entV2Api client. EntCoreImpl posts raw payloads and connect-state events to
     * EventBus.getDefault instead.
     */
    EventBus getEntBus();

    <T extends TypeRangeProvider> Flowable<T> registerBroadcast(Class<T> clazz);

}
