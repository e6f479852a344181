/*
 * Single-method callback whose boolean result answers the last-gift send.
 */
package com.yy.mobile.liveapi.gift;

public interface LastGiftListener {

    /**
     * 最后送操作
     */
    boolean onSendLastGift();

}
