/*
 * Replaces Publess's network with one that gives every request the same MobConfigValue, whose map
 * holds a JSON string per config name. The first test loads the plug-in initialization into a map
 * keyed by data class, then pulls three configs and checks their parsed fields. The second test
 * checks that Publess.of finds dedicated config classes for data classes outside that list.
 */
package com.yy.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.CacheKey;
import com.example.configcenter.MobConfigKey;
import com.example.configcenter.MobConfigValue;
import com.example.configcenter.Network;
import com.example.configcenter.Publess;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint$ConfigCenter$Initialization;
import com.yy.mobile.ui.playstation.RankListRNConfigLoader;
import com.yy.mobile.ui.playstation.RankListRNData;
import com.yy.mobile.ui.shortcutRecharge.YYCreditBannerUrl;
import com.yy.mobile.ui.shortcutRecharge.YYCreditBannerUrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class LivePluginConfigTest {

    /**
     * A stateless key: extractKey returns a new one for every request, so the fake network treats
     * all requests alike.
     */
    static class Key implements CacheKey {
    }

    @SuppressWarnings("unchecked")
    @Test
    public void livePluginConfigsAreParsedFromTheServersAnswer() {
        final Map<String, String> answer = new HashMap<>();
        // isOpen values "1" and "2"; the assertions below expect "1" to read as open and "2" as
        // not open.
        answer.put("wallThumpType", "{\"isOpen\":\"1\"}");
        answer.put("livePhoneType", "{\"isOpen\":\"2\"}");
        answer.put("shareMiniProgramConfig",
                "{\"miniProgramPath\":\"pages/live\",\"miniProgramDetail\":\"room\"}");
        Publess.performNetwork(new Network<Key>() {
            @Override
            public Key extractKey(MobConfigKey key) {
                return new Key();
            }

            @Override
            public Single<MobConfigValue> performNetwork(Key req) {
                return Single.just(new MobConfigValue("mobyy-business", 1L, answer));
            }
        });

        // The plug-in's own initialization registers the configs by their data classes.
        Map<Class<?>, BaseConfig<?>> configs = new HashMap<>();
        new PluginEntryPoint$ConfigCenter$Initialization().loadInto(configs);

        BaseConfig<WallThumpTypeData> wallThump = (BaseConfig<WallThumpTypeData>) configs.get(WallThumpTypeData.class);
        // Before any pull, getData gives data that is not open; after the pull it reflects the "1"
        // from the answer.
        assertFalse(wallThump.getData().isOpen());
        assertTrue(wallThump.pull().blockingGet().isOpen());

        BaseConfig<LivePhoneTypeData> livePhone = (BaseConfig<LivePhoneTypeData>) configs.get(LivePhoneTypeData.class);
        // "2" is parsed as closed.
        assertFalse(livePhone.pull().blockingGet().isOpen());

        ShareMiniProgramConfigData share = ((BaseConfig<ShareMiniProgramConfigData>)
                configs.get(ShareMiniProgramConfigData.class)).pull().blockingGet();
        assertEquals("pages/live", share.getMiniProgramPath());
        assertEquals("room", share.getMiniProgramDetail());
    }

    @Test
    public void configsOutsideThePluginListAreFoundByTheirInitializers() {
        // The live plug-in's start refreshes the credit banner URL, and the play-station core reads
        // the RN rank list switch; neither is in the plug-in's own list.
        assertTrue(Publess.of(YYCreditBannerUrl.class) instanceof YYCreditBannerUrlConfig);
        BaseConfig<RankListRNData> rankList = Publess.of(RankListRNData.class);
        assertTrue(rankList instanceof RankListRNConfigLoader);
        // No pull has been made here, so this is the loader's data before any answer is applied.
        assertFalse(rankList.getData().open);
    }
}
