/*
 * Plays an animated GIF once from a file, using the platform Movie decoder. setMovie reads and
 * decodes the file, onMeasure scales the movie so its width fills the available width, and
 * onLayout centres it through offsetX and offsetY. start sets playing and invalidates. Each onDraw
 * then draws the frame for the elapsed time and invalidates again until the movie's duration has
 * passed, when playback state is cleared and the listener gets onEndPlay. reset stops and drops
 * the movie, so setMovie must be called again before another start can draw anything.
 */
package com.ixtavio.acs.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixtavio.acs.listener.IGifActionListener;
import com.ixtavio.acs.util.AcsLog;
import com.ixtavio.acs.util.AdUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GifImageView extends ImageView {
    private int viewWidth;
    private int viewHeight;
    /**
     * Factor from movie pixels to view pixels, set in onMeasure and applied to the canvas in
     * drawFrame.
     */
    private float scale;
    private float offsetX;
    private float offsetY;
    private IGifActionListener actionListener = null;
    private Movie movie = null;
    private volatile boolean playing = false;
    private String filePath = null;
    /**
     * Milliseconds used as the play length when the decoded movie reports a zero duration.
     */
    private int defaultDuration = 1000;
    /**
     * Zero means no frame has been drawn yet; the first drawFrame stamps the clock here, so timing
     * starts at the first draw rather than at start().
     */
    private long startTime = 0;
    private int playPosition = 0;
    private static final String TAG = "f";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        requestLayout();
    }

    private boolean drawFrame(Canvas canvas) {
        // Returns true once the elapsed time reaches the duration; playPosition then keeps the
        // last value set, so the final frame drawn is the last one reached.
        boolean finished = true;
        if (movie != null) {
            long now = System.currentTimeMillis();
            if (0 == startTime) {
                startTime = now;
            }

            int duration = movie.duration();
            if (duration == 0) {
                duration = defaultDuration;
            }

            if (now - startTime < duration) {
                playPosition = (int) ((now - startTime) % duration);
                finished = false;
            }
            movie.setTime(playPosition);

            // The canvas is scaled, so the offsets are divided by scale to land at offsetX and
            // offsetY in view pixels; e.g. offset 40 at scale 5 draws at 8 scaled units.
            canvas.scale(scale, scale);
            movie.draw(canvas, offsetX / scale, offsetY / scale);
        }
        return finished;
    }

    private void loadMovie() {
        if (!AdUtils.isBlank(filePath)) {
            File file = new File(filePath);
            try (InputStream is = new FileInputStream(file)) {
                byte[] bytes = AdUtils.readStream(is);
                movie = Movie.decodeByteArray(bytes, 0, bytes.length);
                // Requests layout so onMeasure resizes the view to the new movie.
                requestLayout();
            } catch (FileNotFoundException e) {
                AcsLog.warn(TAG, "", e);
            } catch (Exception e) {
                AcsLog.warn(TAG, "", e);
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = true;
        if (actionListener != null) {
            actionListener.onStartPlay();
        }
        invalidate();
    }

    public void reset() {
        if (playing) {
            playing = false;
        }
        startTime = 0;
        playPosition = 0;

        if (movie != null) {
            movie = null;
        }
    }

    public boolean isValid() {
        return movie != null && movie.width() != 0 && movie.height() != 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
        } else if (playing) {
            boolean finished = drawFrame(canvas);
            if (finished) {
                playing = false;
                startTime = 0;
                playPosition = 0;
                if (actionListener != null) {
                    actionListener.onEndPlay();
                }
            } else {
                invalidate();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int currentWidth = this.getWidth();
        int currentHeight = this.getHeight();
        // Centres the scaled movie; e.g. width 1080 with viewWidth 1000 gives offsetX 40.
        offsetX = (currentWidth - viewWidth) / 2f;
        offsetY = (currentHeight - viewHeight) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth;
        int measuredHeight;
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
            // A zero-sized movie keeps the dimensions that super.onMeasure already set.
            if (movieWidth == 0 || movieHeight == 0) {
                return;
            }

            // e.g. a 200x100 movie with 1000 pixels available gives scaleH 0.2, scale 5 and a
            // 1000x500 view.
            float scaleH = (float) movieWidth / (float) maximumWidth;
            // scale the movie so that its width fills the available width
            scale = 1f / scaleH;
            viewWidth = maximumWidth;
            viewHeight = (int) (movieHeight * scale);
            measuredWidth = viewWidth;
            measuredHeight = viewHeight;
        } else {
            measuredWidth = getSuggestedMinimumWidth();
            measuredHeight = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setDefaultDuration(int duration) {
        this.defaultDuration = duration;
    }

    public void setGifActionListener(IGifActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setMovie(String filePath) {
        this.filePath = filePath;
        loadMovie();
    }
}
