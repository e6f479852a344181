/*
 * Builds the UI-side JavaScript bridge methods, each parsing a JSON params string and turning it
 * into an event posted on EventBus, or on LiveBusHolder for the web view visibility call. Each
 * method with a body reports the same ResultData twice: once to the callback, wrapped in single
 * quotes, and once as the unquoted return value. The code is 0 on success and -1 when parsing or
 * posting throws. getMethods gathers all seven methods into a map keyed by their methodName.
 */
package com.yy.jsapi;

import android.content.Context;

import com.duowan.mobile.entlive.events.WebOpenGiftComponentEventArgs;
import com.duowan.mobile.entlive.events.TextTimeEvent;
import com.yy.live.module.pullperson.AnswerCardEventArgs;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.javascript.apiModule.IApiModule.IApiMethod;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreManager;
import com.garvato.core.LiveBusHolder;
import com.garvato.core.comfunctionnotice.NoticeTag;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UiModuleMethods {

    public UiModuleMethods() {
    }

    private IApiMethod setWebViewHiddenMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            ResultData result = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke setWebViewHidden params=%s", params);
                JSONObject jsonObject = new JSONObject(params);
                // Missing keys default to shown, not animated and a duration of 250; optBoolean
                // and optLong also fall back to these defaults when a value cannot be converted.
                boolean hidden = jsonObject.optBoolean("hidden", false);
                boolean animated = jsonObject.optBoolean("animated", false);
                long duration = jsonObject.optLong("duration", 250);

                // The event type is derived from hidden alone, so true gives 2 and false gives 0;
                // the hidden flag is also copied onto the event itself.
                int eventType = hidden ? 2 : 0;
                AnswerCardEventArgs answerCardEventArgs = new AnswerCardEventArgs(eventType);
                answerCardEventArgs.hidden = hidden;
                answerCardEventArgs.animated = animated;
                answerCardEventArgs.duration = duration;
                // This is the only method here that posts to LiveBusHolder rather than the default
                // EventBus, so its listeners must be registered on that bus.
                LiveBusHolder.getInstance().post(answerCardEventArgs);
                result.code = 0;
                result.msg = "ok";
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            } catch (Exception e) {
                MLog.error("ly","[WebInterface].[UiModule].[setWebViewHidden] error=" +(e == null? "null" : e.getMessage()));
                result.code = -1;
                result.msg = "error = " + (e != null? e.getMessage() : "null");
                // A failure still reaches the callback, with code -1 and the exception message, so
                // the JS side hears back on both paths.
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            }
            return JsonParser.toJson(result);
        }

        @Override
        public String methodName() {
            return "setWebViewHidden";
        }
    };

    // Currently does nothing and returns an empty string.
    private IApiMethod showAssistNewerShareViewMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            return "";
        }

        @Override
        public String methodName() {
            return "showAssistNewerShareView";
        }
    };

    private IApiMethod playCommonAnimationMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            ResultData result = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke playCommonAnimation params=%s", params);
                JSONObject jsonObject = new JSONObject(params);
                // The whole parsed JSON object is forwarded unchanged in a NoticeTag with tag
                // number 6; no fields are read or checked here.
                EventBus.getDefault().post(new NoticeTag("\u901a\u7528\u52a8\u753b", 6, jsonObject));
                result.code = 0;
                result.msg = "ok";
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            } catch (Exception e) {
                MLog.error("ly","[WebInterface].[UiModule].[playCommonAnimation] error=" +(e == null? "null" : e.getMessage()));
                result.code = -1;
                result.msg = "error = " + (e != null? e.getMessage() : "null");
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            }
            return JsonParser.toJson(result);
        }

        @Override
        public String methodName() {
            return "playCommonAnimation";
        }
    };


    private IApiMethod sendToPublicMarqueMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            ResultData result = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke sendToPublicMarque params=%s", params);
                JSONObject jsonObject = new JSONObject(params);
                // Follows the same pattern as playCommonAnimation but uses tag number 2, again
                // forwarding the params object as is.
                EventBus.getDefault().post(new NoticeTag("\u901a\u7528\u8dd1\u9a6c\u706f", 2, jsonObject));
                result.code = 0;
                result.msg = "ok";
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            } catch (Exception e) {
                MLog.error("ly","[WebInterface].[UiModule].[sendToPublicMarque] error=" +(e == null? "null" : e.getMessage()));
                result.code = -1;
                result.msg = "error = " + (e != null? e.getMessage() : "null");
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            }
            return JsonParser.toJson(result);
        }

        @Override
        public String methodName() {
            return "sendToPublicMarque";
        }
    };

    private IApiMethod sendToPublicChatMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            ResultData result = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke sendToPublicChat params=%s", params);
                JSONObject jsonObject = new JSONObject(params);
                // Tag number 1 tells this notice apart from the animation (6) and marquee (2)
                // notices posted above.
                EventBus.getDefault().post(new NoticeTag("\u901a\u7528\u516c\u5c4f", 1, jsonObject));
                result.code = 0;
                result.msg = "ok";
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            } catch (Exception e) {
                MLog.error("ly","[WebInterface].[UiModule].[sendToPublicChat] error=" +(e == null? "null" : e.getMessage()));
                result.code = -1;
                result.msg = "error = " + (e != null? e.getMessage() : "null");
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            }
            return JsonParser.toJson(result);
        }

        @Override
        public String methodName() {
            return "sendToPublicChat";
        }
    };

    private IApiMethod webOpenGiftComponentMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            ResultData result = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke webOpenGiftComponent params=%s", params);
                JSONObject jsonObject = new JSONObject(params);
                // giftType defaults to 0 when absent and is passed to the event constructor
                // unchanged.
                int giftType = jsonObject.optInt("giftType", 0);
                WebOpenGiftComponentEventArgs args = new WebOpenGiftComponentEventArgs(giftType);

                int sourcetype = jsonObject.optInt("sourcetype", 0);
                // A sourcetype of 0 maps to Genaral and a value equal to Turntabel.toValue() maps
                // to Turntabel; any other number leaves the source type as the constructor set it.
                if(sourcetype == 0){
                    args.setSourceType(WebOpenGiftComponentEventArgs.SourceType.Genaral);
                } else if(sourcetype == WebOpenGiftComponentEventArgs.SourceType.Turntabel.toValue()){
                    args.setSourceType(WebOpenGiftComponentEventArgs.SourceType.Turntabel);
                }

                EventBus.getDefault().post(args);
                result.code = 0;
                result.msg = "ok";
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            } catch (Exception e) {
                MLog.error("ly","[WebInterface].[UiModule].[webOpenGiftComponent] error=" +(e == null? "null" : e.getMessage()));
                result.code = -1;
                result.msg = "error = " + (e != null? e.getMessage() : "null");
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            }
            return JsonParser.toJson(result);
        }

        @Override
        public String methodName() {
            return "webOpenGiftComponent";
        }
    };

    private IApiMethod enableSendChannelDanmakuMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            ResultData result = new ResultData();

            // This check runs before params are parsed: for a logged-in mobile-live user a toast
            // is shown and code 0 is passed to the callback and returned without posting the event.
            if(CoreManager.getCore(MobileLiveCore.class)!= null && CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive()){
                // Posting to the main thread lets the toast be shown whatever thread invoke is
                // called on; the result below is returned without waiting for it.
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BasicConfig.getInstance().getAppContext(), "不支持主播发布无敌弹幕", Toast.LENGTH_SHORT).show();
                    }
                });

                // Only code is set, here and in the rest of this method; msg is left at whatever
                // ResultData defaults to.
                result.code = 0;
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
                return JsonParser.toJson(result);
            }

            try {
                MLog.info("UIModuleMethods", "->invoke enableSendChannelDanmaku params=%s", params);
                JSONObject jsonObject = new JSONObject(params);
                // All four values default to 0 or the empty string when missing and are forwarded
                // to TextTimeEvent without range checks.
                int enable = jsonObject.optInt("enable", 0);
                String placeholder = jsonObject.optString("placeholder", "");
                int countdown = jsonObject.optInt("countdown", 0);
                int cooltime = jsonObject.optInt("cooltime", 0);

                EventBus.getDefault().post(new TextTimeEvent(enable, placeholder, countdown, cooltime));

                result.code = 0;
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            } catch (Exception e) {
                MLog.error("ly","[WebInterface].[UiModule].[sendToPublicChat] error=" +(e == null? "null" : e.getMessage()));
                result.code = -1;
                if(callback!=null)
                    callback.invokeCallback("'"+JsonParser.toJson(result)+"'");
            }
            return JsonParser.toJson(result);
        }

        @Override
        public String methodName() {
            return "enableSendChannelDanmaku";
        }
    };


    /**
     * Builds a new map on each call; the keys come from methodName, so changing a method's string
     * changes the name that JS must call.
     */
    public Map<String, IApiMethod> getMethods() {
        Map<String, IApiMethod> methods = new HashMap<>();
        methods.put(setWebViewHiddenMethod.methodName(),setWebViewHiddenMethod);
        methods.put(showAssistNewerShareViewMethod.methodName(),showAssistNewerShareViewMethod);
        methods.put(playCommonAnimationMethod.methodName(),playCommonAnimationMethod);
        methods.put(sendToPublicMarqueMethod.methodName(),sendToPublicMarqueMethod);
        methods.put(sendToPublicChatMethod.methodName(),sendToPublicChatMethod);
        methods.put(webOpenGiftComponentMethod.methodName(),webOpenGiftComponentMethod);
        methods.put(enableSendChannelDanmakuMethod.methodName(),enableSendChannelDanmakuMethod);
        return methods;
    }
}
