package com.sohu.player;

/**
 * GIF合成回调接口
 */

public interface GifEncodeListener {
    /**
     * GIF合成回调接口
     * @param arg 返回参数
     */
    void onEncodeGifComplete(int arg);
}
