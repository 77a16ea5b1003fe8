/*
 * Shows a preview of one document and starts conversion or PDF edit jobs on it. The document
 * arrives through the shared FileManagerUtils.selectedDocsBean, which loadData takes and clears.
 * Intent extras give its name and docType. A delayed handler message then picks the viewer by
 * docType: PdfView, a text view, a WebView fed with HTML built from the Word, Excel or PowerPoint
 * file by Apache POI, or a PhotoView. The convert and handle buttons open bottom sheets whose
 * click types go through unlockPDFDialog, which asks for a password when the PDF is encrypted,
 * into handlePDFRequest. That method starts a conversion, an edit request or another screen, and
 * conversion results come back through DocumentConvertCallback into the same handler.
 */
package com.veldevel.net.pdf.document.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.gyf.immersionbar.ImmersionBar
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfReader
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.kernel.pdf.ReaderProperties
import com.shockwave.pdfium.PdfPasswordException
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.R as BaseLibR
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.databinding.ActivityDocPreviewLayoutBinding
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.share.ShareUtils
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Base64
import java.util.Locale

import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.sl.usermodel.PictureShape
import org.apache.poi.sl.usermodel.TextShape
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xslf.usermodel.XSLFShape
import org.apache.poi.xwpf.usermodel.XWPFDocument

/**
 * 文档预览相关的处理：支持PDF word excel ppt处理操作
 *
 * */
class DocumentPreViewActivity : BaseActivity<ActivityDocPreviewLayoutBinding>(),
    DocumentConvertCallback {

    /**
     * Title shown in the toolbar, taken from the "docName" extra; it is empty when the extra is
     * missing.
     */
    var docName = ""
    /**
     * Chooses both the viewer in mHandler and which buttons initView shows. It defaults to 3, here
     * and when the extra is absent, so a caller that passes no type gets the Word-to-HTML path.
     */
    var docType: Int? = 3
    /**
     * Starts PDFPasswordActivity for click type 23; its result is handled by the callback
     * registered in initView.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutId(): Int {
        return R.layout.activity_doc_preview_layout
    }

    override fun initView() {
        toolBar?.setToolbarColor(R.color.color_theme)

        ImmersionBar.with(this).statusBarColor(R.color.color_theme).init()
        // orEmpty turns a missing extra into "", so the toolbar title is blank rather than null.
        docName = intent.getStringExtra("docName").orEmpty()
        docType = intent.getIntExtra("docType", 3)
        setToolBar(BaseLibR.mipmap.app_back_icon, docName, null, R.mipmap.ic_share_icon)

        // Types 1 and 2 show the PDF handle row and the general convert label. Every other type
        // hides the handle row and labels the button as convert to PDF, which matches the fixed
        // "pdf" format used for them in onClick.
        when (docType) {
            1, 2 -> {
                bindingView.llHandle.visibility = View.VISIBLE
                bindingView.tvConvert.text = getString(R.string.convert_text)
            }

            else -> {
                bindingView.llHandle.visibility = View.GONE
                bindingView.tvConvert.text = getString(R.string.convert_pdf_text)
            }
        }

        // The lifecycle owner lets bound observable data update the layout, and presenter exposes
        // this activity to the layout's bindings.
        bindingView.lifecycleOwner = this
        bindingView.presenter = this

        bindingView.docPreview.isHorizontalScrollBarEnabled = false
        val settings = bindingView.docPreview.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(true) // WebView 的缩放支持
        settings.builtInZoomControls = true // 启用内置的缩放控件
        settings.displayZoomControls = false // 禁用默认的缩放控制条
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        // A fixed textZoom of 100 keeps generated HTML at its own size whatever the system font
        // scale is.
        settings.textZoom = 100
        settings.mediaPlaybackRequiresUserGesture = true
        settings.loadsImagesAutomatically = true

        // The loading indicator stays up until a branch of message 0 in mHandler calls
        // hideLoading.
        showLoading()

        // Registered during initView, because the Activity Result API needs registration before
        // the activity is started. RESULT_OK only clears the shared FileScanUtils.selectList. The
        // protected-document result code reads the "password" extra, which may be null, and starts
        // a protect edit on the activity's docBean.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    FileScanUtils.selectList.clear()
                } else if (result.resultCode == AppContanst.ACTIVITY_RESULT_DOC_PROTECTED_CODE) {
                    val pwd = result?.data?.getStringExtra("password")
                    docBean?.let {
                        startEditDocument(
                            it,
                            DocumentEditConstant.EDIT_TYPE_PROTECT,
                            pwd
                        )
                    }
                }
            }
    }

    override fun loadData(isRefresh: Boolean) {
        // Takes the shared selection and then clears it, so the next screen that reads this field
        // does not get the same document. If nothing was selected, docBean stays null and message
        // 0 shows nothing.
        docBean = FileManagerUtils.selectedDocsBean
        FileManagerUtils.selectedDocsBean = null

        // Message 0 renders the preview 800 ms later on the main looper, after initView has set up
        // the views and the WebView.
        val handleMessage = Message()
        handleMessage.what = 0
        mHandler.sendMessageDelayed(handleMessage, 800)
    }

    /**
     * Shares the file at docBean.filePath. Nothing happens when no document was loaded.
     */
    override fun onRightClick(view: View) {
        AppTool.singleClick(view) {
            docBean?.let {
                ShareUtils.shareFile(this, File(it.filePath))
            }
        }

    }

    override fun onClick(v: View?) {
        v?.let {
            AppTool.singleClick(v) {
                when (it.id) {
                    // For PDF types this opens the conversion sheet. Every other type converts
                    // straight to PDF.
                    R.id.ll_convert -> {
                        when (docType) {
                            1, 2 -> {
                                // An encrypted PDF whose bean still has an empty password gets the
                                // decrypt notice instead of the sheet. The password is filled in
                                // only after the user unlocks the preview in setEditTextListener.
                                // This line needs docBean, its filePath and its password to be
                                // non-null.
                                if (FileManagerUtils.isPdfEncrypted(File(docBean?.filePath!!)) && docBean?.password!!.isEmpty()) {
                                    //弹出PDF需要解密的弹窗
                                    decryptPDFDialog()
                                } else {
                                    docBean?.let { it1 -> selectConvertMethod(it1) }
                                }
                            }

                            else -> {
                                // Non-PDF documents go straight to conversion with an empty
                                // password. The media type comes from the file extension through
                                // FileScanUtils.
                                startConvertDocument(
                                    docBean!!,
                                    FileScanUtils.getFileMediaType(docBean?.extension!!),
                                    "",
                                    format = "pdf"
                                )
                            }
                        }
                    }

                    // The same encrypted-without-password check guards the PDF tools sheet. The
                    // row is shown only for docType 1 and 2.
                    R.id.ll_handle -> {
                        if (FileManagerUtils.isPdfEncrypted(File(docBean?.filePath!!)) && docBean?.password!!.isEmpty()) {
                            //弹出PDF需要解密的弹窗
                            decryptPDFDialog()
                        } else {
                            docBean?.let { it -> selectPDFHandleMode(it) }
                        }

                    }
                }
            }
        }
    }

    //弹出PDF需要解密的弹窗
    fun decryptPDFDialog() {
        // Acts only as a notice. Both buttons just dismiss it, callBack ignores whatever it
        // receives, and neither a tap outside nor Back closes it.
        showCustomDialog(
            outsideCancel = false,
            backPressCancel = false,
            tag = "PDF_DECRYPT_DIALOG",
            dialogInterface = object : DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                override fun okClickLogic() {
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {

                }

            },
        )
    }

    /**
     * Runs on the main looper. Message 0 builds the preview for the current docType. Message 2
     * carries a finished conversion's destFilePath and format until the progress dialog is ready.
     */
    @SuppressLint("CheckResult")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    if (docBean != null) {
                        when (docType) {
                            1, 2 -> {
                                bindingView.pdfView.visibility = View.VISIBLE
                                // An encrypted PDF is not loaded. The placeholder and password
                                // field are shown instead, and the IME action is wired to retry
                                // with the typed password. hideLoading runs in both branches.
                                if (FileManagerUtils.isPdfEncrypted(File(docBean?.filePath!!))) {
                                    // 设置布局的显示隐藏
                                    bindingView.rlUnpreview.visibility = View.VISIBLE
                                    bindingView.etPassword.visibility = View.VISIBLE
                                    bindingView.ivDefaultImg.setImageResource(R.mipmap.ic_pdf_protected_icon)
                                    bindingView.tvContent.text =
                                        getString(R.string.password_protected_text)
                                    setEditTextListener(docBean?.filePath!!)
                                } else {
                                    bindingView.pdfView
                                        .fromFile(
                                            File(docBean?.filePath!!)
                                        ).load()
                                }
                                hideLoading()

                            }

                            7 -> {
                                bindingView.tvTxt.visibility = View.VISIBLE
                                // readText reads the whole file as UTF-8 on the main thread before
                                // it is shown.
                                val content: String = File(docBean?.filePath!!).readText()
                                bindingView.tvTxt.text = content
                                hideLoading()

                            }

                            8 -> {
                                bindingView.docPreview.visibility = View.VISIBLE
                                bindingView.docPreview.loadUrl("file://" + docBean!!.filePath)
                                hideLoading()

                            }

                            6 -> {
                                // Paths ending in ".wmf" or ".emf" (case-sensitive) get the
                                // unpreviewable placeholder. Any other image is passed to
                                // setImageURI as a URI parsed from the plain path.
                                if (docBean!!.filePath.endsWith(".wmf") || docBean!!.filePath.endsWith(
                                        ".emf"
                                    )
                                ) {
                                    bindingView.rlUnpreview.visibility = View.VISIBLE
                                } else {
                                    bindingView.photoView.visibility = View.VISIBLE
                                    bindingView.photoView.setImageURI(Uri.parse(docBean?.filePath))
                                }
                                hideLoading()

                            }

                            9 -> {
                                // This type never renders content; it only shows the placeholder
                                // with its own icon.
                                bindingView.rlUnpreview.visibility = View.VISIBLE
                                bindingView.ivDefaultImg.setImageResource(R.mipmap.ic_cad_protected_icon)
                                hideLoading()

                            }

                            else -> {
                                // html stays empty for any type other than 3, 4 or 5 that reaches
                                // this branch, so the WebView loads a blank page. For example,
                                // docType 10 gives "". The converters also return "" or a partial
                                // page when parsing fails.
                                var html = ""
                                when (docType) {
                                    3 -> {
                                        //需要判断doc和docx的字段，调用不同的方法解析；
                                        html = wordToHtml(File(docBean?.filePath!!))

                                    }

                                    4 -> {
                                        html = excelToHtml(
                                            File(docBean?.filePath!!)
                                        )

                                    }

                                    5 -> {
                                        html = pptToHtml(
                                            File(docBean?.filePath!!)
                                        )
                                    }

                                }
                                bindingView.docPreview.visibility = View.VISIBLE
                                // A null base URL means relative links in the generated HTML do
                                // not resolve against any file. The images are inline data URIs,
                                // so they need none.
                                bindingView.docPreview.loadDataWithBaseURL(
                                    null,
                                    html,
                                    "text/html",
                                    "UTF-8",
                                    null
                                )
                                hideLoading()
                            }
                        }

                    }
                }

                // Waits for the progress animation before leaving. For example, if loadingValue is
                // 600 when the message arrives 50 ms after onSuccessCallBack, the same data is
                // posted again every 100 ms until it reaches 1000. Then the dialog closes, the
                // result screen opens with "resultDocPath" and "format", and this activity
                // finishes. If convertDiloagView is null, the message is dropped.
                2 -> {
                    val destPath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    // loadingValue must be non-null once the dialog exists. 1000 is the value this
                    // code treats as a finished animation.
                    if (convertDiloagView != null && convertDiloagView?.loadingValue!! >= 1000) {
                        //关闭弹窗，跳转到结果转换页面
                        dismissConvertDialog()

                        startActivity(
                            Intent(
                                ActivityMgr.currentActivity(),
                                DocumentConvertResultActivity::class.java
                            ).apply {
                                putExtra("resultDocPath", destPath)
                                putExtra("format", format)
                            })

                        // Finishing removes the preview from the back stack, so Back from the
                        // result screen skips it.
                        finish()
                    } else if (convertDiloagView != null) {
                        // 转换动画未完成，稍后再检查
                        val resultMsg = Message()
                        val bundle = Bundle().apply {
                            putString("destFilePath", destPath)
                            putString("format", format)
                        }
                        resultMsg.data = bundle
                        resultMsg.what = 2
                        sendMessageDelayed(resultMsg, 100)
                    }

                    // Runs on every pass, after the threshold check, so the dialog is marked
                    // successful from the first delivery onward.
                    if (convertDiloagView != null) {
                        convertDiloagView?.convetSuccess = true
                    }
                }
            }
        }
    }

    /**
     * Handles only IME_ACTION_GO from the password field and returns true just for that action;
     * any other action returns false and is left to default handling. A wrong password reported
     * through PdfView's onError, or an exception thrown during the call, shows the placeholder
     * again, clears docBean.password and shows a toast.
     */
    @SuppressLint("CheckResult")
    private fun setEditTextListener(filePath: String) {
        val activity = this
        bindingView.etPassword.setOnEditorActionListener { textView, i, keyEvent ->
            var isWater = false
            if (i == EditorInfo.IME_ACTION_GO) {
                val password = bindingView.etPassword.text.toString()
                try {
                    bindingView.pdfView.fromFile(
                        File(filePath)
                    ).password(password).onError {
                        bindingView.rlUnpreview.visibility = View.VISIBLE
                        bindingView.etPassword.visibility = View.VISIBLE
                        docBean?.password = ""
                        ToastTool.showToast(
                            getString(R.string.password_error_text),
                            activity, Toast.LENGTH_SHORT
                        )
                    }.load()
                    // Stores the typed password right after load() is called. onClick reads this
                    // value to decide whether to show the decrypt notice.
                    docBean?.password = password
                } catch (e: PdfPasswordException) {
                    bindingView.rlUnpreview.visibility = View.VISIBLE
                    bindingView.etPassword.visibility = View.VISIBLE
                    docBean?.password = ""
                    ToastTool.showToast(
                        getString(R.string.password_error_text),
                        activity, Toast.LENGTH_SHORT
                    )
                } catch (e: Exception) {
                    bindingView.rlUnpreview.visibility = View.VISIBLE
                    bindingView.etPassword.visibility = View.VISIBLE
                    docBean?.password = ""
                    e.printStackTrace()
                    ToastTool.showToast(
                        getString(R.string.password_error_text),
                        activity, Toast.LENGTH_SHORT
                    )
                }

                // Runs after every attempt, including the ones that reach a catch block, and hides
                // the placeholder and field before the keyboard is closed.
                bindingView.rlUnpreview.visibility = View.GONE
                bindingView.etPassword.visibility = View.GONE

                //隐藏键盘
                KeyboardUtils.hideKeyboard(activity)
                isWater = true
            }

            isWater

        }
    }

    /**
     * Opens the file with iText using the password bytes and copies pages 1 through numberOfPages
     * (iText counts from 1) into a new document. The copy is written to
     * filesDir/decrypted_file.pdf, which is replaced on every call. Any exception is printed and
     * gives null.
     */
    private fun decryptPdf(inputPath: String, password: String): File? {
        return try {
            // 使用 iText 的 PdfReader 读取加密的 PDF
            val oreader = PdfReader(
                inputPath,
                ReaderProperties().setPassword(password.toByteArray())
            )

            // 打开 PDF 文档
            val document = PdfDocument(oreader)

            // 创建输出文件对象
            val decryptedFile = File(filesDir, "decrypted_file.pdf")
            val outputStream = FileOutputStream(decryptedFile)

            // 使用 PdfWriter 保存解密后的 PDF
            val writer = PdfWriter(outputStream)

            // 创建一个新的 PDF 文档来写入解密后的内容
            val pdfDoc = PdfDocument(writer)
            // 复制页面内容
            document.copyPagesTo(1, document.numberOfPages, pdfDoc)

            // 关闭资源
            document.close()
            // Closing pdfDoc closes its PdfWriter, which writes out the decrypted file.
            pdfDoc.close()

            decryptedFile

        } catch (e: Exception) {
            e.printStackTrace()
            println("#################### Exception: $e")
            null
        }
    }

    private var isPause = false


    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        if (isPause) {
            isPause = false
        }
    }


    /**
     * The document being previewed. It is set once in loadData and read by every click, handler
     * branch and result callback.
     */
    var docBean: DocsListBean? = null

    /**
     * A name ending in ".doc" (case-sensitive) is parsed with HWPF by paragraph and character run.
     * Any other name, including ".DOC", goes to XWPF. Each picture becomes an inline base64 data
     * URI labelled image/png whatever its real format. On an exception the partial HTML is
     * returned without its closing tags.
     */
    fun wordToHtml(file: File): String {
        val html = StringBuilder("<html><body>")
        try {
            val fis = FileInputStream(file)
            if (file.name.endsWith(".doc")) {
                val hwpfDocument = HWPFDocument(fis)
                val pictureTable = hwpfDocument.picturesTable
                val range = hwpfDocument.range
                val numParagraphs = range.numParagraphs()
                for (p in 0 until numParagraphs) {
                    val paragraph = range.getParagraph(p)
                    html.append("<p>")
                    for (r in 0 until paragraph.numCharacterRuns()) {
                        val run = paragraph.getCharacterRun(r)
                        // In .doc files a run can hold a picture instead of text, so the picture
                        // table is asked about each run before its text is used.
                        if (pictureTable.hasPicture(run)) {
                            val picture = pictureTable.extractPicture(run, false)
                            val pictureBytes = picture.content
                            val base64Image =
                                Base64.getEncoder().encodeToString(pictureBytes)
                            html.append("<img src='data:image/png;base64,$base64Image' />")
                        } else {
                            // Escaping keeps characters such as < and & in the document from being
                            // read as markup.
                            html.append(TextUtils.htmlEncode("${run.text()}"))
                        }
                    }
                    html.append("</p>")
                }
            } else {
                val document = XWPFDocument(fis)
                for (paragraph in document.paragraphs) {
                    // For .docx, each paragraph's text is written first and its pictures after it.
                    // Images therefore appear below their paragraph, not at their place inside it.
                    html.append("<p>${TextUtils.htmlEncode("${paragraph.text}")}</p>")
                    for (run in paragraph.runs) {
                        for (picture in run.embeddedPictures) {
                            val pictureData = picture.pictureData
                            // NO_WRAP keeps the base64 on one line, which is what a data URI
                            // needs; the java.util basic encoder used elsewhere also adds no line
                            // breaks.
                            val base64Image = android.util.Base64.encodeToString(
                                pictureData.data,
                                android.util.Base64.NO_WRAP
                            )
                            html.append("<img src='data:image/png;base64,$base64Image' />")
                        }
                    }
                }
            }
            html.append("</body></html>")
            fis.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return html.toString()
    }

    /**
     * WorkbookFactory detects .xls or .xlsx from the stream. A parse failure closes the stream and
     * returns "". All sheets share one table: each sheet gets a name row followed by its rows.
     * Cells are written with their toString text and escaped.
     */
    fun excelToHtml(excelFile: File): String {
        val fis = FileInputStream(excelFile)
        val workbook: Workbook = try {
            WorkbookFactory.create(fis) // 支持 .xls 和 .xlsx
        } catch (e: Exception) {
            e.printStackTrace()
            fis.close()
            return ""
        }
        val html = StringBuilder("<html><body><table border='1'>")

        // 遍历 Excel 每一个 Sheet
        for (sheet in workbook) {
            // The name row spans as many columns as row 0 has. For example, row 0 with cells A to
            // C gives lastCellNum 3 and colspan='3'. If row 0 is missing, the value is null and
            // the attribute becomes colspan='null'.
            val row = sheet.getRow(0)
            val lastCellNum = row?.lastCellNum

            // 添加 Sheet 名称
            val sheetName = TextUtils.htmlEncode("${sheet.sheetName}")
            html.append("<tr><td colspan='$lastCellNum'>$sheetName</td></tr>")

            // 表格内容
            for (row in sheet) {
                html.append("<tr>")
                // POI's row iterator returns only cells that exist. In a row with A and C but no
                // B, C's value lands in the second column.
                for (cell in row) {
                    html.append("<td>${TextUtils.htmlEncode("$cell")}</td>")
                }
                html.append("</tr>")
            }
        }

        html.append("</table></body></html>")
        workbook.close()
        fis.close()
        return html.toString()
    }

    /**
     * Only .pptx is handled, through XMLSlideShow. A failure closes the stream and returns "".
     * Each slide becomes a bordered block with its title as a heading, text shapes as paragraphs
     * and pictures as PNG-labelled data URIs. Other shape kinds, such as groups, are skipped.
     */
    fun pptToHtml(pptFile: File): String {
        val fis = FileInputStream(pptFile)
        val ppt = try {
            XMLSlideShow(fis) // 支持 .pptx 格式
        } catch (e: Exception) {
            e.printStackTrace()
            fis.close()
            return ""
        }
        val html = StringBuilder("<html><body>")

        // 提取每一页的文本
        for (slide in ppt.slides) {
            html.append("<div style='border: 1px solid black; margin-bottom: 20px;'>") // 添加边框样式

            // A slide with no title gives null, and the string template turns it into the text
            // "null".
            html.append("<h2>${TextUtils.htmlEncode("${slide.title}")}</h2>")

            for (shape: XSLFShape in slide.shapes) {
                if (shape is TextShape<*, *>) {
                    html.append("<p>${TextUtils.htmlEncode("${shape.text}")}</p>")
                } else if (shape is PictureShape<*, *>) {
                    val picture = shape
                    val imageData = picture.pictureData
                    val base64Image =
                        Base64.getEncoder().encodeToString(imageData.data)
                    html.append("<img src='data:image/png;base64,$base64Image' />")
                }
            }
            html.append("</div>")
        }

        html.append("</body></html>")
        ppt.close() // 关闭 PPT 资源
        fis.close()

        return html.toString()
    }

    /**
     * Shows the non-cancellable progress dialog whose loadingValue the message-2 handler waits on.
     * Its icon depends on the document type, target format and edit type. The callback closes the
     * custom edit dialog.
     */
    private fun convertLoadingDialog(
        docsBean: DocsListBean,
        format: String,
        editType: String = ""
    ) {
        showConvertDialog(
            outsideCancel = false,
            backPressCancel = false,
            iconId = FileScanUtils.getConvertIcon(
                docsBean.type,
                format,
                editType
            ),
            fileName = docsBean.title,
            fileSize = docsBean.size,
            tag = "DOC_CONVERT",
            object :
                ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            },
        )
    }

    //弹出转换PDF的相关底部弹窗
    fun selectConvertMethod(item: DocsListBean) {
        // Click type 10 opens a second sheet to choose a picture format. Every other type goes to
        // unlockPDFDialog with the sheet's bean, which must be non-null.
        val dialogCustomDialog = CustomBottomSheetDialogFragment()
        dialogCustomDialog.setSheetDialogData(item)
        val fragmentManager = supportFragmentManager
        dialogCustomDialog.show(fragmentManager, "PDF_TRANSFORM_MODE_DIALOG")
        dialogCustomDialog.dialogInterface = object :
            BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                if (clickType == 10) {
                    selectPicFormat(item)
                } else {
                    unlockPDFDialog(docsBean!!, clickType)
                }
            }

            override fun cancelClickLogic() {
                //取消弹窗
            }
        }
    }

    //弹出选择图片格式弹窗
    private fun selectPicFormat(item: DocsListBean) {
        // Every choice here passes its click type on to unlockPDFDialog, where handlePDFRequest
        // maps it to a format.
        val dialogCustomDialog = CustomBottomSheetDialogFragment()
        dialogCustomDialog.setSheetDialogData(item)
        val fragmentManager = supportFragmentManager
        dialogCustomDialog.show(fragmentManager, "SELECT_PIC_FORMAT_DIALOG")

        dialogCustomDialog.dialogInterface = object :
            BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {
                //取消弹窗
            }

        }
    }

    //弹出选择PDF处理方式的弹窗
    fun selectPDFHandleMode(item: DocsListBean) {
        // The PDF tools sheet. Its click types reach the edit, merge, split, protect and rotate
        // cases of handlePDFRequest through unlockPDFDialog.
        val dialogCustomDialog = CustomBottomSheetDialogFragment()
        dialogCustomDialog.setSheetDialogData(item)
        val fragmentManager = supportFragmentManager
        dialogCustomDialog.show(fragmentManager, "SELECT_HANDLE_MODE_DIALOG")

        dialogCustomDialog.dialogInterface = object :
            BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {
                //取消弹窗
            }

        }
    }

    /**
     * Access rule: a user record that is forever, or whose vipExpiryDateMs is still in the future
     * (for example 1000 ms ahead), converts at once. Otherwise, if marketingSetting.isShow is
     * false and trialCnt is 0 or less, the trial dialog runs and conversion continues only if it
     * reports true. Every other case shows the VIP unlock dialog.
     */
    fun startConvertDocument(
        docsBean: DocsListBean,
        mediaType: String, password: String, format: String
    ) {
        if (AppContanst.userMessageData != null && (AppContanst.userMessageData!!.isForever || (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0))) {
            // The refusal checks the extension of the activity's docBean, not the docsBean
            // argument, and compares in lowercase. For example, a source file ending in ".TXT" is
            // refused here, while a PDF going to "txt" is not.
            when (docBean?.extension?.lowercase(Locale.ROOT)) {
                "wmf", "txt", "html" -> {
                    ToastTool.showToast(
                        getString(R.string.current_format_not_support_conversion),
                        ActivityMgr.getContext(), Toast.LENGTH_LONG
                    )
                }

                else -> {
                    // The progress dialog is shown before the request, so the callback's message 2
                    // always finds a dialog to wait on. This activity receives the result as
                    // DocumentConvertCallback.
                    convertLoadingDialog(
                        docsBean,
                        format
                    )
                    DocumentConvertUitils.getInstance()
                        .requestTaskId(
                            docsBean,
                            mediaType, password, format,
                            this
                        )
                }
            }
        } else if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
            showTrialDialog(this) {
                if (it) {
                    when (docBean?.extension?.lowercase(Locale.ROOT)) {
                        "wmf", "txt", "html" -> {
                            ToastTool.showToast(
                                getString(R.string.current_format_not_support_conversion),
                                ActivityMgr.getContext(), Toast.LENGTH_LONG
                            )
                        }

                        else -> {
                            convertLoadingDialog(
                                docsBean,
                                format
                            )
                            DocumentConvertUitils.getInstance()
                                .requestTaskId(
                                    docsBean,
                                    mediaType, password, format, this
                                )
                        }
                    }
                }
            }
        } else {
            //弹出内购弹窗
            showVipUnLockDialog(this)
        }
    }

    /**
     * Sends a PDF edit request under the same access rule as startConvertDocument. The extra
     * parameters are passed through to DocumentPdfEditUitils unchanged. The dialog icon is chosen
     * with format "pdf" and the edit type.
     */
    private fun startEditDocument(
        docsBean: DocsListBean,
        editType: String,
        password: String? = "",
        mergeInputs: String = "",
        angle: String = "",
        range: String = "",
        split_type: String = "",
        merge_all: String = "",
        pages: String = ""
    ) {
        if (AppContanst.userMessageData != null && (AppContanst.userMessageData!!.isForever || (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0))
        ) {
            //是会员，直接调用接口处理吧
            convertLoadingDialog(docsBean, "pdf", editType)
            DocumentPdfEditUitils.getInstance()
                .requestEditTaskId(
                    docsBean,
                    editType,
                    password, mergeInputs, angle, range, split_type, merge_all, pages, this
                )
        } else if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
            showTrialDialog(this) {
                if (it) {
                    convertLoadingDialog(docsBean, "pdf", editType)
                    DocumentPdfEditUitils.getInstance()
                        .requestEditTaskId(
                            docsBean,
                            editType,
                            password, mergeInputs, angle, range, split_type, merge_all, pages,
                            this
                        )
                }
            }
        } else {
            //弹出内购弹窗
            showVipUnLockDialog(this)
        }
    }

    /**
     * Posting to mHandler moves the result onto the main looper, whatever thread calls this
     * callback. The 50 ms delay comes before the first check of the dialog's progress.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        val handleMessage = Message()
        val bundle = Bundle().apply {
            putString("destFilePath", destFilePath)
            putString("format", format)
        }
        handleMessage.data = bundle
        handleMessage.what = 2
        mHandler.sendMessageDelayed(handleMessage, 50)
    }

    /**
     * Closes the progress dialog at once and shows the server's message; no message 2 is posted,
     * so the result screen never opens.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.getContext(), Toast.LENGTH_LONG)
    }

    //弹出PDF解锁密码验证弹窗
    private fun unlockPDFDialog(docsBean: DocsListBean, clickType: Int) {
        // 先判断PDF是否被加密。未解密弹解密框组件；如果已解密则直接处理解密解码后的抽取处理请求
        if (FileManagerUtils.isPdfEncrypted(File(docsBean?.filePath!!))) {
            // The tag is "PDF_UNLOCK_PWD_DIALOG" only for click type 24. Empty input is ignored. A
            // wrong password leaves the dialog open with a toast. A correct one starts the request
            // before the dialog closes, and the checked password is passed along.
            showCustomEditDialog(
                outsideCancel = false,
                backPressCancel = false,
                tag =
                    if (clickType == 24) "PDF_UNLOCK_PWD_DIALOG" else "PDF_ENTER_PWD_DIALOG",
                dialogInterface = object : DialogInterface {
                    override fun cancelClickLogic() {
                        dismissCustomEditDialog()
                    }

                    override fun okClickLogic() {
                        dismissCustomEditDialog()
                    }

                    override fun callBack(password: String) {
                        // 弹出解锁弹窗输入密码弹窗，调用接口
                        if (password.isNotEmpty()) {
                            val correctPassword =
                                FileManagerUtils.isPdfPasswordCorrect(
                                    filePath = docsBean.filePath!!,
                                    password
                                )
                            if (correctPassword) {
                                handlePDFRequest(
                                    docsBean,
                                    password, clickType
                                )
                                dismissCustomEditDialog()
                            } else {
                                ToastTool.showToast(
                                    getString(R.string.password_error_text),
                                    ActivityMgr.getContext(), Toast.LENGTH_LONG
                                )
                            }
                        }
                    }
                },
                name = File(docsBean.filePath!!).nameWithoutExtension
            )
        } else {
            // An unencrypted PDF skips the prompt and continues with an empty password.
            handlePDFRequest(
                docsBean,
                clickType = clickType
            )
        }
    }

    /**
     * Maps sheet click types to actions. Types 7, 8, 9, 11 and 12 convert the PDF to docx, xlsx,
     * ppt, txt and html; 13 to 18 convert it to jpg, png, gif, bmp, wmf and emf. Type 19
     * compresses and 24 unlocks; 20, 21, 23 and 25 open other screens. Any other value does
     * nothing.
     */
    private fun handlePDFRequest(
        docsBean: DocsListBean,
        password: String = "", clickType: Int
    ) {
        when (clickType) {
            11 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "txt"
                )
            }

            12 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "html"
                )
            }

            9 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "ppt"
                )
            }

            7 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "docx"
                )
            }

            8 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "xlsx"
                )
            }

            13 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "jpg"
                )
            }

            14 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "png"
                )
            }

            15 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "gif"
                )
            }

            16 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "bmp"
                )
            }

            17 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "wmf"
                )
            }

            18 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    format = "emf"
                )
            }

            19 -> {
                startEditDocument(
                    docsBean,
                    DocumentEditConstant.EDIT_TYPE_COMPRESS,
                    password
                )
            }

            20 -> {
                // Opens document selection in PDF merge mode with this file's path and password.
                // An empty folder value is passed.
                val intent =
                    Intent(ActivityMgr.getContext(), SelectDocumentActivity::class.java)
                intent.putExtra("selectDocType", FileContants.DOC_PDF_MERGE)
                intent.putExtra("file_folder_dir", "")
                intent.putExtra("handler_doc_path", docsBean.filePath)
                intent.putExtra("password", password)
                startActivity(intent)
            }

            21 -> {
                // Split and rotate hand the bean over through the same shared field that loadData
                // reads and clears, so the opened screen can pick it up.
                FileManagerUtils.selectedDocsBean = docsBean
                startActivity(
                    Intent(
                        ActivityMgr.getContext(),
                        PDFSplitManagerActivity::class.java
                    )
                )
            }

            24 -> {
                startEditDocument(
                    docsBean,
                    DocumentEditConstant.EDIT_TYPE_UNLOCK,
                    password
                )
            }

            23 -> {
                val intent =
                    Intent(ActivityMgr.getContext(), PDFPasswordActivity::class.java)
                intent.putExtra("title", docsBean.title)
                resultLauncher.launch(intent)
            }

            25 -> {
                FileManagerUtils.selectedDocsBean = docsBean
                startActivity(
                    Intent(
                        ActivityMgr.getContext(),
                        PDFRotateActivity::class.java
                    )
                )
            }

        }
    }

}
