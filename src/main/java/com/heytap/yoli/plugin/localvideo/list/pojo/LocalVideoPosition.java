/*
 * Pairs a video's info with an integer position, both fixed at construction; the list fragment's
 * delete_local_file event carries this type.
 */
package com.heytap.yoli.plugin.localvideo.list.pojo;

import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

/**
 * 视频列表
 * 数据加上位置信息
 */
public class LocalVideoPosition {

    private LocalVideoInfo mLocalVideoInfo;
    private int mPosition;

    public LocalVideoPosition(LocalVideoInfo info, int position) {
        this.mLocalVideoInfo = info;
        this.mPosition = position;
    }

    public LocalVideoInfo getLocalVideoInfo() {
        return mLocalVideoInfo;
    }

    public int getPosition() {
        return mPosition;
    }

}
