/*
 * Shows a web page in a dialog fragment. Callers set options through the chained setters before
 * the dialog is shown. onCreateDialog applies the window settings. onCreateView inflates the
 * layout and hosts a web view fragment, obtained from CoreApiManager, as a child fragment.
 * onViewCreated can start a countdown that dismisses the dialog. Bus events either cancel that
 * countdown or close the dialog at once.
 */
package com.yy.mobile.ui.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.liveapi.web.WebViewEventAdapter;
import com.yy.mobile.plugin.main.events.ResetMessage;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.scenepacket.DialogEventData;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 使用webview的公共弹窗。
 */

public class CommonWebPopupComponent extends PopupComponent implements EventCompat {

    /**
     * Zero means unset for width, height and gravity. onCreateDialog uses MATCH_PARENT for width,
     * WRAP_CONTENT for height and bottom-center for gravity.
     */
    private int width;
    private int height;
    private int gravity;
    private String url;
    private float backgroundAlpha;
    private IWebViewEventListener webViewEventListener;
    private boolean isAutoCloseDialog = false;//是否需要定时关闭
    private long showTime = 0;//显示时间，isAutoCloseDialog == true 才显示。
    private boolean backgroundGray = false;//背景是否灰色
    private boolean isEnableCloseOutside = true;//是否可以点击外部关闭弹窗
    private boolean isTransparent = false;//背景是否透明
    private int windowAnimationId = 0;//动画
    private boolean closeBtn = false;//关闭按钮是否显示

    /**
     * Holds only the auto-close countdown subscription. It is cleared on a cancel event, when the
     * view is destroyed, and before a new countdown starts.
     */
    private CompositeDisposable mIntervalCompositeDisposable = new CompositeDisposable();

    public CommonWebPopupComponent setUrl(String url) {
        this.url = url;
        return this;
    }

    public CommonWebPopupComponent setWidth(int width) {
        this.width = width;
        return this;
    }

    public CommonWebPopupComponent setHeight(int height) {
        this.height = height;
        return this;
    }

    public CommonWebPopupComponent setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonWebPopupComponent setWebViewEventListener(IWebViewEventListener listener) {
        this.webViewEventListener = listener;
        return this;
    }

    public CommonWebPopupComponent setBackgroundAlpha(float alpha) {
        this.backgroundAlpha = alpha;
        return this;
    }

    public CommonWebPopupComponent setBackgroundTransparent(boolean isTransparent) {
        this.isTransparent = isTransparent;
        return this;
    }

    public CommonWebPopupComponent setCloseButtonIsShow(boolean isShow) {
        this.closeBtn = isShow;
        return this;
    }

    /**
     * 背景是否灰色
     *
     * @param isGray true 背景为灰色 false 不显示灰色
     * @return this
     */
    public CommonWebPopupComponent setBackground(boolean isGray) {
        this.backgroundGray = isGray;
        return this;
    }

    /**
     * 设置是否点击外部可以关闭弹窗
     *
     * @param canceledOnTouchOutside true 可关闭  false 不可关闭
     * @return this
     */
    public CommonWebPopupComponent setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.isEnableCloseOutside = canceledOnTouchOutside;
        return this;
    }

    public CommonWebPopupComponent setWindowAnimationId(int windowAnimationId) {
        this.windowAnimationId = windowAnimationId;
        return this;
    }

    public CommonWebPopupComponent setAutoCloseDialog(boolean isAuto) {
        this.isAutoCloseDialog = isAuto;
        return this;
    }

    /**
     * The time is a count of seconds, because onViewCreated takes this many one-second interval
     * ticks before it dismisses the dialog.
     */
    public CommonWebPopupComponent setDialogTime(long time) {
        this.showTime = time;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a full-screen theme with no title bar. onCreateDialog then sizes and places the
        // window itself.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A zero id falls back to R.style.DialogAnimation.
        if (windowAnimationId != 0) {
            dialog.getWindow().setWindowAnimations(windowAnimationId);
        } else {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        // The window background is transparent, so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Zero gravity docks the dialog at the bottom, centered horizontally.
        dialog.getWindow().setGravity(gravity == 0 ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : gravity);
        // Overrides the true set above, so isEnableCloseOutside decides whether an outside touch
        // cancels the dialog.
        dialog.setCanceledOnTouchOutside(isEnableCloseOutside);
        // The resolved defaults are written back into the fields, so a later read sees
        // MATCH_PARENT or WRAP_CONTENT instead of 0.
        width = width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        dialog.getWindow().setLayout(width, height);
        // Dims the content behind the dialog to half strength, but only when a gray background was
        // requested.
        if (backgroundGray) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.common_web_popup_component, container, false);
        RelativeLayout webViewLayoutContainer = (RelativeLayout) mView.findViewById(R.id.webview_layout);
        // Clears the container background so the page can show through.
        if (isTransparent) {
            webViewLayoutContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // The close button stays in its layout default state unless closeBtn is set.
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after state has
        // been saved.
        if (closeBtn) {
            mView.findViewById(R.id.cls_btn).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.cls_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissAllowingStateLoss();
                }
            });
        }
        // Null when the web view API is not available. The dialog then shows an empty container.
        BaseLinkFragment fragment = getOrCreatWebViewFragment(url);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // A detached fragment is reattached, a fragment not yet added is put into
            // webview_layout, and one that is already added is left alone.
            if (fragment.isDetached()) {
                fragmentTransaction.attach(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (!fragment.isAdded()) {
                    fragmentTransaction.add(R.id.webview_layout, fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAutoCloseDialog) {
            // Clearing first stops a second countdown from running beside an earlier one if the
            // view is recreated.
            mIntervalCompositeDisposable.clear();
            // interval emits 0, 1, 2 and so on, once a second, and take(showTime) completes after
            // that many items. With showTime 5, the ticks run from 0 to 4 and the dialog is
            // dismissed about 4 seconds after it opens. With 0, it completes and dismisses at
            // once.
            mIntervalCompositeDisposable.add(Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                    .take(showTime)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                                   @Override
                                   public void accept(Long aLong) throws Exception {

                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // An error is only logged and does not dismiss the dialog.
                                    // Only normal completion closes it.
                                    MLog.info("CommonWebPopupComponent", throwable.toString());
                                }
                            },
                            new Action() {
                                @Override
                                public void run() throws Exception {
                                    dismissAllowingStateLoss();
                                }
                            }));
        }

    }

    /**
     * Cancels the countdown only when the event asks for it and carries the tag
     * "unionScenePacketTag". The dialog then stays open until it is closed some other way.
     */
    @BusEvent(sync = true)
    public void onCancelIntervalTime(DialogEventData ev) {
        if (ev.getCancelIntervalTime()) {
            if (ev.getTag().equals("unionScenePacketTag")) {
                mIntervalCompositeDisposable.clear();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it cannot dismiss the dialog after the view is gone.
        mIntervalCompositeDisposable.clear();
    }


    /**
     * Falls back to a WebViewEventAdapter when none was set. It is stored in the field, so later
     * calls reuse it.
     */
    public BaseLinkFragment getOrCreatWebViewFragment(String url) {
        if (webViewEventListener == null) {
            webViewEventListener = new WebViewEventAdapter();
        }
        // The listener is filled in before this check, so it stays set even when no fragment can
        // be made.
        if (CoreApiManager.getInstance() == null || CoreApiManager.getInstance().getApi(WebViewFragmentApi.class) == null) {
            return null;
        }
        BaseLinkFragment webViewFragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(url, true, webViewEventListener, false);
        return webViewFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Any ResetMessage closes the dialog, whatever it contains.
     */
    @BusEvent
    public void onCloseTaskWebDialog(ResetMessage event) {
        dismissAllowingStateLoss();
    }

    private EventBinder mCommonWebPopupComponentSniperEventBinder;

    /**
     * The binder is created once and reused. Its bindEvent ignores calls made while already bound.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mCommonWebPopupComponentSniperEventBinder == null) {
            mCommonWebPopupComponentSniperEventBinder = new CommonWebPopupComponent$$EventBinder();
        }
        mCommonWebPopupComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mCommonWebPopupComponentSniperEventBinder != null) {
            mCommonWebPopupComponentSniperEventBinder.unBindEvent();
        }
    }
}
