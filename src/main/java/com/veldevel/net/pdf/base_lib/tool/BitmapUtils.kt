/*
 * Decodes an image from a content Uri into a Bitmap, using ImageDecoder on API 28 and above and
 * MediaStore on older versions, and returns null when decoding throws an IOException.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.IOException

object BitmapUtils {

    fun getBitmapFromUri(cr: ContentResolver, uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // SDK_INT > 27 means API 28, the first level that has ImageDecoder.
            bitmap = if (Build.VERSION.SDK_INT > 27) { // Android 9.0系统适配
                val source: ImageDecoder.Source = ImageDecoder.createSource(cr, uri)
                ImageDecoder.decodeBitmap(source)
            } else {
                MediaStore.Images.Media.getBitmap(cr, uri)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }
}
