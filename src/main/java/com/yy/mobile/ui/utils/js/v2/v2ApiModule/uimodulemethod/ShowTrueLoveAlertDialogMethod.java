/*
 * Shows a DialogFragmentForWebView on the calling Activity for the JavaScript
 * "showTrueLoveAlertDialog" call. The JSON "type" decides how the description and medal name are
 * derived before the fragment is built. Pressing the dialog sends {"id":1} back through the
 * callback. The returned ResultData is never changed, so errors show up only in the log.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.widget.DialogFragmentForWebView;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 0.结束按钮样式
// 1.默认等级样式
// 2.自定义渐变按钮样式
public class ShowTrueLoveAlertDialogMethod {

    private static final String TAG = "ShowTrueLoveAlertDialog";

    @JsMethod(methodName = "showTrueLoveAlertDialog", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                         @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback mCallback) {
        ResultData resultData = new ResultData();
        // A null or non-Activity context skips everything and returns the default result.
        if (contextHolder != null) {
            Context context = (Context) contextHolder;
            if (context instanceof Activity) {
                try {
                    JSONObject param = new JSONObject(jsonParam);
                    int type = param.optInt("type", 0);

                    String title = param.optString("title","");//标题信息
                    String des; //文字信息
                    String medalName; //勋章名字
                    String leftButtonText;
                    String rightButtonText;

                    // getJSONObject and getJSONArray throw when "des" or "buttons" is missing, so
                    // both keys are required for every type, even those that do not read des.
                    JSONObject json =  param.getJSONObject("des");//显示勋章内容

                    JSONArray buttons = param.getJSONArray("buttons");//显示button

                    // optString gives "" for a missing index, so a one-button array leaves the
                    // right text empty.
                    leftButtonText = buttons.optString(0);
                    rightButtonText = buttons.optString(1);

                    if(type == 1){ //默认颜色等级
                        // For type 1 the style passed on is the button count minus one: two
                        // buttons give 1, one button gives 0, and an empty array gives -1.
                        type = buttons.length() - 1;
                        des = json.optString("text");
                        medalName = json.optString("medal");
                    }
                    else if(type == 2){ //自定义等级样式
                        // Type 2 reads the second colorArray entry. Its range must start with a
                        // marker character followed by a number, and that number is where text is
                        // split.
                        JSONArray array = json.getJSONArray("colorArray");

                        JSONObject section1 = array.getJSONObject(1);
                        String rangeStr = section1.optString("range","");
                        String[] splitRange = rangeStr.split(",");
                        String start = splitRange[0]; //上色起始位置 且从#开始
                        // For example, range "#5,9" gives start "#5" and index 5, so text
                        // "abcdefgh" yields des "abcde" and medal name "fgh". A non-number, or an
                        // index past the text length, throws and is caught below.
                        int index = Integer.parseInt(start.substring(1));
                        String text = json.optString("text");
                        medalName = text.substring(index);
                        des = text.substring(0, index);
                    }
                    else{ //出等级框其他样式
                        // Any other type keeps its own value and shows the title and buttons with
                        // an empty description and medal name.
                        des = "";
                        medalName = "";
                    }

                    // An existing fragment under the same tag is reused as is, so the new title,
                    // text and listener are not applied to it; it is shown again only if it is not
                    // currently added.
                    DialogFragment dialog = (DialogFragment) ((Activity) context).getFragmentManager().findFragmentByTag("WebViewDialogTrueLove");
                    if (dialog == null) {
                        dialog = DialogFragmentForWebView.getInstance(type,title, des, medalName, leftButtonText, rightButtonText,new DialogFragmentForWebView.ClickListener() {
                            @Override
                            public void onClick() {
                                if(mCallback != null)
                                {
                                    Map<String, Integer> data = new HashMap<String, Integer>();
                                    data.put("id", 1);
                                    mCallback.invokeCallback("'" + JsonParser.toJson(data) + "'");
                                }
                            }
                        });
                    }
                    if (!dialog.isAdded())
                        dialog.show(((Activity) context).getFragmentManager(), "WebViewDialogTrueLove");

                } catch (JSONException | NumberFormatException | IndexOutOfBoundsException e) {
                    MLog.error(TAG, "showTrueLoveAlertDialog:"+e.getMessage());
                }
            }
        }
        return JsonParser.toJson(resultData);
    }

}
