// Stand-in for the Flutter Android embedding: the native engine bridge. No Dart VM runs, so there is no observatory.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public static String getObservatoryUri() {
        return null;
    }
}
