package com.yy.android.small.pluginbase;

import android.app.Application;

/**
 * Service registry keyed by interface class, plus access to the host Application.
 */
public interface IPluginManager {
	/**
	 * 查询指定 Service
	 */
	<T> T query(Class<T> serviceClass);

	/**
	 * 注册 Service
	 */
	<T> void register(Class<T> serviceClass, T serviceImpl);

	/**
	 * 注销 Service
	 */
	<T> void unregister(Class<T> serviceClass);

	/**
	 * 返回 Application
	 */
	Application getApplication();
}
