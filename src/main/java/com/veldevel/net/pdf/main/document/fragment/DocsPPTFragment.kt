/*
 * Shows a document and folder list from docsViewModel.fragmentList and runs the actions a user
 * picks for a row. A row tap opens a folder's detail screen or, after a login check, a file
 * preview. The row's bottom-sheet menu goes through clickLogic, which checks login, VIP and trial
 * status, then through handlerLogic to share, convert to pdf, move, rename, collect or delete.
 * When sharedViewModel.isUpdated turns true, mHandler reloads the list (message 0), computes how
 * many rows are new so they can be highlighted (message 1), then resets its baseline three seconds
 * later (message 3). Conversion success posts message 2, which polls the progress dialog until it
 * completes and then opens the result screen. State is shared through the static FileScanUtils
 * lists and map, FileManagerUtils.selectedDocsBean and the Realm store.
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
import com.veldevel.net.pdf.main.document.viewmodel.DocsPPTViewModel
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

class DocsPPTFragment: BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean>, DocumentConvertCallback {
    /**
     * Count of rows still to flash as new. Message 1 sets it to the current list size minus
     * dataTotalCount, and each highlighted bind decrements it; for example, a baseline of 8 and a
     * list of 10 gives 2.
     */
    internal var addNewFileCount = 0
    /**
     * Baseline list size used to detect added files; message 0 sets it on the first load, message
     * 3 refreshes it, and the delete action lowers it by one.
     */
    private var dataTotalCount = 0
    /**
     * Registered in onAttach; the move action and folder taps launch through it so that its result
     * callback can refresh the list.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Taken from the activity's ViewModelProvider in initView, so every fragment of the same
     * activity shares its isUpdated and updateSortBean streams.
     */
    internal lateinit var sharedViewModel: SharedDocViewModel
    internal val docsViewModel by viewModel<DocsPPTViewModel>()

    /**
     * Makes only the first message 0 record the baseline; later reloads leave dataTotalCount alone
     * so message 1 can measure growth against it.
     */
    private var firstLoadPager = true

    /**
     * Created on first access in initView and backed directly by the view model's fragmentList, so
     * changes to that list appear after notifyDataSetChanged; only view type 0 is mapped to a
     * layout.
     */
    internal val  mAdapter :MultiAdapter<DocsListBean> by lazy {
        MultiAdapter(docsViewModel.fragmentList, 23, 15).apply {
            addTypeToLayout(0, R.layout.docs_frame_cell)
            itemPresenter = this@DocsPPTFragment
            itemConvert = (object :ItemConvert{
                // Left empty; all binding work happens in multiConvert.
                override fun onBindViewHolder(
                    holder: BaseDataBindingHolder<ViewDataBinding>,
                    position: Int
                ) {

                }

                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    val view = holder?.dataBinding
                    if(item is DocsListBean && view is DocsFrameCellBinding){
                        // Age of the item in milliseconds; an item created 10000 ms ago gives
                        // 10000, which passes the 25000 limit below.
                        val timeDiff = System.currentTimeMillis()-item.createTime
                        // 新增的文件短暂高亮显示
                        if((addNewFileCount>0 || !TextUtils.isEmpty(docsViewModel.fileFolderDir)) && timeDiff<25000){
                            addNewFileCount--
                            view.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                            Handler(Looper.getMainLooper()).postDelayed({
                                view.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                            },3000)
                        }
                        // The listener captures this row's item, so the menu result is applied to
                        // the row that was bound here.
                        view.ivCellMore.setOnClickListener {
                            val dialog = CustomBottomSheetDialogFragment()
                            dialog.setSheetDialogData(item)
                            // The dialog tag is derived from the item's type.
                            val fragmentSimpleName = FileScanUtils.getFileMenuDilaogType(item.type!!)
                            dialog.show(requireActivity().supportFragmentManager, fragmentSimpleName)
                            dialog.dialogInterface = (object : BottomDialogInterface {
                                override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                                    // An empty authorization value counts as logged out; the login
                                    // screen is picked by isInternationVersion and the chosen
                                    // action is dropped.
                                    if(AppBean.userAuthorization.isEmpty()){
                                        if(AppBean.isInternationVersion){
                                            startActivity(Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java))
                                        }else{
                                            startActivity(Intent(ActivityMgr.getContext(), OneClickLoginActivity::class.java))
                                        }
                                        return
                                    }
                                    // The dialog's docsBean drives the file operations, while the
                                    // row's item is used for the collect flag and the folder
                                    // check.
                                    clickLogic(clickType,docsBean!!,item)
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
     * Clicks of type 1 and 2 skip the membership check here; type 1 is checked again in
     * startConvertDocument. Any other type needs a lifetime membership or one that has not
     * expired; for example, an expiry 5000 ms ahead leaves a positive difference and the action
     * runs. Otherwise, when marketing is off and trialCnt is at most 0, the trial dialog runs the
     * action on a true result; in every remaining case the unlock dialog is shown.
     */
    internal fun clickLogic(clickType: Int,docsBean: DocsListBean?,item: DocsListBean?){
        if(clickType == 2 ||clickType==1){
            handlerLogic(clickType,docsBean!!,item)
            return
        }
        val userMessageData = AppContanst.getUserMessageData()
        if(userMessageData!=null){
            when (userMessageData.isForever) {
                true -> {
                    handlerLogic(clickType,docsBean!!,item)
                    return
                }
                false -> {
                    if (userMessageData.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                        handlerLogic(clickType,docsBean!!,item)
                        return
                    }
                }
            }

        }
        if(!AppContanst.getSettingV2DataBean()?.marketingSetting!!.isShow && AppContanst.getUserMessageData()!!.trialCnt<=0){
            showTrialDialog(requireActivity()){
                if(it){
                    handlerLogic(clickType,docsBean!!,item)
                }
            }
            return
        }
        showVipUnLockDialog(requireActivity())
    }

    /**
     * Dispatches on menu type: 0 shares, 1 converts to pdf, 3 moves, 4 renames, 5 toggles collect,
     * 6 deletes; any other value does nothing.
     */
    private fun handlerLogic(clickType: Int,docsBean: DocsListBean?,item: DocsListBean?){
        when (clickType) {
            3 -> {
                // The selection is handed to DocumentMoveActivity through the shared
                // FileScanUtils.selectList. It is cleared here and in the result callback on
                // RESULT_OK.
                FileScanUtils.selectList.clear()
                // The move screen receives exactly this one document.
                FileScanUtils.selectList.add(docsBean)
                // On RESULT_OK the callback registered in onAttach clears the selection and
                // triggers a reload.
                resultLauncher.launch(Intent(ActivityMgr.getContext(), DocumentMoveActivity::class.java))
            }

            0 -> {
                ShareUtils.shareFile(requireActivity(), File(docsBean!!.filePath))
            }

            1 -> {
                // The media type comes from the file extension; the password is empty and the
                // target format is "pdf".
                startConvertDocument(docsBean!!,FileScanUtils.getFileMediaType(docsBean.extension),"","pdf")
            }

            4 -> {
                renameFileDialog(docsBean!!)
            }

            5 -> {
                //收藏
                if (docsBean?.isCollect!!) {
                    ToastTool.showToast(getString(R.string.cancel_collect_text), ActivityMgr.getContext(), Toast.LENGTH_LONG)
                } else {
                    ToastTool.showToast(getString(R.string.collect_sucess_text), ActivityMgr.getContext(), Toast.LENGTH_LONG)
                }
                // The flipped flag is copied to the cached appInDatas entry with the same path and
                // to Realm; updateState(true) then starts the reload chain set up in initView.
                item?.isCollect = !docsBean?.isCollect!!
                FileScanUtils.appInDatas.find { item1 -> item1.filePath == item!!.filePath }?.isCollect =
                    item?.isCollect
                AppInDataRealmUtils.updateCollectStatusFormPath(item!!.filePath!!, item.isCollect!!)
                sharedViewModel.updateState(true)
            }

            6 -> {
                // Type 0 marks a folder, the same test onItemClick uses.
                if (item!!.type == 0) {
                    deleteFolderDialog(docsBean!!)
                } else {
                    deleteFileDialog(docsBean!!)
                }
                // The baseline drops by one as soon as the dialog is shown, not when the delete is
                // confirmed.
                dataTotalCount--
            }
        }
    }

    // 0:刷新列表 1:计算新增文件数 2:转换完成 3:记录当前文件数
    private val mHandler = object :Handler(Looper.getMainLooper()){
        // Runs on the main looper; messages come from the isUpdated observer, loadData,
        // onSuccessCallBack and from this handler itself.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    docsViewModel.getListData()
                    // The empty view follows the list size as read right after the reload call.
                    if (docsViewModel.fragmentList.isEmpty()) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    }
                    else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    if (firstLoadPager) {
                        firstLoadPager = false
                        dataTotalCount = docsViewModel.fragmentList.size
                    }
                }
                1->{
                    // For example, a baseline of 8 and 10 rows now gives 2, so the redraw below
                    // can highlight up to two recent rows.
                    addNewFileCount = docsViewModel.fragmentList.size - dataTotalCount
                    mAdapter.notifyDataSetChanged()
                    val message = Message()
                    message.what = 3
                    // Three seconds later message 3 moves the baseline up, so a later refresh
                    // counts only the files added after this one.
                    sendMessageDelayed(message,3000)
                }

                3->{
                    dataTotalCount = docsViewModel.fragmentList.size
                }

                2->{
                    // Both values fall back to an empty string when the key is missing.
                    val destFilePath =  msg.data.getString("destFilePath","")
                    val  format =  msg.data.getString("format","")
                    // A loadingValue of at least 1000 is taken as finished; below that, the check
                    // repeats every 100 ms while a dialog exists, and with no dialog the polling
                    // stops without opening anything.
                    if(convertDiloagView!=null && convertDiloagView?.loadingValue!! >= 1000){
                        dismissConvertDialog()
                        // The current activity is used as the context for starting the result
                        // screen.
                        val intent = Intent(ActivityMgr.currentActivity() as Context,DocumentConvertResultActivity::class.java)
                        intent.putExtra("resultDocPath",destFilePath)
                        intent.putExtra("format",format)
                        startActivity(intent)
                    } else if (convertDiloagView != null) {
                        // 转换进度未完成时继续轮询
                        val message = Message()
                        val bundle = Bundle()
                        bundle.putString("destFilePath",destFilePath)
                        bundle.putString("format",format)
                        message.data = bundle
                        message.what = 2
                        sendMessageDelayed(message,100)
                    }
                    // The success flag is set on every pass while a dialog reference exists.
                    if(convertDiloagView!=null){
                        convertDiloagView?.convetSuccess = true
                    }
                }

            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens in onAttach, which is early enough in the lifecycle for
        // registerForActivityResult to be accepted.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                FileScanUtils.selectList.clear()
                sharedViewModel.updateState(true)
            }
        }
    }
    override fun initView() {
        bindingView.lifecycleOwner = this
        // An empty value means the root list; newInstance supplies a folder path under this key.
        docsViewModel.fileFolderDir = arguments?.getString("file_folder_dir","").toString()
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.getContext())
        bindingView.rvList.adapter = mAdapter
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
        // Each true value schedules a reload at 500 ms and the new-row count at 1000 ms, so the
        // count reads the list after it has been reloaded.
        sharedViewModel.isUpdated.observe(viewLifecycleOwner) { isUpDate ->
            if (isUpDate) {
                val message = Message()
                message.what = 0
                mHandler.sendMessageDelayed(message,500)

                val message1 = Message()
                message1.what = 1
                mHandler.sendMessageDelayed(message1,1000)
            }
        }
        // The sort type and rule are copied into the view model before the list is sorted again.
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner) {
            docsViewModel.apply {
                currentSortType = it.sortType
                currentSortRule = it.sortRule
            }
            docsViewModel.sortDocsListData()
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // The first message 0 also records the baseline for new-file detection.
        docsViewModel.launchUI {
            val message = Message()
            message.what = 0
            mHandler.sendMessageDelayed(message,150)
        }
    }

    /**
     * The empty view is checked again each time the tab becomes visible.
     */
    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show) {
            //列表为空时显示空页面
            if (docsViewModel.fragmentList.isEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
            }
            else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
        }
    }
    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }
    /**
     * Folders open the detail screen with their title as the folder path, through resultLauncher
     * so a RESULT_OK return refreshes the list. Files need a login, and
     * FileManagerUtils.selectedDocsBean hands the item to the preview screen.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (item.type == 0) {
            val intent = Intent(ActivityMgr.getContext(), DocsDetailActivity::class.java)
            intent.putExtra("file_folder_dir",item.title)
            resultLauncher.launch(intent)
        }
        else {
            if(AppBean.userAuthorization.isEmpty()){
                if(AppBean.isInternationVersion){
                    startActivity(Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java))
                }else{
                    startActivity(Intent(ActivityMgr.getContext(), OneClickLoginActivity::class.java))
                }
                return
            }
            FileManagerUtils.selectedDocsBean = item
            val intent = Intent(ActivityMgr.getContext(), DocumentPreViewActivity::class.java)
            intent.putExtra("docName",item.title.toString())
            intent.putExtra("docType",item.type)
            startActivity(intent)
        }
    }
    /**
     * On confirm, the row is removed, the file is deleted from disk, cached entries with that path
     * are dropped and the Realm row is deleted on the IO dispatcher. The trimmed copy of the
     * scanned paths is written back 500 ms later together with the adapter refresh.
     */
    private fun deleteFileDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true,
            "DELETE_FILE_DIALOG",
            object : DialogInterface {
                override fun okClickLogic() {
                    docsViewModel.fragmentList?.remove(docsBean)

                    val pathList =FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                    pathList?.remove(docsBean.filePath)
                    FileScanUtils.deleteFile(docsBean.filePath)
                    FileScanUtils.appInDatas.removeAll{ it.filePath == docsBean.filePath }
                    GlobalScope.launch(Dispatchers.IO) {
                        AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath!!)
                    }
                    Handler(Looper.myLooper()!!).postDelayed({
                        FileScanUtils.scanFilesMap["appInFiles"] = pathList!!.toList()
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
     * On confirm, every scanned path under the folder is collected before removal so that the same
     * list can be handed to the Realm bulk delete. The folder is then deleted on disk, and the
     * trimmed path list and adapter refresh follow 500 ms later.
     */
    private fun deleteFolderDialog(docsBean: DocsListBean) {
        showCustomDialog(true, true,
            "DELETE_FOLDER_DIALOG",
            object : DialogInterface {
                override fun okClickLogic() {
                    docsViewModel.fragmentList?.remove(docsBean)
                    val pathList =FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                    val sonFile= pathList?.filter { FileScanUtils.isInFolder(it, docsBean.filePath) } as List<String>
                    pathList?.removeAll{ FileScanUtils.isInFolder(it, docsBean.filePath) }
                    // Every entry at the folder path or under it is dropped.
                    FileScanUtils.appInDatas.removeAll{ FileScanUtils.isInFolder(it.filePath, docsBean.filePath) }

                    FileScanUtils.deleteFolder(File(docsBean.filePath!!))
                    GlobalScope.launch(Dispatchers.IO) {
                        AppInDataRealmUtils.appInRealmDeleteFormPaths(sonFile.toList())
                    }
                    Handler(Looper.myLooper()!!).postDelayed({
                        FileScanUtils.scanFilesMap["appInFiles"] = pathList!!.toList()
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
     * The rename is done in callBack, which receives the entered name; okClickLogic only closes
     * the dialog. An empty name, or an empty path returned by renameFileKeepingExtension, skips
     * all updates.
     */
    private fun renameFileDialog(docsBean: DocsListBean) {
        showCustomEditDialog(false, false,
            "RENAME_DIALOG",
            object : DialogInterface {
                override fun okClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun cancelClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun callBack(content: String) {
                    if(content.isNotEmpty()){
                        val lastPath = docsBean.filePath!!
                        val newPath = FileManagerUtils.renameFileKeepingExtension(docsBean.filePath!!,content)
                        if(newPath.isNotEmpty()){
                            // Only the first list row under the old path has its path rewritten.
                            docsViewModel.fragmentList?.find { data -> FileScanUtils.isInFolder(data.filePath!!, lastPath) }?.let { data ->
                                data.filePath = data.filePath!!.replace(lastPath,newPath)
                            }
                            val pathList =FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                            // Each scanned path under the old path gets that prefix swapped; with
                            // /a/old.pptx renamed to /a/new.pptx, /a/old.pptx becomes /a/new.pptx
                            // and other paths are kept.
                            pathList?.replaceAll{ if(FileScanUtils.isInFolder(it, lastPath)) it.replace(lastPath,newPath) else it }
                            GlobalScope.launch(Dispatchers.IO) {
                                AppInDataRealmUtils.updateFilePathsInDatabase(lastPath,newPath)
                            }
                            FileScanUtils.appInDatas?.filter { FileScanUtils.isInFolder(it.filePath, lastPath) }?.forEach { appInData ->
                                appInData.filePath = appInData.filePath.replaceFirst(lastPath, newPath)
                            }
                            // After 500 ms the updated paths are stored and updateState(true)
                            // reloads the whole list.
                            Handler(Looper.myLooper()!!).postDelayed({
                                FileScanUtils.scanFilesMap["appInFiles"] = pathList!!.toList()
                                sharedViewModel.updateState(true)
                            }, 500)
                        }
                    }
                    dismissCustomEditDialog()
                }
            },docsBean.title)
    }

    /**
     * Applies the same membership and trial checks as clickLogic. When allowed, the progress
     * dialog is shown before requestTaskId, which reports back through onSuccessCallBack or
     * onFailCallBack on this fragment.
     */
    private fun startConvertDocument(docsBean: DocsListBean,mediaType:String,password:String,format:String){
        val userMessageData = AppContanst.getUserMessageData()
        if(userMessageData!=null){
            when (userMessageData.isForever) {
                true -> {
                    convertLoadingDialog(docsBean,format)
                    DocumentConvertUitils.getInstance().requestTaskId(docsBean,mediaType,password,format,this)
                    return
                }
                false -> {
                    val expiryDateMs = userMessageData.vipExpiryDateMs
                    val currentTimeMillis = System.currentTimeMillis()
                    if (expiryDateMs - currentTimeMillis > 0) {
                        convertLoadingDialog(docsBean,format)
                        DocumentConvertUitils.getInstance().requestTaskId(docsBean,mediaType,password,format,this)
                        return
                    }
                }
            }
        }
        if(!AppContanst.getSettingV2DataBean()?.marketingSetting!!.isShow && AppContanst.getUserMessageData()!!.trialCnt<=0){
            showTrialDialog(requireActivity()){
                if(it){
                    convertLoadingDialog(docsBean,format)
                    DocumentConvertUitils.getInstance().requestTaskId(docsBean,mediaType,password,format,this)
                }
            }
            return
        }
        showVipUnLockDialog(requireActivity())
    }

    /**
     * The icon is chosen from the source type, the target format and editType, which defaults to
     * empty.
     */
    private fun convertLoadingDialog(docsBean: DocsListBean,format:String,editType:String=""){
        showConvertDialog(false,false, FileScanUtils.getConvertIcon(docsBean.type!!,destFormat= format, editType = editType),docsBean.title,docsBean.size
            , object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            }
        )
    }
    /**
     * updateState is posted to the main looper, so it runs on the main thread whichever thread
     * calls this; message 2 then starts the progress polling after 50 ms.
     */
    override fun onSuccessCallBack(destFilePath: String,format:String) {
        Handler(Looper.getMainLooper()).post {
            sharedViewModel.updateState(true)
        }
        val message = Message()
        val bundle = Bundle()
        bundle.putString("destFilePath",destFilePath)
        bundle.putString("format",format)
        message.data = bundle
        message.what = 2
        mHandler.sendMessageDelayed(message,50)
    }
    /**
     * The progress dialog is closed and the failure message is shown as a long toast.
     */
    override fun onFailCallBack(code: Int,message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message,ActivityMgr.getContext(),Toast.LENGTH_LONG)
    }

    companion object {
        /**
         * The folder path is stored under "file_folder_dir", which initView reads into the view
         * model.
         */
        fun newInstance(fileDir: String): DocsPPTFragment {
            val fragment = DocsPPTFragment()
            val bundle = Bundle()
            bundle.putString("file_folder_dir", fileDir)
            fragment.arguments = bundle
            return fragment
        }
    }
}
