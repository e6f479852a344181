package com.yy.mobile.ui.anchorInfoCard.userview;

import android.view.View;

import com.yy.mobile.image.RecycleImageView;

import java.util.Map;

/**
 * The user info part of a personal card: head, name, levels, fans and contribution of one user.
 * UserInfoViewFactory makes the flavor's view.
 */
public interface AnchorUserInfoView {

    /** A click on the head icon; true consumes it, false lets the view's own handling run. */
    interface HeadClickListener {
        boolean onClick(View view);
    }

    void setExtendData(Map<String, String> map);

    void updateSpeakForbidIv();

    void updateView(long uid, String iconUrl);

    void onAnchorLvIcon(int anchorLv);

    String getNikeName();

    View getRootView();

    void isNeedContribution(boolean bool);

    void isNeedYYLevelIcon(boolean bool);

    void isNeedNobleOpenButton(boolean bool);

    void isNeedAnchorLevelIcon(boolean bool);

    void addOnHeadClickListener(HeadClickListener listener);

    RecycleImageView getDressUpView();

    void deInit();

    void addSubscribe();

    void cencelSubscribe();

    void setTreasureAnchorCard();

    void showTreasureLove(boolean showTreasureLove);
}
