/*
 * Shows the player's error prompt as a DialogView that sets title, button texts and click listener
 * in one call and then shows itself. The one-button variants pass null for the other button's
 * text. hide also clears the listener.
 */
package com.heytap.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.browser.player.ui.widget.DialogView;

/**
 * 播放的错误提示框
 */
public class ErrorView extends DialogView {
	public ErrorView(Context context) {
		super(context);
		init();
	}

	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Empty; all three constructors call it right after their super constructor.
	 */
	private void init() {
	}

	public void showNegativeConfirm(String title, String negativeText, final DialogClickListener listener) {
		setTitle(title);
		setNegativeText(negativeText);
		setPositiveText(null);
		setClickListener(listener);
		show();
	}

	public void showPositiveConfirm(String title, String positiveText, final DialogClickListener listener) {
		setTitle(title);
		setPositiveText(positiveText);
		setNegativeText(null);
		setClickListener(listener);
		show();
	}

	public void showDialog(String title, String positiveText, String negativeText, final DialogClickListener listener) {
		setTitle(title);
		setPositiveText(positiveText);
		setNegativeText(negativeText);
		setClickListener(listener);
		show();
	}

	@Override
	public void hide() {
		super.hide();
		// The listener is cleared after the parent hides, so every later show call must pass its
		// own listener again.
		setClickListener(null);
	}
}
