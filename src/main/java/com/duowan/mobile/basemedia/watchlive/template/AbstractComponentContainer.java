/*
 * Fragment-based container that builds its child components from a configuration and attaches them
 * level by level. setup(maker) must run first: it loads the config, the root config class and the
 * presenter. onAttach then builds every child and groups the children by init level, and
 * onViewCreated commits the lowest level through the child FragmentManager. Each child reports
 * back through onComponentLoad; when a level's set empties, the next level is committed, until
 * none remain and onContainerInitDone fires once. Event-bus handlers, bound in onViewCreated and
 * unbound in onDestroyView, let other code add, show, hide or remove children by name, change
 * their visibility, and show popups.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentManager;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.duowan.mobile.entlive.events.ComponentEvent;
import com.duowan.mobile.entlive.events.ComponentHideEvent;
import com.duowan.mobile.entlive.events.ComponentRemoveEvent;
import com.duowan.mobile.entlive.events.ComponentShowEvent;
import com.duowan.mobile.entlive.events.ComponentVisibilityEvent;
import com.duowan.mobile.entlive.events.FragmentEvent2;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.mvp.MvpDelegate;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentContainer;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.basicfunction.ScreenRotationUtils;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 组件容器的基类
 *
 */
public abstract class AbstractComponentContainer extends Component<ContainerPresenter<AbstractComponentContainer>, AbstractComponentContainer> implements ComponentContainer {
    private final static String TAG = "AbstractComponentContainer";
    /**
     * Pending children per init level. A child leaves its set once it reports loaded, and the
     * empty set is then dropped together with its level.
     */
    SparseArray<Set<Component2>> mInitComponents = new SparseArray<>();
    /**
     * Levels still pending, sorted ascending by prepareComponentsFromConfig; index 0 is the level
     * currently being attached.
     */
    List<Integer> mLevelList = new ArrayList<>();
    /**
     * Every child created from config, keyed by runtime class. It is used to skip rebuilding
     * existing children and for getComponent lookups.
     */
    HashMap<Class<? extends Component2>, Component2> mChildren = new HashMap<>();
    /**
     * Root config class taken from the config instance. It stays null until setup, which makes
     * prepareComponentsFromConfig a no-op.
     */
    Class<? extends TrunkContainerConfig> mConfig;
    TrunkContainerConfig mConfigInstance;
    /**
     * Base config whose bundle values override those of mConfigInstance when children are built
     * from config.
     */
    TrunkContainerConfig mBaseConfigInstance;
    /**
     * Index 0 holds the enter animation and index 1 the exit animation, as stored by
     * overridePendingTransition.
     */
    int[] transitionAnimation = new int[2];
    int transit;
    ComponentManager mComponentMaker;
    /**
     * True from the start of an init cycle until onContainerInitDone completes it, so the
     * init-done callbacks run once per cycle.
     */
    boolean isInitStart;
    private EventBinder mAbstractComponentContainerSniperEventBinder;

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The animation comes from the config; without a config instance, null is returned.
        Animation animation = mConfigInstance != null ? mConfigInstance.onCreateAnimation(transit, enter) : null;
        if (animation != null && enter) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return animation;
    }

    @NotNull
    @Override
    protected MvpDelegate<ContainerPresenter<AbstractComponentContainer>, AbstractComponentContainer> onCreateDelegate() {
        return new ContainerMvpPresenter<>(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created lazily once and reused across view recreations. It is bound before
        // super so bus events reach this container from here on.
        if (mAbstractComponentContainerSniperEventBinder == null) {
            mAbstractComponentContainerSniperEventBinder = new AbstractComponentContainer$$EventBinder();
        }
        mAbstractComponentContainerSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);

        // Commits the lowest pending level built in onAttach. If nothing is pending, init is
        // reported done at once.
        peekAndAttachComponents();
        mPresenter.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroyView();
        if (mAbstractComponentContainerSniperEventBinder != null) {
            mAbstractComponentContainerSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter may still be null here when setup has not run, hence the check.
        if (mPresenter != null) {
            mPresenter.onAttach(activity);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Order matters: the flag is set first so a later onContainerInitDone can complete, then
        // the config receives the arguments, then the children are built. Their fragments are
        // committed later, in onViewCreated.
        isInitStart = true;
        onContainerInit();
        prepareComponentsFromConfig();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
    }

    public void onContainerInit() {
        if (mConfigInstance != null) {
            mConfigInstance.onContainerInit(getArguments());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupOrientation(getActivity());
    }

    /**
     * A value of 1 means portrait and 2 means landscape. Any other value leaves the orientation
     * unchanged, and nothing happens without a config instance.
     */
    public void setupOrientation(Activity activity) {
        if (mConfigInstance != null) {
            // 1: 竖屏, 2: 横屏
            if (mConfigInstance.getOrientationWhenAsRoot() == 1) {
                ScreenRotationUtils.setScreenPortrait(activity);
            } else if (mConfigInstance.getOrientationWhenAsRoot() == 2) {
                ScreenRotationUtils.setScreenLandscape(activity);
            }
        }
    }

    public void onContainerDestroy() {
        // Clearing the flag first keeps a late onContainerInitDone from firing the init-done
        // callbacks after teardown.
        isInitStart = false;
        detachAllComponent();
        if (mConfigInstance != null) {
            mConfigInstance.onContainerUninit();
        }
        mPresenter.onContainerDestroy();
    }

    public void onContainerInitDone() {
        MLog.info(TAG, "All Done");
        // Runs once per cycle: the flag set in onAttach or reload is cleared here, so later calls
        // from onComponentLoad do nothing more.
        if (mConfigInstance != null && isInitStart) {
            mConfigInstance.onInitDone();
            getRoot().onContainerApplyDone();
            mPresenter.onContainerInitDone();
            isInitStart = false;
        }
    }

    @Override
    public boolean onBackPressed() {
        // The presenter gets the back press only when super did not consume it.
        return super.onBackPressed() ? true : mPresenter.onBackPressed();
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        mPresenter.onOrientationChanged(isLandscape);
    }

    /**
     * 根据容器config准备子组件
     */
    private void prepareComponentsFromConfig() {
        // Without setup there is no config class, so no children are built and mLevelList stays
        // empty.
        if (mConfig == null) {
            return;
        }
        //获取容器的所有子孩子
        List<Class<? extends Component2>> components = mComponentMaker.configOf(mConfig);
        MLog.info(TAG, "prepareComponentsFromConfig:" + mConfig.getSimpleName() + " mConfigInstance:" + mConfigInstance);
        // Snapshot of the existing children. Classes already present are skipped, so reload builds
        // only the missing ones.
        HashMap<Class<? extends Component2>, Component2> child = new HashMap<>(mChildren);
        for (Class<? extends Component2> componentClz : components) {
            if (child.isEmpty() || !child.containsKey(componentClz)) {
                //由componentClz 获取对应的ComponentFactory
                ComponentFactory factory = mComponentMaker.wrapper(componentClz);

                //由基础配置和当前配置分别生成参数
                Bundle bundleConfig = factory.initBundle(mBaseConfigInstance);
                Bundle bundle = factory.initBundle(mConfigInstance);
                //基础配置的参数覆盖当前配置的参数
                bundle.putAll(bundleConfig);
                // The child is created with the merged bundle. For example, a current bundle
                // {a=1,b=2} plus a base bundle {b=3} gives {a=1,b=3}.
                Component2 component = mComponentMaker.of(componentClz, bundle);
                // Children are grouped by their init level in this config. A level is added to
                // mLevelList only when its set is first created, so each level appears once.
                Set<Component2> componentSet = mInitComponents.get(factory.initLevel(mConfig));
                if (componentSet == null) {
                    componentSet = new LinkedHashSet<>();
                    mLevelList.add(factory.initLevel(mConfig));
                }
                componentSet.add(component);
                mInitComponents.put(factory.initLevel(mConfig), componentSet);
                component.setTemplate(getRoot());
                component.setParent(this);
                // A nested container gets the same maker via setup, so it can build its own
                // children when it is attached.
                if (component instanceof AbstractComponentContainer) {
                    ((AbstractComponentContainer) component).setup(mComponentMaker);
                }
                // Keyed by runtime class, which the snapshot check above compares against the
                // requested class.
                mChildren.put(component.getClass(), component);
            }
        }

        // Ascending order makes index 0 the lowest level. For example, children at levels 2, 1 and
        // 2 give mLevelList [1, 2], and level 1 is attached first.
        Collections.sort(mLevelList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });

    }

    /**
     * Commits the current level, or reports init done when no level is pending.
     */
    private void peekAndAttachComponents() {
        Set<Component2> components = peekInitComponents();
        if (components != null) {
            initComponents(components);
        } else {
            onContainerInitDone();
        }
    }

    /**
     * poll一个component load 完成(显示、隐藏等)
     */
    @Override
    public void onComponentLoad(Component2 component) {
        MLog.info(TAG, "Done:" + component.getClass().getSimpleName());
        // An empty queue means every level has already been attached, so the call only re-checks
        // init completion.
        if (mLevelList.isEmpty()) {
            onContainerInitDone();
        } else {
            // Only the current level's set is touched. A component that is not in it leaves the
            // set unchanged.
            int level = mLevelList.get(0);
            Set<Component2> set = mInitComponents.get(level);
            set.remove(component);
            if (set.isEmpty()) {
                //remove level
                mLevelList.remove(0);
                mInitComponents.remove(level);
                peekAndAttachComponents();
            } else {
                //还有等待，那么检查这些等待是否已被加入
                Set<Component2> invalid = new HashSet<>();
                // A waiting child counts as loaded when the child FragmentManager already holds
                // this exact instance under its simple-name tag. Other children stay pending and
                // are logged.
                for (Component2 component2 : set) {
                    Fragment fragment = findComponentByName(component2.getClass().getSimpleName());
                    if (fragment == null || fragment != component2) {
                        MLog.info(TAG, "still: " + component2.getClass().getSimpleName());

                    } else {
                        invalid.add(component2);
                    }
                }
                set.removeAll(invalid);
                if (set.isEmpty()) {
                    //remove level
                    mLevelList.remove(0);
                    mInitComponents.remove(level);
                    peekAndAttachComponents();
                }
            }
        }
    }

    /**
     * 取出等待加载队列中最低等级的组件集合，队列为空时返回null
     */
    private Set<Component2> peekInitComponents() {
        if (!mLevelList.isEmpty()) {
            int level = mLevelList.get(0);
            return mInitComponents.get(level);
        }
        return null;
    }

    @Override
    public void setTemplate(IComponentRoot root) {
        super.setTemplate(root);
        // Direct children get the new root; nested containers pass it further down through this
        // same override.
        setChildrenTemplate(root);
    }

    private void setChildrenTemplate(IComponentRoot root) {
        for (Component2 child : mChildren.values()) {
            child.setTemplate(root);
        }
    }

    public void setup(ComponentManager maker) {
        mComponentMaker = maker;
        setupInner(maker);
    }

    /**
     * reload calls this again. It re-reads both configs each time and may swap the presenter.
     */
    private void setupInner(ComponentManager maker) {
        //读取配置并初始化Presenter
        if (maker != null) {
            mConfigInstance = maker.getConfig(getClass());
            mBaseConfigInstance = maker.getBaseConfig(getClass());
            if (mConfigInstance != null) {
                mConfig = mConfigInstance.getRootConfigClz();
                //配置中可提供自定义的容器Presenter
                com.duowan.mobile.basemedia.factory.ComponentFactory presenter = mConfigInstance.getDLContainerPresenter();
                ContainerPresenterProxy containerPresenter = null;
                if (presenter != null) {
                    try {
                        // A failure in the custom presenter factory is passed to ExceptionUtil,
                        // and the existing or default presenter is kept.
                        containerPresenter = presenter.create(getPresenter());
                    } catch (Throwable e) {
                        ExceptionUtil.throwOrWriteLog(TAG, e);
                    }
                }
                // The custom presenter is set only if the current one does not already contain or
                // equal its class, so an equivalent presenter is not installed again.
                if (containerPresenter != null && (mPresenter == null || !mPresenter.containOrEquals(containerPresenter.getClass()))) {
                    setPresenter(containerPresenter);
                }
            }
        }
        // Every container ends up with a presenter; the default is used when no config or custom
        // presenter supplied one.
        if (mPresenter == null) {
            setPresenter(new ContainerPresenter<AbstractComponentContainer>());
        }
    }

    public void reload() {
        // reload depends on the maker stored by setup to re-read the configs and build children.
        if (mComponentMaker == null) {
            throw new IllegalStateException("plz invoke setup(ComponentsMaker maker) method first.");
        }
        // Repeats the attach-time init sequence, then commits the first pending level as
        // onViewCreated does.
        isInitStart = true;
        setupInner(mComponentMaker);
        onContainerInit();
        prepareComponentsFromConfig();
        peekAndAttachComponents();
    }

    @Override
    public List<Component2> getIncludeComponents() {
        // Lists this container first, followed by its direct children only; grandchildren are not
        // included.
        List<Component2> components = new ArrayList<>();
        components.add(this);
        components.addAll(mChildren.values());
        return components;
    }

    /**
     * 通过预处理构建 fragments
     */
    public void initComponents(Set<Component2> set) {
        //把这一层的组件提交到对应容器
        if (set != null && set.size() > 0) {
            // A copy is passed because commitComponents can call onComponentLoad for skipped
            // children, and that call removes entries from this level set while the loop runs.
            ArrayList<Component2> list = new ArrayList<>(set);
            commitComponents(list);
        }
    }

    private void commitComponents(ArrayList<Component2> list) {
        // All components of the level go into one transaction committed after the loop.
        // commitAllowingStateLoss lets it commit even after state was saved.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        for (Component2 component : list) {
            //获取组件对应的ComponentFactory
            ComponentFactory factory = mComponentMaker.wrapper(component.getClass());
            //从配置中获取组件所在的容器id
            int compomentId = factory.resourceId(mConfig);
            commitComponents(compomentId, component, ft);
        }
        ft.commitAllowingStateLoss();
    }

    private void commitComponents(int componentId, Component2 component, FragmentTransaction ft) {
        // This id-suffixed tag is only logged. Fragments are tagged with the simple class name,
        // which findComponentByName relies on.
        String tag = component.getClass().getSimpleName() + "_" + componentId;
        {
            // 从component中获取fragment
            Fragment fragment = component.getContent();
            MLog.info(TAG, "componentsCommits tag=" + tag
                    + ", isAdded=" + fragment.isAdded()
                    + ", isDetached=" + fragment.isDetached()
                    + ", isHidden=" + fragment.isHidden()
                    + ", isInLayout=" + fragment.isInLayout()

            );
            if (component.isInitHidden()) {
                // A child hidden at start is added in detached state only when the id has a
                // nonzero top byte. For id 0, 0 >>> 24 == 0, so the child is skipped and reported
                // loaded right away, and the level does not wait for it.
                if (componentId >>> 24 != 0) {
                    MLog.info(TAG, "commitComponents detach:" + component.getClass().getSimpleName());
                    ft.detach(fragment).add(componentId, fragment, component.getClass().getSimpleName());
                } else {
                    MLog.info(TAG, "commitComponents ignore:" + component.getClass().getSimpleName());
                    onComponentLoad(component);
                }
            } else {
                MLog.info(TAG, "commitComponents replace:" + component.getClass().getSimpleName());
                // A visible child replaces whatever fragment occupies the slot.
                ft.replace(componentId, fragment, component.getClass().getSimpleName());
            }
        }
    }

    private Fragment findComponentByName(@NotNull String fragmentName) {

        Fragment fragment = null;
        // A null or empty name returns null. A full name falls back to the part after the last
        // dot, so "a.b.Foo" finds the fragment tagged "Foo".
        if (!TextUtils.isEmpty(fragmentName)) {
            fragment = getChildFragmentManager().findFragmentByTag(fragmentName);
            if (fragment == null) {
                int index = fragmentName.lastIndexOf('.');
                if (index != -1) {
                    String shortName = fragmentName.substring(index + 1);
                    fragment = getChildFragmentManager().findFragmentByTag(shortName);
                }
            }
        }
        return fragment;
    }

    @Override
    public void detachAllComponent() {
        // Only fragments that exist, are not already detached and whose component is created get
        // detached, all in one transaction.
        if (checkActivityValid()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Collection<Component2> components = mChildren.values();
            for (Component2 component : components) {
                Fragment fragment = component.getContent();
                if (fragment != null && !fragment.isDetached() && component.isComponentCreated()) {
                    MLog.debug(TAG, "detach component %s", fragment);
                    ft.detach(fragment);
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Deprecated
    protected void removeComponent(String fragmentName) {
        // The name may be simple or fully qualified; nothing happens when no fragment matches.
        Fragment f = findComponentByName(fragmentName);
        if (f != null) {
            getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    protected <R extends Component2> R removeComponent(int componentId) {
        // Looks up by container id, so it removes whatever fragment occupies that slot. It returns
        // that fragment cast to R, or null when the slot was empty.
        Fragment f = getChildFragmentManager().findFragmentById(componentId);
        if (f != null) {
            getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
        return (R) f;
    }

    @Deprecated
    protected void hideComponent(String fragmentName) {
        Fragment f = findComponentByName(fragmentName);
        if (f != null) {
            getChildFragmentManager().beginTransaction().hide(f).commitAllowingStateLoss();
        }
    }

    @Deprecated
    protected boolean addComponent(String fragmentName) {
        try {
            // The name must be a fully qualified class name here; an unknown class is logged and
            // yields false.
            return addComponent((Class<? extends Component2>) Class.forName(fragmentName));
        } catch (ClassNotFoundException e) {
            MLog.error(TAG, "addComponent", e, new Object[0]);
            return false;
        }
    }


    @Override
    public <R extends Component2> boolean addComponent(Class<R> componentClass) {
        ComponentFactory factory = mComponentMaker.wrapper(componentClass);

        // The slot id is resolved from this container's config class for the component.
        int compomentId = factory.resourceId(mConfig);
        return addComponent(compomentId, componentClass);
    }

    @Override
    public <R extends Component2> R removeComponent(Class<R> componentClass) {
        ComponentFactory factory = mComponentMaker.wrapper(componentClass);
        int compomentId = factory.resourceId(mConfig);
        return removeComponent(compomentId);
    }

    /**
     * Uses only the current config bundle, without the base override used in
     * prepareComponentsFromConfig, and does not record the child in mChildren. Returns false
     * without committing when the slot already holds a fragment.
     */
    public boolean addComponent(int resourceId, Class<? extends Component2> componentClass) {
        ComponentFactory factory = mComponentMaker.wrapper(componentClass);
        Bundle bundle = factory.initBundle(mConfigInstance);
        Component2 component = mComponentMaker.of(componentClass, bundle);
        component.setTemplate(getRoot());
        if (getChildFragmentManager().findFragmentById(resourceId) == null) {
            getChildFragmentManager().beginTransaction().replace(resourceId, (Fragment) component, component.getClass().getSimpleName()).commitAllowingStateLoss();
            return true;

        } else {

            return false;
        }
    }

    @Deprecated
    protected boolean showComponent(String fragmentName) {
        try {
            return showComponent((Class<? extends Component2>) Class.forName(fragmentName));
        } catch (ClassNotFoundException e) {
            MLog.error(TAG, "showComponent", e, new Object[0]);
            return false;
        }
    }

    public boolean showComponent(Class<? extends Component2> componentClass) {
        ComponentFactory factory = mComponentMaker.wrapper(componentClass);
        int compomentId = factory.resourceId(mConfig);
        Fragment f = getChildFragmentManager().findFragmentById(compomentId);
        // Returns true only when the slot holds a fragment that is not detached; a detached
        // fragment is not reattached here.
        if (f != null && !f.isDetached()) {
            getChildFragmentManager().beginTransaction().show(f).commitAllowingStateLoss();
            return true;
        } else {
            return false;
        }
    }

    public void addComponent(int resourceId, final Component2 component) {
        // Null components and occupied slots are ignored silently.
        if (component != null) {
            if (getChildFragmentManager().findFragmentById(resourceId) == null) {
                getChildFragmentManager().beginTransaction().replace(resourceId, (Fragment) component, component.getClass().getSimpleName()).commitAllowingStateLoss();
            }
        }
    }

    @Nullable
    @Override
    public <R extends Component2> R getComponent(Class<R> componentClass) {
        // Direct children are checked first, then nested containers are searched recursively. The
        // first match in HashMap iteration order is returned, or null if none matches.
        Component2 component = mChildren.get(componentClass);
        if (component == null) {
            for (Component2 component1 : mChildren.values()) {
                if (component1 instanceof ComponentContainer) {
                    component = ((ComponentContainer) component1).getComponent(componentClass);
                    if (component != null) {
                        return (R) component;
                    }
                }
            }
            return null;
        } else {
            return (R) component;
        }
    }

    @Override
    public <R extends Component2> R obtainComponent(Class<R> componentClass) {
        return mComponentMaker.of(componentClass);
    }

    @Override
    public <R extends Component2> R obtainComponent(Class<R> componentClass, Bundle bundle) {
        return mComponentMaker.of(componentClass, bundle);
    }

    @Override
    public int customEnterAnimation() {
        return transitionAnimation[0];
    }

    @Override
    public int customExitAnimation() {
        return transitionAnimation[1];
    }

    @Override
    public int getTransition() {
        return transit;
    }

    @Override
    public void setTransition(int transit) {
        this.transit = transit;
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Stores the pair read back by customEnterAnimation and customExitAnimation.
        transitionAnimation[0] = enterAnim;
        transitionAnimation[1] = exitAnim;
    }

    @Deprecated
    protected void setComponentVisibility(String componentName, int componentVisibility) {
        MLog.info(TAG, "[setComponentVisibility] componentName=" + componentName + ", componentVisibility=" + componentVisibility);
        Fragment f = findComponentByName(componentName);
        if (f == null) {
            MLog.info(TAG, "[setComponentVisibility] fragment is null");
            return;
        }
        View v = f.getView();
        if (v == null) {
            MLog.info(TAG, "[setComponentVisibility] v is null");
            return;
        }
        // A value of 1 maps to INVISIBLE, 2 to GONE, and any other value to VISIBLE.
        if (1 == componentVisibility) {
            v.setVisibility(View.INVISIBLE);
        } else if (2 == componentVisibility) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    @BusEvent(sync = true)
    public void onRemoveComponent(ComponentRemoveEvent event) {
        int context = event.getContext();
        String componentName = event.getComponentName();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onRemoveComponent] context=" + context + ", componentName=" + componentName);
        }
        // Events carry an activity context, and only a container whose getActivityContext()
        // matches acts on them, so containers of other activities ignore the event.
        if (context == getActivityContext()) {
            removeComponent(componentName);
        }
    }

    @BusEvent(sync = true)
    public void onHideComponent(ComponentHideEvent event) {
        int context = event.getContext();
        String componentName = event.getComponentName();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onHideComponent] context=" + context + ", componentName=" + componentName);
        }
        if (context == getActivityContext()) {
            hideComponent(componentName);
        }
    }

    @BusEvent(sync = true)
    public void onAddComponent(ComponentEvent event) {
        int context = event.getContext();
        String componentName = event.getComponentName();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onAddComponent] context=" + context + ", componentName=" + componentName);
        }
        // The name is resolved with Class.forName, so it must be fully qualified for the add to
        // succeed.
        if (context == getActivityContext()) {
            addComponent(componentName);
        }
    }

    @BusEvent(sync = true)
    public void onShowComponent(ComponentShowEvent event) {
        int context = event.getContext();
        String componentName = event.getComponentName();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onShowComponent] context=" + context + ", componentName=" + componentName);
        }
        if (context == getActivityContext()) {
            showComponent(componentName);
        }
    }

    @BusEvent(sync = true)
    public void onSetComponentVisibility(ComponentVisibilityEvent event) {
        int context = event.getContext();
        String componentName = event.getComponentName();
        int componentVisibility = event.getComponentVisibility();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onSetComponentVisibility] context=" + context + ", componentName=" + componentName + ", componentVisibility=" + componentVisibility);
        }
        if (context == getActivityContext()) {
            setComponentVisibility(componentName, componentVisibility);
        }
    }

    @BusEvent(sync = true)
    public void onShowPopupComponent(FragmentEvent2 event) {
        Class clz = event.getClz();
        Bundle bundle = event.getBundle();
        MLog.info(TAG, "[onShowPopupComponent] clz " + clz.getName());
        // There is no context check here, so each bound container that receives the event shows
        // the popup. The class must extend PopupComponent or the cast fails.
        PopupComponent component = (PopupComponent) Fragment.instantiate(getContext(), clz.getName());
        component.setArguments(bundle);
        getRoot().showPopupComponent(component);
    }
}
