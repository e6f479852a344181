/*
 * A fixed-size rebate dialog. onCreate inflates dialog_layout and sizes the window to 237 × 223
 * dp. The rebate button reports statistic "51716"/"0015", dismisses the dialog and opens the noble
 * user page with isWithdraw=1 in a web view. The close button only dismisses.
 */
package com.yy.live.module.noble;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.statistic.StatisticReporter2;

public class NobleRebatDialog extends Dialog {

    /**
     * Kept for inflation and for the web view call, which casts it to Activity, so the withdraw
     * button needs an Activity context.
     */
    public Context context;

    public NobleRebatDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NobleRebatDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public NobleRebatDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(context, R.layout.dialog_layout, null);
        setContentView(inflate);
        // Touches outside the window do not dismiss; the close button does.
        this.setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = DisplayUtils2.dip2px(context, 223.0f);
        lp.width = DisplayUtils2.dip2px(context, 237.0f);
        dialogWindow.setAttributes(lp);

        inflate.findViewById(R.id.go_get_rebate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51716", "0015");
                StringBuffer withdrawBuffer = new StringBuffer().append(MobileLiveUrls.nobleUserUrl);
                // The result is nobleUserUrl followed directly by "?isWithdraw=1".
                withdrawBuffer.append("?isWithdraw=1");
                // The dialog is dismissed before the web view opens.
                NobleRebatDialog.this.dismiss();
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class)
                        .toJSSupportedWebView((Activity) NobleRebatDialog.this.context, withdrawBuffer.toString());
            }
        });
        inflate.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NobleRebatDialog.this.dismiss();
            }
        });
    }
}
