/*
 * Holds the URL of the top-left partner activity. It starts from a built-in default and is
 * replaced whenever the config subscription delivers a non-empty value. getLeftTopCombinateActUrl
 * reads whatever value is stored at that moment.
 */
package com.garvato.core.commonconfig;

import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.revenue.LeftTopActUrlData;

import io.reactivex.functions.Consumer;

@DartsRegister(dependent = CommonConfig.class)
public class CommonConfigImpl extends AbstractBaseCore implements EventCompat, CommonConfig {

    private static final String TAG = "CommonConfigImpl";
    /**
     * Default used until the config subscription delivers a non-empty URL; callers get this value
     * if no update ever arrives.
     */
    private String leftTopActUrl = "http://web.example/actbar2/index.html?w=110&h=22";//合作方左上角活动url

    public CommonConfigImpl() {
        onEventBind();

        // Subscribes once, at construction. Each delivered LeftTopActUrlData may update the field,
        // and stream errors go to the error consumer tagged with TAG instead of this subscriber.
        Publess.of(LeftTopActUrlData.class).concern().subscribe(new Consumer<LeftTopActUrlData>() {
            @Override
			public void accept(LeftTopActUrlData leftTopActUrlData) throws Exception {
                // An empty URL only logs a warning, so the value already held (the default or an
                // earlier update) stays in place.
                if (StringUtils2.empty(leftTopActUrlData.leftTopCombinateActUrl)) {
                    MLog.warn(TAG, "leftTopCombinateActUrl is null");
                } else {
                    leftTopActUrl = leftTopActUrlData.leftTopCombinateActUrl;
                }
                MLog.info(TAG, leftTopActUrlData.toString());
            }
        }, RxUtils.errorConsumer(TAG));
    }

    /**
     * 获取左上角合作方活动的url
     */
    @Override
    public String getLeftTopCombinateActUrl() {
        return leftTopActUrl;
    }

    @Override
    public void onEventBind() {

    }

    @Override
    public void onEventUnBind() {
    }
}
