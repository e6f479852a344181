/*
 * Connects a WebView's chrome events to a WebExtFragment. Page progress, title and icon are passed
 * to the fragment, and console messages go to the handler group from WebExtension.configuration.
 * JavaScript alert, confirm, prompt and before-unload requests become native dialogs, and each
 * dialog settles its JsResult from its buttons or its cancel listener. While a dialog shows, a
 * lifecycle observer cancels the result if the fragment is destroyed. File choosing starts a
 * chooser through the fragment's startActivityForResult, and the result callback hands the picked
 * Uris, or null, back to WebView's ValueCallback.
 */
package com.heytap.webview.extension.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.heytap.nearx.uikit.widget.NearEditText
import com.heytap.nearx.uikit.widget.dialog.AlertDialog
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog
import com.heytap.webview.extension.R
import com.heytap.webview.extension.WebExtension
import com.heytap.webview.extension.jsapi.ActivityResultCallback
import com.heytap.webview.extension.utils.ChooserIntentUtil

/**
 * The fragment supplies the lifecycle, activity, strings and activity-result routing that the
 * dialogs and file choosers depend on.
 */
open class WebChromeClient(protected var fragment: WebExtFragment) : android.webkit.WebChromeClient() {
    /**
     * CallSuper requires overrides to call this method, so the configured console handler still
     * gets every message.
     */
    @CallSuper
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // When no configuration or handler group is set, the safe calls skip forwarding. Returning
        // false leaves WebView's default console handling in place.
        WebExtension.configuration?.getConsoleMessagerGroup2()?.onConsoleMessage(consoleMessage)
        return false
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        fragment.onProgressChanged(newProgress)
    }

    /**
     * The dialog must already be created. The observer is registered before show() and removed on
     * dismiss, so only a destroy that happens while the dialog is still up cancels the result.
     */
    private fun showWithCancelOnDestroy(dialog: AppCompatDialog, result: JsResult) {
        // Cancels the pending JS result if the fragment is destroyed while the dialog is showing
        val observer = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                result.cancel()
            }
        }
        fragment.addLifecycleObserver(observer)
        dialog.setOnDismissListener {
            fragment.removeLifecycleObserver(observer)
        }
        dialog.show()
    }

    override fun onJsAlert(
        webView: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        val dialog: AlertDialog = NearAlertDialog.Builder(
            webView.context
        )
            .setTitle(R.string.on_js_dialog_alert_title)
            .setMessage(message)
            .setPositiveButton(
                R.string.alert_dialog_ok
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // Confirming resumes the script that is blocked in its alert() call.
                result.confirm()
            }
            .setOnCancelListener { result.cancel() }
            .create()
        showWithCancelOnDestroy(dialog, result)
        // Returning true tells WebView that this client shows the dialog and will settle the
        // result itself.
        return true
    }

    override fun onJsConfirm(
        webView: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        val dialog: AlertDialog = NearAlertDialog.Builder(
            webView.context
        )
            .setTitle(R.string.on_js_dialog_confirm_title)
            .setMessage(message)
            .setPositiveButton(
                R.string.alert_dialog_ok
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                result.confirm()
            }
            .setNegativeButton(
                R.string.alert_dialog_cancel
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // Cancelling makes the page's confirm() call return false.
                result.cancel()
            }
            .setOnCancelListener { result.cancel() }
            .create()
        showWithCancelOnDestroy(dialog, result)
        return true
    }

    override fun onJsPrompt(
        webView: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        val view = View.inflate(
            webView.context,
            R.layout.dialog_edit_js_prompt_layout,
            null
        )
        val editText = view.findViewById<NearEditText>(R.id.js_prompt_edit_text)
        // The default value is shown as a hint and is not prefilled text, so it only becomes the
        // answer through the fallback below.
        editText.setTopHint(defaultValue)
        val dialog: AlertDialog = NearAlertDialog.Builder(
            webView.context
        )
            .setTitle(R.string.on_js_dialog_prompt_title)
            .setMessage(message)
            .setView(view)
            .setPositiveButton(
                R.string.alert_dialog_ok
            ) { dialog: DialogInterface, which: Int ->
                val inputText = editText.text.toString()
                // Empty input falls back to the default. For example, with defaultValue "abc" and
                // nothing typed, prompt() returns "abc".
                result.confirm(
                    if (TextUtils.isEmpty(inputText)) defaultValue else inputText
                )
                dialog.dismiss()
            }
            .setNegativeButton(
                R.string.alert_dialog_cancel
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                result.cancel()
            }
            .setOnCancelListener { result.cancel() }
            .create()
        showWithCancelOnDestroy(dialog, result)
        return true
    }

    override fun onJsBeforeUnload(
        webView: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // Confirming lets the page unload. Cancelling, by button or by back, keeps the page.
        val dialog: AlertDialog = NearAlertDialog.Builder(
            webView.context
        )
            .setTitle(R.string.on_js_dialog_before_js_unload_title)
            .setMessage(message)
            .setPositiveButton(
                R.string.alert_dialog_ok
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                result.confirm()
            }
            .setNegativeButton(
                R.string.alert_dialog_cancel
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                result.cancel()
            }
            .setOnCancelListener { result.cancel() }
            .create()
        showWithCancelOnDestroy(dialog, result)
        return true
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // With no attached activity, the callback gets null at once, so WebView is still answered.
        val activity = fragment.activity
        if (activity != null) {
            val internalChooserIntent = fileChooserParams.createIntent()
            // Multiple selection is requested only in MODE_OPEN_MULTIPLE.
            internalChooserIntent.putExtra(
                Intent.EXTRA_ALLOW_MULTIPLE,
                fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE
            )
            val chooser = Intent(Intent.ACTION_CHOOSER).apply {
                putExtra(Intent.EXTRA_INTENT, internalChooserIntent)
            }
            // The returned intents are offered as initial chooser entries. Its imageUri is read
            // back later when the returned Intent carries no usable data.
            val result = ChooserIntentUtil.createCaptureIntent(
                activity,
                fileChooserParams.acceptTypes,
                fileChooserParams.isCaptureEnabled
            )
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, result.intents)
            // openFileChooser uses the same request code.
            fragment.startActivityForResult(
                chooser,
                65505,
                object : ActivityResultCallback {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                // Results are resolved in order: first a single data Uri, then
                                // every clipData item, then imageUri. For example, a capture that
                                // returns null data reaches imageUri. A valid imageUri is sent as
                                // a one-element array, and an invalid one sends null.
                                val uri = data?.run {
                                    when {
                                        data != null && this.data != null -> {
                                            filePathCallback.onReceiveValue(arrayOf(this.data!!))
                                            data
                                        }
                                        this?.clipData != null -> {
                                            val clipData = this.clipData!!
                                            val uriList = ArrayList<Uri>()
                                            // Each clip item's uri is collected in order, so a
                                            // ClipData with 3 items gives an array of 3.
                                            for (index in 0 until clipData.itemCount) {
                                                val clipItem = clipData.getItemAt(index)
                                                val uri = clipItem.uri
                                                uriList.add(uri)
                                            }
                                            filePathCallback.onReceiveValue(uriList.toTypedArray())
                                            clipData
                                        }
                                        else -> null
                                    }
                                } ?: result.imageUri?.also {
                                    if (ChooserIntentUtil.isImageUriValid(activity, it)) {
                                        filePathCallback.onReceiveValue(arrayOf(it))
                                    } else {
                                        filePathCallback.onReceiveValue(null)
                                    }
                                }
                                // uri is null only when no branch matched and imageUri was also
                                // null. An invalid imageUri has already reported null and is not
                                // null here, so the callback is not invoked twice.
                                if (uri == null) {
                                    filePathCallback.onReceiveValue(null)
                                }
                            }
                            else -> {
                                // Any result other than RESULT_OK, such as the user backing out,
                                // reports null.
                                filePathCallback.onReceiveValue(null)
                            }
                        }
                    }
                })
        } else {
            filePathCallback.onReceiveValue(null)
        }
        return true
    }

    /**
     * 5.0以下的方法
     */
    @Deprecated("deprecated for API 19")
    @Keep
    override fun openFileChooser(
        uploadFile: ValueCallback<Uri?>,
        acceptType: String,
        capture: String
    ) {
        // Legacy single-file path. CATEGORY_OPENABLE limits the GET_CONTENT results to content
        // that can be opened as a stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = acceptType
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        val chooser = Intent.createChooser(intent, fragment.getString(R.string.js_file_chooser_title))
        fragment.startActivityForResult(chooser, 65505,
            OpenFileChooserObserver(uploadFile)
        )
    }

    /**
     * Gives the legacy callback null unless the result is RESULT_OK with an Intent. Even then
     * data.data may be null.
     */
    private class OpenFileChooserObserver(private val valueCallback: ValueCallback<Uri?>) :
        ActivityResultCallback {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            val result = if (data == null || resultCode != Activity.RESULT_OK) {
                null
            } else {
                data.data
            }
            valueCallback.onReceiveValue(result)
        }
    }

    /**
     * The title may be null and is passed through unchanged.
     */
    override fun onReceivedTitle(view: WebView, title: String?) {
        fragment.onReceivedTitle(title)
    }

    /**
     * The icon may be null and is passed to the fragment as it is.
     */
    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        fragment.onReceivedIcon(icon)
    }
}
