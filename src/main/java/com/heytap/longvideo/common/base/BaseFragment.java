/*
 * Drives a page through fixed steps. onCreate runs initParam, and onCreateView inflates the layout
 * that initContentView names. onViewCreated binds the view model, then runs initData,
 * initViewObservable and registerRxBus in that order, and onDestroyView undoes the bus and the
 * binding. Subclasses give the layout and variable id, and may also give the view model, the
 * load-state target and the reload behaviour.
 */
package com.heytap.longvideo.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.longvideo.common.bus.RxBus;
import com.heytap.longvideo.common.widget.loadstatus.EmptyCallback;
import com.heytap.longvideo.common.widget.loadstatus.ErrorCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 【Fragment基类】 Inflates the page's layout, binds its view model to it, and shows the load
 * states that the view model asks for, the same way BaseActivity does for activities.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment
        implements ActivityInitializer {
    protected V binding;
    protected VM viewModel;
    private int viewModelId;
    private LoadService loadService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come first: initData and initViewObservable read viewModel, which stays null
        // until this step sets it.
        initViewDataBinding();
        initData();
        initViewObservable();
        viewModel.registerRxBus();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // With no view model from initViewModel, the class comes from the second type argument
            // of the direct superclass. For example, X extends BaseFragment<XBinding, XViewModel>
            // gives XViewModel, while a superclass with no type arguments gives BaseViewModel.
            Type type = getClass().getGenericSuperclass();
            Class modelClass = type instanceof ParameterizedType
                    ? (Class) ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class;
            // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
            // is found again when the view is recreated.
            viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        }
        // If the id from initVariableId names no variable of the layout, setVariable binds
        // nothing.
        binding.setVariable(viewModelId, viewModel);
        // The view's lifecycle is used, not the fragment's, so LiveData in the layout stops
        // updating once this view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The view model hears the fragment's own lifecycle and turns ON_RESUME and ON_DESTROY
        // into its onResume and onDestroy.
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
    }

    @Override
    public void initParam() {
    }

    /** Wires the load states to the target that the page names, if it names one. */
    @Override
    public void initData() {
        Object target = getLoadSirTarget();
        // A page with no target gets no load states, and the view model's load events go
        // unobserved.
        if (target == null) {
            return;
        }
        // The wrapped target calls onReload when the shown load state is tapped.
        loadService = LoadSir.getDefault().register(target, v -> onReload());
        viewModel.getUC().getLoadSirEvent().observe(getViewLifecycleOwner(), type -> {
            // A null type is what showLoadSuccess sends. Any other value is the callback class to
            // show, such as LoadingCallback from showLoading.
            if (type == null) {
                loadService.showSuccess();
            } else {
                loadService.showCallback(type);
            }
        });
        viewModel.getUC().getLoadSirErrorEvent().observe(getViewLifecycleOwner(), msg -> {
            // A message equal to the not_found string shows the empty state; any other message
            // shows the error state.
            boolean notFound = getString(com.heytap.longvideo.common.R.string.not_found).equals(msg);
            loadService.showCallback(notFound ? EmptyCallback.class : ErrorCallback.class);
        });
        viewModel.getUC().getIsNetworkConnected().observe(getViewLifecycleOwner(), connected -> {
            // A reload needs a true value and a page that opts in through
            // isReloadWhenNetworkChanged; null or false does nothing.
            if (Boolean.TRUE.equals(connected) && isReloadWhenNetworkChanged()) {
                onReload();
            }
        });
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            // Bus subscriptions end with the view, matching registerRxBus in onViewCreated, while
            // the view model itself lives on in its store.
            RxBus.getDefault().unregister(viewModel);
            viewModel.removeRxBus();
        }
        if (binding != null) {
            // Releases the binding from the old view; a new view gets a new binding from
            // onCreateView.
            binding.unbind();
        }
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    /**
     * Overriding this hands in the view model directly and skips the ViewModelProvider lookup.
     */
    public VM initViewModel() {
        return null;
    }

    /**
     * This is the object that LoadSir wraps to show load states; null turns them off for the page.
     */
    protected Object getLoadSirTarget() {
        return null;
    }

    protected boolean isReloadWhenNetworkChanged() {
        return false;
    }

    protected void onReload() {
    }
}
