/*
 * Checks which card component PersonalCardApiImpl builds for a PersonalInfoCardBuilder. The
 * logged-in user's own card gets the normal card, and so does a uid that is not the channel's top
 * mic. Only the top-mic uid with setIsSignAnchor(true, true) gets the anchor card. A dynamic proxy
 * stands in for BaseChannelCore: it answers getCurrentTopMicId with ANCHOR and every other method
 * with null, and it is registered with DartsApi before the api is created.
 */
package com.yy.mobile.yyapi;

import static org.junit.Assert.assertEquals;

import com.garvato.core.basechannel.BaseChannelCore;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.ui.personalcard.component.AnchorPersonalCardComponent;
import com.yy.mobile.ui.personalcard.component.NormalPersonalCardComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;

/** The card the personal card api builds: the own card is the normal one, a signed anchor on mic gets the anchor card. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCardApiImplTest {

    private static final long ANCHOR = 4242L;

    @Test
    public void ownCardIsNormalAndSignedAnchorOnMicGetsTheAnchorCard() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // The channel's top mic is the anchor.
        BaseChannelCore channel = (BaseChannelCore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BaseChannelCore.class},
                (proxy, method, args) -> "getCurrentTopMicId".equals(method.getName()) ? ANCHOR : null);
        // Registers one table that maps BaseChannelCore to a Darts supplying the proxy, so a
        // lookup of that core through Darts gets it.
        DartsApi.init(Collections.singletonList(Collections.<Class, Darts>singletonMap(
                BaseChannelCore.class, new Darts<BaseChannelCore>(true, () -> channel))));
        PersonalCardApiImpl api = new PersonalCardApiImpl();

        assertEquals(NormalPersonalCardComponent.class, api.getPersonalInfoCard(
                new PersonalInfoCardBuilder(LoginUtil.getUid()).setIsSignAnchor(true, false)).getClass());
        assertEquals(AnchorPersonalCardComponent.class, api.getPersonalInfoCard(
                new PersonalInfoCardBuilder(ANCHOR).setIsSignAnchor(true, true)).getClass());
        // ANCHOR + 1 (4243) is not the top mic, so the same flags give the normal card: the anchor
        // card depends on the uid being the top mic, not on the flags alone.
        assertEquals(NormalPersonalCardComponent.class, api.getPersonalInfoCard(
                new PersonalInfoCardBuilder(ANCHOR + 1).setIsSignAnchor(true, true)).getClass());
    }
}
