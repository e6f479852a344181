/*
 * Final class without fields or methods; instances differ only by type.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderConfig {
}
