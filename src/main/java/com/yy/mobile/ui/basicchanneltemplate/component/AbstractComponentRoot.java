/*
 * Base component root that swaps container fragments into a placeholder, finds components by
 * interface, opens and closes popup components, and forwards activity results. One
 * FragmentManager, given at construction, backs every transaction, popup show and popup lookup.
 * The subclass supplies the components and the container through getComponents and getContainer,
 * which these methods call on each use.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public abstract class AbstractComponentRoot implements IComponentRoot {

    private FragmentManager mFragmentManager;

    public AbstractComponentRoot(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    @Override
    public void applyContainer(int placeholderId, ComponentContainer newContainer) {
        // The attach hook runs before the transaction is built. A value of 0 means no custom
        // animation or transition, so each one is set only when it is nonzero.
        onAttachToTemplate();
        int enterAnim = newContainer.customEnterAnimation();
        int exitAnim  = newContainer.customExitAnimation();
        int transition= newContainer.getTransition();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            ft.setCustomAnimations(enterAnim, exitAnim);
        }
        if (transition != 0) {
            ft.setTransition(transition);
        }
        // commitAllowingStateLoss lets the replace go ahead even after the host has saved its
        // state. The cost is that the change can be lost if that state is later restored.
        ft.replace(placeholderId, newContainer.getContent()).commitAllowingStateLoss();
    }

    @Override
    public <T extends Poppable> T getComponentBehavior(Class<T> behaviorName) {
        // Matches only interfaces that the component's own class declares directly. An interface
        // inherited from a superclass, or one reached only through another interface, is missed.
        // The first match in getComponents order wins, and null is returned when nothing matches.
        for (Component2 component : getComponents()) {
            Class<?>[] behaviors = component.getClass().getInterfaces();
            for (Class<?> behavior : behaviors) {
                if (behavior == behaviorName) {
                    return (T) component;
                }
            }
        }
        return null;
    }

    @Override
    public void showPopupComponent(Popup popupComponent) {
        showPopupComponent(popupComponent, null);
    }

    @Override
    public void showPopupComponent(Popup popupComponent, Bundle args) {
        // A null popup or one already showing is skipped, so a repeated call does not show it
        // twice. The template is set right after show.
        if (popupComponent != null && !popupComponent.isShowing()) {
            popupComponent.show(mFragmentManager, args);
            popupComponent.setTemplate(this);
        }
    }

    @Override
    public void hidePopComponent(Class<? extends Popup> cls) {
        if (cls != null) {
            // The lookup uses a fragment tag equal to the class's canonical name, so only a popup
            // added under that tag is found and hidden.
            Popup dialog = (Popup)mFragmentManager.findFragmentByTag(cls.getCanonicalName());

            if (dialog != null) {
                dialog.hide();
            }
        }
    }

    @Override
    @Nullable
    public <T extends Component2> T findComponent(Class<T> type) {
        // getContainer must be non-null here; a missing component comes back as null.
        ComponentContainer container = this.getContainer();
        return container.getComponent(type);
    }

    @Override
    public <T extends Component2> T obtainComponent(Class<T> type) {
        ComponentContainer container = this.getContainer();
        return container.obtainComponent(type);
    }

    @Override
    public <T extends Component2> T obtainComponent(Class<T> type, final Bundle args) {
        ComponentContainer container = getContainer();
        return container.obtainComponent(type, args);
    }

    @Override
    public void onContainerApplyDone() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The content receives the result first, then each non-null component in list order; a
        // null or empty list is skipped.
        if (this.getContent() != null) {
            getContent().onActivityResult(requestCode, resultCode, data);
        }
        List<Component2> components = this.getComponents();
        if (components != null && components.size() > 0) {
            for (Component2 component : components) {
                if (component != null) {
                    component.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    @Override
    public void clear() {
        // Clearing only runs the detach hook, the counterpart of the attach hook that
        // applyContainer calls.
        this.onDetachFromTemplate();
    }
}
