/*
 * Empty final class; it carries no values, only its type.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderNotice {
}
