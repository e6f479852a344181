/*
 * Checks that the factory builds a template carrying the channel's sid and ssid and picks the
 * container class from the channel's function. OPPO gives OPComponentContainer; an unknown
 * function gives EntertainmentComponentContainer.
 */
package com.duowan.mobile.basemedia.watchlive.template.handler;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.BundleChannelParam;
import com.duowan.mobile.basemedia.watchlive.template.ParamDelegate;
import com.duowan.mobile.basemedia.watchlive.template.container.EntertainmentComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.OPComponentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainContainerFactoryTest {

    @Test
    public void channelFunctionPicksTheLiveRoomContainer() {
        MainContainerFactory factory = new MainContainerFactory();
        // Starts from an empty Bundle; the updates that follow fill in the ids and the function.
        BundleChannelParam channel = new BundleChannelParam(new Bundle());
        channel.updateSidAndSSid(11L, 22L);
        channel.updateFunction(MainContainerFactory.OPPO);

        ParamDelegate template = factory.buildTemplate(channel);
        // The template carries the ids 11 and 22 that were set on the channel.
        assertEquals(11L, template.getSid());
        assertEquals(22L, template.getSsid());
        assertEquals(OPComponentContainer.class, factory.containerClass(template));

        // The same channel gets an unrecognised function, and a new template is built from it to
        // reach the fallback.
        channel.updateFunction("unknown");
        assertEquals(EntertainmentComponentContainer.class, factory.containerClass(factory.buildTemplate(channel)));
    }
}
