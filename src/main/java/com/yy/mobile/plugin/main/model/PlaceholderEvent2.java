/*
 * Final class with no members, so every instance is interchangeable.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderEvent2 {
}
