/*
 * Final class without state; every instance carries only its type.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderSignal {
}
