/*
 * Lets a client in another process drive a HeytapPlayer by numeric operation codes. BaseBinderStub
 * hands each code and its arguments to call(), which routes doCall through
 * invokeOnMainThreadAndGet. doCall maps the code onto a player or equalizer method and returns its
 * result, or null for void operations. The client's callback binder, registered by code 1,
 * receives player events through one shared RemoteHeytapPlayerListeners. Teardown happens through
 * destroy() when that binder dies or when onCompleteRelease reports a finished release; either
 * path clears the player, listener and equalizer references.
 */
package com.heytap.heytapplayer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;
import com.heytap.heytapplayer.core.PerfLogger;
import com.heytap.heytapplayer.processor.audiofx.IEqualizer;
import com.heytap.heytapplayer.processor.audiofx.IReleasable;

import java.io.Serializable;

public class RemoteHeytapPlayerServer extends BaseBinderStub
        implements IBinder.DeathRecipient,
        IInterface,
        HeytapPlayer.ReleaseListener {

    private static final String TAG = "PlayerServer";

    /**
     * Set to null by handleRelease and destroy; after that the null check at the top of doCall
     * makes every code return null.
     */
    private HeytapPlayer mPlayer;
    /**
     * Created only by code 1, so codes 2 and 78, which call into it, depend on code 1 having run
     * first.
     */
    private RemoteHeytapPlayerListeners mListeners;
    /**
     * Taken from the player once at construction and may be null, which is why each equalizer code
     * tests it before use.
     */
    private IEqualizer mEqualizer;

    /**
     * The descriptor passed to attachInterface matches getDescriptor(). Registering as release
     * listener makes this object the target of onCompleteRelease.
     */
    public RemoteHeytapPlayerServer(HeytapPlayer player) {
        this.attachInterface(this, "RemoteHeytapPlayer");
        mPlayer = player;
        mPlayer.setReleaseListener(this);
        mEqualizer = player.getEqualizer();
    }

    @Override
    protected Object call(int code, Object... args) {
        return HeytapPlayerUtils.invokeOnMainThreadAndGet(() -> doCall(code, args));
    }

    /**
     * Synchronized on the same lock as destroy(), so a binder death cannot clear the fields
     * part-way through a call.
     */
    protected synchronized Object doCall(int code, Object... args) {
        // Once released or destroyed, every code returns null here, unknown codes included,
        // instead of NOT_HANDLED.
        if (mPlayer == null) {
            return null;
        }

        switch (code) {
            case 2:
                mListeners.setNotifyFlag((Integer) args[0], (Integer) args[1]);
                return null;

            case 1:
                // Registers the client's callback binder as listener for all player events
                try {
                    IBinder binder = (IBinder) args[0];
                    // If the client process later dies, binderDied() runs destroy(false). If the
                    // binder is already dead, linkToDeath throws and the server is destroyed at
                    // once.
                    binder.linkToDeath(this, 0);
                    // A single listener object is added to every event channel below, so all
                    // callbacks reach the client through one binder.
                    mListeners = new RemoteHeytapPlayerListeners(binder);
                    mPlayer.addMetadataOutput(mListeners);
                    mPlayer.addTextOutput(mListeners);
                    mPlayer.addHeytapListener(mListeners);
                    mPlayer.addListener(mListeners);
                    mPlayer.addVideoListener(mListeners);
                    mPlayer.addVideoDebugListener(mListeners);
                    mPlayer.addAudioDebugListener(mListeners);
                    mPlayer.addAudioListener(mListeners);
                    mPlayer.setVideoFrameMetadataListener(mListeners);
                    mPlayer.setCameraMotionListener(mListeners);
                    mPlayer.addMediaSourceListener(mListeners);
                } catch (RemoteException re) {
                    destroy(false);
                }
                return null;

            // Clears the player and starts its release on a new thread; see handleRelease.
            case 53:
                handleRelease();
                return null;
            case 32:
                return mPlayer.getPlayWhenReady();
            case 41:
                return mPlayer.getShuffleModeEnabled();
            case 35:
                return mPlayer.getPlaybackState();
            case 51:
                PerfLogger.d("Remote prepare at %s",
                        PerfLogger.formatTime(System.currentTimeMillis()));
                mPlayer.prepare((MediaSource) args[0]);
                return null;
            case 52:
                PerfLogger.d("Remote prepare at %s",
                        PerfLogger.formatTime(System.currentTimeMillis()));
                mPlayer.prepare((MediaSource) args[0], (Boolean) args[1], (Boolean) args[2]);
                return null;
            case 76:
                mPlayer.setVolume((Float) args[0]);
                return null;
            case 26:
                // Each call wraps the current timeline in a new RemoteTimelineServer rather than
                // returning the timeline itself.
                return new RemoteTimelineServer(mPlayer.getCurrentTimeline());

            case 49:
                return mPlayer.isLoading();
            case 50:
                return mPlayer.isPlayingAd();
            case 47:
                return mPlayer.isCurrentWindowDynamic();
            case 48:
                return mPlayer.isCurrentWindowSeekable();
            case 77:
                mPlayer.stop();
                return null;
            case 30:
                return mPlayer.getDuration();
            case 46:
                return mPlayer.getVolume();
            case 34:
                // The parameters are flattened into plain objects by ParcelableUtils; code 68
                // rebuilds them from the argument array in the same way.
                return ParcelableUtils.toObjects(mPlayer.getPlaybackParameters());
            case 68:
                mPlayer.setPlaybackParameters(ParcelableUtils.toPlaybackParameters(args));
                return null;
            case 70:
                mPlayer.setShuffleModeEnabled((Boolean) args[0]);
                return null;
            case 40:
                return mPlayer.getRepeatMode();
            case 69:
                mPlayer.setRepeatMode((Integer) args[0]);
                return null;
            case 67:
                mPlayer.setPlayWhenReady((Boolean) args[0]);
                return null;
            case 8:
                throw new UnsupportedOperationException();
            case 14:
                throw new UnsupportedOperationException();
            case 61:
                mPlayer.seekTo((Integer) args[0], (Long) args[1]);
                return null;
            case 60:
                mPlayer.seekTo((Long) args[0]);
                return null;
            case 62:
                mPlayer.seekToDefaultPosition();
                return null;
            case 63:
                mPlayer.seekToDefaultPosition((Integer) args[0]);
                return null;
            case 27:
                return ParcelableUtils.toObjects(mPlayer.getCurrentTrackGroups());
            case 28:
                return ParcelableUtils.toObjects(mPlayer.getCurrentTrackSelections());
            case 64:
                return new UnsupportedOperationException();
            case 23:
                // The manifest is returned only when it is Parcelable or Serializable, the types
                // that can be carried back across the binder; any other manifest comes back as
                // null.
                Object manifest = mPlayer.getCurrentManifest();
                if (manifest instanceof Parcelable || manifest instanceof Serializable) {
                    return manifest;
                } else {
                    return null;
                }
            case 65:
                mPlayer.setAudioAttributes(ParcelableUtils.toAudioAttributes(args));
                return null;
            case 39:
                return mPlayer.getRendererType((Integer) args[0]);
            case 38:
                return mPlayer.getRendererCount();

            case 24:
                return mPlayer.getCurrentPeriodIndex();
            case 29:
                return mPlayer.getCurrentWindowIndex();
            case 31:
                return mPlayer.getNextWindowIndex();
            case 37:
                return mPlayer.getPreviousWindowIndex();
            case 25:
                return mPlayer.getCurrentPosition();
            case 19:
                return mPlayer.getBufferedPosition();
            case 18:
                return mPlayer.getBufferedPercentage();
            case 85:
                return mPlayer.getContentDuration();
            case 20:
                return mPlayer.getContentPosition();
            case 22:
                return mPlayer.getCurrentAdIndexInAdGroup();
            case 21:
                return mPlayer.getCurrentAdGroupIndex();
            case 83:
                mPlayer.retry();
                return null;
            case 84:
                return mPlayer.getContentBufferedPosition();
            case 86:
                return mPlayer.getTotalBufferedDuration();
            case 87:
                mPlayer.next();
                return null;
            case 88:
                return mPlayer.hasNext();
            case 89:
                mPlayer.previous();
                return null;
            case 90:
                return mPlayer.hasPrevious();
            case 91:
                // Unlike code 65, which converts the whole args array, here args[0] is itself an
                // Object[] of attribute fields and args[1] is a separate Boolean.
                mPlayer.setAudioAttributes(ParcelableUtils.toAudioAttributes((Object[]) args[0]), (Boolean) args[1]);
                return null;
            case 17:
                return mPlayer.getAudioSessionId();
            case 92:
                mPlayer.setAuxEffectInfo(ParcelableUtils.toAuxEffectInfo(args));
                return null;
            case 93:
                mPlayer.clearAuxEffectInfo();
                return null;
            case 71:
                mPlayer.setVideoScalingMode((Integer) args[0]);
                return null;
            case 45:
                return mPlayer.getVideoScalingMode();
            case 72:
                mPlayer.setVideoSurface((Surface) args[0]);
                return null;
            case 36:
                return mPlayer.getPlayerId();
            case 44:
                return mPlayer.getVideoFormat();
            case 43:
                return ParcelableUtils.toObjects(mPlayer.getVideoDecoderCounters());
            case 16:
                return mPlayer.getAudioFormat();
            case 15:
                return ParcelableUtils.toObjects(mPlayer.getAudioDecoderCounters());
            case 66:
                mPlayer.setPauseLoadingWhenNotPlay((Boolean) args[0]);
                return null;
            case 80:
                mPlayer.addSubMediaSource((MediaSource) args[0]);
                return null;
            case 81:
                mPlayer.stop((Boolean) args[0]);
                return null;
            case 82:
                return mPlayer.getPlaybackError();
            case 79:
                mPlayer.reselectTracks();
                return null;
            case 78:
                return mListeners.shouldNotify((Integer) args[0]);
            case 94:
                return mPlayer.getPlaybackInfo();

            // The equalizer codes fall back in set patterns. Codes 96, 98 and 99 return -3 when
            // there is no equalizer and -1 when it throws. The other value-returning codes return
            // null in both cases, and the void setters 104, 106 and 108 print the exception and
            // return null.
            case 95:
                return mEqualizer != null;

            case 96:
                if (mEqualizer == null) {
                    return -3;
                }
                try {
                    return mEqualizer.setEnabled((Boolean) args[0]);
                } catch (Exception e) {
                    return -1;
                }

            case 97:
                if (mEqualizer == null) {
                    return null;
                }
                try {
                    return mEqualizer.getEnabled();
                } catch (Exception e) {
                    return null;
                }


            case 98:
                if (mEqualizer == null) {
                    return -3;
                }
                try {
                    return mEqualizer.getBand((Integer) args[0]);
                } catch (Exception e) {
                    return -1;
                }

            case 99:
                if (mEqualizer == null) {
                    return -3;
                }
                try {
                    return mEqualizer.getBandFreqRange((Short) args[0]);
                } catch (Exception e) {
                    return -1;
                }

            case 100:
                if (mEqualizer == null) {
                    return null;
                }
                try {
                    return mEqualizer.getBandLevel((Short) args[0]);
                } catch (Exception e) {
                    return null;
                }

            case 101:
                if (mEqualizer == null) {
                    return null;
                }
                try {
                    return mEqualizer.getBandLevelRange();
                } catch (Exception e) {
                    return null;
                }

            case 102:
                if (mEqualizer == null) {
                    return null;
                }
                try {
                    return mEqualizer.getCenterFreq((Short) args[0]);
                } catch (Exception e) {
                    return null;
                }

            case 103:
                if (mEqualizer == null) {
                    return null;
                }
                try {
                    return mEqualizer.getNumberOfBands();
                } catch (Exception e) {
                    return null;
                }

            case 104:
                if (mEqualizer != null) {
                    try {
                        mEqualizer.setBandLevel((Short) args[0], (Short) args[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;

            case 105:
                if (mEqualizer == null) {
                    return null;
                }
                try {
                    return mEqualizer.getAllBandLevels();
                } catch (Exception e) {
                    return null;
                }

            case 106:
                if (mEqualizer != null) {
                    try {
                        mEqualizer.setAllBandLevels((short[]) args[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;

            case 107:
                if (mEqualizer == null) {
                    return null;
                }
                try {
                    return mEqualizer.getPreAmpLevel();
                } catch (Exception e) {
                    return null;
                }

            case 108:
                if (mEqualizer != null) {
                    try {
                        mEqualizer.setPreAmpLevel((Float) args[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;

            case 109:
                // Short-circuit evaluation yields false without touching a missing equalizer.
                return mEqualizer != null && mEqualizer.isActive();

            default:
                return NOT_HANDLED;
        }
    }

    @Override
    public void binderDied() {
        destroy(false);
    }

    /**
     * willRemoveSelf is true only from onCompleteRelease, where the still-linked client is told
     * through notifyDestroy before references are dropped. An equalizer that is not IReleasable
     * keeps its reference, but doCall never reaches it again because mPlayer is already null.
     */
    private synchronized void destroy(boolean willRemoveSelf) {
        if (willRemoveSelf && (mListeners != null)) {
            mListeners.notifyDestroy();
        }
        mListeners = null;
        mPlayer = null;
        if (mEqualizer instanceof IReleasable) {
            ((IReleasable) mEqualizer).release();
            mEqualizer = null;
        }
    }

    @Override
    public void onCompleteRelease() {
        destroy(true);
    }

    /**
     * mPlayer is cleared before the release starts so that calls arriving meanwhile return null.
     * The release then runs on its own thread, so the binder call returns without waiting for it.
     * This is only reached while mPlayer is non-null, because doCall checks it first.
     */
    private void handleRelease() {
        HeytapPlayer player = mPlayer;
        mPlayer = null;
        new Thread(() -> player.release()).start();
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected String getDescriptor() {
        return "RemoteHeytapPlayer";
    }
}
