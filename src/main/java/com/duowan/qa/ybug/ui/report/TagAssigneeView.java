/*
 * Stores an assignee string and, when its resources are set up, resizes the circular image to a
 * square whose side is the assignee tag size dimension.
 */
package com.duowan.qa.ybug.ui.report;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.ui.TagStateView;

public class TagAssigneeView extends TagStateView {

	/**
	 * Holds the string "0" until setAssignee is called; nothing in this class reads it.
	 */
	private String mAssignee = "0";

	public TagAssigneeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getAssignee() {
		return mAssignee;
	}

	public void setAssignee(String assignee) {
		mAssignee = assignee;
	}

	@Override
	public void initRes() {
		super.initRes();
		Resources rel = getResources();
		int cir = rel.getDimensionPixelSize(R.dimen.btg_report_tag_assignee_size);
		// Changes the image's current params in place, so its other layout rules stay; the params
		// are set again so the new size takes effect.
		RelativeLayout.LayoutParams iioParams = (RelativeLayout.LayoutParams) circleImageView.getLayoutParams();
		iioParams.width = cir;
		iioParams.height = cir;
		circleImageView.setLayoutParams(iioParams);
	}
}
