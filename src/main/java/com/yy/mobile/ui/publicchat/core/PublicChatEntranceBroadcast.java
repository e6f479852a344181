/*
 * Adds a text entrance request that also takes a source, plus entrance-message registration; each
 * returns an RxJava Disposable.
 */
package com.yy.mobile.ui.publicchat.core;

import io.reactivex.disposables.Disposable;

public interface PublicChatEntranceBroadcast extends PublicChatBroadcast {

    /** 带文字的打飞机 == 吐槽*/
    Disposable enterChannelTextRequest(String text,String tinyVideoInfo,String from);

    /** 注册公共频道进入提示信息 */
    Disposable registerEntranceMsg();
}
