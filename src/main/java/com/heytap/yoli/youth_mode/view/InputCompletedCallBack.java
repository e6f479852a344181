/*
 * Callback interface that hands the finished password string to a listener.
 */
package com.heytap.yoli.youth_mode.view;

public interface InputCompletedCallBack {
	void onInputCompleted(String pwd);
}
