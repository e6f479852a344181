/*
 * Shows an in-place error, loading or network-settings prompt over a content area, using child
 * views that a layout inflates into it. onFinishInflate looks up the tip text, settings button,
 * empty layout and progress indicator by id, then starts in the network-error state, so the other
 * methods need inflation to have finished first. Callers then switch states with showLoading,
 * showErrorState or setType, which all toggle the visibility of the same shared child views.
 * setHidden(false) picks the message again from the current connectivity.
 */
package com.heytap.uccreditlib.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privevik.ErrorLoadingClickListener;
import com.privevik.NetSettingClickListener;
import com.heytap.uccreditlib.R;
import com.platform.usercenter.common.helper.NetInfoHelper;

/**
 * @Description: 错误提示布局
 */
public class ErrorLoadingView extends RelativeLayout {

    public Context context;

    public View emptyLayout;

    public TextView tipsText;

    public Button settingButton;

    public View progressView;

    /**
     * Starts in the non-tint mode; setType only ever stores one of the two constants below.
     */
    public int type = NOT_TINT_STATUS_BAR_TYPE;
    private static final int TINT_STATUS_BAR_TYPE = 1;
    private static final int NOT_TINT_STATUS_BAR_TYPE = 2;

    public ErrorLoadingView(Context context) {
        super(context);
        this.context = context;
    }

    public ErrorLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns the context the given view was created with.
     */
    public static Context getViewContext(ErrorLoadingView view) {
        return view.context;
    }

    public boolean isLoading() {
        return progressView.getVisibility() == View.VISIBLE;
    }

    public void setType(int type) {
        // Runs refreshState first, so the view is visible with a connectivity-based message before
        // the chosen mode adjusts the button and the text.
        setHidden(false);
        if (type == TINT_STATUS_BAR_TYPE) {
            this.type = TINT_STATUS_BAR_TYPE;
            emptyLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the tip text
            // does not shift.
            settingButton.setVisibility(View.INVISIBLE);
            tipsText.setTextColor(getContext().getResources().getColor(R.color.color_empty_text_color));
            tipsText.setVisibility(View.VISIBLE);
        } else {
            this.type = NOT_TINT_STATUS_BAR_TYPE;
            showNetErrorSetting();
        }
    }

    public void showErrorState(boolean server) {
        tipsText.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);
        // refreshState passes connectivity here. With a connection the failure is shown as a
        // server error; without one it is shown as no network.
        tipsText.setText(server ? R.string.error_view_server_error : R.string.error_view_none_net);
        setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    public void refreshState() {
        showErrorState(NetInfoHelper.isConnectNet(context));
    }

    public void setHidden(boolean hidden) {
        if (hidden) {
            setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        } else {
            refreshState();
        }
    }

    public void showLoading() {
        // Guarded so that repeated calls while the progress view is already showing change
        // nothing.
        if (!isLoading()) {
            setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        emptyLayout = findViewById(R.id.credits_empty_layout);
        tipsText = findViewById(R.id.empty_tips);
        settingButton = findViewById(R.id.empty_setting_btn);
        progressView = findViewById(R.id.error_loading_progress);
        showNetErrorSetting();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The caller's listener is wrapped together with this view rather than registered
        // directly.
        super.setOnClickListener(new ErrorLoadingClickListener(this, onClickListener));
    }

    public final void showNetErrorSetting() {
        tipsText.setText(R.string.dialog_net_error_set);
        emptyLayout.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);
        settingButton.setText(R.string.dialog_net_error_set);
        settingButton.setOnClickListener(new NetSettingClickListener(this));
    }

    public void setMessage(int messageId) {
        setMessage(getResources().getString(messageId));
    }

    public void setMessage(String message) {
        tipsText.setText(message);
    }

    public void openNetworkSettings(Context context) {
        // Tries the general settings screen first and falls back to the wireless settings screen
        // if starting it throws. A failure of the fallback is ignored, so this method does not
        // throw from either start.
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.SETTINGS");
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.WIRELESS_SETTINGS");
                context.startActivity(intent);
            } catch (Exception exception) {
            }
        }
    }
}
