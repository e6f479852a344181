/*
 * Drives channel PK in the live room through one shared instance, which init creates for an
 * activity and clear tears down. PK requests go to ChannelPkService only after checking that the
 * user is a live anchor; otherwise a toast is shown and the PK plugin is closed. The instance owns
 * a dialog manager and a PK component, both built with one main-thread handler, and shows or
 * removes a spinning radar view through PluginApi. Bus events from the generated binder reach
 * pkState-based handlers that accept or quit a PK, and the end of the anchor's live clears the
 * whole controller. getInstance returns null until init runs, and after clear a later init builds
 * a fresh instance.
 */
package com.yy.mobile.channelpk;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.StopPlayEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.event.PkEventNone;
import com.yy.mobile.channelpk.plugin.ChannelPkPluginHelper;
import com.yy.mobile.channelpk.ui.PkComponentController;
import com.yy.mobile.channelpk.ui.PkDialogManager;
import com.yy.mobile.memoryrecycle.drawable.DrawableHelper;
import com.yy.mobile.plugin.main.events.InfoMap;
import com.yy.mobile.plugin.main.events.LiveStatsCounts;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.telleren.R;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.uniondif.AppIdConfig;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.user.UserInfo;
import com.garvato.liveapi.plugincenter.PluginApi;
import com.garvato.liveapi.plugincenter.PluginLayoutParams;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChannelpkController implements EventCompat {

    public static final String TAG = "[channelpk_main] ChannelpkController";

    public static final String pluginStartAction = "PLUGINCNETER_PLUGIN_START";
    public static final String pluginCloseAction = "PLUGINCENTER_PLUGIN_CLOSE";

    public static final String pkBusinessIdValue = "11";

    public static final long pkBizId = 132;
    /**
     * Read from AppIdConfig once, when the class is first loaded.
     */
    public static final long pkPluginCenterId = AppIdConfig.getAppIds().getPkPluginCenterId();
    public static final String radarTag = "TAG_CHANNELPK_RADAR";

    public static final String businessIdKey = "business_id";
    public static final String randomPkKey = "random_pk";


    /**
     * PK progress code, public so other code can change it; this class reads values 1 and 5 and
     * writes 6.
     */
    public int pkState = 0;
    public boolean pkGoRequested;
    public boolean pkGoSimpleRequested;

    private EventBinder eventBinder;
    /**
     * Bound to the main looper and handed to both the dialog manager and the component, so all
     * three share one main-thread handler.
     */
    private SafeDispatchHandler mHandler;
    /**
     * Held weakly because the controller sits in a static field, so it does not by itself keep the
     * activity alive.
     */
    private WeakReference<FragmentActivity> activityRef;
    private PkDialogManager pkDialogManager;
    private PkComponentController pkComponent;
    private static ChannelpkController instance;

    private ChannelpkController(WeakReference<FragmentActivity> activityRef) {
        // Registers with CoreManagerBase as a client; clear removes it again.
        CoreManagerBase.addClient(this);
        mHandler = new SafeDispatchHandler(Looper.getMainLooper());

        this.activityRef = activityRef;
        // The service data is reset and the helpers are built only while the activity is still
        // alive. Otherwise both helpers stay null, and the null checks in addPkComponent and
        // updateUI skip their work.
        if (this.activityRef.get() != null) {
            CoreFactory.getCore(ChannelPkService.class).resetData();
            pkDialogManager = new PkDialogManager(this.activityRef.get(), mHandler);
            pkComponent = new PkComponentController(this.activityRef.get(), mHandler);
        }

    }

    public static ChannelpkController init(FragmentActivity activity) {
        // Later calls return the first instance and ignore the activity passed in, until clear
        // sets instance back to null.
        if (instance == null) {
            instance = new ChannelpkController(new WeakReference<>(activity));
        }
        return instance;
    }

    public static ChannelpkController getInstance() {
        // Null before init and after clear.
        return instance;
    }

    /**
     * 当前登录用户是否为开播主播
     */
    public boolean isAnchor() {
        boolean isAnchorLogIn = CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive();
        return isAnchorLogIn;
    }

    /**
     * 添加PK一直的半身像的组件界面
     */
    public void addPkComponent(ViewGroup parent) {
        if (pkComponent != null) {
            pkComponent.addPkComponent(parent);
        }
    }

    /**
     * 更新UI界面
     */
    public void updateUI() {
        if (pkComponent != null) {
            pkComponent.updateUI();
        }
    }

    public void showPkEntrance() {
        boolean anchorLogIn = CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive();
        if (anchorLogIn) {
            // A live anchor gets the PK config request. Anyone else sees a toast and the PK plugin
            // is closed.
            pkDialogManager.reqPKConfig(new PkEventNone());
        } else {
            Toast.makeText(activityRef.get(), "请先开播", Toast.LENGTH_SHORT).show();

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "closePlugin");
            }
            ChannelPkPluginHelper.closeChannelPkPlugin();
        }
    }

    /**
     * 显示PK
     */
    public void reqPkGo() {
        boolean anchorLogin = CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive();
        if (anchorLogin) {
            // Marks that a PK go was requested; nothing in this class resets the flag.
            pkGoRequested = true;
            CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKGo();
        } else {
            //未开播
            Toast.makeText(activityRef.get(), "请先开播", Toast.LENGTH_SHORT).show();
            MLog.info(TAG, "closePlugin");
            ChannelPkPluginHelper.closeChannelPkPlugin();
        }
    }

    /**
     * 显示榜单详情
     */
    public void showRankLevel() {
        ChannelPkStatistics.h0043();
        // Uses the uid on the top mic, and falls back to the channel owner's uid when that is 0.
        long anchorId = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        if (anchorId == 0) {
            anchorId = CoreManagerBase.getChannelLinkCore().getChannelOwUid();
        }
        pkDialogManager.showRankLevelWebDialog(anchorId, 2);
    }

    public void showRankLevel(long gameId) {
        // Passes a gameId with mode 3, whereas the other overload passes an anchor uid with mode
        // 2.
        pkDialogManager.showRankLevelWebDialog(gameId, 3);
    }

    public void onActivityDestroy() {
        clear();
    }

    public static void clear() {
        MLog.info(TAG, "clear");
        // Unregisters the shared instance and releases its helpers, then nulls the instance so the
        // next init builds a new controller. When no instance exists, the method only logs.
        if (instance != null) {
            CoreManagerBase.removeClient(instance);
            instance.pkDialogManager.clear();
            instance.pkComponent.clear();
            if (instance.radarView != null) {
                instance.radarView = null;
            }
            if (instance.activityRef != null) {
                instance.activityRef.clear();
            }
        }
        instance = null;
    }

    @BusEvent(sync = true)
    public void onLiveEndNotify(InfoMap event) {
        Map<String, String> infos = event.getInfos();
        MLog.info(TAG, "onLiveEndNotify pkState=" + pkState + " type=" + infos);
        // Acts only in state 5 and only for a live anchor. A notification whose streamToUid equals
        // the user's own uid is ignored.
        if (pkState == 5) {
            boolean anchorId = CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive();
            if (anchorId && null != infos) {
                long streamuid = StringUtils.safeParseLong(infos.get("streamToUid"));
                if (streamuid != LoginUtil.getUid()) {
                    // The state moves to 6 before the accept request is sent. A repeated
                    // notification then no longer matches state 5 and does not send a second
                    // accept.
                    pkState = 6;
                    MLog.info(TAG, "[reqChannelPKAccept");
                    //发起PK
                    CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKAccept(CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().ivUid);
                }
            }
        }
    }

    //主播结束直播
    @BusEvent(sync = true)
    public void onAnchorStopLiveResult(LiveStatsCounts event) {
        event.getResult();
        event.getTimeLength();
        event.getBallotCount();
        event.getGuestCount();
        MLog.info(TAG, "onAnchorStopLiveResult");
        // In state 1 a PK whose pkType is not 1 is quit here; pkType 1 is quit in onStopPlay
        // instead. clear then runs for every such event, anchor or not, and drops the shared
        // instance.
        if (isAnchor()) {
            if (pkState == 1) {
                boolean isHappyPk =
                        CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().pkType == 1;
                if (!isHappyPk) {
                    //下播主播解除匹配
                    CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKQuit();
                }
            }
        }
        //清楚所有数据，回复控件可用状态
        clear();
    }

    /**
     * 主播关闭播放页面
     */
    @BusEvent(sync = true)
    public void onStopPlay(StopPlayEvent event) {
        MLog.info(TAG, "onStopPlay");
        // Counterpart of onAnchorStopLiveResult: in state 1 only pkType 1 is quit, with the
        // simple-version request, and nothing is cleared.
        if (isAnchor()) {
            if (pkState == 1) {
                boolean isHappyPk =
                        CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo().pkType == 1;
                if (isHappyPk) {
                    CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKQuitSimpleVer();
                }

            }
        }
    }

    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult event) {
        long uid = event.getUserId();
        UserInfo userInfo = event.getInfo();
        event.getIsLocalData();
        event.getError();
        // Only the logged-in user's own, loaded info updates the inviting dialog, using its
        // 100x100 avatar.
        if (userInfo != null && uid == LoginUtil.getUid()) {
            pkDialogManager.showAnchorPicInInviting(userInfo.iconUrl_100_100);
        }
    }

    /**
     * 加载Pk信息
     */
    public void reqChannelPKLoad() {
        CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKLoad();
        // MVP seat info is requested for the current channel's top and sub ids right after the
        // load request.
        ChannelInfo channelInfo = CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo();
        CoreManagerBase.getCore(ChannelPkService.class).reqPkMvpSeatInfo(channelInfo.topSid, channelInfo.subSid);
    }

    /**
     * Created once by addRadar and reused; clear drops the reference.
     */
    private ImageView radarView;

    public void addRadar(FragmentActivity activity, View.OnClickListener onClickListener) {
        // The image and click listener are set only when the view is first created. Later calls
        // reuse the view and ignore the new listener.
        if (radarView == null) {
            radarView = new ImageView(activity);
            radarView.setImageDrawable(DrawableHelper.getDrawable(R.drawable.happypk_random));
            radarView.setOnClickListener(onClickListener);
        }
        // The view is a 70dp square, and portrait and landscape share the same layout spec.
        int width = ScreenUtil.getInstance().dip2px(70);
        int height = width;
        PluginLayoutParams pluginLayoutParams = new PluginLayoutParams();
        pluginLayoutParams.portraitParams =
                new PluginLayoutParams.LayoutSpec(width, height, 0, 0, ScreenUtil.getInstance().dip2px(2)
                        , ScreenUtil.getInstance().dip2px(54), false, false
                        , true, true);
        pluginLayoutParams.landscapeParams = pluginLayoutParams.portraitParams;
        CoreApiManager.getInstance().getApi(PluginApi.class).addView(radarTag, 30, radarView,
                pluginLayoutParams);
        // Any running rotation is cleared first, so repeated calls restart a single animation
        // rather than stacking them.
        radarView.clearAnimation();

        // 设置旋转
        Animation operatingAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF
                , 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // One full turn about the centre every 1000 ms at constant speed. With 100000 repeats that
        // comes to about 27.8 hours of spinning.
        operatingAnim.setRepeatCount(100000);
        operatingAnim.setFillAfter(true);
        operatingAnim.setDuration(1000);
        radarView.startAnimation(operatingAnim);
    }

    public void removeRadar() {
        if (radarView != null) {
            radarView.clearAnimation();
        }
        // Removal by tag runs even when radarView is null. The view object is kept so addRadar can
        // reuse it.
        CoreApiManager.getInstance().getApi(PluginApi.class).removeView(radarTag);
    }

    public void reqPkGoSimple() {
        // Unlike reqPkGo, a user who is not a live anchor gets no toast here and the plugin stays
        // open.
        if (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            pkGoSimpleRequested = true;
            CoreManagerBase.getCore(ChannelPkService.class).reqChannelPKGoSimpleVer();
        }
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            // The binder is created lazily and reused. Its compareAndSet keeps repeated binds from
            // subscribing twice.
            eventBinder = new ChannelpkController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }
}
