/*
 * Builds a row of buttons, labels them with the priority names and keeps exactly one of them
 * selected. init inflates the layout, collects its buttons in order and selects index 1. A click
 * maps the button back to its index, selects it through setPriority and then reports priorityIndex
 * to the listener, if one is set.
 */
package com.duowan.qa.ybug.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.qa.ybug.R;

import java.util.ArrayList;

public class TagPriorityPickView extends RelativeLayout implements View.OnClickListener {

	private ArrayList<Button> arrayList = new ArrayList<Button>();
	/**
	 * Index of the selected button, kept between 0 and 4; it starts at 1 to match the button that
	 * init selects.
	 */
	private int priorityIndex = 1;
	private String[] prioritys;
	private Button button;
	private PriorityListener tagPriorityListener;

	public interface PriorityListener {
		void onClick(TagPriorityPickView view, int priority);
	}

	public TagPriorityPickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setPriorityListener(PriorityListener tagPriorityListener) {
		this.tagPriorityListener = tagPriorityListener;
	}

	private void init() {
		if (!isInEditMode()) {
			View view = inflate(getContext(), R.layout.btg_view_priority_pick, this);
			LinearLayout pickViews = (LinearLayout) view.findViewById(R.id.pickerLayout);
			prioritys = getResources().getStringArray(R.array.btg_report_tag_priority_name);
			// Button i gets the label prioritys[i], so the array needs at least as many names as
			// the layout has buttons, and index 1 needs at least two buttons.
			for (int i = 0; i < pickViews.getChildCount(); i++) {
				Button childView = (Button) pickViews.getChildAt(i);
				childView.setOnClickListener(this);
				childView.setText(prioritys[i]);
				arrayList.add(childView);
			}
			setSelected(arrayList.get(1));
		}
	}

	public void setPriority(int priority) {
		// Returns early for the current value and for anything outside 0 to 4, so repeated or bad
		// values leave the selection as it is.
		if (priorityIndex == priority || priority < 0 || priority > 4) {
			return;
		}
		priorityIndex = priority;
		setSelected(arrayList.get(priority));
	}

	private void setSelected(Button button2) {
		for (Button button : arrayList) {
			// Compares by reference, so only the given button ends up selected.
			button.setSelected(button == button2);
		}
	}

	@Override
	public void onClick(View v) {
		button = (Button) v;
		// The listener still fires when the selected button is clicked again and gets the
		// unchanged index.
		setPriority(arrayList.indexOf(button));
		if (tagPriorityListener != null) {
			tagPriorityListener.onClick(this, priorityIndex);
		}
	}

}
