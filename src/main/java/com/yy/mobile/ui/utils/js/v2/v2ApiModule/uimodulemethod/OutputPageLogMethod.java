/*
 * Logs the account named in the page's "fgtpwdAccount" field and answers with a ResultData through
 * the optional callback and as the return value. A message that cannot be parsed, or that lacks
 * the field, is answered with code -1 and the exception message.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OutputPageLogMethod {
      @JsMethod(methodName = "onOutputPageLog", module = "ui")
      public String invoke(@Param(type = ParamType.JSON_PARAM) String msg,
                           @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

          ResultData resultData = new ResultData();
          try {
              JSONObject jsonObject = new JSONObject(msg);
              // getString throws JSONException when the field is absent, which leads to the -1
              // reply.
              String fgtpwdAccount = jsonObject.getString("fgtpwdAccount");
              MLog.info("UIModule", "onOutputPageLog(): Modify or GetBack Password Called, User Account:" + fgtpwdAccount);
          } catch (JSONException e) {
              resultData.code = -1;
              resultData.msg = e.getMessage();
              MLog.error("UIModule", "onOutputPageLog error=" + e);
              if (callback != null) {
                  callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
              }
              // Returning here keeps the callback to a single call per invocation.
              return JsonParser.toJson(resultData);
          }

          if (callback != null) {
              // On success the default ResultData is sent, quoted, to the callback.
              callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
          }
          return JsonParser.toJson(resultData);
      }
  }
