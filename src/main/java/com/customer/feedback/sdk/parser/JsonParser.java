/*
 * Turns server JSON replies into SDK models or values, falling back to defaults instead of
 * throwing. getReplyModel reads the reply fields, getQuestionNumModel reads a boolean, and
 * getFileUploadFid reads an upload id. The two whenError overloads fill in the fallback values on
 * the model they receive.
 */
package com.customer.feedback.sdk.parser;

import android.text.TextUtils;

import com.customer.feedback.sdk.model.QuestionNumberModel;
import com.customer.feedback.sdk.model.ReplyModel;
import com.customer.feedback.sdk.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    private static final String TAG = "JsonParser";

    /**
     * A missing key or wrong type throws and leads to whenError, but fields set before the failure
     * keep their values. For example, if "count" is absent, msg, status and success stay set,
     * while count becomes 0 and id becomes "0".
     * {"msg":"ok","status":"200","success":true,"data":{"count":3,"id":"a1"}} yields count 3 and
     * id "a1".
     */
    public static ReplyModel getReplyModel(String jsonStr) {
        ReplyModel<ReplyModel.Data> model = new ReplyModel<>(new ReplyModel.Data());
        if (jsonStr == null) {
            return whenError(model);
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject dataJson = jsonObject.getJSONObject("data");
            model.msg = jsonObject.getString("msg");
            model.status = jsonObject.getString("status");
            model.success = jsonObject.getBoolean("success");
            model.data.count = dataJson.getInt("count");
            model.data.id = dataJson.getString("id");
        } catch (Exception ex) {
            Logger2.logError(TAG, "exceptionInfo：" + ex);
            return whenError(model);
        }
        return model;
    }

    /**
     * Mutates and returns the same model, so it also overwrites any count or id that was already
     * parsed.
     */
    private static ReplyModel whenError(ReplyModel<ReplyModel.Data> model) {
        model.data.count = 0;
        model.data.id = "0";
        return model;
    }

    public static QuestionNumberModel getQuestionNumModel(String jsonStr) {
        QuestionNumberModel model = new QuestionNumberModel();
        if (jsonStr == null) {
            return whenError(model);
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // org.json accepts true/false or the strings "true"/"false" here, so {"data":true}
            // gives true while {"data":"yes"} throws and gives false.
            model.data = jsonObject.getBoolean("data");
        } catch (JSONException ex) {
            Logger2.logError(TAG, "exceptionInfo：" + ex);
            return whenError(model);
        }
        return model;
    }

    private static QuestionNumberModel whenError(QuestionNumberModel model) {
        model.data = false;
        return model;
    }

    public static String getFileUploadFid(String jsonStr) {
        // A null or empty input, or a reply without "fid", returns an empty string rather than
        // null.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String fid = jsonObject.getString("fid");
                return fid;
            } catch (Exception ex) {
                Logger2.logError(TAG, "exceptionInfo：" + ex);
            }
        }

        return "";
    }
}
