/*
 * Image helpers: they compress bitmaps to JPEG bytes, save them to app-private or shared storage,
 * blur them with RenderScript, load images through Glide, and resolve content or document Uris to
 * file paths. Path lookup runs from getRealPathFromUri through getRealPathFromUriAboveApi19 to
 * getDataColumn, with the Uri authority choosing which MediaStore query is made. Gallery saving
 * branches on SDK level, between a direct file write followed by a media-scan broadcast and a
 * MediaStore insert guarded by the pending flag. File names come from System.currentTimeMillis(),
 * so two saves in the same millisecond target the same name.
 */
package com.veldevel.net.pdf.base_lib.tool.image

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.widget.ImageView

import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.tool.print

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlin.math.roundToInt

/**
 * 图片压缩，没有压缩后的图小于一定值的规定
 */
fun Bitmap.toBytes(maxKB: Int = -1): ByteArray {
    val baos = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, 100, baos)//压缩存入baos
    //检查bm大小,最大大小不超过maxKB
    if (maxKB > 0) {
        // Quality drops stepwise through 100, 50, 20, 10, 6, 2, 1 until the bytes fit, and the
        // ladder ends at 1. For example, maxKB = 1000 gives a limit of 1,024,000 bytes.
        var options = 100
        while (baos.toByteArray().size > maxKB * 1024) {//循环判断如果大于maxkb,继续压缩
            baos.reset()//重置baos,清空数据
            when (options) {
                100 -> options = 50
                50 -> options = 20
                20 -> options = 10
                10 -> options = 6
                6 -> options = 2
                2 -> options = 1
                1 -> break
            }
            this.compress(Bitmap.CompressFormat.JPEG, options, baos)//压缩options%,存储到baos
        }
    } else {
        // The first compress above already filled baos, so it is reset before this second call
        // writes the JPEG again and the returned bytes hold the image once when maxKB <= 0.
        baos.reset()
        this.compress(Bitmap.CompressFormat.JPEG, 100, baos)//压缩存入baos
    }
    val bytes = baos.toByteArray()//以字节数组的形式拿出
    return bytes
}

/**
 * Writes under filesDir/pic/<millis>.jpg and returns that path, or "" if opening or writing fails.
 * With compress set, the bytes are capped through toBytes(1000); otherwise they are written at
 * quality 100.
 */
fun Bitmap.saveLocal(context: Context, compress: Boolean = false): String {
    val parentDir = File(context.filesDir, "pic");
    if (!parentDir.exists()) {
        parentDir.mkdirs()
    }
    val file = File(parentDir, "${System.currentTimeMillis()}.jpg");
    var localPath = file.path;
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(file)
        if (compress) {
            outputStream.write(this.toBytes(1000))
        } else {
            outputStream.write(this.toBytes(-1))
        }

        outputStream.flush()
        outputStream.close()
    } catch (e: Exception) {
        localPath = "";
        e.printStackTrace()
    } finally {
        // The finally block closes the stream even when write throws before the close inside try
        // is reached.
        try {
            outputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    return localPath
}


/**
 * 默认加载图片配置
 */
fun defaultConfig() = ImageLoadConfig.Builder().build()

/**
 * A fresh default config is built on each call that omits one, and the view and data are handed on
 * to the shared glideInstance.
 */
fun ImageView.load(data: Any, config: ImageLoadConfig = defaultConfig()) {
    ImageLoader.glideInstance.load(this, data, config)
}

/**
 * 多模糊化
 * context 指定RenderScript创建于哪个Context
 * scaleRate 值为1.0f，代表不缩放。值为 0.5f，代表原图被缩放为原尺寸的一半
 * blurRadius 值为15，意味着该像素点周围15个像素点的值会一起作用于模糊计算
 */
fun Bitmap.blur(
    context: Context = ActivityMgr.context,
    scaleRate: Float = 1.0f,
    blurRadius: Float = 15.0f
): Bitmap {
    // The result has the scaled size, not the original one. For example, an 800x600 bitmap with
    // scaleRate 0.5 is blurred and returned at 400x300.
    val prepareForBlurBmp = Bitmap.createScaledBitmap(
        this,
        (this.getWidth() * scaleRate).roundToInt(),
        (this.getHeight() * scaleRate).roundToInt(),
        false
    )
    // The copy is the output target, so the blur writes into a separate bitmap rather than into
    // the one being read.
    val blurBmp = Bitmap.createBitmap(prepareForBlurBmp)
    val rs = RenderScript.create(context)
    val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    val allIn = Allocation.createFromBitmap(rs, prepareForBlurBmp)
    val allOut = Allocation.createFromBitmap(rs, blurBmp)
    blurScript.setRadius(blurRadius)
    blurScript.setInput(allIn)
    blurScript.forEach(allOut)
    allOut.copyTo(blurBmp)

    return blurBmp
}

/**
 * url 转 bitmap
 */
fun String.asBitmap(context: Context): Bitmap? {
    var bitmap: Bitmap? = null
    if (this.isNotEmpty()) {
        try {
            // submit().get() blocks until Glide finishes, so callers must run this off the main
            // thread. Any failure, including a bad URL, yields null.
            bitmap = Glide.with(context).asBitmap().load(this).submit().get()
        } catch (e: Exception) {
            bitmap = null
        }
    }
    return bitmap
}

/**
 * 路径->bitmap
 */
fun String.getBitmapFromPath(): Bitmap? {
    return try {
        // A missing file raises FileNotFoundException, which becomes null; data that cannot be
        // decoded also comes back as null from decodeStream.
        BitmapFactory.decodeStream(FileInputStream(this))
    } catch (e: Exception) {
        null
    }
}

fun getRealPathFromUri(context: Context?, uri: Uri?): String? {
    // The !! operators throw NullPointerException on a null argument, and every Uri goes through
    // the document-aware resolver whatever the SDK level.
    return getRealPathFromUriAboveApi19(context!!, uri!!)
}

/**
 * 适配api19以下(不包括api19),根据uri获取图片的绝对路径
 *
 * @param context 上下文对象
 * @param uri     图片的Uri
 * @return Uri对应的图片的绝对路径
 */
fun getRealPathFromUriBelowAPI19(context: Context?, uri: Uri?): String {
    // Throws NullPointerException if either argument is null or if the query finds no _data value.
    return getDataColumn(context!!, uri!!, null, null)!!
}

/**
 * 适配api19及以上,根据uri获取图片的绝对路径
 *
 * @param context 上下文对象
 * @param uri     图片的Uri
 * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
 */
@SuppressLint("NewApi")
fun getRealPathFromUriAboveApi19(context: Context, uri: Uri): String? {
    var filePath: String? = null

    // Document Uris carry an id whose meaning depends on the authority, so they are handled
    // separately from plain content or file Uris. Documents from any other authority leave
    // filePath null.
    if (DocumentsContract.isDocumentUri(context, uri)) {
        // 如果是document类型的 uri, 则通过document id来进行处理
        val documentId = DocumentsContract.getDocumentId(uri)
        if (isMediaDocument(uri)) { // MediaProvider
            // 使用':'分割
            val id = documentId.split(":".toRegex(), 0).toTypedArray()[1]

            val selection = MediaStore.Images.Media._ID + "=?"
            val selectionArgs = arrayOf(id)
            filePath = getDataColumn(
                context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                selection,
                selectionArgs
            )

        } else if (isDownloadsDocument(uri)) { // DownloadsProvider
            val downloadId = documentId.toLongOrNull()
            if (documentId.startsWith("raw:")) {
                filePath = documentId.substring(4)
            } else if (downloadId != null) {
                val contentUri =
                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId)
                filePath = getDataColumn(context, contentUri, null, null)
            }
        }
    } else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
        // 如果是 content 类型的 Uri
        filePath = getDataColumn(context, uri, null, null)
    } else if ("file" == uri.getScheme()) {
        // 如果是 file 类型的 Uri,直接获取图片对应的路径
        filePath = uri.getPath()
    }
    return filePath
}

/**
 * 获取数据库表中的 _data 列, 即返回Uri对应的文件路径
 * @param context 上下文对象
 * @param uri 待查询的uri
 * @param selection 查询条件
 * @param selectionArgs 查询条件中的占位符的值
 * @return 查询成功返回文件路径, 否则返回null
 */
fun getDataColumn(
    context: Context?,
    uri: Uri?,
    selection: String?,
    selectionArgs: Array<String>?
): String? {

    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)
    var path: String? = null
    try {
        cursor = context!!.getContentResolver().query(uri!!, projection, selection, selectionArgs, null)
        // Only the first row is read, and an empty or null cursor leaves path null.
        if (cursor != null && cursor.moveToFirst()) {
            val cindex = cursor.getColumnIndexOrThrow(column)
            path = cursor.getString(cindex)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        cursor?.close()
    }

    return path
}

/**
 * @param uri the Uri to check
 * @return Whether the Uri authority is MediaProvider
 */
fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.getAuthority()
}

/**
 * @param uri the Uri to check
 * @return Whether the Uri authority is DownloadsProvider
 */
fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.getAuthority()
}

fun getFileProvider(context: Context, file: File?): Uri? {
    var uriFile: Uri? = null
    try {
        // The authority is packageName + ".fileprovider" and must match a FileProvider declared
        // with that authority. A null file throws inside try, so the result stays null.
        uriFile = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file!!)
    } catch (e: Exception) {
        println("Exception ==========A========= $e")
    }
    return uriFile
}

fun getDirPath(context: Context): String {
    // This is the app-specific external Pictures directory; the !! throws when external storage is
    // unavailable.
    val mSDCardPath: File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
    if (!mSDCardPath.exists()) mSDCardPath.mkdirs()
    return mSDCardPath.absolutePath
}

fun getNewPhotoPath(context: Context): String {
    // The trailing "/" lets callers append a file name directly, as the legacy gallery save does
    // with path + name.
    return getDirPath(context) + "/"
}

fun hasSDcard(): Boolean {
    val status = Environment.getExternalStorageState()
    // Only MEDIA_MOUNTED counts, so read-only mounted storage returns false.
    return if (status == Environment.MEDIA_MOUNTED) {
        true
    } else {
        false
    }
}

fun getPhotoPath(context: Context): String {
    // The context argument is not used; the same fixed DCIM path comes back on every call.
    val mPhotaPath: String = "/sdcard/DCIM" + File.separator
    return mPhotaPath
}



/**
 * Saves the bitmap as saveBitmap(bitmap, context) does.
 */
@JvmName("saveBitmapOn")
fun Bitmap.saveBitmap(mContext: Context): File = saveBitmap(this, mContext)

fun saveBitmap(bitmap: Bitmap, mContext: Context): File {
    val rootDir = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "PDFConverter"
    )
    if (!rootDir.exists()) {
        rootDir.mkdirs()
    }

    val fileName: String = System.currentTimeMillis().toString() + ".jpg"
    var outputStream: OutputStream? = null
    try {
        // 获取文件大小
        val baos = ByteArrayOutputStream(1024 * 3600)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        val length = baos.size().toLong()
        baos.close()
        // The DATA column points the MediaStore row at Pictures/PDFConverter/<millis>.jpg in
        // public storage.
        val absolutePath = File(rootDir, fileName).absolutePath
        val values = ContentValues()
        val contentResolver = mContext.contentResolver
        values.put(MediaStore.Images.ImageColumns.DATA, absolutePath)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
        val current = System.currentTimeMillis() / 1000
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, current)
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, current)
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, current)
        values.put(MediaStore.Images.ImageColumns.SIZE, length)
        values.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.width)
        values.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.height)
        val uri: Uri? =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri != null) {
            outputStream = contentResolver.openOutputStream(uri)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream!!)
            ToastTool.showToast(
                mContext.resources.getString(R.string.save_sucess_text),
                mContext, Toast.LENGTH_LONG
            )
        } else {
            "保存失败".print()
            ToastTool.showToast(mContext.resources.getString(R.string.save_fail_text), mContext, Toast.LENGTH_LONG)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        "保存失败".print()
        ToastTool.showToast(mContext.resources.getString(R.string.save_fail_text), mContext, Toast.LENGTH_LONG)
    } finally {
        if (outputStream != null) {
            try {
                outputStream.flush()
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                "保存失败".print()
                ToastTool.showToast(
                    mContext.resources.getString(R.string.save_fail_text),
                    mContext, Toast.LENGTH_LONG
                )
            }
        }
    }
    // The File is returned whether or not the insert and write succeeded, so callers cannot tell
    // success from this value.
    return File(rootDir, fileName)
}


fun saveBitmapToGallery(mContext: Context, bitmap: Bitmap, path: String, name: String, isTip: Boolean) {
    // SDK level 30 or higher takes the MediaStore route, and older levels write the file directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        saveImageToGallery2(mContext, bitmap, path, name, isTip)
    } else {
        saveBitmap(mContext, bitmap, path, name, isTip)
    }
}

/**
 * 保存图片到手机相册
 * @param bitmap    要保存到相册的图片bitmap
 */

private fun saveBitmap(context: Context, bitmap: Bitmap, path: String, name: String, isTip: Boolean) {
    val file = File(path)
    // The path and name are joined without a separator, so path must end with "/". For example,
    // "/x/Pictures/" plus "a.jpg" gives "/x/Pictures/a.jpg".
    val appDir = File(path+ name)
    try {
        if (!file.exists()) {
            file.mkdirs()
        }
        val fos = FileOutputStream(appDir)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)  //必须要经过io
        fos.close()
        // 最后通知图库更新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(appDir)
        context.sendBroadcast(intent)
        if(isTip){
            ToastTool.showToast(context.resources.getString(R.string.save_sucess_text), context, Toast.LENGTH_LONG)
        }
    } catch (e: Exception) {
        println("Exception ==========A========= $e")
        if(isTip) {
            ToastTool.showToast(context.resources.getString(R.string.save_fail_text), context, Toast.LENGTH_LONG)
        }
    }
}

@RequiresApi(Build.VERSION_CODES.Q)
private fun saveImageToGallery2(context: Context, image: Bitmap, imgPath:String, imgName: String, isTip: Boolean) {
    val date: Long = System.currentTimeMillis()
    val contentValues = ContentValues()
    // Removing ".jpg" from a name such as "scan.jpg" gives "scan" for the title and display name.
    contentValues.put(MediaStore.MediaColumns.TITLE, imgName.replace(".jpg",""))
    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imgName.replace(".jpg",""))
    contentValues.put(MediaStore.Images.Media.DATE_TAKEN, imgName.replace(".jpg",""))
    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/PDFConverter")
    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
    contentValues.put(MediaStore.MediaColumns.DATE_ADDED, date / 1000)
    contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, date / 1000)
    // The expiry is one day ahead in seconds: date milliseconds plus 86,400,000, divided by 1000.
    contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (date + 24 * 60 * 60 * 1000) / 1000)
    // While IS_PENDING is 1 the row stays hidden from other apps until the bytes are written.
    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    try {
        // If insert returned null, the !! throws inside try and the catch runs, with no row to
        // delete.
        val outputStream = resolver.openOutputStream(uri!!)

        outputStream.use { output ->
            if (!image.compress(Bitmap.CompressFormat.JPEG, 100, output!!)) {
                throw IOException("Failed to compress")
            }
        }
        // Clearing the values first means the update touches only the pending flag and the expiry,
        // which publishes the image and drops its expiry.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
        resolver.update(uri, contentValues, null, null)
        if(isTip) {
            ToastTool.showToast(context.resources.getString(R.string.save_sucess_text), context, Toast.LENGTH_LONG)
        }
    } catch (e: Exception) {
        // On failure the half-written row is deleted so no empty entry is left behind.
        if(resolver != null && uri != null){
            resolver.delete(uri, null);
        }
        if(isTip) {
            ToastTool.showToast(context.resources.getString(R.string.save_fail_text), context, Toast.LENGTH_LONG)
        }
    }
}
