/*
 * Lists documents and folders in a RecyclerView, scoped to a folder when one is passed in the
 * arguments, and runs the per-item actions picked from a bottom sheet: share, convert, move,
 * rename, collect and delete. A main-looper Handler drives refreshes. Message 0 reloads the list
 * and toggles the empty view, message 1 counts rows added since a baseline and rebinds, message 3
 * resets that baseline, and message 2 polls the convert dialog's progress. The activity-scoped
 * SharedDocViewModel's isUpdated flag triggers message 0 and then message 1, and the actions here
 * raise that flag after changing data. Deletes and renames keep the view model list,
 * FileScanUtils.scanFilesMap["appInFiles"], FileScanUtils.appInDatas, AppInDataRealmUtils and the
 * file system in step.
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
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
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
import com.veldevel.net.pdf.main.document.model.DocsSortBean
import com.veldevel.net.pdf.main.document.viewmodel.DocsPicViewModel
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
 * Conversion results come back through onSuccessCallBack and onFailCallBack, because this fragment
 * passes itself to requestTaskId.
 */
class DocsPicFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean>, DocumentConvertCallback {

    private val docsViewModel by viewModel<DocsPicViewModel>()
    /**
     * Lets only the first message 0 set the dataTotalCount baseline.
     */
    private var firstLoadPager: Boolean = true
    /**
     * Number of rows that may still get the new-file highlight; message 1 sets it and each
     * highlighted bind lowers it.
     */
    private var addNewFileCount = 0
    /**
     * Baseline list size used to count new rows. Message 3 resets it, and a delete lowers it, so a
     * removed row doesn't throw off the count.
     */
    private var dataTotalCount = 0
    /**
     * Registered in onAttach and used for the move and folder-detail screens; a RESULT_OK clears
     * selectList and triggers a refresh.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Activity-scoped, so sibling screens in the same activity share the refresh flag and the sort
     * choice; it is assigned in initView.
     */
    private lateinit var sharedViewModel: SharedDocViewModel


    /**
     * Built lazily over docsViewModel.fragmentList itself, so changes to that list appear only
     * after a notifyDataSetChanged; view type 0 uses docs_frame_cell.
     */
    private val mAdapter: MultiAdapter<DocsListBean> by lazy {
        MultiAdapter<DocsListBean>(docsViewModel.fragmentList, 23, 15).apply {
            addTypeToLayout(0, R.layout.docs_frame_cell)
            itemPresenter = this@DocsPicFragment
            itemConvert = (object : ItemConvert {

                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    holder.dataBinding
                }

                override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
                    val dataBinding = holder?.dataBinding
                    if (item is DocsListBean && dataBinding is DocsFrameCellBinding) {
                        // Milliseconds since the item was created.
                        val timeDifference = System.currentTimeMillis() - item.createTime
                        // briefly highlight recently created files
                        if ((addNewFileCount > 0 || !TextUtils.isEmpty(docsViewModel.fileFolderDir)) && timeDifference < 25000) {
                            // A row is highlighted if it was created under 25 s ago and either
                            // highlights remain or a folder scope is set. Example: created 10 s
                            // ago with addNewFileCount 2 gives a highlight and a count of 1. In
                            // folder scope the count may drop below zero and highlighting goes on.
                            addNewFileCount--
                            dataBinding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                            // The highlight is cleared after 3 s on the main looper.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                dataBinding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                            }, (3 * 1000).toLong())
                        }
                        // The menu's layout type comes from the item's type through
                        // FileScanUtils.getFileMenuDilaogType and is used as the fragment tag.
                        dataBinding.ivCellMore.setOnClickListener {
                            val customBottomSheetFragment = CustomBottomSheetDialogFragment().apply {
                                setSheetDialogData(item)
                            }
                            val fileMenuDilaogType = FileScanUtils.getFileMenuDilaogType(item.type)
                            customBottomSheetFragment.show(requireActivity().supportFragmentManager, fileMenuDilaogType)
                            // A confirmed choice needs a login. An empty userAuthorization opens
                            // the international or one-click login screen, and the action is
                            // dropped.
                            customBottomSheetFragment.dialogInterface = (object : BottomDialogInterface {
                                override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                                    if (AppBean.userAuthorization.isEmpty()) {
                                        if (AppBean.isInternationVersion) {
                                            startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                                        } else {
                                            startActivity(Intent(ActivityMgr.context, OneClickLoginActivity::class.java))
                                        }
                                    } else
                                        clickLogic(clickType, docsBean!!, item)
                                }

                                override fun cancelClickLogic() {
                                }
                            })
                        }
                    }
                }
            })
        }
    }

    /**
     * Types 1 and 2 skip the membership check here; type 1 reaches the same check again in
     * startConvertDocument. Other types run for a lifetime member or when vipExpiryDateMs is still
     * ahead of now. For example, expiry 5000 ms in the future gives a positive difference and the
     * action runs.
     */
    private fun clickLogic(clickType: Int, docsBean: DocsListBean, item: DocsListBean) {
        when (clickType) {
            2, 1 -> {
                handlerLogic(clickType, docsBean, item)
            }
            else -> {
                if (AppContanst.userMessageData != null) {
                    if (AppContanst.userMessageData!!.isForever()) {
                        handlerLogic(clickType, docsBean, item)
                        return
                    } else if (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                        handlerLogic(clickType, docsBean, item)
                        return
                    }
                }
                // The trial dialog appears only when the marketing setting is not shown and
                // trialCnt is zero or less, and a yes answer runs the action; in every other case
                // the unlock dialog appears.
                if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow() && AppContanst.userMessageData!!.trialCnt <= 0) {
                    showTrialDialog(requireActivity()) { yesNo: Boolean ->
                        if (yesNo) {
                            handlerLogic(clickType, docsBean, item)
                        }
                    }
                } else {
                    showVipUnLockDialog(requireActivity())
                }
            }
        }

    }


    /**
     * Maps click types to actions: 0 share, 1 convert, 3 move, 4 rename, 5 toggle collect and 6
     * delete. Type 2 matches no branch and does nothing.
     */
    private fun handlerLogic(clickType: Int, docsBean: DocsListBean, item: DocsListBean) {
        when (clickType) {
            0 -> {
                ShareUtils.shareFile(requireActivity(), File(docsBean.filePath))
            }
            1 -> {//convert
                // Converts to "pdf" with an empty password; the media type is derived from the
                // file extension.
                startConvertDocument(docsBean, FileScanUtils.getFileMediaType(docsBean.extension), "", "pdf")
            }
            3 -> {
                // The move screen reads the shared selectList. It is cleared first, so an entry
                // left by a cancelled move is not moved with this one.
                FileScanUtils.selectList.clear()
                FileScanUtils.selectList.add(docsBean)
                // On RESULT_OK the launcher callback in onAttach clears selectList again and
                // raises the refresh flag.
                resultLauncher.launch(Intent(ActivityMgr.context, DocumentMoveActivity::class.java))
            }
            4 -> {
                renameFileDialog(docsBean)
            }
            5 -> {
                // The toast text is picked from the state before the toggle.
                ToastTool.showToast(if (docsBean.isCollect!!) getString(R.string.cancel_collect_text) else getString(R.string.collect_sucess_text), ActivityMgr.context, Toast.LENGTH_LONG)
                // The new state goes to the row, to the appInDatas entry with the same path and to
                // the database, and the shared flag then refreshes the list.
                item.isCollect = !docsBean.isCollect!!
                FileScanUtils.appInDatas.find { it.filePath == item.filePath }?.setIsCollect(item.isCollect)
                AppInDataRealmUtils.updateCollectStatusFormPath(item.filePath, item.isCollect!!)
                sharedViewModel.updateState(true)
            }
            6 -> {
                if (item.type == 0) {
                    // Type 0 marks a folder, as in onItemClick, and it needs the recursive delete.
                    deleteFolderDialog(docsBean)
                } else {
                    deleteFileDialog(docsBean)
                }
                // Lowered as soon as the dialog opens, not on confirm. Example: baseline 10,
                // delete one row, then the list size is 9 and the baseline is 9, so message 1
                // reports 0 new rows.
                dataTotalCount--

            }
        }
    }

    /**
     * Stores the folder scope from newInstance; the highlight rule in multiConvert reads it.
     */
    override fun initView() {
        bindingView.lifecycleOwner = this
        docsViewModel.fileFolderDir = arguments?.getString("file_folder_dir", "").toString()

        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
        bindingView.rvList.adapter = mAdapter

        // Same instance as every other fragment in the host activity, so updateState calls from
        // any of them reach this observer.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
        sharedViewModel.isUpdated.observe(viewLifecycleOwner, { isUpdated ->
            if (isUpdated) {
                // Message 0 reloads at 500 ms and message 1 rebinds at 1000 ms. Message 1 has to
                // run after the reload, because it compares the new list size with the baseline.
                mHandler.sendMessageDelayed(
                        Message().apply {
                            what = 0
                        },
                        500
                )
                mHandler.sendMessageDelayed(
                        Message().apply {
                            what = 1
                        },
                        1000
                )
            }
        })

        // Copies the chosen sort type and rule into the view model before re-sorting, since
        // sortDocsListData reads those fields.
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner,
                { bean: DocsSortBean ->
                    docsViewModel.currentSortType = bean.sortType
                    docsViewModel.currentSortRule = bean.sortRule
                    docsViewModel.sortDocsListData()
                })
    }

    /**
     * isRefresh is ignored; each call schedules a reload 150 ms later through launchUI.
     */
    override fun loadData(isRefresh: Boolean) {
        docsViewModel.launchUI {
            mHandler.sendMessageDelayed(
                    Message().apply {
                        what = 0
                    },
                    150
            )
        }
    }

    /**
     * Bound to the main looper, so every branch can touch views and the adapter directly.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    docsViewModel.getListData()
                    // Empty image and text show only when the reloaded list is null or empty.
                    if (docsViewModel.fragmentList.isNullOrEmpty()) {
                        bindingView.ivEmpty.visibility = VISIBLE
                        bindingView.tvEmpty.visibility = VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = GONE
                        bindingView.tvEmpty.visibility = GONE
                    }

                    // Only the first load sets the baseline; later loads leave it for message 1 to
                    // compare against.
                    if (firstLoadPager) {
                        firstLoadPager = false
                        dataTotalCount = docsViewModel.fragmentList.size
                    }
                }
                1 -> {
                    // Example: baseline 10 and 12 rows after reload give addNewFileCount 2, so the
                    // next binds highlight up to two recent rows.
                    addNewFileCount = docsViewModel.fragmentList.size - dataTotalCount
                    mAdapter.notifyDataSetChanged()
                    val message = Message()
                    message.what = 3
                    // Three seconds later message 3 moves the baseline to the current size, so a
                    // later refresh doesn't highlight the same rows again.
                    sendMessageDelayed(message, 3000)
                }
                2 -> {
                    val destFilePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    // Keeps polling every 100 ms until the convert dialog's progress reaches 1000,
                    // so the result screen opens only after the progress animation ends. If the
                    // dialog is null, the polling stops.
                    if (convertDiloagView != null && convertDiloagView?.loadingValue!! >= 1000) {
                        dismissConvertDialog()
                        val intent = Intent(ActivityMgr.currentActivity(), DocumentConvertResultActivity::class.java)
                        intent.putExtra("resultDocPath", destFilePath)
                        intent.putExtra("format", format)
                        startActivity(intent)
                    } else if (convertDiloagView != null) {
                        val message = Message()
                        val bundle = Bundle()
                        bundle.putString("destFilePath", destFilePath)
                        bundle.putString("format", format)
                        message.data = bundle
                        message.what = 2
                        mHandler.sendMessageDelayed(message, 100)
                    }
                    // Runs on every poll while the dialog exists, including the poll that
                    // dismisses it.
                    if(convertDiloagView!=null) convertDiloagView?.setConvetSuccess(true)
                }
                3 -> {
                    // New baseline, so the next message 1 counts only rows added after this point.
                    dataTotalCount = docsViewModel.fragmentList.size
                }
            }

        }
    }

    companion object {

        /**
         * The path is stored under "file_folder_dir", the key initView reads back.
         */
        fun newInstance(fileDir: String): DocsPicFragment {
            val args = DocsPicFragment()
            val bundle = Bundle()
            bundle.putString("file_folder_dir", fileDir)
            args.arguments = bundle
            return args
        }
    }


    override val layoutId: Int = R.layout.home_tab_frame_layout

    /**
     * registerForActivityResult must be called before the fragment is created, and onAttach comes
     * early enough.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                FileScanUtils.selectList.clear()
                sharedViewModel.updateState(true)
            }
        }
    }

    /**
     * Rechecks the empty view on each show, since the list may have changed while hidden.
     */
    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show) {
            if (docsViewModel.fragmentList.isNullOrEmpty()) {
                bindingView.ivEmpty.visibility = VISIBLE
                bindingView.tvEmpty.visibility = VISIBLE
            } else {
                bindingView.ivEmpty.visibility = GONE
                bindingView.tvEmpty.visibility = GONE
            }
        }
    }


    /**
     * Folders open DocsDetailActivity through the launcher, with the title as the folder dir, so a
     * result can refresh this list. Files need a login first, then the item is put in
     * FileManagerUtils.selectedDocsBean before the preview starts.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (item.type == 0) {
            val intent = Intent(ActivityMgr.context, DocsDetailActivity::class.java)
            intent.putExtra("file_folder_dir", item.title)
            resultLauncher.launch(intent)

        } else {
            if (AppBean.userAuthorization.isEmpty()) {
                if (AppBean.isInternationVersion) {
                    startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                } else {
                    startActivity(Intent(ActivityMgr.context, OneClickLoginActivity::class.java))
                }
                return
            }
            FileManagerUtils.selectedDocsBean = item
            val intent = Intent(ActivityMgr.context, DocumentPreViewActivity::class.java)
            intent.putExtra("docName", item.title.toString())
            intent.putExtra("docType", item.type)
            startActivity(intent)
        }
    }

    /**
     * On confirm the file leaves the view model list, the disk, appInDatas and, on the IO
     * dispatcher, the database. The edited appInFiles copy is written back after 500 ms, together
     * with the adapter refresh.
     */
    private fun deleteFileDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true, "DELETE_FILE_DIALOG", object : DialogInterface {
            override fun okClickLogic() {
                docsViewModel.fragmentList.remove(docsBean)
                val mutableList = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                mutableList?.remove(docsBean.filePath)
                FileScanUtils.deleteFile(docsBean.filePath)
                FileScanUtils.appInDatas.removeAll { it.filePath == docsBean.filePath }
                GlobalScope.launch(Dispatchers.IO) {
                    AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
                }
                // Posts to the looper of the thread running the dialog callback.
                val handler = Handler(Looper.myLooper()!!)
                handler.postDelayed(Runnable {
                    FileScanUtils.scanFilesMap["appInFiles"] = mutableList?.toList()!!
                    mAdapter.notifyDataSetChanged()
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

    private fun deleteFolderDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true, "DELETE_FOLDER_DIALOG", object : DialogInterface {
            override fun okClickLogic() {
                docsViewModel.fragmentList.remove(docsBean)
                // Works on a copy of the scanned paths, which is stored back only after the delay.
                val list = FileScanUtils.scanFilesMap["appInFiles"]!!.toMutableList()
                // Every path under the folder is removed; "/a/doc2/x" is not under "/a/doc".
                val removePaths = list.filter { FileScanUtils.isInFolder(it, docsBean.filePath) }
                // removePaths was filtered from the same list before this removal, so the database
                // gets exactly the paths dropped here.
                list.removeAll { FileScanUtils.isInFolder(it, docsBean.filePath) }
                FileScanUtils.appInDatas.removeAll { FileScanUtils.isInFolder(it.filePath, docsBean.filePath) }
                FileScanUtils.deleteFolder(File(docsBean.filePath))
                GlobalScope.launch(Dispatchers.IO) {
                    // The background job gets its own copy of the paths.
                    AppInDataRealmUtils.appInRealmDeleteFormPaths(removePaths.toList())
                }
                val handler = Handler(Looper.myLooper()!!)
                handler.postDelayed(Runnable {
                    FileScanUtils.scanFilesMap["appInFiles"] = list.toList()
                    mAdapter.notifyDataSetChanged()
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
     * The dialog opens prefilled with the title, and the typed name arrives in callBack. An empty
     * name changes nothing, and the dialog is closed either way.
     */
    private fun renameFileDialog(docsBean: DocsListBean) {
        showCustomEditDialog(false, false, "RENAME_DIALOG", object : DialogInterface {
            override fun okClickLogic() {
                dismissCustomEditDialog()
            }

            override fun cancelClickLogic() {
                dismissCustomEditDialog()
            }

            override fun callBack(content: String) {
                if (content.isNotEmpty()) {
                    val oldPath = docsBean.filePath
                    val newPath = FileManagerUtils.renameFileKeepingExtension(docsBean.filePath, content)
                    // An empty path from renameFileKeepingExtension skips every update.
                    if (newPath.isNotEmpty()) {
                        // Only the first matching row is rewritten. Example: path "/d/f/x.pdf",
                        // old "/d/f", new "/d/g" gives "/d/g/x.pdf".
                        docsViewModel.fragmentList.find { FileScanUtils.isInFolder(it.filePath, oldPath) }?.apply {
                            filePath = filePath.replace(oldPath, newPath)
                        }
                        val mutableList = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                        // Rewrites every scanned path that lies under the old path.
                        mutableList?.replaceAll { if (FileScanUtils.isInFolder(it, oldPath)) it.replace(oldPath, newPath) else it }
                        GlobalScope.launch(Dispatchers.IO) {
                            AppInDataRealmUtils.updateFilePathsInDatabase(oldPath, newPath)
                        }
                        // Uses replaceFirst, so only the leading occurrence of the old path
                        // changes.
                        FileScanUtils.appInDatas.filter { FileScanUtils.isInFolder(it.filePath, oldPath) }
                            .forEach { it.filePath = it.filePath.replaceFirst(oldPath, newPath) }
                        val handler = Handler(Looper.myLooper()!!)
                        handler.postDelayed(Runnable {
                            FileScanUtils.scanFilesMap["appInFiles"] = mutableList?.toList()!!
                            // Refreshes through the shared flag, which reloads and rebinds the
                            // list.
                            sharedViewModel.updateState(true)
                        }, 500)
                    }
                }
                dismissCustomEditDialog()
            }
        }, docsBean.title)
    }

    /**
     * Uses the same membership rule as clickLogic. The progress dialog is shown before the task
     * request, so message 2 can poll it when the callback arrives.
     */
    private fun startConvertDocument(docsBean: DocsListBean, mediaType: String, password: String, format: String) {
        if (AppContanst.userMessageData != null) {
            if (AppContanst.userMessageData!!.isForever()) {
                convertLoadingDialog(docsBean, format)
                DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this)
                return
            } else if (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                convertLoadingDialog(docsBean, format)
                DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this)
                return
            }
        }
        if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow() && AppContanst.userMessageData!!.trialCnt <= 0) {
            showTrialDialog(requireActivity()) { yesNo: Boolean ->
                if (yesNo) {
                    convertLoadingDialog(docsBean, format)
                    DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this@DocsPicFragment)
                }
            }
        } else {
            showVipUnLockDialog(requireActivity())
        }
    }

    /**
     * The dialog icon comes from the item type, the target format and editType, which defaults to
     * empty.
     */
    private fun convertLoadingDialog(docsBean: DocsListBean, format: String, editType: String = "") {
        showConvertDialog(false, false, FileScanUtils.getConvertIcon(docsBean.type, format, editType), docsBean.title, docsBean.size, object : ConvertCallback {
            override fun callBack(content: String) {
                dismissCustomEditDialog()
            }
        })
    }

    /**
     * The refresh flag is set on the main looper. Message 2 then starts polling the dialog after
     * 50 ms, with the result path and format carried in its Bundle.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        Handler(Looper.getMainLooper()).post {
            sharedViewModel.updateState(true)
        }
        val message = Message()
        val bundle = Bundle()
        bundle.putString("destFilePath", destFilePath)
        bundle.putString("format", format)
        message.data = bundle
        message.what = 2
        mHandler.sendMessageDelayed(message, 50)
    }

    /**
     * Closes the progress dialog, which ends any message 2 polling, and shows the callback's
     * message as a toast.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_LONG)
    }

}
