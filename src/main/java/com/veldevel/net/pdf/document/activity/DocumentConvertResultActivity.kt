/*
 * Shows the outcome of a finished conversion. initView reads the output path and format from the
 * intent, then loadData fills in the title, the icon and a readable size and builds a DocsListBean
 * for the output. The two buttons either open a listing (MainActivity's fragment 1 or
 * DocsDetailActivity) or open the result itself, and both then close this screen. A path ending in
 * .zip is shown as a set of outputs named after the zip and the chosen format; any other path is
 * shown as a single document. docBean carries loadData's result over to the open-document click.
 */
package com.veldevel.net.pdf.document.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.getCurrentDateFormat
import com.veldevel.net.pdf.databinding.ActivityConvertResultLayoutBinding
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.DocsDetailActivity
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.io.File
import kotlin.math.log10
import kotlin.math.pow

class DocumentConvertResultActivity : BaseActivity<ActivityConvertResultLayoutBinding>() {
    /**
     * After initView this is an empty string rather than null, which later !! uses depend on.
     */
    var resultDocPath: String? = ""
    var documentFormat: String = ""
    /**
     * Set by loadData and copied to FileManagerUtils.selectedDocsBean when a single document is
     * opened.
     */
    var docBean: DocsListBean? = null

    private var isPause = false
    override fun getLayoutId(): Int {
        return R.layout.activity_convert_result_layout
    }

    override fun initView() {
        toolBar?.setToolbarColor(R.color.color_theme)
        resultDocPath = intent.getStringExtra("resultDocPath")
        // The format extra is required: if it is missing, this throws.
        documentFormat = intent.getStringExtra("format")!!
        if (TextUtils.isEmpty(resultDocPath)) {
            resultDocPath = ""
        }
        setTitleContent(0, getString(R.string.convert_result_text))
        ImmersionBar.with(this).statusBarColor(R.color.color_theme).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this

        // Reports this screen to SentimentFunction under FUNCTION_TIMES each time it is set up.
        SentimentFunction.computeTypeTimes(SentimentFunction.SentimentType.FUNCTION_TIMES, true)
    }

    override fun loadData(isRefresh: Boolean) {
        // File.length is 0 for a missing path, so a missing output still gets a size line.
        val file = File(resultDocPath)
        val fileName = file.name
        val extension = file.extension
        val fileSize = file.length()
        val units = arrayOf("B", "KB", "MB", "GB", "TB")

        // unitIndex is the whole power of 1024 in the size: 1536 bytes gives a log ratio of about
        // 1.06, so the index is 1, and 1536/1024 shows as 1.50 KB.
        var unitIndex = (log10(fileSize.toDouble()) / log10(1024.0)).toInt()
        // For 0 bytes log10 is negative infinity, which toInt turns into Int.MIN_VALUE; the clamp
        // makes it 0, so the text reads 0.00 B.
        if (unitIndex < 0) {
            unitIndex = 0
        }
        val size = fileSize / 1024.0.pow(unitIndex)
        // String.format uses the default locale, so the decimal separator may be a comma.
        val resultSize = String.format("%.2f %s", size, units[unitIndex])
        println("################ resultDocPath: ${resultDocPath}")
        println("################ documentFormat: ${documentFormat}")
        println("################ file.nameWithoutExtension: ${file.nameWithoutExtension}")
        bindingView.tvInfor.text = getString(R.string.file_size_byte_text, resultSize)
        // For a zip, the title joins the zip's base name with the target format, so out.zip with
        // png reads out.png. Formats other than the listed images and pdf leave the icon
        // unchanged.
        if (resultDocPath?.endsWith(".zip")!!) {
            bindingView.tvTitle.text = file.nameWithoutExtension + "." + documentFormat
            when (documentFormat) {
                "bmp", "emf", "gif", "jpg", "png", "wmf" -> {
                    bindingView.ivDocsIcon.setImageResource(R.mipmap.docs_cell_pic_icon)
                }

                "pdf" -> {
                    bindingView.ivDocsIcon.setImageResource(R.mipmap.docs_cell_pdf_icon)
                }
            }
            // The intro names the output folder after the zip's base name, with a space in front.
            bindingView.tvIntro.text = getString(
                R.string.convert_success_folder_intro_tex, " " + file.nameWithoutExtension
            )
        } else {
            bindingView.tvTitle.text = fileName
            bindingView.ivDocsIcon.setImageResource(FileScanUtils.setFileIcon(file))
        }

        //初始化阅读的文档
        val docsListBean = DocsListBean(0)
        docsListBean.title = fileName
        // This cast holds because initView replaced a null path with an empty string.
        docsListBean.filePath = resultDocPath as String
        docsListBean.extension = file.extension
        docsListBean.icon = FileScanUtils.setFileIcon(file)!!
        // createTime is the moment this screen loads, not the file's own time, and the info line
        // shows it next to the formatted size.
        docsListBean.createTime = System.currentTimeMillis()
        docsListBean.size = fileSize!!
        docsListBean.infor =
            getCurrentDateFormat(docsListBean.createTime!!) + "  |  " + resultSize
        docsListBean.sortNum = 0
        docBean = docsListBean
        // Asks ActivityMgr to finish SelectDocumentActivity once the result has been shown.
        ActivityMgr.finishActivity(SelectDocumentActivity::class.java)
    }

    override fun back() {
        finish()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view != null) {
            with(AppTool) {
                view.singleClick {
                    when (view.id) {
                        R.id.tv_open_directory -> {
                            // A result in the root directory is shown through MainActivity instead
                            // of a folder screen.
                            if (FileScanUtils.isRootDir(resultDocPath!!)) {
                                // This screen finishes first. 200 ms later, MainActivity, found
                                // through ActivityMgr, switches to fragment 1, but only if its
                                // index is still 0.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    var instanceActivity =
                                        ActivityMgr.getOneActivity(MainActivity::class.java)
                                    val activity = instanceActivity as MainActivity
                                    if (activity.index == 0) {
                                        activity.selectDefaultFragment(1, false)
                                    }
                                }, 200)
                                finish()
                            } else {
                                // The extra passed on is the last path segment of resultDocPath
                                // itself.
                                val file_folder_dir = File(resultDocPath).name
                                jumpUP(DocsDetailActivity::class.java) {
                                    it.putExtra("file_folder_dir", file_folder_dir)
                                }
                                finish()
                            }

                        }

                        R.id.tv_open_doc -> {
                            // Here .zip may appear anywhere in the path, while loadData checks
                            // only the ending.
                            if (resultDocPath?.contains(".zip")!!) {
                                var file_folder_dir = File(resultDocPath).nameWithoutExtension
                                // Image formats and pdf open the folder named after the zip's base
                                // name; any other format sends an empty folder name.
                                when (documentFormat) {
                                    "bmp", "emf", "gif", "jpg", "png", "wmf" -> {
                                    }

                                    "pdf" -> {
                                    }

                                    else -> {
                                        file_folder_dir = ""
                                    }
                                }
                                jumpUP(DocsDetailActivity::class.java) {
                                    it.putExtra("file_folder_dir", file_folder_dir)
                                }
                            } else {
                                // docBean is placed in FileManagerUtils.selectedDocsBean before
                                // the jump, and the displayed title and the type from
                                // FileScanUtils.setFileType go along as extras.
                                FileManagerUtils.selectedDocsBean = docBean
                                jumpUP(DocumentPreViewActivity::class.java) {
                                    it.putExtra("docName", bindingView.tvTitle.text.toString())
                                    it.putExtra("docType", FileScanUtils.setFileType(File(resultDocPath)))
                                }
                            }
                            // Both branches finish this screen after starting the next one.
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // isPause records that the screen was paused, and onResume clears it again.
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        if (isPause) {
            isPause = false
        }
    }

}
