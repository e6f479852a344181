/*
 * A video view that adds bookkeeping on top of the layout wrapper: the state, stream and scale
 * mode the caller assigns, an index read from XML, and a map from streams linked in multi-view
 * mode to their slot. The VideoStreamInfo overloads for linking and unlinking keep that map in
 * step with the SDK calls, and canLinkedStream checks the map's size against maxPreviewStreamSize.
 * isMultipleVideoView becomes true on linking or entering multi-view mode and false only on
 * leaving it.
 */
package com.yy.mobile.sdkwrapper.yylive.media.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.yy.mobile.sdkwrapper.R;
import com.yy.mobile.sdkwrapper.yylive.media.VideoStreamInfo;
import com.yy.mobile.sdkwrapper.yylive.media.VideoViewInterface;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.yy.mobile.util.StringUtils2;
import com.yy.videoplayer.videoview.VideoPosition;
import com.garvato.core.media.IYYVideoView;

import java.util.HashMap;
import java.util.Map;

public class YYVideoView extends YVideoViewLayoutWrapper implements VideoViewInterface {

    /**
     * Only setVideoState changes this value.
     */
    private IYYVideoView.VideoState videoState = IYYVideoView.VideoState.Video_NULL;
    private VideoStreamInfo stream;
    private ConstantsWrapper.ScaleMode scaleMode;
    private int idx = 0;
    private int maxPreviewStreamSize = 1;

    /**
     * Keyed by VideoStreamInfo, so duplicate detection depends on its equals and hashCode.
     */
    private Map<VideoStreamInfo, Integer> streamAndIndexs = new HashMap<>();

    private VideoPosition[] videoPositions;
    private boolean isMultipleVideoView;

    public YYVideoView(Context context){
        super(context);
    }

    public YYVideoView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0 so the idx attribute is read; the context-only constructor
        // leaves idx at 0.
        this(context, attrs, 0);
    }

    public YYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.style_videoview, defStyleAttr, 0);
        idx = a.getInt(R.styleable.style_videoview_idxAttr, 0);
        // Recycled right after reading, since TypedArray instances are pooled and must be
        // returned.
        a.recycle();
    }

    public VideoPosition[] getVideoPositions() {
        return videoPositions;
    }

    @Override
    public IYYVideoView.VideoState getVideoState() {
        return videoState;
    }

    @Override
    public void setVideoState(IYYVideoView.VideoState videoState) {
        this.videoState = videoState;
    }

    @Override
    public VideoStreamInfo getStream() {
        return stream;
    }

    @Override
    public void setStream(VideoStreamInfo streamInfo) {
        this.stream = streamInfo;
    }

    @Override
    public void setVideoScaleMode(ConstantsWrapper.ScaleMode scaleMode) {
        // Stored only; unlike setScaleMode, it does not reach the inner view.
        this.scaleMode = scaleMode;
    }

    @Override
    public ConstantsWrapper.ScaleMode getVideoScaleMode() {
        return scaleMode;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    public boolean containView(SurfaceView view) {
        boolean contains = false;
        // Checks direct children only, using equals.
        for (int i = 0; i < super.getChildCount(); i++) {
            View childView = super.getChildAt(i);
            if (childView.equals(view)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getMaxPreviewStreamSize() {
        return maxPreviewStreamSize;
    }

    public void setMaxPreviewStreamSize(int maxPreviewStreamSize) {
        this.maxPreviewStreamSize = maxPreviewStreamSize;
    }

    public void linkToStreamEtx(VideoStreamInfo streamInfo, int idx) {
        // A null stream or negative index is ignored, with no link and no change to the map.
        if (streamInfo == null || idx < 0) {
            return;
        }
        linkToStreamExt(streamInfo.getUserGroupId(), streamInfo.getStreamId(), idx);

        // A stream that is already linked keeps its first recorded index, even when it is relinked
        // at a different idx.
        if (!streamAndIndexs.containsKey(streamInfo))
            streamAndIndexs.put(streamInfo, idx);
        isMultipleVideoView = true;
    }

    @Override
    public void enterMultiVideoViewMode(MultiVideoViewParams params) {
        super.enterMultiVideoViewMode(params);
        if (params != null) {
            // Null params keep the previous positions.
            videoPositions = params.mDrawPosition;
        }
        isMultipleVideoView = true;
    }

    @Override
    public void leaveMultiVideoViewMode() {
        super.leaveMultiVideoViewMode();
        isMultipleVideoView = false;
    }

    public void unLinkFromStreamExt(VideoStreamInfo streamInfo, int idx) {
        if (streamInfo == null || idx < 0) {
            return;
        }

        unLinkFromStreamExt(streamInfo.getUserGroupId(), streamInfo.getStreamId(), idx);

        // Removal happens after the SDK unlink; isMultipleVideoView stays true even when the map
        // becomes empty.
        if (streamAndIndexs.containsKey(streamInfo))
            streamAndIndexs.remove(streamInfo);
    }

    /**
     * Checks the linked streams against the maximum preview stream count.
     */
    public boolean canLinkedStream() {
        // True when the maximum is positive and at most that many streams are linked. Example: a
        // maximum of 1 gives true with one linked stream and false with two; a maximum of 0 always
        // gives false.
        if (maxPreviewStreamSize > 0
                && (StringUtils2.empty(streamAndIndexs) || streamAndIndexs.size() <= maxPreviewStreamSize))
            return true;
        return false;
    }

    public boolean isMultipleVideoView(){
        return isMultipleVideoView;
    }

    public Map<VideoStreamInfo, Integer> getStreamAndIndexs() {
        // Returns the live map, so changes made by callers affect canLinkedStream.
        return streamAndIndexs;
    }
}
