/*
 * Adds camera open and close callbacks, each given an int facing value.
 */
package com.norletix.video;

import com.duowan.mobile.mediaproxy.CameraStatusListener;

public interface CameraListener extends CameraStatusListener {
	void onCameraOpen(int facing);

	void onCameraClose(int facing);
}
