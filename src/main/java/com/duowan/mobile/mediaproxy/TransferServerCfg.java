/*
 * Forwards one proxy config value to the live SDK listener: key 0x1E1 is wrapped as a
 * new-PTS-strategy passthrough message and sent up, and every other key is only logged.
 */
package com.duowan.mobile.mediaproxy;

import com.duowan.mobile.utils.AppLogger;
import com.yy.Passthrough;
import com.yy.MediaVideoSdkManager;


public class TransferServerCfg {
    /**
     * The begin and end constants bound a reserved code range; only the PTS strategy code has a
     * case.
     */
    public static final int CODES_PROXY_CONFIG_RESERVER_BEGIN = 0x1E0;
    public static final int CODES_PROXY_CONFIG_PTS_STARTEGY           = 0x1E1;
    public static final int CODES_PROXY_CONFIG_RESERVER_END = 0x200;

    public static void handleTransferServerCfg(int key, int val){
        // With no listener registered, nothing is logged or sent.
        if (MediaVideoSdkManager.instance().getYYLiveSdk2YCloudListener()==null){
            return;
        }

        AppLogger.info("TransferServerCfg", "[th] handleTransferServerCfg key %d : %d", key, val);
        switch (key){
            case CODES_PROXY_CONFIG_PTS_STARTEGY:
            {
                Passthrough.METUseNewPtsStrategy metUseNewPtsStrategy = new Passthrough.METUseNewPtsStrategy();
                metUseNewPtsStrategy.put("DATA_USE_NEW_PTS_STRATEGY", val);
                MediaVideoSdkManager.instance().getYYLiveSdk2YCloudListener().onPassthroughDataUp(
                    1,
                    1,
                    metUseNewPtsStrategy
                );
                break;
            }
        }
    }
}
