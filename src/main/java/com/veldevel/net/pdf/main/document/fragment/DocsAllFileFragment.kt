/*
 * Lists the documents and folders of one directory and runs per-item actions on them: opening,
 * sharing, moving, renaming, favouriting, deleting, converting and editing PDFs. A chosen action
 * enters through clickLogic, which checks membership or trial state, and then handlerLogic, which
 * dispatches by click type. PDF work goes through bottom sheets to unlockPDFDialog, then
 * handlePDFRequest, then startConvertDocument or startEditDocument. Those start remote tasks that
 * report back through onSuccessCallBack and onFailCallBack. Refreshes run as numbered messages on
 * the main-looper mHandler, triggered by the shared SharedDocViewModel. State is shared through
 * the view model's fragmentList and the static lists and maps in FileScanUtils and
 * FileManagerUtils.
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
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
import com.veldevel.net.pdf.main.document.viewmodel.DocsAllViewModel
import com.veldevel.net.pdf.main.document.viewmodel.SharedDocViewModel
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
 * Acts as its own list click presenter and as the callback for conversion and edit tasks, so every
 * task result returns to this same instance.
 */
class DocsAllFileFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean>, DocumentConvertCallback {

    /**
     * Supplies fragmentList, the rows the adapter shows, plus the folder path and sort settings
     * used to fill it.
     */
    val docsViewModel: DocsAllViewModel by viewModel()
    /**
     * Public and written only by handler message 1, as current list size minus dataTotalCount.
     * Example: baseline 10 and 12 rows after a refresh gives 2.
     */
    var addNewFileCount: Int = 0
    /**
     * Baseline size for the new-file count. It is set on the first load (message 0), reset 3
     * seconds after each count (message 3), and lowered by one when a delete dialog opens.
     */
    private var dataTotalCount: Int = 0
    /**
     * True only until the first message 0 has run, so the baseline is taken once from the initial
     * list and not on later reloads.
     */
    private var firstLoadPager = true
    /**
     * Assigned in initView, and read by the result launcher, collect and success paths. Those must
     * not run before initView.
     */
    lateinit var sharedViewModel: SharedDocViewModel
    /**
     * Registered in onAttach. It is used for every launch whose result must trigger a refresh or a
     * protect edit.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Built lazily on first access, which happens in initView when it is set on the RecyclerView.
     * It is built over docsViewModel.fragmentList.
     */
    val mAdapter: MultiAdapter<DocsListBean> by lazy {
        (MultiAdapter<DocsListBean>(docsViewModel.fragmentList, 23, 15)).apply {
            // Only view type 0 is mapped, so every row, file or folder, inflates docs_frame_cell.
            addTypeToLayout(0, R.layout.docs_frame_cell)
            // Row clicks come back to onItemClick in this fragment.
            itemPresenter = this@DocsAllFileFragment
            // The row binder gets this fragment so it can call back into it, for example
            // clickLogic.
            itemConvert = DocsItemConvert(this@DocsAllFileFragment)
        }
    }
    /**
     * Bound to the main looper, so every message below runs on the UI thread even when sent from a
     * task callback on another thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Message codes: 0 reloads the list and the empty view, 1 counts new files and
            // redraws, 2 polls the conversion dialog, 3 resets the baseline. They are sent as 0
            // then 1 (500 ms and 1000 ms apart), and 1 schedules 3 itself.
            when (msg.what) {
                0 -> {
                    //加载界面
                    docsViewModel.getListData()
                    // The empty image and text are shown only while the reloaded list has no rows.
                    if (docsViewModel.fragmentList.isEmpty()) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    // The flag is cleared on the first pass, so later reloads leave dataTotalCount
                    // alone.
                    if (firstLoadPager) {
                        firstLoadPager = false
                        dataTotalCount = docsViewModel.fragmentList.size
                    }
                }

                // Runs 500 ms after message 0 in the isUpdated path, so it reads the size after
                // the reload.
                1 -> {
                    //计算新增文件数
                    addNewFileCount = docsViewModel.fragmentList.size - dataTotalCount
                    // The whole list is redrawn rather than single rows, because rows may have
                    // been added, removed or re-sorted.
                    mAdapter.notifyDataSetChanged()
                    // Three seconds later, message 3 makes the current size the new baseline. A
                    // later count then only reflects files added after this one.
                    val obtainMessage = Message()
                    obtainMessage.what = 3
                    sendMessageDelayed(obtainMessage, 3000)
                }

                // Carries destFilePath and format in the message Bundle. It keeps re-posting
                // itself until the progress dialog reports completion.
                2 -> {
                    // The let receivers are not used. Both values come from msg.data and default
                    // to an empty string when the key is absent.
                    val destFilePath = this@DocsAllFileFragment.mHandler.let {
                        val extras: Bundle = msg.data
                        extras.getString("destFilePath", "")
                    }
                    val format = this@DocsAllFileFragment.mHandler.let {
                        val extras: Bundle = msg.data
                        extras.getString("format", "")
                    }
                    //进度走完后打开结果页，否则稍后再检查
                    if (convertDiloagView != null && convertDiloagView?.loadingValue!! >= 1000) {
                        // The result screen opens only once the progress dialog's loadingValue
                        // reaches 1000. The dialog is dismissed first, then
                        // DocumentConvertResultActivity gets the output path and format.
                        dismissConvertDialog()
                        val intent = Intent(
                            ActivityMgr.currentActivity(),
                            DocumentConvertResultActivity::class.java
                        )
                        intent.putExtra("resultDocPath", destFilePath)
                        intent.putExtra("format", format)
                        startActivity(intent)
                    } else if (convertDiloagView != null) {
                        // Not finished yet: the same path and format are re-posted as message 2
                        // after 100 ms. If convertDiloagView is null, neither branch runs and the
                        // polling stops.
                        val loading = Message()
                        val mBundle = Bundle()
                        mBundle.putString("destFilePath", destFilePath)
                        mBundle.putString("format", format)
                        loading.data = mBundle
                        loading.what = 2
                        this@DocsAllFileFragment.mHandler.sendMessageDelayed(loading, 100)
                    }
                    // Marks the dialog as successful on every poll, whether or not the 1000 mark
                    // has been reached yet.
                    convertDiloagView?.setConvetSuccess(true)
                }

                // Scheduled by message 1, 3000 ms after the count was taken.
                3 -> {
                    //重置数量
                    dataTotalCount = docsViewModel.fragmentList.size
                }
            }
        }
    }

    /**
     * Holds the bean chosen for click type 23 until PDFPasswordActivity returns. It is cleared
     * after the protect edit has been started.
     */
    private var selectDocsBean: DocsListBean? = null

    companion object {

        /**
         * The folder path travels in arguments under file_folder_dir, so it survives fragment
         * re-creation. initView copies it into the view model.
         */
        fun newInstance(fileDir: String): DocsAllFileFragment {
            val fragment = DocsAllFileFragment()
            val bundle = Bundle()
            bundle.putString("file_folder_dir", fileDir)
            fragment.arguments = bundle
            return fragment
        }

    }

    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }

    /**
     * 初始化View
     */
    override fun initView() {
        // Lets data-binding expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        bindingView.lifecycleOwner = this@DocsAllFileFragment
        docsViewModel.fileFolderDir = arguments?.getString("file_folder_dir", "").toString()
        bindingView.rvList.apply {
            layoutManager = LinearLayoutManager(ActivityMgr.context)
            adapter = mAdapter
        }
        // A recycled-view limit of 0 for view type 0 means no row views are pooled. Each row binds
        // into a freshly inflated view instead of one left over from another item.
        bindingView.rvList.setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(0, 0)
        })

        // Scoped to the host activity, so other fragments of the same activity share one
        // SharedDocViewModel and its isUpdated and updateSortBean signals.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedDocViewModel::class.java]
        sharedViewModel.isUpdated.observe(viewLifecycleOwner, Observer { isUpdated ->
            if (isUpdated) {
                // An update posts message 0 at 500 ms and message 1 at 1000 ms. The reload
                // therefore happens before the new-file count is taken.
                val message = Message()
                message.what = 0
                mHandler.sendMessageDelayed(message, 500)
                val message1 = Message()
                message1.what = 1
                mHandler.sendMessageDelayed(message1, 1000)
            }
        })
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner, Observer { updateSortBean ->
            docsViewModel.currentSortType = updateSortBean.sortType
            // Sort type and rule are copied into the view model before sortDocsListData runs, so
            // the sort uses the new settings.
            docsViewModel.currentSortRule = updateSortBean.sortRule
            docsViewModel.sortDocsListData()
        })
    }

    /**
     * 初始化数据
     */
    override fun loadData(isRefresh: Boolean) {
        // The first fill goes through message 0 after 150 ms. It also sets the empty view and the
        // first-load baseline.
        docsViewModel.launchUI {
            val message = Message()
            message.what = 0
            mHandler.sendMessageDelayed(message, 150)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity result callbacks must be registered before the fragment starts, so registration
        // is done here rather than when an item is clicked.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                println("############### resultCode: ${result.resultCode}")
                // RESULT_OK from the move screen, the folder detail screen or any other launch
                // here clears the static selection and signals a refresh through the shared model.
                if (result.resultCode == Activity.RESULT_OK) {
                    //需要刷新界面
                    FileScanUtils.selectList.clear()
                    sharedViewModel.updateState(true)
                } else if (result.resultCode == AppContanst.ACTIVITY_RESULT_DOC_PROTECTED_CODE) {
                    //加密文件
                    val password: String? =
                        result.data?.getStringExtra("password")
                    // The protected-result code carries the new password in the password extra.
                    // The protect edit runs on the bean stored by click type 23, and nothing
                    // happens if that bean is null.
                    selectDocsBean?.let {
                        startEditDocument(it, DocumentEditConstant.EDIT_TYPE_PROTECT, password)
                    }
                    selectDocsBean = null
                }
            }
    }

    /**
     * Fragment 是否可见
     */
    override fun onFragmentShow(show: Boolean) {
        // On becoming visible, only the empty view is re-checked against the current rows; the
        // list is not reloaded.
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

    /**
     * 列表中item 点击事件
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        // Type 0 marks a folder. It opens the detail screen through resultLauncher with the row
        // title as the folder path, so a RESULT_OK there refreshes this list.
        if (item.type == 0) {
            val intent = Intent(ActivityMgr.context, DocsDetailActivity::class.java)
            intent.putExtra("file_folder_dir", item.title)
            resultLauncher.launch(intent)
        } else {
            // An empty authorization string means no signed-in user. The login screen depends on
            // isInternationVersion, and the document is not opened.
            if (AppBean.userAuthorization.isEmpty()) {
                if (AppBean.isInternationVersion) {
                    startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                } else {
                    startActivity(Intent(ActivityMgr.context, OneClickLoginActivity::class.java))
                }
            } else {
                // The preview screen gets only the name and type as extras. It reads the full bean
                // from the static FileManagerUtils.selectedDocsBean.
                FileManagerUtils.selectedDocsBean = item
                val intent = Intent(ActivityMgr.context, DocumentPreViewActivity::class.java)
                intent.putExtra("docName", item.title.toString())
                intent.putExtra("docType", item.type)
                startActivity(intent)
            }
        }
    }

    /**
     * Entry point for per-item actions. docsBean must be non-null for every click type, because
     * each path dereferences it with !!.
     */
    fun clickLogic(
        clickType: Int,
        docsBean: DocsListBean?,
        item: DocsListBean,
        position: Int,
        dialogTag: String?
    ) {
        // Types 1 and 2 skip the gate here. They lead to sub-menus whose final steps,
        // startConvertDocument or startEditDocument, run their own gate, except the types that
        // only open another screen.
        if (clickType == 2 || clickType == 1) {
            handlerLogic(clickType, docsBean!!, item, position, dialogTag)
        } else {
            //是否是会员 、是否能免费试用
            if (AppContanst.userMessageData != null) {
                // A lifetime member passes at once.
                if (AppContanst.userMessageData!!.isForever) {
                    handlerLogic(clickType, docsBean!!, item, position, dialogTag)
                    return
                } else {
                    // Otherwise membership is active while the expiry time is in the future.
                    // Example: expiry now + 60000 ms gives 60000 > 0 and the action runs; expiry
                    // one second ago gives a negative value and falls through.
                    if (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                        handlerLogic(clickType, docsBean!!, item, position, dialogTag)
                        return
                    }
                }
            }


            val marketingSetting = AppContanst.settingV2DataBean?.marketingSetting
            // When marketing is not shown and trialCnt is 0 or less, the trial dialog is offered.
            // The action runs only if that dialog reports verify as true.
            if (!marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
                showTrialDialog(requireActivity()) { verify ->
                    if (verify) {
                        handlerLogic(clickType, docsBean!!, item, position, dialogTag)
                    }
                }
                return
            }


            // Every other non-member case ends at the VIP unlock dialog without running the
            // action.
            showVipUnLockDialog(requireActivity())
        }
    }


    private fun handlerLogic(
        clickType: Int,
        docsBean: DocsListBean,
        item: DocsListBean,
        position: Int,
        dialogTag: String?
    ) {
        // Dispatch by click type: 0 share, 1 convert, 2 PDF operations, 3 move, 4 rename, 5
        // favourite toggle, 6 delete. Any other value does nothing.
        when (clickType) {

            0 -> {
                ShareUtils.shareFile(requireActivity(), File(docsBean.filePath))
            }

            1 -> {
                // From the PDF more-actions dialog, conversion means PDF to another format, so the
                // format sheet opens. From anywhere else the document is converted to PDF.
                if (dialogTag == "PDF_CHECK_MORE_DIALOG") {
                    selectConvertMethod(item)
                } else {
                    // The source media type comes from the file extension. No password is sent,
                    // and the format is always pdf.
                    startConvertDocument(
                        docsBean,
                        FileScanUtils.getFileMediaType(docsBean.extension),
                        "",
                        "pdf"
                    )
                }
            }

            2 -> {
                selectPDFHandleMode(item)
            }

            3 -> {
                // The move screen works on FileScanUtils.selectList, so it is reset to hold only
                // this bean. resultLauncher brings a RESULT_OK back as a refresh.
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
                // The toast is picked from the state before the toggle: a favourited file shows
                // the cancel text, any other file shows the success text.
                if (docsBean.isCollect) ToastTool.showToast(
                    getString(R.string.cancel_collect_text),
                    ActivityMgr.context,
                    Toast.LENGTH_LONG
                )
                else ToastTool.showToast(
                    getString(R.string.collect_sucess_text),
                    ActivityMgr.context,
                    Toast.LENGTH_LONG
                )
                if (docsBean.isCollect) ToastTool.showToast(
                    getString(R.string.cancel_collect_text),
                    ActivityMgr.context,
                    Toast.LENGTH_LONG
                )
                else ToastTool.showToast(
                    getString(R.string.collect_sucess_text),
                    ActivityMgr.context,
                    Toast.LENGTH_LONG
                )
                // The new state is the inverse of docsBean's. It is written to item, and item's
                // path is used to find the cached entry and the Realm record.
                item.isCollect = !docsBean.isCollect
                // Only the first cached entry with the same path is updated.
                val data =
                    FileScanUtils.appInDatas.firstOrNull { it.filePath == item.filePath }
                data?.setIsCollect(item.isCollect)
                AppInDataRealmUtils.updateCollectStatusFormPath(item.filePath, item.isCollect)
                // The refresh signal reloads the list through messages 0 and 1, so the row shows
                // its new favourite state.
                sharedViewModel.updateState(true)
            }

            6 -> {
                // Folders and files use different dialogs. The folder dialog also removes every
                // stored path below the folder.
                if (item.type == 0) deleteFolderDialog(docsBean) else deleteFileDialog(docsBean)
                // Lowered when the dialog opens, before confirm or cancel. This keeps message 1's
                // size minus dataTotalCount from going to -1 for the removed row; example:
                // baseline 10, one row deleted, 9 minus 9 gives 0.
                dataTotalCount -= 1
            }
        }
    }

    /**
     * 删除文件弹窗
     */
    private fun deleteFileDialog(docsBean: DocsListBean) {

        // Two false flags, then a tag that selects the dialog text. Only okClickLogic deletes.
        showCustomDialog(
            false,
            false,
            "DELETE_FILE_DIALOG",
            object : DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                override fun okClickLogic() {
                    // The row leaves the shown list at once. The list is reloaded 500 ms later
                    // anyway.
                    docsViewModel.fragmentList?.remove(docsBean)
                    // 获取 appInFiles 列表的副本
                    val appInFiles =
                        FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                    // Only the copy loses the path. The copy is written back under appInFiles in
                    // the delayed block.
                    appInFiles?.remove(docsBean.filePath)
                    // The file on disk is deleted before the cache and Realm entries are dropped.
                    FileScanUtils.deleteFile(docsBean.filePath)
                    // Every cached entry with this exact path is removed, not only the first.
                    FileScanUtils.appInDatas.removeAll { it.filePath == docsBean.filePath }
                    // The Realm delete runs on the IO dispatcher in GlobalScope, so it is not
                    // cancelled when the fragment goes away. Its callback is empty.
                    GlobalScope.launch(Dispatchers.IO) {
                        RealmUtils.deleteDataByFilePathList(
                            docsBean.filePath,
                            object : RealmUtils.RealmCallback {
                                override fun callBack(info: File) {}
                            })
                    }
                    // The handler uses the calling thread's looper, so this must be called on a
                    // thread that has one. The !! throws otherwise.
                    val handler = Handler(Looper.myLooper()!!)
                    // After 500 ms the trimmed path list is stored back, then the list is rebuilt
                    // from it and the empty view is set again.
                    handler.postDelayed({
                        FileScanUtils.saveScanDataToMap(
                            "appInFiles",
                            appInFiles
                        )
                        docsViewModel.getListData()
                        mAdapter.notifyDataSetChanged()
                        if (docsViewModel.fragmentList.isEmpty()) {
                            bindingView.ivEmpty.visibility = View.VISIBLE
                            bindingView.tvEmpty.visibility = View.VISIBLE
                        } else {
                            bindingView.ivEmpty.visibility = View.GONE
                            bindingView.tvEmpty.visibility = View.GONE
                        }
                    }, 500)
                    // The dialog closes right away, before the delayed refresh runs.
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {}
            })
    }

    /**
     * 删除文件夹弹窗
     */
    private fun deleteFolderDialog(docsBean: DocsListBean) {

        showCustomDialog(
            false,
            false,
            "DELETE_FOLDER_DIALOG",
            object : DialogInterface {

                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                // Same steps as the file delete. The difference is that every path the folder
                // contains is removed from the copy, the cache and Realm.
                override fun okClickLogic() {
                    docsViewModel.fragmentList?.remove(docsBean)
                    // 获取 appInFiles 列表的副本
                    var appInFiles =
                        FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                    // The folder's own path and every path under it match, so every file stored
                    // under the folder is included. The list is taken before removeAll so the same paths can later be
                    // deleted from Realm.
                    val inFolder = { path: String -> FileScanUtils.isInFolder(path, docsBean.filePath) }
                    val realmDeleteList =
                        appInFiles?.filter(inFolder).orEmpty()
                    appInFiles?.removeAll(inFolder)
                    // The folder itself and every cached path under it are dropped.
                    FileScanUtils.appInDatas.removeAll { inFolder(it.filePath) }
                    // The folder is removed from disk after the matching paths have been collected
                    // from the stored list.
                    FileScanUtils.deleteFolder(File(docsBean.filePath))
                    // One Realm delete per collected path, in order, on the IO dispatcher.
                    GlobalScope.launch(Dispatchers.IO) {
                        realmDeleteList.forEach {
                            RealmUtils.deleteDataByFilePathList(
                                it,
                                object : RealmUtils.RealmCallback {
                                    override fun callBack(info: File) {}
                                })
                        }
                    }
                    // Same delayed store, reload and empty-view step as the file delete, here
                    // saving the copy without the folder's paths.
                    val handler = Handler(Looper.myLooper()!!)
                    handler.postDelayed({
                        FileScanUtils.saveScanDataToMap(
                            "appInFiles",
                            appInFiles
                        )
                        docsViewModel.getListData()
                        mAdapter.notifyDataSetChanged()
                        if (docsViewModel.fragmentList.isEmpty()) {
                            bindingView.ivEmpty.visibility = View.VISIBLE
                            bindingView.tvEmpty.visibility = View.VISIBLE
                        } else {
                            bindingView.ivEmpty.visibility = View.GONE
                            bindingView.tvEmpty.visibility = View.GONE
                        }
                    }, 500)
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {}
            })
    }

    /**
     * Opens an edit dialog pre-filled with the title. All work is done in callBack with the
     * entered text; ok and cancel only close the dialog.
     */
    private fun renameFileDialog(docsBean: DocsListBean) {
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

                // Empty input skips the rename but still reaches the dismiss at the end.
                override fun callBack(content: String) {
                    if (content.isNotEmpty()) {
                        // The old path is kept so that the list row, the stored path list, Realm
                        // and the cache can all be rewritten from the same prefix.
                        val oldLastPath = docsBean.filePath
                        val newLastPath =
                            FileManagerUtils.renameFileKeepingExtension(docsBean.filePath, content)
                        // An empty result means the rename did not happen. Nothing else is touched
                        // then.
                        if (newLastPath.isNotEmpty()) {
                            // Only the first row inside the old path is rewritten. Example:
                            // /d/a.pdf renamed to /d/b.pdf gives that row /d/b.pdf.
                            docsViewModel.fragmentList?.firstOrNull {
                                FileScanUtils.isInFolder(it.filePath, oldLastPath)
                            }?.let {
                                it.filePath = it.filePath.replace(oldLastPath, newLastPath)
                            }
                            // The stored path list is rewritten on a copy. Each entry at or under
                            // the old path has the old text replaced by the new.
                            val appInFiles =
                                FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                            appInFiles?.replaceAll {
                                if (FileScanUtils.isInFolder(it, oldLastPath)) it.replace(
                                    oldLastPath,
                                    newLastPath
                                ) else it
                            }
                            // Realm paths are updated on the IO dispatcher. Success and failure
                            // are not acted on.
                            GlobalScope.launch(Dispatchers.IO) {
                                RealmUtils.updateFilePathAsync(
                                    oldLastPath,
                                    newLastPath,
                                    object : RealmUtils.RealCallback {
                                        override fun onSuccess(type: String) {}
                                        override fun onError(message: String) {}
                                    })
                            }
                            // Every cached entry inside the old path gets only its first
                            // occurrence of the old path replaced.
                            FileScanUtils.appInDatas?.filter {
                                FileScanUtils.isInFolder(it.filePath, oldLastPath)
                            }
                                ?.forEach {
                                    it.filePath = it.filePath.replaceFirst(
                                        oldLastPath,
                                        newLastPath
                                    )
                                }
                            // After 500 ms the rewritten list is stored and the view reloads. This
                            // needs a looper on the calling thread, as in the delete dialogs.
                            val handler = Handler(Looper.myLooper()!!)
                            handler.postDelayed({
                                FileScanUtils.saveScanDataToMap(
                                    "appInFiles",
                                    appInFiles
                                )
                                docsViewModel.getListData()
                                mAdapter.notifyDataSetChanged()
                            }, 500)
                        }
                    }
                    // Runs for empty, failed and successful input alike.
                    dismissCustomEditDialog()
                }
            },
            docsBean.title
        )
    }

    /**
     * 转化进度弹窗
     * @param docsBean DocsListBean
     * @param format String  转化的类型
     * @param editType String  编辑类型
     */
    internal fun convertLoadingDialog(
        docsBean: DocsListBean,
        format: String,
        editType: String = ""
    ) {
        // The icon is picked from the document type, the target format and the edit type, so edits
        // and conversions show different icons. The same dialog is polled by handler message 2.
        showConvertDialog(
            false, false,
            FileScanUtils.getConvertIcon(docsBean.type, format, editType),
            docsBean.title,
            docsBean.size,
            object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            })
    }

    /**
     *  选择转化方式
     */
    private fun selectConvertMethod(item: DocsListBean) {
        // Bottom sheet for PDF conversion targets. It is shown before its listener is set, which
        // is enough because the listener is only read on a click.
        val bottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        bottomSheetDialogFragment.setSheetDialogData(item)
        bottomSheetDialogFragment.show(
            requireActivity().supportFragmentManager,
            "PDF_TRANSFORM_MODE_DIALOG"
        )
        bottomSheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                // Type 10 is the image choice and opens the image-format sheet. Every other type
                // goes to the password check and then to handlePDFRequest.
                if (clickType == 10) {
                    selectPicFormat(item)
                } else {
                    // The sheet's docsBean is asserted non-null.
                    unlockPDFDialog(docsBean!!, clickType)
                }

            }

            override fun cancelClickLogic() {}
        })

    }

    /**
     *  选择转化图片的格式
     */
    private fun selectPicFormat(item: DocsListBean) {
        // Image-format sheet. The chosen type, one of the picture targets in handlePDFRequest,
        // passes through the password check.
        val bottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        bottomSheetDialogFragment.setSheetDialogData(item)
        bottomSheetDialogFragment.show(
            requireActivity().supportFragmentManager,
            "SELECT_PIC_FORMAT_DIALOG"
        )
        bottomSheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {}
        })

    }


    /**
     *  选择PDF操作方式
     */
    private fun selectPDFHandleMode(item: DocsListBean) {
        // Sheet for PDF operations such as compress, merge, split, protect, unlock and rotate,
        // dispatched by handlePDFRequest after the password check.
        val bottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        bottomSheetDialogFragment.setSheetDialogData(item)
        bottomSheetDialogFragment.show(
            requireActivity().supportFragmentManager,
            "SELECT_HANDLE_MODE_DIALOG"
        )
        bottomSheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {}
        })

    }


    /**
     *
     * @param docsBean DocsListBean
     * @param mediaType String
     * @param format String  转化的类型
     */
    private fun startConvertDocument(
        docsBean: DocsListBean,
        mediaType: String,
        password: String,
        format: String
    ) {
        // Same membership rule as clickLogic: a lifetime member, or an expiry still in the future.
        if (AppContanst.userMessageData != null
            && (AppContanst.userMessageData!!.isForever
                    || AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0)
        ) {
            // The source extension is lowercased with the root locale, so the check is independent
            // of the device language. Example: Report.TXT gives txt, which is refused.
            val docType = docsBean.extension?.lowercase(Locale.ROOT)

            // txt, wmf and html sources are refused with a toast, and no task or dialog is
            // started.
            if (docType == "txt" || docType == "wmf" || docType == "html") {
                ToastTool.showToast(
                    getString(R.string.current_format_not_support_conversion),
                    ActivityMgr.context,
                    Toast.LENGTH_LONG
                )
            } else {
                convertLoadingDialog(docsBean, format)
                // The progress dialog is shown before the request, and this fragment is passed as
                // the callback. onSuccessCallBack or onFailCallBack ends the flow.
                DocumentConvertUitils.getInstance()
                    .requestTaskId(docsBean, mediaType, password, format, this)
            }
            return
        }

        // Non-members follow the same trial-or-unlock rule as clickLogic. On a verified trial, the
        // dialog and request are started as above.
        val marketingSetting = AppContanst.settingV2DataBean?.marketingSetting
        if (!marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
            showTrialDialog(requireActivity()) { verify ->
                if (verify) {
                    convertLoadingDialog(docsBean, format)
                    DocumentConvertUitils.getInstance()
                        .requestTaskId(docsBean, mediaType, password, format, this@DocsAllFileFragment)
                }
            }
            return
        }

        // Otherwise the VIP unlock dialog is shown and nothing is converted.
        showVipUnLockDialog(requireActivity())
    }


    /**
     * 发起PDF编辑任务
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
        // Same gate as startConvertDocument. Lifetime and active members start the edit at once.
        if (AppContanst.userMessageData != null) {
            if (AppContanst.userMessageData!!.isForever) {
                // Edits always show the dialog with format pdf; editType picks the icon.
                convertLoadingDialog(docsBean, "pdf", editType)
                // Every optional argument defaults to an empty string. In this class only password
                // is ever given another value.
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
                    this
                )
                return
            } else {
                if (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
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
                        this
                    )
                    return
                }
            }
        }

        // Non-members: the trial dialog when marketing is hidden and no trials remain, otherwise
        // the unlock dialog.
        val marketingSetting = AppContanst.settingV2DataBean?.marketingSetting
        if (!marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
            showTrialDialog(requireActivity()) { verify ->
                if (verify) {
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
                        this@DocsAllFileFragment
                    )
                }
            }
            return
        }


        // Reached only when neither membership nor the trial path applied.
        showVipUnLockDialog(requireActivity())
    }


    /**
     * Called when a conversion or edit task succeeds.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        // The refresh signal is posted to the main looper, so the shared model is updated on the
        // UI thread whichever thread delivers the callback.
        Handler(Looper.getMainLooper()).post {
            sharedViewModel.updateState(true)
        }
        // Output path and format travel in a Bundle under destFilePath and format. Message 2 reads
        // them under the same keys.
        val message = Message()
        val mBundle = Bundle()
        mBundle.putString("destFilePath", destFilePath)
        mBundle.putString("format", format)
        message.data = mBundle
        message.what = 2
        // After 50 ms, message 2 starts polling the progress dialog.
        mHandler.sendMessageDelayed(message, 50)
    }


    /**
     * Failure closes the progress dialog and shows the task's message as a long toast. No list
     * refresh is signalled.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_LONG)
    }



    /**
     * 未设置密码  直接转化
     * 设置密码     弹出密码弹窗（验证密码） 验证通过 、直接转化
     */
    private fun unlockPDFDialog(docsBean: DocsListBean, clickType: Int) {
        // The encryption check reads the file on disk. Unencrypted PDFs skip the prompt and go
        // ahead with an empty password.
        if (FileManagerUtils.isPdfEncrypted(File(docsBean.filePath))) {
            // Type 24 (unlock) uses its own dialog text. Every other type uses the generic
            // enter-password dialog, pre-filled with the file name without extension.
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
                        // An empty entry is ignored and the dialog stays open.
                        if (password.isNotEmpty()) {
                            // The password is checked locally first. Only a correct one is
                            // forwarded to the request, and the dialog closes after the request
                            // has started.
                            if (FileManagerUtils.isPdfPasswordCorrect(docsBean.filePath, password)) {
                                handlePDFRequest(docsBean, password, clickType)
                                dismissCustomEditDialog()
                            } else {
                                // A wrong password only shows a toast, so the user can try again
                                // in the same dialog.
                                ToastTool.showToast(
                                    getString(R.string.password_error_text),
                                    ActivityMgr.context,
                                    Toast.LENGTH_LONG
                                )
                            }
                        }
                    }
                },
                File(docsBean.filePath).nameWithoutExtension
            )
        } else {
            // The empty string is passed on as the password for the conversion or edit request.
            handlePDFRequest(docsBean, "", clickType)
        }

    }

    /**
     * Maps sheet click types to actions. 7 to 18, except 10, convert the PDF to the named format;
     * 10 and 22 have no branch and do nothing.
     */
    private fun handlePDFRequest(docsBean: DocsListBean, password: String, clickType: Int) {
        when (clickType) {

            7 -> {
                // Each conversion passes the PDF media type and the verified password, and differs
                // only in the target format.
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "docx"
                )
            }

            8 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "xlsx"
                )
            }

            9 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "ppt"
                )
            }

            11 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "txt"
                )
            }

            12 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "html"
                )
            }

            13 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "jpg"
                )
            }

            14 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "png"
                )
            }

            15 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "gif"
                )
            }

            16 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "bmp"
                )
            }

            17 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "wmf"
                )
            }

            18 -> {
                startConvertDocument(
                    docsBean,
                    FileContants.FILE_PDF_MEDIATYPE,
                    password,
                    "emf"
                )
            }

            19 -> {
                // Compression is an edit task, gated and reported like the conversions.
                startEditDocument(docsBean, DocumentEditConstant.EDIT_TYPE_COMPRESS, password)

            }

            20 -> {
                // Merge hands the chosen PDF's path and password to the selection screen. An empty
                // file_folder_dir is passed there.
                val intent = Intent(ActivityMgr.context, SelectDocumentActivity::class.java)
                intent.putExtra("selectDocType", FileContants.DOC_PDF_MERGE)
                intent.putExtra("file_folder_dir", "")
                intent.putExtra("handler_doc_path", docsBean.filePath)
                intent.putExtra("password", password)
                startActivity(intent)
            }

            21 -> {
                // Split and rotate screens read the bean from the static selectedDocsBean, so it
                // is set before each launch.
                FileManagerUtils.selectedDocsBean = docsBean
                val intent = Intent(ActivityMgr.context, PDFSplitManagerActivity::class.java)
                startActivity(intent)
            }

            23 -> {
                // The bean is kept for the result callback in onAttach, which starts the protect
                // edit with the password the screen returns.
                selectDocsBean = docsBean
                val intent = Intent(ActivityMgr.context, PDFPasswordActivity::class.java)
                intent.putExtra("title", docsBean.title)
                resultLauncher.launch(intent)
            }

            24 -> {
                // Unlock sends the password verified above with the unlock edit type.
                startEditDocument(docsBean, DocumentEditConstant.EDIT_TYPE_UNLOCK, password)
            }

            25 -> {
                // The bean is set before launch so the rotate screen can read it.
                FileManagerUtils.selectedDocsBean = docsBean
                val intent = Intent(ActivityMgr.context, PDFRotateActivity::class.java)
                startActivity(intent)
            }

        }
    }

}
