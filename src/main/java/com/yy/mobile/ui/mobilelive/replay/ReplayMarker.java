/*
 * Empty class with no fields or methods, so it adds no behavior or state.
 */
package com.yy.mobile.ui.mobilelive.replay;

public class ReplayMarker {
}
