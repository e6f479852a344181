/*
 * Bridges a host view controller's lifecycle to a plugin by sending command intents. The
 * constructor resolves the plugin's info from its id. init stores the root view group and a
 * bundle, and deliverViewGroupToPlugin then sends an "onShow" command that hands that root view to
 * the plugin. Pause, resume, orientation change and destroy each build an intent on the same
 * action from the plugin's action map and tag it with a command string, the type under
 * LIVE_STATE_KEY, and the plugin id and task id. Each is passed to Small.startAction without an
 * activity. init must run before deliverViewGroupToPlugin, or a null root view is sent.
 */
package com.yy.mobile.ui.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.small.Small;
import com.yy.mobile.plugin.PluginActions;
import com.yy.mobile.plugin.PluginInfo;
import com.yy.mobile.plugin.Plugins;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

import javax.annotation.Nonnull;

public class BasePluginViewController extends AbstractViewController {
	private static final String TAG = "BasketballController";

	/**
	 * Resolved once in the constructor and may be null, in which case the default action map is
	 * used instead.
	 */
	private PluginInfo pluginInfo;
	private String pluginId;
    private long taskId;
	/**
	 * Sent to the plugin under LIVE_STATE_KEY in every command intent.
	 */
	private int mType = 0;
	// 将rootview 传给插件使用
	private ViewGroup rootView;
	/**
	 * Passed to smallStart. It is set by init and later replaced by onCreateView's
	 * savedInstanceState, so the holder is whichever ran last.
	 */
	Bundle bundle;

	public BasePluginViewController(int type, String pluginId, long taskId) {
		mType = type;
		this.pluginInfo = Plugins.fromPluginId(pluginId);
		this.pluginId = pluginId;
        this.taskId = taskId;
	}

	/**
	 * The activity argument is not stored; smallStart takes the activity from getActivity()
	 * instead.
	 */
	public void init(Activity activity, ViewGroup rootView, final Bundle params) {
		this.rootView = rootView;
		this.bundle = params;
	}

	@Nonnull
	private Map<String, String> getPluginCenterActionMap() {
		// Falls back to the default map when the id matched no plugin, so callers always get a
		// map, as the annotation states.
		return pluginInfo != null ? pluginInfo.pluginCenterActionMap() : PluginActions.defaultActionMap();
	}

	public void deliverViewGroupToPlugin() {
		MLog.info(TAG, "deliverViewGroupToPlugin");
		// Every lifecycle command uses this same ACTION_PLUGIN_VIEW action, and the plugin tells
		// them apart by the "command" extra.
		String onShowAction = getPluginCenterActionMap().get("ACTION_PLUGIN_VIEW");
		smallStart(onShowAction, getActivity(), bundle, rootView, mType);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Replaces the bundle given to init. The returned view is the root view stored by init, so
		// without a prior init this returns null.
		bundle = savedInstanceState;
		return rootView;
	}

	@Override
	protected void onPause() {
		super.onPause();
		String onPauseAction = getPluginCenterActionMap().get("ACTION_PLUGIN_VIEW");
		smallOnPuse(onPauseAction, mType);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String onResumeAction = getPluginCenterActionMap().get("ACTION_PLUGIN_VIEW");
		smallOnResume(onResumeAction, mType);
	}

	@Override
	public void orientationChanged(boolean portrait) {
		super.onOrientationChanged(portrait);
		String onOrientationChangedAction = getPluginCenterActionMap().get("ACTION_PLUGIN_VIEW");
		smallOnOrientationChanged(onOrientationChangedAction, portrait, mType);
	}

	@Override
	protected void onDestroy() {
		// The controller's own teardown runs first, then the plugin is sent its destroy command.
		super.onDestroy();
		String onDestroyAction = getPluginCenterActionMap().get("ACTION_PLUGIN_VIEW");
		smallOnDestroy(onDestroyAction, mType);
	}


	private void smallStart(String action, Activity activity, Bundle bundle, ViewGroup rootView, int type) {
		// With no activity, no intent is built and the show command is lost.
		if (activity == null){
			return;
		}
		Intent intent = new Intent(action);
		intent.putExtra("command", "onShow");
		intent.putExtra("LIVE_STATE_KEY", type);
		putBaseInfo(intent);
		// Only the show command passes an activity and the root view, which lets the plugin place
		// content into the host's view group. Later commands pass null.
		Small.startAction(intent, activity,rootView);
	}

	private void smallOnDestroy(String action, int type) {
		Intent intent = new Intent(action);
		intent.putExtra("command", "onDestroy");
		// The type is added through a Bundle here but as a direct extra in smallStart. Both end up
		// as the same int extra under LIVE_STATE_KEY.
		Bundle resultBundle = new Bundle();
		resultBundle.putInt("LIVE_STATE_KEY", type);
		intent.putExtras(resultBundle);
		putBaseInfo(intent);
		Small.startAction(intent, null);
	}

	private void smallOnOrientationChanged(String action, boolean isLandscape, int type) {
		Intent intent = new Intent(action);
		intent.putExtra("command", "onOrientationChanged");
		intent.putExtra("ON_ORIENTATION_CHANGED_KEY", isLandscape);
		intent.putExtra("LIVE_STATE_KEY", type);
		putBaseInfo(intent);
		Small.startAction(intent, null);
	}

	private void smallOnPuse(String action, int type) {
		Intent intent = new Intent(action);
		intent.putExtra("command", "onPause");
		Bundle resultBundle = new Bundle();
		resultBundle.putInt("LIVE_STATE_KEY", type);
		intent.putExtras(resultBundle);
		putBaseInfo(intent);
		Small.startAction(intent, null);
	}

	private void smallOnResume(String action, int type) {
		Intent intent = new Intent(action);
		intent.putExtra("command", "onResume");
		Bundle resultBundle = new Bundle();
		resultBundle.putInt("LIVE_STATE_KEY", type);
		intent.putExtras(resultBundle);
		putBaseInfo(intent);
		Small.startAction(intent, null);
	}

    /**
     * Adds the plugin id and task id so each command names the plugin instance it targets. It
     * returns the same intent, not a copy.
     */
    private Intent putBaseInfo(Intent intent){
		intent.putExtra("pluginid", this.pluginId);
		intent.putExtra("taskid", this.taskId);
		return intent;
	}
	public String getPluginId(){
		return pluginId;
	}

    public long getTaskId() {
        return taskId;
    }



}
