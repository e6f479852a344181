/*
 * Shows the follow bar for the current top-mic user: the view loads that user's avatar, and a tap
 * subscribes to them or asks a logged-out user to log in. The show type arrives through
 * getInstance's arguments, survives recreation through the saved state, and is passed to
 * statistics and to LoginFollowGuideManager on resume and on follow success. Event binding lasts
 * from onViewCreated to onDestroyView; avatar and subscribe results arrive later as events, and
 * leaving the channel or a successful follow hides the bar.
 */
package com.yy.mobile.ui.basefunction.followguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.HomeColorHelper;
import com.yy.mobile.ui.subscribeNotify.SubscribedNotify;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;
import com.bratevik.utils.CollectionUtils;

/**
 * 关注引导组件
 *
 */
public class FollowGuideComponent extends Component implements View.OnClickListener{
    public static final String TAG = "FollowGuideComponent";

    public static final String SHOW_TYPE_PARAM_KEY = "SHOW_TYPE_PARAM_KEY";//显示类型

    private ViewGroup mRootView;//根布局

    private RecycleImageView mAnchorImg;//主播头像

    private int mShowType = 0;//显示类型

    private long mUid;//主播id
    /**
     * The show type travels in the arguments Bundle so it is still there after the component is
     * recreated; onActivityCreated reads it back.
     */
    public static FollowGuideComponent getInstance( int showType) {

        FollowGuideComponent followGuideComponen = new FollowGuideComponent();

        Bundle bundle = new Bundle();

        bundle.putInt(SHOW_TYPE_PARAM_KEY, showType);

        followGuideComponen.setArguments(bundle);

        return followGuideComponen;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved state wins over the arguments; with neither, mShowType stays 0.
        if (savedInstanceState != null){

            mShowType = savedInstanceState.getInt(SHOW_TYPE_PARAM_KEY);

        }else if(getArguments() != null) {

            mShowType = getArguments().getInt(SHOW_TYPE_PARAM_KEY);

        }

    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(R.layout.layout_live_follow_guide, container, false);

        mAnchorImg = mRootView.findViewById(R.id.img_anchor_head);

        // The whole root is the click target, so a tap anywhere on the bar reaches onClick.
        mRootView.setOnClickListener(this);

        // init runs here, before onViewCreated binds events, so mUid is set before any subscribe
        // or user-info result can be matched against it.
        init();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        //通知显示
        LoginFollowGuideManager.instance().updateFollowGuideShownState(mShowType, true);

    }

    @Override
    public void onPause() {
        super.onPause();

    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(SHOW_TYPE_PARAM_KEY, mShowType);
    }

    private void  init(){

        mUid = CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();//获取当前主播

        // A top-mic id of 0 or less means no avatar is loaded, and onClick will not subscribe.
        if (mUid >0){

            UserInfo info = CoreManagerBase.getUserCore().getCacheUserInfoByUid(mUid);

            if (info != null){

                showAchorIcon(info);

            }else {

                // On a cache miss the detail request answers through onRequestDetailUserInfo.
                CoreManagerBase.getCore(UserInfoCore.class).requestDetailUserInfo(mUid, true);

            }

        }

    }



    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult userInfoLoadResult) {

        //用户信息拉取
        long uid = userInfoLoadResult.getUserId();

        UserInfo userInfo = userInfoLoadResult.getInfo();

        userInfoLoadResult.getIsLocalData();

        CoreError t = userInfoLoadResult.getError();

        // Accepts only an error-free result that carries user info for the current mUid; results
        // for any other uid are ignored.
        if (t == null && userInfo !=null && uid > 0 && uid == mUid ){

            showAchorIcon(userInfo);
        }

    }



    private void showAchorIcon(UserInfo userInfo){

        String url = "";

        // Picks the first non-empty of iconUrl, iconUrl_100_100 and iconUrl_144_144; if all are
        // empty, url stays empty and loadFace still gets iconIndex and the default portrait
        // drawable.
        if(!CollectionUtils.empty(userInfo.iconUrl)){
            url = userInfo.iconUrl;

        }else if(!CollectionUtils.empty(userInfo.iconUrl_100_100)){
            url = userInfo.iconUrl_100_100;

        }else if(!CollectionUtils.empty(userInfo.iconUrl_144_144)){
            url = userInfo.iconUrl_144_144;

        }

        // mAnchorImg is null until onCreateView runs, so a result that arrives earlier skips
        // loading.
        if(mAnchorImg != null){

            HomeColorHelper.loadFace(url, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace,
                    mAnchorImg, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
        }

    }



    /**
     * 关注点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The click statistic is reported before the login check, so taps by logged-out users are
        // counted too.
        GuideStatistic.reportFollowGuideBarButtonClickEvent(mShowType);

       //检查登录

        boolean isLogin = LoginUtil.isLogined();

        if (!isLogin){

            // The login dialog opens only if BaseFragmentApi is registered; either way the tap
            // ends here without subscribing.
            if (CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            }
            return;
        }

        if(mUid > 0){
            MLog.info(TAG, "subscribe: mUid = "+mUid);

            // The outcome arrives later as a SubscribeResult in onSubscribeResult.
            CoreManagerBase.getCore(SubscribeApi.class).subscribe(mUid);
        }
    }


    @BusEvent
    public void onSubscribeResult(SubscribeResult subscribeResult) {

        //关注成功
        long uid = subscribeResult.getAnchorUid();

        subscribeResult.getSuccess();

        subscribeResult.getErrorMsg();

        // Matches successful results by anchor uid only. Failures and follows of other anchors are ignored.
        if (mUid !=0 && uid == mUid && subscribeResult.getSuccess()){

            // Tells LoginFollowGuideManager the follow succeeded for this show type before the bar
            // hides itself.
            LoginFollowGuideManager.instance().followAnchorSuccess(mShowType);
            //隐藏自己并显示关注成功消息
            ChannelInterceptor channelInterceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
            // The success message shows unless a ChannelInterceptor exists and intercepts it; with
            // no interceptor it always shows.
            if(channelInterceptor ==null || !channelInterceptor.interceptSuceefulNotify()){
                SubscribedNotify.instance().subcribedSuceefulNotifyMessage(getContext(), SubscribedNotify.TYPE.Subcribe);
            }

            hideSelf();
        }
    }

    /**
     * Any ChannelInfoEvent hides the bar, the same event on which the handlers reset their state.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
       //离开频道处理
        hideSelf();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding here pairs with the binding in onViewCreated, so results that arrive after the
        // view is gone are not delivered.
        if (mFollowGuideComponentSniperEventBinder!=null){
            mFollowGuideComponentSniperEventBinder.unBindEvent();
        }
    }

    private EventBinder mFollowGuideComponentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Reuses one binder across view recreations; binding happens before super.onViewCreated.
        if (mFollowGuideComponentSniperEventBinder ==null){
            mFollowGuideComponentSniperEventBinder =new FollowGuideComponent$$EventBinder();
        }
        mFollowGuideComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }

}
