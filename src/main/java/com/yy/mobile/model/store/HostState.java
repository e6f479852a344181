/*
 * Holds one snapshot of host-app state: app ids, string-keyed JS api method tables, a
 * plugin-loading flag, a location cache, the main activity class, the home fragment state and a
 * view pager index. Every field is final and set once from HostStateBuilder, the only path to a
 * new instance: start empty or copy an existing state, call setters, then build. getReduceList
 * supplies the reducer list that AppStore passes to its base store with an empty starting state.
 * Getters for reference fields log a debug line when the value is null but still return it.
 */
package com.yy.mobile.model.store;

import android.util.Log;

import androidx.annotation.NonNull;

import com.yy.mobile.model.Action2;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.collection.ReadOnlyMap;
import com.yy.mobile.model.store.reducer.AppIdReducer;
import com.yy.mobile.model.store.reducer.AppIdWithoutPlatformReducer;
import com.yy.mobile.model.store.reducer.DataModuleApiMethodsReducer;
import com.yy.mobile.model.store.reducer.DelayPluginsLoadedReducer;
import com.yy.mobile.model.store.reducer.HomeFragmentStateReducer;
import com.yy.mobile.model.store.reducer.LocationCacheReducer;
import com.yy.mobile.model.store.reducer.MainActivityClassReducer;
import com.yy.mobile.model.store.reducer.UiModuleApiMethodsReducer;
import com.yy.mobile.model.store.reducer.ViewPagerCurItemReducer;
import com.yy.mobile.model.store.reducer.WechatAppIdReducer;
import com.yy.mobile.plugin.homeapi.store.FragmentState;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.garvato.core.foundation.LocationCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HostState extends State {
    private static final String TAG = "HostState";

    /**
     * Compared by AppChecker with the Constants ids; null unless a builder set it.
     */
    private final String mAppId;

    private final String appIdWithoutPlatform;

    private final String wechatAppId;

    /**
     * Wrapped in ReadOnlyMap by the builder; null if the setter got null or was never called.
     */
    private final ReadOnlyMap<String, IApiModule.IApiMethod> uiModuleApiMethods;

    private final ReadOnlyMap<String, IApiModule.IApiMethod> dataModuleApiMethods;

    /**
     * Primitive, so it defaults to false when never set and its getter needs no null check.
     */
    private final boolean delayPluginsLoaded;

    private final LocationCache locationCache;

    private final Class mainActivityClass;

    private final FragmentState homeFragmentState;

    /**
     * Defaults to 0 when never set.
     */
    private final int viewPagerCurItem;

    /**
     * Private, so build is the only caller; it copies each builder field by reference, so setter
     * calls on the builder after build do not change this state.
     */
    private HostState(HostStateBuilder builder) {
        super(builder);
        this.mAppId = builder.mAppId;
        this.appIdWithoutPlatform = builder.appIdWithoutPlatform;
        this.wechatAppId = builder.wechatAppId;
        this.uiModuleApiMethods = builder.uiModuleApiMethods;
        this.dataModuleApiMethods = builder.dataModuleApiMethods;
        this.delayPluginsLoaded = builder.delayPluginsLoaded;
        this.locationCache = builder.locationCache;
        this.mainActivityClass = builder.mainActivityClass;
        this.homeFragmentState = builder.homeFragmentState;
        this.viewPagerCurItem = builder.viewPagerCurItem;
    }

    /**
     * Logging does not replace the null, so callers must still handle it; AppChecker avoids a
     * NullPointerException by calling equals on the constant.
     */
    public String getAppId() {
        if (this.mAppId == null) {
            Log.d(TAG, "getAppId will return null.");
        }
        return mAppId;
    }

    public String getAppIdWithoutPlatform() {
        if (appIdWithoutPlatform == null) {
            Log.d(TAG, "getAppIdWithoutPlatform will return null.");
        }
        return appIdWithoutPlatform;
    }

    public String getWechatAppId() {
        if (this.wechatAppId == null) {
            Log.d(TAG, "getWechatAppId will return null.");
        }
        return this.wechatAppId;
    }

    /**
     * The returned ReadOnlyMap is the same object on every call and is shared with any state
     * copied from this one.
     */
    public ReadOnlyMap<String, IApiModule.IApiMethod> getUiModuleApiMethods() {
        if (this.uiModuleApiMethods == null) {
            Log.d(TAG, "getUiModuleApiMethods will return null.");
        }
        return this.uiModuleApiMethods;
    }

    public ReadOnlyMap<String, IApiModule.IApiMethod> getDataModuleApiMethods() {
        if (this.dataModuleApiMethods == null) {
            Log.d(TAG, "getDataModuleApiMethods will return null.");
        }
        return this.dataModuleApiMethods;
    }

    public boolean isDelayPluginsLoaded() {
        return this.delayPluginsLoaded;
    }

    public LocationCache getLocationCache() {
        if (this.locationCache == null) {
            Log.d(TAG, "getLocationCache will return null.");
        }
        return this.locationCache;
    }

    public Class getMainActivityClass() {
        if (this.mainActivityClass == null) {
            Log.d(TAG, "getMainActivityClass will return null.");
        }
        return this.mainActivityClass;
    }

    public FragmentState getHomeFragmentState() {
        if (this.homeFragmentState == null) {
            Log.d(TAG, "getHomeFragmentState will return null.");
        }
        return this.homeFragmentState;
    }

    public int getViewPagerCurItem() {
        return this.viewPagerCurItem;
    }

    /**
     * Builds a new list of ten reducers on each call, listed in the same order as the fields, so a
     * caller may change its copy without affecting later calls.
     */
    static List<Reducer<HostState, ? extends Action2>> getReduceList() {
        List<Reducer<HostState, ? extends Action2>> reducers = new ArrayList<>();
        reducers.add(new AppIdReducer());
        reducers.add(new AppIdWithoutPlatformReducer());
        reducers.add(new WechatAppIdReducer());
        reducers.add(new UiModuleApiMethodsReducer());
        reducers.add(new DataModuleApiMethodsReducer());
        reducers.add(new DelayPluginsLoadedReducer());
        reducers.add(new LocationCacheReducer());
        reducers.add(new MainActivityClassReducer());
        reducers.add(new HomeFragmentStateReducer());
        reducers.add(new ViewPagerCurItemReducer());
        return reducers;
    }

    /**
     * Mutable counterpart of HostState; setters return this so calls can be chained before build.
     */
    public static final class HostStateBuilder extends State.Builder<HostState> {
        private String mAppId;

        private String appIdWithoutPlatform;

        private String wechatAppId;

        private ReadOnlyMap<String, IApiModule.IApiMethod> uiModuleApiMethods;

        private ReadOnlyMap<String, IApiModule.IApiMethod> dataModuleApiMethods;

        private boolean delayPluginsLoaded;

        private LocationCache locationCache;

        private Class mainActivityClass;

        private FragmentState homeFragmentState;

        private int viewPagerCurItem;

        /**
         * Starts with null references, false and 0, the same state AppStore.init seeds.
         */
        public HostStateBuilder() {
            this(null);
        }

        /**
         * Copies every field so a caller can change a few and build a new snapshot; for example,
         * new HostStateBuilder(state).setViewPagerCurItem(2).build() equals state except that its
         * index is 2. A null original behaves like the no-arg constructor.
         */
        public HostStateBuilder(HostState original) {
            if (original == null) {
                return;
            }
            this.mAppId = original.mAppId;
            this.appIdWithoutPlatform = original.appIdWithoutPlatform;
            this.wechatAppId = original.wechatAppId;
            // The maps are already ReadOnlyMap, so both states share the same wrapper rather than
            // wrapping it again.
            this.uiModuleApiMethods = original.uiModuleApiMethods;
            this.dataModuleApiMethods = original.dataModuleApiMethods;
            this.delayPluginsLoaded = original.delayPluginsLoaded;
            this.locationCache = original.locationCache;
            this.mainActivityClass = original.mainActivityClass;
            this.homeFragmentState = original.homeFragmentState;
            this.viewPagerCurItem = original.viewPagerCurItem;
        }

        public HostStateBuilder setAppId(String appId) {
            this.mAppId = appId;
            return this;
        }

        public HostStateBuilder setAppIdWithoutPlatform(String appIdWithoutPlatform) {
            this.appIdWithoutPlatform = appIdWithoutPlatform;
            return this;
        }

        public HostStateBuilder setWechatAppId(String wechatAppId) {
            this.wechatAppId = wechatAppId;
            return this;
        }

        /**
         * Non-null input is wrapped in ReadOnlyMap so the state never exposes the caller's Map
         * type; null clears the field instead of being wrapped.
         */
        public HostStateBuilder setUiModuleApiMethods(Map<String, IApiModule.IApiMethod> uiModuleApiMethods) {
            if (uiModuleApiMethods == null) {
                this.uiModuleApiMethods = null;
            } else {
                this.uiModuleApiMethods = new ReadOnlyMap<>(uiModuleApiMethods);
            }
            return this;
        }

        /**
         * Same handling as setUiModuleApiMethods, for the data module table.
         */
        public HostStateBuilder setDataModuleApiMethods(Map<String, IApiModule.IApiMethod> dataModuleApiMethods) {
            if (dataModuleApiMethods == null) {
                this.dataModuleApiMethods = null;
            } else {
                this.dataModuleApiMethods = new ReadOnlyMap<>(dataModuleApiMethods);
            }
            return this;
        }

        public HostStateBuilder setDelayPluginsLoaded(boolean delayPluginsLoaded) {
            this.delayPluginsLoaded = delayPluginsLoaded;
            return this;
        }

        public HostStateBuilder setLocationCache(LocationCache locationCache) {
            this.locationCache = locationCache;
            return this;
        }

        public HostStateBuilder setMainActivityClass(Class mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public HostStateBuilder setHomeFragmentState(FragmentState homeFragmentState) {
            this.homeFragmentState = homeFragmentState;
            return this;
        }

        public HostStateBuilder setViewPagerCurItem(int viewPagerCurItem) {
            this.viewPagerCurItem = viewPagerCurItem;
            return this;
        }

        /**
         * Each call returns a new HostState, so one builder can produce several snapshots, each
         * fixed at the moment build was called.
         */
        @Override
        @NonNull
        public HostState build() {
            return new HostState(this);
        }
    }
}
