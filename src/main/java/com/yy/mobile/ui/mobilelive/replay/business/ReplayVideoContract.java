/*
 * Defines the MVP contract for the replay video screen. View2 lists the screen operations, several
 * of which ReplayVideoComponentPresenter calls, such as finishing, showing or hiding views, fixing
 * the video layout and reporting landscape. Presenter is the matching presenter type bound to
 * View2.
 */
package com.yy.mobile.ui.mobilelive.replay.business;

import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import com.yy.mobile.base.mvp.presenter.MvpPresenter;
import com.yy.mobile.base.mvp.view.MvpView;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;

public interface ReplayVideoContract {

    interface View2 extends MvpView {
        void finish();

        boolean checkActivityValid();

        void setVisibility(int visibility, @IdRes int... ids);

        void updateVideoAreaClickListener();

        void setRootViewBackgroundResource();

        boolean isLandScape();

        void fixedVideoLayout(MediaVideoViewSize videoViewSize, boolean landSpace);

        void changeVideoSize(LinearLayout linearLayout,int left,int top,int right,int bottom,int screenWidth ,int heigth,int paddingTop);
    }

    interface Presenter extends MvpPresenter<View2> {
    }

}
