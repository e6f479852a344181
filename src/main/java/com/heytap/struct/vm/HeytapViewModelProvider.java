/*
 * Extends the AndroidX ViewModelProvider so that the Shared annotation on a ViewModel class
 * decides how instances are kept. get reads the annotation, treating none as NOT_SHARE, and
 * records the class, key and type on the factory before the store lookup. For SHARED, the store
 * holds a SharedViewModel wrapper under the key, which is unwrapped for the caller. The factory's
 * sharedCache and sharedStore are static and so span every store: sharedCache holds a live holder
 * or model per key. When a wrapper is cleared, its listener moves the model into sharedStore,
 * where it waits out its maintenance time and can be reused for the same key and class before
 * onCleared runs.
 */
package com.heytap.struct.vm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.heytap.struct.vm.Shared.SharedType;
import com.heytap.struct.vm.SharedViewModel.SharedHolder;

import java.util.HashMap;
import java.util.Map;

public class HeytapViewModelProvider extends ViewModelProvider {

    /**
     * The same object passed to super, kept with its own type so get can call setWillCreateInfo
     * before each lookup.
     */
    private final SharedViewModelFactory sharedFactory;

    HeytapViewModelProvider(@NonNull ViewModelStoreOwner owner,
            @NonNull SharedViewModelFactory factory) {
        super(owner, factory);
        this.sharedFactory = factory;
    }

    HeytapViewModelProvider(@NonNull ViewModelStore store, @NonNull SharedViewModelFactory factory) {
        super(store, factory);
        this.sharedFactory = factory;
    }

    @SuppressWarnings("unchecked")
    @MainThread
    @NonNull
    @Override
    public <T extends ViewModel> T get(@NonNull String key, @NonNull Class<T> modelClass) {
        // 一、反射获取注解
        Shared annotation = modelClass.getAnnotation(Shared.class);
        Shared.SharedType fetchType;
        // Unannotated classes behave as with a plain ViewModelProvider.
        if (annotation == null) {
            fetchType = SharedType.NOT_SHARE;
        } else {
            fetchType = annotation.type();
        }

        // 二、设置当前将要创建的 ViewModel 的类型、key、注解中声明的共享类型
        sharedFactory.setWillCreateInfo(modelClass, key, fetchType);

        // 三、根据注解中的类型来存取
        switch (fetchType) {
            // SINGLETON here uses the ordinary store with modelClass itself, so the factory's
            // direct delegate path creates it.
            case SINGLETON:
                return super.get(key, modelClass);
            case SHARED:
                Class<? extends SharedViewModel> sharedModelClass;
                // Only these two bases can be cleared by the delayed release code below.
                if (BaseViewModel.class.isAssignableFrom(modelClass)
                        || BaseAndroidViewModel.class.isAssignableFrom(modelClass)) {
                    sharedModelClass = SharedViewModel.class;
                } else {
                    throw new IllegalArgumentException(
                            "model class must extends BaseViewModel or BaseAndroidViewModel");
                }
                // The store keeps the wrapper under the key; get() returns the model inside it,
                // which callers asking for the same key and class share through sharedCache.
                SharedViewModel sharedViewModel = super.get(key, sharedModelClass);
                return (T) sharedViewModel.get();
            case NOT_SHARE:
            default:
                return super.get(key, modelClass);
        }
    }

    /**
     * The will-create fields hold the last values set by get; create reads them only for
     * SharedViewModel requests.
     */
    static class SharedViewModelFactory implements Factory {

        private final Factory delegateFactory;

        private Class<? extends ViewModel> willCreateClass;
        private String willCreateKey;
        private SharedType willCreateType;

        SharedViewModelFactory(Factory delegate) {
            this.delegateFactory = delegate;
        }

        void setWillCreateInfo(@NonNull Class<? extends ViewModel> clazz, @NonNull String key,
                @NonNull SharedType type) {
            this.willCreateClass = clazz;
            this.willCreateKey = key;
            this.willCreateType = type;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            ViewModel res = null;
            if (!SharedViewModel.class.equals(modelClass)) {
                //非 SharedViewModel，直接利用 delegate 创建
                res = delegateFactory.create(modelClass);
            } else {
                // The fields keep their last values, so this fails only if create runs for
                // SharedViewModel before any setWillCreateInfo.
                if (willCreateKey == null || willCreateClass == null || willCreateType == null) {
                    throw new IllegalArgumentException("must call setWillCreateInfo.");
                }
                // ------------- 此分支则是 create SharedViewModel ------------
                switch (willCreateType) {
                    case NOT_SHARE:
                        //此情况，在上面段逻辑，不可到此
                        res = delegateFactory.create(modelClass);
                        break;
                    case SINGLETON:
                        //当 是 singleton 时，就永不销毁，也不考虑其它情况
                        res = sharedCache.get(willCreateKey);
                        if (res == null) {
                            res = delegateFactory.create(modelClass);
                            sharedCache.put(willCreateKey, res);
                        }
                        break;
                    case SHARED:
                        //------------- 检查缓存 ------------

                        //当前缓存中的 原生 viewModel
                        SharedHolder stored = null;
                        ViewModel obj = sharedCache.get(willCreateKey);
                        // A cached holder counts only if its model is an instance of the requested
                        // class; otherwise a fresh wrapper replaces it under the key.
                        if (obj != null && obj instanceof SharedHolder) {
                            Class<? extends ViewModel> existentClass = willCreateClass;
                            if (existentClass.isInstance(((SharedHolder) obj).get())) {
                                stored = (SharedHolder) obj;
                            }
                        }
                        if (stored != null) {
                            // Wraps the existing holder, so the new wrapper shares its model.
                            res = SharedViewModel.of(stored);
                            break;
                        }

                        //------------- 检查共享队列, 是否有原生 viewModel 残留在共享队列里 ------------

                        ViewModel keepStore = sharedStore.get(willCreateKey);
                        // A kept model of another class gives up the key and is cleared now.
                        if (keepStore != null && !willCreateClass.isInstance(keepStore)) {
                            if (keepStore instanceof BaseViewModel) {
                                ((BaseViewModel) keepStore).onCleared();
                            } else if (keepStore instanceof BaseAndroidViewModel) {
                                ((BaseAndroidViewModel) keepStore).onCleared();
                            }
                            keepStore = null;
                        }
                        // Reuses a model taken back from sharedStore, which cancelled its pending
                        // clear, or else creates a fresh one; the listener starts delayed release
                        // when this wrapper is cleared.
                        SharedViewModel shared = SharedViewModel.create(
                                keepStore == null ? delegateFactory.create(willCreateClass)
                                        : keepStore,
                                sharedCleanupListener);

                        res = shared;
                        // The holder is cached, and the listener later finds cache entries by
                        // identity against its first argument.
                        sharedCache.put(willCreateKey, shared.getHolder());
                        break;
                    default:
                        break;
                }
            }

            return (T) res;
        }

        /**
         * Finds the key by an identity scan; if the released object is not cached, nothing
         * happens.
         */
        private static SharedViewModel.ClearListener sharedCleanupListener = (sharedViewModel, wrapVm) -> {
            String removeKey = null;
            for (Map.Entry<String, ViewModel> entry : SharedViewModelFactory.sharedCache.entrySet()) {
                ViewModel value = entry.getValue();
                if (value == sharedViewModel) {
                    removeKey = entry.getKey();
                    break;
                }
            }
            if (removeKey == null) {
                return;
            }

            SharedViewModelFactory.sharedCache.remove(removeKey);
            // The delay is the maintenanceTime of the model's Shared annotation, or 0 when there
            // is none.
            Shared annotation = wrapVm.getClass().getAnnotation(Shared.class);
            // 延迟销毁，期间可被重新取用
            SharedViewModelFactory.sharedStore.putDelayed(removeKey, wrapVm, () -> {
                if (wrapVm instanceof BaseViewModel) {
                    ((BaseViewModel) wrapVm).onCleared();
                } else if (wrapVm instanceof BaseAndroidViewModel) {
                    ((BaseAndroidViewModel) wrapVm).onCleared();
                } else {
                    throw new IllegalStateException(
                            "ViewModel must extend BaseViewModel or BaseAndroidViewModel");
                }
            }, annotation == null ? 0L : annotation.maintenanceTime());
        };

        /**
         * 按 key 缓存 singleton 与 shared 的 ViewModel
         **/
        private static final HashMap<String, ViewModel> sharedCache = new HashMap<>();

        /**
         * 释放后等待延迟销毁的 ViewModel
         **/
        private static DelayedRunnableMap<ViewModel> sharedStore = new DelayedRunnableMap<>();
    }
}
