/*
 * Error overlay for web content. It swaps between a loading layout and an empty or error layout,
 * and it keeps a Boolean "finished" flag in the view's tag. showLoading clears the flag and
 * setNetworkError sets it. The wrapped click listener forwards taps only while the flag is true,
 * so taps during loading are ignored. A tap that arrives without network opens system settings
 * instead of retrying. The child fields are assigned in onFinishInflate, so the view must be
 * inflated from XML with those ids before any state method is called.
 */
package com.heytap.uccreditlib.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.uccreditlib.R;
import com.platform.usercenter.common.helper.NetInfoHelper;

public class WebErrorView extends RelativeLayout {
    /**
     * Used for connectivity checks and for launching the settings screen.
     */
    public Context context;
    public RelativeLayout emptyLayout;//没数据空view
    public RelativeLayout loadingLayout;//loading

    public TextView errorOperateText;//空view错误文案
    public Button settingButton;//手动设置网络

    public WebErrorView(Context context) {
        super(context);
        this.context = context;
    }

    public WebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The view's tag slot holds this flag; if other code stores a non-Boolean tag, the cast in
     * getFinishTag will throw ClassCastException.
     */
    private void setFinishTag(Boolean booleanTag) {
        this.setTag(booleanTag);
    }

    public void showLoading() {
        this.setVisibility(View.VISIBLE);
        // The flag is cleared before the layouts are swapped, so a tap landing during the switch
        // is already dropped by the click wrapper.
        setFinishTag(false);
        this.setClickable(false);

        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    // 空view是否已展示
    public Boolean getFinishTag() {
        // Returns null until setFinishTag has run; onFinishInflate sets it to false first.
        return (Boolean) this.getTag();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        errorOperateText = (TextView) findViewById(R.id.error_operate);
        emptyLayout = (RelativeLayout) findViewById(R.id.credits_error_empty_layout);
        loadingLayout = (RelativeLayout) findViewById(R.id.credits_error_loading_layout);

        settingButton = (Button) findViewById(R.id.empty_error_setting_btn);
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openNetworkSettings(WebErrorView.this.context);
            }
        });

        setFinishTag(false);

    }

    /**
     * 设置错误显示文案
     *
     * @param string
     */
    public void setErrorContent(final String string) {
        // A null or empty string leaves the current text in place.
        if (!TextUtils.isEmpty(string)) {
            errorOperateText.setText(string);
        }
    }

    /**
     * 设置错误显示文案
     *
     * @param resourceId
     */
    public void setErrorOperate(int resourceId) {
        errorOperateText.setText(resourceId);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFinishTag() && l != null) {
                    if (NetInfoHelper.isConnectNet(context)) {
                        showLoading();
                        if (l != null) {
                            l.onClick(v);
                        }
                    } else {
                        openNetworkSettings(context);
                    }
                }
            }
        });
    }

    /***
     *  打开网络设置
     * @param mContext
     */
    public void openNetworkSettings(Context mContext) {
        // Tries the general settings screen first, then falls back to wireless settings; if both
        // launches throw, the failure is swallowed and nothing opens.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_SETTINGS);
            mContext.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                mContext.startActivity(intent);
            } catch (Exception e1) {

            }
        }
    }

    /**
     * When data exists, the whole overlay is hidden. When it does not, the empty layout is shown,
     * and the message depends on connectivity: connected means a server error, otherwise no
     * network. Both branches set the flag, which re-enables retry taps.
     */
    public void setNetworkError(boolean hasData) {
        if (hasData) {
            this.setClickable(false);
            this.setVisibility(View.GONE);
        } else {
            this.setClickable(true);
            this.setVisibility(View.VISIBLE);

            emptyLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

            errorOperateText.setText(NetInfoHelper.isConnectNet(this.context) ? R.string.error_view_server_error : R.string.error_view_none_net);
        }
        setFinishTag(true);
    }

    public boolean isNotFinished() {
        return !getFinishTag();
    }
}
