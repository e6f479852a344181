/*
 * Contract for the profile page core: inserting fragment content, hiding components, adding icons
 * and views, and storing an auth-V bitmap.
 */
package com.yy.mobile.ui.profile.uicore;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IProfileBasic {

    /**
     * The listener is what setAuthV hands the uid and ImageView to.
     */
    void setAuthVListsener(IProfileBasic.AuthVListener listener);

    void setAuthV(long uid, ImageView verticalLeft);

    void priorityToInsertFragmentContent(boolean priorityToInsert);

    boolean isPriorityToInsertFragmentContent();

    void addFragmentContent(int description, Class<? extends Fragment> containerHeight,
                            FragmentArguments tag, View container, boolean left);

    /**
     * 展示个人页红点
     */
    void showPersonalRedDot(boolean dragViewParams);

    /**
     * 隐藏个人页组件
     */
    void hidePersonalPageComponent(View translucent);

    /**
     * 添加贵族图标
     */
    void addNobleIcon(View nobleIconView);

    void addAuthVIcon(Bitmap normal);

    void removeAuthVIcon();

    Bitmap getAuthVIcon();

    void addRevenueBusinessView(View container);

    /**
     * Implemented by whoever actually loads the auth-V mark for a uid.
     */
    interface AuthVListener {

        void requestAuthV(long uid, ImageView imageView);

    }
}
