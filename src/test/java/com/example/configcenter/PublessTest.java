/*
 * Tests the config center against a fake network. A config is found by its data class and shows
 * its default before any fetch. pull returns the parsed server values and updates the data. A
 * repeat pull is answered from the cache, and updateAll for another group leaves it alone.
 */
package com.example.configcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class PublessTest {

    public static class GreetingData {
        String text = "default";
    }

    /**
     * Config under the "test-group" code. Its parser reads the "greeting" key.
     */
    public static class GreetingConfig extends BaseConfig<GreetingData> {
        @Override
        public String getName() {
            return "Greeting";
        }

        @Override
        public String getBssCode() {
            return "test-group";
        }

        @Override
        public DataParser<GreetingData> dataParser() {
            return new DataParser<GreetingData>() {
                @Override
                public GreetingData parse(Map<String, String> keyValues) {
                    GreetingData data = new GreetingData();
                    // An absent "greeting" leaves the "default" text in place.
                    if (keyValues.get("greeting") != null) {
                        data.text = keyValues.get("greeting");
                    }
                    return data;
                }
            };
        }

        @Override
        protected GreetingData defaultValue() {
            return new GreetingData();
        }
    }

    /** Found by Publess.of through its name, as the annotation processor's initializers are. */
    public static class GreetingData$$Initializer implements PluginInitialization {
        @Override
        public void loadInto(Map<Class<?>, BaseConfig<?>> map) {
            // Maps the data class to its config, the instance that Publess.of(GreetingData.class)
            // is expected to return.
            map.put(GreetingData.class, new GreetingConfig());
        }
    }

    /**
     * A network key compared by bss code alone, so two requests for the same group give equal keys
     * with equal hashes.
     */
    static class Key implements CacheKey {
        final String code;

        Key(String code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key && ((Key) o).code.equals(code);
        }

        @Override
        public int hashCode() {
            return code.hashCode();
        }
    }

    @Test
    public void configIsFoundByItsDataClassParsedFromTheServerAndCached() {
        final List<String> asked = new ArrayList<>();
        // The fake network records each group asked for and replies with greeting set to "hello".
        Publess.performNetwork(new Network<Key>() {
            @Override
            public Key extractKey(MobConfigKey key) {
                return new Key(key.getBssCode());
            }

            @Override
            public Single<MobConfigValue> performNetwork(Key req) {
                asked.add(req.code);
                return Single.just(new MobConfigValue(req.code, 1L,
                        Collections.singletonMap("greeting", "hello")));
            }
        });

        BaseConfig<GreetingData> config = Publess.of(GreetingData.class);
        // Before any pull, the data is the default, "default".
        assertEquals("default", config.getData().text);

        // pull gives the parsed "hello", and getData returns it afterwards as well.
        assertEquals("hello", config.pull().blockingGet().text);
        assertEquals("hello", config.getData().text);

        // A second fetch of the same group within ten minutes is answered from the cache.
        config.pull().blockingGet();
        // Two pulls led to a single network request for test-group.
        assertEquals(Collections.singletonList("test-group"), asked);

        // Only the named groups are refreshed.
        Publess.updateAll("other-group");
        // Still one request: updateAll named only "other-group", not test-group.
        assertEquals(1, asked.size());
        // A reference check: Publess.of gives back the same config instance each time.
        assertTrue(config == Publess.of(GreetingData.class));
    }
}
