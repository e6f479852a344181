/*
 * Creates plugin view controllers for a component and relays the component's lifecycle to
 * whichever controller the render API marks as currently in use. initController registers this
 * component with the render API under its hash code. It then instantiates each class in
 * CONTROLLER_CLASSES, attaches and initializes it on the host view, and adds it to the API under
 * isHost. Pause, resume, orientation change and destroy all go through onControllerAction. That
 * method looks up the render API on each call and does nothing if the API or its current
 * controller is missing. On destroy, the controller is cleared from the API, and the API is then
 * reset with the same hash code used at init.
 */
package com.yy.mobile.ui.plugins;

import android.os.Bundle;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.plugins.IPluginRenderApi;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyapi.PluginRenderApiImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasePluginsComponent extends Component{
    private static final String TAG = "BasePluginsComponent";
    /**
     * Action codes for onControllerAction; any other value falls to the default branch and is
     * ignored.
     */
    protected static final int ON_PAUSE_ACTION = 0;
    protected static final int ON_RESUME_ACTION = 1;
    protected static final int ON_DESTROY_ACTION = 2;
    protected static final int ON_ORIENTATION_CHANGED_ACTION = 3;

    /**
     * Classes instantiated by initController. Each needs a public constructor taking a single int,
     * otherwise creation throws and the class is logged and skipped.
     */
    protected static final List<Class<? extends BasePluginViewController>> CONTROLLER_CLASSES = Arrays.asList();

    /**
     * Holds every controller created here. onControllerAction does not read it and acts on the
     * API's current controller instead.
     */
    protected List<BasePluginViewController> mControllers = new ArrayList<>();

    /**
     * Passed to the render API when adding, looking up and clearing controllers, choosing which
     * slot is used.
     */
    protected boolean isHost;
    protected String pluginId;

    protected void initController(ViewGroup hostView, Bundle savedInstanceState){
        // The cast requires the registered IPluginRenderApi to be a PluginRenderApiImpl; any other
        // implementation throws ClassCastException here.
        PluginRenderApiImpl api = (PluginRenderApiImpl) CoreApiManager.getInstance().getApi(IPluginRenderApi.class);
        if(api!=null){
            // This component's hash code keys its registration, and resetPluginRender passes the
            // same value to undo it.
            api.init(hashCode());
            for(Class<? extends BasePluginViewController> cls : CONTROLLER_CLASSES){
                BasePluginViewController controller = null;
                try {
                    // A failure leaves controller null, so that class is skipped while the
                    // remaining classes are still tried.
                    controller = cls.getConstructor(int.class).newInstance(1);
                } catch (Exception e) {
                    MLog.error(TAG, "Create plugin view controller error", e);
                }

                if (controller != null) {
                    // Attached to the host activity before init, and init receives that same
                    // activity.
                    controller.attach(getActivity());
                    controller.init(getActivity(), hostView, savedInstanceState);
                    mControllers.add(controller);
                    api.addPluginController(isHost, controller);
                }
            }
        }
    }

    /**
     * Plugin lifecycle function> onXxx()
     *
     * @param action one of {@link #ON_PAUSE_ACTION}, {@link #ON_RESUME_ACTION}, {@link #ON_DESTROY_ACTION},
     *               {@link #ON_ORIENTATION_CHANGED_ACTION}.
     */
    protected void onControllerAction(int action, boolean islandscape) {
        PluginRenderApiImpl api = (PluginRenderApiImpl) CoreApiManager.getInstance().getApi(IPluginRenderApi.class);
        if(api==null){
            MLog.error(TAG,"onControllerAction return, api is null");
            return;
        }

        // Only the API's current controller for this isHost slot receives the action, not every
        // entry of mControllers.
        BasePluginViewController controller = api.getCurrentUsingController(isHost);
        if(controller!=null){
            switch (action) {
                case ON_PAUSE_ACTION:
                    controller.onPause();
                    break;
                case ON_RESUME_ACTION:
                    controller.onResume();
                    break;
                case ON_DESTROY_ACTION:
                    controller.onDestroy();
                    if(api!=null){
                        // Removes the destroyed controller's registration, keyed by its plugin id
                        // and the isHost slot.
                        api.clearPluginController(controller.getPluginId(), isHost);
                    }
                    break;
                case ON_ORIENTATION_CHANGED_ACTION:
                    controller.orientationChanged(islandscape);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onControllerAction(ON_PAUSE_ACTION, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        onControllerAction(ON_RESUME_ACTION, false);
    }

    /**
     * Sends no plugin command on stop; plugins are only told about pause, resume, orientation
     * change and destroy.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current controller is destroyed and cleared before resetPluginRender drops this
        // component's whole registration, so the lookup still finds it.
        onControllerAction(ON_DESTROY_ACTION, false);
        resetPluginRender();
    }
    private void resetPluginRender(){
        PluginRenderApiImpl api = (PluginRenderApiImpl) CoreApiManager.getInstance().getApi(IPluginRenderApi.class);
        if(api!=null){
            api.reset(this.hashCode());
        }
    }

    @Override
    public void onOrientationChanged(boolean islandscape) {
        super.onOrientationChanged(islandscape);
        onControllerAction(ON_ORIENTATION_CHANGED_ACTION, islandscape);
    }
}
