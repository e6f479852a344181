/*
 * Presenter for the program info view that keeps only the view's root. It hides that root on
 * create, drops it on destroy, and turns a host profile request into a statistics event tagged
 * with the current sub-channel and host UID.
 */
package com.yy.mobile.ui.programinfo.mvp;

import android.view.View;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.Map;

public class ProgramInfoPresenterImpl implements ProgramInfoPresenter {
    private View mRootView;

    public ProgramInfoPresenterImpl(IProgramInfoView view) {
        this.mRootView = view.getRootView();
    }

    @Override
    public void onCreate() {
        if (mRootView != null) {
            // Starts hidden; nothing in this class makes it visible again.
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Released so the presenter holds no view after destroy; a later onCreate skips the null
        // root.
        mRootView = null;
    }

    @Override
    public void clickAnchorInfo(long anchorUid) {

    }

    @Override
    public void profileAnchor(long anchorUid) {
        // Needs a current channel, since subSid is read from it without a check.
        ChannelInfo channelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();
        Map<String, String> pros = LiveStatistic.createliveChannelBaseProperty();
        pros.put("key4", String.valueOf(channelInfo.subSid));
        pros.put("key5", String.valueOf(anchorUid));
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51001", "0002", pros);
    }
}
