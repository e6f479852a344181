/*
 * Turns dispatched touch and key events into steps for a StepListener. A touch counts as a tap
 * only when its up position exactly equals the stored down position. The view under that point is
 * then searched from the decor view, and the result can be null. Key releases report the focused
 * view instead.
 */
package com.duowan.qa.ybug.bugInterface;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchTracker {

  private float x, y;

  private StepListener stepListener;

  public void setTouchDelegate(StepListener delegate) {
    stepListener = delegate;
  }

  public void onDispatchTouchEvent(Activity activity, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      x = motionEvent.getRawX();
      y = motionEvent.getRawY();
    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      float x1 = motionEvent.getRawX();
      float y1 = motionEvent.getRawY();
      // Exact float equality: movement of even a fraction of a pixel drops the gesture.
      if (x == x1 && y == y1) {
        // 获取点击的view
        View decorView = activity.getWindow().getDecorView();
        View toAddView = getViewToAdd(decorView, x1, y1);
        if (stepListener != null) {
          stepListener.addStep(toAddView);
        }
      }
    }
  }

  public void onDispatchKeyEvent(Activity activity, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_UP) {
      View view = activity.getCurrentFocus();
      if (view != null && stepListener != null) {
        stepListener.addStep(view);
      }
    }
  }

  /**
   * Depth-first search in child index order that returns the first leaf hit. Visibility is not
   * checked, and a group whose children all miss yields null rather than the group itself.
   */
  private View getViewToAdd(View view, float x1, float y1) {
    int[] ls = new int[2];
    view.getLocationOnScreen(ls);
    boolean isInside = isTouchTarget(x1, y1, ls[0], ls[1], view.getWidth(),
        view.getHeight());
    if (!isInside) {
      return null;
    }
    if (!(view instanceof ViewGroup)) { // 找到
      return view;
    }
    ViewGroup viewGroup = (ViewGroup) view;
    View result = null;
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View child = viewGroup.getChildAt(i);
      result = getViewToAdd(child, x1, y1);
      if (result != null) {
        return result;
      }
    }
    return result;
  }

  private boolean isTouchTarget(float touchX, float touchY, int left, int top,
      int width, int height) {
    // All four edges are inclusive: with left 10 and width 100, x from 10 to 110 matches, so a
    // shared border goes to the earlier child.
    return (touchX >= ((float) left) && touchX <= left + width) && (touchY >= ((float) top) && touchY <= top
        + height);
  }

  public interface StepListener {
    void addStep(View step);
  }

  public interface Marker {

  }

}
