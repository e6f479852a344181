/*
 * Shows a one-time guide popup in a channel. showDelayed stores the channel id, text and parent,
 * then posts showRunnable. When showRunnable fires, it checks the preference for the current uid
 * and channel, clears it, and inflates the layout into a fixed-size PopupWindow near the parent's
 * bottom-left corner. Tapping the popup posts OpenTreasurePageEvent. destroy is reached from that
 * tap, from the 15-second timer or from the caller; it dismisses the window and drops every
 * pending handler callback. All steps share the fields set by showDelayed, so a second call before
 * the first fires makes both runs use the latest values.
 */
package com.yy.mobile.ui.truelove;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.OpenTreasurePageEvent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * 宝藏引导提示控件，每个用户在每个频道只显示一次
 */
public class TreasureGuideTip {
    private final static String TAG = "TreasureguideTip";
    private PopupWindow popupWindow;
    private ViewGroup parent;
    private Handler handler = new SafeDispatchHandler();
    private View rootView;
    private long sid;
    private String name;

    /**
     * The key joins uid and channel id with a colon, so uid 100 and sid 7 give "100:7". A missing
     * key reads as true, so the tip stays eligible until showTrue stores false.
     */
    public boolean shouldShow(long sid) {
        String key = LoginUtil.getUid() + ":" + sid;
        return CommonPref.getInstance().getBoolean(key, true);
    }


    public void showDelayed(long sid, ViewGroup viewgroup, long delayMillis,String culture) {
        this.sid = sid;
        this.name =culture;
        this.parent = viewgroup;

        handler.postDelayed(showRunnable, delayMillis);
    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again at run time because another run for the same key may have cleared the
            // flag during the delay.
            if (shouldShow(sid)) {
                showTrue();
            }
        }
    };

    private void showTrue() {
        String key = LoginUtil.getUid() + ":" + sid;
        // The flag is stored before inflating and showing, so even if showing later fails, the tip
        // is not offered again for this uid and channel.
        CommonPref.getInstance().putBoolean(key, false);

        rootView = LayoutInflater.from(BasicConfig.getInstance().getAppContext()).inflate(R.layout.layout_treasure_send_gift, parent, false);

        showWindow();
    }

    private void showWindow() {

        rootView.findViewById(R.id.dianliang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // statistic
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51704", "0002");

                gotoTreasurePage();
            }
        });

        TextView mental = (TextView) rootView.findViewById(R.id.mental);
        String content = name;
        mental.setText(content);

        popupWindow = new PopupWindow(rootView, (int) DisplayUtils2.convertDpToPixel(285, BasicConfig.getInstance().getAppContext()), (int) DisplayUtils2.convertDpToPixel(55, BasicConfig.getInstance().getAppContext()));

        showWindow(parent);

        // Auto-dismiss after 15 seconds; if the tip closes earlier, destroy's
        // removeCallbacksAndMessages cancels this as well.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        }, 15000);
    }

    private void showWindow(View root) {
        int x = 0, y = 0;
        int orientation = BasicConfig.getInstance().getAppContext().getResources().getConfiguration().orientation;
        // Offsets are measured from the parent's bottom-left corner. An orientation that is
        // neither landscape nor portrait leaves both offsets at 0.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            x = (int) DisplayUtils2.convertDpToPixel(183, BasicConfig.getInstance().getAppContext());
            y = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            x = (int) DisplayUtils2.convertDpToPixel(37, BasicConfig.getInstance().getAppContext());
            y = (int) DisplayUtils2.convertDpToPixel(44, BasicConfig.getInstance().getAppContext());
        }
        try {
            popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.LEFT, x, y);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51704", "0001");
        } catch (Throwable e) {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "catch:" + e);
        }
    }

    public void destroy() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            if(popupWindow.isShowing())
                popupWindow.dismiss();
            this.popupWindow = null;
        }
        // Clearing all callbacks also cancels a pending showRunnable, so calling destroy before
        // the delay ends skips the tip and leaves its preference flag unchanged.
        handler.removeCallbacks(showRunnable);
        handler.removeCallbacksAndMessages(null);
        this.parent = null;
        this.rootView = null;
    }

    private void gotoTreasurePage() {
        EventBus.getDefault().post(new OpenTreasurePageEvent());
        destroy();
    }

}
