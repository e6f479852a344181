/*
 * Shows the priority, from 0 to 4, as a matching icon plus its name from the priority name array.
 * initRes loads the names, sets the fixed tag and arrow images and draws priority 1. It must run
 * before setPriority is called with any other value, because updatePriority reads the name array.
 */
package com.duowan.qa.ybug.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.ui.TagStateView;

public class TagPriorityView extends TagStateView {
	/**
	 * Starts at 1, so setPriority(1) in initRes returns early; initRes calls updatePriority itself
	 * so the default still gets drawn.
	 */
	private int mPriority = 1;
	private String[] stringArray;

	public TagPriorityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPriority(int priority) {
		// Repeats and values outside 0 to 4 are ignored, so the name lookup below only sees
		// indexes 0 to 4.
		if (priority == mPriority || priority < 0 || priority > 4) {
			return;
		}
		mPriority = priority;
		updatePriority();
	}

	public int getPriority() {
		return mPriority;
	}

	private void updatePriority() {
		switch (mPriority) {
		case 0:
			circleImageView.setImageResource(R.drawable.btg_icon_priority_0_full);
			break;
		case 1:
			circleImageView.setImageResource(R.drawable.btg_icon_priority_1_full);
			break;
		case 2:
			circleImageView.setImageResource(R.drawable.btg_icon_priority_2_full);
			break;
		case 3:
			circleImageView.setImageResource(R.drawable.btg_icon_priority_3_full);
			break;
		case 4:
			circleImageView.setImageResource(R.drawable.btg_icon_priority_4_full);
		default:
			break;
		}
		// The priority is also the name index, e.g. priority 3 shows stringArray[3].
		setPriorityText(stringArray[mPriority]);
	}

	@Override
	public void initRes() {
		super.initRes();
		stringArray = getResources().getStringArray(R.array.btg_report_tag_priority_name);
		setImage(R.drawable.btg_icon_tag_priority);
		setExchangeImage(R.drawable.btg_btn_arrow_down);
		setPriority(1);
		updatePriority();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
