/*
 * Keeps one static table of class paths and directory strings, shared by the whole process.
 * get_class hands the table out whole and get_class_num gives its length; the two setters
 * overwrite slots 0 and 8 in place.
 */
package com.sohu.player;

class NativeClassRegistry{
    /**
     * Slot 0 holds the package name and slot 8 the library directory, so both setters depend on
     * these positions; the last slot is null.
     */
    private static String[] classNames = {
            "com.sohu.valsaro",
            "com/sohu/player/SohuMediaPlayer",
            "com/sohu/player/SplendidPlayer",
            "com/sohu/player/SohuMediaPlayerItem",
            "com/sohu/player/SohuOfflineDownload",
            "com/sohu/player/SohuDrm",
            "com/sohu/player/SohuMediaPlayerUtil",
            "com/sohu/player/ValsaRoRender",
            "/data/data/com.sohu.valsaro/lib/",
            "com/sohu/player/SohuMediaPlayerPreloadItem",
            null,
    };

    public NativeClassRegistry() {}

    //修改native文件对应的包名路径
    static void setPackageName(String packageName){
        classNames[0] = packageName;
    }

    public static void setNativeLibraryDir(String nativeLibraryDir) {
        classNames[8] = nativeLibraryDir;
    }

    /**
     * The trailing null is counted too, so this returns 11.
     */
    public static int get_class_num(){
        return classNames.length;
    }
    /**
     * Returns the array itself, so a later setter call also changes what earlier callers hold.
     */
    public static String[] get_class(){
        return classNames;
    }
}
