/*
 * Shows a mic button for channels in admin mode and switches its label and icons between the
 * speaking and idle looks. Channel state comes from the link core taken in onCreate. onViewCreated
 * binds the event binder and then runs isCanSpeaker to show or hide the component. A click passes
 * the network, mode and login checks before it toggles the display. Handlers for login, channel,
 * role and mode events decide again whether the component is visible and whether the icon takes
 * clicks. onDestroyView unbinds the events.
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

import com.duowan.mobile.entlive.events.ChannelModesEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.PermissionChecker2;
import com.yy.mobile.ui.widget.MyToast;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mic.uicore.IMicBaseBehavior;

import java.util.ArrayList;

public class MicAdminComponent extends Component {
    private static final String TAG = "MicAdminComponent";
    private LinearLayout mAdminMic;
    private ImageView mAdminMicPic;
    private TextView mMicTxt;
    private ImageView mHorizontalAdminPic;
    private View rootView;

    /**
     * Set in onCreate. Every handler and click path dereferences it, so none of them may run
     * before onCreate.
     */
    private BaseChannelCore channelCore;
    protected boolean isLandscape;

    /**
     * Created lazily, so a repeated onViewCreated reuses the same binder instead of building a
     * second set of subscriptions.
     */
    private EventBinder mMicAdminComponentSniperEventBinder;

    public static MicAdminComponent newInstance() {
        return new MicAdminComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onCreate");
        }
        channelCore = CoreManagerBase.getChannelLinkCore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onCreateView");
        }
        rootView = inflater.inflate(R.layout.fragment_basic_mic_host, container, false);
        mAdminMic = (LinearLayout) rootView.findViewById(R.id.llt_imc);
        mAdminMicPic = (ImageView) rootView.findViewById(R.id.mic_pic);
        mMicTxt = (TextView) rootView.findViewById(R.id.right_mic_txt);
        mHorizontalAdminPic = (ImageView) rootView.findViewById(R.id.horizontal_mic_pic);

        // The row and the horizontal icon share one listener, so both go through the same checks
        // in the same order.
        mAdminMic.setOnClickListener(mImcClickListener);
        mHorizontalAdminPic.setOnClickListener(mImcClickListener);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if(mMicAdminComponentSniperEventBinder == null){
            mMicAdminComponentSniperEventBinder = new MicAdminComponent$$EventBinder();
        }
        mMicAdminComponentSniperEventBinder.bindEvent(this);

        super.onViewCreated(view, savedInstanceState);

        // Called for its side effect of showing or hiding the component to match the current mode
        // and admin rights; the result is ignored.
        isCanSpeaker();

        // The activity check guards getResources, which needs the fragment to be attached.
        if(getActivity() != null ){
            isLandscape = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity() != null ) {
            isLandscape = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    private View.OnClickListener mImcClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {

            if(!checkNetToast()){
                return;
            }

            if(getChannelMode() != ChannelInfo.ChannelMode.ADMIN_Mode){
                return;
            }
            
            if (!isLogined()) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            } else {
                channelMicStatusClick();
            }
        }
    };

    /**
     * Chooses the branch from channelCore.isOpenMic rather than from the label, so the display
     * follows the core's state.
     */
    private void channelMicStatusClick() {
        if (!channelCore.isOpenMic()) {
            channelMicOpen();
        } else {
            channelMicClose();
        }
    }

    /**
     * Rechecks isOpenMic after the activity check. A missing record-audio permission or an
     * isChannelPOLICE channel stops it with a toast 50dp above the bottom. Otherwise it starts the
     * speaking animations on both icons and shows the open toast.
     */
    private void channelMicOpen() {
        if (!checkActivityValid()) {
            return;
        }

        if (!channelCore.isOpenMic()) {
            if (!PermissionChecker2.isRecord_Audio(getActivity())) {
                MyToast.show(getActivity(), getResources().getString(R.string.str_perssion_tip),
                        Gravity.BOTTOM, 0, DensityUtil2.dip2px(getActivity(), 50.0f), true);
                return;
            }

            if (channelCore.isChannelPOLICE()) {
                MyToast.show(getActivity(), getResources().getString(R.string.str_forbid_send_with_userInfo_channelPolice),
                        Gravity.BOTTOM, 0, DensityUtil2.dip2px(getActivity(), 50.0f), true);
                return;
            }

            if (null != mAdminMicPic && null != mMicTxt) {
                mMicTxt.setText("正在发言");
                mMicTxt.setTextColor(0xFFFFFFFF);
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_freedom_speak_anim);
                if (null != animationDrawable) {
                    mAdminMicPic.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                }
                AnimationDrawable animationDrawable2 = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_speak_anim);
                if (null != animationDrawable2) {
                    mHorizontalAdminPic.setImageDrawable(animationDrawable2);
                    animationDrawable2.start();
                }
            }
            Toast.makeText(getActivity(), getString(R.string.str_channel_open_mic), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Always resets the idle text, color and icons. It shows the close toast only while the core
     * still reports the mic open, so a forced close by the role handlers on a closed mic changes
     * the display silently.
     */
    private void channelMicClose() {
        if (!checkActivityValid()) {
            return;
        }

        MLog.debug(TAG, "channelMicClose: isOpenMic=" + channelCore.isOpenMic());

        if (channelCore.isOpenMic()) {
            Toast.makeText(getActivity(), getString(R.string.str_channel_close_mic), Toast.LENGTH_SHORT).show();
        }
        if (null != mAdminMicPic && null != mMicTxt) {
            mMicTxt.setText("点击发言");
            mMicTxt.setTextColor(0xFFE6E7E8);
            mAdminMicPic.setImageResource(R.drawable.mic_un_speaking_freedom);
            mHorizontalAdminPic.setImageResource(R.drawable.mic_freedom_and_admin_selector);
        }
    }

    /**
     * 根据开麦状态更改UI
     *
     */
    private void channelMicStatusShow() {
        // Draws the same two looks as channelMicOpen and channelMicClose, but only from isOpenMic,
        // with no permission checks and no toasts.
        if (channelCore.isOpenMic()) {//开麦状态
            if (null != mAdminMicPic && null != mMicTxt) {
                mMicTxt.setText("正在发言");
                mMicTxt.setTextColor(0xFFFFFFFF);
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_freedom_speak_anim);
                if (null != animationDrawable) {
                    mAdminMicPic.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                }
                AnimationDrawable animationDrawable2 = (AnimationDrawable) getResources().getDrawable(R.drawable.mic_speak_anim);
                if (null != animationDrawable2) {
                    mHorizontalAdminPic.setImageDrawable(animationDrawable2);
                    animationDrawable2.start();
                }
            }
        } else {//静音状态
            if (null != mAdminMicPic && null != mMicTxt) {
                mMicTxt.setText("点击发言");
                mMicTxt.setTextColor(0xFFE6E7E8);
                mAdminMicPic.setImageResource(R.drawable.mic_un_speaking_freedom);
                mHorizontalAdminPic.setImageResource(R.drawable.mic_freedom_and_admin_selector);
            }
        }
    }

    @BusEvent(sync = true)
    public void onChannelCurrentLoginRolers(ChannelLoginRequestEvent channelLoginRequestEvent) {
        channelLoginRequestEvent.getChannelInfo();
        channelLoginRequestEvent.getChannelLoginUserPowerInfo();
        channelLoginRequestEvent.getIsRequest();
        if (channelCore.getChannelState() == ChannelState.In_Channel) {
            if (getChannelMode() == ChannelInfo.ChannelMode.ADMIN_Mode) {
                if (isCanSpeaker()) {
                    mAdminMicPic.setOnClickListener(mImcClickListener);
                } else {
                    mAdminMicPic.setOnClickListener(null);
                    channelMicClose();
                }
            }
        }
    }

    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 event) {
        ChannelInfo info = event.getChannelInfo();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("dexian", "updateCurrentChannelInfo  info = " + (info == null ? "" : info.toString()));
        }
        if (channelCore.getChannelState() == ChannelState.In_Channel) {
                if (isCanSpeaker()) {
                    mAdminMicPic.setOnClickListener(mImcClickListener);
                } else {
                    mAdminMicPic.setOnClickListener(null);
                }
        }
    }

    /**
     * Returns true only in admin mode for a logged-in channel admin of the current topSid/subSid,
     * when the IMicBaseBehavior mode list is null, empty or contains ADMIN_Mode. Each branch also
     * shows or hides the component. For example, a list of [MicQueue_Mode] hides it and returns
     * false, while a null list shows it and returns true.
     */
    private boolean isCanSpeaker() {
        if (getChannelMode() == ChannelInfo.ChannelMode.ADMIN_Mode && isLogined()) {
            if (channelCore.getCurrentChannelLoginUserPowerInfo().isChannelAdmin(channelCore.getCurrentChannelInfo().topSid, channelCore.getCurrentChannelInfo().subSid)) {
                ArrayList<ChannelInfo.ChannelMode> channelModes = CoreManagerBase.getCore(IMicBaseBehavior.class).getCurrentChannelMode();
                if (channelModes != null && channelModes.size() > 0) {
                    for (int i = 0; i < channelModes.size(); i++) {
                        if (channelModes.get(i).equals(ChannelInfo.ChannelMode.ADMIN_Mode)) {
                            showSelf();
                            return true;
                        }
                    }
                    hideSelf();
                    return false;
                } else {
                    //no mode list: show by default
                    showSelf();
                    return true;
                }
            } else {
                hideSelf();
                return false;
            }

        } else {
            hideSelf();
            return false;
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive",busType = 1)
    public void notifyCurrentChannelMode(ChannelModesEvent channelModesEvent){
        ArrayList<ChannelInfo.ChannelMode> modes = channelModesEvent.modes;
        if(modes != null && modes.size() > 0){
            for (int i = 0; i < modes.size(); i++){
                if(modes.get(i).equals(ChannelInfo.ChannelMode.ADMIN_Mode)){
                    showSelf();
                    return;
                }
            }
            hideSelf();
        }
    }

    /**
     * Falls back to MicQueue_Mode when the channel info or its mode is missing, so every
     * admin-mode check fails until that info exists.
     */
    private ChannelInfo.ChannelMode getChannelMode() {
        if (channelCore.getCurrentChannelInfo() != null && channelCore.getCurrentChannelInfo().channelMode != null) {
            return channelCore.getCurrentChannelInfo().channelMode;
        } else {
            return ChannelInfo.ChannelMode.MicQueue_Mode;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    @BusEvent(sync = true)
    public void onChannelRolesChange(AdminRoleChangeEvent event) {
        int role = 0;
        long uid = 0;
        if(event != null && event.getRole() != null) {
            role = event.getRole().role;
            uid = event.getUid();
        }
        boolean isCurrentUid = uid == LoginUtil.getUid();
        MLog.info(TAG, "#onChannelRolesChange role = %d, isCurrentUid = %s", role, isCurrentUid);

        if (channelCore.getChannelState() == ChannelState.In_Channel) {
            if (getChannelMode() == ChannelInfo.ChannelMode.ADMIN_Mode && isCurrentUid) {
                // Admin rights come from the role in the event, not from the core's power info,
                // which may not be updated yet.
                isViewShowByRolesChange(isAdminModeManager(role));
            }
        }
    }

    private void isViewShowByRolesChange(boolean hasRole) {
        if (isCanSpeaker(hasRole)) {
            mAdminMicPic.setOnClickListener(mImcClickListener);
        } else {
            mAdminMicPic.setOnClickListener(null);
            channelMicClose();
        }
    }

    /**
     * Same steps as isCanSpeaker(), but hasRole takes the place of the channel-admin lookup.
     */
    private boolean isCanSpeaker(boolean hasRole) {
        if (getChannelMode() == ChannelInfo.ChannelMode.ADMIN_Mode && isLogined() && hasRole) {
            ArrayList<ChannelInfo.ChannelMode> channelModes = CoreManagerBase.getCore(IMicBaseBehavior.class).getCurrentChannelMode();
            if (channelModes != null && channelModes.size() > 0) {
                for (int i = 0; i < channelModes.size(); i++) {
                    if (channelModes.get(i).equals(ChannelInfo.ChannelMode.ADMIN_Mode)) {
                        showSelf();
                        return true;
                    }
                }
                hideSelf();
                return false;
            } else {
                //no mode list: show by default
                showSelf();
                return true;
            }
        } else {
            hideSelf();
            return false;
        }
    }

    /**
     * In admin mode, a role of 150 or more counts: 150 gives true and 149 gives false. The mode is
     * checked again here even though the caller has already checked it.
     */
    private boolean isAdminModeManager(int newRole) {
        boolean isAdminMode = getChannelMode() == ChannelInfo.ChannelMode.ADMIN_Mode;

        MLog.info(TAG, "#isAdminMode = %s, role = %d", isAdminMode, newRole);

        boolean isRoleManagerOrAbove = newRole >= 150;
        return isAdminMode && isRoleManagerOrAbove;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the subscriptions made in onViewCreated so that events stop reaching the
        // component once its views are gone.
        if(mMicAdminComponentSniperEventBinder != null){
            mMicAdminComponentSniperEventBinder.unBindEvent();
        }
    }
}
