package app.alive.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base for one named private SharedPreferences file; every write commits synchronously and returns
 * whether it succeeded.
 */
public abstract class BasePrefs {

    protected Context context;
    private String prefsName;

    /**
     * Reserved key inside the same file, so subclasses must not store their own data under it.
     */
    private static final String KEY_VERSION = "preferences_version"; // 缓存版本
    private static final int DEFAULT_VERSION = 0; // 默认缓存版本

    public BasePrefs(Context context, final String preName) {
        this.context = context;
        this.prefsName = preName;
        // onInit runs inside this constructor, before subclass field initializers, so overrides
        // may rely only on the context and file name set above.
        onInit();
    }

    protected abstract void onInit();

    protected Context getContext() {
        return context;
    }

    /**
     * 获取缓存版本号
     *
     * @return 缓存版本号
     */
    protected int getVersion() {
        return getPreferences().getInt(KEY_VERSION, DEFAULT_VERSION);
    }

    /**
     * 设置版本号
     *
     * @param version 版本号
     * @return 是否成功
     */
    protected boolean setVersion(int version) {
        // Versions of zero or below are refused without writing, so a stored version is always
        // above the default of 0.
        return version > 0 && putInt(KEY_VERSION, version);
    }

    /**
     * 清空所有缓存内容
     *
     * @return 是否成功
     */
    protected boolean clearAll() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Clearing also removes the version key, so getVersion returns 0 afterwards.
        editor.clear();
        return editor.commit();
    }

    /**
     * 删除指定的键
     *
     * @param key 要删除的key
     * @return 是否成功
     */
    protected boolean remove(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * 缓存字符串
     *
     * @param key   键
     * @param value 字符串值
     * @return 是否成功
     */
    protected boolean putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // commit blocks until the write finishes and returns false if it failed, unlike apply.
        return editor.commit();
    }

    /**
     * 缓存布尔值
     *
     * @param key   键
     * @param value 布尔值
     * @return 是否成功
     */
    protected boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 缓存int值
     *
     * @param key   键
     * @param value int值
     * @return 是否成功
     */
    protected boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * 缓存float值
     *
     * @param key   键
     * @param value float值
     * @return 是否成功
     */
    protected boolean putFloat(String key, float value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * 缓存long值
     *
     * @param key   键
     * @param value long值
     * @return 是否成功
     */
    protected boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * 获取缓存的long值
     *
     * @param key          键
     * @param defaultValue 默认long值
     * @return long值
     */
    protected long getLong2(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    /**
     * 获取缓存的字符串
     *
     * @param key          键
     * @param defaultValue 默认字符串值
     * @return 字符串值
     */
    protected String getString2(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    /**
     * 获取缓存的int值
     *
     * @param key          键
     * @param defaultValue 默认int值
     * @return int值
     */
    protected int getInt2(String key, int defaultValue) {
        // The default is returned only when the key is absent; a value stored under another type
        // makes SharedPreferences throw ClassCastException.
        return getPreferences().getInt(key, defaultValue);
    }

    /**
     * 获取缓存的float值
     *
     * @param key          键
     * @param defaultValue 默认float值
     * @return float值
     */
    protected float getFloat2(String key, float defaultValue) {
        return getPreferences().getFloat(key, defaultValue);
    }

    /**
     * 获取缓存的布尔值
     *
     * @param key          键
     * @param defaultValue 默认布尔值
     * @return 布尔值
     */
    protected boolean getBoolean2(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * 获取SharedPreferences对象
     *
     * @return SharedPreferences对象
     */
    protected SharedPreferences getPreferences() {
        // The store is looked up on every access; the name passed to the constructor selects the
        // file.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

}
