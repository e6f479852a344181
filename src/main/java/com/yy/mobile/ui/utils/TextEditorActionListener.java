/*
 * Callbacks for input-method editor actions, one per action kind, each given the TextView that
 * fired it.
 */
package com.yy.mobile.ui.utils;

import android.widget.TextView;

/**
 * 观看输入法按键监听
 */
public interface TextEditorActionListener {

    void search(TextView v);
    void go(TextView v);
    void send(TextView v);
    void next(TextView v);
    void previous(TextView v);
    void done(TextView v);

}
