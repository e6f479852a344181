/*
 * A single hook that receives a Fragment; ProfileBasicCore.showFragment takes this type as its
 * callback.
 */
package com.yy.mobile.ui.profile.uicore;

import androidx.fragment.app.Fragment;

public interface ProfileFragmentCallback {

    void attachFragment(Fragment fragment);
}
