/*
 * Hosts a single-line TextView that scrolls horizontally once when its text is wider than the
 * available width, and shows it statically otherwise. Each setText variant sets the size and text,
 * then calls startMarquee. startMarquee first clears any running animation through
 * reserverAnimation, measures the text, and chooses between the scrolling and the static layout.
 * OffsetType decides whether the text starts at the left edge (Cancle) or is pushed right by a
 * fixed 33dp (Need); this offset is used both as the animation's start X and as the static left
 * margin. The available width is the view's measured width once it is laid out, falling back to
 * the value given to setMarqueWidth.
 */
package com.yy.mobile.channelpk.ui.pknor.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.widget.WhitespaceSpannable;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

public class MarqueeLayout extends FrameLayout {
    private static final String TAG = "PkMarqueeLayout";
    private Context mContext;
    private TextView mTextView;
    /**
     * Fallback width in pixels, used only while getMeasuredWidth() is still 0; it is overwritten
     * by the measured width as soon as that is positive.
     */
    private int mMarqueWidth = 0;
    /**
     * One pass lasts 3000 ms; no repeat is configured, so the text scrolls once per startMarquee
     * call.
     */
    private long mDuration = 3000;
    private TranslateAnimation translateAnimation;
    /**
     * Negative end X of the scroll, recomputed on each long-text pass.
     */
    private int mScrollWidth = 0;
    /**
     * 33dp converted to pixels with the application context, computed once per instance.
     */
    private int moveStartX = (int) DisplayUtils2.convertDpToPixel(33, BasicConfig.getInstance().getAppContext());
    private OffsetType type = OffsetType.Cancle;

    public enum OffsetType {
        Need,
        Cancle;
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mTextView = new TextView(mContext);
        mTextView.setSingleLine(true);
        // The inner TextView is created in code, so layouts using this class supply no child;
        // startMarquee later replaces these params.
        addView(mTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setType(OffsetType type) {
        this.type = type;
    }

    public void setMarqueWidth(int width) {
        // Negative widths are ignored and the previous value is kept.
        if (width < 0) return;
        mMarqueWidth = width;
    }

    private void startMarquee() {
        reserverAnimation();
        if (mTextView != null) {
            TextPaint textPaint = mTextView.getPaint();
            CharSequence text = mTextView.getText();
            // Width of the text on one line with the current paint, measured before the
            // placeholder span is applied.
            float len = Layout.getDesiredWidth(text, textPaint);
            if (getMeasuredWidth() > 0) {
                mMarqueWidth = getMeasuredWidth();
            }
            int width = mMarqueWidth;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, " len = " + len + " ; mMarqueWidth " + width);
            }
            // Only text wider than the available width scrolls.
            if (len > width) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                String str = spannable.toString();
                int start = str.indexOf(SPACE_PLACEHOLDER);
                float space = DisplayUtils2.convertDpToPixel(SPACE_WIDTH, getContext());
                // The placeholder becomes a gap of SPACE_WIDTH dp only if it occurs and is not at
                // the very end of the text; otherwise the literal [space] stays visible.
                if (start >= 0 && start + SPACE_PLACEHOLDER.length() < spannable.length()) {
                    spannable.setSpan(new WhitespaceSpannable(space), start, start + SPACE_PLACEHOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTextView.setText(spannable);
                float realLen = Layout.getDesiredWidth(spannable, textPaint);
                // The TextView is sized to the full span-adjusted text width so FrameLayout does
                // not clip it to the parent width while it slides.
                FrameLayout.LayoutParams lp = new LayoutParams((int) realLen, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 0;
                mTextView.setLayoutParams(lp);
                // Scroll distance is the overflow plus SPACE_WIDTH pixels: with len 300 and width
                // 200 it is -(100) - 60 = -160, so the text moves 160px left.
                mScrollWidth = (int) -(len - width) - (int) SPACE_WIDTH;
                if (translateAnimation == null) {
                    if (type == OffsetType.Cancle) {
                        translateAnimation = new TranslateAnimation(0, mScrollWidth, 0, 0);
                    } else {
                        translateAnimation = new TranslateAnimation(moveStartX, mScrollWidth, 0, 0);
                    }
                    // With fillAfter false, the text snaps back to its laid-out position when the
                    // pass ends.
                    translateAnimation.setFillAfter(false);
                    translateAnimation.setDuration(mDuration);
                    translateAnimation.setInterpolator(new LinearInterpolator());
                }
                mTextView.startAnimation(translateAnimation);
            } else {
                FrameLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Short text gets the same start offset as the scroll, so the static and scrolling
                // cases line up.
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
     * Cancels and drops the current animation and resets translationX, so the next startMarquee
     * builds a fresh animation from position zero; callers can also use it to stop the scrolling.
     */
    public void reserverAnimation() {
        if (translateAnimation != null) {
            translateAnimation.cancel();
            translateAnimation = null;
        }
        if (mTextView != null) {
            mTextView.setTranslationX(0f);
        }
    }

    public void setText(Spannable content) {
        if (mTextView != null) {
            if (content != null) {
                // This overload fixes the size at 11dp; null content keeps the current text but
                // still re-runs the marquee.
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                mTextView.setText(content);
            }
            startMarquee();
        }
    }

    public void setText(Spannable content, float sizeSp) {
        if (mTextView != null) {
            if (content != null) {
                // Same as the other overload, but with a size in sp chosen by the caller.
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
                mTextView.setText(content);
            }
            startMarquee();
        }
    }

    /**
     * Used as dp for the placeholder gap and directly as pixels in the scroll distance.
     */
    public static final float SPACE_WIDTH = 60f;
    public static final String SPACE_PLACEHOLDER = "[space]";
}
