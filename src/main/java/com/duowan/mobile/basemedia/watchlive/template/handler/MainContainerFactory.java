/*
 * Chooses the main live-room container by plugin name. newTemplate wraps the channel info in a
 * LiveVariant, and containerClass reads that variant's plugin name to pick one of six specific
 * containers, with the entertainment container as the fallback. It extends the raw
 * ContainerFactory, so T erases to ParamDelegate and containerClass takes Object. containerClass
 * must receive a LiveVariant, which is what createParam produces here.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.BundleParam;
import com.duowan.mobile.basemedia.watchlive.template.ChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ParamDelegate;
import com.duowan.mobile.basemedia.watchlive.template.container.EntertainmentComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiLiveOverContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.MeiPaiMultiLiveComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.OPComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.OPLiveOverContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.VivoComponentContainer;

/**
 * 按玩法名选择直播间容器
 */
public class MainContainerFactory extends ContainerFactory {
    /**
     * Plugin names are matched exactly and case-sensitively by selectContainerClass, so "Oppo"
     * would not select OPComponentContainer.
     */
    public static final String OPPO = "oppo";
    public static final String OPPO_OVER = "oppo_over";
    public static final String VIVO = "vivo";
    public static final String MEI_PAI = "MeiPai";
    public static final String MEI_PAI_MULTI_LIVE = "MeiPaiMultiLive";
    public static final String MEI_PAI_LIVE_OVER = "MeiPaiLiveOver";
    public static final String ARENA = "Arena";
    public static final String FIGHT_BOSS = "FightBoss";
    public static final String FORCE_OLD = "force_old";

    @Override
    public Class containerClass(Object component) {
        // Throws ClassCastException unless the value is a LiveVariant; a plain ParamDelegate from
        // another factory would fail here.
        LiveVariant liveVariant = (LiveVariant) component;
        return selectContainerClass(liveVariant);
    }

    @NonNull
    @Override
    protected ParamDelegate newTemplate(@NonNull ChannelParam channel)
    {
        LiveVariant variant = newVariant(channel);
        return variant;
    }

    /**
     * {@link EntertainmentComponentContainer} 为默认的
     *
     * @param liveVariant liveVariant
     * @return Class
     */
    public Class<? extends AbstractComponentContainer> selectContainerClass(LiveVariant liveVariant)
    {
        // The constants sit on the left of equals, so a null plugin name matches nothing and falls
        // through to the default. For example, "vivo" selects VivoComponentContainer, while "Vivo"
        // or null selects EntertainmentComponentContainer.
        String functionName = liveVariant.getPluginName();
        if (MEI_PAI.equals(functionName))
        {
            return MeiPaiComponentContainer.class;
        }else if (MEI_PAI_MULTI_LIVE.equals(functionName))
        {
            return MeiPaiMultiLiveComponentContainer.class;
        }else if (MEI_PAI_LIVE_OVER.equals(functionName))
        {
            return MeiPaiLiveOverContainer.class;
        }else  if(VIVO.equals(functionName) )
        {
            return VivoComponentContainer.class;
        } else if(OPPO.equals(functionName))
        {
            return OPComponentContainer.class;
        } else if (OPPO_OVER.equals(functionName))
        {
            return OPLiveOverContainer.class;
        } else
        {
            //默认容器
            return EntertainmentComponentContainer.class;
        }
    }

    /**
     * Overridable hook that newTemplate calls; a subclass may return a LiveVariant subtype, and
     * the cast and selection in containerClass still apply.
     */
    @NonNull
    protected LiveVariant newVariant(@NonNull ChannelParam channelParam) {
        LiveVariant liveVariant = new LiveVariant(channelParam);
        return liveVariant;
    }


    /**
     * Template for this factory: a ParamDelegate over a BundleParam holding the channel info saved
     * into a fresh Bundle.
     */
    public static class LiveVariant extends ParamDelegate {

        public LiveVariant(ChannelParam param)
        {
            super(new BundleParam(param.saveInfoToBundle(new Bundle())));
        }

        /**
         * True only when getTemplateType() returns exactly 1; any other value, including 0, gives
         * false.
         */
        public boolean isActive() {
            return getTemplateType() == 1;
        }
    }
}
