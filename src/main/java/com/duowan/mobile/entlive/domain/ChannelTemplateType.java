package com.duowan.mobile.entlive.domain;

/**
 * Marks a container configuration of the live room template; component factories key their
 * levels, view ids and bundles on it.
 */
public interface ChannelTemplateType {
}
