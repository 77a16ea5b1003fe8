/*
 * A singleton of file helpers. It copies the file paths registered in the database into
 * FileScanUtils' scan map, and it renames files or swaps their extensions with plain path work. It
 * unpacks zip archives into a directory and registers each new extracted file under rising IDs,
 * taking the starting ID from AppInDataRealmUtils before any entry is written. It inspects or
 * decrypts PDFs with iText or the platform PdfRenderer. Most PDF helpers catch exceptions and
 * return false, 0 or null; extractPdfPagesAsImages instead lets IOException propagate.
 */
package com.veldevel.net.pdf.filemanager

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.itextpdf.kernel.crypto.BadPasswordException
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfReader
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.pdf.ReaderProperties
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FileManagerUtils {
    var selectedDocsBean: DocsListBean? = null
    /**
     * Replaces FileScanUtils.appInDatas with the query result and stores only the paths under the
     * "appInFiles" key; if the query yields null, an empty list is stored.
     */
    fun getAppInFileDatas() {
        FileScanUtils.appInDatas =
            AppInDataRealmUtils.queryAllAppInDatas(true)
        val appInFileDatas = mutableListOf<String>()
        FileScanUtils.appInDatas?.forEach {
            appInFileDatas.add(it.filePath)
        }
        FileScanUtils.scanFilesMap["appInFiles"] = appInFileDatas
    }

    /*修改文件名称*/
    fun renameFileKeepingExtension(oldFilePath: String, newFileName: String): String {
        val oldFile = File(oldFilePath)
        val parentPath = oldFile.parent // 获取文件的父目录路径
        // Directories and dotless names get no extension, so renaming "/a/report.pdf" to "x"
        // yields "/a/x.pdf", while a folder "/a/docs" yields "/a/x".
        val extension = if (oldFile.isFile && oldFile.name.contains(".")) {
            oldFile.extension // 获取扩展名
        } else {
            ""
        }
        // 构建新文件路径
        val newPath = if (extension.isNotEmpty()) {
            "$parentPath/$newFileName.$extension"
        } else {
            "$parentPath/$newFileName"
        }
        val newFile = File(newPath)

        if (oldFile.exists()) {
            oldFile.renameTo(newFile) // 重命名
            return newPath // 返回新的文件路径
        } else {
            // An empty string tells the caller the source file did not exist and nothing was
            // attempted.
            return ""
        }
    }

    // 修改后缀名
    fun changeFileExtension(filePath: String, newExtension: String): String {
        // The dot search is plain string work, so "doc.pdf" with "txt" gives "doc.txt", and
        // "readme" with "txt" gives "readme.txt".
        val lastDotIndex = filePath.lastIndexOf('.')
        val nameWithoutExtension =
            if (lastDotIndex != -1) {
                filePath.substring(0, lastDotIndex)
            } else {
                filePath
            }
        return "$nameWithoutExtension.$newExtension"
    }

    /*
  将压缩包展开到目标目录，并把解出的文件登记到数据库
   */
    fun unDocumentzip(zipFilePath: String, targetDir: String) {
        val inputDir = "################### 压缩包：$zipFilePath"
        println(inputDir)
        val destDir = File(targetDir)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        /*数据库内有数据时取最大主键ID，否则取数据总数*/
        var maxID = if (AppInDataRealmUtils.queryAllRealmDataSize()!! > 0) {
            AppInDataRealmUtils.getMaxMainKeyIDId()
        } else {
            /*数据为0条，返回总数0*/
            AppInDataRealmUtils.queryAllRealmDataSize()!!
        }
        maxID++
        ZipInputStream(FileInputStream(zipFilePath)).use { zipInput ->
            var entry = zipInput.nextEntry
            while (entry != null) {
                val filePath = File(destDir, entry.name)
                // Entries whose resolved path lands outside destDir, such as "../x", are logged
                // and skipped rather than written.
                if (!isInsideDir(filePath, destDir)) {
                    println("################### 跳过目录外条目：${entry.name}")
                } else if (entry.isDirectory) {
                    filePath.mkdirs()
                } else {
                    // Parent folders are created because an archive may list a file before its
                    // directory or carry no directory entries at all.
                    filePath.parentFile.mkdirs()
                    // 使用 use 自动关闭输出流
                    filePath.outputStream().use { output ->
                        zipInput.copyTo(output)
                    }
                    // Only paths not yet registered get a record, and maxID advances only then, so
                    // extracting the same archive again adds no duplicate rows and no ID gaps.
                    if (AppInDataRealmUtils.queryAppInDataByFilePath(filePath.absolutePath) == null) {
                        AppInDataRealmUtils.appInDataAdd(maxID, filePath.absolutePath)
                        maxID++
                    }
                }
                zipInput.closeEntry()
                entry = zipInput.nextEntry
            }
        }
        // Deletion starts only after use has closed the zip stream, and it runs in the background,
        // so this method returns before the archive is gone.
        GlobalScope.launch(Dispatchers.IO) {
            FileScanUtils.deleteFile(zipFilePath)
        }
    }

    /**
     * Canonical paths resolve ".." segments; appending the separator stops "/data/out2" from
     * counting as inside "/data/out".
     */
    private fun isInsideDir(file: File, dir: File): Boolean {
        val dirPath = dir.canonicalPath
        val filePath = file.canonicalPath
        return filePath == dirPath || filePath.startsWith(dirPath + File.separator)
    }

    // 判断PDF文件是否有密码
    fun isPdfEncrypted(file: File): Boolean {
        val filePath = file.absolutePath
        val fileSize = file.length()
        // Files of 100 MB or more are reported as unencrypted without being opened.
        val maxPdfSize = 100 * 1024 * 1024
        if (fileSize < maxPdfSize) {
            var pdfReader: PdfReader? = null
            var pdfDocument: PdfDocument? = null
            try {
                val readerProperties = ReaderProperties()
                pdfReader = PdfReader(filePath, readerProperties)
                pdfDocument = PdfDocument(pdfReader)
                val isEncrypted = pdfReader.isEncrypted // 判断是否加密
                pdfDocument.close()
                pdfReader.close()
                return isEncrypted
            } catch (e: BadPasswordException) {
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        } else {
            return false
        }
    }

    /**
     * True means iText could open the document with the UTF-8 bytes of the password; a wrong
     * password or an unreadable file both give false.
     */
    fun isPdfPasswordCorrect(filePath: String, password: String): Boolean {
        try {
            val reader = PdfReader.DEFAULT_STRICTNESS_LEVEL
            val readerProperties = ReaderProperties()
                .setPassword(password.toByteArray(Charsets.UTF_8))
            val pdfReader = PdfReader(filePath, readerProperties)
            PdfDocument(pdfReader)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    @SuppressLint("NewApi")
    fun getPdfPageCount(filePath: String): Int {
        var pageCount = 0
        try {
            val pdfFile = File(filePath)
            val fileDescriptor =
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = PdfRenderer(fileDescriptor)
            pageCount = pdfRenderer.pageCount
            pdfRenderer.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pageCount
    }

    /**
     * A call with only a path resolves to the PdfRenderer overload above, because Kotlin prefers
     * the function without default arguments; this one runs only when a password argument is
     * passed. A null or empty password opens without one, and a wrong password or other error
     * leaves 0.
     */
    fun getPdfPageCount(filePath: String, password: String? = null): Int {
        var pageCount = 0
        var pdfReader: PdfReader? = null
        var pdfDocument: PdfDocument? = null

        try {
            // 尝试打开PDF文件（无密码或密码正确时）
            pdfReader = if (password.isNullOrEmpty()) {
                // 无密码模式
                PdfReader(filePath)
            } else {
                // 有密码模式
                val reader = PdfReader.DEFAULT_STRICTNESS_LEVEL
                val readerProperties = ReaderProperties()
                    .setPassword(password.toByteArray(Charsets.UTF_8))
                PdfReader(filePath, readerProperties)
            }

            // 创建PDF文档对象
            pdfDocument = PdfDocument(pdfReader)

            // 获取页数
            pageCount = pdfDocument.numberOfPages
            pdfDocument.close()
        } catch (e: BadPasswordException) {
            // 密码错误
            println("Error: Wrong password!")
        } catch (e: Exception) {
            // 其他异常
            e.printStackTrace()
        }
        return pageCount
    }

    //获取图片
    @SuppressLint("NewApi")
    @Throws(IOException::class)
    fun extractPdfPagesAsImages(pdfFile: File, outputDir: File): List<File> {
        val imageFiles = mutableListOf<File>()
        val fileDescriptor =
            ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        val pdfRenderer = PdfRenderer(fileDescriptor)
        try {
            val pageCount = pdfRenderer.pageCount
            // Each page is rendered at its own width and height in pixels into an ARGB_8888
            // bitmap, so large pages cost memory in proportion to their area.
            for (i in 0 until pageCount) {
                val page = pdfRenderer.openPage(i)
                try {
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // Files are named page_1.png upward and overwrite any existing ones; outputDir
                    // must already exist or the stream fails to open. The quality value 80 has no
                    // effect for lossless PNG.
                    val outputFile = File(outputDir, "page_${i + 1}.png")
                    outputFile.outputStream().use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
                    }
                    imageFiles.add(outputFile)
                } finally {
                    // Each page is closed before the next is opened, since PdfRenderer allows only
                    // one open page at a time.
                    page.close()
                }
            }

        } finally {
            pdfRenderer.close()
            fileDescriptor.close()
        }
        return imageFiles
    }

    /**
     * Opens the source with the password and writes it through a PdfWriter given no encryption
     * settings, so closing the document writes an unencrypted copy to outputFile. Any failure,
     * including a wrong password, returns null.
     */
    fun decryptToPdf(inputFile: File, outputFile: File, password: String): File? {
        var pdfReader: PdfReader? = null
        var pdfDocument: PdfDocument? = null
        try {
            val reader = PdfReader.DEFAULT_STRICTNESS_LEVEL
            val readerProperties = ReaderProperties()
                .setPassword(password.toByteArray(Charsets.UTF_8))
            pdfReader =
                PdfReader(inputFile.path, readerProperties)
            val pdfWriter=PdfWriter(outputFile)
            pdfDocument=PdfDocument(pdfReader,pdfWriter)
            pdfDocument.close()

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return outputFile
    }
}
