/*
 * Keeps a TextView label showing the current stream line and quality name in step with the
 * video-quality manager, the stream-line manager and bus events, and opens the line/quality popup
 * when the label is tapped. setComponentView attaches the label and registers both manager
 * listeners, and destroy removes them. Bus events update mIsVideoEnable and route through
 * setMultiCodeRateEnable, which re-runs initStreamAndRate when showing the label. Line-broken
 * notifications are passed on to an optional LineBrokenCallback.
 */
package com.yy.mobile.ui.basicfunction;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.StopFlagEvent;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.streamline.LineBrokenListener;
import com.yy.mobile.sdkwrapper.flowmanagement.api.streamline.StreamLineManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive.NoLiveManager;
import com.yy.mobile.ui.basicfunction.report.BaseActivityModule;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import java.util.List;
import java.util.Map;

/**
 * 切换线路的功能模块
 */
public class StreamLineCodeRateModule extends BaseActivityModule implements EventCompat, LineBrokenListener, VideoQualityListener {
    private static final String TAG = "StreamLineCodeRateModul";
    private EventBinder eventBinder;
    /**
     * Line number last taken from the manager; set to -1 after leaving a channel.
     */
    private int currentLine = 0;
    private TextView lineTextView;
    /**
     * Seeded from VideoEnableManager at construction, then overwritten by the video-enable,
     * stop-flag and channel-leave events.
     */
    private boolean mIsVideoEnable = true;
    private LineBrokenCallback lineBrokenCallback;

    /**
     * Invoked by notifyLineBroken whenever the stream-line manager reports the current line as
     * broken.
     */
    public interface LineBrokenCallback {
        void onCurrentLineBroken();
    }

    StreamLineCodeRateModule(FragmentActivity mActivity) {
        super(mActivity);
        mIsVideoEnable = VideoEnableManager.getInstance().isVideoEnable();
    }

    /**
     * Manager listeners are registered here rather than in the constructor, so quality and line
     * updates reach the module only once it has a label.
     */
    public void setComponentView(TextView lineTextView) {
        this.lineTextView = lineTextView;

        VideoQualityManager.getInstance().addVideoQualityChangeListener(this);
        StreamLineManager.getInstance().addLineBrokenListener(this);
    }

    public void setLineBrokenCallback(LineBrokenCallback lineBrokenCallback) {
        this.lineBrokenCallback = lineBrokenCallback;
    }

    /**
     * Resets the line to -1 and video to enabled, then hides the label until later updates show it
     * again.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoEvent) {
        MLog.info(TAG, "leaveCurrentChannel,channelInfo:%s", channelInfoEvent.getInfo());
        this.currentLine = -1;
        mIsVideoEnable = true;
        setMultiCodeRateEnable(false);
    }

    public void initStreamAndRate() {
        if (lineTextView == null) {
            MLog.info(TAG, "mCurrentStreamAndRate == null, mIsVideoEnable=%b", mIsVideoEnable);
            return;
        }

        // The label is hidden while video is disabled or the current channel is in a no-live
        // state.
        if (!mIsVideoEnable || NoLiveManager.getInstance().isCurrentNoLive()) {
            lineTextView.setVisibility(View.INVISIBLE);
        } else {
            lineTextView.setVisibility(View.VISIBLE);
        }

        List<AudienceVideoQuality> qualityList = VideoQualityManager.getInstance().getAvailableVideoQualities();
        if (qualityList == null || qualityList.size() == 0) {
            MLog.info(TAG, "initStreamAndRate qualityList is empty");
            setMultiCodeRateEnable(false);
            return;
        }

        int curLine = VideoQualityManager.getInstance().getCurrentVideoLine();
        MLog.info(TAG, "AudienceVideoQualityManager return curLine=%d", curLine);
        if (curLine < 0) {
            setMultiCodeRateEnable(false);
            return;
        }
        currentLine = curLine;

        // The text uses the manager's selected quality and current line, not the values passed to
        // the update callbacks.
        AudienceVideoQuality currentSteamAndRate = VideoQualityManager.getInstance().getSelectedVideoQuality();
        String lineAndQualityStr = "线路" + currentLine + ": " + currentSteamAndRate.getName();

        MLog.info(TAG, "show line and quality:%s", lineAndQualityStr);
        lineTextView.setText(lineAndQualityStr);
        lineTextView.setOnClickListener(onClickListener);
    }

    /**
     * Maps the four known VideoQuality values to display labels; any other value, including null,
     * gives "未知".
     */
    private String getDesc(VideoQuality v) {
        if (v == VideoQuality.HD) {
            return "高清";
        } else if (v == VideoQuality.Standard) {
            return "流畅";
        } else if (v == VideoQuality.Super) {
            return "超清";
        } else if (v == VideoQuality.BlueRay) {
            return "蓝光";
        }
        return "未知";
    }

    /**
     * Only hides the label; it becomes visible again through setMultiCodeRateEnable(true) or
     * initStreamAndRate.
     */
    @BusEvent(sync = true)
    public void onNoVideoStreamEvent(NoVideoStreamEvent event) {
        MLog.info(TAG, "onNoVideoStreamEvent: hide quality lines ui");
        if (lineTextView != null) {
            lineTextView.setVisibility(View.INVISIBLE);
        }
    }

    @BusEvent
    public void onVideoAudioModeSwitch(VideoEnableEvent event) {
        MLog.info(TAG, "onVideoAudioModeSwitch called with: event = [" + event + "]");
        mIsVideoEnable = event.isVideoEnable;
        setMultiCodeRateEnable(mIsVideoEnable);
    }

    @Override
    public void onUpdateAvaliableVideoQualities(List<AudienceVideoQuality> videoQualities) {
        MLog.info(TAG, "[onUpdateAvaliableVideoQualities] videoQualities=" + videoQualities);
        initStreamAndRate();
    }

    @Override
    public void onUpdateStreamLineInfo(Map<Integer, List<AudienceVideoQuality>> curLineQuality) {
        MLog.info(TAG, "[onUpdateStreamLineInfo] curLineQuality=" + curLineQuality);
        initStreamAndRate();
    }

    /**
     * The stored line may be replaced at once by the manager's current line when initStreamAndRate
     * reaches its success path.
     */
    @Override
    public void onUpdateCurStreamLine(Integer curLine, AudienceVideoQuality curVideoQuality) {
        MLog.info(TAG, "[onUpdateCurStreamLine],curLine=%d, curVideoQuality=%s", curLine, curVideoQuality);
        this.currentLine = curLine;
        initStreamAndRate();
    }

    /**
     * The broken line number is not passed on; the callback receives no arguments.
     */
    @Override
    public void onCurrentLineBroken(int line) {
        notifyLineBroken();
    }

    private void notifyLineBroken() {
        if (lineBrokenCallback != null) {
            lineBrokenCallback.onCurrentLineBroken();
        }
    }

    /**
     * A stop flag of true means video is stopped, so the label is hidden; false shows it and
     * refreshes the text.
     */
    @BusEvent
    public void onMediaVideoBasicStopFlagSwitch(StopFlagEvent event) {
        this.mIsVideoEnable = !event.getStopFlag();
        MLog.info(TAG, "[onMediaVideoBasicStopFlagSwitch] mIsVidoEnable = " + mIsVideoEnable);
        setMultiCodeRateEnable(mIsVideoEnable);
    }

    /**
     * Showing the label also re-runs initStreamAndRate, which can hide it again when video is off,
     * the channel has no live, the quality list is empty or the line is negative.
     */
    private void setMultiCodeRateEnable(boolean visible) {
        MLog.info(TAG, "setMultiCodeRateEnable : " + visible);
        if (lineTextView != null) {
            if (!visible) {
                lineTextView.setVisibility(View.INVISIBLE);
            } else {
                lineTextView.setVisibility(View.VISIBLE);
                initStreamAndRate();
            }
        }

    }

    /**
     * Removes the listeners added in setComponentView after the base class tears down.
     */
    @Override
    public void destroy() {
        MLog.info(TAG, "StreamLineCodeRateModul destroy()");
        super.destroy();

        VideoQualityManager.getInstance().removeVideoQualityChangeListener(this);
        StreamLineManager.getInstance().removeLineBrokenListener(this);
    }

    /**
     * Hides the slide-functions panel, then shows a fresh popup on the activity's support
     * FragmentManager. The cast relies on the FragmentActivity passed to the constructor.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MLog.info(TAG, "StreamLineCodeRatePopupComponent create");
            CoreManager.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
            StreamLineCodeRatePopupComponent fragment = new StreamLineCodeRatePopupComponent();
            fragment.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "StreamLineCodeRatePopupComponent");
            MLog.info(TAG, "StreamLineCodeRatePopupComponent after show()");
        }
    };

    /**
     * The binder is created lazily once and reused; its bindEvent ignores repeat calls while
     * already bound.
     */
    @Override
    public void onEventBind() {
        if (null == eventBinder) {
            eventBinder = new StreamLineCodeRateModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Does nothing if the module was never bound.
     */
    @Override
    public void onEventUnBind() {
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }
}
