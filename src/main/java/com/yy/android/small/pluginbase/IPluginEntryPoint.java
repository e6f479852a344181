package com.yy.android.small.pluginbase;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

/**
 * A plug-in's entry: set up with the host's service registry, handed the host's actions, and shut
 * down again.
 */
public interface IPluginEntryPoint {
	/**
	 * 插件初始化，可向 manager 注册或查询 Service
	 */
	void initialize(IPluginManager manager);

	/**
	 * 宿主分发的动作（intent），activity 与 parentView 可为空
	 */
	void mainEntry(Intent intent, Activity activity, ViewGroup parentView);

	/**
	 * 插件卸载
	 */
	void terminate(IPluginManager manager);
}
