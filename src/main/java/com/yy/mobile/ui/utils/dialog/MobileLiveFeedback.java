/*
 * Opens the customer-service feedback web page and records a statistics event for it.
 * gotoFeedbackServerCenter builds the URL with getFeedbackServerUrl, passes it to
 * NavigationUtilApi, then reports an event whose code depends on the entry point. The URL combines
 * the DomainManager kf domain, the app id and mid from a SpdtCustomServiceAppId found once at
 * class load, the current uid and a web token, so it reflects login state at the moment of the
 * call.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.domain.DomainManager;
import com.garvato.core.statistic.StatisticReporter2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 反馈相关的封装的Util
 */

public class MobileLiveFeedback {
    private static final String TAG = "MobileLiveFeedback";
    public static final int FROM_TYPE_ONE = 1;
    public static final int FROM_TYPE_TWO = 2;

    /**
     * Located once when the class loads; every URL built afterwards reads its app id and mid from
     * this same instance.
     */
    private static SpdtCustomServiceAppId customServiceAppIdHolder =
            ServiceLocator.of(SpdtCustomServiceAppId.class);

    public static void gotoFeedbackServerCenter(Activity context, @MobileLiveFeedbackFrom int feedbackFrom, int forbidToken) {
        if (context == null) {
            // 没有context，不用做任何事
            return;
        }

        String fburl = getFeedbackServerUrl(feedbackFrom);
        // Only the logged copy is masked: the regex replaces everything after ticket= up to the
        // next & with ***, while the URL passed on keeps the real token.
        if (MLog.isLogLevelAboveDebug()) {
            // 日志中隐藏ticket
            MLog.debug(TAG, "fb url=" + fburl.replaceAll("ticket=[^&]*", "ticket=***"));
        }
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toFeedBack(context, fburl);

        // FROM_TYPE_TWO reports event 0028 with no properties, FROM_TYPE_ONE reports 0029 with
        // forbidToken as key1, and any other value navigates but reports nothing.
        if (feedbackFrom == FROM_TYPE_TWO) {
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51301",
                    "0028");
        } else if (feedbackFrom == FROM_TYPE_ONE) {
            Property property = new Property();
            property.putString("key1", String.valueOf(forbidToken));
            CoreFactory.getCore(StatisticReporter2.class).
                    sendEventStatistic(LoginUtil.getUid(), "51301",
                            "0029", property);
        }
    }

    public static String getFeedbackServerUrl(@MobileLiveFeedbackFrom int feedbackFrom) {
        // A uid of 0 yields an empty value, giving ...&fid=2&uid=&ticket=...; feedbackFrom goes
        // into fid unchanged.
        return "https://" + DomainManager.getKfYyCom() + "/app/im.html?ft=app&appid=" + customServiceAppIdHolder.getCustomServiceAppId() +
                "&mid=" + customServiceAppIdHolder.getMid() + "&fid=" + feedbackFrom + "&uid=" + (LoginUtil.getUid() == 0 ? "" : LoginUtil.getUid())
                + "&ticket=" + LoginProcessor.LoginProcessorFactory.get().getWebToken();
    }

    /**
     * Source-only marker on feedbackFrom parameters; it declares no allowed values, so nothing
     * limits callers to the FROM_TYPE constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MobileLiveFeedbackFrom {

    }
}
