// Stand-in for the Sohu player engine (com.sohu.player, plain): the JNI entry of its native
// library decoder. The methods are bound by the engine's native library, which is not shipped.
package com.sohu.player;

final class SohuDecRes {

    private SohuDecRes() {
    }

    static native void init();

    static native String version();

    static native boolean decode(String originPath, String outputPath);
}
