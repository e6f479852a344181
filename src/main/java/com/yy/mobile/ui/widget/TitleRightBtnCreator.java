/*
 * Builds the rounded buttons shown at the right of a title bar from RightBtnInfo and animates
 * numeric titles when they change. addRightButton creates the item and loads its icon through
 * loadIconInto. It compares the title with the previous one, kept as the container's tag, and
 * calls animateCount to step the number upward with a pulsing scale. The container's tag is the
 * only state carried between calls.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.ImageUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.live.gson.RightBtnInfo;

/**
 * 右上角按钮
 */
public class TitleRightBtnCreator {

    /**
     * Counts upward in a few visible steps; a decrease jumps straight to the new value, and equal
     * values change nothing.
     */
    public static void animateCount(final TextView holder, final int fromValue, final int toValue) {
        if (fromValue == toValue) {
            return;
        }

        if (fromValue > toValue) {
            holder.setText(String.valueOf(toValue));
            return;
        }
        int repeatTimes = 0;
        int stepPerRepeat = 0;
        int remainderStep = 0;

        // A gain of 1 gets two scale runs and a gain of 2 gets four. Any larger gain gets six
        // runs, with the gain split into thirds; the remainder of that split is added in the first
        // step.
        int step = toValue - fromValue;
        if (step > 0) {
            if (step == 1) {
                repeatTimes = 2;
                stepPerRepeat = 1;
                remainderStep = 0;
            } else if (step == 2) {
                repeatTimes = 4;
                stepPerRepeat = 1;
                remainderStep = 0;
            } else {
                repeatTimes = 6;
                stepPerRepeat = step / 3;
                remainderStep = step % 3;
            }
        }

        // Each run scales the text from 1.0 to 1.2 about its center over 100 ms; in REVERSE mode
        // the runs alternate between growing and shrinking.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(100);
        final int finalStepPerRepeat = stepPerRepeat;
        final int finalRemainderStep = remainderStep;
        final int finalFromValue = fromValue;
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            int currentValue = finalFromValue;
            int repeatCounter = 0;

            @Override
            public void onAnimationStart(Animation animation) {
                // 数字发生变化
                ViewParent parent = holder.getParent();
                // The parent, which is the item layout, is highlighted while the count changes.
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).setBackgroundResource(R.drawable.bg_corner_highlight);
                }
                // The first step adds a third plus the remainder and counts as run 1. For example,
                // 10 to 17 gives a third of 2 and a remainder of 1, so 13 shows first.
                currentValue += (finalStepPerRepeat + finalRemainderStep);
                holder.setText(String.valueOf(currentValue));
                repeatCounter++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                repeatCounter++;
                // Only odd-numbered runs, the growing ones, add another third. For 10 to 17, runs
                // 3 and 5 show 15 and 17, and run 6 adds nothing, so the count ends exactly on the
                // target.
                if (repeatCounter % 2 == 1) {
                    currentValue += finalStepPerRepeat;
                    holder.setText(String.valueOf(currentValue));
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the gray background set in addRightButton once the pulses end.
                ViewParent parent = holder.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).setBackgroundResource(R.drawable.bg_corner_gray);
                }
            }
        });

        // The repeat count is the number of runs minus one, because the first run is not a repeat.
        scaleAnimation.setRepeatCount(repeatTimes - 1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);

        holder.startAnimation(animationSet);
    }

    public static void loadIconInto(final Context context, final String imgUrl, final TextView btn) {
        if (context == null || btn == null || StringUtils.isEmpty(imgUrl)) {
            return;
        }
        final ImageOptions imageOptions = ImageOptions.defaultOptions();
        // A cached drawable, if present, is used at once; otherwise the bitmap loads
        // asynchronously.
        final BitmapDrawable bitmapDrawable = ImageLoader2.getCachedDrawableSized(imgUrl, imageOptions);
        int size = DisplayUtils2.dip2px(context, 16);
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // The icon is scaled to a 16 dp square; setCompoundDrawables draws with the drawable's
            // bounds, hence the setBounds call.
            bitmap = ImageUtils.scaleBitmap(bitmap, size, size);
            if (bitmap != null) {
                BitmapDrawable icon = new BitmapDrawable(context.getResources(), bitmap);
                icon.setBounds(0, 0, size, size);
                btn.setCompoundDrawables(icon, null, null, null);
            }
        } else {
            // Loads with the app context; the callback still uses the given context for resources
            // and writes to btn when the bitmap arrives.
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), imgUrl, new ImageLoader2.BitmapCallback() {

                @Override
                public void onLoadFailed(Exception error) {
                    // A failure is only logged, and the button stays without an icon.
                    MLog.error("webview rightitem", "load img error");

                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        // Stores the unscaled drawable in the sized cache under the same URL and
                        // options, so the next call for this URL takes the synchronous branch.
                        ImageLoader2.putSizedDrawable(imgUrl, drawable, imageOptions);
                        int size = DisplayUtils2.dip2px(context, 16);
                        bitmap = ImageUtils.scaleBitmap(bitmap, size, size);
                        if (bitmap != null) {
                            BitmapDrawable icon = new BitmapDrawable(context.getResources(), bitmap);
                            icon.setBounds(0, 0, size, size);
                            btn.setCompoundDrawables(icon, null, null, null);
                        }
                    }
                }
            });
        }


    }

    /**
     * Appends one button to the container on each call; a null context, info or container adds
     * nothing.
     */
    public static void addRightButton(Context context, RightBtnInfo rightBtnInfo, ViewGroup container, View.OnClickListener listener) {
        if (context == null || rightBtnInfo == null || container == null)
            return;
        RelativeLayout itemLayout = new RelativeLayout(context);
        itemLayout.setOnClickListener(listener);
        // Hidden items are still added, but as GONE they take no space.
        if (rightBtnInfo.hidden) {
            itemLayout.setVisibility(View.GONE);
        } else {
            itemLayout.setVisibility(View.VISIBLE);
        }
        TextView btn = new TextView(context);
        btn.setTextSize(15);
        btn.setGravity(Gravity.CENTER);
        btn.setText(String.valueOf(rightBtnInfo.title));
        // Disabled items get light gray text and do not respond to clicks.
        if (rightBtnInfo.enable) {
            btn.setTextColor(Color.parseColor("#333333"));
            itemLayout.setEnabled(true);
        } else {
            btn.setTextColor(Color.parseColor("#cccccc"));
            itemLayout.setEnabled(false);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dip2px(context, 8);
        loadIconInto(context, rightBtnInfo.img, btn);
        btn.setPadding(margin, 0, margin, 0);
        itemLayout.addView(btn, lp);
        itemLayout.setBackgroundResource(R.drawable.bg_corner_gray);
        itemLayout.setGravity(Gravity.CENTER);
        container.addView(itemLayout);

        // The container's tag carries the previous title between calls.
        Object tag = container.getTag();
        int newVal = 0;
        int oldVal = 0;
        try {
            // Both titles are parsed as integers. If the new one fails, the old one is never
            // parsed and both stay 0, so animateCount does nothing and the text set above remains.
            // If only the old one fails, the count animates up from 0.
            newVal = Integer.valueOf(rightBtnInfo.title);
            if (tag != null) {
                oldVal = Integer.valueOf(tag.toString());
            }
        } catch (Throwable e) {
            MLog.error("CommTitleUICreator", e.getMessage());
        }

        // Saved before animating, so the next call compares against this title.
        container.setTag(rightBtnInfo.title);

        // Animates only when a previous title exists and the style is not the default. For
        // example, tag "3" and title "5" animate from 3 to 5; the first call, or the default
        // style, sets the text directly.
        if (tag != null && !rightBtnInfo.style.equalsIgnoreCase(RightBtnInfo.STYLE_TASK_DEFAULT)) {
            animateCount(btn, oldVal, newVal);
        } else {
            btn.setText(rightBtnInfo.title);
        }
    }

}
