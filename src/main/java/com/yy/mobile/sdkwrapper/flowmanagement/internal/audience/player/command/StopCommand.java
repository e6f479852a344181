/*
 * Base for stop commands: onStopPlay stops playback, and getTag names the command.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.command;

public abstract class StopCommand {

    public abstract void onStopPlay();

    public abstract String getTag();
}
