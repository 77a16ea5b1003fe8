/*
 * Shows each page of the selected PDF as a rotatable thumbnail and sends the chosen rotations off
 * as a rotate edit task. loadData decrypts a password-protected file into the app's temp folder if
 * needed, renders the pages to image files off the main thread and hands them to the view model,
 * whose dataList backs the grid adapter. Tapping a cell toggles its selection, the rotate buttons
 * turn the selected items by 90 degrees, and the save button checks the user's access before
 * processing. processRotateData turns the per-page angles into a JSON map of page ranges for
 * DocumentPdfEditUitils. Its success callback reaches mHandler, which waits for the progress
 * dialog and then opens the result screen. The temp folder is deleted in onDestroy.
 */
package com.veldevel.net.pdf.document.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.esafirm.imagepicker.view.GridSpacingItemDecoration
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.databinding.ActivityPdfRotateLayoutBinding
import com.veldevel.net.pdf.databinding.PdfRotateCellBinding
import com.veldevel.net.pdf.document.model.PDFRotateListBean
import com.veldevel.net.pdf.document.viewmodel.PDFRotateViewModel
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Acts as its own conversion callback and as the item presenter of the grid, so edit results and
 * item events come back to this instance.
 */
class PDFRotateActivity : BaseActivity<ActivityPdfRotateLayoutBinding>(),
    DocumentConvertCallback, ItemClickPresenter<PDFRotateListBean> {
    private val rotateViewModel: PDFRotateViewModel by viewModel()
    /**
     * Cell width is a third of the screen width after DeviceTool.dipToPX(70f) is taken away; with
     * a 1080 px screen and 210 px returned, (1080 - 210) / 3 = 290.
     */
    val imageWidth = (AppTool.getScreenWidth() -  DeviceTool.dipToPX(ActivityMgr.context , 70f)) / 3
    /**
     * Height keeps a 142:101 ratio with integer division, so a width of 290 gives 290 * 142 / 101
     * = 407.
     */
    val imageHeight = ((imageWidth * 142) / 101)
    /**
     * Built lazily, so rotateViewModel.dataList is read on first access; the adapter keeps that
     * list, which the rotate and selection code later change in place.
     */
    private val mAdapter: MultiAdapter<PDFRotateListBean> by lazy {
        // binding variable ids for the item and its presenter
        val adapter = MultiAdapter(rotateViewModel.dataList, 23, 15)
        adapter.addTypeToLayout(0, R.layout.pdf_rotate_cell)
        adapter.itemPresenter = this@PDFRotateActivity
        adapter.itemConvert = object : ItemConvert {
            override fun multiConvert(
                holder: BaseDataBindingHolder<ViewDataBinding>?,
                item: MultiItemEntity,
                position: Int
            ) {
                val binding = holder?.dataBinding
                if (binding is PdfRotateCellBinding) {
                    if (item is PDFRotateListBean){
                        // Every cell is sized in code to the same computed width and height, and
                        // Glide decodes to exactly that size.
                        val params = binding.rlImgLayout.layoutParams as ViewGroup.MarginLayoutParams
                        params.width = imageWidth
                        params.height = imageHeight
                        binding.rlImgLayout.layoutParams = params
                        // Neither the memory nor the disk cache is used, so each bind decodes the
                        // page image from its file again.
                        Glide.with(ActivityMgr.context )
                            .load(item.filePath) // 图片地址
                            .transform(RoundedCorners(DeviceTool.dipToPX(ActivityMgr.context, 6f))) // 圆角大小
                            .override(imageWidth, imageHeight)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.ivItemImg)
                        binding.ivItemSelect.isSelected = item.isSelected
                        // Rotation is applied only to the ImageView for preview; the file itself
                        // is rotated through the edit task started from startRotatePDF.
                        binding.ivItemImg.rotation = item.rotation
                        // Toggles the checkmark and writes the new state back into the bean, so it
                        // survives rebinding.
                        binding.clItemLayout.setOnClickListener {
                            binding.ivItemSelect.isSelected = !binding.ivItemSelect.isSelected
                            item.isSelected = binding.ivItemSelect.isSelected
                            // The rotate buttons use alpha as their enabled flag: 1 when at least
                            // one page is selected, otherwise 0.5, and onClick ignores them at
                            // 0.5.
                            val isRotate = rotateViewModel.dataList.any { it.isSelected }
                            if (isRotate) {
                                bindingView.llLeftRotate.alpha = 1f
                                bindingView.llRightRotate.alpha = 1f
                            } else {
                                bindingView.llLeftRotate.alpha = 0.5f
                                bindingView.llRightRotate.alpha = 0.5f
                            }

                        }
                    }
                }
            }

            override fun onBindViewHolder(
                holder: BaseDataBindingHolder<ViewDataBinding>,
                position: Int
            ) {
                val binding = holder.dataBinding
            }
        }
        adapter
    }
    @SuppressLint("HandlerLeak")
    private val mHandler = @SuppressLint("HandlerLeak")
    /**
     * Runs on the main looper, so the dialog and activity calls inside it can touch views even
     * though onSuccessCallBack may be called from another thread.
     */
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Message 2 carries the result path and format; it polls until the dialog's
                // loadingValue reaches 1000, so the result screen opens only after the progress
                // display has finished.
                2 -> {
                    val destFilePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    if (convertDiloagView != null && convertDiloagView!!.loadingValue!! >= 1000) {
                        dismissConvertDialog()
                        startActivity(
                            Intent(
                                ActivityMgr.currentActivity(),
                                DocumentConvertResultActivity::class.java
                            ).apply {
                                putExtra("resultDocPath", destFilePath)
                                putExtra("format", format)
                            })
                        // Clears the shared selection and closes the selection and preview
                        // screens, so going back does not return to the document that was just
                        // edited.
                        docsBean = null
                        FileManagerUtils.selectedDocsBean = null
                        ActivityMgr.finishActivity(SelectDocumentActivity::class.java)
                        ActivityMgr.finishActivity(DocumentPreViewActivity::class.java)
                        finish()
                    } else if (convertDiloagView != null) {
                        val messgeDlay = Message()
                        val bundle = Bundle()
                        bundle.putString("destFilePath", destFilePath)
                        bundle.putString("format", format)
                        messgeDlay.data = bundle
                        messgeDlay.what = 2
                        this.sendMessageDelayed(messgeDlay, 100)
                    }
                    // Runs on every poll, so the dialog is marked successful while it keeps
                    // counting up.
                    convertDiloagView?.setConvetSuccess(true)
                }

            }
        }
    }
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        // Hands the result to mHandler after 50 ms instead of acting here, so the wait loop above
        // decides when to leave.
        mHandler.sendMessageDelayed(Message().apply {
            data = Bundle().apply {
                putString("destFilePath", destFilePath)
                putString("format", format)
            }
            what = 2
        }, 50)
    }

    /**
     * On failure the dialog is closed and the server message is shown in a long toast; the user
     * stays on the screen.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_LONG)
    }
    private var docsBean: DocsListBean? = null
    private var totalPageNumber = 0
    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(titleName = getString(R.string.pdf_rotate_text))
        // Depends on the previous screen having set FileManagerUtils.selectedDocsBean; filePath is
        // force-unwrapped, so a missing selection throws here.
        docsBean = FileManagerUtils.selectedDocsBean
        totalPageNumber = FileManagerUtils.getPdfPageCount(docsBean?.filePath!!, docsBean?.password)
        bindingView.rvList.layoutManager = GridLayoutManager(this, 3)
        bindingView.rvList.adapter = mAdapter
        bindingView.rvList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DeviceTool.dipToPX(ActivityMgr.context , 19f),
                false
            )
        )

        // Loading stays visible until loadData has filled the list on the main thread.
        bindingView . llLoading?.visibility = View.VISIBLE
        bindingView.avLoading?.show()
    }
    override fun loadData(isRefresh: Boolean) {
        // Decryption and page rendering run on the IO dispatcher; only the list update and the
        // hiding of the loader switch back to Main.
        GlobalScope.launch(Dispatchers.IO){
            var files = docsBean!!.filePath
            // A non-empty password means the PDF is decrypted first into temp/decrypted_temp.pdf,
            // and pages are rendered from that copy instead of the original.
            if (docsBean?.password!!.isNotEmpty()) {
                val  sourceFile = File(docsBean?.filePath)
                val  destFile = File("${FileScanUtils.appDirectory.absolutePath}"+File.separator+"temp")
                if (!destFile.exists()){
                    destFile.mkdirs()
                }
                val decryptFile = File(destFile, "decrypted_temp.pdf")
                val result = FileManagerUtils.decryptToPdf(sourceFile, decryptFile, docsBean?.password!!)
                files = result!!.absolutePath
            }
            // async followed directly by await runs the rendering in a child coroutine and waits
            // for its list of page images.
            val fileList = async { getPdfPagesAsImages(files) }
            val bgFileList = fileList.await().toMutableList()
            withContext(Dispatchers.Main){
                rotateViewModel.getListData(bgFileList)
                bindingView . llLoading?.visibility = View.GONE
                bindingView.avLoading?.hide()
            }
        }
    }

    /**
     * Renders every page of filePath into the shared temp folder; any exception, or a folder that
     * cannot be created, yields an empty list, so the grid just stays empty.
     */
    private fun getPdfPagesAsImages(filePath: String?): List<File> {
        try {
            val  sourceFile = File(filePath)
            val  destFile = File("${FileScanUtils.appDirectory.absolutePath}"+File.separator+"temp")
            if (!destFile.exists() && !destFile.mkdirs()) {
                println("Failed to create destination directory: $destFile")
                return emptyList()  // 如果目录创建失败，返回空列表
            }
            return FileManagerUtils.extractPdfPagesAsImages(sourceFile, destFile)
        }catch (e : Exception){
            e.printStackTrace()
            return emptyList()
        }
    }
    /**
     * Deletes the whole temp folder, including the decrypted copy and the page images, on a
     * background coroutine after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        GlobalScope.launch(Dispatchers.IO) {
            val destFile =
                File("${FileScanUtils.appDirectory.absolutePath}" + File.separator + "temp")
            FileScanUtils.deleteFolder(destFile)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.btn_save -> {
                        // The save button counts as enabled only at alpha 1, which setImageRotate
                        // sets when some page has a non-zero angle.
                        if (bindingView.btnSave.alpha == 1f) {
                            // Rotation starts at once for a permanent membership or one whose
                            // expiry time is still in the future.
                            if (AppContanst.userMessageData != null && AppContanst.userMessageData!!.isForever) {
                                startRotatePDF()
                            } else if (AppContanst.userMessageData != null && AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                                startRotatePDF()
                            } else {
                                // Otherwise the trial dialog is shown when marketing is off and
                                // trialCnt is 0 or less, and rotation starts only if its callback
                                // reports true; all other cases show the VIP unlock dialog.
                                if (AppContanst.settingV2DataBean?.marketingSetting!!.isShow == false && AppContanst.userMessageData!!.trialCnt <= 0) {
                                    showTrialDialog(this) { isExit ->
                                        if (isExit) {
                                            startRotatePDF()
                                        }
                                    }
                                } else {
                                    showVipUnLockDialog(this)
                                }
                            }
                        }
                    }

                    R.id.ll_left_rotate -> {
                        if (bindingView.llLeftRotate.alpha == 1f) {
                            setImageRotate(-90)
                        }
                    }

                    R.id.ll_right_rotate -> {
                        if (bindingView.llRightRotate.alpha == 1f) {
                            setImageRotate(90)
                        }
                    }

                }
            }
        }
    }

    private fun startRotatePDF() {
        // Only pages with a non-zero angle are sent; when none are, a toast is shown and no task
        // starts.
        val dataList = rotateViewModel.dataList.filter { it.rotation !=0f }
        if (dataList.isNotEmpty()){
            val rotateParam = processRotateData(dataList)
            docsBean?.let {
                startEditDocument(
                    docsBean = it,
                    editType = DocumentEditConstant.EDIT_TYPE_ROTATE,
                    password = it.password,
                    angle = rotateParam
                )
            }
        }else
            ToastTool.showToast(getString(R.string.no_rotate_tip_tex),ActivityMgr.context, Toast.LENGTH_LONG)
    }

    /**
     * Adds rotate to each selected page's angle and resets exactly 360 or -360 to 0, so angles
     * stay between -270 and 270: 270 + 90 gives 0, while -90 - 90 gives -180.
     */
    private fun setImageRotate(rotate:Int) {
        val dataList = rotateViewModel.dataList.filter { it.isSelected ?: false}
        dataList.forEach {
            it.rotation = it.rotation + rotate
            if (it.rotation == 360f)
                it.rotation =0f
            else if(it.rotation == -360f)
                it.rotation =0f
            // Treats serialNumber as the 1-based page number, so the adapter position is
            // serialNumber - 1.
            mAdapter.notifyItemChanged(it.serialNumber!! -1)
        }
        // Save is enabled whenever any page, selected or not, still has a non-zero angle.
        if (rotateViewModel.dataList.any { it.rotation !=0f })
            bindingView.btnSave.alpha =1f
        else
            bindingView.btnSave.alpha =0.5f
    }

    /**
     * Builds the angle parameter as JSON mapping each clockwise angle to its page ranges, for
     * example {"90":"1-3,5","270":"4"}; on any exception it returns an empty string.
     */
    private  fun processRotateData(dataList: List<PDFRotateListBean>): String {
        try {
            val list =dataList.filter { it.rotation!=0f }
            list.forEach {
                // Negative angles are turned into their clockwise equivalents (-90 to 270, -180 to
                // 180, -270 to 90). This writes into the shared beans, which keep the new value.
                when (it.rotation) {
                    -90f -> {
                        it.rotation = (270f)
                    }
                    -180f -> {
                        it.rotation = (180f)
                    }
                    -270f -> {
                        it.rotation = (90f)
                    }
                }
            }
            // Groups page numbers by integer angle, keeping the order of the input list inside
            // each group.
            val grouped = list.groupBy({ it.rotation.toInt() }, { it.serialNumber!! })

        // 优化分组：合并连续页号
        val result = grouped.mapValues { entry ->
            val pages = entry.value
            val ranges = mutableListOf<String>()
            var start = pages[0]
            var end = pages[0]
            // Extends a run while each page is exactly one more than the last, so 1,2,3,5 gives
            // "1-3" and then "5"; pages merge only when they are adjacent and ascending in list
            // order.
            for (i in 1 until pages.size) {
                if (pages[i] == end + 1) {
                    end = pages[i]
                } else {
                    // 分组结束，检查是否为连续范围
                    ranges.add(if (start == end) "$start" else "$start-$end")
                    start = pages[i]
                    end = pages[i]
                }
            }
            // 检查最后的分组
            ranges.add(if (start == end) "$start" else "$start-$end")
            // Each angle's ranges are joined with commas, giving strings such as "1-3,5".
            ranges.joinToString(",")
        }
            return Gson().toJson(result)
        }catch (e : Exception){
            e.printStackTrace()
            println("####################### Exception: $e")
            return ""
        }
    }

    /**
     * Shows the progress dialog and then requests the edit task, with this activity as the
     * callback; the other parameters default to empty strings for this rotate-only use.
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
        convertLoadingDialog(docsBean, "pdf", editType)
        DocumentPdfEditUitils.getInstance().requestEditTaskId(
            docsBean,
            editType,
            password,
            mergeInputs,
            angle, range,
            split_type,
            merge_all,
            pages,
            this@PDFRotateActivity
        )
    }
    private fun convertLoadingDialog(
        docsBean: DocsListBean,
        format: String,
        editType: String = ""
    ) {
        // The dialog shows the document's title, size and an icon chosen from its type, the "pdf"
        // format and the edit type; its callback only closes the custom edit dialog.
        showConvertDialog(
            false, false,
            FileScanUtils.getConvertIcon(docsBean.type, format, editType),
            docsBean.title,
            docsBean.size, "DOC_CONVERT", object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pdf_rotate_layout
    }

    override val showToolBar = true
    override fun onItemClick(v: View?, item: PDFRotateListBean) {

    }

}
