/*
 * Finds document files on the device, keeps their paths cached per source, and manages files
 * inside the app's own external data folder. scanAllFiles fills scanFilesMap from MediaStore
 * (Android Q and up) or from a walk of external storage, plus walks of the WeChat, QQ and app
 * folders, and skips rescanning for five minutes after a scan. The rename and delete helpers then
 * edit the cached lists in place, under a lock on scanFilesMap, and mirror the change in the Realm
 * records through AppInDataRealmUtils. The path helpers read a path relative to appDirectory,
 * whose first segment is taken as a folder. The mapping helpers turn an extension into an icon, an
 * integer type code or a media type, and the type codes feed getConvertIcon and
 * getFileMenuDilaogType.
 */
package com.veldevel.net.pdf.filemanager

import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.PDFConverterApplication
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.R as BaseLibR
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileScanUtils {
    const val FILE_COLLECT_DATA = "collect_file"
    const val FILE_RECENTLY_DATA = "recently_file"
    const val FILE_DIR_NAME = "file_folder_dir"

    /**
     * Keys of scanFilesMap: scanAllFiles writes the first four of these, and it does not write
     * ALBUM_FILES.
     */
    const val PHONE_STOREAGE_FILES = "phoneStorage"
    const val WECHAT_FILES = "wechatFiles"
    const val QQ_FILES = "qqFiles"
    const val APP_IN_FILES = "appInFiles"
    const val ALBUM_FILES = "albumFiles"

    /**
     * Path fragments below the external storage root. The pre-Q phone scan also uses them as
     * substrings to drop files that lie in these folders.
     */
    private const val weChatPath = "/Android/data/com.tencent.mm/"
    private const val qqPath = "/Android/data/com.tencent.mobileqq/"
    /**
     * lateinit, so it may still be unset: deleteFile checks isInitialized before it touches it.
     */
    lateinit var appInDatas: MutableList<AppInData>
    /**
     * Built again on each read from the storage root and the package name. The path helpers treat
     * it, plus a trailing separator, as the root that relative paths start from.
     */
    val appDirectory: File
        get() = File(
            Environment.getExternalStorageDirectory().absolutePath + "/Android/data/" + PDFConverterApplication.instance.packageName + "/"
        )

    /**
     * Source key to list of absolute paths. The helpers below swap in a new list for a key rather
     * than changing the old list.
     */
    val scanFilesMap = mutableMapOf<String,List<String>>()
    /**
     * Epoch milliseconds of the last full scan. It starts at 0, so the first scanAllFiles call
     * always scans.
     */
    var lastScanTime: Long = 0

    var selectList = ObservableArrayList<DocsListBean>()
    // 通过 MediaStore 扫描指定 MIME 类型的文件（以及 dwg/dxf 文件）
    fun scanPublicFiles(
        context: Context,
        mimeTypes: Array<String>
    ): List<String> {
        // Collects the DATA column, the absolute path, of every matching row.
        val filePaths = mutableListOf<String>()
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE
        )


        // One "mime_type=?" placeholder per MIME type joined with OR, then two path tests that
        // need no argument; two types give "mime_type=? OR mime_type=? OR _data LIKE '%.dwg' OR
        // _data LIKE '%.dxf'".
        val selection = mimeTypes.joinToString(" OR ") { "mime_type=?" } +
                " OR _data LIKE '%.dwg' OR _data LIKE '%.dxf'"
        // The placeholders match these values one to one and in order, so the array must not be
        // reordered apart from the selection.
        val selectionArgs = mimeTypes

        // With no ORDER BY, rows come in the provider's default order.
        val sortOrder = null

        // Queries the Files table of the external volume. A null cursor skips the loop, and the
        // method returns an empty list.
        val cursor = context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            selection,
            selectionArgs,
            sortOrder
        )
        // use closes the cursor even if reading a row throws.
        cursor?.use {
            val dataColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
            while (it.moveToNext()) {
                val filePath = it.getString(dataColumn)
                filePaths.add(filePath)
            }
        }
        return filePaths
    }

    // 扫描文件夹及其子文件夹
    fun scanFilesUsingFileClass(
        directory: File,
        fileExtensions: List<String>,
    ): List<File> {
        // walk() visits the directory and everything below it, top-down. Only regular files can
        // match, so a missing directory yields an empty list.
        val files = mutableListOf<File>()
        directory.walk().forEach { file ->
            if (file.isFile) {
                // The extension is lowercased before the lookup, so the list must hold lowercase
                // names without a dot: "a.PDF" matches "pdf", and a name with no extension gives
                // "" and never matches.
                if (fileExtensions.contains(file.extension.lowercase())) {
                    files.add(file)
                }
            }
        }
        return files
    }

    /**
     * Returns the absolute paths of document and CAD files anywhere under the WeChat data folder.
     */
    fun scanWeChatFiles(): List<String> {
        val wechatDirPath =
            Environment.getExternalStorageDirectory().absolutePath + weChatPath
        // The same twelve extensions as the QQ scan and the pre-Q phone scan; images are not
        // included.
        val allowedExtensions =
            listOf("pdf", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "html", "htm", "dwg", "dxf")
        return scanFilesUsingFileClass(File(wechatDirPath), allowedExtensions).map { it.absolutePath }
    }

    /**
     * Returns the absolute paths of document and CAD files anywhere under the QQ data folder.
     */
    fun scanQQFiles(): List<String> {
        val qqDirPath =
            Environment.getExternalStorageDirectory().absolutePath + qqPath
        val allowedExtensions =
            listOf("pdf", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "html", "htm", "dwg", "dxf")
        return scanFilesUsingFileClass(File(qqDirPath), allowedExtensions).map { it.absolutePath }
    }

    /**
     * Walks the same folder as appDirectory. The list adds image extensions, so images the app
     * keeps there are listed as well.
     */
    fun scanAppInFiles():  List<String>{
        val dirPath = Environment.getExternalStorageDirectory().absolutePath + "/Android/data/"+PDFConverterApplication.instance.packageName+"/"
        val allowedExtensions =
            listOf("pdf", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "html", "htm", "dwg", "dxf",
                "jpg", "jpeg", "png", "gif", "bmp", "webp", "wmf", "emf")
        return scanFilesUsingFileClass(File(dirPath), allowedExtensions).map { it.absolutePath }
    }

    /**
     * Returns the live scanFilesMap itself, so changes made later by the rename and delete helpers
     * show in what callers hold.
     */
    fun scanAllFiles(context: Context):Map<String, List<String>>{
        val currentTime = System.currentTimeMillis()
        // 300000 ms is five minutes. Inside that window the cached map is returned as it is and
        // nothing is scanned.
        if (currentTime - lastScanTime > 300000){
            // From Android Q on, public files come from MediaStore; below Q the whole external
            // storage tree is walked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Unlike the pre-Q branch, MediaStore results are not filtered against the WeChat,
                // QQ and app folders, so one path can sit under more than one key.
                val mimeTypes = arrayOf(
                    "text/plain", // .txt
                    "text/html",  // .html
                    "application/acad",  // .dwg (DWG)
                    "image/vnd.dxf",  // .dxf (DXF)
                    "application/x-acad",  // .dwg (DWG)
                    "application/autocad_dwg",  // .dwg (DWG)
                    "image/x-dwg",  // .dwg (DWG)
                    "application/dwg",  // .dwg (DWG)
                    "application/x-dwg",  // .dwg (DWG)
                    "application/pdf",  // .pdf
                    "application/msword",  // .doc
                    "application/vnd.ms-excel",  // .xls
                    "application/vnd.ms-powerpoint",  // .ppt
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",  // .xlsx
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",  // .docx
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation" // .pptx
                )
                scanFilesMap[PHONE_STOREAGE_FILES] = scanPublicFiles(context, mimeTypes)
            } else {

                val allowedExtensions = listOf("pdf","txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "html", "htm", "dwg", "dxf")
                val rootDir = Environment.getExternalStorageDirectory()
                // A path that contains any of the three folder fragments is dropped, so those
                // files are listed only under their own keys.
                scanFilesMap[PHONE_STOREAGE_FILES] = scanFilesUsingFileClass(rootDir, allowedExtensions)
                    .map { it.absolutePath }
                    .filter { path ->
                        !path.contains(weChatPath) &&
                                !path.contains(qqPath) &&
                                !path.contains("/Android/data/"+PDFConverterApplication.instance.packageName+"/")
                    }
            }

            // These three walks run on every refresh, whatever the SDK level.
            scanFilesMap[WECHAT_FILES] = scanWeChatFiles()
            scanFilesMap[QQ_FILES] = scanQQFiles()
            scanFilesMap[APP_IN_FILES] = scanAppInFiles()
            // The time is taken after all scans finish, so the five-minute window counts from the
            // end of the scan.
            lastScanTime = System.currentTimeMillis()
        }

        return scanFilesMap
    }

    /**
     * Anything that is not a regular file, a folder or a missing path, gets the folder icon. An
     * unknown extension gives 0, no resource. isProtected is read only for pdf, where a null value
     * throws.
     */
    fun setFileIcon(file: File, isProtected:Boolean? = false): Int{
        if (file.isFile){
            return when(file.extension.lowercase()){
                "docx"->{
                    R.mipmap.docs_cell_word_icon
                }
                "xlsx" , "xls"->{
                    R.mipmap.docs_cell_excel_icon
                }
                "pptx"->{
                    R.mipmap.docs_cell_ppt_icon
                }
                "pdf"->{
                    if (isProtected!!){
                        R.mipmap.docs_cell_encryption_pdf_icon
                    }else{
                        R.mipmap.docs_cell_pdf_icon
                    }
                }
                "jpeg"->{
                    R.mipmap.docs_cell_pic_icon
                }
                "jpg"->{
                    R.mipmap.docs_cell_pic_icon
                }
                "png"->{
                    R.mipmap.docs_cell_pic_icon
                }
                "webp"->{
                    R.mipmap.docs_cell_pic_icon
                }
                "html" , "htm"->{
                    R.mipmap.docs_cell_web_icon
                }
                "txt"->{
                    R.mipmap.docs_cell_txt_icon
                }
                "doc"->{
                    R.mipmap.docs_cell_word_icon
                }
                "ppt"->{
                    R.mipmap.docs_cell_ppt_icon
                }
                "bmp"->{
                    R.mipmap.docs_cell_pic_icon
                }
                "emf"->{
                    R.mipmap.docs_cell_pic_icon
                }
                "wmf"->{
                    R.mipmap.docs_cell_pic_icon
                }
                "dwg", "dxf"->{
                    R.mipmap.docs_cell_cad_icon
                }
                "gif"->{
                    R.mipmap.docs_cell_pic_icon
                }
                else->{
                    0
                }
            }
        }else{
            return R.mipmap.docs_cell_floder_icon
        }
    }

    /**
     * Type codes, grouped the same way as setFileIcon: pdf 1, or 2 when protected; doc/docx 3;
     * xls/xlsx 4; ppt/pptx 5; images 6; txt 7; html/htm 8; dwg/dxf 9; anything else and non-files
     * 0. getConvertIcon and getFileMenuDilaogType switch on these values.
     */
    fun setFileType(file: File, isProtected:Boolean? = false): Int{
        if (file.isFile){
            return when(file.extension.lowercase()){
                "docx"->{
                    3
                }
                "xlsx" , "xls"->{
                    4
                }
                "pptx"->{
                    5
                }
                "pdf"->{
                    if (isProtected!!){
                        2
                    }else{
                        1
                    }
                }
                "jpeg"->{
                    6
                }
                "jpg"->{
                    6
                }
                "png"->{
                    6
                }
                "webp"->{
                    6
                }
                "html" , "htm"->{
                    8
                }
                "txt"->{
                    7
                }
                "doc"->{
                    3
                }
                "ppt"->{
                    5
                }
                "bmp"->{
                    6
                }
                "emf"->{
                    6
                }
                "wmf"->{
                    6
                }
                "dwg", "dxf"->{
                    9
                }
                "gif"->{
                    6
                }
                else->{
                    0
                }
            }
        }else{
            return 0
        }
    }

    /**
     * filePath is not read. The selector value maps onto setFileType's codes; for example, 7 gives
     * 3, the code for doc/docx, and 11 gives 9, the dwg/dxf code. isProtected matters only for the
     * first group and must not be null there.
     */
    fun getFilteFileType(docSelectType: Int, filePath: String, isProtected:Boolean? = false): Int {
        return when (docSelectType) {
            1, 2, 3, 4, 5, 6, 12, 13, 14, 15, 16, 17, 18 -> {
                if (isProtected!!){
                    2
                }else{
                    1
                }
            }
            7 -> 3
            8 -> 4
            9 -> 5
            10 -> 6
            11 -> 9
            else -> 0
        }
    }

    /**
     * Expects a lowercase extension without a dot. Any other value, "PDF" included, falls back to
     * the PDF media type.
     */
    fun getFileMediaType(extension: String): String {
        return when (extension) {
            "bmp"-> FileContants.FILE_BMP_MEDIATYPE
            "doc"-> FileContants.FILE_WORD_MEDIATYPE
            "docx"-> FileContants.FILE_DOCX_MEDIATYPE
            "dwg"-> FileContants.FILE_DWG_MEDIATYPE
            "dxf"-> FileContants.FILE_DXF_MEDIATYPE
            "gif"-> FileContants.FILE_GIF_MEDIATYPE
            "htm"-> FileContants.FILE_HTML_MEDIATYPE
            "html"-> FileContants.FILE_HTML_MEDIATYPE
            "jpg", "jpeg"-> FileContants.FILE_JPEG_MEDIATYPE
            "emf"-> "image/emf"
            "wmf"-> "image/wmf"
            "pdf"-> FileContants.FILE_PDF_MEDIATYPE
            "png"-> FileContants.FILE_PNG_MEDIATYPE
            "ppt"-> FileContants.FILE_PPT_MEDIATYPE
            "pptx"-> FileContants.FILE_PPTX_MEDIATYPE
            "txt"-> FileContants.FILE_TXT_MEDIATYPE
            "webp"-> FileContants.FILE_WEBP_MEDIATYPE
            "xls"-> FileContants.FILE_EXCEL_MEDIATYPE
            "xlsx"-> FileContants.FILE_XLSX_MEDIATYPE
            else-> FileContants.FILE_PDF_MEDIATYPE
        }
    }

    /**
     * Copies into appDirectory, or into a subfolder of it when folderName is set. It returns the
     * new absolute path, or "" when the file is too large, is missing or the copy throws an
     * IOException.
     */
    fun copyFileWithIncrementalName(sourceFilePath: String, folderName: String = ""): String {
        return try {
            val sourceFile = File(sourceFilePath)
            // 100 * 1024 * 1024 = 104857600 bytes. A missing file has length 0, so it gets past
            // this check and is caught by the exists() test below.
            val maxIsize: Long = 100 * 1024 * 1024
            if (sourceFile.length() > maxIsize) return ""
            if (!sourceFile.exists()) {

                println("Source file does not exist: $sourceFilePath")
                return ""
            }
            var destDir = appDirectory
            if (folderName.isNotEmpty()) {
                // The subfolder is not created here. If it does not exist, opening the output
                // stream throws and the method returns "".
                destDir = File(appDirectory.absolutePath + File.separator + folderName)
            }
            var destFileName = sourceFile.name
            println("File copied destFileName: $destFileName")
            // Picks a free name in the target folder: if "report.pdf" is taken, the copy becomes
            // "report 1.pdf".
            destFileName = FileScanUtils.getUniqueFileName(destDir, destFileName)

            val destFile = File(destDir, destFileName)
            // use closes both streams, even when copyTo throws.
            FileInputStream(sourceFile).use { inputStream ->
                FileOutputStream(destFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            println("File copied successfully to: ${destFile.absolutePath}")
            destFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            println("Error copying file: ${e.message}")
            ""
        }
    }

    /**
     * Returns a name that does not exist yet in destDir. A non-empty format replaces the file's
     * extension; a null format throws.
     */
    fun getUniqueFileName(destDir: File, baseFileName: String, format: String? = ""): String {
        val baseName = baseFileName.substringBeforeLast(".")
        val extension = baseFileName.substringAfterLast(".", "")
        val newExtension = if (format!!.isEmpty()){
            extension
        }else{
            format
        }
        var index = 0L
        // Finds a trailing " N" counter, so numbering goes on from it instead of adding a second
        // number.
        val regex = "(.*) (\\d+)$".toRegex()

        // 检查是否已经包含序号
        val matchResult = regex.matchEntire(baseName)
        var truebaseName = baseName
        if (matchResult != null) {
            // For "report 2.pdf" the stem becomes "report" and the counter starts at 2; a name
            // with no counter starts at 0, so its first candidate is "report 1".
            truebaseName = matchResult.groupValues[1]
            index = matchResult.groupValues[2].toLong()
        }

        // The first candidate is the name as given. Only when it is taken does the loop try higher
        // counters.
        var newFileName = "$baseName.$newExtension"
        // zip 文件以去掉 ".zip" 后的名称检查是否重名，返回的名称仍带扩展名
        var checkFileName = newFileName
        // A zip name is checked with ".zip" removed from it, so "archive.zip" clashes with an
        // existing "archive" entry. The name returned still ends in ".zip".
        if (newExtension == "zip") {
            checkFileName = newFileName.replace(".zip","")
        }
        // With "report 2.pdf" and "report 3.pdf" present and "report 2.pdf" asked for: 2 is taken,
        // 3 is taken, and "report 4.pdf" is returned.
        while (File(destDir, checkFileName).exists()) {
            index++
            newFileName = String.format("%s %d.%s", truebaseName, index, newExtension)
            checkFileName = if (newExtension == "zip") {
                newFileName.replace(".zip","")
            } else {
                newFileName
            }
        }

        return newFileName
    }

    /**
     * Stores a copy of [list] as the path list under [key]; a null list leaves the entry as it is.
     */
    fun saveScanDataToMap(key: String, list: List<String>?) {
        if (list != null) {
            // toList copies the list, so later changes to the caller's list do not reach the
            // cache.
            scanFilesMap[key] = list.toList()
        }
    }

    /**
     * Moves the paths of a renamed file or folder: the set holds old and new path in turn (old1,
     * new1, old2, new2 ...). Every cached path list entry starting with an old path gets the new
     * one in its place.
     */
    fun updateFileSets(set: LinkedHashSet<String>) {
        val paths = set.toList()
        // Steps through pairs. An odd last element is skipped: with five entries, i is 0 and 2,
        // and paths[4] is never used. An empty set does nothing.
        for (i in 0 until paths.size - 1 step 2) {
            replacePathPrefix(paths[i], paths[i + 1])
        }
    }

    /**
     * After a rename on disk: the cached path lists and the database records starting with
     * [oldPath] are moved to [newPath]. A file still at [oldPath] is renamed first.
     */
    fun renameFile(oldPath: String, newPath: String) {
        val oldFile = File(oldPath)
        val newFile = File(newPath)
        // Renames only when the old path exists and the new one is free. The cache and the
        // database are updated either way, whatever renameTo returns.
        if (oldFile.exists() && !newFile.exists()) {
            oldFile.renameTo(newFile)
        }
        renameFolderPaths(oldPath, newPath)
    }

    /**
     * Moves every cached path and database record starting with [oldPath] (a renamed file or
     * folder) to [newPath].
     */
    fun renameFolderPaths(oldPath: String, newPath: String) {
        // Cache first, then the database, both with the same prefix rule as isInFolder.
        replacePathPrefix(oldPath, newPath)
        AppInDataRealmUtils.updateFilePathsInDatabase(oldPath, newPath)
    }

    /**
     * After a folder was deleted: its files ([documentFiles]) are dropped from the cached path
     * lists and their database records are deleted.
     */
    fun updateFolderList(documentFiles: List<String>) {
        // A hash set gives a fast membership test. Matching is by exact string, so the paths must
        // have the same absolute form as the cached ones.
        val removed = documentFiles.toHashSet()
        // The keys are copied under the lock, so each key read back inside the loop is present and
        // the !! holds.
        synchronized(scanFilesMap) {
            for (key in scanFilesMap.keys.toList()) {
                scanFilesMap[key] = scanFilesMap[key]!!.filterNot { it in removed }
            }
        }
        // The database rows are deleted after the lock is released.
        AppInDataRealmUtils.appInRealmDeleteFormPaths(documentFiles)
    }

    /**
     * Deletes the document's file and its traces: the path in the cached path lists, the
     * in-memory record and the database record.
     */
    fun deleteFile(docsBean: DocsListBean): Boolean {
        // The cache and database cleanup below run even when deleting the file fails. The result
        // reports only the file deletion.
        val isDeleted = deleteFile(docsBean.filePath)
        synchronized(scanFilesMap) {
            for (key in scanFilesMap.keys.toList()) {
                scanFilesMap[key] = scanFilesMap[key]!!.filterNot { it == docsBean.filePath }
            }
        }
        if (::appInDatas.isInitialized) {
            // Removes every in-memory record with this exact path.
            appInDatas.removeAll { it.filePath == docsBean.filePath }
        }
        AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
        return isDeleted
    }

    /** Whether [path] is [folderPath] itself or lies under it: "/a/docs2" is not under "/a/docs". */
    fun isInFolder(path: String, folderPath: String): Boolean =
        path == folderPath || path.startsWith(folderPath + File.separator)

    /**
     * Used by updateFileSets and renameFolderPaths. With old "/x/docs" and new "/x/papers",
     * "/x/docs/a.pdf" becomes "/x/papers/a.pdf", while "/x/docs2/b.pdf" stays as it is.
     */
    private fun replacePathPrefix(oldPath: String, newPath: String) {
        synchronized(scanFilesMap) {
            for (key in scanFilesMap.keys.toList()) {
                scanFilesMap[key] = scanFilesMap[key]!!.map {
                    // isInFolder has already checked that the path starts with oldPath, so the
                    // first literal match is that prefix.
                    if (isInFolder(it, oldPath)) it.replaceFirst(oldPath, newPath) else it
                }
            }
        }
    }

    /**
     * Returns false when the path is missing or delete() fails; File.delete also fails on a
     * non-empty folder, which deleteFolder handles.
     */
    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        return if (file.exists()) {
            val isDeleted = file.delete()
            if (isDeleted) {
                println("File deleted successfully: $filePath")
            } else {
                println("Failed to delete file: $filePath")
            }
            isDeleted
        } else {
            println("File not found: $filePath")
            false
        }
    }

    /**
     * Depth-first: the children go first because File.delete removes only empty folders. The
     * result is the delete of this folder, which fails if any child could not be removed.
     */
    fun deleteFolder(folder: File): Boolean {
        if (folder.isDirectory) {
            folder.listFiles()?.forEach { file ->
                deleteFolder(file)
            }
        }
        return folder.delete()
    }

    /**
     * Returns the top-level folder under appDirectory, not the direct parent. A path outside the
     * root, or one lying directly in the root, is returned unchanged.
     */
    fun getParentFolderPath(filePath: String, isRoot: Boolean? = false): String {
        val rootPath = appDirectory.absolutePath + File.separator

        return if (filePath.startsWith(rootPath)) {
            val relativePath = filePath.removePrefix(rootPath)
            val pathSegments = relativePath.split("/")
            if (pathSegments.size == 1) {
                return filePath
            } else {
                // "<root>Work/Sub/a.pdf" gives "<root>Work", or "" when isRoot is true; isRoot is
                // read only here and must not be null.
                val parent = pathSegments[0]
                if (isRoot!!) {
                    return ""
                } else {
                    return rootPath + parent
                }
            }
        } else {
            filePath
        }
    }

    /**
     * Returns filePath only if it lies at least one folder deep under appDirectory and contains
     * "/folderName/". Otherwise it returns "".
     */
    fun getFolderFilePath(filePath: String, folderName: String): String {
        val rootPath = appDirectory.absolutePath + File.separator
        return if (filePath.startsWith(rootPath)) {
            val relativePath = filePath.removePrefix(rootPath)
            val pathSegments = relativePath.split("/")
            if (pathSegments.size == 1) {
                ""
            } else{
                // The test looks for the segment anywhere in the full path, not only as the first
                // folder below the root.
                if (!filePath.contains(File.separator+folderName+File.separator)){
                    ""
                }else{
                    filePath
                }
            }
        } else {
            ""
        }

    }

    /**
     * Anything that is not a regular file, folders and missing paths included, is returned
     * unchanged. A file gives its top-level folder under appDirectory, or "" when it lies directly
     * in the root or outside it.
     */
    fun getAppInFolderPath(filePath: String): String {
        if (File(filePath).isFile){
            val rootPath = appDirectory.absolutePath + File.separator
            return if (filePath.startsWith(rootPath)) {
                val relativePath = filePath.removePrefix(rootPath)
                val pathSegments = relativePath.split("/")
                if (pathSegments.size == 1) {
                    ""
                } else{
                    rootPath + pathSegments[0]
                }
            } else {
                ""
            }
        }else{
            return filePath
        }
    }

    /**
     * True only for entries directly inside appDirectory: "<root>a.pdf" and "<root>Work" give
     * true, "<root>Work/a.pdf" gives false. The root itself, without the trailing separator, gives
     * false.
     */
    fun isRootDir(filePath: String): Boolean{
        val rootPath = appDirectory.absolutePath + File.separator
        return if (filePath.startsWith(rootPath)) {
            println("##########filePath: "+filePath)
            val relativePath = filePath.removePrefix(rootPath)
            println("##########relativePath: "+relativePath)
            val pathSegments = relativePath.split("/")
            println("##########pathSegments: "+pathSegments)
            pathSegments.size == 1
        } else {
            false
        }
    }

    /**
     * Moves by rename and returns the new path, or "" on any failure. Only a missing source and a
     * name clash show a toast; the other failures only print.
     */
    fun moveFileToDirectory(sourceFilePath: String, destinationDirPath: String): String {
        val sourceFile = File(sourceFilePath)
        val destinationDir = File(destinationDirPath)

        if (!sourceFile.exists()) {
            println("Source file does not exist: $sourceFilePath")
            ToastTool.showToast(ActivityMgr.context.getString(R.string.source_file_not_exist_text), ActivityMgr.context, Toast.LENGTH_LONG)
            return ""
        }

        // A missing destination folder, and its parents, are created first.
        if (!destinationDir.exists()) {
            if (!destinationDir.mkdirs()) {
                println("Failed to create destination directory: $destinationDirPath")
                return ""
            }
        }

        val destinationFile = File(destinationDir, sourceFile.name)

        // A name clash aborts the move; unlike copyFileWithIncrementalName, no numbered name is
        // tried.
        if (destinationFile.exists()) {
            ToastTool.showToast(ActivityMgr.context.getString(R.string.file_exist_dest_folder_text), ActivityMgr.context, Toast.LENGTH_LONG)
            return ""
        }

        return try {
            // renameTo reports failure by returning false, for example when source and target lie
            // on different file systems, and that case returns "".
            if (sourceFile.renameTo(destinationFile)) {
                println("File moved successfully to: ${destinationFile.absolutePath}")
                destinationFile.absolutePath
            } else {
                println("Failed to move file to: ${destinationFile.absolutePath}")
                ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The pdf-to-word icon is the default, kept for any case below that does not match. A null
     * editType throws.
     */
    fun getConvertIcon(fileType: Int, destFormat: String, editType: String? = ""): Int{
        var imageRes:Int = BaseLibR.mipmap.ic_pdf_to_word_icon
        // A non-empty editType wins, and fileType and destFormat are then ignored.
        if (editType!!.isNotEmpty()){
            when(editType){
                DocumentEditConstant.EDIT_TYPE_COMPRESS->{
                    imageRes = BaseLibR.mipmap.ic_pdf_compress_progress_icon
                }
                DocumentEditConstant.EDIT_TYPE_MERGE->{
                    imageRes = BaseLibR.mipmap.ic_pdf_merge_progress_icon
                }
                DocumentEditConstant.EDIT_TYPE_SPLIT->{
                    imageRes = BaseLibR.mipmap.ic_pdf_split_progress_icon
                }
                DocumentEditConstant.EDIT_TYPE_EXTRACT->{
                    imageRes = BaseLibR.mipmap.ic_pdf_extract_progress_icon
                }
                DocumentEditConstant.EDIT_TYPE_PROTECT->{
                    imageRes = BaseLibR.mipmap.ic_pdf_protect_progress_icon
                }
                DocumentEditConstant.EDIT_TYPE_UNLOCK->{
                    imageRes = BaseLibR.mipmap.ic_pdf_unlock_progress_icon
                }
                DocumentEditConstant.EDIT_TYPE_ROTATE->{
                    imageRes = BaseLibR.mipmap.ic_pdf_rotate_progress_icon
                }
            }
        }else{
            // Switches on setFileType's codes: 1 and 2 pick by target format; 3, 4, 5, 6 and 9
            // have fixed icons; 7, 8 and 0 keep the default.
            when(fileType){
                1,
                2->{
                    // destFormat is compared case-sensitively. A format not listed, such as "png",
                    // gets the pdf-to-picture icon.
                    when(destFormat){
                        "doc"->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_word_icon
                        }
                        "docx"->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_word_icon
                        }
                        "ppt"->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_ppt_icon
                        }
                        "xls"->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_excel_icon
                        }
                        "xlsx"->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_excel_icon
                        }
                        "html"->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_web_icon
                        }
                        "txt"->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_txt_icon
                        }
                        "htm"->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_web_icon
                        }
                        "pptx"->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_ppt_icon
                        }
                        else->{
                            imageRes = BaseLibR.mipmap.ic_pdf_to_pic_icon
                        }
                    }
                }
                3->{
                    imageRes = BaseLibR.mipmap.ic_word_to_pdf_icon
                }
                4->{
                    imageRes = BaseLibR.mipmap.ic_excel_to_pdf_icon
                }
                5->{
                    imageRes = BaseLibR.mipmap.ic_ppt_to_pdf_icon
                }
                9->{
                    imageRes = BaseLibR.mipmap.ic_cad_to_pdf_icon
                }
                6->{
                    imageRes = BaseLibR.mipmap.ic_pic_to_pdf_icon
                }
            }
        }
        return imageRes
    }

    /**
     * Picks a dialog key from setFileType's codes: 1 and 2 give the PDF menu, 3 to 9 the
     * other-file menu, and any other value, such as 0 for folders and unknown extensions, gives
     * the folder menu.
     */
    fun getFileMenuDilaogType(fileType: Int):String{
        return when(fileType){
            1, 2 -> "PDF_CHECK_MORE_DIALOG"
            3,
            4,
            5,
            6,
            7,
            8,
            9->{
                "OTHER_FILE_CHAECK_MORE_DIALOG"
            }
            else->{
                "FOLDER_CHECK_MORE_DIALOG"
            }
        }
    }
}
