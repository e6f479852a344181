/*
 * Service contract for the program info area shared by the channel UI and plugins. It covers flags
 * that show or hide parts of the host card, the auth badge bitmap and background, and the last
 * join error. It also covers attaching and detaching extra views, the host profile record, and
 * contribution and ad picture listeners. The implementation keeps these as per-channel state and
 * resets most of them when the channel is left.
 */
package com.yy.mobile.ui.programinfo.uicore;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.ui.programinfo.model.ProfileInfo;
import com.garvato.core.CoreService;

public interface IProgramInfoCore extends CoreService {

    /**
     * In the implementation, true when either this flag or the official info flag set by
     * setOfficialInfoShow is on.
     */
    boolean isProgramInfoShow();

    void setProgramInfoShow(boolean programInfoShow);

    /**
     * Supplies the auth badge bitmap for a given user and target image view.
     */
    interface AuthVProvider {
        Bitmap getAuthV(long uid, ImageView imageView);
    }

    interface OnContributionListener {
        void setContributionNms(long uid, long startTime, String contributionNms);
    }

    interface OnAdPicListener {
        void setAdPicBitmap(long picId, long picUrl, Bitmap adPicBitmap);
    }

    void setOfficialInfoShow(boolean officialInfoShow);

    Bitmap getAuthVBitmap(long uid, ImageView imageView);

    Bitmap getAuthV();

    void setAuthVImgHidden(boolean hidden);

    void setNickName(String nickName);

    void setFansCountHidden(boolean hidden);

    /**
     * 设置是否隐藏频道ID
     */
    void setChannelIDHidden(boolean hidden);

    boolean getProfileLayoutHidden();

    void setProfileLayoutHidden(boolean hidden);

    boolean getProgramInfoClickable();

    void setProgramInfoClickable(boolean clickable);

    boolean getIsShowAnchorInfo();


    /**
     * 设置是否显示主播信息
     * @param isShowAnchorInfo
     */
    void setIsShowAnchorInfo(boolean isShowAnchorInfo);

    void setNickNameIconHidden(boolean hidden);

    Drawable getAuthVBackground();

    void setAuthVBackground(Drawable background);

    boolean getJoinChannelError();

    void addNobleGradeView(View view);

    void removeNobleGradeView();

    void addRealLoveView(View view);

    void removeRealLoveView();

    /**
     * 设置主播信息
     * @param anchorUid 主播UID
     * @param clickTriggered   当前是否是点击触发行为的结果
     */
    void setProfileInfo(long anchorUid, boolean clickTriggered, boolean success);

    ProfileInfo getProfileInfo();

    OnContributionListener getOnContributionListener();

    void setOnContributionListener(OnContributionListener onContributionListener);

    OnAdPicListener getOnAdPicListener();

    /**
     * 清理官方信息的监听
     */
    void clearOfficialInfo();

    long getProgramSecifyUid();
}
