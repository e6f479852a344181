/*
 * Plugin entry singleton that, when the host calls initialize, builds the Dagger component from
 * the application context and injects the fragment injector into itself, then registers the Darts
 * factories and this plugin's routes with ARouter. It hands that injector to fragments through
 * supportFragmentInjector, so fragment injection only works after initialize has run. terminate
 * does nothing and mainEntry only logs the intent action.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.duowan.mobile.jsannotation.PluginInit;
import com.yy.android.small.pluginbase.IPluginEntryPoint;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.android.sniper.annotation.sneak.DartsInitialize;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.pluginunionpersonalcenter$$$DartsFactory$$$proxy;
import com.yy.mobile.android.arouter.facade.annotation.PluginInitalizer;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.entrypoint.annotation.LibEntryPoint;
import com.yy.mobile.plugin.pluginunionpersonalcenter.di.component.DaggerPersonalCenterComponent;
import com.yy.mobile.util.log.MLog;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * Top plugin entry point.
 */
@LibEntryPoint(priority = 4)
@PluginInit
public enum PluginEntryPoint implements IPluginEntryPoint, HasSupportFragmentInjector {

    /**
     * A single constant gives the host one shared instance that holds the injected fields.
     */
    INSTANCE;
    private static final String TAG = "YcloudPluginEntryPoint";

    /**
     * Nothing in this class assigns this field; the ARouter inject call in initialize is expected
     * to fill it before addPluginRouteMap reads it.
     */
    @PluginInitalizer
    IPluginInitalizer initalizer;

    /**
     * Null until initialize runs the component, which assigns it through
     * PluginEntryPointMembersInjector.
     */
    @Inject
    AndroidInjector<Fragment> fragmentInjector;

    @Override
    public void initialize(IPluginManager iPluginManager) {
        // The cast requires the app context from BasicConfig to be an Application, otherwise a
        // ClassCastException is thrown.
        DaggerPersonalCenterComponent.builder()
                .application((Application) BasicConfig.getInstance().getAppContext())
                .build()
                .inject(this);
        dartsInitialize();
        // Order matters here: inject runs first so that the next line passes a filled initalizer.
        ARouter.getInstance().inject(this);
        ARouter.getInstance().addPluginRouteMap(initalizer);
    }

    @DartsInitialize(automatic = false)
    void dartsInitialize() {
        // Runs only when initialize calls it, because the annotation turns off automatic setup.
        DartsApi.init(new DartsFactory[]{new pluginunionpersonalcenter$$$DartsFactory$$$proxy()});
    }

    @Override
    public void terminate(IPluginManager iPluginManager) {

    }

    @Override
    public void mainEntry(Intent intent, Activity act, ViewGroup layout) {
        // intent is dereferenced, so a null intent throws.
        MLog.info(TAG, "main entry action: %s", intent.getAction());
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Returns null if called before initialize.
        return fragmentInjector;
    }
}
