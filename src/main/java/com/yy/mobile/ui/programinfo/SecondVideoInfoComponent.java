/*
 * Fragment showing the second video's anchor nickname and a follow button over the video. When its
 * view is created, it binds its event binder and then positions itself. Layout params supplied
 * from outside, either held by SecondVideoInfoCore or carried by a LayoutParamsEvent, replace the
 * margins it computes from orientation and the isEntNewTemplate argument. Visibility follows the
 * clear-screen state and arena live status, and each change to visible calls requestData. Under
 * the new template, the root view is attached to the SecondVideoInfoClickHandler touch bus and
 * detached when the view is re-created or the fragment is destroyed.
 */
package com.yy.mobile.ui.programinfo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.LayoutParamsEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.livestatus.LiveStatusManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicfunction.ScreenSizeUtils;
import com.yy.mobile.ui.channeltemplate.template.mobilelive.touch.click.SecondVideoInfoClickHandler;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants;
import com.yy.mobile.ui.programinfo.uicore.SecondVideoInfoCore;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.screen.ClearScreenService;
import com.garvato.core.statistic.IDataReportCore;

import mobile.yy.com.toucheventbus.TouchEventBus;

import org.jetbrains.annotations.NotNull;

public class SecondVideoInfoComponent extends BaseSecondVideoInfoComponent implements View.OnClickListener, VideoPlayStatusListener {
    public static final String TAG = "SecondVideoInfoComponent";

    private static final String PARAM_KEY_NEW_TEMPLATE = "PARAM_KEY_NEW_TEMPLATE";

    protected View rootView;
    protected ImageView mImageViewBg;
    protected TextView mTextView;
    /**
     * Read from the arguments in onCreate; the no-argument newInstance leaves it false.
     */
    private boolean isEntNewTemplate = false;


    /**
     * The flag travels in the fragment arguments, so a fragment re-created by the framework gets
     * it back in onCreate.
     */
    public static SecondVideoInfoComponent newInstance(boolean isEntNewTemplate) {
        SecondVideoInfoComponent component = new SecondVideoInfoComponent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARAM_KEY_NEW_TEMPLATE, isEntNewTemplate);
        component.setArguments(bundle);
        return component;
    }

    public static SecondVideoInfoComponent newInstance() {
        return new SecondVideoInfoComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isEntNewTemplate = getArguments().getBoolean(PARAM_KEY_NEW_TEMPLATE, false);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaches the previous root view before a new one is inflated, so the touch bus does not
        // keep the old view when onCreateView runs again.
        if (isEntNewTemplate && rootView != null) {
            TouchEventBus.of(SecondVideoInfoClickHandler.class).dettach(rootView);
        }
        rootView = inflater.inflate(getLayoutResId(), container, false);
        mImageViewBg = rootView.findViewById(R.id.mic_pic_bg);
        // The follow button starts with getFollowBtnResId, which subclasses can override.
        mImageViewBg.setImageResource(getFollowBtnResId());
        mTextView = rootView.findViewById(R.id.right_mic_txt);
        mTextView.setOnClickListener(this);
        // The nickname starts hidden; setNickName shows it once a non-empty name arrives.
        mTextView.setVisibility(View.GONE);
        mImageViewBg.setOnClickListener(this);
        if (isEntNewTemplate) {
            TouchEventBus.of(SecondVideoInfoClickHandler.class).attach(rootView);
        }
        return rootView;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_basic_second_video_info_layout;
    }


    /**
     * Created lazily and reused across view re-creations; onDestroyView unbinds it.
     */
    private EventBinder mSecondVideoInfoComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mSecondVideoInfoComponentSniperEventBinder == null) {
            mSecondVideoInfoComponentSniperEventBinder = new SecondVideoInfoComponent$$EventBinder();
        }
        // bindEvent ignores repeated calls on the same binder, so a second onViewCreated does not
        // subscribe twice.
        mSecondVideoInfoComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
        showComponentLayout();
        MLog.info(TAG, "onViewCreated: isEntNewTemplate=%s, mSecondMicUid=%s", isEntNewTemplate, mSecondMicUid);
    }

    @Override
    public void showComponentLayout() {
        MLog.info(TAG, "showComponentLayout:");
        // With no valid second stream, the view is hidden and no layout work is done.
        if (!isSecondStreamInfoValid()) {
            hideRootView();
            return;
        }
        // Externally measured layout params take precedence over the computed position
        if (CoreManagerBase.getCore(SecondVideoInfoCore.class).getLayoutParams() != null) {
            onExternalParamsUpdateLocation(CoreManagerBase.getCore(SecondVideoInfoCore.class).getLayoutParams());
        } else {
            layoutSecondVideoInfoPosition(isLandscape);
        }
        // layoutSecondVideoInfoPosition already calls showRootView. In clear-screen mode the view
        // can therefore be shown and then hidden here, and requestData still runs.
        if (!CoreManagerBase.getCore(ClearScreenService.class).getClearScreenSate()) {
            showRootView();
        } else {
            hideRootView();
        }
    }

    @Override
    public void hideComponentLayout() {
        MLog.info(TAG, "hideComponentLayout:");
        // Clears the text and switches to the followed state, so the follow button becomes
        // invisible. The nickname view keeps its current visibility and shows empty text.
        setNickName("");
        setFollowState(true);
        hideRootView();
    }

    @Override
    protected void setNickName(String nickName) {
        if (mTextView != null) {
            // An empty or null name leaves visibility unchanged and only replaces the text.
            if (!StringUtils.isEmpty(nickName)) {
                mTextView.setVisibility(View.VISIBLE);
            }
            mTextView.setText(nickName);
        }
    }

    @Override
    protected void setFollowState(boolean isFollow) {
        // This method requires onCreateView to have run, because it has no null checks on the
        // views. Followed: the button is invisible but still takes space, it ignores clicks, and
        // the text gets 8dp padding on both sides. Not followed: the button is visible and
        // clickable, and the right padding grows to 24dp.
        if (isFollow) {
            mImageViewBg.setImageResource(getFollowBtnResId());
            mImageViewBg.setVisibility(View.INVISIBLE);
            mImageViewBg.setOnClickListener(null);
            mTextView.setPadding(DisplayUtils2.dip2px(getActivity(), 8.0f), 0, DisplayUtils2.dip2px(getActivity(), 8.0f), 0);
        } else {
            mImageViewBg.setImageResource(getFollowBtnResId());
            mImageViewBg.setVisibility(View.VISIBLE);
            mImageViewBg.setOnClickListener(this);
            mTextView.setPadding(DisplayUtils2.dip2px(getActivity(), 8.0f), 0, DisplayUtils2.dip2px(getActivity(), 24.0f), 0);
        }
    }

    private void onExternalParamsUpdateLocation(RelativeLayout.LayoutParams externalParams) {
        // The params are ignored until the root view exists.
        if ((externalParams != null) && (rootView != null)) {
            rootView.setLayoutParams(externalParams);
        }
    }

    /**
     * Called synchronously by the binder for each LayoutParamsEvent. The params are applied
     * directly, without the stream-validity or visibility checks of showComponentLayout.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onSetSecondVideoMeasureUILocation(LayoutParamsEvent event) {
        onExternalParamsUpdateLocation(event.layoutParams);
    }

    /**
     * 布局第二路视频相关信息，包括视频开始坐标、对齐方式
     *
     * @param isLandscape 是否横屏
     */
    private void layoutSecondVideoInfoPosition(boolean isLandscape) {
        // Worked cases. Landscape with the new template: 15dp left, 12dp top, LEFT. Portrait with
        // the new template: 36dp top, 10dp right, RIGHT. The old template always aligns LEFT,
        // starting at half the window height plus 10dp in landscape or plus 4dp in portrait; its
        // top is calculateCommonVideoY plus 50dp or 4dp.
        MLog.debug(TAG, "layoutSecondVideoInfoPosition: isEntNewTemplate=%s, isLandscape=%s", isEntNewTemplate, isLandscape);
        int left = 0, top = 0, right = 0, bottom = 0;
        int gravity = Gravity.LEFT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isLandscape) {
            if (isEntNewTemplate) {
                left = DisplayUtils2.dip2px(getActivity(), 15.0f);
                top = DisplayUtils2.dip2px(getActivity(), 12.0f);
            } else {
                left = calculateCommonVideoX() + DisplayUtils2.dip2px(getActivity(), 10.0f);
                top = calculateCommonVideoY() + DisplayUtils2.dip2px(getActivity(), 50.0f);
            }
            gravity = Gravity.LEFT;
        } else {
            if (isEntNewTemplate) {
                top = DisplayUtils2.dip2px(getActivity(), 36.0f);
                right = DisplayUtils2.dip2px(getActivity(), 10.0f);
                gravity = Gravity.RIGHT;
            } else {
                left = calculateCommonVideoX() + DisplayUtils2.dip2px(getActivity(), 4.0f);
                top = calculateCommonVideoY() + DisplayUtils2.dip2px(getActivity(), 4.0f);
                gravity = Gravity.LEFT;
            }
        }
        MLog.info(TAG, "layoutSecondVideoInfoPosition: left=%s, top=%s, right=%s, bottom=%s, gravity=%s", left, top, right, bottom, gravity);
        params.setMargins(left, top, right, bottom);
        // The inflated root must be a RelativeLayout, or the cast below throws ClassCastException.
        rootView.setLayoutParams(params);
        ((RelativeLayout) rootView).setHorizontalGravity(gravity);
        // bringToFront keeps the info row above sibling views in the parent.
        rootView.bringToFront();
        showRootView();
    }

    /**
     * Half the window height with bars included, for example 1920 px gives 960 px.
     */
    protected int calculateCommonVideoX() {
        return ScreenSizeUtils.getWindowHeightIncludeBars(getActivity()) / 2;
    }

    protected int calculateCommonVideoY() {
        // This checks the activity's current orientation, not the isLandscape flag passed to
        // layoutSecondVideoInfoPosition. In landscape the y offset is 0; otherwise it is the
        // common video offset converted from dp.
        if (ActivityUtilsKt.isLandScape(getActivity())) {
            return 0;
        } else {
            return (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.commonVideoOffsetDp, getContext());
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: no network shows a toast, not logged in shows the login dialog,
        // and only then does a positive second mic uid follow and report.
        if (v.getId() == R.id.mic_pic_bg) {
            if (!isNetworkAvailable()) {
                checkNetToast();
            } else if (!isLogined()) {
                showLoginDialog();
            } else if (mSecondMicUid > 0) {
                clickProfileAnchor();
                // The subscribe report is sent only when a data report service is available.
                IDataReportCore core = ServiceLocator.ofOrNull(IDataReportCore.class);
                if (core != null) {
                    core.reportOnSecondLiveSubscribe();
                }
            }
        } else if (v.getId() == R.id.right_mic_txt) {
            // In the "social" business, the noble, contribution and love sections of the card are
            // turned off.
            boolean allFunction = !"social".equals(BusinessIdHolder.getCurrentBussinessId());
            ChannelInterceptor channelInterceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
            // The card is shown unless an interceptor exists and takes over this uid's personal
            // card.
            if (channelInterceptor == null || !channelInterceptor.isInterceptShowPersonalCard(mSecondMicUid, true, 3, getChildFragmentManager(), false)) {
                new PersonalInfoCardBuilder(mSecondMicUid)
                        .setCanCheckAnchorMicOrder(false)
                        .setHasDimBehind(true)
                        .setHasNoble(allFunction)
                        .setShowContribution(allFunction)
                        .setShowTrasureLove(allFunction)
                        .withFragmentManager(getChildFragmentManager())
                        .show();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Hiding first makes showRootView, which acts only on a view that is not visible, call
        // requestData again after re-layout for the new orientation.
        super.onConfigurationChanged(newConfig);
        hideRootView();
        showComponentLayout();
    }

    public void showRootView() {
        // During arena live, this method leaves the view as it is.
        if (LiveStatusManager.getInstance().isArenaLive()) {
            return;
        }
        // requestData runs only when the view changes to visible, so repeated calls while it is
        // shown do not refetch.
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            requestData();
            rootView.setVisibility(View.VISIBLE);
            MLog.info(TAG, "showRootView:");
        }
    }

    public void hideRootView() {
        // The log and setVisibility run only when the view actually changes to GONE.
        if (rootView != null && rootView.getVisibility() != View.GONE) {
            rootView.setVisibility(View.GONE);
            MLog.info(TAG, "hideRootView:");
        }
    }

    protected int getFollowBtnResId() {
        return R.drawable.second_video_info_unmic_selector;
    }

    @Override
    public void onDestroy() {
        // Detaches the root view from the touch bus before the base teardown; this pairs with the
        // attach in onCreateView.
        if (isEntNewTemplate) {
            TouchEventBus.of(SecondVideoInfoClickHandler.class).dettach(rootView);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base view teardown, so LayoutParamsEvent stops reaching this component
        // once its view is gone.
        if (mSecondVideoInfoComponentSniperEventBinder != null) {
            mSecondVideoInfoComponentSniperEventBinder.unBindEvent();
        }
    }
}
