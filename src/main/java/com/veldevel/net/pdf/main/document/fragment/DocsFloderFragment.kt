/*
 * Shows the app's stored documents and folders in a list. Folders can be opened, and a bottom
 * sheet offers share, rename and delete after login and membership checks. The adapter is backed
 * directly by docsViewModel.fragmentList, so every refresh reloads through the view model and then
 * notifies the adapter. Refreshes run through a main-looper Handler: message 0 reloads and sets
 * the empty view, message 1 counts new entries and redraws, and message 3 later moves the baseline
 * count. The shared isUpdated flag queues messages 0 and 1, while deletes and renames update the
 * list, FileScanUtils' cached paths and records, the disk and Realm together.
 */
package com.veldevel.net.pdf.main.document.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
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
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.databinding.DocsFrameCellBinding
import com.veldevel.net.pdf.databinding.HomeTabFrameLayoutBinding
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.DocsDetailActivity
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.document.viewmodel.DocsFloderViewModel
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

//增加文件存储内部的层级文件
@SuppressLint("NotifyDataSetChanged")
class DocsFloderFragment : BaseFragment<HomeTabFrameLayoutBinding>(),
    ItemClickPresenter<DocsListBean> {

    /**
     * Activity-scoped view model shared with other screens; it is assigned in initView, so the
     * launcher callback and the rename refresh, which both call updateState on it, depend on
     * initView having run first.
     */
    internal lateinit var sharedViewModel: SharedDocViewModel
    // 创建 ViewModel 实例以管理相关数据
    private val docsViewModel: DocsFloderViewModel by viewModel()

    /**
     * Registered in onAttach and used by onItemClick; a RESULT_OK return raises the shared update
     * flag, which refreshes this list.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent> // 结果启动器

    /**
     * Number of recently created rows still to highlight; message 1 sets it to list size minus
     * dataTotalCount, and each highlighted bind counts it down. Example: baseline 5 and list now 7
     * gives 2, so the first two recent rows bound get marked.
     */
    internal var addNewFileCount: Int = 0 //控制新增文件计数
    /**
     * Baseline list size used to detect additions; the first load sets it, message 3 resets it
     * three seconds after message 1, and choosing delete lowers it by one.
     */
    private var dataTotalCount: Int = 0 // 数据总数计数

    /**
     * Lets only the first message 0 set the baseline, so later reloads leave it in place for
     * message 1 to compare against.
     */
    private var firstLoadPager: Boolean = true // 是否首次加载页面

    /**
     * 处理列表刷新消息的 Handler
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so reloads and view changes happen on the UI thread and
        // messages are handled in order of their due times.
        override fun handleMessage(msg: Message) {
            // isUpdated posts 0 at 500 ms and 1 at 1000 ms, so the list is reloaded before new
            // entries are counted; message 1 then schedules 3 for 3000 ms later.
            when (msg.what) {
                // 消息类型为 0，表示刷新本地数据
                0 -> {
                    // 刷新本地数据
                    docsViewModel.getListData()
                    // 如果数据为空，显示空界面，否则隐藏
                    if (docsViewModel.fragmentList.isEmpty()) {
                        // The empty state is decided after the reload, from the same list the
                        // adapter shows.
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                    // 更新总数（首屏加载）
                    if (firstLoadPager) {
                        // Cleared here so that later reloads keep the baseline; after the first
                        // load only message 3 and delete move it.
                        firstLoadPager = false
                        // 更新总数
                        dataTotalCount = docsViewModel.fragmentList.size
                    }
                }

                // 消息类型为 1，表示计算新增文件数并刷新列表
                1 -> {
                    // 判断是否有新增的pdf文件
                    addNewFileCount = docsViewModel.fragmentList.size - dataTotalCount
                    // 通知列表适配器数据有变化
                    mAdapter.notifyDataSetChanged()
                    // 延迟 3 秒更新文件总数
                    val msgDelay = Message()
                    // The delayed reset gives the highlight pass time to run against the old
                    // baseline before the baseline catches up with the new size.
                    msgDelay.what = 3
                    sendMessageDelayed(msgDelay, 3000)
                }

                // 消息类型为 3，表示更新文件总数
                3 -> {
                    // 更新总数
                    dataTotalCount = docsViewModel.fragmentList.size
                }
            }
        }
    }

    /**
     * 获取主要的RecyclerView适配器，采用懒加载方式初始化
     */
    internal val mAdapter: MultiAdapter<DocsListBean> by lazy {
        //主要的
        MultiAdapter(docsViewModel.fragmentList, 23, 15).apply {
            // Registers the single view type 0, so file and folder rows share the docs_frame_cell
            // layout.
            this.addTypeToLayout(0, R.layout.docs_frame_cell)
            // Row clicks are routed to onItemClick below.
            itemPresenter = this@DocsFloderFragment
            this.itemConvert = (object : ItemConvert {
                // Binds one row: an optional highlight for new entries, plus a more-button handler
                // that captures this row's item and position.
                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    val itemBinding = holder?.dataBinding
                    // Rows whose item or binding is not of the expected type are left untouched by
                    // this method.
                    if (item !is DocsListBean || itemBinding !is DocsFrameCellBinding) return
                    val currentlyTime = System.currentTimeMillis()
                    // Only items whose createTime is within 25 000 ms of now qualify; a file
                    // created 30 s ago is bound plainly even while addNewFileCount is positive.
                    if ((currentlyTime - item.createTime) < 1000 * 25) {
                        // The count is consumed in bind order, so the recent rows bound first get
                        // the mark, and once it reaches zero later binds of recent rows stay
                        // plain.
                        if (addNewFileCount > 0) {
                            // 给新增的item添加高亮标记
                            addNewFileCount--
                            itemBinding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                            // Clears the color on the same captured binding 3 s later.
                            Handler(Looper.getMainLooper()).postDelayed({
                                itemBinding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                            }, 3000) // 3秒后移除高亮效果
                        }
                    }
                    //更多按钮的点击事件
                    itemBinding.ivCellMore.setOnClickListener {
                        //设置弹窗数据
                        val fragment = CustomBottomSheetDialogFragment()
                        // Hands the row's item to the sheet; the tag derived from the item's type
                        // serves as the fragment tag and is passed on to clickLogic.
                        fragment.setSheetDialogData(item)
                        // 获取类型
                        val dialogTag = FileScanUtils.getFileMenuDilaogType(item.type)
                        // 显示 Fragment
                        fragment.show(
                            requireActivity().supportFragmentManager,
                            dialogTag
                        )
                        // The chosen action passes through three checks in turn: login, then
                        // membership, then a trial or unlock dialog.
                        fragment.dialogInterface = (object : BottomDialogInterface {
                            // An empty authorization means not logged in: the login screen
                            // matching the international flag opens and the action is dropped.
                            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                                //判断用户的登录状态
                                if (AppBean.userAuthorization.isEmpty()) {
                                    //判断国内和海外版条用不同的页面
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
                                //判断是否是永久会员或未过期会员（回调状态处理）
                                val userMessageData = AppContanst.userMessageData
                                // Without user data both membership checks are skipped and control
                                // falls through to the trial/unlock branch.
                                if (userMessageData != null) {
                                    //判断是否是永久会员
                                    if (userMessageData.isForever) {
                                        //执行点击的逻辑处理
                                        clickLogic(
                                            clickType,
                                            docsBean!!,
                                            item,
                                            position,
                                            dialogTag
                                        )
                                        return
                                    }
                                    // Membership counts as active while the expiry time in ms is
                                    // later than now; an expiry equal to now counts as expired.
                                    if ((userMessageData.vipExpiryDateMs - System.currentTimeMillis()) > 0) {
                                        //执行点击的逻辑处理
                                        clickLogic(
                                            clickType,
                                            docsBean!!,
                                            item,
                                            position,
                                            dialogTag
                                        )
                                        return
                                    }
                                }
                                //已过期会员或者是非会员：展示开关关闭且试用次数用完时弹出试用弹窗，否则弹出VIP解锁弹窗
                                if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow && AppContanst.userMessageData!!.trialCnt <= 0) {
                                    // The action runs only when the trial dialog's callback
                                    // reports true; false drops it.
                                    showTrialDialog(requireActivity()) {
                                        //执行点击的逻辑处理
                                        if (it) {
                                            clickLogic(
                                                clickType,
                                                docsBean!!,
                                                item,
                                                position,
                                                dialogTag
                                            )
                                        }
                                    }
                                } else {
                                    // Shown when the marketing switch is on or trials remain; this
                                    // path does not run the action.
                                    showVipUnLockDialog(requireActivity())
                                }
                            }

                            // Closing the sheet needs no work here.
                            override fun cancelClickLogic() {
                            }
                        })
                    }
                }

                //迭代（非必须）
                override fun onBindViewHolder(
                    holder: BaseDataBindingHolder<ViewDataBinding>,
                    position: Int
                ) {
                    // Returns on a null binding and does nothing else; all row work happens in
                    // multiConvert.
                    val itemBinding = holder.dataBinding ?: return
                }
            })
        }
    }

    /**
     * 处理底部菜单的点击事件（分享、编辑名称、删除）
     */
    internal fun clickLogic(
        clickType: Int,
        docsBean: DocsListBean,
        item: DocsListBean,
        position: Int,
        dialogTag: String
    ) {
        // Action codes: 0 share, 4 rename, 6 delete; any other code does nothing. docsBean comes
        // from the sheet, while item is the bound row and decides folder versus file.
        when (clickType) {
            //分享
            0 -> {
                // Shares the file found at the bean's path.
                val pdfFile = File(docsBean.filePath)
                // 使用ShareUtils工具类分享文件
                ShareUtils.shareFile(requireActivity(), pdfFile)
            }
            //删除
            6 -> {
                //文件夹的删除与文件的删除 采取的措施是不一样的
                if (item.type == 0) {
                    // 显示删除文件夹对话框
                    deleteFolderDialog(docsBean)
                } else {
                    // 显示删除文件对话框
                    deleteFileDialog(docsBean)
                }
                // Lowered as soon as delete is chosen, before the dialog is confirmed, so the
                // baseline follows a list expected to shrink by one.
                dataTotalCount -= 1
            }
            //编辑名称
            4 -> {
                // The rename dialog itself updates the list, the caches and the database, then
                // triggers the refresh.
                renameFileDialog(docsBean)
            }
        }
    }

    /**
     * Layout that BaseFragment inflates into bindingView.
     */
    override val layoutId: Int = R.layout.home_tab_frame_layout

    /**
     * 初始化视图
     */
    override fun initView() {
        // 设置数据绑定的生命周期所有者
        bindingView.lifecycleOwner = this
        // 设置布局管理器为线性布局
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
        // 设置适配器到 RecyclerView
        bindingView.rvList.adapter = mAdapter
        // 初始化共享的DocsViewModel
        sharedViewModel =
            ViewModelProvider(requireActivity())[SharedDocViewModel::class.java]
        // 监听isUpdated字段并作出响应
        sharedViewModel.isUpdated.observe(viewLifecycleOwner) { isUpdated ->
            if (isUpdated) {
                // A true value queues a reload, followed 500 ms later by the new-file count; a
                // false value does nothing.
                val msg1 = Message()
                msg1.what = 0
                mHandler.sendMessageDelayed(msg1, 500)
                // 判断是否有新增的pdf文件
                val msg2 = Message()
                msg2.what = 1
                mHandler.sendMessageDelayed(msg2, 1000)
            }
        }
        // 观察updateSortBean数据变化
        sharedViewModel.updateSortBean.observe(viewLifecycleOwner) { data ->
            docsViewModel.currentSortType = data.sortType
            // Both sort fields are set before sortDocsListData runs, so it sorts with the type and
            // rule from the same event.
            docsViewModel.currentSortRule = data.sortRule
            // 调用筛选方法
            docsViewModel.sortDocsListData()
        }
    }

    /**
     * 加载数据
     */
    override fun loadData(isRefresh: Boolean) {
        // The initial load also goes through message 0, after 150 ms; because firstLoadPager is
        // still true, this sets the baseline.
        docsViewModel.launchUI {
            val msg1 = Message()
            msg1.what = 0
            mHandler.sendMessageDelayed(msg1, 150)
        }
    }

    /**
     * 附加上下文对象到Fragment
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // registerForActivityResult has to be called before the fragment is created, and onAttach
        // meets that.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                //更新本地数据
                sharedViewModel.updateState(true)
            }
        }
    }

    /***
     * 每次返回这个界面都重新加载是否有数据需要显示的ui
     */
    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        // The empty view is rechecked only when the fragment is shown; hiding leaves the views as
        // they are.
        if (show)
            if (docsViewModel.fragmentList.isEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
            } else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
    }

    /**
     * Only folders (type 0) respond; a click on a file row does nothing here.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        //前往子文件夹列表
        if (item.type == 0) {
            // Passes the folder's title, not its path, under "file_folder_dir"; launching through
            // resultLauncher lets a RESULT_OK return refresh this list.
            val intent = Intent(ActivityMgr.context, DocsDetailActivity::class.java).apply {
                // 将数据封装到Intent中
                putExtra("file_folder_dir", item.title)
            }
            // 启动DocsDetailActivity
            resultLauncher.launch(intent)
        }
    }

    //删除pdf文件
    private fun deleteFileDialog(docsBean: DocsListBean) {
        showCustomDialog(
            true,
            true,
            "DELETE_FILE_DIALOG",
            object : DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                // Confirming removes the entry from the shown list, the cached path list, the
                // disk, the in-memory records and Realm; the map write-back and adapter refresh
                // follow 500 ms later.
                override fun okClickLogic() {
                    //删除界面缓存中的文件项
                    docsViewModel.fragmentList?.remove(docsBean)
                    val appInFilesTemp = FileScanUtils.scanFilesMap["appInFiles"]
                    // The cached list is copied, edited, and written back to scanFilesMap only in
                    // the delayed block, so the map holds the old list for those 500 ms.
                    val appInFiles = (appInFilesTemp as List<String>?)?.toMutableList()
                    appInFiles?.remove(docsBean.filePath)
                    // 删除文件
                    FileScanUtils.deleteFile(docsBean.filePath)
                    // Removes every record with this path, duplicates included.
                    FileScanUtils.appInDatas.removeAll { it.filePath == docsBean.filePath }
                    // 在后台线程删除数据库记录
                    GlobalScope.launch(Dispatchers.IO) {
                        AppInDataRealmUtils.appInRealmDeleteFormPath(docsBean.filePath)
                    }
                    // 延迟更新Adapter
                    Handler(Looper.myLooper()!!).postDelayed({
                        // 更新map
                        FileScanUtils.scanFilesMap.put("appInFiles", appInFiles!!.toList())
                        // 通知Adapter数据已更新（全量刷新）
                        mAdapter.notifyDataSetChanged()
                    }, 500L)
                    // The dialog closes at once; the Realm delete and the delayed refresh carry on
                    // after it.
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {}

            }
        )
    }

    //删除文件夹
    private fun deleteFolderDialog(docsBean: DocsListBean) {
        showCustomDialog(
            true,
            true,
            "DELETE_FOLDER_DIALOG",
            object : DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                // Follows the file-delete sequence, except that every cached path for which
                // isInFolder holds against the folder path is removed, not just one.
                override fun okClickLogic() {
                    //删除界面缓存中的文件夹项
                    docsViewModel.fragmentList?.remove(docsBean)
                    // 获取并过滤待删除的文件路径
                    val appInFilesTemp = FileScanUtils.scanFilesMap["appInFiles"]
                    val appInFiles = (appInFilesTemp as List<String>?)?.toMutableList()
                    // Collected before the removal below, so the same paths can be handed to the
                    // database delete later.
                    val filesToDelete =
                        appInFiles?.filter { FileScanUtils.isInFolder(it, docsBean.filePath) } as List<String>
                    // 移除文件路径
                    appInFiles?.removeAll { FileScanUtils.isInFolder(it, docsBean.filePath) }
                    // 删除文件夹及其内容
                    FileScanUtils.appInDatas.removeAll {
                        FileScanUtils.isInFolder(it.filePath, docsBean.filePath)
                    }
                    // The folder is removed from disk after the in-memory records are pruned.
                    FileScanUtils.deleteFolder(File(docsBean.filePath))
                    // 在后台线程删除数据库记录
                    GlobalScope.launch(Dispatchers.IO) {
                        // toList hands the background job its own copy of the collected paths.
                        AppInDataRealmUtils.appInRealmDeleteFormPaths(filesToDelete.toList())
                    }
                    // 延迟更新Adapter
                    Handler(Looper.myLooper()!!).postDelayed({
                        // 更新map
                        FileScanUtils.scanFilesMap.put("appInFiles", appInFiles!!.toList())
                        // 通知Adapter数据已更新（全量刷新）
                        mAdapter.notifyDataSetChanged()
                    }, 500L)
                    // Closes the dialog while the background delete and the 500 ms refresh are
                    // still pending.
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {}

            }
        )
    }

    //修改文件名称
    private fun renameFileDialog(docsBean: DocsListBean) {
        showCustomEditDialog(false, false, "RENAME_DIALOG", object : DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomEditDialog()
            }

            // OK only closes the dialog; the rename itself happens in callBack with the entered
            // text.
            override fun okClickLogic() {
                dismissCustomEditDialog()
            }

            override fun callBack(content: String) {
                // Empty input changes nothing; the dialog simply closes.
                if (content.isNotEmpty()) {
                    val currentFilePath = docsBean.filePath
                    val newFilePath = FileManagerUtils.renameFileKeepingExtension(
                        docsBean.filePath,
                        content
                    )
                    // An empty returned path counts as a failed rename, so the list, caches and
                    // database stay unchanged.
                    if (newFilePath.isNotEmpty()) {
                        // 更新 docsViewModel 中的文件列表
                        docsViewModel.fragmentList?.find { FileScanUtils.isInFolder(it.filePath, currentFilePath) }?.let {
                            // Only the first list entry for which isInFolder holds against the old
                            // path is updated, and every occurrence of the old path inside it is
                            // replaced.
                            it.filePath = it.filePath.replace(currentFilePath, newFilePath)
                        }
                        //获取应用内文件路径列表的可修改副本，再替换其中的旧路径
                        val appInFilesTemp = FileScanUtils.scanFilesMap["appInFiles"]
                        val appInFiles =
                            (appInFilesTemp as List<String>?)?.toMutableList()
                        // Rewrites each cached path that matches the old path and keeps the rest;
                        // the copy is written back in the delayed block.
                        appInFiles?.replaceAll {
                            if (FileScanUtils.isInFolder(it, currentFilePath)) it.replace(
                                currentFilePath,
                                newFilePath
                            ) else it
                        }
                        // 在后台线程更新数据库记录
                        GlobalScope.launch(Dispatchers.IO) {
                            // The database paths are updated in the background with the same old
                            // and new pair.
                            AppInDataRealmUtils.updateFilePathsInDatabase(currentFilePath, newFilePath)
                        }
                        //这行代码的作用是在 FileScanUtils.appInDatas 这个列表中，找出所有以 currentPath 开头的项，并对它们进行批量更新其路径为新的路径。
                        FileScanUtils.appInDatas?.filter { FileScanUtils.isInFolder(it.filePath, currentFilePath) }
                            ?.forEach {
                                // Replaces only the first occurrence of the old path in each
                                // matching record, whereas the list entry above uses replace.
                                it.filePath =
                                    it.filePath.replaceFirst(currentFilePath, newFilePath)
                            }
                        // 延迟更新
                        Handler(Looper.myLooper()!!).postDelayed({
                            // 更新map
                            FileScanUtils.scanFilesMap.put("appInFiles", appInFiles!!.toList())
                            // 通知共享ViewModel刷新数据
                            sharedViewModel.updateState(true)
                        }, 500L)
                    }
                }
                // Closes the edit dialog whether or not the rename happened; when it did,
                // updateState(true) arrives 500 ms later and reruns messages 0 and 1.
                dismissCustomEditDialog()
            }
        }, docsBean.title)
    }
}
