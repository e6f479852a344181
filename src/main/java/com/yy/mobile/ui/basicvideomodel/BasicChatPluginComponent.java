/*
 * Public chat screen fragment that shows the chat list, sizes its container and forwards user
 * actions. onCreate restores the model type, measures the screen and creates and attaches the
 * presenter; onCreateView inflates the layout, wires the adapter and listeners, then sizes the
 * list. Size updates from orientation, webview-width events or input state go through a 150 ms
 * debounced runnable into startUpdateChatListLayoutParams, which picks a width and height from
 * live state, stream count, template config and the last webview width. Touching the list freezes
 * the presenter's data and stops auto-scroll until mChatListScrollTask runs. Bus handlers open
 * personal info cards or the login guide, but not while the fragment is paused.
 */
package com.yy.mobile.ui.basicvideomodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.entlive.events.SlipStartEventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.utils.TextUtils;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatInputView;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams;
import com.yy.mobile.plugin.main.events.HdidEvent;
import com.yy.mobile.plugin.main.events.ChatTouchReleaseEvent;
import com.yy.mobile.plugin.main.events.UidInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ViewWidth;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.followguide.LoginFollowGuideManager;
import com.yy.mobile.ui.basefunction.followguide.LoginGuideFlowerPopupComponent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.chatemotion.LiteChatPopupComponent;
import com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.ui.publicchat.model.PublicChatBaseModel;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.chatcache.IChannelChatCache;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveType;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.liveapi.plugincenter.PluginLivePropKey;

import mobile.yy.com.toucheventbus.MotionUtils;

/**
 * 公聊组件基类
 */
public class BasicChatPluginComponent extends Component implements BasicChatView {

    private static final String TAG = "BasicChatPluginComponent";
    /**
     * Bundle key used both for the saved instance state and for arguments that carry a model type.
     */
    public static final String MODEL_TYPE = "model_type";
    /**
     * Milliseconds to wait after a drag or long touch is released before mChatListScrollTask turns
     * auto-scroll back on.
     */
    public static final int SCROLL_REFRESH_DELAY = 3000;

    /**
     * Defaults to LIVE and may be replaced in onCreate. It decides whether the revenue area and
     * the long-press popup are used, and whether person cards open in replay mode.
     */
    @NonNull
    protected PublicChatBaseModel.ModelType modelType = PublicChatBaseModel.ModelType.LIVE;

    protected BasicChatPresenter mPresenter;
    private RelativeLayout mRootView;
    protected ComplexTouchListView mChatList;
    protected RelativeLayout mChatListLayout;
    protected ViewGroup revenueLayout;
    private FragmentManager fragmentManager;

    private LiteChatPopupComponent component;

    /**
     * Holds the display size as seen in portrait: onCreate swaps width and height when the
     * activity starts in landscape, so every width formula here uses the short side.
     */
    protected int screenWidth;
    protected int screenHeight;
    private boolean mIsLandscape;
    /**
     * getLampWidth() in dp converted to pixels, subtracted together with webWidth in
     * getLayoutWidth.
     */
    private int lampWidth;
    /**
     * Last width taken from a ViewWidth event, capped at half of screenWidth. 0 means no width has
     * been received, and then getLayoutWidth returns 0.
     */
    private int webWidth;
    /**
     * Height in dp computed in onCreateView from the display and the visible frame.
     */
    int layoutMultiHeight = 0;
    /**
     * Cleared when a finger goes down on the list; scrollToBottom(true) does nothing while it is
     * false.
     */
    public boolean mCanAutoScroll = true;
    /**
     * True between onPause and onResume; the bus handlers check it and skip showing cards or the
     * login flower.
     */
    protected boolean isonPause = false;
    /**
     * Created lazily in onViewCreated and unbound in onDestroyView.
     */
    private EventBinder mBasicChatPluginComponentSniperEventBinder;

    public static BasicChatPluginComponent newInstance(PublicChatBaseModel.ModelType modelType,
                                                       boolean anchorCardContribution,
                                                       boolean anchorCardTrueLove,
                                                       boolean anchorCardNoble) {
        BasicChatPluginComponent component = new BasicChatPluginComponent();
        component.modelType = modelType;
        Bundle args = new Bundle();
        args.putBoolean("anchorCardContribution", anchorCardContribution);
        args.putBoolean("anchorCardTrueLove", anchorCardTrueLove);
        args.putBoolean("anchorCardNoble", anchorCardNoble);
        component.setArguments(args);
        return component;
    }


    @Autowired(name = "anchorCardContribution", desc = "个人信息卡是否需要显示贡献")
    boolean anchorCardShowContribution = true;
    @Autowired(name = "anchorCardTrueLove", desc = "用户资料卡上是否显示珍爱团入口")
    boolean anchorCardTrueLove = true;

    @Autowired(name = "anchorCardNoble", desc = "用户资料卡上是否显示贵族入口")
    boolean anchorCardNoble = false;


    /**
     * Stores the numeric type so onCreate can rebuild modelType through ModelType.of after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MODEL_TYPE, modelType.type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.debug(TAG, "BasicChatPluginComponent onCreate");

        mIsLandscape = isLandScape();
        // Precedence: saved state first, then a MODEL_TYPE argument, otherwise the value set by
        // newInstance or the LIVE default.
        if (savedInstanceState != null) {
            modelType = PublicChatBaseModel.ModelType.of(savedInstanceState.getInt(MODEL_TYPE));
        } else if (getArguments() != null && getArguments().containsKey(MODEL_TYPE)) {
            modelType = PublicChatBaseModel.ModelType.of(getArguments().getInt(MODEL_TYPE));
        }

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // In landscape the display's height is the short side, so it goes into screenWidth.
        // Example: a 2340x1080 landscape display gives screenWidth 1080 and screenHeight 2340.
        if (ActivityUtilsKt.isLandScape(getActivity())) {
            screenWidth = wm.getDefaultDisplay().getHeight();
            screenHeight = wm.getDefaultDisplay().getWidth();
        } else {
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
        MLog.debug(TAG, "onCreate getScreenWidth = " + screenWidth + " screenHeight = " + screenHeight);

        fragmentManager = getActivity().getSupportFragmentManager();
        // Example: 40 dp at density 3 gives 120 px.
        lampWidth = (int) DisplayUtils2.convertDpToPixel(getLampWidth(), BasicConfig.getInstance().getAppContext());
        // The presenter must exist before onCreateView, because initView reads its adapter.
        // Subclasses can supply their own presenter through createChatPresenter.
        mPresenter = createChatPresenter(modelType);
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.debug(TAG, "onCreateView");
        mRootView = (RelativeLayout) inflater.inflate(getRootViewResId(), container, false);
        mChatList = mRootView.findViewById(R.id.basic_live_plugin_chat_screen);
        mChatListLayout = mRootView.findViewById(R.id.chatlist_layout);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Rect outRect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // Example: display height 2340 px, visible frame top 80 px, display width 1080 px gives
        // 1180 px. At density 3 that is about 393 dp, and minus 80 and 50 it is about 263 dp.
        layoutMultiHeight = DisplayUtils2.px2dip(getContext(), display.getHeight() - outRect.top - display.getWidth()) - 80 - 50;
        initView();
        // With two or more streams the list is measured right away; otherwise sizing goes through
        // the debounced setChatListLayoutParams.
        if (CoreManagerBase.getMediaCore().getStreamListSize() >= 2) {
            measureUILocation(false);
        } else {
            setChatListLayoutParams(false);
        }

        // The whole chat screen is hidden in landscape; onOrientationChanged switches it back when
        // portrait returns.
        if (ActivityUtilsKt.isLandScape(getActivity())) {
            mRootView.setVisibility(View.GONE);
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }

        revenueLayout = (ViewGroup) mRootView.findViewById(R.id.public_chat_revenue);
        if (revenueLayout != null) {
            ViewGroup.LayoutParams lp = revenueLayout.getLayoutParams();
            // Width comes from plugin config with a default of -1, which is Android's MATCH_PARENT
            // value.
            lp.width = (int) CoreManagerBase.getCore(PluginPropertyCore.class).getCustomerConfig(PluginLivePropKey.RevenueMarqueWidth.getKey(), -1);
            revenueLayout.setLayoutParams(lp);

            // The revenue controller is only created in LIVE mode; other modes just hide the area.
            if (modelType == PublicChatBaseModel.ModelType.LIVE) {
                setRevenueLayoutVisible(true);
                mPresenter.createChatRevenueController(savedInstanceState, revenueLayout);

                if (mChatListLayout != null) {
                    // At this point the layout may not have been measured yet, in which case
                    // getWidth() reports 0. measureUILocation and startUpdateChatListLayoutParams
                    // pass a real width later.
                    mPresenter.setMarqueWidth(mChatListLayout.getWidth());
                }
            } else {
                setRevenueLayoutVisible(false);
            }
        }


        // Registers this component as a carrier for the follow guide before any guide is shown.
        LoginFollowGuideManager.instance().initFollowGuideCarrier("BasicChatPluginComponent");

        return mRootView;
    }

    protected int getRootViewResId(){
        return R.layout.fragment_live_chat;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so the login flower can appear after returning to the screen.
        LoginFollowGuideManager.instance().checkShowLoginFlower();
    }

    @NonNull
    protected BasicChatPresenter createChatPresenter(@NonNull PublicChatBaseModel.ModelType modelType) {
        return new BasicChatPresenter(modelType);
    }

    private String getTemplateId() {
        return BusinessIdHolder.getCurrentBussinessId();
    }

    @Override
    @Nullable
    public FragmentManager getViewFragmentManager() {
        return fragmentManager;
    }

    protected int getLampWidth() {
        return 40;
    }

    /**
     * Uses the height of the current template's cached vertical params when they exist, otherwise
     * the new_chatlist_height dimension.
     */
    protected int getLayoutHeightDefaultParams() {
        String templateId = getTemplateId();
        if(templateId != null){
            RelativeLayout.LayoutParams params = CoreManagerBase.getCore(IChannelChatCache.class).getVerticalParams(templateId);
            if(params != null){
                MLog.info(TAG, "templateId = " + templateId + "  getLayoutHeightDefaultParams : height = " +
                        params.height + " width = " + params.width);
                return params.height;
            }
        }
        MLog.info(TAG, "templateId = " + templateId + "  getLayoutHeightDefaultParams : ");
        return (int) getResources().getDimension(R.dimen.new_chatlist_height);
    }

    /**
     * True when there is no template id or no cached vertical params for it.
     * getLayoutSpecifyWidthParams is only called after this returned false, which ensures params
     * exist for that id.
     */
    protected boolean isUseLayoutWidthDefaultParams() {
        String templateId = getTemplateId();
        MLog.info(TAG, "getLayoutHeightDefaultParams getTemplate id = " + templateId);
        return templateId == null || CoreManagerBase.getCore(IChannelChatCache.class).getVerticalParams(templateId) == null;
    }

    protected int getLayoutSpecifyWidthParams() {
        return CoreManagerBase.getCore(IChannelChatCache.class).getVerticalParams(getTemplateId()).width;
    }

    /**
     * With input open, the template's open-input height is used when present.
     */
    protected int getLayoutHeightOpenInputParams(){

        String templateId = getTemplateId();

        if(templateId != null) {
            RelativeLayout.LayoutParams params = CoreManagerBase.getCore(IChannelChatCache.class).getVerticalOpenInputParams(templateId);

            if (params != null) {
                MLog.info(TAG, "getLayoutHeightOpenInputParams getTemplate id = " + templateId + "height = " + params.height);
                return params.height;
            }
        }

        // Fallback is screenHeight minus (130 dp plus three quarters of screenWidth). Example at
        // density 3 with 1080x2340: 2340 - (390 + 810) = 1140 px.
        return screenHeight - (DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 130f) + screenWidth * 3 / 4);
    }

    @Override
    public void setLayoutWidthAndHeight(int width, int height){
        MLog.info(TAG, "update chatList height %d", height);
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.height = height;
        mRootView.setLayoutParams(layoutParams);
    }

    /**
     * The adapter must be set before the listeners and the first scroll, so scrollToBottom has a
     * count to select from.
     */
    private void initView() {
        final ChatFragmentAdapter chatFragmentAdapter = mPresenter.getChatFragmentAdapter();
        mChatList.setAdapter(chatFragmentAdapter);
        setScrollFreezeChat();
        setPreTouchFreezeChat();
        setLongPressLiteChatPopup(chatFragmentAdapter);

        // The vertical fading edge is left off on device models whose model string contains the
        // checked text.
        if (!Build.MODEL.contains("Meitu")) {
            mChatList.setVerticalFadingEdgeEnabled(true);
        }
        // Passing false jumps to the last item regardless of mCanAutoScroll.
        scrollToBottom(false);
        mChatList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * After a real touch or fling scroll comes to rest on the last item, auto-scroll and data
     * updates resume. A scroll that stops higher up keeps the list frozen.
     */
    protected void setScrollFreezeChat() {
        mChatList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private boolean scrolling = false;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (scrolling) {
                            // Example: with 20 items, resting with item 19 visible resumes
                            // updates; resting with item 15 last visible does not.
                            if (view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                                mCanAutoScroll = true;
                                mPresenter.setDataFreeze(false);
                            }
                        }
                        // Reset on every idle state, so the next idle only counts if a new scroll
                        // started in between.
                        scrolling = false;
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        scrolling = true;
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        scrolling = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    protected void setPreTouchFreezeChat() {
        // The listener always returns false, so the list still receives and handles every touch;
        // it only watches down, up and cancel.
        mChatList.setPreDispatchTouchEventListener(new ComplexTouchListView.PreDispatchTouchEventListener() {
            private float x;
            private float y;
            private long downTime;

            @Override
            public boolean onPreDispatchTouchEvent(MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        y = event.getY();
                        downTime = System.currentTimeMillis();
                        // A new touch cancels any pending resume, so the list stays frozen for as
                        // long as the user keeps touching it.
                        getHandler().removeCallbacks(mChatListScrollTask);
                        mCanAutoScroll = false;
                        mPresenter.setDataFreeze(true);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A tap resumes on the next message loop. A drag or long press waits
                        // SCROLL_REFRESH_DELAY and also announces the end of the touch on the
                        // event bus.
                        if (isPerformClick(event)) {
                            getHandler().post(mChatListScrollTask);
                        } else {
                            getHandler().postDelayed(mChatListScrollTask, SCROLL_REFRESH_DELAY);
                            //发送通知，公屏触摸结束
                            com.yy.mobile.EventBus.getDefault().post(new ChatTouchReleaseEvent());
                        }
                        break;
                }
                return false;
            }

            /**
             * 判断ACTION_DOWN和ACTION_UP之间是否进行了performClick的操作
             */
            private boolean isPerformClick(MotionEvent event) {
                // Compares the up or cancel position and time with the values saved at
                // ACTION_DOWN.
                float new_x = event.getX();
                float new_y = event.getY();
                // 计算得到从down事件到up事件之间，touch的位移
                float distance = MotionUtils.distance(new_x, new_y, x, y);
                // 计算得到从down事件到up事件之间，touch的按下时长
                long time = System.currentTimeMillis() - downTime;

                // 如果位移小于10，按下时长小于500，判定为进行1次performClick事件
                if (distance < 10 && time < 500) {
                    // Example: a move of 6 after 300 ms counts as a click; a move of 6 after 600
                    // ms, or of 12 after 300 ms, does not.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     *  设置长按简版弹窗
     */
    protected void setLongPressLiteChatPopup(final ChatFragmentAdapter adapter) {
        // Only LIVE mode gets the long-press popup; other modes install no long-click listener.
        if (modelType == PublicChatBaseModel.ModelType.LIVE) {
            mChatList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Returning false leaves the long press unconsumed, so other handling can
                    // still run.
                    ChannelMessage msg = (ChannelMessage) adapter.getItem(position);
                    if (msg == null) {
                        return false;
                    }
                    MLog.info(TAG, "onLongClick position=" + position + " msg=" + msg.pureText);
                    // Messages without plain text, such as purely graphic entries, cannot be
                    // quoted and are skipped.
                    if (TextUtils.isEmpty(msg.pureText)) {
                        return false;
                    }
                    /**
                     * 如果当前显示热词界面，则長按无作用
                     */
                    if (getParentFragment() != null && getParentFragment() instanceof ChatEmotionComponent) {
                        if (((ChatEmotionComponent) getParentFragment()).getHotWordsViewVisibility()) {
                            MLog.info(TAG, "current hotwords is showing");
                            return false;
                        }
                    }
                    // Returns true even when the user is not logged in, so the long press is
                    // consumed without showing anything.
                    if (LoginUtil.isLogined()) {
                        showLiteChatPopup(msg.pureText);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 显示精简版弹窗
     * @param msg 弹窗内容
     */
    protected void showLiteChatPopup(String msg) {
        // Dismisses a popup that is still visible before creating a new one, so at most one lite
        // popup is shown from here. It unfreezes the data so the chat keeps updating behind the
        // popup.
        if (!checkActivityValid()) {
            return;
        }

        try {
            if (component != null && component.isVisible()) {
                component.dismiss();
            }
            mPresenter.setDataFreeze(false);
            component = LiteChatPopupComponent.newInstance(msg);
            component.show(getChildFragmentManager(), "精简版输入框");
        } catch (IllegalStateException e) {
            MLog.info(TAG, "show LiteChatPopupComponent fail");
        }
    }

    @Override
    public void setRevenueLayoutVisible(boolean visible) {
        MLog.debug(TAG, "setRevenueLayoutVisible :" + visible);
        if (revenueLayout == null) {
            return;
        }
        // 只有直播模式可见
        if (visible && modelType == PublicChatBaseModel.ModelType.LIVE) {
            revenueLayout.setVisibility(View.VISIBLE);
        } else {
            revenueLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void measureUILocation(boolean chatInputSwitch) {
        if (checkActivityValid()) {
            if (mChatListLayout == null) {
                return;
            }
            // For a viewer whose video has originalScreen 0 and no special handling, the small
            // layout is used with width 0, so setSmallChatListLayoutParams falls back to three
            // quarters of screenWidth.
            if (!CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()
                    && CoreManagerBase.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().originalScreen == 0
                    && !CoreManagerBase.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().mNeedSpecialDeal) {
                MLog.debug(TAG, "originalScreen :" + CoreManagerBase.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().originalScreen
                        + " mNeedSpecialDeal :" + CoreManagerBase.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().mNeedSpecialDeal);
                setSmallChatListLayoutParams(chatInputSwitch, 0);
            } else {

                int width = 0;
                if(isUseLayoutWidthDefaultParams()) {
                    // Example at density 3: 1080 - 420 = 660 px wide, aligned bottom-left.
                    width = (int) (screenWidth - DisplayUtils2.dip2px(getActivity(), 140));
                }else{
                    width = getLayoutSpecifyWidthParams();
                }

                int height = getLayoutHeightDefaultParams();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        width, height);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                mChatListLayout.setLayoutParams(lp);
                MLog.debug(TAG, "measureUiLocation width = %d, height = %d", width, height);
                mPresenter.setMarqueWidth(width);
            }
        }
    }

    @Override
    public void setChatListLayoutParams(boolean chatInputSwitch) {
        MLog.info(TAG, "setChatListLayoutParams : chatInputSwitch=" + chatInputSwitch);
        this.lastChatInputSwitch = chatInputSwitch;
        if (mChatListLayout != null) {
            getHandler().removeCallbacks(updateChatListLayoutRunable);
            getHandler().postDelayed(updateChatListLayoutRunable, getSetChatLayoutParamsDelayTime());
        }
    }

    /**
     * Three cases: the logged-in user is broadcasting, the small layout is needed, or a
     * bottom-left layout is used. The candidate width from getLayoutWidth is kept only when
     * positive and no template width applies.
     */
    private void startUpdateChatListLayoutParams(boolean chatInputSwitch) {
        MLog.info(TAG, "startUpdateChatListLayoutParams start : chatInputSwitch=" + chatInputSwitch);
        if (mChatListLayout != null) {
            int width = getLayoutWidth(chatInputSwitch);
            if (CoreManagerBase.getCore(MobileLiveCore.class) != null
                    && CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                MLog.debug(TAG, "setChatListLayoutParams isLoginUserMobileLive");
                if(isUseLayoutWidthDefaultParams()) {
                    // getLayoutWidth returns 0 when it has no usable width; the broadcaster case
                    // then falls back to screenWidth minus 140 dp.
                    if (width <= 0) {
                        width = (int) (screenWidth - DisplayUtils2.dip2px(getActivity(), 140));
                    }
                }else{
                    width = getLayoutSpecifyWidthParams();
                }

                int height = getLayoutHeightDefaultParams();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        width, height);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                // Only this branch clears margins explicitly; the other branches build fresh
                // params, whose margins start at 0.
                lp.setMargins(0, 0, 0, 0);

                mChatListLayout.setLayoutParams(lp);
                mPresenter.setMarqueWidth(width);
            } else {
                boolean publicCommonShowPosition = CoreManagerBase.getChannelLinkCore().getPublicCommonShowPosition();
                MLog.debug(TAG, "originalScreen :" + CoreManagerBase.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().originalScreen
                        + " videoStyle :" + isVideoStyle() + " showPosition :" + publicCommonShowPosition);
                // The small layout is chosen when originalScreen is 0 in video style, or whenever
                // the channel link core reports the public common show position.
                if ((CoreManagerBase.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().originalScreen == 0 && isVideoStyle())
                        || publicCommonShowPosition) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "setChatListLayoutParams originalScreen == 0");
                    }
                    setSmallChatListLayoutParams(chatInputSwitch, width);
                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "setChatListLayoutParams originalScreen != 0");
                    }
                    if(isUseLayoutWidthDefaultParams()) {
                        if (width <= 0) {
                            // Example: screenWidth 1080 gives 810 px when no positive width is
                            // known.
                            width = screenWidth * 3 / 4;
                        }
                    }else {
                        width = getLayoutSpecifyWidthParams();
                    }

                    int height = getLayoutHeightDefaultParams();

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            width, height);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                    mChatListLayout.setLayoutParams(lp);
                    mPresenter.setMarqueWidth(width);
                }
            }
        }
        MLog.info(TAG, "setChatListLayoutParams end");
    }

    @Override
    public void setSmallChatListLayoutParams(boolean chatInputSwitch, int width) {
        MLog.info(TAG, "setSmallChatListLayoutParams : chatInputSwitch=" + chatInputSwitch + " ,width=" + width);
        if (mChatListLayout != null) {
            if (chatInputSwitch) {
                if (width <= 0) {
                    width = screenWidth * 3 / 4;
                }

                // With input open, the list is aligned to the bottom-left and uses the open-input
                // height.
                int height = getLayoutHeightOpenInputParams();
                RelativeLayout.LayoutParams params = CoreManagerBase.getCore(IChannelChatCache.class).getVerticalParams(getTemplateId());
                if(params != null){
                    int templateHeight = params.height;
                    if(templateHeight > 0){
                        height = templateHeight;
                        width = params.width;
                    }
                }

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

                mChatListLayout.setLayoutParams(lp);
                MLog.debug(TAG, "setSmallChatListLayoutParams width :" + width + " height :" + height);
                mPresenter.setMarqueWidth(width);
            } else {
                if (width <= 0) {
                    width = screenWidth * 3 / 4;
                }

                // Config defaults to true, which makes the list fill the parent's height below its
                // top margin.
                Boolean islayoutHeightMatch = (Boolean) CoreManagerBase.getCore(PluginPropertyCore.class).getCustomerConfig(PluginLivePropKey.SmallChatListLayoutHeightMatch.getKey(), true);
                int height = islayoutHeightMatch ? RelativeLayout.LayoutParams.MATCH_PARENT : getLayoutHeightDefaultParams();

                RelativeLayout.LayoutParams params = CoreManagerBase.getCore(IChannelChatCache.class).getVerticalParams(getTemplateId());
                if(params != null){
                    int templateHeight = params.height;
                    if(templateHeight > 0){
                        height = templateHeight;
                        width = params.width;
                    }
                }

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                // The list starts below a band that is 80 dp plus three quarters of screenWidth
                // tall. Example at density 3 with width 1080: 240 + 810 = 1050 px.
                lp.setMargins(0, DensityUtil2.dip2px(BasicConfig.getInstance().getAppContext(), 80f) + screenWidth * 3 / 4, 0, 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                mChatListLayout.setLayoutParams(lp);
                mPresenter.setMarqueWidth(width);
                MLog.debug(TAG, "setSmallChatListLayoutParams width :" + width + " height :" + height);
            }
        }
    }

    @Override
    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public int getLayoutWidth(boolean chatInputSwitch) {
        MLog.info(TAG, "getLayoutWidth : chatInputSwitch=" + chatInputSwitch);
        AuxiliaryVideoViewHolder holder = CoreManagerBase.getCore(AuxiliaryVideoViewHolder.class);
        VideoViewSite videoViewSite = null;
        if (holder != null) {
            videoViewSite = holder.getAuxiliaryVideoViewFrame();
        }
        if (mPresenter != null && CoreManagerBase.getMediaCore() != null
                && CoreManagerBase.getCore(MobileLiveCore.class) != null) {
            // Because && binds tighter than ||, small mode alone takes this branch. Otherwise it
            // needs two or more streams, or a live state with no business id and at least one
            // stream, plus an auxiliary video frame with style 0.
            if (mPresenter.isSmallMode() || (CoreManagerBase.getMediaCore().getStreamListSize() >= 2
                    || (BusinessIdHolder.getCurrentBussinessId() == null
                    && CoreManagerBase.getCore(MobileLiveCore.class).getMobileLiveType() != null
                    && CoreManagerBase.getCore(MobileLiveCore.class).getMobileLiveType() != MobileLiveType.NOT_LIVING
                    && CoreManagerBase.getMediaCore().getStreamListSize() >= 1))
                    && videoViewSite != null && videoViewSite.getStyle() == 0) {
                return (int) (screenWidth - DisplayUtils2.dip2px(getActivity(), 140));
            } else {
                // With input open or no webview width known, 0 is returned so the caller picks its
                // own default.
                if (chatInputSwitch || webWidth == 0) {
                    MLog.info(TAG, "getLayoutWidth : 0");
                    return 0;
                }
                // Example: 1080 - 540 - 120 = 420 px left for the chat list next to the webview
                // and lamp.
                return screenWidth - webWidth - lampWidth;
            }
        } else {
            MLog.error(TAG, "getLayoutWidth: -> some null happened");
        }
        return 0;
    }

    @Override
    public void scrollToBottom(boolean onlyIfAutoScroll) {
        if (onlyIfAutoScroll && !mCanAutoScroll) {
            return;
        }
        ChatFragmentAdapter chatFragmentAdapter = mPresenter.getChatFragmentAdapter();
        if (mChatList != null && chatFragmentAdapter != null) {
            if (chatFragmentAdapter.getCount() > 0) {
                mChatList.setSelection(chatFragmentAdapter.getCount() - 1);
            }
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        mIsLandscape = isLandscape;
        if (!mIsLandscape) {
            mRootView.setVisibility(View.VISIBLE);
            if (CoreManagerBase.getMediaCore().getStreamListSize() >= 2) {
                measureUILocation(false);
            } else {
                setChatListLayoutParams(false);
            }
            mPresenter.onOrientationChange(mIsLandscape);
        } else {
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Drop the pending debounced layout so it never runs against a destroyed view (posted on
        // the component's handler: a view's own queue is not reached once the view is detached).
        getHandler().removeCallbacks(updateChatListLayoutRunable);
        super.onDestroyView();
        // Unbinding here stops bus events from reaching a fragment whose views are gone.
        if (mBasicChatPluginComponentSniperEventBinder != null) mBasicChatPluginComponentSniperEventBinder.unBindEvent();
    }

    @Override
    public void onDestroy() {
        // The presenter is nulled after detaching; handlers that use mPresenter must not run after
        // onDestroy.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // The pending scroll resume is dropped so it cannot run against the nulled presenter.
        getHandler().removeCallbacks(mChatListScrollTask);
        mIsLandscape = false;
        fragmentManager = null;
        super.onDestroy();
    }

    /**
     * 点击任意消息，弹卡片处理
     */
    @BusEvent(sync = true)
    public void onShowPersonCard(com.yy.mobile.plugin.main.events.UidInfo uidInfo) {
        // The card is skipped while paused. Replay mode hides the private chat button and marks
        // the card as replay.
        final long uid = uidInfo.getUid();
        if (!isonPause) {
            final boolean isreplay = modelType == PublicChatBaseModel.ModelType.REPLAY;
            new PersonalInfoCardBuilder(uid).setIsReplay(isreplay)
                    .addViewVisibility(PersonalInfoCardParams.OrignBtn.PrivateChat, !isreplay)
                    .setHasDimBehind(true)
                    .setShowContribution(anchorCardShowContribution)
                    .setShowTrasureLove(anchorCardTrueLove)
                    .setHasNoble(anchorCardNoble)
                    .withFragmentManager(fragmentManager)
                    .show();
        }
    }

    /**
     * 点击主播，弹卡片处理
     */
    @BusEvent(sync = true)
    public void onShowPersonCardAnchor(HdidEvent hdidEvent) {
        // Like onShowPersonCard, but the card also carries the anchor's hdid.
        final long uid = hdidEvent.getUid();
        final String hdid = hdidEvent.getHdid();
        if (!isonPause) {
            final boolean isreplay = modelType == PublicChatBaseModel.ModelType.REPLAY;
            new PersonalInfoCardBuilder(uid)
                .addViewVisibility(PersonalInfoCardParams.OrignBtn.PrivateChat, !isreplay)
                .setIsReplay(isreplay)
                .setHasDimBehind(true)
                .setUserHdid(hdid)
                .setHasNoble(anchorCardNoble)
                .setShowContribution(anchorCardShowContribution)
                .setShowTrasureLove(anchorCardTrueLove)
                .withFragmentManager(fragmentManager)
                .show();
        }
    }

    @BusEvent(sync = true)
    public void webviewwidth(ViewWidth viewWidth) {
        // Widths above half of screenWidth are clamped to half, and a repeat of the stored value
        // returns early. Example with screenWidth 1080: 700 stores 540, a second 700 is ignored,
        // and 300 stores 300.
        int x = viewWidth.getWidth();
        MLog.debug(TAG, "webviewwidth=" + x);
        if (x > screenWidth / 2) {
            if (webWidth == screenWidth / 2) {
                MLog.info(TAG, "IWebViewClient_webviewwidth_EventArgs get too many times why?");
                return;
            }
            webWidth = screenWidth / 2;
        } else {
            if (webWidth == x) {
                MLog.info(TAG, "IWebViewClient_webviewwidth_EventArgs get too many times why why?");
                return;
            }
            webWidth = x;
        }
        // Re-sizes through the debounced path using the chat input's current open state.
        setChatListLayoutParams(CoreManagerBase.getCore(ChatInputView.class).getChatInputState());
    }


    private boolean isVideoStyle() {
        // Landscape counts as video style; in portrait the verticalStyle value decides.
        return isLandScape() || CoreManagerBase.getCore(MediaVideoViewHost.class).getMediaVideoModeInfo().verticalStyle != 1;
    }

    private boolean isLandScape() {
        // Returns false when the activity is not valid, so callers treat a detached fragment as
        // portrait.
        return checkActivityValid() && ActivityUtilsKt.isLandScape(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        isonPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isonPause = true;
    }

    @Override
    public void updateRevenueMarginTop(int topMargin) {
        if (revenueLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) revenueLayout.getLayoutParams();
        if (lp != null) {
            lp.topMargin = ScreenUtil.getInstance().dip2px(topMargin);
            revenueLayout.setLayoutParams(lp);
            MLog.debug(TAG, "updateRevenueMarginTop :" + topMargin + "dp");
        }
    }

    @Override
    public Activity getChatActivity() {
        return getActivity();
    }

    @Override
    public void addGuideViewToContainer(ViewGroup view,ViewGroup.LayoutParams params) {
        // The container is cleared first, so only the newly added guide view remains in it.
        RelativeLayout liveFollowGuideContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_follow_guide_chat_container);
        if(liveFollowGuideContainer != null) {
            liveFollowGuideContainer.removeAllViews();
            liveFollowGuideContainer.addView(view, params);
            MLog.debug(TAG, "addGuideViewToContainer");
        }
    }

    @Override
    public void clearGuideViewContainer() {
        RelativeLayout liveFollowGuideContainer = (RelativeLayout) mRootView.findViewById(R.id. rl_follow_guide_chat_container);
        if(liveFollowGuideContainer != null) {
            liveFollowGuideContainer.removeAllViews();
        }
    }

    @Override
    public boolean isGuideContainerHasView(int viewId) {
        RelativeLayout liveFollowGuideContainer = (RelativeLayout) mRootView.findViewById(R.id. rl_follow_guide_chat_container);
        if(liveFollowGuideContainer != null) {
            View view = liveFollowGuideContainer.findViewById(viewId);
            if(view != null){
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isReadyForChangData() {
        // All four must hold: a valid activity, portrait orientation, user-visible fragment and
        // resumed state.
        return checkActivityValid() && ActivityUtilsKt.isPortrait(getActivity()) && getUserVisibleHint() && isResumed();
    }


    @Override
    public void showLoginGuideFlower() {
        MLog.info(TAG, "showLoginGuideFlower:");
        LoginGuideFlowerPopupComponent flowerPopupComponent = LoginGuideFlowerPopupComponent.newInstance();
        // Uses the child fragment manager, so the popup belongs to this fragment.
        flowerPopupComponent.show(getChildFragmentManager(), "LoginGuideFlowerPopupComponent");
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent userIdEvent) {
        // Login while paused shows nothing here; onStart checks again once the screen returns.
        if (!isonPause) {
            LoginFollowGuideManager.instance().checkShowLoginFlower();
        }
    }

    /**
     * Written by setChatListLayoutParams and read when the debounced runnable fires, so it carries
     * the most recent input state.
     */
    private Boolean lastChatInputSwitch = false;
    private Runnable updateChatListLayoutRunable = new Runnable() {
        @Override
        public void run() {
            startUpdateChatListLayoutParams(lastChatInputSwitch);
        }
    };

    /**
     * Clears the chat adapter's data.
     */
    public void onSlipStart(SlipStartEventArgs slipStartEventArgs){
        MLog.info(TAG, "onSlipStart");
        mPresenter.getChatFragmentAdapter().clearData();
    }

    /**
     * Debounce delay in milliseconds for setChatListLayoutParams; subclasses can override it.
     */
    protected int getSetChatLayoutParamsDelayTime() {
        return 150;
    }

    /**
     * Resumes auto-scroll and data updates, then reports a live channel statistic with fixed ids.
     */
    protected Runnable mChatListScrollTask = new Runnable() {
        @Override
        public void run() {
            mCanAutoScroll = true;
            mPresenter.setDataFreeze(false);
            LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0049");
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mBasicChatPluginComponentSniperEventBinder == null) {
            mBasicChatPluginComponentSniperEventBinder = new BasicChatPluginComponent$$EventBinder();
        }
        mBasicChatPluginComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
