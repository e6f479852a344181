/*
 * Shows a dialog with up to three buttons for the JavaScript call showThreeButtonDialog and
 * reports which button was pressed. showThreeButtonDialog picks one of two routes. If the
 * UiJsParam holds a UIDelegateEx, that delegate draws the dialog on the UI thread; otherwise an
 * AlertDialog is built from a custom layout on the Activity that the same param holds weakly. Both
 * routes read the same JSON fields and send the same click payload, {"index": n, "error": ""}
 * turned into a string literal by JSONObject.quote. The JSON returned at once reflects only the
 * checks made before the dialog appears.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.js.delegate.JsUiDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateCallback;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreeButtonDialogMethod {
    private final static String TAG = "ShowThreeButtonDialog";

    /***
     * 弹出对话框，最多只有3个按钮
     * 参数：message（必填）、buttons、title（默认为空）；message 为空时回调错误（index 为 -1）
     * 弹出的alert如果点击其中
     * 的某一个按钮，都会有回调,index则为0到2
     */
    @JsMethod(methodName = "showThreeButtonDialog", module = "ui")
    public String showThreeButtonDialog(
            @Param(type = ParamType.JSON_PARAM) final String json,
            @Param(type = ParamType.JS_PARAM) final UiJsParam jsParam,
            @Param(type = ParamType.JS_CALLBACK) final IApiModule.JsCallback callback) {
        // This one ResultData is shared by the chosen route and by every click handler, and the
        // handlers may set its code long after the method has returned.
        final ResultData resultData = new ResultData();
        // Without a param there is neither a delegate nor a context, so an empty ResultData is
        // returned and the callback is never called.
        if(jsParam == null){
            return JsonParser.toJson(resultData);
        }

        final JsUiDelegate rollResponse = jsParam.getRollResponse();
        // The delegate route takes priority. The Activity route is used only when the delegate is
        // absent or of another type.
        final boolean isDelegateAvalible = null != rollResponse && rollResponse instanceof UIDelegateEx;
        if(isDelegateAvalible){
            showButtonDialogForDelegate(json, resultData,callback,(UIDelegateEx)rollResponse);
        }else{
            WeakReference<Activity> contextHolder = jsParam.getContextHolder();
            // If the weak-reference holder itself is missing, nothing is shown and no callback
            // fires.
            if(null != contextHolder){
                showButtonDialogForActivity(json, resultData,callback,contextHolder);
            }
        }
        // This is serialized after the chosen route returns. It carries code -1 from failures on
        // the calling thread, but nothing from later clicks.
        return JsonParser.toJson(resultData);
    }


    private void showButtonDialogForActivity(final String json, final ResultData resultData,
                                             final IApiModule.JsCallback callback, final WeakReference<Activity> contextHolder) {
        // The Activity may already have been collected. A null here ends with code -1 and no
        // callback.
        Activity context = contextHolder.get();
        if(context != null){
            try {
                // Both the constructor and put can throw JSONException. Every such failure is
                // caught at the end of this method, which only sets code -1 and does not call
                // back.
                JSONObject jsonObject = new JSONObject(json);
                final String title = jsonObject.optString("title", "");
                final String message = jsonObject.optString("message", "");
                final JSONArray buttons = jsonObject.optJSONArray("buttons");
                // Only an empty or missing message leads to the error branch. Title defaults to
                // empty and buttons may be absent.
                if(message.length()>0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_uimodule_morebutton_dialog, null);
                    builder.setView(view);
                    // The dialog is created before the listeners are attached so that each
                    // listener can call dismiss on it.
                    final AlertDialog dialog = builder.create();

                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    TextView tvMsg = view.findViewById(R.id.tv_msg);

                    tvTitle.setText(title);
                    tvMsg.setText(message);

                    // Click handlers are attached only when "buttons" has at least one entry;
                    // buttons beyond its length are hidden. With no entries the dialog still
                    // shows, but no index is reported from here.
                    if (buttons != null && buttons.length() > 0) {
                        TextView btn_0 = view.findViewById(R.id.btn_0);
                        TextView btn_1 = view.findViewById(R.id.btn_1);
                        TextView btn_2 = view.findViewById(R.id.btn_2);
                        // optString returns an empty string for indexes past the array's end, so
                        // unused buttons get empty text before they are hidden.
                        btn_0.setText(buttons.optString(0));
                        btn_1.setText(buttons.optString(1));
                        btn_2.setText(buttons.optString(2));
                        // btn_0 always stays visible on this path. For example, two entries show
                        // btn_0 and btn_1 and hide btn_2.
                        btn_1.setVisibility(buttons.length() > 1 ? View.VISIBLE : View.GONE);
                        btn_2.setVisibility(buttons.length() > 2 ? View.VISIBLE : View.GONE);

                        // Each listener reports its own fixed index and then dismisses the dialog,
                        // whether or not building the payload succeeded.
                        btn_0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("index", 0);
                                    result.put("error", "");
                                    if (callback != null) {
                                        // The payload is passed as a JSON string literal: quote
                                        // escapes the object's text and wraps it in double quotes.
                                        callback.invoke(JSONObject.quote(result.toString()));
                                    }
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    // On failure the shared ResultData is marked -1 and sent
                                    // unquoted instead. The value already returned to the page is
                                    // not affected.
                                    resultData.code = -1;
                                    if (callback != null) callback.invoke(JsonParser.toJson(resultData));
                                }
                                dialog.dismiss();
                            }
                        });

                        btn_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("index", 1);
                                    result.put("error", "");
                                    if (callback != null) {
                                        callback.invoke(JSONObject.quote(result.toString()));
                                    }
                                }catch (Exception e){
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (callback != null) callback.invoke(JsonParser.toJson(resultData));
                                }
                                dialog.dismiss();
                            }
                        });

                        btn_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("index", 2);
                                    result.put("error", "");
                                    if (callback != null) {
                                        callback.invoke(JSONObject.quote(result.toString()));
                                    }
                                }catch (Exception e){
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (callback != null) callback.invoke(JsonParser.toJson(resultData));
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    // Only the click listeners above send a result, so a dialog closed by other
                    // means reports nothing to the page.
                    dialog.show();
                }else {
                    if(callback != null) {
                        JSONObject ret = new JSONObject();
                        // Unlike a click result, this error goes out as the whole ResultData,
                        // unquoted, with the index inside data.
                        ret.put("index",-1);
                        ret.put("error", "Error: message and buttons is required.");
                        resultData.code = -1;
                        resultData.data = ret;
                        callback.invoke(JsonParser.toJson(resultData));
                    }
                }
            } catch (Exception e) {
                MLog.error(TAG, e);
                resultData.code = -1;
            }
        }else{
            MLog.error(TAG, "stop show alert dialog, invalid context.");
            resultData.code = -1;
        }

    }

    private void showButtonDialogForDelegate(final String json, final ResultData resultData,
                                             final IApiModule.JsCallback callback, final UIDelegateEx delegate) {
        if(delegate == null){
            resultData.code = -1;
            return;
        }
        try{
            final JSONObject jsonObject = new JSONObject(json);
            final String title = jsonObject.optString("title", "");
            final String message = jsonObject.optString("message", "");
            JSONArray buttons_str = jsonObject.optJSONArray("buttons");
            // A missing buttons array is replaced with an empty one, so the three optString calls
            // below yield empty strings instead of failing on null.
            if (buttons_str == null) {
                buttons_str = new JSONArray();
            }
            if(message.length()>0){

                // The texts are read on the calling thread and captured as finals for the
                // Runnable. Absent entries are passed on as empty strings.
                final String button1Text = buttons_str.optString(0);
                final String button2Text = buttons_str.optString(1);
                final String button3Text = buttons_str.optString(2);
                // The delegate call is posted to the UI thread, so this method returns before the
                // dialog exists. Exceptions thrown inside run are not caught by the try here.
                JsMethodUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The three delegate callbacks map to indexes 0, 1 and 2 and send the same
                        // payload as the Activity route. No dismiss call is made here.
                        delegate.showAlertDialog(title,message,button1Text,button2Text,button3Text,new UIDelegateCallback(){
                            @Override
                            public void onFirstButtonClick() {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("index", 0);
                                    result.put("error", "");
                                    if (callback != null) {
                                        callback.invoke(JSONObject.quote(result.toString()));
                                    }
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (callback != null) callback.invoke(JsonParser.toJson(resultData));
                                }
                            }

                            @Override
                            public void onSecondButtonClick() {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("index", 1);
                                    result.put("error", "");
                                    if (callback != null) {
                                        callback.invoke(JSONObject.quote(result.toString()));
                                    }
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (callback != null) callback.invoke(JsonParser.toJson(resultData));
                                }
                            }

                            @Override
                            public void onThirdButtonClick() {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("index", 2);
                                    result.put("error", "");
                                    if (callback != null) {
                                        callback.invoke(JSONObject.quote(result.toString()));
                                    }
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (callback != null) callback.invoke(JsonParser.toJson(resultData));
                                }
                            }
                        });

                    }
                });


            }else {
                // This is the same error report as the Activity route. With no callback, code
                // stays unchanged and nothing is sent.
                if(callback != null) {
                    JSONObject ret = new JSONObject();
                    ret.put("index",-1);
                    ret.put("error", "Error: message and buttons is required.");
                    resultData.code = -1;
                    resultData.data = ret;
                    callback.invoke(JsonParser.toJson(resultData));
                }
            }

        }catch (Exception e){
            // This catches parse failures on the calling thread only. The resulting code -1 shows
            // up in the value returned by showThreeButtonDialog.
            MLog.error(TAG, e);
            resultData.code = -1;
        }


    }
}
