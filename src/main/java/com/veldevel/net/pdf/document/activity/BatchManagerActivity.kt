/*
 * Shows a document list as a multi-select screen, where ticking rows fills the shared
 * FileScanUtils.selectList and the bottom menu acts on that list. Items come from
 * batchViewModel.fragmentList through a data-binding adapter. Bulk selection works through
 * selectAllStatus, which the adapter's bind code reads to force each row's tick state. The
 * "file_folder_dir" extra sets the mode: recent files (remove), collected files (un-collect) or a
 * plain folder (move, collect, delete). The exit paths shown clear selectList and set result code
 * 1000, and a move that returns RESULT_OK reloads the list.
 */
package com.veldevel.net.pdf.document.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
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
import com.veldevel.net.pdf.base_lib.tool.AppTool.singleClick
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.databinding.ActivityBatchManagerLayoutBinding
import com.veldevel.net.pdf.databinding.FileTabCellBinding
import com.veldevel.net.pdf.document.viewmodel.BatchManagerViewModel
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

class BatchManagerActivity : BaseActivity<ActivityBatchManagerLayoutBinding>(),
    ItemClickPresenter<DocsListBean> {


    private val batchViewModel: BatchManagerViewModel by viewModel()

    /**
     * True when every listed item is selected. The select-all button flips it, and each single
     * tick recomputes it by comparing selectList's size with the list size.
     */
    var isSelectAll = false

    /**
     * Holds NONE, SELECT_ALL or CANCEL_ALL. It stays SELECT_ALL or CANCEL_ALL until a single row
     * is tapped, so rows bound later while scrolling also get the bulk state rather than their
     * stale per-item flag.
     */
    var selectAllStatus = NONE

    /**
     * Built lazily, on first access from initView, so batchViewModel and its fragmentList already
     * exist.
     */
    private val mAdapter: MultiAdapter<DocsListBean> by lazy {
        // 23 and 15 are the data-binding variable ids used by the item layout
        MultiAdapter(batchViewModel.fragmentList, 23, 15).apply {
            addTypeToLayout(0, R.layout.file_tab_cell)
            itemPresenter = this@BatchManagerActivity
            itemConvert = object : ItemConvert {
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
                    val dataBinding = holder?.dataBinding
                    if (dataBinding is FileTabCellBinding && item is DocsListBean) {
                        // Forced states also write item.isSelected, so the model matches the view.
                        // They leave selectList alone because the select-all handler has already
                        // filled or cleared it.
                        if (selectAllStatus == SELECT_ALL) {
                            dataBinding.ivItemSelect.isSelected = true
                            item.isSelected = true
                        } else if (selectAllStatus == CANCEL_ALL) {
                            dataBinding.ivItemSelect.isSelected = false
                            item.isSelected = false
                        } else {
                            dataBinding.ivItemSelect.isSelected = item.isSelected
                        }
                        // The listener is set again on every bind, which replaces the one on a
                        // recycled view so it acts on the item now shown.
                        dataBinding.ivItemSelect.setOnClickListener {
                            // A single tap ends bulk mode, so later binds fall back to each item's
                            // own isSelected.
                            selectAllStatus = NONE
                            dataBinding.ivItemSelect.isSelected =
                                !dataBinding.ivItemSelect.isSelected
                            item.isSelected = dataBinding.ivItemSelect.isSelected
                            if (dataBinding.ivItemSelect.isSelected) {
                                FileScanUtils.selectList.add(item)
                            } else {
                                FileScanUtils.selectList.remove(item)
                            }
                            // Example: with 3 rows and 2 already ticked, ticking the third makes
                            // size 3 == 3, so isSelectAll becomes true and the label switches to
                            // cancel-select-all.
                            if (FileScanUtils.selectList.size == batchViewModel.fragmentList.size) {
                                isSelectAll = true
                            } else {
                                isSelectAll = false
                            }

                            // Alpha only dims the menu at 0.4. Each menu handler checks
                            // selectList.size > 0 itself, so taps on a dimmed menu do nothing.
                            if (FileScanUtils.selectList.size > 0) {
                                bindingView.llMenu.alpha = 1f
                            } else {
                                bindingView.llMenu.alpha = 0.4f
                            }

                            bindingView.tvSelectAll.text = if (isSelectAll) {
                                getString(R.string.cancel_select_all_text)
                            } else {
                                getString(R.string.select_all_text)
                            }

                            bindingView.tvTitle.text = getString(
                                R.string.select_file_num_text,
                                FileScanUtils.selectList.size.toString()
                            )
                        }
                    }
                }

            }
        }
    }

    /**
     * The base toolbar is hidden; this screen uses its own tvTitle and iv_close views.
     */
    override val showToolBar = false

    override fun getLayoutId(): Int {
        return R.layout.activity_batch_manager_layout;
    }

    /**
     * The title is reset to a count of "0" before the list is fetched, whatever selectList holds.
     */
    override fun loadData(isRefresh: Boolean) {
        batchViewModel.launchUI {
            bindingView.tvTitle.text = getString(
                R.string.select_file_num_text,
                "0"
            )
            batchViewModel.getListData()
        }
    }

    /**
     * Clears the shared selection so a later screen using FileScanUtils.selectList starts empty,
     * then reports result 1000 to the caller.
     */
    override fun back() {
        FileScanUtils.selectList.clear()
        this.setResult(1000, Intent())
        super.back()
    }

    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this

        // The !! throws if the extra is missing. Values other than "recently_file" and
        // "collect_file" keep all menu items visible.
        batchViewModel.fileDir = intent.getStringExtra("file_folder_dir")!!
        // Recent-files mode hides move and turns delete into a "remove" action with its own icon.
        if (batchViewModel.fileDir == "recently_file") {
            bindingView.tvMenuMove.visibility = View.GONE
            bindingView.tvMenuDelete.text = getString(R.string.remove_text)
            val drawable = ContextCompat.getDrawable(
                this,
                R.mipmap.menu_remove_icon
            )
            bindingView.tvMenuDelete.setCompoundDrawablesWithIntrinsicBounds(
                null,
                drawable,
                null,
                null
            )
        } else if (batchViewModel.fileDir == "collect_file") {
            // Collected-files mode keeps only the collect item, relabelled as cancel-collect.
            bindingView.tvMenuMove.visibility = View.GONE
            bindingView.tvMenuDelete.visibility = View.GONE
            bindingView.tvMenuCollect.text = getString(R.string.cancel_collect_text)
            val drawable = ContextCompat.getDrawable(
                this,
                R.mipmap.ic_collected_icon
            )
            bindingView.tvMenuCollect.setCompoundDrawablesWithIntrinsicBounds(
                null,
                drawable,
                null,
                null
            )
        }
        bindingView.rvList.let {
            it.layoutManager = LinearLayoutManager(ActivityMgr.context)
            it.adapter = mAdapter
        }
        // Registered during initView, as registerForActivityResult requires before the activity
        // starts. The lateinit resultLauncher is therefore ready before tv_menu_move can be
        // tapped.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // After a successful move the selection is dropped and the list reloaded, since
                // moved files may no longer be in this folder.
                if (it.resultCode == RESULT_OK) {
                    FileScanUtils.selectList.clear()
                    bindingView.llMenu.alpha = 0.4f
                    bindingView.tvTitle.text = getString(
                        R.string.select_file_num_text,
                        "0"
                    )
                    batchViewModel.getListData()
                }
            }
    }

    override fun onItemClick(v: View?, item: DocsListBean) {
    }

    /*
  注册一个携带数据的回调
   */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onClick(v: View?) {
        super.onClick(v)
        // Wraps the handlers in singleClick so rapid repeated taps are filtered.
        v?.singleClick {
            when (v.id) {
                R.id.iv_close -> {
                    FileScanUtils.selectList.clear()
                    this.setResult(1000, Intent())
                    finish()
                }
                R.id.tv_select_all -> {
                    isSelectAll = !isSelectAll
                    selectAllStatus = if (isSelectAll) {
                        SELECT_ALL
                    } else {
                        CANCEL_ALL
                    }
                    bindingView.tvSelectAll.text = if (isSelectAll) {
                        getString(R.string.cancel_select_all_text)
                    } else {
                        getString(R.string.select_all_text)
                    }
                    // Clearing before addAll keeps selectList free of duplicates. With 2 of 5
                    // ticked, select-all leaves 5 entries, not 7.
                    FileScanUtils.selectList.clear()
                    batchViewModel.fragmentList.forEach { it.isSelected = isSelectAll }
                    if (isSelectAll) {
                        FileScanUtils.selectList.addAll(batchViewModel.fragmentList)
                        bindingView.llMenu.alpha = 1f
                    } else {
                        bindingView.llMenu.alpha = 0.4f
                    }
                    bindingView.tvTitle.text =
                        getString(R.string.select_file_num_text, FileScanUtils.selectList.size.toString())
                    // Rebinds the rows, and multiConvert applies the forced state from
                    // selectAllStatus.
                    mAdapter.notifyDataSetChanged()
                }
                R.id.tv_menu_move -> {
                    if (FileScanUtils.selectList.size > 0) {
                        val intent: Intent = Intent(
                            ActivityMgr.context,
                            DocumentMoveActivity::class.java
                        )
                        resultLauncher.launch(intent)
                    }
                }

                R.id.tv_menu_collect -> {
                    //收藏
                    if (FileScanUtils.selectList.size > 0) {
                        // True in every mode except collected files, where the same button
                        // un-collects. Each item's flag and its Realm record are updated by file
                        // path.
                        val isCollect = "collect_file" != batchViewModel.fileDir
                        FileScanUtils.selectList.forEach {
                            it.isCollect = isCollect
                            AppInDataRealmUtils.updateCollectStatusFormPath(
                                it.filePath,
                                isCollect
                            )
                        }
                        val msg = if (isCollect) {
                            R.string.collect_sucess_text
                        } else {
                            R.string.cancel_collect_text
                        }
                        ToastTool.showToast(
                            getString(msg),
                            this,
                            Toast.LENGTH_LONG
                        )
                        // Un-collected items no longer belong to the collected list, so the screen
                        // closes with result 1000 instead of refreshing in place.
                        if ("collect_file" == batchViewModel.fileDir) {
                            FileScanUtils.selectList.clear()
                            this.setResult(1000, Intent())
                            finish()
                        }
                    }
                }

                R.id.tv_menu_delete -> {
                    //删除
                    if (FileScanUtils.selectList.size > 0) {
                        // Removing from recents keeps the files and only sets each path's
                        // last-visit time to -1000 in Realm.
                        if ("recently_file" == batchViewModel.fileDir) {
                            FileScanUtils.selectList.forEach {
                                AppInDataRealmUtils.updateLatesVisitTimeFormPath(
                                    it.filePath,
                                    -1000
                                )
                            }
                            ToastTool.showToast(
                                getString(R.string.remove_success_text),
                                this,
                                Toast.LENGTH_LONG
                            )
                            FileScanUtils.selectList.clear()
                            this.setResult(1000, Intent())
                            finish()
                        } else {
                            // Other modes delete files from storage, so they confirm through a
                            // dialog first.
                            deleteFileDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the delete confirmation dialog. On OK it removes the selected items from the list and
     * from the cached "appInFiles" path list, deletes each file, and deletes their Realm records
     * on an IO coroutine.
     */
    fun deleteFileDialog() {
        showCustomDialog(true, true, "DELETE_FILE_DIALOG", object : DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun okClickLogic() {

                // Runs before selectList is cleared, because this line and the loop below both
                // read the selection.
                batchViewModel.fragmentList?.removeAll(FileScanUtils.selectList)
                // The cached path list is copied into a mutable list, the deleted paths are
                // removed from it, and it is stored back under the same key in the delayed block.
                var appInFilesList =
                    FileScanUtils.scanFilesMap.get("appInFiles") as List<String>?
                var appFilesMutableList = appInFilesList?.toMutableList()
                // Gathers the paths so Realm deletes them in one call off the main thread.
                var listPaths = ObservableArrayList<String>()

                FileScanUtils.selectList.forEach {
                    listPaths.add(it.filePath)
                    appFilesMutableList?.remove(it.filePath)
                    FileScanUtils.deleteFile(it.filePath)
                }
                GlobalScope.launch(Dispatchers.IO) {
                    AppInDataRealmUtils.appInRealmDeleteFormPaths(listPaths.toList())
                }
                // After 500 ms on the current looper, the title count is reset, the updated path
                // cache is stored, the selection is cleared and the list is redrawn. Until then,
                // selectList still holds the deleted items.
                Handler(Looper.myLooper()!!).postDelayed({
                    bindingView.tvTitle.text = getString(
                        R.string.select_file_num_text,
                        "0"
                    )
                    FileScanUtils.scanFilesMap.put(
                        "appInFiles",
                        appFilesMutableList!!.toList()
                    )
                    FileScanUtils.selectList.clear()
                    mAdapter.notifyDataSetChanged()
                }, 500)

                dismissCustomDialog()
            }

            override fun callBack(content: String) {
            }
        })
    }

    /**
     * Values for selectAllStatus. NONE means each row shows its own item's isSelected.
     */
    companion object {
        const val NONE = 0
        const val SELECT_ALL = 1
        const val CANCEL_ALL = 2
    }

}
