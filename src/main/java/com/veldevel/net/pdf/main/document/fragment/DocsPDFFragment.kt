/*
 * Shows the documents and folders of one folder in a list and runs every per-item action the user
 * picks: preview, share, move, rename, collect, delete, and PDF conversion or editing. A
 * main-thread Handler receives numbered messages that reload the list, count files added since the
 * first load, and wait for the convert dialog before opening the result. An activity-scoped
 * SharedDocViewModel carries "updated" and sort signals between screens, and each such signal
 * leads back to a list reload through the Handler. Bottom sheets pass a numeric clickType that
 * goes through clickLogic and handlerLogic, then unlockPDFDialog and handlePDFRequest, before a
 * convert or edit task is started. Results come back through DocumentConvertCallback, and the
 * activity-result launcher feeds outcomes from the folder, move and password screens back into the
 * same flow.
 */
package com.veldevel.net.pdf.main.document.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.fragment.BaseFragment
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.database.realm.RealmUtils
import com.veldevel.net.pdf.databinding.HomeTabFrameLayoutBinding
import com.veldevel.net.pdf.document.activity.DocumentConvertResultActivity
import com.veldevel.net.pdf.document.activity.DocumentMoveActivity
import com.veldevel.net.pdf.document.activity.DocumentPreViewActivity
import com.veldevel.net.pdf.document.activity.PDFPasswordActivity
import com.veldevel.net.pdf.document.activity.PDFRotateActivity
import com.veldevel.net.pdf.document.activity.PDFSplitManagerActivity
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.DocsDetailActivity
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.document.viewmodel.DocsPDFViewModel
import com.veldevel.net.pdf.main.document.viewmodel.SharedDocViewModel
import com.veldevel.net.pdf.share.ShareUtils
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * All文件列表
 */
class DocsPDFFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean> , DocumentConvertCallback {
    /**
     * Baseline file count. It is set once by the first message 0 and reset by message 3 and by the
     * delete and rename callbacks. Message 1 compares the current list size against it.
     */
    private var dataTotalCount: Int = 0
    /**
     * Holds the document chosen for protection while PDFPasswordActivity is open. The
     * activity-result callback reads it when the protected-result code returns and then clears it
     * to null.
     */
    private var selectDocsBean: DocsListBean? = null
    /**
     * Koin supplies this view model, which owns fragmentList. The adapter shows that same list, so
     * any change made here needs a notify call before it appears on screen.
     */
    val docsViewModel: DocsPDFViewModel by viewModel<DocsPDFViewModel>()
    /**
     * Scoped to the host activity in initView, so every fragment and screen that uses the same
     * activity shares the update and sort signals.
     */
    lateinit var sharedViewModel: SharedDocViewModel
    /**
     * Registered in onAttach and shared by the folder, move and password screens. The result code
     * tells the callback which of those flows has finished.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Difference between the current count and dataTotalCount. For example, 10 files at baseline
     * and 12 after a reload gives 2. The delete and rename paths write old minus new, so removing
     * one file from 10 gives 1.
     */
    var addNewFileCount: Int = 0   //记录新添加的文件数量
    /**
     * Lets only the first message 0 set the baseline count, so later reloads do not overwrite it.
     */
    private var firstLoadPager = true

    companion object {
        /**
         * The folder path is stored under "file_folder_dir", and initView reads it back into the
         * view model with an empty default.
         */
        fun newInstance(fileDir: String) = DocsPDFFragment().apply {
            arguments = Bundle().apply {
                putString("file_folder_dir", fileDir)
            }
        }
    }

    /**
     * Lazy, so docsViewModel.fragmentList is first read when initView attaches the adapter. Items
     * of type 0 use docs_frame_cell, clicks go to onItemClick, and cell binding goes through
     * DocsItemConvert.
     */
    val mAdapter by lazy {
        val adapter = MultiAdapter<DocsListBean>(docsViewModel.fragmentList, 23, 15)
        adapter.addTypeToLayout(0, R.layout.docs_frame_cell)
        adapter.itemPresenter = this@DocsPDFFragment
        adapter.itemConvert = DocsItemConvert(this@DocsPDFFragment)
        adapter
    }

    /**
     * All message handling runs on the main looper, so it can touch views and the adapter.
     * Messages are matched by what: 0 reloads the list, 1 counts new files, 2 waits on the convert
     * dialog, and 3 resets the baseline.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // The list is reloaded before the empty-state check, so the icon and text
                    // reflect the fresh list.
                    docsViewModel.getListData()  //重新获取一次数据
                    if (docsViewModel.fragmentList.isEmpty()) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    if(firstLoadPager){
                        //只记录第一次的size
                        firstLoadPager = false
                        dataTotalCount = docsViewModel.fragmentList.size
                    }
                }
                // Sent 500 ms after message 0 when an update is signalled. Example: a baseline of
                // 10 and a new size of 13 gives addNewFileCount 3, and message 3 then sets the
                // baseline to 13 three seconds later.
                1 -> {
                    var newCount = docsViewModel.fragmentList.size
                    addNewFileCount = newCount - dataTotalCount
                    mAdapter.notifyDataSetChanged()
                    val message = Message()
                    message.what = 3
                    sendMessageDelayed(message,3000)

                }
                // Polls the convert dialog. If its loadingValue is 1000 or more, the dialog is
                // closed and DocumentConvertResultActivity opens with the result path and format.
                // Otherwise the same path and format are re-posted every 100 ms; for example, a
                // value of 700 keeps polling until it reaches 1000. If there is no dialog, polling
                // stops and nothing is opened.
                2 -> {
                    val destFilePath = msg.data.getString("destFilePath","")
                    val format = msg.data.getString("format","")
                    if(convertDiloagView!=null && convertDiloagView?.loadingValue!! >= 1000){
                        dismissConvertDialog()
                        //跳转至转换结果文件详情页
                        val intent = Intent(ActivityMgr.currentActivity(), DocumentConvertResultActivity::class.java)
                        intent.putExtra("resultDocPath",destFilePath)
                        intent.putExtra("format",format)
                        startActivity(intent)
                    }else if(convertDiloagView!=null){
                        val message = Message()
                        val bundle = Bundle()
                        bundle.putString("destFilePath",destFilePath)
                        bundle.putString("format",format)
                        message.setData(bundle)
                        message.what = 2
                        sendMessageDelayed(message,100)
                    }
                    // Set on every pass, so the dialog is marked successful from the first message
                    // 2 onwards while polling continues.
                    convertDiloagView?.let {
                        it.convetSuccess = true
                    }
                }
                // Fires 3 seconds after message 1, so addNewFileCount stays relative to the old
                // baseline for that window.
                3 -> {
                    dataTotalCount = docsViewModel.fragmentList.size
                }
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }

    /**
     * Wires the list, reads the folder argument, and subscribes to the shared signals. The
     * observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun initView() {
        bindingView.lifecycleOwner = this
        docsViewModel.fileFolderDir = arguments?.getString("file_folder_dir","").toString()
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
        bindingView.rvList.adapter = mAdapter
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
        // A true update schedules a reload at 500 ms and the count at 1000 ms. The gap means
        // message 1 reads the list after message 0 has refreshed it. A false value does nothing.
        sharedViewModel.isUpdated.observe(viewLifecycleOwner) { updated ->
            if (updated) {
                val message = Message()
                message.what = 0
                mHandler.sendMessageDelayed(message, 500)
                val message2 = Message()
                message2.what = 1
                mHandler.sendMessageDelayed(message2,1000)  //待扫描结果完成后赋值
            }
        }
        // Copies the sort type and rule into the view model and re-sorts fragmentList in place.
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner){
            docsViewModel.currentSortType = it.sortType
            docsViewModel.currentSortRule = it.sortRule
            docsViewModel.sortDocsListData()
        }
    }

    /**
     * Posts message 0 after 150 ms, so the list loads and the baseline count is taken for the
     * first time. isRefresh is not used here.
     */
    override fun loadData(isRefresh: Boolean) {
        docsViewModel.launchUI {
            val message = Message()
            message.what = 0
            mHandler.sendMessageDelayed(message, 150)
        }
    }

    /**
     * registerForActivityResult is called in onAttach, because androidx requires registration
     * before the fragment is created. Calling it later throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // RESULT_OK from the folder or move screen clears the shared selection and signals
                // an update, which reloads this list through the isUpdated observer.
                FileScanUtils.selectList.clear()
                sharedViewModel.updateState(true)
            } else if(result.resultCode == AppContanst.ACTIVITY_RESULT_DOC_PROTECTED_CODE){
                // The password screen returns the protected-result code with the chosen password,
                // which then starts the protect edit on the remembered document. The document is
                // cleared afterwards whether or not one was set.
                val password = result.data?.getStringExtra("password")
                selectDocsBean?.let {
                    startEditDocument(it,DocumentEditConstant.EDIT_TYPE_PROTECT,password)
                }
                selectDocsBean = null
            }
        }
    }

    /**
     * Refreshes only the empty-state views on show, using the list already loaded; it does not
     * reload any data.
     */
    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show) {
            if (docsViewModel.fragmentList.isEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
            } else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(v: View?, item: DocsListBean) {
        // Type 0 is a folder. Its title is passed as the folder dir, and the screen opens through
        // resultLauncher, so a RESULT_OK on return refreshes this list.
        if (item.type == 0) {
            //点击目录,需要跳转至新 DocsDetailActivity
            val intent = Intent(ActivityMgr.context, DocsDetailActivity::class.java)
            intent.putExtra("file_folder_dir", item.title)
            resultLauncher.launch(intent)
        } else {
            // An empty authorization string means the user is not logged in. The international or
            // domestic login screen opens, and the preview is not shown.
            if (AppBean.userAuthorization.isEmpty()) {
                // 未登录
                if (AppBean.isInternationVersion) {
                    startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                } else {
                    startActivity(Intent(ActivityMgr.context, OneClickLoginActivity::class.java))
                }
                return
            }
            // The preview screen reads the document from FileManagerUtils.selectedDocsBean, so it
            // must be set before the activity starts.
            FileManagerUtils.selectedDocsBean = item
            val intent = Intent(ActivityMgr.context, DocumentPreViewActivity::class.java)
            intent.putExtra("docName", item.title.toString())
            intent.putExtra("docType", item.type)
            startActivity(intent)
        }
    }

    /**
     * 删除文件
     */
    private fun deleteFileDialog(docsBean: DocsListBean) {
        // Confirming removes the file from the visible list, deletes it from disk, drops it from
        // appInDatas, and deletes its database record on IO. The counts are updated 500 ms later
        // from the local appInFiles list.
        showCustomDialog(outsideCancel = true, backPressCancel = true, tag = "DELETE_FILE_DIALOG", dialogInterface = object : DialogInterface{
            override fun okClickLogic() {
                //移除数据，目录/数据库/过滤文件
                docsViewModel.fragmentList?.remove(docsBean)
                // appInFiles is built with toMutableList, and only this local list has the path
                // removed. The counts below are taken from its size.
                var appInFiles = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                appInFiles?.remove(docsBean.filePath)
                FileScanUtils.deleteFile(docsBean.filePath)
                FileScanUtils.appInDatas.removeAll { it.filePath.contentEquals(docsBean.filePath) }
                GlobalScope.launch(Dispatchers.IO) {
                    RealmUtils.deleteDataByFilePathList(docsBean.filePath, object : RealmUtils.RealmCallback {
                        override fun callBack(info: File) {}
                    })
                }
                // Uses the current thread's looper; this callback comes from a dialog click, so
                // that is the main looper.
                val handler = Handler(Looper.myLooper()!!)
                handler.postDelayed({
                    // Example: a baseline of 10 and 9 remaining paths gives addNewFileCount 1 and
                    // a new baseline of 9.
                    addNewFileCount = dataTotalCount - appInFiles!!.size
                    dataTotalCount = appInFiles!!.size
                }, 500)
                dismissCustomDialog()
            }
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }
            override fun callBack(content: String) {
            }
        })
    }

    /**
     * 删除文件夹
     */
    private fun deleteFolderDialog(docsBean: DocsListBean) {
        // Same flow as deleting a file, but every cached path inside the folder is affected.
        // Matching paths are collected first, so their database records can be deleted on IO after
        // they are removed from the in-memory lists.
        showCustomDialog(outsideCancel = true, backPressCancel = true, tag = "DELETE_FOLDER_DIALOG", dialogInterface = object : DialogInterface{
            override fun okClickLogic() {
                //移除数据，目录/数据库/过滤文件
                docsViewModel.fragmentList?.remove(docsBean)
                var appInFiles = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                //文件夹下的文件列表
                val filterList = appInFiles?.filter {
                    FileScanUtils.isInFolder(it, docsBean.filePath)
                } as List<String>
                //从canList中移除 folderPath
                appInFiles?.removeAll { FileScanUtils.isInFolder(it, docsBean.filePath) }
                //从appInData里面移除
                FileScanUtils.appInDatas.removeAll { FileScanUtils.isInFolder(it.filePath, docsBean.filePath) }
                // Deletes the folder from disk on the main thread, while the database cleanup runs
                // on IO.
                FileScanUtils.deleteFolder(File(docsBean.filePath))
                GlobalScope.launch(Dispatchers.IO) {
                    filterList.forEach {
                        RealmUtils.deleteDataByFilePathList(it, object : RealmUtils.RealmCallback {
                            override fun callBack(info: File) {}
                        })
                    }
                }
                val handler = Handler(Looper.myLooper()!!)
                handler.postDelayed({
                    addNewFileCount = dataTotalCount - appInFiles!!.size
                    dataTotalCount = appInFiles!!.size
                }, 500)
                dismissCustomDialog()
            }
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }
            override fun callBack(content: String) {
            }
        })
    }

    /**
     * 重命名弹框
     */
    private fun renameFileDialog(docsBean: DocsListBean){
        // Neither outside touches nor back cancel this dialog. Only callBack carries the new name,
        // which is pre-filled with the current title.
        showCustomEditDialog(false,false, tag = "RENAME_DIALOG", dialogInterface = object : DialogInterface{
            override fun okClickLogic() {  dismissCustomEditDialog()  }
            override fun cancelClickLogic() { dismissCustomEditDialog() }
            override fun callBack(content: String) {
                // An empty name changes nothing, and the dialog still closes below.
                if(content.isNotEmpty()){
                    val oldPath = docsBean.filePath
                    // An empty return means the rename gave no new path; no list, cache or record
                    // is then changed.
                    val newPath = FileManagerUtils.renameFileKeepingExtension(docsBean.filePath,content)
                    if(newPath.isNotEmpty()){
                        // Only the first match is updated, and its path prefix is swapped. For
                        // example, with oldPath "/docs/a.pdf" and newPath "/docs/b.pdf", the
                        // item's path becomes "/docs/b.pdf".
                        docsViewModel.fragmentList?.find { FileScanUtils.isInFolder(it.filePath, oldPath) }?.run {
                            filePath = filePath.replace(oldPath,newPath)
                        }
                        var appInFiles = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                        appInFiles?.replaceAll  {
                            if(FileScanUtils.isInFolder(it, oldPath)){
                                it.replace(oldPath,newPath)
                            }else{
                                it
                            }
                        }
                        // The cached path lists and database records follow on IO, while the
                        // in-memory paths above are updated straight away.
                        GlobalScope.launch(Dispatchers.IO) { // 在IO线程重命名
                            FileScanUtils.renameFile(oldPath,newPath)
                        }
                        //记录下oldPath的前缀需要全部替换
                        FileScanUtils.appInDatas?.filter {
                            FileScanUtils.isInFolder(it.filePath, oldPath)
                        }?.forEach {
                            it.filePath = it.filePath.replaceFirst(oldPath,newPath)
                        }
                        val handler = Handler(Looper.myLooper()!!)
                        // After 500 ms the counts are recomputed from the local appInFiles list,
                        // in the same way as the delete paths.
                        handler.postDelayed({ // 在UI更新数据
                            addNewFileCount = dataTotalCount - appInFiles!!.size
                            dataTotalCount = appInFiles!!.size
                        }, 500)
                    }
                }
                dismissCustomEditDialog()
            }
        }, name = docsBean.title)
    }


    /**
     * convert loading
     */
    private fun convertLoadingDialog(docsBean: DocsListBean,format: String,editType:String =""){
        // Neither outside touches nor back cancel this dialog. The icon is chosen from the
        // document type, target format and edit type. Message 2 closes it once loading reaches
        // 1000, and onFailCallBack closes it on error.
        showConvertDialog(false,false,  iconId = FileScanUtils.getConvertIcon(docsBean.type,format,editType), fileName = docsBean.title, fileSize = docsBean.size, callback = object : ConvertCallback{
            // This dismisses the custom edit dialog, not the convert dialog.
            override fun callBack(content: String) { dismissCustomEditDialog() }
        })
    }

    /**
     * select convert method ,doc xls ppt ……
     * select 图片格式
     */
    private fun selectConvertMethod(item: DocsListBean){
        // clickType 10 opens a second sheet for picture formats; any other choice goes straight to
        // the password check and then handlePDFRequest.
        val bottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        bottomSheetDialogFragment.setSheetDialogData(item)
        bottomSheetDialogFragment.show(requireActivity().supportFragmentManager,"PDF_TRANSFORM_MODE_DIALOG") //转换弹框
        bottomSheetDialogFragment.dialogInterface = object : BottomDialogInterface{
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                if(clickType == 10){  //选择转换图片格式
                    selectPicFormat(item)
                }else{
                    // docsBean is force-unwrapped, so the sheet must return a non-null document
                    // for these choices.
                    unlockPDFDialog(docsBean!!,clickType)
                }
            }
            override fun cancelClickLogic() {}
        }
    }

    /**
     * Each choice made here goes through the encryption check before handlePDFRequest maps it to
     * an image format.
     */
    private fun selectPicFormat(item: DocsListBean){
        val bottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        bottomSheetDialogFragment.setSheetDialogData(item)
        bottomSheetDialogFragment.show(requireActivity().supportFragmentManager,"SELECT_PIC_FORMAT_DIALOG") //转换弹框
        bottomSheetDialogFragment.dialogInterface = object : BottomDialogInterface{
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!,clickType)
            }
            override fun cancelClickLogic() {}
        }
    }


    /**
     *  SELECT_HANDLE_MODE_DIALOG
     */
    private fun selectPDFHandleMode(item: DocsListBean){
        // Processing choices such as compress, merge, split, protect, unlock and rotate reach
        // handlePDFRequest after the encryption check.
        val bottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        bottomSheetDialogFragment.setSheetDialogData(item)
        bottomSheetDialogFragment.show(requireActivity().supportFragmentManager,"SELECT_HANDLE_MODE_DIALOG") //转换弹框
        bottomSheetDialogFragment.dialogInterface = object : BottomDialogInterface{
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!,clickType)
            }
            override fun cancelClickLogic() {}
        }
    }

    /**
     * Entry point for the item sheets. clickType 1 and 2 only open further menus, so they skip the
     * membership check. Every other type runs only for a lifetime member or one whose expiry is
     * still in the future; otherwise it goes through the trial or unlock prompt.
     */
    fun clickLogic(clickType: Int,docsBean: DocsListBean?,item: DocsListBean,dialogTag:String?){
        when(clickType){
            2, 1 ->{
                handlerLogic(clickType,docsBean!!,item,dialogTag)
            }
            else -> {
                if(AppContanst.userMessageData != null){
                    // Example: an expiry 5000 ms after now gives 5000, which is more than 0, so
                    // the action runs and returns at once.
                    if(AppContanst.userMessageData!!.isForever
                        || AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0){
                        //永久会员|| 会员未过期
                        handlerLogic(clickType,docsBean!!,item,dialogTag)
                        return
                    }
                }
                // Used when there is no active membership. If the marketing setting is off and no
                // trials are left, the trial dialog runs the action only when its callback passes
                // true; in every other case the VIP unlock dialog is shown instead.
                if(!AppContanst.settingV2DataBean?.marketingSetting!!.isShow
                    && AppContanst.userMessageData!!.trialCnt <= 0){
                    showTrialDialog(requireActivity()) {
                        if (it) {
                            handlerLogic(clickType,docsBean!!,item,dialogTag)
                        }
                    }
                }else{
                    showVipUnLockDialog(requireActivity())
                }
            }
        }
    }

    /**
     * 点击item 的弹框选项处理逻辑
     */
    private fun handlerLogic(clickType: Int,docsBean: DocsListBean,item: DocsListBean,dialogTag:String?){
        // docsBean is the document the sheet returned, and item is the row that was clicked.
        // Sharing, moving, renaming and deleting use docsBean, while the folder check and collect
        // toggle use item.
        when(clickType){
            0 ->{ //分享
                ShareUtils.shareFile(requireActivity(),File(docsBean.filePath))
            }
            1 ->{  //更多
                // The check-more sheet opens the conversion menu. Any other sheet tag converts the
                // file straight to pdf, using a media type derived from its extension.
                if(dialogTag?.equals("PDF_CHECK_MORE_DIALOG") == true){ //选择转换方式
                    selectConvertMethod(item)
                }else{
                    val docMediaType = FileScanUtils.getFileMediaType(docsBean.extension)
                    startConvertDocument(docsBean,docMediaType,"","pdf")
                }
            }
            2 ->{  //选择处理模式
                selectPDFHandleMode(item)
            }
            3 ->{ //移动
                // The move screen reads FileScanUtils.selectList, so it is reset to this one
                // document first. RESULT_OK clears it again and refreshes the list.
                FileScanUtils.selectList.clear()
                FileScanUtils.selectList.add(docsBean)
                resultLauncher.launch(Intent(ActivityMgr.context,DocumentMoveActivity::class.java))
            }
            4 ->{ //重命名
                renameFileDialog(docsBean)
            }
            5 ->{  //收藏 ，收藏后刷新界面图标
                // The toast reflects the old state: an item that was collected shows the cancel
                // text. The flag is then flipped on the row, mirrored in appInDatas and the
                // database, and an update is broadcast.
                if(docsBean.isCollect){
                    ToastTool.showToast(getString(R.string.cancel_collect_text),ActivityMgr.context,Toast.LENGTH_LONG)
                }else{
                    ToastTool.showToast(getString(R.string.collect_sucess_text),ActivityMgr.context,Toast.LENGTH_LONG)
                }
                item?.let {
                    it.isCollect = !docsBean.isCollect
                }
                //刷新数据
                FileScanUtils.appInDatas.find{ it.filePath == item.filePath}?.run {
                    isCollect = item?.isCollect
                }
                //数据库更新
                AppInDataRealmUtils.updateCollectStatusFormPath(item.filePath,item?.isCollect!!)
                sharedViewModel.updateState(true)
            }
            6 ->{ //删除
                // Type 0 is a folder, so the folder dialog removes everything under its path; any
                // other type deletes a single file.
                if(item.type == 0){  //选择的为目录
                    deleteFolderDialog(docsBean)
                }else{
                    deleteFileDialog(docsBean)
                }
                dataTotalCount -= 1
            }
        }
    }

    /**
     * convert to doc xls ppt txt html jpg png gif bmp wmf emf
     */
    // docx  xlsx  ppt  txt  jpg  png  gif  bmp  wmf  emf  html
    private fun startConvertDocument(docsBean: DocsListBean, mediaType: String ,password:String,format:String){
        // Active members first have txt, wmf and html source files refused with a toast. Then the
        // loading dialog opens and a task is requested with this fragment as the callback, which
        // later receives onSuccessCallBack or onFailCallBack.
        if(AppContanst.userMessageData != null){
            if(AppContanst.userMessageData!!.isForever
                || AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0){
                //会员权益
                //过滤不支持的 格式  txt wmf html
                if (docsBean.extension?.lowercase() == "txt" || docsBean.extension?.lowercase() == "wmf" || docsBean.extension
                        ?.lowercase() == "html"
                ) {
                    //当前文件不支持转换
                    ToastTool.showToast(getString(R.string.current_format_not_support_conversion), ActivityMgr.context, Toast.LENGTH_LONG)
                    return
                }
                convertLoadingDialog(docsBean,format)
                DocumentConvertUitils.getInstance().requestTaskId(docsBean,mediaType,password,format,this)
                return
            }
        }
        //非会员或会员过期
        if(!AppContanst.settingV2DataBean?.marketingSetting!!.isShow
            && AppContanst.userMessageData!!.trialCnt <= 0){
            showTrialDialog(requireActivity()) {
                if (it) {
                    convertLoadingDialog(docsBean,format)
                    DocumentConvertUitils.getInstance().requestTaskId(docsBean,mediaType,password,format,this)
                }
            }
        }else{
            showVipUnLockDialog(requireActivity())
        }
    }

    /**
     * edit document
     */
    private fun startEditDocument(docsBean: DocsListBean, editType:String ,password:String? = "" ,
                                  mergeInputs:String = "" ,angle:String = "" ,range:String = "" ,
                                  split_type:String = "" ,merge_all:String = "" ,pages:String = ""){
        //用户权限控制
        if(AppContanst.userMessageData != null){
            // Same gate as for conversion, but an edit task is requested with the given edit type
            // and its optional parameters, and the loading icon always uses the pdf format.
            if(AppContanst.userMessageData!!.isForever
                || AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0){
                //会员权益
                convertLoadingDialog(docsBean,"pdf",editType)
                DocumentPdfEditUitils.getInstance().requestEditTaskId(docsBean,editType,password,mergeInputs,angle,range,split_type,merge_all,pages,this)
                return
            }
        }
        //非会员或会员过期
        if(!AppContanst.settingV2DataBean?.marketingSetting!!.isShow
            && AppContanst.userMessageData!!.trialCnt <= 0){
            showTrialDialog(requireActivity()) {
                if (it) {
                    convertLoadingDialog(docsBean,"pdf",editType)
                    DocumentPdfEditUitils.getInstance().requestEditTaskId(docsBean,editType,password,mergeInputs,angle,range,split_type,merge_all,pages,this)
                }
            }
        }else{
            showVipUnLockDialog(requireActivity())
        }
    }

    /**
     * 需要先经过PDF的一次检验是否需要输入密码
     */
    private fun unlockPDFDialog(docsBean: DocsListBean,clickType: Int){
        // An encrypted PDF needs a correct password before any action; an unencrypted one goes
        // straight to handlePDFRequest with an empty password.
        val filePath = docsBean?.filePath
        if(filePath?.let { File(it) }?.let { FileManagerUtils.isPdfEncrypted(it) } == true){   //PDF已加密
            // clickType 24 (unlock) uses the unlock-password dialog tag, and every other action
            // uses the enter-password tag. The dialog is pre-filled with the file name without its
            // extension.
            showCustomEditDialog(false,false, tag = if(clickType == 24)"PDF_UNLOCK_PWD_DIALOG" else "PDF_ENTER_PWD_DIALOG", dialogInterface = object: DialogInterface{
                override fun okClickLogic() { dismissCustomEditDialog() }
                override fun cancelClickLogic() { dismissCustomEditDialog() }
                override  fun callBack(password: String) {
                    // An empty entry is ignored and the dialog stays open. A wrong password shows
                    // a toast and also keeps the dialog open, so the user can retry.
                    if(password.isNotEmpty()){
                        //check密码正确性
                        if(FileManagerUtils.isPdfPasswordCorrect(docsBean.filePath,password)){
                            handlePDFRequest(docsBean,password,clickType)
                            dismissCustomEditDialog()
                        }else{
                            //校验失败，密码不正确
                            ToastTool.showToast(getString(R.string.password_error_text),ActivityMgr.context,Toast.LENGTH_LONG)
                        }
                    }
                }
            }, name = (File(docsBean.filePath).nameWithoutExtension))
        }else{
            handlePDFRequest(docsBean,"",clickType)
        }

    }

    /**
     * Maps clickType to an action. Types 7 to 18, except 10, convert the PDF into the named
     * format. Types 19 and 24 start compress or unlock edits. Types 20, 21, 23 and 25 open the
     * merge, split, protect or rotate screens. Any other value does nothing.
     */
    private fun handlePDFRequest(docsBean: DocsListBean,password:String,clickType: Int){
        when(clickType){
            7 ->{  //to docx
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"docx")
            }
            8 ->{  //转excel xlsx
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"xlsx")
            }
            9 ->{   // ppt
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"ppt")
            }
            11 ->{  //TXT
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"txt")
            }
            12 ->{   //HTML
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"html")
            }
            13 ->{  //jpg
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"jpg")
            }
            14 ->{  //png
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"png")
            }
            15 ->{  //gif
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"gif")
            }
            16 ->{  //bmp
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"bmp")
            }
            17 ->{  //wmf
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"wmf")
            }
            18 ->{  //emf
                startConvertDocument(docsBean,FileContants.FILE_PDF_MEDIATYPE,password,"emf")
            }
            19 ->{  //压缩
                startEditDocument(docsBean,DocumentEditConstant.EDIT_TYPE_COMPRESS,password)
            }

            // Opens document selection in merge mode, carrying this PDF's path and password. An
            // empty folder dir is passed to that screen.
            20 ->{  //选择文档
                val intent = Intent(ActivityMgr.context,SelectDocumentActivity::class.java)
                intent.putExtra("selectDocType",FileContants.DOC_PDF_MERGE)
                intent.putExtra("file_folder_dir","")
                intent.putExtra("handler_doc_path",docsBean.filePath)
                intent.putExtra("password",password)
                startActivity(intent)
            }
            21 ->{  //拆分 split
                // The split screen, like rotate below, reads the document from
                // FileManagerUtils.selectedDocsBean, so it is set first.
                FileManagerUtils.selectedDocsBean = docsBean
                startActivity(Intent(ActivityMgr.context,PDFSplitManagerActivity::class.java))
            }
            23 ->{ //加密单个文档
                // Remembered until the password screen returns the protected-result code, and the
                // protect edit then runs on this document.
                selectDocsBean = docsBean
                val intent = Intent(ActivityMgr.context,PDFPasswordActivity::class.java)
                intent.putExtra("title",docsBean.title)
                resultLauncher.launch(intent)
            }
            24 ->{  //解锁
                startEditDocument(docsBean,DocumentEditConstant.EDIT_TYPE_UNLOCK,password)
            }
            25 ->{ //旋转
                FileManagerUtils.selectedDocsBean = docsBean
                startActivity(Intent(ActivityMgr.context,PDFRotateActivity::class.java))
            }
        }
    }

    /**
     * The update signal is posted to the main looper, which reloads the list through the isUpdated
     * observer. Message 2 then starts polling the convert dialog after 50 ms.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        Handler(Looper.getMainLooper()).post {
            sharedViewModel.updateState(true)
        }
        val message = Message()
        val bundle = Bundle()
        bundle.putString("destFilePath",destFilePath)
        bundle.putString("format",format)
        message.setData(bundle)
        message.what = 2
        mHandler.sendMessageDelayed(message,50)
    }

    /**
     * Closes the convert dialog and shows the task's own message as a long toast; no navigation
     * follows.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message,ActivityMgr.context,Toast.LENGTH_LONG)
    }

}
