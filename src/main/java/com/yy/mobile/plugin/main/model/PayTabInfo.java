/*
 * Describes one tab: its index, the Fragment class to show for it, a ProfileFragmentCallback
 * delegate, the tab's View and whether it is selected.
 */
package com.yy.mobile.plugin.main.model;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.mobile.ui.profile.uicore.ProfileFragmentCallback;

public final class PayTabInfo {
    private final int mIndex;
    /**
     * A class, not an instance; this object creates no fragment from it, and any subclass of
     * Fragment is accepted.
     */
    private final Class<? extends Fragment> fragmentClass;
    private final ProfileFragmentCallback tabDelegate;
    /**
     * Held by reference; keeping this object also keeps the View reachable.
     */
    private final View tabView;
    private final boolean mIsSelected;

    public PayTabInfo(int index, Class<? extends Fragment> fragmentClass,
                      ProfileFragmentCallback tabDelegate, View tabView,
                      boolean isSelected) {
        mIndex = index;
        this.fragmentClass = fragmentClass;
        this.tabDelegate = tabDelegate;
        this.tabView = tabView;
        mIsSelected = isSelected;
    }

    public int getIndex() {
        return mIndex;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public ProfileFragmentCallback getTabDelegate() {
        return tabDelegate;
    }

    public View getTabView() {
        return tabView;
    }

    public boolean isSelected() {
        return mIsSelected;
    }
}
