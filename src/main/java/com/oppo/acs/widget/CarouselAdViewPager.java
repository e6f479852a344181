/*
 * A ViewPager that uses reflection to swap ViewPager's private scroller for AutoScroller, so page
 * scroll animations run for a duration this class controls, 1300 ms by default. Touch events are
 * fed to a gesture detector, when one is set, before normal dispatch. When a finger lifts, the
 * duration drops to 700 ms for the settle scroll. The old value is handed to a posted
 * RestoreDurationRunnable.
 */
package com.oppo.acs.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.oppo.acs.util.Logger2;

import java.lang.reflect.Field;
import java.util.List;

public class CarouselAdViewPager extends ViewPager
{
  Handler handler = new CarouselHandler(this);

  private static final String TAG = CarouselAdView.class.getSimpleName();
  private GestureDetector gestureDetector;
  private Context context = null;
  private CarouselAdViewPager.CarouselListener listener = null;

  private int currentState = 0;

  private List pageList = null;
  AutoScroller scroller = null;
  boolean isDragging = false;

  public CarouselAdViewPager(Context paramContext)
  {
    super(paramContext);
    setupScroller(paramContext);
  }

  public CarouselAdViewPager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);

    setupScroller(paramContext);
  }

  // Replaces ViewPager's internal scroller so the page scroll duration can be controlled.
  private void setupScroller(Context paramContext) {
    this.context = paramContext;
    try
    {
      // Both field lookups must succeed before the scroller is created; if either is missing, the
      // catch logs it, this.scroller stays null and ViewPager keeps its stock scroller.
      Field localField = ViewPager.class.getDeclaredField("mScroller");
      localField.setAccessible(true);
      Field localField2 = ViewPager.class.getDeclaredField("sInterpolator");
      localField2.setAccessible(true);
      this.scroller = new AutoScroller(this.context, (byte) 0);
      localField.set(this, this.scroller);
      return;
    } catch (NoClassDefFoundError localNoClassDefFoundError) {
      String str1 = TAG; Logger2.logException(str1, "NoClassDefFoundError", localNoClassDefFoundError);
      return;
    } catch (Exception localException) {
      String str2 = TAG; Logger2.logException(str2, "Exception", localException);
    }
  }

  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    // The detector's result is ignored and super always dispatches, so ViewPager still handles the
    // swipe itself.
    if ((getChildCount() > 0) && (this.gestureDetector != null)) {
      this.gestureDetector.onTouchEvent(paramMotionEvent);
    }
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // On ACTION_UP use a shorter scroll duration; the previous one is handed to the posted task.
    if (MotionEventCompat.getActionMasked(paramMotionEvent) == 1) {
      if (this.scroller != null) {
        int i = this.scroller.getScrollDuration();
        // super.onTouchEvent on ACTION_UP starts the settle scroll, and post runs only after this
        // event is handled, so the 700 ms value applies to that scroll.
        this.scroller.setScrollDuration(700);
        post(new RestoreDurationRunnable(this, i));
      }

    }

    return super.onTouchEvent(paramMotionEvent);
  }

  public interface CarouselListener
  {
  }

  static final class AutoScroller extends Scroller
  {
    private int duration = 1300;

    /**
     * The byte argument is not used; a null interpolator makes Scroller fall back to its default
     * one.
     */
    public AutoScroller(Context paramContext, byte unused)
    {
      super(paramContext, null);
    }

    public final int getScrollDuration() {
      return this.duration; } 
    public final void setScrollDuration(int paramInt) { this.duration = paramInt; }

    public final void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
    {
      // A non-zero duration overrides whatever ViewPager asked for, e.g. a 400 ms request runs for
      // 1300 ms, while a duration of 0 keeps the caller's value.
      if (this.duration != 0)
        paramInt5 = this.duration;
      super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5);
    }
  }
}
