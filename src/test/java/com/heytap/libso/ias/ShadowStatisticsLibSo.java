package com.heytap.libso.ias;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the statistics tokens come from a native library (jni-StatisticsLibSo) that does
 * not exist on the JVM. Under Robolectric it answers no token (null), so statistics uploads are
 * signed without one. Registered for all tests in robolectric.properties.
 */
@Implements(StatisticsLibSo.class)
public class ShadowStatisticsLibSo {
    @Implementation protected String execute(int type) { return null; }
}
