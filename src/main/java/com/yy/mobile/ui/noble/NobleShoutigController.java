/*
 * Shows noble shouting banners over a live room and keeps them positioned. The constructor
 * subscribes to NobleEvent on the default bus and creates and inflates a NobleShoutingView. Events
 * with msgId 244 go to onEventReceive, which either opens a web popup for the Integer message 3905
 * or fills and starts the view from a NobleShoutingBean. Chat messages from the "Live" plugin bus
 * are not drawn here but reposted as a PublicChatPriorityEvent. Orientation, PK, chat-input and
 * video-site events reapply layout params from getVlayoutParmas or getLlayoutParmas, and these bus
 * handlers fire only after onEventBind.
 */
package com.yy.mobile.ui.noble;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.ChatMessageItem;
import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.duowan.mobile.entlive.events.PublicChatPriorityEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.liveapi.pk.PkLiveController;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.bean.NobleShoutingBean;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.event.NobleEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 贵族喊话展示控制
 */
public class NobleShoutigController implements EventCompat {
    /**
     * Display modes passed to the constructor and read by getLlayoutParmas. Both of them yield a
     * 93dp landscape top margin.
     */
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_COMPACT = 2;
    public static final String SHOUTING_REMAIN_COUNT_FORMAT = "\u4eca\u65e5\u5269\u4f59\u558a\u8bdd\u6b21\u6570:%d\u6b21";
    public static final String SHOUTING_COUNT_USED_UP = "\u558a\u8bdd\u6b21\u6570\u5df2\u4f7f\u7528\u5b8c";

    private static final String TAG = "NobleShoutigController";

    private VideoViewSite mediaVideoViewSite;
    private Context mContext;
    private RelativeLayout parentLayout;
    private RelativeLayout.LayoutParams verticalLayoutParams;
    private RelativeLayout.LayoutParams landscapeLayoutParams;
    private int screenHeight;
    private int screenWidth;

    /**
     * Margins in dp. A is the default portrait bottom margin and B is the landscape top margin.
     */
    private final int DEFAULT_MARGIN_DP_A = 222;
    private final int DEFAULT_MARGIN_DP_B = 93;
    private final int DEFAULT_MARGIN_DP_C = 93;
    private final int DEFAULT_LEVEL = 1;
    /**
     * Converted once from dp with the application context, so the value follows its display
     * density. It feeds the portrait bottom-margin formula in getVlayoutParmas, together with
     * itemHeight.
     */
    private final int BOTTOM_BAR_HEIGHT = (int) DisplayUtils2.convertDpToPixel(100, BasicConfig.getInstance().getAppContext());
    private boolean mIsLandscape = false;

    private final int itemHeight = (int) DisplayUtils2.convertDpToPixel(50, BasicConfig.getInstance().getAppContext());


    private boolean chatInputSwitch;  //输入框switch是否开启
    private final int OFFSET_SMALL = 3;
    private boolean isShowing = false;

    private CommonWebPopupComponent webPopup;

    private NobleShoutingView shoutingView = null;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private EventBinder eventBinder;
    /**
     * Portrait margin in dp. onPKStop and the default branch of getVlayoutParmas reset it to
     * DEFAULT_MARGIN_DP_A.
     */
    private int verticalMarginDp = DEFAULT_MARGIN_DP_A;

    /**
     * @see NobleShoutigController#STYLE_DEFAULT
     */
    public NobleShoutigController(Context context, RelativeLayout parentLayout, int displayMode) {
        mContext = context;
        this.parentLayout = parentLayout;
        this.displayMode = displayMode;

        // Added to compositeDisposable so onDestroy can cancel it. Events are observed on the main
        // thread because onEventReceive touches views and the fragment manager.
        compositeDisposable.add(
                EventBus.getDefault()
                        .register(NobleEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<NobleEvent>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull NobleEvent nobleEvent) throws Exception {
                                if (nobleEvent == null) {
                                    MLog.debug(TAG, "wwd noble nobleEvent is null");
                                } else {
                                    MLog.debug(TAG, "wwd noble msgId=" + nobleEvent.msgId);
                                    // Only msgId 244 is acted on, and every other id is just
                                    // logged.
                                    if (nobleEvent.msgId == 244) {
                                        onEventReceive(nobleEvent);
                                    }
                                }
                            }
                        }, RxUtils.errorConsumer(TAG, "NobleEvent error")));

        // Orientation is read from the current activity once here. After that it changes only
        // through onOrientationChanged.
        mIsLandscape = isLandscape();
        mediaVideoViewSite = CoreManagerBase.getCore(MediaVideoViewHost.class).getFirstVideoViewFrame();
        // Height takes the longer screen side and width the shorter, so both keep their portrait
        // meaning in any orientation. For example, a 1080x2340 screen held in landscape still
        // gives height 2340 and width 1080.
        screenHeight = Math.max(DisplayUtils2.getScreenHeight(mContext), DisplayUtils2.getScreenWidth(mContext));
        screenWidth = Math.min(DisplayUtils2.getScreenHeight(mContext), DisplayUtils2.getScreenWidth(mContext));
        CoreManagerBase.addClient(this);

        // Inflating the stub right away ensures the root view exists. Later
        // setRootViewLayoutParams calls then have a view to act on, and start(), which returns
        // early without a root, can run.
        shoutingView = new NobleShoutingView(mContext, parentLayout);
        shoutingView.getRootView();
    }

    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent event) {
        // The flag is stored first because getVlayoutParmas reads it. In landscape only the flag
        // changes and the layout is left alone.
        chatInputSwitch = event.getChatInputSwitch();
        if (shoutingView != null && !mIsLandscape) {
            boolean pkshow = CoreFactory.getCore(PkLiveController.class).isPkShow();
            shoutingView.setRootViewLayoutParams(getVlayoutParmas(pkshow));
        }
    }

    public void onResume() {
    }

    /**
     * Landscape uses the top-anchored params. Portrait rebuilds the bottom-anchored ones using the
     * current PK state.
     */
    public void onOrientationChanged(boolean isLandscape) {
        mIsLandscape = isLandscape;
        if (shoutingView != null) {
            if (mIsLandscape) {
                shoutingView.setRootViewLayoutParams(getLlayoutParmas());
            } else {
                boolean pkshow = CoreFactory.getCore(PkLiveController.class).isPkShow();
                shoutingView.setRootViewLayoutParams(getVlayoutParmas(pkshow));
            }
        }
    }

    public void onPause() {
    }

    /**
     * isShowing is reset so a later shout would reapply layout through init(). The NobleEvent
     * subscription, this handler's pending messages and the view's hide timer are all dropped
     * here.
     */
    public void onDestroy() {
        isShowing = false;
        compositeDisposable.clear();
        safeDispatchHandler.removeCallbacksAndMessages(null);
        CoreManagerBase.removeClient(this);
        if (shoutingView != null) {
            shoutingView.onDisponse();
        }
    }

    public static final int MARGIN_DP_7 = (int) DisplayUtils2.convertDpToPixel(7, BasicConfig.getInstance().getAppContext());
    public static final int VIEW_HEIGHT_DP_50 = (int) DisplayUtils2.convertDpToPixel(50, BasicConfig.getInstance().getAppContext());
    public static final int PADDING_DP_4 = (int) DisplayUtils2.convertDpToPixel(4, BasicConfig.getInstance().getAppContext());
    private static final int WEB_POPUP_WIDTH = (int) DisplayUtils2.convertDpToPixel(250, BasicConfig.getInstance().getAppContext());
    private static final int WEB_POPUP_HEIGHT = (int) DisplayUtils2.convertDpToPixel(330, BasicConfig.getInstance().getAppContext());

    private int landscapeMarginDp = DEFAULT_MARGIN_DP_B;
    private int displayMode = STYLE_DEFAULT;

    private void onEventReceive(NobleEvent nobleEvent) {
        MLog.debug(TAG, "wwd noble NobleShouting onReceive!");

        // An Integer message is a sub-command rather than shout content. Only 3905 does anything,
        // and every Integer case returns without touching the banner view.
        if (nobleEvent.getMessage() instanceof Integer) {
            int subMsgId = ((Integer) nobleEvent.getMessage()).intValue();
            if (subMsgId == 3905) {
                NobleInfoBean nobleInfoBean = CoreManagerBase.getCore(NobleStateManager.class).getNobleInfoBean();
                // For example, noble type 5 with asset 250000 gives the query ?type=5&asset=350.
                // Without a NobleInfoBean the query is type=0&asset=600.
                StringBuilder url = new StringBuilder(MobileLiveUrls.nobleChatPopUrl);
                url.append("?")
                        .append("type=").append(nobleInfoBean != null ? nobleInfoBean.type : 0);

                // The value is 600 minus asset in thousands, using integer division, so 1999
                // counts as 1. It is then clamped at 0, so asset 700000 gives -100, which is sent
                // as 0.
                long remainCount = 600L;
                if (nobleInfoBean != null) {
                    remainCount = 600L - nobleInfoBean.asset / 1000L;
                }
                remainCount = remainCount <= 0 ? 0 : remainCount;

                url.append("&").append("asset=").append(remainCount);

                // One popup component is created lazily and reused for every later 3905 event.
                if (webPopup == null) {
                    webPopup = new CommonWebPopupComponent();
                }

                // Showing the popup needs mContext to be a FragmentActivity because of the cast
                // below. A ClassCastException there is not caught in this branch.
                webPopup.setUrl(url.toString())
                        .setWidth(WEB_POPUP_WIDTH)
                        .setHeight(WEB_POPUP_HEIGHT)
                        .setBackground(true)
                        .setBackgroundTransparent(true)
                        .setCanceledOnTouchOutside(true)
                        .setGravity(Gravity.CENTER)
                        .setWebViewEventListener(null)
                        .show(((FragmentActivity) mContext).getSupportFragmentManager(), "NobleShoutingWebTag");
            }
            return;
        } else {
            try {
                // Any non-Integer message is cast to NobleShoutingBean. A different type throws
                // ClassCastException, which the catch below absorbs.
                NobleShoutingBean shoutMessage = (NobleShoutingBean) nobleEvent.getMessage();
                if (shoutMessage == null) {
                    return;
                }
                // Beans flagged isQueue are ignored and never displayed here.
                if (shoutMessage.isQueue) {
                    return;
                }
                MLog.debug(TAG, "wwd noble PlayShoutingView");

                // init() applies layout params and sets isShowing only for the first displayed
                // shout. Later shouts rely on the event handlers to keep the position current.
                if (!isShowing) init();

                // Type icon, nick and text are filled only without a custom view, since
                // initViewParams hides the fixed area whenever a custom view is set.
                if (shoutMessage.customView == null) {
                    shoutingView.setNobleType(shoutMessage.nobleType);
                    shoutingView.setNobleNick(shoutMessage.name);
                    shoutingView.setMessage(shoutMessage.msg);
                }
                // This is called even with a null view, so a custom view left from an earlier
                // shout is detached before start() lays the banner out.
                shoutingView.setCustomView(shoutMessage.customView, shoutMessage.customParams);
                shoutingView.start();

            } catch (Exception e) {
                // The error is logged only when MLog reports a level not above verbose. Otherwise
                // a failing shout is skipped without any log.
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.info(TAG, "error:" + e.toString());
                }
            }
        }
    }

    /**
     * Main-looper handler whose pending messages are cleared in onDestroy. Message 1 re-shows the
     * banner root only while the view is still within its display period.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (shoutingView != null && shoutingView.isRun()) {
                    shoutingView.getRootView().setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private boolean isMulitLiveTemplate() {
        return false;
    }

    private boolean isMultiLive() {
        return false;
    }

    @BusEvent(busName = "Live", busType = 1, sync = true)
    public void onNobleShoutingMessage(ChatMessageItem msg) {

        // Type-1 messages return early when either multi-live check is true. Both checks return
        // false in this class, so every message continues.
        if (msg.getMsgType() == 1) {
            if (isMulitLiveTemplate() || isMultiLive()) {
                return;
            }
        }

        String nick = msg.getNick();
        String content = msg.getContent();
        int nobleLevel = msg.getType();
        boolean fromSelf = msg.getIsSelf();
        MLog.debug(TAG, "wwd noble onNobleShoutingMessage");

        NobleShoutingMessage nobleShoutingMessage = new NobleShoutingMessage();
        // The time is 5500 once a banner has been shown by this controller and 6000 before that.
        nobleShoutingMessage.time = isShowing ? 5500 : 6000;
        nobleShoutingMessage.msg = content;
        nobleShoutingMessage.nobleLevel = nobleLevel;
        nobleShoutingMessage.nickname = nick;
        nobleShoutingMessage.customView = msg.getCustomView();
        nobleShoutingMessage.customParams = msg.getCustomParams();
        // uid is set to the logged-in user's id only for the user's own messages, and other
        // messages keep the default.
        if (fromSelf) {
            nobleShoutingMessage.uid = LoginUtil.getUid();
        }
        // The message is posted on the plugin bus with NOBLE_CHAT priority instead of being drawn
        // by this controller.
        PluginBus.INSTANCE.get().post(new PublicChatPriorityEvent(nobleShoutingMessage, PublicChatRevenueController.Priority.NOBLE_CHAT));
    }

    private void init() {
        boolean pkshow = CoreFactory.getCore(PkLiveController.class).isPkShow();
        if (mIsLandscape) {
            shoutingView.setRootViewLayoutParams(getLlayoutParmas());
        } else {
            shoutingView.setRootViewLayoutParams(getVlayoutParmas(pkshow));
        }
        isShowing = true;
    }

    @BusEvent(sync = true)
    public void onPKStart(PkStartEvent event) {
        if (!mIsLandscape) {
            if (shoutingView != null) shoutingView.setRootViewLayoutParams(getVlayoutParmas(true));
        }
    }

    @BusEvent(sync = true)
    public void onPKStop(PkStopEvent event) {
        // The margin is reset before relayout so the next portrait layout starts from the default.
        // In landscape this reset is the only effect.
        verticalMarginDp = DEFAULT_MARGIN_DP_A;
        if (!mIsLandscape) {
            if (shoutingView != null) shoutingView.setRootViewLayoutParams(getVlayoutParmas(false));
        }
    }

    @BusEvent(sync = true)
    public void onMediaVideoModeChange(MediaVideoViewSiteChangeEvent event) {
        // The first video frame is fetched again because getVlayoutParmas checks its style. Layout
        // is redone only in portrait, and only after a banner has been shown.
        mediaVideoViewSite = CoreManagerBase.getCore(MediaVideoViewHost.class).getFirstVideoViewFrame();
        if (!mIsLandscape && isShowing) {
            boolean pkshow = CoreFactory.getCore(PkLiveController.class).isPkShow();
            if (shoutingView != null) shoutingView.setRootViewLayoutParams(getVlayoutParmas(pkshow));
        }
    }

    @NonNull
    private RelativeLayout.LayoutParams getVlayoutParmas(boolean isPkShow) {
        int FixMarginDp;
        // One params object is created and then mutated on every call. The returned instance is
        // shared with the view, and each call overwrites the rules and margins left by the
        // previous one.
        if (verticalLayoutParams == null) {
            verticalLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        if (chatInputSwitch) {   //输入框打开时置顶显示
            // Passing 0 removes a rule. Top and bottom alignment are swapped explicitly so the two
            // are never set together.
            verticalLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            verticalLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            verticalLayoutParams.topMargin = 20;

        } else {
            verticalLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            verticalLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            verticalLayoutParams.topMargin = 0;

            // Applies when the video site has style 1 and isLoginUserMobileLive() is false. The
            // banner then sits above a 4:3 video area. For example, at 1080x2340 px and density 3:
            // 2340 - 810 - 150 - 300 - 20 = 1060 px of bottom margin, or 1057 during PK.
            if (mediaVideoViewSite != null
                    && mediaVideoViewSite.getStyle() == 1
                    && !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                int videoHeight = screenWidth * 3 / 4;
                FixMarginDp = screenHeight - videoHeight - itemHeight - BOTTOM_BAR_HEIGHT - 20;
                if (isPkShow) {
                    FixMarginDp -= OFFSET_SMALL;
                }
                verticalLayoutParams.bottomMargin = FixMarginDp;
            } else if (isPkShow) {
                int videoHeight = screenWidth * 3 / 4;
                FixMarginDp = screenHeight - videoHeight - itemHeight - BOTTOM_BAR_HEIGHT - 20 - OFFSET_SMALL;
                verticalLayoutParams.bottomMargin = FixMarginDp;
            } else {
                // Otherwise the bottom margin is 222dp converted to pixels, which is 666 px at
                // density 3.
                verticalMarginDp = DEFAULT_MARGIN_DP_A;
                verticalLayoutParams.bottomMargin = (int) DisplayUtils2.convertDpToPixel(verticalMarginDp, BasicConfig.getInstance().getAppContext());
            }

        }
        return verticalLayoutParams;
    }

    @NonNull
    private RelativeLayout.LayoutParams getLlayoutParmas() {
        if (landscapeLayoutParams == null)
            landscapeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Either known display mode sets 93dp. Any other value keeps the last landscapeMarginDp,
        // which also starts at 93dp.
        if (displayMode == STYLE_DEFAULT) {
            landscapeMarginDp = DEFAULT_MARGIN_DP_B;
        } else if (displayMode == STYLE_COMPACT) {
            landscapeMarginDp = DEFAULT_MARGIN_DP_B;
        }

        // ALIGN_PARENT_TOP is added without clearing other rules. This instance is used only in
        // landscape, where a 93dp top margin (279 px at density 3) places the banner.
        landscapeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        landscapeLayoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(landscapeMarginDp, BasicConfig.getInstance().getAppContext());
        return landscapeLayoutParams;
    }


    private boolean isLandscape() {
        return ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity());
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused. Its bindEvent ignores repeated binds while it is
        // still bound.
        if (eventBinder == null) {
            eventBinder = new NobleShoutigController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // onDestroy does not unbind the binder, and this is the only place where unBindEvent is
        // called.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
