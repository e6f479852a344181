/*
 * A FrameLayout that shows one single-line TextView and scrolls it sideways when the text is wider
 * than the available width. setText or setTextDelay sets the text and then calls startMarquee.
 * That method first ends any running animation, then measures the text against the width. When the
 * text overflows, it animates translationX left by the overflow. The duration is speed times
 * distance, capped, unless a fixed duration was set. The last-ticket and combo-task flags narrow
 * or override the width and speed between calls.
 */
package com.yy.mobile.ui.publicchat.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.ui.utils.DisplayUtils2;

public class RevenueMarqueeLayout extends FrameLayout {
    private static final String TAG = "RevenueMarqueeLayout";

    private Context mContext;


    protected boolean isMarque = false;
    /**
     * Milliseconds per pixel of travel, because the duration is mSpeed multiplied by the distance
     * moved.
     */
    protected float mSpeed = 3.0f;
    /**
     * The constructor replaces this with the screen width minus 140dp and the 15dp margin.
     */
    protected int mMarqueWidth = 600;
    protected long mMaxDuration = 5000;
    protected long mMaxComboTaskDuration = 6000;
    protected long mDuration = 5000;
    protected long mDelayStart = 500;
    private int mMargin = 15;
    /**
     * The constructor replaces this with 49dp minus 7.5dp. setText also replaces it when isLast is
     * true and ticketWidth is positive.
     */
    protected int mTicketWidth = 98;
    protected TextView mTextView;
    protected AnimatorSet animatorSet;
    /**
     * Holds the isLast value from the previous startMarquee. While it is true, the next call does
     * not take the measured width.
     */
    protected boolean isLastTicket = false;

    protected boolean isComboTask = false; //是否连刷赠送礼物
    protected long commonMsgDuration = 0;//普通消息（本人发的本人飞屏）播放动画的持续时间。

    public RevenueMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mMarqueWidth = DisplayUtils2.getScreenWidth(context) - DisplayUtils2.dip2px(context, 140) - DisplayUtils2.dip2px(context, mMargin);
        // The ticket width is converted to pixels here, so later subtraction from marquee widths
        // uses pixel units.
        mTicketWidth = DisplayUtils2.dip2px(context, 49) - (int) DisplayUtils2.convertDpToPixel(7.5f, mContext);
    }

    public void setComboTask(boolean comboTask) {
        isComboTask = comboTask;
    }

    public void setCommonMsgDuration(long commonMsgDuration) {
        this.commonMsgDuration = commonMsgDuration;
    }

    public void setMarqueWidth(int marqueW) {
        // Subtracts the 15dp margin and ignores a negative result, keeping the old width. For
        // example, 300px at density 2 becomes 270.
        marqueW = marqueW - DisplayUtils2.dip2px(getContext(), mMargin);
        if (marqueW >= 0) {
            this.mMarqueWidth = marqueW;
        }
    }

    protected void startMarquee(boolean isLastTicket) {
        // Resets translation to 0 and ends the old animation before measuring, so a new scroll
        // never starts from a shifted position.
        reserverAnimation();
        if (mTextView != null) {
            TextPaint mPaint = mTextView.getPaint();
            float mTarWidth = Layout.getDesiredWidth(mTextView.getText(), mPaint);
            int marqueWidth = mMarqueWidth;
            // Uses the stored flag from the previous call, not the parameter. The measured width
            // is adopted and saved only after a call that was not a last ticket.
            if (getMeasuredWidth() > 0 && !this.isLastTicket) {
                marqueWidth = getMeasuredWidth();
                mMarqueWidth = marqueWidth;
            }
            if (isLastTicket) {
                marqueWidth = marqueWidth - mTicketWidth;
            }
            // A combo task overrides the width computed above with a fixed 500px and sets the
            // speed to 8. That speed stays after this call.
            if (isComboTask) {
                mSpeed = 8.0F;
                marqueWidth = 500;
            }
            this.isLastTicket = isLastTicket;

            // Scrolls only when the text is at least as wide as the space. A shorter text leaves
            // isMarque false and stays in place.
            if (mTarWidth >= marqueWidth) {
                isMarque = true;

                // Widens the TextView to the full text width, so the whole string is laid out
                // while it slides.
                ViewGroup.LayoutParams layoutParams = new LayoutParams((int) (mTarWidth), LayoutParams.WRAP_CONTENT);
                mTextView.setLayoutParams(layoutParams);
                animatorSet = new AnimatorSet();
                // The value is 0 or negative: the overflow to move left. For example, text of
                // 800px in 500px gives -300, which at speed 3 means 900ms and at speed 8 means
                // 2400ms.
                int diff = (int) (-mTarWidth + marqueWidth);
                ObjectAnimator moveX = ObjectAnimator.ofFloat(mTextView, "translationX", diff > 0 ? 0 : 0, diff);
                mDuration = (long) (mSpeed * Math.abs(diff));
                //超长的消息：多条连击，显示时长有限制6秒内。
                if (isComboTask) {
                    // Combo tasks are capped at mMaxComboTaskDuration. Other messages are capped
                    // at mMaxDuration, which setMaxDuration can change.
                    if (mDuration > mMaxComboTaskDuration) {
                        //6秒
                        mDuration = mMaxComboTaskDuration;
                    }
                } else {
                    if (mDuration > mMaxDuration) {
                        mDuration = mMaxDuration;
                    }
                }

                // A positive fixed duration replaces the computed and capped value entirely, even
                // when it is above the caps.
                if (commonMsgDuration > 0) {
                    mDuration = commonMsgDuration;
                }
                moveX.setDuration(mDuration);
                moveX.setInterpolator(new LinearInterpolator());

                animatorSet.play(moveX);
                // The scroll waits mDelayStart (500ms) after start before it moves.
                animatorSet.setStartDelay(mDelayStart);
                animatorSet.start();
            } else {
                isMarque = false;
            }
        }
    }

    public void reserverAnimation() {
        if (animatorSet != null) {
            // end() jumps the animation to its final value. The translation reset below then
            // brings the text back to 0.
            animatorSet.end();
            animatorSet = null;
        }
        if (mTextView != null) {
            mTextView.setTranslationX(0);
        }
    }

    public void setText(CharSequence sequence, int ticketWidth, boolean isLast) {
        if (null == mTextView) {
            // Reuses the first child, cast to TextView. Only when there is none is a single-line,
            // full-width TextView created and added.
            mTextView = (TextView) getChildAt(0);
        }
        if (null == mTextView && mContext != null) {
            mTextView = new TextView(mContext);
            mTextView.setSingleLine(true);
            android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mTextView, layoutParams);
        }
        if (mTextView != null) {
            if (isLast && ticketWidth > 0) {
                mTicketWidth = ticketWidth;
            }
            mTextView.setText(sequence);
            startMarquee(isLast);
        }
    }


    public void setTextDelay(CharSequence sequence, int ticketWidth, final boolean isLast, long delay) {
        if (null == mTextView) {
            mTextView = (TextView) getChildAt(0);
        }
        if (null == mTextView && mContext != null) {
            mTextView = new TextView(mContext);
            mTextView.setSingleLine(true);
            android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(mTextView, layoutParams);
        }
        if (mTextView != null) {
            if (isLast && ticketWidth > 0) {
                mTicketWidth = ticketWidth;
            }
            mTextView.setText(sequence);
            // With no handler available, the delay is ignored and the scroll starts at once.
            if (getHandler() != null) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMarquee(isLast);
                    }
                }, delay);
            } else {
                startMarquee(isLast);
            }
        }
    }

    public boolean isMarque() {
        return isMarque;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    /**
     * Returns the last computed duration. It changes only on calls where the text actually
     * scrolled.
     */
    public long getDuration() {
        return mDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.mMaxDuration = maxDuration;
    }
}
