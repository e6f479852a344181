// Stand-in for the Weibo SDK v4 (com.sina.weibo.sdk): the outcome of a share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
