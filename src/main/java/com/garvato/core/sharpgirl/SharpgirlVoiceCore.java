/*
 * Contract for recording a voice clip to a file, playing a file back, and signalling when playback
 * ends.
 */
package com.garvato.core.sharpgirl;

import com.garvato.core.sharpgirl.entity.DownloadFileInfo;

public interface SharpgirlVoiceCore {

    DownloadFileInfo startRecord();

    boolean stopRecord();

    void play(String filePath);

    void stopPlay();

    void onPlayFinished();

}
