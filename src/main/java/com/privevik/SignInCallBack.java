/*
 * Request callback for the sign-in call of CreditSignMainActivity. onReqStart shows the loading
 * dialog. onReqLoading decodes the bytes as UTF-8 JSON into a UserSignResult and applies it.
 * onReqFinish applies the data again, clears the captcha result and branches on the result code:
 * 10000 with data marks today signed in the calendar adapter and updates streak info. 10102 starts
 * re-login and returns at once. 10104 and 10105 show a prompt, 101017 shows the captcha, and any
 * other code shows an error. The loading dialog is then dismissed unless the activity is
 * destroyed.
 */
package com.privevik;

import android.text.TextUtils;

import com.heytap.uccreditlib.internal.CreditSignMainActivity;
import com.heytap.uccreditlib.parser.CreditCommomResponse;
import com.heytap.uccreditlib.parser.UserSignProtocol;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SignInCallBack implements UCRequestCallBack {
    public final CreditSignMainActivity activity;

    public SignInCallBack(CreditSignMainActivity creditSignMainActivity) {
        this.activity = creditSignMainActivity;
    }

    public void onReqStart() {
        CreditSignMainActivity.getLoadingDialog(this.activity).show();
    }

    public void onReqFinish(Object obj) {
        CreditCommomResponse creditCommomResponse = (CreditCommomResponse) obj;
        if (creditCommomResponse != null) {
            CreditSignMainActivity.applySignResult(this.activity, (UserSignProtocol.UserSignResult) creditCommomResponse.data, this.activity);
            // Cleared for every response, so a retry after a new captcha needs a new result.
            CreditSignMainActivity.setCaptchaResult(this.activity, null);
            // Success needs both code 10000 and non-null data; code 10000 with null data falls to
            // the error branch.
            if (creditCommomResponse.getResult() != 10000 || creditCommomResponse.getData() == null) {
                if (creditCommomResponse.getResult() == 10102) {
                    // leaves the loading dialog as it is
                    CreditSignMainActivity.reLogin(this.activity);
                    return;
                } else if (creditCommomResponse.getResult() == 10104 || creditCommomResponse.getResult() == 10105) {
                    CreditSignMainActivity.showSignPrompt(this.activity, creditCommomResponse.getMessage());
                } else if (creditCommomResponse.getResult() == 101017) {
                    // The captcha is shown only when data exists and its captcha HTML is
                    // non-empty; otherwise this branch shows nothing and just falls through to
                    // dismiss the dialog.
                    if (!(creditCommomResponse.getData() == null || TextUtils.isEmpty(((UserSignProtocol.UserSignResult) creditCommomResponse.getData()).getCaptchaHtml()))) {
                        CreditSignMainActivity.showCaptchaFrom(this.activity, ((UserSignProtocol.UserSignResult) creditCommomResponse.getData()).getCaptchaResponse());
                    }
                } else {
                    this.activity.showError(creditCommomResponse.getResult(), creditCommomResponse.getMessage());
                }
            } else {
                CreditSignMainActivity.markSigned(this.activity);
                CreditSignMainActivity.setSignStatus(this.activity, 1);
                CalendarGridAdapter adapter = CreditSignMainActivity.getCalendarAdapter(this.activity);
                List<CreditSignMainActivity.CalendarDay> list = adapter.days;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        CreditSignMainActivity.CalendarDay day = list.get(i);
                        // Matches the entry's date, not its label, against today as text; for
                        // example, today 12 marks the entry whose date is "12".
                        if (day.date.equals(String.valueOf(adapter.today))) {
                            day.setSignState(1);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Data is non-null here because the success branch requires it.
                CreditSignMainActivity.updateSignInfo(this.activity, 1, ((UserSignProtocol.UserSignResult) creditCommomResponse.getData()).getContinuousTimes(), ((UserSignProtocol.UserSignResult) creditCommomResponse.getData()).getNextRoundCredit());
                StatusBarHelper.reportCreditsStatistics("53102", this.activity.getStatisticsSource());
            }
        } else {
            this.activity.onRequestFailed();
        }
        // The dialog is dismissed only while the activity is not destroyed.
        if (!this.activity.isDestroyed()) {
            CreditSignMainActivity.getLoadingDialog(this.activity).dismiss();
        }
    }

    @Override // com.heytap.usercenter.accountsdk.http.UCRequestCallBack
    public Object onReqLoading(byte[] bArr) {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch branch is not
            // reached in practice.
            UserSignProtocol.UserSignResult fromJson = UserSignProtocol.UserSignResult.fromJson(new String(bArr, "utf-8"));
            CreditSignMainActivity.applySignResult(this.activity, fromJson, this.activity);
            return fromJson;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
