/*
 * Fans player events out to registered listeners of eleven kinds, each kind held in its own set.
 * Callers such as RemoteHeytapPlayerListenerStub hand call a numeric event code and positional
 * arguments. call only posts the work to the given Handler. On that Handler's thread,
 * dispatchEvent casts the arguments, converts some into library objects, and invokes the matching
 * callback on every listener of the kinds that code targets. The post methods skip the numeric
 * code and post typed notifications straight to player or event listeners, and add and remove
 * methods may run at any time, including during delivery.
 */
package com.heytap.heytapplayer;

import android.os.Handler;
import android.os.IBinder;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listener sets are created empty and are never replaced, so every registration lives in the same
 * set for the life of the dispatcher.
 */
public class PlayerListenerDispatcher {
   
    /**
     * Every listener callback in this class runs on this Handler's thread. call and the post
     * methods only enqueue work here, so listeners see events in posting order and never on the
     * caller's stack.
     */
    protected final Handler mEventHandler;
    /**
     * Each set is copy-on-write, so a loop in dispatchEvent walks a snapshot: a listener added or
     * removed from inside a callback takes effect from the next event, and other threads may add
     * or remove without locking. Equal listeners are stored once.
     */
    private final CopyOnWriteArraySet<TextOutput> textOutputs;
    private final CopyOnWriteArraySet<MetadataOutput> metadataOutputs;
    private final CopyOnWriteArraySet<HeytapPlayer.HeytapPlayerListener> playerListeners;
    private final CopyOnWriteArraySet<Player.EventListener> listeners;
    private final CopyOnWriteArraySet<VideoListener> videoListeners;
    private final CopyOnWriteArraySet<VideoRendererEventListener> videoRendererListeners;
    private final CopyOnWriteArraySet<AudioRendererEventListener> audioRendererListeners;
    private final CopyOnWriteArraySet<AudioListener> audioListeners;
    private final CopyOnWriteArraySet<VideoFrameMetadataListener> videoFrameMetadataListeners;
    private final CopyOnWriteArraySet<CameraMotionListener> cameraMotionListeners;
    private final CopyOnWriteArraySet<HeytapPlayer.MediaSourceListener> bufferListeners;

    public PlayerListenerDispatcher(Handler handler) {
        mEventHandler = handler;
        textOutputs = new CopyOnWriteArraySet<>();
        metadataOutputs = new CopyOnWriteArraySet<>();
        playerListeners = new CopyOnWriteArraySet<>();
        listeners = new CopyOnWriteArraySet<>();
        videoListeners = new CopyOnWriteArraySet<>();
        videoRendererListeners = new CopyOnWriteArraySet<>();
        audioRendererListeners = new CopyOnWriteArraySet<>();
        audioListeners = new CopyOnWriteArraySet<>();
        videoFrameMetadataListeners = new CopyOnWriteArraySet<>();
        cameraMotionListeners = new CopyOnWriteArraySet<>();
        bufferListeners = new CopyOnWriteArraySet<>();
    }

    /**
     * Every add and remove method returns its set's size after the change; adding a listener
     * already present or removing an absent one leaves the size unchanged, so on an empty set
     * adding the same listener twice returns 1 both times. Frame metadata listeners receive code
     * 32.
     */
    int addVideoFrameMetadataListener(VideoFrameMetadataListener videoFrameMetadataListener) {
        videoFrameMetadataListeners.add(videoFrameMetadataListener);
        return videoFrameMetadataListeners.size();
    }

    int removeVideoFrameMetadataListener(VideoFrameMetadataListener videoFrameMetadataListener) {
        videoFrameMetadataListeners.remove(videoFrameMetadataListener);
        return videoFrameMetadataListeners.size();
    }

    /**
     * Camera motion listeners receive codes 33 and 34.
     */
    int addCameraMotionListener(CameraMotionListener cameraMotionListener) {
        cameraMotionListeners.add(cameraMotionListener);
        return cameraMotionListeners.size();
    }

    int removeCameraMotionListener(CameraMotionListener cameraMotionListener) {
        cameraMotionListeners.remove(cameraMotionListener);
        return cameraMotionListeners.size();
    }

    /**
     * Audio listeners receive codes 13, 35 and 36.
     */
    int addAudioListener(AudioListener audioListener) {
        audioListeners.add(audioListener);
        return audioListeners.size();
    }

    int removeAudioListener(AudioListener audioListener) {
        audioListeners.remove(audioListener);
        return audioListeners.size();
    }

    /**
     * Text outputs receive code 2.
     */
    int addTextOutput(TextOutput textOutput) {
        textOutputs.add(textOutput);
        return textOutputs.size();
    }

    int removeTextOutput(TextOutput textOutput) {
        textOutputs.remove(textOutput);
        return textOutputs.size();
    }

    /**
     * Metadata outputs receive code 1.
     */
    int addMetadataOutput(MetadataOutput metadataOutput) {
        metadataOutputs.add(metadataOutput);
        return metadataOutputs.size();
    }

    int removeMetadataOutput(MetadataOutput metadataOutput) {
        metadataOutputs.remove(metadataOutput);
        return metadataOutputs.size();
    }

    /**
     * Player listeners receive codes 3, 4, 29, 30 and 31, plus postPlayerError and
     * postPlaybackResult.
     */
    int addPlayerListener(HeytapPlayer.HeytapPlayerListener playerListener) {
        playerListeners.add(playerListener);
        return playerListeners.size();
    }

    int removePlayerListener(HeytapPlayer.HeytapPlayerListener playerListener) {
        playerListeners.remove(playerListener);
        return playerListeners.size();
    }

    /**
     * Event listeners receive codes 19 through 28, plus postPlayerStateChanged.
     */
    int addEventListener(Player.EventListener listener) {
        listeners.add(listener);
        return listeners.size();
    }

    int removeEventListener(Player.EventListener listener) {
        listeners.remove(listener);
        return listeners.size();
    }

    /**
     * Video listeners receive codes 5 and 6; code 6 also goes to video renderer listeners.
     */
    int addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
        return videoListeners.size();
    }

    int removeVideoListener(VideoListener eventListener) {
        videoListeners.remove(eventListener);
        return videoListeners.size();
    }

    /**
     * Video renderer listeners receive codes 6 through 12.
     */
    int addVideoRendererEventListener(VideoRendererEventListener listener) {
        videoRendererListeners.add(listener);
        return videoRendererListeners.size();
    }

    int removeVideoRendererEventListener(VideoRendererEventListener listener) {
        videoRendererListeners.remove(listener);
        return videoRendererListeners.size();
    }

    /**
     * Audio renderer listeners receive codes 13 through 18.
     */
    int addAudioRendererEventListener(AudioRendererEventListener listener) {
        audioRendererListeners.add(listener);
        return audioRendererListeners.size();
    }

    int removeAudioRendererEventListener(AudioRendererEventListener listener) {
        audioRendererListeners.remove(listener);
        return audioRendererListeners.size();
    }

    /**
     * These sets hold MediaSourceListener instances, and only event 37 (onLoadError) reaches
     * them.
     */
    int addBufferListener(HeytapPlayer.MediaSourceListener heytapPlayerEventSource) {
        bufferListeners.add(heytapPlayerEventSource);
        return bufferListeners.size();
    }

    int removeBufferListener(HeytapPlayer.MediaSourceListener heytapPlayerEventSource) {
        bufferListeners.remove(heytapPlayerEventSource);
        return bufferListeners.size();
    }

    // Delivers an event, identified by its numeric code, to the matching listeners.
    protected void dispatchEvent(int methodType, Object... args) {
        // Each case reads args by position and casts to the types its callback takes. A wrong type
        // throws ClassCastException, a null unboxed to a primitive throws NullPointerException,
        // and a short array throws ArrayIndexOutOfBoundsException, all on the Handler thread, and
        // the exception stops delivery to listeners not yet reached.
        switch (methodType) {
            case 1:
                for (MetadataOutput metadataOutput : metadataOutputs) {
                    metadataOutput.onMetadata((Metadata) args[0]);
                }
                break;
            case 2:
                // Cues are collected from every argument that is a Cue, in argument order, and
                // other arguments are skipped. A null args array gives an empty list, so text
                // outputs still receive a call with no cues.
                ArrayList<Cue> cues = new ArrayList<>();
                if (args != null) {
                    for (Object object : args) {
                        if (object instanceof Cue) {
                            cues.add((Cue) object);
                        }
                    }
                }
                // One list instance goes to every text output, so a change one output makes to it
                // is seen by the outputs after it.
                for (TextOutput textOutput: textOutputs) {
                    textOutput.onCues(cues);
                }
                break;
            case 3:
                for (HeytapPlayer.HeytapPlayerListener listener : playerListeners) {
                    listener.onBufferPercentChanged((Integer) args[0]);
                }
                break;
            case 4:
                for (HeytapPlayer.HeytapPlayerListener listener : playerListeners) {
                    listener.onPlaybackResult((Report) args[0]);
                }
                break;
            case 5:
                for (VideoListener videoListener : videoListeners) {
                    videoListener.onRenderedFirstFrame();
                }
                break;
            case 6:
                for (VideoListener videoListener : videoListeners) {
                    // Arguments are width, height, unapplied rotation degrees and pixel
                    // width-to-height ratio, in the order the library's onVideoSizeChanged takes
                    // them, and both listener kinds get the same values.
                    videoListener.onVideoSizeChanged((int) args[0], (int) args[1], (int) args[2], (float) args[3]);
                }
                for (VideoRendererEventListener listener : videoRendererListeners) {
                    listener.onVideoSizeChanged((int) args[0], (int) args[1], (int) args[2], (float) args[3]);
                }
                break;
            case 7:
                // A fresh DecoderCounters is filled from the whole args array, and that one
                // instance is shared by all listeners; codes 12, 17 and 18 build theirs the same
                // way.
                DecoderCounters decoderCounters = MediaObjectConverter.updateDecoderCounters(new DecoderCounters(), args);
                for (VideoRendererEventListener listener : videoRendererListeners) {
                    listener.onVideoEnabled(decoderCounters);
                }
                break;
            case 8:
                for (VideoRendererEventListener listener : videoRendererListeners) {
                    listener.onVideoDecoderInitialized((String) args[0], (long) args[1], (long) args[2]);
                }
                break;
            case 9:
                for (VideoRendererEventListener listener : videoRendererListeners) {
                    listener.onVideoInputFormatChanged((Format) args[0]);
                }
                break;
            case 10:
                for (VideoRendererEventListener listener : videoRendererListeners) {
                    listener.onDroppedFrames((int) args[0], (long) args[1]);
                }
                break;
            case 11:
                for (VideoRendererEventListener listener : videoRendererListeners) {
                    listener.onRenderedFirstFrame((Surface) args[0]);
                }
                break;
            case 12:
                DecoderCounters videoDecoderCounters = MediaObjectConverter.updateDecoderCounters(new DecoderCounters(), args);
                for (VideoRendererEventListener listener : videoRendererListeners) {
                    listener.onVideoDisabled(videoDecoderCounters);
                }
                break;
            case 13:
                for (AudioRendererEventListener listener : audioRendererListeners) {
                    listener.onAudioSessionId((int) args[0]);
                }
                // The session id goes to audio renderer listeners first, then to audio listeners.
                for (AudioListener l : audioListeners) {
                    l.onAudioSessionId((int) args[0]);
                }
                break;
            case 14:
                for (AudioRendererEventListener listener : audioRendererListeners) {
                    listener.onAudioDecoderInitialized((String) args[0], (long) args[1], (long) args[2]);
                }
                break;
            case 15:
                for (AudioRendererEventListener listener : audioRendererListeners) {
                    listener.onAudioInputFormatChanged((Format) args[0]);
                }
                break;
            case 16:
                for (AudioRendererEventListener listener : audioRendererListeners) {
                    listener.onAudioSinkUnderrun((int) args[0], (long) args[1], (long) args[2]);
                }
                break;
            case 17:
                DecoderCounters audioDecoderCounters = MediaObjectConverter.updateDecoderCounters(new DecoderCounters(), args);
                for (AudioRendererEventListener listener : audioRendererListeners) {
                    listener.onAudioEnabled(audioDecoderCounters);
                }
                break;
            case 18:
                DecoderCounters disableDecoderCounters = MediaObjectConverter.updateDecoderCounters(new DecoderCounters(), args);
                for (AudioRendererEventListener listener : audioRendererListeners) {
                    listener.onAudioDisabled(disableDecoderCounters);
                }
                break;
            case 19:
                // The reason is read from args[0]. The timeline wraps the binder in args[1] in a
                // RemoteTimeline, and the manifest is args[2] only when at least three arguments
                // arrived, else null, so senders may omit it.
                int reason = (int) args[0];
                RemoteTimeline timeline = args != null ? new RemoteTimeline((IBinder) args[1]) : null;
                Object manifest = args.length > 2 ? args[2] : null;
                for (Player.EventListener listener : listeners) {
                    listener.onTimelineChanged(timeline, manifest, reason);
                }
                break;
            case 20:
                // args[0] and args[1] must each be an Object array. The converted track groups and
                // selections are built once and shared by all event listeners.
                TrackGroupArray trackGroupArray = MediaObjectConverter.arrayToTrackGroupArray((Object[]) args[0]);
                TrackSelectionArray trackSelectionArray = MediaObjectConverter.arrayToTrackSelectionArray((Object[]) args[1]);
                for (Player.EventListener listener : listeners) {
                    listener.onTracksChanged(trackGroupArray, trackSelectionArray);
                }
                break;
            case 21:
                for (Player.EventListener listener : listeners) {
                    listener.onLoadingChanged((boolean) args[0]);
                }
                break;
            case 22:
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerStateChanged((boolean) args[0], (int) args[1]);
                }
                break;
            case 23:
                for (Player.EventListener listener : listeners) {
                    listener.onRepeatModeChanged((int) args[0]);
                }
                break;
            case 24:
                for (Player.EventListener listener : listeners) {
                    listener.onShuffleModeEnabledChanged((boolean) args[0]);
                }
                break;
            case 25:
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerError((ExoPlaybackException) args[0]);
                }
                break;
            case 26:
                for (Player.EventListener listener : listeners) {
                    listener.onPositionDiscontinuity((int) args[0]);
                }
                break;
            case 27:
                // Here the whole args array, not one element, is converted into
                // PlaybackParameters.
                PlaybackParameters playbackParameters = MediaObjectConverter.arrayToPlaybackParameters(args);
                for (Player.EventListener listener : listeners) {
                    listener.onPlaybackParametersChanged(playbackParameters);
                }
                break;
            case 28:
                for (Player.EventListener listener : listeners){
                    listener.onSeekProcessed();
                }
                break;
            case 29:
                for (HeytapPlayer.HeytapPlayerListener listener : playerListeners) {
                    // The error code and exception arrive as separate arguments; postPlayerError
                    // reaches the same callback from a Report.
                    listener.onPlayerError((Integer) args[0], (ExoPlaybackException) args[1]);
                }
                break;
            case 30:
                for (HeytapPlayer.HeytapPlayerListener listener : playerListeners) {
                    listener.onExtensionLoadStart((Integer) args[0]);
                }
                break;
            case 31:
                for (HeytapPlayer.HeytapPlayerListener listener : playerListeners) {
                    listener.onExtensionLoadFinish((Integer) args[0]);
                }
                break;
            case 32:
                for (VideoFrameMetadataListener listener : videoFrameMetadataListeners) {
                    // The first two arguments are longs and the third a Format.
                    listener.onVideoFrameAboutToBeRendered((long) args[0], (long)args[1], (Format) args[2]);
                }
                break;
            case 33:
                for (CameraMotionListener listener : cameraMotionListeners) {
                    listener.onCameraMotion((long) args[0], (float[]) args[1]);
                }
                break;
            case 34:
                for (CameraMotionListener listener : cameraMotionListeners) {
                    listener.onCameraMotionReset();
                }
                break;
            case 35:
                for (AudioListener l : audioListeners) {
                    // The conversion sits inside the loop, so MediaObjectConverter runs once per
                    // audio listener on the whole args array.
                    l.onAudioAttributesChanged(MediaObjectConverter.arrayToAudioAttributes(args));
                }
                break;
            case 36:
                for (AudioListener l : audioListeners) {
                    l.onVolumeChanged((float)args[0]);
                }
                break;
            case 37:
                for (HeytapPlayer.MediaSourceListener heytapSource : bufferListeners) {
                    // The third argument is passed through uncast.
                    heytapSource.onLoadError((String) args[0], (IOException) args[1], args[2]);
                }
                break;
            // Unknown codes are dropped without error, including 1000 when
            // RemoteHeytapPlayerListenerStub has no player attached.
            default:
                break;
        }
    }

    /**
     * Posted work reaches dispatchEvent through this method, and dispatchEvent can be overridden,
     * so a subclass override also handles every event that arrives through call.
     */
    private void dispatchEventInternal(int methodType, Object... args) {
        dispatchEvent(methodType, args);
    }

    /**
     * Can be called from any thread. The args array is captured by the lambda and read only later
     * on the Handler thread, so elements the caller changes after returning change what listeners
     * see. Returns null at once, before any delivery.
     */
    Object call(int methodType, Object... args) {
        mEventHandler.post(() -> {
            PlayerListenerDispatcher.this.dispatchEventInternal(methodType, args);
        });
        return null;
    }

    /**
     * Delivers a Report's errorCode and exception to the same player listener callback that code
     * 29 reaches.
     */
    void postPlayerError(Report report) {
        mEventHandler.post(() -> {
            PlayerListenerDispatcher.this.notifyPlayerError(report);
        });
    }

    private void notifyPlayerError(Report report) {
        for (HeytapPlayer.HeytapPlayerListener listener : playerListeners) {
            listener.onPlayerError(report.errorCode, report.exception);
        }
    }

    /**
     * Delivers the same callback as code 4, but bypasses dispatchEvent, so a subclass override of
     * dispatchEvent does not see it.
     */
    void postPlaybackResult(Report report) {
        mEventHandler.post(() -> {
            PlayerListenerDispatcher.this.notifyPlaybackResult(report);
        });
    }

    private void notifyPlaybackResult(Report report) {
        for (HeytapPlayer.HeytapPlayerListener listener : playerListeners) {
            listener.onPlaybackResult(report);
        }
    }

    /**
     * Delivers the same callback as code 22, with typed arguments and without going through
     * dispatchEvent.
     */
    void postPlayerStateChanged(boolean playWhenReady, int playbackState) {
        mEventHandler.post(() -> {
            PlayerListenerDispatcher.this.notifyPlayerStateChanged(playWhenReady, playbackState);
        });
    }

    private void notifyPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
