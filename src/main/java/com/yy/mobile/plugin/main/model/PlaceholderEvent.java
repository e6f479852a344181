/*
 * Empty final class holding no data; its type alone is the signal.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderEvent {
}
