/*
 * Declares an empty public class with no fields or methods.
 */
package com.yy.mobile.ui.basefunction.followguide;

public class FollowGuideMarker {
}
