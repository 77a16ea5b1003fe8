/*
 * Shows the documents held in TabFavoritesViewModel.fragmentList in a RecyclerView and runs
 * per-document actions: share, convert, PDF edit, move, rename, favorite toggle and delete. Taps
 * and menu choices go through clickLogic, which checks VIP or trial state for paid click types,
 * and then through handlerLogic, which does the work. Reloads go through
 * SharedDocViewModel.isUpdated, which posts main-looper messages 0 (reload list and empty view)
 * and 1 (adapter refresh). Conversions and PDF edits report back through this fragment as
 * DocumentConvertCallback, and message 2 opens the result screen once the convert dialog's
 * progress is full. The code shares state through FileScanUtils.selectList,
 * FileScanUtils.scanFilesMap["appInFiles"], FileScanUtils.appInDatas and
 * FileManagerUtils.selectedDocsBean.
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
import android.widget.ImageView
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
import com.veldevel.net.pdf.main.viewmodel.TabFavoritesViewModel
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
 * The adapter sends row taps to onItemClick through ItemClickPresenter, and the convert and edit
 * utilities report to onSuccessCallBack and onFailCallBack through DocumentConvertCallback.
 */
class TabFavoritesFragment : BaseFragment<HomeTabFrameLayoutBinding>(),
    ItemClickPresenter<DocsListBean>, DocumentConvertCallback {

    /**
     * This is an activity-scoped instance assigned in initView. Calling updateState(true) on it
     * reaches this fragment's own isUpdated observer, and also any other observer of the same
     * activity's instance.
     */
    lateinit var sharedViewModel: SharedDocViewModel
    /**
     * Set through fragmentCallBack. While it is null, onFragmentShow skips notifying the listener.
     */
    private var callback: FragmentCallback? = null
    /**
     * Holds the document from the moment PDFPasswordActivity is launched (click type 23) until its
     * result arrives in the resultLauncher callback. That callback clears it after starting the
     * protect edit.
     */
    private var selectDocsBean: DocsListBean? = null
    /**
     * Registered in onAttach, because registerForActivityResult must run before the fragment is
     * created. Every launch in this class depends on that registration.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    fun fragmentCallBack(callBack: FragmentCallback) {
        this.callback = callBack
    }

    /**
     * Koin supplies this fragment-scoped view model. Its fragmentList backs both the adapter and
     * the empty-view checks.
     */
    private val docsViewModel: TabFavoritesViewModel by viewModel()

    /**
     * Created lazily on first use, which is initView. It is built on docsViewModel.fragmentList,
     * and message 1 of mHandler refreshes it after message 0 reloads that list.
     */
    internal val mAdapter: MultiAdapter<DocsListBean> by lazy {
        MultiAdapter<DocsListBean>(docsViewModel.fragmentList, 23, 15).apply {
            // Only view type 0 is registered, so every row is inflated from docs_frame_cell.
            addTypeToLayout(0, R.layout.docs_frame_cell)
            itemPresenter = this@TabFavoritesFragment
            itemConvert = FavoriteItemConvert(this@TabFavoritesFragment)
        }
    }

    /**
     * Bound to the main looper, so its UI work runs on the main thread even when a message is sent
     * from a conversion callback. Message 0 reloads the list and toggles the empty view, message 1
     * refreshes the adapter, and message 2 handles a finished conversion.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    //查询数据
                    docsViewModel.getListData()
                    // The empty state is judged from the list as it stands right after getListData
                    // returns. The empty text itself is set only in onFragmentShow.
                    if (docsViewModel.fragmentList.isEmpty()) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                }
                1 -> {
                    //全部刷新
                    mAdapter.notifyDataSetChanged()
                }

                2 -> {
                    //转换完成
                    val destFilePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    // Message 2 re-posts itself every 100 ms until the convert dialog's loading
                    // value reaches 1000, and only then opens the result screen. If the dialog is
                    // gone, nothing is re-posted, and the result screen never opens for that
                    // conversion.
                    if (convertDiloagView != null && convertDiloagView?.getLoadingValue()!! >= 1000) {
                        dismissConvertDialog()
                        startActivity(
                            Intent(
                                ActivityMgr.currentActivity(),
                                DocumentConvertResultActivity::class.java
                            ).apply {
                                this.putExtra("resultDocPath", destFilePath)
                                this.putExtra("format", format)
                            }
                        )
                    } else if (convertDiloagView != null) {
                        val message = Message()
                        val bundle = Bundle()
                        bundle.putString("destFilePath", destFilePath)
                        bundle.putString("format", format)
                        message.data = bundle
                        message.what = 2
                        this.sendMessageDelayed(message, 100)
                    }
                    // This runs on every pass while the dialog reference is non-null, so
                    // setConvetSuccess(true) is repeated on each 100 ms retry as well as on the
                    // final pass.
                    if (convertDiloagView != null) {
                        convertDiloagView?.setConvetSuccess(true)
                        return
                    }
                }
            }
        }
    }

    /**
     * 根据点击类型判断操作类型
     */
    internal fun clickLogic(
        clickType: Int,
        docsBean: DocsListBean?,
        item: DocsListBean?,
        dialogTag: String?
    ) {
        // Types 1 (convert/export) and 2 (edit) skip the gate here, although startConvertDocument
        // and startEditDocument apply their own VIP check later. Types 0, 3, 4, 5, 6 and any other
        // value must pass the membership check below.
        when (clickType) {
            //免费的功能直接执行
            2, 1 -> {
                handlerLogic(clickType, docsBean!!, item, dialogTag)
            }
            else -> {
                //收费功能
                //终身会员或有效期内会员
                if (AppContanst.userMessageData != null) {
                    // Membership counts when the user is lifetime or the expiry lies in the
                    // future. An expiry 1000 ms ahead gives 1000 > 0 and passes, while an expiry
                    // equal to the current time gives 0 and falls through.
                    if (AppContanst.userMessageData!!.isForever || AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                        handlerLogic(clickType, docsBean!!, item, dialogTag)
                        return
                    }
                }
                //动态试用是否开启
                if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
                    showTrialDialog(requireActivity()) { result ->
                        if (result) {
                            handlerLogic(clickType, docsBean!!, item, dialogTag)
                        }
                    }
                    return
                }
                showVipUnLockDialog(requireActivity())
            }
        }
    }

    /**
     * docsBean is non-null here, but item may be null. Cases 5 and 6 dereference item with !!, and
     * case 2 passes it on unchanged.
     */
    private fun handlerLogic(
        clickType: Int,
        docsBean: DocsListBean,
        item: DocsListBean?,
        dialogTag: String?
    ) {
        when (clickType) {
            0 -> {
                //分享
                ShareUtils.shareFile(requireActivity(), File(docsBean.filePath))
            }
            1 -> {
                //导出或转换
                if (dialogTag == "PDF_CHECK_MORE_DIALOG") {
                    selectConvertMethod(item)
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
                //编辑
                selectPDFHandleMode(item)
            }
            3 -> {
                //移动文件到
                FileScanUtils.selectList.clear()
                FileScanUtils.selectList.add(docsBean)
                resultLauncher.launch(Intent(ActivityMgr.context, DocumentMoveActivity::class.java))
            }
            4 -> {
                //重命名
                renameFileDialog(docsBean)
            }
            5 -> {
                //切换收藏状态
                if (docsBean.isCollect) {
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
                // The new flag is the inverse of docsBean.isCollect and is stored on item. It is
                // then copied to the first appInDatas entry with the same path and saved to Realm
                // by path, and updateState(true) reloads the list through messages 0 and 1.
                item!!.isCollect = !docsBean.isCollect
                FileScanUtils.appInDatas.find { it.filePath == item.filePath }?.let { data ->
                    data.isCollect = item.isCollect
                }
                //更新数据库状态
                AppInDataRealmUtils.updateCollectStatusFormPath(item.filePath, item.isCollect)
                //刷新页面
                sharedViewModel.updateState(true)
            }
            6 -> {
                //删除
                if (item!!.type == 0) {
                    deleteFolderDialog(docsBean)
                } else {
                    deleteFileDialog(docsBean)
                }
            }
        }
    }

    override fun initView() {
        bindingView.lifecycleOwner = this
        // Only bottom padding is set: 10 dp converted to pixels for the current device.
        bindingView.rvList.setPadding(0, 0, 0, DeviceTool.dipToPX(ActivityMgr.context, 10.0f))
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
        bindingView.rvList.adapter = mAdapter

        sharedViewModel =
            ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
        // When the value is true, message 0 (reload) is posted after 500 ms and message 1 (adapter
        // refresh) after 1000 ms, so the refresh follows the reload by 500 ms. A false value does
        // nothing.
        sharedViewModel.isUpdated.observe(viewLifecycleOwner) { isUpdated ->
            if (isUpdated) {
                mHandler.sendMessageDelayed(Message().apply {
                    what = 0
                }, 500)
                mHandler.sendMessageDelayed(Message().apply {
                    what = 1
                }, 1000)
            }
        }
        // The sort settings are copied from the shared bean before sortDocsListData runs. No
        // adapter refresh is posted from here.
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner) { updateSortBean ->
            docsViewModel.currentSortType = updateSortBean.sortType
            docsViewModel.currentSortRule = updateSortBean.sortRule
            docsViewModel.sortDocsListData()
        }
    }

    /**
     * isRefresh is not read. Every call posts a reload (message 0) 150 ms later from inside the
     * view model's launchUI block.
     */
    override fun loadData(isRefresh: Boolean) {
        docsViewModel.launchUI {
            //发消息处理
            mHandler.sendMessageDelayed(Message().apply {
                what = 0
            }, 150)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback handles three outcomes. RESULT_OK clears the move selection and refreshes.
        // The protected-document code starts a protect edit with the returned password, which may
        // be null. Any other result changes nothing here. FileManagerUtils.getAppInFileDatas runs
        // after every result, cancellations included.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                //清空选择缓存数据
                FileScanUtils.selectList.clear()
                sharedViewModel.updateState(true)
            } else if (result.resultCode == AppContanst.ACTIVITY_RESULT_DOC_PROTECTED_CODE) {
                //PDF加密
                val password = result.data?.getStringExtra("password")
                // If no document was stored before PDFPasswordActivity was launched, the password
                // is dropped and no edit starts.
                selectDocsBean?.let {
                    startEditDocument(it, DocumentEditConstant.EDIT_TYPE_PROTECT, password)
                }
                selectDocsBean = null
            }
            FileManagerUtils.getAppInFileDatas()
        }
    }

    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        // This is the only place the favorites empty text is assigned. The current list is also
        // handed to callback each time the tab becomes visible, including when it is empty.
        if (show) {
            //列表为空则显示空布局
            if (docsViewModel.fragmentList.isEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.text = getString(R.string.empty_tips_favorite_text)
            } else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
            callback?.onActionPerformed(this, docsViewModel.fragmentList)
        }
    }

    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }

    /**
     * Folder rows (type 0) open DocsDetailActivity through resultLauncher, so returning with
     * RESULT_OK refreshes the list. File rows need a non-empty userAuthorization. Without one, a
     * login screen opens, chosen by isInternationVersion, and no preview starts.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (item.type == 0) {
            val intent = Intent(
                ActivityMgr.context,
                DocsDetailActivity::class.java
            )
            intent.putExtra("file_folder_dir", item.title)
            resultLauncher.launch(intent)
            return
        }
        //文件预览
        if (AppBean.userAuthorization.isEmpty()) {
            if (AppBean.isInternationVersion) {
                startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
            } else {
                startActivity(Intent(ActivityMgr.context, OneClickLoginActivity::class.java))
            }
            return
        }
        // The document reaches DocumentPreViewActivity through this static field. Only the name
        // and type travel as extras.
        FileManagerUtils.selectedDocsBean = item
        startActivity(Intent(ActivityMgr.context, DocumentPreViewActivity::class.java).apply {
            putExtra("docName", item.title.toString())
            putExtra("docType", item.type)
        })
    }

    /**
     * Deletion runs in this order: remove the row, copy the cached path list and drop the path
     * from the copy, delete the file on disk, drop the matching appInDatas records, and start the
     * Realm delete on IO. After 500 ms the copy is written back to the cache and a refresh is
     * triggered, so the cache keeps the old path during that gap.
     */
    private fun deleteFileDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true, "DELETE_FILE_DIALOG", object : DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun okClickLogic() {
                docsViewModel.fragmentList?.remove(docsBean)
                //缓存列表
                val listtFiles =
                    FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                //内部存储文档列表
                listtFiles?.remove(docsBean.filePath)
                //删除文件
                FileScanUtils.deleteFile(docsBean.filePath)
                //删除内部记录
                FileScanUtils.appInDatas.removeAll { it.filePath == docsBean.filePath }
                //内部也删除一下
                GlobalScope.launch(Dispatchers.IO) {
                    deleteFileFromRealm(docsBean)
                }
                //刷新页面
                Handler(Looper.myLooper()!!).postDelayed({
                    listtFiles?.let { FileScanUtils.scanFilesMap["appInFiles"] = it }
                    sharedViewModel.updateState(true)
                }, 500)
                dismissCustomDialog()
            }

            override fun callBack(content: String) {

            }
        })
    }

    /**
     * Works like single-file deletion, except that every cached path and appInDatas record inside
     * the folder is removed, and the whole folder is deleted from disk.
     */
    private fun deleteFolderDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true, "DELETE_FOLDER_DIALOG", object : DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun okClickLogic() {
                docsViewModel.fragmentList?.remove(docsBean)
                //缓存列表
                val listtFiles =
                    FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                // The folder's paths are captured before removeAll so the background task still
                // knows which records to delete. A sibling path that shares the name prefix,
                // such as "a/doc2" for "a/doc", is kept.
                val folderFiles =
                    listtFiles?.filter { FileScanUtils.isInFolder(it, docsBean.filePath) }.orEmpty()
                //删除记录列表
                listtFiles?.removeAll { FileScanUtils.isInFolder(it, docsBean.filePath) }
                //删除内部记录
                FileScanUtils.appInDatas.removeAll { FileScanUtils.isInFolder(it.filePath, docsBean.filePath) }
                //删除文件
                FileScanUtils.deleteFolder(File(docsBean.filePath))
                //内部删除一下
                GlobalScope.launch(Dispatchers.IO) {
                    // The Realm cleanup receives the paths captured before removeAll. If the cache
                    // entry was missing, that list is empty.
                    deleteFolderFromRealm(folderFiles)
                }
                //刷新页面
                Handler(Looper.myLooper()!!).postDelayed({
                    listtFiles?.let { FileScanUtils.scanFilesMap["appInFiles"] = it }
                    sharedViewModel.updateState(true)
                }, 500)
                dismissCustomDialog()
            }

            override fun callBack(content: String) {

            }
        })
    }

    /**
     * The confirm button only closes the dialog; the rename happens in callBack with the entered
     * name. Empty input, or an empty path returned by renameFileKeepingExtension, leaves
     * everything unchanged.
     */
    private fun renameFileDialog(docsBean: DocsListBean) {
        showCustomEditDialog(false, false, "RENAME_DIALOG", object : DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomEditDialog()
            }

            override fun okClickLogic() {
                dismissCustomEditDialog()
            }

            override fun callBack(content: String) {
                if (content.isNotEmpty()) {
                    val operationPath = docsBean.filePath
                    val renameFileName = FileManagerUtils.renameFileKeepingExtension(docsBean.filePath, content)
                    if (renameFileName.isNotEmpty()) {
                        // Only the first list entry whose path lies inside operationPath is
                        // rewritten. For a renamed file, that is the entry for the file itself.
                        val docsLisBean = docsViewModel.fragmentList?.find {
                            FileScanUtils.isInFolder(it.filePath, operationPath)
                        }
                        docsLisBean?.let {
                            it.filePath = it.filePath.replace(operationPath, renameFileName)
                        }
                        //缓存列表
                        val listtFiles =
                            FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                        // Every cached path inside operationPath has that prefix swapped. For
                        // example, "/d/a.pdf" renamed to "/d/b.pdf" becomes "/d/b.pdf".
                        listtFiles?.let {
                            it.replaceAll { item ->
                                if (FileScanUtils.isInFolder(item, operationPath)) item.replace(
                                    operationPath,
                                    renameFileName
                                ) else item
                            }
                        }
                        // The database rename runs on IO without waiting. The in-memory records
                        // below are updated right away on the calling thread.
                        GlobalScope.launch(Dispatchers.IO) {
                            renameFileInDatabase(operationPath, renameFileName)
                        }
                        FileScanUtils.appInDatas?.filter {
                            FileScanUtils.isInFolder(it.filePath, operationPath)
                        }?.forEach {
                            val filePath = it.filePath
                            it.filePath =  filePath.replaceFirst(operationPath, renameFileName)
                        }
                        //刷新数据
                        Handler(Looper.myLooper()!!).postDelayed({
                            listtFiles?.let { FileScanUtils.scanFilesMap["appInFiles"] = it }
                            sharedViewModel.updateState(true)
                        }, 500)
                    }
                }
                // This runs for every callBack, so an empty name also closes the dialog.
                dismissCustomEditDialog()
            }
        }, docsBean.title)
    }

    /**
     * The icon is chosen from the document type, the target format and the optional editType. The
     * title and size are displayed while the task runs. startConvertDocument and startEditDocument
     * open this dialog before sending their request.
     */
    internal fun convertLoadingDialog(
        docsBean: DocsListBean,
        format: String,
        editType: String = ""
    ) {
        showConvertDialog(
            false,
            false,
            FileScanUtils.getConvertIcon(docsBean.type, format, editType),
            docsBean.title,
            docsBean.size,
            object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            }
        )
    }

    /**
     * Click type 10 opens a second sheet for picking an image format. Every other choice goes
     * through unlockPDFDialog, which asks for a password first when the PDF is encrypted.
     */
    private fun selectConvertMethod(item: DocsListBean?) {
        val modalBottomSheet = CustomBottomSheetDialogFragment()
        modalBottomSheet.setSheetDialogData(item)
        modalBottomSheet.show(
            requireActivity().supportFragmentManager,
            "PDF_TRANSFORM_MODE_DIALOG"
        )
        // The interface is assigned after show(). show() only commits a fragment transaction, so
        // the interface is in place before the user can tap anything.
        modalBottomSheet.dialogInterface = (object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                if (
                    clickType == 10) {
                    //转换图片格式
                    selectPicFormat(item)
                    return
                }
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {
            }
        })
    }

    /**
     * Every choice on this sheet goes to unlockPDFDialog. handlePDFRequest maps click types 13 to
     * 18 to jpg, png, gif, bmp, wmf and emf.
     */
    private fun selectPicFormat(item: DocsListBean?) {
        val modalBottomSheet = CustomBottomSheetDialogFragment()
        modalBottomSheet.setSheetDialogData(item)
        modalBottomSheet.show(requireActivity().supportFragmentManager, "SELECT_PIC_FORMAT_DIALOG")
        modalBottomSheet.dialogInterface = (object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {
            }
        })
    }

    /**
     * Opened for click type 2 (edit). The chosen type goes to unlockPDFDialog, and
     * handlePDFRequest covers compress, merge, split, protect, unlock and rotate.
     */
    private fun selectPDFHandleMode(item: DocsListBean?) {
        val modalBottomSheet = CustomBottomSheetDialogFragment()
        modalBottomSheet.setSheetDialogData(item)
        modalBottomSheet.show(requireActivity().supportFragmentManager, "SELECT_HANDLE_MODE_DIALOG")
        modalBottomSheet.dialogInterface = (object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {
            }
        })
    }

    /**
     * 具体的文档转换
     */
    private fun startConvertDocument(
        docsBean: DocsListBean,
        mediaType: String,
        password: String,
        format: String
    ) {
        // A member passes straight through. Anyone else meets the same trial and unlock rules as
        // clickLogic, and the conversion starts only if the trial dialog reports true.
        if (AppContanst.userMessageData != null) {
            if (AppContanst.userMessageData!!.isForever || AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                // The source file's extension is checked, not the target format, and it is
                // lowercased first. An extension of "HTML" becomes "html" and is refused with a
                // toast before any dialog opens.
                if (docsBean.extension?.lowercase(Locale.ROOT) == "txt" || docsBean.extension?.lowercase(
                        Locale.ROOT
                    ) == "html" || docsBean.extension?.lowercase(
                        Locale.ROOT
                    ) == "wmf"
                ) {
                    ToastTool.showToast(
                        getString(R.string.current_format_not_support_conversion),
                        ActivityMgr.context,
                        Toast.LENGTH_LONG
                    )
                    return
                }
                // The dialog opens before requestTaskId, so it already exists when the utility
                // later calls onSuccessCallBack or onFailCallBack on this fragment.
                convertLoadingDialog(docsBean, format)
                DocumentConvertUitils.getInstance().requestTaskId(
                    docsBean,
                    mediaType,
                    password,
                    format,
                    this@TabFavoritesFragment
                )
                return
            }
        }
        if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
            showTrialDialog(requireActivity()) { result ->
                if (result) {
                    convertLoadingDialog(docsBean, format)
                    DocumentConvertUitils.getInstance().requestTaskId(
                        docsBean,
                        mediaType,
                        password,
                        format,
                        this@TabFavoritesFragment
                    )
                }
                return@showTrialDialog
            }
            return
        }
        showVipUnLockDialog(requireActivity())
    }

    /**
     * PDF编辑（压缩，分割合并，旋转，加锁，解锁）
     */
    private fun startEditDocument(
        docsBean: DocsListBean,
        editType: String,
        password: String?,
        mergeInputs: String = "",
        angle: String = "",
        range: String = "",
        split_type: String = "",
        merge_all: String = "",
        pages: String = ""
    ) {
        // Uses the same gating as startConvertDocument. The loading dialog always receives "pdf"
        // as its format, plus the editType for the icon. In this file, callers pass only the
        // document, the editType and the password, so the remaining parameters stay "".
        if (AppContanst.userMessageData != null) {
            if (AppContanst.userMessageData!!.isForever || AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                convertLoadingDialog(docsBean, "pdf", editType)
                DocumentPdfEditUitils.getInstance().requestEditTaskId(
                    docsBean,
                    editType,
                    password,
                    mergeInputs,
                    angle,
                    range,
                    split_type,
                    merge_all,
                    pages,
                    this@TabFavoritesFragment
                )
                return
            }
        }
        if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
            showTrialDialog(requireActivity()) { result ->
                if (result) {
                    convertLoadingDialog(docsBean, "pdf", editType)
                    DocumentPdfEditUitils.getInstance().requestEditTaskId(
                        docsBean,
                        editType,
                        password,
                        mergeInputs,
                        angle,
                        range,
                        split_type,
                        merge_all,
                        pages,
                        this@TabFavoritesFragment
                    )
                }
                return@showTrialDialog
            }
            return
        }
        showVipUnLockDialog(requireActivity())
    }

    /**
     * Both steps go through the main looper: a refresh post, then message 2 after 50 ms. Message 2
     * keeps re-posting itself until the dialog's progress is full.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        //刷新页面
        Handler(Looper.getMainLooper()).post {
            sharedViewModel.updateState(true)
        }
        val message = Message()
        val bundle = Bundle()
        bundle.putString("destFilePath", destFilePath)
        bundle.putString("format", format)
        message.data = bundle
        message.what = 2
        mHandler.sendMessageDelayed(message, 50);
    }

    /**
     * The error code is not used. The dialog closes and the message text is shown as a long toast.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_LONG)
    }

    private fun unlockPDFDialog(docsBean: DocsListBean, clickType: Int) {
        // Only encrypted PDFs prompt for a password. Click type 24 (unlock) uses its own dialog
        // tag, and the field is prefilled with the file name without extension. Unencrypted files
        // go on with an empty password.
        if (FileManagerUtils.isPdfEncrypted(File(docsBean.filePath))) {
            showCustomEditDialog(false, false,
                if (clickType == 24) "PDF_UNLOCK_PWD_DIALOG" else "PDF_ENTER_PWD_DIALOG",
                object : DialogInterface {
                    override fun cancelClickLogic() {
                        dismissCustomEditDialog()
                    }

                    override fun okClickLogic() {
                        dismissCustomEditDialog()
                    }

                    override fun callBack(content: String) {
                        if (content.isNotEmpty()) {
                            // A wrong password shows a toast and keeps the dialog open for another
                            // try. A correct one starts the request with that password before the
                            // dialog closes.
                            if (FileManagerUtils.isPdfPasswordCorrect(docsBean.filePath, content)) {
                                handlePDFRequest(docsBean, content, clickType)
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
                }, File(docsBean.filePath).nameWithoutExtension
            )
        } else {
            handlePDFRequest(docsBean, "", clickType)
        }
    }

    private fun handlePDFRequest(docsBean: DocsListBean, password: String, clickType: Int) {
        // Types 7 to 18 convert the PDF to the listed format, 19 compresses it and 24 unlocks it.
        // Types 20, 21 and 25 open merge, split and rotate screens. Type 23 asks for a new
        // password first. Any other value, including 10, does nothing.
        when (clickType) {
            7 -> startConvertDocument(
                docsBean,
                FileContants.FILE_PDF_MEDIATYPE,
                password,
                "docx"
            )
            8 -> startConvertDocument(
                docsBean,
                FileContants.FILE_PDF_MEDIATYPE,
                password,
                "xlsx"
            )
            9 -> startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "ppt")
            11 -> startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "txt")
            12 -> startConvertDocument(
                docsBean,
                FileContants.FILE_PDF_MEDIATYPE,
                password,
                "html"
            )
            13 -> startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "jpg")
            14 -> startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "png")
            15 -> startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "gif")
            16 -> startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "bmp")
            17 -> startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "wmf")
            18 -> startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "emf")
            19 -> startEditDocument(
                docsBean,
                DocumentEditConstant.EDIT_TYPE_COMPRESS,
                password
            )
            20 -> {
                startActivity(Intent(
                    ActivityMgr.context,
                    SelectDocumentActivity::class.java
                ).apply {
                    // The merge screen receives the current file's path and its password, which is
                    // empty for an unencrypted PDF, and opens with an empty folder dir.
                    putExtra("selectDocType", FileContants.DOC_PDF_MERGE)
                    putExtra("file_folder_dir", "")
                    putExtra("handler_doc_path", docsBean.filePath)
                    putExtra("password", password)
                })
            }
            21 -> {
                // The split and rotate screens read their document from this static field rather
                // than from intent extras.
                FileManagerUtils.selectedDocsBean = docsBean
                startActivity(
                    Intent(
                        ActivityMgr.context,
                        PDFSplitManagerActivity::class.java
                    )
                )
            }
            23 -> {
                //加密
                selectDocsBean = docsBean
                // Launched through resultLauncher so that the returned password can start the
                // protect edit on selectDocsBean.
                resultLauncher.launch(Intent(
                    ActivityMgr.context,
                    PDFPasswordActivity::class.java
                ).apply {
                    putExtra("title", docsBean.title)
                })
            }
            24 -> {
                //解密，必传Password
                startEditDocument(
                    docsBean,
                    DocumentEditConstant.EDIT_TYPE_UNLOCK,
                    password
                )
            }
            25 -> {
                FileManagerUtils.selectedDocsBean = docsBean
                startActivity(
                    Intent(ActivityMgr.context, PDFRotateActivity::class.java)
                )
            }
            else -> {}
        }
    }
}
