/*
 * Shows the documents and folders held in the view model's list in a RecyclerView, and opens a
 * folder, a preview or a per-item bottom-sheet menu (share, convert, move, rename, collect,
 * delete) when a row is tapped. Refreshes go through one main-looper Handler keyed by message
 * codes: 0 reloads the list and the empty state, 1 counts new rows and redraws, 3 resets that
 * count's baseline, and 2 polls conversion progress. When the activity-scoped SharedDocViewModel
 * reports an update, message 0 is queued and then message 1, so the reload lands before the
 * redraw. Conversion results arrive through the DocumentConvertCallback methods.
 */
package com.veldevel.net.pdf.main.document.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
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
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.databinding.DocsFrameCellBinding
import com.veldevel.net.pdf.databinding.HomeTabFrameLayoutBinding
import com.veldevel.net.pdf.document.activity.DocumentConvertResultActivity
import com.veldevel.net.pdf.document.activity.DocumentMoveActivity
import com.veldevel.net.pdf.document.activity.DocumentPreViewActivity
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.DocsDetailActivity
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.document.viewmodel.DocsWebViewModel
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

class DocsWebFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean>,DocumentConvertCallback {
    var fileFolderDir: String = ""
    /**
     * Lets the first message 0 record the loaded list size as the baseline for counting new rows.
     * Later reloads leave the baseline to messages 3 and 0.
     */
    private var firstLoadPager = true
    private val docsViewModel: DocsWebViewModel by viewModel()
    /**
     * The list size against which message 1 counts new rows. Message 3 resets it three seconds
     * after each recount.
     */
    private var dataTotalCount = 0
    /**
     * How many rows are still to be highlighted as new. Each highlighted row takes one from it
     * while binding.
     */
    var addNewFileCount = 0
    /**
     * Registered in onAttach, because result launchers have to be registered before the fragment
     * is started. The move screen and the folder detail screen both return through it.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Scoped to the activity, so other screens that share it can trigger this list's reload. It is
     * assigned in initView, and every path that calls updateState needs initView to have run
     * first.
     */
    lateinit var sharedViewModel: SharedDocViewModel
    private val mAdapter: MultiAdapter<DocsListBean> by lazy {
        MultiAdapter<DocsListBean>(docsViewModel.fragmentList as ObservableList<DocsListBean>, 23, 15).apply {
            // Every row uses view type 0 and is inflated from the document cell layout.
            addTypeToLayout(0, R.layout.docs_frame_cell)
            itemPresenter = this@DocsWebFragment
            itemConvert = (object : ItemConvert {
                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int,
                ) {
                    val binding: ViewDataBinding? = holder?.dataBinding
                    if (item is DocsListBean && binding is DocsFrameCellBinding) {
                        // Age of the item in milliseconds. A row counts as new only if it was
                        // created less than 25 000 ms ago.
                        val timeDiff: Long = System.currentTimeMillis() - item.createTime
                        // With addNewFileCount 2 and an item created 10 s ago, the row is
                        // highlighted and the count drops to 1. Inside a folder (non-empty
                        // fileFolderDir) any row younger than 25 s is highlighted, whatever the
                        // count.
                        if ((addNewFileCount > 0 || !TextUtils.isEmpty(docsViewModel.fileFolderDir)) && timeDiff < 25000) {
                            addNewFileCount--
                            binding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                            // The highlight is removed 3000 ms later on the main looper. The
                            // lambda keeps this exact binding object.
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                            }, 3000)
                        }
                        binding.ivCellMore.setOnClickListener {
                            // Each tap builds a new bottom sheet for this row's item. The fragment
                            // tag comes from the item's type.
                            val dialog = CustomBottomSheetDialogFragment()
                            dialog.setSheetDialogData(item)
                            val flag: String = FileScanUtils.getFileMenuDilaogType(item.type)
                            dialog.show(requireActivity().supportFragmentManager, flag)
                            dialog.dialogInterface = (object : BottomDialogInterface {
                                override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                                    // A user with an empty authorization is sent to a login screen
                                    // instead of running the action. The international or the
                                    // domestic login is chosen by the AppBean flag.
                                    if (AppBean.userAuthorization.isEmpty()) {
                                        if (AppBean.isInternationVersion) {
                                            startActivity(
                                                android.content.Intent(
                                                    ActivityMgr.context,
                                                    LoginInternaActivity::class.java
                                                )
                                            )
                                        } else {
                                            startActivity(
                                                android.content.Intent(
                                                    ActivityMgr.context,
                                                    OneClickLoginActivity::class.java
                                                )
                                            )
                                        }
                                    } else {
                                        // The dialog's bean goes in as the acted-on item and the
                                        // bound row item as itemData. The `!!` requires the dialog
                                        // to pass a non-null bean.
                                        clickLogic(clickType, docsBean!!, item)
                                    }
                                }

                                override fun cancelClickLogic() {}
                            })
                        }
                    }
                }

                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    holder.dataBinding
                }
            })
        }
    }

    private fun clickLogic(clickType: Int,item: DocsListBean,itemData: DocsListBean) {
        // Types 1 and 2 skip the membership check here. Type 1 goes to startConvertDocument, which
        // runs its own check.
        if (clickType == 2 || clickType == 1) {
            handlerLogic(clickType,item,itemData)
            return
        }
        // Membership holds when user data exists and is either forever or has an expiry still
        // ahead. For example, an expiry 1000 ms after now passes, and one 1 ms before now does
        // not.
        if (AppContanst.userMessageData!=null && (AppContanst.userMessageData!!.isForever || (AppContanst.userMessageData!!.vipExpiryDateMs-System.currentTimeMillis())>0)){
            handlerLogic(clickType,item,itemData)
            return
        }
        // Non-members get the trial dialog only when the marketing setting is not shown and no
        // trial count remains. The action runs only if that dialog reports true. All other
        // non-members get the unlock dialog.
        if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt<=0){
            showTrialDialog(requireActivity()) { isFlag ->
                if (isFlag) {
                    handlerLogic(clickType,item,itemData)
                }
            }
            return
        }
        showVipUnLockDialog(requireActivity())
    }

    private fun handlerLogic(clickType: Int,item: DocsListBean,itemData: DocsListBean) {
        // Dispatches on the menu code: 0 share, 1 convert, 3 move, 4 rename, 5 collect toggle, 6
        // delete. A code with no branch does nothing.
        when (clickType) {
            0 -> {
                val context = requireActivity()
                val filePath = item.filePath
                ShareUtils.shareFile(context, File(filePath))
            }

            1 -> {
                // The media type is derived from the file extension, the password is empty and the
                // target format is pdf.
                startConvertDocument(item, FileScanUtils.getFileMediaType(item.extension), "", "pdf")
            }

            3 -> { // 移动文件夹
                // The move screen reads its items from this shared static list. It is cleared
                // before the item is added and when the move screen returns RESULT_OK.
                FileScanUtils.selectList.clear()
                FileScanUtils.selectList.add(item)
                // Started through resultLauncher, so a RESULT_OK return clears the selection and
                // triggers a reload.
                resultLauncher.launch(Intent(ActivityMgr.context, DocumentMoveActivity::class.java))
            }

            4 -> { // 重命名
                renameFileDialog(item)
            }

            5 -> {
                // The toast text follows the state before the toggle: an already-collected item
                // reports cancellation.
                if (item?.isCollect!!) {
                    ToastTool.showToast(getString(R.string.cancel_collect_text), ActivityMgr.context, Toast.LENGTH_LONG)
                } else {
                    ToastTool.showToast(getString(R.string.collect_sucess_text), ActivityMgr.context, Toast.LENGTH_LONG)
                }
                // The flipped value is written to the row item, then copied to the cached
                // AppInData with the same path (if any), then saved to Realm by path. updateState
                // then queues the reload messages.
                itemData?.isCollect = !item?.isCollect!!
                val listItemData: AppInData? = FileScanUtils.appInDatas.firstOrNull { it.filePath == itemData.filePath }
                if (listItemData!=null) listItemData.isCollect = itemData?.isCollect
                AppInDataRealmUtils.updateCollectStatusFormPath(itemData.filePath, itemData?.isCollect!!)
                sharedViewModel.updateState(true)
                return
            }
            6 -> { // 删除
                if (itemData.type == 0) {
                    // A type 0 row is a folder and gets the folder dialog, which also removes
                    // everything stored under it. Any other type gets the single-file dialog.
                    deleteFolderDialog(item!!)
                } else {
                    deleteFileDialog(item!!)
                }
                dataTotalCount--
            }
        }
    }

    /**
     * Bound to the main looper, so its branches can touch views and the adapter directly. Delayed
     * messages to it set the order of the refresh steps.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // Reloads the list, then shows the empty image and text only when the reloaded
                    // list has no rows.
                    docsViewModel.getListData()
                    if (docsViewModel.fragmentList.isEmpty()) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    if (firstLoadPager) {
                        firstLoadPager = false
                        // The first load only takes its size as the baseline. Later loads leave it
                        // to message 3.
                        dataTotalCount = docsViewModel.fragmentList.size
                    }
                }

                1 -> { // 计算新增文件数并刷新列表
                    // Example: baseline 10 and 12 rows after reload gives 2. The redraw then
                    // highlights up to two rows younger than 25 s.
                    addNewFileCount = docsViewModel.fragmentList.size - dataTotalCount
                    mAdapter.notifyDataSetChanged()
                    val message = Message()
                    message.what = 3
                    // Three seconds later message 3 moves the baseline to the current size, so the
                    // next refresh counts only rows added after this one.
                    sendMessageDelayed(message, (3 * 1000).toLong())
                }

                2 -> {
                    // Each poll carries the result path and format in its bundle and copies them
                    // into the next message.
                    val destFilePath = msg.data.getString("destFilePath","")
                    val format = msg.data.getString("format","")
                    // This polls every 100 ms until the progress dialog reports at least 1000.
                    // Only then is the dialog closed and the result screen opened. If the dialog
                    // is gone, the view reference stays null and the polling stops.
                    if (convertDiloagView != null && convertDiloagView?.getLoadingValue()!! >= 1000) {
                        dismissConvertDialog()
                        startActivity(Intent(ActivityMgr.currentActivity() as Context,DocumentConvertResultActivity::class.java).putExtra("resultDocPath",destFilePath).putExtra("format",format))
                    }else if(convertDiloagView!=null){
                        val message = Message()
                        val bundle =  Bundle()
                        bundle.putString("destFilePath",destFilePath)
                        bundle.putString("format",format)
                        message.data = bundle
                        message.what = 2
                        sendMessageDelayed(message,100)
                    }
                    // Marks the dialog as succeeded on every poll while a dialog reference exists.
                    if (convertDiloagView != null) {
                        convertDiloagView?.setConvetSuccess(true)
                    }
                }

                3 -> { // 同步数据总数
                    dataTotalCount = docsViewModel.fragmentList.size
                }
            }
        }
    }

    override fun initView() {
        // Lets data-binding expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        bindingView.lifecycleOwner = this
        // newInstance always sets this argument. Without any arguments the null-aware call yields
        // null, and toString turns it into the text "null" rather than an empty string.
        docsViewModel.fileFolderDir = arguments?.getString("file_folder_dir", "").toString()
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
        bindingView.rvList.adapter = mAdapter
        // The owner is the activity, so this fragment and its sibling screens get the same
        // instance.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
        // Each true value queues message 0 at 500 ms and message 1 at 1000 ms. The recount in 1
        // therefore reads the list after 0 has reloaded it.
        sharedViewModel.isUpdated.observe(viewLifecycleOwner, Observer { isUpdated ->
            if (isUpdated) {
                var message = Message()
                message.what = 0
                mHandler.sendMessageDelayed(message, (0.5 * 1000).toLong())
                message = Message()
                message.what = 1
                mHandler.sendMessageDelayed(message, (1 * 1000).toLong())
            }
        })
        // Copies the sort type and rule into the view model before re-sorting, because
        // sortDocsListData works from those fields.
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner, Observer { bean ->
            docsViewModel.currentSortType = bean.sortType
            docsViewModel.currentSortRule = bean.sortRule
            docsViewModel.sortDocsListData()
        })
    }

    override fun loadData(isRefresh: Boolean) {
        // The isRefresh flag is not used. Every load queues the same message 0 after 150 ms.
        docsViewModel.launchUI {
            var message = Message()
            message.what = 0
            mHandler.sendMessageDelayed(message, (0.15 * 1000).toLong())
        }
    }

    override val layoutId = R.layout.home_tab_frame_layout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both screens started through this launcher end here. RESULT_OK clears the shared
        // selection list and asks every observer to reload.
        resultLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                FileScanUtils.selectList.clear()
                sharedViewModel.updateState(true)
            }
        }
    }

    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        // Re-applies the empty-state visibility whenever the fragment becomes visible, without
        // reloading the list.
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
        if (item.type == 0) {
            // Folders open a detail screen with their title as the directory argument. The
            // launcher refreshes this list when that screen returns RESULT_OK.
            resultLauncher.launch(android.content.Intent(ActivityMgr.context, DocsDetailActivity::class.java).putExtra("file_folder_dir", item.title))
        } else {
            // 查看文档
            if (AppBean.userAuthorization.isEmpty()) {
                if (AppBean.isInternationVersion) {
                    startActivity(
                        android.content.Intent(
                            ActivityMgr.context,
                            LoginInternaActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        android.content.Intent(
                            ActivityMgr.context,
                            OneClickLoginActivity::class.java
                        )
                    )
                }
                return
            }
            // The preview screen receives the item through this static field. Only the title and
            // type go into the intent.
            FileManagerUtils.selectedDocsBean = item
            startActivity(android.content.Intent(ActivityMgr.context, DocumentPreViewActivity::class.java).putExtra("docName", item.title.toString())
                    .putExtra("docType", item.type))

        }
    }

    private fun deleteFileDialog(docsBean: DocsListBean) {
        // On confirm: the row leaves the list, the file is deleted from disk and dropped from the
        // cached AppInData list, and its Realm row is deleted on an IO coroutine. The path list is
        // edited as a copy and written back 500 ms later together with a redraw.
        showCustomDialog(true, true, "DELETE_FILE_DIALOG", object : DialogInterface {
            override fun okClickLogic() {
                docsViewModel.fragmentList?.remove(docsBean)
                val realmListData: MutableList<String>? =
                    FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                realmListData?.remove(docsBean.filePath)
                FileScanUtils.deleteFile(docsBean.filePath)
                FileScanUtils.appInDatas.removeAll { it.filePath == docsBean.filePath }
                GlobalScope.launch(Dispatchers.IO) { // 在 IO 线程中启动协程
                    AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
                }
                // Needs a looper on the calling thread. The `!!` throws if there is none.
                val currentHandler = Handler(Looper.myLooper()!!)
                currentHandler.postDelayed({
                    // The `!!` requires scanFilesMap to have held an "appInFiles" entry when the
                    // copy was made.
                    FileScanUtils.scanFilesMap["appInFiles"] = realmListData!!.toList()
                    mAdapter.notifyDataSetChanged()
                }, 500) // 500 是延迟时间，单位为毫秒
                dismissCustomDialog()
            }

            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun callBack(content: String) {}
        })
    }

    private fun deleteFolderDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true, "DELETE_FOLDER_DIALOG", object : DialogInterface {
            override fun okClickLogic() {
                docsViewModel.fragmentList?.remove(docsBean)
                val realmListData: MutableList<String>? =
                    FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                // Collected before removeAll edits the same copy, so Realm still receives every
                // path under the folder. The `!!` requires an "appInFiles" entry to exist.
                val filePathsToDelete: List<String> =
                    realmListData?.filter { FileScanUtils.isInFolder(it, docsBean.filePath) }!!
                realmListData?.removeAll { FileScanUtils.isInFolder(it, docsBean.filePath) }
                FileScanUtils.appInDatas.removeAll { FileScanUtils.isInFolder(it.filePath, docsBean.filePath) }
                // Deletes the folder on disk after the cached entries for its contents have been
                // dropped from both in-memory lists.
                FileScanUtils.deleteFolder(File(docsBean.filePath))
                GlobalScope.launch(Dispatchers.IO) { // 在 IO 线程中启动协程
                    AppInDataRealmUtils.appInRealmDeleteFormPaths(filePathsToDelete.toList())
                }
                val currentHandler = Handler(Looper.myLooper()!!)
                currentHandler.postDelayed({
                    FileScanUtils.scanFilesMap["appInFiles"] = realmListData!!.toList()
                    mAdapter.notifyDataSetChanged()
                }, 500) // 500 是延迟时间，单位为毫秒

                dismissCustomDialog()
            }

            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun callBack(content: String) {}
        })
    }

    private fun renameFileDialog(docsBean: DocsListBean) {
        // The edit dialog starts with the current title. Both buttons only close it, and the
        // rename happens in callBack with the entered text.
        showCustomEditDialog(false, false, "RENAME_DIALOG", object : DialogInterface {
            override fun okClickLogic() {
                dismissCustomEditDialog()
            }

            override fun cancelClickLogic() {
                dismissCustomEditDialog()
            }

            override fun callBack(content: String) {
                if (content.isNotEmpty()) {
                    val originalPath: String = docsBean.filePath
                    val newPath = FileManagerUtils.renameFileKeepingExtension(docsBean.filePath, content)
                    // An empty new path skips every update, leaving the list, the caches and Realm
                    // as they were.
                    if (newPath.isNotEmpty()) {
                        // Only the first row whose path lies under the old path is changed. For
                        // example, with old path "/x/doc" and new path "/x/new", the path
                        // "/x/doc/f.pdf" becomes "/x/new/f.pdf".
                        docsViewModel.fragmentList?.firstOrNull { FileScanUtils.isInFolder(it.filePath, originalPath) }
                            ?.let {
                                it.filePath = it.filePath.replace(originalPath, newPath)
                            }
                        val realmListData: MutableList<String>? = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                        // Rewrites every cached path under the old path in the copy, which is
                        // stored back after 500 ms.
                        realmListData?.replaceAll { if (FileScanUtils.isInFolder(it, originalPath)) it.replace(originalPath, newPath) else it }
                        GlobalScope.launch(Dispatchers.IO) {
                            AppInDataRealmUtils.updateFilePathsInDatabase(originalPath, newPath)
                        }
                        // 修改appInDatas
                        FileScanUtils.appInDatas?.filter { FileScanUtils.isInFolder(it.filePath, originalPath) }
                            ?.forEach {
                                // Here only the first occurrence of the old path in each matching
                                // path is replaced.
                                it.filePath = it.filePath.replaceFirst(originalPath, newPath)
                            }
                        val currentHandler = Handler(Looper.myLooper()!!)
                        currentHandler.postDelayed({
                            FileScanUtils.scanFilesMap["appInFiles"] = realmListData?.toList()!!
                            // After the copy is stored back, the update triggers a full reload, so
                            // the list shows the new names.
                            sharedViewModel.updateState(true)
                        }, 500) // 500 是延迟时间，单位为毫秒
                    }
                }
                dismissCustomEditDialog()
            }
        }, docsBean.title)
    }

    private fun startConvertDocument(docsBean: DocsListBean, mediaType: String, password: String, format: String) {
        // Uses the same membership, trial and unlock decision as clickLogic. A successful trial
        // dialog repeats the member path.
        if (AppContanst.userMessageData!=null && (AppContanst.userMessageData!!.isForever || (AppContanst.userMessageData!!.vipExpiryDateMs-System.currentTimeMillis())>0)){
            val ext: String? = docsBean?.extension?.lowercase()
            // txt, wmf and html files are turned away with a toast before any dialog opens or task
            // is requested.
            if (ext.equals("txt", false) || ext.equals("wmf", false) || ext.equals("html", false)) {
                ToastTool.showToast(getString(R.string.current_format_not_support_conversion), ActivityMgr.context, Toast.LENGTH_LONG)
                return
            }
            // The progress dialog is opened before the task request. The message 2 polling needs
            // that dialog to read progress from and close.
            convertLoadingDialog(docsBean,format)
            // Passes this fragment as the callback, so the result comes back through
            // onSuccessCallBack or onFailCallBack.
            DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this)
            return
        }
        if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt<=0){
            showTrialDialog(requireActivity()) { isFlag ->
                if (isFlag){
                    val ext: String? = docsBean?.extension?.lowercase()
                    if (ext.equals("txt", false) || ext.equals("wmf", false) || ext.equals("html", false)) {
                        ToastTool.showToast(getString(R.string.current_format_not_support_conversion), ActivityMgr.context, Toast.LENGTH_LONG)
                        return@showTrialDialog
                    }
                    convertLoadingDialog(docsBean,format)
                    DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this)
                }
            }
            return
        }
        showVipUnLockDialog(requireActivity())
    }

    private fun convertLoadingDialog(docsBean: DocsListBean,format: String,editType: String = "") {
        // The icon is chosen from the item type, target format and edit type (empty by default).
        // The dialog also shows the item's title and size.
        showConvertDialog(false, false,FileScanUtils.getConvertIcon(docsBean.type,format,editType),docsBean.title,docsBean.size,object : ConvertCallback {
            override fun callBack(content: String) {
                dismissCustomEditDialog()
            }
        })
    }
    /* 转换成功的回调 */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        // Posts the update to the main looper, so observers of isUpdated run on the main thread.
        Handler(Looper.getMainLooper()).post{
            sharedViewModel.updateState(true)
        }
        val message = Message()
        val bundle = Bundle()
        bundle.putString("destFilePath", destFilePath)
        bundle.putString("format", format)
        message.data = bundle
        message.what = 2
        // Starts the progress polling 50 ms later. Message 2 keeps queuing itself until the dialog
        // reaches 1000 or is gone.
        mHandler.sendMessageDelayed(message, 50)
    }
    /* 转换失败的回调 */
    override fun onFailCallBack(code: Int, message: String) {
        // Closes the progress dialog and shows the message from the conversion layer as a long
        // toast.
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_LONG)
    }

    companion object {
        /**
         * Stores the directory under the key that initView reads. An empty string means the
         * top-level list, where rows are highlighted only through the new-file count.
         */
        fun newInstance(fileDir: String): DocsWebFragment {
            val fragment = DocsWebFragment()
            val bundle = Bundle()
            bundle.putString("file_folder_dir", fileDir)
            fragment.arguments = bundle
            return fragment
        }
    }
}
