/*
 * An ImageView that reads an animated image file into memory, decodes it into a Movie and plays it
 * once per start() call, scaled to the measured width and centred. loadGif decodes the file and
 * requests layout. onMeasure derives the scale and view size from the movie, and onLayout centres
 * it. start sets the playing flag and invalidates. Each onDraw picks the frame from elapsed
 * wall-clock time and invalidates again until one full duration has passed, then resets and
 * reports onGifFinish. stop also drops the movie, so loadGif is needed again before anything is
 * drawn.
 */
package com.oppo.acs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.oppo.acs.listener.GifPlayListener;
import com.oppo.acs.util.CommonUtils;
import com.oppo.acs.util.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GifImageView extends ImageView
{
  private static final String logTag = "GifImageView";
  private GifPlayListener listener = null;
  private Movie movie = null;
  private volatile boolean playing = false;
  private String filePath = null;
  /**
   * Used as the cycle length when the Movie reports a duration of 0.
   */
  private int defaultDuration = 1000;
  /**
   * 0 means the current cycle has not begun; the first playing draw stamps it with the current
   * time.
   */
  private long startTime = 0L;
  private int frameTime = 0;

  /**
   * Ratio of measured width to movie width, set in onMeasure and applied to the canvas in onDraw.
   */
  private float scale;

  private int viewWidth = 0;
  private int viewHeight = 0;

  private float offsetX = 0.0F;
  private float offsetY = 0.0F;

  public GifImageView(Context paramContext) {
    super(paramContext);
  }

  public GifImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public GifImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    requestLayout();
  }

  public final void start() {
    this.playing = true;
    if (this.listener != null) {
      this.listener.onGifStart();
    }
    invalidate();
  }

  public final void setListener(GifPlayListener parame) {
    this.listener = parame;
  }

  public final void loadGif(String paramString) {
    this.filePath = paramString;
    // An empty path is still stored but leaves the current movie in place.
    if (!CommonUtils.isEmpty(this.filePath)) {
      File localFile = new File(this.filePath);
      FileInputStream localFileInputStream = null;
      try {
        localFileInputStream = new FileInputStream(localFile);
        byte[] arrayOfByte = CommonUtils.readBytes(localFileInputStream);

        this.movie = Movie.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
        // Layout is redone so onMeasure recomputes scale and size for the new movie.
        requestLayout(); } catch (FileNotFoundException localFileNotFoundException) {
        Logger2.logException(logTag, "", localFileNotFoundException);
      }
      catch (Exception localException) {
        Logger2.logException(logTag, "", localException);
      }
      finally {
        // The stream is closed on every path, including after decode failures.
        if (localFileInputStream != null) {
          try {
            localFileInputStream.close();
          } catch (IOException localIOException) {
            Logger2.logException(logTag, "", localIOException);
          }
        }
      }
    }
  }

  public final void stop() {
    if (this.playing) {
      this.playing = false;
    }
    this.startTime = 0L;
    this.frameTime = 0;
    if (this.movie != null)
      this.movie = null;
  }

  public final boolean isMovieValid()
  {
    return (this.movie != null) && (this.movie.width() != 0) && (this.movie.height() != 0);
  }

  protected void onDraw(Canvas paramCanvas) {
    if (this.movie == null) {
      super.onDraw(paramCanvas);
      // With a movie loaded but not playing, nothing is drawn at all, not even the ImageView
      // content.
      return; } if (this.playing) {
      boolean finished = true;
      if (this.movie != null) {
        long l = System.currentTimeMillis();

        if (0L == this.startTime) {
          this.startTime = l;
        }
        int duration = this.movie.duration();
        int i = duration == 0 ? this.defaultDuration : duration;
        // Playback ends once a full cycle of the animation has elapsed.
        if (l - this.startTime < i) {
          // E.g. duration 2000 and 500 ms elapsed gives frame 500; once elapsed reaches 2000,
          // frameTime keeps its last value, so the final frame is drawn once more before
          // finishing.
          this.frameTime = (int) ((l - this.startTime) % i);
          finished = false;
        }
        this.movie.setTime(this.frameTime);
        paramCanvas.scale(this.scale, this.scale);
        // Offsets are divided by scale because the canvas is already scaled, e.g. scale 2 and
        // offsetX 10 draws at 5 scaled units, which is 10 pixels.
        this.movie.draw(paramCanvas, this.offsetX / this.scale, this.offsetY / this.scale);
      }

      if (finished) {
        this.playing = false;
        this.startTime = 0L;
        this.frameTime = 0;
        if (this.listener != null)
          this.listener.onGifFinish();
      }
      else {
        invalidate();
      }
    }
  }

  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    // Centres the scaled movie when the laid-out size differs from the measured one.
    this.offsetX = ((getWidth() - this.viewWidth) / 2.0F);
    this.offsetY = ((getHeight() - this.viewHeight) / 2.0F);
  }

  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    if (this.movie != null) {
      int j = this.movie.width();
      int k = this.movie.height();
      int size = View.MeasureSpec.getSize(paramInt1);
      if ((j != 0) && (k != 0)) {
        // scale equals width spec over movie width, e.g. a 200x100 movie with a 400 px spec gives
        // scale 2 and a 400x200 view; zero movie dimensions keep super's measurement.
        this.scale = (1.0F / ((float) j / size));
        this.viewWidth = size;
        this.viewHeight = ((int)(k * this.scale));
        setMeasuredDimension(this.viewWidth, this.viewHeight);
      }
      return;
    }
    // With no movie, the view takes only its suggested minimum size.
    setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
  }
}
