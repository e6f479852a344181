/*
 * Floating debug overlay, kept as a single soft-referenced instance, that lists live channel and
 * media diagnostics as stacked text rows. addToStage runs addToStageInit at once on the main
 * thread, or 2 seconds later from another thread. That init acts only when shouldShow allows: it
 * binds the view's bus events, registers the inner EventObject with CoreManagerBase and this view
 * as video debug and quality listener, attaches the window, fills initial text and subscribes to
 * two LiveBusHolder streams. detach reverses the listeners, drops pending handler posts and clears
 * the Rx subscriptions. Every row update goes through setTextViewString, which moves work to the
 * main thread and hides rows whose text is empty.
 */
package com.yy.mobile.ui.widget.channelmedaivideoinfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelLeaveResult;
import com.yy.mobile.plugin.main.events.SuperAdditionInfoEvent;
import com.yy.mobile.plugin.main.events.LiveStatisticsResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.videodebuginfo.VideoDebugInfoManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.d.VideoDebugInfoListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoDebugInfo;
import com.yy.mobile.sdkwrapper.yylive.media.events.AnchorBroadcastDataEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.ChannelAudioStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.NoVideoInfoEvent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.screencapture.ScreenCaptureConfig;
import com.yy.mobile.ui.screencapture.ui.FloatingWindow;
import com.yy.mobile.ui.timing.ChannelTimeRecorder;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.LiveBusHolder;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Receives data from three sources: EventBus handlers via its generated binder, video debug and
 * quality callbacks through the listener interfaces, and the LiveBusHolder Rx streams.
 */
public class ChannelMediaVideoInfoView extends FloatingWindow implements
        EventCompat, VideoQualityListener, VideoDebugInfoListener {

    private static final String TAG = "ChannelMediaVideoInfoView";

    protected TextView totalTime;
    protected TextView gameMinBuffer;
    protected TextView channelAndMedia;
    protected TextView auchorInfo;
    protected TextView anchorInfoExt;
    private EventBinder eventBinder;
    protected TextView joinchannelTime;
    protected TextView slipTime;
    protected TextView leaveChannelTime;
    protected TextView arriveAndfirstFrametime;
    protected TextView myUid;
    protected TextView channelInfo;
    protected TextView channelTpl;
    protected TextView audioState;
    protected TextView noVideoInfoView;
    protected TextView mTvStreamName;
    protected TextView mTvVideoInfo;
    protected TextView mTvAnchorEndBroadcast;
    protected TextView lineQuality;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread. This includes
     * deferred text updates and the delayed stage init.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Last reported audio state: 1 shows NoAudio, 2 RecvAudio, 3 RecvNoAudio. setChannelInfo uses
     * it to redraw the audio row, and leaving a channel resets it to 1.
     */
    private int mMediaAudioState = 1;

    /**
     * Passed to TextView.setTextSize for every row, so it is in scaled pixels.
     */
    private float textSize = 9;
    /**
     * ARGB string for Color.parseColor. The leading e6 byte is the alpha, 230 of 255, giving a
     * mostly opaque grey background.
     */
    private String textBackColor = "#e6D6D0D2";
    /**
     * Field initializers run after the superclass constructor, so this captures whatever context
     * FloatingWindow returns at that point.
     */
    private Context appContext = getContext();
    /**
     * Holds the LiveBusHolder subscriptions. detach calls clear rather than dispose, so the same
     * container can accept new subscriptions on a later addToStage.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private View mRootView;

    private View mScrollView;


    /**
     * A SoftReference lets the garbage collector reclaim the overlay under memory pressure.
     * getInstance then builds a fresh one.
     */
    private static SoftReference<ChannelMediaVideoInfoView> instance;
    private static final byte[] lock = new byte[0];

    public static ChannelMediaVideoInfoView getInstance() {
        if (instance == null || instance.get() == null) {
            synchronized (lock) {
                // Re-checked under the lock so two threads that both passed the first check create
                // only one view.
                if (instance == null || instance.get() == null) {
                    ChannelMediaVideoInfoView obj = new ChannelMediaVideoInfoView(
                            BasicConfig.getInstance().getAppContext());
                    instance = new SoftReference<>(obj);
                }
            }
        }
        return instance.get();
    }


    @Override
    public void onEventBind() {
        // The binder is created lazily and reused. Its own compareAndSet guard makes repeated
        // onEventBind calls harmless.
        if (eventBinder == null) {
            eventBinder = new ChannelMediaVideoInfoView$$EventBinder();
        }
        eventBinder.bindEvent(this);
        MLog.info(TAG, "onEventBind");
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
        MLog.info(TAG, "onEventBind");
    }

    public void removeFromStage() {
        MLog.info(TAG, "removeFromStage ~~~");
        detach();
    }

    @Override
    public void attach() {
        MLog.info(TAG, "attach ");
        super.attach();
    }

    @Override
    public void detach() {
        MLog.info(TAG, "detach ");
        // Order matters. Listeners are removed first, and onDestroy then drops queued handler
        // work, including a still-pending delayed addToStageInit, so a detach within the 2-second
        // delay also cancels that add.
        removeObserver();
        onDestroy();
        // Disposes the NoVideoInfo and AnchorBroadcastData subscriptions so their handlers stop
        // writing into the detached window.
        disposables.clear();
        super.detach();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void addToStage() {
        MLog.info(TAG, "addToStage ~~~");

        try {
            // Window and view work must happen on the main thread. Other callers are deferred
            // through the main-looper handler, which delays by 2000 ms rather than running
            // immediately.
            if(Looper.myLooper() == Looper.getMainLooper()){
                addToStageInit();
            }else{
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addToStageInit();
                    }
                },2*1000);
            }
        } catch (Throwable e) {
            // Any Throwable from the immediate path is logged and swallowed, so a failing add
            // never propagates to the caller. Work already posted to the handler is outside this
            // try.
            MLog.error(TAG, "addToStage error = " + e);
        }
    }

    private void addToStageInit() {
        // The whole setup is skipped unless shouldShow is true, so in release builds or with the
        // preference off nothing binds or attaches.
        if(shouldShow()) {
            onEventBind();
            addObserver();
            attach();
            // Text is filled after attach. setTextViewString ignores null TextViews, and these
            // stay null until inflate has run initTestView.
            setChannelInfo();
            setMediaText();
            registerMediaVideoEvent();
        }
    }

    private void addObserver() {
        // Removing first means a repeated addToStage does not register the same client and
        // listeners a second time.
        removeObserver();
        CoreManagerBase.addClient(object);
        VideoDebugInfoManager.getInstance().addVideoDebugInfoUpdateListener(this);
        VideoQualityManager.getInstance().addVideoQualityChangeListener(this);
    }

    private void removeObserver() {
        CoreManagerBase.removeClient(object);
        VideoDebugInfoManager.getInstance().removeVideoDebugInfoUpdateListener(this);
        VideoQualityManager.getInstance().removeVideoQualityChangeListener(this);
    }

    /**
     * The inner EventObject carries the channel join/leave handlers and is registered with
     * CoreManagerBase as a client. It is kept separate from the view's own EventBinder.
     */
    private Object object = new EventObject();

    private void onDestroy() {
        // Passing null removes every pending callback and message on this handler, not just one
        // kind.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Non-static inner class, so its handlers read and write the outer view's rows and
     * mMediaAudioState directly.
     */
    class EventObject implements EventCompat {

        private EventBinder eventBinder;

        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new ChannelMediaVideoInfoView$EventObject$$EventBinder();
            }
            eventBinder.bindEvent(this);
            MLog.info(TAG, "EventObject onEventBind");
        }

        @Override
        public void onEventUnBind() {
            if (eventBinder != null) {
                eventBinder.unBindEvent();
            }
            MLog.info(TAG, "EventObject onEventUnBind");
        }

        /**
         * requestjoinChannel join Channel
         */
        @BusEvent(sync = true)
        public void onRequestJoinChannelExist(ChannelLeaveResult leaveResult) {

            ChannelInfo info = leaveResult.getChannelInfo();
            leaveResult.getError();

            // The rows are rebuilt from CoreManagerBase's current channel state, not from the
            // event payload.
            setChannelInfo();
        }

        /**
         * join Channel Success
         */
        @BusEvent(sync = true)
        public void onJoinChannelSuccess(ChannelInfoLoadEvent rsp) {
            ChannelInfo info = rsp.getInfo();
            setChannelInfo();
        }

        @BusEvent(sync = true)
        public void leaveCurrentChannel(ChannelInfoEvent rsp) {
            ChannelInfo info = rsp.getInfo();
            // Resetting to 1 means a later setChannelInfo shows NoAudio until a new
            // ChannelAudioStateEvent arrives.
            mMediaAudioState = 1;
            setTextViewString(audioState, "audioState:" + "NoAudio");
            setTextViewString(channelAndMedia,"channelState:" + CoreManagerBase.getChannelLinkCore().getChannelState());
            // Empty strings make setTextViewString hide these three rows rather than show stale
            // values from the previous channel.
            setTextViewString(noVideoInfoView, "");
            setTextViewString(auchorInfo, "");
            setTextViewString(anchorInfoExt, "");
        }

        /**
         * 添加主播媒体信息
         */
        @BusEvent(sync = true)
        public void addChannelMediaAnchorInfoExt(SuperAdditionInfoEvent stream) {
            String data = stream.getInfo();
            // When getSuperAddition is true, data is appended after the row's current text.
            // Otherwise the row is replaced with just the prefix and data.
            if (stream.getSuperAddition()) {
                setTextViewString(anchorInfoExt, "anchorInfoExt:"
                        + (anchorInfoExt.getText() == null ? "" : anchorInfoExt.getText()) + data);
            } else {
                setTextViewString(anchorInfoExt, "anchorInfoExt:" + data);
            }
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelProgress(TemplatesIdEvent rsp){

        // Re-checks the debug gate on every template event. If the overlay should no longer show,
        // the view stops receiving its own bus events.
        if(shouldShow()) {
            setTextViewString(channelAndMedia, "channelState:" + CoreManagerBase.getChannelLinkCore().getChannelState());
            setTextViewString(noVideoInfoView, "");
        }else{
            onEventUnBind();
        }
    }

    @BusEvent
    public void onAnchorStopBroadcast(LiveStatisticsResult stream) {

        // 主播停播
        setTextViewString(mTvAnchorEndBroadcast,"主播停播：" + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA).format(new Date()));
    }

    /** 编解码信息回调 */
    @Override
    public void onVideoDebugInfoUpdate(List<VideoDebugInfo> infoList) {
        // Only the first VideoDebugInfo of the list is shown; any further entries are ignored.
        if (CollectionUtils.size(infoList) > 0) {
            VideoDebugInfo debugInfo = infoList.get(0);

            setTextViewString(mTvStreamName, "流名称: " + debugInfo.videoStreamList);
            String encodeResolution = debugInfo.encodeVideoResolution;
            String decodeResolution = debugInfo.decodeVideoResolution;
            String bumpEncodeBitRate = debugInfo.encodeBitRate;
            String audiencePlayBitRateRange = debugInfo.audienceCodeRateRange;
            String audiencePlayBitRateList = debugInfo.bitRateList;
            String audiencePlayBitRate = debugInfo.selectedBitRate;
            String audienceDecodeBitRate = debugInfo.decodeBitRate;
            String audienceDecodeFrameRate = debugInfo.decodeFrameRate;
            String audienceDecodeType = debugInfo.decodeType;
            String bumpEncodeType = debugInfo.encodeType;
            String rttInMs = debugInfo.rttInMs;
            String multiVideoInfo = debugInfo.multiVideoInfo;
            String playStatusInfo = debugInfo.playStatusInfo;

            // Builds one multi-line block with one labelled line per field. Any null field appears
            // as the text "null" through string concatenation.
            setTextViewString(mTvVideoInfo, "                  大概20秒刷新一次\n编码分辨率: " + encodeResolution + "\n解码分辨率: " +  decodeResolution
                    +"\n主播端编码码率: "+bumpEncodeBitRate+"\n观众端码率范围："+audiencePlayBitRateRange
                    +"\n码率列表: "+audiencePlayBitRateList+"\n观众端选择码率: "+audiencePlayBitRate
                    +"\n观众端解码码率: "+audienceDecodeBitRate+"\n观众端解码帧率: "+audienceDecodeFrameRate+"\n观众端解码类型: "+audienceDecodeType
                    +"\n主播端编码类型: "+bumpEncodeType+"\nrtt: "+rttInMs+"\n多人连麦信息："+ multiVideoInfo +"\n播放状态: "+ playStatusInfo +"\n");
        }

    }

    @Override
    public void onUpdateAvaliableVideoQualities(List<AudienceVideoQuality> qualities) {
        // All three quality callbacks ignore their arguments and re-query VideoQualityManager, so
        // the row always reflects the manager's current state.
        updateLineQualityInfo();
    }

    @Override
    public void onUpdateStreamLineInfo(Map<Integer, List<AudienceVideoQuality>> map) {
        updateLineQualityInfo();
    }

    @Override
    public void onUpdateCurStreamLine(Integer selectedLine, AudienceVideoQuality quality) {
        updateLineQualityInfo();
    }

    private void updateLineQualityInfo() {
        String curInfo = "当前线路: " + VideoQualityManager.getInstance().getCurrentVideoLine() + " 清晰度: " + VideoQualityManager.getInstance().getSelectedVideoQuality().getName();

        setTextViewString(lineQuality, curInfo);
    }

    /**
     * Private so instances come only from getInstance.
     */
    private ChannelMediaVideoInfoView(Context context) {
        super(context);
    }

    @Override
    public View inflate(Context context) {
        // Inflated without a parent because the window manager, not a view group, hosts the root.
        mRootView = LayoutInflater.from(context).inflate(
                R.layout.test_media_video_floating, null);
        // hide_text is both the drag handle and a tap target. A tap flips the scroll view between
        // VISIBLE and GONE, collapsing the panel to its header.
        enableDrag(mRootView.findViewById(R.id.hide_text));
        mScrollView = mRootView.findViewById(R.id.scroll_view);
        mRootView.findViewById(R.id.hide_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mScrollView != null) {
                    mScrollView.setVisibility(mScrollView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        });
        initTestView();
        return mRootView;
    }

    private void initTestView() {
        MLog.info(TAG, "initTestView ");
        LinearLayout container = (LinearLayout) mRootView
                .findViewById(R.id.layout_container);
        // Each call appends a row to the container, so this call order is the top-to-bottom order
        // of rows on screen.
        channelAndMedia = initTextView(container);
        myUid = initTextView(container);
        mTvStreamName = initTextView(container);
        mTvVideoInfo = initTextView(container);
        mTvAnchorEndBroadcast = initTextView(container);
        lineQuality = initTextView(container);
        channelInfo = initTextView(container);
        channelTpl = initTextView(container);
        audioState = initTextView(container);

        noVideoInfoView = initTextView(container);

        slipTime = initTextView(container);
        leaveChannelTime = initTextView(container);
        joinchannelTime = initTextView(container);
        arriveAndfirstFrametime = initTextView(container);
        totalTime = initTextView(container);

        auchorInfo = initTextView(container);
        anchorInfoExt = initTextView(container);

        gameMinBuffer = initTextView(container);
    }

    /**
     * Every row starts GONE and becomes visible only once setTextViewString gives it non-empty
     * text.
     */
    private TextView initTextView(ViewGroup container) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(appContext);
        // 4 dp of left padding is converted to pixels for this device's density.
        textView.setPadding((int) DisplayUtils2.convertDpToPixel(4, appContext),
                0, 0, 0);
        textView.setTextSize(textSize);
        textView.setBackgroundColor(Color.parseColor(textBackColor));
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(params);
        textView.setVisibility(View.GONE);
        // Adds 1 pixel and multiplies the line height by 1.5 between lines.
        textView.setLineSpacing(1, 1.5f);
        container.addView(textView);
        return textView;
    }


    @Override
    public WindowManager.LayoutParams configParams() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_PHONE makes the panel a system overlay above other windows.
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so key input and touches outside the panel go to the
        // window beneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        // Example: margins of 100 (Y) and 60 (X) and an offset of 20 give 100/2 - 20/2 = 40 pixels
        // from the top.
        params.y = Math.max(ScreenCaptureConfig.overlayMarginY,
                ScreenCaptureConfig.overlayMarginX) / 2
                - ScreenCaptureConfig.captureOffset / 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    public void setTextViewString(final TextView view, final String text) {

        // On the main thread the row is updated immediately. From any other thread the update is
        // posted to the main handler, and a detach removes it before it runs if it is still
        // queued.
        if(Looper.myLooper() == Looper.getMainLooper()){

            if (view != null) {
                // Null or empty text hides the row instead of showing an empty line. A null view
                // is ignored.
                if (!TextUtils.isEmpty(text)) {
                    view.setVisibility(View.VISIBLE);
                    view.setText(text);
                } else {
                    view.setVisibility(View.GONE);
                }
            }

        }else{

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        if (!TextUtils.isEmpty(text)) {
                            view.setVisibility(View.VISIBLE);
                            view.setText(text);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }
    }

    @BusEvent
    public void registerChannelMediaAudioStateEvent(ChannelAudioStateEvent channelAudioStateInfo) {
        MLog.info(TAG, "[MediaCore Response] => [onChannelAudioStateNotify] channelAudioStateInfo.state = " + channelAudioStateInfo.state);
        // The state is stored before display so a later setChannelInfo can redraw it.
        mMediaAudioState = channelAudioStateInfo.state;
        getMediaAudioState(channelAudioStateInfo.state);
    }

    private void registerMediaVideoEvent() {

        registerAnchorBroadcastDataEvent();

        registerNoVideoInfoEvent();

    }

    private void registerNoVideoInfoEvent() {

        // Observed on the main thread, and the disposable goes into disposables so detach cancels
        // the stream.
        disposables.add(LiveBusHolder.getInstance()
                .register(NoVideoInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoVideoInfoEvent>() {
                    @Override
                    public void accept(
                            @NonNull final NoVideoInfoEvent noVideoInfoEventArgs) throws Exception {

                        // String.valueOf turns the reason into text, so a non-empty string is
                        // always passed and the row is shown.
                        String noVideoreason = String.valueOf(noVideoInfoEventArgs.reason);
                        setTextViewString(noVideoInfoView, "noVideoInfo:" + noVideoreason);
                    }
                }, RxUtils.errorConsumer("ChannelMediaVideoInfoView", "NoVideoInfoEventArgs error")));
    }

    private void registerAnchorBroadcastDataEvent() {
        disposables.add(LiveBusHolder.getInstance()
                .register(AnchorBroadcastDataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnchorBroadcastDataEvent>() {
                    @Override
                    public void accept(
                            @NonNull final AnchorBroadcastDataEvent broadcastDataEventArgs) throws Exception {
                        // A null event leaves the anchor row untouched.
                        if (null != broadcastDataEventArgs) {
                            setTextViewString(auchorInfo, "auchorInfo:" + "uid:"
                                    + broadcastDataEventArgs.uid
                                    + " \nuserGroupId:"
                                    + broadcastDataEventArgs.userGroupId
                                    + " \nstreamId:"
                                    + broadcastDataEventArgs.streamId
                                    + " \nintDatas:"
                                    + broadcastDataEventArgs.intDatas
                                    + " \nstrDatas:"
                                    + broadcastDataEventArgs.stringDatas);
                        }
                    }
                }, RxUtils.errorConsumer("ChannelMediaVideoInfoView", "AnchorBroadcastDataEventArgs error")));
    }

    /**
     * DESC：获取音频类型
     */
    private void getMediaAudioState(int audioState) {
        // Values other than 1, 2 and 3 match no case and leave the row unchanged.
        switch (audioState) {
            case 1:
                setTextViewString(this.audioState, "audioState:" + "NoAudio");
                break;
            case 2:
                setTextViewString(this.audioState, "audioState:" + "RecvAudio");
                break;
            case 3:
                setTextViewString(this.audioState, "audioState:" + "RecvNoAudio");
                break;
        }
    }

    private void setChannelInfo() {
        // Reads the channel snapshot once at the start; the ids below come from this object.
        ChannelInfo currentChannel = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();

        setTextViewString(channelAndMedia, "channelState:" + CoreManagerBase.getChannelLinkCore().getChannelState());

        long myuid = LoginUtil.getUid();
        // A uid of 0 is treated as not logged in, and the anonymous uid is shown instead.
        myuid = myuid == 0 ? LoginUtil.getAnoymousUid() : myuid;
        setTextViewString(this.myUid, "myUid:" + myuid);

        setTextViewString(channelInfo, "channelInfo:"
                + currentChannel.topASid + "/"
                + currentChannel.topSid + "/"
                + currentChannel.subSid);

        setTextViewString(channelTpl, "channelTpl:"
                + CoreManagerBase.getChannelLinkCore().getTemplateId()
                + "/" + (BusinessIdHolder.getCurrentBussinessId() == null ? "null" : BusinessIdHolder.getCurrentBussinessId()));


        // Redraws the audio row from the stored state, since this method runs on join events that
        // carry no audio info.
        getMediaAudioState(mMediaAudioState);

        setChannelTime();
    }

    /**
     * Static so callers can test the gate without creating the singleton. It needs both a
     * debuggable build and the preference flag, which defaults to false.
     */
    public static boolean shouldShow() {
        return BasicConfig.getInstance().isDebuggable()
                && CommonPref
                        .instance()
                        .getBoolean(
                                "PRE_SETTING_JUMP_TO_CHANNELVIEW",
                                false);
    }

    private void setChannelTime() {
        // Each row reads ChannelTimeRecorder fresh. Because this runs only from setChannelInfo,
        // the timing rows refresh on channel join or leave-result events, not continuously.
        setTextViewString(this.slipTime, "slipTime :" + ChannelTimeRecorder.instance().getSlipTimeOver());
        setTextViewString(this.leaveChannelTime, "leaveChannelTime :" + ChannelTimeRecorder.instance().getLeaveChannelTimeOver());
        setTextViewString(this.joinchannelTime, "joinchannelTime :" + ChannelTimeRecorder.instance().getJoinChannelTimeOver());
        setTextViewString(this.arriveAndfirstFrametime, "arriveTime/firstFrametime :"
                + ChannelTimeRecorder.instance().getArriveMediaTimeOver()
                + "/" + ChannelTimeRecorder.instance().getFirstFrameOver());

        setTextViewString(this.totalTime, "totalTime :" + ChannelTimeRecorder.instance().getAllTimeOver());

        setTextViewString(this.gameMinBuffer, "minBuffer :" + ChannelTimeRecorder.instance().getGameMinBuffer());
    }

    private void setMediaText() {
        // Refreshes only the channel state row. setChannelInfo has already written the same value
        // when both run during stage init.
        setTextViewString(channelAndMedia, "channelState:" + CoreManagerBase.getChannelLinkCore().getChannelState());
    }


}
