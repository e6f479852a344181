package com.yy.live.basic;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.helper.DialogFactory;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the live modules. A module manager creates it and hands it its context through
 * onPreCreateView, which runs init once: the module then holds its component (mComponent), the
 * component's activity (mContext), a dialog factory on that activity (mDialogFactory) and the
 * context (modudleContext), and its bus events are bound.
 * onDispose unbinds them and drops the posts left on the module's handler.
 *
 * @param <P> the presenter or controller that createPresenter makes
 */
public abstract class ELBasicModule<P> extends LiveModule {

    protected ELModuleContext modudleContext;
    protected Component mComponent;
    protected FragmentActivity mContext;
    protected DialogFactory mDialogFactory;
    private String moduleName = "";
    private boolean initialized;
    private InitialParameter initialParameter;
    private Handler handler;

    @Override
    public void init(ELModuleContext moduleContext, String moduleName) {
        this.modudleContext = moduleContext;
        this.moduleName = moduleName == null ? "" : moduleName;
        mComponent = moduleContext.getComponent();
        mContext = mComponent == null ? null : mComponent.getActivity();
        mDialogFactory = mContext == null ? null : new DialogFactory(mContext);
        onEventBind();
    }

    @Override
    public void onPreCreateView(@NotNull ELModuleContext moduleContext, @NotNull String moduleName) {
        // The managers call this once per module; a second call does not init again.
        if (!initialized) {
            initialized = true;
            init(moduleContext, moduleName);
        }
    }

    @Override
    public void onCreateView() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDispose() {
        onEventUnBind();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Modules are dropped with their component unless they override this.
     */
    @Override
    public boolean persist() {
        return false;
    }

    @Override
    public void onModuleVisible() {
    }

    @Override
    public void onModuleInvisible() {
    }

    @Override
    public void onModuleGone() {
    }

    @Override
    public void subscribeBackPressListener() {
    }

    @Override
    public void unSubscribeBackPressListener() {
    }

    /**
     * False: the back press goes on to the next handler.
     */
    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public String getCurrentModuleName() {
        return moduleName;
    }

    /**
     * Subclasses that take bus events bind them here; init calls it.
     */
    public void onEventBind() {
    }

    /**
     * Subclasses unbind their bus events here; onDispose calls it.
     */
    public void onEventUnBind() {
    }

    public FragmentActivity getContext() {
        return mContext;
    }

    /**
     * A handler on the main thread, made on first use.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    protected boolean checkActivityValid() {
        return mContext != null && !mContext.isFinishing() && !mContext.isDestroyed();
    }

    protected BaseChannelCore getChannelCore() {
        return CoreManagerBase.getChannelLinkCore();
    }

    protected boolean isLandScape() {
        return mContext != null
                && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Null unless the module was given its parameter before it was created.
     */
    public InitialParameter getInitialParameter() {
        return initialParameter;
    }

    public void setInitialParameter(InitialParameter initialParameter) {
        this.initialParameter = initialParameter;
    }

    protected P createPresenter() {
        return null;
    }

    /**
     * Another module of the same component, through its module manager.
     */
    protected LiveModule getModuleByName(String name) {
        if (modudleContext == null || modudleContext.getModulesManager() == null) {
            return null;
        }
        return modudleContext.getModulesManager().getModuleByName(name);
    }

    /**
     * The parameter a module is created with; each module subclasses it with its own fields.
     */
    public static class InitialParameter {
    }

    /**
     * A parameter of a module that a plug-in adds.
     */
    public static class ModuleInitParameter extends InitialParameter {
    }
}
