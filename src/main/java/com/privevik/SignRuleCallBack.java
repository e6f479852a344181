/*
 * Loads the sign rule text into SignRuleActivity. onReqLoading parses the UTF-8 bytes into a
 * GetSignRuleResult. When onReqFinish gets code 10000 with data, it marks the loading view
 * finished, hides it and shows the data rendered as HTML. Otherwise it toasts the result message
 * if there is one, switches the loading view to error type 2 and sets a white content background.
 * Both branches skip the UI work once the activity is finishing.
 */
package com.privevik;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.heytap.uccreditlib.internal.SignRuleActivity;
import com.heytap.uccreditlib.parser.GetSignRuleProtocol;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;

import java.io.UnsupportedEncodingException;

public class SignRuleCallBack implements UCRequestCallBack {
    public final SignRuleActivity activity;

    public SignRuleCallBack(SignRuleActivity signRuleActivity) {
        this.activity = signRuleActivity;
    }

    public void onReqStart() {
    }

    public void onReqFinish(Object obj) {
        GetSignRuleProtocol.GetSignRuleResult getSignRuleResult = (GetSignRuleProtocol.GetSignRuleResult) obj;
        // Success needs a non-null result, code 10000 and non-null data; anything else, a null
        // result included, takes the error branch.
        if (getSignRuleResult != null && getSignRuleResult.getResult() == 10000 && getSignRuleResult.getData() != null) {
            if (!this.activity.isFinishing()) {
                SignRuleActivity.getLoadingView(this.activity).setFinished(true);
                SignRuleActivity.getLoadingView(this.activity).setVisibility(View.GONE);
                SignRuleActivity.getRuleContentView(this.activity).setText(Html.fromHtml(getSignRuleResult.getData()));
            }
        } else if (!this.activity.isFinishing()) {
            if (!(getSignRuleResult == null || TextUtils.isEmpty(getSignRuleResult.getResultMsg()))) {
                this.activity.showToast(getSignRuleResult.getResultMsg());
            }
            SignRuleActivity.getLoadingView(this.activity).setFinished(false);
            SignRuleActivity.getLoadingView(this.activity).setErrorType(2);
            // "#ffffffff" is opaque white in ARGB form.
            this.activity.setContentBackgroundColor(Color.parseColor("#ffffffff"));
        }
    }

    @Override // com.heytap.usercenter.accountsdk.http.UCRequestCallBack
    public Object onReqLoading(byte[] bArr) {
        try {
            return GetSignRuleProtocol.GetSignRuleResult.fromJson(new String(bArr, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
