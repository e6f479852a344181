/*
 * Plays short sound-effect files one at a time from a queue of at most three paths, using a single
 * reusable audio file player. Adding a path starts playback if nothing is playing. When a file
 * ends, the player's end callback posts to the main thread, which stops the player, posts a
 * PathEvent for that path, removes it and starts the next. Clearing empties the queue, stops the
 * player and later drops it, while mic volume and effect parameters go straight to the engine.
 */
package com.garvato.core.flowmanagement.compatiblecore.delegate;

import android.os.Looper;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.PathEvent;
import com.yy.mobile.sdkwrapper.yylive.media.AudioFilePlayerImpl;
import com.yy.mobile.sdkwrapper.yylive.media.MediaEngine;
import com.yy.mobile.sdkwrapper.yylive.media.PlayerEndListener;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.flowmanagement.compatiblecore.BaseDelegate;

import java.util.ArrayList;

/**
 * 音效控制
 */
public class SoundEffectDelegate extends BaseDelegate {
    private static final String TAG = "SoundEffectDelegate";

    /**
     * True from play() until the end callback runs or the list is cleared; pause and resume leave
     * it unchanged.
     */
    private boolean soundEffectPlaying = false;
    private AudioFilePlayerImpl audioFilePlayer;

    /**
     * Index 0 is the path being played, and later entries wait their turn.
     */
    private ArrayList<String> soundEffectPaths = new ArrayList<>();
    /**
     * Queue updates from the end callback run on the main looper through this handler.
     */
    private SafeDispatchHandler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    public void setSoundEffectParam(String param) {
        MLog.info(TAG, "#setSoundEffectParam param = %s", param);

        MediaEngine mediaSdk = MediaEngine.MediaEngineHolder.get();
        if (mediaSdk != null) {
            mediaSdk.setSoundEffectParam(param);
        }
    }

    public boolean addAndPlaySoundEffect(String filePath) {
        int listSize = soundEffectPaths.size();
        MLog.info(TAG, "addAndPlaySoundEffect: path:%s, path list size:%d", filePath, listSize);
        // Capacity is three paths including the one playing. For example, with A playing and B and
        // C queued, adding D returns false and D is dropped.
        if (listSize >= 3) {
            return false;
        }
        soundEffectPaths.add(filePath);
        // If an effect is already playing, this call logs and returns, leaving the new path queued
        // for the end callback to start.
        playSoundEffect();
        return true;
    }

    public void clearSoundEffectList() {
        MLog.info(TAG, "clearSoundEffectList");
        soundEffectPaths.clear();

        soundEffectPlaying = false;

        // Read into a local so the null check and stop act on the same player.
        AudioFilePlayerImpl currentPlayer = audioFilePlayer;
        if (currentPlayer != null) {
            currentPlayer.stop();
            // About 200 ms after stop, the field is set to null unless an effect is playing again,
            // so the next play builds a new player.
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AudioFilePlayerImpl player = audioFilePlayer;
                    if (player != null && !soundEffectPlaying) {
                        audioFilePlayer = null;
                    }
                }
            }, 200);
        } else {
            MLog.error(TAG, "clearSoundEffectList: null currentPlayer");
        }
    }

    public boolean isSoundEffectPlaying() {
        return soundEffectPlaying;
    }

    public void pauseSoundEffect() {
        MLog.info(TAG, "pauseSoundEffect");
        AudioFilePlayerImpl currentPlayer = audioFilePlayer;
        if (currentPlayer != null) {
            currentPlayer.pause();
        } else {
            MLog.error(TAG, "pauseSoundEffect: currentPlayer null");
        }
    }

    public void resumeSoundEffect() {
        MLog.info(TAG, "resumeSoundEffect");
        AudioFilePlayerImpl currentPlayer = audioFilePlayer;
        if (currentPlayer != null) {
            currentPlayer.resume();
        } else {
            MLog.error(TAG, "resumeSoundEffect: currentPlayer null");
        }
    }

    public boolean setVirtualMicVolume(int vol) {
        MLog.info(TAG, "setVirtualMicVolume: volume:%d", vol);

        MediaEngine mediaSdk = MediaEngine.MediaEngineHolder.get();
        // Returns false when the engine holder gives null, and otherwise the engine's own result.
        return mediaSdk != null && mediaSdk.setVirtualMicVolume(vol);
    }

    private void playSoundEffect() {
        if (soundEffectPlaying) {
            MLog.error(TAG, "playSoundEffect isSoundEffectPlaying is true");
            return;
        }
        int listSize = soundEffectPaths.size();
        MLog.info(TAG, "playSoundEffect inner path list size:%d", listSize);
        if (listSize > 0) {
            String path = soundEffectPaths.get(0);
            // The player is reused across effects and is built again only after
            // clearSoundEffectList has dropped it.
            if (audioFilePlayer == null) {
                audioFilePlayer = new AudioFilePlayerImpl();
                MLog.info(TAG, "AudioFilePlayer = " + audioFilePlayer);
            }
            audioFilePlayer.open(path);
            audioFilePlayer.setFeedBackToMicMode(2);
            // Each play installs a new end listener that captures this path, so the callback
            // removes the matching entry. remove drops the first equal path, which is index 0 even
            // when the same path is queued twice.
            audioFilePlayer.setPlayerEndHandle(new PlayerEndListener() {
                @Override
                public void onPlayerEnd() {
                    MLog.info(TAG, "AudioFilePlayer onPlayEnd");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            audioFilePlayer.stop();
                            EventBus.getDefault().post(new PathEvent(path));
                            soundEffectPaths.remove(path);
                            soundEffectPlaying = false;
                            // Starts the next queued path, or does nothing when the list is now
                            // empty.
                            playSoundEffect();
                        }
                    });
                }
            });
            audioFilePlayer.play();
            // Set only after play() is called, so the guard at the top blocks a second start while
            // this file runs.
            soundEffectPlaying = true;
        }
    }
}
