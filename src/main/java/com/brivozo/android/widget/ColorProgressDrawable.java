/*
 * Draws a circular progress ring: a full background circle with a foreground arc on top, either a
 * fixed 60-degree arc that spins endlessly or an arc whose length follows the drawable level. The
 * mode is fixed at construction. Only the indeterminate mode creates a ValueAnimator; its update
 * listener stores a start angle and invalidates, and draw() hands that angle, or the level-derived
 * sweep, to the inner Ring. Ring owns both Paints, so the color, width, alpha and filter setters
 * forward to it and then request a redraw.
 */
package com.brivozo.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * @hide
 */
public class ColorProgressDrawable extends Drawable implements Animatable, CircleProgressDrawable
{

  /**
   * Milliseconds for one full 360-degree turn of the indeterminate arc.
   */
  private static final int ONE_CYCLE_DURATION = 960;

  /**
   * const value for indeterminate
   */
  private static final int SWIPT_ANGEL = 60;

  /**
   * Rotating the canvas by this before drawing moves an arc's 0-degree start from 3 o'clock to 12
   * o'clock.
   */
  private static final int ORIGINAL_ANGLE = -90;

  private static final int PROGRESS_POINT_COUNT = 12;

  private ValueAnimator mProgressAnimator;

  private Ring mRing = new Ring();

  /**
   * Indeterminate start angle in degrees, from 0 up to 360, written by the animator listener and
   * read in draw().
   */
  private float mCurrentStepProgress;
  /**
   * Determinate sweep in degrees, set only in onLevelChange; it stays 0 until a level arrives, so
   * only the background circle shows.
   */
  private float mSweepAngle;

  private boolean mIsIndeterminate;


  /**
   * Holds the paints and stroke settings and does the drawing. Field initializers run before the
   * constructor body, so init() builds the paints with red, light gray and a width of 10 pixels.
   */
  static private class Ring
  {
    private Paint mProgressPaint;
    private Paint mBackGroundPaint;
    private int mProgressBarColor = Color.RED;
    private int mProgressBarBgColor = Color.LTGRAY;

    private float mStrokeWidth = 10;

    Ring()
    {
      init();
    }

    void init()
    {
      // Paint objects used in draw

      mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mProgressPaint.setStyle(Paint.Style.STROKE);
      mProgressPaint.setColor(mProgressBarColor);
      mProgressPaint.setStrokeWidth(mStrokeWidth);
      mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

      mBackGroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mBackGroundPaint.setColor(mProgressBarBgColor);
      mBackGroundPaint.setStyle(Paint.Style.STROKE);
      mBackGroundPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * Each setter stores the value and pushes it into the matching Paint; the Paints already exist
     * because the constructor ran init().
     */
    void setStrokeWidth(float width)
    {
      mStrokeWidth = width;
      mProgressPaint.setStrokeWidth(mStrokeWidth);
      mBackGroundPaint.setStrokeWidth(mStrokeWidth);
    }

    void setColor(int color)
    {
      mProgressBarColor = color;
      mProgressPaint.setColor(mProgressBarColor);
    }

    void setBgColor(int color)
    {
      mProgressBarBgColor = color;
      mBackGroundPaint.setColor(mProgressBarBgColor);
    }

    /**
     * Alpha and the color filter reach only the progress paint; the background circle keeps its
     * own alpha and gets no filter.
     */
    void setAlpha(int alpha)
    {
      mProgressPaint.setAlpha(alpha);
    }

    void setColorFilter(ColorFilter filter)
    {
      this.mProgressPaint.setColorFilter(filter);
    }

    /**
     * The oval and circle are computed from centerX alone. With bounds 100 wide and stroke 10,
     * centerX is 50, the oval spans 10 to 90 on both axes and the circle has radius 40, so arc and
     * circle share one line. centerY is not read.
     */
    void drawIndeterminate(Canvas canvas, int centerX, int centerY, float angle)
    {
      float left = (centerX - (centerX - mStrokeWidth));
      float top = (centerX - (centerX - mStrokeWidth));
      float right = (centerX + (centerX - mStrokeWidth));
      float bottom = (centerX + (centerX - mStrokeWidth));
      RectF oval = new RectF(left, top, right, bottom);

      canvas.drawCircle(centerX, centerX, (float) (centerX - mStrokeWidth), mBackGroundPaint);

      canvas.save();
      // save/rotate/restore keeps the -90 turn limited to the arc, so later drawing on this canvas
      // is not rotated.
      canvas.rotate(ORIGINAL_ANGLE, centerX, centerX);

      // The arc starts at the animated angle; fraction 0.25 gives 90, which after the rotation
      // sits at 3 o'clock.
      canvas.drawArc(oval, angle, SWIPT_ANGEL, false, mProgressPaint);
      canvas.restore();
    }

    void drawProgress(Canvas canvas, int centerX, int centerY, float sweepAngle)
    {
      // Same bounds as drawIndeterminate; centerY is not used.
      float left = (centerX - (centerX - mStrokeWidth));
      float top = (centerX - (centerX - mStrokeWidth));
      float right = (centerX + (centerX - mStrokeWidth));
      float bottom = (centerX + (centerX - mStrokeWidth));
      RectF oval = new RectF(left, top, right, bottom);

      canvas.drawCircle(centerX, centerX, (float) (centerX - mStrokeWidth), mBackGroundPaint);

      canvas.save();
      canvas.rotate(ORIGINAL_ANGLE, centerX, centerX);
      // The sweep runs clockwise from 12 o'clock; a sweep of 180 fills the right half of the ring.
      canvas.drawArc(oval, 0f, sweepAngle, false, mProgressPaint);
      canvas.restore();
    }
  }

  /**
   * A null context throws NullPointerException, although the context is not otherwise used. In
   * determinate mode no animator exists, so start and stop do nothing and isRunning returns false.
   */
  public ColorProgressDrawable(Context context, boolean isIndeterminate)
  {
    if (context == null)
    {
      throw new NullPointerException();
    }

    mIsIndeterminate = isIndeterminate;

    if (mIsIndeterminate)
    {
      setupAnimator();
    }
  }

  private void setupAnimator()
  {
    mProgressAnimator = ValueAnimator.ofFloat(0, 1);
    mProgressAnimator.setDuration(ONE_CYCLE_DURATION);
    mProgressAnimator.setInterpolator(new LinearInterpolator());
    mProgressAnimator.setRepeatCount(ValueAnimator.INFINITE);
    mProgressAnimator.setRepeatMode(ValueAnimator.RESTART);
    // getAnimatedFraction rises linearly from 0 to 1 over 960 ms and then restarts, so the start
    // angle wraps from 360 back to 0 each cycle.
    mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        float progress = animation.getAnimatedFraction();
        mCurrentStepProgress = 360 * progress;

        invalidateSelf();
      }
    });
  }

  @Override
  public void setBgCircleColor(int color)
  {
    mRing.setBgColor(color);
    invalidateSelf();
  }

  @Override
  public void setCircleColor(int color)
  {
    mRing.setColor(color);
    invalidateSelf();
  }

  @Override
  public void setStrokeWidth(float width)
  {
    mRing.setStrokeWidth(width);
    invalidateSelf();
  }

  @Override
  public void start()
  {
    if (mProgressAnimator != null)
    {
      // Cancelling first makes start() begin again from angle 0, even if the animation was already
      // running.
      mProgressAnimator.cancel();
      mProgressAnimator.start();
    }
  }

  @Override
  public void stop()
  {
    if (mProgressAnimator != null)
    {
      mProgressAnimator.cancel();
    }
  }

  @Override
  public boolean isRunning()
  {
    if (mProgressAnimator != null)
    {
      return mProgressAnimator.isRunning();
    }
    return false;
  }

  @Override
  public void draw(Canvas canvas)
  {
    int centerX = getBounds().width() / 2;
    int centerY = getBounds().height() / 2;

    if (mIsIndeterminate)
    {
      mRing.drawIndeterminate(canvas, centerX, centerY, mCurrentStepProgress);
    }
    else
    {
      mRing.drawProgress(canvas, centerX, centerY, mSweepAngle);
    }
  }

  @Override
  public void setAlpha(int alpha)
  {
    mRing.setAlpha(alpha);
    invalidateSelf();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter)
  {
    mRing.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  protected boolean onLevelChange(int level)
  {
    if (mIsIndeterminate)
    {
      return super.onLevelChange(level);
    }
    else
    {
      // Levels from 0 to 10000 map linearly to 0 to 360 degrees; level 2500 gives 90, a quarter
      // ring. Returning true reports a visible change, while indeterminate mode leaves levels to
      // the superclass.
      mSweepAngle = level * 360.0F / 10000.0F;
      invalidateSelf();
      return true;
    }
  }

  @Override
  public int getOpacity()
  {
    // Reported as translucent because the ring leaves the corners and the middle of its bounds
    // undrawn.
    return PixelFormat.TRANSLUCENT;
  }
}
