/*
 * Static pass-throughs to the FpsMonitor core that start and end an FPS measurement under a string
 * key, doing nothing when getCore returns no monitor. A measurement started for a key is ended by
 * passing the same key to endCalFPS.
 */
package com.yy.mobile.ui.utils.fps;

import android.view.View;

import com.garvato.core.CoreManagerBase;
import com.garvato.core.fps.FpsMonitor;

/**
 * @ClassName: FpsHelper
 */
public class FpsHelper {

    public static void startCalFPS(String key, View decorView){
        FpsMonitor fpsMonitor = CoreManagerBase.getCore(FpsMonitor.class);
        if(fpsMonitor != null){
            fpsMonitor.startCalFPS(key, decorView);
        }
    }

    public static void endCalFPS(String key){
        FpsMonitor fpsMonitor = CoreManagerBase.getCore(FpsMonitor.class);
        if(fpsMonitor != null){
            fpsMonitor.endCalFPS(key);
        }
    }

}
