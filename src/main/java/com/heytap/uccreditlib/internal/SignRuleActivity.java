/*
 * Shows the user credits rules. onCreate sets up the scrolling layout and toolbar, attaches a
 * RetryClickListener to the error view and then calls requestSignRule. The request callback first
 * decodes the response bytes as UTF-8 JSON in onReqLoading and passes the result on. onReqFinish
 * then either puts the returned HTML into the rule text view or shows the error view.
 */
package com.heytap.uccreditlib.internal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.privevik.RetryClickListener;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.parser.GetSignRuleProtocol;
import com.heytap.uccreditlib.widget.ErrorLoadingView;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.platform.usercenter.common.lib.utils.UCLogUtil;
import com.platform.usercenter.common.util.UCDeviceInfoUtil;

import java.io.UnsupportedEncodingException;

/**
 * 描述：用户积分规则页面
 *
 */
public class SignRuleActivity extends BaseActivity {

    public TextView ruleView;
    public ErrorLoadingView errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UCLogUtil.i("==creditLib sdk==", "SignRuleActivity onCreate");
        setContentView(R.layout.layout_sign_rule);
        initAppBar(false, (ScrollView) findViewById(R.id.scrollview));
        ViewCompat.setNestedScrollingEnabled(findViewById(R.id.scrollview), true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.color_actionbar_back_normal);
        toolbar.setTitle(getString(R.string.activity_credit_rule));

        ruleView = (TextView) findViewById(R.id.rule);
        errorView = (ErrorLoadingView) findViewById(R.id.error_view);
        errorView.setOnClickListener(new RetryClickListener(this));

        requestSignRule();
    }

    /*
     * 请求用户积分页面规则
     */
    public final void requestSignRule() {
        // The request is keyed by the OS IMEI value from UCDeviceInfoUtil. The method is public
        // and final, so it can be called again to reload the rules.
        GetSignRuleProtocol.request(this, UCDeviceInfoUtil.getOSIMEI(this), new UCRequestCallBack() {
            @Override
            public void onReqFinish(final Object resultObject) {
                GetSignRuleProtocol.GetSignRuleResult result = (GetSignRuleProtocol.GetSignRuleResult) resultObject;
                // Rule text is shown only when the parsed result is non-null, its result code is
                // 10000 and data is present. Every other case, including a decode failure that
                // left the result null, goes to the error branch.
                if (result != null && result.getResult() == 10000 && result.getData() != null) {
                    // The isFinishing checks stop the callback from touching the views of an
                    // activity that is closing.
                    if (!isFinishing()) {
                        errorView.setHidden(true);
                        errorView.setVisibility(View.GONE);
                        ruleView.setText(Html.fromHtml(result.getData()));
                    }
                } else {
                    if (!isFinishing()) {
                        // A server message is toasted only when one is present. A null result just
                        // shows the error view with no toast.
                        if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                            showToast(result.getResultMsg());
                        }
                        errorView.setHidden(false);
                        errorView.setType(2);
                        setAppBarColor(Color.parseColor("#ffffffff"));
                    }
                }
            }

            @Override
            public Object onReqLoading(final byte[] data) {
                GetSignRuleProtocol.GetSignRuleResult result = null;

                try {
                    String resultstr = new String(data, "utf-8");
                    result = GetSignRuleProtocol.GetSignRuleResult.fromJson(resultstr);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onReqStart() {
            }
        });
    }
}
