/*
 * Builds a title-bar task button from a RightBtnInfo, with a 16 dp icon to the left of its text,
 * and animates increases in a numeric title. createTaskRightView appends a new button to the given
 * ViewGroup and loads its icon through initIcon. It also stores the title as the group's tag, so
 * the next call can compare old and new values. When both values parse and the style is not the
 * default, startCustomAnimation pulses the text and counts up in steps; otherwise the new title is
 * set directly.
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
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.live.gson.RightBtnInfo;

public class TaskRightViewUtils {
    public static void startCustomAnimation(TextView right, int oldv, int newv) {
        if (oldv == newv) {
            return;
        }
    
        // A decrease is shown at once, without animation.
        if (oldv > newv) {
            right.setText(String.valueOf(newv));
            return;
        }
        
        // Plan per increase: +1 uses one step over 2 cycles, +2 one step over 4 cycles, and larger
        // increases three steps of nAdd/3 over 6 cycles, with the remainder added to the first
        // step.
        int nMaxCycle = 6;
        int nRemain = 0;
        int nStep = 0;
        int nAdd = newv - oldv;
        
        if (nAdd <= 0) {
            nStep = 0;
            nMaxCycle = 0;
        } else {
            if (nAdd == 1) {
                nStep = 1;
                nMaxCycle = 2;
            } else if (nAdd == 2) {
                nStep = 1;
                nMaxCycle = 4;
            } else {
                nStep = nAdd/3;
                nRemain = nAdd%3;
                nMaxCycle = 6;
            }
        }
        
        // Scales to 120% around the view centre; with REVERSE repeats, each 100 ms cycle
        // alternates growing and shrinking.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setDuration(100);
        final int step = nStep;
        final int remain = nRemain;
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            int currNumb = oldv;
            int currAnimationNumb = 0;

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The start callback counts as 1, so the later steps land on the odd counts 3 and
                // 5. For 10 to 20 the step is 3 and the remainder 1, giving 14 at start, then 17
                // and 20.
                currAnimationNumb++;
                if (currAnimationNumb%2==1) {
                    currNumb = currNumb + step;
                    right.setText(String.valueOf(currNumb));
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                ViewParent parent = right.getParent();
                // The parent is highlighted while the animation runs and set back to gray in
                // onAnimationEnd.
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).setBackgroundResource(R.drawable.bg_corner_highlight);
                }
                // The first shown value takes one step plus the remainder, so the later steps end
                // exactly on newv.
                currNumb = currNumb + step + remain;
                right.setText(String.valueOf(currNumb));
                currAnimationNumb++;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ViewParent parent = right.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).setBackgroundResource(R.drawable.bg_corner_gray);
                }
            }

        });

        // The animation plays nMaxCycle times in all: the first pass plus nMaxCycle - 1 repeats.
        scaleAnimation.setRepeatCount(nMaxCycle - 1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        right.startAnimation(set);
    }
    
    public static void initIcon(final Context context, final String imgurl, final TextView right) {
        // Returns on a null context or view or an empty url, leaving any existing drawable in
        // place.
        if (context == null || right == null || StringUtils.isEmpty(imgurl)) {
            return;
        }
        final ImageConfigs defaultConfig = ImageConfigs.defaultImageConfig();
        BitmapDrawable bitmapDrawable = ImageLoader2.getBitmapFromCache(imgurl, defaultConfig);
        // Icon side length: 16 dp in pixels, used for both the resize and the bounds.
        int dp = DisplayUtils2.dip2px(context, 16);
        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Bitmap resizeBitmap = BitmapUtils.resize(bitmap, dp, dp);
            if (resizeBitmap != null) {
                BitmapDrawable icon = new BitmapDrawable(context.getResources(), resizeBitmap);
                // setCompoundDrawables uses the drawable's bounds as they are, so they must be set
                // here.
                icon.setBounds(0, 0, dp, dp);
                right.setCompoundDrawables(icon, null, null, null);
            }
        } else {
            // On a cache miss, the bitmap loads asynchronously with the app context, and the icon
            // is applied later in the callback.
            ImageLoader2.loadBitmap(BasicConfig.getInstance().getAppContext(), imgurl,
                    new ImageLoader2.BitmapLoadListener() {
                        @Override
                        public void onLoadFailed(Exception exception) {
                            MLog.error("webview rightitem", "load img error");
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            if (bitmap != null) {
                                BitmapDrawable loadbitmap = new BitmapDrawable(context.getResources(), bitmap);
                                // The full-size drawable is cached, so the next initIcon for the
                                // same url takes the synchronous path and resizes it again.
                                ImageLoader2.addBitmapToCache(imgurl, loadbitmap, defaultConfig);
                                int dp = DisplayUtils2.dip2px(context, 16);
                                Bitmap resizeBitmap = BitmapUtils.resize(bitmap, dp, dp);
                                if (resizeBitmap != null) {
                                    BitmapDrawable icon =
                                            new BitmapDrawable(context.getResources(), resizeBitmap);
                                    icon.setBounds(0, 0, dp, dp);
                                    right.setCompoundDrawables(icon, null, null, null);
                                }

                            }
                        }
                    });
        }
    }
    
    /**
     * 创建标题栏右侧的任务按钮并加入 vGroup
     */
    public static void createTaskRightView(final Context context, RightBtnInfo rightBtnInfo,ViewGroup vGroup,View.OnClickListener listener) {
        if (context == null || rightBtnInfo==null || vGroup==null) {
            return;
        }
        RelativeLayout rightLayout = new RelativeLayout(context);
        rightLayout.setOnClickListener(listener);
        // hidden maps to GONE; the button is still created and added.
        if (rightBtnInfo.hidden) {
            rightLayout.setVisibility(View.GONE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);
        }
        TextView textView = new TextView(context);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        // String.valueOf turns a null title into the text "null".
        String str = String.valueOf(rightBtnInfo.title);
        textView.setText(str);
        // enable controls both the text colour and whether the layout accepts clicks.
        if (rightBtnInfo.enable) {
            textView.setTextColor(Color.parseColor("#333333"));
            rightLayout.setEnabled(true);
        } else {
            textView.setTextColor(Color.parseColor("#cccccc"));
            rightLayout.setEnabled(false);
        }
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = DensityUtil2.dip2px(context, 8);
        initIcon(context, rightBtnInfo.img, textView);
        textView.setPadding(padding, 0, padding, 0);
        rightLayout.addView(textView, textParams);
        rightLayout.setBackgroundResource(R.drawable.bg_corner_gray);
        rightLayout.setGravity(Gravity.CENTER);
        
        // Each call appends another button layout to vGroup.
        vGroup.addView(rightLayout);
        
        
       
        // The tag holds the title stored by an earlier call on this group; null means there is no
        // earlier title.
        Object objTitle = vGroup.getTag();
        int oldValue = 0;
        int newValue = 0;
        // A non-numeric title throws before oldValue is read, so both values stay 0 and
        // startCustomAnimation returns at once, leaving the text from setText(str). A numeric
        // title with a non-numeric tag counts up from 0.
        try {
            newValue = Integer.valueOf(rightBtnInfo.title);
            if (objTitle != null) {
                oldValue = Integer.valueOf(objTitle.toString());
            }
        } catch (Throwable e) {
            MLog.error("CommTitleUICreator", e.getMessage());
        }
        // The new title becomes the tag before the branch below, which reads style only when an
        // earlier tag exists.
        vGroup.setTag(rightBtnInfo.title);
        //设置新的title = rightBtnInfo.title
        if (objTitle!=null && !rightBtnInfo.style.equalsIgnoreCase(RightBtnInfo.STYLE_TASK_DEFAULT)) {
            // Example: tag "3", title "5" and a non-default style show 4, then 5.
            startCustomAnimation(textView,oldValue,newValue);
        } else {
            String aNewTitle = rightBtnInfo.title;
            textView.setText(aNewTitle);
        }
    }
}
