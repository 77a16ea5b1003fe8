/*
 * Shows the recently used documents in a RecyclerView and sends each item action (share, convert,
 * edit, move, rename, collect, delete) to a dialog, an activity or a conversion helper. Whenever
 * the activity-scoped SharedDocViewModel reports an update, delayed messages to the main-thread
 * handler reload the list, set the empty state and then redraw the adapter. Actions enter through
 * clickLogic, which checks membership or trial, and handlerLogic then dispatches them; PDF actions
 * go through bottom sheets to unlockPDFDialog, which asks for a password when the file is
 * encrypted, and then to handlePDFRequest. Conversion results return through the
 * DocumentConvertCallback methods: on success a handler message polls the loading dialog before
 * the result screen opens. resultLauncher is registered in onAttach and has to exist before any
 * move, folder or password screen is launched.
 */
package com.veldevel.net.pdf.main.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.fragment.BaseFragment
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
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
import com.veldevel.net.pdf.main.document.viewmodel.SharedDocViewModel
import com.veldevel.net.pdf.main.interfacer.FragmentCallback
import com.veldevel.net.pdf.main.viewmodel.TabRecentlyViewModel
import com.veldevel.net.pdf.share.ShareUtils
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

/**
 *
 * @Description:文档fragment
 */
class TabRecentlyFragment : BaseFragment<HomeTabFrameLayoutBinding>(),
    ItemClickPresenter<DocsListBean>, DocumentConvertCallback {
    /**
     * Koin-injected view model; its fragmentList is the list the adapter is built from, the list
     * the empty state is checked against and the list that callback receives.
     */
    private val docsViewModel: TabRecentlyViewModel by viewModel()
    /**
     * Host listener set through fragmentCallBack and cleared in onDetach; it receives the current
     * list after each handler reload and each time the fragment is shown.
     */
    private var callback: FragmentCallback? = null
    /**
     * Built on first access, which happens in initView; view type 0 uses docs_frame_cell, and taps
     * reach onItemClick because this fragment is the item presenter.
     */
    val mAdapter: MultiAdapter<DocsListBean> by lazy {
        MultiAdapter<DocsListBean>(docsViewModel.fragmentList, 23, 15).apply {
            addTypeToLayout(0, R.layout.docs_frame_cell)
            itemPresenter = this@TabRecentlyFragment
            itemConvert = RecentCellConvert(this@TabRecentlyFragment)
        }
    }
    /**
     * Assigned in onAttach; a launch before that throws UninitializedPropertyAccessException
     * because the property is lateinit.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the document picked for encryption (clickType 23) while PDFPasswordActivity is open;
     * the result handler reads it and then resets it to null.
     */
    private var selectDocsBean: DocsListBean? = null
    /**
     * Assigned in initView; handlerLogic case 5, the activity result handler and onSuccessCallBack
     * all call updateState on it, so initView must run before any of them.
     */
    lateinit var sharedViewModel: SharedDocViewModel

    //处理转换异步操作
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so messages sent from any thread touch views safely; what 0
        // reloads the list, what 1 redraws the adapter, and what 2 waits for the conversion
        // dialog.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // The empty check below reads fragmentList right after getListData returns, so
                    // it shows whatever state the reload has left the list in.
                    docsViewModel.getListData()
                    if (docsViewModel.fragmentList.isEmpty()) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    // Sends the host the list as it stands after the reload, along with this
                    // fragment.
                    callback?.onActionPerformed(this@TabRecentlyFragment, docsViewModel.fragmentList)
                }

                1 -> {
                    // In the update flow this arrives 500 ms after what 0, so the redraw follows
                    // the reload.
                    mAdapter.notifyDataSetChanged()
                }

                // Retries itself every 100 ms until the convert dialog's loading value reaches
                // 1000; only then does it close the dialog and open the result screen. With no
                // dialog the retry stops.
                2 -> {
                    // Missing keys fall back to an empty string, so the result screen may get an
                    // empty path.
                    val destFilePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    if (convertDiloagView != null) {
                        // Example: a loading value of 600 reposts the message, and the message is
                        // handled again about every 100 ms until a pass sees a value of 1000 or
                        // more.
                        if (convertDiloagView?.getLoadingValue()!! >= 1000) {
                            dismissConvertDialog()
                            val intent =
                                Intent(
                                    ActivityMgr.currentActivity(),
                                    DocumentConvertResultActivity::class.java
                                )
                            intent.putExtra("resultDocPath", destFilePath)
                            intent.putExtra("format", format)
                            // The Intent is built against ActivityMgr.currentActivity() instead of
                            // this fragment's context.
                            startActivity(intent)
                        } else {
                            // A new Message carries the same path and format; the Message being
                            // handled is not queued again while it is still being dispatched.
                            val message = Message()
                            val bundle = Bundle()
                            bundle.putString("destFilePath", destFilePath)
                            bundle.putString("format", format)
                            message.data = bundle
                            message.what = 2
                            this.sendMessageDelayed(message, 100)
                        }
                    }
                    if (convertDiloagView != null) {
                        // Runs on every pass while a dialog object exists, including the passes
                        // that only repost.
                        convertDiloagView?.setConvetSuccess(true)
                    }
                }
            }
        }
    }

    //提供对外接口
    fun fragmentCallBack(callBack: FragmentCallback) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.callback = callBack
    }

    //转换和编辑直接处理 其余操作先校验会员或试用
    fun clickLogic(
        clickType: Int,
        docsBean: DocsListBean?,
        item: DocsListBean?,
        position: Int,
        dialogTag: String?
    ) {
        // Convert (1) and edit (2) skip the gate here; startConvertDocument and startEditDocument
        // each run the same membership check before sending any request.
        if (clickType != 2 && clickType != 1) {
            // A member is a lifetime user or one whose expiry is still ahead; for example, an
            // expiry 1000 ms from now gives a difference of 1000 > 0 and opens the action.
            if (AppContanst.userMessageData != null && (AppContanst.userMessageData!!.isForever || ((AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis()) > 0))) {
                // 终身会员或者在会员期限之内--直接放开使用
                handlerLogic(clickType, docsBean!!, item, position, dialogTag)
                return
            }
            //拉取配置信息-- 判断使用有无试用次数
            if (!(AppContanst.settingV2DataBean?.marketingSetting?.isShow!!
                        || (AppContanst.userMessageData!!.trialCnt > 0))
            ) {
                // Reached when marketingSetting.isShow is false and trialCnt is 0 or less; the
                // action runs only if the trial dialog reports that a trial started.
                showTrialDialog(requireActivity()) { startTrialSuccess ->
                    if (startTrialSuccess) {
                        handlerLogic(clickType, docsBean!!, item, position, dialogTag)
                    }
                }
                return
            }
            //弹窗vip提示
            showVipUnLockDialog(requireActivity())
            return
        }
        // docsBean is forced non-null, so callers of clickLogic must always pass it.
        handlerLogic(clickType, docsBean!!, item, position, dialogTag)
    }

    //处理各种逻辑数据
    /*  分享0
        转换1
        编辑2
        移动3
        重命名4
        收藏5
        删除6 */
    private fun handlerLogic(
        clickType: Int,
        docsBean: DocsListBean,
        dialogBean: DocsListBean?,
        positon: Int,
        dialogTag: String?
    ) {
        // docsBean is the document acted on, and dialogBean is the bean passed on to bottom sheets
        // and used for the collect and delete branches.
        when (clickType) {
            0 -> {
                ShareUtils.shareFile(
                    requireActivity(),
                    File(docsBean.filePath)
                )
            }
            1 -> {
                // From the PDF more-actions dialog the user picks a target format; from any other
                // dialog tag the file converts straight to PDF with a media type taken from its
                // extension and no password.
                if (dialogTag == "PDF_CHECK_MORE_DIALOG") {
                    //显示底部弹框选择转换格式
                    selectConvertMethod(dialogBean)
                } else {
                    startConvertDocument(
                        docsBean,
                        FileScanUtils.getFileMediaType(docsBean.extension),
                        "",
                        "pdf"
                    )
                }
            }
            2 -> {
                selectPDFHandleMode(dialogBean)
            }
            3 -> {
                // selectList is rebuilt to hold only this document for DocumentMoveActivity; a
                // RESULT_OK return clears it again.
                FileScanUtils.selectList.clear()
                FileScanUtils.selectList.add(docsBean)
                resultLauncher.launch(
                    Intent(
                        ActivityMgr.context,
                        DocumentMoveActivity::class.java
                    )
                )
            }
            4 -> {
                renameFileDialog(docsBean)
            }
            5 -> {
                // The toast is chosen from the state before the toggle, so a collected file shows
                // the cancel text.
                if (docsBean?.isCollect!!) {
                    ToastTool.showToast(
                        getString(R.string.cancel_collect_text),
                        ActivityMgr.context,
                        Toast.LENGTH_LONG
                    )
                } else {
                    ToastTool.showToast(
                        getString(R.string.collect_sucess_text),
                        ActivityMgr.context,
                        Toast.LENGTH_LONG
                    )
                }
                // The new state is written to dialogBean, then to the first in-memory appInDatas
                // entry with the same path, then to Realm, and finally the shared update triggers
                // the delayed reload and redraw.
                dialogBean?.isCollect = !docsBean?.isCollect!!

                FileScanUtils.appInDatas.find { it.filePath == dialogBean?.filePath }
                    ?.setIsCollect(dialogBean?.isCollect)
                AppInDataRealmUtils.updateCollectStatusFormPath(
                    dialogBean!!.filePath,
                    dialogBean!!.isCollect
                )
                sharedViewModel.updateState(true)
            }
            6 -> {
                // Type 0 entries are opened as folders in onItemClick, so they take the folder
                // delete path; position is passed only to the file dialog.
                if (dialogBean!!.type == 0) {
                    deleteFolderDialog(docsBean)
                } else {
                    deleteFileDialog(docsBean, positon)
                }
            }
        }
    }


    /**
     * Sets a 10 dp bottom padding, a vertical LinearLayoutManager and the lazy adapter on the
     * list.
     */
    override fun initView() {
        //列表
        bindingView.run {
            lifecycleOwner = this@TabRecentlyFragment
            bindingView.rvList.apply {
                setPadding(0, 0, 0, DeviceTool.dipToPX(ActivityMgr.context, 10.0f))
                layoutManager = LinearLayoutManager(ActivityMgr.context)
                adapter = mAdapter
            }
        }
        // Taken from the activity, so every fragment on that activity shares the same update and
        // sort signals.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
        // Listen to updates
        sharedViewModel.isUpdated.observe(viewLifecycleOwner) { isUpdated ->
            if (isUpdated) {
                // Timeline for one update at time t: the reload and empty state happen at t+500 ms
                // and the adapter redraw at t+1000 ms; updates with the value false do nothing.
                mHandler.sendMessageDelayed(
                    Message().apply {
                        what = 0
                    },
                    500L
                )
                mHandler.sendMessageDelayed(
                    Message().apply {
                        what = 1
                    },
                    1000L
                )
            }
        }
        // Copies the sort type and rule into docsViewModel and sorts; this observer does not
        // notify the adapter.
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner) { it ->
            docsViewModel.currentSortType = it.sortType
            docsViewModel.currentSortRule = it.sortRule
            docsViewModel.sortDocsListData()
        }
    }

    /**
     * isRefresh is not read; every call schedules the same reload message 150 ms out from inside
     * launchUI.
     */
    override fun loadData(isRefresh: Boolean) {
        docsViewModel.launchUI {
            mHandler.sendMessageDelayed(
                Message().apply {
                    what = 0
                },
                150L
            )
        }
    }

    /**
     * Layout resource that the base fragment inflates into bindingView.
     */
    override val layoutId: Int = R.layout.home_tab_frame_layout

    /**
     * Folders open through resultLauncher, so a RESULT_OK return refreshes this list; the folder
     * title goes in as file_folder_dir.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (item.type == 0) {
            resultLauncher.launch(
                Intent(
                    ActivityMgr.context,
                    DocsDetailActivity::class.java
                ).also {
                    it.putExtra(
                        "file_folder_dir",
                        item.title
                    )
                }
            )
        } else {
            //跳转预览页面 文档跳转
            if (AppBean.userAuthorization.isEmpty()) {
                //分区登录
                if (AppBean.isInternationVersion) {
                    //国际官网授权
                    startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                } else {
                    //一键登录
                    startActivity(
                        Intent(
                            ActivityMgr.context,
                            OneClickLoginActivity::class.java
                        )
                    )
                }
            } else {
                //当前处于登录状态
                FileManagerUtils.selectedDocsBean = item
                // The chosen bean is stored in FileManagerUtils.selectedDocsBean before the
                // preview starts; the intent itself carries only the title and type.
                startActivity(
                    Intent(
                        ActivityMgr.context,
                        DocumentPreViewActivity::class.java
                    ).also {
                        it.putExtra(
                            "docName",
                            item.title.toString()
                        )
                        it.putExtra("docType", item.type)
                    }
                )
            }
        }
    }

    /**
     * Unlike handler message 0, this path also sets the recently-used empty text.
     */
    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show) {
            if (docsViewModel.fragmentList.isEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.text = getString(R.string.empty_tips_recently_text)
            } else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
            callback?.onActionPerformed(this, docsViewModel.fragmentList)
        }
    }

    /**
     * registerForActivityResult has to be called before the fragment is created, which is why the
     * launcher is set up in onAttach and not in initView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        resultLauncher =
            this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    //刷新列表
                    FileScanUtils.selectList.clear()
                    // Any screen that returns RESULT_OK clears the shared selection and starts the
                    // delayed reload and redraw.
                    sharedViewModel.updateState(true)

                } else if (result.resultCode == AppContanst.ACTIVITY_RESULT_DOC_PROTECTED_CODE) {
                    //获取传回来的密码
                    val pw = result.data?.getStringExtra("password")
                    // The password can be null if the extra is missing, and it is passed on as it
                    // is; the other edit parameters are left empty.
                    if (selectDocsBean != null) {
                        //加密pdf操作
                        startEditDocument(
                            selectDocsBean!!,
                            DocumentEditConstant.EDIT_TYPE_PROTECT,
                            pw,
                            "",
                            "",
                            "",
                            "",
                            "",
                            ""
                        )
                    }
                    // The bean is reset whether or not an edit was started, so a second protected
                    // result does nothing.
                    selectDocsBean = null


                }
                // Runs after every result, whatever the result code.
                FileManagerUtils.getAppInFileDatas()
            }
    }


    override fun onDetach() {
        super.onDetach()
        // Drops the host listener so a detached fragment no longer reports list changes.
        callback = null
    }

    /**
     * 重命名 复用已存在的弹框
     */
    private fun renameFileDialog(docsBean: DocsListBean) {
        // The dialog is prefilled with the current title; an empty entry only closes it.
        showCustomEditDialog(
            false,
            false,
            "RENAME_DIALOG",
            object : DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun okClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun callBack(content: String) {
                    if (content.isNotEmpty()) {
                        val oldPath = docsBean.filePath
                        // An empty returned path counts as a failed rename, and then none of the
                        // lists below is touched.
                        val newPath =
                            FileManagerUtils.renameFileKeepingExtension(docsBean.filePath, content)
                        if (newPath.isNotEmpty()) {
                            // Only the first list entry at oldPath or under it is updated.
                            val item =
                                docsViewModel.fragmentList?.firstOrNull { FileScanUtils.isInFolder(it.filePath, oldPath) }
                            if (item != null) {
                                // String.replace swaps every occurrence; for example, with oldPath
                                // "/d/A.pdf" and newPath "/d/B.pdf", the entry "/d/A.pdf" becomes
                                // "/d/B.pdf".
                                item.filePath = item.filePath.replace(oldPath, newPath)
                            }
                            val appInFiles = FileScanUtils.scanFilesMap.get("appInFiles")?.toMutableList()
                            appInFiles?.replaceAll { file ->
                                if (FileScanUtils.isInFolder(file, oldPath)) {
                                    file.replace(oldPath, newPath)
                                } else {
                                    file
                                }
                            }
                            // renameFolderPaths runs on the IO dispatcher and is not awaited
                            // before the redraw below.
                            GlobalScope.launch(Dispatchers.IO) {
                                FileScanUtils.renameFolderPaths(oldPath, newPath)
                            }
                            // Unlike the list entry above, every matching appInDatas entry is
                            // updated, and only the first occurrence of oldPath in each path is
                            // replaced.
                            FileScanUtils.appInDatas?.filter { FileScanUtils.isInFolder(it.filePath, oldPath) }
                                ?.forEach { data ->
                                    data.filePath = data.filePath.replaceFirst(oldPath, newPath)
                                }
                            //重命名成功再刷新数据
                            Handler(Looper.myLooper()!!).postDelayed({
                                // The redraw is posted 500 ms later to the looper of the calling
                                // thread, so callBack has to run on a thread that has a looper.
                                mAdapter.notifyDataSetChanged()
                            }, 500L)
                        }
                    }
                    dismissCustomEditDialog()
                }
            },
            docsBean.title
        )
    }

    //删除文档
    private fun deleteFileDialog(docsBean: DocsListBean, positon: Int) {
        // The entry leaves the list at once, the file is deleted on the IO dispatcher, and the
        // adapter is redrawn 500 ms later.
        showCustomDialog(
            true,
            true,
            "DELETE_FILE_DIALOG",
            object : DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                override fun okClickLogic() {
                    // remove uses DocsListBean equality and returns false without error if the
                    // bean is no longer in the list.
                    docsViewModel.fragmentList?.remove(docsBean)
                    GlobalScope.launch(Dispatchers.IO) {
                        FileScanUtils.deleteFile(docsBean)
                    }
                    //删除成功再刷新数据
                    Handler(Looper.myLooper()!!).postDelayed({
                        mAdapter.notifyDataSetChanged()
                    }, 500L)
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {
                }
            })
    }

    //删除文件夹
    private fun deleteFolderDialog(docsBean: DocsListBean) {
        // Removes the folder entry from the list, removes from appInDatas every record inside the
        // folder, deletes the folder on the calling thread, and passes the files that were inside
        // it to updateFolderList on the IO dispatcher.
        showCustomDialog(
            true,
            true,
            "DELETE_FOLDER_DIALOG",
            object : DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                override fun okClickLogic() {
                    docsViewModel.fragmentList?.remove(docsBean)
                    //删除文件夹 同时删除容器内的全部文件信息
                    val appInFiles = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                    // Taken before removeAll runs so the folder's files can still be handed to
                    // updateFolderList; without an appInFiles entry the list is empty.
                    val documentFiles =
                        appInFiles?.filter {
                            FileScanUtils.isInFolder(it, docsBean.filePath)
                        }.orEmpty()
                    appInFiles?.removeAll { FileScanUtils.isInFolder(it, docsBean.filePath) }
                    FileScanUtils.appInDatas?.removeAll { FileScanUtils.isInFolder(it.filePath, docsBean.filePath) }
                    FileScanUtils.deleteFolder(File(docsBean.filePath))
                    GlobalScope.launch(Dispatchers.IO) {
                        FileScanUtils.updateFolderList(documentFiles)
                    }
                    Handler(Looper.myLooper()!!).postDelayed({
                        mAdapter.notifyDataSetChanged()
                    }, 500L)
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {
                }
            })
    }

    //转换弹窗
    internal fun convertLoadingDialog(
        docsBean: DocsListBean,
        format: String,
        editType: String = ""
    ) {
        // The icon depends on the document type, the target format and the edit type; title and
        // size come from the bean.
        showConvertDialog(
            false,
            false,
            FileScanUtils.getConvertIcon(
                docsBean.type,
                format,
                editType
            ),
            docsBean.title,
            docsBean.size,
            object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            }
        )
    }

    //选择pdf转换格式
    private fun selectConvertMethod(dialogBean: DocsListBean?) {
        // DialogFragment.show only commits a fragment transaction, so dialogInterface is set right
        // after it and before the user can tap anything.
        val sheetDialogFragment =
            CustomBottomSheetDialogFragment().also { it.setSheetDialogData(dialogBean) }
        sheetDialogFragment.show(
            requireActivity().supportFragmentManager,
            "PDF_TRANSFORM_MODE_DIALOG"
        )
        sheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
            override fun cancelClickLogic() {

            }

            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                // clickType 10 opens a second sheet to choose an image format; every other choice
                // goes on to the password check with the bean the sheet returns.
                if (clickType == 10) {
                    selectPicFormat(dialogBean)
                } else {
                    unlockPDFDialog(docsBean!!, clickType)
                }
            }
        })
    }

    //选择pdf图片转换格式
    private fun selectPicFormat(dialogBean: DocsListBean?) {
        val sheetDialogFragment =
            CustomBottomSheetDialogFragment().also { it.setSheetDialogData(dialogBean) }
        sheetDialogFragment.show(
            requireActivity().supportFragmentManager,
            "SELECT_PIC_FORMAT_DIALOG"
        )
        sheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
            override fun cancelClickLogic() {

            }

            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                // The bean returned by the sheet is forced non-null before the password check.
                unlockPDFDialog(docsBean!!, clickType)
            }
        })
    }

    //选择pdf文件处理模式
    private fun selectPDFHandleMode(dialogBean: DocsListBean?) {
        val sheetDialogFragment =
            CustomBottomSheetDialogFragment().also { it.setSheetDialogData(dialogBean) }
        sheetDialogFragment.show(
            requireActivity().supportFragmentManager,
            "SELECT_HANDLE_MODE_DIALOG"
        )
        sheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
            override fun cancelClickLogic() {

            }

            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                // Every edit mode goes through the password check first, because encrypted PDFs
                // need the password for the request.
                unlockPDFDialog(docsBean!!, clickType)
            }
        })
    }

    //开始转换
    private fun startConvertDocument(
        docsBean: DocsListBean,
        mediaType: String,
        password: String,
        format: String
    ) {
        // Same membership rule as clickLogic; the extension is lowercased with Locale.ROOT, so
        // "TXT" is also refused, and a null extension goes on to convert.
        if (AppContanst.userMessageData != null && (AppContanst.userMessageData!!.isForever || ((AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis()) > 0))) {
            // 终身会员或者在会员期限之内--直接放开使用
            //txt html wmf格式暂不支持
            when (docsBean.extension?.lowercase(Locale.ROOT)) {
                "txt", "html", "wmf" -> {
                    ToastTool.showToast(
                        getString(R.string.current_format_not_support_conversion),
                        ActivityMgr.context,
                        Toast.LENGTH_LONG
                    )
                    return
                }

                else -> {}
            }

            // The loading dialog is shown before the request so that handler message 2 finds it;
            // this fragment receives the success or failure callback.
            convertLoadingDialog(docsBean, format)
            DocumentConvertUitils.getInstance()
                .requestTaskId(
                    docsBean,
                    mediaType,
                    password,
                    format,
                    this@TabRecentlyFragment
                )
            return
        } else {
            //拉取配置信息-- 判断使用有无试用次数
            if (!(AppContanst.settingV2DataBean?.marketingSetting?.isShow!!
                        || (AppContanst.userMessageData!!.trialCnt > 0))
            ) {
                // After a trial starts, the method calls itself again so every check runs once
                // more on the updated user data.
                showTrialDialog(requireActivity()) { startTrialSuccess ->
                    if (startTrialSuccess) {
                        startConvertDocument(docsBean, mediaType, password, format)
                    }
                }
                return
            }
        }
        //弹窗vip提示
        showVipUnLockDialog(requireActivity())
    }

    //开始编辑pdf文档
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
        // Same membership gate as conversion, with the target format fixed to "pdf" for the dialog
        // icon.
        if (AppContanst.userMessageData != null && (AppContanst.userMessageData!!.isForever || ((AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis()) > 0))) {
            // 终身会员或者在会员期限之内--直接放开使用
            convertLoadingDialog(docsBean, "pdf", editType)
            DocumentPdfEditUitils.getInstance()
                .requestEditTaskId(
                    docsBean,
                    editType,
                    password,
                    mergeInputs,
                    angle,
                    range,
                    split_type,
                    merge_all, pages,
                    this@TabRecentlyFragment
                )
            return
        } else {
            //拉取配置信息-- 判断使用有无试用次数
            if (!(AppContanst.settingV2DataBean?.marketingSetting?.isShow!!
                        || (AppContanst.userMessageData!!.trialCnt > 0))
            ) {
                // After a trial starts, the request is sent directly, without running the
                // membership check a second time.
                showTrialDialog(requireActivity()) { startTrialSuccess ->
                    if (startTrialSuccess) {
                        convertLoadingDialog(docsBean, "pdf", editType)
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
                                this@TabRecentlyFragment
                            )
                    }
                }
                return
            }

        }
        //弹窗vip提示
        showVipUnLockDialog(requireActivity())
    }

    //上传成功回调
    override fun onSuccessCallBack(
        destFilePath: String,
        format: String
    ) {
        // updateState is posted to the main looper because this callback may come from another
        // thread; the shared update then drives the list reload.
        Handler(Looper.getMainLooper()).post {
            // UI操作在主线程中执行
            sharedViewModel.updateState(true)
        }
        // Starts the polling in handler case 2 after 50 ms, with the result path and format in the
        // bundle.
        mHandler.sendMessageDelayed(
            Message().apply {
                what = 2
                val bundle = Bundle()
                bundle.putString("destFilePath", destFilePath)
                bundle.putString("format", format)
                this.data = bundle
            },
            50L
        )
    }

    //上传失败回调
    override fun onFailCallBack(code: Int, message: String) {
        // Closes the loading dialog and shows the message from the failure callback as a long
        // toast.
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_LONG)
    }

    //PDF加密
    private fun unlockPDFDialog(
        docBean: DocsListBean,
        clickType: Int
    ) {
        // Unlock (24) uses the unlock dialog tag and every other action uses the enter-password
        // tag; the field is prefilled with the file name without its extension.
        if (FileManagerUtils.isPdfEncrypted(File(docBean.filePath))) {
            showCustomEditDialog(
                false,
                false,
                if (clickType == 24) "PDF_UNLOCK_PWD_DIALOG" else "PDF_ENTER_PWD_DIALOG",
                object : DialogInterface {
                    override fun cancelClickLogic() {
                        dismissCustomEditDialog()
                    }

                    override fun okClickLogic() {
                        dismissCustomEditDialog()
                    }

                    override fun callBack(password: String) {
                        if (password.isNotEmpty()) {
                            // A wrong password keeps the dialog open and shows a toast; an empty
                            // entry does nothing.
                            if (FileManagerUtils.isPdfPasswordCorrect(docBean.filePath, password)) {
                                // 处理用户输入的内容
                                handlePDFRequest(
                                    docBean,
                                    password,
                                    clickType
                                )
                                dismissCustomEditDialog()
                            } else {
                                ToastTool.showToast(
                                    getString(R.string.password_error_text),
                                    ActivityMgr.context,
                                    Toast.LENGTH_LONG
                                )
                            }
                        }
                    }
                },
                File(docBean.filePath).nameWithoutExtension
            )
        } else {
            // An unencrypted PDF goes on at once with an empty password.
            handlePDFRequest(docBean, "", clickType)
        }
    }

    private fun handlePDFRequest(
        docBean: DocsListBean,
        password: String,
        clickType: Int
    ) {
        // Each conversion sends the PDF media type, the password and a target extension; values
        // with no branch do nothing, because this when has no else.
        when (clickType) {
            7 -> {
                //转换word
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "docx"
                )
            }

            8 -> {
                //转换 excel
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "xlsx"
                )
            }

            9 -> {
                //转换 ppt
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "ppt"
                )
            }

            11 -> {
                //转换 txt
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "txt"
                )
            }

            12 -> {
                //转换 html
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "html"
                )
            }

            13 -> {
                //转换 jpg
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "jpg"
                )
            }

            14 -> {
                //转换 png
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "png"
                )
            }

            15 -> {
                //转换gif
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "gif"
                )
            }

            16 -> {
                //转换bmp
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "bmp"
                )
            }

            17 -> {
                //转换WMF
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "wmf"
                )
            }

            18 -> {
                //转换EMF
                startConvertDocument(
                    docBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "emf"
                )
            }

            23 -> {
                //加密
                selectDocsBean = docBean
                // The chosen bean is kept in selectDocsBean, and the protect edit starts in the
                // result handler registered in onAttach when the screen returns the
                // protected-document code.
                resultLauncher.launch(
                    Intent(
                        ActivityMgr.context,
                        PDFPasswordActivity::class.java
                    ).also {
                        it.putExtra("title", docBean.title)
                    })
            }

            19 -> {
                //压缩
                startEditDocument(docBean, DocumentEditConstant.EDIT_TYPE_COMPRESS, password)
            }

            20 -> {
                //合并 选择文档
                startActivity(
                    Intent(
                        ActivityMgr.context,
                        SelectDocumentActivity::class.java
                    ).also {
                        // The merge picker gets the source path and its password; the empty folder
                        // dir is passed as it is.
                        it.putExtra("selectDocType", FileContants.DOC_PDF_MERGE)
                        it.putExtra("file_folder_dir", "")
                        it.putExtra("handler_doc_path", docBean.filePath)
                        it.putExtra("password", password)
                    }
                )
            }

            21 -> {
                //分割
                FileManagerUtils.selectedDocsBean = docBean
                startActivity(
                    Intent(
                        ActivityMgr.context,
                        PDFSplitManagerActivity::class.java
                    )
                )
            }

            24 -> {
                //解锁
                startEditDocument(docBean, DocumentEditConstant.EDIT_TYPE_UNLOCK, password)
            }

            25 -> {
                // Like split, the rotate screen reads the document from selectedDocsBean.
                FileManagerUtils.selectedDocsBean = docBean
                //旋转
                startActivity(
                    Intent(
                        ActivityMgr.context,
                        PDFRotateActivity::class.java
                    )
                )
            }
        }
    }
}
