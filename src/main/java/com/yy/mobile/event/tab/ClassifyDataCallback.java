package com.yy.mobile.event.tab;

import com.garvato.core.CoreError;

import java.util.List;

/**
 * Desc: UI对消息请求的回调
 */
public interface ClassifyDataCallback<T> {

    /**
     * 更新回调
     */
    void onUpdateAdapter(List<T> data, CoreError error);

    /**
     * 清除所有超时任务
     */
    void onRemoveRequestTimeOutTask();

}
