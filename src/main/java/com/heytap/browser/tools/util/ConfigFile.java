/*
 * Keeps a key/value properties file in a fixed directory, holding its contents in memory and
 * rewriting the whole file after each change. Construction only fixes the path. A load call must
 * first set the loaded flag, either by reading the file or by finding it missing, or every put
 * throws IllegalStateException. Getters read only the in-memory Properties. putString and putAll
 * change that map and then store it, creating the directory if needed. Loading with a non-null
 * Context first checks the storage write permission for the directory.
 */
package com.heytap.browser.tools.util;

import com.oppo.browser.tools.util.NoPermissionException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.heytap.environment.StorageEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

public class ConfigFile {
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    // 当前路径不可更改
    private final File directory;
    private final File mFile;

    private final Properties properties = new Properties();
    /**
     * Guards writes: if puts ran before a load, the store would replace an existing file with only
     * the keys held in memory.
     */
    private boolean mLoaded = false;

    public ConfigFile(File directory, String file) {
        this.directory = directory;
        mFile = new File(directory, file);
    }
    
    public ConfigFile(String path, String file) {
        this(new File(path), file);
    }
    
    /**
     * 加载指定的配置文件
     * @param path 存放存取文件所在的路径
     * @param file 文件名
     * @param createIfNoFound 是否立即尝试加载配置文件
     */
    @Deprecated
    public ConfigFile(String path, String file, boolean createIfNoFound) {
        this(path, file);
        // A null context skips the permission check, and any load failure is ignored.
        if (createIfNoFound) {
            try {
                loadFile(null);
            } catch (Throwable ignore) {}
        }
    }

    /**
     * 获取当前配置文件的保存路径
     * @return
     */
    public String getFilePath() {
        return mFile.getAbsolutePath();
    }
    
    public boolean exists() {
        return mFile.exists();
    }
    
    public boolean isLoaded() {
        return mLoaded;
    }
    
    @Deprecated
    public ConfigFile load() {
        try {
            return loadFile(null);
        } catch (Throwable ignore) {
            return this;
        }
    }
    
    /**
     * 从磁盘加载配置文件
     * @param ctx Context
     * @throws FileNotFoundException 文件不存在异常
     * @throws NoPermissionException 读取磁盘没有权限异常
     */
    public ConfigFile loadFile(Context ctx) throws FileNotFoundException, NoPermissionException {
        // The permission is checked only when a context is given.
        if (ctx != null && !hasWritePermission(ctx)) {
            throw new NoPermissionException("android.permission.WRITE_EXTERNAL_STORAGE");
        }

        FileInputStream fis = null;
        try {
            // getFile creates the missing directory before the stream is opened.
            fis = new FileInputStream(getFile());
            properties.load(fis);
            // 将配置文件的的刷新状态置为true，表示后续删除以及修改工作可以执行
            mLoaded = true;
        } catch (FileNotFoundException e) {
            // 将配置文件的的刷新状态置为true，表示后续删除以及修改工作可以执行
            mLoaded = true;
            // A missing file counts as loaded with no properties, so a later put can create it,
            // but the caller still gets the exception.
            throw e;
        } catch (Throwable e) {
            // Any other read failure is reported as a permission problem, and the loaded flag is
            // left as it was unless the finally block below sets it.
            throw new NoPermissionException(e);
        } finally {
            FileUtil.closeQuietly(fis);
            // With a null context a missing file is marked loaded even after a failed read.
            if (ctx == null && !mFile.exists()) {
                mLoaded = true;
            }
        }
        return this;
    }

    /**
     * 从磁盘加载配置文件(屏蔽任何异常)
     */
    public ConfigFile loadFileQuietly(Context ctx){

        try {
            return loadFile(ctx);
        } catch (Throwable ignore) {
        }
        // Failures are swallowed and a missing file is still marked loaded, so puts are then allowed on
        // whatever properties are held.
        if (!mFile.exists()) {
            mLoaded = true;
        }
        return this;
    }

    /** 获取指定文件的int值 */
    public int getInt(String key, int defaultValue) {
        String value = properties.getProperty(key);
        // A missing or non-numeric value gives the default; for example, "12a" with default 3
        // returns 3.
        return parseInt(value, defaultValue);
    }

    /** 获取指定文件的boolean值 */
    public boolean getBoolean(String key, boolean defaultValue) {
        // Only the exact string "true" counts as true, so a stored "TRUE" or "1" returns false
        // even when the default is true.
        String value = properties.getProperty(key, defaultValue ? TRUE : FALSE);
        return TRUE.equals(value);
    }
    
    /** 获取指定文件的String值 */
    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
    
    public void putInt(String key, int value) throws IllegalStateException {
        putString(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) throws IllegalStateException {
        putString(key, value ? TRUE : FALSE);
    }

    public void putString(String key, String value) throws IllegalStateException {
        if (!mLoaded) {
            throw new IllegalStateException("properties file did not loaded");
        }
        // A null or empty value removes the key instead of storing it, so getProperty then returns
        // the caller's default.
        if (value != null && value.length() > 0) {
            properties.setProperty(key, value);
        } else {
            properties.remove(key);
        }
        FileOutputStream fos = null;
        try {
            // Write failures are reported as IllegalStateException.
            fos = new FileOutputStream(getFile());
            // Every put rewrites the entire file from memory, with an empty comment header.
            properties.store(fos, "");
        } catch (IOException e) {
            throw new IllegalStateException("properties file could not be stored", e);
        } finally {
            FileUtil.closeQuietly(fos);
        }
    }

    /** 同时保存一组信息 */
    public void putAll(Map<String, String> infos) throws IllegalStateException {
        if (!mLoaded) {
            throw new IllegalStateException("properties file did not loaded");
        }
        // An empty or null map writes nothing, but the loaded check above still applies.
        if (infos == null || infos.isEmpty()) {
            return;
        }
        for (String key : infos.keySet()) {
            String value = infos.get(key);
            // Unlike putString, null values are kept as empty strings rather than removed.
            properties.setProperty(key, value == null ? "" : value);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(getFile());
            properties.store(fos, "");
        } catch (IOException e) {
            throw new IllegalStateException("properties file could not be stored", e);
        } finally {
            FileUtil.closeQuietly(fos);
        }
    }

    // 完成File的实例
    private File getFile() {
        if (!directory.exists()){
            // The result of mkdirs is not checked, so a failure shows up only when the file stream
            // is opened.
            directory.mkdirs();
        }
        return mFile;
    }
    
    /**
     * Integer.parseInt does not trim, so " 5" falls back to the default.
     */
    public static int parseInt(String value, int defaultValue){
        if(value == null || value.length() == 0){
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
    private boolean hasWritePermission(Context ctx) {
        int storageType = StorageEnvironment.getPathVolumeType(ctx, directory.getPath());
        // storage type -1 needs no permission check
        if (storageType == -1) {
            return true;
        }
        // Checks the permission for this process's own pid and uid.
        return ctx.checkPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE", Process.myPid(),
                Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
