/*
 * Lets the user enter one or more page ranges for the PDF chosen earlier, checks each range as it
 * is typed, and sends the accepted ranges to a split request. The adapter draws the view model's
 * list as range rows and an add row, and the text watchers write each parsed page number back into
 * that row's bean. Pressing the split button passes membership and trial checks, then
 * startSplitPDF joins the ranges into one string and starts the edit behind a loading dialog. On
 * success the callback posts a message to mHandler, which polls the dialog until loading
 * completes, then opens the result screen and closes this flow.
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
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.databinding.ActivitySplitCustomLayoutBinding
import com.veldevel.net.pdf.databinding.PdfSplitAddItemBinding
import com.veldevel.net.pdf.databinding.PdfSplitRangeItemBinding
import com.veldevel.net.pdf.document.model.PDFSplitCustomListBean
import com.veldevel.net.pdf.document.viewmodel.PDFSplitCustomViewModel
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog
import com.veldevel.net.pdf.user.bean.UserMarketSettingV2DataBean

import org.koin.android.viewmodel.ext.android.viewModel

class PDFSplitCustomActivity : BaseActivity<ActivitySplitCustomLayoutBinding>(),
    DocumentConvertCallback, ItemClickPresenter<PDFSplitCustomListBean> {

    /**
     * Set from FileManagerUtils.selectedDocsBean in initView and cleared in onDestroy;
     * startSplitPDF sends no request while it is null.
     */
    private var docsBean: DocsListBean? = null
    /**
     * Page count of the selected PDF and the upper bound for every typed page; it stays 0 until
     * initView reads it, so before then every number fails the range check.
     */
    var totalPageNumber: Int = 0

    val splitViewModel: PDFSplitCustomViewModel by viewModel()
    /**
     * Backed directly by the view model's list, so add and remove in the view model followed by
     * notifyDataSetChanged is all it takes to redraw; type 0 is a range row and type 1 is the add
     * row.
     */
    private val mAdapter: MultiAdapter<PDFSplitCustomListBean> by lazy {
        MultiAdapter<PDFSplitCustomListBean>(
            splitViewModel.dataList as ObservableList<PDFSplitCustomListBean>,
            23,
            15
        ).apply {
            addTypeToLayout(0, R.layout.pdf_split_range_item)
            addTypeToLayout(1, R.layout.pdf_split_add_item)
            this.itemPresenter = this@PDFSplitCustomActivity
            this.itemConvert = object : ItemConvert {
                override fun onBindViewHolder(
                    holder: BaseDataBindingHolder<ViewDataBinding>,
                    position: Int
                ) {
                    val dataBinding = holder.dataBinding
                }

                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    val dataBinding = holder?.dataBinding
                    // The add row appends a range, then refreshes the whole list so every row
                    // rebinds and the delete buttons' visibility is computed again.
                    if (dataBinding is PdfSplitAddItemBinding) {
                        dataBinding.llAdd.setOnClickListener {
                            splitViewModel.addListData()
                            this@apply.notifyDataSetChanged()
                        }
                    } else if (dataBinding is PdfSplitRangeItemBinding && item is PDFSplitCustomListBean) {
                        // A value of -1 means an empty field, so startPage 3 shows "3" and -1
                        // shows "".
                        dataBinding.etStartPage.setText(if (item.startPage > -1) item.startPage.toString() else "")
                        dataBinding.etEndPage.setText(if (item.endPage > -1) item.endPage.toString() else "")
                        // The text is set before this bind attaches its watchers, so these setText
                        // calls do not run this bind's watchers.
                        setEditTextListener(dataBinding, item)
                        // The delete button is hidden while rangeCount is 1 or less, so the last
                        // range row cannot be removed from the UI.
                        dataBinding.ivItemDelete.visibility =
                            if (splitViewModel.rangeCount > 1) View.VISIBLE else View.GONE
                        dataBinding.ivItemDelete.setOnClickListener {
                            splitViewModel.removeListData(item)
                            this@apply.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
    /**
     * Runs on the main thread and handles only messages with what == 2, which come from
     * onSuccessCallBack or from its own re-post below.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 2) {
                val destFilePath = msg.data.getString("destFilePath", "")
                val format = msg.data.getString("format", "")
                // Delay in milliseconds before the next poll of the dialog.
                var valideTime = 100L
                // Open the result page once loading is complete, otherwise poll again
                run checkProgress@{
                    if (convertDiloagView != null) {
                        val percent = convertDiloagView?.getLoadingValue()!!
                        // A loading value of 1000 counts as finished, and anything lower waits for
                        // another poll.
                        if (percent >= 1000) {
                            dismissConvertDialog()
                            startActivity(Intent(ActivityMgr.currentActivity(),
                                DocumentConvertResultActivity::class.java).apply {
                                putExtra("resultDocPath", destFilePath)
                                putExtra("format", format)
                            })
                            // Earlier screens of the split flow are closed so that going back from
                            // the result page does not return to them.
                            ActivityMgr.finishActivity(SelectDocumentActivity::class.java)
                            ActivityMgr.finishActivity(PDFSplitManagerActivity::class.java)
                            ActivityMgr.finishActivity(DocumentPreViewActivity::class.java)
                            this@PDFSplitCustomActivity.finish()
                            // Returning from the run block only skips the re-post; the code after
                            // the block still runs.
                            return@checkProgress
                        }
                    }
                    // This re-posts the same path and format so the next poll can still open the
                    // result page, while the dialog is there.
                    if (convertDiloagView != null) sendMessageDelayed(Message().apply {
                        val bundle = Bundle()
                        bundle.putString("destFilePath", destFilePath)
                        bundle.putString("format", format)
                        data = bundle
                        what = 2
                    }, valideTime)
                }
                // Every poll that still finds the dialog marks it as succeeded.
                if (convertDiloagView != null) {
                    convertDiloagView?.setConvetSuccess(true)
                }
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme).fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(titleName = getString(R.string.custom_range_text))
        docsBean = FileManagerUtils?.selectedDocsBean
        // Reads the page count with the document's password; docsBean!! throws if no document was
        // selected.
        totalPageNumber =
            FileManagerUtils.getPdfPageCount(docsBean?.filePath!!, docsBean?.password)
        bindingView.tvTitle.text =
            getString(R.string.fixed_page_title_text, docsBean?.title, totalPageNumber.toString())
        bindingView.rvList.apply {
            layoutManager =
                LinearLayoutManager(ActivityMgr.getContext())
            adapter = mAdapter
            // The pool keeps no views of type 0, so a range row's EditTexts, along with the
            // watchers attached to them, are never handed to another item through the pool.
            setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(0, 0)
            })
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // Fills the adapter's list through the view model inside its launchUI.
        splitViewModel.launchUI {
            splitViewModel.getListData()
        }
    }

    /**
     * Attaches watchers that keep item.startPage, item.endPage and item.isError in step with the
     * two fields, show the error text on the field, and dim or brighten the split button.
     */
    fun setEditTextListener(bindView: PdfSplitRangeItemBinding, item: PDFSplitCustomListBean) {
        bindView.etStartPage.addTextChangedListener(object : TextWatcher {
            //编辑框的内容发生改变之前的回调方法
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            //编辑框的内容正在发生改变时的回调方法
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            //编辑框的内容改变以后的回调方法
            override fun afterTextChanged(s: Editable?) {
                val textContent = s.toString()
                if (!TextUtils.isEmpty(textContent)) {
                    // Text that does not parse as an Int, such as a very long number, leaves the
                    // item unchanged.
                    val startPage = textContent.toIntOrNull() ?: return
                    // With 10 pages, "0" or "11" sets the error and "5" clears it; the number is
                    // stored either way, so startSplitPDF later rejects it through isError.
                    if (startPage >= 1 && startPage <= totalPageNumber) {
                        item.isError = false
                    } else {
                        bindView.etStartPage.error = getString(
                            R.string.enter_error_tips_text,
                            totalPageNumber.toString()
                        )
                        item.isError = true
                    }
                    item.startPage = startPage
                } else {
                    item.isError = false
                    // An emptied field goes back to -1 with no error, so a fully empty row is not
                    // counted as a mistake.
                    item.startPage = -1
                }
                // The button is fully opaque when any row has a start or end above 0; this is only
                // visual, because onClick and startSplitPDF still do their own checks.
                val list = splitViewModel.dataList.filter {
                    !(it.startPage <= 0 && it.endPage <= 0)
                }
                bindingView.startSplit.alpha = if (list.isNotEmpty()) 1.0f else 0.5f
            }

        })
        bindView.etEndPage.addTextChangedListener(object : TextWatcher {
            //编辑框的内容发生改变之前的回调方法
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            //编辑框的内容正在发生改变时的回调方法
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            //编辑框的内容改变以后的回调方法
            override fun afterTextChanged(s: Editable?) {
                val textContent = s.toString()
                if (!TextUtils.isEmpty(textContent)) {
                    // The start is read from the sibling field rather than the item; an empty
                    // start gives -1, and a start that is not a number stops the watcher.
                    val startPage =
                        if (TextUtils.isEmpty(bindView.etStartPage.text.toString())) -1 else bindView.etStartPage.text.toString()
                            .toIntOrNull() ?: return
                    val endPage = textContent.toIntOrNull() ?: return
                    if (endPage >= 1 && endPage <= totalPageNumber) {
                        // With start 5 and end 3 the error names page 5; when the start is -1, any
                        // in-range end passes this check.
                        if (endPage < startPage) {
                            bindView.etEndPage.error =
                                getString(
                                    R.string.enter_error_end_tips_text,
                                    startPage.toString()
                                )
                            item.isError = true
                        } else {
                            item.isError = false
                        }
                    } else {
                        bindView.etEndPage.error = getString(
                            R.string.enter_error_tips_text,
                            totalPageNumber.toString()
                        )
                        item.isError = true
                    }
                    // The end is stored even when it is flagged, matching the start watcher.
                    item.endPage = endPage
                } else {
                    item.isError = false
                    item.endPage = -1
                }
                val list = splitViewModel.dataList.filter {
                    !(it.startPage <= 0 && it.endPage <= 0)
                }
                bindingView.startSplit.alpha = if (list.isNotEmpty()) 1.0f else 0.5f
            }

        })
    }

    /**
     * Drops the reference to the selected document when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        docsBean = null
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.apply {
            // Wrapped in AppTool.singleClick so repeated taps are handled as one.
            AppTool.singleClick(this) {
                if (this.id == R.id.start_split) {  //开始拆分
                    KeyboardUtils.hideKeyboard(this@PDFSplitCustomActivity)
                    // A user with the forever flag, or with a VIP expiry still later than the
                    // current time, splits directly and skips the dialogs below.
                    if (AppContanst.getUserMessageData() != null) {
                        if (AppContanst.getUserMessageData()?.isForever!!) {
                            startSplitPDF()
                            return@singleClick
                        } else {
                            if (AppContanst.getUserMessageData()
                                    ?.vipExpiryDateMs!! - System.currentTimeMillis() > 0
                            ) {
                                startSplitPDF()
                                return@singleClick
                            }
                        }
                    }
                    // Otherwise the unlock dialog is shown when marketingSetting.isShow is true or
                    // trialCnt is above 0; if neither holds, the trial dialog runs, and the split
                    // starts only when it reports true.
                    val settingV2DataBean: UserMarketSettingV2DataBean? = AppContanst.getSettingV2DataBean()
                    if (settingV2DataBean?.marketingSetting!!.isShow) {
                        showVipUnLockDialog(this@PDFSplitCustomActivity)
                    } else {
                        if (AppContanst.getUserMessageData()?.trialCnt!! > 0) {
                            showVipUnLockDialog(this@PDFSplitCustomActivity)
                        } else {
                            showTrialDialog(this@PDFSplitCustomActivity) { continueTrail ->
                                if (continueTrail) startSplitPDF()
                            }
                        }
                    }
                }
            }
        }
    }

    fun startSplitPDF() {
        // A row is rejected if it is flagged, has only one side filled (start 3, end -1), or has
        // end below start; a fully empty row (-1, -1) passes because -1 < -1 is false.
        val error = splitViewModel.dataList.filter {
            it.isError || (it.startPage > 0 && it.endPage == -1) || (it.endPage > 0 && it.startPage == -1)
                    || it.endPage < it.startPage
        }
        if (error.isNotEmpty()) {
            ToastTool.showToast(
                getString(R.string.enter_correct_page_num_text),
                this@PDFSplitCustomActivity,
                Toast.LENGTH_LONG
            )
            return
        }
        val splitList = ArrayList<String>()
        // Only rows with both pages above 0 are sent, so empty rows are dropped here.
        val list = splitViewModel.dataList.filter {
            !(it.startPage <= 0 || it.endPage <= 0)
        }
        if (list.isNullOrEmpty()) {
            ToastTool.showToast(
                getString(R.string.enter_correct_page_num_text),
                this@PDFSplitCustomActivity,
                Toast.LENGTH_LONG
            )
            return
        }
        for (item in list) {
            // Rows 1–3 and 5–8 become "1-3" and "5-8", joined below into "1-3,5-8".
            splitList.add("${item.startPage}-${item.endPage}")
        }
        val joinSplitList = splitList.joinToString(separator = ",")
        docsBean?.apply {
            // Page-split mode with merge_all "0"; the merge inputs, angle and range arguments are
            // empty because splitting uses only the pages string.
            startEditDocument(
                this,
                DocumentEditConstant.EDIT_TYPE_SPLIT,
                this.password,
                "",
                "",
                "",
                DocumentEditConstant.SPLIT_TYPE_PAGE,
                "0",
                joinSplitList
            )
        }
    }

    override fun onItemClick(v: View?, item: PDFSplitCustomListBean) {
    }

    /**
     * Posts the first what == 2 message after 50 ms, and mHandler keeps polling from there until
     * the dialog shows 1000.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        mHandler.sendMessageDelayed(Message().apply {
            val bundle = Bundle()
            bundle.putString("destFilePath", destFilePath)
            bundle.putString("format", format)
            data = bundle
            what = 2
        }, 50)
    }

    /**
     * On failure the loading dialog is closed and the message is shown as a long toast; no result
     * page opens.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(
            message,
            ActivityMgr.getContext(),
            Toast.LENGTH_LONG
        )
    }

    //开始转换
    private fun startEditDocument(
        docsBean: DocsListBean, editType: String, password: String?, mergeInputs: String,
        angle: String, range: String, split_type: String, merge_all: String, pages: String
    ) {
        // The dialog is shown before the request is made, and this activity is passed as the
        // callback that receives onSuccessCallBack or onFailCallBack.
        convertLoadingDialog(docsBean, "pdf", editType)
        val requestTaskId =
            DocumentPdfEditUitils.getInstance()
                .requestEditTaskId(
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

    /**
     * Builds the loading dialog from the document's title and size and from an icon picked by
     * document type, target format and edit type; the dialog's callback calls
     * dismissCustomEditDialog.
     */
    private fun convertLoadingDialog(docsBean: DocsListBean, format: String, editType: String) {
        showConvertDialog(
            false, false,
            FileScanUtils.getConvertIcon(
                docsBean.type,
                format,
                editType
            ),
            docsBean.title, docsBean.size, "DOC_CONVERT",
            object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            })
    }

    override fun getLayoutId() = R.layout.activity_split_custom_layout
    override val showToolBar = true
}
