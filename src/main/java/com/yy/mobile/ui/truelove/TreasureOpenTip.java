/*
 * Shows a small popup tip at most once per day for each pair of logged-in user and target uid.
 * showDelayed stores the uid, context and parent, then posts showTrueTask on the handler. When the
 * task runs, shouldShow reads a date-keyed preference; if it allows, showTrue sets that flag to
 * false and inflates the layout, and showWindow places a fixed-size PopupWindow by orientation and
 * schedules a dismiss after 5 s. Tapping the gift view reports a statistic, dismisses the tip and
 * sends a gift to the current top mic; destroy dismisses and clears every pending handler task.
 */
package com.yy.mobile.ui.truelove;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.statistic.StatisticReporter2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TreasureOpenTip {
    private PopupWindow popupWindow;
    private ViewGroup parent;
    private View rootView;
    private String uid;
    private Context context;
    private Handler handler = new SafeDispatchHandler();

    /**
     * The key joins the logged-in uid, the given uid and today's date as yyyy-MM-dd, so the flag
     * starts over each calendar day and for each pair; a key never written reads as true.
     */
    public static boolean shouldShow(String uid) {
        Date currentDate = new Date();
        SimpleDateFormat sdf2 = DateUtils2.getSimpleDateFormat("yyyy-MM-dd");
        String date = sdf2.format(currentDate);
        String key = LoginUtil.getUid() + ":" + uid + " : " + date;
        return CommonPref.getInstance().getBoolean(key, true);
    }

    public void showDelayed(String uid, Context context, ViewGroup parent, long delay) {
        this.uid = uid;
        this.context = context;
        this.parent = parent;
        // A destroy call before the delay ends removes this task, because destroy clears
        // everything posted on the handler.
        handler.postDelayed(showTrueTask, delay);
    }

    private Runnable showTrueTask = new Runnable() {
        @Override
        public void run() {
            // The preference is read when the task runs, not when it was posted, so the once-a-day
            // rule is checked after the delay.
            if (shouldShow(uid)) {
                showTrue();
            }
        }
    };

    private void showTrue() {
        Date currentDate = new Date();
        SimpleDateFormat sdf2 = DateUtils2.getSimpleDateFormat("yyyy-MM-dd");
        String date = sdf2.format(currentDate);
        String key = LoginUtil.getUid() + ":" + uid + " : " + date;
        // The flag is written before the window is built, so every later shouldShow call for this
        // key on the same day returns false.
        CommonPref.getInstance().putBoolean(key, false);
        // The parent is passed only to resolve layout params; attachToRoot is false because the
        // PopupWindow, not the parent, hosts the view.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_treasure_open_tip, parent, false);

        showWindow();
    }

    private void showWindow() {
        rootView.findViewById(R.id.giftD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51704", "0004");
                sendGift();
            }
        });
        popupWindow = new PopupWindow(rootView, (int) DisplayUtils2.convertDpToPixel(285, context), (int) DisplayUtils2.convertDpToPixel(55, context));
        showWindow(parent);
        // This auto-dismiss fires 5000 ms after showing, unless destroy has already cleared it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        }, 5000);
    }

    private void showWindow(View parent) {
        int offsetX = 0;
        int offsetY = 0;
        // Any orientation other than portrait or landscape leaves both offsets at 0.
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                offsetX = (int) DisplayUtils2.convertDpToPixel(37, context);
                offsetY = (int) DisplayUtils2.convertDpToPixel(44, context);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                offsetX = (int) DisplayUtils2.convertDpToPixel(183, context);
                offsetY = (int) DisplayUtils2.convertDpToPixel(10, context);
                break;
        }
        // With BOTTOM | LEFT gravity the offsets are measured from the bottom-left corner of the
        // parent's window.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, offsetX, offsetY);

        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51704", "0003");
    }

    public void destroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // A null token removes all runnables on this handler, both the pending showTrueTask and
        // the 5 s auto-dismiss.
        handler.removeCallbacksAndMessages(null);
    }

    private void sendGift() {
        // Dismissal comes first, so the tip is gone before the gift request is made.
        destroy();
        CoreManagerBase.getCore(GiftCore.class).sendGift(1003, CoreManagerBase.getChannelLinkCore().getCurrentTopMicId(), 1, 1);
        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51704", "0005");
    }


}
