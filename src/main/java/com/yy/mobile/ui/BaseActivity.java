package com.yy.mobile.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.InputMethodUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

/**
 * Base of the plug-in's own screens: a main-thread handler, dialog chaining, login and network
 * checks, toasts and the no-data status page, on top of DialogBaseActivity (immersive status bar,
 * SDK-restart check, kicked-off behaviour).
 */
public class BaseActivity extends DialogBaseActivity {

    private static final String TAG = "BaseActivity";
    private static final String STATUS_TAG = "STATUS_TAG";

    private final Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private DialogLinkManager mDialogLinkManager;
    private Toast mToast;

    public Context getContext() {
        return this;
    }

    /**
     * False once the screen is finishing or destroyed, when it must no longer show anything.
     */
    public boolean checkActivityValid() {
        return !isFinishing() && !isDestroyed();
    }

    public Handler getHandler() {
        return mHandler;
    }

    public DialogLinkManager getDialogLinkManager() {
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(this);
        }
        return mDialogLinkManager;
    }

    /**
     * 该页面是否已经登陆 .
     */
    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    public void showLoginDialog() {
        LoginUtil.showLoginDialog(this);
    }

    /**
     * 判断是否有可用的网络 .
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(getContext());
    }

    /**
     * 检测网络连接
     *
     * @return false 网络不可用并提示
     */
    public boolean checkNetToast() {
        boolean available = isNetworkAvailable();
        if (!available) {
            toast(getString(R.string.str_network_not_capable));
        }
        return available;
    }

    /**
     * Hides the soft keyboard of the focused view.
     */
    public void hideIME() {
        InputMethodUtil.hideIME(this);
    }

    /**
     * Shows the text; a newer toast replaces the one still showing.
     */
    public void toast(String text) {
        if (!checkActivityValid()) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(getContext(), text, android.widget.Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Null by default, so the status pages get no retry action; subclasses override it.
     */
    public View.OnClickListener getLoadListener() {
        return null;
    }

    /**
     * Retry action of the load-more error page; null unless a subclass overrides it.
     */
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    /**
     * Puts the no-data page into the layout's R.id.status_layout container.
     */
    public void showNoData() {
        if (!checkActivityValid()) {
            return;
        }
        View parent = findViewById(R.id.status_layout);
        if (parent == null) {
            MLog.error(TAG, "showNoData had not set status layout");
            return;
        }
        NoDataFragment fragment = NoDataFragment.newInstance(0, "");
        fragment.setListener(getLoadListener());
        getSupportFragmentManager().beginTransaction()
                .replace(parent.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogLinkManager != null) {
            try {
                mDialogLinkManager.dismissDialog();
            } catch (Exception e) {
                MLog.error(TAG, "onDestroy dismiss dialog error.", e);
            }
            mDialogLinkManager = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /** True between onResume and onPause. */
    public boolean isResume() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
