/*
 * Declares the audience core service: two online flag pairs, a request to show the side list, a
 * pre-leave-channel step and a hook for adding an audience list view.
 */
package com.yy.mobile.ui.audience.uicore;

import android.view.View;

import com.garvato.core.CoreService;

public interface IMicAudience extends CoreService {

    //显示观众侧边栏列表
    void showMicAudienceListFragment();

    void setOnlineAudienceCreateSuccessed(boolean audienceCreateSuccessed);

    boolean isOnlineAudienceCreateSuccessed();

    void setOnlineComponentShowState(boolean componentShowing);

    boolean isOnlineComponentShowing();

    void preLeaveChannel();
    
    void addAudienceListView(View view);

}
