/*
 * Turns a ".y2a" archive name into the ".a2m" file pulled out of it, under the "svga" folder of
 * the gift animation directory. Downloading only happens when that file is not already on disk.
 * The name is checked first, and the unzip directory is built from the name without its extension.
 * A file already on disk is returned at once; otherwise Y2aDownloader fetches the archive and
 * extracts it there.
 */
package com.yy.mobile.ui.download

import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import com.garvato.core.AppDirectories
import io.reactivex.Single
import java.io.File

object Y2aAnimationLoader {

    private val actual = Y2aDownloader()

    @JvmStatic
    @JvmOverloads
    fun downloadY2AFile(
        fileName: String,
        url: String = "https://cdn.mobile.example/assets/y2a/$fileName"
    ): Single<File> {
        val cfg: BasicConfig = BasicConfig.getInstance()
        // A default directory is set first so that the File built below has a parent.
        if (cfg.getGiftAnimationDir() == null) {
            MLog.debug("BcAnimationView", "giftAnimationDir is null")
            BasicConfig.getInstance().setGiftAnimationDir(AppDirectories.GIFT_ANIMATION_DIR)
        }
        val cfg1 = BasicConfig.getInstance()
        val giftAnimationDir = File(cfg1.getGiftAnimationDir(), "svga")
        if (!fileName.endsWith(".y2a")) {
            return Single.error(IllegalArgumentException("It can only download a file that ends with '.y2a'"))
        }
        if (fileName.contains(File.separatorChar)) {
            return Single.error(IllegalArgumentException("It can only receive a file name but not path"))
        }
        val nameWithoutExt = fileName.removeSuffix(".y2a")
        val unzipDir = File(giftAnimationDir, nameWithoutExt)
        val a2mFile = File(unzipDir, "$nameWithoutExt.a2m")
        // For example, "rose.y2a" looks for svga/rose/rose.a2m, and if it exists, no request is
        // made.
        if (a2mFile.isFile) return Single.just(a2mFile)
        MLog.debug("BcAnimationView", "url:$url")
        return actual.download(url).map { response ->
            response.body()?.use { body ->
                actual.unzip(body.byteStream(), unzipDir)
            }
            // The archive must contain a file named after itself with the ".a2m" extension, or the
            // Single fails.
            if (!a2mFile.isFile) {
                throw RuntimeException("The key file '$a2mFile' is not exist after unzip the resource.")
            }
            a2mFile
        }
    }
}
