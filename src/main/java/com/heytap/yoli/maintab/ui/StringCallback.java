/*
 * Callback interface that hands one String result to its implementer.
 */
package com.heytap.yoli.maintab.ui;

/**
 * 作用：string 回调
 **/
public interface StringCallback {
    void onResult(String s);
}
