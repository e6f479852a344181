/*
 * Works out whether a fragment is really shown to the user by combining resume and pause, hide and
 * show, and ViewPager visibility hints, then reports changes through onFragmentResume and
 * onFragmentPause. mFakeFragmentVisible holds what this fragment itself wants, while
 * mIsFragmentVisible is the resolved state, which also needs a visible BaseFragment parent. A
 * fragment nested in a BaseFragment ignores its own resume and pause. Instead the parent drives it
 * by cascading to each child whose own flag is set.
 */
package com.heytap.mid_kit.common.base;

import androidx.fragment.app.Fragment;

import java.util.List;

public class BaseFragment extends Fragment {

    public static String KEY_TAB_INFO = "tab_info";

    /**
     * Inside a ViewPager this follows the hint only; otherwise onResume also sets it from
     * isVisible().
     */
    protected boolean isVisibleToUser;
    protected boolean mIsFragmentVisible;
    protected boolean mFakeFragmentVisible;
    /**
     * Becomes true at the first setUserVisibleHint call, including calls made by onHiddenChanged;
     * from then on, resume and pause read the hint instead of isHidden().
     */
    protected boolean mFromVisibleHint;
    /**
     * Counts only true hints, so isFirstVisible holds only between the first and the second time
     * the hint turns visible.
     */
    protected int visibleCount = 0;
    public boolean isInViewPager = false;
    protected boolean viewCreated = false;


    @Override
    public void onResume() {
        super.onResume();
        if (!isInViewPager) {
            isVisibleToUser = isVisible();
        }
        if (!mFromVisibleHint) {
            mFakeFragmentVisible = !isHidden();
        } else {
            mFakeFragmentVisible = getUserVisibleHint();
        }
        // Nested fragments stop here and wait for the parent's cascade.
        if (getParentFragment() != null && getParentFragment() instanceof BaseFragment) {
            return;
        }
        if (mFakeFragmentVisible && !mIsFragmentVisible) {
            mIsFragmentVisible = true;
            onFragmentResume(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!mFromVisibleHint) {
            mFakeFragmentVisible = !isHidden();
        } else {
            mFakeFragmentVisible = getUserVisibleHint();
        }
        if (getParentFragment() != null && getParentFragment() instanceof BaseFragment) {
            return;
        }
        // A fragment that is already hidden was paused by onTabChanged, so it is not paused a
        // second time here.
        if (mFakeFragmentVisible) {
            mIsFragmentVisible = false;
            onFragmentPause(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // setUserVisibleHint already calls onTabChanged with the same value, so the second call
        // finds the state matched and does nothing.
        setUserVisibleHint(!hidden);
        onTabChanged(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            visibleCount++;
        }

        this.isVisibleToUser = isVisibleToUser;
        onVisibleChanged(isVisibleToUser);

        mFromVisibleHint = true;
        onTabChanged(isVisibleToUser);
    }

    private void onTabChanged(boolean isVisibleToUser) {

        mFakeFragmentVisible = isVisibleToUser;
        boolean parentVisible = mFakeFragmentVisible;
        // A child of a paused parent stays paused even when selected. For example, a tab made
        // visible inside a hidden parent keeps mIsFragmentVisible false until the parent's
        // onFragmentResume reaches it.
        if (getParentFragment() != null && getParentFragment() instanceof BaseFragment) {
            if (!((BaseFragment) getParentFragment()).mIsFragmentVisible) {
                parentVisible = false;
            }
        }

        if (parentVisible && !mIsFragmentVisible) {
            mIsFragmentVisible = true;
            onFragmentResume(false);
        } else if (!parentVisible && mIsFragmentVisible) {
            mIsFragmentVisible = false;
            onFragmentPause(false);
        }

    }

    protected void onVisibleChanged(boolean isVisibleToUser) {

    }

    public boolean isVisibleOnScreen() {
        // Walks up the parent chain; any ancestor that is not visible makes the whole result
        // false.
        if (!isVisibleToUser || !getUserVisibleHint() || !isVisible()) {
            return false;
        }
        if (getParentFragment() == null) {
            return true;
        }
        if (getParentFragment() instanceof BaseFragment) {
            return ((BaseFragment) getParentFragment()).isVisibleOnScreen();
        }
        return getParentFragment().isVisible();
    }

    protected boolean isFirstVisible() {
        if (visibleCount == 1) {
            return true;
        }
        return false;
    }

    protected void onFragmentResume(boolean fromOnResume) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only children that want to be visible are resumed, and the cascade recurses
                // through their own onFragmentResume.
                if (fragment != null && fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    if (baseFragment.mFakeFragmentVisible) {
                        baseFragment.mIsFragmentVisible = true;
                        baseFragment.onFragmentResume(fromOnResume);
                    }
                }
            }
        }
    }

    protected void onFragmentPause(boolean fromOnPause) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    // Pauses only children that currently want to be visible, so a child that is
                    // already hidden is not paused twice.
                    if (baseFragment.mFakeFragmentVisible) {
                        baseFragment.mIsFragmentVisible = false;
                        baseFragment.onFragmentPause(fromOnPause);
                    }
                }
            }
        }
    }

}
