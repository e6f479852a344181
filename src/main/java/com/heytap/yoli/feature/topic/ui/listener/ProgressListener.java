/*
 * Callback reporting a new progress value, with a source code and a duration.
 */
package com.heytap.yoli.feature.topic.ui.listener;

public interface ProgressListener {

    /**
     * 进度条变化
     */
    void onProgress(int newProgress, int source, float duration);

}
