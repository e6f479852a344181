package com.yy.mobile.util;

import com.yy.mobile.ui.BaseFragment;

/**
 * Fragment that calls onFragmentFirstVisible once, the first time it is resumed while both it
 * and its parent page are shown.
 */
public class OnVisibleChangeFragment extends BaseFragment {

    private boolean parentFragmentVisible;
    private boolean firstVisibleDone;

    public void setParentFragmentVisible(boolean visible) {
        parentFragmentVisible = visible;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (!firstVisibleDone && parentFragmentVisible && isResumed() && getUserVisibleHint()) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    public void onFragmentFirstVisible() {
    }
}
