/*
 * Callback that receives a user id, list position and ImageView.
 */
package com.garvato.core.mic.uicore;

import android.widget.ImageView;

public interface AddVListener {
	void requestHeadAddV(long uid,int position, ImageView img);
}
