/*
 * Reads the installed package's version name and code through the package manager, turning a
 * missing package into "" or 0, and parses a version name into a VersionInfo. A parsed VersionInfo
 * keeps the leading dotted numbers of its name and a snapshot flag. One built with the no-argument
 * constructor uses its public major, minor and patch fields instead. parts() chooses between the
 * two sources, so formatting and comparison work for either kind.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's version from the package manager, as a comparable VersionInfo ("1.2.3" with an
 * optional "-SNAPSHOT" or other suffix).
 */
public class VersionUtils {

    private VersionUtils() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks for no extra package details; a NameNotFoundException becomes null,
            // which the callers below map to "" or 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getLocalName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static VersionInfo getLocalVer(Context context) {
        return getVerFromStr(getLocalName(context));
    }

    public static VersionInfo getVerFromStr(String version) {
        // Null becomes "" and surrounding spaces are trimmed, so " 7.1 " parses like "7.1".
        return new VersionInfo(version == null ? "" : version.trim());
    }

    public static class VersionInfo {

        private final String original;
        /**
         * The leading numeric parts of the name, in order; there may be more or fewer than three.
         */
        private final List<Integer> numbers = new ArrayList<>();
        private boolean snapshot;
        public int major;
        public int minor;
        public int patch;

        /** Filled field by field by its caller; toString() then gives major.minor.patch. */
        public VersionInfo() {
            this.original = null;
        }

        VersionInfo(String original) {
            this.original = original;
            // The match ignores case and may sit anywhere in the name, so "1.0-snapshot" sets the
            // flag too.
            this.snapshot = original.toUpperCase().contains("SNAPSHOT");
            // Only the text before the first '-', '_' or space is read as numbers:
            // "7.12.1-SNAPSHOT" gives "7.12.1".
            String core = original.split("[-_ ]", 2)[0];
            for (String part : core.split("\\.")) {
                try {
                    numbers.add(Integer.parseInt(part));
                } catch (NumberFormatException e) {
                    // Parsing stops at the first part that is not a number, so "7.x.3" keeps only
                    // [7]; an empty name splits into [""], which fails at once and leaves the list
                    // empty.
                    break;
                }
            }
            // Missing positions default to 0, so "7.12" gives major 7, minor 12 and patch 0.
            major = numbers.size() > 0 ? numbers.get(0) : 0;
            minor = numbers.size() > 1 ? numbers.get(1) : 0;
            patch = numbers.size() > 2 ? numbers.get(2) : 0;
        }

        public String getOriginalVersion() {
            return original;
        }

        /** The dotted numbers only, e.g. "7.12.1" for "7.12.1-SNAPSHOT". */
        public String getVersionNameWithoutSnapshot() {
            List<Integer> parts = parts();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < parts.size(); i++) {
                if (i > 0) {
                    sb.append('.');
                }
                sb.append(parts.get(i));
            }
            return sb.toString();
        }

        private List<Integer> parts() {
            // A parsed instance always uses its parsed numbers, even after its public fields are
            // changed; a hand-filled one builds a fresh three-part list from those fields.
            if (original != null) {
                return numbers;
            }
            List<Integer> p = new ArrayList<>();
            p.add(major);
            p.add(minor);
            p.add(patch);
            return p;
        }

        /** The version that requests carry: the dotted numbers. */
        public String getVersionNameFor3GReq() {
            return getVersionNameWithoutSnapshot();
        }

        /** The version shown in feedback: the dotted numbers. */
        public String feedbackVersionName(Context context) {
            return getVersionNameWithoutSnapshot();
        }

        /** The version shown in About and in the start log: the full version name. */
        public String aboutDisplayName(Context context) {
            return original;
        }

        public boolean isDevVersion() {
            return snapshot;
        }

        public boolean isSnapshot() {
            return snapshot;
        }

        public void setSnapshot(boolean snapshot) {
            this.snapshot = snapshot;
        }

        /** Whether this version comes before the other, comparing number by number. */
        public boolean smallThan(VersionInfo other) {
            List<Integer> mine = parts();
            List<Integer> theirs = other.parts();
            // The shorter list is padded with zeros, so 7.12 and 7.12.0 are equal and neither is
            // smaller; 7.9 against 7.12 compares 9 with 12 and gives true.
            int n = Math.max(mine.size(), theirs.size());
            for (int i = 0; i < n; i++) {
                int a = i < mine.size() ? mine.get(i) : 0;
                int b = i < theirs.size() ? theirs.get(i) : 0;
                if (a != b) {
                    return a < b;
                }
            }
            // Equal versions are not smaller.
            return false;
        }

        @Override
        public String toString() {
            return original != null ? original : major + "." + minor + "." + patch;
        }
    }
}
