/*
 * Shows a list of documents and folders and runs the actions offered for each row: open, share,
 * convert to PDF, move, rename, mark as favourite and delete. Rows come from
 * DocsTxTViewModel.fragmentList. A refresh goes through SharedDocViewModel.isUpdated, which queues
 * handler message 0 to reload the list and message 1 to rebind it and count the new rows to
 * highlight. A bottom-sheet choice passes a login check, then the membership gate in clickLogic,
 * then handlerLogic. Conversion results come back through DocumentConvertCallback, and message 2
 * waits for the progress dialog before opening the result screen. Delete, rename and favourite
 * keep FileScanUtils' shared lists and the Realm store in step with the files on disk.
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
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.toColorInt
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
import com.veldevel.net.pdf.main.document.viewmodel.DocsTxTViewModel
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
 * Serves as the adapter's item click presenter and as the callback that DocumentConvertUitils
 * reports conversion results to.
 */
class DocsTxtFragment : BaseFragment<HomeTabFrameLayoutBinding>(),
    ItemClickPresenter<DocsListBean>, DocumentConvertCallback {

    /**
     * Row-count baseline. Message 0 sets it on the first load and message 3 resets it 3 seconds
     * after each rebind. Message 1 subtracts it from the current size, so with a baseline of 10
     * and a list that grows to 12, two rows are highlighted.
     */
    private var dataTotalCount: Int = 0
    /**
     * Stays true until the first message 0, so the baseline is taken once at that point and later
     * reloads leave it alone.
     */
    private var firstLoadPager: Boolean = true
    /**
     * Number of rows still to highlight. Message 1 sets it and each highlighted bind in
     * multiConvert lowers it by one.
     */
    var addNewFileCount: Int = 0


    private lateinit var sharedViewModel: SharedDocViewModel
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private val docsViewModel: DocsTxTViewModel by viewModel()
    /**
     * Built lazily on first use in initView. It wraps fragmentList itself, so edits to that list
     * show up after notifyDataSetChanged. View type 0 maps to the docs_frame_cell layout.
     */
    private val mAdapter: MultiAdapter<DocsListBean> by lazy {
        MultiAdapter(docsViewModel.fragmentList, 23, 15).apply {
            addTypeToLayout(0, R.layout.docs_frame_cell)
            itemPresenter = this@DocsTxtFragment
            itemConvert = (object : ItemConvert {
                override fun onBindViewHolder(
                    holder: BaseDataBindingHolder<ViewDataBinding>,
                    position: Int
                ) {
                    // Only reads the binding; all row setup happens in multiConvert.
                    holder.dataBinding
                }

                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    val binding = holder?.dataBinding
                    // Rows that are not a DocsListBean with a DocsFrameCellBinding get no setup.
                    if (item is DocsListBean && binding is DocsFrameCellBinding) {
                        // Highlight files created within the last 25 seconds
                        if ((addNewFileCount > 0 || !docsViewModel.fileFolderDir.isNullOrEmpty()) && System.currentTimeMillis() - item.createTime < 25000) {
                            // Example: with addNewFileCount 1 and an item created 10 seconds ago,
                            // the row is tinted and the count drops to 0. Inside a folder view
                            // (non-empty fileFolderDir) any item under 25 seconds old is tinted
                            // whatever the count is. The tint is cleared 3000 ms later on the main
                            // looper.
                            addNewFileCount -= 1
                            binding.clItemLayout.setBackgroundColor("#FFF6F6".toColorInt())
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                            }, 3000)
                        }
                        // The menu type comes from the item's type and is passed as the second
                        // argument to show.
                        binding.ivCellMore.setOnClickListener {
                            val bottomSheetDialog = CustomBottomSheetDialogFragment()
                            bottomSheetDialog.setSheetDialogData(item as DocsListBean)
                            val showType =
                                FileScanUtils.getFileMenuDilaogType((item as DocsListBean).type)
                            bottomSheetDialog.show(
                                this@DocsTxtFragment.requireActivity().supportFragmentManager,
                                showType
                            )
                            // The interface is set after show, and it is called only when the user
                            // picks an option later on.
                            bottomSheetDialog.dialogInterface = (object :
                                BottomDialogInterface {
                                override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                                    // With no stored authorization the user is sent to a login
                                    // screen chosen by isInternationVersion, and the chosen action
                                    // is dropped.
                                    if (AppBean.userAuthorization.isNullOrEmpty()) {
                                        if (AppBean.isInternationVersion) {
                                            startActivity(
                                                Intent(
                                                    ActivityMgr.context,
                                                    LoginInternaActivity::class.java
                                                )
                                            )
                                        } else {
                                            startActivity(
                                                Intent(
                                                    ActivityMgr.context,
                                                    OneClickLoginActivity::class.java
                                                )
                                            )
                                        }
                                        return
                                    }
                                    // docsBean is the bean the sheet reports. item is the row bean
                                    // this closure captured, which the favourite and delete
                                    // branches read.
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
     * Click types 1 (convert) and 2 skip this gate; convert is gated again in
     * startConvertDocument. Any other type runs when the user is a lifetime member or
     * vipExpiryDateMs is still ahead of now; for example, an expiry 60,000 ms away gives a
     * positive difference. Otherwise the user gets the unlock dialog when marketingSetting.isShow
     * is set or trialCnt is above 0, and the trial dialog in any other case. A true result from
     * the trial dialog runs the action.
     */
    fun clickLogic(
        clickType: Int,
        docsBean: DocsListBean?,
        item: DocsListBean?
    ) {
        if (clickType != 2 && clickType != 1) {
            if (AppContanst.userMessageData != null) {
                if (AppContanst.userMessageData!!.isForever) {
                    handlerLogic(clickType, docsBean!!, item)
                    return
                } else {
                    if (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                        handlerLogic(clickType, docsBean!!, item)
                        return
                    }
                }
            }
            // 如果全局试用按钮无效可用才弹出试用dialog。
            if (AppContanst.settingV2DataBean?.marketingSetting!!.isShow || AppContanst.userMessageData!!.trialCnt > 0) {
                showVipUnLockDialog(requireActivity())
                return
            } else {
                showTrialDialog(requireActivity()) {
                    if (it) {
                        handlerLogic(clickType, docsBean!!, item)
                    }
                }
                return
            }
        } else {
            handlerLogic(clickType, docsBean!!, item)
        }
    }

    /**
     * Dispatches on clickType: 0 share, 1 convert to PDF with no password, 3 move, 4 rename, 5
     * toggle favourite, 6 delete. Any other value, including 2, does nothing.
     */
    private fun handlerLogic(
        clickType: Int,
        docsBean: DocsListBean,
        item: DocsListBean?
    ) {
        if (clickType == 0) {
            // 分享文件功能实现
            ShareUtils.shareFile(requireActivity(), File(docsBean.filePath))
        } else if (clickType == 1) {
            // The media type is derived from the file extension, and the target format is fixed to
            // "pdf".
            startConvertDocument(
                docsBean,
                FileScanUtils.getFileMediaType(docsBean.extension),
                "",
                "pdf"
            )
        } else if (clickType == 3) {
            // The move screen reads its file from the shared selectList, cleared first. When the
            // result is OK, the launcher callback clears that list again.
            FileScanUtils.selectList.clear()
            FileScanUtils.selectList.add(docsBean)
            resultLauncher.launch(Intent(ActivityMgr.context, DocumentMoveActivity::class.java))
        } else if (clickType == 4) {
            // 重命名功能实现
            renameFileDialog(docsBean)
        } else if (clickType == 5) {
            // The toast reflects the state before the toggle: an item already marked as favourite
            // shows the cancel message.
            if (docsBean.isCollect == true) {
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
            // The new flag is set on the row item, copied to the matching entry in appInDatas by
            // path, and saved to Realm by path. updateState(true) then starts a reload through the
            // isUpdated observer.
            item?.isCollect = !docsBean.isCollect!!
            val appInData =
                FileScanUtils.appInDatas.find { it.filePath == item?.filePath }
            if (appInData != null) {
                appInData.isCollect = item?.isCollect
            }
            AppInDataRealmUtils.updateCollectStatusFormPath(item!!.filePath!!, item.isCollect!!)
            sharedViewModel.updateState(true)
        } else if (clickType == 6) {
            // Type 0 marks a folder, the same test onItemClick uses to open the folder detail
            // screen.
            if (item?.type == 0) {
                deleteFolderDialog(docsBean)
            } else {
                deleteFileDialog(docsBean)
            }
            // Lowers the baseline by one, so once a deletion is confirmed, the next message 1
            // computes size minus baseline as 0 instead of -1.
            dataTotalCount -= 1
        }
    }

    override fun initView() {
        // The observers below use viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed.
        bindingView.lifecycleOwner = this
        // fileFolderDir是从主页进来的需要单独获取一次
        docsViewModel.fileFolderDir = arguments?.getString("file_folder_dir", "").toString()
        // 设置RecyclerView
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
        bindingView.rvList.adapter = mAdapter

        // Scoped to the activity, so an updateState call from any fragment in the same activity,
        // or from this one, reaches these observers.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
        sharedViewModel.isUpdated.observe(viewLifecycleOwner, Observer { isUpdated ->
            if (isUpdated == true) {
                // Message 0 reloads after 500 ms and message 1 rebinds after 1000 ms. Message 1
                // depends on the list that message 0 loaded, and only the gap between the two
                // delays keeps them in that order.
                val msg = Message()
                msg.what = 0
                mHandler.sendMessageDelayed(msg, 500)
                val msg1 = Message()
                msg1.what = 1
                mHandler.sendMessageDelayed(msg1, 1000)

            }
        })

        // A sort change copies the sort type and rule into the view model and re-sorts the current
        // list.
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner, Observer { bean ->
            docsViewModel.currentSortType = bean.sortType
            docsViewModel.currentSortRule = bean.sortRule
            docsViewModel.sortDocsListData()
        })
    }

    /**
     * Runs on the main looper. Message 0 reloads the list and sets the empty view, 1 counts new
     * rows and rebinds, 2 handles a finished conversion, and 3 resets the baseline.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            when (what) {
                0 -> {
                    docsViewModel.getListData()
                    // The empty image and text are shown together whenever the reloaded list has
                    // no rows.
                    if (docsViewModel.fragmentList.isNullOrEmpty()) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    // The baseline is taken only on the first load, so later reloads leave it for
                    // message 1 to compare against.
                    if (firstLoadPager) {
                        firstLoadPager = false
                        dataTotalCount = docsViewModel.fragmentList.size
                    }
                }

                1 -> {
                    // If the list shrank, the result is negative, and highlighting then depends
                    // only on fileFolderDir.
                    addNewFileCount = docsViewModel.fragmentList.size - dataTotalCount

                    mAdapter.notifyDataSetChanged()
                    val msg = Message()
                    msg.what = 3
                    // After 3000 ms, the same time the tint lasts, message 3 moves the baseline
                    // up, so these rows are not counted as new on a later refresh.
                    sendMessageDelayed(msg, 3000)
                }

                2 -> {
                    // Both values come from the bundle built in onSuccessCallBack or re-posted
                    // below, with an empty string when a key is absent.
                    val destFilePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    // 在弹dialog时先看上一次的转换dialog是否已经执行完毕。没有的话，执行完毕再执行这次打开转换dialog。
                    if (convertDiloagView != null && convertDiloagView?.loadingValue!! >= 1000) {
                        // A loadingValue of at least 1000 means the progress has finished. The
                        // dialog is closed and the result screen opens with the output path and
                        // format. While the dialog exists but has not reached 1000, the same
                        // payload is posted again every 100 ms. With no dialog, nothing opens.
                        dismissConvertDialog()
                        val intent = Intent(
                            ActivityMgr.currentActivity(),
                            DocumentConvertResultActivity::class.java
                        )
                        intent.putExtra("resultDocPath", destFilePath)
                        intent.putExtra("format", format)
                        startActivity(intent)
                    } else if (convertDiloagView != null) {
                        val cmsg = Message()
                        val bundle = Bundle()
                        bundle.putString("destFilePath", destFilePath)
                        bundle.putString("format", format)
                        cmsg.data = bundle
                        cmsg.what = 2
                        sendMessageDelayed(cmsg, 100)
                    }
                    if (convertDiloagView != null) {
                        // Set on every pass while the dialog reference is non-null, including the
                        // pass that dismisses it.
                        convertDiloagView?.convetSuccess = true
                    }
                }

                3 -> {
                    // Moves the baseline to the current size, so the next message 1 counts only
                    // rows added after this point.
                    dataTotalCount = docsViewModel.fragmentList.size
                }
            }
        }
    }


    override fun loadData(isRefresh: Boolean) {
        // Queues only message 0 after 150 ms, so addNewFileCount is not recalculated and the
        // adapter is not notified here. isRefresh is not read.
        docsViewModel.launchUI {
            val msg = Message()
            msg.what = 0
            mHandler.sendMessageDelayed(msg, 150)
        }
    }

    override val layoutId: Int = R.layout.home_tab_frame_layout

    companion object {
        fun newInstance(fileDir: String): DocsTxtFragment {
            // Stores the folder path under the "file_folder_dir" key that initView reads back.
            val fragment = DocsTxtFragment()
            val args = Bundle()
            args.putString("file_folder_dir", fileDir)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, before the fragment is created, as the Activity Result API
        // requires. Both the move screen and the folder detail screen go through this launcher. An
        // OK result clears the shared selection and triggers a refresh.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // 清理选中状态
                    FileScanUtils.selectList.clear()
                    sharedViewModel.updateState(true)
                }
            }
    }

    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show) {
            // Recomputes the empty view from the current list without reloading it.
            if (docsViewModel.fragmentList.isNullOrEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
            } else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(itemView: View, data: DocsListBean) {
        // A folder opens the detail screen through resultLauncher, using its title as the folder
        // key, so an OK result refreshes this list. Opening a file requires login first.
        if (data.type == 0) {
            resultLauncher.launch(
                Intent(ActivityMgr.context, DocsDetailActivity::class.java).apply {
                    putExtra("file_folder_dir", data.title)
                }
            )
        } else {
            if (AppBean.userAuthorization.isNullOrEmpty()) {
                if (AppBean.isInternationVersion) {
                    startActivity(
                        Intent(
                            ActivityMgr.context,
                            LoginInternaActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            ActivityMgr.context,
                            OneClickLoginActivity::class.java
                        )
                    )
                }
                return
            }
            // The preview screen gets the full bean through this shared field. Only the name and
            // type go as extras.
            FileManagerUtils.selectedDocsBean = data
            startActivity(Intent(ActivityMgr.context, DocumentPreViewActivity::class.java).apply {
                putExtra("docName", data.title.toString())
                putExtra("docType", data.type)
            })

        }
    }

    private fun deleteFileDialog(docsBean: DocsListBean) {
        // On OK, the row is removed from the list and the file from disk, then its appInDatas
        // entries go and the Realm delete runs on the IO dispatcher. The path list is a copy with
        // this path removed. It is written back to scanFilesMap, and the adapter notified, 500 ms
        // later.
        showCustomDialog(
            true,
            true,
            "DELETE_FILE_DIALOG",
            object :
                DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                override fun okClickLogic() {
                    docsViewModel.fragmentList.remove(docsBean)
                    val filePaths =
                        FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                    filePaths?.remove(docsBean.filePath)
                    FileScanUtils.deleteFile(docsBean.filePath!!)
                    FileScanUtils.appInDatas.removeAll { it.filePath == docsBean.filePath }
                    GlobalScope.launch(Dispatchers.IO) {
                        AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
                    }
                    // Posts to the looper of the thread running the dialog click, which calls it
                    // with Looper.myLooper().
                    Handler(Looper.myLooper()!!).postDelayed({
                        FileScanUtils.scanFilesMap["appInFiles"] = filePaths!!.toList()
                        // 通知刷新数据。
                        mAdapter.notifyDataSetChanged()
                    }, 500)
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {
                }
            })
    }

    private fun deleteFolderDialog(docsBean: DocsListBean) {
        // Same flow as deleting a file, but applied to every path inside the folder.
        showCustomDialog(
            true,
            true,
            "DELETE_FOLDER_DIALOG",
            object :
                DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                override fun okClickLogic() {
                    docsViewModel.fragmentList.remove(docsBean)

                    val filePaths = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                    // Entries under the folder are matched; a sibling whose name begins with the
                    // folder's name is not. The matched paths are
                    // collected before removal so the database delete can use them.
                    val startWithList = filePaths!!.filter { FileScanUtils.isInFolder(it, docsBean.filePath!!) }
                    filePaths.removeAll { FileScanUtils.isInFolder(it, docsBean.filePath!!) }
                    FileScanUtils.appInDatas.removeAll { FileScanUtils.isInFolder(it.filePath, docsBean.filePath!!) }
                    // The folder is deleted from disk only after the in-memory lists are cleaned.
                    // The Realm delete then runs on the IO dispatcher with the paths collected
                    // earlier.
                    FileScanUtils.deleteFolder(File(docsBean.filePath))
                    GlobalScope.launch(Dispatchers.IO) {
                        AppInDataRealmUtils.appInRealmDeleteFormPaths(startWithList.toList())
                    }
                    Handler(Looper.myLooper()!!).postDelayed({
                        FileScanUtils.scanFilesMap["appInFiles"] = filePaths.toList()
                        // 通知刷新数据。
                        mAdapter.notifyDataSetChanged()
                    }, 500)
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {
                }
            })
    }

    private fun renameFileDialog(docsBean: DocsListBean) {
        // Empty input only closes the dialog. An empty path from renameFileKeepingExtension skips
        // every update below.
        showCustomEditDialog(
            false, false,
            "RENAME_DIALOG",
            object :
                DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun okClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun callBack(content: String) {
                    if (content.length > 0) {
                        val filePath = docsBean.filePath
                        val newFilePath =
                            FileManagerUtils.renameFileKeepingExtension(docsBean.filePath, content)
                        if (newFilePath.isNotEmpty()) {
                            // find changes only the first row matching the old path. A row at /d/A
                            // becomes /d/B, and any later row under /d/A stays as it was.
                            docsViewModel.fragmentList.find { FileScanUtils.isInFolder(it.filePath, filePath!!) }
                                ?.let {
                                    it.filePath = it.filePath.replace(filePath, newFilePath)
                                }

                            val filePaths = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()

                            // This runs on a copy of the scanned path list, and the copy is put
                            // back into scanFilesMap after 500 ms. Example: with /d/A renamed to
                            // /d/B, /d/A/x.pdf becomes /d/B/x.pdf.
                            filePaths?.replaceAll {
                                if (FileScanUtils.isInFolder(it, filePath!!)) it.replace(
                                    filePath,
                                    newFilePath
                                ) else it
                            }
                            GlobalScope.launch(Dispatchers.IO) {
                                AppInDataRealmUtils.updateFilePathsInDatabase(filePath!!, newFilePath)
                            }
                            // Entries in appInDatas use replaceFirst, so only the leading old
                            // prefix is rewritten.
                            FileScanUtils.appInDatas?.filter { FileScanUtils.isInFolder(it.filePath, filePath!!) }
                                ?.forEach {
                                    it.filePath = it.filePath.replaceFirst(filePath!!, newFilePath)
                                }

                            // The delayed post writes back the path list and then
                            // updateState(true) reloads the list, so the rows pick up the new
                            // names.
                            Handler(Looper.myLooper()!!).postDelayed({
                                FileScanUtils.scanFilesMap["appInFiles"] = filePaths!!.toList()
                                // 通知刷新数据。
                                sharedViewModel.updateState(true)
                            }, 500)
                        }
                    }
                    dismissCustomEditDialog()
                }
            }, docsBean.title
        )
    }

    /**
     * Applies the same membership gate as clickLogic, but also rejects html, txt and wmf files
     * before any dialog or request. The extension is lowercased, so "TXT" becomes "txt" and is
     * rejected, while a null extension matches nothing and goes ahead. When allowed, the loading
     * dialog is shown first and then the task request is sent, with this fragment as the callback.
     */
    private fun startConvertDocument(
        docsBean: DocsListBean,
        mediaType: String,
        password: String,
        format: String
    ) {
        if (AppContanst.userMessageData != null) {
            if (AppContanst.userMessageData!!.isForever) {
                // 这里限制上传的文件格式为支持的格式。
                when (docsBean.extension?.lowercase(Locale.ROOT)) {
                    "html", "txt", "wmf" -> {
                        ToastTool.showToast(
                            getString(R.string.current_format_not_support_conversion),
                            ActivityMgr.context,
                            Toast.LENGTH_LONG
                        )
                        return
                    }
                }
                convertLoadingDialog(docsBean, format)
                DocumentConvertUitils.getInstance()
                    .requestTaskId(docsBean, mediaType, password, format, this)
                return
            } else {
                if (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                    // 这里限制上传的文件格式为支持的格式。
                    when (docsBean.extension?.lowercase(Locale.ROOT)) {
                        "html", "txt", "wmf" -> {
                            ToastTool.showToast(
                                getString(R.string.current_format_not_support_conversion),
                                ActivityMgr.context,
                                Toast.LENGTH_LONG
                            )
                            return
                        }
                    }
                    convertLoadingDialog(docsBean, format)
                    DocumentConvertUitils.getInstance()
                        .requestTaskId(docsBean, mediaType, password, format, this)
                    return
                }
            }
        }
        // Reached when there is no user data or the membership has run out. The dialog choice
        // follows the same rule as in clickLogic.
        if (AppContanst.settingV2DataBean?.marketingSetting!!.isShow || AppContanst.userMessageData!!.trialCnt > 0) {
            showVipUnLockDialog(requireActivity())
            return
        } else {
            showTrialDialog(requireActivity()) {
                if (it) {
                    // 这里限制上传的文件格式为支持的格式。
                    when (docsBean.extension?.lowercase(Locale.ROOT)) {
                        "html", "txt", "wmf" -> {
                            ToastTool.showToast(
                                getString(R.string.current_format_not_support_conversion),
                                ActivityMgr.context,
                                Toast.LENGTH_LONG
                            )
                            return@showTrialDialog
                        }
                    }
                    convertLoadingDialog(docsBean, format)
                    DocumentConvertUitils.getInstance()
                        .requestTaskId(docsBean, mediaType, password, format, this)
                }
            }
            return
        }
    }

    // 文档转换
    private fun convertLoadingDialog(docsBean: DocsListBean, format: String, editType: String = "") {
        // The icon is picked from the document type, the target format and editType, which is
        // empty by default.
        showConvertDialog(
            false, false,
            FileScanUtils.getConvertIcon(docsBean.type!!, format, editType),
            docsBean.title, docsBean.size,
            object :
                ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            }
        )
    }

    // 文档转换成功回调
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        // The refresh is posted to the main looper and the result goes through mHandler as message
        // 2, so both run on the main thread whichever thread the converter calls back on.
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

    // 文档转换失败回调
    override fun onFailCallBack(code: Int, message: String) {
        // Closes the progress dialog and shows the converter's message as a long toast. No thread
        // switch happens first.
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_LONG)
    }
}
