/*
 * Callback from core code to a view that sets a switch, shows a text message and binds an item
 * view by type.
 */
package com.garvato.core.d;

import android.view.View;

/**
 * core类--->>>>>>>业务View
 */
public interface ViewActionListener {

	/**
	 * 设置一些开关，业务不同可以具体再写。。。
	 */
	void setSwitch(final boolean switchBoolean);

	void showMessage(final String text);

	/**
	 * 视图操作
	 */
	void bindItemView(final String type, final View context);

}
