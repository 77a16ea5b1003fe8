/*
 * Shows the documents of one folder, or the top-level list, in a RecyclerView and lets the user
 * open folders, preview files, and share, convert, move, rename, collect or delete items from a
 * per-item bottom sheet. The adapter reads docsViewModel.fragmentList, and every action that
 * changes data calls SharedDocViewModel.updateState(true). The observer for that state queues
 * message 0 (reload the list and toggle the empty views) and then message 1 (count new rows and
 * redraw) on mHandler; message 3 later resets the new-row baseline. For conversion, a progress
 * dialog is shown and this fragment is passed to DocumentConvertUitils as the callback;
 * onSuccessCallBack starts message 2, which polls the dialog until its progress reaches 1000 and
 * then opens the result screen. A login check comes before every menu action and every file
 * preview, and a VIP or trial check comes before the paid actions.
 */
package com.veldevel.net.pdf.main.document.fragment

import android.annotation.SuppressLint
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
import com.veldevel.net.pdf.main.document.viewmodel.DocsCADViewModel
import com.veldevel.net.pdf.main.document.viewmodel.SharedDocViewModel
import com.veldevel.net.pdf.share.ShareUtils
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity
import org.koin.android.viewmodel.ext.android.viewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 文档fragment
 */
class DocsCADFragment : BaseFragment<HomeTabFrameLayoutBinding>(),ItemClickPresenter<DocsListBean>,DocumentConvertCallback{
    /**
     * Baseline list size used to find newly added rows. Message 1 subtracts it from the current
     * size, and it is reset by the first message 0, by message 3 and by each delete. Example:
     * baseline 8 with 10 rows after a reload gives 2 rows to highlight.
     */
    private var dataTotalCount = 0

    companion object {
        /**
         * The "file_folder_dir" key must match the key that initView reads into
         * docsViewModel.fileFolderDir.
         */
        fun newInstance(fileDir: String): DocsCADFragment {
            val fragment = DocsCADFragment()
            val args = Bundle()
            args.putString("file_folder_dir", fileDir)
            fragment.arguments = args
            return fragment
        }
    }
    private val docsViewModel: DocsCADViewModel by viewModel<DocsCADViewModel>()
    /**
     * Built lazily on first access (in initView) over the view model's own fragmentList. Later
     * edits to that list reach the screen only through notifyDataSetChanged.
     */
    private val mAdapter: MultiAdapter<DocsListBean> by lazy{
        MultiAdapter<DocsListBean>(docsViewModel.fragmentList,23,15).apply {
            // Every row is registered as view type 0 with docs_frame_cell, so multiConvert expects
            // a DocsFrameCellBinding.
            addTypeToLayout(0,R.layout.docs_frame_cell)
            itemPresenter = this@DocsCADFragment
            itemConvert = (object :ItemConvert{
                override fun onBindViewHolder(
                    holder: BaseDataBindingHolder<ViewDataBinding>,
                    position: Int
                ){
                    // Only reads the binding. All row binding is done in multiConvert.
                    holder.dataBinding
                }

                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    val dataBinding = holder?.dataBinding
                    // Rows whose item or binding is of another type are left untouched.
                    if (item is DocsListBean && dataBinding is DocsFrameCellBinding){
                        dataBinding.apply {
                            //新增文件3秒后移除新增属性
                            val currentTime = System.currentTimeMillis()
                            val result =currentTime - item.createTime
                            // Highlights a row created less than 25 000 ms ago, either while
                            // new-row highlights remain or whenever a folder dir is set. Example:
                            // a file created 10 s ago with addNewFileCount 2 gets the tint, and
                            // the count drops to 1. The postDelayed below clears the tint after 3
                            // s.
                            if ((addNewFileCount>0||!TextUtils.isEmpty(docsViewModel.fileFolderDir))&&result<25*1000){
                                --addNewFileCount
                                clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                                Handler(Looper.getMainLooper()).postDelayed({
                                    clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                                },3*1000)
                            }
                            // The listener is set again on each bind, so it always captures the
                            // item currently bound to this row.
                            ivCellMore.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(v: View?) {
                                    val bottomSheetDialog = CustomBottomSheetDialogFragment()
                                    bottomSheetDialog?.setSheetDialogData(item)
                                    // The menu type derived from the item type is passed as the
                                    // fragment tag of the sheet.
                                    val type = FileScanUtils.getFileMenuDilaogType(item.type)
                                    bottomSheetDialog?.show(requireActivity().supportFragmentManager, type)
                                    // The callback is attached after show(). It only fires on a
                                    // later user click, so it is in place by then.
                                    bottomSheetDialog?.dialogInterface = (object :BottomDialogInterface{
                                        // Without a login token, the user is sent to the login
                                        // screen that matches the international flag and the
                                        // chosen action is dropped. The user must reopen the menu
                                        // after logging in.
                                        override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                                            //判断登录
                                            if (AppBean.userAuthorization.isEmpty()) {
                                                //跳转登录页面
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
                                            } else {
                                                // Passes the dialog's bean for the action and the
                                                // bound row item for the state changes. The `!!`
                                                // throws if the dialog hands back null.
                                                clickLogic( clickType, docsBean!!,item)
                                            }

                                        }
                                        override fun cancelClickLogic() {
                                        }

                                    })
                                }
                            })
                        }
                    }
                }

            })
        }
    }
    /**
     * Click types 1 and 2 skip the VIP gate here; conversion (1) is gated again in
     * startConvertDocument. Other types run directly for a forever VIP or one whose expiry lies in
     * the future. Otherwise the purchase dialog is shown when the marketing switch is on or
     * trialCnt is above 0, and the trial dialog is shown in any other case. Example:
     * vipExpiryDateMs = now + 1000 gives a positive difference, so the action runs at once.
     */
    fun clickLogic( clickType: Int,docsBean: DocsListBean?,item:DocsListBean?){
        if (clickType!=2&&clickType!=1){
            //非转换权限
            //判断是否超级VIP
            if (AppContanst.userMessageData !=null&& (AppContanst.userMessageData!!.isForever ||(AppContanst.userMessageData!!.vipExpiryDateMs-System.currentTimeMillis())>0)){
                handlerLogic( clickType, docsBean!!,item)
            }else{
                //判断开关是否打开
                if (AppContanst.settingV2DataBean?.marketingSetting!!.isShow||(AppContanst.userMessageData!!.trialCnt > 0)){
                    //打开购买弹窗
                    showVipUnLockDialog(requireActivity())
                }else{
                    // The trial dialog appears only when the marketing switch is off and trialCnt
                    // is 0 or less. The action runs only if the user confirms.
                    showTrialDialog(requireActivity()){confirmed->
                        if (confirmed){
                            handlerLogic( clickType, docsBean!!,item)
                        }
                    }
                }

            }
        }else{
            handlerLogic( clickType, docsBean!!,item)
        }
    }
    /**
     * Dispatches the menu click type: 0 share, 1 convert to pdf with no password, 3 move, 4
     * rename, 5 toggle collect, 6 delete. Any other value does nothing.
     */
    private fun handlerLogic( clickType: Int,docsBean: DocsListBean,item:DocsListBean?){
        when(clickType){
            0->{
                //分享
                ShareUtils.shareFile(requireActivity(),File(docsBean.filePath))
            }
            1->{
                //转换功能
                startConvertDocument(docsBean, FileScanUtils.getFileMediaType(docsBean.extension),"","pdf")
            }
            3->{
                //移动
                FileScanUtils.selectList.clear()
                FileScanUtils.selectList.add(docsBean)
                resultLauncher.launch(Intent(ActivityMgr.getContext(), DocumentMoveActivity::class.java))
            }
            4->{
                //重命名
                renameFileDialog(docsBean)
            }
            5->{
                //收藏
                if (docsBean.isCollect){
                    // The toast is chosen from the state before the toggle, so an already
                    // collected item shows the cancel message.
                    ToastTool.showToast(getString(R.string.cancel_collect_text),ActivityMgr.getContext(),Toast.LENGTH_LONG)
                }else{
                    ToastTool.showToast(getString(R.string.collect_sucess_text),ActivityMgr.getContext(),Toast.LENGTH_LONG)
                }
                // Flips the bound item, mirrors the flag onto the in-memory record with the same
                // path, and then saves it to the database by path.
                item?.isCollect = !docsBean.isCollect
                FileScanUtils.appInDatas.firstOrNull { it.filePath == item?.filePath }?.let {
                    it.isCollect = item?.isCollect
                }
                //数据库添加到收藏
                AppInDataRealmUtils.updateCollectStatusFormPath(item!!.filePath, item.isCollect)

                // Triggers the shared observer, which reloads this list and any other observer of
                // the same activity-scoped model.
                sharedViewModel.updateState(true)
            }
            6->{
                //文件删除
                if (item?.type==0){
                    //文件夹删除
                    deleteFolderDialog(docsBean)
                }else{
                    //删除文件
                    deleteFileDialog(docsBean)
                }
                // Lowers the baseline so the removed row is not counted as missing. Example:
                // baseline 10 becomes 9, the reloaded list holds 9 rows, and message 1 computes 0
                // new rows.
                --dataTotalCount
            }
        }
    }
    /**
     * Registered in onAttach, before the fragment is created, because result launchers must be
     * registered before the STARTED state. It is used by the move action and by folder opening.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Number of highlights still to give out. Message 1 sets it and each highlighted bind lowers
     * it by one.
     */
    private var addNewFileCount=0
    /**
     * Activity-scoped and assigned in initView. Touching it before initView throws because it is
     * lateinit.
     */
    internal lateinit var sharedViewModel: SharedDocViewModel
    /**
     * Ensures that only the first message 0 sets the baseline from the loaded list.
     */
    private var firstLoadPager = true
    /**
     * Runs on the main looper, so every message touches the views and the adapter on the UI
     * thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // Reloads fragmentList through the view model, then shows the empty views when
                    // the list has no rows.
                    docsViewModel.getListData()
                    if (docsViewModel.fragmentList.isEmpty()){
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    }else{
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    if (firstLoadPager){
                        firstLoadPager = false
                        dataTotalCount = docsViewModel.fragmentList.size
                    }
                }
                1->{
                    // A negative or zero result leaves no row highlighted. Message 3, three
                    // seconds later, makes the current size the new baseline so the same rows are
                    // not highlighted again.
                    addNewFileCount = docsViewModel.fragmentList.size - dataTotalCount
                    mAdapter.notifyDataSetChanged()
                    val message = Message()
                    message.what = 3
                    sendMessageDelayed(message,3000)
                }
                2->{
                    val destFilePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format","")
                    // Conversion is shown as finished only when the dialog's loading value reaches
                    // 1000. At that point the dialog is closed and the result activity gets the
                    // output path and format.
                    if (convertDiloagView!=null&&convertDiloagView?.getLoadingValue()!! >= 1000){
                        //转换完成
                        dismissConvertDialog()
                        val intent = Intent(ActivityMgr.currentActivity(), DocumentConvertResultActivity::class.java)
                        intent.putExtra("resultDocPath",destFilePath)
                        intent.putExtra("format",format)
                        startActivity(intent)
                    }else if(convertDiloagView!=null){
                        // While the dialog exists but has not reached 1000, the same path and
                        // format are posted again every 100 ms. If the dialog is gone, polling
                        // stops.
                        val message = Message()
                        val data = Bundle()
                        data.putString("destFilePath", destFilePath)
                        data.putString("format",format)
                        message.data = data
                        message.what = 2
                        sendMessageDelayed(message,100)
                    }
                    // Runs on every poll while the dialog reference is non-null.
                    if (convertDiloagView!=null) convertDiloagView?.setConvetSuccess(true)
                }
                3->{
                    dataTotalCount = docsViewModel.fragmentList.size
                }
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any RESULT_OK from the move or folder screens clears the shared selection and triggers a
        // list refresh.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    FileScanUtils.selectList.clear()
                    //刷新列表
                    sharedViewModel.updateState(true)
                }
            }
    }

    override fun initView() {
        bindingView.lifecycleOwner = this
        // 获取传递的fileFolderDir参数
        docsViewModel.fileFolderDir= arguments?.getString("file_folder_dir","").toString()
        bindingView.rvList.apply {
            layoutManager = LinearLayoutManager(ActivityMgr.getContext())
            adapter = mAdapter
        }
        // 获取 SharedViewModel 实例
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
        // 观察文档状态的变化
        sharedViewModel.isUpdated.observe(viewLifecycleOwner) { isUpdated ->
            if (isUpdated) {
                var message = Message()
                message.what = 0
                mHandler.sendMessageDelayed(message,500)

                message = Message()
                message.what = 1
                mHandler.sendMessageDelayed(message,1000)
            }
        }
        //监听排序变化
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner){bean->
            docsViewModel.currentSortType = bean.sortType
            docsViewModel.currentSortRule = bean.sortRule
            //排序
            docsViewModel.sortDocsListData()
        }
    }

    /**
     * The initial load only queues message 0 after 150 ms. Because firstLoadPager is set, that
     * message fixes the starting baseline.
     */
    override fun loadData(isRefresh: Boolean) {
        docsViewModel.launchUI {
            val message = Message()
            message.what = 0
            mHandler.sendMessageDelayed(message,150)
        }
    }

    /**
     * Re-evaluates the empty views from the current list without reloading it.
     */
    override fun onFragmentShow(isVisble: Boolean) {
        super.onFragmentShow(isVisble)
        if (isVisble) {
            if (docsViewModel.fragmentList.isEmpty()){
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
            }else{
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
        }
    }

    /**
     * A folder opens DocsDetailActivity with its title as the dir, through resultLauncher so that
     * RESULT_OK refreshes. A file requires login, then the bean is stored in
     * FileManagerUtils.selectedDocsBean and its title and type are passed to the preview.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (item.type == 0){
            val intent = Intent(ActivityMgr.getContext(), DocsDetailActivity::class.java)
            intent.putExtra("file_folder_dir",item.title)
            resultLauncher.launch(intent)
        }else{
            //判断登录
            if (AppBean.userAuthorization.isEmpty()) {
                //跳转登录页面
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
            } else {
                FileManagerUtils.selectedDocsBean=item
                //预览文档
                val intent = Intent(ActivityMgr.getContext(), DocumentPreViewActivity::class.java)
                intent.putExtra("docName",item.title.toString())
                intent.putExtra("docType",item.type)
                startActivity(intent)
            }
        }
    }
    /**
     * On confirm, the row is removed from the list and from a copy of the cached path list, the
     * file is deleted, and the in-memory record is dropped. The database record is deleted on the
     * IO dispatcher. After 500 ms, the copy is written back to the cache and the adapter is
     * redrawn.
     */
    private fun deleteFileDialog(docsBean: DocsListBean){
        showCustomDialog(true,true,"DELETE_FILE_DIALOG",object : DialogInterface {
            override fun okClickLogic() {
                docsViewModel.fragmentList?.remove(docsBean)
                val appInFiles =
                    FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                appInFiles?.remove(docsBean.filePath)
                FileScanUtils.deleteFile(docsBean.filePath)
                val appInDatas = FileScanUtils.appInDatas
                //数据库删除
                appInDatas.removeAll { it.filePath ==  docsBean.filePath}
                // 在后台线程中删除数据库中的记录
                GlobalScope.launch(Dispatchers.IO) {
                    AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
                }
                //延迟0.5秒同步集合
                val handler = Handler(Looper.myLooper()!!)
                handler?.postDelayed(kotlinx.coroutines.Runnable {
                    FileScanUtils.scanFilesMap["appInFiles"]=appInFiles!!.toList()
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
     * Works like file deletion, but every cached path and in-memory record inside the folder is
     * removed before the directory is deleted. The database delete runs on IO with the captured
     * path list.
     */
    private fun deleteFolderDialog(docsBean: DocsListBean){
        showCustomDialog(true,true,"DELETE_FOLDER_DIALOG",object : DialogInterface {
            override fun okClickLogic() {
                docsViewModel.fragmentList?.remove(docsBean)
                val appInFiles =
                    FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                // The paths under the folder are captured before they are removed, so that the
                // database delete still receives them. A sibling that only shares the name
                // prefix is not inside the folder.
                val paths = appInFiles?.filter {FileScanUtils.isInFolder(it, docsBean.filePath) } as List<String>
                // Removes from the copy the same entries that were captured in paths.
                appInFiles?.removeAll {FileScanUtils.isInFolder(it, docsBean.filePath) }
                val appInDatas = FileScanUtils.appInDatas
                //数据库删除
                appInDatas.removeAll { FileScanUtils.isInFolder(it.filePath, docsBean.filePath) }
                // Deletes the directory on disk after the in-memory collections have been updated.
                FileScanUtils.deleteFolder(File(docsBean.filePath))
                GlobalScope.launch(Dispatchers.IO) {
                    //删除文件夹内的路径
                    AppInDataRealmUtils.appInRealmDeleteFormPaths(paths.toList())
                }
                //延迟0.5秒同步集合
                val handler = Handler(Looper.myLooper()!!)
                handler?.postDelayed(kotlinx.coroutines.Runnable {
                    FileScanUtils.scanFilesMap["appInFiles"]=appInFiles!!.toList()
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
     * Empty input does nothing. renameFileKeepingExtension returns the new path, and an empty
     * result skips every update. Example: "/docs/a.pdf" renamed to "b" gives "/docs/b.pdf".
     */
    private fun renameFileDialog(docsBean: DocsListBean){
        showCustomEditDialog(false,false,"RENAME_DIALOG",object : DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomEditDialog()
            }

            override fun okClickLogic() {
                dismissCustomEditDialog()
            }

            override fun callBack(content: String) {
                if (content.length>0){
                    //重命名操作
                    val filePath = docsBean.filePath
                    val newFilePath =
                        FileManagerUtils.renameFileKeepingExtension(filePath, content)
                    if (newFilePath.length>0){
                        //业务处理
                        docsViewModel.fragmentList?.firstOrNull {  FileScanUtils.isInFolder(it.filePath, filePath) }?.let {
                            it.filePath = it.filePath.replace(filePath, newFilePath)
                        }
                        //过滤相关路劲
                        val appInFiles =
                            FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                        appInFiles?.replaceAll { value ->
                            if (FileScanUtils.isInFolder(value, filePath)) {
                                // String.replace substitutes every occurrence of the old path text
                                // in each matching cached path.
                                value.replace(filePath, newFilePath)
                            } else {
                                value
                            }
                        }
                        // 更新数据库中的 filePath
                        GlobalScope.launch(Dispatchers.IO) {
                            AppInDataRealmUtils.updateFilePathsInDatabase(filePath,newFilePath)
                        }
                        //刷新本地数据库信息
                        FileScanUtils.appInDatas?.filter { FileScanUtils.isInFolder(it.filePath, filePath) }?.forEach { it.filePath = it.filePath.replaceFirst(filePath,newFilePath) }
                        val handler = Handler(Looper.myLooper()!!)
                        handler?.postDelayed(kotlinx.coroutines.Runnable {
                            FileScanUtils.scanFilesMap["appInFiles"]=appInFiles!!.toList()
                            sharedViewModel.updateState(true)
                        }, 500)
                    }
                }
                // The edit dialog closes whether or not a rename happened.
                dismissCustomEditDialog()
            }
        },docsBean.title)
    }
    /**
     * Applies the same VIP, purchase and trial gate as clickLogic, then rejects txt, html and wmf
     * extensions, compared in lower case so "TXT" is refused too. It then shows the progress
     * dialog and asks DocumentConvertUitils for a task, with this fragment as the callback for
     * success or failure.
     */
    private fun startConvertDocument(
        docsBean: DocsListBean,
        mediaType: String,
        password: String,
        format: String
    ) {

        //判断当前格式是否支持转换
        //判断是否超级VIP
        if (AppContanst.userMessageData !=null&&(AppContanst.userMessageData!!.isForever ||(AppContanst.userMessageData!!.vipExpiryDateMs-System.currentTimeMillis())>0)){
            //当前格式是否支持转换
            val extension = docsBean.extension?.lowercase()
            when(extension){
                "txt","html","wmf"->{
                    ToastTool.showToast(getString(R.string.current_format_not_support_conversion),ActivityMgr.getContext(),Toast.LENGTH_LONG)
                    return
                }
            }
            convertLoadingDialog(docsBean, format)
            DocumentConvertUitils.getInstance().requestTaskId(
                docsBean,
                mediaType,
                password,
                format,
                this
            )
        }else{
            //判断开关是否打开
            if (AppContanst.settingV2DataBean?.marketingSetting!!.isShow ||(AppContanst.userMessageData!!.trialCnt > 0)){
                //打开购买弹窗
                showVipUnLockDialog(requireActivity())
            }else{
                showTrialDialog(requireActivity()){confirmed->
                    if (confirmed){
                        val extension = docsBean.extension?.lowercase()
                        when(extension){
                            "txt","html","wmf"->{
                                ToastTool.showToast(getString(R.string.current_format_not_support_conversion),ActivityMgr.getContext(),Toast.LENGTH_LONG)
                                // Leaves only the trial lambda. The outer function has already
                                // returned.
                                return@showTrialDialog
                            }
                        }
                        convertLoadingDialog(docsBean, format)
                        DocumentConvertUitils.getInstance().requestTaskId(
                            docsBean,
                            mediaType,
                            password,
                            format,
                            this
                        )
                    }
                }
            }
        }
    }
    /**
     * Blank pages by default. The icon is chosen from the item type, the target format and pages.
     */
    private fun convertLoadingDialog(
        docsBean: DocsListBean,
        format: String,
        pages: String = ""
    ) {
        showConvertDialog(false,false,FileScanUtils.getConvertIcon(docsBean.type,format,pages),docsBean.title,docsBean.size,object : ConvertCallback {
            override fun callBack(content: String) {
                dismissCustomEditDialog()
            }
        })
    }
    /**
     * The refresh is posted to the main looper, so updateState runs there whatever thread calls
     * this. Message 2 starts polling the dialog after 50 ms.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        Handler(Looper.getMainLooper()).post {
            //更新首页 文档
            sharedViewModel.updateState(true)
        }
        val message = Message()
        val data = Bundle()
        data.putString("destFilePath", destFilePath)
        data.putString("format",format)
        message.data = data
        message.what = 2
        mHandler.sendMessageDelayed(message,50)
    }

    /**
     * Closes the progress dialog at once and shows the message received from the converter.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message,ActivityMgr.getContext(),Toast.LENGTH_LONG)
    }


}
