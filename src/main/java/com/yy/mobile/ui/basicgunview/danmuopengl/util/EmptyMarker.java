/*
 * Declares an empty class with no fields or methods.
 */
package com.yy.mobile.ui.basicgunview.danmuopengl.util;

public class EmptyMarker {
}
