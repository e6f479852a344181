/*
 * Each of the three callbacks receives the View that was tapped.
 */
package com.heytap.yoli.detail.ui;

import android.view.View;

/**
 * 评论区域点击接口
 * 评论区域:评论、发送、分享
 */
public interface OnCommentActionListener {
    void onCommentClick(View v);

    void onSendClick(View v);

    void onShareClick(View v);
}
