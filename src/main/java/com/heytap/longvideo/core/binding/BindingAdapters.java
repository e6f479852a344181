/*
 * Data binding adapters that show a looping Lottie animation from R.raw.long_audio_bar inside a
 * ConstraintLayout, or put blank room for it before a title. Each visibility adapter first removes
 * an earlier animation view, then on true builds a new square view sized by
 * DisplayUtils2.dip2px(12) with its own constraints and margins, adds it as the last child and
 * loads the composition asynchronously; on false it only removes. removeLottieAnimationView finds
 * the view only as the last child, so nothing else may be added after it. The text adapter
 * reserves a 16-wide slot before the title when its flag is true.
 */
package com.heytap.longvideo.core.binding;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.heytap.longvideo.common.utils.DisplayUtils2;
import com.heytap.longvideo.core.R;

public class BindingAdapters {

    @BindingAdapter(value = {"lottieNumViewIsVisible"})
    public static void lottieNumViewIsVisible(ConstraintLayout constraintLayout, boolean isVisible) {
        // Removing first keeps repeated true bindings from stacking a second animation view on the
        // first.
        if (isVisible) {
            //移除动画
            removeLottieAnimationView(constraintLayout);
            LottieAnimationView lottieAnimationView = new LottieAnimationView(constraintLayout.getContext());
            //添加动画
            int width = DisplayUtils2.dip2px(constraintLayout.getContext(), 12);
            //图片距离底部距离
            int bottomMargin = DisplayUtils2.dip2px(constraintLayout.getContext(), 4);
            //图片距离左侧边距
            int leftMargin = DisplayUtils2.dip2px(constraintLayout.getContext(), 4);
            //布局
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    width, width);
            layoutParams.bottomMargin = bottomMargin;
            layoutParams.leftMargin = leftMargin;
            // Both constraints reference the layout's own id, pinning the view to its start and
            // bottom edges with the 4-unit margins above.
            layoutParams.startToStart = constraintLayout.getId();
            layoutParams.bottomToBottom = constraintLayout.getId();
            lottieAnimationView.setLayoutParams(layoutParams);
            constraintLayout.addView(lottieAnimationView);
            // The composition loads asynchronously; when it arrives the listener sets it on this
            // view and plays, so the playAnimation below may run before any composition is set.
            if (lottieAnimationView.getComposition() == null) {
                LottieCompositionFactory.fromRawRes(constraintLayout.getContext(), R.raw.long_audio_bar)
                        .addListener(composition -> playLottieComposition(lottieAnimationView, composition));
            }
            // INFINITE repeat count makes the animation loop continuously.
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.playAnimation();
        } else {
            //移除动画
            removeLottieAnimationView(constraintLayout);
        }
    }

    private static void removeLottieAnimationView(ConstraintLayout constraintLayout) {
        // Only the last child is checked: if it is not a LottieAnimationView nothing is removed,
        // even when an animation view sits earlier; an empty layout is left as is.
        if (constraintLayout.getChildCount() > 0) {
            View lastChild = constraintLayout.getChildAt(constraintLayout.getChildCount() - 1);
            if (lastChild instanceof LottieAnimationView) {
                constraintLayout.removeView(lastChild);
            }
        }
    }

    /**
     * Called from the load listener; setting the composition before playAnimation gives the view
     * something to play.
     */
    private static void playLottieComposition(LottieAnimationView lottieAnimationView, LottieComposition composition) {
        lottieAnimationView.setComposition(composition);
        lottieAnimationView.playAnimation();
    }


    /**
     * 横版小图
     */
    @BindingAdapter(value = {"lottieThumbnailIsVisible"})
    public static void setLottieThumbnailIsVisible(ConstraintLayout constraintLayout, boolean isVisible) {
        if (isVisible) {
            //移除动画
            removeLottieAnimationView(constraintLayout);
            LottieAnimationView lottieAnimationView = new LottieAnimationView(constraintLayout.getContext());
            //添加动画
            int width = DisplayUtils2.dip2px(constraintLayout.getContext(), 12);
            //图片距离顶部距离
            int topMargin = DisplayUtils2.dip2px(constraintLayout.getContext(), 11.67f);
            //图片距离左侧边距
            int leftMargin = DisplayUtils2.dip2px(constraintLayout.getContext(), 1);
            //布局
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    width, width);
            // The left margin is dip2px(1) and the top margin dip2px(11.67), unlike the 4-unit
            // margins of the bottom-left variant.
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            // The view is placed below iv_img and start-aligned to it, so a child with that id
            // must be in this layout for these constraints to hold.
            layoutParams.topToBottom = R.id.iv_img;
            layoutParams.startToStart = R.id.iv_img;
            lottieAnimationView.setLayoutParams(layoutParams);
            constraintLayout.addView(lottieAnimationView);
            if (lottieAnimationView.getComposition() == null) {
                LottieCompositionFactory.fromRawRes(constraintLayout.getContext(), R.raw.long_audio_bar)
                        .addListener(composition -> playLottieThumbnailComposition(lottieAnimationView, composition));
            }
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.playAnimation();
        } else {
            //移除动画
            removeLottieAnimationView(constraintLayout);
        }
    }

    /**
     * Same body as playLottieComposition; only the horizontal thumbnail listener calls it.
     */
    private static void playLottieThumbnailComposition(LottieAnimationView lottieAnimationView, LottieComposition composition) {
        lottieAnimationView.setComposition(composition);
        lottieAnimationView.playAnimation();
    }


    /**
     * 横版小图
     */
    @BindingAdapter(value = {"setLottieThumbnailTextSpan", "textTitle"})
    public static void setLottieThumbnailTextSpan(TextView iconTextView,
                                                  boolean isAnimInside,
                                                  String title) {
        // With isAnimInside false the title is set unchanged; with true it gets a leading slot
        // iconWidth wide.
        if (isAnimInside) {
            //带动画
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The single space is the character the ReplacementSpan covers, range 0 to 1; the
            // title is appended after it.
            builder.append(" ");
            final int iconWidth = DisplayUtils2.dip2px(iconTextView.getContext(), 16);

            builder.setSpan(new ReplacementSpan() {
                @Override
                public void draw(@NonNull Canvas canvas,
                                 CharSequence text,
                                 int start,
                                 int end,
                                 float x,
                                 int top, int y, int bottom,
                                 @NonNull Paint paint) {
                    // This draw replaces the space glyph; the rect has top and bottom both 0, with
                    // x from 0 to iconWidth.
                    RectF src = new RectF();
                    src.set(0, 0, iconWidth, 0);
                    canvas.drawRect(src, paint);
                }

                @Override
                public int getSize(@NonNull Paint paint, CharSequence text,
                                   int start, int end,
                                   @Nullable Paint.FontMetricsInt fm) {
                    // getSize reports iconWidth as the span's width, so the title starts that far
                    // in: if dip2px gives 48 for 16, the title begins 48 pixels after the line
                    // start.
                    return iconWidth;
                }
            }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(title);
            iconTextView.setText(builder);
        } else {
            iconTextView.setText(title);
        }
    }

    /**
     * 小图竖版
     */
    @BindingAdapter(requireAll = false, value = {"lottieThumbnailVerticalIsVisible", "top"})
    public static void setLottieThumbnailVerticalIsVisible(ConstraintLayout constraintLayout,
                                                           boolean isVisible,
                                                           int topMargin1) {
        if (isVisible) {
            //移除动画
            removeLottieAnimationView(constraintLayout);
            LottieAnimationView lottieAnimationView = new LottieAnimationView(constraintLayout.getContext());
            //添加动画
            int width = DisplayUtils2.dip2px(constraintLayout.getContext(), 12);
            //图片距离左侧边距
            int leftMargin = DisplayUtils2.dip2px(constraintLayout.getContext(), 13);
            //图片距离顶部距离
            int topMargin;
            // With requireAll false an unset "top" arrives as 0, which selects dip2px(6); an
            // explicit 0 does the same, so a zero top margin cannot be requested. Any other value
            // is used as given without dip2px, so a top of 20 gives a 20-pixel margin.
            if (topMargin1 == 0) {
                topMargin = DisplayUtils2.dip2px(constraintLayout.getContext(), 6);
            } else {
                topMargin = topMargin1;
            }
            //布局
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    width, width);
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            // The view sits at the end side of iv_img with its top on the layout's top edge,
            // offset by the dip2px(13) left margin.
            layoutParams.startToEnd = R.id.iv_img;
            layoutParams.topToTop = constraintLayout.getId();
            lottieAnimationView.setLayoutParams(layoutParams);
            constraintLayout.addView(lottieAnimationView);
            if (lottieAnimationView.getComposition() == null) {
                LottieCompositionFactory.fromRawRes(constraintLayout.getContext(), R.raw.long_audio_bar)
                        .addListener(composition -> playLottieVerticalComposition(lottieAnimationView, composition));
            }
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.playAnimation();
        } else {
            //移除动画
            removeLottieAnimationView(constraintLayout);
        }
    }

    /**
     * Same body as the other two play helpers; only the vertical listener calls it.
     */
    private static void playLottieVerticalComposition(LottieAnimationView lottieAnimationView, LottieComposition composition) {
        lottieAnimationView.setComposition(composition);
        lottieAnimationView.playAnimation();
    }


}
