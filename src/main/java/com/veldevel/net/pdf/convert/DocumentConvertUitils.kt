/*
 * Uploads a document or picture to a conversion service, polls for the converted result, downloads
 * it into the app directory and records it. Both request methods post the file through
 * DocumentUpload, read the returned task id and start getDocumentConvertResult, which polls on the
 * main looper once a second for up to 50 seconds. A finished state hands the file URL to
 * downLoadFile, which unzips archives or adds a Realm record, rebuilds the scan map's "appInFiles"
 * list and then reports success. Every stage reports through the single callBack field of the
 * shared instance.
 */
package com.veldevel.net.pdf.convert

import android.os.Handler
import android.os.Looper
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.DownLoadCallback
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.io.File

class DocumentConvertUitils {

    companion object{
        /**
         * One eager instance is shared by all callers, so the callBack field below is shared too.
         */
        private val instance = DocumentConvertUitils()
        fun getInstance() : DocumentConvertUitils{
            return instance
        }
    }


    /**
     * Holds the callback of the most recent request; later stages read this field rather than
     * their own parameter, so a request started before an earlier one ends redirects the earlier
     * one's results to the new callback.
     */
    private var callBack: DocumentConvertCallback? = null


    fun requestTaskId(
        docsBean: DocsListBean,
        mediaType: String,
        password: String,
        format: String,
        callBack: DocumentConvertCallback
    ){
        // Stored before the upload so the polling and download stages, which only see the field,
        // can report back.
        this.callBack = callBack
        val upload = DocumentUpload()
        upload.postFiles(
            docsBean.title,
            docsBean.filePath,
            mediaType,
            password,
            format,
            object : ApiListener {
                override fun success(apiUtil: ApiUtil) {
                    val taskId = upload.taskBean?.task_id
                    println("################# taskId: $taskId")
                    // The document's own title and path are passed on so the downloaded file is
                    // named after the source.
                    getDocumentConvertResult(docsBean.title, docsBean.filePath, taskId!!, format)
                }

                override fun failrure(apiUtil: ApiUtil) {
                    // Upload failures are reported with code 0 and a localized message, the same
                    // shape every failure path here uses.
                    callBack?.onFailCallBack(0, ActivityMgr.getContext().getString(R.string.request_response_fail))
                }

            })
    }


    /**
     * Same flow as requestTaskId, but takes the name and path as plain strings instead of a
     * DocsListBean.
     */
    fun requestPicToPDFTaskId(
        fileName : String,
        filePath : String,
        mediaType: String,
        password: String,
        format: String,
        callBack: DocumentConvertCallback
    ){
        this.callBack = callBack
        val upload = DocumentUpload()
        upload.postFiles(
            fileName,
            filePath,
            mediaType,
            password,
            format,
            object : ApiListener {
                override fun success(apiUtil: ApiUtil) {
                    val taskId = upload.taskBean?.task_id
                    println("################# taskId: $taskId")
                    getDocumentConvertResult(fileName, filePath, taskId!!, format)
                }

                override fun failrure(apiUtil: ApiUtil) {
                    callBack?.onFailCallBack(0, ActivityMgr.getContext().getString(R.string.request_response_fail))
                }

            })
    }



    /**
     * 获取转换结果
     * @param fileName
     * @param filePath
     * @param taskId
     * @param format
     */
    private fun getDocumentConvertResult(fileName : String, filePath: String, taskId: String, format: String){
        val convert = DocumentConvert()
        // Ticks are posted to the main looper, so every run of the task executes on the main
        // thread.
        val handler = Handler(Looper.getMainLooper())
        val startTime = System.currentTimeMillis()
        // Last state code received; only 1 ends the loop, so any other code keeps polling.
        var convertState  = 0
        var pollFailed = false
        // Polling state shared across ticks. The loop stops once a response has set this to 1,
        // a poll request fails, or the time limit passes. A response that lands after the next
        // tick is already posted can still cause one extra request.
        val task = object : Runnable {
            override fun run() {

                if (pollFailed) return

                if (convertState == 1){
                    println("############### 转换完成")
                    return
                }

                val elapsedTime = System.currentTimeMillis() - startTime
                // Limit is 50 000 ms; a tick at 50.5 s reports a conversion failure and posts
                // nothing further.
                if (elapsedTime > 50 * 1000) { // 50 seconds
                    println("Polling completed after 30 seconds.")
                    callBack?.onFailCallBack(0, ActivityMgr.getContext().getString(R.string.file_convert_fail_text))
                    return
                }

                // The request is asynchronous and the next tick is posted without waiting for it,
                // so slow responses can overlap with later requests.
                convert.getOutPutFiles(taskId, object : ApiListener{
                    override fun success(apiUtil: ApiUtil) {
                        // Ignores responses that arrive after completion or failure, so a late
                        // state 1 cannot start a second download.
                        if (pollFailed || convertState == 1) return
                        val code = convert.convertBean.state
                        println("############# state: $code")
                        when(code){
                            1->{// 完成
                                val downloadFileUrl = convert.convertBean.file
                                println("############# filePath: $downloadFileUrl")
                                downLoadFile(downloadFileUrl, fileName, filePath, format)
                            }
                            4->{// 处理中
                                val progress = convert.convertBean.progress
                                println("############# progress: $progress")
                            }
                        }
                        // Stored after the when block, so a state of 1 stops the next tick only
                        // after the download has been started.
                        convertState = code
                    }

                    // A failed poll reports an error once and stops the loop.
                    override fun failrure(apiUtil: ApiUtil) {
                        if (pollFailed || convertState == 1) return
                        pollFailed = true
                        callBack?.onFailCallBack(0, ActivityMgr.getContext().getString(R.string.request_response_fail))
                    }

                })
                // Schedule the next execution after 1 second
                handler.postDelayed(this, 1000)
            }
        }

        // Start polling right away
        handler.post(task)
    }


    /**
     * 下载文件
     * @param downUrl
     * @param filename
     * @param filePath
     * @param toFormat
     */

    private fun downLoadFile(downUrl: String, filename: String,  filePath: String, toFormat: String) {

        val upload = DocumentUpload()
        var toFormatCopy = toFormat
        val dirPath = FileScanUtils.appDirectory.absolutePath + File.separator
        var filenameCopy = filename

        // A URL containing ".zip" means the output is an archive: the extension becomes "zip" and
        // the name gets a localized bracketed prefix.
        if (downUrl.contains(".zip")) {
            toFormatCopy = "zip"
            filenameCopy = "[" + ActivityMgr.getContext().getString(R.string.pic_text) + "] " + filenameCopy
        }
        // The final name comes from getUniqueFileName for the app directory, base name and
        // extension; destFilePath is the directory plus that name.
        val name = FileScanUtils.getUniqueFileName(File(dirPath), filenameCopy, toFormatCopy)
        val destFilePath = dirPath + name

        upload.downLoadFile(downUrl, destFilePath, object : DownLoadCallback{
            override fun onDownloadSuccess() {
                if (toFormatCopy == "zip") {
                    // Folder name is the file name with ".zip" removed, e.g. "a.zip" unpacks into
                    // "a".
                    val unzipDirName = name.replace(".zip", "")
                    FileManagerUtils.unDocumentzip(destFilePath, dirPath + unzipDirName)
                } else{
                    // New key is the current maximum id plus one, or 0 + 1 = 1 when the table is
                    // empty.
                    val size = AppInDataRealmUtils.queryAllRealmDataSize()!!
                    val count = if (size > 0){
                        AppInDataRealmUtils.getMaxMainKeyIDId()
                    } else{
                        AppInDataRealmUtils.queryAllRealmDataSize()!!
                    }
                    val mainKeyId = count + 1
                    val data = AppInDataRealmUtils.queryAppInDataByFilePath(destFilePath)
                    // A record is added only when none exists for this path, so repeated downloads
                    // to the same path do not duplicate entries.
                    if (data == null){
                        AppInDataRealmUtils.appInDataAdd(mainKeyId, destFilePath)
                    }
                }
                //更新主界面,重新获取保存的转换任务
                val arrayList: ArrayList<String> = ArrayList()
                // Reloads all records and rebuilds the path list stored under "appInFiles" in the
                // scan map.
                FileScanUtils.appInDatas = AppInDataRealmUtils.queryAllAppInDatas(true)
                FileScanUtils.appInDatas?.forEach {
                    arrayList.add(it.filePath)
                }
                FileScanUtils.scanFilesMap.put("appInFiles", arrayList)
                // 刷新主界面


                callBack?.onSuccessCallBack(destFilePath, toFormat)



            }

            // Download failures use the same code 0 and request-failure message as upload and poll
            // failures.
            override fun onDownloadFailrure() {
                callBack?.onFailCallBack(0, ActivityMgr.getContext().getString(R.string.request_response_fail))
            }

        })

    }






}
