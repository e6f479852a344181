/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the
 * "flag_user_privacy" intent extra: 0 or 1. Before loading, checkShowDialog consults the stored
 * consent flags. If consent is already recorded, it loads the page, or a bundled error page when
 * offline. Otherwise it shows a non-cancelable confirm dialog 500 ms later, whose agree button
 * stores consent and loads the page, and whose exit button stores refusal and closes the screen.
 * Back navigation, through the header button or the back key, walks the WebView history except
 * from the error page. onDestroy clears cookies and tears down the WebView.
 */
package com.heytap.yoli.mine.ui;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.base.BaseActivity;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.ssl.SslErrorDialogManager;
import com.heytap.mid_kit.common.utils.BrandUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.R;
import com.heytap.yoli.databinding.ActivityPrivacyBinding;
import com.heytap.yoli.info.ui.ErrorPageJsInterface;
import com.heytap.yoli.utils.DialogStatistics;

@Route(path = "/yoli/user_privacy")
public class UserPrivacyActivity extends BaseActivity {
    /**
     * Bundled local page shown for offline or main-frame load failures. Back handling also
     * compares against it so the user never goes "back" from the error page into history.
     */
    private static final String DEFAULT_ERROR_HTML = "file:///android_asset/feedback_html/err.html";
    private ActivityPrivacyBinding binding;
    /**
     * Holds the intent flag. Besides choosing the page, it selects "8004" or "8005" as the
     * statistics id sent with the dialog events.
     */
    private int flag_privacy;
    private String mUrl;
    /**
     * Kept in a field so a dialog that is still showing can be dismissed before a new one is
     * built.
     */
    private AlertDialog mConfirmDialog;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy);
        binding.headerBinding.actionButton.setVisibility(View.GONE);
        binding.headerBinding.settingReturn.setOnClickListener(view -> {
            if (binding.webview.canGoBack() && !DEFAULT_ERROR_HTML.equals(binding.webview.getUrl())) {
                binding.webview.goBack();
            } else {
                this.finish();
            }
        });
        // Any value other than 0 or 1, including the default -1, leaves mUrl null and the title
        // unchanged, and no page is requested.
        flag_privacy = getIntent().getIntExtra("flag_user_privacy", -1);
        if (flag_privacy == 0) {
            binding.headerBinding.title.setText(R.string.setting_user_protocol);
            mUrl = changeEnvUserAgreement();
        } else if (flag_privacy == 1) {
            binding.headerBinding.title.setText(R.string.setting_privacy_statement);
            mUrl = changeEnvPrivacyPolicy();
        }
        initWebView(mUrl);

    }

    private String changeEnvUserAgreement() {
        String url = BrandUtils.getEnvUserAgreement();
        checkShowDialog(url);
        return url;
    }

    private String changeEnvPrivacyPolicy() {
        String url = BrandUtils.getEnvPrivacyPolicy();
        checkShowDialog(url);
        return url;
    }

    private void checkShowDialog(String url) {
        if (hasCheckState()) {
            if (NetworkUtils2.isNetworkAvailable(UserPrivacyActivity.this)) {
                binding.webview.loadUrl(url);
            } else {
                binding.webview.loadUrl(DEFAULT_ERROR_HTML);
            }
        } else {
            if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
            AlertDialog.Builder subBuilder = new AlertDialog.Builder(UserPrivacyActivity.this);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Setting scaledDensity equal to density makes sp-sized text in the statement view
            // render as if the font scale were 1. This changes the activity's own Resources
            // metrics.
            metrics.scaledDensity = metrics.density;
            subBuilder.setView(PrivacyViewHelper.getStatementView(this))
                    .setPositiveButton(R.string.statement_agree, (dialog, which) -> {
                        binding.webview.loadUrl(url);
                        binding.refreshLoading.setVisibility(View.VISIBLE);
                        // Records consent, so hasCheckState can skip the dialog on later visits
                        // once the check state is also set.
                        AppPrefs.putStateFlag(true);
                        DialogStatistics.clickDialog(UserPrivacyActivity.this, flag_privacy == 0 ? "8004" : "8005", "02", "权限知悉弹窗", true);
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.force_exit, (dialog, which) -> {
                        // Stores refusal through the two-argument overload before the screen
                        // closes.
                        AppPrefs.putStateFlag(false, true);
                        DialogStatistics.clickDialog(UserPrivacyActivity.this, flag_privacy == 0 ? "8004" : "8005", "02", "权限知悉弹窗", false);
                        dialog.dismiss();
                        finish();
                    })
                    .setCancelable(false).create();
            mConfirmDialog = subBuilder.create();
            binding.refreshLoading.setVisibility(View.GONE);
            // Shows the dialog 500 ms later on the main thread. The isFinishing check keeps it
            // from being shown for an activity that is already closing.
            AppExecutors.runOnMainThread(new NamedTask("") {
                @Override
                protected void execute() {
                    if (isFinishing()) {
                        return;
                    }
                    mConfirmDialog.show();
                    PrivacyViewHelper.reviseDialogButtonColor(mConfirmDialog);
                    DialogStatistics.showDialog(UserPrivacyActivity.this, flag_privacy == 0 ? "8004" : "8005", "02", "权限知悉弹窗");
                }
            }, 500L);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initWebView(String url) {
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                SslErrorDialogManager.getInstance().operateSSLError(UserPrivacyActivity.this, handler);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the top-level document swaps in the error page; failed
                // sub-resources such as images leave the current page as it is.
                if (request.isForMainFrame()) {
                    binding.webview.loadUrl(DEFAULT_ERROR_HTML);
                }
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress the spinner hides at once and preView hides 100 ms later. Any
                // lower value shows the spinner again.
                if (newProgress == 100) {
                    binding.refreshLoading.setVisibility(View.GONE);
                    binding.preView.postDelayed(() -> binding.preView.setVisibility(View.GONE), 100);
                } else {
                    binding.refreshLoading.setVisibility(View.VISIBLE);
                }
            }
        });
        // The bridge is built with the requested page url and registered under the name it
        // supplies itself.
        ErrorPageJsInterface errorPageJsInterface = new ErrorPageJsInterface(binding.webview, url);
        binding.webview.addJavascriptInterface(errorPageJsInterface, errorPageJsInterface.getJsName());
        onWebSettingConfig(binding.webview.getSettings());
        // The top divider is shown whenever the page is scrolled away from the top, and hidden at
        // scroll position 0.
        binding.webview.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY != 0) {
                binding.topLine.setVisibility(View.VISIBLE);
            } else {
                binding.topLine.setVisibility(View.INVISIBLE);
            }
        });
    }

    @CallSuper
    @SuppressLint("SetJavaScriptEnabled")
    private void onWebSettingConfig(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
    }

    /**
     * Intentionally empty, so the base class's request for this permission does nothing on this
     * screen.
     */
    @Override
    protected void requestImeiPermission() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The legacy CookieSyncManager is created before use so that removeAllCookie can be
        // flushed with sync. This drops every WebView cookie in the app.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Clients are detached and JavaScript is disabled before destroy, so no callbacks reach
        // this finished activity.
        binding.webview.setWebChromeClient(null);
        binding.webview.setWebViewClient(null);
        binding.webview.getSettings().setJavaScriptEnabled(false);
        binding.webview.clearCache(true);
        binding.webview.destroy();
    }

    /**
     * The back key is always consumed here: it goes back in the WebView history when possible and
     * not on the error page, and finishes the activity otherwise. Other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isBack;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (binding.webview.canGoBack() && !DEFAULT_ERROR_HTML.equals(binding.webview.getUrl())) {
                    binding.webview.goBack();
                    isBack = true;
                } else {
                    finish();
                    isBack = true;
                }
                break;
            default:
                isBack = super.onKeyUp(keyCode, event);
                break;
        }
        return isBack;
    }

    /**
     * If the privacy flag string is non-empty, the check uses getStateFlag; otherwise it uses
     * getStateFlagWhenAskPrivacy. Both paths also require getCheckState to be true.
     */
    private boolean hasCheckState() {
        if (StringUtils.isNonEmpty(AppPrefs.getPrivacyFlag())) {
            return (AppPrefs.getCheckState() && AppPrefs.getStateFlag());
        } else {
            return (AppPrefs.getCheckState() && AppPrefs.getStateFlagWhenAskPrivacy());
        }
    }
}
