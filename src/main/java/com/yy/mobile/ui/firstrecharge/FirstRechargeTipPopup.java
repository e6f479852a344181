/*
 * Shows a tap-able speech-bubble popup below an anchor view, reporting first-recharge lottery
 * coupon counts read from TurnTableManager.entryInfo. init stores the activity, and showWindow
 * builds the window lazily on its first call. Each later showWindow call toggles the popup: if it
 * is showing it is dismissed; otherwise the text is rebuilt, the popup is placed under the anchor,
 * and a bobbing animation starts. Tapping the bubble dismisses the popup, hides the
 * slide-functions component and posts FirstRechargeTipClickEvent. onDestroy dismisses the popup
 * and drops the window and animator, so the next showWindow builds them again.
 */
package com.yy.mobile.ui.firstrecharge;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.FirstRechargeTipClickEvent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.widget.bubblelayout.ArrowDirection;
import com.yy.mobile.ui.widget.bubblelayout.BubbleLayout;
import com.garvato.core.CoreManagerBase;

public class FirstRechargeTipPopup {
    private FragmentActivity activity;
    private PopupWindow popupWindow;
    private TextView textView;
    private BubbleLayout bubbleLayout;
    private ObjectAnimator animator;

    public void init(FragmentActivity activity) {
        this.activity = activity;
    }

    public void onDestroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Nulling the animator makes showAminal create a new one bound to the bubble rebuilt by
        // the next initWindow, instead of animating the old bubble.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        popupWindow = null;
    }

    private void initWindow(View v) {
        RelativeLayout layout = new RelativeLayout(activity);
        bubbleLayout = new BubbleLayout(activity);
        bubbleLayout.setArrowDirection(ArrowDirection.TOP.getValue());
        bubbleLayout.setCornersRadius(DisplayUtils2.dip2px(activity, 10));
        bubbleLayout.setBubbleColor(Color.parseColor("#cc000000"));
        bubbleLayout.setArrowSize(DisplayUtils2.dip2px(activity, 15), DisplayUtils2.dip2px(activity, 6));
        bubbleLayout.setPadding(DisplayUtils2.dip2px(activity, 10), DisplayUtils2.dip2px(activity, 10), DisplayUtils2.dip2px(activity, 10), DisplayUtils2.dip2px(activity, 5));
        bubbleLayout.setArrowPosition(DisplayUtils2.dip2px(activity, 73));
        textView = new TextView(activity);
        // The fixed 160dp text width is what the 80dp half-width in showWindow's centering
        // assumes.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DisplayUtils2.dip2px(activity, 160), DisplayUtils2.dip2px(activity, 50));
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        bubbleLayout.addView(textView, lp);
        bubbleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                CoreManagerBase.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
                EventBus.getDefault().post(new FirstRechargeTipClickEvent());
            }
        });
        layout.addView(bubbleLayout, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow = new PopupWindow(layout, RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtils2.dip2px(activity, 70));
        // Focusable, outside-touchable and a transparent background drawable together let a touch
        // outside the bubble dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setOutsideTouchable(true);
    }

    public void showWindow(View v) {
        if (popupWindow == null) {
            initWindow(v);
        }
        // Calling showWindow while the popup is open closes it rather than refreshing it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            SpannableStringBuilder spanCars = new SpannableStringBuilder("首充礼包累计发放");
            int start = spanCars.length();
            // For example, fc_got_coupon 3 and fc_coupon_can_get 10 produce "3/10", which is
            // colored orange by the span below.
            spanCars.append("" + TurnTableManager.entryInfo.fc_got_coupon + "/" + TurnTableManager.entryInfo.fc_coupon_can_get);
            int end = spanCars.length();
            spanCars.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8900")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // An fc_lastday value of 1 ends the text with an all-issued message; any other value
            // appends tomorrow's coupon count in orange.
            if (TurnTableManager.entryInfo.fc_lastday != 1) {
                spanCars.append("张抽奖劵, 明天登录直播间可再得");
                int tomorrow_start = spanCars.length();
                spanCars.append(String.valueOf(TurnTableManager.entryInfo.fc_tomorrow_coupon));
                int tomorrow_end = spanCars.length();
                spanCars.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8900")), tomorrow_start, tomorrow_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanCars.append("张。");
            } else {
                spanCars.append("张抽奖劵, 所有奖劵已发放完毕");
            }
            textView.setText(spanCars);

            Rect rectF = ViewUtils2.locateViewInWindow(v);
            // center the 160dp wide bubble under the anchor
            int offsetX = rectF.centerX() - DisplayUtils2.dip2px(activity, 80);
            // For example, an anchor centered at x=500px at density 3 gives an offset of
            // 500-240=260px, and the bubble's top sits at the anchor's bottom edge.
            popupWindow.showAtLocation(v,
                    Gravity.NO_GRAVITY,
                    offsetX,
                    rectF.bottom
            );
            showAminal();
        }
    }

    public void hideWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    private void showAminal() {
        // Created once and restarted on each show: it moves 0→10→0 px over 500ms, and with 10
        // repeats it plays 11 times (about 5.5s).
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(bubbleLayout, "translationY", 0, 10, 0);
            animator.setDuration(500);
            animator.setRepeatCount(10);
        }
        animator.start();
    }

}
