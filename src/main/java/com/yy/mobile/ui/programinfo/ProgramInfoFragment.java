package com.yy.mobile.ui.programinfo;

import android.os.Bundle;
import android.view.View;

import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.user.UserInfo;

/**
 * The default anchor info bar. newInstance shows a given anchor (EXTRA_UID); otherwise the bar
 * follows the channel's top mic. It asks for the follow state and draws the follow icon itself.
 */
public class ProgramInfoFragment extends BaseProgramInfoFragment {

    public static ProgramInfoFragment newInstance(long uid) {
        ProgramInfoFragment fragment = new ProgramInfoFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateAbstract(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mUid = getArguments().getLong(EXTRA_UID, mUid);
        }
    }

    @Override
    public void onCreateViewAbstract(View mRootView) {
    }

    @Override
    public boolean requestSubscribeActionAbstract() {
        return true;
    }

    @Override
    public void setOnRequestDetailUserInfo(long myUid, UserInfo userInfo, boolean isLocalData, CoreError coreError) {
    }

    @Override
    public boolean hideUpdateFollow() {
        return false;
    }

    @Override
    public void onJoinChannelSuccessAbstract(ChannelInfo channelInfo) {
    }

    @Override
    public void leaveCurrentChannelAbstract(ChannelInfo channelInfo) {
    }

    @Override
    public void noRepeatClickAbstract() {
    }

    @Override
    public boolean onShowUnNeedNobleAbstract() {
        return false;
    }
}
