package com.yy.mobile.channel.core

/**
 * The main plug-in's ChannelInterceptor: intercepts nothing, so every hook keeps its default.
 */
class BaseChannelControllerCore : ChannelInterceptor()
