/*
 * Abstract base for modules that inflate and own their own root view. The two-argument init sets
 * the module fields directly from the context, registers with CoreManagerBase and prepares an
 * inflater, then calls the subclass's no-argument init(). Subclasses must assign mRoot there and
 * supply landscape and portrait layout params. show, hide and orientation changes all act on
 * mRoot. Helpers give access to core services and a network check.
 */
package com.yy.live.module.DiamondBroadcastModule.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.CoreService;

public abstract class BaseViewController extends ELBasicModule {
    public View mRoot;
    private LayoutInflater inflater;
    private RelativeLayout relativeLayout;
    protected RelativeLayout.LayoutParams ll;
    protected RelativeLayout.LayoutParams pp;

    @Override
    public void init(final ELModuleContext modudleContext, String tag) {
        // super.init is not called, so only these fields are set, and mContext is always the
        // component's activity.
        this.modudleContext = modudleContext;
        mComponent = modudleContext.getComponent();
        mContext = mComponent.getActivity();
        // Registers this module as a client with CoreManagerBase.
        CoreManagerBase.addClient(this);
        // This layout is never shown. It only acts as the parent passed to inflate, so inflated
        // roots get RelativeLayout params without being attached.
        relativeLayout = new RelativeLayout(getContext());
        inflater = LayoutInflater.from(getContext());
        // The subclass hook runs last, after the inflater exists, so it can call inflaterView.
        init();
    }

    protected View inflaterView(int resId) {
        return inflater.inflate(resId, relativeLayout, false);
    }

    protected abstract void init();

    @Override
    public void onDispose() {
        super.onDispose();
    }

    public void show() {
        // mRoot must already be set by the subclass, or show, hide and the layout methods throw
        // NullPointerException.
        mRoot.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
        mRoot.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onOrientationChanges(boolean landscape) {
        if (landscape) {
            onLandscapeLayout();
        } else {
            onPortraitLayout();
        }
    }

    public void onLandscapeLayout() {
        mRoot.setLayoutParams(getLandscapeLayout());
    }

    public void onPortraitLayout() {
        mRoot.setLayoutParams(getPortraitLayout());
    }

    protected abstract ViewGroup.LayoutParams getLandscapeLayout();

    protected abstract ViewGroup.LayoutParams getPortraitLayout();


    public <T extends CoreService> T getCore(Class<T> cs) {
        return CoreManagerBase.getCore(cs);
    }


    /**
     * Returns whether the network is strictly available, and shows a short toast only when it is
     * not.
     */
    public boolean checkNetToast() {
        boolean isNetworkAvailable = isNetworkAvailable();
        if (!isNetworkAvailable) {
            Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
        }
        return isNetworkAvailable;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(getContext());
    }

}
