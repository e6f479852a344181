/*
 * A final class without fields or methods, so an instance holds nothing but its type.
 */
package com.yy.mobile.plugin.main.model;

public final class EmptyMarkerThree2 {
}
