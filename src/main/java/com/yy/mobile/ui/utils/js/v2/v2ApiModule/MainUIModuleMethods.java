/*
 * Provides two JavaScript bridge calls, a share sheet and a web-view dismiss, which getMethods
 * returns in a fresh map keyed by methodName. The share call needs an Activity context and a
 * logged-in user. It turns the JSON param into a ShareRequest and uses the sharePlatform bitmask
 * to hide platforms. It then opens the share UI on the UI thread. invoke returns at once with a
 * ResultData, while the real share outcome reaches JavaScript later through the callback from the
 * platform action listener. The dismiss call only posts the raw param as an event and replies with
 * a default ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ParamHolder;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.pullperson.AnswerCardReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainUIModuleMethods {
    public static final String TAG = "MainUIModuleMethods";

    /**
     * Each flag is one bit of the sharePlatform value. A platform stays visible only when its bit
     * is set, and bits 0 and 6 are not used by any flag.
     */
    public static int SHARE_SINA_FLAG = 1 << 1;  // 2
    public static int SHARE_WECHAT_FLAG = 1 << 2;  // 4
    public static int SHARE_WECHAT_MOMENTS_FLAG = 1 << 3; // 8
    public static int SHARE_QQ_FLAG = 1 << 4; // 16
    public static int SHARE_QZONE_FLAG = 1 << 5; // 32
    public static int SHARE_COPY_FLAG = 1 << 7; // 128


    /**
     * 活动界面分享接口
     */
    private IApiModule.IApiMethod shareMethod = new IApiModule.IApiMethod() {

        @Override
        public String invoke(String param, IApiModule.ApiCallback callback, Context context) {
            ResultData data = new ResultData();
            // A non-Activity or null context skips sharing and returns the untouched ResultData.
            if (context != null && context instanceof Activity) {
                final Activity activity = (Activity) context;
                // A logged-out user gets the login dialog and no share. If the fragment API is
                // unavailable, the check is skipped and sharing goes ahead even while logged out.
                if (!LoginUtil.isLogined() && CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) activity);
                    return JsonParser.toJson(data);
                }
                final ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
                if (shareApi == null) {
                    MLog.error(methodName(), "shareapi is null");
                    return JsonParser.toJson(data);
                }
                try {
                    final JSONObject pramObj = new JSONObject(param);

                    MLog.info(TAG, "pramObj=" + pramObj.toString());

                    // isNull is true for both a missing key and JSON null, so either case becomes
                    // an empty string.
                    final String content = pramObj.isNull("content") ? "" : pramObj.get("content").toString();
                    final String title = pramObj.isNull("title") ? "" : pramObj.get("title").toString();
                    final String imageUrl = pramObj.isNull("imageUrl") ? "" : pramObj.get("imageUrl").toString();
                    final String shareImageUrl = pramObj.isNull("shareImageUrl") ? "" : pramObj.get("shareImageUrl").toString();
                    final String shareUrl = pramObj.isNull("shareUrl") ? "" : pramObj.get("shareUrl").toString();
                      final String shareType = pramObj.isNull("shareType") ? "-1" : pramObj.getString("shareType");
                    final String sharePlatformStr = pramObj.isNull("sharePlatform") ? "12" : pramObj.getString("sharePlatform");
                    int shareTypeValue = -1;
                    // An unparsable shareType keeps -1, and an unparsable sharePlatform keeps 12.
                    // Both cases are only logged.
                    try {
                        shareTypeValue = Integer.valueOf(shareType);
                    } catch (Throwable throwable){
                        MLog.error("showAssistNewerShareViewV2", "shareType=" + shareType);
                    }
                    int sharePlatform = 12;
                    try {
                        sharePlatform = Integer.valueOf(sharePlatformStr);
                    } catch (Throwable throwable) {
                        MLog.error("showAssistNewerShareViewV2", "sharePlatformStr=" + sharePlatformStr);
                    }

                    final ShareRequest shareRequest = new ShareRequest();
                    shareRequest.title = title;
                    shareRequest.titleUrl = shareUrl;
                    shareRequest.text = content;
                    // With shareType absent or -1 the plain imageUrl is used. Any other parsed
                    // value switches to shareImageUrl.
                    if(shareTypeValue == -1){
                        shareRequest.imageUrl = imageUrl;
                    } else{
                        shareRequest.imageUrl = shareImageUrl;
                    }
                    shareRequest.url = shareUrl;
                    shareRequest.showText = true;
                    shareRequest.context = activity;
                    shareRequest.shareTab = ShareRequest.ShareTab.NORMAL;
                    shareRequest.hiddenPlatform = new ArrayList<String>();
                    // Any parsed shareType other than -1 adds the custom dialog title. -1 is
                    // rewritten to 4 and maps to shareRequest.shareType 4. For example, "2" gives
                    // shareType 2 with the title, "0" gives 1, and "7" gives 4 with the title.
                    if (shareTypeValue != -1) {
                        shareRequest.specifyDialogTitle = "邀好友填邀请码，免费得复活道具";
                    } else {
                        shareTypeValue = 4;
                    }
                    switch (shareTypeValue) {
                        case 0:
                            shareRequest.shareType = 1;
                            break;
                        case  1:
                            shareRequest.shareType = 4;
                            break;
                        case 2:
                            shareRequest.shareType = 2;
                            break;
                        default:
                            shareRequest.shareType = 4;
                            break;
                    }

                    // 隐藏的分享平台
                    if ((SHARE_SINA_FLAG & sharePlatform) != SHARE_SINA_FLAG) {
                        shareRequest.hiddenPlatform.add(shareApi.getSinaWeiboName());
                    }
                    if ((SHARE_WECHAT_FLAG & sharePlatform) != SHARE_WECHAT_FLAG) {
                        shareRequest.hiddenPlatform.add(shareApi.getWechatName());
                    }
                    if ((SHARE_WECHAT_MOMENTS_FLAG & sharePlatform) != SHARE_WECHAT_MOMENTS_FLAG) {
                        shareRequest.hiddenPlatform.add(shareApi.getWechatMomentsName());
                    }
                    if ((SHARE_QQ_FLAG & sharePlatform) != SHARE_QQ_FLAG) {
                        shareRequest.hiddenPlatform.add(shareApi.getQQName());
                    }
                    if ((SHARE_QZONE_FLAG & sharePlatform) != SHARE_QZONE_FLAG) {
                        shareRequest.hiddenPlatform.add(shareApi.getQZoneName());
                    }

                    // isShowCopy is only ever set to false here. When the bit is present, the
                    // ShareRequest default stays.
                    if ((SHARE_COPY_FLAG & sharePlatform) != SHARE_COPY_FLAG) {
                        // copy
                        shareRequest.isShowCopy = false;
                    }
                    // This is checked after the image choice, so an empty chosen field gets the
                    // fixed fallback image.
                    if (StringUtils2.empty(shareRequest.imageUrl)) {
                        MLog.info(TAG, "no imageurl, use default.");
                        shareRequest.imageUrl = "https://cdn.example/public/global/base/image/logo.jpg";//设置默认图片
                    }


                    // The final copy is what onComplete sends in the success report.
                    final String shareUrlCopy = shareUrl;

                    // The share UI opens later on the activity's UI thread, and invoke returns
                    // before any platform is picked. The returned data therefore only says that
                    // the request was queued.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseShareContentCustomizeCallback callback1 = new BaseShareContentCustomizeCallback() {
                                @Override
                                public boolean onShare(BasePlatform basePlatform, BasePlatform.ShareParams shareParams) {
                                    MLog.info(TAG, "platformName=" + (basePlatform.getName() == null ? "" : basePlatform.getName()));
                                    // This applies only to the QQ and QZone names with shareType
                                    // 2. The four fields are cleared in the outgoing params, and
                                    // other platforms keep the full request.
                                    if (shareApi != null && (basePlatform.getName().equals(shareApi.getQQName()) || basePlatform.getName().equals(shareApi.getQZoneName()))) {
                                        if (shareParams.getShareType() == 2) {
                                            //qq qzone 需要去掉其他文本字段
                                            shareParams.setText(null);
                                            shareParams.setTitle(null);
                                            shareParams.setTitleUrl(null);
                                            shareParams.setUrl(null);
                                        }
                                    }
                                    return false;
                                }
                            };
                            BasePlatformActionListener actionListener = new BasePlatformActionListener() {
                                @Override
                                public void onComplete(BasePlatform platform, int action, HashMap<String, Object> res) {
                                    MLog.info(TAG, "uimodule share ok,.");
                                    try {
                                        // The success report runs before the callback. If the
                                        // report or the JSON building throws, JavaScript gets
                                        // ResultData code -1 instead of the index-0 object.
                                        CoreFactory.getCore(AnswerCardReporter.class).requestShareSuccessReport(shareUrlCopy);
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("index", 0);// 0表示分享成功，1表示分享失败
                                        jsonObject.put("error", "");
                                        if (callback != null) {
                                            // quote turns the JSON text into a quoted string
                                            // literal, e.g. {"index":0,"error":""} becomes
                                            // "{\"index\":0,\"error\":\"\"}".
                                            callback.invokeCallback(JSONObject.quote(jsonObject.toString()));
                                        }
                                    } catch (Exception e) {
                                        MLog.error(TAG, e);
                                        ResultData data = new ResultData();
                                        data.code = -1;
                                        if(callback != null){
                                            callback.invokeCallback(JsonParser.toJson(data));
                                        }
                                    }
                                }

                                @Override
                                public void onError(BasePlatform platform, int action, Throwable error) {
                                    MLog.error(TAG, "uimodule share error=%s", error);
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("index", 1);// 0表示分享成功，1表示分享失败
                                        // With org.json, putting a null message removes the key,
                                        // so an error without a message yields {"index":1} with no
                                        // "error" field.
                                        jsonObject.put("error", error.getMessage());
                                        if (callback != null) {
                                            callback.invokeCallback(JSONObject.quote(jsonObject.toString()));
                                        }
                                    } catch (Exception e) {
                                        MLog.error(TAG, e);
                                        ResultData data = new ResultData();
                                        data.code = -1;
                                        if(callback != null){
                                            callback.invokeCallback(JsonParser.toJson(data));
                                        }
                                    }
                                }

                                @Override
                                public void onCancel(BasePlatform platform, int action) {
                                    // A cancel sends nothing to the callback, so JavaScript gets
                                    // no reply for it.
                                    if (MLog.isLogLevelAboveDebug()) {
                                        MLog.debug(TAG, "uimodule share cancel ");
                                    }
                                }
                            };
                            shareApi.showShare(activity, shareRequest, callback1, actionListener);
                        }
                    });

                } catch (Exception e) {
                    // Any exception while parsing or building the request shows nothing and
                    // returns the ResultData with code -1.
                    MLog.error(TAG, "stop invoke uimodule share,invalid context.");
                    data.code = -1;
                }
                return JsonParser.toJson(data);
            } else {
                MLog.error(methodName(), "not a activity");
                return JsonParser.toJson(data);
            }
        }

        @Override
        public String methodName() {
            return "showAssistNewerShareViewV2";
        }
    };

    /**
     * 活动界面结束
     */
    private IApiModule.IApiMethod dismissWebViewMethod = new IApiModule.IApiMethod() {

        @Override
        public String invoke(String param, IApiModule.ApiCallback callback, Context context) {
            ResultData data = new ResultData();
            MLog.info(TAG, methodName());
            // The raw param string is passed as-is to ParamHolder subscribers, which handle the
            // close itself.
            EventBus.getDefault().post(new ParamHolder(param));
            if(callback != null){
                callback.invokeCallback(JsonParser.toJson(data));
            }
            return JsonParser.toJson(data);
        }

        @Override
        public String methodName() {
            return "dismissWebView";
        }
    };

    /**
     * Builds a new map on each call, keyed by each method's methodName. Only these two methods are
     * listed.
     */
    public Map<String, IApiModule.IApiMethod> getMethods() {
        Map<String, IApiModule.IApiMethod> methods = new HashMap<>();
        methods.put(shareMethod.methodName(), shareMethod);
        methods.put(dismissWebViewMethod.methodName(), dismissWebViewMethod);
        return methods;
    }
}
