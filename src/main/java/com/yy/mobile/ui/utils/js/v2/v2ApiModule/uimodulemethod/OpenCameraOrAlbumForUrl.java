/*
 * Lets the page take a photo and get back the uploaded URLs. Each accepted openCameraOrAlbumForUrl
 * call queues its callback, starts PhotoPicker and shows a progress dialog. When a UrlList event
 * arrives through the event binder, the dialog is dismissed and the oldest queued callback
 * receives the URLs via JsMethodUtil.onCallBackWrap. The instance registers with CoreManagerBase
 * on construction and is removed by release, while onEventBind and onEventUnBind attach and detach
 * the event subscription.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.PhotoPicker;
import com.yy.mobile.ui.utils.dialog.ProgressDialog2;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.plugin.main.events.UrlList;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.json.JsonParser;
import com.garvato.core.CoreManagerBase;

import java.util.ArrayList;
import java.util.List;

public class OpenCameraOrAlbumForUrl implements EventCompat, JsLifecycleProvider {
    private final static String TAG = "OpenCameraOrAlbumForUrl";
    /**
     * Holds pending callbacks in call order; the list is created lazily on the first accepted call
     * and consumed first-in, first-out.
     */
    private List<ApiCallback> mOnePieceAlbumForUrlCallbacks;

    private EventBinder mOpenCameraOrAlbumForUrlSniperEventBinder;

    public OpenCameraOrAlbumForUrl() {
        CoreManagerBase.addClient(this);
    }

    @JsMethod(methodName = "openCameraOrAlbumForUrl", module = "ui")
    public boolean openCameraOrAlbumForUrl(
            @Param(type = ParamType.JS_CALLBACK) final ApiCallback apiCallback,
            @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context) {

        // With no context or a non-Activity context, JS gets false at once and no callback is
        // queued, so no later upload result is consumed for this call.
        if (!(context instanceof Activity)) {
            if (apiCallback != null) {
                apiCallback.invokeCallback(JsonParser.toJson(false));
            }
            return false;
        }
        if (mOnePieceAlbumForUrlCallbacks == null) {
            mOnePieceAlbumForUrlCallbacks = new ArrayList<ApiCallback>();
        }
        // The callback is queued before the picker starts so the result event finds it. A null
        // callback still takes a slot, and its result is dropped when that slot is reached.
        mOnePieceAlbumForUrlCallbacks.add(apiCallback);
        // Only an Activity can launch the picker.
        if(context instanceof Activity){
            PhotoPicker.takePhoto((Activity) context,null,1010, 3,2,null);
        }
        // The dialog uses the shared DialogLinkManager when one exists, otherwise one tied to this
        // Activity.
        JsMethodUtil.obtainDialogLinkManager(context).showDialog(new ProgressDialog2("正在上传中...", false, false, 0, null));
        return true;
    }



    @BusEvent(sync = true)
    public void onUploadEnd(UrlList urlList) {
        // Passing null means only the shared manager can be used here.
        DialogLinkManager dialogLinkManager = JsMethodUtil.obtainDialogLinkManager(null);
        if (dialogLinkManager.isDialogShowing()) {
            dialogLinkManager.dismissDialog();
        }
        // This overload handles the bus event; the List overload answers the queue.
        onUploadEnd(urlList.getUrls());
    }

    public void onUploadEnd(List<String> urls) {
        // With nothing queued, a result is dropped. For example, after two calls and one event,
        // the first call's callback gets the URLs and the second keeps waiting.
        if (mOnePieceAlbumForUrlCallbacks != null && mOnePieceAlbumForUrlCallbacks.size() > 0) {
            JsMethodUtil.onCallBackWrap(urls, mOnePieceAlbumForUrlCallbacks.get(0));
            mOnePieceAlbumForUrlCallbacks.remove(0);
        }
    }

    @Override
    public void release() {
        // This undoes the constructor's addClient.
        CoreManagerBase.removeClient(this);
    }


    @Override
    public void onEventBind() {
        // The binder is created once and reused across bind and unbind cycles.
        if (mOpenCameraOrAlbumForUrlSniperEventBinder == null) {
            mOpenCameraOrAlbumForUrlSniperEventBinder = new OpenCameraOrAlbumForUrl$$EventBinder();
        }
        mOpenCameraOrAlbumForUrlSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mOpenCameraOrAlbumForUrlSniperEventBinder != null) {
            mOpenCameraOrAlbumForUrlSniperEventBinder.unBindEvent();
        }
    }
}
