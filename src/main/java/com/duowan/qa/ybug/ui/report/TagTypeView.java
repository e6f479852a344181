/*
 * Switches between two issue types: type 1 shows the bug icon and text, and any other value shows
 * the improve ones. initRes sets type 1, and each click toggles the type.
 */
package com.duowan.qa.ybug.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.ui.TagStateView;

public class TagTypeView extends TagStateView {
	/**
	 * Starts at 0, so setType(1) in initRes counts as a change and draws the first text and image.
	 */
	private int mType;

	public TagTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setType(int type) {
		if (type != mType) {
			mType = type;
			setTextAndImage();
		}
	}

	public int getType() {
		return mType;
	}
	public void toggle(){
		// Any value other than 1, including 0, becomes 1, and 1 becomes 2.
		setType(mType == 1 ? 2 : 1);
	}

	private void setTextAndImage() {
		setImage(mType == 1 ? R.drawable.btg_icon_issue_type_bug : R.drawable.btg_icon_issue_type_improve);
		setText(mType == 1 ? R.string.btg_report_tag_bug : R.string.btg_report_tag_improve);
		setExchangeImage(R.drawable.btg_btn_exchange);
	}
	@Override
	public void initRes() {
		super.initRes();
		setType(1);
	}
	@Override
	public void onClick(View v) {
		// The type toggles before the base click handling runs.
		toggle();
		super.onClick(v);
	}
}
