/*
 * Empty final class without state; only the type is meaningful.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderRecord {
}
