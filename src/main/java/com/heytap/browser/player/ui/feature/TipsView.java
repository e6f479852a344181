/*
 * A small centred badge with an icon and a percentage text that hides itself after a set time. It
 * starts hidden; each show call makes it visible and restarts a single hide timer. Repeated calls
 * during a drag therefore keep it on screen until duration milliseconds (default 1000) after the
 * last call.
 */
package com.heytap.browser.player.ui.feature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.browser.player.ui.R;
import com.heytap.browser.player.ui.c.DimenUtils;

public class TipsView extends LinearLayout {

	private static final String TAG = TipsView.class.getSimpleName();
	private ImageView iv_center;
	private TextView tvSeek;
	private int duration = 1000;
	private HideRunnable mHideRunnable; 

	public TipsView(Context context) {
		super(context);
		init(context);
	}
	
	public TipsView(Context context , AttributeSet as) {
		super(context , as);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.player_ui_layout_volume_tips, this);
		setBackgroundResource(R.drawable.player_ui_bg_tips);
		setPadding( DimenUtils.dp2px(context,8) ,
				DimenUtils.dp2px(context,4) ,
				DimenUtils.dp2px(context,8) ,
				DimenUtils.dp2px(context,4) );
		setGravity(Gravity.CENTER);
		iv_center = (ImageView) findViewById(R.id.iv_center);
		tvSeek = (TextView) findViewById(R.id.tv_seek);
		mHideRunnable = new HideRunnable();
		setVisibility(View.GONE);
	}

	public void show(){
		setVisibility(View.VISIBLE);
		// The earlier hide is removed before posting, so only one hide is ever pending and the
		// timer restarts from this call.
		removeCallbacks(mHideRunnable);
		postDelayed(mHideRunnable, duration);
	}

	/**
	 * 设置进度值
	 * @param progress [0,100]
	 */
	public void setProgress(long progress) {
		iv_center.setVisibility(View.VISIBLE);
		// The text is clamped to 0–100%: 120 shows "100%" and -5 shows "0%".
		if (progress <= 0) {
			tvSeek.setText("0%");
		} else if (progress >= 100) {
			tvSeek.setText("100%");
		} else {
			tvSeek.setText(progress + "%");
		}
	}

	/**
	 * 设置显示时间
	 * @param duration
	 */
	public void setDuration(int duration) {
		// This affects only later show calls; a hide already posted keeps its old delay.
		this.duration = duration;
	}

	/**
	 * 设置显示的icon
	 * @param resId
	 */
	public void setImageResource(int resId) {
		iv_center.setImageResource(resId);
	}


	/**
	 * Posted through the view itself, so it runs on the UI thread that owns the view.
	 */
	private class HideRunnable implements Runnable {
		@Override
		public void run() {
			setVisibility(View.GONE);
		}
	}

}
