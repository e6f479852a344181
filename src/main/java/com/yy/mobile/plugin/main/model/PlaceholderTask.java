/*
 * Final class with no members; instances carry no data at all.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderTask {
}
