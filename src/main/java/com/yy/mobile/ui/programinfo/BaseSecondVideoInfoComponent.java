/*
 * Drives the panel for the second video stream's user. It decides visibility from the stream-list
 * state, loads that user's nickname and whether the logged-in viewer follows them, and reports the
 * results of follow and unfollow. onCreate registers for play-status callbacks. onViewCreated
 * binds bus events through the binder and, when a valid second stream exists, stores its uid and
 * calls requestData. requestData fills the nickname, from cache or through a detail request
 * answered by onRequestDetailUserInfo, and the follow state through an RxJava query. Stream-size,
 * video-mode, clean-screen and channel events re-check validity and show or hide the layout
 * through the abstract hooks that subclasses implement. onDestroyView unbinds the events, and
 * onDestroy clears state, removes the listener and disposes the pending query.
 */
package com.yy.mobile.ui.programinfo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.ui.pop.GuidePop;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.VideoEnableEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.PlayStatusManager;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.StreamCompatManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.subscribe.SubscribeNotifyPermissionManager;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoCore;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor236Op;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 连麦第二路视频信息的元件。
 *
 */
public abstract class BaseSecondVideoInfoComponent extends Component implements VideoPlayStatusListener {
    public static final String TAG = "BaseSecondVideoInfoComponent";

    /**
     * Set only when a loaded detail matches the current second-stream uid. It may still be null
     * when the subscribe dialog reads the name, and parseName then returns "".
     */
    protected UserInfo mUserInfo;
    /**
     * A value of 0 or less means there is no second user. It is refreshed from StreamCompatManager
     * in several places, and follow results are matched against it.
     */
    protected long mSecondMicUid; //第二视频的用户Uid
    protected VideoPlayStatus mVideoPlayStatus = VideoPlayStatus.STOP;
    protected boolean isLandscape = false;
    /**
     * -1 means no follow action started here is pending. clickProfileAnchor sets it, and the
     * result handlers reset it to -1 after showing feedback for that uid.
     */
    protected long mCurrentFousUid = -1; //发起关注操作时的uid
    /**
     * Holds the in-flight follow-state query so that a newer query or onDestroy can cancel it.
     */
    private Disposable subscribeDisposable = null;

    /**
     * 隐藏第二路Component
     */
    protected abstract void hideComponentLayout();

    /**
     * 显示第二路Component
     */
    protected abstract void showComponentLayout();

    /**
     * @param nickName 用户昵称
     *                 设置用户昵称
     */
    protected abstract void setNickName(String nickName);

    /**
     * @param isBook 是否关注
     *               设置是否关注成功
     */
    protected abstract void setFollowState(boolean isBook);

    ////////////////////////////////////////////

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeVideoPlayStatusListener in onDestroy. Between the two,
        // onPlayStatusChanged may be called.
        PlayStatusManager.getInstance().addVideoPlayStatusListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Landscape is taken from the activity's orientation but forced to false when the channel
        // interceptor ignores the horizontal screen. onConfigurationChanged repeats the same rule.
        isLandscape = ActivityUtilsKt.isLandScape(getActivity());
        if(CoreManagerBase.getCore(ChannelInterceptor.class).ignoreHorizontalScreenImp()) {
            isLandscape = false;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binder is created once per component and bound each time the view is created.
        // onDestroyView unbinds it.
        if(mBaseSecondVideoInfoComponentSniperEventBinder == null) {
            mBaseSecondVideoInfoComponentSniperEventBinder = new BaseSecondVideoInfoComponent$$EventBinder();
        }
        mBaseSecondVideoInfoComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);

        // With fewer than two streams or no positive second uid, the layout is hidden and no data
        // is requested.
        if(!isSecondStreamInfoValid()) {
            MLog.error(TAG, "onViewCreated: second stream info is not valid ! not lianmai mode !");
            hideComponentLayout();
        } else{
            mSecondMicUid = StreamCompatManager.getInstance().getSecondVideoStreamUid();
            // Otherwise mVideoPlayStatus keeps its STOP default until onPlayStatusChanged delivers
            // a status.
            mVideoPlayStatus =  PlayStatusManager.getInstance().getVideoPlayStatus(mSecondMicUid);
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the follow state is queried again on resume; the nickname is not reloaded.
        if (isSecondStreamInfoValid()) {
            queryShowFollowInfo();
        }
    }

    /**
     * 第二路流信息是否可用（几路流、SecondUid是否有效）
     *
     * @return 是否可用
     */
    protected boolean isSecondStreamInfoValid() {
        long secondMicUid = StreamCompatManager.getInstance().getSecondVideoStreamUid();
        int streamSize = StreamCompatManager.getInstance().getVideoStreamListSize();
        MLog.debug(TAG, "isSecondStreamInfoValid: streamSize=%s, secUid=%s", streamSize, secondMicUid);
        // Both conditions must hold. Uid 12345 with one stream gives false, and uid 0 with two
        // streams gives false.
        return secondMicUid > 0 && streamSize >= 2;
    }

    protected void requestData() {
        // The uid is read again first so both queries target the current second user.
        mSecondMicUid = StreamCompatManager.getInstance().getSecondVideoStreamUid();
        queryShowUserInfo();
        queryShowFollowInfo();
    }

    protected void queryShowUserInfo() {
        UserInfo userInfo = CoreManagerBase.getCore(UserInfoCore.class).getCacheUserInfoByUid(mSecondMicUid);
        // The profile is requested only when it is not cached, and this class does not read the
        // result.
        if (CoreManagerBase.getCore(ProfileCore.class).getCachedProfileInfo(mSecondMicUid) == null) {
            CoreManagerBase.getCore(ProfileCore.class).requestProfile(mSecondMicUid);
        }

        // On a cache miss the name arrives later through onRequestDetailUserInfo. On a hit it is
        // set at once.
        if (userInfo == null) {
            CoreManagerBase.getCore(UserInfoCore.class).requestDetailUserInfo(mSecondMicUid, false);
        } else {
            setNickName(parseName(userInfo));
        }
    }

    /**
     * 请求的数据回流
     *
     * @param loadResult
     */
    @BusEvent
    public void onRequestDetailUserInfo(final UserInfoLoadResult loadResult) {
        long userId = loadResult.getUserId();
        UserInfo userInfo = loadResult.getInfo();
        boolean isLocalData = loadResult.getIsLocalData();
        CoreError error = loadResult.getError();
        // Results are compared against the live second-stream uid. Results for other users, or
        // results that arrive after the second user changed, leave the name unchanged.
        long secondMicUid = StreamCompatManager.getInstance().getSecondVideoStreamUid();
        MLog.debug(TAG, "onRequestDetailUserInfo  secUid =  " + secondMicUid + " info =" + (userInfo == null ? " is null" : userInfo.userId + " : " + userInfo.nickName) + " isLocalData=" + isLocalData
                + " error = " + error);
        // When there is an error or no info, the result is ignored and the shown name stays as it
        // was.
        if (error == null && userInfo != null) {
            if (userInfo.userId > 0 && userInfo.userId == secondMicUid) {
                mUserInfo = userInfo;
                setNickName(parseName(userInfo));
            }
        }
    }

    protected String parseName(UserInfo pUserInfo) {
        if (pUserInfo == null) {
            return "";
        }
        // reserve1 takes priority over nickName, and each is cut by shortString with a limit of 6.
        // Null info, or both fields empty, gives "".
        if (!StringUtils2.empty(pUserInfo.reserve1)) {
            return StringUtil2.shortString(pUserInfo.reserve1, 6);
        }
        if (!StringUtils2.empty(pUserInfo.nickName)) {
            return StringUtil2.shortString(pUserInfo.nickName, 6);
        }
        return "";
    }

    /**
     * 查询是否关注
     */
    protected void queryShowFollowInfo() {
        // When logged out or with no second uid, no query runs and the state is shown as not
        // followed.
        if (LoginUtil.isLogined() && mSecondMicUid > 0) {
            // The previous query is disposed first, so an older, slower answer cannot overwrite a
            // newer one.
            if (subscribeDisposable != null) {
                subscribeDisposable.dispose();
            }

            // The query runs on the io scheduler, and its results reach the view hooks on the main
            // thread.
            subscribeDisposable = CoreManagerBase.getCore(SubscribeApi.class).querySubscribeObservable(mSecondMicUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSubscribed) throws Exception {
                            // The answer is dropped if the second stream stopped being valid while
                            // the query ran.
                            if(isSecondStreamInfoValid()) {
                                MLog.debug(TAG, "onQueryBookAnchorBatchResult uid:"
                                        + LoginUtil.getUid() + ",aBoolean=" + isSubscribed + " secUid = " + mSecondMicUid);
                                setFollowState(isSubscribed);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MLog.error(TAG, "queryShowFollowInfo", throwable.getMessage());

                            // 仅236流在查询失败时重置为未关注
                            if (ServiceLocator.currentFlavor() instanceof Flavor236Op) {
                                setFollowState(false);
                            }
                        }
                    });
        } else {
            setFollowState(false);
        }
    }

    protected void clickProfileAnchor() {
        // Records the uid so that onSubscribeResult knows this component started the follow. That
        // is what triggers the toast and the notification dialog.
        mCurrentFousUid = mSecondMicUid;

        ChannelInterceptor interceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
        // A null interceptor counts as not intercepting. When the call is intercepted, no request
        // is sent, but mCurrentFousUid stays set.
        if (interceptor == null || !interceptor.isInterceptSubscribe(mSecondMicUid)) {
            CoreManagerBase.getCore(SubscribeApi.class).subscribe(mSecondMicUid);
        }
    }

    /**
     * 关注结果回调。
     *
     * @param args
     */
    @BusEvent
    public void onSubscribeResult(SubscribeResult args) {
        // Results are ignored while the activity is invalid or there is no valid second stream.
        if (!checkActivityValid() || !isSecondStreamInfoValid()) {
            return;
        }

        long uid = args.getAnchorUid();
        boolean success = args.getSuccess();
        String errorMsg = args.getErrorMsg();
        MLog.debug(TAG, "onSubscribeResult: anchorUid=%s, secUid=%s, mCurrentFousUid=%s", uid, mSecondMicUid, mCurrentFousUid);

        // Only results for the current second user count. For example, anchorUid 777 while
        // mSecondMicUid is 888 is ignored.
        if (uid == mSecondMicUid && mSecondMicUid > 0 && uid > 0) {
            if (success) {
                // While the component is not visible, neither the toast nor the follow state
                // changes, and mCurrentFousUid stays set.
                if (getUserVisibleHint()) {//可见的时候，才有交互
                    // The toast and the permission dialog appear only for a follow started by
                    // clickProfileAnchor. The reset to -1 stops a repeated result from showing
                    // them again.
                    if (mCurrentFousUid == mSecondMicUid) {
                        mCurrentFousUid = -1;
                        toast("关注成功！");

                        SubscribeNotifyPermissionManager.showSubscribedNotifyDialog(this,
                                mSecondMicUid,
                                parseName(mUserInfo),
                                GuidePop.fromSource.getFROM_FOLLOW());
                    }

                    setFollowState(true);
                }
            } else {
                if (getUserVisibleHint()) {
                    if (mCurrentFousUid == mSecondMicUid) {
                        mCurrentFousUid = -1;
                        // An empty error message falls back to the generic failure string
                        // resource.
                        if (StringUtils.isEmpty(errorMsg)) {
                            ToastUtil.showToast(getContext(), R.string.str_subscribe_failed);
                        } else {
                            ToastUtil.showToast(getContext(), errorMsg);
                        }
                    }

                    setFollowState(false);
                }
            }
        }
    }

    @BusEvent
    public void onUnSubscribeResult(SubscribeState args) {
        if (!checkActivityValid() || !isSecondStreamInfoValid()) {
            return;
        }

        long uid = args.getAnchorUid();
        boolean isSuccess = args.getSuccess();
        // Unlike onSubscribeResult, this compares against the live second-stream uid rather than
        // mSecondMicUid.
        long secondVideoStreamUid = StreamCompatManager.getInstance().getSecondVideoStreamUid();
        MLog.debug(TAG, "onUnSubscribeResult: anchorUid=%s, secUid=%s, mCurrentFousUid=%s", uid, mSecondMicUid, mCurrentFousUid);
        if (isSecondStreamInfoValid() && uid == secondVideoStreamUid && secondVideoStreamUid > 0 && uid > 0) {
            if (isSuccess) {
                if (getUserVisibleHint()) {
                    if (mCurrentFousUid == secondVideoStreamUid) {
                        mCurrentFousUid = -1;
                        toast("取消关注成功！");
                        // After a successful unfollow, SubscribeNotifyPermissionManager is told
                        // the uid is no longer followed.
                        SubscribeNotifyPermissionManager.unSubscribeAnchor(uid);
                    }

                    setFollowState(false);
                }

            } else {
                if (getUserVisibleHint()) {
                    if (mCurrentFousUid == secondVideoStreamUid) {
                        mCurrentFousUid = -1;
                        toast("取消关注失败！");
                    }

                    // A failed unfollow shows the user as followed again.
                    setFollowState(true);
                }
            }
        }
    }

    @Override
    public void onPlayStatusChanged(VideoPlayInfo playInfo, VideoPlayStatus videoPlayStatus) {
        // A null status is ignored and the stored status is kept.
        if (videoPlayStatus == null) {
            return;
        }

        MLog.info(TAG, "onPlayStatusChanged:" + videoPlayStatus);

        mVideoPlayStatus = videoPlayStatus;
        // The status is stored for any stream, but the layout is only shown, never hidden, here.
        // It is shown only while playing at mic position 1 with a mixed layout.
        if (mVideoPlayStatus == VideoPlayStatus.PLAYING) {
            if (playInfo.micPos == 1 && playInfo.mixLayout) {
                showComponentLayout();
            }
        }
    }

    @BusEvent
    public void onVideoStreamSizeChanged(VideoStreamListSizeChangeEvent event) {
        MLog.info(TAG, "onVideoStreamSizeChange called with: event = [" + event + "]");
        // Every change of the stream list re-evaluates visibility. A valid second stream also
        // reloads the name and follow state.
        if (isSecondStreamInfoValid()) {
            showComponentLayout();
            requestData();
        } else {
            hideComponentLayout();
        }
    }

    /**
     * 纯音视频互动
     *
     * @param eventArgs
     */
    @BusEvent
    public void onVideoAudioModeSwitch(VideoEnableEvent eventArgs) {
        MLog.info(TAG, "onVideoAudioModeSwitch: eventArgs=" + eventArgs);
        // With no valid second stream the event is ignored, and the layout stays as it was.
        if (!isSecondStreamInfoValid()) {
            return;
        }
        if (eventArgs.isVideoEnable) {
            showComponentLayout();
            requestData();
        } else {
            hideComponentLayout();
        }

    }

    /**
     * 横屏沉浸式的view hide show
     *
     * @param busEventArgs
     */
    @BusEvent(sync = true)
    public void onSwipeLandScape(CleanScreenEvent busEventArgs) {
        MLog.info(TAG, "onSwipeLandScape: busEventArgs=" + busEventArgs);
        // Clean-screen mode always hides the layout. Leaving it refreshes the uid and then shows
        // or hides depending on stream validity.
        if (busEventArgs.getCleanSceen() != true) {
            mSecondMicUid = StreamCompatManager.getInstance().getSecondVideoStreamUid();
            if (isSecondStreamInfoValid()) {
                showComponentLayout();
                requestData();
            } else {
                hideComponentLayout();
            }
        } else {
            hideComponentLayout();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        isLandscape = ActivityUtilsKt.isLandScape(getActivity());
        // Same landscape rule as in onCreateView.
        if(CoreManagerBase.getCore(ChannelInterceptor.class).ignoreHorizontalScreenImp()) {
            isLandscape = false;
        }
    }

    /**
     * 显示登录对话框
     */
    public void showLoginDialog() {
        if (checkActivityValid()) {
            // Any Throwable from the login dialog API is caught, and a short toast telling the
            // user to log in is shown instead.
            try{
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            }catch (Throwable e) {
                Toast.makeText(getActivity(), "登录后才能使用该功能", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @BusEvent
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        MLog.debug(TAG, "leaveCurrentChannel:");
        // Clears the name and follow state before hiding. mSecondMicUid is left as it was.
        setNickName("");
        setFollowState(false);
        hideComponentLayout();
    }

    @BusEvent
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        MLog.debug(TAG, "onJoinChannelSuccess:");
        // Unlike the other handlers, this shows the layout without a validity check. With no
        // second user, requestData skips the follow query and shows the state as not followed.
        requestData();
        showComponentLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared state. The play status becomes null rather than STOP.
        mSecondMicUid = 0;
        mCurrentFousUid = -1;
        mVideoPlayStatus = null;
        PlayStatusManager.getInstance().removeVideoPlayStatusListener(this);

        // Disposing the pending query keeps its callbacks from reaching a destroyed component.
        if (subscribeDisposable != null) {
            subscribeDisposable.dispose();
            subscribeDisposable = null;
        }
    }

    /**
     * 记录SniperEventBinder
     */
    private EventBinder mBaseSecondVideoInfoComponentSniperEventBinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder may be null because it is created only in onViewCreated.
        if(mBaseSecondVideoInfoComponentSniperEventBinder != null) {
            mBaseSecondVideoInfoComponentSniperEventBinder.unBindEvent();
        }
    }

}
