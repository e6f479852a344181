/*
 * Implements MobileLiveUiHelper by forwarding each call to concrete live-room classes and core
 * services. Callers that only hold the interface can use it to build UI pieces, read WebView
 * screen metrics, and reach gift, noble, sign-in, pay, role and media helpers. The @DartsRegister
 * annotation links the class to MobileLiveUiHelper as its dependent interface. Most service calls
 * fetch the core from CoreManager on each call and skip the work when it is not registered. The
 * constructor adds the instance to CoreManager as a client.
 */
package com.yy.live.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.common.AbsStatusFragment;
import com.yy.mobile.ui.firstrecharge.FirstRechargeBanner;
import com.yy.mobile.ui.firstrecharge.core.FirstRechargeView;
import com.yy.mobile.ui.mobilelive.NoMobileLivePersonalReplayDataFragment;
import com.yy.mobile.ui.privatechat.PrivateChatComponent;
import com.yy.mobile.ui.startask.ControllerLifecycle;
import com.yy.mobile.ui.startask.RechargeTaskProgressController;
import com.yy.mobile.ui.startask.TaskLifecycle;
import com.yy.mobile.ui.startask.TaskManager;
import com.yy.mobile.ui.startask.WeekTaskDialogFragment;
import com.yy.mobile.ui.truelove.TreasureMainEntranceApi;
import com.yy.mobile.ui.truelove.TreasureNewMainEntrance;
import com.yy.mobile.ui.utils.IdentityIcons;
import com.yy.mobile.ui.webview.WebViewController;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.heart.HeartService;
import com.garvato.core.flowmanagement.compatiblecore.audience.TimeCostStatistics;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.live.livedata.HomeItemInfo;
import com.garvato.core.media.MediaDecodeUtils;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.noble.NobleInfo;
import com.garvato.core.pay.PayAppConfig;
import com.garvato.core.pay.PayUtils;
import com.garvato.core.role.RoleModuleUtil;
import com.garvato.core.roleschangefeedback.RolesChangeFeedbackUtils;
import com.garvato.core.signin.SignInCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

@DartsRegister(dependent = MobileLiveUiHelper.class)
public class LivePluginCoreImpl extends AbstractBaseCore implements EventCompat, MobileLiveUiHelper {

    private static final String TAG = "LivePluginCoreImpl";


    /**
     * Registration happens in the constructor, so each instance built is added to CoreManager
     * immediately.
     */
    public LivePluginCoreImpl() {
        CoreManager.addClient(this);
    }

    /**
     * The three screen getters read WebViewController's static fields at call time, so they return
     * whatever values were last stored there.
     */
    @Override
    public int getWebViewControllerScreenWidth() {
        return WebViewController.screenWidth;
    }

    @Override
    public int getWebViewControllerScreenHeight() {
        return WebViewController.screenHeight;
    }

    @Override
    public float getWebViewControllerScreenScale() {
        return WebViewController.screenDensity;
    }

    @Override
    public boolean instanceofTemplateActivity(Context context) {
        // Subclasses of LiveTemplateActivity also pass, and a null context gives false.
        return context instanceof LiveTemplateActivity;
    }

    @Override
    public AbsStatusFragment getNoMobileLivePersonalReplayDateFragmentInstance(long uid,boolean b) {
        // The uid and flag pass through unchanged to the fragment's factory method.
        return NoMobileLivePersonalReplayDataFragment.newInstance(uid,b);
    }

    @Override
    public BasePopupComponent getNewPrivateChatComponentInstance() {
        // This factory and the ones below build a new object on every call, and nothing is cached.
        return new PrivateChatComponent();
    }

    @Override
    public ControllerLifecycle getRechargeTaskProgressController(Activity context, RelativeLayout view, int holderId) {
        return new RechargeTaskProgressController(context, view, holderId);
    }

    @Override
    public TaskLifecycle getTaskManager() {
        return new TaskManager();
    }

    /**
     * Empty: calling either stage method has no effect in this class.
     */
    @Override
    public void addToStage() {
    }

    @Override
    public void removeFormStage() {
    }

    /**
     * Only home items of type 1, 4 or 8 start timers. For example, type 2 returns without starting
     * anything, and null info returns at once.
     */
    @Override
    public void sendStatistic(HomeItemInfo info) {
        if (info == null)
            return;

        if (info.type == 1 || info.type == 4
                || info.type == 8) {
            MLog.info(TAG, "#sendStatistic");
            // Starts one TimeCostStatistics task and three PerfManager timers, all under the same
            // id 50036, each with its own key.
            TimeCostStatistics.Companion.startTask("videoLoadTimeCost");
            PerfManager.instance().start(50036, "video_load_timecost");
            PerfManager.instance().start(50036, "audio_load_timecost");
            PerfManager.instance().start(50036, "video_click_joinchannel_timecost");
        }
    }

    @Override
    public boolean capableHardwareDecode() {
        return MediaDecodeUtils.capableHardwareDecode();
    }

    @Override
    public void checkHardwareDecodeIllegalState(boolean viewlayerSupportTextureView) {
        MediaDecodeUtils.checkHardwareDecodeIllegalState(viewlayerSupportTextureView);
    }

    @Override
    public boolean shouldUseHardwareDecode() {
        return MediaDecodeUtils.shouldUseHardwareDecode();
    }

    /**
     * The event bind hooks are empty, so binding or unbinding has no effect here.
     */
    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }

    @Override
    public String getAppId() {
        // The app id comes from the PayAppConfig singleton on every call.
        return PayAppConfig.getInstance().getAppId();
    }

    @Override
    public FirstRechargeView getFirstRechargeBanner() {
        return new FirstRechargeBanner();
    }

    @Override
    public TreasureMainEntranceApi getTreasureNewMainEntranceInstance() {
        return new TreasureNewMainEntrance();
    }

    @Override
    public void reqSignHistory(long uid) {
        // getCore runs twice, once for the null guard and once for the call. Without SignInCore
        // registered, the request is silently dropped.
        if (null != CoreManager.getCore(SignInCore.class))
            CoreManager.getCore(SignInCore.class).reqSignHistory(uid);
    }

    @Override
    public boolean isFromFeedBack() {
        return RolesChangeFeedbackUtils.getInstance().isFromFeedBack();
    }

    @Override
    public void setFromFeedBack(boolean fromFeedBack) {
        RolesChangeFeedbackUtils.getInstance().setFromFeedBack(fromFeedBack);
    }

    @Override
    public String getRechargeUrl(String unionId, String channelId, String userId) {
        return PayUtils.getRechargeUrl(unionId, channelId, userId);
    }

    @Override
    public int getmemberTypeIconResources(int level, boolean state) {
        return IdentityIcons.getIconResources(level, state);
    }

    @Override
    public boolean checkHasClick(String clickType) {
        // This lookup goes through CoreFactory, not CoreManager, and the result is used directly.
        return CoreFactory.getCore(NobleCoreService.class).checkHasClick(clickType);
    }

    @Override
    public void saveClickState(String click_type_me, boolean istrue) {
        if (null != CoreManager.getCore(NobleCoreService.class))
            CoreManager.getCore(NobleCoreService.class).saveClickState(click_type_me, istrue);
    }

    /**
     * Returns null when NobleCoreService is not registered, so callers must handle a null
     * NobleInfo.
     */
    @Override
    public NobleInfo getCachedUserNobleLevel(long uid) {
        if (null != CoreManager.getCore(NobleCoreService.class))
            return CoreManager.getCore(NobleCoreService.class).getCachedUserNobleLevel(uid);
        return null;
    }

    @Override
    public void queryNobelGrowupCard(long uid) {
        if (null != CoreManager.getCore(NobleCoreService.class))
            CoreManager.getCore(NobleCoreService.class).queryNobelGrowupCard(uid);
    }

    /**
     * The uid vector and both ids pass through unchanged, and nothing is sent if the noble core is
     * absent.
     */
    @Override
    public void queryNobleInfo(Vector<Uint32> vUids, long currentUid, long topSid) {
        if (null != CoreManager.getCore(NobleCoreService.class))
            CoreManager.getCore(NobleCoreService.class).queryNobleInfo(vUids, currentUid, topSid);
    }

    @Override
    public void queryNobleInfoByUids(long currentUid, List<Uint32> vUids, int reason) {
        if (null != CoreManager.getCore(NobleCoreService.class))
            CoreManager.getCore(NobleCoreService.class).queryNobleInfoByUids(currentUid, vUids, reason);
    }

    @Override
    public Drawable getRoleIconByUid(long uid) {
        // The drawable comes from RoleModuleUtil, looked up by uid alone.
        return RoleModuleUtil.getModuleDrawable(uid);
    }

    @Override
    public void queryUserInfo(long uid) {
        if (null != CoreManager.getCore(HeartService.class))
            CoreManager.getCore(HeartService.class).queryUserInfo(uid);
    }

    /**
     * Gift config is read from the GiftConfigParser singleton, not from GiftCore.
     */
    @Override
    public GiftConfigItemBase getGiftConfigItemByType(int giftType) {
        return GiftConfigParser.getInstance().getGiftConfigItemByType(giftType);
    }

    @Override
    public void queryFreeGift() {
        if (null != CoreManager.getCore(GiftCore.class))
            CoreManager.getCore(GiftCore.class).queryFreeGift();
    }

    @Override
    public void sendFreeGift(int freeGiftId, long freeGiftNum, int freeGiftComboId) {
        if (null != CoreManager.getCore(GiftCore.class))
            CoreManager.getCore(GiftCore.class).sendFreeGift(freeGiftId, freeGiftNum, freeGiftComboId);
    }

    /**
     * Without GiftCore this overload does nothing and reports nothing back.
     */
    @Override
    public void sendGift(int giftId, long giftCount, int comboId, int source) {
        if (null != CoreManager.getCore(GiftCore.class))
            CoreManager.getCore(GiftCore.class).sendGift(giftId, giftCount, comboId, source);
    }

    /**
     * The caller's map is modified in place when given. For example, sendGift(7, 1, 0, s, null,
     * false) sends a new map {isGlobalGift=1}, and isDefaultAttri true with null sends an empty
     * map. If GiftCore is missing, the map is left untouched.
     */
    @Override
    public void sendGift(int giftId, long giftCount, int comboId, int source, Map<String, String> extendInfo, boolean isDefaultAttri) {
        if (null != CoreManager.getCore(GiftCore.class)) {
            if (extendInfo == null)
                extendInfo = new HashMap<>();
            if (!isDefaultAttri)
                extendInfo.put("isGlobalGift", "1");
            CoreManager.getCore(GiftCore.class).sendGift(giftId, giftCount, comboId, source, extendInfo);
        }
    }

    @Override
    public void showTaskCenterComponent(FragmentActivity fragmentActivity, String componentId, boolean needSelectTaskTab) {
        // Shows the task center through WeekTaskDialogFragment's static popDialogFragment, passing
        // all three arguments through.
        WeekTaskDialogFragment.popDialogFragment(fragmentActivity, componentId, needSelectTaskTab);
    }
}
