// Stand-in for RePlugin (com.qihoo360.replugin, the plug-in host framework): an installed plug-in's name, version and APK.
package com.qihoo360.replugin.model;

/**
 * Fixed fields here; RePlugin's PluginInfo keeps its data in JSON and is Parcelable.
 */
public class PluginInfo {
    private final String name;
    private final String packageName;
    private final int version;
    private final String path;

    public PluginInfo(String name, String packageName, int version, String path) {
        this.name = name;
        this.packageName = packageName;
        this.version = version;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "PluginInfo{" + packageName + ", v" + version + ", " + path + "}";
    }
}
