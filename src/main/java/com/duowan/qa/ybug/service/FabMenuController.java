/*
 * Drives a floating button and its pop-out menu for a Service, and turns menu taps into broadcast
 * intents. Mode 0 offers a report item and a login item. Reporting closes the menu, broadcasts a
 * report intent and, 300 ms later, rebuilds the menu as mode 1 with confirm and cancel items. The
 * flags menuOpen, wasShown and inBackground track visibility: while in the background, show, hide
 * and reset do nothing, and uiFront restores what was showing before. One Handler runs both the
 * delayed menu hide and the delayed mode switch.
 */
package com.duowan.qa.ybug.service;

import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.qa.ybug.R;
import com.duowan.qa.ybug.config.SdkConfig;
import com.duowan.qa.ybug.ui.rounded.CircleImageView;

public class FabMenuController {
	private FloatWindowManager fabWindow;
	private boolean initialized;
	/**
	 * Static, but overwritten by each constructor; it is the pixel width and height given to every
	 * menu item.
	 */
	private static int menuItemSize;
	private boolean menuOpen;
	private String logoUrl;
	private Handler handler = new Handler();
	private final HideMenuTask hideMenuTask = new HideMenuTask();
	/**
	 * 0 means the report/login menu is built, 1 means the confirm/cancel menu; sendBroadcastReport
	 * sets 1 before the rebuild actually runs.
	 */
	private int mode;
	private boolean inBackground;
	private boolean wasShown;
	private Service service;

	public FabMenuController(Service service) {
		this.service = service;
		fabWindow = new FloatWindowManager(this.service, this);
		menuItemSize = this.service.getResources().getDimensionPixelSize(R.dimen.btg_fab_menu_item_size);
	}

	public void initFabWindowManager() {
		// Guarded so the window layout is added at most once, however many times this is called.
		if (!getInit()) {
			fabWindow.addLayoutNormal();
			initialized = true;
		}
	}

	public void setService(Service service) {
		this.service = service;
		fabWindow.setService(service);
	}

	public boolean getInit() {
		return initialized;
	}

	public void sendBroadcast_capture_plus_file_path(String filePath) {
		sendBroadcastReport(filePath);
	}

	public void uiBackGround() {
		if (!inBackground) {
			// hide() resets wasShown to false, so the value is saved first and restored after;
			// inBackground is set last because hide() is a no-op once it is true.
			boolean shown = wasShown;
			hide();
			wasShown = shown;
			inBackground = true;
		}
	}

	public void uiFront() {
		if (inBackground) {
			// Cleared before calling show() or hide(), since both do nothing while inBackground is
			// true.
			inBackground = false;
			if (wasShown) {
				show();
			} else {
				hide();
			}
		}
	}

	public void show() {
		if (!inBackground) {
			fabWindow.getrelativeLayout().setVisibility(View.VISIBLE);
			// The white overlay and the menu reappear only if the menu was open when hidden;
			// otherwise only the button container shows.
			if (menuOpen) {
				fabWindow.getTranslucentWhiteView().setVisibility(View.VISIBLE);
				fabWindow.getFabMenu().setVisibility(View.VISIBLE);
			}
			wasShown = true;
		}
	}
	
	public void hide() {
		if (!inBackground) {
			fabWindow.getrelativeLayout().setVisibility(View.GONE);
			fabWindow.getTranslucentWhiteView().setVisibility(View.GONE);
			fabWindow.getFabMenu().setVisibility(View.GONE);
			wasShown = false;
		}
	}


	public void reset() {
		if (!inBackground) {
			// Rebuilds the mode-0 items, closes the menu and leaves the container INVISIBLE, which
			// keeps its layout space unlike GONE.
			switchToMode0();
			setGone();
			this.setRelativeLayoutInVisibility();
		}

	}

	public void setVisible(boolean visible) {
		if (fabWindow.getProgressBar() != null)
			fabWindow.getProgressBar().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setRelativeLayoutInVisibility() {
		fabWindow.getrelativeLayout().setVisibility(View.INVISIBLE);
	}

	void toggle() {
		if (menuOpen)
			setGone();
		else
			setVisibility();
	}

	boolean isMenuOpen() {
		return menuOpen;
	}

	private void setVisibility() {
		if (!menuOpen) {
			fabWindow.getTranslucentWhiteView().setVisibility(View.VISIBLE);
			// Drops a HideMenuTask queued by a recent close, which would otherwise hide the menu
			// just opened about 200 ms later.
			handler.removeCallbacks(hideMenuTask);
			fabWindow.getFabMenu().setVisibility(View.VISIBLE);
			fabWindow.getFabMenu().openMenu();
			// The button turns to 45 degrees or -135 degrees over 300 ms, depending on
			// getleftOrRight().
			float toRotation = fabWindow.getleftOrRight() == 0 ? 45 : -135;
			ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(fabWindow.getFloatButton(), "rotation", toRotation);
			rotateAnim.setDuration(300);
			rotateAnim.start();
			menuOpen = true;
		}
	}

	private void setGone() {
		if (menuOpen) {
			fabWindow.getTranslucentWhiteView().setVisibility(View.GONE);
			// Removes every pending Handler task, including a Mode1SwitchTask queued by a report
			// less than 300 ms earlier, before queueing the new hide.
			handler.removeCallbacksAndMessages(null);
			// hide the menu view after the close animation has had time to run
			handler.postDelayed(hideMenuTask, 200);
			fabWindow.getFabMenu().closeMenu();
			// Turns the button back to 0 degrees over 100 ms, faster than the opening turn.
			ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(fabWindow.getFloatButton(), "rotation", 0);
			rotateAnim.setDuration(100);
			rotateAnim.start();
			menuOpen = false;
		}
	}

	private void switchToMode0() {
		if (fabWindow.getFloatButton() != null) {
			fabWindow.getFloatButton().setImageResource(R.drawable.btg_btn_fab);
		}
		// Item order matters: report is index 0 and the login avatar is index 1, which updateLogo
		// reads with getView(1).
		fabWindow.getFabMenu().removeViews();

		// report button
		ImageView imageViewReport = new ImageView(service);
		imageViewReport.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageViewReport.setImageResource(R.drawable.btg_btn_report);
		imageViewReport.setOnClickListener(new ReportClickListener());
		imageViewReport.setOnLongClickListener(new RestartLogLongClickListener());
		fabWindow.getFabMenu().fabmenuAddView(imageViewReport, new ViewGroup.LayoutParams(menuItemSize, menuItemSize));

		// login ui
		CircleImageView roundedImageView = new CircleImageView(service);
		roundedImageView.setBorderColor(0);

		// With a logo URL, only a 10-pixel border is set here and no image; with none, the default
		// user icon is used.
		if (TextUtils.isEmpty(logoUrl)) {
			roundedImageView.setBorderWidth(0);
			roundedImageView.setImageResource(R.drawable.btg_btn_user);
		} else {
			roundedImageView.setBorderWidth(10);
		}

		roundedImageView.setOnClickListener(new LoginClickListener());
		roundedImageView.setVisibility(View.VISIBLE);
		fabWindow.getFabMenu().fabmenuAddView(roundedImageView, new ViewGroup.LayoutParams(menuItemSize, menuItemSize));
		mode = 0;
	}

	private void switchToMode1() {
		if (fabWindow.getFloatButton() != null) {
			fabWindow.getFloatButton().setImageResource(R.drawable.btg_btn_publish);
		}
		// Replaces the items with confirm (index 0) and cancel (index 1), both sized menuItemSize.
		fabWindow.getFabMenu().removeViews();
		ImageView imageViewConfirm = new ImageView(service);
		imageViewConfirm.setImageResource(R.drawable.btg_btn_tick);
		imageViewConfirm.setOnClickListener(new ConfirmClickListener());
		ImageView imageViewCancel = new ImageView(service);
		imageViewCancel.setImageResource(R.drawable.btg_btn_cross);
		imageViewCancel.setOnClickListener(new CancelClickListener());
		fabWindow.getFabMenu().fabmenuAddView(imageViewConfirm, new ViewGroup.LayoutParams(menuItemSize, menuItemSize));
		fabWindow.getFabMenu().fabmenuAddView(imageViewCancel, new ViewGroup.LayoutParams(menuItemSize, menuItemSize));
		mode = 1;

	}

	private class Mode1SwitchTask implements Runnable {

		Mode1SwitchTask() {
		}

		@Override
		public void run() {
			switchToMode1();
		}
	}

	private class HideMenuTask implements Runnable {
		HideMenuTask() {
		}

		@Override
		public void run() {
			fabWindow.getFabMenu().setVisibility(View.GONE);
		}
	}

	private void onConfirm() {
		// Each menu action closes the menu first, then broadcasts the action string from
		// SdkConfig.
		setGone();
		service.sendBroadcast(new Intent(SdkConfig.getStringCaptureImageWithTag()));
	}

	private class ConfirmClickListener implements View.OnClickListener {
		ConfirmClickListener() {
		}

		@Override
		public void onClick(View v) {
			onConfirm();
		}
	}

	private void onCancel() {
		setGone();
		service.sendBroadcast(new Intent(SdkConfig.getStringCancel()));
	}

	private class CancelClickListener implements View.OnClickListener {
		CancelClickListener() {
		}

		@Override
		public void onClick(View v) {
			onCancel();
		}
	}

	private void onRestartLog() {
		setGone();
		service.sendBroadcast(new Intent(SdkConfig.getStringRestartLog()));
		// Only in mode 0 is the button container made INVISIBLE after the action; in mode 1 it
		// stays visible.
		if (mode == 0)
			setRelativeLayoutInVisibility();
	}

	private class RestartLogLongClickListener implements View.OnLongClickListener {
		RestartLogLongClickListener() {
		}

		@Override
		public boolean onLongClick(View v) {
			onRestartLog();
			// Returning true consumes the long press, so the report click listener does not also
			// fire.
			return true;
		}
	}

	private class LoginClickListener implements View.OnClickListener {
		LoginClickListener() {
		}

		@Override
		public void onClick(View v) {
			sendBroadcastLoginUI();
		}
	}

	private void sendBroadcastLoginUI() {
		setGone();
		service.sendBroadcast(new Intent(SdkConfig.getStringPortal()));
		if (mode == 0)
			setRelativeLayoutInVisibility();
	}

	private class ReportClickListener implements View.OnClickListener {
		ReportClickListener() {
		}

		@Override
		public void onClick(View v) {
			sendBroadcastReport(null);
		}
	}

	private void sendBroadcastReport(String filePath) {
		// Ignored in mode 1. Mode is set to 1 at once, so a second tap within the 300 ms before
		// the rebuild sends no second broadcast.
		if (mode != 1) {
			setGone();
			handler.postDelayed(new Mode1SwitchTask(), 300);
			Intent intent = new Intent(SdkConfig.getStringReport());
			// The report tap passes null, so only capture-driven calls add the file_path extra.
			if (filePath != null)
				intent.putExtra("file_path", filePath);
			service.sendBroadcast(intent);
			mode = 1;
		}
	}

	void resetMode() {
		// Rebuilds only the mode-0 items, without closing the menu or changing visibility the way
		// reset() does.
		switchToMode0();
	}

	void onClose() {
		setGone();
		if (mode == 0)
			setRelativeLayoutInVisibility();
	}

	public void updateLogo(String logoUrl) {
		// The URL is stored even in mode 1, so the next switchToMode0 picks up the border choice.
		this.logoUrl = logoUrl;
		if (TextUtils.isEmpty(logoUrl)) {
			if (mode == 0 && fabWindow.getFabMenu() != null) {
				// The cast relies on index 1 being the CircleImageView that switchToMode0 adds.
				CircleImageView roundedImageView = (CircleImageView) fabWindow.getFabMenu().getView(1);
				if (roundedImageView != null) {
					roundedImageView.setBorderWidth(0);
					roundedImageView.setImageResource(R.drawable.btg_btn_user);
				}
			}
		} else {
			if (mode == 0 && fabWindow.getFabMenu() != null) {
				CircleImageView roundedImageView = (CircleImageView) fabWindow.getFabMenu().getView(1);
				if (roundedImageView != null)
					roundedImageView.setBorderWidth(10);
			}
		}

	}

	public void addLayoutIfException() {
		// re-add the layout if adding the floating window failed before
		if (fabWindow.isAddFloatException()) {
			fabWindow.addLayoutAfterException();
		}

	}

	public boolean isMode1() {
		// True from the moment a report is sent, even before the 300 ms rebuild of the menu.
		return mode == 1;
	}
}
