/*
 * A non-final class with no members, usable as a plain marker or as a base type.
 */
package com.yy.mobile.plugin.main.model;

public class BaseMarker {
}
