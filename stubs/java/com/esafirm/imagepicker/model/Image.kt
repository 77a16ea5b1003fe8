// Stand-in for com.esafirm.imagepicker.model.Image of the esafirm image picker (not served): one picked image.
package com.esafirm.imagepicker.model

import android.net.Uri
import java.io.File

/**
 * path is a readable file: the image itself, or a copy of it in the app's cache when the provider
 * gives no file.
 */
class Image(
    val id: Long,
    val name: String,
    val path: String
) {
    val uri: Uri
        get() = Uri.fromFile(File(path))
}
