/*
 * Final class with no members; its type is all it carries.
 */
package com.yy.mobile.plugin.main.model;

public final class PlaceholderReply {
}
