/*
 * Owns one AlertDialog per factory and fills its window with a plugin layout to show a
 * confirm/cancel prompt or a single-button prompt. Each show method first runs checkActivityValid,
 * then shows the dialog, sets the content view, and wires the buttons. Each button click dismisses
 * the dialog before calling the callback. The same mDialog is reused by every call, so a later
 * show replaces the earlier content. dismissDialog also clears pending messages on mHandler.
 */
package com.yy.live.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

public class DialogFactory {
	private static final String TAG = "DialogFactory";
	private Context mContext;
	/**
	 * The builder is kept so mDialog can be rebuilt from it when it is null.
	 */
	private AlertDialog.Builder foo;
	private Dialog mDialog;
	private Handler mHandler;
	
	public DialogFactory(Context context){
		mContext = context;
		foo = new AlertDialog.Builder(mContext);
		// Creating the dialog here lets checkActivityValid inspect its window before the first
		// show.
		mDialog = foo.create();
		// The main-looper handler is only used by dismissDialog, to clear its queue.
		mHandler = new SafeDispatchHandler(Looper.getMainLooper());
	}
	/**
	 * @param cancelClick true表示可以返回键退出对话框和点击界面空白处
	 * 退出对话框
	 */
	public void showOkCancelDialog(CharSequence message, CharSequence okText, CharSequence cancelNext, boolean cancelClick,
								   final ConfirmCallback callback){
		
		if(!checkActivityValid()){
			MLog.info(TAG, "showOkCancelDialog ActivityInvalid....");
			return;
		}
		
		if(null == mDialog)
			mDialog = foo.create();
		
		
		mDialog.setCancelable(cancelClick);
		mDialog.setCanceledOnTouchOutside(cancelClick);
		// show must come before setContentView. AlertDialog installs its own content when first
		// shown, which would overwrite a layout set earlier.
		mDialog.show();
		final Window window = mDialog.getWindow();
		window.setContentView(R.layout.dialog_layout_ok_cancel_dialog);
		// A transparent window background leaves only the layout's own drawing visible.
		window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView msgTextView = (TextView)window.findViewById(R.id.message);
		msgTextView.setText(message);
		TextView okTextView = (TextView)window.findViewById(R.id.btn_ok);
		okTextView.setText(okText);
		// The OK text color comes from the SpdtDialogStyle found through ServiceLocator.
		okTextView.setTextColor(ServiceLocator.of(SpdtDialogStyle.class).getOkButtonColor());
		okTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissing first means a callback that shows another dialog from this factory is
				// not closed again afterwards.
				mDialog.dismiss();
				if (callback != null) callback.onOk();
			}
		});
		
		TextView cancelTextView = (TextView)window.findViewById(R.id.btn_cancel);
		cancelTextView.setText(cancelNext);
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
				if (callback != null) callback.onCancel();
			}
		});
	}
	
	/**
	 * 只显示一个按钮
	 */
	public void showOnlyOkDialog(CharSequence message, CharSequence okText, 
								   final OkCallback callback) {

		if (!checkActivityValid()) {
			MLog.info(TAG, "showOkDialog ActivityInvalid....");
			return;
		}

		if (null == mDialog)
			mDialog = foo.create();

		// This overload does not touch the cancelable flags, so they keep whatever an earlier call
		// on this factory set.
		mDialog.show();
		final Window window = mDialog.getWindow();
		window.setContentView(R.layout.dialog_layout__onlyok_dialog);
		TextView msgTextView = (TextView)window.findViewById(R.id.message);
		msgTextView.setText(message);
		TextView okTextView = (TextView)window.findViewById(R.id.btn_ok);
		okTextView .setText(okText);
		okTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
				if (callback != null) callback.onOk();
			}
		});
	}

    public void showOnlyOkDialog(CharSequence message, CharSequence okText,boolean cancelClick,
								 final OkCallback callback) {

        if (!checkActivityValid()) {
            MLog.info(TAG, "showOkDialog ActivityInvalid....");
            return;
        }

        if (null == mDialog)
            mDialog = foo.create();

        mDialog.setCancelable(cancelClick);
        mDialog.setCanceledOnTouchOutside(cancelClick);
        mDialog.show();
        final Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_layout__onlyok_dialog);
        TextView msgTextView = (TextView)window.findViewById(R.id.message);
		// Only this overload sets LinkMovementMethod, so links in the message can be clicked.
		msgTextView.setMovementMethod(LinkMovementMethod.getInstance());
        msgTextView.setText(message);
        TextView okTextView = (TextView)window.findViewById(R.id.btn_ok);
        okTextView .setText(okText);
        okTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDialog.dismiss();
                if (callback != null) callback.onOk();
            }
        });
    }
	
	@TargetApi(17)
	public boolean checkActivityValid(){
		// The checks run in order: missing context, dialog without a window, then activity state.
		if (mContext == null) {
			MLog.warn(TAG, "Fragment " + this + " not attached to Activity");
			return false;
		}
		
		if(mDialog != null && mDialog.getWindow() == null){
			MLog.warn(TAG, "window null");
			return false;
		}
		
		// A context that is not an Activity falls through to false. For example, an application
		// context never shows a dialog.
		if(mContext instanceof Activity && !((Activity) mContext).isFinishing()){
			// isDestroyed exists only from API 17, so the version check keeps older devices from
			// calling it.
			if (Build.VERSION.SDK_INT >= 17 && ((Activity) mContext).isDestroyed()) {
				MLog.warn(TAG, "activity is isDestroyed");
				return false;
			}
			return true;
		}
		
		MLog.warn(TAG, "activity is finishing");
		return false;
	}
	
	public boolean isDialogShowing(){
		if(mDialog != null){
			return mDialog.isShowing();
		}
		
		return false;
	}
	
	public void dismissDialog(){
		// With a finishing Activity, dismiss is skipped but pending handler messages are still
		// cleared. Passing null to removeCallbacksAndMessages drops every queued callback and
		// message.
		if(mContext != null && mDialog != null && mDialog.getWindow() != null ){
			if(mContext instanceof Activity){
				if(!((Activity) mContext).isFinishing()){
					mDialog.dismiss();
				}
				mHandler.removeCallbacksAndMessages(null);
			}else{
				mDialog.dismiss();
				
			}
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * The callbacks run on the click thread after the dialog has been dismissed.
	 */
	public interface ConfirmCallback {
		void onOk();
		void onCancel();
	}
	
	public interface OkCallback {
		void onOk();
	}
}
