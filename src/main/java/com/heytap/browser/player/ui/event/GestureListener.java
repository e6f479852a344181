/*
 * Declares boolean enable queries for gestures, callbacks for move start, horizontal or vertical
 * progress with start and current coordinates plus a delta, and move end, and single and double
 * tap callbacks.
 */
package com.heytap.browser.player.ui.event;

public interface GestureListener {

    boolean enable();

    boolean enableMove();

    boolean enableHorizontalMove();

    boolean enableVerticalMove();

    boolean enableDoubleClick();

    void onVerticalMove(float startX, float startY, float currentX, float currentY, float delta);

    void onHorizontalMove(float startX, float startY, float currentX, float currentY, float delta);

    void onMoveStart(boolean isHorizontal);

    void onMoveEnd(boolean isHorizontalMove);

    void onSingleTap();

    void onDoubleTap();
}
