/*
 * Turns the JavaScript "submitFeedBack" call into a log-upload task. The JSON supplies the
 * feedback content and contact. The code adds the app id from ServiceLocator, the logged-in uid,
 * the device IMEI as guid and the market channel, then hands the resulting FeedbackData to
 * LogUploadTaskCompat. Nothing is reported back: the method returns null and errors are only
 * logged.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.feedback.FeedbackData;
import com.yy.mobile.ui.feedback.LogUploadTaskCompat;
import com.yy.mobile.ui.feedback.SpdtFeedbackAppId;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.log.MLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/*
页面意见反馈入口
请求方式
method: submitFeedBack
参数说明
content:反馈内容
contact:联系方式
timestamp:发起时间
返回值说明
无返回值
 */
public class SubmitFeedBackMethod {

    private static final String TAG = "SubmitFeedBack";

    @JsMethod(methodName = "submitFeedBack", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json, @Param(type = ParamType.CONTEXT)
            Context contextHolder) {

        // The full parameter, including the contact value, is written to the info log.
        MLog.info(TAG, "submitFeedBack: %s", json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Missing keys become empty strings, so an absent content still produces a
            // FeedbackData with empty text.
            String feedback = jsonObject.optString("content");
            String contact = jsonObject.optString("contact");
            long timeStamp = jsonObject.optLong("timestamp");
            if (timeStamp != 0) {
                Date date = new Date(timeStamp);
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                sdf.format(date);
            }
            // The IMEI and channel are read from the application context in BasicConfig, not from
            // the contextHolder parameter.
            FeedbackData feedbackData = new FeedbackData.FeedbackDataBuilder(
                    ServiceLocator.of(SpdtFeedbackAppId.class).getAppId(),
                    LoginUtil.getUid(),
                    feedback).
                    setContactInfo(contact).
                    setGuid(TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext())).
                    setMarketChannel(ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext()))
                    .create();
            LogUploadTaskCompat.INSTANCE.execute(feedbackData,false);
        } catch (Exception e) {
            // Any exception from parsing, building or starting the upload is caught and logged, so
            // the caller always gets null.
            MLog.error(TAG, "submitFeedBack error", e);
        }

        return null;
    }

}
