/*
 * One-method callback that receives a search content string.
 */
package com.heytap.yoli.maintab.ui;

public interface HotwordSearchListener {
    void hotwordSearch(String content);
}
