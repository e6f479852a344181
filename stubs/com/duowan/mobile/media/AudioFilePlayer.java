// Stand-in for the audio file player of the native media SDK (duowan media library), which no
// registry serves: it plays the file with Android's MediaPlayer. The native mixing settings
// (karaoke mix gain, feedback to the mic, equalizer, tone) have no player to act on and are kept
// only as given.
package com.duowan.mobile.media;

import android.media.MediaPlayer;

public class AudioFilePlayer {

    public interface PlayerEndNotify {
        void OnPlayerEnd();
    }

    private MediaPlayer player;
    private PlayerEndNotify endNotify;

    public boolean Open(String filePath) {
        Destroy();
        MediaPlayer p = new MediaPlayer();
        try {
            p.setDataSource(filePath);
            p.prepare();
        } catch (Exception e) {
            p.release();
            return false;
        }
        p.setOnCompletionListener(mp -> {
            PlayerEndNotify notify = endNotify;
            if (notify != null) {
                notify.OnPlayerEnd();
            }
        });
        player = p;
        return true;
    }

    public void Play() {
        if (player != null) {
            player.start();
        }
    }

    public void Stop() {
        if (player != null) {
            player.pause();
            player.seekTo(0);
        }
    }

    public void Pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void Resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /** Seeks to the given position in milliseconds. */
    public void Seek(long position) {
        if (player != null) {
            player.seekTo((int) position);
        }
    }

    /** Volume in percent, 0 to 100. */
    public void SetPlayerVolume(long percent) {
        if (player != null) {
            float v = Math.max(0, Math.min(100, percent)) / 100f;
            player.setVolume(v, v);
        }
    }

    public void SetKaraokeMixGain(float percent) {
    }

    public void SetFeedBackToMicMode(long mode) {
    }

    public void EnableEqualizer(boolean enable) {
    }

    public void SetToneSelValue(long pitch) {
    }

    public long GetTotalPlayLengthMS() {
        return player == null ? 0 : player.getDuration();
    }

    public long GetCurrentPlayTimeMS() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void SetPlayerEndHandle(PlayerEndNotify notify) {
        endNotify = notify;
    }

    public void Destroy() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
