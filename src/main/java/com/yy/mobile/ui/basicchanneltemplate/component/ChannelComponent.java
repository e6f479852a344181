package com.yy.mobile.ui.basicchanneltemplate.component;

/**
 * A behavior that a channel component exposes; a template looks it up with getComponentBehavior.
 */
public interface ChannelComponent extends Poppable {
}
