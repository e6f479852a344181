package com.heytap.webview.extension.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/**
 * Builds the capture intents that the file chooser offers beside the picker.
 */
object ChooserIntentUtil {

    /**
     * The capture intents, and the uri that the camera writes its photo to (null when no photo
     * capture is offered).
     */
    class CaptureResult(val intents: Array<Intent>, val imageUri: Uri?)

    /**
     * Offers a camera, a video recorder and a sound recorder for the media types the page accepts;
     * no type, or an empty one, accepts all. The picker is always shown too, so capture is offered
     * whether or not the page asked for it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createCaptureIntent(context: Context, acceptTypes: Array<String>?, captureEnabled: Boolean): CaptureResult {
        val types = acceptTypes?.filter { it.isNotBlank() }.orEmpty()
        fun accepts(media: String) = types.isEmpty() || types.any { it.startsWith(media) || it == "*/*" }
        val intents = ArrayList<Intent>()
        var imageUri: Uri? = null
        if (accepts("image/")) {
            imageUri = try {
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            } catch (e: Exception) {
                null
            }
            imageUri?.let {
                intents.add(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, it))
            }
        }
        if (accepts("video/")) intents.add(Intent(MediaStore.ACTION_VIDEO_CAPTURE))
        if (accepts("audio/")) intents.add(Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION))
        return CaptureResult(intents.toTypedArray(), imageUri)
    }

    /**
     * True when the camera wrote a photo to [uri]; an empty or missing entry is removed and
     * reported false.
     */
    fun isImageUriValid(context: Context, uri: Uri): Boolean {
        val size = try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: 0L
        } catch (e: Exception) {
            0L
        }
        if (size > 0) return true
        try {
            context.contentResolver.delete(uri, null, null)
        } catch (ignored: Exception) {
        }
        return false
    }
}
