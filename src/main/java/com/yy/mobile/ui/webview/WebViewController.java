/*
 * Places activity views ("acts") over a channel screen and keeps their layout state. An act is
 * either a web fragment or a native fragment or view. All of them live in a RelativeLayout that
 * init inserts into the host layout. Each act name maps to its view, its fragment and a
 * WebViewModule. The modules also sit in a priority-ordered list with one shown entry, and a
 * change button cycles through that list. Portrait web acts can be dragged vertically. Channel,
 * video-stream, location and keyboard changes reach the pages as javascript calls. init must run
 * before the bus-annotated methods and Rx subscriptions can act, and destory undoes it.
 */
package com.yy.mobile.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.liveapi.config.PkActManager;
import com.yy.mobile.liveapi.config.WebViewLocationEventArgs;
import com.yy.mobile.plugin.main.events.ActionDataRequest;
import com.yy.mobile.plugin.main.events.ActionRequest;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionShowEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ExtDataRequest;
import com.yy.mobile.plugin.main.events.FlagHolder;
import com.yy.mobile.plugin.main.events.FunctionCallRequest;
import com.yy.mobile.plugin.main.events.H5PageRequest;
import com.yy.mobile.plugin.main.events.JsonActionEvent;
import com.yy.mobile.plugin.main.events.JsonActionRequest;
import com.yy.mobile.plugin.main.events.JsonCallbackCommand;
import com.yy.mobile.plugin.main.events.JsonCallbackReply;
import com.yy.mobile.plugin.main.events.JsonCallbackRequest;
import com.yy.mobile.plugin.main.events.JsonCallbackSession;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.plugin.main.events.PluginCenterViewShowEvent;
import com.yy.mobile.plugin.main.events.ReadyState;
import com.yy.mobile.plugin.main.events.SiteMapRequest;
import com.yy.mobile.plugin.main.events.UrlActionRequest;
import com.yy.mobile.plugin.main.events.ViewWidth;
import com.yy.mobile.plugin.main.events.VisibilityHolder;
import com.yy.mobile.plugin.main.events.WebViewVisibility;
import com.yy.mobile.plugin.main.events.JsonCallbackPending;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.NativeActivityFragment;
import com.yy.mobile.ui.activityevent.CloseActNativeEventArg;
import com.yy.mobile.ui.activityevent.StartActNativeEventArg;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.utils.UrlConfigParser2;
import com.yy.mobile.ui.widget.BaseFragment;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.NoticeMessage;
import com.garvato.core.channel.revenue.RevenueActManager;
import com.garvato.core.channel.revenue.RevenueActState;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveType;
import com.garvato.core.plugincenter.PluginCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lays out the activity web views and native act views over the channel layout,
 * lets the user switch between them and drag them vertically.
 */
public class WebViewController implements EventCompat, WebViewPositionProvider {

    private static final String TAG = "WebViewController";

    /**
     * Set by the three-argument init before it delegates, otherwise taken from the
     * FragmentActivity context; destory nulls it, which is why every fragment transaction first
     * checks it for null.
     */
    private FragmentManager fragmentManager;

    //get screensize for landscape and portrait
    public static int screenWidth = 0;
    /**
     * Static, so shared by every instance; initScreenSize stores the shorter screen side in
     * screenWidth and the longer in screenHeight, so both fields describe the portrait screen
     * whatever the current orientation, and the portrait overflow checks compare against
     * screenHeight.
     */
    public static int screenHeight = 0;
    /**
     * Copied from the activity's DisplayMetrics in initScreenSize; it keeps its previous value
     * (initially 0) when the context cannot be cast to an Activity.
     */
    public static float screenDensity = 0.0f;

    /**
     * 52 dp converted to pixels once, when the class is loaded, from the application context, so
     * BasicConfig must already hold that context; it is the base of the bottom margin that keeps
     * portrait act views clear of the entry buttons.
     */
    public static final int buttonSizePx =
            (int) DisplayUtils2.convertDpToPixel(
                    52,
                    BasicConfig.getInstance().getAppContext()
            );
    /**
     * Portrait bottom margin for act views and the drag mask, and the lower limit of a drag;
     * registerUserTaskEvent raises it by 53 dp while the user-task entry is shown.
     */
    private int entryBottomMargin = buttonSizePx;

    //web fragments and native fragments by act name
    private Map<String, BaseLinkFragment> webFragments;
    /**
     * Both maps are created in init, so bus events handled before init find them null;
     * nativeFragments holds fragment-based native acts only, while view-based native acts live
     * only in actViews.
     */
    private Map<String, NativeActivityFragment> nativeFragments;

    /**
     * Created and initialised in init; destory calls onDestroy on it and leaveChannel closes its
     * act windows.
     */
    private WebViewPopupController popupController;

    /**
     * 38 dp when a business ID is set, otherwise 40 dp, floored to whole pixels; together with
     * statusBarHeight it is the upper limit that portrait act views are clamped below.
     */
    protected int topBarHeight;
    /**
     * Raw screen Y of the last touch handled during a drag; each ACTION_MOVE moves the view by the
     * difference from this value and then stores the new Y.
     */
    private float dragLastY;
    /**
     * Half-transparent black view inserted behind the dragged act on ACTION_DOWN and removed on
     * ACTION_UP; its measured height is the range that updateWebviewParentLocation lets the view
     * move within.
     */
    private View dragMaskView;

    //a button to change the all the webview stated
    protected ImageView changeButton;

    /**
     * Subdirectory of the core cache directory where gift icons for team-competition notices are
     * downloaded.
     */
    private static final String imageCacheDirName =
            CoreManagerBase.GARVATO_DIR_NAME + File.separator + "image";
    /**
     * Resolved in initFileCache; getCacheFilePath appends a file name to it.
     */
    private File cacheDir;
    /**
     * Mirrors the last plugin-center visibility; while it is true, onChatInputSwitch does nothing,
     * so closing the keyboard cannot make the hidden front layout visible again.
     */
    private boolean pluginShowing;

    //acts laid out by android
    protected Map<String, Object> actNames;

    // views of every act by act name
    protected final Map<String, View> actViews = new HashMap<>();
    // layout state of every act by act name
    protected final Map<String, WebViewModule> webViewModules = new HashMap<>();
    /**
     * Modules ordered by show priority as checkAndSetVisible inserts them; exactly the entry at
     * currentShowIndex is marked shown, and closeWebActByActName keeps the index on the same
     * module while entries are removed.
     */
    private List<WebViewModule> moduleList = new ArrayList<WebViewModule>();
    /**
     * Index into moduleList of the shown act, or -1 when the list is empty; destory, leaveChannel
     * and initReq reset it together with the list.
     */
    private int currentShowIndex = -1;

    /**
     * The host layout handed to init; behindLayout is created as its child and is the container of
     * every act fragment and view, and of the change button.
     */
    private RelativeLayout frontLayout;
    private RelativeLayout behindLayout;

    /**
     * Root view reported by the page started through startAct; setActWebSite and that page's
     * onPageFinished toggle it from the module's isWebShow.
     */
    private View overlayView;
    //current screen direction
    protected boolean isPortrait = true;

    //webview show site status
    private int secondVideoState = 0;
    /**
     * Last auxiliary video frame fetched by queryCurrentMediaVideoMode; parseCurrentVideoSite
     * serialises it for the pages and returns an empty string while it is null.
     */
    private VideoViewSite mediaVideoViewSite;
    /**
     * Last WebViewLocationEventArgs received; mode 2 pins the portrait bottom margin and mode 1
     * restores the default in buildWebLayoutParams, and checkLocationMode derives secondVideoState
     * from it.
     */
    private WebViewLocationEventArgs locationModeInfo;
    /**
     * Created on the first onEventBind and reused for later binds.
     */
    private EventBinder eventBinder;

    //arg for move layout
    private RelativeLayout.LayoutParams dragLayoutParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

    //real height in phone
    protected int statusBarHeight;
    /**
     * Reused buffer for getLocationOnScreen in alignChangeButton, so no array is allocated per
     * alignment.
     */
    private int[] locationBuffer = new int[2];
    /**
     * Fallback size of the change button, replaced in init by the decoded bitmap's pixel size;
     * changeButtonHeight sets how far above an act the button is placed.
     */
    protected int changeButtonWidth = 48;
    protected int changeButtonHeight = 39;

    /**
     * One span instance shared by every notice this controller appends.
     */
    private ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#7bf0d6"));

    protected Context context;
    /**
     * Becomes true only after initFileCache has found or created the cache directory; while false,
     * gift notices are dropped and the directory creation is retried.
     */
    private boolean cacheReady = false;
    /**
     * 18 dp in pixels; bounds of the gift icon drawn inside a team-competition notice.
     */
    private int giftIconSizePx =
            (int) DisplayUtils2.convertDpToPixel(
                    18,
                    BasicConfig.getInstance().getAppContext()
            );

    /**
     * Bound to the looper of the thread that builds the controller; leaveChannel clears all of its
     * pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Toggled through setEnableDragView; the drag handle's touch listener refuses touches while it
     * is false.
     */
    private Boolean dragEnabled = true;

    /**
     * Holds the Rx subscriptions made in init and registerUserTaskEvent; destory clears it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /************************************************* Initialize Data*****************************************************/
    public void init(Context context, RelativeLayout rl, FragmentManager fragmentManager) {
        // The field must be set before delegating, because the two-argument init falls back to the
        // activity's support fragment manager only while this field is null.
        this.fragmentManager = fragmentManager;
        init(context, rl);
    }

    /**
     * Builds the behind layout and change button, measures the screen and prepares the icon cache.
     * If the channel is already joined, it clears old acts and requests them again, because the
     * join event may already have passed. It then subscribes to location, native start/close and
     * user-task events and registers with the core managers. The context must be an Activity, and
     * a FragmentActivity when no fragment manager was given.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context, RelativeLayout rl) {


        MLog.info(TAG, "webviewcontrol is onEntertaimentTemplateInit " + this);
        // Fresh maps on every init, so nothing from an earlier init survives.
        webFragments = new HashMap<>();
        nativeFragments = new HashMap<>();
        actNames = new HashMap<>();
        frontLayout = rl;
        // The IDs matter later: fragments are added into behindLayout.getId(), and isReadyOk
        // checks both the behind layout's own ID and that it is still a child of this front
        // layout.
        frontLayout.setId(R.id.webviewcontrol_front);
        this.context = context;
        if (fragmentManager == null) {
            // Throws ClassCastException when the context is not a FragmentActivity.
            fragmentManager = (((FragmentActivity) context)).getSupportFragmentManager();
        }

        behindLayout = new RelativeLayout(this.context);
        behindLayout.setId(R.id.webviewcontrol_behind);
        // Index -1 appends the behind layout after the host's existing children.
        frontLayout.addView(behindLayout, -1,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        //default for portrait
        isPortrait = !isLandscape();
        //init the change view button
        changeButton = new ImageView(this.context);
        // The bitmap's own size becomes the change button size, so alignChangeButton lifts the
        // button by exactly the image height above the shown act.
        Bitmap changeBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.webview_active_change_btn);
        if (changeBitmap != null) {
            changeButtonWidth = changeBitmap.getWidth();
            changeButtonHeight = changeBitmap.getHeight();
            changeButton.setImageBitmap(changeBitmap);
        } else {
            MLog.error(TAG, "init bitmap is null");
        }

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the button hugs the right edge; alignChangeButton later
        // changes only its top margin.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        // Stays invisible until notifyResetVisible finds more than one act with a shown view.
        changeButton.setVisibility(View.INVISIBLE);
        behindLayout.addView(changeButton, layoutParams);
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangeButtonClick();
            }
        });
        //get screensize and init dm value
        initScreenSize();

        initFileCache();

        // Runs leaveChannel first so that leftovers from an earlier channel are removed before new
        // acts are requested.
        if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            leaveChannel();
            initReq();
            //check the current stream state
            checkCurrentStreamState();
        }

        //check the media view site
        queryCurrentMediaVideoMode();

        //init the popwindow of javascript request;
        popupController = new WebViewPopupController();
        popupController.init(context);

        // Example at density 3: a set business ID gives floor(38 × 3) = 114 px, no business ID
        // gives 120 px.
        if (BusinessIdHolder.getCurrentBussinessId() != null) {
            topBarHeight =
                    (int) Math.floor(
                            DisplayUtils2.convertDpToPixel(38, this.context));
        } else {
            topBarHeight =
                    (int) Math.floor(
                            DisplayUtils2.convertDpToPixel(40, this.context));
        }
        //When enter the channel, the revenue value is 0

        RevenueActState.currentRevenue = 0;
        dragMaskView = new View(this.context);
        dragMaskView.setBackgroundResource(R.color.black);
        dragMaskView.setAlpha(0.5f);
        // The mask spans from below the top bar and change button down to the entry margin; with a
        // mask height of 1200 px, a 400 px act can move between bottom margins of
        // entryBottomMargin and entryBottomMargin + 800.
        dragLayoutParams.topMargin = topBarHeight + changeButtonHeight;
        dragLayoutParams.bottomMargin = entryBottomMargin;
        dragLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        // A location event with a non-zero mode that differs from the stored one is stored, turned
        // into secondVideoState and pushed to the pages, which also relays out android-placed
        // acts; a mode-0 or equal event is only stored.
        mCompositeDisposable.add(
                EventBus.getDefault().register(WebViewLocationEventArgs.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<WebViewLocationEventArgs>() {
                            @Override
                            public void accept(@NonNull WebViewLocationEventArgs locationInfo) throws Exception {
                                if (locationInfo.getLocationMode() != 0 &&
                                        (locationModeInfo == null || !locationModeInfo.equals(locationInfo))) {
                                    locationModeInfo = locationInfo;
                                    MLog.info(TAG, " mWebActLocationMode=" + locationModeInfo.toString());
                                    checkLocationMode();
                                    notifyWebVideoStreamChangedOnUiThread(secondVideoState);
                                } else {
                                    locationModeInfo = locationInfo;
                                    MLog.info(TAG, "return mWebActLocationMode=" + locationInfo.toString());
                                }
                            }

                        }, RxUtils.errorConsumer(TAG, "switch webview postion exception")));

        // Native act start and close requests are handled on the main thread, because they add and
        // remove views and fragments.
        mCompositeDisposable.add(EventBus.getDefault().register(StartActNativeEventArg.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StartActNativeEventArg>() {
            @Override
            public void accept(StartActNativeEventArg startActNativeEventArg) throws Exception {
                startActNative(startActNativeEventArg);
            }
        }, RxUtils.errorConsumer(TAG)));
        mCompositeDisposable.add(EventBus.getDefault().register(CloseActNativeEventArg.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CloseActNativeEventArg>() {
            @Override
            public void accept(CloseActNativeEventArg closeActNativeEventArg) throws Exception {
                closeActNative(closeActNativeEventArg);
            }
        }, RxUtils.errorConsumer(TAG)));

        // RevenueActManager keeps this controller until destory removes it.
        CoreManagerBase.addClient(this);
        CoreManagerBase.getCore(RevenueActManager.class).setWebviewController(this);

        // when create  view ,if plugin container show，will hide the view
        pluginCenterViewShow(new PluginCenterViewShowEvent(CoreManagerBase.getCore(PluginCore.class).isPluginContainerShow()));
        // Subscribed with registerSticky, so a visibility value posted before init may also arrive
        // and set entryBottomMargin.
        registerUserTaskEvent();
    }

    /**
     * A shown entry raises entryBottomMargin by 53 dp; at density 2 that is 104 + 106 = 210 px
     * instead of 104 px. adjustBottomMargin then re-applies the margin to the existing views.
     */
    private void registerUserTaskEvent() {
        mCompositeDisposable.add(
                EventBus.getDefault().registerSticky(VisibilityHolder.class)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<VisibilityHolder>() {
                            @Override
                            public void accept(VisibilityHolder visibilityHolder) throws Exception {
                                MLog.info(TAG, "showEntry=" + visibilityHolder.getShow());
                                if(visibilityHolder.getShow()){
                                    // Converted with the application context rather than
                                    // this.context, so the result also holds after destory has
                                    // nulled the context.
                                    entryBottomMargin = buttonSizePx +  (int)DisplayUtils2.convertDpToPixel(53, BasicConfig.getInstance().getAppContext());
                                }else{
                                    entryBottomMargin = buttonSizePx;
                                }
                                adjustBottomMargin();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.error("TAG", " user task show entry error", throwable);
                            }
                        })
        );
    }

    //if need to resort the webviews
    private void adjustBottomMargin() {
        // The mask's parameters are updated every time, but applied to the mask only while it is
        // attached during a drag.
        dragLayoutParams.bottomMargin = entryBottomMargin;
        if(dragMaskView != null && dragMaskView.getParent()!=null){
            dragMaskView.setLayoutParams(dragLayoutParams);
        }

        // Landscape acts are placed by top margin only, so the bottom margin has nothing to
        // adjust.
        if(!isPortrait)
            return;

        for (Map.Entry<String, View> entry : actViews.entrySet()) {
            String actName = entry.getKey();
            View actView = entry.getValue();
            int[] pos = new int[2];
            actView.getLocationOnScreen(pos);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actView.getLayoutParams();
            params.bottomMargin = entryBottomMargin;
            // Example: screenHeight 1920, status bar 60, top bar 80, margin 104, height 600 at
            // screen y 1400. 104 + 600 + 1400 = 2104 overflows, so topMargin = 1400 − 80 − 60 =
            // 1260, and 1260 − 140 − 104 = 1016 > 0 lowers it to 1156.
            if (params.bottomMargin + params.height + pos[1] > screenHeight) {
                //need to modify the topMargin
                params.topMargin = pos[1] - (params.height + pos[1] - screenHeight) - statusBarHeight;
                // When lifting by the entry margin would push the view into the bars, the view
                // keeps its top margin and drops its bottom margin to 0 instead.
                if ((params.topMargin - (statusBarHeight + topBarHeight)- entryBottomMargin) > 0) {
                    params.topMargin -= entryBottomMargin;
                } else {
                    params.bottomMargin = 0;
                }

                // keep the view below the status bar and the top bar
                if (params.topMargin < statusBarHeight + topBarHeight) {
                    params.topMargin = statusBarHeight + topBarHeight;
                }
            }
            actView.setLayoutParams(params);

            // Only acts laid out by Android appear in actNames; posting defers the runnables to a
            // later main-thread turn instead of running them inside this loop.
            if (actNames != null && actNames.containsKey(actName)) {
                if (repaintRunnable != null) {
                    //realign the change button when several acts are shown
                    if (actNames.size() > 1) {
                        actViews.get(actName).post(repaintRunnable);
                    }
                }
                if (changeRunnable != null) {
                    //publish the width of the visible act
                    actViews.get(actName).post(changeRunnable);
                }
            }
        }
    }

    /**
     * A resume in landscape relays every act for landscape and hides the whole front layout;
     * nothing here makes it visible again.
     */
    public void onResume() {
        if (isLandscape()) {
            onOrientationChange(true);
            if (frontLayout != null) {
                frontLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * In the game template, a counted event with the user's ID is reported before the shown act
     * changes.
     */
    protected void onChangeButtonClick(){
        if (CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()) {
            HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), "55101", "0003");
        }
        changeVisibleView();
    }

    /**
     * Screen rotation change method
     */
    public void onOrientationChange(boolean isLandscape) {

        // Must be stored first, because the three layout builders read isPortrait.
        isPortrait = !isLandscape;

        // No act registered, or no layout state, means there is nothing to relay out.
        if (StringUtils2.empty(actViews) || StringUtils2.empty(webViewModules)) {
            return;
        }

        String actName;

        for (String key : actViews.keySet()) {
            actName = key;

            if (webViewModules.get(actName) == null) {
                continue;
            }

            // isAndroidSetLayout wins over isPx. Acts sized from the URL or by native code are
            // rebuilt by buildWebLayoutParams, pixel-placed acts by getViewNewParamsPX, and
            // dp-placed acts by getViewNewParams.
            if(webViewModules.get(actName).isAndroidSetLayout){
                actViews.get(actName).setLayoutParams(buildWebLayoutParams(actName));
            }else if(webViewModules.get(actName).isPx){
                actViews.get(actName).setLayoutParams(getViewNewParamsPX(actName));
            }else{
                actViews.get(actName).setLayoutParams(getViewNewParams(actName));
            }
            if (!StringUtils2.empty(webFragments)) {
                BaseLinkFragment webFragment = webFragments.get(actName);
                // The page receives 0 for landscape and 1 for portrait.
                if (webFragment instanceof IWebViewFragmentInterface) {
                    //notify the web orientation has changed
                    ((IWebViewFragmentInterface) webFragment).loadJavaScript(
                            "javascript:changeOrientation("
                                    + (isLandscape ? 0 : 1) + ")");
                }
            }

            // Hidden acts and acts the page places itself do not move the change button or publish
            // a width.
            if (!webViewModules.get(actName).isAndroidNotShow
                    && actNames.containsKey(actName)) {
                if (repaintRunnable != null) {
                    //realign the change button when several acts are shown
                    if (actNames.size() > 1) {
                        actViews.get(actName).post(repaintRunnable);
                    }
                }
                if (changeRunnable != null) {
                    //publish the width of the visible act
                    actViews.get(actName).post(changeRunnable);
                }
            }
        }

    }

    //activity in background callback
    public void onPause() {

    }

    /**
     * card close
     */
    public void destory() {
        // Tears down in this order: it leaves the managers, clears layout state, detaches page
        // listeners and native listeners, then nulls the context, front layout and fragment
        // manager, so later posted work and checkActivityValid stop early. Finally it disposes the
        // subscriptions.
        MLog.info(TAG, "webviewcontrol is destory " + this);
        CoreManagerBase.getCore(RevenueActManager.class).removeWebviewController();

        //clear compet info
        CoreFactory.getCore(RevenueActManager.class).clearCompet();
        CoreManagerBase.removeClient(this);

        if (webViewModules != null) {
            webViewModules.clear();
        }
        if (moduleList != null) {
            moduleList.clear();
        }
        // Reset with moduleList so the index never points into a cleared list.
        currentShowIndex = -1;

        if (actViews != null) {
            actViews.clear();
        }

        if (webFragments != null) {
            for (Map.Entry<String, BaseLinkFragment> entry : webFragments.entrySet()) {
                BaseLinkFragment webFragment = entry.getValue();
                if (webFragment != null && webFragment instanceof IWebViewFragmentInterface) {
                    ((IWebViewFragmentInterface) webFragment).setWebViewEventLister(null);
                }
            }
            webFragments.clear();
        }
        if (!StringUtils2.empty(nativeFragments)) {
            for (String tag : nativeFragments.keySet()) {
                NativeActivityFragment.removeNativeViewListenerByTag(tag);
            }
            nativeFragments.clear();
        }
        if (actNames != null) {
            actNames.clear();
        }
        // Call sites test these runnables for null, so later relayouts no longer align the button
        // or publish widths.
        repaintRunnable = null;
        changeRunnable = null;
        // With the context null, checkActivityValid returns false and buildWebLayoutParams falls
        // back to wrap-content parameters.
        context = null;
        frontLayout = null;
        fragmentManager = null;
        RevenueActState.currentRevenue = 0;


        if (popupController != null) {
            popupController.onDestroy();
        }
        overlayView = null;

        // clear disposes every subscription but leaves the composite usable, so a later init can
        // add new ones.
        mCompositeDisposable.clear();
        locationModeInfo = null;
    }


    /**
     * Gives the left edge and the vertical middle of the act view on screen; a view at (500, 1200)
     * that is 400 px tall yields (500, 1400). An empty or unknown act ID yields null.
     */
    @Override
    public Point getWebViewCenterLeftPosition(String activityId) {
        if (StringUtils.isEmpty(activityId)
                || actViews == null
                || actViews.get(activityId) == null) {
            return null;
        }
        Point p = new Point();
        int[] location = new int[2];

        View v = actViews.get(activityId);
        v.getLocationOnScreen(location);
        p.x = location[0];
        p.y = location[1] + v.getHeight() / 2;
        MLog.info(TAG, "get webview actname is:" + activityId + ", position is x:" + p.x + ", y:" + p.y);
        return p;
    }

    /**
     * Height requests from pages go through applyWebViewHeight so that subclasses can reuse that
     * logic.
     */
    @BusEvent
    public void setWebViewHeight(JsonCallbackCommand jsonCallbackCommand) {
        applyWebViewHeight(jsonCallbackCommand);
    }

    /**
     * The page sends actId plus portrait and landscape x, y, width and height in dp. A request is
     * rejected with "0" when Android lays the act out, when its view is not registered yet, or
     * when a key is missing (getInt throws). Otherwise the view is relaid out and "1" is returned.
     */
    @BusEvent
    public void addNewWebLayout(JsonCallbackReply jsonCallbackRequest) {
        String jsonStr = jsonCallbackRequest.getJson();
        IApiModule.ApiCallback callback = jsonCallbackRequest.getCallback();
        try {
            MLog.info(TAG, "setlayout:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            String actName = jsonObject.optString("actId");
            if (webViewModules != null && webViewModules.get(actName) != null &&
                    webViewModules.get(actName).isAndroidSetLayout) {
                respondCallback(callback, "0");
                return;
            }

            WebViewModule webViewModule;
            // An existing module is updated in place, so its priority and visibility flags survive
            // a new layout.
            if (webViewModules != null && webViewModules.get(actName) != null) {
                webViewModule = webViewModules.get(actName);
            } else {
                webViewModule = new WebViewModule();
            }

            webViewModule.actName = actName;

            // A freshly made module is never stored when the act has no view yet.
            if (webViewModules == null || actViews == null ||
                    actViews.get(webViewModule.actName) == null) {
                respondCallback(callback, "0");
                return;
            }
            // getJSONObject and getInt throw on missing keys, which reaches the catch below and
            // answers "0".
            JSONObject portraitJson = jsonObject.getJSONObject("portrait");
            webViewModule.portraitX = portraitJson.getInt("x");
            webViewModule.portraitY = portraitJson.getInt("y");
            webViewModule.portraitWidth = portraitJson.getInt("width");
            webViewModule.portraitHeight = portraitJson.getInt("height");

            JSONObject jsonObjLandscape = jsonObject.getJSONObject("landscape");
            webViewModule.landscapeX = jsonObjLandscape.getInt("x");
            webViewModule.landscapeY = jsonObjLandscape.getInt("y");
            webViewModule.landscapeWidth = jsonObjLandscape.getInt("width");
            webViewModule.landscapeHeight = jsonObjLandscape.getInt("height");

            webViewModules.put(webViewModule.actName, webViewModule);
            actViews.get(webViewModule.actName).setLayoutParams(
                    getViewNewParams(webViewModule.actName)
            );
            respondCallback(callback, "1");
        } catch (JSONException e) {
            MLog.error(TAG, "setlayout json is parse error , json is %s", jsonStr);
            respondCallback(callback, "0");
            return;
        }
    }

    /**
     * Callers report results as the strings "1" for handled and "0" for rejected; a null callback
     * is skipped.
     */
    protected void respondCallback(IApiModule.ApiCallback callback, String s) {
        if (null != callback) {
            callback.invokeCallback(s);
        }
    }


    /**
     * Pages can show or hide only acts they place themselves; acts laid out by Android are
     * answered with "0", because notifyResetVisible owns their visibility.
     */
    @BusEvent
    public void showOrHideWebByActId(JsonCallbackSession jsonCallbackSession) {
        String jsonStr = jsonCallbackSession.getJson();
        IApiModule.ApiCallback callback = jsonCallbackSession.getCallback();
        try {
            MLog.info(TAG, "showact:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            String actName = jsonObject.optString("actId");
            // optBoolean yields false when isShow is missing, so a request without it hides the
            // act.
            boolean isShow = jsonObject.optBoolean("isShow");
            if (webViewModules != null && webViewModules.get(actName) != null &&
                    webViewModules.get(actName).isAndroidSetLayout) {
                respondCallback(callback,"0");
                return;
            }
            if (actViews == null || webViewModules == null
                    || actViews.get(actName) == null || webViewModules.get(actName) == null) {
                respondCallback(callback,"0");
                return;
            }

            // Visibility is set directly and isWebShow is recorded; moduleList and the change
            // button are not touched.
            if (isShow) {
                webViewModules.get(actName).isWebShow = true;
                actViews.get(actName).setVisibility(View.VISIBLE);
            } else {
                webViewModules.get(actName).isWebShow = false;
                actViews.get(actName).setVisibility(View.INVISIBLE);
            }
            respondCallback(callback,"1");
        } catch (JSONException e) {
            respondCallback(callback,"0");
            return;
        }
    }

    /**
     * Sets the act's height from the page's h value in dp; a missing h gives 0. In portrait the
     * act is kept on screen with the same overflow correction as adjustBottomMargin; in landscape
     * only the height changes.
     */
    protected void applyWebViewHeight(JsonCallbackCommand jsonCallbackCommand) {

        String jsonStr = jsonCallbackCommand.getJson();
        IApiModule.ApiCallback callback = jsonCallbackCommand.getCallback();
        MLog.info(TAG, "setwebviewheight:" + jsonStr);
        String actName;
        int height;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            actName = jsonObject.optString("actId");
            height = jsonObject.optInt("h");
        }
        catch (JSONException e) {
            respondCallback(callback,"0");
            return;
        }
        if (actViews == null || webViewModules == null
                || actViews.get(actName) == null || webViewModules.get(actName) == null
                || context == null) {
            respondCallback(callback,"0");
            return;
        }
        // Example: h = 300 at density 3 becomes 900 px, which is also stored as viewHeight, so
        // later rebuilds by buildWebLayoutParams keep it.
        int realHeight = (int) DisplayUtils2.convertDpToPixel(height, context);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
        // The existing LayoutParams object is changed in place, so the bottom rule added here
        // stays on it in both branches.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if(isPortrait){
            int[] pos = new int[2];
            actViews.get(actName).getLocationOnScreen(pos);

            layoutParams = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
            layoutParams.height = realHeight;
            webViewModules.get(actName).viewHeight = layoutParams.height;
            layoutParams.bottomMargin = entryBottomMargin;
            // Example: screenHeight 1920, margin 104, height 900 at screen y 1000 gives 2004 >
            // 1920, so topMargin becomes 1000 − 84 − statusBarHeight before the further lift or
            // the zero bottom margin.
            if (layoutParams.bottomMargin + layoutParams.height + pos[1] > screenHeight) {
                //need to modify the topMargin
                layoutParams.topMargin = pos[1] - (layoutParams.height + pos[1] - screenHeight) - statusBarHeight;
                if ((layoutParams.topMargin - (statusBarHeight + topBarHeight)- entryBottomMargin) > 0) {
                    layoutParams.topMargin -= entryBottomMargin;
                } else {
                    layoutParams.bottomMargin = 0;
                }

                // keep the view below the status bar and the top bar
                if (layoutParams.topMargin < statusBarHeight + topBarHeight) {
                    layoutParams.topMargin = statusBarHeight + topBarHeight;
                }
            }
            actViews.get(actName).setLayoutParams(layoutParams);
            if (actNames != null && actNames.containsKey(actName)) {
                if (repaintRunnable != null) {
                    //realign the change button when several acts are shown
                    if (actNames.size() > 1) {
                        actViews.get(actName).post(repaintRunnable);
                    }
                }
                if (changeRunnable != null) {
                    //publish the width of the visible act
                    actViews.get(actName).post(changeRunnable);
                }
            }
        }else{
            layoutParams = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
            layoutParams.height = realHeight;
            webViewModules.get(actName).viewHeight = layoutParams.height;
            actViews.get(actName).setLayoutParams(layoutParams);
        }
        respondCallback(callback,"1");
    }

    /**
     * Sets the act's width from the page's w in dp; a missing w gives 0. Widths above the portrait
     * screen width are refused; for example 400 dp at density 3 is 1200 px > 1080, which answers
     * "0".
     */
    @BusEvent
    public void setWebViewWidth(JsonCallbackPending widthRequest) {
        String jsonStr = widthRequest.getJson();
        IApiModule.ApiCallback callback = widthRequest.getCallback();
        MLog.info(TAG, "setwebviewWidth:" + jsonStr);
        String actName;
        int width;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            actName = jsonObject.optString("actId");
            width = jsonObject.optInt("w");
        }
        catch (JSONException e) {
            respondCallback(callback,"0");
            return;
        }
        if (actViews == null || webViewModules == null
                || actViews.get(actName) == null || webViewModules.get(actName) == null
                || context == null) {
            respondCallback(callback,"0");
            return;
        }
        int realWidth = (int) DisplayUtils2.convertDpToPixel(width, context);

        //if the width > screenwidth , do nothing
        if(realWidth > screenWidth){
            respondCallback(callback,"0");
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
        layoutParams.width = realWidth;
        // Only w changes; initialWidth, which changeRunnable publishes, keeps the size first
        // derived for the act.
        webViewModules.get(actName).w = layoutParams.width;
        actViews.get(actName).setLayoutParams(layoutParams);
        respondCallback(callback,"1");
    }

    /**
     * Runs synchronously on the posting thread. Type 0 appends the Base64-decoded "public" text as
     * one highlighted notice. Type 1 builds a notice with the decoded nickname, gift and kick
     * counts and a gift icon, taken from the cache or downloaded first. Other types are ignored.
     */
    @BusEvent(sync = true)
    public void addTeamCompetNotice(final ExtDataRequest extDataRequest) {

        final Map extData = extDataRequest.getExtData();
        int type = extDataRequest.getType();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "addPkNotice:");
        }
        String str;
        switch (type) {
        case 0:
            // The text is decoded as UTF-8 and the whole message is highlighted with the shared
            // span.
            str = new String(Base64Utils.decode((String) extData.get("public"), 0), StandardCharsets.UTF_8);

            NoticeMessage msg = new NoticeMessage();
            msg.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
            msg.uid = 0;
            msg.nickname = "";
            SpannableStringBuilder sb = new SpannableStringBuilder(str);
            sb.setSpan(highlightSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msg.spannable = sb;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "publish to screen is " + msg.spannable);
            }
            CoreManagerBase.getChannelLinkCore()
                    .appendChannelMsg(msg);
            break;
        case 1:
            // Without a cache directory the notice is dropped and the directory is retried below.
            if (cacheReady) {

                final String nickname = new String(Base64Utils.decode((String) extData.get("nickname"), 0), StandardCharsets.UTF_8);
                final String giftIcon = (String) extData.get("giftIcon");
                if (giftIcon != null) {
                    // The icon is cached under the last path segment of its URL, so two URLs
                    // ending in the same file name share one cached file.
                    if (new File(getCacheFilePath(giftIcon)).exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(getCacheFilePath(giftIcon));
                        publishToScreenByBitmap(bitmap, nickname, (String) extData.get("giftNum"), (String) extData.get("kickNum"));
                    } else {
                        // The notice is published from the success callback once the icon file has
                        // been written to the cache path.
                        HttpManager.instance().submitDownloadRequest(giftIcon, getCacheFilePath(giftIcon), new ResponseListener<String>() {
                                    @Override
                                    public void onResponse(String s) {
                                        if (MLog.isLogLevelAboveDebug()) {
                                            MLog.debug("webviewcontrol", "download success");
                                        }
                                        final Bitmap bitmap = BitmapFactory.decodeFile(getCacheFilePath(giftIcon));
                                        publishToScreenByBitmap(bitmap, nickname, (String) extData.get("giftNum"), (String) extData.get("kickNum"));
                                    }
                                }, new ErrorListener() {
                                    @Override
                                    public void onErrorResponse(RequestError error) {
                                        if (MLog.isLogLevelAboveDebug()) {
                                            MLog.debug("webviewcontrol", "download error");
                                        }
                                    }
                                }, new ProgressListener() {
                                    @Override
                                    public void onProgress(DownloadProgress progress) {
                                    }
                                }, false, true
                        );
                    }

                }
            } else {
                // Only directory creation is retried; this notice itself is not published later.
                initFileCache();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Formats the notice string with nickname, gift count and kick count. It then highlights the
     * whole text and lays the icon over the 8 characters of the word gifticon in the formatted
     * result.
     */
    private void publishToScreenByBitmap(Bitmap bitmap, String nickname, String buffCnt, String scoreCnt) {
        Drawable drawImg = new BitmapDrawable(bitmap);
        // The drawable is forced to an 18 dp square whatever the size of the downloaded bitmap.
        drawImg.setBounds(0, 0, giftIconSizePx, giftIconSizePx);
        NoticeMessage msg = new NoticeMessage();
        msg.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        String str = BasicConfig.getInstance()
                .getAppContext()
                .getResources()
                .getString(R.string.str_text_team_compet_kick_notice, nickname, buffCnt, scoreCnt);
        msg.uid = 0;
        msg.nickname = "";

        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        sb.setSpan(highlightSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ImageSpan(drawImg, ImageSpan.ALIGN_BOTTOM), str.indexOf("gifticon"), str.indexOf("gifticon") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        msg.spannable = sb;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "publish to screen is " + msg.spannable);
        }
        CoreManagerBase.getChannelLinkCore()
                .appendChannelMsg(msg);
    }

    /**
     * Keeps only what follows the last separator; "a/b/icon.png" maps to cacheDir + "/icon.png",
     * and a string without a separator is used whole.
     */
    private String getCacheFilePath(String urlStr) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "download image url=" + urlStr);
        }
        final int separatorIndex = urlStr.lastIndexOf(File.separatorChar);
        if (separatorIndex != -1) {
            urlStr = urlStr.substring(separatorIndex + 1);
        }
        String filePath = cacheDir + File.separator + urlStr;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "the local download image path = " + filePath);
        }
        return filePath;
    }

    /**
     * Runs synchronously on the posting thread and unpacks the page request into the full
     * overload.
     */
    @BusEvent(sync = true)
    public void startWebByActId(H5PageRequest h5PageRequest) {
        startWebByActId(h5PageRequest.getUrl(), h5PageRequest.getJsonStr(),
                h5PageRequest.getActName(), h5PageRequest.getIsCompet(),
                h5PageRequest.getIsLive(), h5PageRequest.getPriority(),
                h5PageRequest.getFrom(), h5PageRequest.isUnionH5());
    }

    /**
     * An act whose WebView exists is refreshed in place when the URL matches, or resized and
     * reloaded when it differs. A new act needs the behind layout attached and a free name. Its
     * size and priority come from the URL, and it enters the priority list before its fragment is
     * added to the behind layout.
     */
    public void startWebByActId(String url, String jsonStr, String actName, boolean isCompet, boolean isLive,
                                long priority, String from, boolean isUnionH5) {
        MLog.info(TAG, "new web is:" + url + ",actname:" + actName + ",priority=" + priority + ",from=" + from
                + ",isCompet:" + isCompet + ",islive:" + isLive + ",jsonstr:" + jsonStr);
        if (CoreApiManager.getInstance().getApi(PkActManager.class) != null) {
            CoreApiManager.getInstance().getApi(PkActManager.class).putActName(actName, isCompet);
        }
        // Every value in webFragments is treated as an IWebViewFragmentInterface here; a fragment
        // without a WebView yet falls to the else branch.
        if (webFragments.get(actName) != null
                && ((IWebViewFragmentInterface) webFragments.get(actName)).getWebView() != null) {
            //the act web already exists: refresh it, or load the new url
            if (url.equals(((IWebViewFragmentInterface) webFragments.get(actName)).getWebView().getUrl())) {
                // Competition acts get the JSON through updateGiftCompetition with actId added;
                // others get refreshAct with the JSON as sent.
                if (isCompet) {
                    updateCompetRevenueAct(jsonStr, actName);
                } else {
                    exeJs("refreshAct", jsonStr, actName);
                }
            } else {
                parseUrlToGetPosition(url, actName, priority);
                // pendingRefreshAct true keeps the already visible view from being hidden when the
                // new page finishes.
                setWebViewListener(webFragments.get(actName), jsonStr, actName, isCompet, true);
                ((IWebViewFragmentInterface) webFragments.get(actName)).setUrl(url, true);
            }
        } else {
            //if the behindlaoutlayout hasn't added to the parent layout ,return
            if (!isReadyOk()) {
                MLog.error(TAG, "startWebByActId behindRL not ready done!!!");
                return;
            }
            // A name whose fragment exists but has no WebView yet lands here, so a second request
            // during loading is dropped rather than creating a second fragment.
            if (webFragments.containsKey(actName)) {
                MLog.error(TAG, "fragment has added %s", actName);
                return;
            }
            parseUrlToGetPosition(url, actName, priority);
            BaseLinkFragment webFragment = getOrCreatWebViewFragment(url);
            setWebViewListener(webFragment, jsonStr, actName, isCompet, false);
            webFragments.put(actName, webFragment);
            // Union H5 pages are marked through the fragment API with the tag "union" before the
            // fragment is added.
            if (isUnionH5) {
                CoreApiManager.getInstance().getApi(WebViewFragmentApi.class)
                        .setMiH5Info(webFragment, isUnionH5, "union");
            }
            // Only the bookkeeping changes here; the view's real visibility is applied by
            // notifyResetVisible once the page finishes.
            checkAndSetVisible(actName, isCompet);
            if (checkActivityValid() && fragmentManager != null) {
                if (behindLayout != null && behindLayout.getParent() != null
                        && behindLayout.getId() > 0) {
                    BaseLinkFragment baseLinkFragment = webFragments.get(actName);
                    if (baseLinkFragment != null && !baseLinkFragment.isAdded()) {
                        // commitAllowingStateLoss also commits after the activity saved its state,
                        // at the price of the addition possibly being lost when that state is
                        // restored.
                        fragmentManager.beginTransaction().add(behindLayout.getId(),
                                baseLinkFragment, actName).commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously; data reaches the page's notifyActData only after its WebView exists, and
     * earlier data is dropped.
     */
    @BusEvent(sync = true)
    public void notifyDataToWeb(ActionDataRequest actionDataRequest) {
        String actName = actionDataRequest.getActName();
        String jsonData = actionDataRequest.getJsonData();
        if (webFragments == null || webFragments.get(actName) == null ||
                ((IWebViewFragmentInterface) webFragments.get(actName)).getWebView() == null) {
            return;
        }
        exeJs("notifyActData", jsonData, actName);
    }

    private void startActNative(StartActNativeEventArg arg) {
        MLog.info(TAG, "startActNative :" + arg.toString());
        String actName = arg.actName;
        long priority = arg.priority;
        Class<? extends NativeActivityFragment> clz = arg.actClz;

        View actView = arg.actView;
        int width = arg.width;
        int height = arg.height;

        if (actViews != null) {
            int revenueBarCnt = actViews.size();
        }
        // A fragment class takes precedence over a ready-made view; a view is used only with a
        // positive width and height.
        if (clz != null) {
            startActNativeByFragmentClz(actName, clz, priority);
        } else {
            if (actView != null && width > 0 && height > 0)
                startActNativeByView(actName, actView, width, height, priority);
        }
    }

    /**
     * Repeats the name and size checks, because the annotations do not enforce them at run time.
     */
    private void startActNativeByView(@androidx.annotation.NonNull String actName,
                                      @androidx.annotation.NonNull View actView,
                                      int width, int height, long priority) {
        if (!StringUtils2.empty(actName) && actView != null && width > 0 && height > 0)
            addActNativeByView(actName, actView, width, height, priority);
    }

    /**
     * Reuses a fragment already registered under the name, otherwise instantiates the class by
     * name, which requires a public no-argument constructor; an instantiation failure is logged
     * and nothing is added.
     */
    private void startActNativeByFragmentClz(@androidx.annotation.NonNull String actName,
                                             Class<? extends NativeActivityFragment> clz,
                                             long priority) {
        if (!StringUtils2.empty(actName) && clz != null) {
            NativeActivityFragment f = (NativeActivityFragment) nativeFragments.get(actName);
            if (f == null && context != null) {
                try {
                    f = (NativeActivityFragment) Fragment.instantiate(context, clz.getName());
                } catch (Exception e) {
                    MLog.error(TAG, "instantiate fragment exception :", e);
                }
            }

            if (f != null) {
                addActNative(actName, f, priority);
            }
        }
    }

    /**
     * After the act is removed, onAllActsRemoved runs when no act view remains.
     */
    private void closeActNative(CloseActNativeEventArg arg) {
        MLog.info(TAG, "closeActNative :" + arg.toString());
        String actName = arg.actName;
        if (!StringUtils2.empty(actName)) {
            removeNativeByAct(actName);
        }

        if (actViews != null && actViews.size() == 0) {
            onAllActsRemoved();
        }
    }


    /**
     * Registers a ready-made native view as an Android-placed act. The steps run in order:
     * validity checks, duplicate refusal, hide, a one-shot layout listener, module creation,
     * priority placement, then insertion into the behind layout tagged with the act name.
     * removeNativeByAct later finds the view by that tag.
     */
    private void addActNativeByView(@androidx.annotation.NonNull final String actName,
                                    @androidx.annotation.NonNull final View actView,
                                    final int width,
                                    final int height,
                                    long priority) {

        MLog.info(TAG, "addActName :: actName :" + actName
                + " actView: " + actView
                + " priority :" + priority
                + " width :" + width
                + " height :" + height);

        if (StringUtils2.empty(actName)) {
            return;
        }

        if (CoreApiManager.getInstance().getApi(PkActManager.class) != null) {
            CoreApiManager.getInstance().getApi(PkActManager.class).putActName(actName, false);
        }

        //if the behindlaoutlayout hasn't added to the parent layout ,return
        if (!checkActivityValid()) {
            return;
        }
        if (behindLayout == null || behindLayout.getParent() == null
                || behindLayout.getId() <= 0) {
            return;
        }

        //if the actviews has exist, return
        if (actViews.containsKey(actName)) {
            return;
        }
        // Recorded before the view is attached, so the layout listener below and
        // notifyResetVisible already find it.
        actViews.put(actName, actView);

        //set the view to invisible and the next hand will not use the add method but set visibility
        actView.setVisibility(View.INVISIBLE);
        //set the listener to check the visibility
        actView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it acts on the first layout pass only.
                actView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // By the first layout the module and priority placement exist, so this pass
                // applies the real visibility.
                notifyResetVisible();
                if (actNames.size() > 1 &&
                        webViewModules.get(actName) != null &&
                        !webViewModules.get(actName).isAndroidNotShow) {
                    if (actViews.get(actName) != null) {
                        if (repaintRunnable != null) {
                            //realign the change button when several acts are shown
                            actViews.get(actName).post(repaintRunnable);
                        }
                    }
                }
                if (changeRunnable != null) {
                    //publish the width of the visible act
                    if (actViews.get(actName) != null) {
                        actViews.get(actName).post(changeRunnable);
                    }
                }
            }
        });
        // Must come before checkAndSetVisible, which returns early unless the module and the
        // actNames entry created here exist.
        genNativeViewModuleParams(actName, priority, width, height);

        //set visibility
        checkAndSetVisible( actName, false);

        RelativeLayout.LayoutParams layoutParams = buildWebLayoutParams(actName);
        // When a view with this tag already sits in the behind layout, only its layout parameters
        // are refreshed.
        if (this.behindLayout.findViewWithTag(actName) == null) {
            actView.setTag(actName);
            if (layoutParams != null)
                this.behindLayout.addView(actView, layoutParams);
            else this.behindLayout.addView(actView);
        } else {
            actView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fragment-based variant. If a fragment under the name exists but is not added, it is only
     * re-added, and modules and listeners are left unchanged. Otherwise the module starts at size
     * 0, so the view stays hidden until a layout pass reports a positive size.
     */
    @Deprecated
    private void addActNative(@androidx.annotation.NonNull final String actName,
                              @androidx.annotation.NonNull final NativeActivityFragment actNativeFragment,
                              long priority) {

        MLog.info(TAG, "addActName :: actName :" + actName
                + " actNativeFragment: " + actNativeFragment.toString()
                + " priority :" + priority);

        if (StringUtils2.empty(actName)) {
            return;
        }
        if (CoreApiManager.getInstance().getApi(PkActManager.class) != null) {
            CoreApiManager.getInstance().getApi(PkActManager.class).putActName(actName, false);
        }

        //if the behindlaoutlayout hasn't added to the parent layout ,return
        if (!checkActivityValid()) {
            return;
        }
        if (fragmentManager == null) {
            return;
        }
        if (behindLayout == null || behindLayout.getParent() == null
                || behindLayout.getId() <= 0) {
            return;
        }

        //if the fragment exists but is not added, add it again
        if (nativeFragments.containsKey(actName)) {
            NativeActivityFragment existFragment = nativeFragments.get(actName);
            if (existFragment != null && !existFragment.isAdded()) {
                fragmentManager.beginTransaction().add(behindLayout.getId(),
                        existFragment, actName).commitAllowingStateLoss();
                return;
            }
        }

        // Size 0 × 0 here; the global layout listener fills in the real size from the fragment's
        // root view.
        genNativeViewModuleParams(actName, priority);

        //set visibility
        checkAndSetVisible( actName, false);

        nativeFragments.put(actName, actNativeFragment);

        // The listener is keyed by act name, and removeNativeByAct, leaveChannel and destory
        // remove it by the same key.
        NativeActivityFragment.addNativeViewListener(actName, new NativeActivityFragment.NativeViewListener() {
            private View mRootView;

            @Override
            public void onViewCreated(BaseFragment fragment) {
                // Fragments are added with the act name as their tag, which is how the callback
                // recognises its own fragment.
                if (actName.equals(fragment.getTag())) {
                    mRootView = fragment.getView();

                    //set the view to invisible and the next hand will not use the add method but set visibility
                    if (mRootView != null && !actViews.containsKey(actName)) {
                        mRootView.setVisibility(View.INVISIBLE);
                        actViews.put(actName, mRootView);
                        // Returning true claims every touch that reaches the root itself, so
                        // touches do not fall through to views behind the act.
                        mRootView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        //set the listener to check the visibility
                        mRootView.getViewTreeObserver()
                                .addOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                    notifyResetVisible();
                }
            }

            @Override
            public void onDestroyView(BaseFragment fragment) {
                if (actName.equals(fragment.getTag()) && mRootView != null) {
                    mRootView.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(onGlobalLayoutListener);
                }
            }

            private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener
                    = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Each layout pass copies the measured size into w, initialWidth and
                    // viewHeight before the check below.
                    updateNativeViewModuleParams(actName, mRootView.getWidth(), mRootView.getHeight());
                    if (!StringUtils2.empty(webViewModules)
                            && webViewModules.get(actName) != null
                            && webViewModules.get(actName).w > 0
                            && webViewModules.get(actName).viewHeight > 0
                            && webViewModules.get(actName).isAndroidSetLayout) {
                        // Once the module has a positive width and height, the listener detaches,
                        // the view becomes visible and gets its Android layout.
                        mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        mRootView.setVisibility(View.VISIBLE);
                        if (actViews.get(actName) != null) {
                            actViews.get(actName).setLayoutParams(
                                    buildWebLayoutParams(actName));
                            if (actNames.size() > 1 &&
                                    webViewModules.get(actName) != null &&
                                    !webViewModules.get(actName).isAndroidNotShow) {
                                if (repaintRunnable != null) {
                                    //realign the change button when several acts are shown
                                    actViews.get(actName).post(repaintRunnable);
                                }
                            }
                            if (changeRunnable != null) {
                                //publish the width of the visible act
                                actViews.get(actName).post(changeRunnable);
                            }
                        }
                    }
                }
            };
        });

        // The fragment is added after the listener is registered, so onViewCreated cannot be
        // missed.
        if (!actNativeFragment.isAdded()) {
            fragmentManager.beginTransaction().add(behindLayout.getId(),
                    actNativeFragment, actName).commitAllowingStateLoss();
        }

    }

    /**
     * Creates the module on first use, then overwrites its priority and size and marks it as laid
     * out by Android; only such modules are put into actNames. The fragment overload passes 0 × 0
     * for sizes measured later.
     */
    private void genNativeViewModuleParams(@androidx.annotation.NonNull String actName, long priority, int width, int height) {
        //if webViewModules has actname webviewmodule , skip
        if (webViewModules != null && !webViewModules.containsKey(actName)) {
            WebViewModule webViewModule = new WebViewModule();
            webViewModules.put(actName, webViewModule);
        }

        if (webViewModules != null && webViewModules.containsKey(actName)) {
            WebViewModule module = webViewModules.get(actName);
            module.isAndroidSetLayout = true;
            module.showPriority = priority;

            module.w = width;
            module.initialWidth = module.w;
            module.viewHeight = height;
            module.actName = actName;
        }
        // actNames holds exactly the acts whose modules are laid out by Android, and
        // notifyResetVisible and the runnables iterate it.
        if (webViewModules != null && webViewModules.get(actName) != null
                && webViewModules.get(actName).isAndroidSetLayout) {
            actNames.put(actName, 1);
        }
    }

    private void genNativeViewModuleParams(@androidx.annotation.NonNull String actName, long priority) {
        genNativeViewModuleParams(actName,priority, 0, 0);
    }

    /**
     * initialWidth follows every measured width, unlike setWebViewWidth, which changes w alone.
     */
    private void updateNativeViewModuleParams(@androidx.annotation.NonNull String actName, int width, int height) {
        if (webViewModules != null && webViewModules.containsKey(actName)) {
            WebViewModule module = webViewModules.get(actName);
            module.w = width;
            module.initialWidth = module.w;
            module.viewHeight = height;
        }
    }


    /**
     * Removes an act in order. The priority-list entry goes first, then the fragment or the tagged
     * view, then all map entries and the listener. When no acts remain, width 0 is published and
     * the revenue is reset. Visibility is then recomputed and a parameters callback request is
     * posted.
     */
    private void removeNativeByAct(@androidx.annotation.NonNull String actName) {
        MLog.info(TAG, "removeNativeByAct :" + actName);

        if (CoreApiManager.getInstance().getApi(PkActManager.class) != null) {
            CoreApiManager.getInstance().getApi(PkActManager.class).removeActName(actName);
        }

        //close the web first
        closeWebActByActName(actName);

        //if the behindlaoutlayout hasn't added to the parent layout ,return
        if (checkActivityValid()) {
            if (behindLayout != null && behindLayout.getParent() != null
                    && behindLayout.getId() > 0) {
                // getId() is the container ID only after the fragment has been added, so unadded
                // fragments are not removed; without one, the tagged view is removed from the
                // behind layout instead.
                if (fragmentManager != null
                        && nativeFragments != null
                        && nativeFragments.get(actName) != null
                        && nativeFragments.get(actName).getId() > 0) {
                    MLog.debug(TAG, "remove fragment :" + nativeFragments.get(actName).toString());
                    fragmentManager.beginTransaction()
                            .remove(nativeFragments.get(actName)).commitAllowingStateLoss();
                } else if (actViews.containsKey(actName)) {
                    View targetView = behindLayout.findViewWithTag(actName);
                    if (targetView != null) {
                        MLog.debug(TAG, "remove view :" + targetView.toString());
                        behindLayout.removeView(targetView);
                    }
                }
            }
        }

        if (actViews != null) {
            actViews.remove(actName);
        }
        if (webViewModules != null) {
            webViewModules.remove(actName);
        }
        if (nativeFragments != null) {
            nativeFragments.remove(actName);
        }
        actNames.remove(actName);
        NativeActivityFragment.removeNativeViewListenerByTag(actName);

        // Announces width 0 once the last Android-placed act is gone.
        if (actNames.size() == 0) {
            EventBus.getDefault()
                    .post(new ViewWidth(0));
            RevenueActState.currentRevenue = 0;
        }

        notifyResetVisible();
        // The request carries the fixed JSON {"from":"1"}.
        EventBus.getDefault().post(new ParamsCallbackRequest("{\"from\":\"1\"}"));
    }

    /**
     * Stricter than the attached-parent checks elsewhere: the behind layout must keep its own ID
     * and still be a child of this controller's front layout.
     */
    private boolean isReadyOk() {
        return (behindLayout != null &&
                behindLayout.getParent() != null &&
                behindLayout.getId() == R.id.webviewcontrol_behind &&
                frontLayout != null &&
                frontLayout.indexOfChild(behindLayout) != -1
        );
    }


    /**
     * Runs synchronously. Opens a page with priority 1 whose size comes from the URL, but it does
     * not enter moduleList. Its listener captures the page's root view as overlayView and, once
     * the page finishes, applies the pixel site stored by setActWebSite.
     */
    @BusEvent(sync = true)
    public void startAct(UrlActionRequest startActEventArg) {
        final String url = startActEventArg.getUrl();
        final String actName = startActEventArg.getActName();

        MLog.info(TAG, "startAct new web is:" + url + ",actName:" + actName);

        //if the behindlaoutlayout hasn't added to the parent layout ,return
        if (!isReadyOk()) {
            MLog.error(TAG, "startAct behindRL not ready done!!!");
            return;
        }

        // Entered when the act has no fragment, no WebView or no overlay yet, but a name already
        // present in webFragments is still refused below.
        if (webFragments.get(actName) == null ||
                ((IWebViewFragmentInterface) webFragments.get(actName)).getWebView() == null
                || overlayView == null) {
            if (webFragments.containsKey(actName)) {
                MLog.error(TAG, " actName : %s has exist , return", actName);
                return;
            }
            // Priority 1 is passed for the new module; an existing module keeps its own priority.
            parseUrlToGetPosition(url, actName, 1);//set the default to be first

            BaseLinkFragment webFragment = getOrCreatWebViewFragment(url);
            webFragments.put(actName, webFragment);
            //add the fragment only when the behind layout is attached
            if (checkActivityValid() && fragmentManager != null) {
                if (behindLayout != null && behindLayout.getParent() != null
                        && behindLayout.getId() > 0) {
                    BaseLinkFragment baseLinkFragment = webFragments.get(actName);
                    if (baseLinkFragment != null && !baseLinkFragment.isAdded()) {
                        fragmentManager.beginTransaction().add(behindLayout.getId(),
                                baseLinkFragment, actName).commitAllowingStateLoss();
                    }
                }
            }

            // The listener replaces any previous one, and only onPageStarted, onPageFinished and
            // onViewCreated do anything.
            IWebViewFragmentInterface webViewFragmentInterface = ((IWebViewFragmentInterface) webFragment);
            webViewFragmentInterface.setWebViewEventLister(new IWebViewEventListener() {
                @Override
                public void handleBackAction() {

                }

                @Override
                public void changeHeight(int height) {

                }

                @Override
                public void onActWebData(String data) {
                }

                @Override
                public void shouldOverrideUrlLoading(WebView view, final String loadingUrl) {

                }

                @Override
                public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                    // A transparent background lets the channel show through the page while it
                    // loads.
                    if (view != null) {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String pageUrl) {
                    if (null == webFragments || null == webFragments.get(actName) || actViews == null
                            || webViewModules == null) {
                        return;
                    }
                    // The view is registered only when the page finishes, so setActWebSite calls
                    // before that store the site without moving anything.
                    actViews.put(actName, webFragments.get(actName).getView());
                    WebViewModule webViewModule = webViewModules.get(actName);
                    // The overlay follows the module's isWebShow, which setActWebSite sets and
                    // which defaults to true there.
                    if(webViewModule != null && overlayView != null){
                        actViews.get(webViewModule.actName).setLayoutParams(getViewNewParamsPX(webViewModule.actName));
                        if (webViewModule.isWebShow) {
                            overlayView.setVisibility(View.VISIBLE);
                        } else {
                            overlayView.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }

                @Override
                public void onReceivedTitle(WebView view, String title) {

                }

                @Override
                public void onViewCreated(View view) {
                    // Stores the root view so that later setActWebSite calls can toggle it.
                    overlayView = view;
                }



                @Override
                public Animation createAnim(int enter, boolean transit, int width) {
                    return null;
                }
            });
        }
    }

    /**
     * Runs synchronously and replaces the act's module with a page-placed pixel site. Missing keys
     * default to 0, and isWebShow defaults to shown. The site is applied at once only when both
     * the act view and the overlay exist.
     */
    @BusEvent(sync = true)
    public void setActWebSite(SiteMapRequest request) {
        String actName = request.getActName();
        Map siteMap = request.getSite();

        MLog.info(TAG, "setActWebSite actName : " + actName + " , site : " + siteMap);

        WebViewModule webViewModule = new WebViewModule();
        webViewModule.actName = actName;

        // Not laid out by Android and marked hidden, so orientation changes use getViewNewParamsPX
        // and the act is skipped when the button and widths are recomputed.
        webViewModule.isAndroidSetLayout = false;
        webViewModule.isAndroidNotShow = true;
        webViewModule.isPx = true;

        webViewModule.portraitX = mapGet(siteMap, "portraitX", 0);
        webViewModule.portraitY = mapGet(siteMap, "portraitY", 0);
        webViewModule.portraitWidth = mapGet(siteMap, "portraitWidth", 0);
        webViewModule.portraitHeight = mapGet(siteMap, "portraitHeight", 0);

        webViewModule.landscapeX = mapGet(siteMap, "landscapeX", 0);
        webViewModule.landscapeY = mapGet(siteMap, "landscapeY", 0);
        webViewModule.landscapeWidth = mapGet(siteMap, "landscapeWidth", 0);
        webViewModule.landscapeHeight = mapGet(siteMap, "landscapeHeight", 0);

        // A map without isWebShow gives 1, so shown; an explicit 0 hides the overlay.
        webViewModule.isWebShow = mapGet(siteMap, "isWebShow", 1) == 1;

        // The new module replaces any earlier one, including a priority or size derived from the
        // URL.
        webViewModules.put(webViewModule.actName, webViewModule);

        if(actViews != null && actViews.get(webViewModule.actName) != null && overlayView != null){
            actViews.get(webViewModule.actName).setLayoutParams(
                getViewNewParamsPX(webViewModule.actName));
            if (webViewModule.isWebShow) {
                overlayView.setVisibility(View.VISIBLE);
            } else {
                overlayView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the default for a null map or a missing key; for example, mapGet(null, "x", 0) and
     * mapGet({}, "x", 0) both give 0.
     */
    private int mapGet(Map<String, Integer> m, String k, int v) {
        if (m == null) {
            return v;
        }
        Integer res = m.get(k);
        if (res == null) {
            return v;
        }
        return res;
    }

    /**
     * Runs synchronously; the flag's contents are not read, the event only re-applies act
     * visibility.
     */
    @BusEvent(sync = true)
    public void vivoSplitScreen(FlagHolder flagHolder) {
        notifyResetVisible();
    }

    /**
     * The button shares the behind layout with the act, so getTop is in the same coordinates. An
     * act top of 900 with a 39 px button gives topMargin 861, putting the button's bottom edge on
     * the act's top edge. endRunnable runs before the act view requests layout again.
     */
    protected void alignChangeButton(@androidx.annotation.NonNull String actName, Runnable endRunnable) {
        if (!StringUtils2.empty(actViews) && actViews.get(actName) != null) {
            View targetView = actViews.get(actName);
            targetView.getLocationOnScreen(locationBuffer);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) changeButton.getLayoutParams();
            layoutParams.topMargin = targetView.getTop() - changeButtonHeight;
            MLog.info(TAG,"lvchange position is:" + targetView.getTop() + ",height is:" + changeButtonHeight);

            WebViewModule module = webViewModules.get(actName);
            MLog.info(TAG,"view top is:" + targetView.getTop() + ",height is:" + targetView.getHeight() + ",webViewModule=" + module);
            changeButton.requestLayout();

            if (endRunnable != null) {
                endRunnable.run();
            }
            targetView.requestLayout();
        }
    }


    /**
     * Re-aligns without a follow-up action.
     */
    private void resetChangeButtonLayout(@androidx.annotation.NonNull String actName) {
        alignChangeButton(actName, null);
    }

    //actName show and add to visible
    private void checkAndSetVisible( String curActName, boolean isComp) {
        // Only Android-placed acts that have a module take part in the priority list.
        if (webViewModules == null || actNames == null || !webViewModules.containsKey(curActName)
                || !actNames.containsKey(curActName)) {
            return;
        }

        WebViewModule webViewModule = webViewModules.get(curActName);

        if (moduleList == null) {
            moduleList = new ArrayList<WebViewModule>();
        }
        // The new module goes before the first entry whose non-zero priority is at most its own,
        // and a new priority of 0 goes first. Example: [5, 3, 0] with 4 gives [5, 4, 3, 0]; with 1
        // it gives [5, 3, 0, 1], because zero entries never match.
        int mPos = moduleList.size();
        for (int i = 0; i < moduleList.size(); i++) {
            if (webViewModule.showPriority == 0
                    || moduleList.get(i).showPriority != 0
                    && moduleList.get(i).showPriority <= webViewModule.showPriority) {
                mPos = i;
                break;
            }
        }

        // The first module becomes the shown one. A module inserted after the shown one starts
        // hidden. One inserted at or before it takes over: [A shown] plus a higher-priority B
        // yields [B shown, A hidden].
        if (currentShowIndex < 0) {
            currentShowIndex = 0;
            webViewModule.isAndroidNotShow = false;
        } else if (currentShowIndex < mPos) {
            webViewModule.isAndroidNotShow = true;

        } else {
            // Read before the insertion, so this is the module shown until now.
            moduleList.get(currentShowIndex).isAndroidNotShow = true;
            webViewModule.isAndroidNotShow = false;
            currentShowIndex = mPos;
        }

        moduleList.add(mPos, webViewModule);
        MLog.info(TAG, "checkAndSetVisible current show pos=" + currentShowIndex + ",mModule=" + moduleList.get(currentShowIndex).actName);
    }

    //if the view numbers >1 ,show the change button
    private void changeVisibleView() {
        // Cycles the shown act to the next list entry and re-applies visibility; with one entry
        // the same act is hidden and shown again.
        if (webViewModules == null && actNames == null) {
            return;
        }

        if (!StringUtils2.empty(moduleList)
                && currentShowIndex >= 0) {
            // Wraps round, so with 3 entries the index goes 0, 1, 2, 0; the checks below stop if
            // either module has left webViewModules.
            int nextpos = (currentShowIndex + 1) % moduleList.size();
            if (nextpos >= moduleList.size() || currentShowIndex >= moduleList.size()) {
                return;
            }
            if (!webViewModules.containsKey(moduleList.get(currentShowIndex).actName)) {
                return;
            }
            if (!webViewModules.containsKey(moduleList.get(nextpos).actName)) {
                return;
            }

            //set the current module invisible
            webViewModules.get(moduleList.get(currentShowIndex).actName).isAndroidNotShow = true;

            //set the next view visible
            webViewModules.get(moduleList.get(nextpos).actName).isAndroidNotShow = false;
            MLog.info(TAG, "changeVisibleView currenindex=" + currentShowIndex + ",actname=" + moduleList.get(currentShowIndex).actName
                    + ",nextpos=" + nextpos + ",nactname=" + moduleList.get(nextpos).actName);

            currentShowIndex = nextpos;

            notifyResetVisible();
        }
    }

    private void setParentViewInvisible(String title) {
        if (webViewModules == null && actNames == null) {
            return;
        }
        for (String key : actNames.keySet()) {
            if (title == null) {
                webViewModules.get(key).isAndroidNotShow = true;
            } else {
                webViewModules.get(key).isAndroidNotShow = key.equals(title);
            }
        }
        if (title != null) {
            notifyResetVisible();
        }
    }

    /**
     * Shows the views of the acts marked visible, hides the rest and updates the change button.
     */
    private void notifyResetVisible() {
        //if all the params are empty ,return
        if (StringUtils2.empty(webViewModules) || StringUtils2.empty(actNames)) {
            return;
        }

        //if actNames.size() is 1 , the changebutton should be hide
        String visiblekey = null;
        // Iterates actNames, so an act without a registered view is skipped and keeps whatever
        // visibility it has; when several acts are shown, the last one iterated drives the button.
        boolean hasVisible = false;
        for (String key : actNames.keySet()) {
            View actView = actViews.get(key);
            WebViewModule webViewModule = webViewModules.get(key);
            if (actView != null) {
                // A missing module counts as hidden.
                if (webViewModule == null || webViewModule.isAndroidNotShow) {
                    actView.setVisibility(View.INVISIBLE);
                } else {
                    if (webViewModule.isFirstVisible) {
                        webViewModule.isFirstVisible = false;
                        actView.setVisibility(View.VISIBLE);
                    } else {
                        actView.setVisibility(View.VISIBLE);
                    }
                    visiblekey = key;
                    hasVisible = true;

                }
            }
        }
        // The button is aligned to the shown act and made visible only with more than one act;
        // otherwise it is hidden.
        if (actNames.size() > 1 && visiblekey != null) {
            alignChangeButton(visiblekey, new Runnable() {
                @Override
                public void run() {
                    MLog.debug(TAG, " dragWebViewMap size :" + actNames.size());
                    changeButton.setVisibility(actNames.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });

            if (changeRunnable != null){
                if(actViews.get(visiblekey)!=null){
                    actViews.get(visiblekey).post(changeRunnable);
                }
            }
        } else {
            MLog.debug(TAG, "ivChange set invisible");
            changeButton.setVisibility(View.INVISIBLE);
        }
        // Posted whether or not the button changed, telling listeners whether any act view is
        // showing.
        EventBus.getDefault().post(new WebViewVisibility(hasVisible));
    }

    /**
     * Converts the URL's width and height from dp to pixels, so 120 dp at density 3 becomes about
     * 360 px. A new module gets the priority and Android layout; an existing one keeps its flags
     * and only gets the new size.
     */
    private void parseUrlToGetPosition(String url, String actName, long priority) {
        try {
            UrlConfigParser2.UrlConfig config = UrlConfigParser2.parserUrlConfig(url);
            // Any parsing failure in this block drops the act's module, so the act is left out of
            // actNames and checkAndSetVisible ignores it.
            int w = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), config.width);
            int h = DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), config.height);
            if (webViewModules != null && webViewModules.get(actName) != null) {
                webViewModules.get(actName).w = w;
                webViewModules.get(actName).initialWidth = webViewModules.get(actName).w;
            } else {
                WebViewModule webViewModule = new WebViewModule();
                webViewModule.isAndroidSetLayout = true;
                webViewModule.w = w;
                webViewModule.initialWidth = webViewModule.w;
                webViewModule.showPriority = priority;
                webViewModule.actName = actName;
                if (webViewModules != null) {
                    webViewModules.put(actName, webViewModule);
                }
            }

            if (webViewModules != null) {
                if (webViewModules.get(actName) != null) {
                    webViewModules.get(actName).viewHeight = h;
                } else {
                    WebViewModule webViewModule = new WebViewModule();
                    webViewModule.isAndroidSetLayout = true;
                    webViewModule.showPriority = priority;
                    webViewModule.actName = actName;
                    webViewModule.viewHeight = h;
                    if (webViewModules != null) {
                        webViewModules.put(actName, webViewModule);
                    }
                }
            }
        } catch (Exception e) {
            MLog.error(TAG, "parse url is error, the url is:" + url);
            if (webViewModules != null && webViewModules.get(actName) != null) {
                webViewModules.remove(actName);
            }
        }

        // Only modules laid out by Android are registered in actNames.
        if (webViewModules != null && webViewModules.get(actName) != null
                && webViewModules.get(actName).isAndroidSetLayout) {
            actNames.put(actName, 1);
        }
    }

    /**
     * The second argument carries the request's JSON string, which onPageFinished hands to the
     * page with actId added. Only onPageFinished and onReceivedError do anything.
     */
    private void setWebViewListener(BaseLinkFragment webFragment, final String actId, final String actName,
                                    final boolean isCompet, final boolean pendingRefreshAct) {
        IWebViewFragmentInterface webViewFragmentInterface = ((IWebViewFragmentInterface) webFragment);
        webViewFragmentInterface.setWebViewEventLister(new IWebViewEventListener() {
            @Override
            public void handleBackAction() {

            }

            @Override
            public void changeHeight(int height) {

            }

            @Override
            public void onActWebData(String data) {
            }

            @Override
            public void shouldOverrideUrlLoading(WebView view, final String loadingUrl) {

            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {

            }

            // Registers the fragment's view, claims its touches and hides it unless it is a
            // refresh. It then sends the start JSON and the current video state, applies the
            // Android layout and wires the drag handle; notifyResetVisible finally decides what
            // shows.
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (null == webFragments || null == webFragments.get(actName)
                        || webFragments.get(actName).getView() == null
                        || actViews == null) {
                    return;
                }
                if (actViews != null) {
                    int mCount = actViews.size();
                }
                actViews.put(actName, webFragments.get(actName).getView());
                // Returning true claims touches that reach the fragment root itself, so they do
                // not pass to views behind the act.
                webFragments.get(actName).getView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // For a new act the view stays hidden until notifyResetVisible shows it, which
                // avoids flashing an act that lower priority keeps hidden.
                if(!pendingRefreshAct)
                    actViews.get(actName).setVisibility(View.INVISIBLE);
                view.setBackgroundColor(Color.TRANSPARENT);

                // {"a":1} for act x becomes {"a":1,"actId":"x"}; a null or unparsable string
                // becomes an empty argument.
                String jsonArg = "";
                if (actId != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(actId);
                        jsonObject.put("actId", actName);
                        jsonArg = jsonObject.toString();
                    } catch (JSONException e) {
                        MLog.error(TAG, "Empty Catch on onPageFinished", e);
                        jsonArg = "";
                    }
                }
                if (isCompet) {
                    updateCompetRevenueAct(jsonArg, actName);
                } else {
                    exeJs("refreshAct", jsonArg, actName);
                }

                //notify the web of the current video state
                BaseLinkFragment tempFragment = webFragments.get(actName);

                if (tempFragment != null && tempFragment instanceof IWebViewFragmentInterface) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "notify web current stream size");
                    }
                    IWebViewFragmentInterface webViewFragmentInterface = (IWebViewFragmentInterface) tempFragment;
                    // dealSecondAnc receives 0 or 1; dealCurrentVideoMode receives the quoted JSON
                    // string, or no argument at all while no video frame is known.
                    webViewFragmentInterface.loadJavaScript("javascript:dealSecondAnc("
                            + secondVideoState + ")");
                    webViewFragmentInterface.loadJavaScript("javascript:dealCurrentVideoMode("
                            + parseCurrentVideoSite() + ")");
                }
                // Only acts laid out by Android get the android layout and a drag handle;
                // page-placed acts keep their own site.
                if (webViewModules != null && webViewModules.get(actName) != null
                        && webViewModules.get(actName).isAndroidSetLayout) {
                    actViews.get(actName).setLayoutParams(
                            buildWebLayoutParams(actName));
                    if (actNames.size() > 1
                            && !webViewModules.get(actName).isAndroidNotShow) {
                        if (repaintRunnable != null) {
                            //realign the change button when several acts are shown
                            actViews.get(actName).post(repaintRunnable);
                        }
                    }
                    if (changeRunnable != null) {
                        //publish the width of the visible act
                        actViews.get(actName).post(changeRunnable);
                    }
                    // The fragment's drag handle, when it has one, is shown and moves the whole
                    // act vertically.
                    View dragView = ((IWebViewFragmentInterface) webFragments.get(actName)).getDragView();
                    if (dragView != null) {
                        dragView.setVisibility(View.VISIBLE);
                        dragView.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent motionEvent) {
                                // Returning false in landscape, or while dragging is disabled,
                                // leaves the touch for other handlers.
                                if (!isPortrait || !dragEnabled) {
                                    return false;
                                }
                                final float y = motionEvent.getRawY();
                                if (actViews == null || actViews.get(actName) == null) {
                                    return true;
                                }
                                switch (motionEvent.getAction()) {
                                // The mask is detached from any earlier parent, given the act's
                                // width and inserted at index 0 of the act's parent, behind the
                                // act.
                                case MotionEvent.ACTION_DOWN:
                                    if (MLog.isLogLevelAboveDebug()) {
                                        MLog.debug(TAG, "action down");
                                    }
                                    if (dragMaskView.getParent() != null) {
                                        ((ViewGroup) dragMaskView.getParent()).removeView(dragMaskView);
                                    }
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
                                    dragLayoutParams.width = layoutParams.width;
                                    dragLastY = motionEvent.getRawY();
                                    ((RelativeLayout) actViews.get(actName).getParent())
                                            .addView(dragMaskView, 0, dragLayoutParams);

                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    // dragLastY was just set from the same event, so the delta is
                                    // 0 and this call only re-clamps the bottom margin; it also
                                    // does nothing until the mask has a measured height.
                                    updateWebviewParentLocation(actName, (int) (y - dragLastY));
                                    if (changeButton != null) {
                                        changeButton.setVisibility(View.INVISIBLE);
                                    }
                                    break;
                                // The delta is taken before dragLastY advances; a finger moving up
                                // by 30 px gives −30 and raises the bottom margin by 30.
                                case MotionEvent.ACTION_MOVE:
                                    updateWebviewParentLocation(actName, (int) (y - dragLastY));
                                    dragLastY = y;
                                    break;
                                // The mask is removed and the button is re-aligned; it is shown
                                // again only when more than one act is registered.
                                case MotionEvent.ACTION_UP:
                                    if (MLog.isLogLevelAboveDebug()) {
                                        MLog.debug(TAG, "action up");
                                    }
                                    if (actViews != null
                                            && actViews.get(actName) != null
                                            && actViews.get(actName).getParent() != null) {
                                        ((RelativeLayout) actViews.get(actName).getParent())
                                                .removeView(dragMaskView);
                                    }
                                    if (repaintRunnable != null) {
                                        actViews.get(actName)
                                                .post(repaintRunnable);
                                    }
                                    if (actNames != null && actNames.size() > 1) {
                                        if (changeButton != null) {
                                            changeButton.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (changeButton != null) {
                                            changeButton.setVisibility(View.INVISIBLE);
                                        }

                                    }
                                    break;
                                }
                                return true;
                            }
                        });
                    }

                }

                notifyResetVisible();
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                MLog.error(TAG, "error code:" + errorCode + ",description:" + description + ",url:" + failingUrl);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onViewCreated(View view) {

            }

            @Override
            public Animation createAnim(int enter, boolean transit, int width) {
                return null;
            }
        });
    }

    /**
     * Moves the act by changing its bottom margin. Dragging up gives a negative diff, which raises
     * the margin. The margin is clamped between entryBottomMargin and maskHeight +
     * entryBottomMargin − height. Example: mask 1200, margin 104, height 400 gives a maximum of
     * 904. From 500, a diff of −50 gives 550, −500 clamps to 904, and +450 clamps to 104.
     */
    private void updateWebviewParentLocation(String actName, int diffY) {
        if (context == null || dragMaskView.getHeight() <= 0)
            return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actViews.get(actName).getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (layoutParams.bottomMargin - diffY < entryBottomMargin) {
            layoutParams.bottomMargin = entryBottomMargin;
        } else if (layoutParams.bottomMargin - diffY > dragMaskView.getHeight() + entryBottomMargin - layoutParams.height) {
            layoutParams.bottomMargin = dragMaskView.getHeight() + entryBottomMargin -layoutParams.height;
        } else {
            layoutParams.bottomMargin -= diffY;
        }
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "marginbottom is " + layoutParams.bottomMargin);
        }
        actViews.get(actName).requestLayout();
    }

    /**
     * The size comes from the module's w and viewHeight. Portrait aligns bottom-right with the
     * entry margin, adjusted by the location mode. Landscape places the act 84 dp from the top at
     * the right edge. Without a context, wrap-content parameters are returned.
     */
    protected RelativeLayout.LayoutParams buildWebLayoutParams(String actName) {
        if (context == null) {
            return new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RelativeLayout.LayoutParams result =
                new RelativeLayout.LayoutParams(
                        (int) webViewModules.get(actName).w,
                        (int) webViewModules.get(actName).viewHeight

                );
        if (isPortrait) {
            result.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            result.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            result.bottomMargin = entryBottomMargin;

            //location mode 2 keeps the requested bottom margin, mode 1 goes back to the default position
            int locationMode = locationModeInfo == null ? 0 :
                    locationModeInfo.getLocationMode();
            // Example: screenHeight 1920, requested margin 300, height 600 gives target 1020 ≥
            // 140, so the margin is 300. A requested 1400 gives target −80 < 140, so the margin
            // becomes 1920 − 140 − 600 = 1180, which keeps the act below the bars.
            if (locationMode == 2) {
                float target = screenHeight - locationModeInfo.getMarginBottom() - webViewModules.get(actName).viewHeight;
                if (target < statusBarHeight + topBarHeight) {
                    result.bottomMargin = (int) (screenHeight - (statusBarHeight + topBarHeight) - webViewModules.get(actName).viewHeight);
                } else {
                    result.bottomMargin = locationModeInfo.getMarginBottom();
                }

            } else if (locationMode == 1) {
                result.bottomMargin = entryBottomMargin;
                // Replacing the stored event with a mode-0 one makes mode 1 take effect once;
                // later builds fall back to the plain entry margin.
                locationModeInfo = new WebViewLocationEventArgs(0, 0);
            }

        } else {
            // Landscape uses a fixed 84 dp top margin, with no bottom rule and no location mode.
            result.topMargin = (int) DisplayUtils2.convertDpToPixel(84, context);
            result.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        return result;
    }

    /**
     * Creates a new fragment through the web fragment API on every call, despite the name, and
     * turns off pull-to-refresh.
     */
    private BaseLinkFragment getOrCreatWebViewFragment(final String url) {
        BaseLinkFragment webFragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(url, true, true);
        if (webFragment instanceof IWebViewFragmentInterface) {
            IWebViewFragmentInterface contentWebView = (IWebViewFragmentInterface) webFragment;
            contentWebView.setEnablePullRefresh(false);
        }
        return webFragment;
    }


    /**
     * Removes the act's module from moduleList and keeps currentShowIndex on the same module or
     * its successor; the maps are left to the callers. Modules outside the list, such as startAct
     * overlays, are ignored.
     */
    public void closeWebActByActName(String actName) {
        if (StringUtils2.empty(actName) || (webViewModules == null)
                || (!webViewModules.containsKey(actName))) {
            return;
        }

        WebViewModule webViewModule = webViewModules.get(actName);
        int pos = moduleList.indexOf(webViewModule);
        if (pos == -1) {
            return;
        }

        // Removing the shown entry hides it and shows the entry that slides into its index,
        // wrapping to 0: [A, B, C] with C shown becomes [A, B] with A shown.
        if (currentShowIndex == pos) {
            if (currentShowIndex >= 0 && currentShowIndex < moduleList.size()) {
                moduleList.remove(currentShowIndex).isAndroidNotShow = true;
                if (moduleList.size() <= 0) {
                    currentShowIndex = -1;
                } else {
                    currentShowIndex %= moduleList.size();
                    if (currentShowIndex >= 0 && currentShowIndex < moduleList.size()) {
                        moduleList.get(currentShowIndex).isAndroidNotShow = false;
                    }
                }
                notifyResetVisible();
            }
        } else if (currentShowIndex < pos) {
            // Removing an entry after the shown one leaves the index valid.
            moduleList.remove(pos);
        } else {
            // Removing an entry before the shown one shifts it down: [A, B, C] with C at 2, minus
            // A, leaves C at 1.
            currentShowIndex--;
            moduleList.remove(pos);
        }
        MLog.info(TAG, " remove act pos=" + pos + ",actname=" + actName
                + ",mcurrent=" + currentShowIndex
                + ",size=" + moduleList.size()
                + ",actname=" + (moduleList.size() <= 0 ? "" : moduleList.get(currentShowIndex).actName));
    }


    /**
     * Runs synchronously. The act leaves the priority list first, then its fragment is removed
     * from the manager and its view is removed on a later main-thread turn. Then all map entries
     * go, and width and visibility are re-published; the hook runs when no view remains.
     */
    @BusEvent(sync = true)
    public void closeWebByactId(ActionRequest closeActEventArg) {
        final String actName = closeActEventArg.getActName();
        MLog.info(TAG, "web is close-----------------" + actName);
        if (CoreApiManager.getInstance().getApi(PkActManager.class) != null) {
            CoreApiManager.getInstance().getApi(PkActManager.class).removeActName(actName);
        }

        // Must run while the module is still in webViewModules, because it looks the module up
        // there.
        closeWebActByActName(actName);

        if (checkActivityValid() && webFragments != null
                && webFragments.get(actName) != null
                && webFragments.get(actName).getId() > 0) {
            if (behindLayout != null && behindLayout.getParent() != null
                    && behindLayout.getId() > 0) {
                // Only added fragments (container ID > 0) are removed, and only while the behind
                // layout is attached.
                fragmentManager
                        .beginTransaction()
                        .remove(
                                webFragments.get(actName)
                        ).commitAllowingStateLoss();
            }
        }

        final View actView = actViews.get(actName);
        if (actView != null) {
            // Deferred to the front layout's queue and skipped once the activity is finishing or
            // destroyed; the view is removed from both layouts because it may sit in either.
            frontLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (checkActivityValid()) {
                        if (frontLayout != null) {
                            frontLayout.removeView(actView);
                        }
                        if (behindLayout != null) {
                            behindLayout.removeView(actView);
                        }
                    }
                }
            });

        }

        if (actViews != null) {
            actViews.remove(actName);
        }
        if (webViewModules != null) {
            webViewModules.remove(actName);
        }
        if (webFragments != null) {
            webFragments.remove(actName);
        }
        actNames.remove(actName);


        // Width 0 and a revenue of 0 mark that no Android-placed act is left.
        if (actNames.size() == 0) {
            EventBus.getDefault()
                    .post(new ViewWidth(0));
            RevenueActState.currentRevenue = 0;
        }

        notifyResetVisible();
        EventBus.getDefault().post(new ParamsCallbackRequest("{\"from\":\"1\"}"));

        // Subclasses may react once the last act view is gone.
        if (actViews!= null && actViews.size() == 0) {
            onAllActsRemoved();
        }

    }

    /**
     * Hooks for subclasses
     */
    void onAllActsRemoved() {}

    /**
     * Receives the value just stored in RevenueActState.currentRevenue, the shown act's initial
     * width in pixels.
     */
    void onCurrentRevenueChanged(int revenue) {}

    @BusEvent(sync = true)
    public void updateCompetRevenueAct(JsonActionEvent jsonActionEvent) {
        updateCompetRevenueAct(jsonActionEvent.getJson(), jsonActionEvent.getActName());
    }

    /**
     * Adds actId to the JSON and calls updateGiftCompetition in the act's page; a null JSON is
     * ignored and an invalid one is logged.
     */
    public void updateCompetRevenueAct(String json, String actName) {
        try {
            if (json != null) {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "updateCompetRevenueAct-----------------" + actName + ",json:" + json);
                JSONObject jsonObject = new JSONObject(json);
                jsonObject.put("actId", actName);
                exeJs("updateGiftCompetition", jsonObject.toString(), actName);
            }
        } catch (JSONException e) {
            MLog.error(TAG, "Empty Catch on updateCompetRevenueAct", e);
        }
    }

    /**
     * Runs synchronously and passes server data straight to the page's refreshAct.
     */
    @BusEvent(sync = true)
    public void resWebToServer(JsonActionRequest webViewEventArg) {
        String json = webViewEventArg.getJson();
        String actName = webViewEventArg.getActName();
        exeJs("refreshAct", json, actName);
    }

    /**
     * Turns the page's dp site into pixels for the current orientation, so a portraitWidth of 100
     * at density 3 gives 300 px. The margins are left/top within the behind layout, with no
     * alignment rules.
     */
    private RelativeLayout.LayoutParams getViewNewParams(String actName) {
        if (webViewModules == null) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RelativeLayout.LayoutParams layoutParams;
        if (isPortrait) {
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) DisplayUtils2.convertDpToPixel(webViewModules.get(actName).portraitWidth, context),
                    (int) DisplayUtils2.convertDpToPixel(webViewModules.get(actName).portraitHeight, context)
            );
            // Top and left margins position the act from the behind layout's top-left corner,
            // unlike the bottom-right placement of Android-laid-out acts.
            layoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(webViewModules.get(actName).portraitY, context);
            layoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(webViewModules.get(actName).portraitX, context);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) DisplayUtils2.convertDpToPixel(webViewModules.get(actName).landscapeWidth, context),
                    (int) DisplayUtils2.convertDpToPixel(webViewModules.get(actName).landscapeHeight, context)
            );
            layoutParams.topMargin = (int) DisplayUtils2.convertDpToPixel(webViewModules.get(actName).landscapeY, context);
            layoutParams.leftMargin = (int) DisplayUtils2.convertDpToPixel(webViewModules.get(actName).landscapeX, context);
        }
        return layoutParams;
    }

    @BusEvent(sync = true)
    public void exeJs(FunctionCallRequest functionCallRequest) {
        exeJs(functionCallRequest.getFunName(), functionCallRequest.getJsonArgs(), functionCallRequest.getActName());
    }

    /**
     * Builds javascript:funName('args'). A null or empty argument becomes '', and the argument is
     * trimmed and escaped. refreshAct with {"a":"it's"} gives
     * javascript:refreshAct('{"a":"it\'s"}'). Nothing happens when the act has no page fragment.
     */
    public void exeJs(String funName, String jsonArges, String actName) {
        MLog.info(TAG, "[startWebByActId] exeJs funName=" + funName + ",actName=" + actName);
        if (StringUtils2.empty(webFragments)) {
            return;
        }

        BaseLinkFragment webFragment = webFragments.get(actName);
        if (webFragment != null && webFragment instanceof IWebViewFragmentInterface) {
            IWebViewFragmentInterface webViewFragmentInterface = ((IWebViewFragmentInterface) webFragment);
            // Only the argument is escaped; funName is inserted as given.
            webViewFragmentInterface.loadJavaScript(
                    "javascript:"
                            + funName
                            + "('"
                            + escapeJsString((StringUtils2.empty(jsonArges) ? "" : jsonArges).trim())
                            + "')");
        }
    }

    //keeps the argument inside the single quoted javascript string
    private static String escapeJsString(String value) {
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again: a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Runs synchronously. The channel info is read but not used; acts are requested for the new
     * channel and a ReadyState(true) is announced.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent channelInfoLoadArgs) {
        channelInfoLoadArgs.getInfo();
        MLog.info(TAG, "join channel");
        initReq();
        EventBus.getDefault().post(new ReadyState(true));
    }


    /**
     * Runs synchronously and clears every act of the channel being left.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent channelInfoArgs) {
        MLog.debug(TAG, "[zhk]leaveCurrentChannel");
        leaveChannel();
    }

    /**
     * Runs synchronously and clears every act, then requests them again, as if the channel had
     * been rejoined.
     */
    @BusEvent(sync = true)
    public void onChannelTuoRenChanged(ChannelInfoUpdateEvent channelInfoUpdateArgs) {
        channelInfoUpdateArgs.getInfo();
        MLog.info(TAG, "tuoren event");
        leaveChannel();
        initReq();
    }


    /**
     * Clears everything tied to the channel. Pending handler work and competition state go first,
     * then width 0 is published and the button is hidden. Fragments and views are removed next,
     * while the maps still know them, and only then are the maps cleared and popup windows closed.
     */
    private void leaveChannel() {
        MLog.info(TAG, "do leave channel things");
        locationModeInfo = null;
        // Passing null removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
        //clear compet info
        CoreFactory.getCore(RevenueActManager.class).clearCompet();
        CoreFactory.getCore(RevenueActManager.class).clearTeamCompet();

        RevenueActState.currentRevenue = 0;
        EventBus.getDefault()
                .post(new ViewWidth(0));
        changeButton.setVisibility(View.INVISIBLE);
        String actName;
        // Iterates webViewModules, so an act appears here only while its module exists; its
        // fragment removal and view removal follow the same guards as closeWebByactId.
        for (Iterator<String> it = this.webViewModules.keySet().iterator(); it.hasNext(); ) {
            actName = it.next();

            //remove fragment for webview
            if (checkActivityValid()
                    && webFragments.get(actName) != null
                    && webFragments.get(actName).getId() > 0) {
                if (behindLayout != null && behindLayout.getParent() != null
                        && behindLayout.getId() > 0) {
                    fragmentManager
                            .beginTransaction()
                            .remove(
                                    webFragments.get(actName)
                            ).commitAllowingStateLoss();

                }
            }

            final View actView = actViews.get(actName);
            if (actView != null) {
                frontLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkActivityValid()) {
                            if (frontLayout != null) {
                                frontLayout.removeView(actView);
                            }
                            if (behindLayout != null) {
                                behindLayout.removeView(actView);
                            }
                        }
                    }
                });
            }


        }
        // Native listeners are unregistered for every native act, even when the activity is gone
        // and the fragment cannot be removed.
        if (!StringUtils2.empty(nativeFragments)) {
            for (Map.Entry<String, NativeActivityFragment> entry : nativeFragments.entrySet()) {
                NativeActivityFragment.removeNativeViewListenerByTag(entry.getKey());
                if (!checkActivityValid() || fragmentManager == null || entry.getValue().getId() <= 0)
                    continue;
                if (behindLayout != null && behindLayout.getParent() != null
                        && behindLayout.getId() > 0) {
                    fragmentManager
                            .beginTransaction()
                            .remove(
                                    entry.getValue()
                            ).commitAllowingStateLoss();

                }
            }
            nativeFragments.clear();
        }
        if (webViewModules != null) {
            webViewModules.clear();
        }
        if (moduleList != null) {
            moduleList.clear();
        }
        currentShowIndex = -1;

        if (actViews != null) {
            actViews.clear();
        }
        if (webFragments != null) {
            webFragments.clear();
        }


        if (actNames != null) {
            actNames.clear();
        }
        // A null act name with an empty extra string is passed to close the popup's act windows.
        if (popupController != null) {
            popupController.closeActWindow(null, "");
        }
    }

    /**
     * Clears layout state but keeps actNames and nativeFragments, then requests acts for the
     * current channel. A team competition is requested every time. Competition and channel acts
     * are requested with no business ID and a known mobile live type, or for the "entertainment"
     * business ID.
     */
    private void initReq() {
        if (webViewModules != null) {
            webViewModules.clear();
        }
        if (moduleList != null) {
            moduleList.clear();
        }
        currentShowIndex = -1;

        if (actViews != null) {
            actViews.clear();
        }
        if (webFragments != null) {
            webFragments.clear();
        }

        // The login state is passed so that the team-competition answer can depend on it.
        reqTeamCompetAct(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid, LoginUtil.isLogined());

        // Without a business ID, the extra requests also need MobileLiveCore to report a live
        // type.
        if (BusinessIdHolder.getCurrentBussinessId() == null) {
            if (CoreManagerBase.getCore(MobileLiveCore.class).getMobileLiveType() != null) {


                reqCompetitionAct(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                        CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);

                reqChannelAct(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                        CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
            }
        }

        else {
            if ("entertainment".equals(BusinessIdHolder.getCurrentBussinessId())) {

                reqCompetitionAct(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                        CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);

                reqChannelAct(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid,
                        CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
            }
        }
    }

    private void reqCompetitionAct(long topSid, long subSid) {
        MLog.info(TAG, "reqCompetitionAct");
        CoreManagerBase.getCore(RevenueActManager.class).reqIsCompetRevenueActShow(topSid, subSid);
    }

    private void reqChannelAct(long topSid, long subSid) {
        MLog.info(TAG, "reqChannelAct");
        CoreFactory.getCore(RevenueActManager.class).reqIsChannelRevenueActShow(topSid, subSid, 0);

    }

    private void reqChannelLiveAct(long topSid, long subSid) {
        MLog.info(TAG, "reqChannelLiveAct");
    }

    private void reqTeamCompetAct(long topSid, long subSid, boolean hasLogined) {
        MLog.info(TAG, "reqTeamCompetAct");
        CoreFactory.getCore(RevenueActManager.class).reqIsTeamCompetActOpen(topSid, subSid, hasLogined);
    }

    /**
     * Recomputes the second-video state, publishes the shown act's width immediately instead of
     * posting it, then sends the new video mode to the pages.
     */
    @BusEvent
    public void onMediaVideoViewSiteChange(MediaVideoViewSiteChangeEvent event) {
        MLog.info(TAG, "onMediaVideoViewSiteChange called with: event = [" + event + "]");
        checkCurrentStreamState();
        changeRunnable.run();
        onMediaVideoModeChange();
    }

    /**
     * During mobile live with no business ID, one stream already counts as a second video.
     * Otherwise it needs at least two streams and a positive secondary UID, so 2 streams with UID
     * 0 give 0. A location mode then overrides the value, and with a business ID the video frame
     * overrides it again.
     */
    private void checkCurrentStreamState() {
        if (CoreManagerBase.getMediaCore() == null) {
            return;
        }

        int streamSize = CoreManagerBase.getMediaCore().getStreamListSize();
        long secUid = CoreManagerBase.getMediaCore().getVideoStreamSecUid();
        MLog.info(TAG, "onVideoChanged streamSize =" + streamSize + "  secUid = " + secUid);
        // Runs when MobileLiveCore reports a type other than NOT_LIVING and no business ID is set.
        if (BusinessIdHolder.getCurrentBussinessId() == null
                && CoreManagerBase.getCore(MobileLiveCore.class).getMobileLiveType() != null
                && CoreManagerBase.getCore(MobileLiveCore.class).getMobileLiveType() !=
                MobileLiveType.NOT_LIVING) {
            //during mobile live one stream already counts as a second video
            if (streamSize >= 1)
                secondVideoState = 1;
            else
                secondVideoState = 0;

            checkLocationMode();

            notifyWebVideoStreamChangedOnUiThread(secondVideoState);
        } else {
            if (streamSize >= 2 && secUid > 0)
                secondVideoState = 1;
            else
                secondVideoState = 0;

            // The location mode wins over the stream count; with a business ID set, the frame
            // query below wins over both.
            checkLocationMode();
            if (BusinessIdHolder.getCurrentBussinessId() != null) {
                queryCurrentMediaVideoMode();
            }
            notifyWebVideoStreamChangedOnUiThread(secondVideoState);
        }
    }

    /**
     * Mode 2 sets the second-video state to 1, mode 1 sets it to 0, and any other mode or a null
     * event leaves it unchanged.
     */
    public void checkLocationMode(){
        if(locationModeInfo == null){
            return;
        }
        if (locationModeInfo.getLocationMode() == 2) {
            secondVideoState = 1;
        }else if(locationModeInfo.getLocationMode() == 1){
            secondVideoState = 0;
        }
    }

    /**
     * The frame is re-read first, so every act that has a module and a page receives the same new
     * dealCurrentVideoMode argument.
     */
    private void onMediaVideoModeChange() {
        queryCurrentMediaVideoMode();
        if (StringUtils2.empty(actViews)
                || StringUtils2.empty(webViewModules)
                || StringUtils2.empty(webFragments)) {
            return;
        }
        String videoModelJson = parseCurrentVideoSite();
        String actName;
        for (String key : actViews.keySet()) {
            actName = key;

            if (webViewModules.get(actName) == null) {
                continue;
            }
            BaseLinkFragment webFragment = webFragments.get(actName);
            if (webFragment instanceof IWebViewFragmentInterface) {
                IWebViewFragmentInterface iWebViewFragment = (IWebViewFragmentInterface) webFragment;
                iWebViewFragment.loadJavaScript("javascript:dealCurrentVideoMode("
                        + videoModelJson + ")");
            }

        }
    }

    /**
     * With no frame, secondVideoState keeps its value; a 0 × 0 frame means no second video, and
     * any other size means one.
     */
    private void queryCurrentMediaVideoMode() {
        mediaVideoViewSite = CoreManagerBase.getCore(AuxiliaryVideoViewHolder.class).getAuxiliaryVideoViewFrame();
        if (mediaVideoViewSite == null) {
            return;
        }

        if(mediaVideoViewSite.getVideoWidth() == 0
                && mediaVideoViewSite.getVideoHeight() == 0){
            secondVideoState = 0;
        }else{
            secondVideoState = 1;
        }
    }

    /**
     * Serialises the frame with currentSec 0 or 1, its style, position and size. The JSON is
     * wrapped with JSONObject.quote, so the page receives one string argument. No frame gives an
     * empty string.
     */
    private String parseCurrentVideoSite() {
        if (mediaVideoViewSite == null) {
            return "";
        }
        JSONObject js = new JSONObject();
        try {
            if (mediaVideoViewSite.getVideoWidth() == 0
                    && mediaVideoViewSite.getVideoHeight() == 0) {
                js.put("currentSec", 0);
            } else {
                js.put("currentSec", 1);
            }
            js.put("videoMode", (mediaVideoViewSite.getStyle()));
            js.put("x", (mediaVideoViewSite.getViewX()));
            js.put("y", (mediaVideoViewSite.getViewY()));
            js.put("w", (mediaVideoViewSite.getVideoWidth()));
            js.put("h", (mediaVideoViewSite.getVideoHeight()));

        } catch (JSONException e) {
            if(MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "mediaVideoViewSite is wrong:" + e);
            }
        }
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "current video model json is:" + js);
        }
        // quote wraps the text in double quotes and escapes its inner quotes, which makes {"w":1}
        // arrive as the string "{\"w\":1}".
        return JSONObject.quote(js.toString());
    }

    /**
     * Page calls and layout changes must run on the main thread, so calls from other threads are
     * posted to the front layout.
     */
    private void notifyWebVideoStreamChangedOnUiThread(final int secondVideoState) {
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (isMainThread) {
            notifyWebVideoStreamChanged(secondVideoState);
        } else {
            frontLayout.post(new Runnable() {
                @Override
                public void run() {
                    notifyWebVideoStreamChanged(secondVideoState);
                }
            });
        }
    }

    /**
     * For each registered act that has a module, it sends the state to dealSecondAnc.
     * Android-placed acts are rebuilt, which picks up any location mode, and the button is
     * realigned to a shown act. The parameter shadows the field of the same name.
     */
    private void notifyWebVideoStreamChanged(int secondVideoState){
        if (StringUtils2.empty(actViews)
                || StringUtils2.empty(webViewModules)
                || StringUtils2.empty(actNames)) {
            return;
        }

        String actName;

        for (String key : actViews.keySet()) {
            actName = key;

            if (webViewModules.get(actName) == null) {
                continue;
            }

            if (!StringUtils2.empty(webFragments)) {
                BaseLinkFragment webFragment = webFragments.get(actName);
                if (webFragment instanceof IWebViewFragmentInterface) {
                    //notify the web of the second video state
                    ((IWebViewFragmentInterface) webFragment).loadJavaScript(
                            "javascript:dealSecondAnc("
                                    + secondVideoState + ")");
                }
            }

            // Rebuilding here applies the location mode margins stored by the location
            // subscription.
            if (webViewModules.get(actName).isAndroidSetLayout) {
                if (actViews.get(actName) != null) {
                    actViews.get(actName).setLayoutParams(
                            buildWebLayoutParams(actName));
                }
            }

            if (actNames.size() > 1
                    && !webViewModules.get(actName).isAndroidNotShow) {
                if (repaintRunnable != null) {
                    //realign the change button when several acts are shown
                    actViews.get(actName).post(repaintRunnable);
                }
            }
        }
    }

    /************************************************* Monitoring event trigger*****************************************************/
    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent chatInputSwitchArgs) {
        // The event only carries whether the chat input is open.
        boolean chatInputSwitch = chatInputSwitchArgs.getChatInputSwitch();
        onChatInputSwitch(chatInputSwitch);
    }

    /**
     * Ignored while the plugin center is showing or in landscape. Otherwise every page gets
     * dealKeyboardEvent(open, 0, secondVideoState), for example dealKeyboardEvent(true,0,1). The
     * front layout is hidden while the input is open and shown when it closes.
     */
    public void onChatInputSwitch(boolean chatInputSwitch) {
        if (pluginShowing) {
            return;
        }

        if (actViews == null || webViewModules == null) {
            return;
        }

        // Landscape keyboards neither notify the pages nor hide the acts.
        if(isLandscape())
            return;

        String actName;

        for (String key : actViews.keySet()) {
            actName = key;

            if (webViewModules.get(actName) == null) {
                continue;
            }

            if (StringUtils2.empty(webFragments)) {
                continue;
            }

            BaseLinkFragment webFragment = webFragments.get(actName);
            if (webFragment instanceof IWebViewFragmentInterface) {
                ((IWebViewFragmentInterface) webFragment).loadJavaScript(
                        "javascript:dealKeyboardEvent("
                                + chatInputSwitch
                                + ","
                                + 0
                                + ","
                                + secondVideoState
                                + ")");
            }

        }
        // Both checks need the front layout, which destory nulls.
        if (chatInputSwitch && frontLayout != null) {
            frontLayout.setVisibility(View.INVISIBLE);
            return;
        }
        if (!chatInputSwitch && frontLayout != null) {
            frontLayout.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * An open emotion panel is handled like an open keyboard, and closing it like a closed
     * keyboard.
     */
    @BusEvent(sync = true)
    public void onChatEmotionComponentShow(ChatEmotionShowEvent emptyEvent) {
        onChatInputSwitch(true);
    }

    @BusEvent(sync = true)
    public void onChatEmotionComponentDismiss(ChatEmotionDismissEvent emptyEvent) {
        onChatInputSwitch(false);
    }

    /**
     * Pixel counterpart of addNewWebLayout. It takes the same JSON fields, but the values are used
     * as pixels, and the module is marked isPx so orientation changes keep it in pixels.
     */
    @BusEvent
    public void addNewWebLayoutPX(JsonCallbackRequest jsonCallbackRequest) {
        String jsonStr = jsonCallbackRequest.getJson();
        IApiModule.ApiCallback callback = jsonCallbackRequest.getCallback();
        try {
            MLog.info(TAG, "setPXlayout:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            String actName = jsonObject.optString("actId");
            if (webViewModules != null && webViewModules.get(actName) != null &&
                    webViewModules.get(actName).isAndroidSetLayout) {
                respondCallback(callback, "0");
                return;
            }

            WebViewModule webViewModule;
            if (webFragments != null && webViewModules.get(actName) != null) {
                webViewModule = webViewModules.get(actName);
            } else {
                webViewModule = new WebViewModule();
            }
            webViewModule.actName = actName;

            if (webViewModules == null ||
                    actViews == null ||
                    actViews.get(webViewModule.actName) == null) {
                respondCallback(callback, "0");
                return;
            }
            JSONObject portraitJson = jsonObject.getJSONObject("portrait");
            // Set before the values are read, so a reused module is marked as pixel-based even
            // when a later getInt throws.
            webViewModule.isPx = true;

            webViewModule.portraitX = portraitJson.getInt("x");
            webViewModule.portraitY = portraitJson.getInt("y");
            webViewModule.portraitWidth = portraitJson.getInt("width");
            webViewModule.portraitHeight = portraitJson.getInt("height");

            JSONObject jsonObjLandscape = jsonObject.getJSONObject("landscape");
            webViewModule.landscapeX = jsonObjLandscape.getInt("x");
            webViewModule.landscapeY = jsonObjLandscape.getInt("y");
            webViewModule.landscapeWidth = jsonObjLandscape.getInt("width");
            webViewModule.landscapeHeight = jsonObjLandscape.getInt("height");

            webViewModules.put(webViewModule.actName, webViewModule);
            actViews.get(webViewModule.actName).setLayoutParams(
                    getViewNewParamsPX(webViewModule.actName)
            );
            respondCallback(callback, "1");
        } catch (JSONException e) {
            MLog.error(TAG, "setlayout json is parse error , json is %s", jsonStr);
            respondCallback(callback, "0");
            return;
        }

    }


    /**
     * Uses the stored pixel site for the current orientation unchanged, as top and left margins
     * within the behind layout.
     */
    private RelativeLayout.LayoutParams getViewNewParamsPX(String actName) {
        if (webViewModules == null) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RelativeLayout.LayoutParams layoutParams;
        if (isPortrait) {
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (webViewModules.get(actName).portraitWidth),
                    (int) (webViewModules.get(actName).portraitHeight)

            );
            layoutParams.topMargin = (int) webViewModules.get(actName).portraitY;
            layoutParams.leftMargin = (int) webViewModules.get(actName).portraitX;
        } else {
            layoutParams = new RelativeLayout.LayoutParams(
                    (int) (webViewModules.get(actName).landscapeWidth),
                    (int) (webViewModules.get(actName).landscapeHeight)
            );
            layoutParams.topMargin = (int) webViewModules.get(actName).landscapeY;
            layoutParams.leftMargin = (int) webViewModules.get(actName).landscapeX;
        }
        return layoutParams;
    }

    /**
     * Needs the context to be an Activity. The status bar height comes from the visible frame's
     * top, with a fallback, and the density from the default display. The screen sides are stored
     * as portrait width and height. A failed cast only logs and keeps the previous values.
     */
    private void initScreenSize() {
        if (context != null) {
            int w = 0;
            int h = 0;
            try {
                Activity activity = (Activity) context;
                DisplayMetrics dm = new DisplayMetrics();
                Window window = activity.getWindow();
                Rect frame = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(frame);
                statusBarHeight = frame.top;
                // A visible frame with a top of 0 gives no status bar height, so the system
                // dimension is read instead.
                if (statusBarHeight == 0) {
                    statusBarHeight = getStatusBarHeight(context);
                }
                if (activity.getWindowManager() != null
                        && activity.getWindowManager().getDefaultDisplay() != null) {
                    activity.getWindowManager().getDefaultDisplay()
                            .getMetrics(dm);
                }
                screenDensity = dm.density;
                w = DisplayUtils2.getScreenWidth(activity);
                h = DisplayUtils2.getScreenHeight(activity);
                // A landscape reading of 1920 × 1080 is stored as width 1080 and height 1920.
                if (w < h) {
                    screenWidth = w;
                    screenHeight = h;
                } else {
                    screenWidth = h;
                    screenHeight = w;
                }

            } catch (Exception e) {
                MLog.error(TAG, "getScreensize error cannot change context to activity:" + e);
            }
        }
    }

    /**
     * Creates the directory when it is missing; a failed mkdirs leaves cacheReady false, so gift
     * notices are skipped.
     */
    private void initFileCache() {
        cacheDir = CacheDirUtil.getCacheDir(BasicConfig.getInstance().getAppContext(), imageCacheDirName);

        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                MLog.error(TAG, "Can't create webviewcontrol cache dir " + cacheDir);
                return;
            }
        }
        cacheReady = true;
    }

    /**
     * Reads the platform's status_bar_height resource ID from its internal R class by reflection
     * and resolves it to pixels; any failure is logged and gives 0.
     */
    private int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            MLog.error(TAG, "Empty Catch on getStatusBarHeight", e);
        }
        return statusBarHeight;
    }

    //plugin center view show
    @BusEvent(sync = true)
    public void pluginCenterViewShow(PluginCenterViewShowEvent event) {
        // Runs synchronously. It stores the plugin state and hides or shows the front layout;
        // before init, or after destory, the front layout is null and the event is ignored.
        boolean isShow = event.getIsShow();
        MLog.info(TAG, "pluginCenterViewShow isShow:" + isShow);
        if (frontLayout == null) {
            return;
        }
        pluginShowing = isShow;
        if (pluginShowing) {
            frontLayout.setVisibility(View.INVISIBLE);
        } else {
            frontLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Work that touches views or fragments needs a live activity. A null context, a finishing
     * activity, or on API 17 and later a destroyed one all give false. The context must be an
     * Activity.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean checkActivityValid() {
        if (context == null) {
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so older systems rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onEventBind() {
        if(eventBinder == null) {
            eventBinder = new WebViewController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Detaches the bus methods; a bind never made is skipped.
     */
    @Override
    public void onEventUnBind() {
        if(eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    //landscape or portrait
    private boolean isLandscape(){
        // Orientation is read from the current foreground activity held by the activity manager,
        // not from the context given to init.
        Activity activity = YYActivityManager.INSTANCE.getCurrentActivity();
        return ActivityUtilsKt.isLandScape(activity);
    }

    /**
     * @description store the webview properties
     */
    protected static class WebViewModule {

        /**
         * activity name to set show
         */
        String actName;

        //portrait x y width height
        int portraitX;
        /**
         * The portrait and landscape fields hold dp for getViewNewParams and pixels when isPx is
         * set.
         */
        int portraitY;
        int portraitWidth;
        int portraitHeight;

        //landscape x y width height
        int landscapeX;
        int landscapeY;
        int landscapeWidth;
        int landscapeHeight;

        //the position values are pixels instead of dp
        boolean isPx = false;

        //if the layout is set by android
        boolean isAndroidSetLayout = false;

        /**
         * size used when android lays out the act
         */
        public float w;
        /**
         * Height in pixels used by buildWebLayoutParams. It comes from the URL, a native size, a
         * measured layout or a page's height request.
         */
        public float viewHeight;
        /**
         * First width known for the act; changeRunnable publishes it as the width and current
         * revenue, and setWebViewWidth leaves it untouched.
         */
        float initialWidth;

        //hidden because another act is shown
        boolean isAndroidNotShow = false;
        /**
         * Page-controlled shown flag, read by showOrHideWebByActId, setActWebSite and the overlay
         * page; the priority-list visibility uses isAndroidNotShow instead.
         */
        boolean isWebShow = false;
        /**
         * Cleared the first time notifyResetVisible shows the act.
         */
        boolean isFirstVisible = true;

        //actname show priority
        long showPriority = 1;

        /**
         * Used in log lines; every field is printed.
         */
        @Override
        public String toString() {
            return "WebViewModule{" +
                    "actName='" + actName + '\'' +
                    ", portraitX=" + portraitX +
                    ", portraitY=" + portraitY +
                    ", portraitWidth=" + portraitWidth +
                    ", portraitHeight=" + portraitHeight +
                    ", landscapeX=" + landscapeX +
                    ", landscapeY=" + landscapeY +
                    ", landscapeWidth=" + landscapeWidth +
                    ", landscapeHeight=" + landscapeHeight +
                    ", isPX=" + isPx +
                    ", isAndroidSetLayout=" + isAndroidSetLayout +
                    ", w=" + w +
                    ", h=" + viewHeight +
                    ", initW=" + initialWidth +
                    ", isAndroidNotShow=" + isAndroidNotShow +
                    ", isWebShow=" + isWebShow +
                    ", isFirstVisible=" + isFirstVisible +
                    ", showPriority=" + showPriority +
                    '}';
        }
    }




    /**
     * A runnable publishing the initial width of the first visible act
     * */
    protected Runnable changeRunnable = new Runnable() {
        // Finds the first non-hidden act in actNames' iteration order, which for a HashMap is not
        // its insertion order. It posts that act's initial width as ViewWidth, stores it as the
        // current revenue and calls the hook, then stops.
        @Override
        public void run() {
            if (actNames == null || actViews == null) {
                return;
            }

            for (String key : actNames.keySet()) {
                // Acts still hidden by the priority list are skipped, so the published width is
                // that of a shown act.
                if(webViewModules.get(key).isAndroidNotShow) continue;
                EventBus.getDefault()
                        .post(new ViewWidth(webViewModules.get(key) != null ? ((int) webViewModules.get(key).initialWidth) : 0));
                RevenueActState.currentRevenue = (int) (webViewModules.get(key) != null ? webViewModules.get(key).initialWidth : 0);
                onCurrentRevenueChanged(RevenueActState.currentRevenue);
                break;
            }
        }
    };


    /**
     * A runnable re-aligning the change button to the first visible act
     * */
    protected Runnable repaintRunnable = new Runnable() {
        // Re-aligns the change button to the first non-hidden act in actNames' iteration order;
        // with one act or none, the button is not moved.
        @Override
        public void run() {
            if(MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "rapaint start run");
            }
            //if the actnames is lessthan one , no necessary to align these elements
            if(actNames == null || webViewModules == null || actNames.size() <= 1){
                return;
            }

            // Only the first shown act is used, so the button follows one act even if several are
            // marked shown.
            for(String key : actNames.keySet()){
                if(!webViewModules.get(key).isAndroidNotShow){
                    resetChangeButtonLayout(key);
                    if(MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "repaint the key:" + key);
                    }
                    break;
                }
            }
        }
    };

    /**
     * 1 hides the acts but keeps their space, 0 shows them, 2 removes them from layout; any other
     * value is ignored.
     */
    public void setComponentVisibility(int visibility) {
        MLog.info(TAG, "setComponentVisibility " + visibility);
        if (frontLayout == null) {
            return;
        }

        if (visibility == 1) {
            frontLayout.setVisibility(View.INVISIBLE);
        } else if (visibility == 0) {
            frontLayout.setVisibility(View.VISIBLE);
        } else if (visibility == 2) {
            frontLayout.setVisibility(View.GONE);
        }
    }

    /**
     * While disabled, the drag handle's touch listener returns false and the act stays where it
     * is.
     */
    public void setEnableDragView(boolean enable) {
        dragEnabled = enable;
    }
}
