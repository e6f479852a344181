/*
 * Handles the credits-center request for the history screen. onReqLoading decodes the body as
 * UTF-8 JSON, parses it into a CreditsCenterResult and hands both to the activity before returning
 * the result. onReqStart shows the loading view, and onReqFinish sends the response to the
 * activity's result handler or its error handler.
 */
package com.privevik;

import android.widget.Toast;

import com.heytap.uccreditlib.internal.UserCreditsHistoryActivity;
import com.heytap.uccreditlib.parser.CreditCommomResponse;
import com.heytap.uccreditlib.parser.CreditsCenterProtocol;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;

import java.io.UnsupportedEncodingException;

public class CreditsCenterCallback implements UCRequestCallBack {

    public final UserCreditsHistoryActivity activity;

    public CreditsCenterCallback(UserCreditsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReqStart() {
        UserCreditsHistoryActivity.getLoadingView(activity).showLoading();
    }

    @Override
    public void onReqFinish(final Object o) {
        CreditCommomResponse commomResponse = (CreditCommomResponse) o;
        if (commomResponse != null) {
            // Success needs both result code 10000 and non-null data, so a 10000 with no data
            // falls to the error branch.
            if (commomResponse.getResult() == 10000 && commomResponse.getData() != null) {
                activity.onCreditsCenterResult((CreditsCenterProtocol.CreditsCenterResult) commomResponse.data);
            } else {
                UserCreditsHistoryActivity.getLoadingView(activity).endLoading(false);
                activity.onCreditsCenterError(commomResponse.getResult(), commomResponse.getMessage());
                // The toast shows the server message followed by the code, so a message "busy"
                // with code 500 appears as "busy, 500".
                Toast.makeText(activity, commomResponse.getMessage() + ", " + commomResponse.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null response ends loading as failed and sets error type 2, but it does not call
            // the activity's error handler or show a toast.
            UserCreditsHistoryActivity.getLoadingView(activity).endLoading(false);
            UserCreditsHistoryActivity.getLoadingView(activity).setErrorType(2);
        }

    }

    @Override
    public Object onReqLoading(byte[] bytes) {
        try {
            String json = new String(bytes, "utf-8");
            CreditsCenterProtocol.CreditsCenterResult result = CreditsCenterProtocol.CreditsCenterResult.fromJson(json);
            UserCreditsHistoryActivity.onCreditsCenterLoaded(activity, result, json, activity);
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
