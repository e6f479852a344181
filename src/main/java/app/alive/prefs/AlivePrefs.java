/*
 * Stores an integer alive type in a private SharedPreferences file, read back as 0 when unset;
 * construction runs onInit, which writes the stored version as 1 whenever it differs.
 */
package app.alive.prefs;

import android.content.Context;

public class AlivePrefs extends BasePrefs {

    private static final int VERSION = 1; // 当前缓存版本
    private static final String PREFS_NAME = "SohuCacheFile"; // 缓存文件名
    private static final String KEY_ALIVE_TYPE = "sohu_alive_type"; // 保活类型

    public AlivePrefs(Context context, String perName) {
        super(context, perName);
    }

    public AlivePrefs(Context context) {
        super(context, PREFS_NAME);
    }

    @Override
    protected void onInit() {
        // Runs from the BasePrefs constructor, so only context and the file name are set yet; a
        // first run reads the default 0 and writes 1.
        if (getVersion() != VERSION) {  // 版本不同时更新版本号
            setVersion(VERSION);
        }
    }

    /**
     * 设置保活类型
     *
     * @param type 保活类型
     * @return 是否成功
     */
    public boolean setAliveType(int type) {
        return putInt(KEY_ALIVE_TYPE, type);
    }

    /**
     * 获取保活类型
     *
     * @return 保活类型
     */
    public int getAliveType() {
        return getInt2(KEY_ALIVE_TYPE, 0);
    }

}
