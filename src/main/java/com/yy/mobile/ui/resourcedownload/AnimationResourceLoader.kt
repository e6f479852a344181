/*
 * Turns a `.y2a` resource name into its unpacked key file, and downloads and unzips the archive
 * only when that file is missing. The archive is unpacked into a folder named after the file,
 * under the svga subfolder of the gift animation directory. The `.a2m` file inside that folder is
 * the result. Downloading and unzipping go through a shared ResourceDownloader, so network work
 * runs on the IO scheduler that it picks.
 */
package com.yy.mobile.ui.resourcedownload

import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import com.garvato.core.AppConstants
import io.reactivex.Single
import java.io.File

/**
 * For BC animation resource downloading.
 */
object AnimationResourceLoader {

    private val downloader = ResourceDownloader()

    @JvmStatic
    @JvmOverloads
    fun loadAnimationFile(fileName: String,
                          url: String = "https://cdn.assets.example/assets/y2a/" + fileName): Single<File> {
        // Sets the directory from AppConstants when it is unset, before it is read below.
        if(BasicConfig.getInstance().giftAnimationDir == null) {
            MLog.debug("BcAnimationView","giftAnimationDir is null")
            BasicConfig.getInstance().setGiftAnimationDir(AppConstants.giftAnimationDirPath)
        }
        val resourceDir = (BasicConfig.getInstance().giftAnimationDir)
        val animationDir = File(resourceDir, "svga")
        // The expect resource directory is same as zip file name
        if (!fileName.endsWith(".y2a")) {
            return Single.error(IllegalArgumentException("It can only download a file that ends with '.y2a'"))
        }
        if (fileName.contains(File.separatorChar)) {
            return Single.error(IllegalArgumentException("It can only receive a file name but not path"))
        }
        // For example, "fire.y2a" maps to the folder svga/fire and to the key file
        // svga/fire/fire.a2m.
        val directoryName = fileName.removeSuffix(".y2a")
        val fileAnimationPath = File(animationDir, directoryName)

        // The key file in the resource directory
        val keyFileName = "${directoryName}.a2m"
        val keyFile = File(fileAnimationPath, keyFileName)
        // A key file already on disk means the archive was unpacked before, so it is returned
        // without network access.
        if (keyFile.isFile) {
            return Single.just(keyFile)
        }
        MLog.debug("BcAnimationView","url:" +  url)
        return downloader.download(url)
            .map { response ->
                fun extractAnimationFile(): File {
                    // use closes the body once unzipping ends. If the body is null, nothing is
                    // unzipped and the check below decides the result.
                    response.body()?.use { body ->
                        downloader.unzip(body.byteStream(), fileAnimationPath)
                    }
                    // The archive must contain the key file at exactly this relative path, or the
                    // Single fails.
                    if (!keyFile.isFile) {
                        throw RuntimeException("The key file '$keyFile' is not exist after unzip the resource.")
                    }
                    return keyFile
                }
                extractAnimationFile()
            }
    }
}
