package com.yy.mobile.plugin.main.model;

/**
 * Empty marker
 */
public final class GiftComponentShowEvent {
}
