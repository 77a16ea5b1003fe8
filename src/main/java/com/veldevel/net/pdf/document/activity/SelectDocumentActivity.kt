/*
 * Lets the user pick documents from tabbed source lists, then either imports them into the app's
 * folder or starts a PDF task on them: merge, split, rotate, convert or edit. initView builds the
 * fragments, tabs and observers from the selectDocType intent extra. loadData then scans files or
 * reuses the cached scan on the IO dispatcher, counts matching files per source for the tab
 * labels, and fills each fragment. Fragments report picks through onCallBack; single-select modes
 * keep one selectedConvertData, while the other modes keep selectFileList in step with
 * SharedSelectedDataViewModel. tvSure's alpha serves as its enabled flag. Convert and edit
 * requests pass a membership check and show a progress dialog; on success, mHandler polls the
 * dialog until it reaches 1000 and then opens DocumentConvertResultActivity.
 */
package com.veldevel.net.pdf.document.activity

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.convert.DocumentEditConstant
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.databinding.ActivitySelectDocumentLayoutBinding
import com.veldevel.net.pdf.document.fragment.AllFileFragment
import com.veldevel.net.pdf.document.fragment.AppInFileFragment
import com.veldevel.net.pdf.document.fragment.QQFileFragment
import com.veldevel.net.pdf.document.fragment.WechatFileFragment
import com.veldevel.net.pdf.document.interfacer.FileSelectCallback
import com.veldevel.net.pdf.document.viewmodel.SharedSelectedDataViewModel
import com.veldevel.net.pdf.document.viewmodel.SharedViewModel
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.SearchDocsActivity
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements FileSelectCallback so the tab fragments can report selection changes here, and
 * DocumentConvertCallback so the convert and edit utilities can report success or failure back to
 * this screen.
 */
class SelectDocumentActivity : BaseActivity<ActivitySelectDocumentLayoutBinding>(),
    FileSelectCallback, DocumentConvertCallback {

    /**
     * One launcher serves both SearchDocsActivity and PDFPasswordActivity; its single result
     * handler reacts only to ACTIVITY_RESULT_DOC_PROTECTED_CODE, so any other result code is
     * ignored.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Multi-select state shared with the fragments: handleSelectedDataList pushes into it and
     * initView observes it, so a change made on any tab reaches this screen.
     */
    lateinit var sharedSelectedDataViewModel: SharedSelectedDataViewModel
    /**
     * Destination folder for imported copies in nextHandleLogic; it is read from a required intent
     * extra, and initView throws if that extra is absent.
     */
    private var folderDirName: String = ""
    /**
     * Holds the current pick in single-select modes; it is also parked here while
     * PDFPasswordActivity is open, and the launcher result handler clears it.
     */
    var selectedConvertData: DocsListBean? = null
    /**
     * Local mirror of the multi-selection, used for the DOC_ALL and merge modes; entries count as
     * equal when both type and title match.
     */
    private val selectFileList = ObservableArrayList<DocsListBean>()
    private lateinit var allFileFragment: AllFileFragment
    private lateinit var appInFileFragment: AppInFileFragment
    private lateinit var wechatFileFragment: WechatFileFragment
    private lateinit var qqFileFragment: QQFileFragment
    /**
     * Its order fixes the tab positions, so getTabView, setTabItemNumber and the setFileCallBack
     * indexes must follow the same order.
     */
    private var fragList = ArrayList<Fragment>()
    /**
     * Set once from the intent; it drives the tab set, the single or multi selection, the count
     * filter in loadData and the routing in nextHandleLogic.
     */
    var selectDocType = 0 // 当前选择的文档类型
    /**
     * Runs on the main looper, so the dialog and startActivity calls below run on the UI thread; a
     * message with what 2 carries destFilePath and format in its data bundle.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 2) {
                val destFilePath = msg.data.getString("destFilePath","")
                val format = msg.data.getString("format","")
                // Becomes true once the result screen has been started, which stops the re-post
                // below from running.
                var istrue = false
                // Only opens the result screen once the loading value reaches 1000; with no dialog
                // shown nothing is re-posted, so the polling stops.
                if (convertDiloagView!=null && convertDiloagView?.loadingValue!!>=1000){
                    dismissConvertDialog()
                    Intent(
                        ActivityMgr.currentActivity(),
                        DocumentConvertResultActivity::class.java
                    ).let {
                        it.putExtra("resultDocPath",destFilePath)
                        it.putExtra("format",format)
                        startActivity(it)
                    }
                    istrue = true
                }
                // 加载进度未完成时继续轮询
                if(!istrue && convertDiloagView != null) {
                    // A fresh Message is built because a message already handed to handleMessage
                    // cannot be queued again; copying both extras makes each poll carry the same
                    // target path and format.
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putString("destFilePath", destFilePath)
                    bundle.putString("format", format)
                    message.data = bundle
                    message.what = 2
                    // The delay sets the poll interval at 100 ms, so a dialog that reaches 1000
                    // about half a second after the first poll is found after roughly five polls.
                    sendMessageDelayed(message, 100)
                }
                // Flags success on the dialog on every pass while the dialog exists, including
                // passes that keep polling.
                if(convertDiloagView!=null) {
                    convertDiloagView?.setConvetSuccess(true)
                }

            }

        }
    }
    // 创建一个 ViewPager2 的 FragmentStateAdapter 子类
    class viewPagerAdapter(
        private val outer: SelectDocumentActivity,
        private var fragmentList: List<Fragment>
    ) : FragmentStateAdapter(outer) {
        /**
         * The count equals the size of the fragList passed in: three tabs when selectDocType is 0
         * and four otherwise.
         */
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        /**
         * Returns the instance already configured in initView rather than building a new one, so
         * the callback, tab index and selection flags set there stay on the fragment shown at that
         * position.
         */
        override fun createFragment(position: Int): Fragment {
            // 根据位置返回对应的 Fragment
            return fragmentList[position]
        }

    }

    override val showToolBar = true

    override fun getLayoutId(): Int {
        return R.layout.activity_select_document_layout
    }

    /**
     * Order matters here. The fragments are configured before the adapter gets them, and the
     * adapter is set before TabLayoutMediator attaches. resultLauncher is registered inside
     * initView because registerForActivityResult must be called before the activity reaches
     * STARTED.
     */
    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()

        // Stored for getInstance in the companion object; it stays unset until the first initView
        // runs.
        instance = this
        bindingView.lifecycleOwner = this
        bindingView.presenter = this

        setTitleImg(titleName = getString(R.string.select_document_text))

        // 获取传过来的文档选择类型
        selectDocType = intent.getIntExtra("selectDocType", 0)
        // The !! makes a missing file_folder_dir extra throw here, before any fragment is built.
        folderDirName = intent.getStringExtra("file_folder_dir")!!
        val handler_doc_path = intent.getStringExtra("handler_doc_path")!!
        // Defaults to an empty password when the extra is missing, so setCurrentHandleDoc always
        // receives a non-null string.
        val handler_doc_pws = intent.getStringExtra("password")?:""

        allFileFragment = AllFileFragment()
        appInFileFragment = AppInFileFragment()
        wechatFileFragment = WechatFileFragment()
        qqFileFragment = QQFileFragment()

        // Every fragment starts as multi-select; the else branch below switches them to
        // single-select for each type except merge.
        allFileFragment.isSingleSelection = false
        allFileFragment.setCurrentHandleDoc(handler_doc_path,handler_doc_pws)
        appInFileFragment.isSingleSelection = false
        appInFileFragment.currentHandleDocPath = handler_doc_path
        wechatFileFragment.isSingleSelection = false
        wechatFileFragment.currentHandleDocPath = handler_doc_path
        qqFileFragment.isSingleSelection = false
        qqFileFragment.currentHandleDocPath = handler_doc_path
        // When selectDocType is 0 there is no app-internal tab, so the wechat and qq fragments
        // move down to indexes 1 and 2.
        when (selectDocType) {
            0 -> {
                fragList = arrayListOf(
                    allFileFragment,
                    wechatFileFragment,
                    qqFileFragment
                )
                // The middle argument is the tab index the fragment reports with, and it matches
                // that fragment's place in fragList.
                allFileFragment.setFileCallBack(this, 0, selectDocType)
                wechatFileFragment.setFileCallBack(this, 1, selectDocType)
                qqFileFragment.setFileCallBack(this, 2, selectDocType)
            }

            else -> {
                // 处理其他所有 `selectDocType` 的情况，除13（PDF合并）外均为单选
                if (selectDocType != FileContants.DOC_PDF_MERGE) {
                    allFileFragment.isSingleSelection = true
                    appInFileFragment.isSingleSelection = true
                    wechatFileFragment.isSingleSelection = true
                    qqFileFragment.isSingleSelection = true
                }
                // In these modes the confirm button leads to a further step, so its label is
                // changed to the next-step text.
                bindingView.tvSure.text = getString(R.string.next_text)
                fragList = arrayListOf(
                    allFileFragment,
                    appInFileFragment,
                    wechatFileFragment,
                    qqFileFragment
                )

                allFileFragment.setFileCallBack(this, 0, selectDocType)
                appInFileFragment.setFileCallBack(this, 1, selectDocType)
                wechatFileFragment.setFileCallBack(this, 2, selectDocType)
                qqFileFragment.setFileCallBack(this, 3, selectDocType)
            }
        }
        // 创建一个 ViewPager2 的 FragmentStateAdapter 对象
        val adapter: viewPagerAdapter = viewPagerAdapter(this, fragList)
        // 将 Adapter 设置到 ViewPager2 中
        bindingView.documentViewPager.adapter = adapter

        // Keeps one page on each side of the current one alive, so a tab next to the current one
        // is not rebuilt on every swipe.
        bindingView.documentViewPager.setOffscreenPageLimit(1)

        // 使用 TabLayoutMediator 关联 TabLayout 和 ViewPager2
        TabLayoutMediator(
            bindingView.documentTabLayout,
            bindingView.documentViewPager
        ) { tab, position ->
            tab.customView = getTabView(position)
        }.attach()

        // Styles tabs only on later changes. The first tab is styled by hand in getTabView,
        // because this listener is added after attach has already selected position 0.
        bindingView.documentTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tabText = tab?.customView?.findViewById<TextView>(R.id.tabText)
                val tabUnderline = tab?.customView?.findViewById<ImageView>(R.id.tabUnderline)
                tabText?.isSelected = true
                tabText?.setTypeface(null, Typeface.BOLD)
                tabUnderline?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabText = tab?.customView?.findViewById<TextView>(R.id.tabText)
                val tabUnderline = tab?.customView?.findViewById<ImageView>(R.id.tabUnderline)
                tabText?.isSelected = false
                tabText?.setTypeface(null, Typeface.NORMAL)
                tabUnderline?.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })


        // 创建资源启动器
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { data ->
            if (data.resultCode == AppContanst.ACTIVITY_RESULT_DOC_PROTECTED_CODE) {
                // Returned by PDFPasswordActivity; it is used together with the document parked in
                // selectedConvertData by handlePDFRequest case 23.
                val password = data.data?.getStringExtra("password")
                if (selectedConvertData != null) {
                    startEditDocument(
                        selectedConvertData!!, DocumentEditConstant.EDIT_TYPE_PROTECT,
                        password = password
                    )

                }
                // Cleared even when no document was parked, so a later result cannot reuse a stale
                // pick.
                selectedConvertData = null
            }
        }

        // Both view models are requested with this activity as the owner, so they live as long as
        // the activity does.
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)

        // The loading overlay stays visible until loadData reaches hideLoadingAfterDelay.
        bindingView.llLoading.visibility = View.VISIBLE
        bindingView.avLoading.show()  // 启动动画

        val application: Application = this.application
        val factory: ViewModelProvider.AndroidViewModelFactory =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        sharedSelectedDataViewModel =
            ViewModelProvider(this, factory).get(SharedSelectedDataViewModel::class.java)

        sharedSelectedDataViewModel.selectedFileList.observe(
            this,
            Observer<ObservableArrayList<DocsListBean>> { selectedData: ObservableArrayList<DocsListBean> ->
                if (selectedData.size != selectFileList.size || selectedData != selectFileList) {
                    // Clears the selected flag on every path marked before, then marks each path
                    // in the new list, so a deselected file loses its flag.
                    sharedViewModel.selectedData?.value?.forEach {
                        sharedViewModel.updateSelectedData(it, false)
                    }
                    selectedData.forEach {
                        sharedViewModel.updateSelectedData(it.filePath, true)
                    }
                    selectFileList.clear()
                    selectFileList.addAll(selectedData)
                    // Merge needs at least two files: with one file the alpha is 0.5, and onClick
                    // then ignores the button. Other modes need just one.
                    if (selectDocType == FileContants.DOC_PDF_MERGE) {
                        bindingView.tvSure.setAlpha(if (selectFileList.size > 1) 1.0f else 0.5f)
                    } else {
                        if (selectFileList.size > 0) bindingView.tvSure.setAlpha(1.0f) else bindingView.tvSure.setAlpha(
                            0.5f
                        )
                    }
                }
            })

    }

    // 自定义 Tab 样式布局
    private fun getTabView(position: Int): View {
        // Labels follow fragList order. Position 0 shows the total; for DOC_ALL, 1 and 2 are
        // wechat and qq; otherwise 1 is app-internal, 2 is wechat and 3 is qq. Every count starts
        // at "0" until loadData fills it in.
        val view = LayoutInflater.from(this).inflate(R.layout.table_document_custom_layout, null)
        val tabText = view.findViewById<TextView>(R.id.tabText)!!
        val tabUnderline = view.findViewById<ImageView>(R.id.tabUnderline)!!
        when (position) {
            0 -> {
                tabText.text = getString(R.string.all_number_text,"0")
            }

            1 -> {
                tabText.text = getString(
                    if (selectDocType == FileContants.DOC_ALL) R.string.wechat_number_text
                    else R.string.app_in_number_text,"0")
            }

            2 -> {
                tabText.text = getString(
                    if (selectDocType == FileContants.DOC_ALL) R.string.qq_number_text
                    else R.string.wechat_number_text,"0")
            }

            3 -> {
                tabText.text = getString(R.string.qq_number_text,"0")
            }
        }

        // 设置选中控制
        if (position == 0) {
            tabText.isSelected = true
            // The dark text colour is set only on the first tab here; the selection listener
            // changes the selected state and typeface but never the colour.
            tabText.setTextColor(Color.parseColor("#333333"))
            tabText.setTypeface(null, Typeface.BOLD)
            tabUnderline.visibility = View.VISIBLE
        }

        return view
    }

    override fun loadData(isRefresh: Boolean) {
        // Runs on the IO dispatcher; every UI change inside is wrapped in
        // withContext(Dispatchers.Main).
        GlobalScope.launch(Dispatchers.IO) {
            // 判断上一次扫描的时间，如果上次扫描时间距离当前超过300000毫秒，才进行扫描，否则使用上一次的数据
            val map = if (System.currentTimeMillis() - FileScanUtils.lastScanTime > 300000) {
                val resultMap = async { FileScanUtils.scanAllFiles(this@SelectDocumentActivity) }
                // The scan is awaited at once, so this coroutine blocks until it finishes; the
                // result is cast to a map from source key to file paths.
                resultMap.await() as MutableMap<String, List<String>>
            } else {
                // 使用上次缓存的扫描结果
                val data = FileScanUtils.scanFilesMap
                // With cached data this pause still keeps the loading overlay up for at least 1.5
                // s.
                delay(1500)
                data
            }

            var phoneStorageFileCnt: Int
            var wechatFileCnt: Int
            var qqFileCnt: Int
            var appInDatasCnt: Int

            // DOC_ALL counts raw list sizes without filtering; a missing key counts as 0.
            if (selectDocType == FileContants.DOC_ALL) {
                phoneStorageFileCnt = if (map.containsKey("phoneStorage")) map["phoneStorage"]?.size!! else 0
                wechatFileCnt = if (map.containsKey("wechatFiles")) map["wechatFiles"]?.size!! else 0
                qqFileCnt = if (map.containsKey("qqFiles")) map["qqFiles"]?.size!! else 0
                appInDatasCnt = if (map.containsKey("appInFiles")) map["appInFiles"]?.size!! else 0
            } else {
                // 17只统计加密的PDF，16只统计未加密的PDF
                phoneStorageFileCnt =
                    map["phoneStorage"]?.filter { path ->
                        FileScanUtils.setFileType(File(path)) == FileScanUtils.getFilteFileType(selectDocType, path) &&
                                (selectDocType != FileContants.DOC_PDF_DECRYPT || FileManagerUtils.isPdfEncrypted(File(path)))
                                &&
                                (selectDocType != FileContants.DOC_PDF_PROTECTED || !FileManagerUtils.isPdfEncrypted(File(path)))
                    }
                        ?.size ?: 0
                wechatFileCnt =
                    map["wechatFiles"]?.filter { path ->
                        FileScanUtils.setFileType(File(path)) == FileScanUtils.getFilteFileType(selectDocType, path) &&
                                (selectDocType != FileContants.DOC_PDF_DECRYPT || FileManagerUtils.isPdfEncrypted(File(path)))
                                &&
                                (selectDocType != FileContants.DOC_PDF_PROTECTED || !FileManagerUtils.isPdfEncrypted(File(path)))
                    }
                        ?.size ?: 0
                qqFileCnt =
                    map["qqFiles"]?.filter { path ->
                        FileScanUtils.setFileType(File(path)) == FileScanUtils.getFilteFileType(selectDocType, path) &&
                                (selectDocType != FileContants.DOC_PDF_DECRYPT || FileManagerUtils.isPdfEncrypted(File(path)))
                                &&
                                (selectDocType != FileContants.DOC_PDF_PROTECTED || !FileManagerUtils.isPdfEncrypted(File(path)))
                    }
                        ?.size ?: 0
                appInDatasCnt =
                    map["appInFiles"]?.filter { path ->
                        FileScanUtils.setFileType(File(path)) == FileScanUtils.getFilteFileType(selectDocType, path) &&
                                (selectDocType != FileContants.DOC_PDF_DECRYPT || FileManagerUtils.isPdfEncrypted(File(path)))
                                &&
                                (selectDocType != FileContants.DOC_PDF_PROTECTED || !FileManagerUtils.isPdfEncrypted(File(path)))
                    }
                        ?.size ?: 0
            }
            // For example, with 10 phone, 3 wechat, 2 qq and 4 app-internal files, the first tab
            // shows 15 in DOC_ALL mode (the app-internal list has no tab there) and 19 in the
            // other modes.
            val totalCnt: Int = if (selectDocType == FileContants.DOC_ALL) {
                phoneStorageFileCnt + wechatFileCnt + qqFileCnt
            } else {
                phoneStorageFileCnt + wechatFileCnt + qqFileCnt + appInDatasCnt
            }
            // 在主线程中安全更新UI
            withContext(Dispatchers.Main) {
                setTabItemNumber(0, totalCnt)

                if (selectDocType == FileContants.DOC_ALL) {
                    setTabItemNumber(1, wechatFileCnt)
                    setTabItemNumber(2, qqFileCnt)
                } else {
                    setTabItemNumber(1, appInDatasCnt)
                    setTabItemNumber(2, wechatFileCnt)
                    setTabItemNumber(3, qqFileCnt)
                }
            }
            // This fragment's list is loaded from the IO dispatcher, between the two main-thread
            // blocks; the other fragments load theirs inside the main block below.
            allFileFragment.setListData()
            // 回到主线程更新UI
            withContext(Dispatchers.Main) {
                when (selectDocType) {
                    0 -> {
                        wechatFileFragment.setListData()
                        qqFileFragment.setListData()
                    }

                    else -> {
                        // 处理其他所有 `selectDocType` 的情况
                        appInFileFragment.setListData()
                        wechatFileFragment.setListData()
                        qqFileFragment.setListData()
                    }
                }
                // Ends the loading overlay started in initView, once every fragment has been asked
                // to load.
                hideLoadingAfterDelay()
            }
        }
    }

    /**
     * Rebuilds the whole label from the same string resources that getTabView uses, so a position
     * keeps its source name and only the number changes; positions outside 0..3 are ignored.
     */
    fun setTabItemNumber(position: Int, number: Int) {
        if (position in 0..3) { // 选项卡位置从0到3
            val tab = bindingView.documentTabLayout.getTabAt(position)
            val tabText = tab?.customView?.findViewById<TextView>(R.id.tabText)

            // 根据不同的tab位置和selectDocType设置对应的数字
            val text = when (position) {
                0 -> getString(R.string.all_number_text, number.toString()) // 总数
                1 -> if (selectDocType == FileContants.DOC_ALL) getString(R.string.wechat_number_text, number.toString())
                else getString(R.string.app_in_number_text, number.toString())
                2 -> if (selectDocType == FileContants.DOC_ALL) getString(R.string.qq_number_text, number.toString())
                else getString(R.string.wechat_number_text, number.toString())
                3 -> getString(R.string.qq_number_text, number.toString())
                else -> ""
            }

            tabText!!.text = text
        }
    }

    /**
     * Opens the document search screen through resultLauncher with an empty folder extra; only a
     * result carrying the protected-document code is acted on.
     */
    override fun onRightClick(view: View) {
        AppTool.singleClick(
            view
        ) {
            val toInt = Intent(
                this,
                SearchDocsActivity::class.java
            )
            toInt.putExtra("file_folder_dir", "")
            resultLauncher.launch(toInt)
        }
    }

    /**
     * AppTool.singleClick wraps the handler, and the alpha check acts as the enabled flag: only
     * exactly 1.0f lets the confirm button go on to nextHandleLogic.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            AppTool.singleClick(it){
                if (bindingView.tvSure.alpha != 1.0f) return@singleClick
                if (v.id == R.id.tv_sure){
                    nextHandleLogic()
                }
            }
        }
    }

    /**
     * 处理选中的文档
     */
    private fun nextHandleLogic() {
        if (selectDocType == FileContants.DOC_ALL) {
            // IDs for new rows start from the current largest key, or from 0 when the table is
            // empty. For example, with a largest key of 5, two newly recorded files get 6 and 7.
            var maxId =
                if (AppInDataRealmUtils.queryAllRealmDataSize()!! > 0) AppInDataRealmUtils.getMaxMainKeyIDId() else AppInDataRealmUtils.queryAllRealmDataSize()!!
            var isHasLargeFile = false
            // 遍历数组，将选中的数据保存到数据库中
            for (item in sharedViewModel.selectedData.value!!) {
                // An empty returned path is treated as a file that could not be copied and sets
                // the isLargeFile flag; a copy whose path is already recorded is not added a
                // second time.
                val copiedFilePath = FileScanUtils.copyFileWithIncrementalName(item, folderDirName)
                if (copiedFilePath.isNotEmpty()) {
                    if (AppInDataRealmUtils.queryAppInDataByFilePath(copiedFilePath) == null) {
                        AppInDataRealmUtils.appInDataAdd(
                            ++maxId,
                            copiedFilePath
                        )
                    }
                } else {
                    isHasLargeFile = true
                }
            }
            // 刷新
            FileScanUtils.appInDatas = AppInDataRealmUtils.queryAllAppInDatas(true)
            val localList = java.util.ArrayList<String>()
            if (FileScanUtils.appInDatas != null) {
                for (item in FileScanUtils.appInDatas!!) {
                    localList.add(item.filePath)
                }
            }
            FileScanUtils.scanFilesMap["appInFiles"] = localList
            // 文档导入后返回上一页显示
            setResult(RESULT_OK, Intent().putExtra("isLargeFile", isHasLargeFile))
            finish()
        } else if (selectDocType == FileContants.DOC_PDF_MERGE) {  //PDF Merge
            // No extras are passed; the merge screen has to take its file list from shared state
            // instead.
            startActivity(Intent(this, PDFMergeManagerActivity::class.java))
        } else if (selectDocType == FileContants.DOC_PDF_SPLIT) { //PDF Split
            // Split and rotate read FileManagerUtils.selectedDocsBean, which
            // handleSelectedDataList sets on add and clears on remove; with nothing set, the tap
            // does nothing.
            if (FileManagerUtils.selectedDocsBean != null) startActivity(
                Intent(
                    this,
                    PDFSplitManagerActivity::class.java
                )
            )
        } else if (selectDocType == FileContants.DOC_PDF_ROTATE) { //PDF Rotate
            if (FileManagerUtils.selectedDocsBean != null) startActivity(
                Intent(
                    this,
                    PDFRotateActivity::class.java
                )
            )
        } else {
            // Maps the document type to the clickType that handlePDFRequest understands, for
            // example 1 to 7 (docx) and 2 to 8 (xlsx). Type 4 first asks for an image format, and
            // that sheet supplies the clickType.
            when (selectDocType) {
                1 -> unlockPDFDialog(selectedConvertData!!, 7)

                2 -> unlockPDFDialog(selectedConvertData!!, 8)

                3 -> unlockPDFDialog(selectedConvertData!!, 9)

                4 -> selectPicFormat(selectedConvertData!!)

                5 -> unlockPDFDialog(selectedConvertData!!, 11)

                6 -> unlockPDFDialog(selectedConvertData!!, 12)

                7, 8, 9, 10, 11 -> {  //PDF Convert
                    // These types convert the selected file itself into PDF, using its own media
                    // type derived from its extension and no password.
                    startConvertDocument(
                        selectedConvertData!!,
                        FileScanUtils.getFileMediaType(selectedConvertData!!.extension), "", "pdf"
                    )
                }

                12 -> unlockPDFDialog(selectedConvertData!!, 19)

                13 -> unlockPDFDialog(selectedConvertData!!, 20)

                14 -> unlockPDFDialog(selectedConvertData!!, 21)

                16 -> unlockPDFDialog(selectedConvertData!!, 23)

                17 -> unlockPDFDialog(selectedConvertData!!, 24)

                18 -> unlockPDFDialog(selectedConvertData!!, 25)

            }
        }

    }


    /**
     * Starts the poll loop in mHandler 50 ms after success; the result screen opens only once the
     * progress dialog reports 1000.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        val mHandler1 = mHandler
        val message = Message()
        val bundle = Bundle()
        bundle.putString("destFilePath", destFilePath)
        bundle.putString("format", format)
        message.data = bundle
        message.what = 2
        mHandler1.sendMessageDelayed(message, 50)
    }

    /**
     * Closes the progress dialog and shows the failure message from the convert utility; the error
     * code is not used.
     */
    override fun onFailCallBack(code: Int, message: String) {
        dismissConvertDialog()
        ToastTool.showToast(
            message,
            ActivityMgr.getContext(),
            Toast.LENGTH_LONG
        )
    }

    /**
     * 弹出底部弹窗选择PDF转图片的格式
     */
    private fun selectPicFormat(item: DocsListBean) {
        val selectDialog = CustomBottomSheetDialogFragment()
        selectDialog.setSheetDialogData(item)
        selectDialog.show(supportFragmentManager, "SELECT_PIC_FORMAT_DIALOG")
        // The interface is assigned right after show, which still happens before any user tap can
        // call it.
        selectDialog.dialogInterface = object : BottomDialogInterface {
            override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
                unlockPDFDialog(docsBean!!, clickType)
            }

            override fun cancelClickLogic() {

            }
        }
    }

    /**
     * PDF已加密时先输入密码，校验通过后再处理
     */
    private fun unlockPDFDialog(
        docsBean: DocsListBean, clickType: Int
    ) {
        // Unencrypted files go straight to handlePDFRequest with an empty password. Encrypted
        // files open a password dialog, which uses a different tag when clickType is 24.
        val file = File(docsBean.filePath)
        if (FileManagerUtils.isPdfEncrypted(file)) {
            showCustomEditDialog(false, false,
                if (clickType == 24) "PDF_UNLOCK_PWD_DIALOG" else "PDF_ENTER_PWD_DIALOG",
                object : DialogInterface {
                    override fun cancelClickLogic() {
                        dismissCustomEditDialog()
                    }

                    // Both buttons only close the dialog; the actual request starts from callBack
                    // with the entered password.
                    override fun okClickLogic() {
                        dismissCustomEditDialog()
                    }

                    override fun callBack(password: String) {
                        // An empty entry is ignored; a wrong password shows a toast and leaves the
                        // dialog open so the user can retry.
                        if (password.isNotEmpty()) {
                            val isCorrect :Boolean = FileManagerUtils.isPdfPasswordCorrect(docsBean.filePath, password)
                            if (isCorrect) {
                                handlePDFRequest(
                                    docsBean,
                                    password,
                                    clickType
                                )
                                dismissCustomEditDialog()
                            } else {
                                ToastTool.showToast(
                                    getString(R.string.password_error_text),
                                    ActivityMgr.getContext(), Toast.LENGTH_LONG
                                )
                            }
                        }
                    }

                }, File(docsBean.filePath).nameWithoutExtension)
        } else {
            handlePDFRequest(docsBean, "", clickType)
        }
    }


    private fun handlePDFRequest(
        docsBean: DocsListBean, pwd: String, clickType: Int
    ) {
        // Codes 7 to 18 pick a target format for a PDF conversion, 19 compresses, 23 goes to the
        // password-setting screen and 24 unlocks; any other code does nothing.
        when (clickType) {
            7 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "docx")
            }

            8 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "xlsx")
            }

            9 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "ppt")
            }

            11 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "txt")
            }

            12 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "html")
            }

            13 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "jpg")
            }

            14 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "png")
            }

            15 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "gif")
            }

            16 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "bmp")
            }

            17 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "wmf")
            }

            18 -> {
                startConvertDocument(docsBean, FileContants.FILE_PDF_MEDIATYPE, pwd, "emf")
            }

            19 -> {
                startEditDocument(docsBean, DocumentEditConstant.EDIT_TYPE_COMPRESS, pwd)
            }

            23 -> {
                // Parks the document so the resultLauncher handler can start the protect edit with
                // the new password once PDFPasswordActivity returns.
                selectedConvertData = docsBean
                resultLauncher.launch(
                    Intent(
                        ActivityMgr.getContext(),
                        PDFPasswordActivity::class.java
                    ).also {
                        it.putExtra("title", docsBean.title)
                    }
                )
            }

            24 -> {
                startEditDocument(docsBean, DocumentEditConstant.EDIT_TYPE_UNLOCK, pwd)
            }
        }
    }

    /**
     * A lifetime member, or a VIP whose expiry is still in the future (expiry in ms minus now
     * greater than 0), converts at once. Otherwise, when marketingSetting.isShow is false and
     * trialCnt is 0 or less, the trial dialog appears and the conversion runs only if it reports
     * true. Every other case shows the VIP unlock dialog.
     */
    private fun startConvertDocument(
        docsBean: DocsListBean,
        mediaType: String, pwd: String, format: String
    ) {
        if (AppContanst.userMessageData != null) {
            if (AppContanst.userMessageData!!.isForever) {
                convertLoadingDialog(docsBean, format)
                DocumentConvertUitils.getInstance().requestTaskId(
                    docsBean, mediaType, pwd, format, this
                )
                return
            } else if (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                convertLoadingDialog( docsBean, format)
                DocumentConvertUitils.getInstance().requestTaskId(
                    docsBean,
                    mediaType, pwd, format, this
                )
                return
            }
        }
        if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow) {
            if (AppContanst.userMessageData!!.trialCnt <= 0) {
                this.showTrialDialog{
                    if (it){
                        convertLoadingDialog( docsBean, format)
                        DocumentConvertUitils.getInstance().requestTaskId(
                            docsBean,
                            mediaType, pwd, format, this
                        )
                    }
                }
                return
            }
        }
        this.showVipUnLockDialog()

    }

    /**
     * Uses the same membership gate as startConvertDocument, but sends an edit task instead.
     * Callers in this class pass only the document, the edit type and the password, so the merge,
     * rotate and split parameters keep their empty defaults.
     */
    private fun startEditDocument(
        docsBean: DocsListBean,
        editType: String,
        password: String? = "",
        mergeInputs: String = "",
        angle: String = "",
        range: String = "",
        split_type: String = "",
        merge_all: String = "",
        pages: String = ""
    ) {
        if (AppContanst.userMessageData != null) {
            if (AppContanst.userMessageData!!.isForever) {
                convertLoadingDialog(docsBean, "pdf", editType)
                DocumentPdfEditUitils.getInstance().requestEditTaskId(
                    docsBean, editType, password, mergeInputs, angle, range, split_type, merge_all, pages, this
                )
                return
            } else if (AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                convertLoadingDialog(docsBean, "pdf", editType)
                DocumentPdfEditUitils.getInstance().requestEditTaskId(
                    docsBean, editType, password, mergeInputs, angle, range, split_type, merge_all, pages,this
                )
                return
            }
        }
        if (!AppContanst.settingV2DataBean?.marketingSetting!!.isShow) {
            if (AppContanst.userMessageData!!.trialCnt <= 0) {
                this.showTrialDialog{
                    if (it){
                        convertLoadingDialog(docsBean, "pdf", editType)
                        DocumentPdfEditUitils.getInstance().requestEditTaskId(
                            docsBean, editType, password,mergeInputs,angle,range,split_type,merge_all,pages,this
                        )
                    }
                }
                return
            }
        }
        this.showVipUnLockDialog()

    }

    /**
     * 转换过程中弹出loading弹窗，以便让用户等待文件转换
     */
    private fun convertLoadingDialog(docsBean: DocsListBean, format: String,editType:String = "") {
        // The dialog icon is chosen from the source type, the target format and the edit type.
        // Edit requests pass "pdf" as the format, so compress, protect and unlock share that
        // format and differ only by editType.
        showConvertDialog(false, false, FileScanUtils.getConvertIcon(docsBean.type,format,editType),docsBean.title, docsBean.size,"DOC_CONVERT", object : ConvertCallback {
            override fun callBack(content: String) {
                dismissCustomEditDialog()
            }

        })
    }

    companion object {
        /**
         * Set by initView; calling getInstance before that throws
         * UninitializedPropertyAccessException, and afterwards it returns the most recently
         * created instance.
         */
        private lateinit var instance: SelectDocumentActivity
        fun getInstance(): SelectDocumentActivity {
            return instance
        }

    }
    /**
     * Tab counts are set by loadData through setTabItemNumber, so fragment reports made through
     * this callback have no effect.
     */
    override fun onUpdateTabCallBack(position: Int, number: Int) {

    }

    override fun onCallBack(dataBean: DocsListBean, isAdd: Boolean) {
        handleSelectedDataList(dataBean, isAdd)
    }

    fun handleSelectedDataList(dataBean: DocsListBean, isAdd: Boolean) {
        // In single-select modes the last added item wins, and any removal clears the selection
        // whichever item was removed; the pick is also copied to FileManagerUtils for the split
        // and rotate screens.
        if (selectDocType != FileContants.DOC_ALL && selectDocType != FileContants.DOC_PDF_MERGE) {
            if (isAdd) {
                bindingView.tvSure.setAlpha(1.0f)
                selectedConvertData = dataBean
                FileManagerUtils.selectedDocsBean = dataBean
            } else {
                bindingView.tvSure.setAlpha(0.5f)
                selectedConvertData = null
                FileManagerUtils.selectedDocsBean = null
            }
        } else {
            if (!isAdd) {
                // Multi-select matching uses type plus title, not path, so two files sharing both
                // would be treated as one entry.
                selectFileList.find { it.type == dataBean.type && it.title == dataBean.title }?.let {
                    selectFileList.remove(it)
                }
            } else {
                if (!selectFileList.any { it.type == dataBean.type && it.title == dataBean.title }) {
                    selectFileList.add(dataBean)
                }
            }

            if (selectDocType == FileContants.DOC_PDF_MERGE) {
                bindingView.tvSure.setAlpha(if (selectFileList.size > 1) 1.0f else 0.5f)
            } else {
                if (selectFileList.size > 0) bindingView.tvSure.setAlpha(1.0f) else bindingView.tvSure.setAlpha(
                    0.5f
                )
            }
            // Publishes the list to the shared view model; the observer in initView skips the
            // update when it sees the same contents it already mirrors.
            sharedSelectedDataViewModel.updateSelectedFileList(selectFileList)
        }
    }
}
