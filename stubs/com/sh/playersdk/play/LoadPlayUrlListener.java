// Stand-in for the long-video player SDK API (com.sh.playersdk): the answer to a play-URL lookup.
package com.sh.playersdk.play;

public interface LoadPlayUrlListener {
    void onLoadSuccess(long vid, int site, String playUrl);

    void onLoadFail(long vid, int site, String errCode, String errMsg);
}
