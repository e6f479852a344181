/*
 * Base for play commands: onStartPlay starts playback, and getTag names the command.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

public abstract class PlayCommand {

    public abstract void onStartPlay();

    public abstract String getTag();

}
