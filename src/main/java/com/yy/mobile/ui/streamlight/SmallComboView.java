/*
 * Shows a small combo panel whose countdown runs in 100 ms ticks from 30 down to 0, about 3
 * seconds. Each touch-down or clickSmallCombo refills it to 30, and restarts the tick chain only
 * if it had already reached 0. At zero the panel tears itself down and posts ComboFinishEvent.
 * Construction starts the countdown and posts GiftComboEvent(true, SMALL). The matching false
 * event is posted only when onDestroy removes the view from a parent. Ticks run on a main-looper
 * handler, while text updates go through the view's own message queue.
 */
package com.yy.mobile.ui.streamlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.ComboFinishEvent;
import com.duowan.mobile.entlive.events.GiftComboEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.SafeDispatchHandler;
import com.garvato.core.gift.GiftComboType;

/**
 * 小型连击面板
 */
public class SmallComboView extends RelativeLayout {

    private TextView countTxt1;
    private TextView countTxt2;
    private Button comboBtn;
    /**
     * False while counting; true before construction finishes and after onDestroy.
     */
    public boolean isTimeOut = true;

    /**
     * Set to true in the constructor before any parent adds the view; cleared only when onDestroy
     * actually removes it from a parent.
     */
    public boolean isAddToParentt = false;
    private View.OnClickListener mListener;

    private Context mContext;
    private View smallCombo;
    private RelativeLayout comboExtensionBar;
    /**
     * Remaining ticks of 100 ms each, so 30 is 3 seconds.
     */
    private int countTime = 30;
    private SafeDispatchHandler timeHandler;

    public SmallComboView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SmallComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private Runnable setCountTxtRunnable = new Runnable() {
        @Override
        public void run() {
            countTxt1.setText(String.valueOf(countTime));
            countTxt2.setText(String.valueOf(countTime));
        }
    };

    /**
     * Each run decrements once and reschedules itself 100 ms later. At 0 it stops rescheduling,
     * destroys the panel and posts ComboFinishEvent.
     */
    private Runnable countTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (countTime > 0) {
                countTime--;
                SmallComboView.this.post(setCountTxtRunnable);
                timeHandler.postDelayed(countTimeRunnable, 100);
            } else {
                onDestroy();
                PluginBus.INSTANCE.get().post(new ComboFinishEvent());
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        timeHandler = new SafeDispatchHandler(Looper.getMainLooper());
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        smallCombo = LayoutInflater.from(mContext).inflate(R.layout.giftstreamlight_small_combo_layout, null);
        smallCombo.setLayoutParams(params);
        addView(smallCombo);

        countTxt1 = (TextView) smallCombo.findViewById(R.id.timeCount1);
        countTxt2 = (TextView) smallCombo.findViewById(R.id.timeCount2);
        comboBtn = (Button) smallCombo.findViewById(R.id.small_combo_btn);
        // Clearing the state list animator removes the button's default press animation on
        // Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            comboBtn.setStateListAnimator(null);
        }
        comboBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Restarts only when the countdown has reached 0. Starting while it is still
                    // running would add a second tick chain, and the count would fall twice as
                    // fast.
                    if (countTime <= 0) {
                        startTime();
                    }
                    resetTime();
                    comboBtn.setBackgroundResource(R.drawable.smallcombo_press);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    comboBtn.setBackgroundResource(R.drawable.smallcombo_normal);
                }
                // Returning false lets the Button's own click handling, and any listener from
                // setClickListener, still run.
                return false;
            }
        });
        comboExtensionBar = (RelativeLayout) smallCombo.findViewById(R.id.rl_extension_bar);    //连击按钮下的扩展区域

        // The countdown starts as soon as the panel is built.
        startTime();
        isAddToParentt = true;

        PluginBus.INSTANCE.get().post(new GiftComboEvent(true, GiftComboType.SMALL));
    }

    public void clickSmallCombo() {
        if (countTime <= 0) {
            startTime();
        }
        resetTime();
    }
    /**
     * 点击事件
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        // A null listener, or a missing button, leaves the previous listener in place.
        if (comboBtn != null && onClickListener != null) {
            mListener = onClickListener;
            comboBtn.setOnClickListener(mListener);
        }
    }

    /**
     * Refills the count without touching the handler and sets the text directly, so it must run on
     * the UI thread.
     */
    private void resetTime() {
        countTime = 30;
        countTxt1.setText(String.valueOf(countTime));
        countTxt2.setText(String.valueOf(countTime));
        isTimeOut = false;
    }

    private void startTime() {
        isTimeOut = false;
        timeHandler.postDelayed(countTimeRunnable,100);
    }

    public void onDestroy() {
        // Both runnables are removed so no tick or text update fires after teardown.
        timeHandler.removeCallbacks(countTimeRunnable);
        removeCallbacks(setCountTxtRunnable);
        comboBtn.setEnabled(false);
        mListener = null;
        isTimeOut = true;
        setVisibility(GONE);
        ViewGroup view = (ViewGroup) getParent();
        // Only the call that detaches the view clears isAddToParentt and posts the end event; a
        // repeat call posts nothing.
        if (view != null) {
            view.removeView(this);
            isAddToParentt = false;

            PluginBus.INSTANCE.get().post(new GiftComboEvent(false, GiftComboType.SMALL));
        }
    }

    public RelativeLayout getComboExtensionBar() {
        return comboExtensionBar;
    }
}
