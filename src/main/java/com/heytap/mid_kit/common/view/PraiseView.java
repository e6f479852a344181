/*
 * Like button made of an icon and a firework overlay, inflated from a layout and configured from
 * styled attributes. Icon size, drawables, firework colour, scale, enabled flag and initial liked
 * state all come from those attributes. toggleLiked flips the state, swaps the icon and notifies
 * OnLikeListener. When the new state is liked, it also plays a 500 ms set of icon wobble, icon
 * scale and firework progress animations. enabledFlag, not the View's own enabled state, decides
 * whether a toggle happens.
 */
package com.heytap.mid_kit.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.heytap.browser.video.common.R;
import com.coloros.yoli.ResourceIds;
import com.heytap.mid_kit.common.ViewUtils2;

public class PraiseView extends FrameLayout {

    private ImageView iconView;
    private FireworkView fireworkView;

    private int iconSize;
    private int fireworkColor;
    private Drawable likeDrawable;
    private Drawable unlikeDrawable;
    private boolean enabledFlag;
    private boolean liked;
    private AnimatorSet animatorSet;
    private OnLikeListener onLikeListener;
    private OnAnimationEndListener onAnimationEndListener;
    private float animationScaleFactor;
    private boolean circleDrawable;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout editor preview skips inflation and attribute reading entirely.
        if (!isInEditMode()) {
            initViews(context, attrs, defStyleAttr);
        }
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.praise_view, this, true);
        fireworkView = (FireworkView)findViewById(R.id.fireworks);
        iconView = (ImageView)findViewById(R.id.icon);

        // Attributes are read by position in this styleable array, so the array's order must match
        // the indices used below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.HeaderStyleable
                .PraiseButton, defStyleAttr, 0);

        // Defaults to true. It decides the aspect ratio used when the drawables are resized.
        circleDrawable = typedArray.getBoolean(5, true);

        //images
        iconSize = typedArray.getDimensionPixelSize(3, -1);
        // A missing size falls back to 40 raw pixels.
        if (iconSize == -1) {
            iconSize = 40;
        }

        // The drawables are set while liked is still false, so only the unlike icon is shown here.
        // setLiked later applies the real starting state.
        likeDrawable = loadDrawable(typedArray, 6);
        if (likeDrawable != null) {
            setLikeDrawable(likeDrawable);
        }

        unlikeDrawable = loadDrawable(typedArray, 8);
        if (unlikeDrawable != null) {
            setUnlikeDrawable(unlikeDrawable);
        }

        // Copies the inflated params into RelativeLayout params and offsets by half the icon size.
        // With iconSize 40, the firework gets a 20-pixel left margin and the icon a 20-pixel top
        // margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (fireworkView.getLayoutParams());
        params.setMargins(iconSize / 2, 0, 0, 0);
        fireworkView.setLayoutParams(params);

        RelativeLayout.LayoutParams paramsIcon = new RelativeLayout.LayoutParams
                (iconView.getLayoutParams());
        paramsIcon.setMargins(0, iconSize / 2, 0, 0);
        iconView.setLayoutParams(paramsIcon);

        // A colour of 0 counts as unset and leaves FireworkView's default colour.
        fireworkColor = typedArray.getColor(2, 0);
        if (fireworkColor != 0) {
            fireworkView.setColor(fireworkColor);
        }

        setEnabled(typedArray.getBoolean(4, true));
        Boolean isLiked = typedArray.getBoolean(7, false);

        // Defaults to 1, so the firework matches the icon size. A factor of 1.5 with iconSize 40
        // sizes it to 60 by 60.
        setAnimationScaleFactor(typedArray.getFloat(0,
                1));
        setLiked(isLiked);

        typedArray.recycle();
    }

    private Drawable loadDrawable(TypedArray typedArray, int attrId) {
        // -1 marks an absent attribute, and in that case null is returned.
        int resourceId = typedArray.getResourceId(attrId, -1);
        Drawable drawable = null;
        if (-1 != resourceId) {
            drawable = ContextCompat.getDrawable(getContext(), resourceId);
        }

        return drawable;
    }

    public void setLikeDrawable(Drawable likeDrawable) {
        this.likeDrawable = likeDrawable;
        if (iconSize != 0) {
            if (circleDrawable) {
                // The resized copy replaces the field. When circleDrawable is set, the second size
                // is iconSize / 1.2, so 40 becomes 33.
                this.likeDrawable = ViewUtils2.resizeDrawable(getContext(), likeDrawable, iconSize, (int)(iconSize / 1.2));
            } else {
                this.likeDrawable = ViewUtils2.resizeDrawable(getContext(), likeDrawable, iconSize, iconSize);
            }
        }

        // The icon changes only when this drawable matches the current state.
        if (liked) {
            iconView.setImageDrawable(this.likeDrawable);
        }
    }

    public void setUnlikeDrawable(Drawable unlikeDrawable) {
        this.unlikeDrawable = unlikeDrawable;
        if (iconSize != 0) {
            if (circleDrawable) {
                this.unlikeDrawable = ViewUtils2.resizeDrawable(getContext(), unlikeDrawable, iconSize, (int)(iconSize / 1.2));
            } else {
                this.unlikeDrawable = ViewUtils2.resizeDrawable(getContext(), unlikeDrawable, iconSize, iconSize);
            }
        }

        if (!liked) {
            iconView.setImageDrawable(this.unlikeDrawable);
        }
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws NullPointerException on unboxing.
     */
    public void setLiked(Boolean isLiked) {
        if (isLiked) {
            liked = true;
            iconView.setImageDrawable(likeDrawable);
        } else {
            liked = false;
            iconView.setImageDrawable(unlikeDrawable);
        }
    }

    /**
     * 设置enabled状态后，点击切换相应的开启或禁用。
     *
     * @param enabled 点击，true:开启，false:禁用。
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Overridden to set only enabledFlag; the View's own enabled state is left untouched.
        enabledFlag = enabled;
    }

    public void setAnimationScaleFactor(float animationScaleFactor) {
        this.animationScaleFactor = animationScaleFactor;
        updateFireworkSize();
    }

    private void updateFireworkSize() {
        if (iconSize != 0) {
            // Does nothing while iconSize is 0.
            fireworkView.setSize((int) (iconSize * animationScaleFactor), (int) (iconSize * animationScaleFactor));
        }
    }

    /**
     * The order is: flip the state, swap the icon, notify the listener, stop any running burst,
     * then animate only when the new state is liked.
     */
    public void toggleLiked() {
        if (!enabledFlag) {
            return;
        }

        liked = !liked;

        iconView.setImageDrawable(liked ? likeDrawable : unlikeDrawable);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.onLike(this);
            } else {
                onLikeListener.onUnlike(this);
            }
        }

        if (animatorSet != null) {
            // Cancelling runs the old set's cancel listener, which resets the firework and icon,
            // and then its end callback.
            animatorSet.cancel();
        }

        if (liked) {
            iconView.animate().cancel();

            fireworkView.setVisibility(VISIBLE);
            fireworkView.setCurrentProgress(0);

            animatorSet  = new AnimatorSet();

            // All four animators run together for 500 ms. The icon rotates 0 to -10 to 0 degrees
            // and scales 1 to 1.1 to 1, while firework progress runs from 0 to 1.
            ObjectAnimator iconRotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0, -10, 0);
            iconRotationAnimator.setDuration(500L);
            ObjectAnimator fireworkScaleYAnim = ObjectAnimator.ofFloat(iconView, ImageView.SCALE_Y, 1f, 1.1f, 1f);
            fireworkScaleYAnim.setDuration(500L);
            ObjectAnimator fireworkScaleXAnim = ObjectAnimator.ofFloat(iconView, ImageView.SCALE_X, 1f, 1.1f, 1f);
            fireworkScaleXAnim.setDuration(500L);

            ObjectAnimator fireworkImageViewAnimator = ObjectAnimator.ofFloat(fireworkView, FireworkView.FIREWORK_PROGRESS, 0, 1);
            fireworkImageViewAnimator.setDuration(500L);

            animatorSet.playTogether(iconRotationAnimator, fireworkScaleXAnim, fireworkScaleYAnim, fireworkImageViewAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {  //动画结束时的回调
                    // This also runs after a cancel, because a cancelled animator still ends.
                    if (onAnimationEndListener != null) {
                        onAnimationEndListener.onAnimationEnd2(PraiseView.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Puts the firework and icon back in their resting state so that a new burst
                    // starts clean.
                    fireworkView.setCurrentProgress(0);
                    fireworkView.setVisibility(INVISIBLE);

                    iconView.setRotation(0);
                    iconView.setTranslationY(0);
                    iconView.setScaleX(1);
                    iconView.setScaleY(1);
                }
            });
            animatorSet.start();
        }
    }

    /** The tap on the praise button: the same toggle as toggleLiked. */
    public void clickChange() {
        toggleLiked();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener;
    }

    /**
     * Called after the icon has already been swapped to the new state.
     */
    public interface OnLikeListener {
        void onLike(PraiseView likeButton);

        void onUnlike(PraiseView likeButton);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd2(PraiseView likeButton);
    }
}
