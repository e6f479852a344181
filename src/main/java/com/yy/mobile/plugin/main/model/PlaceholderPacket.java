/*
 * Final class with no fields; instances hold nothing beyond type.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderPacket {
}
