/*
 * Shows the logged-in user's avatar as the whole view of a small fragment and keeps it current
 * from user-info results. onCreateView builds the image view and paints it from the cached login
 * info or a default portrait. onViewCreated binds the event binder so UserInfoLoadResult events
 * reach onRequestDetailUserInfo, and onDestroyView unbinds it. onResume asks MobileLiveUiHelper to
 * query the stored uid. A result repaints the avatar only when its user id matches that uid while
 * logged in.
 */
package com.yy.mobile.ui.ylink.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.HomeDrawableHelper;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.user.UserInfo;

public class YLUserInfoFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "YLUserInfoFragment";
    private RecycleImageView avatar;
    /**
     * Login uid captured in onCreateView; onResume queries it, and results for any other user id
     * are ignored.
     */
    long uid;

    public static YLUserInfoFragment newInstance() {
        YLUserInfoFragment fragment = new YLUserInfoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        avatar = new RecycleImageView(getContext());
        avatar.setId(R.id.id_avatar);
        avatar.setOnClickListener(this);
        uid = LoginUtil.getUid();
        UserInfo userInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
        // Cached info is used only while logged in; with no login or no cached info, the default
        // portrait is loaded with the small image config instead of a face.
        if (isLogined() && userInfo != null) {
            HomeDrawableHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, avatar, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
        } else {
            ImageLoader2.loadImageResource(R.drawable.default_portrait, avatar, ImageConfigs.smallImageConfig());
        }
        return avatar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, and is skipped when not logged in or when the
        // MobileLiveUiHelper core lookup returns null.
        if (isLogined() && CoreManagerBase.getCore(MobileLiveUiHelper.class) != null) {
            CoreManagerBase.getCore(MobileLiveUiHelper.class).queryUserInfo(uid);
        }
    }

    /**
     * Treats the cached login info as a local result with no error, and asks the user core to
     * fetch details for uid only when nothing is cached.
     */
    private void getUserInfo(){
        UserInfo userInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
        if (userInfo != null) {
            onRequestDetailUserInfo(userInfo.userId,userInfo,true,null);
            MLog.info(TAG,"onRequestDetailUserInfo");
        } else {
            CoreManager.getUserCore().requestDetailUserInfo(uid,false);
            MLog.info(TAG,"requestDetailUserInfo");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    /**
     * Bus entry point called by the binder; it unpacks the event so bus-delivered and cached info
     * share the four-argument path.
     */
    @BusEvent
    public void onRequestDetailUserInfo(UserInfoLoadResult result){
        onRequestDetailUserInfo(
            result.getUserId(),
            result.getInfo(),
            result.getIsLocalData(),
            result.getError()
        );
    }

    public void onRequestDetailUserInfo(long userId, UserInfo result, boolean isLocalData, CoreError error) {
        // A matching result with null info resets to the default portrait: with uid 42, a result
        // for userId 42 and no info shows the placeholder, while a result for userId 7 leaves the
        // avatar as it was.
        if (isLogined() && userId == uid) {
            if (result != null) {
                HomeDrawableHelper.loadFace(result.iconUrl_100_100, result.iconIndex, FaceHelperFactory.FaceType.FriendFace, avatar, ImageConfigs.defaultImageConfig(), R.drawable.default_portrait);
            } else {
                ImageLoader2.loadImageResource(R.drawable.default_portrait, avatar, ImageConfigs.smallImageConfig());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑binder
        if (mYLUserInfoFragmentSniperEventBinder != null) {
            mYLUserInfoFragmentSniperEventBinder.unBindEvent();
        }
    }

    private EventBinder mYLUserInfoFragmentSniperEventBinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //绑定binder
        if (mYLUserInfoFragmentSniperEventBinder == null) {
            mYLUserInfoFragmentSniperEventBinder = new YLUserInfoFragment$$EventBinder();
        }
        mYLUserInfoFragmentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
