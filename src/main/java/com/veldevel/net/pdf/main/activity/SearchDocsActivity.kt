/*
 * Searches the loaded documents by title and runs per-item actions such as open, share, rename,
 * move, favourite, delete, and PDF convert or edit. Each keystroke filters the view model's
 * appInDocsList into filteredList, and updateData copies the result into fragmentList, which the
 * adapter displays. A menu action first passes clickLogic, the membership gate, then handlerLogic,
 * then the bottom sheets, then unlockPDFDialog and handlePDFRequest, and finally
 * startConvertDocument or startEditDocument. Those two hand the work to the conversion utilities,
 * which report back through onSuccessCallBack or onFailCallBack. mHandler runs the delayed reload,
 * the redraw and the progress polling on the main thread. Item state is shared through
 * FileScanUtils caches, FileManagerUtils.selectedDocsBean and the Realm tables.
 */
package com.veldevel.net.pdf.main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.database.data.AppInDataFilds
import com.veldevel.net.pdf.database.data.DocumentColumnData
import com.veldevel.net.pdf.database.data.DocumentColumnDataFilds
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.database.realm.RealmUtils
import com.veldevel.net.pdf.databinding.ActivitySearchLayoutBinding
import com.veldevel.net.pdf.document.activity.DocumentConvertResultActivity
import com.veldevel.net.pdf.document.activity.DocumentMoveActivity
import com.veldevel.net.pdf.document.activity.DocumentPreViewActivity
import com.veldevel.net.pdf.document.activity.PDFPasswordActivity
import com.veldevel.net.pdf.document.activity.PDFRotateActivity
import com.veldevel.net.pdf.document.activity.PDFSplitManagerActivity
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.viewmodel.SearchViewModel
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
 * Acts as the click presenter for every list row and as the DocumentConvertCallback for every
 * conversion and edit request it starts.
 */
class SearchDocsActivity : BaseActivity<ActivitySearchLayoutBinding>(),
    ItemClickPresenter<DocsListBean>, DocumentConvertCallback {
    /**
     * Injected through Koin. It holds fragmentList (what the list shows), appInDocsList (what
     * searches run against) and fileFolderDir.
     */
    private val searchViewModel: SearchViewModel by viewModel()
    /**
     * Assigned in initView. It is used for the folder detail, move and PDF password screens, and
     * each of their results is handled by the single callback registered there.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Scratch list that is rebuilt on every text change and every reload. updateData copies its
     * contents into fragmentList, so the adapter never holds this list directly.
     */
    private var filteredList = ObservableArrayList<DocsListBean>()
    /**
     * Written only by updateData. It holds the text the current list was filtered with, and is
     * empty while the search field is empty.
     */
    var searchKeyWord = ""

    // 23、15 为数据绑定变量 id
    internal val mAdapter by lazy {
        MultiAdapter<DocsListBean>(
            searchViewModel.fragmentList,
            23,
            15
        ).apply {
            addTypeToLayout(0, R.layout.docs_frame_cell)
            itemPresenter = this@SearchDocsActivity
            itemConvert = SearchDocsItemConvert(this@SearchDocsActivity)
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_search_layout

    override val showToolBar: Boolean
        get() = false

    /**
     * Sets up in this order: system bars, binding, folder argument, list, focus and keyboard,
     * listeners, then the result launcher. registerForActivityResult must be called before the
     * activity reaches STARTED, so the registration has to stay in this setup path and not move
     * into a click handler.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this@SearchDocsActivity

        // Folder path passed by the caller under the extra file_folder_dir, stored on the view
        // model for its data loading.
        searchViewModel.fileFolderDir = intent.getStringExtra("file_folder_dir").toString()
        if (searchViewModel.fileFolderDir == null) {
            searchViewModel.fileFolderDir = ""
        }
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.getContext())
        bindingView.rvList.adapter = mAdapter

        // 输入框获取焦点
        bindingView.etSearch.requestFocus()
        // 打开键盘
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is only a request, so the system may leave the keyboard hidden. Focus was
        // requested first so the keyboard targets the search field.
        imm.showSoftInput(bindingView.etSearch, InputMethodManager.SHOW_IMPLICIT)
        setEditTextListener()
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                FileScanUtils.selectList.clear()
                updateCurrentData()
            } else if (result.resultCode == AppContanst.ACTIVITY_RESULT_DOC_PROTECTED_CODE) {
                val data = result.data
                val password = data?.getStringExtra("password")
                selectDocsBean?.let {
                    startEditDocument(
                        it,
                        DocumentEditConstant.EDIT_TYPE_PROTECT,
                        password
                    )
                }
                selectDocsBean = null
            }
        }
    }

    /**
     * Bound to the main looper, so every branch touches views on the UI thread no matter who sends
     * the message. what 0 reloads and refilters, what 1 redraws, and what 2 polls conversion
     * progress.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Clears the list, reloads the source data, then reapplies whatever is in the
                // search field, so the results stay filtered after a change. An empty field leaves
                // the list empty. For example, the text "rep" keeps "Report.pdf" and "Q3 REPORT"
                // because the match ignores case.
                0 -> {
                    searchViewModel.fragmentList.clear()
                    searchViewModel.getListData()
                    val text = bindingView.etSearch.text.toString()
                    filteredList.clear()
                    if (text.isNotEmpty()) {
                        val filtered = searchViewModel.appInDocsList.filter {
                            it.title.contains(text, ignoreCase = true)
                        }
                        filteredList.addAll(filtered)
                    }
                    updateData(filteredList, text)
                }

                // Second, later redraw posted by updateCurrentData 500 ms after the reload
                // message.
                1 -> {
                    mAdapter.notifyDataSetChanged()
                }

                // The path and format travel in the message bundle because the same message is
                // re-sent on each polling round until the dialog's progress is complete.
                2 -> {
                    val destFilePath = msg.data.getString("destFilePath", "")
                    val format = msg.data.getString("format", "")
                    // Each polling pass needs convertDiloagView to be non-null. If it is null, the
                    // polling stops.
                    if (convertDiloagView != null && convertDiloagView!!.loadingValue!! >= 1000) {
                        // Progress has reached 1000, so the dialog is closed and the result screen
                        // opens with the converted file path and format.
                        dismissConvertDialog()
                        val intent = Intent(
                            ActivityMgr.currentActivity(),
                            DocumentConvertResultActivity::class.java
                        )
                        intent.putExtra("resultDocPath", destFilePath)
                        intent.putExtra("format", format)
                        startActivity(intent)
                    } else if (convertDiloagView != null) {
                        val startMsg = Message()
                        val startData = Bundle()
                        startData.putString("destFilePath", destFilePath)
                        startData.putString("format", format)
                        startMsg.data = startData
                        startMsg.what = 2
                        sendMessageDelayed(startMsg, 100)
                    }
                    // Runs on every pass that still finds the dialog view, including the pass that
                    // dismissed it above.
                    if (convertDiloagView != null) {
                        convertDiloagView?.convetSuccess = true
                    }
                }
            }
        }
    }

    /**
     * Schedules a reload-and-refilter at 500 ms and a full redraw at 1000 ms. Earlier pending
     * messages are not removed, so two quick calls cause two reloads.
     */
    internal fun updateCurrentData() {
        val msg = Message()
        msg.what = 0
        mHandler.sendMessageDelayed(msg, 500)
        val msg1 = Message()
        msg1.what = 1
        mHandler.sendMessageDelayed(msg1, 1000)
    }

    //设置输入框事件监听
    private fun setEditTextListener() {
        bindingView.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Case-insensitive substring match on title against the already loaded appInDocsList,
            // with no reload. An empty text clears the list instead of showing everything.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                filteredList.clear()
                if (text.isNotEmpty()) {
                    val filtered = searchViewModel.appInDocsList.filter {
                        it.title.contains(text, ignoreCase = true)
                    }
                    filteredList.addAll(filtered)
                }
                updateData(filteredList, text)
            }

            // INVISIBLE keeps the delete icon's layout space, so the field does not shift as the
            // icon toggles.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    bindingView.ivDelete.visibility = View.INVISIBLE
                } else {
                    bindingView.ivDelete.visibility = View.VISIBLE
                }
            }
        })

        // Returning true for GO or SEARCH consumes the action after hiding the keyboard. Other
        // actions return false and get default handling.
        bindingView.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(this)
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Loads the source list inside the view model's launchUI coroutine, so the search has data to
     * filter.
     */
    override fun loadData(isRefresh: Boolean) {
        searchViewModel.launchUI {
            searchViewModel.getListData()
        }
    }

    /**
     * Always reports RESULT_OK with the extra isSearch set to true before finishing.
     */
    override fun back() {
        setResult(Activity.RESULT_OK, Intent().putExtra("isSearch", true))
        finish()
    }

    /**
     * The base class handles the click first. Clearing the text through iv_delete triggers the
     * text watcher, which empties the list and hides the delete icon.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            AppTool.singleClick(it) {
                when (it.id) {
                    R.id.iv_delete -> bindingView.etSearch.setText("")
                    R.id.tv_cancel -> back()
                }
            }
        }
    }

    /**
     * Type 0 rows are folders and open in DocsDetailActivity through the launcher, so RESULT_OK
     * refreshes this list. Other rows need a login token: an empty userAuthorization opens the
     * international or one-click login screen instead. With a token, the preview reads the row
     * from FileManagerUtils.selectedDocsBean.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (item.type == 0) {
            val intent = Intent(ActivityMgr.getContext(), DocsDetailActivity::class.java)
            intent.putExtra("file_folder_dir", item.title)
            resultLauncher.launch(intent)
        } else {
            if (AppBean.userAuthorization.isEmpty()) {
                if (AppBean.isInternationVersion) {
                    startActivity(Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java))
                } else {
                    startActivity(
                        Intent(
                            ActivityMgr.getContext(),
                            OneClickLoginActivity::class.java
                        )
                    )
                }
            } else {
                FileManagerUtils.selectedDocsBean = item
                val intent = Intent(ActivityMgr.getContext(), DocumentPreViewActivity::class.java)
                intent.putExtra("docName", item.title.toString())
                intent.putExtra("docType", item.type)
                startActivity(intent)
            }
        }
    }

    /**
     * Replaces the contents of fragmentList rather than the list object, so the adapter keeps its
     * reference. The stored keyword is updated before the full redraw.
     */
    private fun updateData(newList: List<DocsListBean>, newKeyword: String) {
        searchViewModel.fragmentList.clear()
        searchViewModel.fragmentList.addAll(newList)
        searchKeyWord = newKeyword
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Colours only the first case-insensitive match red. For example, "Annual Report" with the
     * keyword "rep" gives startIndex 7 and endIndex 10, so characters 7 to 9 turn red. Without a
     * match the text is returned unstyled.
     */
    internal fun getHighlightedText(originalText: String, keyword: String): SpannableString {
        val spannableString = SpannableString(originalText)
        val startIndex = originalText.indexOf(keyword, ignoreCase = true)
        if (startIndex != -1) {
            val endIndex = startIndex + keyword.length
            val color = Color.RED
            val colorSpan = ForegroundColorSpan(color)
            spannableString.setSpan(
                colorSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

//删除文件弹框******************************************************************************************
    private fun deleteFileDialog(docsBean: DocsListBean) {
        showCustomDialog(false, false, "DELETE_FILE_DIALOG", object :
            com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun okClickLogic() {
                searchViewModel.fragmentList?.remove(docsBean)
                val scanFiles =
                    FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                scanFiles?.remove(docsBean.filePath)
                //删除文件
                FileScanUtils.deleteFile(docsBean.filePath)
                FileScanUtils.appInDatas.removeAll {
                    it.filePath == docsBean.filePath
                }
                GlobalScope.launch(Dispatchers.IO) {
                    //删除数据库
                    RealmUtils.getInstance().deletes(AppInData::class.java).equalTo(AppInDataFilds.FILEPATH, docsBean.filePath)
                    RealmUtils.getInstance().deletes(DocumentColumnData::class.java).equalTo(DocumentColumnDataFilds.FILEPATH, docsBean.filePath)
                }
                val handler = Handler(Looper.myLooper()!!)
                // The trimmed scan-list copy is handed to DeleteFileOkRunnable 500 ms later on the
                // looper of the thread running this callback.
                handler.postDelayed(DeleteFileOkRunnable(scanFiles, this@SearchDocsActivity), 500)
                dismissCustomDialog()
            }

            override fun callBack(content: String) {
            }

        })
    }

//删除文件夹提示框********************************************************************************************
    private fun deleteFolderDialog(docsBean: DocsListBean) {
        // Deletes a folder. Every cached path at the folder path or under it is treated as
        // inside it.
        showCustomDialog(false, false, "DELETE_FOLDER_DIALOG", object :
            com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            // Folder deletion removes every cached path inside the folder, not just the row
            // itself, from the scan copy, appInDatas and the database.
            override fun okClickLogic() {
                searchViewModel.fragmentList?.remove(docsBean)
                val scanFiles =
                    FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                // Must be computed before the removeAll below, which drops these same paths from
                // scanFiles. The database loop relies on this saved list.
                val deleteData = scanFiles?.filter {
                    FileScanUtils.isInFolder(it, docsBean.filePath)
                } as List<String>
                scanFiles?.removeAll {
                    FileScanUtils.isInFolder(it, docsBean.filePath)
                }
                FileScanUtils.appInDatas.removeAll {
                    FileScanUtils.isInFolder(it.filePath, docsBean.filePath)
                }
                //删除文件夹
                FileScanUtils.deleteFolder(File(docsBean.filePath))
                // Issues two deletes per collected path. For example, a folder holding three
                // cached files leads to six delete calls, one per table per file.
                GlobalScope.launch(Dispatchers.IO) {
                    //删除数据库
                    RealmUtils.getInstance().let {
                        for (s in deleteData) {
                            it.deletes(AppInData::class.java)
                                .equalTo(AppInDataFilds.FILEPATH, s)
                            it.deletes(DocumentColumnData::class.java).equalTo(DocumentColumnDataFilds.FILEPATH, s)
                        }
                    }
                }
                val handler = Handler(Looper.myLooper()!!)
                // The pruned scan-list copy goes to DeleteFolderOkRunnable after 500 ms.
                handler.postDelayed(DeleteFolderOkRunnable(scanFiles, this@SearchDocsActivity), 500)
                dismissCustomDialog()
            }

            override fun callBack(content: String) {
            }
        })
    }

    //重命名弹框***************************************************************************************
    private fun renameFileDialog(docsBean: DocsListBean) {
        showCustomEditDialog(
            false,
            false,
            "RENAME_DIALOG",
            object : com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun okClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun callBack(content: String) {
                    // An empty name, or an empty path returned by renameFileKeepingExtension,
                    // leaves every cache unchanged.
                    if (content.isNotEmpty()) {
                        val oldPath = docsBean.filePath
                        val newPath =
                            FileManagerUtils.renameFileKeepingExtension(docsBean.filePath, content)
                        if (newPath.isNotEmpty()) {
                            // Only the first matching row of the shown list is rewritten.
                            // String.replace substitutes every occurrence of oldPath, for example
                            // "/docs/A/x.pdf" becomes "/docs/B/x.pdf" when "/docs/A" is renamed to
                            // "/docs/B".
                            searchViewModel.fragmentList?.find {
                                FileScanUtils.isInFolder(it.filePath, oldPath)
                            }?.let {
                                it.filePath = it.filePath.replace(
                                    oldPath,
                                    newPath
                                )
                            }

                            val scanFiles =
                                FileScanUtils.scanFilesMap["appInFiles"]?.toMutableList()
                            // Rewrites every cached path at or under the old path inside the
                            // mutable copy, not in scanFilesMap itself. The copy is passed to
                            // RenameFileRunnable.
                            scanFiles?.replaceAll {
                                if (FileScanUtils.isInFolder(it, oldPath)) it.replace(oldPath, newPath) else it
                            }

                            // Passes both paths to updateFileSets, then rewrites the Realm rows
                            // inside one transaction. The beginsWith query narrows the rows, and
                            // isInFolder decides which of those are changed.
                            GlobalScope.launch(Dispatchers.IO) {
                                //修改数据库
                                val set = LinkedHashSet<String>()
                                set.add(oldPath)
                                set.add(newPath)
                                FileScanUtils.updateFileSets(set)
                                RealmUtils.getInstance().let {
                                  it.executeTransaction {
                                      it.where(AppInData::class.java)
                                          .beginsWith(AppInDataFilds.FILEPATH, oldPath)
                                          .findAll().filter { FileScanUtils.isInFolder(it.filePath, oldPath) }
                                          .forEach {
                                              it.filePath = it.filePath.replace(
                                                  oldPath, newPath)
                                          }
                                  }
                                }
                            }

                            // The in-memory appInDatas entries use replaceFirst, so only the
                            // leading occurrence of the old path is substituted.
                            if (FileScanUtils.appInDatas != null) {
                                val itemsToUpdate = FileScanUtils.appInDatas.filter {
                                    FileScanUtils.isInFolder(it.filePath, oldPath)
                                }

                                for (item in itemsToUpdate) {
                                    item.filePath = item.filePath.replaceFirst(oldPath, newPath)
                                }
                            }

                            val handler = Handler(Looper.myLooper()!!)
                            handler.postDelayed(
                                RenameFileRunnable(
                                    scanFiles,
                                    this@SearchDocsActivity
                                ), 500
                            )
                        }
                    }
                    // Runs after every callBack, whether or not the rename happened.
                    dismissCustomEditDialog()
                }
            }, docsBean.title)
    }

    //文档编辑转换弹框***************************************************************************************
    internal fun convertLoadingDialog(docsBean: DocsListBean, format: String, editType: String = "") {
        showConvertDialog(
            false,
            false,
            FileScanUtils.getConvertIcon(docsBean.type, format, editType),
            docsBean.title,
            docsBean.size,
            "DOC_CONVERT",
            object : ConvertCallback {
                override fun callBack(content: String) {
                    dismissCustomEditDialog()
                }
            })
    }

    //菜单弹框请求*************************************************************************************
    //PDf菜单
    private fun selectConvertMethod(item: DocsListBean?) {
        val customBottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        customBottomSheetDialogFragment.setSheetDialogData(item)
        customBottomSheetDialogFragment.show(supportFragmentManager, "PDF_TRANSFORM_MODE_DIALOG")
        customBottomSheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                if (clickType == 10) {
                    selectPicFormat(item)
                } else {
                    unlockPDFDialog(docsBean!!, clickType)
                }
            }

            override fun cancelClickLogic() {
            }
        })
    }

    //图片格式弹框
    private fun selectPicFormat(item: DocsListBean?) {
        val customBottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        customBottomSheetDialogFragment.setSheetDialogData(item)
        customBottomSheetDialogFragment.show(supportFragmentManager, "SELECT_PIC_FORMAT_DIALOG")
        customBottomSheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {
            }
        })
    }

//转换文档处理方式弹框*****************************************************************************
    private fun selectPDFHandleMode(item: DocsListBean?) {
        val customBottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        customBottomSheetDialogFragment.setSheetDialogData(item)
        customBottomSheetDialogFragment.show(supportFragmentManager, "SELECT_HANDLE_MODE_DIALOG")
        customBottomSheetDialogFragment.dialogInterface = (object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {
            }
        })
    }

    //VIP判断
    fun clickLogic(
        clickType: Int,
        docsBean: DocsListBean?,
        item: DocsListBean?,
        position: Int,
        dialogTag: String?
    ) {
        if (clickType == 2 || clickType == 1) {
            handlerLogic(clickType, docsBean!!, item, position, dialogTag)
        } else {
            val userMessageData = AppContanst.userMessageData
            if (userMessageData != null) {
                if (userMessageData.isForever) { //永久会员
                    handlerLogic(clickType, docsBean!!, item, position, dialogTag)
                    return
                }
                if (userMessageData.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                    handlerLogic(clickType, docsBean!!, item, position, dialogTag)
                    return
                }
            }

            val settingV2Data = AppContanst.settingV2DataBean
            val marketingSetting = settingV2Data?.marketingSetting

            //判断是否启动免费试用
            if (!marketingSetting!!.isShow && userMessageData!!.trialCnt <= 0) {
                showTrialDialog(this) {
                    if (it) {
                        handlerLogic(clickType, docsBean!!, item, position, dialogTag)
                    }
                }
                return
            }
            showVipUnLockDialog(this)
        }
    }

    /**
     * Routes the action: 0 share, 1 convert, 2 PDF handling menu, 3 move, 4 rename, 5 toggle
     * favourite, 6 delete. Any other type does nothing.
     */
    private fun handlerLogic(
        clickType: Int,
        docsBean: DocsListBean,
        item: DocsListBean?,
        position: Int,
        dialogTag: String?
    ) {
        when (clickType) {
            1 -> {
                // From the PDF "more" sheet, type 1 opens the conversion menu. Anywhere else it
                // converts the document to pdf, using the media type derived from its extension
                // and no password.
                if (dialogTag == "PDF_CHECK_MORE_DIALOG") {
                    selectConvertMethod(item)
                } else {
                    startConvertDocument(
                        docsBean,
                        FileScanUtils.getFileMediaType(docsBean.extension),
                        "",
                        "pdf"
                    )
                }
            }

            2 -> {
                selectPDFHandleMode(item)
            }

            3 -> {
                // The move screen reads the shared selection. It is cleared before the item is
                // added, and again when the screen returns RESULT_OK.
                FileScanUtils.selectList.clear()
                FileScanUtils.selectList.add(docsBean)
                resultLauncher.launch(
                    Intent(
                        ActivityMgr.getContext(),
                        DocumentMoveActivity::class.java
                    )
                )
            }

            0 -> {
                ShareUtils.shareFile(this, File(docsBean.filePath))
            }

            4 -> {
                renameFileDialog(docsBean)
            }

            // The toast reflects the state before the toggle, and the new state is written to
            // item, which must be non-null. For example, isCollect false shows the collect-success
            // text and sets it to true. The first matching appInDatas entry and the Realm row are
            // updated, then only that row is redrawn.
            5 -> {
                var isCollect = docsBean.isCollect
                if (isCollect) {
                    ToastTool.showToast(
                        getString(R.string.cancel_collect_text),
                        ActivityMgr.getContext(),
                        Toast.LENGTH_LONG
                    )
                } else {
                    ToastTool.showToast(
                        getString(R.string.collect_sucess_text),
                        ActivityMgr.getContext(),
                        Toast.LENGTH_LONG
                    )
                }
                item!!.isCollect = !docsBean.isCollect
                val filterAppInFiles = FileScanUtils.appInDatas.firstOrNull {
                    it.filePath == item.filePath
                }
                filterAppInFiles?.setIsCollect(item.isCollect)
                AppInDataRealmUtils.updateCollectStatusFormPath(item.filePath, item.isCollect)
                mAdapter.notifyItemChanged(position)
            }

            // The row type chooses the dialog: 0 means folder, anything else a file. Deletion
            // always acts on docsBean.
            6 -> {
                if (item!!.type == 0) {
                    deleteFolderDialog(docsBean)
                } else {
                    deleteFileDialog(docsBean)
                }
            }
        }
    }

    //开始转换文档
    private fun startConvertDocument(
        docsBean: DocsListBean,
        mediaType: String,
        password: String,
        format: String
    ) {
        val userMessageData = AppContanst.userMessageData
        if (userMessageData?.isForever == true) { //永久会员
            if (docsBean.extension?.lowercase() == "txt" || docsBean.extension?.lowercase() == "wmf" || docsBean.extension?.lowercase() == "html") {
                ToastTool.showToast(
                    getString(R.string.current_format_not_support_conversion),
                    ActivityMgr.getContext(),
                    Toast.LENGTH_LONG
                )
                return
            }
            // The dialog must be showing before the request, because onSuccessCallBack's polling
            // reads its progress. Passing this routes the result back to onSuccessCallBack or
            // onFailCallBack.
            convertLoadingDialog(docsBean, format)
            DocumentConvertUitils.getInstance()
                .requestTaskId(docsBean, mediaType, password, format, this)
            return
        }

        val vipExpiryDateMs = (userMessageData?.vipExpiryDateMs ?: 0L) - System.currentTimeMillis()
        if (vipExpiryDateMs <= 0) {

            val marketingSetting = AppContanst.settingV2DataBean?.marketingSetting

            //判断是否启动免费试用
            if (!marketingSetting!!.isShow && userMessageData!!.trialCnt <= 0) {
                // StartConvertCallback receives every argument needed to start the same conversion
                // once the trial dialog reports its outcome.
                showTrialDialog(
                    this,
                    StartConvertCallback(docsBean, this, format, mediaType, password)
                )
            } else {
                showVipUnLockDialog(this)
            }
        } else {
            if (docsBean.extension?.lowercase() == "txt" || docsBean.extension?.lowercase() == "wmf" || docsBean.extension?.lowercase() == "html") {
                ToastTool.showToast(
                    getString(R.string.current_format_not_support_conversion),
                    ActivityMgr.getContext(),
                    Toast.LENGTH_LONG
                )
                return
            }
            convertLoadingDialog(docsBean, format)
            DocumentConvertUitils.getInstance()
                .requestTaskId(docsBean, mediaType, password, format, this)
        }
    }

    //开始编辑文档
    private fun startEditDocument(
        docsBean: DocsListBean,
        editType: String,
        password: String? = "",
        mergeInputs: String = "",
        angle: String = "",
        range: String = "",
        splitType: String = "",
        mergeAll: String = "",
        pages: String = ""
    ) {
        val userMessageData = AppContanst.userMessageData
        if (userMessageData?.isForever == true) { //永久会员
            convertLoadingDialog(docsBean, "pdf", editType)
            DocumentPdfEditUitils.getInstance().requestEditTaskId(
                docsBean, editType, password, mergeInputs, angle, range, splitType, mergeAll, pages,
                this
            )
            return
        }
        val vipExpiryDateMs = (userMessageData?.vipExpiryDateMs ?: 0L) - System.currentTimeMillis()
        if (vipExpiryDateMs <= 0) {
            val marketingSetting = AppContanst.settingV2DataBean?.marketingSetting

            //判断是否启动免费试用
            if (!marketingSetting!!.isShow && userMessageData!!.trialCnt <= 0) {
                showTrialDialog(this) {
                    if (it) {
                        convertLoadingDialog(docsBean, "pdf", editType)
                        DocumentPdfEditUitils.getInstance().requestEditTaskId(
                            docsBean, editType, password, mergeInputs, angle, range, splitType,
                            mergeAll, pages, this
                        )
                    }
                }
            } else {
                showVipUnLockDialog(this)
            }
        } else {
            convertLoadingDialog(docsBean, "pdf", editType)
            DocumentPdfEditUitils.getInstance().requestEditTaskId(
                docsBean, editType, password, mergeInputs, angle, range, splitType, mergeAll, pages,
                this
            )
        }
    }

    //转换成功回调函数
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        Handler(Looper.getMainLooper())
            .post {
                updateCurrentData()
            }
        val msg = Message()
        val data = Bundle()
        data.putString("destFilePath", destFilePath)
        data.putString("format", format)
        msg.data = data
        msg.what = 2
        mHandler.sendMessageDelayed(msg, 50)
    }

    //转换失败回调函数
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.getContext(), Toast.LENGTH_LONG)
    }

//PDF加锁弹框******************************************************************************************
    private fun unlockPDFDialog(docsBean: DocsListBean, clickType: Int) {
        if (FileManagerUtils.isPdfEncrypted(File(docsBean.filePath))) {
            showCustomEditDialog(
                false,
                false,
                if (clickType == 24) {
                    "PDF_UNLOCK_PWD_DIALOG"
                } else {
                    "PDF_ENTER_PWD_DIALOG"
                }, object : DialogInterface {
                    override fun cancelClickLogic() {
                        dismissCustomEditDialog()
                    }

                    override fun okClickLogic() {
                        dismissCustomEditDialog()
                    }

                    override fun callBack(password: String) {
                        if (password.isNotEmpty()) {
                            val pdfPassword =
                                FileManagerUtils.isPdfPasswordCorrect(docsBean.filePath, password)
                            if (pdfPassword) {
                                handlePDFRequest(docsBean, password, clickType)
                                dismissCustomEditDialog()
                            } else {
                                ToastTool.showToast(
                                    getString(R.string.password_error_text),
                                    ActivityMgr.getContext(),
                                    Toast.LENGTH_LONG
                                )
                            }
                        }
                    }
                }, File(docsBean.filePath).nameWithoutExtension
            )
        } else {
            handlePDFRequest(docsBean, "", clickType)
        }
    }

    //PDF操作请求
    private fun handlePDFRequest(docsBean: DocsListBean, password: String, clickType: Int) {
        when (clickType) {
            7 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "docx")
            }

            8 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "xlsx")
            }

            9 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "ppt")
            }

            11 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "txt")
            }

            12 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "html")
            }

            13 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "jpg")
            }

            14 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "png")
            }

            15 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "gif")
            }

            16 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "bmp")
            }

            17 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "wmf")
            }

            18 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, password, "emf")
            }

            19 -> {
                startEditDocument(docsBean, DocumentEditConstant.EDIT_TYPE_COMPRESS, password)
            }

            20 -> {
                // The merge screen receives this PDF's path and its verified password, so it can
                // be opened without asking again.
                val intent = Intent(ActivityMgr.getContext(), SelectDocumentActivity::class.java)
                intent.putExtra("selectDocType", FileContants.DOC_PDF_MERGE)
                intent.putExtra("file_folder_dir", "")
                intent.putExtra("handler_doc_path", docsBean.filePath)
                intent.putExtra("password", password)
                startActivity(intent)
            }

            21 -> {
                // The split and rotate screens read the document from
                // FileManagerUtils.selectedDocsBean rather than from intent extras.
                FileManagerUtils.selectedDocsBean = docsBean
                startActivity(
                    Intent(
                        ActivityMgr.getContext(),
                        PDFSplitManagerActivity::class.java
                    )
                )
            }

            23 -> {
                // Stored before launch so the protected-result branch in the launcher callback
                // knows which document to protect with the returned password.
                selectDocsBean = docsBean
                val intent = Intent(ActivityMgr.getContext(), PDFPasswordActivity::class.java)
                intent.putExtra("title", docsBean.title)
                resultLauncher.launch(intent)
            }

            24 -> {
                startEditDocument(docsBean, DocumentEditConstant.EDIT_TYPE_UNLOCK, password)
            }

            25 -> {
                FileManagerUtils.selectedDocsBean = docsBean
                startActivity(Intent(ActivityMgr.getContext(), PDFRotateActivity::class.java))
            }
        }
    }

    /**
     * Set only by handlePDFRequest case 23, and read and reset to null in the launcher's
     * protected-result branch.
     */
    private var selectDocsBean: DocsListBean? = null

}
