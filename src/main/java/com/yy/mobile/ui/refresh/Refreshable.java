package com.yy.mobile.ui.refresh;

/**
 * @description 提供刷新接口
 */
public interface Refreshable
{
	/**
	 * 刷新数据
	 */
	void refreshData();
}
