package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.MvpRankFirstItemView;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.log.MLog;

/**
 * A template component shown as a plain fragment inside its container: it knows its root script
 * and container, shows and hides itself through its fragment manager and tells subclasses when the
 * screen turns.
 */
public class Component<P extends MvpPresenter<V>, V extends MvpView> extends BaseFragment<P, V>
        implements Component2 {

    private static final String TAG = "Component";

    /**
     * The presenter, set in onCreate or by setPresenter.
     */
    protected P mPresenter;

    private IComponentRoot mRoot;
    private ComponentContainer mParent;
    private ComponentDimension mDimension;
    private boolean mComponentCreated;
    private boolean mInitHidden;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setPresenter(P presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setComponentCreated(true);
        // The container commits its next level once every component of this one has loaded.
        if (mParent != null) {
            mParent.onComponentLoad(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen may have turned while stopped; a component first started in landscape is
        // told so here.
        int orientation = ActivityUtilsKt.getConfigurationsOrientation(getActivity());
        if (mOrientation != orientation) {
            mOrientation = orientation;
            onOrientationChanged(orientation == Configuration.ORIENTATION_LANDSCAPE, false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;
            onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, false);
        }
    }

    @Override
    public void setTemplate(IComponentRoot root) {
        mRoot = root;
    }

    @Override
    public IComponentRoot getRoot() {
        return mRoot;
    }

    @Override
    public void setParent(ComponentContainer componentContainer) {
        mParent = componentContainer;
    }

    @Override
    public ComponentContainer getParent() {
        return mParent;
    }

    @Override
    public void setComponentCreated(boolean componentCreated) {
        mComponentCreated = componentCreated;
    }

    @Override
    public boolean isComponentCreated() {
        return mComponentCreated;
    }

    @Override
    public void setInitHidden(boolean initHidden) {
        mInitHidden = initHidden;
    }

    @Override
    public boolean isInitHidden() {
        return mInitHidden;
    }

    @Override
    public ComponentDimension getDimension() {
        if (mDimension == null) {
            mDimension = new ComponentDimension();
        }
        if (getView() != null) {
            mDimension.x = getView().getX();
            mDimension.y = getView().getY();
            mDimension.width = getView().getWidth();
            mDimension.height = getView().getHeight();
        }
        return mDimension;
    }

    @Override
    public Fragment getContent() {
        return this;
    }

    @Override
    public void showSelf() {
        FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
        if (manager == null || manager.isDestroyed()) {
            MLog.info(TAG, "showSelf: not added");
            return;
        }
        manager.beginTransaction().show(this).commitAllowingStateLoss();
    }

    @Override
    public void hideSelf() {
        FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
        if (manager == null || manager.isDestroyed()) {
            MLog.info(TAG, "hideSelf: not added");
            return;
        }
        manager.beginTransaction().hide(this).commitAllowingStateLoss();
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
    }

    /**
     * Called on a turn of the screen; isActiveChange is true only for a turn that the component
     * itself asked for. By default it hands on to onOrientationChanged(isLandscape).
     */
    protected void onOrientationChanged(boolean isLandscape, boolean isActiveChange) {
        onOrientationChanged(isLandscape);
    }

    /**
     * Whether the hosting screen is in landscape now.
     */
    public boolean isLandScapeMode() {
        return getActivity() != null
                && ActivityUtilsKt.getConfigurationsOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The dialog chain of the hosting screen; null when the component is detached or its screen
     * keeps none.
     */
    public DialogLinkManager getLinkDialogManager() {
        if (getActivity() instanceof MvpRankFirstItemView) {
            return ((MvpRankFirstItemView) getActivity()).getDialogLinkManager();
        }
        return null;
    }

    /**
     * Identifies the activity hosting this component: component events carry it, so that only
     * the containers of that activity act on them. 0 while detached.
     */
    public int getActivityContext() {
        return getActivity() == null ? 0 : getActivity().hashCode();
    }

    /**
     * The back key, handed down by the container: true when this component consumed it. A plain
     * component does not.
     */
    public boolean onBackPressed() {
        return false;
    }
}
