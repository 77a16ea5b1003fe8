/*
 * Lists documents, or the contents of one folder when given a directory, and carries out the
 * actions chosen from each row's bottom sheet: share, convert to PDF, move, rename, favourite and
 * delete. Updates flow through the activity-scoped SharedDocViewModel. Any edit sets it true,
 * which queues timed messages on mHandler that reload the view model's list, refresh the adapter
 * and work out how many rows are new so the binder can tint them. Edits touch the displayed list,
 * FileScanUtils' in-memory data and the Realm store together before that reload. Conversion first
 * passes a membership or trial gate, then reports back through this fragment's
 * DocumentConvertCallback methods.
 */
package com.veldevel.net.pdf.main.document.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.graphics.Color
import android.view.View
import android.widget.Toast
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
import com.veldevel.net.pdf.main.document.viewmodel.DocsWordViewModel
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
 * Acts as the adapter's item presenter and as the callback passed to requestTaskId, so
 * onSuccessCallBack and onFailCallBack report the conversions started here.
 */
class DocsWordFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean>,DocumentConvertCallback {
    private val docsViewModel: DocsWordViewModel by viewModel()
    /**
     * True until the first message 0 runs; that pass records the list size as the baseline for
     * counting new files.
     */
    private var firstLoadPager = true
    private lateinit var sharedViewModel: SharedDocViewModel
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Number of rows still to tint as new; message 1 sets it to the list size minus
     * dataTotalCount, and each tinted bind lowers it by one.
     */
    private var addNewFileCount = 0
    /**
     * List size seen before the latest reload; message 3 resets it 3 seconds after each refresh,
     * and a delete lowers it by one.
     */
    private var dataTotalCount = 0

    /**
     * Built lazily so that docsViewModel exists before the adapter wraps its fragmentList; view
     * type 0 uses the docs_frame_cell layout.
     */
    private val mAdapter: MultiAdapter<DocsListBean> by lazy {
        MultiAdapter(docsViewModel.fragmentList, 23, 15).apply {
            addTypeToLayout(0, R.layout.docs_frame_cell)
            this.itemPresenter = this@DocsWordFragment
            this.itemConvert = (object : ItemConvert {
                override fun onBindViewHolder(baseViewHolder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    val dataBinding = baseViewHolder.dataBinding
                }

                override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
                    val dataBinding = holder?.dataBinding
                    if (item is DocsListBean && dataBinding is DocsFrameCellBinding) {
                        // Age of the item in milliseconds; only items created less than 25 seconds
                        // ago can be tinted.
                        val timeDiff = System.currentTimeMillis() - item.createTime
                        // Example: with dataTotalCount 10 and a reloaded list of 12,
                        // addNewFileCount is 2, so the first two recent rows bound get the tint;
                        // inside a folder screen the directory is non-empty, so every recent row
                        // is tinted.
                        if ((addNewFileCount > 0 || !TextUtils.isEmpty(docsViewModel.fileFolderDir)) && timeDiff < 25000) { //新添加的数据
                            --addNewFileCount
                            dataBinding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                            // The tint is cleared 3 seconds later on the same binding.
                            Handler(Looper.getMainLooper()).postDelayed({
                                dataBinding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                            }, 3000)
                        }
                        // A fresh listener is set on each bind, so the menu acts on the item bound
                        // at that moment.
                        dataBinding.ivCellMore.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val mSheetDialogFragment = CustomBottomSheetDialogFragment()
                                mSheetDialogFragment.setSheetDialogData(item)
                                // The returned value is passed as the dialog's fragment tag.
                                val fileMenuDilaogType = FileScanUtils.getFileMenuDilaogType(item.type)
                                mSheetDialogFragment.show(requireActivity().supportFragmentManager, fileMenuDilaogType)
                                mSheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
                                    override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                                        // Every menu action requires a logged-in user; an empty
                                        // authorization opens the international or domestic login
                                        // screen instead and drops the action.
                                        if (AppBean.userAuthorization.isEmpty()) {
                                            if (AppBean.isInternationVersion) {
                                                startActivity(Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java))
                                            } else {
                                                startActivity(Intent(ActivityMgr.getContext(), OneClickLoginActivity::class.java))
                                            }
                                            return
                                        }
                                        // docsBean is the bean the sheet reports and item is the
                                        // row bound here; both are passed on so the favourite
                                        // toggle can update the row object.
                                        clickLogic(clickType, docsBean!!, item)
                                    }

                                    override fun cancelClickLogic() {

                                    }
                                })
                            }
                        })
                    }
                }
            })
        }
    }

    /**
     * Main-thread handler whose message codes are ordered by their delays: 0 reloads, 1 refreshes
     * the adapter and counts new rows, 3 resets the baseline, and 2 polls the conversion dialog.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> { //获取全部数据
                    docsViewModel.getListData()
                    // The empty image and text show only when the reloaded list has no items.
                    if (docsViewModel.fragmentList!!.isEmpty()) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    if (firstLoadPager) {
                        firstLoadPager = false
                        dataTotalCount = docsViewModel.fragmentList!!.size
                    }

                }
                1 -> {
                    // Example: a baseline of 10 and a list of 13 give 3 new rows to tint; after a
                    // delete the baseline was already lowered, so the result stays 0.
                    addNewFileCount = docsViewModel.fragmentList!!.size - dataTotalCount
                    mAdapter.notifyDataSetChanged()
                    // Message 3 fires after the 3-second tint, so the next refresh counts only
                    // files added after this one.
                    val message = Message()
                    message.what = 3
                    sendMessageDelayed(message, 3000)
                }

                3 -> {
                    dataTotalCount = docsViewModel.fragmentList!!.size
                }

                2 -> {
                    // Message 2 carries the converted file's path and format in its data bundle;
                    // each defaults to an empty string if it is missing.
                    val destFilePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    // A loading value of 1000 or more means the dialog's progress has finished;
                    // until then the same message is posted again every 100 ms.
                    if (convertDiloagView != null && convertDiloagView?.loadingValue!! >= 1000) { //当前质量转换完成,停止动画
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
                        sendMessageDelayed(message, 100)
                    }
                    // The success flag is set on every pass while the dialog exists; if the dialog
                    // is gone, polling stops without opening the result screen.
                    if (convertDiloagView != null) {
                        convertDiloagView?.setConvetSuccess(true)
                    }
                }
            }
        }
    }

    /**
     * Types 1 and 2 pass straight on, and type 1 (convert) gets its own membership check in
     * startConvertDocument. Other types need a lifetime membership or an expiry time still in the
     * future. Otherwise, with marketing hidden and no trials left, a trial dialog runs the action
     * on acceptance, and in every other case the unlock dialog is shown.
     */
    fun clickLogic(clickType: Int, docsBean: DocsListBean?, item: DocsListBean?) {
        if (clickType == 2 || clickType == 1) {
            handlerLogic(clickType, docsBean!!, item)
        } else {
            if (AppContanst.userMessageData != null && (AppContanst.userMessageData!!.isForever || (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0))) {
                handlerLogic(clickType, docsBean!!, item)
            } else {
                    if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
                        showTrialDialog(requireActivity()) {
                            if (it) {
                                handlerLogic(clickType, docsBean!!, item)
                            }
                        }
                    } else {
                        showVipUnLockDialog(requireActivity())
                    }
            }
        }
    }

    /**
     * Dispatches a bottom-sheet action by type: 0 share, 1 convert to PDF, 3 move, 4 rename, 5
     * toggle favourite, 6 delete; other types do nothing.
     */
    private fun handlerLogic(clickType: Int, docsBean: DocsListBean, item: DocsListBean?) {
        when (clickType) {
            0 -> {
                ShareUtils.shareFile(requireActivity(), File(docsBean.filePath))
            }

            1 -> {
                // Conversion passes an empty password and always targets pdf.
                startConvertDocument(docsBean, FileScanUtils.getFileMediaType(docsBean.extension), "", "pdf")
            }

            3 -> {
                // The move screen takes its items from the shared selectList. The list is cleared
                // before the item is added, and again when that screen returns RESULT_OK.
                FileScanUtils.selectList.clear()
                FileScanUtils.selectList.add(docsBean)
                resultLauncher.launch(Intent(ActivityMgr.getContext(), DocumentMoveActivity::class.java))
            }

            4 -> {
                renameFileDialog(docsBean)
            }

            5 -> {
                if (docsBean.isCollect) {
                    ToastTool.showToast(getString(R.string.cancel_collect_text), ActivityMgr.getContext(), Toast.LENGTH_LONG)
                } else {
                    ToastTool.showToast(getString(R.string.collect_sucess_text), ActivityMgr.getContext(), Toast.LENGTH_LONG)
                }
                // The toast shows the state before the toggle. The new state is then written to
                // the row, to the in-memory appInDatas entry with the same path and to the Realm
                // record, and a reload is requested.
                item?.isCollect = !docsBean.isCollect
                FileScanUtils.appInDatas.find { it.filePath == item?.filePath }?.isCollect = item?.isCollect
                AppInDataRealmUtils.updateCollectStatusFormPath(item?.filePath!!, item?.isCollect!!)
                sharedViewModel.updateState(true)
            }

            6 -> { //删除文件
                // Type 0 marks a folder, whose contents must be removed as well.
                if (item!!.type == 0) {
                    deleteFolderDialog(docsBean)
                } else {
                    deleteFileDialog(docsBean)
                }
                // Lowers the baseline by one to match a list that shrinks by one item, so message
                // 1 does not produce a negative new-file count.
                dataTotalCount -= 1
            }
        }
    }

    /**
     * Reads the folder argument first so the adapter's tint rule sees it, wires up the list, and
     * subscribes to the shared view model.
     */
    override fun initView() {
        bindingView.lifecycleOwner = this
        docsViewModel.fileFolderDir = arguments?.getString("file_folder_dir", "").toString()
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.getContext())
        bindingView.rvList.adapter = mAdapter
        // Scoped to the activity, so the fragments it hosts share the same update and sort
        // signals.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
        // A true update queues a reload at 500 ms and the adapter refresh at 1000 ms; the gap
        // keeps message 1 after message 0, so the new-row count uses the reloaded list.
        sharedViewModel.isUpdated.observe(viewLifecycleOwner, {
            if (it!!) {
                val message = Message()
                message.what = 0
                mHandler.sendMessageDelayed(message, 500)
                val message1 = Message()
                message1.what = 1
                mHandler.sendMessageDelayed(message1, 1000)
            }
        })
        // A new sort choice is copied into the view model, which then re-sorts its list.
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner, {
            docsViewModel.currentSortType = it.sortType
            docsViewModel.currentSortRule = it.sortRule
            docsViewModel.sortDocsListData()
        })
    }

    /**
     * The initial load runs through the same message 0 path 150 ms later, which is also where
     * firstLoadPager records the baseline.
     */
    override fun loadData(isRefresh: Boolean) {
        docsViewModel.launchUI {
            val message = Message()
            message.what = 0
            mHandler.sendMessageDelayed(message, 150)
        }
    }

    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so the launcher exists before the fragment starts, as the
        // Activity Result API requires. Both the move screen and the folder detail screen return
        // through it; RESULT_OK clears the shared selection and triggers a reload.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                FileScanUtils.selectList.clear()
                sharedViewModel.updateState(true)
            }
        }

    }

    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show) {
            // Re-checks the empty state each time the tab becomes visible, since the list may have
            // changed while it was hidden.
            if (docsViewModel.fragmentList!!.isEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
            } else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(v: View?, item: DocsListBean) {
        if (item.type == 0) { //文件夹
            // A folder opens its detail screen with the folder title as the directory argument,
            // through resultLauncher, so changes made there trigger a reload on return.
            val intent = Intent(ActivityMgr.getContext(), DocsDetailActivity::class.java)
            intent.putExtra("file_folder_dir", item.title)
            resultLauncher.launch(intent)
        } else {
            // Opening a file needs a logged-in user, with the same login routing as the item menu.
            if (AppBean.userAuthorization.isEmpty()) {
                if (AppBean.isInternationVersion) {
                    startActivity(Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java))
                } else {
                    startActivity(Intent(ActivityMgr.getContext(), OneClickLoginActivity::class.java))
                }
                return
            }
            // The preview screen gets the bean through this static field and receives only the
            // name and type as extras.
            FileManagerUtils.selectedDocsBean = item
            val intent = Intent(ActivityMgr.getContext(), DocumentPreViewActivity::class.java)
            intent.putExtra("docName", item.title.toString())
            intent.putExtra("docType", item.type)
            startActivity(intent)
        }
    }

    /**
     * On confirm, removes the file from the displayed list, the disk, appInDatas and Realm, the
     * last of these on an IO coroutine.
     */
    private fun deleteFileDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true, "DELETE_FILE_DIALOG", object : DialogInterface {
            override fun callBack(content: String) {
            }

            override fun okClickLogic() {
                docsViewModel.fragmentList?.remove(docsBean)
                // A mutable copy of the scanned app file paths is edited here and written back to
                // the map only 500 ms later, together with the adapter refresh.
                val list = FileScanUtils.scanFilesMap["appInFiles"]
                val railList = list?.toMutableList()
                railList?.remove(docsBean.filePath)
                FileScanUtils.deleteFile(docsBean.filePath)
                FileScanUtils.appInDatas.removeAll { it.filePath == docsBean.filePath }
                GlobalScope.launch(Dispatchers.IO) {
                    AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
                }
                //刷新一下
                Handler(Looper.myLooper()!!).postDelayed({
                    FileScanUtils.scanFilesMap["appInFiles"] = railList!!.toList()
                    mAdapter.notifyDataSetChanged()
                }, 500)
                dismissCustomDialog()
            }

            override fun cancelClickLogic() {
                dismissCustomDialog()
            }
        })
    }

    /**
     * Same flow as deleteFileDialog, but every path under the folder is removed from each store,
     * and the folder itself is deleted from disk.
     */
    private fun deleteFolderDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true, "DELETE_FOLDER_DIALOG", object : DialogInterface {
            override fun callBack(content: String) {
            }

            override fun okClickLogic() {
                docsViewModel.fragmentList?.remove(docsBean)
                val list = FileScanUtils.scanFilesMap["appInFiles"]
                val raidList = list?.toMutableList()
                // Paths under the folder are gathered before they are removed from the copy, so
                // that the same set can be deleted from the database afterwards. A sibling whose
                // name begins with the folder's name is not under it.
                val filterList = raidList!!.filter { FileScanUtils.isInFolder(it, docsBean.filePath) }
                raidList.removeAll { FileScanUtils.isInFolder(it, docsBean.filePath) }
                FileScanUtils.appInDatas.removeAll { FileScanUtils.isInFolder(it.filePath, docsBean.filePath) }
                FileScanUtils.deleteFolder(File(docsBean.filePath))
                GlobalScope.launch(Dispatchers.IO) {
                    // A copy of the gathered paths is handed to the IO coroutine for the Realm
                    // delete.
                    AppInDataRealmUtils.appInRealmDeleteFormPaths(filterList.toList())
                }
                //刷新一下
                Handler(Looper.myLooper()!!).postDelayed({
                    FileScanUtils.scanFilesMap["appInFiles"] = raidList!!.toList()
                    mAdapter.notifyDataSetChanged()
                }, 500)
                dismissCustomDialog()
            }

            override fun cancelClickLogic() {
                dismissCustomDialog()
            }
        })
    }

    /**
     * The rename runs from the edit dialog's callBack, while okClickLogic and cancelClickLogic
     * only close the dialog. The current title prefills it.
     */
    private fun renameFileDialog(docsBean: DocsListBean) { //文件重命名
        showCustomEditDialog(false, false, "RENAME_DIALOG", object : DialogInterface {
            override fun callBack(content: String) { //文件重新命名成功,刷新收藏文件,最近打开文件,已经扫到的appInFiles文件地址
                if (!content.isNullOrEmpty()) {
                    val filePath = docsBean.filePath
                    // The new name keeps the old extension; an empty result skips every update and
                    // leaves only the dialog dismissal.
                    val newFilePath = FileManagerUtils.renameFileKeepingExtension(docsBean.filePath, content)
                    if (newFilePath.isNotEmpty()) {
                        // Only the first displayed row whose path falls under the old path is
                        // changed, by replacing the old path text with the new one.
                        docsViewModel.fragmentList?.find { FileScanUtils.isInFolder(it.filePath, filePath) }?.apply {
                            this.filePath = this.filePath.replace(filePath, newFilePath)
                        }
                        val list = FileScanUtils.scanFilesMap["appInFiles"]
                        val railList = list?.toMutableList()
                        // Scanned paths under the old path are rewritten in the copy, which
                        // replaces the map entry after 500 ms along with a reload request.
                        railList?.replaceAll { if (FileScanUtils.isInFolder(it, filePath)) it.replace(filePath, newFilePath) else it }
                        GlobalScope.launch(Dispatchers.IO) {
                            AppInDataRealmUtils.updateFilePathsInDatabase(filePath, newFilePath)
                        }
                        // In-memory records under the old path get only the first occurrence of it
                        // replaced, while Realm is updated in the background.
                        FileScanUtils.appInDatas?.filter { FileScanUtils.isInFolder(it.filePath, filePath) }?.forEach {
                            it.filePath = it.filePath.replaceFirst(filePath, newFilePath)
                        }
                        //刷新一下
                        Handler(Looper.myLooper()!!).postDelayed({
                            FileScanUtils.scanFilesMap["appInFiles"] = railList!!.toList()
                            sharedViewModel.updateState(true)
                        }, 500)
                    }
                }
                dismissCustomEditDialog()
            }

            override fun okClickLogic() {
                dismissCustomEditDialog()
            }

            override fun cancelClickLogic() {
                dismissCustomEditDialog()
            }
        }, docsBean.title)
    }

    /**
     * Access is denied when there is no user or a non-lifetime membership has expired. A
     * non-member with marketing shown or trials left gets the unlock dialog; otherwise the trial
     * dialog gates the conversion, and members convert directly. Both paths refuse txt, wmf and
     * html with a toast, ignoring case, so an extension of TXT is lowercased to txt and rejected.
     */
    private fun startConvertDocument(docsBean: DocsListBean, mediaType: String, password: String, format: String) {
        if (AppContanst.userMessageData == null || (AppContanst.userMessageData != null && !AppContanst.userMessageData!!.isForever && AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() <= 0)) {
            if (AppContanst.settingV2DataBean?.marketingSetting!!.isShow || AppContanst.userMessageData!!.trialCnt > 0) {
                showVipUnLockDialog(requireActivity())
                return
            }
            showTrialDialog(requireActivity()) {
                if (it) {
                    val extension = docsBean.extension
                    when (extension?.lowercase(Locale.ROOT)) {
                        "txt", "wmf", "html" -> {
                            ToastTool.showToast(getString(R.string.current_format_not_support_conversion), ActivityMgr.getContext(), Toast.LENGTH_LONG)
                            return@showTrialDialog
                        }
                    }
                    // The progress dialog is shown before the task request, so message 2 has a
                    // dialog to poll when success arrives.
                    convertLoadingDialog(docsBean, format)
                    DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this)
                }
            }
        } else {
            val extension = docsBean.extension
            when (extension?.lowercase(Locale.ROOT)) {
                "txt", "wmf", "html" -> {
                    ToastTool.showToast(getString(R.string.current_format_not_support_conversion), ActivityMgr.getContext(), Toast.LENGTH_LONG)
                    return
                }
            }
            convertLoadingDialog(docsBean, format)
            DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this)
        }
    }

    /**
     * Shows the conversion progress dialog with an icon chosen from the item type, target format
     * and edit type. Members get it at once, and a non-member with marketing hidden and no trials
     * left gets it only after accepting the trial dialog. Anyone else gets the unlock dialog.
     */
    private fun convertLoadingDialog(docsBean: DocsListBean, format: String, editType: String = "") {
        if (AppContanst.userMessageData != null && (AppContanst.userMessageData!!.isForever || (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0))) {
            val convertIcon = FileScanUtils.getConvertIcon(docsBean.type, format, editType)
            showConvertDialog(false, false, convertIcon, docsBean.title, docsBean.size, object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            })
            return
        } else {
            if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) { //试用
                showTrialDialog(requireActivity()) {
                    if (it) {
                        val convertIcon = FileScanUtils.getConvertIcon(docsBean.type, format, editType)
                        showConvertDialog(false, false, convertIcon, docsBean.title, docsBean.size, object : ConvertCallback {
                            override fun callBack(content: String) {
                                dismissCustomEditDialog()
                            }
                        })
                    }
                }
                return
            }
        }
        showVipUnLockDialog(requireActivity())
    }

    /**
     * The reload request is posted to the main looper, so it runs on the main thread whatever
     * thread reports success; message 2 then starts polling the progress dialog after 50 ms.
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
     * Closes the progress dialog and shows the reported message as a long toast.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.getContext(), Toast.LENGTH_LONG)
    }

    companion object {
        /**
         * The directory is stored in the arguments under file_folder_dir and read back in
         * initView; a non-empty value turns on tinting of recent rows even without a new-file
         * count.
         */
        fun newInstance(fileDir: String): DocsWordFragment {
            return DocsWordFragment().apply {
                arguments = Bundle().apply {
                    putString("file_folder_dir", fileDir)
                }
            }
        }
    }
}
