/*
 * Exposes named handlers that web page JavaScript calls into, turning a JSON parameter string into
 * an event posted to the live engine or to the app's EventDispatcher. getApiMethods gathers the
 * handlers into a map keyed by each one's methodName, so a caller can dispatch by the name the
 * page used. Every handler except showAssistNewerShareView replies in two ways. It returns a
 * ResultData serialized to JSON, and it passes the same JSON wrapped in single quotes to the
 * JsCallback when one is supplied. Code 0 means the event was posted and -1 means parsing or
 * posting threw. The handlers share no state apart from the fields that hold them.
 */
package com.yy.jsapi;

import android.content.Context;

import com.duowan.mobile.entlive.events.EnableSendChannelDanmakuEventArgs;
import com.duowan.mobile.entlive.events.WebOpenGiftComponentEventArgs;
import com.yy.live.module.pullperson.AnswerCardEventArgs;
import com.yy.mobile.EventDispatcher;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.LiveEngineHolder;
import com.garvato.core.comfunctionnotice.NoticeTag;
import com.garvato.core.mobilelive.MobileLiveComponent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebUiMethods {

    /**
     * 隐藏、显示webview
     */
    private IApiModule.IApiMethod setWebViewHiddenMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            // getApiMethods uses this string as the map key, so the page must use exactly this
            // name to reach the handler.
            return "setWebViewHidden";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback callback, Context context) {
            // Created before the try so that the catch block can fill in and return the same
            // object.
            ResultData resultData = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke setWebViewHidden params=%s", param);
                // A null or malformed param makes the JSONObject constructor throw, which lands in
                // the catch and produces code -1.
                JSONObject attachData = new JSONObject(param);
                // Missing keys fall back to defaults: {"hidden":true} gives hidden true, animated
                // false and duration 250.
                boolean hidden = attachData.optBoolean("hidden", false);
                boolean animated = attachData.optBoolean("animated", false);
                long duration = attachData.optLong("duration", 250);

                // The flag passed to the constructor is 2 when hiding and 0 when showing, and the
                // same hidden value is also copied into the event's field below.
                int flags = hidden ? 2 : 0;
                AnswerCardEventArgs answerCardEventArgs = new AnswerCardEventArgs(flags);
                answerCardEventArgs.hidden = hidden;
                answerCardEventArgs.animated = animated;
                answerCardEventArgs.duration = duration;
                // This handler posts to the live engine rather than to EventDispatcher, so only
                // subscribers registered there receive it.
                LiveEngineHolder.getLiveEngine().post(answerCardEventArgs);
                // Success only means the event was posted; the code does not wait for the view to
                // actually change.
                resultData.code = 0;
                resultData.msg = "ok";
                if (callback != null) {
                    // The quotes make the callback receive the JSON as a quoted string, while the
                    // return value below is the bare JSON.
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            } catch (Exception e) {
                // The null guard keeps the logging and the message building below from throwing
                // inside the catch.
                MLog.error("ly", "[WebInterface].[UiModule].[setWebViewHidden] error=" + (e == null ? "null" : e.getMessage()));
                resultData.code = -1;
                // The exception text is passed back to the page so it can see why the call failed.
                resultData.msg = "error = " + (e == null ? "null" : e.getMessage());
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            }
        }
    };

    /**
     * 助攻新人分享框
     */
    private IApiModule.IApiMethod showAssistNewerShareViewMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return "showAssistNewerShareView";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback callback, Context context) {
            // Returns an empty string without reading param or calling the callback, so a page
            // waiting on the callback never hears back.
            return "";
        }
    };

    /**
     * 播放通用动画
     */
    private IApiModule.IApiMethod playCommonAnimationMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return "playCommonAnimation";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke playCommonAnimation params=%s", param);
                JSONObject attachData = new JSONObject(param);
                // The whole parsed object is forwarded as the payload with no fields read or
                // checked here, so its layout is up to the subscriber. The label and number set
                // this notice apart from the ones with 2 and 1 posted by the marquee and public
                // chat handlers.
                EventDispatcher.getDefault().post(new NoticeTag("通用动画", 6, attachData));
                resultData.code = 0;
                resultData.msg = "ok";
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            } catch (Exception e) {
                MLog.error("ly", "[WebInterface].[UiModule].[playCommonAnimation] error=" + (e == null ? "null" : e.getMessage()));
                resultData.code = -1;
                resultData.msg = "error = " + (e == null ? "null" : e.getMessage());
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            }
        }
    };

    /**
     * 发送通用跑马灯
     */
    private IApiModule.IApiMethod sendToPublicMarqueMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return "sendToPublicMarque";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke sendToPublicMarque params=%s", param);
                JSONObject attachData = new JSONObject(param);
                // Same pattern as playCommonAnimation: the raw JSON is forwarded unchanged and
                // tagged with this label and number 2.
                EventDispatcher.getDefault().post(new NoticeTag("通用跑马灯", 2, attachData));
                resultData.code = 0;
                resultData.msg = "ok";
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            } catch (Exception e) {
                MLog.error("ly", "[WebInterface].[UiModule].[sendToPublicMarque] error=" + (e == null ? "null" : e.getMessage()));
                resultData.code = -1;
                resultData.msg = "error = " + (e == null ? "null" : e.getMessage());
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            }
        }
    };

    /**
     * 发送通用公屏
     */
    private IApiModule.IApiMethod sendToPublicChatMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return "sendToPublicChat";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke sendToPublicChat params=%s", param);
                JSONObject attachData = new JSONObject(param);
                // Forwards the raw JSON unchanged, tagged with this label and number 1.
                EventDispatcher.getDefault().post(new NoticeTag("通用公屏", 1, attachData));
                resultData.code = 0;
                resultData.msg = "ok";
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            } catch (Exception e) {
                MLog.error("ly", "[WebInterface].[UiModule].[sendToPublicChat] error=" + (e == null ? "null" : e.getMessage()));
                resultData.code = -1;
                resultData.msg = "error = " + (e == null ? "null" : e.getMessage());
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            }
        }
    };

    /**
     * 打开礼物组件
     */
    private IApiModule.IApiMethod webOpenGiftComponentMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return "webOpenGiftComponent";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke webOpenGiftComponent params=%s", param);
                JSONObject attachData = new JSONObject(param);
                // A missing giftType gives 0 to the event constructor.
                int type = attachData.optInt("giftType", 0);
                WebOpenGiftComponentEventArgs webOpenGiftComponentEventArgs = new WebOpenGiftComponentEventArgs(type);
                int subType = attachData.optInt("sourcetype", 0);
                // A missing sourcetype is read as 0 and maps to Genaral. A value equal to
                // Turntabel.toValue() maps to Turntabel. Any other value leaves the source type at
                // whatever the constructor set.
                if (subType == 0) {
                    webOpenGiftComponentEventArgs.setSourceType(WebOpenGiftComponentEventArgs.SourceType.Genaral);
                } else if (subType == WebOpenGiftComponentEventArgs.SourceType.Turntabel.toValue()) {
                    webOpenGiftComponentEventArgs.setSourceType(WebOpenGiftComponentEventArgs.SourceType.Turntabel);
                }
                EventDispatcher.getDefault().post(webOpenGiftComponentEventArgs);
                resultData.code = 0;
                resultData.msg = "ok";
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            } catch (Exception e) {
                MLog.error("ly", "[WebInterface].[UiModule].[webOpenGiftComponent] error=" + (e == null ? "null" : e.getMessage()));
                resultData.code = -1;
                resultData.msg = "error = " + (e == null ? "null" : e.getMessage());
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            }
        }
    };

    /**
     * 设置礼物组建里无敌弹幕的输入框是否可以编辑
     */
    private IApiModule.IApiMethod enableSendChannelDanmakuMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return "enableSendChannelDanmaku";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            // 主播开播时只提示，不处理参数
            if (CoreManagerBase.getCore(MobileLiveComponent.class)!= null && CoreManagerBase.getCore(MobileLiveComponent.class).isLiveStarted()){
                // The toast is posted to the main thread so that the UI work happens there,
                // whatever thread invoke runs on.
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BasicConfig.getInstance().getAppContext(), "不支持主播发布无敌弹幕", Toast.LENGTH_SHORT).show();
                    }
                });
                // This branch also reports code 0, so the page cannot tell that no event was
                // posted.
                resultData.code = 0;
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            }

            try {
                MLog.info("UIModuleMethods", "->invoke enableSendChannelDanmaku params=%s", param);
                JSONObject attachData = new JSONObject(param);
                // All numeric fields default to 0 and the placeholder defaults to an empty string,
                // so {} still posts an event with enable 0.
                int enable = attachData.optInt("enable", 0);
                String placeholder = attachData.optString("placeholder", "");
                // The JSON key is "countdown", but it is stored in timestamp and passed as the
                // third constructor argument.
                int timestamp = attachData.optInt("countdown", 0);
                int cooltime = attachData.optInt("cooltime", 0);
                // The constructor takes its arguments in the order enable, placeholder, countdown,
                // cooltime.
                EventDispatcher.getDefault().post(new EnableSendChannelDanmakuEventArgs(enable, placeholder,timestamp,cooltime));
                // Only code is set here. Unlike the other handlers, msg stays unset on both
                // success and failure.
                resultData.code = 0;
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            } catch (Exception e) {
                MLog.error("ly", "[WebInterface].[UiModule].[sendToPublicChat] error=" + (e == null ? "null" : e.getMessage()));
                resultData.code = -1;
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            }
        }
    };

    /**
     * A new HashMap is built on every call, so callers may change it freely. If two handlers
     * returned the same name, the later put would replace the earlier one.
     */
    public Map<String, IApiModule.IApiMethod> getApiMethods() {
        Map<String, IApiModule.IApiMethod> methods = new HashMap<>();
        methods.put(setWebViewHiddenMethod.methodName(), setWebViewHiddenMethod);
        methods.put(showAssistNewerShareViewMethod.methodName(), showAssistNewerShareViewMethod);
        methods.put(playCommonAnimationMethod.methodName(), playCommonAnimationMethod);
        methods.put(sendToPublicMarqueMethod.methodName(), sendToPublicMarqueMethod);
        methods.put(sendToPublicChatMethod.methodName(), sendToPublicChatMethod);
        methods.put(webOpenGiftComponentMethod.methodName(), webOpenGiftComponentMethod);
        methods.put(enableSendChannelDanmakuMethod.methodName(), enableSendChannelDanmakuMethod);
        return methods;
    }

}
