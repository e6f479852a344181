// Stand-in for the Sofa media player SDK (com.sohu.sofa.sofaplayer_java): facts about the device's CPU.
package com.sohu.sofa.sofaplayer_java;

import android.os.Build;

public class CPUInfo {
    private static final CPUInfo INSTANCE = new CPUInfo();

    public static CPUInfo getInstance() {
        return INSTANCE;
    }

    public String getInfomation() {
        return "abi=" + String.join(",", Build.SUPPORTED_ABIS) + ";cores=" + Runtime.getRuntime().availableProcessors()
                + ";hardware=" + Build.HARDWARE;
    }
}
