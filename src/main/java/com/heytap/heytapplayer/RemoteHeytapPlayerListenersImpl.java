/*
 * Keeps one listener set for each kind of player callback and replays events coming from a remote
 * player process onto those sets. Each add or remove method changes one set and returns that set's
 * new size. Remote events enter through call with a numeric method id and an argument array. call
 * posts them to mEventHandler, and callOnHandlerThread then casts the arguments and fans each
 * event out on that handler's thread. sendError, sendReport and sendPlaybackStat post locally
 * built events to the same sets through the same handler, so every callback from this class runs
 * on one thread.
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

public class RemoteHeytapPlayerListenersImpl {

	/**
	 * Every dispatch runs on this handler's thread, whether it comes from call or from the send
	 * methods. Listeners can therefore assume a single callback thread even when binder calls
	 * arrive on several threads.
	 */
	protected final Handler mEventHandler;

	/**
	 * Each set ignores duplicate adds, and iteration walks a snapshot. A listener may add or
	 * remove listeners during a callback without a ConcurrentModificationException, and
	 * registration from another thread does not disturb a dispatch already in progress.
	 */
	private final CopyOnWriteArraySet<TextOutput> mTextOutputs;
	private final CopyOnWriteArraySet<MetadataOutput> mMetadataOutputs;
	private final CopyOnWriteArraySet<HeytapPlayer.HeytapPlayerListener> mHeytapPlayerListeners;
	private final CopyOnWriteArraySet<Player.EventListener> mEventListeners;
	private final CopyOnWriteArraySet<VideoListener> mVideoListeners;
	private final CopyOnWriteArraySet<VideoRendererEventListener> mVideoDebugListeners;
	private final CopyOnWriteArraySet<AudioRendererEventListener> mAudioRendererEventListeners;
	private final CopyOnWriteArraySet<AudioListener> mAudioComponentListeners;
	private final CopyOnWriteArraySet<VideoFrameMetadataListener> mVideoFrameMetadataListeners;
	private final CopyOnWriteArraySet<CameraMotionListener> mCameraMotionListeners;
	private final CopyOnWriteArraySet<HeytapPlayer.MediaSourceListener> mMediaSourceListeners;

	public RemoteHeytapPlayerListenersImpl(Handler eventHandler) {
		mEventHandler = eventHandler;

		mTextOutputs = new CopyOnWriteArraySet<>();
		mMetadataOutputs = new CopyOnWriteArraySet<>();
		mHeytapPlayerListeners = new CopyOnWriteArraySet<>();
		mEventListeners = new CopyOnWriteArraySet<>();
		mVideoListeners = new CopyOnWriteArraySet<>();
		mVideoDebugListeners = new CopyOnWriteArraySet<>();
		mAudioRendererEventListeners = new CopyOnWriteArraySet<>();
		mAudioComponentListeners = new CopyOnWriteArraySet<>();
		mVideoFrameMetadataListeners = new CopyOnWriteArraySet<>();
		mCameraMotionListeners = new CopyOnWriteArraySet<>();
		mMediaSourceListeners = new CopyOnWriteArraySet<>();
	}

	/**
	 * Despite the name, this adds to a set rather than replacing a single listener. The returned
	 * count is the set size after the add, so adding the same listener twice returns 1 both times.
	 */
	int setVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
		mVideoFrameMetadataListeners.add(listener);
		return mVideoFrameMetadataListeners.size();
	}

	/**
	 * Removing a listener that is not held leaves the set unchanged and just returns its current
	 * size. After the last listener is removed, the result is 0.
	 */
	int clearVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
		mVideoFrameMetadataListeners.remove(listener);
		return mVideoFrameMetadataListeners.size();
	}

	int setCameraMotionListener(CameraMotionListener listener) {
		mCameraMotionListeners.add(listener);
		return mCameraMotionListeners.size();
	}

	int clearCameraMotionListener(CameraMotionListener listener) {
		mCameraMotionListeners.remove(listener);
		return mCameraMotionListeners.size();
	}

	int addAudioComponentListener(AudioListener audioListener) {
		mAudioComponentListeners.add(audioListener);
		return mAudioComponentListeners.size();
	}

	int removeAudioComponentListener(AudioListener audioListener) {
		mAudioComponentListeners.remove(audioListener);
		return mAudioComponentListeners.size();
	}

	int addTextOutput(TextOutput textOutput) {
		mTextOutputs.add(textOutput);
		return mTextOutputs.size();
	}

	int removeTextOutput(TextOutput textOutput) {
		mTextOutputs.remove(textOutput);
		return mTextOutputs.size();
	}

	int addMetadataOutput(MetadataOutput metadataOutput) {
		mMetadataOutputs.add(metadataOutput);
		return mMetadataOutputs.size();
	}

	int removeMetadataOutput(MetadataOutput metadataOutput) {
		mMetadataOutputs.remove(metadataOutput);
		return mMetadataOutputs.size();
	}

	int addHeytapListener(HeytapPlayer.HeytapPlayerListener listener) {
		mHeytapPlayerListeners.add(listener);
		return mHeytapPlayerListeners.size();
	}

	int removeHeytapListener(HeytapPlayer.HeytapPlayerListener listener) {
		mHeytapPlayerListeners.remove(listener);
		return mHeytapPlayerListeners.size();
	}

	/**
	 * Player.EventListener instances receive the timeline, tracks, loading, state, repeat,
	 * shuffle, error, discontinuity, playback-parameter and seek events (ids 19 to 28), plus the
	 * local sendPlaybackStat.
	 */
	int addListener(Player.EventListener listener) {
		mEventListeners.add(listener);
		return mEventListeners.size();
	}

	int removeListener(Player.EventListener listener) {
		mEventListeners.remove(listener);
		return mEventListeners.size();
	}

	int addVideoListener(VideoListener listener) {
		mVideoListeners.add(listener);
		return mVideoListeners.size();
	}

	int removeVideoListener(VideoListener listener) {
		mVideoListeners.remove(listener);
		return mVideoListeners.size();
	}

	int addVideoDebugListener(VideoRendererEventListener listener) {
		mVideoDebugListeners.add(listener);
		return mVideoDebugListeners.size();
	}

	int removeVideoDebugListener(VideoRendererEventListener listener) {
		mVideoDebugListeners.remove(listener);
		return mVideoDebugListeners.size();
	}

	int addAudioDebugListener(AudioRendererEventListener listener) {
		mAudioRendererEventListeners.add(listener);
		return mAudioRendererEventListeners.size();
	}

	int removeAudioDebugListener(AudioRendererEventListener listener) {
		mAudioRendererEventListeners.remove(listener);
		return mAudioRendererEventListeners.size();
	}

	int addMediaSourceListener(HeytapPlayer.MediaSourceListener listener) {
		mMediaSourceListeners.add(listener);
		return mMediaSourceListeners.size();
	}

	int removeMediaSourceListener(HeytapPlayer.MediaSourceListener listener) {
		mMediaSourceListeners.remove(listener);
		return mMediaSourceListeners.size();
	}

	// methodId is the listener callback code sent by the remote player process
	protected void callOnHandlerThread(int methodId, Object... args) {
		// Arguments are positional and are cast to the exact boxed types each listener method
		// takes. A short or mistyped args array throws on the handler thread. Ids with no case are
		// ignored.
		switch (methodId) {
			case 1:
				for (MetadataOutput output : mMetadataOutputs) {
					output.onMetadata((Metadata) args[0]);
				}
				break;
			case 2:
				// Cues arrive spread across the varargs rather than as one list. Non-Cue entries
				// are dropped, so args {cueA, null, cueB} become [cueA, cueB], and a null array
				// gives an empty list that is still delivered.
				ArrayList<Cue> list = new ArrayList<>();
				if (args != null) {
					for (Object object : args) {
						if (object instanceof Cue) {
							list.add((Cue) object);
						}
					}
				}
				for (TextOutput output : mTextOutputs) {
					output.onCues(list);
				}
				break;
			case 3:
				for (HeytapPlayer.HeytapPlayerListener listener : mHeytapPlayerListeners) {
					listener.onBufferPercentChanged((Integer) args[0]);
				}
				break;
			case 4:
				for (HeytapPlayer.HeytapPlayerListener listener : mHeytapPlayerListeners) {
					listener.onPlaybackResult((Report) args[0]);
				}
				break;
			case 5:
				for (VideoListener listener : mVideoListeners) {
					listener.onRenderedFirstFrame();
				}
				break;
			case 6:
				for (VideoListener listener : mVideoListeners) {
					// Size changes go to both the plain video listeners and the debug renderer
					// listeners, with the same four values in the same order.
					listener.onVideoSizeChanged((Integer) args[0], (Integer) args[1], (Integer) args[2], (Float) args[3]);
				}
				for (VideoRendererEventListener listener : mVideoDebugListeners) {
					listener.onVideoSizeChanged((Integer) args[0], (Integer) args[1], (Integer) args[2], (Float) args[3]);
				}
				break;
			case 7:
				// Decoder counters arrive as flattened values in args and are rebuilt into a fresh
				// DecoderCounters. Every listener of this event shares that one instance.
				DecoderCounters videoEnabledCounters = ParcelableUtils.toDecoderCounters(new DecoderCounters(), args);
				for (VideoRendererEventListener listener : mVideoDebugListeners) {
					listener.onVideoEnabled(videoEnabledCounters);
				}
				break;
			case 8:
				for (VideoRendererEventListener listener : mVideoDebugListeners) {
					listener.onVideoDecoderInitialized((String) args[0], (Long) args[1], (Long) args[2]);
				}
				break;
			case 9:
				for (VideoRendererEventListener listener : mVideoDebugListeners) {
					listener.onVideoInputFormatChanged((Format) args[0]);
				}
				break;
			case 10:
				for (VideoRendererEventListener listener : mVideoDebugListeners) {
					listener.onDroppedFrames((Integer) args[0], (Long) args[1]);
				}
				break;
			case 11:
				for (VideoRendererEventListener listener : mVideoDebugListeners) {
					listener.onRenderedFirstFrame((Surface) args[0]);
				}
				break;
			case 12:
				// Same rebuilding as for the enabled event: one fresh DecoderCounters per event,
				// shared by all debug listeners.
				DecoderCounters videoDisabledCounters = ParcelableUtils.toDecoderCounters(new DecoderCounters(), args);
				for (VideoRendererEventListener listener : mVideoDebugListeners) {
					listener.onVideoDisabled(videoDisabledCounters);
				}
				break;
			case 13:
				for (AudioRendererEventListener listener : mAudioRendererEventListeners) {
					// An audio session id is reported to both the renderer-level and the
					// component-level audio listeners.
					listener.onAudioSessionId((Integer) args[0]);
				}
				for (AudioListener listener : mAudioComponentListeners) {
					listener.onAudioSessionId((Integer) args[0]);
				}
				break;
			case 14:
				for (AudioRendererEventListener listener : mAudioRendererEventListeners) {
					listener.onAudioDecoderInitialized((String) args[0], (Long) args[1], (Long) args[2]);
				}
				break;
			case 15:
				for (AudioRendererEventListener listener : mAudioRendererEventListeners) {
					listener.onAudioInputFormatChanged((Format) args[0]);
				}
				break;
			case 16:
				for (AudioRendererEventListener listener : mAudioRendererEventListeners) {
					listener.onAudioSinkUnderrun((Integer) args[0], (Long) args[1], (Long) args[2]);
				}
				break;
			case 17:
				// Audio counters are rebuilt from args exactly like the video counters, once per
				// event.
				DecoderCounters audioEnabledCounters = ParcelableUtils.toDecoderCounters(new DecoderCounters(), args);
				for (AudioRendererEventListener listener : mAudioRendererEventListeners) {
					listener.onAudioEnabled(audioEnabledCounters);
				}
				break;
			case 18:
				DecoderCounters audioDisabledCounters = ParcelableUtils.toDecoderCounters(new DecoderCounters(), args);
				for (AudioRendererEventListener listener : mAudioRendererEventListeners) {
					listener.onAudioDisabled(audioDisabledCounters);
				}
				break;
			case 19:
				// args[0] is the change reason. args[1] is a binder that RemoteTimeline wraps, so
				// listeners get a proxy over the remote timeline rather than a copy. The manifest
				// is passed only when a third argument exists; otherwise listeners get null.
				int reason = (Integer) args[0];
				RemoteTimeline timeline = null;
				if (args != null) {
					IBinder remoteTimeline = (IBinder) args[1];
					timeline = new RemoteTimeline(remoteTimeline);
				}
				Object manifest = null;
				if (args.length > 2) {
					manifest = args[2];
				}
				for (Player.EventListener listener : mEventListeners) {
					listener.onTimelineChanged(timeline, manifest, reason);
				}
				break;
			case 20:
				// Track groups and track selections each arrive as their own nested Object[] and
				// are rebuilt separately before dispatch.
				TrackGroupArray trackGroups = ParcelableUtils.toTrackGroupArray((Object[]) args[0]);
				TrackSelectionArray trackSelections = ParcelableUtils.toTrackSelectionArray((Object[]) args[1]);
				for (Player.EventListener listener : mEventListeners) {
					listener.onTracksChanged(trackGroups, trackSelections);
				}
				break;
			case 21:
				for (Player.EventListener listener : mEventListeners) {
					listener.onLoadingChanged((Boolean) args[0]);
				}
				break;
			case 22:
				for (Player.EventListener listener : mEventListeners) {
					listener.onPlayerStateChanged((Boolean) args[0], (Integer) args[1]);
				}
				break;
			case 23:
				for (Player.EventListener listener : mEventListeners) {
					listener.onRepeatModeChanged((Integer) args[0]);
				}
				break;
			case 24:
				for (Player.EventListener listener : mEventListeners) {
					listener.onShuffleModeEnabledChanged((Boolean) args[0]);
				}
				break;
			case 25:
				for (Player.EventListener listener : mEventListeners) {
					listener.onPlayerError((ExoPlaybackException) args[0]);
				}
				break;
			case 26:
				for (Player.EventListener listener : mEventListeners) {
					listener.onPositionDiscontinuity((Integer) args[0]);
				}
				break;
			case 27:
				Object[] parameter = args;
				// PlaybackParameters are rebuilt from the whole args array, not from one element.
				PlaybackParameters parameters = ParcelableUtils.toPlaybackParameters(parameter);
				for (Player.EventListener listener : mEventListeners) {
					listener.onPlaybackParametersChanged(parameters);
				}
				break;
			case 28:
				for (Player.EventListener listener : mEventListeners) {
					listener.onSeekProcessed();
				}
				break;
			case 29:
				for (HeytapPlayer.HeytapPlayerListener listener : mHeytapPlayerListeners) {
					// Unlike id 25, this error carries an extra integer code and goes to
					// HeytapPlayerListener rather than Player.EventListener.
					listener.onPlayerError((Integer) args[0], (ExoPlaybackException) args[1]);
				}
				break;
			case 30:
				for (HeytapPlayer.HeytapPlayerListener listener : mHeytapPlayerListeners) {
					listener.onExtensionLoadStart((Integer) args[0]);
				}
				break;
			case 31:
				for (HeytapPlayer.HeytapPlayerListener listener : mHeytapPlayerListeners) {
					listener.onExtensionLoadFinish((Integer) args[0]);
				}
				break;
			case 32:
				for (VideoFrameMetadataListener listener : mVideoFrameMetadataListeners) {
					listener.onVideoFrameAboutToBeRendered((Long) args[0], (Long) args[1], (Format) args[2]);
				}
				break;
			case 33:
				for (CameraMotionListener listener : mCameraMotionListeners) {
					listener.onCameraMotion((Long) args[0], (float[]) args[1]);
				}
				break;
			case 34:
				for (CameraMotionListener listener : mCameraMotionListeners) {
					listener.onCameraMotionReset();
				}
				break;
			case 35:
				for (AudioListener listener : mAudioComponentListeners) {
					// toAudioAttributes runs inside the loop, so each listener receives its own
					// rebuilt object. With no listeners, nothing is built.
					listener.onAudioAttributesChanged(ParcelableUtils.toAudioAttributes(args));
				}
				break;
			case 36:
				for (AudioListener listener : mAudioComponentListeners) {
					listener.onVolumeChanged((Float) args[0]);
				}
				break;
			case 37:
				for (HeytapPlayer.MediaSourceListener listener : mMediaSourceListeners) {
					// The third argument is handed on uncast, so its type is whatever the remote
					// side sent.
					listener.onLoadError((String) args[0], (IOException) args[1], args[2]);
				}
				break;
			case 38:
				for (HeytapPlayer.MediaSourceListener listener : mMediaSourceListeners) {
					listener.onSourceRedirected((String) args[0], (String) args[1]);
				}
				break;
			case 39:
				for (HeytapPlayer.MediaSourceListener listener : mMediaSourceListeners) {
					listener.onRemoteSourceConnected((String) args[0], (String) args[1]);
				}
				break;
			case 40:
				for (HeytapPlayer.MediaSourceListener listener : mMediaSourceListeners) {
					listener.onRemoteSourceDisconnected((String) args[0], (String) args[1]);
				}
				break;
		}
	}

	/**
	 * Always returns null at once. The event is delivered later on the handler thread, after the
	 * binder call has returned, using the args array captured by the lambda.
	 */
	Object call(int methodId, Object... args) {
		mEventHandler.post(() -> callOnHandlerThread(methodId, args));
		return null;
	}

	/**
	 * Delivers a locally produced error with the same listener call as id 29, taking the code and
	 * exception from the Report fields.
	 */
	void sendError(Report report) {
		mEventHandler.post(() -> {
			for (HeytapPlayer.HeytapPlayerListener listener : mHeytapPlayerListeners) {
				listener.onPlayerError(report.errorCode, report.exception);
			}
		});
	}

	/**
	 * Local counterpart of id 4: every HeytapPlayerListener receives the same Report object.
	 */
	void sendReport(Report report) {
		mEventHandler.post(() -> {
			for (HeytapPlayer.HeytapPlayerListener listener : mHeytapPlayerListeners) {
				listener.onPlaybackResult(report);
			}
		});
	}

	/**
	 * Local counterpart of id 22, posted so the state change reaches listeners on the handler
	 * thread like remote events do.
	 */
	void sendPlaybackStat(boolean playWhenReady, int playbackState) {
		mEventHandler.post(() -> {
			for (Player.EventListener listener : mEventListeners) {
				listener.onPlayerStateChanged(playWhenReady, playbackState);
			}
		});
	}
}
