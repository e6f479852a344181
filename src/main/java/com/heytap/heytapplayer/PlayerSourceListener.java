/*
 * Lets a caller attach a transfer listener to one player's data loading.
 */
package com.heytap.heytapplayer;

import com.google.android.exoplayer2.upstream.TransferListener;

public interface PlayerSourceListener {
    /**
     * 为播放器附加数据传输监听
     */
    void attachTransferListener(HeytapPlayer mediaPlayer, TransferListener transferListener);
}
