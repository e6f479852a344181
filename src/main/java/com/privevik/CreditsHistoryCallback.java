/*
 * Handles the paged credits-history record request. onReqLoading parses the UTF-8 body into a
 * record result. onReqFinish reformats a non-null response with the first-page flag of the current
 * record request and passes it to the activity. A null response is shown as a network error, and
 * its form depends on whether any record groups are already listed.
 */
package com.privevik;

import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.internal.UserCreditsHistoryActivity;
import com.heytap.uccreditlib.parser.CreditCommomResponse;
import com.heytap.uccreditlib.parser.CreditsHistoryRecordProtocol;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;

import java.io.UnsupportedEncodingException;

public class CreditsHistoryCallback implements UCRequestCallBack {

    public final UserCreditsHistoryActivity activity;

    public CreditsHistoryCallback(UserCreditsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReqStart() {
    }

    @Override
    public void onReqFinish(Object o) {
        CreditCommomResponse commomResponse = (CreditCommomResponse) o;
        if (commomResponse != null) {
            // firstFlag is read from the record request held by the activity, so that request must
            // exist when the response arrives.
            commomResponse = CreditsHistoryRecordProtocol.CreditsRecordResult.formatData(commomResponse, activity, UserCreditsHistoryActivity.getRecordRequest(activity).firstFlag);
            UserCreditsHistoryActivity.handleRecordResponse(activity, commomResponse);
        } else {
            // 网络异常
            if (UserCreditsHistoryActivity.getAdapter(activity) == null || UserCreditsHistoryActivity.getAdapter(activity).getGroupCount() <= 0) {
                // When no groups are listed yet, the whole page switches to the error view with
                // error type 2.
                UserCreditsHistoryActivity.getLoadingView(activity).endLoading(false);
                UserCreditsHistoryActivity.getLoadingView(activity).setErrorType(2);
                UserCreditsHistoryActivity.getLoadingView(activity).showError();
            } else {
                // When groups are already listed, they stay visible and only the footer changes:
                // it is marked as failed, shows the no-network tip and takes status 17.
                UserCreditsHistoryActivity.getFooterView(activity).loadFailed = true;
                UserCreditsHistoryActivity.getFooterView(activity).setTip(R.string.dialog_net_error_none_net, 0);
                UserCreditsHistoryActivity.getFooterView(activity).setStatus(17);
            }
        }
    }

    @Override
    public Object onReqLoading(byte[] bytes) {
        try {
            return CreditsHistoryRecordProtocol.CreditsRecordResult.fromJson(new String(bytes, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
