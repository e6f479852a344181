/*
 * Runs two on-screen slots, index 0 and 1, that show incoming gift "stream light" banners, plus an
 * optional small combo button for resending the last gift. A gift-flash listener registered on the
 * model in the constructor reacts to new data: on first data it builds the slot views, then asks
 * traversalStreamLight to fill each idle slot. areaStateArray is the shared record of slot
 * occupancy, where 0 means idle; the proxy, both views and the idle-counting helpers all read it.
 * Orientation, gift-panel and video-mode changes recompute a bottom offset in dp and push it into
 * both slot containers and their views. Call initArea before any data arrives, since setContainer
 * and the layout methods use the containers and the context it sets.
 */
package com.yy.mobile.ui.streamlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.NotchUtils;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView;
import com.yy.mobile.ui.streamlight.model.BaseStreamLightModel;
import com.yy.mobile.ui.streamlight.model.StreamLightGiftModel;
import com.yy.mobile.ui.widget.comble.LinkGiftCombleController;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.cavalier.TaskCoreProxy;
import com.garvato.core.gift.GiftContainer;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.pluginsconfig.PluginPropertyKey;

import java.util.HashMap;

/**
 * 流光 、连送控制器
 */
public abstract class StreamLightController implements SmallStreamLightHost {
    private static final String TAG = "StreamLightController";
    /**
     * Digit drawables for the combo counter, indexed by digit value 0 to 9, so digit d maps to
     * combo_nums[d].
     */
    public static int[] combo_nums = new int[]{
            R.drawable.combo_vip_0, R.drawable.combo_vip_1,
            R.drawable.combo_vip_2, R.drawable.combo_vip_3,
            R.drawable.combo_vip_4, R.drawable.combo_vip_5,
            R.drawable.combo_vip_6, R.drawable.combo_vip_7,
            R.drawable.combo_vip_8, R.drawable.combo_vip_9};

    public static int combo_plus = R.drawable.combo_vip_plus;

    /**
     * Indexed by digit value 0 to 9, the same way as number_vip_arrays below; each digit of a
     * count picks its drawable directly.
     */
    public static int[] number_white_arrays = new int[]{
            R.drawable.streamlight_white_0, R.drawable.streamlight_white_1,
            R.drawable.streamlight_white_2, R.drawable.streamlight_white_3,
            R.drawable.streamlight_white_4, R.drawable.streamlight_white_5,
            R.drawable.streamlight_white_6, R.drawable.streamlight_white_7,
            R.drawable.streamlight_white_8, R.drawable.streamlight_white_9};

    public static int[] number_vip_arrays = new int[]{
            R.drawable.streamlight_vip_0, R.drawable.streamlight_vip_1,
            R.drawable.streamlight_vip_2, R.drawable.streamlight_vip_3,
            R.drawable.streamlight_vip_4, R.drawable.streamlight_vip_5,
            R.drawable.streamlight_vip_6, R.drawable.streamlight_vip_7,
            R.drawable.streamlight_vip_8, R.drawable.streamlight_vip_9};
    /**
     * Seven backgrounds for indices 0 to 6; unlike the two arrays below, index 0 has a real
     * drawable here.
     */
    public static int[] streamlight_effect_bg = new int[]{
            R.drawable.streamlight_0_bg,
            R.drawable.streamlight_1_bg, R.drawable.streamlight_2_bg,
            R.drawable.streamlight_3_bg, R.drawable.streamlight_4_bg,
            R.drawable.streamlight_5_bg, R.drawable.streamlight_6_bg};

    /**
     * Index 0 holds 0, which is not a valid resource id, so index 0 yields no low-end background;
     * indices 1 to 6 line up with streamlight_effect_bg.
     */
    public static int[] streamlight_low_phone_effect_bg = new int[]{
            0,
            R.drawable.streamlight_low_phone_1_bg, R.drawable.streamlight_low_phone_2_bg,
            R.drawable.streamlight_low_phone_3_bg, R.drawable.streamlight_low_phone_4_bg,
            R.drawable.streamlight_low_phone_5_bg, R.drawable.streamlight_low_phone_6_bg};

    /**
     * Same layout as the low-phone array: index 0 carries no mask drawable, and 1 to 6 match the
     * background indices.
     */
    public static int[] streamlight_effect_mask = new int[]{
            0,
            R.drawable.streamlight_1_effect, R.drawable.streamlight_2_effect,
            R.drawable.streamlight_3_effect, R.drawable.streamlight_4_effect,
            R.drawable.streamlight_5_effect, R.drawable.streamlight_6_effect};

    public FragmentManager mFragmentManager;
    /**
     * Either borrowed from a caller or created lazily in changeLinkGiftCombleController; hidden
     * when the small combo opens for another user's gift.
     */
    protected LinkGiftCombleController mLinkGiftCombleController;
    /**
     * Map keys and layout slot numbers: slot one (key 0) sits above slot two (key 1) in
     * bottom-anchored mode.
     */
    protected final int streamLightIndexOne = 0;
    protected final int streamLightIndexTwo = 1;
    /**
     * Shared Rect instances handed to the views as parent margins; setContainer and both layout
     * methods rewrite their top in place on every pass rather than allocating new ones.
     */
    protected Rect marginline1 = new Rect(0, 0, 0, 0);
    protected Rect marginline2 = new Rect(0, 55, 0, 0);
    /**
     * Portrait left margin in dp; landscape uses landscapeLeft, which becomes 30 on notched
     * non-Huawei devices.
     */
    protected static final int portriatLeft = 5;
    protected final int offsetPortriatNoActivity = 45;
    protected final int baseOffsetY = 17;
    /**
     * Overwritten by getViewParam on every call from isLandscape, so setting it directly has no
     * lasting effect.
     */
    protected int left = portriatLeft;
    /**
     * Base bottom offset in dp for slot two; slot one is placed StreamLightOffsetUpBottom (55) dp
     * higher. Recomputed on init, orientation change and deInit.
     */
    protected int bottom = 0;
    /**
     * Landscape bottom in dp; onOrientationChanges adds 55 for a mobile-live user of a gift model,
     * giving 180.
     */
    protected int landscapeBottomNoActivity = 125;
    protected int landscapeLeft = 10;
    protected int addOffsetMove = 41;
    /**
     * Keyed 0 and 1 once setContainer has run; several loops index it with 0 to size()-1, which
     * only works because the keys are exactly those values.
     */
    protected HashMap<Integer, StreamLightView> animatingViews = new HashMap<>();//正在活动的控件缓存
    public RelativeLayout numberAnimationLayout1;
    public RelativeLayout numberAnimationLayout2;
    protected LinearLayout giftAnimArea1;
    protected LinearLayout giftAnimArea2;
    protected ViewGroup rootViewGroup = null;
    protected boolean isLandscape = false;
    protected int streamLightMoveBottom;
    /**
     * Scratch results cached by getIdleStreamLightNumber, getIdleStreamLight and
     * getOtherStreamLightPos; each call resets them before counting, so they hold only the latest
     * answer.
     */
    protected int idleStreamLightCount = 0;//空闲的流光位置数
    protected int idleStreamLightPos = -1;
    protected int otherStreamLightPos = -1;
    protected boolean allSelfStreamLight = false;
    protected BaseStreamLightModel mStreamLightModel;
    protected boolean chatInputSwitch = false;
    /**
     * Set on first data and cleared in deInit; onFlashDataChange uses it so that an idle slot
     * triggers onFlashHasData only before any data has been seen.
     */
    protected boolean isStreamLightDataNotify = false;//标记是否从空数据转到有数据
    /**
     * True until the first data arrives, so setContainer runs once per init; deInit sets it back
     * to true.
     */
    protected boolean isInitControllerViewInfo = true;
    protected Context context;
    protected int screenHeight = 0;
    /**
     * Occupancy per slot, where 0 means idle; replaced by the proxy's array in setStreamLightProxy
     * and zeroed in place in deInit.
     */
    protected int[] areaStateArray = {0, 0};
    protected SubStateInfo streamLightProxy;
    /**
     * When false, openSmallCombo returns at once, so the small combo never shows.
     */
    protected boolean needCombo = false;//过滤combo
    /**
     * Read once from plugin config in the constructor, default 0; added to the bottom margin of
     * bottom-anchored slots and passed to each new view.
     */
    protected int extendMarginBottom = 0;
    /**
     * Values of 0 or below make bottomValueConfig fall back to the chat list height.
     */
    private int bottomValueCongfig = 0;

    /**
     * Registered with the model in the constructor and nulled in deInit; its three callbacks drive
     * slot filling and the small combo.
     */
    protected GiftContainer.GiftFlashChangeListener onSmallGiftChangeListener = new GiftContainer.GiftFlashChangeListener() {
        @Override
        public void onFlashHasData() {
            isStreamLightDataNotify = true;//标记为数据通知

            // The first data notification builds the slot views lazily, and a landscape start
            // reapplies the landscape bottom right away.
            if (isInitControllerViewInfo) {//显示layout布局的初始化
                isInitControllerViewInfo = false;
                setContainer();
                if (isStreamLightLandScape()) {//横屏的时候，修改停留最底部为LandScape的底部距离
                    onOrientationChanges(true);
                }
            }

            // One traversal per idle slot: with both idle, two passes so each slot can take an
            // item; with none idle, nothing is tried here.
            int idle = getIdleStreamLightNumber();
            int count = 0;
            if (idle == 2) {//2个都空闲
                for (count = 0; count < 2; count++) {
                    traversalStreamLight();
                }
            } else if (idle == 1) {//一个空闲。则遍历一次
                traversalStreamLight();
            }
        }

        @Override
        public void onFlashDataChange(GiftContainer.GiftFlashLevel giftFlashLevel) {
            // An idle slot triggers onFlashHasData only if no data was seen yet; if both slots are
            // busy, a traversal still runs; an idle slot after data has arrived triggers nothing.
            if (getIdleStreamLightNumber() != 0) {
                //表示现在有空闲流光位置
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "有空闲流光位置!");
                if (!isStreamLightDataNotify)
                    onFlashHasData();
            } else {
                traversalStreamLight();
            }
        }

        @Override
        public void onGiftType(boolean isSelf, boolean isVip) {
            // The small combo opens only for another user's non-VIP gift when the previous small
            // combo has timed out, hiding any link combo first so the two do not overlap.
            if (!isSelf && GiftComboController.getInstance().checkSmallComboTimeOut() && !isVip) {
                if (mLinkGiftCombleController != null) {
                    mLinkGiftCombleController.hide();
                }
                openSmallCombo();
            }
        }
    };

    /**
     * getStreamLightModel is abstract and called here during construction, so a subclass must be
     * able to return its model before its own constructor body has run.
     */
    public StreamLightController() {
        mStreamLightModel = getStreamLightModel();
        if (mStreamLightModel != null) {
            mStreamLightModel.setOnSmallGiftChangeListener(onSmallGiftChangeListener);
        }
        CoreManagerBase.addClient(this);
        PluginPropertyCore pluginPropertyCore = CoreManagerBase.getCore(PluginPropertyCore.class);
        // The config value is cast to Integer, so a non-integer entry would throw
        // ClassCastException at construction.
        extendMarginBottom = (Integer) pluginPropertyCore.getCustomerConfig(PluginPropertyKey.StreamLight.getKey(), 0);
        MLog.info("StreamLightController", "feng extendMarginBottom=" + extendMarginBottom);
    }

    /**
     * The proxy must be non-null, since its array is read immediately. The same array is passed to
     * both views, if they exist, so slot state stays in one place; views created later get it in
     * setContainer.
     */
    public void setStreamLightProxy(SubStateInfo proxy, boolean needFourceExecution) {
        streamLightProxy = proxy;
        areaStateArray = streamLightProxy.getAreaStateArray();
        if (giftStreamComponent1 != null)
            giftStreamComponent1.setAreaStateArray(areaStateArray);
        if (giftStreamComponent2 != null)
            giftStreamComponent2.setAreaStateArray(areaStateArray);
        if (needFourceExecution)
            fourceExecutionProxy();
    }

    /**
     * 初始化流光的显示区域，第一个区域以及第二个区域
     */
    public void initArea(Context context, RelativeLayout groupView) {
        this.context = context;
        // Portrait default: for example, a configured bottom of 100 gives 100 + 17 + 45 = 162 dp.
        bottom = bottomValueConfig() + baseOffsetY + offsetPortriatNoActivity;
        rootViewGroup = groupView;
        numberAnimationLayout1 = new RelativeLayout(context);
        numberAnimationLayout2 = new RelativeLayout(context);
        giftAnimArea1 = new LinearLayout(context);
        giftAnimArea2 = new LinearLayout(context);
    }

    /**
     * With state true, any given controller, even null, replaces the current one. With false, a
     * controller is created only if none exists; this casts context to Activity and needs initArea
     * to have run.
     */
    public void changeLinkGiftCombleController(boolean state, LinkGiftCombleController linkGiftCombleController) {
        if (state) {
            mLinkGiftCombleController = linkGiftCombleController;
        } else {
            if (mLinkGiftCombleController == null) {
                mLinkGiftCombleController = new LinkGiftCombleController();
                mLinkGiftCombleController.init((Activity) context, rootViewGroup);
            }
        }
    }

    protected StreamLightView giftStreamComponent1, giftStreamComponent2;

    /**
     * 设置流光View
     */
    public void setStreamLightView(StreamLightView component1, StreamLightView component2) {
        giftStreamComponent1 = component1;
        giftStreamComponent2 = component2;
    }

    protected VideoViewSite mediaVideoViewSite;

    public void setBottomValueCongfig(int bottomValueCongfig) {
        this.bottomValueCongfig = bottomValueCongfig;
    }

    /**
     * Uses the configured value when positive; otherwise converts the chat list height dimension
     * from pixels to dp.
     */
    protected int bottomValueConfig() {
        int bottom = bottomValueCongfig;
        if (bottomValueCongfig <= 0) {
            bottom = (int) DisplayUtils2.convertPixelsToDp(context.getResources().getDimensionPixelSize(R.dimen.new_chatlist_height), context);
        }
        return bottom;
    }

    /**
     * 释放流光相关的资源并复位状态
     */
    public void deInit() {
        // Resetting the two flags makes the next data notification rebuild the containers via
        // setContainer.
        MLog.info(TAG, "StreamLightController deInit");
        isStreamLightDataNotify = false;
        isInitControllerViewInfo = true;
        // Iterates by index, relying on animatingViews holding keys 0 and 1 only.
        for (int index = 0; index < animatingViews.size(); index++) {
            animatingViews.get(index).deInit();
        }
        animatingViews.clear();
        giftAnimArea1 = null;
        giftAnimArea2 = null;
        // Recomputes the portrait bottom from the chat list height dimension plus 17 and 45,
        // without consulting bottomValueCongfig.
        bottom = (int) DisplayUtils2.convertPixelsToDp(context.getResources().getDimensionPixelSize(R.dimen.new_chatlist_height), context) + baseOffsetY + offsetPortriatNoActivity;
        left = portriatLeft;
        isLandscape = false;
        // Zeroed in place, so anything still holding this array also sees both slots as idle.
        areaStateArray[0] = 0;
        areaStateArray[1] = 0;
        StreamLightControllerFactory.removeStreamLightController(this);
        getStreamLightModel().destoryGiftFlashListener();
        if (onSmallGiftChangeListener != null) {
            onSmallGiftChangeListener = null;
        }
        CoreManagerBase.removeClient(this);
        getStreamLightModel().destory();
        streamLightProxy = null;
    }

    /**
     * 寻找空闲的流光限位置给增加的元素
     */
    public synchronized void traversalStreamLight() {
    }

    protected int getIdleStreamLight() {
        idleStreamLightPos = -1;
        // Each loop keeps the last idle index it sees: the reverse-order loop ends on the lowest
        // idle slot, the normal loop on the highest. With both idle, reverse order returns 0 and
        // normal order returns 1; with none idle, -1.
        if (streamLightProxy != null && streamLightProxy.isReverseOrderStreamlightPos()) {
            for (int index = 1; index > -1; index--) {
                if (areaStateArray[index] == 0)
                    idleStreamLightPos = index;
            }
        } else {
            for (int index = 0; index < 2; index++) {
                if (areaStateArray[index] == 0)
                    idleStreamLightPos = index;
            }
        }
        if (idleStreamLightPos < 0)
            return -1;
        else return idleStreamLightPos;
    }

    /**
     * 统计当前空闲的流光位置数
     */
    protected int getIdleStreamLightNumber() {
        // Returns 0, 1 or 2, counting entries of areaStateArray equal to 0.
        idleStreamLightCount = 0;
        for (int index = 0; index < 2; index++) {
            if (areaStateArray[index] == 0) {
                idleStreamLightCount++;
            }
        }
        return idleStreamLightCount;
    }

    /**
     * 判断是否是全是本人流光在运动
     */
    protected boolean allSelfStreamLight() {
        // True only when both slots hold items sent by the logged-in uid; a slot with no item
        // counts as not self. Call only after setContainer has filled keys 0 and 1.
        boolean firstIsSelf = false;
        allSelfStreamLight = false;
        if (animatingViews.get(0).getGiftItem() != null && animatingViews.get(streamLightIndexOne).getGiftItem().fromUid == LoginUtil.getUid()) {
            firstIsSelf = true;
        }
        if (animatingViews.get(1).getGiftItem() != null && animatingViews.get(streamLightIndexTwo).getGiftItem().fromUid == LoginUtil.getUid())
            allSelfStreamLight = firstIsSelf;
        return allSelfStreamLight;
    }

    /**
     * 查找非本人流光的位置
     */
    protected int getOtherStreamLightPos() {
        // Returns the highest slot index whose item comes from someone other than the logged-in
        // uid, or -1; absent views and empty slots are skipped.
        otherStreamLightPos = -1;
        for (int index = 0; index < 2; index++) {
            if (animatingViews.get(index) != null && animatingViews.get(index).getGiftItem() != null && animatingViews.get(index).getGiftItem().fromUid != LoginUtil.getUid()) {
                otherStreamLightPos = index;
            }
        }
        return otherStreamLightPos;
    }

    protected void openSmallCombo() {
        if (!needCombo) {
            return;
        }
        // The second argument is 100 in landscape and 60 in portrait.
        if (isLandscape) {
            GiftComboController.getInstance().showSmallCombo(0, 100, rootViewGroup);
        } else {
            GiftComboController.getInstance().showSmallCombo(0, 60, rootViewGroup);
        }
        GiftComboController.getInstance().setSmallComboClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.isLogined()) {
                    // The gift interceptor is cleared before resending, except in the "social"
                    // business; a logged-out tap shows a login dialog instead, if that API is
                    // available.
                    if (!"social".equals(BusinessIdHolder.getCurrentBussinessId())) {
                        CoreManagerBase.getCore(GiftCore.class).setGiftInterceptor(null);
                    }
                    TaskCoreProxy.newInstance().uploadClickEvent();
                    CoreManagerBase.getCore(GiftCore.class).sendLastGift();

                } else {
                    BaseFragmentApi baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
                    if (baseFragmentApi != null) baseFragmentApi.showLoginDialog((Activity) context);
                }
            }
        });
    }

    /**
     * 设置view的坐标位置
     *
     * @param bottom 底部间距
     * @param num    0，1
     */
    protected RelativeLayout.LayoutParams getViewParam(int bottom, int num) {
        MLog.info(TAG, "wwd 流光位置设置Bottom=" + bottom);
        // Side effect: refreshes the left field from the orientation before building params.
        if (isLandscape)
            left = landscapeLeft;
        else
            left = portriatLeft;
        RelativeLayout.LayoutParams marginParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Top-panel mode anchors to the parent top and clears the bottom rule; passing 0 as the
        // anchor removes a rule. Top margin is base top + 10 dp, plus 55 for slot two; bottom mode
        // ignores num.
        if (streamLightProxy != null && streamLightProxy.isTopPannel()) {
            marginParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            marginParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            marginParam.bottomMargin = 0;
            int topMargin = streamLightProxy.getBaseMargin().top + 10;//为了对齐
            if (num != 0) {//第二条流光则多一个间距
                topMargin += StreamLightOffsetUpBottom;
            }
            marginParam.topMargin = (int) DisplayUtils2.convertDpToPixel(topMargin, context);
        } else {
            marginParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            marginParam.topMargin = 0;
            marginParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Bottom mode adds extendMarginBottom to the given bottom; all margins are computed in
            // dp and converted to pixels.
            marginParam.bottomMargin = (int) DisplayUtils2.convertDpToPixel(bottom + extendMarginBottom, context);
        }
        marginParam.leftMargin = (int) DisplayUtils2.convertDpToPixel(left, context);
        return marginParam;
    }

    /**
     * False before initArea has set a context; otherwise asks whether the Activity is landscape.
     */
    protected boolean isStreamLightLandScape() {
        if (context != null) {
            return ActivityUtilsKt.isLandScape(((Activity) context));
        }
        return false;
    }

    /**
     * Extra lift in dp when the gift panel shows in the ordinary case.
     */
    protected static final int BasicOffsetBottomByGiftUIShow = 65;
    /**
     * Vertical gap in dp between slot one and slot two, used for both bottom and top anchoring.
     */
    protected static final int StreamLightOffsetUpBottom = 55;
    /**
     * Extra lift in dp applied with the gift panel in portrait small-screen video mode.
     */
    protected static final int SmallScreenOffsetY = 75;

    /**
     * 设置坐标位置，礼物面板显示时两条流光整体上移
     */
    protected void setLayoutPosition(boolean isGiftPanneShow) {
        // Slot two uses the temporary bottom and slot one sits 55 dp above it. With bottom 162 and
        // no panel: 162 and 217. With the panel in small-screen video mode: 162 + 75 = 237, then
        // both lifted by 55, giving 292 and 347. With the panel otherwise: both lifted by 65,
        // giving 227 and 282.
        int streamLightMoveTmpBottom = bottom;
        int aboveGroftPannel = 0;
        if (isGiftPanneShow && !isStreamLightLandScape() &&
                mediaVideoViewSite != null &&
                mediaVideoViewSite.getStyle() == 1 &&
                !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            streamLightMoveTmpBottom += SmallScreenOffsetY;
            aboveGroftPannel = StreamLightOffsetUpBottom;
        } else {
            aboveGroftPannel = BasicOffsetBottomByGiftUIShow;
        }
        streamLightMoveBottom = streamLightMoveTmpBottom + StreamLightOffsetUpBottom;
        if (isGiftPanneShow) {
            streamLightMoveBottom += aboveGroftPannel;
            streamLightMoveTmpBottom += aboveGroftPannel;
        }

        if (animatingViews != null) {
            // Base top comes from the proxy, or 0 without one; slot two's top is 55 dp below slot
            // one's.
            int baseTop = streamLightProxy == null ? 0 : streamLightProxy.getBaseMargin().top;
            for (int i = 0; i < animatingViews.size(); i++) {
                if (i == streamLightIndexOne) {
                    marginline1.top = baseTop;
                    animatingViews.get(streamLightIndexOne).setParentMargin(marginline1);
                    animatingViews.get(streamLightIndexOne).setParentBottom(streamLightMoveBottom);
                } else if (i == streamLightIndexTwo) {
                    marginline2.top = baseTop + StreamLightOffsetUpBottom;
                    animatingViews.get(streamLightIndexTwo).setParentMargin(marginline2);
                    animatingViews.get(streamLightIndexTwo).setParentBottom(streamLightMoveTmpBottom);
                }
            }
        }

        if (giftAnimArea1 != null) {
            giftAnimArea1.setLayoutParams(getViewParam(streamLightMoveBottom, streamLightIndexOne));
        }

        if (giftAnimArea2 != null) {
            giftAnimArea2.setLayoutParams(getViewParam(streamLightMoveTmpBottom, streamLightIndexTwo));
        }
        MLog.info(TAG, "setLayoutPosition streamLightMoveBottom:%d, tempBottom:%d", streamLightMoveBottom, streamLightMoveTmpBottom);
    }


    /**
     * 这里需要用传递的padding加上底部间距整体向上移动
     */
    public void updateLayoutPosition(int padding) {
        // Bypasses the gift-panel rules: with bottom 162 and padding 20, slot two gets 182 and
        // slot one 237. It leaves the streamLightMoveBottom field unchanged and repositions every
        // view afterwards.
        int tempBottom = bottom + padding;
        int moveBottom = tempBottom + StreamLightOffsetUpBottom;
        MLog.info(TAG, "[updateLayoutPosition] bottom=" + bottom + ",padding=" + padding + ",curBottom=" + tempBottom
                + ",streamLightMoveBottom=" + moveBottom + "tempBottom=" + tempBottom);

        if (animatingViews != null) {
            int baseTop = streamLightProxy == null ? 0 : streamLightProxy.getBaseMargin().top;
            for (int i = 0; i < animatingViews.size(); i++) {
                if (i == streamLightIndexOne) {
                    marginline1.top = baseTop;
                    animatingViews.get(streamLightIndexOne).setParentMargin(marginline1);
                    animatingViews.get(streamLightIndexOne).setParentBottom(moveBottom);
                } else if (i == streamLightIndexTwo) {
                    marginline2.top = baseTop + StreamLightOffsetUpBottom;
                    animatingViews.get(streamLightIndexTwo).setParentMargin(marginline2);
                    animatingViews.get(streamLightIndexTwo).setParentBottom(tempBottom);
                }
            }
        }

        if (giftAnimArea1 != null) {
            giftAnimArea1.setLayoutParams(getViewParam(moveBottom, streamLightIndexOne));
        }
        if (giftAnimArea2 != null) {
            giftAnimArea2.setLayoutParams(getViewParam(tempBottom, streamLightIndexTwo));
        }

        if (animatingViews != null) {
            for (int i = 0; i < animatingViews.size(); i++) {
                animatingViews.get(i).resetPos(isTopPannelAnchor());
            }
        }
    }

    /**
     * 横竖屏切换监听
     */
    public void onOrientationChanges(boolean landscape) {
        // The proxy is told first, so the base margins read further down reflect the new
        // orientation.
        if (streamLightProxy != null) {
            streamLightProxy.onOrientationChanges(landscape);
        }
        boolean changeStatus = false;

        if (landscape) {
            // On notched devices other than Huawei, the landscape left margin becomes 30 dp and
            // goes back to 10 in portrait.
            if (NotchUtils.hasNotchScreen((Activity) context) && !Build.BRAND.equals("HUAWEI")) {//非华为的刘海屏调整左边距
                landscapeLeft = 30;
            }
            // Only gift models vary the landscape offset: 0 for a mobile-live user, otherwise 41.
            // Other models keep the current addOffsetMove value.
            if (mStreamLightModel != null && mStreamLightModel instanceof StreamLightGiftModel) {
                boolean userIsMobileLive = CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive();
                if (userIsMobileLive) {
                    addOffsetMove = 0;
                } else {
                    addOffsetMove = 41;
                }
            }
            if (animatingViews != null) {
                for (int i = 0; i < animatingViews.size(); i++) {
                    animatingViews.get(i).setAddOffsetMove(addOffsetMove);
                    animatingViews.get(i).setMaskOffsetMove(landscapeLeft);
                }
            }
            if (mStreamLightModel != null && mStreamLightModel instanceof StreamLightGiftModel) {
                boolean userIsMobileLive = CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive();
                if (userIsMobileLive) {
                    bottom = landscapeBottomNoActivity + 55;
                } else {
                    bottom = landscapeBottomNoActivity;
                }
            } else {
                bottom = landscapeBottomNoActivity;
            }
        } else {//竖屏的时候
            if (NotchUtils.hasNotchScreen((Activity) context) && !Build.BRAND.equals("HUAWEI")) {//非华为的刘海屏恢复左边距
                landscapeLeft = 10;
            }
            if (animatingViews != null) {
                for (int i = 0; i < animatingViews.size(); i++) {
                    animatingViews.get(i).setAddOffsetMove(0);
                    animatingViews.get(i).setMaskOffsetMove(portriatLeft);
                }
            }
            // Default portrait case: config 100 gives 100 + 17 + 45 = 162, and baseOffsetY is
            // added again at the end, giving 179.
            bottom = bottomValueConfig() + baseOffsetY + offsetPortriatNoActivity;
            // The abstract query runs first so mediaVideoViewSite reflects the current video mode
            // before it is checked.
            queryCurrentMediaVideoMode();
            if (mediaVideoViewSite != null
                    && mediaVideoViewSite.getStyle() == 1
                    && !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {//视频下方的空间(屏幕高度-顶部y-视频的高度)算进bottom
                screenHeight = DisplayUtils2.getScreenHeight(context);
                // Small-screen video mode uses the free height below the video: with D as that
                // height in dp, bottom = D - 75 + 55 + 1 = D - 19, before the proxy margin and the
                // final +17.
                bottom = (int) DisplayUtils2.convertPixelsToDp(screenHeight - mediaVideoViewSite.getViewY() - mediaVideoViewSite.getVideoHeight(), context) - SmallScreenOffsetY + StreamLightOffsetUpBottom + 1;
            }

            if (streamLightProxy != null) {
                // A proxy can zero the bottom first, so only its base margin and the final 17
                // remain.
                if (streamLightProxy.isPhoneBottomOrigin()) {
                    bottom = 0;
                }
                bottom += streamLightProxy.getBaseMargin().bottom;
            }
            bottom += baseOffsetY;
        }

        // changeStatus is worked out before isLandscape is overwritten; only a real orientation
        // flip resets and stops running animations, while a repeated call just re-lays out.
        if (isLandscape != landscape)
            changeStatus = true;
        isLandscape = landscape;
        setLayoutPosition(false);
        if (changeStatus) {
            if (animatingViews != null) {
                for (int i = 0; i < animatingViews.size(); i++) {
                    animatingViews.get(i).resetPos(isTopPannelAnchor());
                    animatingViews.get(i).stopAnimator();
                }
            }
        }
        if (mLinkGiftCombleController != null) {
            mLinkGiftCombleController.onOrientationChanges(landscape);
        }
    }

    /**
     * 视频模式改变的时候，流光的位置改变
     */
    protected void setVideoModeChangeSLPos() {
        // Re-lays out using whether the gift panel currently shows, then resets each non-null
        // view's position.
        boolean isGiftShow = CoreManagerBase.getCore(GiftUI.class).isGiftComponentShow();
        setLayoutPosition(isGiftShow);
        for (int i = 0; i < animatingViews.size(); i++) {
            if (animatingViews.get(i) != null) {
                animatingViews.get(i).resetPos(isTopPannelAnchor());
            }
        }
    }

    /**
     * 取出缓存礼物 播放移动动画。缩放动画
     */
    protected void playAnimator(int index, GiftContainer.GiftItem giftItem) {
        if (giftItem != null) {
            // Only grade 0 items are marked as running, in the self map or the others map
            // depending on whether the sender is the logged-in uid.
            if (giftItem.grade == 0) {
                String key = giftItem.getCachedKey();
                if (giftItem.fromUid == LoginUtil.getUid()) {
                    runingStateChange(key, true, true);
                } else {
                    runingStateChange(key, false, true);
                }
            }

            if (animatingViews != null)
                animatingViews.get(index).runAnimation(index, giftItem, isLandscape);
        }
    }

    /**
     * 设置容器控件以及动画控件
     */
    protected void setContainer() {
        // If either view is missing, both are recreated, replacing any passed to
        // setStreamLightView.
        if (giftStreamComponent1 == null || giftStreamComponent2 == null) {
            boolean isTopPannelAnchor = streamLightProxy != null && streamLightProxy.isTopPannel();
            giftStreamComponent1 = new StreamLightView(context, numberAnimationLayout1, extendMarginBottom, isTopPannelAnchor);
            giftStreamComponent2 = new StreamLightView(context, numberAnimationLayout2, extendMarginBottom, isTopPannelAnchor);
        }

        // The views get indices 1 and 2, while their map keys and layout slots are 0 and 1.
        giftStreamComponent1.setIndex(streamLightIndexTwo);
        giftStreamComponent1.setAreaStateArray(areaStateArray);
        giftStreamComponent1.setStreamLightListener(this);
        setOnClickListener(giftStreamComponent1);


        int baseTop = streamLightProxy == null ? 0 : streamLightProxy.getBaseMargin().top;
        marginline1.top = baseTop;
        marginline2.top = baseTop + StreamLightOffsetUpBottom;

        giftStreamComponent1.setParentMargin(marginline1);
        // Slot one's bottom comes from streamLightMoveBottom as left by the last
        // setLayoutPosition, and slot two's from bottom.
        giftStreamComponent1.setParentBottom(streamLightMoveBottom);

        giftStreamComponent2.setIndex(2);
        giftStreamComponent2.setAreaStateArray(areaStateArray);
        giftStreamComponent2.setStreamLightListener(this);
        setOnClickListener(giftStreamComponent2);
        giftStreamComponent2.setParentMargin(marginline2);
        giftStreamComponent2.setParentBottom(bottom);

        animatingViews.put(streamLightIndexOne, giftStreamComponent1);
        animatingViews.put(streamLightIndexTwo, giftStreamComponent2);
        MLog.info(TAG, "wwd streamLight streamLightMoveBottom=%d,bottom=%d", streamLightMoveBottom, bottom);
        // Requires initArea to have created the containers. Both views start INVISIBLE until an
        // animation shows them.
        giftAnimArea1.setLayoutParams(getViewParam(streamLightMoveBottom, streamLightIndexOne));
        giftAnimArea2.setLayoutParams(getViewParam(bottom, streamLightIndexTwo));
        giftAnimArea1.addView(giftStreamComponent1.getStreamLightRootView());
        giftAnimArea2.addView(giftStreamComponent2.getStreamLightRootView());
        giftStreamComponent1.getStreamLightRootView().setVisibility(View.INVISIBLE);
        giftStreamComponent2.getStreamLightRootView().setVisibility(View.INVISIBLE);
    }

    public abstract void onPause();

    public abstract void onResume();

    @Override
    public void endAnimation(int index) {
        // A slot the proxy locks does not start the next item when its animation ends.
        if (streamLightProxy != null && streamLightProxy.isLock(index)) {
            return;
        }
        traversalStreamLight();
    }

    @Override
    public void pollStreamLight() {
        // Traverses only when at least one slot is idle.
        if (getIdleStreamLightNumber() != 0) {
            traversalStreamLight();
        }
    }

    @Override
    public GiftContainer.GiftItem getSmallSLQueue(String giftKey, boolean selfKey) {
        GiftContainer.GiftItem giftItem;
        if (selfKey) {
            giftItem = getStreamLightModel().getSmallGiftSelfHashMap().get(giftKey);
        } else {
            giftItem = getStreamLightModel().getSmallGiftHashMap().get(giftKey);
        }
        return giftItem;
    }

    @Override
    public boolean clearSmallSLHashMap() {
        getStreamLightModel().getSmallGiftSelfHashMap().clear();
        getStreamLightModel().getSmallGiftHashMap().clear();
        return true;
    }

    @Override
    public void runingStateChange(String cachedKey, boolean selfKey, boolean addRuning) {
        getStreamLightModel().runingStateChange(cachedKey, selfKey, addRuning);
    }

    public abstract BaseStreamLightModel getStreamLightModel();

    @Override
    public void endStreamLight(String giftName, boolean isSelf) {
        getStreamLightModel().endStreamLight(giftName, isSelf);
    }

    /**
     * Without a proxy, slots are bottom-anchored.
     */
    protected boolean isTopPannelAnchor() {
        if (streamLightProxy == null)
            return false;
        return streamLightProxy.isTopPannel();
    }

    /**
     * Empty here; setStreamLightProxy calls it when forced execution is requested.
     */
    public void fourceExecutionProxy() {
    }

    public abstract void queryCurrentMediaVideoMode();//在各个具体的子类中实现

    /**
     * Gates openSmallCombo; it does not hide a combo that is already showing.
     */
    public void setNeedCombo(boolean needCombo) {
        this.needCombo = needCombo;
    }
}
