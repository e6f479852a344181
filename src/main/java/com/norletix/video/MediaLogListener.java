/*
 * Receives media log lines with a level and a subsystem id.
 */
package com.norletix.video;

public interface MediaLogListener {

	public void onMediaLogWithLevel(int level, int subsystem, String log);
}
