/*
 * Callback contract for flagged byte-array data plus a video-ready notice.
 */
package com.norletix.video;

public abstract interface MediaDataListener {
    void onData(int flag,byte[] data);

    void onVideoReady();
}
