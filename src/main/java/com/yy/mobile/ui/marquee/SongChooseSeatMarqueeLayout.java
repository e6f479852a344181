/*
 * Shows a single line of text in a frame and, when the text is wider than the allowed width,
 * scrolls it left once by the overflow. setText puts the text into the first child TextView, or
 * into a new one, and then runs startMarquee, which first resets any running scroll through
 * reserverAnimation. Text that overflows is doubled around a placeholder drawn as a fixed-width
 * gap and moved by translationX. Text that fits is placed statically, with a left margin that
 * depends on OffsetType.
 */
package com.yy.mobile.ui.marquee;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.WhitespaceSpannable;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;

public class SongChooseSeatMarqueeLayout extends FrameLayout {

    private static final String TAG = "SongChooseSeatMarqueeLayout";
    private AnimatorSet animatorSet;
    private TextView mTextView;
    private boolean isMarque = false;
    /**
     * Milliseconds of scroll per pixel of overflow; the resulting duration is capped by
     * mMaxDuration.
     */
    private float mSpeed = 3;
    private int mMarqueWidth = 600;
    private long mMaxDuration = 5 * 1000;
    private long mDuration = 3 * 1000;
    private int mMargin = 40;
    private int mScrollWidth = 0;
    public static final String SPACE_PLACEHOLDER = "[space]";
    /**
     * 33 dp in pixels, used as the scroll start offset or left margin in OffsetType.Need.
     */
    private int moveStartX = (int) DisplayUtils2.convertDpToPixel(33, BasicConfig.getInstance().getAppContext());
    /**
     * Width in dp of the gap that replaces the placeholder in doubled text.
     */
    public static final float SPACE_WIDTH = 60;
    private OffsetType type = OffsetType.Cancle;

    private Context mContext;

    public enum OffsetType {
        Need,
        Cancle
    }

    public SongChooseSeatMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Screen width minus 140 dp and mMargin (40 dp). For example, a 1080 px screen at density
        // 3 gives 1080 - 420 - 120 = 540 px, and a narrow screen can give zero or less.
        mMarqueWidth = DisplayUtils2.getScreenWidth(context) - DisplayUtils2.dip2px(context, 140) -
                DisplayUtils2.dip2px(context, mMargin);
    }


    public void setType(OffsetType type) {
        this.type = type;
    }


    /**
     * Negative widths are ignored; zero is accepted, and startMarquee then falls back to the
     * measured width.
     */
    public void setMarqueWidth(int width) {
        if (width < 0) {
            return;
        }
        this.mMarqueWidth = width;
    }


    private void startMarquee() {
        reserverAnimation();
        if (mTextView != null) {
            TextPaint paint = mTextView.getPaint();
            CharSequence text = mTextView.getText();
            // Measured on the text before doubling, so the scroll distance depends only on the
            // original text.
            float len = Layout.getDesiredWidth(text, paint);
            if (mWidthListener != null) {
                // The listener is always told 180 dp, whatever the measured text width.
                mWidthListener.onSongBossSeatWidth(DisplayUtils2.dip2px(getContext(), 180));
            }
            if (mMarqueWidth <= 0)
                mMarqueWidth = getMeasuredWidth();
            int mask = mMarqueWidth;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, " len = " + len + " ; mMarqueWidth " + mMarqueWidth);
            }
            if (len > mask) {
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(text);
                // Appends the placeholder and then the builder itself, so the text repeats after
                // the placeholder.
                ssBuilder.append(SPACE_PLACEHOLDER).append(ssBuilder);

                String temp = ssBuilder.toString();
                int index = temp.indexOf(SPACE_PLACEHOLDER);
                float spaceWidth = DisplayUtils2.convertDpToPixel(SPACE_WIDTH, getContext());
                // The gap span is applied only when the placeholder is found and something follows
                // it.
                if (index >= 0 && index + SPACE_PLACEHOLDER.length() < ssBuilder.length()) {
                    WhitespaceSpannable span = new WhitespaceSpannable(spaceWidth);
                    ssBuilder.setSpan(span, index, index + SPACE_PLACEHOLDER.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTextView.setText(ssBuilder);
                float fullLen = Layout.getDesiredWidth(ssBuilder, paint);
                isMarque = true;
                // The view is sized to the full doubled width so the single line is laid out
                // without being cut off.
                LayoutParams lp = new LayoutParams((int) fullLen, LayoutParams.WRAP_CONTENT);
                //居左
                lp.leftMargin = 0;
                mTextView.setLayoutParams(lp);
                animatorSet = new AnimatorSet();
                // Negative, so the text moves left by its overflow. With len 800 and mask 540 it
                // moves -260 px, which at speed 3 takes 780 ms, under the 5000 ms cap.
                mScrollWidth = (int) -(len - mask);
                ObjectAnimator objectAnimator;
                // Cancle starts at 0; Need starts at moveStartX, so it covers more distance in the
                // same duration.
                if (type == OffsetType.Cancle) {
                    objectAnimator = ObjectAnimator.ofFloat(mTextView, "translationX", 0, mScrollWidth);
                } else {
                    objectAnimator = ObjectAnimator.ofFloat(mTextView, "translationX", moveStartX, mScrollWidth);
                }
                mDuration = (long) (mSpeed * Math.abs(mScrollWidth));
                if (mDuration > mMaxDuration)
                    mDuration = mMaxDuration;
                objectAnimator.setDuration(mDuration);
                objectAnimator.setInterpolator(new LinearInterpolator());
                animatorSet.play(objectAnimator);
                animatorSet.start();
            } else {
                // The text fits, so nothing scrolls, getDuration reports a fixed 3000 ms, and the
                // layout uses the left margin for the current type.
                isMarque = false;
                mDuration = 3000;
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (type == OffsetType.Need) {
                    lp.leftMargin = moveStartX;
                } else if (type == OffsetType.Cancle) {
                    lp.leftMargin = 0;
                }
                mTextView.setLayoutParams(lp);
            }
        }
    }


    /**
     * Listeners are removed before end(), so ending the old scroll notifies no one; the
     * translation is then reset so the next scroll or static layout starts from zero.
     */
    public void reserverAnimation() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet = null;
        }
        if (mTextView != null) {
            mTextView.setTranslationX(0);
        }
    }


    /**
     * Sets the string value of the TextView.
     */
    public void setText(Spannable text) {
        // Reuses the first child as the text view, and creates a single-line one only when there
        // is none and a context is stored.
        if (mTextView == null) {
            mTextView = (TextView) getChildAt(0);
        }
        if (mTextView == null) {
            Context context = mContext;
            if (context != null) {
                mTextView = new TextView(context);
                mTextView.setSingleLine(true);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                addView(mTextView, layoutParams);
            }
        }
        if (mTextView != null) {
            // A null text keeps the current text but still restarts the marquee.
            if (text != null) {
                mTextView.setText(text);
            }
            startMarquee();
        }
    }


    /**
     * True only when the last startMarquee found text wider than the allowed width.
     */
    public boolean isMarque() {
        return isMarque;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float mSpeed) {
        this.mSpeed = mSpeed;
    }

    /**
     * The last scroll duration, or 3000 ms when the text fit.
     */
    public long getDuration() {
        return this.mDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.mMaxDuration = maxDuration;
    }

    WidthListener mWidthListener;

    public void setOnSongSeatWidthListener(WidthListener mWidthListener) {
        this.mWidthListener = mWidthListener;
    }

    /**
     * Receives the width value reported each time startMarquee runs on an existing text view.
     */
    public interface WidthListener {
        void onSongBossSeatWidth(float width);
    }
}
