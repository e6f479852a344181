/*
 * Callback for data loading: batches arrive with a possible error, and completion is then
 * signalled separately.
 */
package com.yy.mobile.event.tab;

import com.garvato.core.CoreError;

import java.util.List;

public interface LoadCallback<T> {

    /**
     * 数据加载完成
     */
    void onLoaded(List<T> data, CoreError error);

    /**
     * 所有数据加载完成
     */
    void onFinished();

}
