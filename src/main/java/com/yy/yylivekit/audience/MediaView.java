/*
 * Full-size RelativeLayout that hosts a YVideoViewLayout and, while linked, a single YSpVideoView
 * bound to one stream id. link builds a fresh video view, registers it with the shared media API,
 * links it to the stream and reapplies the stored z-order flags. unlink undoes those steps and
 * resets streamId to 0 and the linked flag. Scale, VR, screenshot and info-callback calls reach
 * the video view only while one exists and are not stored. The z-order setters do store their
 * flags, so the next link applies them.
 */
package com.yy.yylivekit.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.yy.MediaVideoApi;
import com.yy.MediaVideoSdkManager;
import com.yy.videoplayer.decoder.VideoConstant;
import com.yy.videoplayer.videoview.IVideoInfoCallback;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.VideoScale;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

class MediaView extends RelativeLayout {
    protected final MediaVideoApi media;
    protected YSpVideoView videoView;
    protected final YVideoViewLayout videoViewLayout;
    /**
     * Set by link and cleared by unlink; it is atomic so that isLinkState sees the latest value
     * from any thread.
     */
    protected AtomicBoolean linked;
    /**
     * Kept so that link can apply the flag to each newly created video view.
     */
    protected boolean zOrderOnTop;
    protected boolean zOrderMediaOverlay;
    /**
     * 0 means nothing is linked: link ignores a 0 id and unlink refuses to run while this is 0.
     */
    protected long streamId;

    public MediaView(Context context) {
        super(context);
        this.media = MediaVideoSdkManager.instance().getMedia();
        this.zOrderOnTop = false;
        this.zOrderMediaOverlay = false;
        this.streamId = 0L;
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.videoViewLayout = new YVideoViewLayout(context);
        this.addView(this.videoViewLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.linked = new AtomicBoolean(false);
        // Only logs attach and detach; it does not link or unlink.
        this.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                YLKLog.i("MediaView", "MediaView onViewAttachedToWindow");
            }

            public void onViewDetachedFromWindow(View v) {
                YLKLog.i("MediaView", "MediaView onViewDetachedFromWindow");
            }
        });
        // Removes itself on the first layout pass, so visibility is logged once. Below API 16 only
        // the deprecated removeGlobalOnLayoutListener exists, hence the version check.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                YLKLog.i("MediaView", "MediaView onGlobalLayout visiable=" + MediaView.this.getVisibility());
                if (Build.VERSION.SDK_INT < 16) {
                    MediaView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    MediaView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });
    }

    public boolean isLinkState() {
        return this.linked.get();
    }

    /**
     * Maps the kit's VideoScale to the player's ScaleMode on each call. Without a linked view it
     * does nothing, and the choice is not kept for a later link, so callers must set it again
     * after linking.
     */
    public void setScale(VideoScale videoScale) {
        YLKLog.i("MediaView", "MediaView setScale:" + videoScale);
        final Map<VideoScale, VideoConstant.ScaleMode> map = new HashMap<VideoScale, VideoConstant.ScaleMode>() {
            {
                this.put(VideoScale.FillParent, VideoConstant.ScaleMode.FillParent);
                this.put(VideoScale.AspectFit, VideoConstant.ScaleMode.AspectFit);
                this.put(VideoScale.ClipToBounds, VideoConstant.ScaleMode.ClipToBounds);
            }
        };
        if (this.videoView != null) {
            this.videoView.setScaleMode((map.get(videoScale)));
        }

    }

    /**
     * Returns null when no video view exists, for example before link or after unlink.
     */
    public Bitmap getVideoScreenShot() {
        return this.videoView == null ? null : this.videoView.getVideoScreenshot();
    }

    public void setVrStream(boolean vrStream) {
        YLKLog.i("MediaView", "MediaView setVrStream:" + vrStream);
        if (this.videoView != null) {
            this.videoView.setVrStream(vrStream);
        }

    }

    public YVideoViewLayout getVideoLayout() {
        return this.videoViewLayout;
    }

    /**
     * A streamId of 0 is logged and ignored, leaving state unchanged. A decodeType of -1 selects
     * the layout's default view; any other value is passed to clearAndCreateNewView as is.
     */
    public void link(long streamId, int decodeType) {
        YLKLog.i("MediaView", "MediaView -link- streamId:" + streamId + ",decodeType:" + decodeType);
        if (streamId != 0L) {
            this.linked.getAndSet(true);
            if (decodeType == -1) {
                this.videoView = this.videoViewLayout.clearAndCreateNewView();
            } else {
                this.videoView = this.videoViewLayout.clearAndCreateNewView(decodeType);
            }

            // The new view is registered with the media API before it is linked to the stream.
            this.media.addSpVideoView(this.videoView);
            YLKLog.i("MediaView", "MediaView -link- streamId finish:" + streamId + ",decodeType:" + decodeType);
            this.streamId = streamId;
            this.videoView.linkToStream(0L, streamId);
            // Reapplies the stored flags, overlay first and then on-top, because the new view
            // starts without them.
            this.setZOrderMediaOverlay(this.zOrderMediaOverlay);
            this.setZOrderOnTop(this.zOrderOnTop);
        }
    }

    /**
     * Logs an error and returns unchanged if no stream id or no view is held; otherwise the order
     * is unlink from stream, remove from media, release, then clear the layout.
     */
    public void unlink() {
        if (this.streamId == 0L) {
            YLKLog.e("MediaView", "MediaView =unlink= need streamId>" + this.streamId);
        } else if (this.videoView == null) {
            YLKLog.e("MediaView", "MediaView =unlink= need videoView not null");
        } else {
            YLKLog.i("MediaView", "MediaView =unlink= streamId:" + this.streamId + ", view:" + this.videoView + ",removeAllView");
            this.videoView.unLinkFromStream(0L, this.streamId);
            this.media.removeSpVideoView(this.videoView);
            this.videoView.release();
            this.videoView = null;
            this.videoViewLayout.removeAllVideoViews();
            this.streamId = 0L;
            // Cleared last, so isLinkState reports true until the whole teardown above has run.
            this.linked.getAndSet(false);
        }
    }

    /**
     * Not stored either, so a callback set before link has no effect on the view link creates.
     */
    public void setVideoInfoCallback(IVideoInfoCallback callback) {
        if (this.videoView != null) {
            this.videoView.setVideoInfoCallback(callback);
        }

    }

    /**
     * The flag is stored even when no SurfaceView exists yet; the "failed" log then means only
     * that it will be applied at the next link, if that view is a SurfaceView.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        this.zOrderMediaOverlay = isMediaOverlay;
        if (this.videoView != null && this.videoView instanceof SurfaceView) {
            YLKLog.i("MediaView", "MediaView setZOrderMediaOverlay:" + isMediaOverlay);
            ((SurfaceView) this.videoView).setZOrderMediaOverlay(isMediaOverlay);
        } else {
            YLKLog.e("MediaView", "MediaView setZOrderMediaOverlay failed:" + isMediaOverlay);
        }

    }

    /**
     * Same pattern as setZOrderMediaOverlay: the flag is stored first and applied only to a
     * SurfaceView.
     */
    public void setZOrderOnTop(boolean onTop) {
        this.zOrderOnTop = onTop;
        if (this.videoView != null && this.videoView instanceof SurfaceView) {
            YLKLog.i("MediaView", "MediaView setZOrderOnTop:" + onTop);
            ((SurfaceView) this.videoView).setZOrderOnTop(onTop);
        } else {
            YLKLog.e("MediaView", "MediaView setZOrderOnTop failed:" + onTop);
        }

    }
}
