/*
 * Creates view models that share one application and one VideoSourceProxy, held in a lazily built
 * process-wide factory. getInstance builds it once from Injection.provideDemoRepository, and
 * create matches the requested class to a constructor.
 */
package com.heytap.longvideo.core.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.longvideo.core.source.VideoSourceProxy;
import com.heytap.longvideo.core.ui.category.CategoryViewModel;
import com.heytap.longvideo.core.ui.detail.viewmodel.DetailViewModel;

/**
 * Factory for ViewModels.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built factory to other
     * threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;
    private final VideoSourceProxy mRepository;

    private AppViewModelFactory(Application application, VideoSourceProxy repository) {
        mApplication = application;
        mRepository = repository;
    }

    /**
     * Only the first call's application is kept; later calls return the same factory and ignore
     * their argument until destroyInstance clears it.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application, Injection.provideDemoRepository());
                }
            }
        }
        return INSTANCE;
    }

    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom matches CategoryViewModel or any of its supertypes, so asking for
        // ViewModel itself yields a CategoryViewModel here.
        if (modelClass.isAssignableFrom(CategoryViewModel.class)) {
            //noinspection unchecked
            return (T) new CategoryViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(DetailViewModel.class)) {
            //noinspection unchecked
            return (T) new DetailViewModel(mApplication, mRepository);
        }
        // Any other class, including a subclass of either view model, ends here.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

}
