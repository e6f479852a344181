/*
 * Shows a short banner at the top left announcing a treasure level upgrade, with a light image
 * swept across it. The constructor decodes the light bitmap once. show first tears down any
 * previous banner, then fills a new one with the nickname, level text and a level icon, and shows
 * it in a PopupWindow. It schedules destroy after 5000 ms and the sweep after 300 ms.
 * startAnimTask animates the flash image's translationX, showing the image when the sweep starts
 * and hiding it when it ends. destroy dismisses the window, cancels the animator and clears the
 * handler, so show and destroy can be called again and again.
 */
package com.yy.mobile.ui.truelove;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;

public class TreasureUpgradePopup {
    private ViewGroup root;
    private PopupWindow popupWindow;
    private Bitmap lightBitmap;
    private ImageView flashImage;

    /**
     * This is 85 dp in pixels, taken from the app context when the object is built. It is
     * subtracted from the banner width so the sweep stops 85 dp short of the right edge.
     */
    private final float flashOffset = DisplayUtils2.convertDpToPixel(85, BasicConfig.getInstance().getAppContext());
    private ValueAnimator animator;
    private Handler handler;

    public TreasureUpgradePopup() {
        this.handler = new SafeDispatchHandler();
        // The bitmap is decoded once per instance and reused by every sweep.
        this.lightBitmap = BitmapFactory.decodeResource(BasicConfig.getInstance().getAppContext().getResources(), R.drawable.light_gold);
    }

    public void show(ViewGroup parent, Context context, String nickName, int treasureLevel, int newLevel) {
        // Calling destroy first means a second show before the 5 s timer ends dismisses the
        // earlier banner, cancels its animation and drops its pending tasks, so old timers cannot
        // close the new banner.
        destroy();
        root = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.treasure_up_breadcasd, parent, false);
        flashImage = (ImageView) root.findViewById(R.id.iv_flash_light);

        TextView nameTv = (TextView) root.findViewById(R.id.name);
        TextView levelTv = (TextView) root.findViewById(R.id.level);
        ImageView iconIv = (ImageView) root.findViewById(R.id.treasure_level);

        nameTv.setText(nickName);
        // The text shows treasureLevel, while the icon below is chosen from newLevel.
        levelTv.setText("升级至Lv" + treasureLevel + ", 主播获得");
        iconIv.setImageResource(TrueLoveMedalHelper.instance().getAnchordBigIconRes(newLevel));

        popupWindow = new PopupWindow(root, (int) DisplayUtils2.convertDpToPixel(344, context), (int) DisplayUtils2.convertDpToPixel(26, context));

        int offsetX = 0;
        int offsetY = 0;
        // Only the vertical offset differs between the two orientations; any other orientation
        // leaves both offsets at 0.
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                offsetX = (int) DisplayUtils2.convertDpToPixel(8, context);
                offsetY = (int) DisplayUtils2.convertDpToPixel(69, context);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                offsetX = (int) DisplayUtils2.convertDpToPixel(8, context);
                offsetY = (int) DisplayUtils2.convertDpToPixel(67, context);
                break;
        }
        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, offsetX, offsetY);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        }, 5000);
        // The 300 ms delay lets the popup be laid out before the task reads
        // root.getMeasuredWidth(). For example, at density 3 a 344 dp root measures 1032 px and
        // the 85 dp offset is 255 px, so the sweep runs from 0 to 777 px over 800 ms.
        handler.postDelayed(startAnimTask, 300);
    }


    Runnable startAnimTask = new Runnable() {
        @Override
        public void run() {
            anim(800, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float translationX = (float) animation.getAnimatedValue();
                    updateIv(translationX);
                }
            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // flashImage may be null if no banner has been shown, so each listener checks
                    // it before use.
                    if (flashImage != null) {
                        flashImage.setVisibility(View.VISIBLE);
                        flashImage.setImageBitmap(lightBitmap);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (flashImage != null) {
                        flashImage.setVisibility(View.GONE);
                    }
                }
            }, 0, root.getMeasuredWidth() - flashOffset);
        }
    };

    private void anim(long duration, ValueAnimator.AnimatorUpdateListener listener,
                      Animator.AnimatorListener animatorListener,
                      float... value) {
        // Each call replaces the animator field, so destroy cancels only the latest animation.
        animator = ValueAnimator.ofFloat(value).setDuration(duration);
        animator.addUpdateListener(listener);
        animator.addListener(animatorListener);
        animator.start();
    }

    private void updateIv(float translationX) {
        if (flashImage != null) {
            flashImage.setTranslationX(translationX);
        }
    }

    /**
     * Cancelling a running ValueAnimator also fires onAnimationEnd, which hides the flash image
     * again.
     */
    public void destroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (animator != null) {
            animator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

}
