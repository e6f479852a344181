package com.heytap.longvideo.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.longvideo.common.bus.event.SingleLiveEvent;
import com.heytap.longvideo.common.widget.loadstatus.EmptyCallback;
import com.heytap.longvideo.common.widget.loadstatus.ErrorCallback;
import com.heytap.longvideo.common.widget.loadstatus.LoadingCallback;
import com.kingja.loadsir.callback.Callback;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 【ViewModel基类】 Holds the page's data source (model) and tells its page, through the events of
 * {@link UIChangeLiveData}, which load state to show, what to open and when to close.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel
        implements LifecycleEventObserver, Consumer<Disposable> {
    protected M model;
    private UIChangeLiveData uc;
    private LifecycleOwner lifecycleOwner;
    /** The requests this view model runs; they end when it is cleared. */
    private CompositeDisposable disposables;

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /** The page that owns this view model. */
    public void injectLifecycleProvider(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void removeDisposable(Disposable disposable) {
        if (disposables != null) {
            disposables.remove(disposable);
        }
    }

    /** Ends every request still running, keeping the view model usable. */
    protected void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /** Given to doOnSubscribe: the request is kept until this view model is cleared. */
    @Override
    public void accept(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.clear();
        }
    }

    public UIChangeLiveData getUC() {
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    public void showLoading() {
        getUC().getLoadSirEvent().setValue(LoadingCallback.class);
    }

    /** A null type tells the page to show its content. */
    public void showLoadSuccess() {
        getUC().getLoadSirEvent().setValue(null);
    }

    public void showLoadEmpty() {
        getUC().getLoadSirEvent().setValue(EmptyCallback.class);
    }

    /** A load failed without a message of its own. */
    public void showLoadError(boolean isRefresh) {
        showLoadError(null, isRefresh);
    }

    /**
     * A failed pull refresh shows the message on the refresh view; otherwise the page shows its
     * error state.
     */
    public void showLoadError(String message, boolean isRefresh) {
        if (isRefresh) {
            getUC().getRefreshErrorMsg().setValue(message);
        } else if (message != null) {
            getUC().getLoadSirErrorEvent().setValue(message);
        } else {
            getUC().getLoadSirEvent().setValue(ErrorCallback.class);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    /** The page is destroyed. */
    public void onDestroy() {
    }

    /** The page came to the front. */
    public void onResume() {
    }

    /** Called when the page starts, for subscribing to bus events. */
    public void registerRxBus() {
    }

    /** Called when the page ends, for unsubscribing from bus events. */
    public void removeRxBus() {
    }

    public static final class IntentKeys {
        public static final String classKey = "CLASS";
        public static final String canonicalNameKey = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";

        private IntentKeys() {
        }
    }

    /**
     * The events that a page observes.
     */
    public static final class UIChangeLiveData {
        private SingleLiveEvent<String> showDialogEvent;
        private SingleLiveEvent<Void> dismissDialogEvent;
        private SingleLiveEvent<Map<String, Object>> startActivityEvent;
        private SingleLiveEvent<Map<String, Object>> startContainerActivityEvent;
        private SingleLiveEvent<Void> finishEvent;
        private SingleLiveEvent<Void> onBackPressedEvent;
        private SingleLiveEvent<Class<? extends Callback>> loadSirEvent;
        private SingleLiveEvent<String> loadSirErrorEvent;
        private SingleLiveEvent<Boolean> isNetworkConnected;
        private SingleLiveEvent<String> refreshErrorMsg;

        private static <T> SingleLiveEvent<T> create(SingleLiveEvent<T> event) {
            return event == null ? new SingleLiveEvent<>() : event;
        }

        public SingleLiveEvent<String> getShowDialogEvent() {
            return showDialogEvent = create(showDialogEvent);
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent = create(dismissDialogEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent = create(startActivityEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityEvent() {
            return startContainerActivityEvent = create(startContainerActivityEvent);
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent = create(finishEvent);
        }

        public SingleLiveEvent<Void> getOnBackPressedEvent() {
            return onBackPressedEvent = create(onBackPressedEvent);
        }

        public SingleLiveEvent<Class<? extends Callback>> getLoadSirEvent() {
            return loadSirEvent = create(loadSirEvent);
        }

        public SingleLiveEvent<String> getLoadSirErrorEvent() {
            return loadSirErrorEvent = create(loadSirErrorEvent);
        }

        public SingleLiveEvent<Boolean> getIsNetworkConnected() {
            return isNetworkConnected = create(isNetworkConnected);
        }

        public SingleLiveEvent<String> getRefreshErrorMsg() {
            return refreshErrorMsg = create(refreshErrorMsg);
        }
    }
}
