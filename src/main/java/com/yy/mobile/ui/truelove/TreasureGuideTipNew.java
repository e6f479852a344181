/*
 * Displays a guide banner at the bottom, whose title is chosen by a numeric type and which hides
 * itself 5 seconds after each show. Tapping the action text sends a statistic for types 1 and 2,
 * opens the fans web page for the current top-mic user, and posts a hide. A second path,
 * toTrueLoveFansPage, requests the user's profile when it is not cached and sets isRequest;
 * onRequestProfile then calls that method again once a profile event arrives. onEventBind and
 * onEventUnBind attach and detach the generated binder that delivers those events.
 */
package com.yy.mobile.ui.truelove;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * 真爱宝提示
 */
public class TreasureGuideTipNew extends AbstractViewController implements EventCompat {
    private static final String TAG = "TreasureGuideTipNew";
    private View           view;
    private ViewStub root;
    private EventBinder mSniperEventBinder;
    private TextView titleText;
    private TextView subtitleText;
    private TextView clickText;
    /**
     * Type from the latest showTip call. The click listener reads it to pick which statistic to
     * send, and it stays 0 until showTip first runs.
     */
    private int   type = 0;
    /**
     * Set only by toTrueLoveFansPage when the profile is not cached. onRequestProfile clears it
     * before acting, so a single request leads to at most one repeat call.
     */
    protected boolean isRequest = false;

    public TreasureGuideTipNew() {
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new ViewStub(getActivity());
        return root;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        if (view == null) {
            root.setLayoutResource(R.layout.truelove_guide_tip_new);
            view = mRootView = root.inflate();
            titleText = (TextView) findViewById(R.id.truelove_txt_new_1);
            subtitleText = (TextView) findViewById(R.id.three_txt_new_3);
            clickText = (TextView) findViewById(R.id.txt_new_click);
            onOrientationChanged(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            clickText.setOnClickListener(clickListener);
        }
    }

    /**
     * Only types 1, 2, 3 and 7 set the texts. Any other type leaves the previous or layout-default
     * texts in place, but the banner still shows. Only types 1 and 2 send an exposure statistic.
     */
    public void showTip(int type, String names) {
        initView();
        if (titleText == null || subtitleText == null)
            return;
        this.type = type;
        if (type == 1) {
            titleText.setText("赠送一个珍爱专属礼物");
            subtitleText.setText(names);
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),  "51704", "0006");
        } else if (type == 2) {
            titleText.setText("每天送礼物给主播");
            subtitleText.setText(names);
            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),  "51704", "0008");
        } else if (type == 3) {
            titleText.setText("每周分享主播直播间");
            subtitleText.setText(names);
        } else if (type == 7) {
            titleText.setText("赠送一个珍爱专属礼物");
            subtitleText.setText(names);
        }
        isInitHidden = false;
        show();
    }

    @Override
    public void show() {
        super.show();
        // Removing the pending hide first means each show restarts a full 5000 ms countdown, so an
        // earlier pending hide cannot cut the new one short.
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable, 5000);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Types 3 and 7 open the page without sending any statistic.
            if (type == 1) {
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),  "51704", "0007");
            } else if (type == 2) {
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),  "51704", "0009");
            }
            toFansPage();
            getHandler().post(hideRunnable);
        }
    };

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();

        }
    };

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (mRootView == null || mRootView.getParent() == null) {
            return;
        }
        if (!(mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) DisplayUtils2.convertDpToPixel(44, getActivity());
        lp.height = (int) DisplayUtils2.convertDpToPixel(64, getActivity());
        // Same placement as the other bottom tips, but 304dp wide.
        lp.width = (int) DisplayUtils2.convertDpToPixel(304, getActivity());
        mRootView.setLayoutParams(lp);
    }

    protected void toTrueLoveFansPage() {
        if(!checkActivityValid()){
            return;
        }
        String trueLoveMedal = "珍爱团";
        if (TrueLoveMedalHelper.getTrueLoveInfo() != null && TrueLoveMedalHelper.getTrueLoveInfo().actualMedal != null) {
            trueLoveMedal = TrueLoveMedalHelper.getTrueLoveInfo().actualMedal;
        }
        // Stays "" when the profile is not cached or when userType is neither 0 nor 1.
        String currentuserType = "";
        EntUserInfo userInfo = CoreManagerBase.getCore(ProfileCore.class).getCachedProfileInfo(LoginUtil.getUid());
        // The method does not return here. The URL is still built and opened with an empty user
        // type, and onRequestProfile calls this method again when a profile arrives.
        if (userInfo == null) {
            isRequest = true;
            CoreManagerBase.getCore(ProfileCore.class).requestProfile(LoginUtil.getUid());
        } else if (userInfo.userType == 0) {
            currentuserType = "0";
        } else if (userInfo.userType == 1) {
            currentuserType = "1";
        }
        String url = EntIdentity.appendTureLoveFansUrlParams(EntIdentity.WebEntry.true_love_person_fans_web,
                CoreManagerBase.getCore(BaseChannelCore.class).getCurrentTopMicId(),
                CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid,
                CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid,
                LoginUtil.getUid(),currentuserType,trueLoveMedal);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[toTreasureFansPage]," + "url==" + url);
        }

        // If no NavigationUtilApi is registered, nothing is opened.
        if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
        }
    }

    protected void toFansPage() {
        if(!checkActivityValid()){
            return;
        }
        if (CoreManagerBase.getCore(BaseChannelCore.class) == null|| CoreManagerBase.getCore(BaseChannelCore.class) == null) {
            return;
        }
        long topPersionUid = CoreManagerBase.getCore(BaseChannelCore.class).getCurrentTopMicId();
        long topSid = CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid;
        long subSid = CoreManagerBase.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid;
        long currentUid = LoginUtil.getUid();

        // The top-mic uid is placed directly after cherishUrl. For example, uid 10, topSid 20,
        // subSid 30 and own uid 40 give cherishUrl + "10&topSid=20&subSid=30&userUid=40#/fans".
        String url = MobileLiveUrls.cherishUrl  + topPersionUid + "&topSid=" + topSid + "&subSid=" + subSid + "&userUid=" + currentUid + "#/fans";
        if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), url);
        }
    }

    /**
     * Delivered synchronously by the binder. A non-null profile for any user triggers the repeat
     * call while isRequest is set, and null infos are ignored.
     */
    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent event) {
        EntUserInfo entUserInfo = event.getInfo();
        if (entUserInfo == null) {
            return;
        }
        if (isRequest) {
            isRequest = false;
            toTrueLoveFansPage();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // Creates the binder once and reuses it on later binds. The binder's own flag prevents
        // duplicate subscriptions.
        if (mSniperEventBinder == null) {
            mSniperEventBinder = new TreasureGuideTipNew$$EventBinder();
        }
        mSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skips unbinding when onEventBind has never run.
        if (mSniperEventBinder != null) {
            mSniperEventBinder.unBindEvent();
        }
    }
}
