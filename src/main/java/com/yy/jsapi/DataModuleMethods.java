/*
 * Builds the data-side JavaScript bridge methods: three red packet calls that read rpId, and for
 * one of them paging, from a JSON params string and hand it with the caller's callback to the
 * RedPacketApi core, plus one that reports the game template anchor uid. The red packet methods
 * return a serialized ResultData at once, set to code -1 with the exception message only when
 * parsing or the core call throws. getMethods exposes all four methods keyed by their methodName
 * strings.
 */
package com.yy.jsapi;

import android.content.Context;

import com.yy.mobile.ui.programinfo.ProgramInfoUidUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.javascript.apiModule.IApiModule.IApiMethod;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.redpacket.RedPacketApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataModuleMethods{
    public DataModuleMethods(){
    }

    private IApiMethod grabRedBagMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            ResultData result = new ResultData();
            try {
                MLog.info("DataModuleMethods", "->invoke grabRedBag params=%s", params);
                JSONObject jsonObject = new JSONObject(params);
                // A missing rpId is passed on as an empty string rather than failing the call.
                String rpId = jsonObject.optString("rpId", "");
                // This method never invokes the callback itself, on success or on failure; it only
                // forwards the callback to the core.
                CoreManager.getCore(RedPacketApi.class).grabRedBag(rpId,callback);
            } catch (Exception e) {
                MLog.error("ly","[WebInterface].[DataModuleMethods].[grabRedBag] error=" +(e == null? "null" : e.getMessage()));
                result.code = -1;
                result.msg = "error = " + (e != null? e.getMessage() : "null");
            }
            return JsonParser.toJson(result);
        }

        @Override
        public String methodName() {
            return "grabRedBag";
        }
    };


    private IApiMethod reqRedBagStateMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            ResultData result = new ResultData();
            try {
                MLog.info("DataModuleMethods", "->invoke reqRedBagState params=%s", params);
                JSONObject jsonObject = new JSONObject(params);
                String rpId = jsonObject.optString("rpId", "");
                CoreManager.getCore(RedPacketApi.class).reqRedBagState(rpId,callback);
            } catch (Exception e) {
                MLog.error("ly","[WebInterface].[DataModuleMethods].[reqRedBagState] error=" +(e == null? "null" : e.getMessage()));
                result.code = -1;
                result.msg = "error = " + (e != null? e.getMessage() : "null");
            }
            return JsonParser.toJson(result);
        }

        @Override
        public String methodName() {
            return "reqRedBagState";
        }
    };


    private IApiMethod queryRedBagResultDetailsMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            ResultData result = new ResultData();
            try {
                MLog.info("DataModuleMethods", "->invoke queryRedBagResultDetails params=%s", params);
                JSONObject jsonObject = new JSONObject(params);
                String rpId = jsonObject.optString("rpId", "");
                // Paging defaults to page index 0 and page size 20 when the keys are absent; the
                // values are passed through without range checks.
                int pageIndex = jsonObject.optInt("pageIndex", 0);
                int pageSize = jsonObject.optInt("pageSize", 20);
                CoreManager.getCore(RedPacketApi.class).queryRedBagResultDetails(rpId,pageIndex,pageSize,callback);
            } catch (Exception e) {
                MLog.error("ly","[WebInterface].[DataModuleMethods].[queryRedBagResultDetails] error=" +(e == null? "null" : e.getMessage()));
                result.code = -1;
                result.msg = "error = " + (e != null? e.getMessage() : "null");
            }
            return JsonParser.toJson(result);
        }

        @Override
        public String methodName() {
            return "queryRedBagResultDetails";
        }
    };


    private IApiMethod getGameTemplateAnchorUidMethod = new IApiMethod() {
        @Override
        public String invoke(
                String params,
                ApiCallback callback, Context fragment) {
            // Unlike the red packet methods, this one has no try block and reads no params, and it
            // sends the same decimal uid string both to the callback and as the return value, so a
            // uid of 12345 becomes "12345".
            long uid = ProgramInfoUidUtil.getGameTemplateProgramInfoUid();
            MLog.info(methodName(), "getGameTemplateAnchorUid method invoke, uid: %d", uid);
            String body = uid + "";
            if(callback!=null)
                callback.invokeCallback(body);
            return body;
        }

        @Override
        public String methodName() {
            return "getGameTemplateAnchorUid";
        }
    };

    /**
     * A new map is built on each call; because each methodName string is distinct, all four
     * methods are present in it.
     */
    public Map<String, IApiMethod> getMethods() {

        Map<String, IApiMethod> methods = new HashMap<>();
        methods.put(grabRedBagMethod.methodName(),grabRedBagMethod);
        methods.put(reqRedBagStateMethod.methodName(),reqRedBagStateMethod);
        methods.put(queryRedBagResultDetailsMethod.methodName(),queryRedBagResultDetailsMethod);
        methods.put(getGameTemplateAnchorUidMethod.methodName(),getGameTemplateAnchorUidMethod);
        return methods;
    }
}
