/*
 * Owns the single component container shown for a channel template and swaps it only when a
 * container of a different type is applied. applyContainer destroys the old container, wires the
 * new one to this root, the ComponentManager and the activity's orientation, and only then lets
 * the base class attach it. When attaching finishes, onContainerApplyDone forwards the event to
 * the optional proxy, and the component list always comes from the current container.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.basemedia.watchlive.activity.UpdateChannelParmaProxy;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentManager;
import com.yy.mobile.ui.basicchanneltemplate.component.AbstractComponentRoot;
import com.yy.mobile.ui.basicchanneltemplate.component.Component2;
import com.yy.mobile.ui.basicchanneltemplate.component.ComponentContainer;

import java.util.List;

public class ComponentRoot extends AbstractComponentRoot {
    protected AbstractComponentContainer mContainer;

    private UpdateChannelParmaProxy proxy;
    boolean requestFlag;
    private Activity activity;
    private ComponentManager maker;


    public ComponentRoot(FragmentActivity activity, ComponentManager maker) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.maker = maker;
    }

    @Override
    public AbstractComponentContainer getContainer() {
        return mContainer;
    }

    @Override
    public final Fragment getContent() {
        return getContainer();
    }

    /**
     * Only the container's class decides: null is ignored, as is a new instance of the current
     * class, so the existing container and its state survive.
     */
    @Override
    public void applyContainer(int id, ComponentContainer container) {
        if(container == null) return;

        boolean recreate = false;
        if (mContainer == null) {
            recreate = true;
        } else if (mContainer.getClass() != container.getClass()) {
            recreate = true;
        }

        if (recreate) {
            if (mContainer != null) {
                // The old container is told it is being destroyed before the reference is dropped.
                mContainer.onContainerDestroy();
            }
            // replace the container and set it up
            mContainer = (AbstractComponentContainer) container;
            mContainer.setTemplate(this);
            mContainer.setup(maker);
            mContainer.setupOrientation(activity);

            // The base call comes last so the container is already wired to this root and maker
            // when it is attached under id.
            super.applyContainer(id, container);
        }
    }


    public Class<? extends AbstractComponentContainer> getContainerClz(){
        return mContainer != null?mContainer.getClass():null;
    }


    @Override
    public void onContainerApplyDone() {
        super.onContainerApplyDone();
        // With no proxy set, completion is handled by the base class alone.
        if(proxy != null) proxy.onAllUIComponentDone ();
    }

    @Override
    public void onAttachToTemplate() {
    }

    @Override
    public void onDetachFromTemplate() {
        if(mContainer !=null){
            mContainer.onContainerDestroy();
        }
    }

    @Override
    public List<Component2> getComponents() {
        // Needs a container applied first; until then mContainer is null.
        return mContainer.getIncludeComponents();
    }

    public ComponentManager getMaker() {
        return maker;
    }

    public UpdateChannelParmaProxy getUpdataChannelParmaProxy() {
        return proxy;
    }

    public void setUpdataChannelParmaProxy(UpdateChannelParmaProxy proxy) {
        this.proxy = proxy;
    }

    public void requestReload(){
        requestFlag = true;
    }
}
