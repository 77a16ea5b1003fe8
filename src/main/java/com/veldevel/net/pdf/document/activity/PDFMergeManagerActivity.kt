/*
 * Shows the PDFs picked for merging as a list that can be reordered and trimmed, then uploads them
 * and requests a merge task. The list lives in PDFMergeViewModel.fragmentList and is filled from
 * the SharedSelectedDataViewModel held by SelectDocumentActivity. Deletions are written back to
 * that shared list at once, while drag reorders are written back only on back or add-file.
 * Starting a merge is gated by VIP status, trial count and a marketing flag. Progress comes in
 * through DocumentConvertCallback and is polled on a main-thread Handler until the dialog reports
 * completion, and only then does the result screen open.
 */
package com.veldevel.net.pdf.document.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.databinding.ActivityPdfMergeLayoutBinding
import com.veldevel.net.pdf.databinding.PdfMergeItemCellBinding
import com.veldevel.net.pdf.document.viewmodel.PDFMergeViewModel
import com.veldevel.net.pdf.document.viewmodel.SharedSelectedDataViewModel
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog
import java.util.Collections
import org.koin.android.viewmodel.ext.android.viewModel

/**
 *
 * PDF合并
 */
class PDFMergeManagerActivity : BaseActivity<ActivityPdfMergeLayoutBinding>(),ItemClickPresenter<DocsListBean>, DocumentConvertCallback{

    /**
     * Koin-provided view model whose fragmentList backs the adapter and is the list that is
     * swapped, trimmed and uploaded.
     */
    private val mergeViewModel: PDFMergeViewModel by viewModel()
    /**
     * Sort mode flag: shows the delete and drag icons on each row and enables long-press dragging.
     */
    private var isShowSort = false
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    //共享数据
    private lateinit var sharedSelectedDataViewModel: SharedSelectedDataViewModel
    //选中数据改变状态 1:删除 2:拖动
    private var selectedDataChangeState = 0

    /**
     * Layout inflated by BaseActivity into bindingView.
     */
    override fun getLayoutId(): Int = R.layout.activity_pdf_merge_layout

    override val showToolBar = false

    /**
     * Sets up the bars, the binding presenter, the list and drag support, and captures the shared
     * view model that the delete handler and loadData need.
     */
    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme).fullScreen(true).init()
       bindingView.lifecycleOwner = this
        bindingView.presenter = this@PDFMergeManagerActivity
        bindingView.tvTitle.text = getString(R.string.pdf_merge_text)
        with(bindingView.rvList) {
            layoutManager = LinearLayoutManager(ActivityMgr.getContext())
            // First access to mAdapter here builds the lazy adapter over
            // mergeViewModel.fragmentList.
            adapter = mAdapter
        }
        // 绑定ItemTouchHelper到你的RecyclerView
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        // Drag is active only while isShowSort is true, because the callback's
        // isLongPressDragEnabled returns that flag.
        itemTouchHelper.attachToRecyclerView(bindingView.rvList)
        //获取共享的数据
        sharedSelectedDataViewModel = SelectDocumentActivity.getInstance().sharedSelectedDataViewModel
        val selectedDataLiveData = sharedSelectedDataViewModel.selectedFileList
        // Emissions are ignored, so updates pushed through updateSelectedFileList do not reload
        // this list; loadData is the only path that fills it.
        selectedDataLiveData.observe(this@PDFMergeManagerActivity, Observer { data ->
            // 不处理数据
        })
    }

    /**
     * Built lazily so mergeViewModel is ready when the adapter wraps its list; every row uses
     * layout type 0.
     */
    private val mAdapter: MultiAdapter<DocsListBean> by lazy {
        MultiAdapter(mergeViewModel.fragmentList, 23, 15).apply {
            addTypeToLayout(0, R.layout.pdf_merge_item_cell)
            itemPresenter = this@PDFMergeManagerActivity
            itemConvert = object : ItemConvert {
                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    val dataBinding = holder.dataBinding
                }

                override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
                    val dataBinding = holder?.dataBinding
                    // Binds only rows that inflated PdfMergeItemCellBinding and carry a
                    // DocsListBean.
                    if(dataBinding is PdfMergeItemCellBinding && item is DocsListBean){
                        // Visibility is set on every bind, so a change of isShowSort appears only
                        // after the rows rebind, which is why the sort button calls
                        // notifyDataSetChanged.
                        if(isShowSort){
                            dataBinding.ivDelete.visibility = View.VISIBLE
                            dataBinding.ivItemDrag.visibility = View.VISIBLE
                        }else{
                            dataBinding.ivDelete.visibility = View.GONE
                            dataBinding.ivItemDrag.visibility = View.GONE
                        }
                        // The listener is set on each bind and captures that row's item, so a
                        // recycled row always removes its current item. Afterwards the whole
                        // remaining list is pushed to the shared model, so the change is kept
                        // without waiting for back.
                        dataBinding.ivDelete.setOnClickListener {
                            selectedDataChangeState = 1
                            mergeViewModel.fragmentList.remove(item as DocsListBean)
                            sharedSelectedDataViewModel.updateSelectedFileList(mergeViewModel.fragmentList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Allows vertical drags only; the swipe direction set is 0, so onSwiped never fires.
     */
    val itemTouchHelperCallback =
        object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun isLongPressDragEnabled(): Boolean = isShowSort
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Positions are read at move time; each onMove reports one step, so a drag from 0
                // to 2 arrives as (0,1) then (1,2).
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                // Returning true accepts the move so ItemTouchHelper keeps tracking the drag.
                swapItems(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // 不处理滑动事件
            }
        }

    /**
     * Marks the order as changed (state 2) so back and add-file write the new order to the shared
     * model.
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {
        selectedDataChangeState = 2
        // 交换数据
        Collections.swap(mergeViewModel.fragmentList, fromPosition, toPosition)
        // 通知Adapter进行数据更新
        mAdapter.notifyItemMoved(fromPosition, toPosition)
        // 更新相关的View状态
        Handler(Looper.getMainLooper()).postDelayed({
            // Update the view of the moved item
            mAdapter.notifyItemChanged(toPosition)
            // Also update the view of the item that is now at the original position
            mAdapter.notifyItemChanged(fromPosition)
        }, 500)
    }

    /**
     * Runs in the view model's UI scope and hands the shared selection to getListData only when
     * its value is non-null; otherwise the list stays as it is.
     */
    override fun loadData(isRefresh: Boolean) {
        mergeViewModel.launchUI {
            sharedSelectedDataViewModel.selectedFileList?.value?.let {
                mergeViewModel.getListData(sharedSelectedDataViewModel.selectedFileList?.value!!)
            }
        }
    }

    /**
     * Only a pending reorder is synced here, because deletions were already pushed when they
     * happened.
     */
    override fun back() {
        if(selectedDataChangeState == 2){
            sharedSelectedDataViewModel.updateSelectedFileList(mergeViewModel.fragmentList)
        }
        finish()
    }

    /**
     * Clicks are filtered through AppTool.singleClick before dispatching on the view id.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v) {
                when(v.id){
                    R.id.iv_back_btn->{
                       back()
                    }
                    R.id.iv_sort_btn->{
                        // Toggles sort mode and rebinds every row so the icons and the drag
                        // behaviour follow the new value.
                        isShowSort = !isShowSort
                        mAdapter.notifyDataSetChanged()
                    }
                    R.id.btn_add_file->{
                        // Saves a pending reorder before opening the selector, so the selector
                        // starts from the current order.
                        if(selectedDataChangeState == 2){
                            sharedSelectedDataViewModel.updateSelectedFileList(mergeViewModel.fragmentList)
                        }
                        val intent = Intent(this@PDFMergeManagerActivity, SelectDocumentActivity::class.java)
                        // Opens the selector in merge mode with empty folder and document paths.
                        intent.putExtra("selectDocType", FileContants.DOC_PDF_MERGE)
                        intent.putExtra("file_folder_dir", "")
                        intent.putExtra("handler_doc_path", "")
                        startActivity(intent)
                    }
                    R.id.tv_start_merge->{
                        //开始合并
                        if (AppContanst.getUserMessageData() != null) {
                            // 用户是高级用户，且没过期
                            if (AppContanst.getUserMessageData()!!.isForever() ||
                                AppContanst.getUserMessageData()!!.vipExpiryDateMs - System.currentTimeMillis() > 0
                            ) {
                                // VIP users (lifetime, or expiry still in the future) merge
                                // directly, and the rest of the branch is skipped.
                                startMergePDF()
                                return@singleClick
                            }
                        }
                        // Non-VIP path: the marketing flag and the trial count choose the dialog.
                        val bean = AppContanst.getSettingV2DataBean()?.marketingSetting
                        // With isShow false and trialCnt 0, the trial dialog is shown and merges
                        // on confirm. With isShow false and trialCnt 3, or with isShow true, the
                        // code falls through to the VIP unlock dialog.
                        if (!bean!!.isShow) {
                            // 用户不是高级用户，且没有试用次数
                            if (AppContanst.getUserMessageData()!!.trialCnt <= 0) {
                                showTrialDialog(this@PDFMergeManagerActivity) { isConfirm ->
                                    if(isConfirm){
                                        startMergePDF()
                                    }
                                }
                                return@singleClick
                            }
                        }
                        showVipUnLockDialog(this@PDFMergeManagerActivity)
                    }
                }
            }
        }
    }

    //分类文件合并
    private fun startMergePDF() {
        //先上传文件
        //再请求获取任务id接口
        if (mergeViewModel.fragmentList.size > 0) {
            // Two parallel collections are built: fileList holds local paths for upload, and
            // inputs holds one JSON object per file pointing to the bucket URL that the task
            // request reads.
            val inputs = JsonArray()
            val fileList = ObservableArrayList<String>()
            for (_item in mergeViewModel.fragmentList) {
                fileList.add(_item.filePath)
                val fileInfo = JsonObject()
                fileInfo.addProperty(
                    "url",
                    "https://" + DocumentPdfEditUitils.instance.getBucketName() + "." + DocumentPdfEditUitils.instance.getEndpoint() + "/Pdf3/" + _item.title
                )
                // A password is added only for protected files, so unprotected entries carry just
                // a url.
                if( _item.password.isNotEmpty()){
                    fileInfo.addProperty("password", _item.password)
                }
                inputs.add(fileInfo)
            }
            // The first file stands for the whole merge, both in the dialog (icon, name, size) and
            // in the task request, including its password.
            val docsListBean = mergeViewModel.fragmentList[0]
            //显示转换进度的dialog
            convertLoadingDialog(docsListBean, "pdf",DocumentEditConstant.EDIT_TYPE_MERGE)
            // The upload starts 100 ms after the dialog is shown.
            Handler(Looper.getMainLooper()).postDelayed({
                DocumentPdfEditUitils.instance.batchUploadFilesWithUrls(
                    fileList
                ) { successUrl ->
                    if(successUrl.isNotEmpty()){
                        val filList = inputs.toString()
                        startEditDocument(docsListBean, DocumentEditConstant.EDIT_TYPE_MERGE, docsListBean.password, filList)
                    }else{
                        println("############### 文件上传失败")
                        onFailCallBack(0, getString(R.string.request_response_fail))
                    }
                }
            }, 100)
        }
    }

    /**
     * 进行文件转换接口请求
     */
    private fun startEditDocument(
        docsListBean: DocsListBean,
        conversionFormat: String,
        password: String = "",
        mergeInputs: String = "",
        angle: String = "",
        range: String = "",
        splitType: String = "",
        mergeAll: String = "",
        pages: String = "",
    ) {
        // Passes this activity as the DocumentConvertCallback, so the outcome comes back through
        // onSuccessCallBack or onFailCallBack.
        DocumentPdfEditUitils.instance.requestEditTaskId(docsListBean, conversionFormat,password,mergeInputs,angle,range,splitType,mergeAll,pages, this)
    }

    /**
     * The dialog cannot be closed by touching outside it or by pressing back; only its cancel
     * callback dismisses it.
     */
    private fun convertLoadingDialog(docsListBean: DocsListBean, destFormat: String,type:String = "") {
        showConvertDialog(
            outsideCancel = false,
            backPressCancel = false,
            iconId = FileScanUtils.getConvertIcon(docsListBean.type, destFormat, type),
            fileName = docsListBean.title,
            fileSize = docsListBean.size,
            tag = "DOC_CONVERT",
            dialogInterface = object : ConvertCallback {
                override fun callBack(content: String) {
                    //点击取消，关闭弹窗
                    dismissCustomEditDialog()
                }
            })

    }

    /**
     * 文档编辑后返回的回调监听
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        // The result is wrapped in a what=2 message and handed to mHandler after 50 ms, which
        // starts the progress polling loop.
        val message = Message()
        val bundle = Bundle()
        bundle.putString("destFilePath", destFilePath)
        bundle.putString("format", format)
        message.data = bundle
        message.what = 2
        mHandler.sendMessageDelayed(message, 50)
    }

    /**
     * 编辑失败的错误码请求
     */
    override fun onFailCallBack(code: Int, message: String) {
        // Closes the progress dialog and shows the server or upload error message in a long toast.
        dismissConvertDialog()
        ToastTool.showToast(
            message, ActivityMgr.getContext(), Toast.LENGTH_LONG
        )
    }

    /**
     * Runs on the main looper, so the polling and the navigation happen on the UI thread.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : android.os.Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                2 -> {
                    //进度完成后跳转，否则稍后重试
                    val destFilePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    // Polls every 100 ms until the dialog's loading value reaches 1000, and only
                    // then opens the result screen. If the dialog has been dismissed,
                    // convertDiloagView is null and the polling stops.
                    if (convertDiloagView != null && convertDiloagView?.getLoadingValue()!! >= 1000) {
                        dismissConvertDialog()
                        //跳转结果界面
                        val i = Intent(
                            ActivityMgr.currentActivity(),
                            DocumentConvertResultActivity::class.java
                        )
                        i.putExtra("resultDocPath", destFilePath)
                        i.putExtra("format", format)
                        startActivity(i)
                        // The selector and preview screens are closed as well, so leaving the
                        // result screen does not return to them.
                        ActivityMgr.finishActivity(SelectDocumentActivity::class.java)
                        ActivityMgr.finishActivity(DocumentPreViewActivity::class.java)
                        finish()
                    } else if (convertDiloagView != null) {
                        val msg = Message()
                        val bundle = Bundle()
                        bundle.putString("destFilePath", destFilePath)
                        bundle.putString("format", format)
                        msg.data = bundle
                        msg.what = 2
                        mHandler.sendMessageDelayed(msg, 100)
                    }
                    // Runs on every pass while the dialog view exists, marking the conversion as
                    // successful for the dialog.
                    if (convertDiloagView != null) {
                        convertDiloagView?.setConvetSuccess(true)
                    }
                }
            }
        }
    }

    /**
     * Row taps do nothing; rows respond only to their delete button and to dragging.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {

    }
}
