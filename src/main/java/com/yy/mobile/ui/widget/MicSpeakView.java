/*
 * A mic button for a live channel, drawn as a portrait or a landscape image depending on screen
 * orientation. Its visibility follows the channel state and mode, as worked out by isViewShow and
 * the bus handlers that MicSpeakView$$EventBinder calls. A click first checks the network and
 * login, then follows the open or close path. That path checks the guest and admin limits, swaps
 * animated or static icons and shows a toast. The mic state itself is always read from
 * mChannelCore, which is set at construction and cleared by onUnBind.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.ChannelModesEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.DisableVoiceEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionCoreImpl;
import com.yy.mobile.ui.utils.PermissionChecker2;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;

/**
 * 麦序/房管麦序/自由麦
 */

public class MicSpeakView extends FrameLayout implements View.OnClickListener, EventCompat {
    private static final String TAG = "MicSpeakView";
    /**
     * Only one of the two images is visible at a time, chosen by orientation; both receive icon
     * updates.
     */
    ImageView portraitMicPicIv;
    ImageView horizontalMicPicIv;
    protected boolean isLandscape;
    private BaseChannelCore mChannelCore;
    /**
     * Set by onUnBind; after that checkNetToast stops showing its toast.
     */
    private boolean isOnDestory = false;

    public MicSpeakView(@NonNull Context context) {
        this(context, null);
    }

    public MicSpeakView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Subscriptions are registered before the core and views are set up. initView ends with
     * isViewShow, so the first visibility comes from the current channel state and does not wait
     * for an event.
     */
    public MicSpeakView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onEventBind();
        init(context);
    }

    private void init(Context context) {
        initCore();
        initView(context);
    }

    private void initCore() {
        mChannelCore = CoreManager.getChannelLinkCore();
    }

    private void initView(Context context) {
        // With a null parent the root's layout_ attributes are ignored; addView then gives it
        // FrameLayout's default parameters.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_mic_speak_view, null);
        portraitMicPicIv = (ImageView) contentView.findViewById(R.id.iv_portrait_mic_pic);
        horizontalMicPicIv = (ImageView) contentView.findViewById(R.id.iv_horizontal_mic_pic);
        addView(contentView);

        isLandscape = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;

        if(isLandscape){
            horizontalMicPicIv.setVisibility(VISIBLE);
            portraitMicPicIv.setVisibility(GONE);
        }else{
            horizontalMicPicIv.setVisibility(GONE);
            portraitMicPicIv.setVisibility(VISIBLE);
        }

        portraitMicPicIv.setOnClickListener(this);
        horizontalMicPicIv.setOnClickListener(this);
        isViewShow();
    }

    /**
     * Falls back to MicQueue_Mode when there is no channel info or its mode is null. For example,
     * a null channelMode makes isViewShow hide the view.
     */
    private ChannelInfo.ChannelMode getChannelMode() {
        ChannelInfo channelInfo = mChannelCore.getCurrentChannelInfo();
        if (channelInfo != null) {
            MLog.info(TAG, "#getChannelMode channelMode = %s", channelInfo.channelMode);
        }
        if (channelInfo != null && channelInfo.channelMode != null) {
            return channelInfo.channelMode;
        }
        return ChannelInfo.ChannelMode.MicQueue_Mode;
    }

    /**
     * Toggles on the core's current mic state: closed goes to the open path, open goes to the
     * close path.
     */
    private void channelMicStatusClick() {
        if(!mChannelCore.isOpenMic()){
            channelMicOpen();
        }else{
            channelMicClose();
        }
    }

    /**
     * Checks run in order: guest voice limit, admin-disabled voice, record-audio permission, then
     * channel police. Each failure shows a toast or tip, and only the success path changes the
     * icons. The permission check casts the context, so this view's context must be an Activity.
     */
    private void channelMicOpen() {
        if (!mChannelCore.isOpenMic()) {
            if (mChannelCore.getCurrentChannelInfo().isGuestLimited
                    && mChannelCore.getCurrentChannelInfo().forbidGuestVoice && isChannelGuest()) {
                Toast.makeText(getContext(), getContext().getString(R.string.str_channel_cannot_speak), Toast.LENGTH_SHORT).show();
            } else if (mChannelCore.getCurrentChannelLoginUserPowerInfo().disableVoice) {
                Toast.makeText(getContext(), getContext().getString(R.string.str_channel_andmin_cannot_speak), Toast.LENGTH_SHORT).show();
            } else {
                if (!PermissionChecker2.isRecord_Audio((Activity) getContext())) {
                    TipPopup.show(getContext(), getResources().getString(R.string.str_perssion_tip), Gravity.BOTTOM,
                            0, DensityUtil2.dip2px(getContext(), 50.0f), true);
                    return;
                }
                if (mChannelCore.isChannelPOLICE()) {
                    TipPopup.show(getContext(), getResources().getString(R.string.str_forbid_send_with_userInfo_channelPolice), Gravity.BOTTOM,
                            0, DensityUtil2.dip2px(getContext(), 50.0f), true);
                    return;
                }
                // The statistic is sent only after every check has passed, just before the icons
                // switch to animations.
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "FreeSchemaSpeakerSize");
                // Both images get a running animation whether visible or not, so either
                // orientation already shows it.
                AnimationDrawable portraitAnim  = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_freedom_speak_portrait_anim);
                if (portraitAnim != null) {
                    portraitMicPicIv.setImageDrawable(portraitAnim);
                    portraitAnim.start();
                }


                AnimationDrawable horizontalAnim  = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_speak_anim);
                if (horizontalAnim != null) {
                    horizontalMicPicIv.setImageDrawable(horizontalAnim);
                    horizontalAnim.start();
                }

                Toast.makeText(getContext(), getContext().getString(R.string.str_channel_open_mic), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The toast appears only when the mic is open, but the icons are always reset to static. This
     * lets disableVoice and updateCurrentChannelInfo use it to force the closed look.
     */
    private void channelMicClose() {
        if (mChannelCore.isOpenMic()) {
            if (mChannelCore.getCurrentChannelInfo().isGuestLimited
                    && mChannelCore.getCurrentChannelInfo().forbidGuestVoice && isChannelGuest()) {
                Toast.makeText(getContext(), getContext().getString(R.string.str_channel_cannot_speak), Toast.LENGTH_SHORT).show();
            } else if (mChannelCore.getCurrentChannelLoginUserPowerInfo().disableVoice) {
                Toast.makeText(getContext(), getContext().getString(R.string.str_channel_andmin_cannot_speak), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.str_channel_close_mic), Toast.LENGTH_SHORT).show();
            }
        }
        portraitMicPicIv.setImageResource(R.drawable.mic_speak_icon_freedom_portrait);
        horizontalMicPicIv.setImageResource(R.drawable.mic_freedom_and_admin_selector);
    }

    /**
     * Guest status is checked against the current channel's topSid and subSid.
     */
    private boolean isChannelGuest() {
        return mChannelCore.getCurrentChannelLoginUserPowerInfo().
                isChannelGuest(mChannelCore.getCurrentChannelInfo().topSid, mChannelCore.getCurrentChannelInfo().subSid);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the two mic images are handled. Without a network the click stops after a toast; a
        // logged-out user gets the login dialog instead of a toggle.
        if (id == R.id.iv_portrait_mic_pic || id == R.id.iv_horizontal_mic_pic) {
            if (!checkNetToast())
                return;
            if(!LoginUtil.isLogined()){
                // The login dialog also casts the context to Activity.
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) getContext());
            }else{
                channelMicStatusClick();
            }
        }
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(getContext());
    }

    /**
     * Returns network availability even after onUnBind; only the toast is suppressed then.
     */
    public boolean checkNetToast() {
        boolean netAvailable = isNetworkAvailable();
        if (!isOnDestory && !netAvailable) {
            if (getContext() != null) {
                Toast.makeText(getContext(), com.garvato.baseapi.R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
            }
        }

        return netAvailable;
    }

    /***
     * 被其他人摘麦
     */
    @BusEvent(sync = true)
    public void disableVoice(DisableVoiceEvent event) {
        long topSid = event.getTopSid();
        long subSid = event.getSubSid();
        long uid = event.getUid();
        MLog.info(TAG, "#disableVoice topSid = %d, subSid = %d, uid = %d", topSid, subSid, uid);

        boolean disableVoice = event.getDisableVoice();
        // Only the current user's open mic in free mode is handled, and an event with disableVoice
        // false is ignored here.
        if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode && mChannelCore.isOpenMic() && uid == LoginUtil.getUid() && disableVoice) {
            // Reset to the static icons; the close path's toast also runs here because the mic is
            // still reported open.
            channelMicClose();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        horizontalMicPicIv.setVisibility(isLandscape?VISIBLE:GONE);
        portraitMicPicIv.setVisibility(isLandscape?GONE:VISIBLE);

        if(isLandscape && mChannelCore.isOpenMic()){
            // getDrawable loads the animation again, so it is checked for running before being set
            // and started.
            AnimationDrawable horizontalAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_speak_anim);
            if(horizontalAnim != null) {
                if (!horizontalAnim.isRunning()) {
                    horizontalMicPicIv.setImageDrawable(horizontalAnim);
                    horizontalAnim.start();
                }
            }
        }else if(!isLandscape && mChannelCore.isOpenMic()){
            AnimationDrawable portraitAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_freedom_speak_portrait_anim);
            if(portraitAnim != null) {
                if (!portraitAnim.isRunning()) {
                    portraitMicPicIv.setImageDrawable(portraitAnim);
                    portraitAnim.start();
                }
            }
        }else{
            portraitMicPicIv.setImageResource(R.drawable.mic_speak_icon_freedom_portrait);
            horizontalMicPicIv.setImageResource(R.drawable.mic_freedom_and_admin_selector);
        }

    }

    @BusEvent()
    public void updateCurrentChannelInfo(ChannelChangeEvent2 event) {
        MLog.info(TAG, "#updateCurrentChannelInfo");
        ChannelInfo channelInfo = event.getChannelInfo();
        if (mChannelCore.getChannelState() == ChannelState.In_Channel && getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
            if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode && channelInfo != null && channelInfo.isGuestLimited && channelInfo.forbidGuestVoice && isChannelGuest()) {
                channelMicClose();
            } else if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
                channelMicStatusShow();
            }
        }
        isViewShow();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void notifyCurrentChannelMode(ChannelModesEvent event) {
        MLog.info(TAG, "#notifyCurrentChannelMode");
        ArrayList<ChannelInfo.ChannelMode> modes = event.modes;
        if (modes == null || modes.size() <= 0) {
            return;
        }
        for (int i = 0; i < modes.size(); i++) {
            // Admin mode uses isMobileChannelManager here, while isViewShow uses
            // isMobileChannelAdmin.
            if (modes.get(i).equals(ChannelInfo.ChannelMode.Free_Mode) || (modes.get(i).equals(ChannelInfo.ChannelMode.ADMIN_Mode) && IChatEmotionCoreImpl.isMobileChannelManager())) {
                MLog.info(TAG, "#notifyCurrentChannelMode cur channel is free mode or channel manager in admin mode");
                this.setVisibility(VISIBLE);
                return;
            }
        }
        this.setVisibility(GONE);
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        MLog.info(TAG, "#onJoinChannelSuccess");
        isViewShow();
    }

    /**
     * 房管权限
     */
    @BusEvent(sync = true)
    public void onChannelRolesChange(AdminRoleChangeEvent event) {
        // When getRole() is null, role and uid stay 0, so visibility changes only if the logged-in
        // uid is also 0.
        if(event == null){
            return;
        }
        int role = 0;
        long uid = 0L;
        if (event != null && event.getRole() != null) {
            role = event.getRole().role;
            uid = event.getUid();
        }

        boolean isCurrentUid = uid == LoginUtil.getUid();
        MLog.info(TAG, "#onChannelRolesChange role = %d, isCurrentUid = %s", role, isCurrentUid);

        // A role of 150 or more counts as a manager. For example, role 200 shows the view in admin
        // mode and role 100 hides it.
        boolean isChannelManager = role >= 150;
        // Events about other users are ignored.
        if(isCurrentUid){
            isViewShowByRolesChange(isChannelManager);
        }
    }

    /**
     * Maps state to visibility. Outside a channel it is GONE. In a channel it is VISIBLE in free
     * mode and GONE in queue mode. In admin mode it is VISIBLE only when isMobileChannelAdmin is
     * true. After onUnBind, with mChannelCore null, nothing changes.
     */
    public void isViewShow() {
        if(mChannelCore == null){
            return;
        }
        if (mChannelCore.getChannelState() == ChannelState.In_Channel) {
            if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {//自由麦
                MLog.info(TAG, "#initView cur channel is free mode");
                setVisibility(VISIBLE);
            } else if (getChannelMode() == ChannelInfo.ChannelMode.ADMIN_Mode) {//房管麦
                boolean isChannelManager = IChatEmotionCoreImpl.isMobileChannelAdmin();
                MLog.info(TAG, "#initView cur channel is admin mode isChannelManager = %s", isChannelManager);
                setVisibility(isChannelManager?VISIBLE:GONE);
            } else {//排麦
                MLog.info(TAG, "#initView cur channel is micqueue mode");
                setVisibility(GONE);
            }
        } else {
            MLog.info(TAG, "#initView not in channel");
            setVisibility(GONE);
        }
    }

    /**
     * Same mapping as isViewShow, but in admin mode it uses the manager flag worked out from the
     * role event instead of asking for it again.
     */
    public void isViewShowByRolesChange(boolean isChannelManager) {
        if(mChannelCore == null){
            return;
        }
        if (mChannelCore.getChannelState() == ChannelState.In_Channel) {
            if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {//自由麦
                MLog.info(TAG, "#initView cur channel is free mode");
                setVisibility(VISIBLE);
            } else if (getChannelMode() == ChannelInfo.ChannelMode.ADMIN_Mode) {//房管麦
                MLog.info(TAG, "#initView cur channel is admin mode isChannelManager = %s", isChannelManager);
                setVisibility(isChannelManager?VISIBLE:GONE);
            } else {//排麦
                MLog.info(TAG, "#initView cur channel is micqueue mode");
                setVisibility(GONE);
            }
        } else {
            MLog.info(TAG, "#initView not in channel");
            setVisibility(GONE);
        }
    }

    /**
     * Sets both images to match the core's mic state: animations while open, static icons while
     * closed.
     */
    private void channelMicStatusShow() {
        if(mChannelCore.isOpenMic()){
            AnimationDrawable portraitAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_freedom_speak_portrait_anim);
            if(portraitAnim != null) {
                portraitMicPicIv.setImageDrawable(portraitAnim);
                portraitAnim.start();
            }
            AnimationDrawable horizontalAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_speak_anim);
            if(horizontalAnim != null) {
                horizontalMicPicIv.setImageDrawable(horizontalAnim);
                horizontalAnim.start();
            }
        }else{
            portraitMicPicIv.setImageResource(R.drawable.mic_speak_icon_freedom_portrait);
            horizontalMicPicIv.setImageResource(R.drawable.mic_freedom_and_admin_selector);
        }
    }

    /**
     * Marks the view destroyed and drops the core reference before unsubscribing, so the null
     * checks in isViewShow and isViewShowByRolesChange stop visibility changes.
     */
    public void onUnBind() {
        isOnDestory = true;
        mChannelCore = null;
        onEventUnBind();
    }

    /**
     * Created lazily and kept, so a later onEventBind reuses the same binder.
     */
    private EventBinder mMicSpeakViewSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mMicSpeakViewSniperEventBinder == null) {
            mMicSpeakViewSniperEventBinder = new MicSpeakView$$EventBinder();
        }
        mMicSpeakViewSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mMicSpeakViewSniperEventBinder != null) {
            mMicSpeakViewSniperEventBinder.unBindEvent();
        }
    }

}
