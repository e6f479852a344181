/*
 * Tests the experiment registry in three ways. The first loads the module list through
 * KindsManager and reads the defaults. The second checks that init clears stored data and records
 * DEBUG when the last start was RELEASE. The third drives Kinds over an in-memory storage: a
 * stored value picks the variant, and an unknown value falls back to the default.
 */
package com.duowan.mobile.main.kinds;

import static org.junit.Assert.assertEquals;

import com.duowan.kindsActivity.util.SettingStorage;
import com.yy.abtest.TrueloveButtonExperiment;
import com.yy.abtest.setting.LoginGuideAbTestConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start-up path: KindsManager.init and addKindsMap with the app's module list load the
 * registry, and Kinds.of gives each experiment's variant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KindsTest {

    /**
     * The generated module list, which both registry-loading tests hand in.
     */
    private static final String[] MODULES = com.yy.mobile.framework.BuildConfig.KINDS_INJECT_NAME_ARRAY;

    @Test
    public void withoutServerConfigEachExperimentGivesItsDefaultVariant() {
        // Nothing is stored for these experiments, so each gives its default: "default" for the
        // button experiment and "2" for the login guide.
        KindsManager.init(RuntimeEnvironment.getApplication(), "key", "appid");
        KindsManager.addKindsMap(MODULES);

        assertEquals("default", Kinds.of(TrueloveButtonExperiment.class).getExperimentX());
        assertEquals("2", Kinds.of(LoginGuideAbTestConfig.class).getShowLoginGuideType());
    }

    @Test
    public void startingInAnotherEnvironmentClearsTheDebugSettings() {
        // The kinds-activity storage that init finds by name remembers the environment of the
        // last start: settings made under a release start are dropped on a debug start.
        SettingStorage.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Seeded data that init is expected to clear.
        SettingStorage.INSTANCE.putCacheData("ALL_ABTEST_DATA", "{}");
        SettingStorage.INSTANCE.putLastEnviroment("ENVIROMENT_TYPE", "RELEASE");

        KindsManager.init(RuntimeEnvironment.getApplication(), "key", "appid");

        // Emptied to "", and the remembered environment changes from RELEASE to DEBUG.
        assertEquals("", SettingStorage.INSTANCE.getCacheData("ALL_ABTEST_DATA"));
        assertEquals("DEBUG", SettingStorage.INSTANCE.getLastEnviroment("ENVIROMENT_TYPE"));
    }

    @Test
    public void storedValueSwitchesVariantAndUnknownValueFallsBackToDefault() {
        MapStorage storage = new MapStorage();
        // Kinds is initialized directly with the map storage, not through KindsManager, so each
        // putString below is seen by the next Kinds.of.
        Kinds.init(storage, new KindsFactory());
        Kinds.addFeatureMap(MODULES);

        // The key the button experiment reads. "1" and "2" are variants it knows, while "9" is
        // not, so that one gives "default".
        storage.putString("yy_android_truelove_button_experiment", "1");
        assertEquals("1", Kinds.of(TrueloveButtonExperiment.class).getExperimentX());
        storage.putString("yy_android_truelove_button_experiment", "2");
        assertEquals("2", Kinds.of(TrueloveButtonExperiment.class).getExperimentX());
        storage.putString("yy_android_truelove_button_experiment", "9");
        assertEquals("default", Kinds.of(TrueloveButtonExperiment.class).getExperimentX());
    }

    /**
     * In-memory KindStorage. Values of every type share one map, so reading a key under a
     * different type than it was stored with throws ClassCastException. isDebug is always false.
     */
    private static class MapStorage implements KindStorage {
        private final Map<String, Object> values = new HashMap<>();

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public String getString(String key, String def) {
            Object v = values.get(key);
            // A missing key gives def. A present one is cast to the type asked for.
            return v != null ? (String) v : def;
        }

        @Override
        public void putInt(String key, int value) {
            values.put(key, value);
        }

        @Override
        public int getInt(String key, int def, String helper) {
            Object v = values.get(key);
            return v != null ? (Integer) v : def;
        }

        @Override
        public void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Override
        public boolean getBoolean(String key, boolean def) {
            Object v = values.get(key);
            return v != null ? (Boolean) v : def;
        }

        @Override
        public boolean isDebug() {
            return false;
        }
    }
}
