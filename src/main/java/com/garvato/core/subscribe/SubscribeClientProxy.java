/*
 * Wraps another SubscribeCallback and forwards every one of the four callbacks to it with the same
 * arguments, adding no behaviour of its own.
 */
package com.garvato.core.subscribe;

import java.util.List;

public class SubscribeClientProxy implements SubscribeCallback {

    /**
     * Set once in the constructor without a null check, so a null delegate throws only when the
     * first callback arrives.
     */
    private SubscribeCallback subscribeClient;

    public SubscribeClientProxy(SubscribeCallback subscribeClient) {
        this.subscribeClient = subscribeClient;
    }

    @Override
    public void onGetSubscribeList(long uid, List<SubscribeInfo> list, boolean isLastPage) {
        subscribeClient.onGetSubscribeList(uid, list, isLastPage);
    }

    /**
     * The third argument is the value the interface calls tip; it is passed through unchanged
     * under the name errorMsg.
     */
    @Override
    public void onSubscribeResult(long anchorUid, boolean success, String errorMsg) {
        subscribeClient.onSubscribeResult(anchorUid, success, errorMsg);
    }

    @Override
    public void onUnSubscribeResult(long anchorUid, boolean success) {
        subscribeClient.onUnSubscribeResult(anchorUid, success);
    }

    @Override
    public void onQuerySubscribeNumResult(long anchorUid, long subNum) {
        subscribeClient.onQuerySubscribeNumResult(anchorUid, subNum);
    }
}
