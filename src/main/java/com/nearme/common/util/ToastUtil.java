/*
 * Shows toast messages from any thread through one shared instance, which callers get from
 * getInstance and which the factory's create method builds. Every show call starts a short-lived
 * thread, and that thread only posts a runnable to a handler on the main looper. On the UI thread,
 * while holding lock, the runnable creates the two reusable toasts on first use, cancels both on
 * API levels below 14, and sets the new content and duration. It then shows the toast. The text
 * and view paths share the same pair of toasts and the same lock, so a new message on one path
 * first cancels the other path's toast where cancelling applies.
 */
package com.nearme.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {
   
    private Context mContext;
    private Handler mHandler = null;
    private Toast textToast = null;
	private Toast viewToast = null;
	/**
	 * The zero-length array serves only as the monitor that guards creation and updates of
	 * textToast and viewToast.
	 */
	private byte[] lock = new byte[0];
	public static SingletonFactory<ToastUtil, Context> factory = new SingletonFactory<ToastUtil, Context>() {
		@Override
		protected ToastUtil create(Context context) {
			ToastUtil toastUtil = new ToastUtil(context);
			return toastUtil;
		}
	};
	private static ToastUtil instance;

	public static ToastUtil getInstance(Context context) {
		return factory.getInstance(context);
	}
	@SuppressLint("ShowToast")
	private ToastUtil(Context context) {
		// A null context falls back to the provider's application context; otherwise the
		// application context is stored, so the instance never keeps an Activity.
		if (context == null) {
            mContext = AppContextProvider.getAppContext();
        } else {
            mContext = context.getApplicationContext();
        }
		// Bound to the main looper, so posted runnables run on the UI thread even when a show
		// method is called from a background thread.
		mHandler = new Handler(Looper.getMainLooper());
	}


    public void showShortText(String text) {
    	showText(text, Toast.LENGTH_SHORT);
    }
    public void showLongText(String text) {
    	showText(text, Toast.LENGTH_LONG);
    }
    public void showLongResId(int resId) {
    	showResIdWithDuration(resId, Toast.LENGTH_LONG);
    }

    public void showText(String text, int duration) {        
       
        showTextInContext(mContext, text, duration);
    }
    
    public void showShortResId(int resId){
    	// Resolves the string on the calling thread; an unknown id throws
    	// Resources.NotFoundException there, before any thread starts.
    	String text = mContext.getString(resId);
    	showTextInContext(mContext, text, Toast.LENGTH_SHORT);
    }
    
    public void showView(View view) {
    	showViewAsync(mContext, view, Toast.LENGTH_SHORT);    
    }

	public void showResIdWithDuration(int resId, int duration){
		String text = mContext.getString(resId);
		showTextInContext(mContext, text, duration);
	}

	/**
	 * The context argument is ignored: showTextAsync always creates its toast with the provider's
	 * application context.
	 */
	public void showTextInContext(Context context, String text, int duration){
		showTextAsync(text, duration);
	}
	
	public void showViewAsync(final Context context, final View view, final int duration) {
		(new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (lock) {
			                // The context is used only the first time each toast is created; later
			                // calls reuse the existing toasts whatever context they pass.
			                ensureToasts(context);
			                cancelToast(viewToast);
			                cancelToast(textToast);
							viewToast.setView(view);
							viewToast.setDuration(duration);
						}
						viewToast.show();
					}
				});
			}
		})).start();
	}
    
	public void showTextAsync(final String text, final int duration) {
		(new Thread(new Runnable() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (lock) {
			                ensureToasts(AppContextProvider.getAppContext());
			                cancelToast(viewToast);
			                cancelToast(textToast);
							textToast.setText(text);
							textToast.setDuration(duration);
						}
						textToast.show();
					}
				});
			}
		})).start();
	}
    /**
     * textToast comes from makeText, so it has a text view that setText can fill. viewToast is
     * built bare and gets its content only from setView.
     */
    private void ensureToasts(Context context) {
        if (textToast == null) {
        	textToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        if (viewToast == null) {
        	viewToast = new Toast(context);
        }
	}

    private void cancelToast(Toast toast) {
        // Cancels only below API level 14; on level 14 and later the previous toast is left as it
        // is here.
        if (toast != null && !isIcsOrLater()) {
        	toast.cancel();
        }
    }

    /**
     * @return Whether we are running on ICS (4.) or later.
     */
    private boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= 14;
    }
    
    public void clean(){
    	instance = null;
    }
}
