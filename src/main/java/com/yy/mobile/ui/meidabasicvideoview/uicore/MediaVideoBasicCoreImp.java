/*
 * Holds the shared audio and video display state for a live room: mode info, mic card URLs,
 * resources and scale type, prompt flags, line-change state and a stored bottom offset, all read
 * and written through MediaVideoViewHost. Channel events arrive through the generated EventBinder
 * bound in onEventBind, and leaving a channel clears the mic card state and posts clear and
 * stop-flag events. Video on/off is toggled through VideoEnableManager, while the stop flag is
 * read from PlayStatusManager instead of being stored here. Construction sends an asynchronous
 * prompt-mode request and computes the full-screen flag once.
 */
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.LeaveChannelClearEvent;
import com.yy.mobile.plugin.main.events.MicCardResourceEvent;
import com.yy.mobile.plugin.main.events.MicCardUrlEvent;
import com.yy.mobile.plugin.main.events.StopFlagEvent;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoPlayerControl;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.PlayStatusManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.VideoEnableManager;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoModeInfo;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.UriConfig;

import org.json.JSONObject;

/**
 * 音视频基础ICore
 *
 */
@DartsRegister(dependent = MediaVideoViewHost.class)
public class MediaVideoBasicCoreImp extends AbstractBaseCore implements EventCompat, MediaVideoViewHost {


    private static final String TAG = "MediaVideoBasicCoreImp";
    /**
     * 显示模式，分辨率
     */
    private MediaVideoModeInfo currentModeInfo;

    /**
     * The fallback mode info; currentModeInfo points at this object until a setter replaces it.
     */
    private MediaVideoModeInfo defaultModeInfo = new MediaVideoModeInfo();


    /**
     * Null until setMicCardUrl or the three-argument setMicCardUrlResource sets it, and reset to
     * null when leaving a channel.
     */
    private ImageView.ScaleType micCardScaleType;

    /**
     * 是否显示模式选择对话框
     */
    private boolean shouldShowModeSelectDialog = true;

    /**
     * 是否显示提示高清低清的
     */
    private boolean shouldShowToast = true;

    /**
     * 金角标的链接，竖屏
     */
    private String micCardUrlPortrait;

    /**
     * 金角标的链接，横屏
     */
    private String micCardUrlLandscape;

    /**
     * 金角标的资源，竖屏
     */
    private int micCardResourcePortrait;

    /**
     * 金角标的资源，横屏
     */
    private int micCardResourceLandscape;

    /**
     * Cleared only when the prompt-mode response returns "1"; once it is false, leaving a channel
     * no longer sets shouldShowToast back to true.
     */
    private boolean connectivityPromptEnabled = true;

    /**
     * Set through showLineChangeVideoLoading and reset to false when leaving a channel.
     */
    private boolean selectChangeLineState = false;

    /**
     * Only stored and returned here; it starts at 0 and is not reset when leaving a channel.
     */
    private int doubleMediaVideoBottomY;

    /**
     * Computed once in the constructor from the display size and never updated afterwards.
     */
    private boolean isFullScreen = false;

    /**
     * Created on the first onEventBind and reused for later binds.
     */
    private EventBinder eventBinder;


    public MediaVideoBasicCoreImp() {
        // Assigned first, so getMediaVideoModeInfo returns a non-null value right after
        // construction.
        currentModeInfo = defaultModeInfo;
        CoreManagerBase.addClient(this);
        // 初始化是否提示高清/流畅模式
        requestConnectivityPromptMode();
        // The request above is asynchronous, so shouldShowModeSelectDialog and
        // connectivityPromptEnabled stay true until its response arrives.
        initFullScreen();
    }

    @Override
    public boolean isFullScreen() {
        return isFullScreen;
    }

    private void initFullScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics exists from API 17 and measures the whole display including system
        // decorations; older devices, or a null WindowManager, fall back to the DisplayUtils2
        // screen size.
        if (Build.VERSION.SDK_INT >= 17 && wm != null) {
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
            // Integer division decides the ratio: a 2340×1080 display gives 2340/1080 = 2, so
            // true, while 1920×1080 gives 1, so false.
            isFullScreen = (displayMetrics.heightPixels / displayMetrics.widthPixels) >= 2;
            MLog.info(TAG, "isFullScreen " + isFullScreen);
        } else {
            isFullScreen = (DisplayUtils2.getScreenHeight(getContext()) / DisplayUtils2.getScreenWidth(getContext()) >= 2);
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        MLog.info(TAG, "leaveCurrentChannel");

        // Mic card URLs become empty strings and resources become 0, and the getters return these
        // values until new ones are set.
        micCardUrlLandscape = "";
        micCardUrlPortrait = "";
        micCardResourceLandscape = 0;
        micCardResourcePortrait = 0;

        // The toast prompt is switched back on for each channel only while the server config has
        // not disabled prompts.
        if (connectivityPromptEnabled) {
            shouldShowToast = true;
        }

        micCardScaleType = null;
        selectChangeLineState = false;

        // Listeners receive the clear event first, then a stop flag of false.
        EventBus.getDefault().post(new LeaveChannelClearEvent());
        EventBus.getDefault().post(new StopFlagEvent(false));
    }


    @BusEvent(sync = true)
    public void onChannelTuoRenChanged(ChannelInfoUpdateEvent event) {
        // A channel info update, like a sub-channel switch below, only posts a stop flag of false
        // and changes no state in this core.
        EventBus.getDefault().post(new StopFlagEvent(false));
    }

    @BusEvent(sync = true)
    public void onChangeSubChannelSuccess(ChannelInfoEvent2 event) {
        EventBus.getDefault().post(new StopFlagEvent(false));
    }


    @Override
    public MediaVideoModeInfo getMediaVideoModeInfo() {
        return currentModeInfo;
    }

    @Override
    public void setMediaVideoModeInfo(MediaVideoModeInfo currentModeInfo) {
        MLog.info(TAG, "setMediaVideoModeInfo MediaVideoModeInfo = " + currentModeInfo);
        // Stores the reference as given; a null argument makes getMediaVideoModeInfo return null,
        // and the default is not restored.
        this.currentModeInfo = currentModeInfo;
    }

    @Override
    public void setVideoModeAndSize(MediaVideoModeInfo mediaVideoModeInfo) {
        // Same effect as setMediaVideoModeInfo; only the order of the log and the assignment
        // differs.
        currentModeInfo = mediaVideoModeInfo;
        MLog.info(TAG, "setVideoModeAndSize mediaVideoModeInfo = " + mediaVideoModeInfo);
    }

    @Override
    public void setMicCardUrl(String micCardUrlPortrait, String micCardUrlLandscape, ImageView.ScaleType micCardScaleType) {
        this.micCardUrlPortrait = micCardUrlPortrait;
        this.micCardUrlLandscape = micCardUrlLandscape;
        this.micCardScaleType = micCardScaleType;
        MLog.info(TAG, "micCardUrlPortrait = " + micCardUrlPortrait + " micCardUrlLandscape = " + micCardUrlLandscape + " micCardScaleType =" + this.micCardScaleType);
        // Only the two URLs go into the event; the scale type stays here for getMicCardScaleType.
        EventBus.getDefault().post(new MicCardUrlEvent(micCardUrlPortrait, micCardUrlLandscape));
    }


    @Override
    public void setMicCardUrlResource(int micCardUrlPortrait, int micCardUrlLandscape) {
        // The two-argument form leaves micCardScaleType as it was.
        this.micCardResourcePortrait = micCardUrlPortrait;
        this.micCardResourceLandscape = micCardUrlLandscape;
        MLog.info(TAG, "micCardUrlPortrait = " + micCardUrlPortrait + " micCardUrlLandscape = " + micCardUrlLandscape);
        EventBus.getDefault().post(new MicCardResourceEvent(micCardUrlPortrait, micCardUrlLandscape));
    }

    @Override
    public void setMicCardUrlResource(int micCardUrlPortrait, int micCardUrlLandscape, ImageView.ScaleType micCardScaleType) {
        this.micCardResourcePortrait = micCardUrlPortrait;
        this.micCardResourceLandscape = micCardUrlLandscape;
        this.micCardScaleType = micCardScaleType;
        MLog.info(TAG, "micCardUrlPortrait = " + micCardUrlPortrait + " micCardUrlLandscape = " + micCardUrlLandscape + " micCardScaleType =" + this.micCardScaleType);
        EventBus.getDefault().post(new MicCardResourceEvent(micCardUrlPortrait, micCardUrlLandscape));
    }

    @Override
    public String getMcCardUrlLandscape() {
        return micCardUrlPortrait;
    }

    @Override
    public String getMcCardUrlPortrait() {
        return micCardUrlLandscape;
    }

    @Override
    public int getMicCardUrlResourceLandscape() {
        return micCardResourceLandscape;
    }

    @Override
    public int getMicCardUrlResourcePortrait() {
        return micCardResourcePortrait;
    }

    @Override
    public boolean isShouldShowModeSelectDialog() {
        return shouldShowModeSelectDialog;
    }

    @Override
    public void setShouldShowModeSelectDialog(boolean shouldShowModeSelectDialog) {
        this.shouldShowModeSelectDialog = shouldShowModeSelectDialog;
    }

    @Override
    public boolean isShouldShowToast() {
        return shouldShowToast;
    }

    @Override
    public void setShouldShowToast(boolean shouldShowToast) {
        this.shouldShowToast = shouldShowToast;
    }

    @Override
    public ImageView.ScaleType getMicCardScaleType() {
        return micCardScaleType;
    }

    @Override
    public boolean getVideoStopFlag() {
        // Rtc 播放停止
        boolean isAllVideoStop = PlayStatusManager.getInstance().isAllVideoStop();

        MLog.info(TAG, "getVideoStopFlag called, isAllVideoStop: %b" , isAllVideoStop);

        return isAllVideoStop;
    }

    @Override
    public void onVideoStopSwitch() {
        //Rtc 开启关闭视频
        boolean enable = VideoEnableManager.getInstance().isVideoEnable();
        MLog.info(TAG, "onVideoStopSwitch called, enable video from %b to %b", enable, !enable);
        // 判断当前频道是否有视频模式
        if (!AudienceVideoPlayerControl.getInstance().isChannelHasVideo()) {
            ToastUtil.showToast("该频道没有视频模式");
            MLog.info(TAG, "onVideoStopSwitch called, no video mode, do nothing");
        } else {
            setVideoEnable(!enable);
        }
    }

    private void setVideoEnable(boolean enable) {
        MLog.info(TAG, "setVideoEnable called with: enableVideo = [" + enable + "]");
        // The event is posted before VideoEnableManager is updated, so with synchronous delivery a
        // subscriber that reads the manager still sees the old value.
        EventBus.getDefault().post(new VideoEnableEvent(enable));
        VideoEnableManager.getInstance().setVideoEnable(enable);
    }


    @Override
    public VideoViewSite getFirstVideoViewFrame() {
        // The frame is kept in the MediaVideoViewSiteCompat singleton, not in this core.
        return MediaVideoViewSiteCompat.getInstance().getFirstVideoViewFrame();
    }

    @Override
    public void setFirstVideoViewFrame(VideoViewSite frame) {
        MediaVideoViewSiteCompat.getInstance().setFirstVideoViewFrame(frame);
    }

    /**
     * 判断是否每次视频模式切换显示提示
     */
    private void requestConnectivityPromptMode() {
        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty response leaves both flags unchanged.
                if (response == null || response.length() <= 0) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    MLog.info(TAG, "[requestConnectivityPromptMode] json=" + json);
                    // getString throws when promptMode is missing, and so does parsing malformed
                    // JSON; the catch below logs the exception and leaves the flags untouched.
                    String promptMode = json.getString("promptMode");
                    // Only the exact value "1" turns off the dialog and the prompts; any other
                    // value keeps the defaults.
                    if (!StringUtils.isEmpty(promptMode) && StringUtils.equal(promptMode, "1")) {
                        shouldShowModeSelectDialog = false;
                        connectivityPromptEnabled = false;
                    }
                    return;
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        };

        ErrorListener errorListener = new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // A failed request is only logged, so both flags keep their default of true.
                MLog.error(TAG, "requestChannelShareTipsParam onErrorResponse error = " + error);
            }
        };
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[requestConnectivityPromptMode] url=" + UriConfig.NET_PROMPT_MODE_URL);
        }

        String url = UriConfig.NET_PROMPT_MODE_URL;
        RequestParamsImpl params = new RequestParamsImpl();
        // 请求提示模式配置
        HttpManager.instance().submitStringQueryRequest(url, params, responseListener, errorListener, false);

    }

    @Override
    public void showLineChangeVideoLoading(boolean state) {
        MLog.info(TAG, "showLineChangeVideoLoading");
        // Only records the state; nothing in this core shows a loading view.
        selectChangeLineState = state;
    }

    @Override
    public boolean getSelectChangeLineState() {
        return selectChangeLineState;
    }

    @Override
    public int getDoubleMediaVideoBottomY() {
        return doubleMediaVideoBottomY;
    }

    @Override
    public void setDoubleMediaVideoBottomY(int doubleMediaVideoBottomY) {
        this.doubleMediaVideoBottomY = doubleMediaVideoBottomY;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is kept across unbind and rebind, and its own compareAndSet guard stops a
        // repeated bindEvent from subscribing twice.
        if (eventBinder == null) {
            eventBinder = new MediaVideoBasicCoreImp$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing, because no binder exists yet.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
