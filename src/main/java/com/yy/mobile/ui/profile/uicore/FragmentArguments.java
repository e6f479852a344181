/*
 * Callback that lets a caller fill in arguments on a fragment instance.
 */
package com.yy.mobile.ui.profile.uicore;

import androidx.fragment.app.Fragment;

public interface FragmentArguments {

    void setArguments(Fragment fragmentInstance);

}
