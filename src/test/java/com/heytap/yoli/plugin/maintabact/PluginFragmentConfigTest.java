package com.heytap.yoli.plugin.maintabact;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whether a first-page module came from a plugin: a package with no record answers false.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginFragmentConfigTest {

    @Test
    public void aPackageWithNoRecordIsNotUsingAPlugin() {
        assertFalse(PluginFragmentConfig.INSTANCE.isFirstPageModuleUsePlugin("com.heytap.yoli.plugin.maintab"));
    }
}
