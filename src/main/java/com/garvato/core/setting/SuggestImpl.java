/*
 * Loads the feedback categories over HTTP, keeps the selected category, and starts log-upload
 * feedback. fetchClassify parses the JSON reply through parseClassifies into the single
 * classifyList. It adds one fallback category whenever that list would otherwise be empty, and
 * posts the list on the EventBus on both success and failure. sendLogUploadFeedback shows a toast,
 * hands an UploadRequestInfo to the UploadCallback core on a background task, and posts
 * SendFeedbackEvent. FeedbackNyyValue builds a JSON feedback payload from the feedback text,
 * contact details and the cached user's yyId.
 */
package com.garvato.core.setting;

import android.content.Context;
import android.text.TextUtils;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.event.SuggestClassifyList;
import com.yy.mobile.http.BasicRequestParams;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ForeverCacheInterceptor;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.SendFeedbackEvent;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.UriConfig;
import com.garvato.core.logupload.UploadCallback;
import com.garvato.core.logupload.UploadRequestInfo;
import com.garvato.core.user.UserInfo;
import com.ixnofen.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@DartsRegister(dependent = SuggestApi.class)
public class SuggestImpl extends AbstractBaseCore implements FeedbackSubmitApi {

    private static final String TAG = "SuggestImpl";
    public static final String LOGS_ZIP_FILE = "logsZip.zip";
    /**
     * Changed only through setCurrentClassify; null until the first call.
     */
    private SuggestClassify currentClassify;
    /**
     * The same list object is used for the whole life of the instance: fetchClassify clears and
     * refills it in place, and getClassifyList returns this reference, so holders of it see later
     * refills.
     */
    private ArrayList<SuggestClassify> classifyList = new ArrayList();
    private static final String APP_ID = "entmobile-android";
    public static final String MANUAL_SERVICE_SWITCH = "manual_service_switch";

    @DontProguardClass
    public class FeedbackNyyValue {
        String appId = "entmobile-android";
        String data = "";
        String sign = "";

        @DontProguardClass
        public class Data {
            String contactInfo = "";
            String feedback = "";
            String yyId = "0";

            /**
             * Null arguments keep the empty-string defaults. yyId stays "0" when
             * getCacheLoginUserInfo returns no user; otherwise it is the user's yyId as decimal
             * text, so 12345 becomes "12345".
             */
            public Data(String feedback, String contactInfo) {
                if (feedback != null) {
                    this.feedback = feedback;
                }
                if (contactInfo != null) {
                    this.contactInfo = contactInfo;
                }
                UserInfo userInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
                if (userInfo != null) {
                    this.yyId = String.valueOf(userInfo.yyId);
                }
            }
        }

        /**
         * An empty appId keeps the default value. data is computed once here, so later changes to
         * the logged-in user are not reflected in it.
         */
        public FeedbackNyyValue(String feedback, String appId, String contactInfo) {
            if (!StringUtils2.empty(appId)) {
                this.appId = appId;
            }
            this.data = JsonParser.toJson(new Data(feedback, contactInfo));
        }

        @Override
        public String toString() {
            // Produces {"appId":"…","sign":"…","data":…}. appId and sign go between quotes exactly
            // as they are, while data is appended without quotes because it already holds JSON
            // object text.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("\"appId\":\"");
            stringBuilder.append(this.appId);
            stringBuilder.append("\",\"sign\":\"");
            stringBuilder.append(this.sign);
            stringBuilder.append("\",\"data\":");
            stringBuilder.append(this.data);
            stringBuilder.append("}");
            // The debug line is written only when debug logging is enabled, because it repeats the
            // whole payload.
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("SuggestImpl", "FeedbackNyyValue:" + stringBuilder.toString());
            }
            return stringBuilder.toString();
        }
    }

    @Override
    public SuggestClassify getCurrentClassify() {
        return this.currentClassify;
    }

    @Override
    public void setCurrentClassify(SuggestClassify suggestClassify) {
        this.currentClassify = suggestClassify;
    }

    private Context getAppContext() {
        return BasicConfig.getInstance().getAppContext();
    }

    @Override
    public void sendLogUploadFeedback(final Context context, final String category, final String feedback, final String contact, final String appId, final String serverFileUploadUrl, final String imagePath) {
        // The toast uses the application context from BasicConfig, not the context argument.
        Toast.makeText(getAppContext(), getAppContext().getString(R.string.str_uploading_feedback), Toast.LENGTH_SHORT).show();
        // The upload request is built and sent on a YYTaskExecutor task, so this method returns
        // before that task runs. The log line and SendFeedbackEvent below are posted without
        // waiting for the upload.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The timestamp is taken when the task runs, not when this method was called, and
                // it is formatted with the pattern passed to TimeUtils.
                String time = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day hour:min:sec");
                CoreManager.getCore(UploadCallback.class).onUploadRequest(new UploadRequestInfo(category, feedback, true, contact, appId, time, serverFileUploadUrl, imagePath));
            }
        });
        MLog.info(TAG, "sendNewLogUploadFeedback");
        EventBus.getDefault().post(new SendFeedbackEvent());
    }

    @Override
    public void fetchClassify(Context context) {
        RequestParams basicRequestParams = new BasicRequestParams();
        basicRequestParams.setCacheInterceptor(new ForeverCacheInterceptor());
        HttpManager.instance().submitStringQueryRequest(UriConfig.FeedbackConfigUrl, basicRequestParams, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleClassifyResponse((String) response);
            }

            // Replaces the whole list with what parseClassifies returns. An empty or unparsable
            // reply leaves the list empty, so one fallback category is added before posting: it
            // has an empty message, no sub-questions and an empty placeholder.
            public void handleClassifyResponse(String response) {
                SuggestImpl.this.classifyList.clear();
                SuggestImpl.this.classifyList.addAll(SuggestImpl.this.parseClassifies(response));
                if (SuggestImpl.this.classifyList.size() == 0) {
                    SuggestImpl.this.classifyList.add(new SuggestClassify("其他问题", "", new ArrayList<SuggestInfo>(), ""));
                }
                EventBus.getDefault().post(new SuggestClassifyList(SuggestImpl.this.classifyList));
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError requestError) {
                // On failure the previously loaded list is kept unchanged, and the fallback is
                // added only when nothing was loaded. Together with the success path, this means
                // the posted list is never empty.
                if (SuggestImpl.this.classifyList.size() == 0) {
                    SuggestImpl.this.classifyList.add(new SuggestClassify("其他问题", "", new ArrayList<SuggestInfo>(), ""));
                }
                EventBus.getDefault().post(new SuggestClassifyList(SuggestImpl.this.classifyList));
                MLog.error("Konka", "[Suggest].[getFeedbackClassify].[Failure].[Error]" + requestError);
            }
        }, true);
    }

    @Override
    public ArrayList<SuggestClassify> getClassifyList() {
        return this.classifyList;
    }

    /**
     * Turns a JSON array of category objects into SuggestClassify values. Array entries that are
     * not objects, or that have no subQuestions array, are skipped, and a null or empty string
     * gives an empty list.
     */
    private ArrayList<SuggestClassify> parseClassifies(String json) {
        ArrayList<SuggestClassify> classifies = new ArrayList();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray questionArray = new JSONArray(json);
                for (int i = 0; i < questionArray.length(); i++) {
                    JSONObject questionObject = questionArray.optJSONObject(i);
                    if (questionObject != null) {
                        String question = questionObject.optString("question");
                        String message = questionObject.optString("message");
                        String placeholder = questionObject.optString("placeholder");
                        JSONArray subQuestionArray = questionObject.optJSONArray("subQuestions");
                        // Example:
                        // [{"question":"A","message":"m","subQuestions":[{"question":"a1","sms":1}]},{"question":"B"}]
                        // yields one category A holding one SuggestInfo titled a1 with sms 1. B is
                        // dropped because it has no subQuestions.
                        if (subQuestionArray != null) {
                            ArrayList<SuggestInfo> infos = new ArrayList<>();
                            for (int j = 0; j < subQuestionArray.length(); j++) {
                                JSONObject subQuestionObject = subQuestionArray.optJSONObject(j);
                                SuggestInfo suggestInfo = new SuggestInfo();
                                suggestInfo.title = subQuestionObject.optString("question");
                                suggestInfo.description = subQuestionObject.optString("description");
                                // getInt throws when sms cannot be read as a number, and a
                                // non-object sub-question entry throws on optString. Either
                                // exception is caught below, which ends the parse and returns only
                                // the categories already completed, without the one being built.
                                if (subQuestionObject.has("sms")) {
                                    suggestInfo.sms = subQuestionObject.getInt("sms");
                                }
                                infos.add(suggestInfo);
                            }
                            classifies.add(new SuggestClassify(question, message, infos, placeholder));
                        }
                    }
                }
            } catch (Throwable throwable) {
                MLog.error("Konka", "[Suggest].[getFeedbackClassify] ERROR", throwable);
            }
        }
        return classifies;
    }
}
