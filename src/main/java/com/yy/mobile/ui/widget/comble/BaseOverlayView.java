/*
 * Base for overlay views placed over a top view. init registers the instance as a core client,
 * sets up inflation helpers and an ArrowGuideView on the top view, then delegates to the subclass
 * init to build the content. Subclasses supply portrait and landscape layout params, which
 * onOrientationChanges applies to mRoot after it repositions the arrow. onDispose undoes the
 * client registration.
 */
package com.yy.mobile.ui.widget.comble;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.CoreService;

/**
 * 订制层基类
 */

public abstract class BaseOverlayView {

    public View mRoot;
    protected Context mContext;
    private LayoutInflater inflater;
    private RelativeLayout relativeLayout;
    protected ViewGroup bottomView;
    protected ViewGroup topView;
    protected RelativeLayout.LayoutParams pp;
    protected RelativeLayout.LayoutParams ll;
    protected ArrowGuideView arrowShakeManager;

    public View init(Activity activity, ViewGroup topView) {
        // Paired with removeClient in onDispose.
        CoreManagerBase.addClient(this);
        this.topView = topView;
        mContext = activity;
        // This layout is never attached to the screen; it only serves as the parent for
        // inflaterView.
        relativeLayout = new RelativeLayout(getContext());
        inflater = LayoutInflater.from(mContext);
        arrowShakeManager = new ArrowGuideView(activity, topView);
        // Runs last so that the subclass init can use mContext, inflaterView and
        // arrowShakeManager; its return value goes back to the caller.
        return init();
    }

    protected Context getContext() {
        return mContext;
    }

    protected View inflaterView(int layoutId) {
        // Passing a parent with attachToRoot false turns the layout_ attributes of the layout root
        // into RelativeLayout params without adding the view anywhere.
        return inflater.inflate(layoutId, relativeLayout, false);
    }

    public void onDispose() {
        CoreManagerBase.removeClient(this);
    }

    public void show() {
        // Dereferences mRoot, so mRoot must be assigned before show or hide is called.
        mRoot.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * 如果手机横竖屏变化了，则通知所有视图子类切换
     *
     * @param isLandscape 是否横屏
     */
    public void onOrientationChanges(boolean isLandscape) {
        if (arrowShakeManager != null) {
            arrowShakeManager.onOrientationChanges(isLandscape);
        }
        // The arrow is repositioned first, then the subclass layout params are applied to mRoot.
        if (isLandscape) {
            onLandscapeLayout();
        } else {
            onPortraitLayout();
        }
    }

    protected abstract ViewGroup.LayoutParams getLandscapeLayout();

    protected abstract ViewGroup.LayoutParams getPortraitLayout();

    public void onLandscapeLayout() {
        mRoot.setLayoutParams(getLandscapeLayout());
    }

    public void onPortraitLayout() {
        mRoot.setLayoutParams(getPortraitLayout());
    }

    public <T extends CoreService> T getCore(Class<T> clazz) {
        return CoreManagerBase.getCore(clazz);
    }

    protected abstract View init();

    public boolean checkNetToast() {
        // Shows a short toast when offline and returns the same result, so callers can guard an
        // action with a single call.
        boolean available = isNetworkAvailable();
        if (!available) {
            Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(getContext());
    }
}
