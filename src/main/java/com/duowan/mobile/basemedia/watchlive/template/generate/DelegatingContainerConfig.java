/*
 * Wraps another container config and forwards the lifecycle to it. The final init, uninit and
 * init-done methods call the delegate first, then a protected hook that subclasses override. Root
 * class and orientation come from the delegate. The component factory comes from the delegate when
 * there is one, otherwise from the base default.
 */
package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;

import com.duowan.mobile.basemedia.factory.ComponentFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 代理Container配置
 *
 */
public abstract class DelegatingContainerConfig extends TrunkContainerConfig {

    /**
     * May be null for the lifecycle methods and getDLContainerPresenter, which check for it;
     * getRootConfigClz and getOrientationWhenAsRoot call it directly.
     */
    final TrunkContainerConfig delegate;

    public DelegatingContainerConfig(TrunkContainerConfig delegate) {
        this.delegate = delegate;
    }

    @NotNull
    protected Bundle arguments = new Bundle();

    @Override
    public final void onContainerInit(@Nullable Bundle arguments) {
        if (arguments != null) {
            this.arguments = arguments;
        }

        if (delegate != null)
            delegate.onContainerInit(arguments);

        // The parameter shadows the field, so the hook receives the raw value, which may be null,
        // while this.arguments stays non-null.
        onContainerArgs(arguments);
    }


    @Override
    public final void onContainerUninit() {
        if (delegate != null)
            delegate.onContainerUninit();

        // Subclass cleanup runs after the delegate has been torn down.
        onUnInit();
    }

    @Override
    public final void onInitDone() {
        if (delegate != null)
            delegate.onInitDone();

        onAfterInitDone();
    }

    protected void onContainerArgs(@Nullable Bundle arguments) {

    }

    protected void onUnInit() {

    }

    protected void onAfterInitDone() {

    }

    @Override
    public final Class<? extends TrunkContainerConfig> getRootConfigClz() {
        // Asking the delegate means a chain of wrappers reports the class of the innermost config,
        // not the wrapper's own class.
        return delegate.getRootConfigClz();
    }

    @Override
    public int getOrientationWhenAsRoot() {
        return delegate.getOrientationWhenAsRoot();
    }

    @Override
    public ComponentFactory getDLContainerPresenter() {
        if (delegate != null) {
            return delegate.getDLContainerPresenter();
        } else {
            return super.getDLContainerPresenter();
        }

    }

}
