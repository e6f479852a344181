package com.yy.udbauth;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: the auth engine's tokens come from a native library (yyprotolitesdk) that does not
 * exist on the JVM. Under Robolectric it holds none: the web token and a uid's credit are empty, as
 * after a sign-in that gave none, so a sign-in that the live stand-ins pass completes. Registered
 * in robolectric.properties, with com.yy.udbauth instrumented.
 */
@Implements(AuthJNI.class)
public class ShadowAuthJNI {
    @Implementation protected static byte[] getWebToken() { return new byte[0]; }

    @Implementation protected static byte[] getCredit(byte[] uid) { return new byte[0]; }
}
