/*
 * Owns the live modules of one named component. After initManager supplies the shared context,
 * onCreateView waits delayLoadMillis, builds the component's modules on an io thread through a
 * reflectively loaded factory, and stores them on the main thread; it also binds bus events and
 * registers for supplements. Lifecycle calls fan out over the stored modules in insertion order.
 * Bus events add or remove modules, or change their visibility, by component and module name,
 * while a stack of supplement diffs switches module sets on and off. Back presses go to the most
 * recently subscribed module.
 */
package com.yy.live.basic.module.management;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.live.basic.ELModule;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.LiveComponent$$DiffSupplementsFactory;
import com.yy.live.basic.LiveModule;
import com.yy.live.basic.ModuleFactory2;
import com.yy.live.basic.module.event.BaseModuleEvent;
import com.yy.live.basic.module.event.ModuleGoneEvent;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.live.basic.module.management.a.DiffCalculator;
import com.yy.live.basic.module.management.a.SupplementDiff;
import com.yy.live.basic.module.management.a.SupplementFeature;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.bratevik.utils.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class ELModulesManager implements EventCompat, ModuleManager {
    private static final String TAG = "ELModulesManager";
    /**
     * Default wait before module loading starts, in milliseconds, used by the one-argument
     * initManager.
     */
    private static final long DEFAULT_DELAY_MILLIS = 500;

    /**
     * Modules keyed by name. LinkedHashMap keeps load and add order, so the lifecycle loops visit
     * modules in that order.
     */
    private Map<String, LiveModule> modules = new LinkedHashMap<>();
    private ELModuleContext moduleContext = null;
    /**
     * Handle on the pending delayed load. disposeLoadModules cancels it so that a late result
     * cannot refill modules after onDispose.
     */
    private Disposable loadDisposable;
    /**
     * Newest listener on top. Weak references mean the stack alone does not keep a module
     * reachable; cleared entries are popped lazily by onBackPressed.
     */
    private Stack<WeakReference<LiveModule>> backPressListeners = new Stack<>();

    private String attachedComponentName;

    // 已应用的补充差异，栈顶为当前生效的
    private Stack<SupplementFeature> supplementStack = new Stack<>();

    /**
     * Wait before the load starts, set by initManager. Zero still schedules the work on the io
     * scheduler.
     */
    private long delayLoadMillis;

    /**
     * Instances come only from newInstance, which hands them out as ModuleManager. The component
     * name drives event matching, supplement lookup and the factory class name.
     */
    private ELModulesManager(@NonNull String component) {
        attachedComponentName = component;
    }

    public static ModuleManager newInstance(@NonNull String component) {
        return new ELModulesManager(component);
    }

    @Override
    public void initManager(ELModuleContext context) {
        initManager(context, DEFAULT_DELAY_MILLIS);
    }

    /**
     * Must run before onCreateView, which returns early without a context. It also points the
     * context back at this manager.
     */
    @Override
    public void initManager(ELModuleContext context, long delayMiles) {
        moduleContext = context;
        moduleContext.setModulesManger(this);
        delayLoadMillis = delayMiles;
    }

    @Override
    public void onCreateView() {
        MLog.info(TAG, "onCreateView, mAttachedComponentName:" + attachedComponentName + ", mDelayLoadModuleMiles:" + delayLoadMillis);
        // An empty name or a missing context ends here with nothing loaded, no events bound and no
        // supplement registration.
        if (CollectionUtils.empty(attachedComponentName)) {
            MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onCreateView() moduleName is empty");
            return;
        }

        if (moduleContext == null) {
            MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onCreateView() mELModuleContext is empty");
            return;
        }

        // accept sets this flag before the pass completes, so repeatUntil normally sees true at
        // its first check and the delayed load runs once. An error goes to the error consumer
        // instead and ends the chain.
        final AtomicBoolean isCreated = new AtomicBoolean(false);
        //延迟后在io线程创建模块，主线程挂载，直到创建完成
        loadDisposable = Observable.just(attachedComponentName).delay(delayLoadMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                .map(new Function<String, Map<String, ELModule>>() {
                    @Override
                    public Map<String, ELModule> apply(String component) {
                        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onCreateView() ready to create\uff0ccurrentthread\uff1a" + Thread.currentThread().getName());
                        // Runs on an io thread after the delay, and gets an empty map back on any
                        // failure.
                        return getFinalModuleGroup(component);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .repeatUntil(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() throws Exception {
                        MLog.info(TAG, "repeatUntil called, isCreated.get(): " + isCreated.get());
                        return isCreated.get();
                    }
                })
                .subscribe(new Consumer<Map<String, ELModule>>() {
                    @Override
                    public void accept(Map<String, ELModule> liveModules) {
                        MLog.info(TAG, "onCreateView, accept");
                        if (!CollectionUtils.empty(liveModules)) {
                            for (Map.Entry<String, ELModule> entry : liveModules.entrySet()) {
                                // Factory values are typed ELModule but cast to LiveModule. Only
                                // onPreCreateView is called here, with the shared context and an
                                // empty string.
                                LiveModule elModule = (LiveModule) entry.getValue();
                                elModule.onPreCreateView(moduleContext, "");
                                String tag = entry.getKey();
                                // Stored under the factory's key, which getModuleByName and event
                                // targets then use. An entry added earlier through onAddModule
                                // under the same key is replaced.
                                modules.put(tag, elModule);
                            }
                        }
                        isCreated.set(true);
                    }
                }, RxUtils.errorConsumer(TAG, "ModuleGroup:" + attachedComponentName + " onCreateView() module error"));
        // Events and supplement registration start now, before the delayed load finishes, so
        // handlers running in that window find an empty or partial module map.
        onEventBind();
        SupplementRegistry.register(this);
    }

    @Override
    public void onResume() {
        for (Map.Entry<String, LiveModule> entry : modules.entrySet()) {
            LiveModule module = entry.getValue();
            module.onResume();
        }
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onResume()");

    }

    @Override
    public void onPause() {
        for (Map.Entry<String, LiveModule> entry : modules.entrySet()) {
            LiveModule module = entry.getValue();
            module.onPause();
        }
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onPause()");
    }

    /**
     * Unregisters and unbinds first, then cancels the pending load so accept cannot add modules
     * after the map is cleared. Only then is each module disposed and the map and back-press stack
     * cleared.
     */
    @Override
    public void onDispose() {
        SupplementRegistry.unregister(this);
        onEventUnBind();
        disposeLoadModules();
        for (Map.Entry<String, LiveModule> entry : modules.entrySet()) {
            LiveModule module = entry.getValue();
            module.onDispose();
        }
        modules.clear();
        backPressListeners.clear();
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onDestroyView()");
    }

    private void disposeLoadModules() {
        MLog.info(TAG, "disposeLoadModules");
        if (loadDisposable != null) {
            MLog.info(TAG, "disposeLoadModules, " + loadDisposable.isDisposed());
        }

        // Only an active load is disposed and the field cleared; a handle that has already
        // finished is left in place.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (Map.Entry<String, LiveModule> entry : modules.entrySet()) {
            LiveModule module = entry.getValue();
            module.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        for (Map.Entry<String, LiveModule> entry : modules.entrySet()) {
            LiveModule elModule = entry.getValue();
            elModule.onOrientationChanges(isLandscape);
        }
    }

    /**
     * Only the top listener is asked. Example: with stack [A, B] and B on top, if B was collected
     * it is popped and A is tried. If B handles the press and persist() is false, the result is
     * true. If persist() is true, false is returned. No live listener is popped here.
     */
    @Override
    public boolean onBackPressed() {
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onBackPressed()");
        if (backPressListeners != null && !backPressListeners.isEmpty()) {
            LiveModule elModule = backPressListeners.peek().get();
            if (elModule == null) {
                backPressListeners.pop();
                return onBackPressed();
            }
            if (elModule.onBackPress()) {
                if (!elModule.persist()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void subscribeBackPressListener(LiveModule module) {
        backPressListeners.push(new WeakReference<>(module));
    }

    /**
     * Removes every entry that refers to this exact instance, compared by identity; cleared
     * references are left for onBackPressed to pop.
     */
    public void unSubscribeBackPressListener(LiveModule module) {
        if (!backPressListeners.isEmpty()) {
            Iterator<WeakReference<LiveModule>> iterator = backPressListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == module) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns null for a name that was never loaded or has been removed. Modules hidden by a
     * supplement stay in the map and are still returned.
     */
    @Override
    public LiveModule getModuleByName(String moduleName) {
        return modules.get(moduleName);
    }

    @NonNull
    @Override
    public String getAttachedComponentName() {
        return attachedComponentName;
    }

    /**
     * Empty or unknown names are ignored. Otherwise the module leaves the map and then gets
     * onPause followed by onDispose.
     */
    private void onRemoveModule(String moduleName) {
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onRemoveModule() moduleName = " + moduleName);
        if (CollectionUtils.empty(moduleName) || !modules.containsKey(moduleName)) {
            return;
        }
        LiveModule module = modules.remove(moduleName);
        module.onPause();
        module.onDispose();
    }

    /**
     * Ignored for empty names, for names already present, or before initManager, and a null from
     * ModuleFactory2 adds nothing. A new module gets onPreCreateView and then onCreateView before
     * it is put in the map.
     */
    private void onAddModule(String moduleName) {
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onAddModule() moduleName = " + moduleName);
        if (CollectionUtils.empty(moduleName) || modules.containsKey(moduleName) || moduleContext == null) {
            return;
        }
        LiveModule module = ModuleFactory2.newModuleInstance(moduleName);
        if (module != null) {
            module.onPreCreateView(moduleContext, "");
            module.onCreateView();
            modules.put(moduleName, module);
        }
    }

    private void onModuleGone(@NonNull LiveModule module) {
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onModuleGone() moduleName = " + module.getCurrentModuleName());
        module.onModuleGone();
    }

    private void onModuleInvisible(@NonNull LiveModule module) {
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onModuleInvisible() moduleName = " + module.getCurrentModuleName());
        module.onModuleInvisible();
    }

    private void onModuleVisible(@NonNull LiveModule module) {
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " onModuleVisible() moduleName = " + module.getCurrentModuleName());
        module.onModuleVisible();
    }

    /**
     * An exact, case-sensitive match against the attached name; a null argument throws.
     */
    public boolean isComponentHit(String componentName) {
        return componentName.equals(attachedComponentName);
    }

    /**
     * Looks up the named diff for this component, and -1 means none exists, leaving the stack
     * untouched. Otherwise modules switch from the current top diff to the new one and the feature
     * is pushed. Example: on an empty stack, applying A runs change(null, A); applying B next runs
     * change(A, B) and B becomes the top.
     */
    @Override
    public int applySupplement(@NotNull String diffName) {
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " diffName = " + diffName);
        SupplementDiff diff = LiveComponent$$DiffSupplementsFactory.getDiffSupplement(attachedComponentName, diffName);
        if (diff == null) return -1;

        // supplementStack.peek()获取栈顶的feature
        executeSupplementChange(supplementStack.isEmpty() ? null : supplementStack.peek().getDiffSupplement(), diff);
        SupplementFeature feature = new SupplementFeature(diff);
        supplementStack.push(feature);
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " applySupplement() Feature created. featureId.hashCode = " + feature.hashCode());
        return feature.getUniqueId();
    }

    /**
     * Cancelling a feature also drops every feature above it. Example: with stack [A, B, C] and C
     * on top, cancelling B at index 1 switches modules from C straight to A, then pops C and B,
     * leaving [A]. Cancelling the bottom feature switches to null. An unknown id returns false and
     * changes nothing.
     */
    @Override
    public boolean cancelSupplement(int cancelFeatureId) {
        MLog.info(TAG, "ModuleGroup:" + attachedComponentName + " cancelSupplement() cancelFeatureId = " + cancelFeatureId);
        SupplementFeature cancelFeature = null;
        // Stack iterates from bottom to top, so the lowest feature with this id is chosen.
        for (SupplementFeature supplementFeature : supplementStack) {
            if (supplementFeature.getUniqueId() == cancelFeatureId) {
                cancelFeature = supplementFeature;
                break;
            }
        }
        if (cancelFeature == null) return false;
        int cancelIndex = supplementStack.indexOf(cancelFeature);
        SupplementFeature preFeature = cancelIndex == 0 ? null : supplementStack.get(cancelIndex - 1);
        executeSupplementChange(supplementStack.peek().getDiffSupplement(), preFeature == null ? null : preFeature.getDiffSupplement());
        for (int popIndex = supplementStack.size() - 1; popIndex >= cancelIndex; popIndex--) {
            supplementStack.pop();
        }
        return true;
    }

    /**
     * The append and remove lists come from DiffCalculator over the two diffs, and either diff may
     * be null. Appended names are created if absent and then made visible. Removed names only get
     * onModuleGone and stay in the map, so a later append finds them present and only makes them
     * visible again.
     */
    private void executeSupplementChange(@Nullable SupplementDiff fromDiff, @Nullable SupplementDiff toDiff) {
        DiffCalculator diffCalculator = new DiffCalculator(fromDiff, toDiff);
        for (String moduleName : diffCalculator.getFinallyAppend()) {
            onAddModule(moduleName);
            LiveModule appendModule = getModuleByName(moduleName);
            if (appendModule != null) {
                onModuleVisible(appendModule);
            }
        }
        for (String moduleName : diffCalculator.getFinallyRemove()) {
            LiveModule removeModule = getModuleByName(moduleName);
            if (removeModule != null) {
                onModuleGone(removeModule);
            }
        }
    }

    /**
     * Posts an AddModuleEvent on the plugin bus; a manager's onAddModuleEvent acts on it only when
     * the component equals its attached name.
     */
    @Deprecated
    public static void addModule(@NonNull String component, @NonNull String module) {
        PluginBus.INSTANCE.get().post(new AddModuleEvent(component, module));
    }

    @Deprecated
    public static void removeModule(@NonNull String component, @NonNull String module) {
        PluginBus.INSTANCE.get().post(new RemoveModuleEvent(component, module));
    }

    /**
     * Needs a context that holds a component, and returns the empty map otherwise. The attached
     * name is used as a class name prefix, so it must be a fully qualified class name. For a name
     * X, the class X$$ELModulesFactory is loaded, built with its no-arg constructor and asked for
     * createModules(X).
     */
    private Map<String, ELModule> getFinalModuleGroup(String component) {
        if (moduleContext == null || moduleContext.getComponent() == null) {
            return Collections.emptyMap();
        }

        final String factoryClass = component + "$$ELModulesFactory";

        try {
            Class<?> waterMarkFacory = Class.forName(factoryClass);
            Object markFactoryInstant = waterMarkFacory.newInstance();
            Method method = waterMarkFacory.getDeclaredMethod("createModules", String.class);
            Map<String, ELModule> modules = (Map<String, ELModule>) method.invoke(markFactoryInstant, component);
            // A null result throws here and, like a missing class or method, is caught, logged and
            // turned into the empty map.
            if (!modules.isEmpty()) {
                return modules;
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }

        return Collections.emptyMap();
    }

    /**
     * Collects modules for each target whose component matches this manager. A module of "*"
     * returns a copy of all modules at once, discarding earlier hits. Example: on manager C,
     * targets (C, a), (C, *) give every module, and (C, a), (D, b) give just a if a is loaded. No
     * targets means no hits, and a module named twice is hit twice.
     */
    @NonNull
    private List<LiveModule> whichModuleHit(@NonNull BaseModuleEvent event) {
        List<LiveModule> list = new LinkedList<>();
        for (BaseModuleEvent.TargetModuleIdentification identification : event.getTargets()) {
            if (isComponentHit(identification.getComponent())) {
                if (identification.getModule().equals("*")) {
                    return new LinkedList<>(modules.values());
                }

                LiveModule module = getModuleByName(identification.getModule());
                if (module != null) {
                    list.add(module);
                }
            }
        }

        return list;
    }

    /**
     * Add and remove events are filtered by component name here, while the visibility handlers
     * below match through whichModuleHit.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onAddModuleEvent(AddModuleEvent event) {
        if (event.getComponent().equals(attachedComponentName)) {
            onAddModule(event.getModule());
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onRemoveModuleEvent(RemoveModuleEvent event) {
        if (event.getComponent().equals(attachedComponentName)) {
            onRemoveModule(event.getModule());
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public final void onModuleGoneEvent(ModuleGoneEvent event) {
        for (LiveModule hit : whichModuleHit(event)) {
            onModuleGone(hit);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public final void onModuleInvisibleEvent(ModuleInvisibleEvent event) {
        for (LiveModule hit : whichModuleHit(event)) {
            onModuleInvisible(hit);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public final void onModuleVisibleEvent(ModuleVisibleEvent event) {
        for (LiveModule hit : whichModuleHit(event)) {
            onModuleVisible(hit);
        }
    }

    /**
     * Created on the first bind and reused afterwards.
     */
    private EventBinder eventBinder;

    /**
     * A repeated call registers nothing new, because the binder registers only on its first
     * bindEvent while its flag is false.
     */
    @Override
    public void onEventBind() {

        if (eventBinder == null) {
            eventBinder = new ELModulesManager$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Does nothing if onEventBind never ran.
     */
    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
