/*
 * Declares the single call that begins a load.
 */
package com.heytap.yoli.plugin.localvideo.list.loader.source;

public interface LoadStarter {

    /***
     * 启动加载
     */
    public void startLoad();
}
