/*
 * Shows the free-speaking mic control inside a channel and keeps its icon and text in step with
 * the user's mic state. onCreate fetches the media and channel cores, onCreateView inflates the
 * controls, hides them and adds the child speaker component, and onViewCreated binds bus events
 * before isViewShow first decides visibility. isViewShow and updateCurrentChannelInfo apply one
 * rule: show only in a channel in free mode, then draw the real mic state, or the closed state for
 * a restricted guest. A click passes network and login checks, then takes the open or close path
 * by channelCore.isOpenMic(); each path checks restrictions, shows a toast and redraws the icon. A
 * DisableVoiceEvent for the logged-in user sends the icon back to its closed state.
 */
package com.yy.mobile.ui.mic;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.DisableVoiceEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.utils.PermissionChecker2;
import com.yy.mobile.ui.widget.MyToast;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.media.MediaCore;
import com.garvato.core.mic.uicore.IMicBaseBehavior;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.ArrayList;

/**
 * 自由发言
 * <p/>
 * 主要功能：
 * 1、若为非自由发言，则隐藏本视图
 * 2、成员麦克风的开启与关闭
 */
public class MicFreedomComponent extends Component {
    private static final String TAG = "MicFreedomComponent";

    /**
     * Tag under which the child speaker component is kept in the child fragment manager, so
     * showMicFreedomSpeaker can find and reuse it instead of adding a second copy.
     */
    private static final String TAG_FREEDOM_SPEAKER_FRAGMETN = "tag_freedom_speaker";

    private LinearLayout mFreedomMic;
    private TextView mMicTxt;
    private ImageView mFreedomMicPic;
    protected boolean isLandscape;

    private ImageView mHorizontalAdminPic; // 横屏 我是管理

    private View rootView;
    /**
     * Set from getChannelLinkCore in onCreate; every state check below reads it, so those methods
     * need onCreate to have run first.
     */
    private BaseChannelCore channelCore;
    private MediaCore mediaCore;

    public static MicFreedomComponent newInstance() {
        MicFreedomComponent fragment = new MicFreedomComponent();
        return fragment;
    }

    /**
     * Adds the speaker component into the container id on the first call and only shows it on
     * later calls; commitAllowingStateLoss lets the transaction commit even after state has been
     * saved, at the cost of the change being lost if that state is later restored.
     */
    public void showMicFreedomSpeaker(int id, FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(TAG_FREEDOM_SPEAKER_FRAGMETN);
        if (fragment == null) {
            transaction.add(id, new MicFreedomSpeakerComponent(), TAG_FREEDOM_SPEAKER_FRAGMETN);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public MicFreedomComponent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaCore = CoreManagerBase.getMediaCore();
        channelCore = CoreManagerBase.getChannelLinkCore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MLog.info(TAG, "#onCreateView");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_basic_mic_freedom, container, false);
        mFreedomMic = (LinearLayout) rootView.findViewById(R.id.llt_imc);
        mFreedomMicPic = ((ImageView) rootView.findViewById(R.id.mic_pic));
        mMicTxt = ((TextView) rootView.findViewById(R.id.right_mic_txt));
        mHorizontalAdminPic = (ImageView) rootView.findViewById(R.id.horizontal_mic_pic);
        // The portrait block and the landscape icon share one listener, so a tap on either runs
        // the same check-then-toggle flow.
        mFreedomMic.setOnClickListener(mImcClickListener);
        mHorizontalAdminPic.setOnClickListener(mImcClickListener);
        // Uses the child fragment manager so the speaker component lives and dies with this
        // fragment.
        showMicFreedomSpeaker(R.id.mic_freedom_speaker, getChildFragmentManager());

        // Both mic controls start as GONE; in this class later code only changes their images, and
        // onConfigurationChanged sets them GONE again.
        whatViewShow();
        return rootView;
    }
    private void whatViewShow() {
        mHorizontalAdminPic.setVisibility(View.GONE);
        mFreedomMic.setVisibility(View.GONE);
    }

    /**
     * 处理点击事件
     */
    private View.OnClickListener mImcClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // checkNetToast and isLogined come from the base class; a failed network check returns
            // here without further action, and a logged-out user gets the login dialog instead of
            // a toggle.
            if (!checkNetToast()) {
                return;
            }
            if (!isLogined()) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            } else {
                channelMicStatusClick();
            }

        }
    };

    private EventBinder mMicFreedomComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and kept across view recreations; its bindEvent ignores a
        // repeat call while it is still bound.
        if (mMicFreedomComponentSniperEventBinder == null) {
            mMicFreedomComponentSniperEventBinder = new MicFreedomComponent$$EventBinder();
        }
        // Events are subscribed before the first visibility check, so a later channel change
        // re-runs the same rule through updateCurrentChannelInfo.
        mMicFreedomComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        isViewShow();
    }

    /**
     * 是否显示
     */
    public void isViewShow() {
        // getChannelMode maps missing channel info or a missing mode to MicQueue_Mode, so with no
        // channel info this test fails and the component hides.
        if ((channelCore.getChannelState() == ChannelState.In_Channel) &&
                (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode)) {

            //正常情况下是自由发言
            ArrayList<ChannelInfo.ChannelMode> currentChannelMode = CoreManagerBase.getCore(IMicBaseBehavior.class).getCurrentChannelMode();
            // With a non-empty mode list the component shows only if the list contains Free_Mode,
            // and in that case the icon is not redrawn; for example a list holding only
            // MicQueue_Mode leaves the loop and falls through to hideSelf.
            if (currentChannelMode != null && currentChannelMode.size() > 0) {
                //有发言权限的(当前可发言模式)不显示（通用）自由发言
                for (int i = 0; i < currentChannelMode.size(); i++) {
                    if (currentChannelMode.get(i).equals(ChannelInfo.ChannelMode.Free_Mode)) {
                        MLog.info(TAG, "#isViewShow showSelf");
                        showSelf();//显示自由发言
                        hideIvMicCard();
                        return;
                    }
                }
            } else {
                // A null or empty list counts as plain free mode: show, then draw the state that
                // fits the user.
                MLog.info(TAG, "#isViewShow showSelf");
                showSelf();//显示自由发言
                hideIvMicCard();

                ChannelInfo info = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
                // A guest in a channel that limits guests and forbids guest voice gets the closed
                // icon; channelMicClose toasts only if the mic is currently open.
                if (getChannelMode().equals(ChannelInfo.ChannelMode.Free_Mode) && isChannelGuest() && info != null && info.isGuestLimited && info.forbidGuestVoice) {
                    channelMicClose();//关闭自由发言图标
                    return;
                } else if (getChannelMode().equals(ChannelInfo.ChannelMode.Free_Mode)) {
                    //自由发言的情况下，外面离开进来，大麦需要显示真实的发言状态
                    channelMicStatusShow();
                }
                // Returning here skips the hideSelf call at the end.
                return;
            }
        }
        MLog.info(TAG, "#isViewShow hideSelf");
        hideSelf();
    }

    /**
     * 发言图标的点击
     */
    private void channelMicStatusClick() {
        // The choice follows the core's mic flag, not the icon text, so a stale icon does not flip
        // the action.
        if (!channelCore.isOpenMic()) {
            //频道关闭麦克风
            channelMicOpen();
        } else {
            //频道开启麦克风
            channelMicClose();
        }
    }

    /**
     * 开启麦克风
     */
    private void channelMicOpen() {
        // checkActivityValid comes from the base class; every toast below needs getActivity().
        if (!checkActivityValid()) {
            return;
        }

        // Checks run in order: guest restriction, admin or host disableVoice, record-audio
        // permission, channel policy; the first one that fails shows its toast and returns with
        // the icon unchanged.
        if (!channelCore.isOpenMic()) {//频道关闭麦克风
            if (channelCore.getCurrentChannelInfo().isGuestLimited && channelCore.getCurrentChannelInfo().forbidGuestVoice
                    && isChannelGuest()) {
                Toast.makeText(getActivity(), getString(R.string.str_channel_cannot_speak), Toast.LENGTH_SHORT).show();
                return;
            }

            //管理员或者主播禁止用户自由发言
            if (channelCore.getCurrentChannelLoginUserPowerInfo().disableVoice) {
                Toast.makeText(getActivity(), getString(R.string.str_channel_andmin_cannot_speak), Toast.LENGTH_SHORT).show();
                return;
            }


            if (!PermissionChecker2.isRecord_Audio(getActivity())) { // 无录音权限
                MyToast.show(getActivity(), getResources().getString(R.string.str_perssion_tip), Gravity.BOTTOM, 0, DensityUtil2.dip2px(getActivity(), 50.0F), true);
                return;
            }

            //频道有政策限制时提示，不开麦
            if (channelCore.isChannelPOLICE()) {
                MyToast.show(getActivity(), getResources().getString(R.string.str_forbid_send_with_userInfo_channelPolice), Gravity.BOTTOM, 0, DensityUtil2.dip2px(getActivity(), 50.0F), true);
                return;
            }
            // The statistic event is sent only once all checks above have passed.
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "FreeSchemaSpeakerSize");//自由发音直播间可以打开麦克风埋点

            // Both views are assigned in onCreateView, so this guard skips drawing before that has
            // run.
            if (mFreedomMicPic != null && mMicTxt != null) {
                mMicTxt.setText("正在发言");
                // 0xFFFFFFFF is opaque white in ARGB; the closed state below uses the light grey
                // 0xFFE6E7E8.
                mMicTxt.setTextColor(0xFFFFFFFF);
                // The cast expects the resource to be an animation list, and start() is needed
                // because an AnimationDrawable does not animate on its own.
                AnimationDrawable speakingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_freedom_speak_anim);
                if (speakingAnim != null) {
                    mFreedomMicPic.setImageDrawable(speakingAnim);
                    speakingAnim.start();
                }
                // 横屏
                AnimationDrawable speakingAnim2 = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_speak_anim);
                if (speakingAnim2 != null) {
                    mHorizontalAdminPic.setImageDrawable(speakingAnim2);
                    speakingAnim2.start();
                }
            }

            Toast.makeText(getActivity(), getString(R.string.str_channel_open_mic), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 关闭麦克风
     */
    private void channelMicClose() {
        MLog.info(TAG, "#channelMicClose");
        if (!checkActivityValid()) {
            return;
        }

        // A toast appears only when the core reports the mic open; its message checks the guest
        // restriction first, then disableVoice, else the plain close message.
        if (channelCore.isOpenMic()) {//频道开启麦克风
            if (channelCore.getCurrentChannelInfo().isGuestLimited
                    && channelCore.getCurrentChannelInfo().forbidGuestVoice
                    && isChannelGuest()) {
                Toast.makeText(getActivity(), getString(R.string.str_channel_cannot_speak), Toast.LENGTH_SHORT).show();
            } else if (channelCore.getCurrentChannelLoginUserPowerInfo().disableVoice) {
                Toast.makeText(getActivity(), getString(R.string.str_channel_andmin_cannot_speak), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.str_channel_close_mic), Toast.LENGTH_SHORT).show();
            }
        }
        // The icon is reset whatever the mic state, so a call for a guest whose mic is already
        // closed just redraws the closed state with no toast.
        if (mFreedomMicPic != null && mMicTxt != null) {
            mMicTxt.setText("点击发言");
            mMicTxt.setTextColor(0xFFE6E7E8);
            mFreedomMicPic.setImageResource(R.drawable.mic_un_speaking_freedom);
            // 横屏
            mHorizontalAdminPic.setImageResource(R.drawable.mic_freedom_and_admin_selector);
        }
    }


    /**
     * 频道麦克风状态展现
     */
    private void channelMicStatusShow() {
        MLog.info(TAG, "#channelMicStatusShow");
        // Draws the same two states as the open and close paths, without their checks or toasts,
        // so entering free mode shows the mic as the core reports it.
        if (channelCore.isOpenMic()) {
            if (mFreedomMicPic != null && mMicTxt != null) {
                mMicTxt.setText("正在发言");
                mMicTxt.setTextColor(0xFFFFFFFF);
                AnimationDrawable speakingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_freedom_speak_anim);
                if (speakingAnim != null) {
                    mFreedomMicPic.setImageDrawable(speakingAnim);
                    speakingAnim.start();
                }
                // 横屏
                AnimationDrawable speakingAnim2 = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_speak_anim);
                if (speakingAnim2 != null) {
                    mHorizontalAdminPic.setImageDrawable(speakingAnim2);
                    speakingAnim2.start();
                }
            }
        } else {
            if (mFreedomMicPic != null && mMicTxt != null) {
                mMicTxt.setText("点击发言");
                mMicTxt.setTextColor(0xFFE6E7E8);
                mFreedomMicPic.setImageResource(R.drawable.mic_un_speaking_freedom);
                mHorizontalAdminPic.setImageResource(R.drawable.mic_freedom_and_admin_selector);
            }
        }
    }

    private boolean isChannelGuest() {
        // Passes the current top and sub channel ids to the power info, and reads the current
        // channel info directly, so that info must be present.
        return channelCore.getCurrentChannelLoginUserPowerInfo().isChannelGuest(channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid);
    }

    /**
     * 频道信息的更新。
     */
    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 event) {
        // The event's info is used only for the guest flags; visibility still comes from
        // channelCore's own state and mode.
        ChannelInfo info = event.getChannelInfo();

        MLog.info(TAG, "#updateCurrentChannelInfo info = %s", info);
        // Same rule as isViewShow, now run on each channel change.
        if ((channelCore.getChannelState() == ChannelState.In_Channel) &&
                (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode)) {

            //有发言权限的(当前可发言模式)不显示（通用）自由发言
            ArrayList<ChannelInfo.ChannelMode> currentChannelMode = CoreManagerBase.getCore(IMicBaseBehavior.class).getCurrentChannelMode();
            if (currentChannelMode != null && currentChannelMode.size() > 0) {
                for (int i = 0; i < currentChannelMode.size(); i++) {
                    if (currentChannelMode.get(i).equals(ChannelInfo.ChannelMode.Free_Mode)) {
                        MLog.info(TAG, "#updateCurrentChannelInfo showSelf");
                        showSelf();//显示自由发言图标
                        hideIvMicCard();
                        return;
                    }
                }
            } else {
                MLog.info(TAG, "#updateCurrentChannelInfo showSelf");
                showSelf();//显示自由发言图标
                hideIvMicCard();

                // Unlike isViewShow, the guest flags are read from the event's info rather than
                // the core's current info.
                if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode && info != null && info.isGuestLimited
                        && info.forbidGuestVoice && isChannelGuest()) {
                    channelMicClose();//关闭自由发言图标
                    return;
                } else if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
                    //自由发言的情况下，外面离开进来，大麦需要显示真实的发言状态
                    channelMicStatusShow();
                }
                return;
            }

        }
        MLog.info(TAG, "#updateCurrentChannelInfo hideSelf");
        hideSelf();
    }

    @BusEvent(sync = true)
    public void disableVoice(DisableVoiceEvent event) {
        MLog.info(TAG, "#disableVoice");
        event.getTopSid();
        event.getSubSid();
        long uid = event.getUid();
        // The top and sub channel ids are read but not compared, so the check below goes only by
        // uid and flag.
        boolean disableVoice = event.getDisableVoice();

        // Acts only in free mode with the mic open. It only reacts when the event is for the
        // logged-in user and disableVoice is true. channelMicClose then picks its message from
        // the current power info.
        if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode && channelCore.isOpenMic()) {//自由发言、开启麦克风
            if (uid == LoginUtil.getUid()) {
                if (disableVoice) {
                    channelMicClose();
                }
            }
        }
    }

    private ChannelInfo.ChannelMode getChannelMode() {
        // Worked cases: no current info gives MicQueue_Mode, info whose mode is null gives
        // MicQueue_Mode, and info in Free_Mode gives Free_Mode.
        return channelCore.getCurrentChannelInfo() == null || channelCore.getCurrentChannelInfo().channelMode == null
                ? ChannelInfo.ChannelMode.MicQueue_Mode : channelCore.getCurrentChannelInfo().channelMode;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLog.info(TAG, "#onConfigurationChanged newConfig = %s", newConfig);
        // On any configuration change both controls go back to GONE, the same as right after
        // onCreateView.
        if (mHorizontalAdminPic != null) mHorizontalAdminPic.setVisibility(View.GONE);
        mFreedomMic.setVisibility(View.GONE);
    }

    @Override
    public void onOrientationChanged(boolean landscape) {
        // Only records the orientation; the controls are not redrawn here.
        isLandscape = landscape;
    }

    private void hideIvMicCard() {
        // Hides the mic card of the video fragment whenever this component shows itself; does
        // nothing when there is no root or no such component.
        IComponentRoot root = getRoot();
        if (root != null) {
            AudienceVideoViewFragment fragment = root.findComponent(AudienceVideoViewFragment.class);
            if (fragment != null) {
                fragment.hideMicCard();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding pairs with the bind in onViewCreated, so a recreated view binds again through
        // the kept binder.
        super.onDestroyView();
        if (mMicFreedomComponentSniperEventBinder != null) {
            mMicFreedomComponentSniperEventBinder.unBindEvent();
        }
    }
}
