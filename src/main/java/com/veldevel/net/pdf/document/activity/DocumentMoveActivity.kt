/*
 * Shows a list of destination folders from FileMoveViewModel and moves the files in
 * FileScanUtils.selectList into FileScanUtils.appDirectory when the confirm button is pressed.
 * Tapping a folder opens FolderDestActivity through resultLauncher, and an OK result from there
 * closes this screen with OK as well. For each move that succeeds, the new path replaces the old
 * one in the "appInFiles" entry of scanFilesMap, in appInDatas and in the collected-path records.
 * Realm rows for the old paths are then deleted on an IO coroutine.
 */
package com.veldevel.net.pdf.document.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.databinding.ActivityDocumentMoveLayoutBinding
import com.veldevel.net.pdf.databinding.DocsFrameCellBinding
import com.veldevel.net.pdf.document.viewmodel.FileMoveViewModel
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

//文件移动界面
class DocumentMoveActivity : BaseActivity<ActivityDocumentMoveLayoutBinding>(), ItemClickPresenter<DocsListBean> {

    /**
     * Registered in initView, so initView must run before any onItemClick can launch it.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * 移动界面文件列表数据viewModel
     */
    private val fileMoveViewModel by viewModel<FileMoveViewModel>()

    /**
     * 移动界面文件列表数据适配器
     */
    private val mAdapter by lazy {
        // The adapter reads fileMoveViewModel.fragmentList, which loadData fills through
        // getListData.
        MultiAdapter(fileMoveViewModel.fragmentList, 23, 15).apply {
            // Only view type 0 is mapped, so every row is inflated from docs_frame_cell.
            addTypeToLayout(0, R.layout.docs_frame_cell)
            itemPresenter = this@DocumentMoveActivity
            itemConvert = object : ItemConvert {
                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    holder.dataBinding
                }

                override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
                    val binding = holder?.dataBinding
                    if (binding is DocsFrameCellBinding) {
                        // Only cells bound as DocsFrameCellBinding have their more icon hidden.
                        // Any other binding type is left unchanged.
                        binding.ivCellMore.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_document_move_layout
    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_theme).statusBarColor(R.color.color_theme).fullScreen(true).init()
        //创建数据绑定
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(titleName = getString(R.string.move_text))

        // If FolderDestActivity returns OK, that OK is passed on to this screen's caller and this
        // screen closes. Any other result code leaves this screen open.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
                ToastTool.showToast("移动成功", ActivityMgr.getContext(), Toast.LENGTH_LONG)
            }
        }

        //初始化列表适配器
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.getContext())
        bindingView.rvList.adapter = mAdapter
    }

    /**
     * isRefresh is ignored, so every call reloads the whole list inside launchUI.
     */
    override fun loadData(isRefresh: Boolean) {
        fileMoveViewModel.launchUI {
            fileMoveViewModel.getListData()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.tv_sure -> {
                        //确定按钮移动文件，并返回结果
                        val moveList = ObservableArrayList<String>()
                        // A mutable copy of the scanned list. Moved paths are swapped in it, and
                        // the copy is written back after the loop.
                        val appInUriSet = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                        var isMoved = false
                        FileScanUtils.selectList.forEach {
                            // An empty result path counts as a failed move. When that happens, the
                            // file keeps its old path everywhere.
                            val resultPath = FileScanUtils.moveFileToDirectory(it.filePath, FileScanUtils.appDirectory.absolutePath)
                            if (resultPath.isNotEmpty()) {
                                val oldPath = it.filePath
                                moveList.add(it.filePath)
                                appInUriSet?.remove(it.filePath)
                                appInUriSet?.add(resultPath)
                                // oldPath is taken before the appInDatas entry is overwritten, so
                                // the Realm update below still matches records by the path from
                                // before the move.
                                FileScanUtils.appInDatas.firstOrNull { data -> data.filePath == oldPath }?.filePath = resultPath
                                AppInDataRealmUtils.updateCollectFilePathFormPath(oldPath, resultPath)
                            }
                            //以最后一个文件的移动结果为准
                            isMoved = resultPath.isNotEmpty()
                        }
                        FileScanUtils.scanFilesMap["appInFiles"] = appInUriSet!!.toList()

                        if (isMoved) {
                            // The selection is cleared only when the last move succeeded.
                            FileScanUtils.selectList.clear()

                            // GlobalScope is not tied to this activity, so the deletion keeps
                            // running after finish().
                            GlobalScope.launch(Dispatchers.IO) {
                                AppInDataRealmUtils.appInRealmDeleteFormPaths(moveList.toList())
                            }
                            // The empty Intent carries only the OK code back to the caller.
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    }

                }
            }
        }
    }

    override fun onItemClick(v: View?, item: DocsListBean) {
        // The folder's title and its path are the only extras passed to FolderDestActivity.
        val intent = Intent(this, FolderDestActivity::class.java)
        intent.putExtra("title", item.title)
        intent.putExtra("folderPath", item.filePath)
        resultLauncher.launch(intent)
    }

    override val showToolBar = true
}
