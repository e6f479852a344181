/*
 * Same recording contract, but capture is delegated to the media core from CoreManager, writing a
 * .aud file in the media cache directory. startRecord and stopRecord share currentVoice exactly as
 * in the system-based version, with fileSize again holding the start time. Duration is not capped
 * at 60 seconds here. play, stopPlay and onPlayFinished do nothing.
 */
package com.garvato.core.sharpgirl;

import android.os.SystemClock;

import com.yy.mobile.richtext.media.MediaCache;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.media.bratevik.MediaCallbacks;
import com.garvato.core.sharpgirl.entity.DownloadFileInfo;

import java.io.File;

public class SharpgirlVoiceCoreImpl extends AbstractBaseCore implements SharpgirlVoiceCore {

    private static final String TAG = "SharpgirlVoiceCoreImpl";

    DownloadFileInfo currentVoice = null;

    @Override
    public DownloadFileInfo startRecord() {
        File cacheBaseDir = MediaCache.getInstance().getCacheDir();
        if (cacheBaseDir == null) {
            return null;
        }

        String fileName = System.currentTimeMillis() + "";
        String filePath = cacheBaseDir.getAbsolutePath() + File.separator + fileName + ".aud";

        final DownloadFileInfo voiceInfo = new DownloadFileInfo();
        voiceInfo.filePath = filePath;
        voiceInfo.fileName = fileName;
        voiceInfo.fileUrl = cacheBaseDir.getAbsolutePath();

        currentVoice = voiceInfo;
        // Start time in elapsedRealtime milliseconds, read back by stopRecord.
        currentVoice.fileSize = SystemClock.elapsedRealtime();

        // Without a media core nothing is recorded, yet the info is still returned and stopRecord
        // will still succeed.
        if (CoreManager.getMediaCore() != null) {
            CoreManager.getMediaCore().startRecordSpeechMsg(filePath, new MediaCallbacks.RecordSpeechListener() {

                @Override
                public void onRecordProgress(int nSessionId, int duration) {
                }

                @Override
                public void onApplyingAuthority(final int nSessionId, final int status) {
                }

                @Override
                public void onApplyAuthoritySuccess(final int nSessionId, final int status) {
                }

                // An error is only logged; currentVoice stays set, so stopRecord still returns
                // true for this clip.
                @Override
                public void onError() {
                    MLog.error(TAG, "startRecordToFile onError, voice msg = " + voiceInfo);
                }
            });
        }

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "start record file = " + filePath);
        }

        return voiceInfo;
    }

    @Override
    public boolean stopRecord() {
        if (currentVoice == null) {
            MLog.error(TAG, "stopRecord last recording info is NULL ");
            return false;
        }
        // The end time is taken before the media core is asked to stop.
        long cur = SystemClock.elapsedRealtime();
        if (CoreManager.getMediaCore() != null) {
            CoreManager.getMediaCore().stopRecordSpeechMsg();
        }
        if (cur - currentVoice.fileSize < 1 * 1000) {
            MLog.info(TAG, "stopRecord record too short");
        } else {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "stop record time enough or should send");
            }
            // E.g. start 5000, stop 12700 gives 7 seconds; no upper limit is applied.
            int time = (int) (cur - currentVoice.fileSize) / 1000;
            currentVoice.time = time;
        }
        currentVoice = null;
        return true;
    }

    /**
     * Playback is not supported by this implementation, so no finish event is posted.
     */
    @Override
    public void play(String path) {
    }

    @Override
    public void stopPlay() {
    }

    @Override
    public void onPlayFinished() {
    }

}
