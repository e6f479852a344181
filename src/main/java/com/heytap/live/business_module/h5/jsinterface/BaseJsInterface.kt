/*
 * Base class for objects the web page calls through @JavascriptInterface. A subclass supplies
 * liveType, which names the object on the page side. Results travel back by loading a javascript:
 * URL that calls livingDataCallBack(type, payload) on that object.
 */
package com.heytap.live.business_module.h5.jsinterface

import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import com.heytap.live.VersionInfo
import com.heytap.live.business_module.h5.H5Constants
import com.heytap.live.business_module.modelstat.StatStringReporter
import com.heytap.struct.webservice.executor.AppExecutors
import org.json.JSONObject
import java.util.Locale

abstract class BaseJsInterface(webview: WebView) {

  val webView: WebView = webview

  abstract val liveType: String

  protected fun emptyToDefault(msg: String?): String {
    return if (msg == null || TextUtils.isEmpty(msg)) H5Constants.EMPTY_JSON else msg
  }


  protected fun sendResultToJs(type: String, result: String) {
    // WebView runs @JavascriptInterface methods on a background thread, and loadUrl has to be
    // called on the main thread, so the call is posted there.
    AppExecutors.runOnMainThread {
      // keep the payload inside the single-quoted JS string literal
      val escapedResult = result.replace("\\", "\\\\").replace("'", "\\'")
          .replace("\n", "\\n").replace("\r", "\\r")
      // Example: liveType PayLiveVideo, type crystallCount and result {} give
      // javascript:PayLiveVideo.livingDataCallBack('crystallCount', '{}').
      val call = String.format(
          Locale.CHINA, "javascript:%s.livingDataCallBack('%s', '%s')", liveType, type, escapedResult
      )
      webView.loadUrl(call)
    }
  }

  /**
   * Returns a JSON string such as {"version": ...} directly to the calling script, with no
   * callback involved.
   */
  @JavascriptInterface fun getClientInfo(): String {
    val jsonObject = JSONObject()
    jsonObject.put("version", VersionInfo.getVersion())
    return jsonObject.toString()
  }

  @JavascriptInterface fun showToast(content: String) {
    Toast.makeText(webView.context, content, Toast.LENGTH_SHORT).show()
  }

  @JavascriptInterface fun reportH5Stat(json: String) {
    StatStringReporter.show(json)
  }

}
