package com.yy.mobile.ui.basicfunction.behavior;

import com.yy.mobile.ui.basicchanneltemplate.component.ChannelComponent;

/**
 * Channel component whose icons follow the clear-screen swipe.
 */
public interface IBasicFunctionBehavior extends ChannelComponent {

    void transformSwipeAlpha(float transformX);
}
