/*
 * Serves the JavaScript "showThreeButtonDialog" call: a dialog with a title, a message and up to
 * three buttons taken from the JSON "buttons" array. invoke picks one of two paths. When the
 * page's delegate is a UIDelegateEx, that delegate draws the dialog; otherwise a local AlertDialog
 * is inflated on the Activity held by the context reference. Both paths share the same ResultData
 * and callback. A button press sends its zero-based index as a quoted JSON string, and an empty
 * message sends index -1 with an error text. The string that invoke returns is built before any
 * button can be pressed.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.DialogButtonListener;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 显示三个按钮的对话框
 */
public class ShowThreeButtonDialogMethod {

    private static final String TAG = "ShowThreeButtonDialog";

    /**
     * The return value only reflects failures found while setting the dialog up; the result of a
     * press reaches JavaScript through the callback alone. If jsUiParam is null, or there is
     * neither a UIDelegateEx nor a context holder, nothing is shown and the default result is
     * returned.
     */
    @JsMethod(methodName = "showThreeButtonDialog", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam, @Param(type = ParamType.JS_PARAM) UiJsParam jsUiParam, @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback mCallback) {
        ResultData resultData = new ResultData();
        if (jsUiParam != null) {
            WebViewDelegate mUiDelegate = jsUiParam.getMUiDelegate();
            if (mUiDelegate != null && mUiDelegate instanceof UIDelegateEx) {
                handleShowRemoteThreeButtonDialog(jsonParam, resultData, mCallback, (UIDelegateEx) mUiDelegate);
            } else {
                WeakReference<? extends Context> contextHolder = jsUiParam.getContextHolder();
                if (contextHolder != null) {
                    handleShowLocalThreeButtonDialog(jsonParam, resultData, mCallback, contextHolder);
                }
            }
        }
        return JsonParser.toJson(resultData);
    }

    /**
     * 显示本地dialog
     *
     * @param jsonParam     参数
     * @param resultData    基本封装信息
     * @param mCallback     回调
     * @param contextHolder 上下文
     */
    private void handleShowLocalThreeButtonDialog(String jsonParam, final ResultData resultData, final IApiModule.ApiCallback mCallback, WeakReference<? extends Context> contextHolder) {
        // The reference is read twice. If the Activity was collected or the context is not an
        // Activity, context is null and the else branch at the end marks code -1.
        final Activity context = contextHolder.get() instanceof Activity ? (Activity) contextHolder.get() : null;
        if (context != null) {
            try {
                // An unparsable jsonParam throws here and lands in the outer catch, which sets
                // code -1 without calling the callback.
                final JSONObject json = new JSONObject(jsonParam);
                final String title = json.optString("title", "");
                final String message = json.optString("message", "");
                JSONArray buttons = json.optJSONArray("buttons");
                // A non-empty message is the only requirement for showing the dialog. Without
                // buttons, the title and message still show but no button listeners are attached;
                // buttons beyond the array's length are hidden.
                if (message.length() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The inflated layout supplies the title, message and three button views. The
                    // dialog is created before the listeners so that each listener can dismiss it.
                    final View rootView = LayoutInflater.from(context).inflate(R.layout.layout_uimodule_morebutton_dialog, null);
                    builder.setView(rootView);
                    final AlertDialog alertDialog = builder.create();
                    TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                    // The title may be empty, since optString("title", "") defaults to "", and it
                    // is set as is.
                    tvTitle.setText(title);
                    TextView tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
                    tvMsg.setText(message);
                    if (buttons != null && buttons.length() > 0) {
                        final TextView btn0 = (TextView) rootView.findViewById(R.id.btn_0);
                        final TextView btn1 = (TextView) rootView.findViewById(R.id.btn_1);
                        final TextView btn2 = (TextView) rootView.findViewById(R.id.btn_2);
                        // optString returns an empty string past the array's end, so with two
                        // buttons btn_2 gets "" and is then hidden by the rule below. btn_0 stays
                        // visible whenever at least one button exists.
                        btn0.setText(buttons.optString(0));
                        btn1.setText(buttons.optString(1));
                        btn2.setText(buttons.optString(2));
                        // For example, a one-element array hides btn_1 and btn_2, and a
                        // three-element array shows all three; any extra elements are ignored.
                        btn1.setVisibility(buttons.length() > 1 ? View.VISIBLE : View.GONE);
                        btn2.setVisibility(buttons.length() > 2 ? View.VISIBLE : View.GONE);

                        btn0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Builds {"index":0,"error":""} for the first button.
                                    JSONObject resultObj = new JSONObject();
                                    resultObj.put("index", 0);
                                    resultObj.put("error", "");
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JSONObject.quote(resultObj.toString())); // quote json返回给js端，js端解析
                                    }
                                } catch (Exception e) {
                                    // If building the result fails, the callback instead gets the
                                    // shared ResultData with code -1, unquoted. This change to the
                                    // shared ResultData happens after invoke has already returned.
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }
                                // Dismissal comes after the callback, whether it succeeded or
                                // failed, so each press reports once and closes the dialog.
                                alertDialog.dismiss();
                            }
                        });
                        // Same reply as the first button, with index 1.
                        btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject resultObj = new JSONObject();
                                    resultObj.put("index", 1);
                                    resultObj.put("error", "");
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JSONObject.quote(resultObj.toString())); // quote json返回给js端，js端解析
                                    }
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }
                                alertDialog.dismiss();
                            }
                        });
                        // Same reply with index 2. This listener is attached even when btn_2 is
                        // gone, but a view set to GONE cannot be pressed.
                        btn2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject resultObj = new JSONObject();
                                    resultObj.put("index", 2);
                                    resultObj.put("error", "");
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JSONObject.quote(resultObj.toString())); // quote json返回给js端，js端解析
                                    }
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }
                                alertDialog.dismiss();
                            }
                        });
                    }
                    // No thread switch is made before show() on this path, whereas the remote path
                    // posts its work through JsMethodUtil.runOnUiThread.
                    alertDialog.show();
                } else {
                    // An empty or missing message is reported with index -1. Code and data are set
                    // only when a callback exists, so without one invoke returns the default
                    // result.
                    if (mCallback != null) {
                        JSONObject resultObj = new JSONObject();
                        resultObj.put("index", -1);
                        resultObj.put("error", "Error: message and buttons is required.");
                        resultData.code = -1;
                        resultData.data = resultObj;
                        // Unlike a button press, this reply is the whole ResultData, unquoted,
                        // with the error object placed in data.
                        mCallback.invokeCallback(JsonParser.toJson(resultData));
                    }
                }


            } catch (Exception e) {
                MLog.error(TAG, e);
                resultData.code = -1;
            }
        } else {
            MLog.error(TAG, "stop show alert dialog, invalid context.");
            resultData.code = -1;
        }
    }

    /**
     * 显示远程dialog
     *
     * @param jsonParam    参数
     * @param resultData   基本封装信息
     * @param mCallback    回调
     * @param mUiDelegate  uidelegate
     */
    private void handleShowRemoteThreeButtonDialog(String jsonParam, final ResultData resultData, final IApiModule.ApiCallback mCallback, final UIDelegateEx mUiDelegate) {
        // Guards against a null delegate by marking code -1 without calling the callback.
        if (mUiDelegate == null) {
            resultData.code = -1;
            return;
        }
        try {
            // Parsing happens on the calling thread, so JSON errors are caught below and returned
            // as code -1 before any UI work is posted.
            JSONObject json = new JSONObject(jsonParam);
            final String title = json.optString("title", "");
            final String message = json.optString("message", "");
            JSONArray buttons = json.optJSONArray("buttons");
            // A missing buttons array becomes an empty one, so all three labels below resolve to
            // empty strings instead of failing.
            if (buttons == null) {
                buttons = new JSONArray();
            }
            if (message.length() > 0) {
                // The labels are copied into final locals because the Runnable reads them later.
                // For example, ["OK","Cancel"] gives "OK", "Cancel" and "".
                final String button0 = buttons.optString(0);
                final String button1 = buttons.optString(1);
                final String button2 = buttons.optString(2);
                // The delegate's dialog is shown from the posted Runnable, so invoke can return
                // before the dialog appears.
                JsMethodUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The delegate's positive, middle and negative listener methods map to
                        // indexes 0, 1 and 2. Unlike the local path, no dismiss call is made here.
                        mUiDelegate.showAlertDialog(title, message, button0, button1, button2, new DialogButtonListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                try {
                                    JSONObject resultObj = new JSONObject();
                                    resultObj.put("index", 0);
                                    resultObj.put("error", "");
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JSONObject.quote(resultObj.toString())); // quote json返回给js端，js端解析
                                    }
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    // A failure while building the reply marks the shared
                                    // ResultData and sends it unquoted instead; invoke has already
                                    // returned by then.
                                    resultData.code = -1;
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }
                            }

                            @Override
                            public void onMiddleButtonClicked() {
                                try {
                                    JSONObject resultObj = new JSONObject();
                                    resultObj.put("index", 1);
                                    resultObj.put("error", "");
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JSONObject.quote(resultObj.toString())); // quote json返回给js端，js端解析
                                    }
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                try {
                                    JSONObject resultObj = new JSONObject();
                                    resultObj.put("index", 2);
                                    resultObj.put("error", "");
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JSONObject.quote(resultObj.toString())); // quote json返回给js端，js端解析
                                    }
                                } catch (Exception e) {
                                    MLog.error(TAG, e);
                                    resultData.code = -1;
                                    if (mCallback != null) {
                                        mCallback.invokeCallback(JsonParser.toJson(resultData));
                                    }
                                }
                            }
                        });
                    }
                });
            } else {
                // As on the local path, an empty message sends index -1 and the error text only
                // when a callback is present.
                if (mCallback != null) {
                    JSONObject resultObj = new JSONObject();
                    resultObj.put("index", -1);
                    resultObj.put("error", "Error: message and buttons is required.");
                    resultData.code = -1;
                    resultData.data = resultObj;
                    mCallback.invokeCallback(JsonParser.toJson(resultData));
                }
            }
        } catch (Exception e) {
            // This catch covers parsing and building the error object. Failures inside the posted
            // Runnable happen later and are not caught here.
            MLog.error(TAG, e);
            resultData.code = -1;
        }
    }
}
