/*
 * Shows a DialogFragmentForWebView for a JavaScript request, building its texts from the "type",
 * "title", "des" and "buttons" fields of the JSON argument. The fragment is first looked up by a
 * fixed tag so that repeated calls do not stack dialogs. A click on its button sends {"id":1} in
 * single quotes to the callback. Every path returns the untouched ResultData as JSON, and parsing
 * and index errors are only logged.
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

public class TrueLoveAlertDialogMethod {
    private static final String TAG = "ShowTrueLoveAlertDialog";

    @JsMethod(methodName = "showTrueLoveAlertDialog", module = "ui")
    public String showTrueLoveAlertDialog(@Param(type = ParamType.JSON_PARAM) String  json,
                                          @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                                          @Param(type = ParamType.JS_CALLBACK) final IApiModule.JsCallback callback){
        ResultData resultData = new ResultData();

        // Without an Activity there is no fragment manager to use, so the method returns at once
        // and never invokes the callback.
        if(context == null || !(context instanceof Activity)){
            return JsonParser.toJson(resultData);
        }
        Activity activity = (Activity) context;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int type = jsonObject.optInt("type", 0);
            String title = jsonObject.optString("title", "");
            // getJSONObject and getJSONArray throw when "des" or "buttons" is missing, so both
            // fields are required for every type.
            JSONObject des = jsonObject.getJSONObject("des");
            JSONArray buttons = jsonObject.getJSONArray("buttons");
            String optButton1 = buttons.optString(0);
            String optButton2 = buttons.optString(1);
            String loveText = "";
            String weddingText = "";
            int desc_type = type;
            int colorLenght = 0;
            if(type == 1){
                // For type 1 the layout type passed on is the button count minus one; for example,
                // two buttons give 1.
                desc_type = buttons.length() - 1;
                loveText = des.optString("text");
                weddingText = des.optString("medal");
            }else if(type == 2){
                // The first number of the second colorArray entry's "range" becomes the split
                // point. For a range of "[4,8]", split gives "[4" and dropping the first character
                // gives 4, so the text "abcdefgh" becomes loveText "abcd" and weddingText "efgh".
                // A shorter text or a non-numeric range throws and is caught below.
                colorLenght = Integer.parseInt(des.getJSONArray("colorArray").getJSONObject(1).getString("range").split(",")[0].substring(1));
                loveText = des.optString("text");
                weddingText = loveText.substring(colorLenght);
                loveText = loveText.substring(0, colorLenght);
            }
            DialogFragment dialogFragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("WebViewDialogTrueLove");
            // A fragment already registered under the tag is reused as it is, so its earlier texts
            // and listener stay in place.
            if(dialogFragment == null){
                dialogFragment = DialogFragmentForWebView.getInstance(desc_type,title,loveText,weddingText,optButton1,optButton2,new DialogFragmentForWebView.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        if(callback != null){
                            Map map=new HashMap<String,Integer>();
                            map.put("id",1);
                            callback.invoke("'"+JsonParser.toJson(map)+"'");
                        }
                    }
                });
            }
            if(!dialogFragment.isAdded()){
                dialogFragment.show(activity.getFragmentManager(), "WebViewDialogTrueLove");
            }
        } catch (JSONException e) {
            MLog.error(TAG, "showTrueLoveAlertDialog:" + e.getMessage());
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            MLog.error(TAG, "showTrueLoveAlertDialog:" + e.getMessage());
        }
        return JsonParser.toJson(resultData);
    }
}
