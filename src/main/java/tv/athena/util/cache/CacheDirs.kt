/*
 * Builds cache directory paths by joining a caller's name onto either the app's internal cache
 * directory or the external storage root. It chooses between them from the external storage mount
 * state and whether that storage is removable.
 */
package tv.athena.util.cache

import android.content.Context
import android.os.Build
import android.os.Environment

import java.io.File

object CacheDirs {
    @JvmStatic
    fun getCacheDir(context: Context, uniqueName: String): File {
        return getCacheDir(context, false, uniqueName)
    }

    @JvmStatic
    fun getCacheDir(context: Context, internal: Boolean, uniqueName: String): File {
        var path: String
        // Internal storage is used on request; otherwise it is used only when external storage is
        // neither mounted nor mounted read-only and is also removable, so unavailable
        // non-removable storage still yields the external root.
        if(internal){
            path = context.cacheDir.path
        }else{
            //外部存储不可用且可移除时，使用内部缓存路径
            if(!isExternalStorageAvailable() && isExternalStorageRemovable()){
                path = context.cacheDir.path
            }else{
                path = getExternalCacheDir(context).path
            }
        }
        // The returned File is not created on disk; for name "img" the result is the chosen base
        // path followed by /img.
        return File(path + File.separator + uniqueName)
    }
    /**
     * @return 是否可以移除，比如外部存储的sdcard卡
     */
    private fun isExternalStorageRemovable(): Boolean {
        return if (Build.VERSION.SDK_INT >= 9) {
            Environment.isExternalStorageRemovable()
        } else true
    }
    /**
     * 获得外部存储根目录
     * @param context 应用上下文联系
     * @return 外部存储根目录
     */
    private fun getExternalCacheDir(context:Context): File {
        return Environment.getExternalStorageDirectory().run {
            File(path)
        }
    }
    /**
     * 用来判断外部的substorage是否可用，外部卡有是否被识别，挂载成功等
     * @return外部卡是否可用
     */
    fun isExternalStorageAvailable() = checkExternalStorageAvailable()

    private fun checkExternalStorageAvailable(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
    }
}
