// Stand-in for the Flutter Android embedding: hands a SplashScreen to the Flutter host.
package io.flutter.embedding.android;

public interface SplashScreenProvider {
    SplashScreen provideSplashScreen();
}
