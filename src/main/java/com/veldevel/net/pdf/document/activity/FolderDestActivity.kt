/*
 * Moves every file in FileScanUtils.selectList into the folder passed as the "folderPath" extra
 * when the confirm button is tapped, then keeps the app's records in step. For each successful
 * move it swaps the old path for the new one in a copy of the cached "appInFiles" list. It also
 * adds a Realm row for the new path if none exists, and rewrites the matching entry in
 * FileScanUtils.appInDatas. After the loop the edited list replaces the cache. If anything moved,
 * rows for the old paths are deleted on an IO coroutine while the screen returns RESULT_OK and
 * closes.
 */
package com.veldevel.net.pdf.document.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableArrayList
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.databinding.ActivityDocumentMoveLayoutBinding
import com.veldevel.net.pdf.filemanager.FileScanUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FolderDestActivity : BaseActivity<ActivityDocumentMoveLayoutBinding>() {
    /**
     * Target directory for every move, read once in initView from the "folderPath" extra; onClick
     * relies on initView having set it first.
     */
    private lateinit var destFolderPath : String
    override fun getLayoutId(): Int {
        return R.layout.activity_document_move_layout
    }

    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme).fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        val title = intent.getStringExtra("title")
        destFolderPath = intent.getStringExtra("folderPath")!!
        println("title: $title")
        println("destFolderPath: $destFolderPath")

        setTitleContent(titleName = title)
        bindingView.rvList.visibility = View.GONE
    }

    override val showToolBar = true

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v) {
                when(v.id){
                    R.id.tv_sure ->{
                        val movedSucFilePaths = ObservableArrayList<String>()
                        // Working copy of the cached path list; it is edited for each moved file
                        // and written back to scanFilesMap after the loop, so the cache changes in
                        // one step.
                        val oldAllInDataPaths = FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                        // A failed move keeps this flag set when an earlier move succeeded, so the
                        // screen closes whenever at least one move succeeded.
                        var isNeedRefresh = false

                        FileScanUtils.selectList.forEach {
                            val belFilePath = it.filePath
                            // An empty returned path is treated as a failed move; otherwise it is
                            // the file's new location.
                            val outDestFilePath = FileScanUtils.moveFileToDirectory(belFilePath,destFolderPath)
                            if(outDestFilePath.isNotEmpty()){
                                isNeedRefresh = true
                                movedSucFilePaths.add(it.filePath)
                                oldAllInDataPaths?.remove(it.filePath)
                                oldAllInDataPaths?.add(outDestFilePath)

                                // The new primary key is one past the current highest ID, or 1 for
                                // an empty table: size 0 gives 0 and then 1, while rows whose
                                // highest ID is 7 give 8.
                                var nextIndex = AppInDataRealmUtils.queryAllRealmDataSize()!!
                                if(nextIndex > 0){
                                    nextIndex = AppInDataRealmUtils.getMaxMainKeyIDId()
                                }else{
                                    nextIndex = AppInDataRealmUtils.queryAllRealmDataSize()!!
                                }
                                nextIndex++
                                val reverOldAppInBean = AppInDataRealmUtils.queryAppInDataByFilePath(outDestFilePath)
                                if(reverOldAppInBean == null){
                                    AppInDataRealmUtils.appInDataAdd(nextIndex, outDestFilePath)
                                }

                                // The in-memory entry keeps its object but now points at the new
                                // location.
                                FileScanUtils.appInDatas.find {
                                    it.filePath == belFilePath
                                }?.filePath = outDestFilePath
                            }else{
                                isNeedRefresh = movedSucFilePaths.isNotEmpty()
                            }
                        }
                        FileScanUtils.scanFilesMap["appInFiles"] = oldAllInDataPaths!!.toList()
                        if(isNeedRefresh){
                            GlobalScope.launch ( Dispatchers.IO ){
                                AppInDataRealmUtils.appInRealmDeleteFormPaths(movedSucFilePaths.toList())
                            }
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {

    }
}
