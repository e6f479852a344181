/*
 * Program info fragment for the social business that tracks anchor changes carried by
 * PrivateChatUid events. A uid of 0 marks the anchor as down, and getUidAbstract then returns 0. A
 * positive uid clears the mark. Either way, anchor info is refreshed with the event's uid. The
 * binder is bound before the base onViewCreated and unbound after the base onDestroyView.
 */
package com.yy.mobile.ui.programinfo;

import android.os.Bundle;
import android.view.View;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.liveapi.privatechat.model.PrivateChatUid;
import com.yy.mobile.util.log.MLog;

/**
 * Social业务 使用的Fragment
 * 在主持人和麦序主持人node下麦的时候，toast的uid需要为0
 */
public class SocialProgramInfoFragment extends ProgramInfoFragment {

    /**
     * Set only by onAnchorInfoUpdate; it makes getUidAbstract return 0 until a positive uid
     * arrives.
     */
    private boolean isAnchorDown = false;

    @BusEvent
    public void onAnchorInfoUpdate(PrivateChatUid privateChatUid) {
        MLog.info("ProgramInfoFragment", "onAnchorInfoUpdate uid = " + privateChatUid.uid);
        // A negative uid leaves the flag as it was but is still passed to refreshAnchorInfo.
        if (privateChatUid.uid == 0) {
            isAnchorDown = true;
        }else if (privateChatUid.uid > 0) {
            isAnchorDown = false;
        }
        refreshAnchorInfo(true, privateChatUid.uid, "onAnchorInfoUpdate");
    }

    @Override
    protected boolean isCanRefreshAnchorInfo() {
        // Always allows refresh, so every PrivateChatUid event reaches refreshAnchorInfo.
        return true;
    }

    @Override
    public long getUidAbstract() {
        // While the anchor is down, 0 replaces the base uid, for example for the toast uid.
        if (isAnchorDown) {
            return 0;
        }
        return super.getUidAbstract();
    }

    /**
     * ----------------------------------------------------------------------------------------------
     * 事件绑定
     */
    private EventBinder mSocialProgramInfoFragmentSniperEventBinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mSocialProgramInfoFragmentSniperEventBinder != null) {
            this.mSocialProgramInfoFragmentSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused when the view is re-created.
        if (this.mSocialProgramInfoFragmentSniperEventBinder == null) {
            this.mSocialProgramInfoFragmentSniperEventBinder = new SocialProgramInfoFragment$$EventBinder();
        }
        this.mSocialProgramInfoFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
