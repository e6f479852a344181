// Stand-in for the vendor's system install helper (com.nearme.internal, not served), which installs
// an apk silently through the system's install permission. An app without that permission can't,
// so this stand-in refuses with a SecurityException and callers fall back to the install page.
package com.nearme.internal.install;

import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PackageInstallHelper {

    public static void installPackage(PackageManager packageManager, Uri packageUri,
                                      IPackageInstallObserver observer, int flags, String installerPackageName) {
        throw new SecurityException("installing " + packageUri + " needs the system install permission");
    }
}
