// Stand-in for the Flutter Android embedding: loads no native engine; it records the start and the arguments, and is
// initialized once ensureInitializationComplete ran. Callers read the private fields
// "initialized" and "aotSharedLibraryName" by reflection.
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
    private static final FlutterLoader INSTANCE = new FlutterLoader();

    private boolean started;
    private boolean initialized;
    private String aotSharedLibraryName = "libapp.so";
    private String[] shellArgs = new String[0];

    public static FlutterLoader getInstance() {
        return INSTANCE;
    }

    public void startInitialization(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        started = true;
    }

    public void ensureInitializationComplete(Context context, String[] args) {
        if (initialized) {
            return;
        }
        if (!started) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
        shellArgs = args != null ? args.clone() : new String[0];
        initialized = true;
    }

    public String getAotSharedLibraryName() {
        return aotSharedLibraryName;
    }

    public String[] getShellArgs() {
        return shellArgs.clone();
    }
}
