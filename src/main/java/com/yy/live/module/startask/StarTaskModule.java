/*
 * Wraps a WeekTaskAccess that the first init sets up with the module's component and first view,
 * cast to RelativeLayout. The module forwards orientation, resume, pause and dispose calls to it.
 * In resume, pause and dispose the access is called before the base class.
 */
package com.yy.live.module.startask;

import android.widget.RelativeLayout;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.startask.WeekTaskAccess;
import com.yy.mobile.util.log.MLog;

public  class StarTaskModule extends ELBasicModule {

	private WeekTaskAccess mWeekTaskAccess;
	@Override
	public void init(ELModuleContext moduleContext, String appName) {
		super.init(moduleContext, appName);
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug("StarTaskModule", "init----------------");
		}
		// The access is created once, and every later callback checks the field for null, so those
		// callbacks do nothing until init has run.
		if (mWeekTaskAccess == null) {
			mWeekTaskAccess = new WeekTaskAccess();
			mWeekTaskAccess.init(moduleContext.getComponent(), (RelativeLayout) moduleContext.getView(0));
		}
	}


	@Override
	public void onOrientationChanges(boolean isPortraitScreen) {
		if (mWeekTaskAccess != null) {
			mWeekTaskAccess.onOrientationChanges(isPortraitScreen);
		}
	}


	@Override
	public void onResume() {
		if (mWeekTaskAccess != null) {
			mWeekTaskAccess.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (mWeekTaskAccess != null) {
			mWeekTaskAccess.onPause();
		}
		super.onPause();
	}

	/**
	 * 组件销毁时调用
	 */
	@Override
	public void onDispose() {
		if (mWeekTaskAccess != null) {
			mWeekTaskAccess.onDestroy();
		}
		super.onDispose();
	}
}
