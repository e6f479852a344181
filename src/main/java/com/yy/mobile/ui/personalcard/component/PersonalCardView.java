package com.yy.mobile.ui.personalcard.component;

import android.app.Activity;
import android.os.Bundle;

import com.garvato.core.profile.EntUserInfo;
import com.yy.mobile.mvp.MvpView;

/**
 * Screen contract of the live room's personal card: what BasePersonalCardPresenter pushes into
 * BasePersonalCardComponent.
 */
public interface PersonalCardView extends MvpView {

    Activity getViewActivity();

    /** The fragment arguments; they carry the PersonalInfoCardParams under "personalcard_params". */
    Bundle getViewArguments();

    void setUserInfo(EntUserInfo entUserInfo);

    void setIsFollowed(boolean isFollowed);

    void setSubscribeResult(boolean isSuccess, String errorMsg);

    void setUnSubscibeResult(boolean isSuccess);

    void setPrivateTipsCount(int count);

    void showPrivateComponent(long uid);

    void setFobiddenState(boolean isForbidden);

    void setUserManageRoleResult(boolean isManager);

    void setDressUp(String nobleBgUrl);

    void setNobleInfo(boolean showNoblePicTag, int bgResId);

    void dismissComponent();
}
