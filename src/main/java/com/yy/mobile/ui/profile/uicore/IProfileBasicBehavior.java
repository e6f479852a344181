/*
 * Declares a channel component through which callers attach click listeners to five profile
 * elements and show or hide the private-chat button; it holds no state of its own.
 */
package com.yy.mobile.ui.profile.uicore;

import android.view.View;

import com.yy.mobile.ui.basicchanneltemplate.component.ChannelComponent;

public interface IProfileBasicBehavior extends ChannelComponent {

    void setOnClickDuanpaiListener(View.OnClickListener listener);

    void setOnClickReplayListener(View.OnClickListener listener);

    void setOnClickPhotosListener(View.OnClickListener listener);

    void setOnClickHeadIconListener(View.OnClickListener listener);

    void setOnClickPrivateListener(View.OnClickListener listener);

    void showPrivateChatBtn(boolean isShow);
}
