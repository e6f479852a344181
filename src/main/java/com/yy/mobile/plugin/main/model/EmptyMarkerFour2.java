/*
 * A final class with no members, so an instance carries nothing beyond its type.
 */
package com.yy.mobile.plugin.main.model;

public final class EmptyMarkerFour2 {
}
