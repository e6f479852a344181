/*
 * Channel component contract that lets callers show or hide a gift list.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.basicchanneltemplate.component.ChannelComponent;

public interface IGiftComponentBehavior  extends ChannelComponent{

	public void showGiftList(boolean show);

	public void hideGiftList();



}
