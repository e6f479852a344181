/*
 * Holds display settings and the stream to show for a MediaView that may not exist yet, and
 * applies them when the view is created or a setting changes. Each setting is an ObservableValue
 * whose observer, registered in the constructor, forwards new values to the view if one exists,
 * while reloadProperties pushes all of them at once after a link. The streamState pair (stream id
 * a, type b) drives linking: setting a non-null pair links an unlinked view, setting null unlinks
 * it, and createMediaView links a fresh view from the stored pair.
 */
package com.yy.yylivekit.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.yy.videoplayer.videoview.IVideoInfoCallback;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.VideoScale;
import com.yy.yylivekit.observable.ObservableValue;
import com.yy.yylivekit.utils.Pair2;

public class MediaViewProxy {
    private static final String TAG = "MediaViewProxy";
    private MediaView mediaView;
    /**
     * Fallback returned by getLinkStreamListener so the link path can call onStart and onEnd
     * without null checks.
     */
    private static final LinkStreamListener NO_OP_LINK_LISTENER = new LinkStreamListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onEnd() {

        }
    };
    private ObservableValue<VideoScale> scale = new ObservableValue<VideoScale>(VideoScale.ClipToBounds);
    private ObservableValue<Boolean> zOrderMediaOverlay = new ObservableValue<Boolean>(false);
    private ObservableValue<Boolean> zOrderOnTop = new ObservableValue<Boolean>(false);
    /**
     * Pair of stream id (a) and type (b); null means no stream, and it starts null, so nothing
     * links until a pair is stored.
     */
    private ObservableValue<Pair2<Long, Integer>> streamState = new ObservableValue<Pair2<Long, Integer>>(null);
    private ObservableValue<Boolean> vrStream = new ObservableValue<Boolean>(false);
    private ObservableValue<Integer> containVisibility = new ObservableValue<Integer>(View.VISIBLE);
    private ObservableValue<IVideoInfoCallback> videoInfoCallback = new ObservableValue<IVideoInfoCallback>(null);
    private LinkStreamListener linkStreamListener;
    MediaViewProxy() {
        observeProperties();
        observeStreamState();
    }

    /**
     * Acts only when the stored pair carries this stream id: e.g. with (5, 2) stored,
     * resetStreamState(5) swaps in a fresh observable holding (0, 0), reattaches the link observer
     * to it and unlinks the view, while resetStreamState(7) does nothing.
     */
    void resetStreamState(long streamId) {
        YLKLog.i(TAG, "resetStValue called with: streamId = [" + streamId + "],st = [" + streamState + "]");
        if (streamState != null && streamState.get() != null && streamState.get().a == streamId) {
            YLKLog.i(TAG, "resetStValue ReNew st");
            // Detaches this proxy's observer from the old observable before that observable is
            // discarded.
            streamState.removeObserver(this);
            streamState = new ObservableValue<Pair2<Long, Integer>>(new Pair2<Long, Integer>(0L, 0));
            observeStreamState();
            if (mediaView != null) mediaView.unlink();
        }
    }

    /**
     * Builds the view only once; later calls return the same instance until destoryMediaView. A
     * stored pair links the new view unless its type b is -1, and properties are reloaded only
     * after such a link.
     */
    View createMediaView(Context context) {
        YLKLog.i(TAG, "MediaViewProxy createMediaView");
        if (mediaView == null) {
            {
                mediaView = new MediaView(context);
                // For example a stored pair (42, -1) leaves the new view unlinked and its
                // properties unapplied until a later link.
                if (streamState.get() != null && !mediaView.isLinkState() && streamState.get().b != -1) {
                    mediaView.link(streamState.get().a, streamState.get().b);
                    reloadProperties();
                }
            }
        }
        return mediaView;
    }

    /**
     * Unlinks before dropping the reference; the next createMediaView builds a new view and
     * relinks from the stored pair.
     */
    void destoryMediaView() {
        YLKLog.i(TAG, "MediaViewProxy destoryMediaView");
        if (mediaView != null) {
            mediaView.unlink();
        }
        mediaView = null;
    }

    public void setVideoContainVisibility(int visible) {
        YLKLog.i(TAG, "MediaViewProxy setVideoContainVisibility:" + visible);
        containVisibility.set(visible);
    }

    public void setVrStream(boolean vrStream) {
        YLKLog.i(TAG, "MediaViewProxy setVrStream:" + vrStream);
        this.vrStream.set(vrStream);
    }

    public void setZOrderOnTop(boolean onTop) {
        YLKLog.i(TAG, "MediaViewProxy setZOrderOnTop:" + onTop);
        this.zOrderOnTop.set(onTop);
    }

    public void setZOrderMediaOverlay(boolean zOrderMediaOverly) {
        YLKLog.i(TAG, "MediaViewProxy setZOrderMediaOverlay:" + zOrderMediaOverly);
        this.zOrderMediaOverlay.set(zOrderMediaOverly);
    }

    public void setScale(VideoScale scale) {
        YLKLog.i(TAG, "MediaViewProxy setScale:" + scale);
        this.scale.set(scale);
    }

    public void setVideoInfoCallback(IVideoInfoCallback videoInfoCallback) {
        YLKLog.i(TAG, "MediaViewProxy setVideoInfoCallback:" + videoInfoCallback);
        this.videoInfoCallback.set(videoInfoCallback);
    }

    /**
     * Takes a raw Pair2, yet the observer reads a as a Long stream id and b as an Integer type, so
     * callers must pass that shape.
     */
    void setStreamState(Pair2 stObject) {
        YLKLog.i(TAG, "MediaViewProxy setStObject:" + stObject + "  this:" + this);
        streamState.set(stObject);
    }

    boolean isLinkState() {
        if (mediaView != null) return mediaView.isLinkState();
        else return false;
    }

    public View getVideoView() {
        return mediaView;
    }

    public Bitmap getVideoScreenShot() {
        return mediaView == null ? null : mediaView.getVideoScreenShot();
    }

    public YVideoViewLayout getVideoLayout() {
        return mediaView == null ? null : mediaView.getVideoLayout();
    }

    /**
     * 0 when no view exists.
     */
    public long getStreamId() {
        return mediaView == null ? 0 : mediaView.streamId;
    }

    LinkStreamListener getLinkStreamListener() {
        if (linkStreamListener == null) linkStreamListener = NO_OP_LINK_LISTENER;
        return linkStreamListener;
    }

    public void setLinkStreamListener(LinkStreamListener linkStreamListener) {
        this.linkStreamListener = linkStreamListener;
    }

    /**
     * Reads the stored pair rather than the view, so it answers even before any view exists.
     */
    boolean isCurrentStream(long streamId) {
        return streamState.get() != null && streamState.get().a == streamId;
    }

    /**
     * Called after each link so a freshly linked view picks up every stored setting.
     */
    void reloadProperties() {
        if (mediaView != null) {
            YLKLog.i(TAG, "MediaViewProxy reloadProperty, isMediaOverlay:" + zOrderMediaOverlay.get()
                    + ",isVrStream:" + vrStream.get()
                    + ",isMediaOnTop:" + zOrderOnTop.get()
                    + ",visibility:" + containVisibility.get());
            mediaView.setZOrderMediaOverlay(zOrderMediaOverlay.get());
            // Only true is pushed here, so a stored false never reaches the view through this
            // path; the observer does forward false on change.
            if (zOrderOnTop.get()) mediaView.setZOrderOnTop(true);
            mediaView.setVrStream(vrStream.get());
            mediaView.setScale(scale.get());
            mediaView.setVideoInfoCallback(videoInfoCallback.get());
            // Visibility goes to the view's video layout, not to the MediaView itself.
            mediaView.getVideoLayout().setVisibility(containVisibility.get());
        }
    }

    /**
     * Each observer is registered with this proxy as owner and ignores changes while no view
     * exists; such values still reach a later view through reloadProperties.
     */
    void observeProperties() {
        videoInfoCallback.addObserver(this, false, new ObservableValue.ValueObserver<IVideoInfoCallback>() {
            @Override
            public void updated(boolean byRemove, IVideoInfoCallback oldValue, IVideoInfoCallback newValue) {
                if (mediaView != null) mediaView.setVideoInfoCallback(newValue);
            }
        });
        scale.addObserver(this, false, new ObservableValue.ValueObserver<VideoScale>() {
            @Override
            public void updated(boolean byRemove, VideoScale oldValue, VideoScale newValue) {
                if (mediaView != null) mediaView.setScale(newValue);
            }
        });
        zOrderOnTop.addObserver(this, false, new ObservableValue.ValueObserver<Boolean>() {
            @Override
            public void updated(boolean byRemove, Boolean oldValue, Boolean newValue) {
                if (mediaView != null) mediaView.setZOrderOnTop(newValue);
            }
        });
        zOrderMediaOverlay.addObserver(this, false, new ObservableValue.ValueObserver<Boolean>() {
            @Override
            public void updated(boolean byRemove, Boolean oldValue, Boolean newValue) {
                if (mediaView != null) mediaView.setZOrderMediaOverlay(newValue);
            }
        });
        vrStream.addObserver(this, false, new ObservableValue.ValueObserver<Boolean>() {
            @Override
            public void updated(boolean byRemove, Boolean oldValue, Boolean newValue) {
                if (mediaView != null) mediaView.setVrStream(newValue);
            }
        });
        containVisibility.addObserver(this, false, new ObservableValue.ValueObserver<Integer>() {
            @Override
            public void updated(boolean byRemove, Integer oldValue, Integer newValue) {
                if (mediaView != null) mediaView.getVideoLayout().setVisibility(newValue);
            }
        });
    }

    /**
     * A non-null pair links only when a view exists and is not already linked, so a new pair
     * arriving while linked does not relink here.
     */
    void observeStreamState() {
        streamState.addObserver(this, false, new ObservableValue.ValueObserver<Pair2<Long, Integer>>() {
            @Override
            public void updated(boolean byRemove, Pair2<Long, Integer> oldValue, Pair2<Long, Integer> newValue) {
                YLKLog.i(TAG, "updated called with: isInitial = " + byRemove + ", from = " + oldValue + ", to = " + newValue);
                if (newValue != null) {
                    if (mediaView != null && !mediaView.isLinkState()) {
                        // The listener brackets the link call, so onEnd runs after link returns.
                        getLinkStreamListener().onStart();
                        mediaView.link(newValue.a, newValue.b);
                        getLinkStreamListener().onEnd();
                        reloadProperties();
                    }
                } else if(mediaView != null){
                    mediaView.unlink();
                }
            }
        });
    }

    public interface LinkStreamListener {
        void onStart();

        void onEnd();
    }

    /**
     * Stores the pair through onlySave rather than set; createMediaView later links from whatever
     * pair is stored.
     */
    void saveStreamState(long sid, int type) {
        streamState.onlySave(new Pair2<>(sid, type));
    }
}
