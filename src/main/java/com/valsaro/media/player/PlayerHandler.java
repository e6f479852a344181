/*
 * Runs SofaPlayer's progress loop: on message 100 it calls updateProgress and reposts itself after
 * updateIntervalMs while progressScheduled stays true, so cancelProgressUpdate ends the loop by
 * clearing that flag.
 */
package com.valsaro.media.player;

import android.os.Handler;
import android.os.Message;

//播放更新状态
class PlayerHandler extends Handler {

    final SofaPlayer owner;

    PlayerHandler(SofaPlayer player) {
        this.owner = player;
    }

    @Override
    public void handleMessage(Message msg) {
        // 100: SofaPlayer 的播放进度更新消息
        if (msg.what == 100) {
            owner.updateProgress();
            if (owner.progressScheduled.get()) {
                Message selectTrackMsg = Message.obtain(owner.progressHandler, 100);
                owner.progressHandler.sendMessageDelayed(selectTrackMsg, owner.updateIntervalMs);
            }
        }
    }
}
