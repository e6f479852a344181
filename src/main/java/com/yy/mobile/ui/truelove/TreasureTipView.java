/*
 * Overlays a centered tip layout on a parent ViewGroup for three seconds. showTip inflates the
 * layout on first use, fills the title and two name fields, reattaches the layout to parentView
 * and schedules its removal on the caller's handler. onDestory clears that handler.
 */
package com.yy.mobile.ui.truelove;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.livecore.R;

/**
 * 珍爱送礼提示层，显示 3 秒后自动移除
 *
 */
public class TreasureTipView {
	private Context mContext;
	private Handler mHander;
	private View mLayout;
	private TextView titleView;
	private TextView nameView;
	private TextView scoreView;
	private ViewGroup parentView;
	private Runnable mRemoveTask;
	
	/**
	 * The handler is shared with the caller, so onDestory removes every pending message on it, not
	 * only this class's removal task.
	 */
	public TreasureTipView(Context c,ViewGroup parentView, Handler handler) {
		this.mContext = c;
		this.parentView = parentView;
		this.mHander = handler;
	}
	
	/**
	 * @param isGift true 提示赠送珍爱专属礼物，false 提示送礼物给主播
	 * @param name 同时显示在名称和分数两个文本上的内容
	 */
	public void showTip(boolean isGift, String name) {
		if(mLayout == null) {
			initView();
		}
		if(isGift) {
			titleView.setText("赠送一个珍爱专属礼物");
		} else {
			titleView.setText("送礼物给主播");
		}
		nameView.setText(name);
		scoreView.setText(name);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// mLayout is detached from any previous parent and its pending removal is cancelled, so
		// showTip can be called again before the delayed removal below has run.
		if(mRemoveTask != null) {
			mHander.removeCallbacks(mRemoveTask);
		}
		if(mLayout.getParent() != null) {
			((ViewGroup)mLayout.getParent()).removeView(mLayout);
		}
		parentView.addView(mLayout, layoutParams);
		// mRemoveTask keeps the posted runnable so that a later showTip can cancel it and restart
		// the three-second window.
		mHander.postDelayed(mRemoveTask = new Runnable() {
			@Override
			public void run() {
				if(mLayout != null && mLayout.getParent() != null) {
					((ViewGroup)mLayout.getParent()).removeView(mLayout);
				}
			}
		}, 3000);
	}
	
	private void initView() {
		// Inflated without a parent, so the layout params passed to addView in showTip decide its
		// size and centering.
		mLayout = LayoutInflater.from(mContext).inflate(R.layout.treasure_tip_group_controller, null);
		titleView = (TextView)mLayout.findViewById(R.id.login_text_group_new);
		nameView = (TextView)mLayout.findViewById(R.id.fst_treausre_new);
		scoreView = (TextView)mLayout.findViewById(R.id.treasure_new_score_fst);
	}
	
	public void onDestory() {
		mContext = null;
		if (null != mHander) {
			mHander.removeCallbacksAndMessages(null);
		}
	}
}
