/*
 * Shows one folder's documents in a list and runs the per-item actions a user can start from it:
 * open, preview, share, convert to PDF, move, rename, favourite and delete. List reloads are
 * driven by a shared activity-scoped view model: when it signals an update, a main-thread handler
 * reloads the data and then works out how many items are new, so the adapter can briefly highlight
 * them. Edits go to the file system, the in-memory lists held by FileScanUtils and the Realm
 * store. A delayed handler step then publishes the changed path list. Conversion results come back
 * through DocumentConvertCallback and are turned into handler messages that wait for the progress
 * dialog to finish before the result screen opens.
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
import com.veldevel.net.pdf.main.document.viewmodel.DocsExcelViewModel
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
import org.koin.android.viewmodel.ext.android.viewModelByClass
import org.koin.core.parameter.emptyParameterDefinition

class DocsExcelFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean>, DocumentConvertCallback{
    /**
     * Item count taken as the baseline for spotting new files; message 1 compares the current list
     * size against it, and message 3 and the first load reset it.
     */
    private var dataTotalCount = 0
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var sharedViewModel: SharedDocViewModel

    /**
     * True until the first message-0 reload has run, so only that first load sets the baseline
     * from the view model's list.
     */
    private var firstLoadPager = true

    private val docsViewModel by viewModelByClass(DocsExcelViewModel::class, null, null, null, emptyParameterDefinition())

    /**
     * Lazy, so the adapter is built over docsViewModel.fragmentList the first time initView
     * assigns it to the RecyclerView; every row uses the docs_frame_cell layout, and clicks go to
     * onItemClick.
     */
    private val mAdapter by lazy {
        MultiAdapter(docsViewModel.fragmentList, 23, 15).apply {
            addTypeToLayout(0, R.layout.docs_frame_cell)
            itemPresenter = this@DocsExcelFragment
            itemConvert = (object : ItemConvert {
                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    holder.dataBinding
                }
                override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
                    val binding = holder?.dataBinding
                    if (item is DocsListBean && binding is DocsFrameCellBinding) {
                        val createTime = item.createTime
                        val currentTime = System.currentTimeMillis()
                        val diff = currentTime - createTime
                        // A row is highlighted when it was created less than 25 s ago and either
                        // new-file credits remain or a folder path was passed in. For example,
                        // with a baseline of 10 and a list of 12, addNewFileCount is 2, and the
                        // first two recent rows bound use up the credits. Inside a folder, every
                        // recent row is highlighted whatever the count.
                        if ((addNewFileCount > 0 || !TextUtils.isEmpty(docsViewModel.fileFolderDir)) && diff < 25000) {
                            addNewFileCount -= 1
                            binding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                            // The tint is cleared 3 s later on the same binding, so a recycled
                            // holder may be cleared after it has been rebound to another item.
                            Handler(Looper.getMainLooper()).postDelayed({
                                    binding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                            }, 3000)
                        }

                        // The menu sheet is built for this row's item, and its dialog type is
                        // chosen from the item's file type. The chosen action comes back through
                        // okClickLogic as a clickType.
                        binding.ivCellMore.setOnClickListener {
                            val bottomSheetDialogFragment = CustomBottomSheetDialogFragment().apply {
                                setSheetDialogData(item)
                            }
                            val dilaogType = FileScanUtils.getFileMenuDilaogType(item.type)
                            bottomSheetDialogFragment.show(requireActivity().supportFragmentManager, dilaogType)
                            bottomSheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
                                override fun cancelClickLogic() {}
                                override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                                    // An empty authorization means the user is not logged in, so
                                    // they are sent to the login screen that matches the app's
                                    // region and the action is dropped.
                                    if (AppBean.userAuthorization.isEmpty()) {
                                        if (AppBean.isInternationVersion) {
                                            startActivity(
                                                Intent(
                                                    ActivityMgr.getContext(),
                                                    LoginInternaActivity::class.java
                                                )
                                            )
                                        } else {
                                            startActivity(
                                                Intent(
                                                    ActivityMgr.getContext(),
                                                    OneClickLoginActivity::class.java
                                                )
                                            )
                                        }
                                        return
                                    }
                                    clickLogic(clickType, docsBean!!, item)
                                }
                            })
                        }
                    }
                }
            })
        }
    }

    /**
     * Number of new rows still to be highlighted; set by message 1 and reduced by one for each
     * highlighted bind.
     */
    private var addNewFileCount = 0

    /**
     * Runs on the main looper, so every step below touches views and the adapter on the UI thread.
     * Messages: 0 reloads the data and updates the empty state, 1 counts new items and refreshes,
     * 2 waits for a conversion to finish, 3 resets the baseline.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                0->{
                    docsViewModel.getListData()
                    if (docsViewModel.fragmentList.isEmpty()) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE

                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    if (firstLoadPager){
                        firstLoadPager = false
                        dataTotalCount = docsViewModel.fragmentList.size
                    }
                }
                1->{
                    // Items added since the baseline. The value goes negative if the list shrank,
                    // which then turns off the count-based highlight.
                    addNewFileCount = docsViewModel.fragmentList.size - dataTotalCount
                    mAdapter.notifyDataSetChanged()
                    // After 3 s the current size becomes the new baseline, so the same files are
                    // not counted as new again on the next update.
                    Message().apply {
                        what = 3
                        sendMessageDelayed(this, 3000)
                    }
                }
                2->{
                    val filePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    // Re-posts itself every 100 ms until the dialog's loading value reaches 1000,
                    // and only then opens the result screen. The path and format are carried along
                    // in each re-posted message.
                    if (convertDiloagView != null){
                        if (convertDiloagView?.loadingValue!! < 1000){
                            Message().apply{
                                data = Bundle().apply {
                                    putString("destFilePath", filePath)
                                    putString("format", format)
                                }
                                what = 2
                                sendMessageDelayed(this, 100)
                            }
                        }else{
                            dismissConvertDialog()
                            startActivity(Intent(ActivityMgr.currentActivity(), DocumentConvertResultActivity::class.java).apply {
                                putExtra("resultDocPath", filePath)
                                putExtra("format", format)
                            })
                        }
                    }
                    // Marks the conversion as succeeded on the dialog on every pass, even while
                    // the loading value is still short of 1000.
                    convertDiloagView?.convetSuccess = true
                }
                3->{
                    dataTotalCount = docsViewModel.fragmentList.size
                }
            }
        }
    }

    companion object {
        /**
         * The folder path stored here under "file_folder_dir" is read back in initView and becomes
         * the view model's fileFolderDir.
         */
        fun newInstance(fileDir: String): DocsExcelFragment {
            return DocsExcelFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("file_folder_dir", fileDir)
                    }
                }
        }
    }

    override fun initView() {
        bindingView.lifecycleOwner = this
        docsViewModel.fileFolderDir = arguments?.getString("file_folder_dir", "").toString()
        bindingView.rvList.apply {
            layoutManager = LinearLayoutManager(ActivityMgr.getContext())
            adapter = mAdapter
        }

        sharedViewModel = ViewModelProvider(requireActivity())[SharedDocViewModel::class.java]
        // Message 0 at 500 ms reloads the list, and message 1 at 1000 ms then compares its size
        // with the baseline. That order lets the new-item count see the reloaded data.
        sharedViewModel.isUpdated.observe(viewLifecycleOwner) { updated ->
            if (updated) {
                Message().apply{
                    what = 0
                    mHandler.sendMessageDelayed(this, 500)
                }
                Message().apply{
                    what = 1
                    mHandler.sendMessageDelayed(this, 1000)
                }
            }
        }

        // A sort change only re-sorts the view model's data using the new type and rule; it sends
        // no handler messages, so the baseline and the highlights are left unchanged.
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner){
            docsViewModel.currentSortType = it.sortType
            docsViewModel.currentSortRule = it.sortRule
            docsViewModel.sortDocsListData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context) // 必须要的
        // Activity Result launchers have to be registered while the fragment is being created,
        // before it is started, which is why this happens in onAttach rather than when an item is
        // clicked.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A screen that returns OK, such as the folder detail or move screen, may have
                // changed files. The shared selection is cleared, and an update is broadcast so
                // that every observing list reloads.
                FileScanUtils.selectList.clear()
                sharedViewModel.updateState(true)
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // A short delay before message 0 gives the first reload of the fragment its own timing,
        // separate from the shared update path.
        docsViewModel.launchUI {
            mHandler.sendMessageDelayed(Message().apply{what = 0}, 150)
        }
    }


    /**
     * Re-applies the empty-state views whenever the tab becomes visible, since the list may have
     * changed while it was hidden.
     */
    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show){
            if (docsViewModel.fragmentList.isEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE

            } else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }

    override fun onItemClick(v: View?, item: DocsListBean) {
        // Type 0 marks a folder. It is opened in a nested detail screen through the result
        // launcher, with the folder's title passed as its directory, so returning with OK
        // refreshes this list.
        if (item.type == 0){
            resultLauncher.launch(Intent(ActivityMgr.getContext(), DocsDetailActivity::class.java).apply {
                putExtra("file_folder_dir", item.title)
            })
        }else{
            if (AppBean.userAuthorization.isEmpty()) {
                if (AppBean.isInternationVersion) {
                    startActivity(
                        Intent(
                            ActivityMgr.getContext(),
                            LoginInternaActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            ActivityMgr.getContext(),
                            OneClickLoginActivity::class.java
                        )
                    )
                }
                return
            }
            // The preview screen is given the item through the shared FileManagerUtils field, plus
            // its name and type as extras.
            FileManagerUtils.selectedDocsBean = item
            startActivity(Intent(ActivityMgr.getContext(), DocumentPreViewActivity::class.java).apply{
                putExtra("docName", item.title.toString())
                putExtra("docType", item.type)
            })
        }
    }

    private fun deleteFileDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true,  "DELETE_FILE_DIALOG", object :
            DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun okClickLogic() {
                // Removes the item from the visible list, then from a copy of the scanned
                // "appInFiles" path list, from the disk and from appInDatas. The Realm record is
                // deleted on an IO coroutine.
                docsViewModel.fragmentList?.remove(docsBean)
                val mutableList = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                mutableList?.remove(docsBean.filePath)

                FileScanUtils.deleteFile(docsBean.filePath)
                FileScanUtils.appInDatas.removeAll{it.filePath == docsBean.filePath}

                GlobalScope.launch(Dispatchers.IO){
                    AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
                }

                // The edited copy is written back to scanFilesMap and the adapter is refreshed
                // only after 500 ms. Until then the map still holds the deleted path.
                Handler(Looper.myLooper()!!).postDelayed({
                    FileScanUtils.scanFilesMap["appInFiles"] = mutableList!!.toList()
                    mAdapter.notifyDataSetChanged()
                }, 500)

                dismissCustomDialog()
            }

            override fun callBack(content: String) {}

        })
    }

    private fun deleteFolderDialog(docsBean: DocsListBean){
        showCustomDialog(true, true, "DELETE_FOLDER_DIALOG", object :
            DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun okClickLogic() {
                docsViewModel.fragmentList?.remove(docsBean)
                val appInFiles = FileScanUtils.scanFilesMap["appInFiles"]
                val mutableList = appInFiles?.toMutableList()
                // Paths inside the folder are collected before they are removed from the copy, so
                // the Realm deletion on the IO thread gets the full list of affected records.
                val expiredFiles = mutableList?.filter { FileScanUtils.isInFolder(it, docsBean.filePath) } as List<String>
                mutableList?.removeAll { FileScanUtils.isInFolder(it, docsBean.filePath) }
                // Every in-memory record under the folder is dropped before the folder itself is
                // deleted from disk.
                FileScanUtils.appInDatas.removeAll { FileScanUtils.isInFolder(it.filePath, docsBean.filePath) }

                FileScanUtils.deleteFolder(File(docsBean.filePath))

                GlobalScope.launch(Dispatchers.IO) {
                    AppInDataRealmUtils.appInRealmDeleteFormPaths(expiredFiles.toList())
                }

                Handler(Looper.myLooper()!!).postDelayed({
                FileScanUtils.scanFilesMap["appInFiles"] = mutableList!!.toList()
                mAdapter.notifyDataSetChanged()
                }, 500)


                dismissCustomDialog()
            }

            override fun callBack(content: String) {}

        })
    }


    private fun renameFileDialog(docsBean: DocsListBean){
        showCustomEditDialog(false, false, "RENAME_DIALOG", object : DialogInterface{
            override fun cancelClickLogic() {
                dismissCustomEditDialog()
            }
            override fun okClickLogic() {
                dismissCustomEditDialog()
            }

            override fun callBack(content: String) {
                if (content.isNotEmpty()){
                    val oldFilePath = docsBean.filePath
                    // An empty result means the rename failed, and then nothing else is changed.
                    // On success, each record whose path lies under the old path has that prefix
                    // swapped. For example, renaming folder /x/old to /x/new turns /x/old/b.xls
                    // into /x/new/b.xls.
                    val newFilePath = FileManagerUtils.renameFileKeepingExtension(docsBean.filePath, content)
                    if (newFilePath.isNotEmpty()) {
                        // Only the first matching row of the visible list is updated here; the
                        // full reload started by updateState after 500 ms rebuilds the rest.
                        val findBean = docsViewModel.fragmentList.find { FileScanUtils.isInFolder(it.filePath, oldFilePath) }
                        if (findBean != null){
                            findBean.filePath = findBean.filePath.replace(oldFilePath, newFilePath)
                        }
                        val appInFiles = FileScanUtils.scanFilesMap["appInFiles"]
                        val mutableList = appInFiles?.toMutableList()
                        mutableList?.replaceAll { if (FileScanUtils.isInFolder(it, oldFilePath)) it.replace(oldFilePath, newFilePath) else it }

                        GlobalScope.launch(Dispatchers.IO) {
                            AppInDataRealmUtils.updateFilePathsInDatabase(oldFilePath, newFilePath)
                        }
                        FileScanUtils.appInDatas.filter {
                            FileScanUtils.isInFolder(it.filePath, oldFilePath)
                        }.forEach {
                            // replaceFirst changes only the first occurrence of the old path,
                            // which for a path under it is the leading prefix.
                            it.filePath = it.filePath.replaceFirst(oldFilePath, newFilePath)
                        }

                        Handler(Looper.myLooper()!!).postDelayed({
                            FileScanUtils.scanFilesMap["appInFiles"] = mutableList!!.toList()
                            sharedViewModel.updateState(true)
                        }, 500)
                    }
                }
                // The edit dialog is dismissed whether or not the name was empty or the rename
                // worked.
                dismissCustomEditDialog()
            }

        }, docsBean.title)
    }

    /**
     * Click types 1 and 2 skip the membership check here; type 1 is checked again inside
     * startConvertDocument. Other types need a lifetime membership or one that has not expired.
     * Otherwise, with marketing off and no trials left, the trial dialog runs the action if it
     * reports true; in every other case the unlock dialog is shown.
     */
    fun clickLogic(clickType: Int, docsBean: DocsListBean, item: DocsListBean?) {
        if (clickType == 2 || clickType == 1){
            handlerLogic(clickType, docsBean, item)
            return
        }

        val userMsgBean = AppContanst.userMessageData

        if (userMsgBean != null) {
            if (userMsgBean.isForever) {
                handlerLogic(clickType, docsBean, item)
                return
            }

            if (userMsgBean.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                handlerLogic(clickType, docsBean, item)
                return
            }
        }
        val config = AppContanst.settingV2DataBean
        val marketingSetting = config?.marketingSetting

        if (!marketingSetting!!.isShow && userMsgBean!!.trialCnt <= 0) {
            showTrialDialog(requireActivity()) {
                if (it) {
                    handlerLogic(clickType, docsBean, item)
                }
            }
        } else {
            showVipUnLockDialog(requireActivity())
        }
    }

    /**
     * Click types: 0 shares the file, 1 converts it to PDF, 3 moves it, 4 renames it, 5 toggles
     * its favourite flag, 6 deletes it.
     */
    private fun handlerLogic(clickType: Int, docsBean: DocsListBean, item: DocsListBean?){
        if (clickType == 0){
            ShareUtils.shareFile(requireActivity(), File(docsBean.filePath))
        }else if (clickType == 1){
            val convertIcon = FileScanUtils.getFileMediaType(docsBean.extension)
            startConvertDocument(docsBean, convertIcon, "", "pdf")
        }else if (clickType == 3){
            // The move screen takes its input from the shared selection list, so the list is reset
            // to hold only this item before the launch.
            FileScanUtils.selectList.clear()
            FileScanUtils.selectList.add(docsBean)
            resultLauncher.launch(Intent(ActivityMgr.getContext(), DocumentMoveActivity::class.java))
        }else if (clickType == 4){
            renameFileDialog(docsBean)
        }else if (clickType == 5){
            // The toast is chosen from the flag's value before the toggle: an item that was a
            // favourite shows the cancel text.
            if (docsBean.isCollect!!){
                ToastTool.showToast(getString(R.string.cancel_collect_text), ActivityMgr.getContext(), Toast.LENGTH_LONG)
            }else {
                ToastTool.showToast(getString(R.string.collect_sucess_text), ActivityMgr.getContext(), Toast.LENGTH_LONG)
            }
            item?.isCollect = !docsBean.isCollect!!
            // The new flag is copied to the matching in-memory record and to Realm, and the list
            // is then reloaded through the shared update signal.
            FileScanUtils.appInDatas.find { it.filePath == item?.filePath }?.isCollect = item?.isCollect
            AppInDataRealmUtils.updateCollectStatusFormPath(item?.filePath!!, item.isCollect!!)
            sharedViewModel.updateState(true)
        }else if (clickType == 6){
            if (item?.type == 0){
                deleteFolderDialog(docsBean)
            }else{
                deleteFileDialog(docsBean)
            }
            // The baseline is lowered as soon as the delete dialog opens, even if the user cancels
            // it, so the next count of new items is not thrown off by the removed item.
            dataTotalCount -= 1
        }
    }

    /**
     * Uses the same membership and trial checks as clickLogic. Each allowed path shows the
     * progress dialog first and then asks DocumentConvertUitils for a task, with this fragment as
     * the callback that receives the result.
     */
    private fun startConvertDocument(docsBean: DocsListBean, mediaType: String, password: String, format: String) {
        val userMsgBean = AppContanst.userMessageData
        if (userMsgBean != null) {
            if (userMsgBean.isForever) {
                convertLoadingDialog(docsBean, format)
                DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this)
                return
            }
            if (userMsgBean.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                convertLoadingDialog(docsBean, format)
                DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this)
                return
            }
        }

        val config = AppContanst.settingV2DataBean
        val marketingSetting = config?.marketingSetting

        if (!marketingSetting!!.isShow && userMsgBean!!.trialCnt <= 0) {
            showTrialDialog(requireActivity()) {
                if (it) {
                    convertLoadingDialog(docsBean, format)
                    DocumentConvertUitils.getInstance().requestTaskId(docsBean, mediaType, password, format, this)
                }
            }
        } else {
            showVipUnLockDialog(requireActivity())
        }
    }

    /**
     * The dialog shows an icon picked from the document type, target format and edit type, along
     * with the file's title and size.
     */
    private fun convertLoadingDialog(docsBean: DocsListBean, format: String, editType: String = "") {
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
            })
    }

    /**
     * The update is posted to the main looper so the shared view model is updated on the UI thread
     * whatever thread the callback arrives on. Message 2 then waits for the progress dialog before
     * opening the result.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        Handler(Looper.getMainLooper()).post{
            sharedViewModel.updateState(true)
        }
        Message().apply {
            data = Bundle().apply {
                putString("destFilePath", destFilePath)
                putString("format", format)
            }
            what = 2
            mHandler.sendMessageDelayed(this, 50)
        }
    }

    /**
     * On failure, the progress dialog is closed at once and the converter's message is shown to
     * the user.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.getContext(), Toast.LENGTH_LONG)
    }
}
