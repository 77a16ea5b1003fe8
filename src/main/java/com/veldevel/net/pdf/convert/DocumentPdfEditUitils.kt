/*
 * Runs a PDF edit end to end. requestEditTaskId uploads the parameters and starts a one-second
 * polling runnable on the main handler. When the task reports state 1, downLoadFile saves the
 * result, records it in Realm and refreshes FileScanUtils' cached file list before reporting the
 * path. Every failure goes through failCallBack, which posts to the most recently stored callBack
 * on the main thread. batchUploadFilesWithUrls stands apart: it PUTs files in parallel with the
 * shared OkHttp client and joins the resulting urls.
 */
package com.veldevel.net.pdf.convert

import android.os.Handler
import android.os.Looper
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.DocumentEditParamBean
import com.veldevel.net.pdf.base_lib.okhttp.DownLoadCallback
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.okhttp.BaseOkHttpUtil
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicInteger

/**
 * PDF编辑(合并、拆分、旋转、压缩、加密、解密): 上传文件创建任务, 轮询任务结果, 下载结果到应用目录。
 * The edit counterpart of DocumentConvertUitils.
 */
class DocumentPdfEditUitils {

    /**
     * The field and getInstance() give Java and Kotlin callers the same object, so they also share
     * callBack.
     */
    companion object {
        @JvmField
        val instance = DocumentPdfEditUitils()

        @JvmStatic
        fun getInstance(): DocumentPdfEditUitils {
            return instance
        }

        /**
         * Files to merge are stored under this key prefix; the merge screen builds the same
         * "Pdf3/<title>" in the urls it sends.
         */
        private const val OBJECT_DIR = "Pdf3"

        /**
         * Used both in the PUT path and as the host prefix of the urls that uploads return.
         */
        private const val BUCKET_NAME = "pdfdocs"

        /**
         * Object storage stands on the app's backend: a PUT of the file to
         * STORAGE_URL/<bucket>/Pdf3/<name> stores it.
         */
        private val STORAGE_URL = NetConfig.BASE_URL + "/oss"
    }

    /**
     * Results are posted through this main-looper handler, so callers run on the UI thread even
     * when replies arrive on OkHttp threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each request replaces this callback, so results of an earlier, still-running edit go to the
     * newest caller.
     */
    private var callBack: DocumentConvertCallback? = null

    /**
     * editType:编辑类型
     * password:文档密码(加密时为新密码),没有为空
     * mergeInputs:合并的文件列表(json)
     * angle:旋转角度与页码(json)
     * range：拆分选项：范围
     * split_type：拆分选项：类型
     * merge_all：拆分选项：为全部范围
     * pages：拆分、保留提取、删除页码
     */
    fun requestEditTaskId(
        docsBean: DocsListBean,
        editType: String,
        password: String?,
        mergeInputs: String,
        angle: String,
        range: String,
        split_type: String,
        merge_all: String,
        pages: String,
        callBack: DocumentConvertCallback
    ) {
        // Stored before the upload starts, so an upload failure already reaches this caller.
        this.callBack = callBack
        val param = DocumentEditParamBean().apply {
            fileName = docsBean.title
            filePath = docsBean.filePath
            this.editType = editType
            this.password = password
            this.range = range
            inputs = mergeInputs
            this.angle = angle
            this.split_type = split_type
            this.merge_all = merge_all
            this.pages = pages
        }
        val upload = DocumentEditUpload()
        upload.postEditFiles(param, object : ApiListener {
            override fun success(apiUtil: ApiUtil) {
                // A missing or empty task id counts as a failure, so polling never starts without
                // one.
                val taskId = upload.taskBean?.task_id
                println("################# edit taskId: $taskId")
                if (taskId.isNullOrEmpty()) {
                    failCallBack(R.string.request_response_fail)
                } else {
                    // The document title becomes the base name of the downloaded result.
                    getDocumentEditResult(docsBean.title, taskId)
                }
            }

            override fun failrure(apiUtil: ApiUtil) {
                failCallBack(R.string.request_response_fail)
            }
        })
    }

    /**
     * 存储空间名称
     */
    fun getBucketName(): String {
        return BUCKET_NAME
    }

    /**
     * 存储服务地址: the host (and port) of the backend.
     */
    fun getEndpoint(): String {
        return URI(NetConfig.BASE_URL).rawAuthority
    }

    /**
     * 批量上传合并的文件
     * Uploads every file to the storage under Pdf3/<file name>, then reports on the main thread the
     * stored files' urls (comma-separated, in the given order), or "" when any upload failed.
     */
    fun batchUploadFilesWithUrls(files: List<String>, callback: (String) -> Unit) {
        // Copying fixes the size and indices for the whole batch, even if the caller's list
        // changes meanwhile.
        val list = ArrayList(files)
        // Posting, not calling directly, keeps the callback asynchronous and on the main thread
        // for an empty list too.
        if (list.isEmpty()) {
            mainHandler.post { callback("") }
            return
        }
        // Each url is stored at its file's index, so the joined result keeps the input order
        // whatever order replies arrive in. The counters are atomic because OkHttp callbacks run
        // on dispatcher threads.
        val urls = arrayOfNulls<String>(list.size)
        val left = AtomicInteger(list.size)
        val failed = AtomicInteger(0)
        list.forEachIndexed { index, path ->
            val file = File(path)
            // The key keeps the raw file name, while the PUT url below encodes it.
            val key = OBJECT_DIR + "/" + file.name
            // URLEncoder form-encodes spaces as "+", so "my file.pdf" becomes "my+file.pdf"; the
            // replace turns it into "my%20file.pdf" for a path segment.
            val request = Request.Builder()
                .url(STORAGE_URL + "/" + BUCKET_NAME + "/" + OBJECT_DIR + "/" + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20"))
                .put(file.asRequestBody("application/pdf".toMediaTypeOrNull()))
                .build()
            BaseOkHttpUtil.mOkHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    println("################# upload failed: $path ${e.message}")
                    failed.incrementAndGet()
                    finish()
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response in both branches.
                    response.use {
                        if (it.isSuccessful) {
                            urls[index] = "https://" + getBucketName() + "." + getEndpoint() + "/" + key
                        } else {
                            println("################# upload failed: $path ${it.code}")
                            failed.incrementAndGet()
                        }
                    }
                    finish()
                }

                // Each request calls this once, and the call that brings left to 0 reports. With 3
                // files and one failure, left goes 3, 2, 1, 0 with failed at 1, so "" is posted.
                private fun finish() {
                    if (left.decrementAndGet() == 0) {
                        val result = if (failed.get() == 0) urls.joinToString(",") else ""
                        mainHandler.post { callback(result) }
                    }
                }
            })
        }
    }

    /**
     * 获取编辑结果
     * Polls the task every second on the main thread for at most 50 seconds; a failed request
     * reports once and ends the polling.
     */
    private fun getDocumentEditResult(fileName: String, taskId: String) {
        // startTime is taken once, so the 50 s limit counts from the first tick. editState is
        // shared by the runnable and its listeners: 0 means no reply yet, 1 done, 4 running,
        // negative failed.
        val edit = DocumentEdit()
        val startTime = System.currentTimeMillis()
        var editState = 0
        val task = object : Runnable {
            override fun run() {
                // Done or failed returns without reposting, which ends the loop.
                if (editState == 1 || editState < 0) {
                    return
                }
                if (System.currentTimeMillis() - startTime > 50 * 1000) {
                    failCallBack(R.string.file_convert_fail_text)
                    return
                }
                // A new query goes out on every tick without waiting for the last reply.
                edit.getOutPutFiles(taskId, object : ApiListener {
                    override fun success(apiUtil: ApiUtil) {
                        if (editState < 0) return
                        val bean = edit.convertBean ?: return
                        val code = bean.state
                        println("############# edit state: $code")
                        when {
                            // The editState != 1 test, together with the update below, keeps later
                            // state-1 replies from starting a second download.
                            code == 1 && editState != 1 -> {// 完成
                                println("############# edit file: ${bean.file}")
                                downLoadFile(bean.file, fileName)
                            }
                            code == 4 -> {// 处理中
                                println("############# edit progress: ${bean.progress}")
                            }
                            code < 0 -> {// 失败
                                failCallBack(R.string.file_convert_fail_text)
                            }
                        }
                        // Once 1 is stored it is never overwritten, so the next tick stops. A
                        // negative code also stops polling after its failure report; 4 and other
                        // codes keep polling.
                        if (editState != 1) {
                            editState = code
                        }
                    }

                    override fun failrure(apiUtil: ApiUtil) {
                        // Request failures after completion or failure are ignored; -1 makes the
                        // next tick stop.
                        if (editState == 1 || editState < 0) return
                        editState = -1
                        failCallBack(R.string.request_response_fail)
                    }
                })
                // Reposted right after sending, so ticks stay one second apart whatever the reply
                // time.
                mainHandler.postDelayed(this, 1000)
            }
        }
        // The first check runs at once instead of after a delay.
        mainHandler.post(task)
    }

    /**
     * 下载文件到应用目录; a zip (several result files, e.g. a split) is unpacked into a folder of
     * the same name.
     */
    private fun downLoadFile(downUrl: String, filename: String) {
        val upload = DocumentEditUpload()
        val dirPath = FileScanUtils.appDirectory.absolutePath + File.separator
        var toFormat = "pdf"
        var filenameCopy = filename
        // Any url containing ".zip" is handled as a zip, and the name gains a prefix: "report"
        // becomes "[<split_text>] report".
        if (downUrl.contains(".zip")) {
            toFormat = "zip"
            filenameCopy = "[" + ActivityMgr.getContext().getString(R.string.split_text) + "] " + filenameCopy
        }
        val name = FileScanUtils.getUniqueFileName(File(dirPath), filenameCopy, toFormat)
        val destFilePath = dirPath + name

        upload.downLoadFile(downUrl, destFilePath, object : DownLoadCallback {
            override fun onDownloadSuccess() {
                if (toFormat == "zip") {
                    // The folder is the chosen name without ".zip". Zip results are not added to
                    // Realm here.
                    FileManagerUtils.unDocumentzip(destFilePath, dirPath + name.replace(".zip", ""))
                } else {
                    // The new key is the largest existing key plus 1, or 1 for an empty table:
                    // keys up to 7 give 8.
                    val size = AppInDataRealmUtils.queryAllRealmDataSize()!!
                    val count = if (size > 0) {
                        AppInDataRealmUtils.getMaxMainKeyIDId()
                    } else {
                        size
                    }
                    // Adds a row only when this path isn't recorded yet.
                    if (AppInDataRealmUtils.queryAppInDataByFilePath(destFilePath) == null) {
                        AppInDataRealmUtils.appInDataAdd(count + 1, destFilePath)
                    }
                }
                //更新主界面
                val arrayList: ArrayList<String> = ArrayList()
                // Rebuilds the cached list and its "appInFiles" entry from Realm, so the main list
                // shows the new file.
                FileScanUtils.appInDatas = AppInDataRealmUtils.queryAllAppInDatas(true)
                FileScanUtils.appInDatas.forEach {
                    arrayList.add(it.filePath)
                }
                FileScanUtils.scanFilesMap.put("appInFiles", arrayList)
                // The format argument is "pdf" in both branches; for a zip, destFilePath is the
                // downloaded zip.
                mainHandler.post { callBack?.onSuccessCallBack(destFilePath, "pdf") }
            }

            override fun onDownloadFailrure() {
                failCallBack(R.string.request_response_fail)
            }
        })
    }

    /**
     * Always sends error code 0. The message is resolved from the app context when the post runs.
     */
    private fun failCallBack(messageId: Int) {
        mainHandler.post {
            callBack?.onFailCallBack(0, ActivityMgr.getContext().getString(messageId))
        }
    }
}
