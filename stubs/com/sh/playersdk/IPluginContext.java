// Stand-in for the long-video player SDK API (com.sh.playersdk): what the host hands the player.
package com.sh.playersdk;

import android.content.Context;

import com.sh.playersdk.play.ThirdLogger;

public interface IPluginContext {
    Context getAppContext();

    ThirdLogger getThirdLogger();

    String getSoLibPath();
}
