/*
 * Base for screens that inflate a data-binding layout, attach a ViewModel to it and react to
 * events the ViewModel posts. onCreate runs a fixed sequence: theme from intent extras, subclass
 * params, binding and ViewModel creation, observers for dialog, navigation and finish events,
 * initData, subclass observers, then RxBus registration and a start report. When a subclass
 * returns a LoadSir target, initData also switches between loading, empty, error and no-network
 * pages on ViewModel events, adding a fake title bar when the container has none. onResume,
 * onPause and onDestroy share timestamps and a pause flag to report how long the page was visible.
 */
package com.heytap.longvideo.common.base;

import static com.heytap.longvideo.common.constants.ParamKeys.DARK_MODE_FLAG;
import static com.heytap.longvideo.common.constants.ParamKeys.LINK_VALUE;
import static com.heytap.longvideo.common.constants.ParamKeys.PARENT_PACKAGE_NAME;
import static com.heytap.longvideo.common.constants.ParamKeys.START_MODE;
import static com.heytap.longvideo.common.constants.ParamKeys.TITLE;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.longvideo.common.R;
import com.heytap.longvideo.common.bus.RxBus;
import com.heytap.longvideo.common.theme.AppThemeManager;
import com.heytap.longvideo.common.theme.BrowserDarkMode;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.StatusBarUtils;
import com.heytap.longvideo.common.widget.CommonXTitleBar;
import com.heytap.longvideo.common.widget.loadstatus.EmptyCallback;
import com.heytap.longvideo.common.widget.loadstatus.ErrorCallback;
import com.heytap.longvideo.common.widget.loadstatus.LoadingCallback;
import com.heytap.longvideo.common.widget.loadstatus.NoNetworkCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 【Activity基类】
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends ParallaxSwipeBackActivity implements ActivityInitializer {

    /**
     * Stays 0 unless a START_MODE extra parses as an int in getCommonIntentParams; sent with the
     * SDK start report.
     */
    private int startMode = 0;
    /**
     * System night-mode state captured in initTheme just before setTheme; protected so subclasses
     * can compare against it later.
     */
    protected boolean lastUIMode;
    protected V binding;
    protected VM viewModel;
    /**
     * Binding variable id from initVariableId, kept so refreshLayout can rebind the same variable.
     */
    private int viewModelId;
    protected String linkValue;
    protected String channelTitle;
    /**
     * Null unless getLoadSirTarget returns non-null; every use is inside observers that are
     * registered only in that case.
     */
    private LoadService loadService;

    /**
     * 伪造的TitleBar，加载状态页缺少标题栏时补充
     */
    private CommonXTitleBar mFakeTitleBar;
    /**
     * Set at each onResume and subtracted in reportPageStayTime, e.g. resumed at 10,000 ms and
     * paused at 25,000 ms gives 15,000.
     */
    private long mStayTime;
    /**
     * Created lazily by getStatMap and sent with each stay-time report.
     */
    HashMap map;

    /**
     * Order matters: initTheme runs before super.onCreate so the theme is set before any view
     * inflates, and the binding step must come before every later step because they all
     * dereference viewModel.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initTheme();
        super.onCreate(savedInstanceState);
        initParam();
        initViewDataBinding(savedInstanceState);
        //注册一些UI操作的监听
        registorUIChangeLiveDataCallBack();
        //初始化数据
        initData();
        //初始化订阅UI刷新事件
        initViewObservable();
        //注册 RxBus
        viewModel.registerRxBus();
        reportStartSDK();
    }

    protected void initTheme() {
        AppThemeManager themeManager = AppThemeManager.getInstance(getApplication());
        //是否为：暗黑皮肤
        String parentPackageName = getIntentParameter(PARENT_PACKAGE_NAME);
        String darkMode = getIntentParameter(DARK_MODE_FLAG);
        // The host's dark flag is taken only when both extras are present; Boolean.parseBoolean
        // yields true only for "true" ignoring case, so "1" counts as not dark.
        if (darkMode != null && parentPackageName != null) {
            BrowserDarkMode.isDarkMode = Boolean.parseBoolean(darkMode);
            themeManager.setParentAppPkName(parentPackageName);
        }
        lastUIMode = AppThemeManager.isSystemNightMode(this);
        boolean darkMode2 = themeManager.isDarkMode();

        if (themeManager.isBrowseApp()) {
            setTheme(R.style.BrowseNormalTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        // Light status-bar mode is on exactly when the theme manager does not report dark mode.
        StatusBarUtils.setStatusBarLightMode(this, !darkMode2);
    }

    /**
     * 获取VM
     *
     * @return ViewModel
     */
    protected VM getViewModel() {
        return viewModel;
    }

    /**
     * 初始化根布局和ViewModel 变量param 的绑定
     *
     * @param savedInstanceState 常见播放数据保存
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        //DataBindingUtil类需要在project的build中配置 dataBinding {enabled true }, 同步后会自动关联android.databinding包
        binding = DataBindingUtil.inflate(getLayoutInflater(), initContentView(savedInstanceState),
            frameLayout, false);
        // The layout was inflated against frameLayout with attachToRoot false, so the root gets
        // that parent's layout params but is attached only here by setContentView.
        setContentView(binding.getRoot());
        viewModelId = initVariableId();
        viewModel = initViewModel();
        // A subclass override of initViewModel wins; otherwise the VM type is read from the
        // generic superclass.
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            //主要在于，获取传入的值 具体化的 viewmoduel
            if (type instanceof ParameterizedType) {
                // 有参传入
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
                // 利用反射获取  泛型 BaseViewModel 类 的生成类 对象
            } else {
                // 非泛型,直接使用本身类
                modelClass = BaseViewModel.class;
            }
            // Goes through createViewModel, so the instance comes from this activity's
            // ViewModelStore rather than from a constructor.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        //viewModel绑定到xml
        binding.setVariable(viewModelId, viewModel);
        //让viewModel拥有view的生命周期感应
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
    }


    /**
     * Re-sets the same binding variable so the layout rebinds against the current viewModel; does
     * nothing while viewModel is null.
     */
    public void refreshLayout() {
        if (viewModel != null) {
            binding.setVariable(viewModelId, viewModel);
        }
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     * 这里如果发现Intent不满足的时候 也可以继续扩展
     */
    protected void registorUIChangeLiveDataCallBack() {
        //加载对话框显示
        viewModel.getUC().getShowDialogEvent()
            .observe(this, title -> showDialog(title));
        //加载对话框消失
        viewModel.getUC().getDismissDialogEvent()
            .observe(this, v -> dismissDialog());
        //跳入新页面
        viewModel.getUC().getStartActivityEvent()
            .observe(this, params -> {
                // The params map must hold a Class under classKey and may hold a Bundle; values of
                // other types make these casts throw ClassCastException.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.IntentKeys.classKey);
                Bundle bundle = (Bundle) params.get(BaseViewModel.IntentKeys.BUNDLE);
                startActivity(clz, bundle);
            });
        //跳入ContainerActivity
        viewModel.getUC().getStartContainerActivityEvent()
            .observe(this, params -> {
                // The fragment target arrives as a canonical class name string, not a Class.
                String canonicalName = (String) params.get(BaseViewModel.IntentKeys.canonicalNameKey);
                Bundle bundle = (Bundle) params.get(BaseViewModel.IntentKeys.BUNDLE);
                startContainerActivity(canonicalName, bundle);
            });
        //关闭界面
        viewModel.getUC().getFinishEvent()
            .observe(this, v -> finish());
        //关闭上一层
        viewModel.getUC().getOnBackPressedEvent()
            .observe(this, v -> onBackPressed());
    }

    /**
     * 跳入新的Activity
     *
     * @param activity
     */
    public void startActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * 跳入新的Activity
     *
     * @param activity
     * @param bundle
     */
    public void startActivity(Class<?> activity, Bundle bundle) {
        // Bundle extras are merged into the intent at top level, unlike startContainerActivity,
        // which nests them.
        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳入ContainerActivity
     *
     * @param canonicalName
     */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /**
     * 跳入ContainerActivity
     *
     * @param canonicalName
     * @param bundle
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        Intent intent = new Intent(this, ContainerActivity.class);
        // ContainerActivity receives the name under "fragment" and the whole bundle as one nested
        // extra "bundle", left out when null.
        intent.putExtra("fragment", canonicalName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 显示加载对话框
     */
    public void showDialog(String title) {
        // One dialog is created lazily and reused, so repeated showDialog calls update its message
        // instead of stacking dialogs.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.setMessage(title);
        dialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissDialog() {
        // Does nothing when no dialog was ever shown or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private ProgressDialog dialog;

    @Override
    public void initParam() {
    }

    /**
     * 初始化数据
     */
    @CallSuper
    @Override
    public void initData() {
        // Intent params are read first, so a subclass overriding initData must call super
        // (required by @CallSuper) before relying on linkValue or channelTitle.
        getCommonIntentParams();
        if (getLoadSirTarget() != null) {
            // The registered LoadService wraps the target and calls onReload from its reload
            // listener.
            loadService = LoadSir.getDefault().register(getLoadSirTarget(), v -> onReload());
            //加载状态监听
            viewModel.getUC().getLoadSirEvent().observe(this, loadSireType -> {
                // A null type means success: the real content is shown and any fake title bar is
                // removed from the container.
                if (loadSireType == null) {
                    loadService.showSuccess();
                    onLoadingSuccess();
                    if (mFakeTitleBar != null) {
                        FrameLayout contentView = getContentLayout();
                        if (contentView != null) {
                            contentView.removeView(mFakeTitleBar);
                        }
                    }
                }
                else {
                    loadService.showCallback(loadSireType);
                    // Loading adds no back icon; Error, NoNetwork, Empty and any other callback
                    // type add one, but only the three named types trigger a hook, and Error
                    // passes the stock loading_error string.
                    if (loadSireType != LoadingCallback.class) {
                        showBackIcon();
                        if (loadSireType == ErrorCallback.class) {
                            onLoadingError(getString(R.string.loading_error));
                        } else if (loadSireType == NoNetworkCallback.class) {
                            onNoNetwork();
                        } else if (loadSireType == EmptyCallback.class) {
                            onLoadingEmpty();
                        }
                    } else {
                        onLoading();
                    }
                }
            });
            //加载失败状态监听
            viewModel.getUC().getLoadSirErrorEvent().observe(this, msg -> {
                FrameLayout loadingContainer = (FrameLayout) findViewById(android.R.id.content);
                TextView tvErrorMsg;
                // A message equal to the not_found string shows the empty page, anything else the
                // error page; both still call onLoadingError with the raw message.
                if (getString(R.string.not_found).equals(msg)) {
                    loadService.showCallback(EmptyCallback.class);
                    tvErrorMsg = loadingContainer.findViewById(R.id.tv_common_empty_msg);
                    onLoadingError(msg);

                } else {
                    loadService.showCallback(ErrorCallback.class);
                    tvErrorMsg = loadingContainer.findViewById(R.id.tv_common_error_msg);
                    onLoadingError(msg);
                }

                // The message view is looked up under android.R.id.content after the callback is
                // shown and is skipped when the status layout lacks that id.
                if (tvErrorMsg != null) {
                    tvErrorMsg.setText(msg);
                }
                showBackIcon();
            });

            // Reloads only on a non-null true value and only when the subclass opts in through
            // isReloadWhenNetworkChanged; a disconnect does nothing.
            viewModel.getUC().getIsNetworkConnected().observe(this, isConnected -> {
                if (isConnected != null) {
                    if (isConnected) {
                        if (isReloadWhenNetworkChanged()) {
                            onReload();
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds a fake title bar only when allowed and the container holds none yet, so repeated status
     * changes do not stack bars.
     */
    private void showBackIcon() {
        if (!isShowBackIcon()) {
            return;
        }
        FrameLayout contentView = getContentLayout();
        if (contentView != null && !isContainTitleBar(contentView)) {
            mFakeTitleBar = new CommonXTitleBar(this);
            contentView.addView(mFakeTitleBar);
        }
    }

    /**
     * 获取容器：优先使用 frameLayout，否则为 android.R.id.content
     *
     * @return FrameLayout
     */
    private FrameLayout getContentLayout() {
        // Falls back to the window content frame when frameLayout is null.
        if (frameLayout != null) {
            return frameLayout;
        }
        return (FrameLayout) findViewById(android.R.id.content);
    }

    /**
     * 广度遍历视图树，判断是否已包含 CommonXTitleBar
     *
     * @param view 根视图
     * @return 是否包含标题栏
     */
    public boolean isContainTitleBar(View view) {
        // Breadth-first over ViewGroups only: leaf Views are never queued or tested, so a title
        // bar is found only if it is itself a ViewGroup. A root that is not a ViewGroup returns
        // false.
        if (view == null) {
            return false;
        }
        if (view instanceof ViewGroup) {
            LinkedList<ViewGroup> queue = new LinkedList<>();
            queue.add((ViewGroup) view);
            while (!queue.isEmpty()) {
                ViewGroup current = queue.removeFirst();
                if (current instanceof CommonXTitleBar) {
                    return true;
                }
                for (int i = 0; i < current.getChildCount(); i++) {
                    if (current.getChildAt(i) instanceof ViewGroup) {
                        queue.addLast((ViewGroup) current.getChildAt(i));
                    }
                }
            }
        }
        return false;
    }

    /**
     * Default false, so reconnect events trigger no reload unless a subclass overrides this.
     */
    protected boolean isReloadWhenNetworkChanged() {
        return false;
    }

    /**
     * @return 是否显示 TitleBar
     */
    protected boolean isShowBackIcon() {
        return true;
    }

    /**
     * @return LoadSir 注册的目标，为 null 时不注册
     */
    protected Object getLoadSirTarget() {
        // Default null leaves status pages and all their observers unregistered.
        return null;
    }

    protected void onNoNetwork() {

    }

    protected void onLoading() {

    }

    protected void onReload() {

    }

    protected void onLoadingSuccess() {

    }

    protected void onLoadingError(String msg) {

    }

    protected void onLoadingEmpty() {

    }

    /**
     * 必须初始化，否则无法取值
     */
    protected void getCommonIntentParams() {
        // Each value is null when the extra is missing or was not stored as a String.
        linkValue = getIntentParameter(LINK_VALUE);
        channelTitle = getIntentParameter(TITLE);
        String mode = getIntentParameter(START_MODE);
        if (!TextUtils.isEmpty(mode)) {
            try {
                // E.g. "1" sets 1; "abc" throws, is caught, and leaves the previous value (0 by
                // default).
                startMode = Integer.parseInt(mode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取 Intent Key 对应  Value
     *
     * @param key  Key
     * @return Key对应Value
     */
    protected String getIntentParameter(String key) {
        // Reads only String extras; an extra put as an int under the same key yields null.
        return getIntent() != null ? getIntent().getStringExtra(key) : null;
    }

    /**
     * 初始化 contentView
     *
     * @param savedInstanceState 保存参数
     * @return 视图 Id
     */
    public abstract int initContentView(Bundle savedInstanceState);
    
    /**
     * Page id sent with both the SDK start report and the suspend report.
     */
    protected abstract String getPageId();

    /**
     * Default null turns off the stay-time report in reportPageStayTime.
     */
    public String getStatPageId() {
        return null;
    }

    /**
     * 初始化 ViewModel 的id
     *
     * @return 布局命名参数
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel
     *
     * @return BaseViewModel
     */
    public VM initViewModel() {
        // Returning non-null skips the reflective type lookup in initViewDataBinding.
        return null;
    }

    /**
     * 初始化ViewObservable
     */
    @Override
    public void initViewObservable() {
    }

    @Override
    protected boolean isSupportSwipe() {
        // Swipe-back is on by default for every subclass.
        return true;
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag marks the page as visible; onPause sets it again, so onDestroy reports
        // only when no onPause followed the last onResume.
        isOnPauseReportData = false;
        lastStartTimeLong = System.currentTimeMillis();
        mStayTime = System.currentTimeMillis();
    }

    private void reportPageSuspend() {
        if (needReportTime()) {
            // Both timing reports measure from times set in onResume; this one is gated by
            // needReportTime, the stay-time one by getStatPageId.
            long duration = System.currentTimeMillis() - lastStartTimeLong;
            DataReportUtils.getInstance(getApplicationContext())
                .reportPageSuspend(duration, getPageId());
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        reportPageSuspend();
        reportPageStayTime();
        isOnPauseReportData = true;
    }

    @Override
    protected void onDestroy() {
        //解除注册RxBus
        RxBus.getDefault().unregister(viewModel);
        // 移除RxBus
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();
        // Covers destruction with no onPause after the last onResume; the log line marks this
        // path.
        if (!isOnPauseReportData) {
            LogUtils.v(BaseActivity.class.getSimpleName(), "user power off >>");
            reportPageSuspend();
        }
    }

    /**
     * 创建ViewModel
     *
     * @param t
     * @param cls
     * @param <T>
     * @return
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity t, Class<T> cls) {
        // ViewModelProviders returns the instance held in the activity's ViewModelStore, so the
        // same object survives configuration changes.
        return ViewModelProviders.of(t).get(cls);
    }

    /**
     * 是否上报 数值：页面停留 和 启动方式
     */
    protected boolean needReportTime() {
        // Gates the start report and the suspend report only; the stay-time report has its own
        // gate.
        return true;
    }

    private long lastStartTimeLong;
    /**
     * Starts true so a destroy before the first onResume reports nothing.
     */
    private boolean isOnPauseReportData = true;
    
    private void reportStartSDK() {
        if (needReportTime()) {
            DataReportUtils.getInstance(getApplicationContext())
                .reportSDKStartData(startMode, getPageId());
        }
    }

    private void reportPageStayTime() {
        long duration = System.currentTimeMillis() - mStayTime;
        // getStatPageId is called twice here, so an override should return the same value each
        // time.
        if (getStatPageId() != null) {
            DataReportUtils.getInstance(getApplicationContext())
                    .reportPageSuspend2(duration, getStatPageId(), getStatMap());
        }
    }
    
    public HashMap getStatMap() {
        // Created on first call and then reused, so entries subclasses add stay in every later
        // stay-time report.
        if (map == null) map = new HashMap<>();
        return map;
    }
}
