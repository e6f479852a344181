/*
 * Serves PlugHiidoConfigData through the Publess facade. The constructor starts a pull of the data
 * and logs each delivered value, with errors passed to a logging error consumer. getHiidoData
 * reads whatever Publess holds at the time of the call.
 */
package com.garvato.core.plugincenter.config;

import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;

import io.reactivex.functions.Consumer;

@DartsRegister(dependent = PlugHiidoCore.class)
public class PlugHiidoCoreImpl extends AbstractBaseCore implements PlugHiidoCore {
    private final static String TAG = "PlugHiidoCoreImpl";

    public PlugHiidoCoreImpl() {
        initPlugHiidoConfig();
    }

    private void initPlugHiidoConfig() {
        // The subscription's disposable is not stored, and the consumer only logs; callers get the
        // data later through getHiidoData.
        Publess.of(PlugHiidoConfigData.class).pull()
                .subscribe(new Consumer<PlugHiidoConfigData>() {
                    @Override
                    public void accept(PlugHiidoConfigData plugHiidoConfigData) throws Exception {
                        MLog.info("PlugHiidoCoreImp", "onUpdate: " + plugHiidoConfigData);

                    }
                }, RxUtils.errorConsumer(TAG));
    }

    @Override
    public PlugHiidoConfigData getHiidoData() {
        return Publess.of(PlugHiidoConfigData.class).getData();
    }
}
