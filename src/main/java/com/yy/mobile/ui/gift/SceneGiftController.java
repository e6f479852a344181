/*
 * Drives the scene gift-packet entry icon placed next to the channel's gift button. setSenceType
 * feeds updateView, which reads the packet info map for the current sceneType from
 * IScenePacketCore and sets up the icon's click, its image, a delayed tip bubble, an SVGA
 * animation and an optional auto-opened web popup. Delayed steps run on the controller's handler
 * through Runnable fields that are removed before each repost, so repeated updates do not stack.
 * Icon, tip and animation clicks all reach webDialogShow, which asks the core to refresh and shows
 * the popup on the next matching query result. mIsCreated gates view work between onViewCreated
 * and onDestroy.
 */
package com.yy.mobile.ui.gift;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.plugin.main.events.JsonCallbackPayload;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.gift.guid.ScenePacketTips;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.scenepacket.ScenePacketConstants;
import com.garvato.core.scenepacket.ScenePacketQueryNotifyEventArgs;
import com.garvato.core.scenepacket.IScenePacketCore;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景礼包入口icon
 */
public class SceneGiftController extends AbstractViewController implements EventCompat {

    private static final String TAG = "SceneGiftController";

    /**
     * Only this scene type increments the stored first-recharge page-show count.
     */
    private static final int FIRST_RECHARGE_SCENE_TYPE = 1;
    /**
     * Popup size, converted once from 260 by 316 dp to pixels when the class loads.
     */
    private static final int DIALOG_WIDTH = ScreenUtil.getInstance().dip2px(260);
    private static final int DIALOG_HEIGHT = ScreenUtil.getInstance().dip2px(316);

    /**
     * Set to INVISIBLE while an SVGA animation plays in its place and back to VISIBLE afterwards,
     * so only one of the two shows.
     */
    protected ImageView giftIcon;
    private ScenePacketTips scenePacketTips;
    private SceneGiftSVGAController svgaController;
    private ViewGroup mContainer;

    /**
     * Zero means no active scene: updateView then hides the controller, and several core calls are
     * skipped for it.
     */
    private int sceneType;
    private String webUrl;
    private String tipsText;
    /**
     * Tip display time in milliseconds; the info map gives seconds and updateView multiplies them
     * by 1000.
     */
    private long showTime;

    /**
     * True only between onViewCreated and onDestroy; view-touching methods return early when it is
     * false, since giftIcon and the container exist only in that window.
     */
    private boolean mIsCreated;
    private boolean mIsLandscape = false;

    private EventBinder eventBinder;

    /**
     * Holds the click and query subscriptions; onDestroy clears it so no callback reaches a
     * destroyed view.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Created on first use in showWebDialog and then reused, so its isShowing state blocks a
     * second popup.
     */
    private CommonWebPopupComponent webPopup;
    /**
     * Begins with '&', so it is appended straight after webUrl's existing query, followed by the
     * core's ploy info for the scene.
     */
    public static final String PLOY_PARAM = "&magicPacketPloy=";

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState) {
        super.onCreatePrepare(savedInstanceState);
        isInitHidden = true;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the tip bubble and SVGA controller can later be created inside the same
        // container; inflating with attachToRoot false gives the root layout params of the
        // container's type without adding it.
        mContainer = container;
        return inflater.inflate(R.layout.layout_scene_gift, container, false);
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        giftIcon = view.findViewById(R.id.gift_icon);
        // Layout is applied before mIsCreated turns true; onOrientationChanged itself does not
        // check that flag.
        onOrientationChanged(isLandScape());

        mIsCreated = true;
    }

    @Override
    protected void onOrientationChanged(boolean isLandScape) {
        mIsLandscape = isLandScape;
        // Size and margins are adjusted only under a RelativeLayout parent; otherwise just the tip
        // and the animation are told the new orientation.
        if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // When the core reports no gift icon rect, size and margins stay as they were and only
            // the bottom-right alignment rules are added.
            Rect giftIconRect = CoreManagerBase.getCore(GiftUI.class).getGiftIconPosition();
            int screenWidth = com.yy.mobile.util.DisplayUtils2.getScreenWidth(getActivity());
            if (CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()) {
                if (null != giftIconRect) {
                    if (isLandScape) {
                        params.width = DisplayUtils2.dip2px(getActivity(), 36);
                        params.height = DisplayUtils2.dip2px(getActivity(), 36);
                        params.rightMargin = DisplayUtils2.dip2px(getActivity(), 56);
                        params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 8);
                    } else {
                        params.width = DisplayUtils2.dip2px(getActivity(), 32);
                        params.height = DisplayUtils2.dip2px(getActivity(), 32);
                        // Portrait places the icon 10 dp left of the gift icon, since screenWidth
                        // minus its left edge is the gift icon's distance from the right screen
                        // edge. Example at 3x density: width 1080 and left 900 give 30 + 180 = 210
                        // px.
                        params.rightMargin = DisplayUtils2.dip2px(getActivity(), 10) +
                                (screenWidth - giftIconRect.left);
                        params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 6);
                    }
                }
            } else {
                if (null != giftIconRect) {
                    params.width = DisplayUtils2.dip2px(getActivity(), 36);
                    params.height = DisplayUtils2.dip2px(getActivity(), 36);
                    if (isLandScape) {
                        // Landscape in the non-game layout uses fixed margins instead of the gift
                        // icon's position.
                        params.rightMargin = DisplayUtils2.dip2px(getActivity(), 8);
                        params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 54);
                    } else {
                        params.rightMargin = DisplayUtils2.dip2px(getActivity(), 10) +
                                (screenWidth - giftIconRect.left);
                        params.bottomMargin = DisplayUtils2.dip2px(getActivity(), 8);
                    }
                }
            }
            // Reports the icon's final bounds to the core once layout has run with the new params;
            // the listener removes itself first, so it fires once per orientation change.
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    RectF rect = new RectF(mRootView.getLeft(), mRootView.getTop(), mRootView.getRight(),
                            mRootView.getBottom());
                    CoreManagerBase.getCore(IScenePacketCore.class).setSceneIconRect(rect);
                }
            });
            mRootView.requestLayout();
        }
        // The tip bubble and the animation exist only after first use, hence the null checks.
        if (scenePacketTips != null) {
            scenePacketTips.orientationChanged(isLandScape);
        }
        if (svgaController != null) {
            svgaController.orientationChanged(isLandScape);
        }
    }

    @Override
    public void hide() {
        // Hiding also dismisses the tip and stops the animation; hideScenePacketTip cancels a
        // pending tipsRunnable too.
        super.hide();
        hideScenePacketTip();
        stopSceneGiftSvgaAnim();
    }

    @BusEvent
    public void closeActWindow(ParamsCallbackRequest args) {
        String params = args.getParams();
        MLog.info("cyy", "params=" + params);
        String from = null;
        if (!StringUtils2.empty(params) && !params.equals("{}")) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                from = jsonObject.getString("from");
            } catch (JSONException e) {
                MLog.error(TAG, e);
            }
        }

        if (webPopup != null && CollectionUtils.empty(from)) {
            webPopup.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // hideScenePacketTip must run before mIsCreated is cleared, because it returns early once
        // the flag is false.
        super.onDestroy();
        hideScenePacketTip();
        mIsCreated = false;

        // Resetting sceneType to 0 means a later setSenceType with the previous value still counts
        // as a change and reruns updateView.
        sceneType = 0;
        showTime = 0;
        webUrl = null;

        if (scenePacketTips != null) {
            scenePacketTips.dismiss();
            scenePacketTips.destroy();
        }
        if (svgaController != null) {
            svgaController.dismiss();
            svgaController.destroy();
        }
        mCompositeDisposable.clear();
    }

    /**
     * Only a changed value triggers updateView; setting the same type again does nothing.
     */
    public void setSenceType (int senceType) {
        if (this.sceneType != senceType) {
            this.sceneType = senceType;
            updateView();
        }
    }

    public void updateView() {
        MLog.debug(TAG, "updateView type:" + sceneType);
        // Before the view exists nothing is rebuilt, although setSenceType has already stored
        // sceneType.
        if (!mIsCreated) {
            return;
        }
        // Returns the icon to a baseline first: visible, no old click listener, no tip, no
        // animation and no pending icon-show, so nothing from the previous scene remains.
        giftIcon.setVisibility(View.VISIBLE);
        giftIcon.setOnClickListener(null);
        hideScenePacketTip();
        stopSceneGiftSvgaAnim();
        getHandler().removeCallbacks(iconShowRunnable);
        if (sceneType == 0) {
            hide();
            return;
        }

        Map<String, String> info = CoreManagerBase.getCore(IScenePacketCore.class).getScenePacketInfoByType(sceneType);
        // An empty map leaves the icon visible with whatever image it already had and schedules
        // nothing.
        if (!info.isEmpty()) {
            webUrl = info.get("webURL");
            tipsText = info.get("tips");
            try {
                // A missing or non-numeric value throws and is logged, keeping the previous
                // showTime; "5" becomes 5000 ms.
                showTime = Long.valueOf(info.get("showTime"));
                showTime *= 1000;
            } catch (Exception e) {
                MLog.warn(TAG, e.getMessage());
            }

            // Tip delay in seconds, defaulting to 1 when the key is missing or unparseable.
            long waitTime = 1L;
            try {
                waitTime = Long.valueOf(info.get("waitTime"));
            } catch (Exception e) {
                MLog.warn(TAG, e.getMessage());
            }

            final String iconUrl = info.get("iconURL");

            MLog.info(TAG, " scene packet info webURL :" + webUrl + " tips :" + tipsText + " iconURL :" + iconUrl);

            // Clicks and the automatic popup are set up only when a web URL exists; without one
            // the icon shows but does not react to clicks.
            if(!TextUtils.isEmpty(webUrl)) {
                mCompositeDisposable.add(ViewUtils2.clicks(giftIcon, 500)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()) {
                                    HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), "55101", "0014");
                                }
                                // A manual click cancels a pending automatic popup and closes the
                                // tip before opening the popup itself.
                                getHandler().removeCallbacks(autoWebRunnable);
                                hideScenePacketTip();
                                callSceneGiftIconClick();
                            }
                        },RxUtils.errorConsumer(TAG,"click exception")));
                //定时自动弹出webview
                scheduleAutoWebShow();
            }
            // The bundled default image shows at once; Glide loads the remote icon in a posted
            // runnable that first checks the activity is still valid.
            giftIcon.setImageResource(R.drawable.ic_scene_gift_default);
            if(!TextUtils.isEmpty(iconUrl)) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkActivityValid()) {
                            Glide.with(getActivity()).load(iconUrl).into(giftIcon);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(tipsText)) {
                // The tip is scheduled only when the core's shown flag for this scene is 1; with
                // waitTime 3 it appears 3000 ms later.
                int showFlag = CoreManagerBase.getCore(IScenePacketCore.class).queryIconTipsShownFlagByType(sceneType);

                MLog.info(TAG, "showFlag: %d , sceneType:%d", showFlag, sceneType);

                if (showFlag == 1) {
                    //显示图标气泡
                    getHandler().removeCallbacks(tipsRunnable);
                    getHandler().postDelayed(tipsRunnable, waitTime*1000);
                }
            }

            String svgaUrl  = info.get(ScenePacketConstants.animeUrlKey);
            if(!CollectionUtils.empty(svgaUrl)) {
                // The animation follows the same pattern: flag 1 schedules it, the single
                // svgaRunnable is reused with the new URL, and the delay key is in seconds, so "2"
                // waits 2000 ms.
                int svgaPlayedFlag = CoreManagerBase.getCore(IScenePacketCore.class).
                        queryIconSvgaIsPlayedByType(sceneType);
                if (svgaPlayedFlag == 1) {
                    //播放svga
                    if(svgaRunnable == null) {
                        svgaRunnable = new SvgaAnimRunnable();
                    }
                    svgaRunnable.setSvgaUrl(svgaUrl);
                    String animeDelayStr = info.get(ScenePacketConstants.animaDelayTimeKey);
                    int animeDelay = StringUtils.safeParseInt(animeDelayStr);
                    getHandler().removeCallbacks(svgaRunnable);
                    getHandler().postDelayed(svgaRunnable, animeDelay * 1000);
                }
            }

        }
    }




    /**
     * Needs both the core's auto-show flag at 1 and a true auto-show entry in the info map. The
     * wait key is in seconds: 0 opens the popup immediately through webDialogShowByNow, and any
     * other value posts autoWebRunnable, so 5 posts it 5000 ms later.
     */
    protected void scheduleAutoWebShow() {
        int showFlag = CoreManagerBase.getCore(IScenePacketCore.class).queryAutoWebShowFlagByType(sceneType);
        if (showFlag == 1) {
            Map<String, String> info = CoreManagerBase.getCore(IScenePacketCore.class).getScenePacketInfoByType(sceneType);
            if (!info.isEmpty() &&
                    info.containsKey(ScenePacketConstants.sceneGiftWebDialogAutoShowKey) &&
                    StringUtils.safeParseBoolean(info.get(ScenePacketConstants.sceneGiftWebDialogAutoShowKey))) {
                int waitTime = StringUtils.safeParseInt(info.get(ScenePacketConstants.packetWaitTimeKey));
                getHandler().removeCallbacks(autoWebRunnable);
                waitTime = waitTime * 1000;
                if (waitTime == 0) {
                    webDialogShowByNow();
                } else {
                    getHandler().postDelayed(autoWebRunnable, waitTime);
                }
            }
        }
    }



    /**
     * Asks the core to refresh, then handles only the first ScenePacketQueryNotifyEventArgs on the
     * main thread; if none arrives within 10 seconds the error consumer logs it. Type 0 means the
     * packets are all taken, a type equal to the scene at call time opens the popup, and any other
     * type is only logged.
     */
    private int webDialogShow(boolean isAutoShow) {
        //主动去更新
        CoreManagerBase.getCore(IScenePacketCore.class).queryScenePacketInfo();
        // Captured so that a scene change while waiting for the query result is noticed and no
        // popup opens for the old scene.
        final int curSceneType = this.sceneType;
        mCompositeDisposable.add(EventBus.getDefault().register(ScenePacketQueryNotifyEventArgs.class)
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(10,TimeUnit.SECONDS)
                .firstOrError()
                .toMaybe()
                .subscribe(new Consumer<ScenePacketQueryNotifyEventArgs>() {
                    @Override
                    public void accept(@NonNull ScenePacketQueryNotifyEventArgs args) throws Exception {
                        if (args.getType() == 0) {
                            toast("礼包领取完");
                            hide();
                        } else if (curSceneType == args.getType()) {
                            StringBuilder builder = new StringBuilder();
                            // webUrl is read when the result arrives, not when the request was
                            // made.
                            builder.append(webUrl);
                            if (isAutoShow) {
                                builder.append("&autopopup=1");
                            }
                            String puoyInfo = CoreManagerBase.getCore(IScenePacketCore.class).getPloyInfo(sceneType);
                            if (!StringUtils.isEmpty(puoyInfo)) {
                                builder.append(PLOY_PARAM);
                                builder.append(puoyInfo);
                            }
                            showWebDialog(builder.toString(), isAutoShow);
                            recordFirstRechargePacketPageShownCount();
                        }else {
                            MLog.info(TAG,"update scene icon");
                        }
                    }
                },RxUtils.errorConsumer(TAG,"ScenePacketQuery exception")));

        return curSceneType;
    }



    private void callSceneGiftIconClick() {
        webDialogShow(false);
    }

    /**
     * Uses the core's local finished check instead of a fresh query, so the popup opens without
     * waiting. Within this class it is reached only through scheduleAutoWebShow from updateView,
     * after webUrl was checked non-empty, which the StringBuilder constructor needs.
     */
    private void webDialogShowByNow() {
        //本地判断是否领取完
        if (CoreManagerBase.getCore(IScenePacketCore.class).isSceneGiftFinish()) {
            toast("礼包领取完");
            hide();
        } else {
            if (sceneType != 0) {
                // Reports the auto popup as shown before opening it.
                CoreManagerBase.getCore(IScenePacketCore.class).ensureAutoWebShown(sceneType);
            }
            StringBuilder builder = new StringBuilder(webUrl);
            builder.append("&autopopup=1");
            String puoyInfo = CoreManagerBase.getCore(IScenePacketCore.class).getPloyInfo(sceneType);

            if (!StringUtils.isEmpty(puoyInfo)) {
                builder.append(PLOY_PARAM);
                builder.append(puoyInfo);
            }
            showWebDialog(builder.toString(), true);
            recordFirstRechargePacketPageShownCount();
        }
    }

    /**
     * Picks one of four window animations from the template kind and the orientation stored by
     * onOrientationChanged.
     */
    protected int getDialogAnimationId() {
        int animationId;
        if(CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()) {
            if(mIsLandscape) {
                animationId = R.style.LandScapeGameCustomDialogAnimation;
            } else {
                animationId = R.style.GameCustomDialogAnimation;
            }
        } else {
            if(mIsLandscape) {
                animationId = R.style.LandScapeCustomDialogAnimation;
            } else {
                animationId = R.style.CustomDialogAnimation;
            }
        }
        return animationId;
    }

    /**
     * Returns without showing when not created, when the URL is empty, or while the popup is
     * already open, so a second trigger never stacks a popup.
     */
    private void showWebDialog(@NonNull String url, boolean isAutoShow) {
        MLog.info(TAG,"show webDialog url :"+url);
        if (!mIsCreated) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (webPopup == null) {
            webPopup = new CommonWebPopupComponent();
        }
        if(webPopup.isShowing()) {
            return;
        }
        int animationId = getDialogAnimationId();
        webPopup.setUrl(url)
                .setWidth(DIALOG_WIDTH)
                .setHeight(DIALOG_HEIGHT)
                .setBackground(true)
                .setBackgroundTransparent(true)
                .setCanceledOnTouchOutside(true)
                .setGravity(Gravity.CENTER)
                .setWebViewEventListener(null)
                .setWindowAnimationId(animationId)
                .show(getSupportFragmentManager(), "SenceGiftWebDialogTag");
    }

    //记录首冲弹窗展示次数
    private void recordFirstRechargePacketPageShownCount() {
        // Reads the stored count and writes it back plus one, so 2 becomes 3; other scene types
        // are not counted.
        if (sceneType == FIRST_RECHARGE_SCENE_TYPE) {
            int shownCount = CoreManagerBase.getCore(IScenePacketCore.class).queryFirstRechargePacketPageShownCount();
            CoreManagerBase.getCore(IScenePacketCore.class).recordFirstRechargePacketPageShownCount(shownCount + 1);
        }
    }

    /**
     * Shows the tip unless tipsIntercept vetoes it, reporting the tip as shown to the core first;
     * clicking the tip behaves like clicking the icon.
     */
    private Runnable tipsRunnable = new Runnable() {
        @Override
        public void run() {
            if (tipsIntercept()) {
                return;
            }
            if (sceneType != 0) {
                CoreManagerBase.getCore(IScenePacketCore.class).ensureIconTipsShown(sceneType);
            }
            showScenePacketTip(tipsText, showTime, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展示后点击, 就直接隐藏
                    hideScenePacketTip();
                    //气泡被点击算点击item
                    callSceneGiftIconClick();
                }
            });
        }
    };

    /**
     * In the game template it reports the same statistics event as a manual click, and it marks
     * the auto popup as shown.
     */
    private Runnable autoWebRunnable = new Runnable() {
        @Override
        public void run() {
            if (CoreManagerBase.getCore(BaseChannelCore.class).isGameTeplate()) {
                HiidoSDK.instance().reportTimesEvent(LoginUtil.getUid(), "55101", "0014");
            }
            if (sceneType != 0) {
                CoreManagerBase.getCore(IScenePacketCore.class).ensureAutoWebShown(sceneType);
            }
            // webDialogShow builds the auto-popup URL from webUrl when called with true.
            webDialogShow(true);
        }
    };


    /**
     * Vetoes the tip when the root view is missing or not visible; it is protected so subclasses
     * can add conditions.
     */
    protected boolean tipsIntercept() {
        if (mRootView == null || mRootView.getVisibility() != View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Creates the tip on first use, or re-attaches and re-creates it if detached, inside the saved
     * container. Only then does it fill in the text, the duration in milliseconds and the click
     * handler.
     */
    private void showScenePacketTip(@NonNull String tipsMsg, long showTime, @NonNull View.OnClickListener listener) {
        if (!mIsCreated) {
            return;
        }
        if (scenePacketTips == null){
            scenePacketTips = createScenePacketTips();
            scenePacketTips.attach(getActivity());
            scenePacketTips.create(null, mContainer);
        }else if (scenePacketTips.isDetached()){
            scenePacketTips.attach(getActivity());
            scenePacketTips.create(null, mContainer);
        }
        scenePacketTips.setTipsMsg(tipsMsg);
        scenePacketTips.setDuration(showTime);
        scenePacketTips.setOnClickListener(listener);
        scenePacketTips.show();
    }

    /**
     * Does nothing outside the created window; otherwise it cancels a pending tip and clears the
     * tip's text, duration and listener so a later show starts fresh.
     */
    protected void hideScenePacketTip() {
        if (!mIsCreated) {
            return;
        }
        getHandler().removeCallbacks(tipsRunnable);
        if (scenePacketTips != null) {
            scenePacketTips.hide();
            scenePacketTips.setOnClickListener(null);
            scenePacketTips.setTipsMsg(null);
            scenePacketTips.setDuration(0l);
        }
    }

    /**
     * Factory hook that subclasses can override to supply a different tip.
     */
    protected ScenePacketTips createScenePacketTips() {
        return new ScenePacketTips();
    }

    @BusEvent
    public void openActWindow(JsonCallbackPayload args) {
        if (sceneType == FIRST_RECHARGE_SCENE_TYPE) {
            recordFirstRechargePacketPageShownCount();
        }
    }

    // 播放SVGA图标动画
    protected void playSceneGiftSvgaAnim(@NonNull String url) {
        MLog.info(TAG, "playSceneGiftSvgaAnim url :" + url);
        if (!mIsCreated) {
            return;
        }
        if (svgaController == null) {
            svgaController = new SceneGiftSVGAController();
            svgaController.attach(getActivity());
            svgaController.create(null, mContainer);
        } else if (svgaController.isDetached()) {
            svgaController.attach(getActivity());
            svgaController.create(null, mContainer);
        }
        svgaController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSceneGiftIconClick();
            }
        });
        svgaController.show();
        final int currentSceneType = this.sceneType;
        if (!CollectionUtils.empty(url)) {
            //避免两者同时显示
            giftIcon.setVisibility(View.INVISIBLE);
            // In the first callback, an unchanged scene keeps the icon hidden, reports the
            // animation as shown and schedules iconShowRunnable after the animeShowTime value in
            // seconds, so 4 gives 4000 ms. The second callback always makes the icon visible.
            svgaController.playSvgaAnim(url, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    /**
                     1.控制口令图标和svga的展示时间
                     2.sceneType已变更时直接显示图标
                     */
                    if (checkActivityValid()) {
                        // Compares the type captured when the animation started with the current
                        // one.
                        if (currentSceneType == SceneGiftController.this.sceneType) {
                            giftIcon.setVisibility(View.INVISIBLE);
                            if (sceneType != 0) {
                                CoreManagerBase.getCore(IScenePacketCore.class).ensureSvgaShown(sceneType);
                            }
                            Map<String, String> info = CoreManagerBase.getCore(IScenePacketCore.class).getScenePacketInfoByType(sceneType);
                            if (!info.isEmpty()) {
                                String showTimeStr = info.get(ScenePacketConstants.animeShowTimeKey);
                                long showTime = StringUtils.safeParseLong(showTimeStr) * 1000;
                                getHandler().removeCallbacks(iconShowRunnable);
                                getHandler().postDelayed(iconShowRunnable, showTime);
                            }
                        } else {
                            giftIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    giftIcon.setVisibility(View.VISIBLE);
                    return null;
                }
            });
        }
    }

    // 取消播放SVGA图标动画
    protected void stopSceneGiftSvgaAnim() {
        // Hides and stops the animation but leaves the icon's visibility alone; updateView makes
        // the icon visible before calling this.
        if (!mIsCreated) {
            return;
        }
        if (svgaController != null) {
            svgaController.hide();
            svgaController.stopSvgaAnim();
        }
    }

    /**
     * One instance is reused across updates, so removing it before reposting cancels any animation
     * still pending for an earlier URL.
     */
    SvgaAnimRunnable svgaRunnable;
    class SvgaAnimRunnable implements Runnable {
        private String svgaUrl;
        public void setSvgaUrl (String svgaUrl) {
            this.svgaUrl = svgaUrl;
        }
        @Override
        public void run() {
            playSceneGiftSvgaAnim(svgaUrl);
        }
    }

   /**
    * Brings the static icon back after the animation's show time; updateView removes it when the
    * scene is rebuilt.
    */
   private Runnable iconShowRunnable = new Runnable() {
        @Override
        public void run() {
            giftIcon.setVisibility(View.VISIBLE);
        }
   };



    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new SceneGiftController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Without a binder, that is before any onEventBind, only the superclass unbind runs.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }


}
