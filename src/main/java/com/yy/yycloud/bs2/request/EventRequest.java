/*
 * Holds the url, key and TransferStateListener for one request, on top of the shared settings
 * inherited from RequestConfig. Each field has a plain setter, a getter, and a with-method that
 * sets it and returns this for chaining.
 */
package com.yy.yycloud.bs2.request;

import com.yy.yycloud.bs2.event.TransferStateListener;

public class EventRequest extends RequestConfig<EventRequest> {
    private String url;
    private String key;
    /**
     * Starts as TransferStateListener.NO_OP_STATE_LISTENER, so getEventType is non-null by default. It is null
     * only if null is passed to a setter.
     */
    private TransferStateListener eventType = TransferStateListener.NO_OP_STATE_LISTENER;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The with-methods return this typed as EventRequest, so they can be mixed with inherited
     * with-calls such as withRetryCount in one chain.
     */
    public EventRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public EventRequest withKey(String key) {
        this.key = key;
        return this;
    }

    public void setEventType(TransferStateListener eventType) {
        this.eventType = eventType;
    }

    public TransferStateListener getEventType() {
        return eventType;
    }

    public EventRequest withEventType(TransferStateListener eventType) {
        this.eventType = eventType;
        return this;
    }
}
