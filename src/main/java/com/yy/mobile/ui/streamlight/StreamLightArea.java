/*
 * Tracks which of two stream-light display slots is taken, the screen rect for each orientation,
 * and several animation flags. areaPoint holds the chosen area for portrait in x and for landscape
 * in y, and AREA_3 means no slot. setAreaPoint and onOrientationChanges pass the active coordinate
 * to updateAreaState. tryOccupyArea marks slot 1 or 2 only when the requested area matches that
 * coordinate. reset clears the slots, the rects, the area point and the animating, showing and
 * clicked flags, but keeps the orientation, smallMode and countingDown.
 */
package com.yy.mobile.ui.streamlight;

import android.graphics.Point;
import android.graphics.Rect;

public class StreamLightArea {

    public static final int AREA_1 = 1;
    public static final int AREA_2 = 2;
    public static final int AREA_3 = 3;
    public static final int MAX_COUNT = 10;

    private boolean  animating = false;
    private boolean  showing = false;
    private boolean  clicked = false;
    private boolean  smallMode = false;
    private boolean  countingDown = false;

    //x 为竖屏区域，y 为横屏区域
    private Point areaPoint = new Point(AREA_3, AREA_3);
    private Rect landscapeRect = new Rect(0,0,0,0);
    private Rect portraitRect = new Rect(0,0,0,0);
    private boolean isLandspace = false;

    /**
     * Index 0 is slot AREA_1 and index 1 is slot AREA_2; a value of 1 means taken and 0 means
     * free.
     */
    private int[] areaStateArray = new int[]{0,0};
    /**
     * This is the same object as portraitRect or landscapeRect, not a copy, so changes made
     * through getCurrentRect alter the stored rect.
     */
    private Rect currentRect = portraitRect;


    public int[] getAreaStateArray() {
        return areaStateArray;
    }

    public StreamLightArea() {}

    /**
     * The caller's Point object is kept, not copied, so a later reset sets that object's x and y
     * to AREA_3.
     */
    public void setAreaPoint(Point point) {
        if (point == null)
            return;
        this.areaPoint = point;
        if(isLandspace) {
            updateAreaState(point.y);
        } else {
            updateAreaState(point.x);
        }
    }

    /**
     * AREA_1 marks index 0 (its value is 1), AREA_2 marks index 1, and AREA_3 clears both. Any
     * other value leaves the array unchanged.
     */
    private void updateAreaState(int areaState) {

        if(areaState  == AREA_1) {
            areaStateArray[0] = AREA_1;
        } else if ( areaState == AREA_2) {
            areaStateArray[1] = 1;
        } else  if (areaState == AREA_3){
            areaStateArray[0] = 0;
            areaStateArray[1] = 0;
        }
    }

    public void reset() {
        areaStateArray[0] = 0;
        areaStateArray[1] = 0;
        landscapeRect.left = 0;
        landscapeRect.top = 0;
        landscapeRect.bottom = 0;
        landscapeRect.right = 0;

        portraitRect.left = 0;
        portraitRect.top = 0;
        portraitRect.bottom = 0;
        portraitRect.right = 0;

        areaPoint.x = AREA_3;
        areaPoint.y = AREA_3;
        // This is null if setLandscapeRect was given null.
        if(currentRect!=null){
            currentRect.left = 0;
            currentRect.top = 0;
            currentRect.right = 0;
            currentRect.bottom = 0;
         }
        animating = false;
        showing = false;
        clicked = false;
    }

    public void onOrientationChanges(boolean landscape) {
        // The slot held by the old orientation's area is freed before the new one is marked.
        int oldArea = isLandspace ? areaPoint.y : areaPoint.x;
        // Example: in portrait with areaPoint (1,2), rotating to landscape frees index 0 and then
        // marks index 1. A call with an unchanged orientation frees nothing.
        if (isLandspace != landscape && (oldArea == AREA_1 || oldArea == AREA_2)) {
            areaStateArray[oldArea - 1] = 0;
        }
        isLandspace = landscape;
        if (landscape){
            currentRect = landscapeRect;
            updateAreaState(areaPoint.y);
        }else {
            currentRect = portraitRect;
            updateAreaState(areaPoint.x);
        }

    }

    /**
     * This switches currentRect to the landscape rect even while in portrait; a later
     * onOrientationChanges picks the rect again.
     */
    public void setLandscapeRect(Rect currentRect) {
        this.landscapeRect = currentRect;
        this.currentRect = landscapeRect;
    }


    public void setPortraitRect(Rect currentRect) {
        if (currentRect == null)
            return;
        this.portraitRect = currentRect;
        this.currentRect = portraitRect;
    }



    public Rect getCurrentRect() {
        return currentRect;
    }

    /**
     * Example: in portrait with areaPoint (1,3), tryOccupyArea(1) sets index 0 and returns true,
     * while tryOccupyArea(2) returns false and changes nothing.
     */
    public boolean tryOccupyArea(int area) {


        if(areaPoint == null)
            return false;

        // When the active coordinate is AREA_3, a request for area 2 frees index 1. Area 3 exceeds
        // the array length, so it clears nothing. Either way the call fails.
        if( (areaPoint.x == AREA_3  && !isLandspace) || (areaPoint.y == AREA_3 && isLandspace) ) {

           if(area > 1) {
               if(area <= areaStateArray.length) {
                   areaStateArray[area - 1] = 0;
               }
            }
            return false;
        }


        // Only the coordinate for the current orientation counts here: x in portrait, y in
        // landscape.
        int currentArea = isLandspace ? areaPoint.y : areaPoint.x;
        if( currentArea == AREA_1 &&  area == AREA_1) {

            areaStateArray[0] = 1;
            return true;
        }else if ( currentArea == AREA_2 && area == AREA_2) {

            areaStateArray[1] = 1;
            return true;
        }


        return false;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isSmallMode() {
        return smallMode;
    }

    public void setSmallMode(boolean smallMode) {
        this.smallMode = smallMode;
    }

    public boolean isCountingDown() {
        return countingDown;
    }

    public void setCountingDown(boolean countingDown) {
        this.countingDown = countingDown;
    }
}
