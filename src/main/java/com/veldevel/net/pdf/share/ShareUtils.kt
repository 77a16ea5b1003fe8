/*
 * Stateless helpers that pass an image, a file or a bitmap to other apps through ACTION_SEND. The
 * image and file shares wrap the file in a FileProvider content URI, grant read access and show a
 * chooser. The bitmap share first inserts the picture into the shared image store, then sends the
 * URI that the store returns.
 */
package com.veldevel.net.pdf.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import java.io.ByteArrayOutputStream
import java.io.File

object ShareUtils {
    /**
     * 分享图片
     */
    fun shareImage(context: Context, imageFile: File) {
        // 获取 content URI
        val authority = "${context.packageName}.provider"
        // getUriForFile throws IllegalArgumentException when the file is outside the paths
        // configured for this authority, and nothing here catches it.
        val contentUri = FileProvider.getUriForFile(context, authority, imageFile)

        // 调起系统分享窗口
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            // Without the read grant below, the receiving app cannot open the content URI.
            putExtra(Intent.EXTRA_STREAM, contentUri)
            // 添加 FLAG_GRANT_READ_URI_PERMISSION 标志
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // 开启分享窗口
        context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
    }

    /**
     * 分享文件
     */
    fun shareFile(context: Context, file: File) {
        // 获取 content URI
        val authority = "${context.packageName}.fileprovider"
        // This uses the ".fileprovider" authority, while shareImage uses ".provider", so the file
        // must lie under a path configured for this one.
        val contentUri = FileProvider.getUriForFile(context, authority, file)

        // 调起系统分享窗口
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/*"
            putExtra(Intent.EXTRA_STREAM, contentUri)
            // 添加 FLAG_GRANT_READ_URI_PERMISSION 标志
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // 开启分享窗口
        context.startActivity(Intent.createChooser(shareIntent, "Share File"))
    }

    fun shareContentBitmap(bitmap: Bitmap) {
        try {
            val activity = ActivityMgr.getContext()
            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            // insertImage returns the new entry's URI as a string, or null when the insert fails;
            // the entry's title comes from the share_text string resource.
            val path: String? = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, activity.resources.getString(R.string.share_text), null)

            // 将图片写入系统相册后再分享
            if (!TextUtils.isEmpty(path)) {
                val uri: Uri = Uri.parse(path)
                share.putExtra(Intent.EXTRA_STREAM, uri)
                // NEW_TASK allows the start to succeed even when the context obtained from
                // ActivityMgr is not an Activity.
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(share)
            }
        } catch (ex: Exception) {
            // Any failure, including a refused insert or a failed start, is only logged.
            ex.printStackTrace()
        }
    }
}
