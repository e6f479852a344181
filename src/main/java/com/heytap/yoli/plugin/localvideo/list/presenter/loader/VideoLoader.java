/*
 * Starts a load of local videos; results arrive through the implementation's callback.
 */
package com.heytap.yoli.plugin.localvideo.list.presenter.loader;

public interface VideoLoader {

    void loadVideos();

}
