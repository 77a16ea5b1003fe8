/*
 * Splits the PDF chosen earlier into groups of a fixed number of pages. initView reads that
 * document and its page count, and a text watcher turns the typed group size into a preview of how
 * many files will result. Tapping the split button checks the user's access, then startSplitPDF
 * builds an inclusive page-range string and asks DocumentPdfEditUitils for an edit task, with this
 * activity as the callback. A success callback posts a message to mHandler, which waits on the
 * loading dialog before opening the result screen. docsBean, totalPageNumber and groupSize are
 * shared between the watcher, the click handler and the split request.
 */
package com.veldevel.net.pdf.document.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertLoadingDialogFragment
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.databinding.ActivitySplitFixedLayoutBinding
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog

class PDFSplitFixedActivity : BaseActivity<ActivitySplitFixedLayoutBinding>(),
    DocumentConvertCallback {
    /**
     * Copied from FileManagerUtils.selectedDocsBean in initView and cleared in onDestroy, so
     * startSplitPDF does nothing once it is null.
     */
    private var docsBean: DocsListBean? = null
    /**
     * Upper bound for a valid group size; both the watcher and startSplitPDF check against it.
     */
    private var totalPageNumber = 0
    /**
     * Holds the last number parsed from the input, even when it is out of range, so startSplitPDF
     * checks it again before splitting.
     */
    private var groupSize: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_split_fixed_layout
    }

    override val showToolBar = true

    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true).init()
        // Setting the presenter lets the layout send clicks to onClick here.
        bindingView.lifecycleOwner = this
        bindingView.presenter = this

        setTitleContent(titleName = getString(R.string.fixed_page_text))
        docsBean = FileManagerUtils.selectedDocsBean
        println("############ docsBean: $docsBean")
        println("############ filePath: ${docsBean?.filePath}")
        // The non-null assertion on filePath throws if no document was selected before this screen
        // opened.
        totalPageNumber =
            FileManagerUtils.getPdfPageCount(docsBean?.filePath!!, docsBean?.password)
        bindingView.tvTitle.text =
            getString(R.string.fixed_page_title_text, docsBean?.title, totalPageNumber.toString())
        // The preview shows zero groups until a number is typed.
        bindingView.tvIntro.text = getString(R.string.fixed_page_intro_text, "0")
        setEditTextListener()
    }

    private fun setEditTextListener() {
        bindingView.etPageNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val textValue = s.toString()
                if (TextUtils.isEmpty(textValue)) {
                    bindingView.startSplit.alpha = 0.5f
                    bindingView.tvIntro.text = getString(R.string.fixed_page_intro_text, "0")
                } else {
                    bindingView.startSplit.alpha = 1f
                    // Text that does not parse as an Int, for example a value too large for Int,
                    // skips the range check and the preview update.
                    val enterCount = textValue.toIntOrNull()
                    enterCount?.let {
                        // An out-of-range entry still updates the preview below, using the clamped
                        // size.
                        if (it < 1 || it > totalPageNumber) {
                            bindingView.etPageNumber.error =
                                getString(R.string.enter_error_tips_text, totalPageNumber.toString())
                            bindingView.startSplit.alpha = 0.5f
                        }
                        groupSize = it
                        // Clamps only for the preview: with 10 pages, an entry of 15 becomes 10,
                        // which gives 1 group.
                        val validGroupSize = when {
                            it <= 0 -> 1     // 每组至少1页
                            it > totalPageNumber -> totalPageNumber // 每组不大于总页数
                            else -> it
                        }
                        // Rounds the division up: 10 pages in groups of 3 gives 10 / 3 = 3 with
                        // remainder 1, so 4 groups.
                        val count = if(totalPageNumber % validGroupSize == 0){ // 整除
                            totalPageNumber / validGroupSize
                        }else{// 未整除： 总爷数 / 分割页数 + 1
                            totalPageNumber / validGroupSize + 1
                        }

                        bindingView.tvIntro.text =
                            getString(R.string.fixed_page_intro_text, count.toString())
                    }
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        docsBean = null
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            // The click runs through AppTool.singleClick rather than directly.
            AppTool.singleClick(v) {
                if (v.id == R.id.start_split) {
                    KeyboardUtils.hideKeyboard(this@PDFSplitFixedActivity)
                    // Access is checked in this order: a permanent account, an expiry time still
                    // in the future, then the trial dialog (only when marketing is not shown and
                    // trialCnt is at most 0), and otherwise the unlock dialog.
                    if (AppContanst.userMessageData?.isForever == true) {
                        startSplitPDF()
                    } else if ((AppContanst.userMessageData?.vipExpiryDateMs
                            ?: 0L) - System.currentTimeMillis() > 0L
                    ) {
                        startSplitPDF()
                    } else if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow
                        && AppContanst.userMessageData!!.trialCnt <= 0
                    ) {
                        showTrialDialog(this@PDFSplitFixedActivity) {
                            // The split starts only if the trial dialog reports true.
                            if (it) startSplitPDF()
                        }
                    } else {
                        showVipUnLockDialog(this@PDFSplitFixedActivity)
                    }
                }
            }
        }
    }

    fun startSplitPDF() {
        // Returns without a message when the entry is outside 1..totalPageNumber.
        if (groupSize < 1 || groupSize > totalPageNumber) return

        // 调用分割方法
        val groups = splitIntoGroups(totalPageNumber, groupSize)
        docsBean?.let {
            // Sends the document's own password, page-based splitting, and merge_all set to "0",
            // with the ranges from splitIntoGroups.
            startEditDocument(
                it, DocumentEditConstant.EDIT_TYPE_SPLIT, password = it.password,
                split_type = DocumentEditConstant.SPLIT_TYPE_PAGE, merge_all = "0",
                pages = groups
            )
        }
    }

    /**
     * 总页数 / 固定页数 = 3...1
     * 总页数 % 固定页数 > 0,
     * 就需要多分一组
     */
    private fun splitIntoGroups(total: Int, groupSize: Int): String {
        // Builds 1-based inclusive ranges: 7 pages in groups of 3 gives "1-3,4-6,7-7".
        val groups = mutableListOf<String>()

        var start = 1
        while (start <= total) {
            // minOf cuts the last range at the final page, so it may hold fewer pages than
            // groupSize.
            val end = minOf(start + groupSize - 1, total)
            groups.add("$start-$end")
            start = end + 1
        }

        return groups.joinToString(",")
    }

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Polls every 100 ms until the loading dialog's value reaches 1000; only then does it open
        // the result screen and close the selection, split-manager and preview screens along with
        // this one. If the dialog is gone (null), the polling stops.
        override fun handleMessage(msg: Message) {
            //收到消息后的处理
            if (msg.what == 2) {
                // Missing extras fall back to empty strings.
                val destFilePath = msg.data.getString("destFilePath", "")
                val format = msg.data.getString("format", "")
                val loadingDialog: ConvertLoadingDialogFragment? = convertDiloagView
                // The non-null assertion on loadingValue throws if the dialog exists but has no
                // value yet.
                if (loadingDialog != null && loadingDialog.loadingValue!! >= 1000) {
                    dismissConvertDialog()
                    val resultIntent = Intent(
                        ActivityMgr.currentActivity(),
                        DocumentConvertResultActivity::class.java
                    )
                    resultIntent.putExtra("resultDocPath", destFilePath)
                    resultIntent.putExtra("format", format)
                    startActivity(resultIntent)
                    // Closes the earlier screens of this flow so that going back from the result
                    // screen does not return to them.
                    ActivityMgr.finishActivity(SelectDocumentActivity::class.java)
                    ActivityMgr.finishActivity(PDFSplitManagerActivity::class.java)
                    ActivityMgr.finishActivity(DocumentPreViewActivity::class.java)
                    finish()
                } else if (loadingDialog != null) {
                    // A new Message is built with the same extras because the looper recycles the
                    // message once it has been handled.
                    val nextMsg = Message()
                    val bundle = Bundle()
                    bundle.putString("destFilePath", destFilePath)
                    bundle.putString("format", format)
                    nextMsg.data = bundle
                    nextMsg.what = 2
                    sendMessageDelayed(nextMsg, 100)
                }
                // Runs on every pass, even after the dialog was dismissed, and does nothing if the
                // dialog is gone.
                convertDiloagView?.convetSuccess = true
            }
        }
    }

    /**
     * DocumentPdfEditUitils calls this when the edit task succeeds. It starts the handler polling
     * with a first check after 50 ms.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        val nextMsg = Message()
        val bundle = Bundle()
        bundle.putString("destFilePath", destFilePath)
        bundle.putString("format", format)
        nextMsg.data = bundle
        nextMsg.what = 2
        mHandler.sendMessageDelayed(nextMsg, 50)
    }

    /**
     * On failure it closes the loading dialog and shows the service's message as a long toast.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(
            message,
            ActivityMgr.context, Toast.LENGTH_LONG
        )
    }

    /**
     * Most parameters keep their empty defaults here. Only password, split_type, merge_all and
     * pages are set by startSplitPDF.
     */
    private fun startEditDocument(
        docsBean: DocsListBean,
        editType: String,
        password: String = "",
        mergeInputs: String = "",
        angle: String = "",
        range: String = "",
        split_type: String = "",
        merge_all: String = "",
        pages: String = ""
    ) {
        // Shows the loading dialog before the request, so the handler has a dialog to poll when
        // success arrives. "pdf" is passed as the format for choosing the icon.
        convertLoadingDialog(docsBean, "pdf", editType)
        DocumentPdfEditUitils.instance.requestEditTaskId(
            docsBean,
            editType,
            password,
            mergeInputs,
            angle,
            range,
            split_type,
            merge_all,
            pages,
            this
        )
    }

    private fun convertLoadingDialog(
        docsBean: DocsListBean,
        format: String,
        editType: String = ""
    ) {
        // The dialog takes its icon, title and size from the document. Its callback closes the
        // custom edit dialog.
        showConvertDialog(
            false, false,
            FileScanUtils.getConvertIcon(docsBean.type, format, editType),
            docsBean.title,
            docsBean.size, "DOC_CONVERT",
            object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            }
        )
    }

    override fun loadData(isRefresh: Boolean) {
    }
}
