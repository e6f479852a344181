/*
 * Records voice through Android MediaRecorder into an AAC file in the media cache directory and
 * plays files back through MediaPlayer. startRecord builds a DownloadFileInfo, returns it and
 * keeps it in currentVoice; stopRecord reads that same object to fill in the duration and then
 * clears it, so calls must alternate start then stop. The fileSize field temporarily holds the
 * start time rather than a size. Playback completion or error posts a VoicePlayFinishedEvent on
 * the PluginBus.
 */
package com.garvato.core.sharpgirl;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.plugin.main.model.VoicePlayFinishedEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.richtext.media.MediaCache;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.sharpgirl.entity.DownloadFileInfo;

import java.io.File;

@DartsRegister(dependent = SharpgirlVoiceCore.class)
public class SharpgirlVoiceCoreBySystemImpl extends AbstractBaseCore implements SharpgirlVoiceCore {
    private static final String TAG = "SharpgirlVoiceCoreBySystemImpl";

    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;

    /**
     * The clip being recorded; set by a successful startRecord and cleared by stopRecord.
     */
    DownloadFileInfo currentVoice = null;

    @Override
    public DownloadFileInfo startRecord() {
        File cacheBaseDir = MediaCache.getInstance().getCacheDir();
        if (cacheBaseDir == null) {
            return null;
        }

        // The name is the current wall-clock time in milliseconds as text.
        String fileName = System.currentTimeMillis() + "";
        String filePath = cacheBaseDir.getAbsolutePath() + File.separator + fileName + ".aac";

        final DownloadFileInfo voiceInfo = new DownloadFileInfo();
        voiceInfo.filePath = filePath;
        voiceInfo.fileName = fileName;
        // fileUrl is set to the cache directory path, not to a remote address.
        voiceInfo.fileUrl = cacheBaseDir.getAbsolutePath();

        currentVoice = voiceInfo;
        // Uses elapsedRealtime, which is unaffected by wall-clock changes, so the later
        // subtraction in stopRecord gives the recording length in milliseconds.
        currentVoice.fileSize = SystemClock.elapsedRealtime();

        try {
            // Drops a recorder left over from an earlier start that was never stopped.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // Below API 18 a numeric format constant is passed instead of MPEG_4.
            if (Build.VERSION.SDK_INT < 18)
            {
                mediaRecorder.setOutputFormat(6);
            } else {
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            }
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(8000);

            File dstFile = new File(filePath);
            // Removes a leftover file at the same path so the recorder writes into a new file.
            if (dstFile.exists()) {
                dstFile.delete();
            }

            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    if (mr != null) {
                        mr.reset();
                    }
                }
            });

            mediaRecorder.prepare();
            mediaRecorder.start();

        } catch (final Throwable e) {
            MLog.error(TAG, e);
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            currentVoice = null;
            return null;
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
        try {
            if (mediaRecorder != null) {
                try {
                    // The finally releases and nulls the recorder even when stop throws, so the
                    // next startRecord begins with a fresh one.
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }

            long cur = SystemClock.elapsedRealtime();
            // Under one second the time field is left unset yet the method still returns true;
            // e.g. start 5000, stop 5600 gives 600 ms, too short.
            if (cur - currentVoice.fileSize < 1 * 1000) {
                MLog.info(TAG, "stopRecord record too short");
            } else {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "stop record time enough or should send");
                }
                // Cast then integer division truncates: start 5000, stop 12700 gives 7700 ms, 7 s;
                // 75000 ms gives 75, clamped to 60.
                int time = (int) (cur - currentVoice.fileSize) / 1000;
                time = time > 60 ? 60 : time;
                currentVoice.time = time;
            }
            // Clearing here makes a second stopRecord without a new start return false.
            currentVoice = null;
            return true;
        } catch (Exception ex) {
            // If stop throws, currentVoice is left as it was.
            MLog.error(TAG, ex);
            return false;
        }
    }

    @Override
    public void play(String path) {
        // Releasing first keeps at most one player in the field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mp != null) {
                        mp.reset();
                    }
                    onPlayFinished();
                    return true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // Only clears the field if it still holds this player, so a callback never
                    // drops a player that replaced it.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                    onPlayFinished();
                }
            });
            mediaPlayer.setDataSource(path);
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Throwable e) {
            MLog.error(TAG, e);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void stopPlay() {
        try {
            // Exceptions from stop are logged and not rethrown.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {
            MLog.error(TAG, ex);
        }
    }

    @Override
    public void onPlayFinished() {
        // Listeners on the plugin bus learn that playback ended, whether by completion or error.
        PluginBus.INSTANCE.get().post(new VoicePlayFinishedEvent());
    }

}
