/*
 * Abstract base for live-room modules, joining the ModuleSource, OrientationListener and
 * ModuleLifecycle contracts with hooks for setup, visibility changes, teardown and the back key.
 * Because init is both abstract and package-private, only classes inside com.yy.live.basic can
 * supply its body.
 */
package com.yy.live.basic;

import com.duowan.mobile.entlive.domain.ModuleSource;
import com.yy.live.basic.module.management.ELModuleContext;

import org.jetbrains.annotations.NotNull;

public abstract class ELModule implements ModuleSource, OrientationListener, ModuleLifecycle {

    /**
     * 初始化
     */
    abstract void init(ELModuleContext moduleContext, String moduleName);

    /**
     * 是否需要长期保留，还是一个用完后就可以干掉的module
     */
    public abstract boolean persist();

    /**
     * 界面显示
     */
    public abstract void onModuleVisible();

    /**
     * 界面由显示变成不显示，form ModuleVisible to ModuleInvisible
     */
    @Deprecated
    public abstract void onModuleInvisible();

    /**
     * 界面已经被干掉了
     */
    public abstract void onModuleGone();

    /**
     * 订阅返回键
     */
    public abstract void subscribeBackPressListener();

    /**
     * 去除订阅返回键
     */
    public abstract void unSubscribeBackPressListener();

    public abstract boolean onBackPress();

    /**
     * Receives the same context and module name pair that init takes, here marked non-null for
     * callers.
     */
    public abstract void onPreCreateView(@NotNull ELModuleContext moduleContext, @NotNull String moduleName);

    public abstract String getCurrentModuleName();
}
