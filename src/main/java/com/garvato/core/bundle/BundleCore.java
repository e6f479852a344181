/*
 * Contract for downloading a bundle APK, naming its package, and stopping the follow-up checks.
 */
package com.garvato.core.bundle;

public interface BundleCore {

    void downloadBundleAPK(String type, String packageName);

    void setPackageName(String pkgName);

    void stopCheckTasks();
}
