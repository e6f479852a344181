/*
 * Hosts view-less live modules inside a shared module box. The names queued in mModuleNames are
 * created one at a time by mModuleInitRunner, which the handler runs first with no delay after
 * onCreateView and then every 100 ms until the cursor passes the last name. Each created module
 * gets a context holding this component, the saved state and the box. Modules are kept by name in
 * mModules, so pause, resume, state saving, orientation changes and view teardown reach every
 * module created so far.
 */
package com.yy.social.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.yy.live.basic.LiveModule;
import com.yy.live.basic.ModuleFactory2;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 无脸部核心组件
 */
public class NoFaceComponent extends Component {

    private static final String TAG = "NoFaceComponent";

    /**
     * Index of the next name to create, reset to 0 in onDestroyView so that a recreated view
     * builds the list again from the start.
     */
    private int mCursor = 0;
    private List<String> mModuleNames = new ArrayList<>();
    /**
     * Keyed by module name, so a rerun after the view is recreated replaces the entry for the same
     * name.
     */
    private Map<String, LiveModule> mModules = new HashMap<>();

    private ViewGroup mModuleViewBox;

    private Bundle mSavedInstanceState;
    private ViewGroup mRootView;
    // Creates one module per run, then reschedules itself for the next one
    private Runnable mModuleInitRunner = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG,"[mModuleInitRunner.run()]:" + mCursor);
            // Stops the chain when checkActivityValid fails, so no later modules are created.
            if(!checkActivityValid()){
                return;
            }
            if (mCursor >= 0 && mCursor < mModuleNames.size()) {
                String moduleName = mModuleNames.get(mCursor);
                // Names are relative to the com.yy.live.module package. A null result skips that
                // name, but the cursor still advances.
                LiveModule module = ModuleFactory2.newModuleInstance("com.yy.live.module." + moduleName);
                if (null != module) {
                    ELModuleContext ctx = new ELModuleContext();
                    ctx.setComponent(NoFaceComponent.this);
                    ctx.setSaveInstance(mSavedInstanceState);
                    ctx.setModuleViewBox(mModuleViewBox);
                    module.onPreCreateView(ctx, "");
                    module.onCreateView();
                    mModules.put(moduleName, module);
                }
                mCursor++;

                // removeCallbacks keeps at most one pending run. With two names, runs happen at 0
                // ms and 100 ms, and a final run at 200 ms finds the cursor out of range and
                // stops.
                if (getHandler() != null) {
                    getHandler().removeCallbacks(mModuleInitRunner);
                    getHandler().postDelayed(mModuleInitRunner, 100);
                }

            }
        }
    };

    public static NoFaceComponent newInstance() {
        MLog.info(TAG,"[NoFaceComponent.newInstance()]");
        NoFaceComponent fragment = new NoFaceComponent();
        // Names are queued here; onCreate queues them for instances recreated without
        // newInstance.
        fragment.fireModules();
        return fragment;
    }

    private void fireModules() {
        MLog.info(TAG,"[NoFaceComponent.fireModules()]");
        mModuleNames.add("noblemall.NobleMall");
        mModuleNames.add("chatmodule.ChatModule");//公屏消息
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MLog.info(TAG,"[NoFaceComponent.onCreate()]");
        super.onCreate(savedInstanceState);
        // Avoids queueing the names twice when newInstance has already filled the list.
        if (mModuleNames.isEmpty()) {
            fireModules();
        }
        // Kept so that modules created later by the runner can be given the saved state.
        mSavedInstanceState = savedInstanceState;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MLog.info(TAG,"[NoFaceComponent.onCreateView()]");
        mRootView = (ViewGroup) inflater.inflate(R.layout.module_box, container, false);
        mModuleViewBox = mRootView.findViewById(R.id.layout_module_view_box);
        if (getHandler() != null) {
            getHandler().removeCallbacks(mModuleInitRunner);
            // A delay of 0 still defers the first module until after onCreateView has returned.
            getHandler().postDelayed(mModuleInitRunner, 0);
        }
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MLog.info(TAG,"[NoFaceComponent.onSaveInstanceState()]");
        super.onSaveInstanceState(outState);
        // Only modules that have already been created receive callbacks; names still waiting in
        // the queue miss them.
        for (LiveModule module : mModules.values()) {
            if (module != null) {
                module.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public void onPause() {
        MLog.info(TAG,"[NoFaceComponent.onPause()]");
        super.onPause();
        for (LiveModule module : mModules.values()) {
            if (module != null) {
                module.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        MLog.info(TAG,"[NoFaceComponent.onResume()]");
        super.onResume();
        for (LiveModule module : mModules.values()) {
            if (module != null) {
                module.onResume();
            }
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        MLog.info(TAG,"[NoFaceComponent.onOrientationChanged()]");
        super.onOrientationChanged(isLandscape);
        for (LiveModule module : mModules.values()) {
            if (module != null) {
                module.onOrientationChanges(isLandscape);
            }
        }
    }

    @Override
    public void onDestroyView() {
        MLog.info(TAG,"[NoFaceComponent.onDestroyView()]");
        super.onDestroyView();
        for (LiveModule module : mModules.values()) {
            if (module != null) {
                module.onDispose();
            }
        }
        // Cancels pending runs so that no module is created after teardown.
        if (getHandler() != null) {
            getHandler().removeCallbacks(mModuleInitRunner);
        }
        mCursor = 0;
    }

    @Override
    public void onDestroy() {
        MLog.info(TAG,"[NoFaceComponent.onDestroy()]");
        super.onDestroy();
        // Modules are dropped only here, after onDestroyView has disposed of them.
        mModules.clear();
    }
}
