package com.yy.mobile.richtext;

/**
 * A parse step of the rich text engine that a message can ask for by class
 * (ChannelMessage.getFeatures).
 */
public interface RichTextFeature {
}
