/*
 * Supplies the long-video screens' ViewModels through one process-wide factory that gives each
 * ViewModel it builds the same Application, and where needed the same repository. getInstance
 * creates the factory once with double-checked locking on a volatile field, and create picks the
 * ViewModel type by class.
 */
package com.heytap.longvideo.core.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.longvideo.common.webbrowse.vm.WebBrowseViewModel;
import com.heytap.longvideo.core.source.VideoMainSourceProxy;
import com.heytap.longvideo.core.ui.home.vm.VideoChannelPageViewModel;
import com.heytap.longvideo.core.ui.home.vm.VideoChannelSingleViewModel;
import com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel;

/**
 * 长视频相关页面ViewModelFactory
 */
public class VideoMainViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile VideoMainViewModelFactory INSTANCE;

    private final Application mApplication;
    private final VideoMainSourceProxy mRepository;

    private VideoMainViewModelFactory(Application application,
                                      VideoMainSourceProxy repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    /**
     * Clears the singleton, so the next getInstance builds a new factory and repository from the
     * Application given then.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * The Application from the first call wins; later arguments are ignored while an instance
     * exists.
     */
    public static VideoMainViewModelFactory getInstance(Application application) {

        if (INSTANCE == null) {
            synchronized (VideoMainViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoMainViewModelFactory(application,
                            Injection.provideVideoMainRepository(application));
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom matches the requested class or any of its supertypes, so asking for
        // ViewModel.class gets a VideoMainViewModel. WebBrowseViewModel receives only the
        // Application, and any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(VideoMainViewModel.class)) {
            return (T) new VideoMainViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(VideoChannelSingleViewModel.class)) {
            return (T) new VideoChannelSingleViewModel(mApplication, mRepository);
        } else if (modelClass.isAssignableFrom(WebBrowseViewModel.class)) {
            return (T) new WebBrowseViewModel(mApplication);
        } else if (modelClass.isAssignableFrom(VideoChannelPageViewModel.class)) {
            return (T) new VideoChannelPageViewModel(mApplication, mRepository);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
