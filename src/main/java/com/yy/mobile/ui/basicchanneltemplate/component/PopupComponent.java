package com.yy.mobile.ui.basicchanneltemplate.component;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor170Mp;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.tab.ComponentLifecycleEvent;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.popupmanager.PopupManagerCore;
import com.garvato.core.popupmanager.PopupTarget;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Dialog-fragment base for popup components. Every show call funnels into show(manager, tag). That
 * method first asks PopupManagerCore for permission, then checks a dismissed flag, then checks the
 * FragmentManager's state before showing. onDismiss sets the flag again, which allows the next
 * show. Lifecycle events are re-posted on the EventBus, and orientation changes seen at start or
 * in a configuration change are passed to onOrientationChanged. Most Component2 members are fixed
 * stubs.
 */
public abstract class PopupComponent extends RxDialogFragment implements EventCompat, Popup, PopupTarget {

    private final static String TAG = "PopupComponent";

    private Window            window;
    private ComponentDimension dimension;
    private int mOrientation;
    private IComponentRoot mRoot;

    /**
     * Starts true. It turns false only after a successful super.show and turns true again in
     * onDismiss. A second show before the dismiss therefore does nothing.
     */
    private volatile boolean isPopupComponentDimissed = true;
    private PopupManagerCore mPopupManagerCore;

    public PopupComponent() {
        mOrientation = Configuration.ORIENTATION_PORTRAIT;
        // Starts at portrait, so only a differing orientation seen later triggers a callback.
        mPopupManagerCore = CoreFactory.getCore(PopupManagerCore.class);
    }

    private Disposable mLifecycleDisposable;

    {
        // Runs before the constructor body. It re-posts each fragment lifecycle event as a
        // ComponentLifecycleEvent, and errors go to an empty consumer.
        mLifecycleDisposable = this.lifecycle().subscribe(new Consumer<FragmentEvent>() {
            @Override
            public void accept(FragmentEvent fragmentEvent) throws Exception {

                ComponentLifecycleEvent lifecycleEvent = new ComponentLifecycleEvent(PopupComponent.this, fragmentEvent);
                EventBus.getDefault().post(lifecycleEvent);

                // Once the fragment detaches, the subscription disposes itself so no further
                // events are posted for this instance.
                if(fragmentEvent == FragmentEvent.DETACH) {
                    if(mLifecycleDisposable != null && !mLifecycleDisposable.isDisposed()) {
                        mLifecycleDisposable.dispose();
                    }
                }
            }
        }, Functions.emptyConsumer());
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // With no dialog, showsDialog is turned off before the base call, so the base treats this
        // as a plain embedded fragment.
        if (getDialog()==null){
            setShowsDialog(false);
            MLog.error(TAG,"异常状态");
        }
        super.onActivityCreated(savedInstanceState);
        setComponentCreated(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with removeClient and onEventUnBind in onDestroy. ARouter
        // then fills this fragment's injectable fields.
        CoreManagerBase.addClient(this);
        onEventBind();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isLiveType = (ServiceLocator.currentFlavor() instanceof Flavor170Mp) ;

    }


    @Override
    public void onStart() {
        super.onStart();
        // Example: created in portrait, started in landscape, gives cf landscape, which differs
        // from the stored portrait. The value is saved and onOrientationChanged(true) is called. A
        // start in portrait makes no call.
        int cf = ActivityUtilsKt.getConfigurationsOrientation(getActivity());
        if (mOrientation != cf) {
            mOrientation = cf;
            onOrientationChanged(cf == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onDestroy() {
        CoreManagerBase.removeClient(this);
        onEventUnBind();
        super.onDestroy();
        MLog.debug(TAG,"onDestroy:");
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MLog.debug(TAG,"onDismiss:");
        isPopupComponentDimissed=true;
    }

    @Override
    public void show(FragmentManager manager, Bundle args) {
        // The default tag is the class's canonical name, which is null for anonymous or local
        // classes.
        show(manager,args,getClass().getCanonicalName());
    }

    @Override
    public void show(FragmentManager manager, Bundle args, String tag) {
        // Reuses an existing arguments Bundle by clearing and refilling it instead of calling
        // setArguments again. Null args leave the current arguments unchanged.
        Bundle arguments = getArguments();
        if(args != null) {
            if(arguments != null) {
                arguments.clear();
                arguments.putAll(args);
            } else {
                setArguments(args);
            }
        }
        show(manager,tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // The order matters: permission, then the dismissed flag, then the manager's state. A
        // denied or duplicate call returns before touching the FragmentManager.
        if(!mPopupManagerCore.checkPopupPermission(this)) {
            MLog.info(TAG, "No popup permission currently");
            return;
        }

        if(!isPopupComponentDimissed){
            return;
        }

        if(manager != null && !manager.isDestroyed()) {
            // If the state is already saved, nothing is shown and the flag stays true, so a later
            // call can try again.
            if(!manager.isStateSaved()) {
                super.show(manager, tag);
                isPopupComponentDimissed = false;
            }
            MLog.debug(TAG, "isPopupComponentDimissed:"+isPopupComponentDimissed);
        } else {
            MLog.info(TAG, "fragmentManager is null, or activity is destroyed.");
        }

    }

    @Override
    public void hide() {
        // Allowing state loss keeps a hide after state save from throwing. The flag is reset in
        // onDismiss, not here.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean isShowing() {
        // Reports showing as soon as a show call succeeds, even before the dialog exists, and
        // stays true until onDismiss.
        return (getDialog() != null && getDialog().isShowing())||(!isPopupComponentDimissed);
    }

    @Override
    public IComponentRoot getRoot() {
        return mRoot;
    }

    public void setTemplate(IComponentRoot mRoot){
        this.mRoot = mRoot;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Same stored-orientation check as onStart, so one change triggers at most one callback.
        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;
            onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public void onDestroyView() {
        try {

            // Detaches the view from any leftover parent before the base teardown. Any throwable
            // is logged and swallowed.
            if(getView()!=null && getView().getParent()!=null){
                ((ViewGroup)getView().getParent()).removeView(getView());
            }

            super.onDestroyView();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    public void showSelf() {
        // Passes an empty tag and no arguments, but still goes through the permission and
        // dismissed-flag checks.
        show(getFragmentManager(), "");
    }

    @Override
    public void hideSelf() {
        hide();
    }

    /**
     * The parent, created and init-hidden setters store nothing. The getters always return null,
     * false and true.
     */
    @Override
    public void setParent(ComponentContainer componentContainer) {

    }

    @Override
    public void setComponentCreated(boolean componentCreated) {

    }

    @Override
    public void setInitHidden(boolean initHidden) {

    }

    @Override
    public ComponentContainer getParent() {
        return null;
    }

    @Override
    public boolean isComponentCreated() {
        return false;
    }

    @Override
    public boolean isInitHidden() {
        return true;
    }

    @Override
    public ComponentDimension getDimension() {
        // Created lazily and refreshed from the view's position and size on each call. Without a
        // view, the last values are returned.
        if (dimension == null) {
            dimension = new ComponentDimension();
        }

        if (getView() != null) {
            dimension.x = getView().getX();
            dimension.y = getView().getY();
            dimension.width = getView().getWidth();
            dimension.height = getView().getHeight();
        }
        return dimension;
    }

    @Override
    public Fragment getContent() {
        return this;
    }

    @Override
    public int getDefinedPopupLevel() {
        // Default popup level of 0 reported to the popup manager.
        return 0;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {

    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {

    }
}
