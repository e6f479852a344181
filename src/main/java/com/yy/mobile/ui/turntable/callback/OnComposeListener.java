/*
 * Callback that receives three selected positions together in a single compose call.
 */
package com.yy.mobile.ui.turntable.callback;

public interface OnComposeListener {

  void onCompose(int selectPosition1, int selectPosition2, int selectPosition3);
}
