// Stand-in for the launcher of the esafirm image picker (com.esafirm.imagepicker.features, not served): asks
// Android for images with the system picker (ACTION_GET_CONTENT) and hands back the picked ones as files.
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.model.Image
import java.io.File

typealias ImagePickerCallback = (List<Image>) -> Unit

class ImagePickerLauncher(
    private val context: () -> Context,
    private val resultLauncher: ActivityResultLauncher<Intent>,
    private val onConfig: (ImagePickerConfig) -> Unit
) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) {
        onConfig(config)
        val type = when {
            config.onlyVideo -> "video/*"
            config.includeVideo -> "*/*"
            else -> "image/*"
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            this.type = type
            if (config.includeVideo && !config.onlyVideo) {
                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            }
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.mode == ImagePickerMode.MULTIPLE)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        }
        resultLauncher.launch(intent)
    }
}

/**
 * Registers the picker on the fragment (call it while the fragment is created, as for every
 * activity result). The callback gets the picked images, or an empty list when nothing was picked.
 */
fun Fragment.registerImagePicker(
    context: () -> Context = { requireContext() },
    callback: ImagePickerCallback
): ImagePickerLauncher {
    var config = ImagePickerConfig()
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            callback(emptyList())
            return@registerForActivityResult
        }
        val data = result.data!!
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let { uris.add(it) }
            }
        } else {
            data.data?.let { uris.add(it) }
        }
        // Unlike the library's own picker screen, which stops selection at the limit, the system
        // picker takes no count, so picks past the limit are dropped here after the choice.
        val max = if (config.mode == ImagePickerMode.SINGLE) 1 else config.limit
        val images = uris.take(max).mapIndexedNotNull { index, uri -> toImage(context(), uri, index.toLong()) }
        callback(images)
    }
    return ImagePickerLauncher(context, resultLauncher) { config = it }
}

/**
 * A file uri is used as it is; any other is copied into the cache folder "imagepicker" under its
 * display name, since callers read the image from a file path.
 */
private fun toImage(context: Context, uri: Uri, id: Long): Image? {
    if (uri.scheme == "file" && uri.path != null) {
        val file = File(uri.path!!)
        return Image(id, file.name, file.absolutePath)
    }
    return try {
        var name: String? = null
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                name = cursor.getString(0)
            }
        }
        val fileName = File(name ?: uri.lastPathSegment ?: "image_$id").name
        val dir = File(context.cacheDir, "imagepicker/" + System.currentTimeMillis() + "_" + id)
        dir.mkdirs()
        val file = File(dir, fileName)
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        } ?: return null
        Image(id, fileName, file.absolutePath)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
