/*
 * Builds a two-sided seat card in code. The front column holds the top mark, a 48 dp avatar and
 * the score; the back column is filled by addScoreItem. flip turns the card about the Y axis in
 * two 250 ms halves and swaps the columns at 90 degrees. autoFlipAnim chains a turn to the back, a
 * 1500 ms hold and a turn to the front, 2500 ms in all. The animator field is both the busy flag
 * that blocks taps and the token that stopAllAnim clears so pending end callbacks return early.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;

/**
 * One of the nine seats of the big winner game, a card with two sides: the front shows the
 * player's avatar, the top-score mark and the score; the back lists the gifts the seat drew.
 * During the draw the card turns to its back, holds, and turns to its front again
 * (autoFlipAnim, reported to the auto-flip listener); once flipping is enabled a tap turns it.
 */
public class WinnerSeat extends FrameLayout {
    /**
     * Length of each half of a flip, so one whole turn takes 500 ms.
     */
    private static final long HALF_FLIP = 250;
    /**
     * How long the back stays up during autoFlipAnim before the card turns back.
     */
    private static final long BACK_HOLD = 1500;

    private final LinearLayout front;
    private final LinearLayout back;
    private final RecycleImageView avatar;
    private final TextView topIcon;
    private final TextView score;
    private FrontBackVisibilityListener autoFlipListener;
    private boolean enableFlip;
    private boolean showingBack;
    /**
     * Non-null while either half of a turn is running. Taps and an animated resetFront start a
     * turn only when it is null.
     */
    private ObjectAnimator animator;
    /**
     * Kept so stopAllAnim can remove the delayed return turn.
     */
    private Runnable backHold;

    public WinnerSeat(Context context) {
        this(context, null);
    }

    public WinnerSeat(Context context, AttributeSet attrs) {
        super(context, attrs);
        front = column(context);
        back = column(context);
        // The front shows first, and the back is GONE so only one column takes up space.
        back.setVisibility(GONE);
        topIcon = label(context, "TOP", Color.parseColor("#FFC107"));
        // INVISIBLE rather than GONE keeps the avatar in place when the mark appears.
        topIcon.setVisibility(INVISIBLE);
        avatar = new RecycleImageView(context);
        score = label(context, "", Color.WHITE);
        score.setVisibility(INVISIBLE);
        front.addView(topIcon);
        front.addView(avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));
        front.addView(score);
        addView(front);
        addView(back);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during a running turn is ignored. A tap flip passes no end action, so it
                // sends no listener callbacks.
                if (enableFlip && animator == null) {
                    flip(!showingBack, null);
                }
            }
        });
    }

    private LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private TextView label(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(11);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        // Truncates to int; for example, 48 dp at density 1.5 gives 72 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setEnableFlip(boolean enable) {
        enableFlip = enable;
    }

    public void setAutoFlipListener(FrontBackVisibilityListener listener) {
        autoFlipListener = listener;
    }

    /** The draw's turn: front to back, a pause on the gifts, back to front. */
    public void autoFlipAnim() {
        // The listener is captured now, so replacing it mid-turn does not change which listener
        // gets onStop.
        final FrontBackVisibilityListener listener = autoFlipListener;
        if (listener != null) {
            listener.onStart();
        }
        flip(true, new Runnable() {
            @Override
            public void run() {
                backHold = new Runnable() {
                    @Override
                    public void run() {
                        flip(false, new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onStop();
                                }
                            }
                        });
                    }
                };
                // If stopAllAnim runs during this hold, the return turn and onStop never happen.
                postDelayed(backHold, BACK_HOLD);
            }
        });
    }

    /** Turns the card by a half turn, swaps the sides in the middle and finishes the turn. */
    private void flip(final boolean toBack, final Runnable end) {
        // Stage callbacks go out only for flips that carry an end action, which among the callers
        // here means the two turns of autoFlipAnim.
        final FrontBackVisibilityListener listener = end == null ? null : autoFlipListener;
        if (listener != null) {
            if (toBack) {
                listener.onFrontToBackStart();
            } else {
                listener.onBackToFrontStart();
            }
        }
        animator = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 90f);
        animator.setDuration(HALF_FLIP);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // stopAllAnim nulls animator before calling cancel, and cancel still triggers
                // onAnimationEnd. This early return keeps a stopped flip from swapping sides or
                // starting its second half.
                if (animator == null) {
                    return;
                }
                showSide(toBack);
                // The second half starts edge-on from the other side, -90 to 0 degrees, so the new
                // side turns in to face the viewer.
                animator = ObjectAnimator.ofFloat(WinnerSeat.this, View.ROTATION_Y, -90f, 0f);
                animator.setDuration(HALF_FLIP);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animator == null) {
                            return;
                        }
                        // Cleared before the callbacks, so end can start a new flip; the return
                        // turn of autoFlipAnim, for example, relies on this.
                        animator = null;
                        if (listener != null) {
                            if (toBack) {
                                listener.onFrontToBackStop();
                            } else {
                                listener.onBackToFrontStop();
                            }
                        }
                        if (end != null) {
                            end.run();
                        }
                    }
                });
                animator.start();
            }
        });
        animator.start();
    }

    private void showSide(boolean backSide) {
        showingBack = backSide;
        front.setVisibility(backSide ? GONE : VISIBLE);
        back.setVisibility(backSide ? VISIBLE : GONE);
    }

    public void stopAllAnim() {
        ObjectAnimator running = animator;
        animator = null;
        if (running != null) {
            running.cancel();
        }
        // Drops a pending return turn, which would otherwise flip the card after the stop.
        removeCallbacks(backHold);
        // Lays the card flat again if it was stopped mid-turn. The visible side stays whatever
        // showSide last set.
        setRotationY(0f);
    }

    /** Back to the front side, turning over if animate is set. */
    public void resetFront(boolean animate) {
        if (!showingBack) {
            return;
        }
        // If animation is asked for while a turn is running, the else branch stops that turn and
        // snaps to the front at once.
        if (animate && animator == null) {
            flip(false, null);
        } else {
            stopAllAnim();
            showSide(false);
        }
    }

    public void clearScoreList() {
        // Empties the back side. Call this before adding a new round of gifts, or the items add
        // up.
        back.removeAllViews();
    }

    public void addScoreItem(int giftId, int giftNum) {
        WinnerSeatScoreItem item = new WinnerSeatScoreItem(getContext());
        item.setGiftId(giftId);
        item.setGiftNum(giftNum);
        back.addView(item);
    }

    public void updateSeatInfo(String logoUrl) {
        ImageLoader2.loadImage(avatar, logoUrl, 0);
    }

    public void clearSeatInfo() {
        avatar.setImageDrawable(null);
    }

    public void updateTopIcon(boolean show) {
        updateTopIcon(show, true);
    }

    /** Shows or hides the top-score mark; without animate it changes at once. */
    public void updateTopIcon(boolean show, boolean animate) {
        // With animation, the mark appears at once and then grows from 0 to full size over 250 ms.
        topIcon.setVisibility(show ? VISIBLE : INVISIBLE);
        if (show && animate) {
            topIcon.setScaleX(0f);
            topIcon.setScaleY(0f);
            topIcon.animate().scaleX(1f).scaleY(1f).setDuration(HALF_FLIP).start();
        }
    }

    public void updateScore(int value, boolean show) {
        // The text updates even while hidden, so a later show displays the latest value.
        score.setText(String.valueOf(value));
        score.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
