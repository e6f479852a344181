/*
 * Callbacks for media events with raw payload bytes and for the end of playback.
 */
package com.norletix.video;

public interface MediaEventListener {

	public void onMediaEvent(int eventType, byte[] data);
	public void onPlayFinished();
}
