package com.yy.mobile.plugin.main.events;

/**
 * A shake was detected. Carries no fields; the type alone is the message.
 */
public final class ShakeOneEvent {}
