/*
 * Picks a live-room container from the function string carried in a MobileLiveParam that wraps the
 * channel param. getContainerClz tests that string in order against the MeiPai, vivo and heytap
 * names, using exact, case-sensitive matches. Anything else, including null, falls back to
 * EntertainmentComponentContainer.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.WrappedChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.container.EntertainmentComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiLiveOverContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiMultiLiveComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.OPComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.OPLiveOverContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.VivoComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.VivoLiveOverContainer;

/**
 * createTemplateData always returns the result of createFunctionParam, so the container is
 * chosen from a MobileLiveParam.
 */
public class FunctionTemplateHandler extends BaseTemplateHandler<FunctionTemplateHandler.MobileLiveParam> {

    public static final String FUNCTION_MEIPAI = "MeiPai";
    public static final String FUNCTION_MEIPAI_MULTI_LIVE = "MeiPaiMultiLive";
    public static final String FUNCTION_MEIPAI_LIVE_OVER = "MeiPaiLiveOver";

    /**
     * These names have no branch in getContainerClz, so a param carrying one of them gets the
     * entertainment container.
     */
    public static final String FUNCTION_ARENA = "Arena";
    public static final String FUNCTION_FORCE_OLD = "force_old";

    public static final String FUNCTION_FIGHT_BOSS = "FightBoss";

    public static final String FUNCTION_HEYTAP = "heytap";//OP直播
    public static final String FUNCTION_HEYTAP_OVER = "heytap_over";//OP直播结束
    public static final String FUNCTION_VIVO = "vivo";
    public static final String FUNCTION_VIVO_OVER = "vivo_over";

    @NonNull
    @Override
    protected MobileLiveParam createTemplateData(@NonNull ChannelParam channelParam) {
        return createFunctionParam(channelParam);
    }

    @Override
    public Class<? extends AbstractComponentContainer> getContainerClz(MobileLiveParam data) {
        // Example: "vivo_over" returns VivoLiveOverContainer, while "MEIPAI" or null matches no
        // constant, because equals is called on the constant, and so returns the entertainment
        // container.
        String function = data.getFunction();
        if (FUNCTION_MEIPAI.equals(function)) {
            return MeiPaiComponentContainer.class;
        } else if (FUNCTION_MEIPAI_MULTI_LIVE.equals(function)) {
            return MeiPaiMultiLiveComponentContainer.class;
        } else if (FUNCTION_MEIPAI_LIVE_OVER.equals(function)) {
            return MeiPaiLiveOverContainer.class;
        } else if (FUNCTION_VIVO.equals(function)) {
            return VivoComponentContainer.class;
        } else if (FUNCTION_VIVO_OVER.equals(function)) {
            return VivoLiveOverContainer.class;
        }else if (FUNCTION_HEYTAP.equals(function)) {
            return OPComponentContainer.class;
        } else if (FUNCTION_HEYTAP_OVER.equals(function)) {
            return OPLiveOverContainer.class;
        }
        return EntertainmentComponentContainer.class;
    }

    @NonNull
    protected MobileLiveParam createFunctionParam(@NonNull ChannelParam channelParam) {
        return new MobileLiveParam(channelParam);
    }

    public static class MobileLiveParam extends WrappedChannelParam {
        public MobileLiveParam(ChannelParam sourceData) {
            super(sourceData);
        }

        public boolean isMobileLive() {
            // True only when the live type equals 1.
            return getLiveType() == 1;
        }

    }

}
