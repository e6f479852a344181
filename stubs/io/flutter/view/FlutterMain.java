// Stand-in for the Flutter Android embedding: the old static entry to FlutterLoader.
package io.flutter.view;

import android.content.Context;

import io.flutter.embedding.engine.loader.FlutterLoader;

public class FlutterMain {
    public static void startInitialization(Context applicationContext) {
        FlutterLoader.getInstance().startInitialization(applicationContext);
    }

    public static void ensureInitializationComplete(Context applicationContext, String[] args) {
        FlutterLoader.getInstance().ensureInitializationComplete(applicationContext, args);
    }
}
