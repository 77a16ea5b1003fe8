/*
 * Hosts the documents screen: a tab strip over a ViewPager2 of per-type document lists, plus
 * buttons to import files, create folders, search and sort. Imports first pass a
 * storage-permission check, then a bottom sheet that picks document or image import, with a guide
 * page shown the first time. Every activity started here returns through resultLauncher, which
 * reloads the app's imported-file data and raises SharedDocViewModel.updateState so the list
 * fragments refresh. Sort choices from the popup are held in selectSortType and isSequence and
 * pushed to the same activity-scoped view model as a DocsSortBean.
 */
package com.veldevel.net.pdf.main.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.esafirm.imagepicker.model.Image
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.permissions.XXPermissions
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.fragment.BaseFragment
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.tool.permission.getPermissionMultiple
import com.veldevel.net.pdf.base_lib.tool.permission.isPermissionsGranted
import com.veldevel.net.pdf.base_lib.tool.permission.setPermissionCallBacks
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.databinding.FragmentDocsLayoutBinding
import com.veldevel.net.pdf.document.activity.BatchManagerActivity
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.DocsGuidePageActivity
import com.veldevel.net.pdf.main.activity.SearchDocsActivity
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.fragment.DocsAllFileFragment
import com.veldevel.net.pdf.main.document.fragment.DocsCADFragment
import com.veldevel.net.pdf.main.document.fragment.DocsExcelFragment
import com.veldevel.net.pdf.main.document.fragment.DocsFloderFragment
import com.veldevel.net.pdf.main.document.fragment.DocsPDFFragment
import com.veldevel.net.pdf.main.document.fragment.DocsPPTFragment
import com.veldevel.net.pdf.main.document.fragment.DocsPicFragment
import com.veldevel.net.pdf.main.document.fragment.DocsTxtFragment
import com.veldevel.net.pdf.main.document.fragment.DocsWebFragment
import com.veldevel.net.pdf.main.document.fragment.DocsWordFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.document.model.DocsSortBean
import com.veldevel.net.pdf.main.document.viewmodel.SharedDocViewModel
import com.veldevel.net.pdf.unit.AppContanst

import java.io.File

class DocsFragment : BaseFragment<FragmentDocsLayoutBinding>() {
    /**
     * Each position holds a factory rather than a fragment, so createFragment builds a new
     * instance every time it is called, as FragmentStateAdapter expects when it recreates pages.
     */
    class viewPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val fragmentList: List<() -> Fragment>
    ) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * The page count comes from the factory list alone, so the tab count produced by
         * TabLayoutMediator follows fragList's size.
         */
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]()
        }
    }

    /**
     * Obtained at the end of initView, so it must not be touched before initView has run; the
     * result and show callbacks that use it only fire after the view exists.
     */
    private lateinit var sharedViewModel: SharedDocViewModel
    /**
     * The order of this list must match the tab titles in getTabView: position 0 is all files and
     * 9 is CAD. The adapter creates a new fragment from the matching entry for each position.
     */
    private val fragList: MutableList<() -> Fragment> = mutableListOf(
        { DocsAllFileFragment.newInstance("") },
        { DocsFloderFragment() },
        { DocsPDFFragment.newInstance("") },
        { DocsWordFragment.newInstance("") },
        { DocsExcelFragment.newInstance("") },
        { DocsPPTFragment.newInstance("") },
        { DocsPicFragment.newInstance("") },
        { DocsTxtFragment.newInstance("") },
        { DocsWebFragment.newInstance("") },
        { DocsCADFragment.newInstance("") }
    )

    // 定义变量
    private var selectSortType = 0
    /**
     * True maps to sortRule 1 and false to sortRule 0 in every sort click handler; it also picks
     * the down or up arrow in the popup.
     */
    private var isSequence: Boolean = false
    /**
     * Snapshot of FileScanUtils.appInDatas size taken in loadData; onFragmentShow compares against
     * it to detect added or removed documents, and it is not updated there, so every show while
     * the sizes differ raises a refresh again.
     */
    private var appInDatasCount : Int = 0

    override val layoutId: Int get() {
        return R.layout.fragment_docs_layout
    }

    /**
     * Order matters here: the mediator attaches before the selection listener is added, so the
     * initial selection of tab 0 never reaches that listener and getTabView has to pre-style
     * position 0 itself.
     */
    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        //设置Adapter
        bindingView.homeViewPager.adapter = viewPagerAdapter(requireActivity(), fragList)
        //联动
        TabLayoutMediator(bindingView.docsTabLayout, bindingView.homeViewPager) { tab, position ->
            tab.customView = getTabView(position);
        }.attach()

        // 添加监听器以更新选中和未选中的样式
        bindingView.docsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabText = tab.customView?.findViewById<TextView>(R.id.tabText)
                setTabBackColor(tabText!!, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabText = tab.customView?.findViewById<TextView>(R.id.tabText)
                setTabBackColor(tabText!!, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Runs after attach(), so the tab views already exist; child 0 of the TabLayout is taken
        // as the strip that holds one view per tab.
        val tabCount = bindingView.docsTabLayout.tabCount
        for (i in 0 until tabCount) {
            // A negative margin of 5 dp on both sides of each tab view pulls neighbouring tabs
            // closer together; requestLayout makes the new margins take effect.
            val tabStrip = bindingView.docsTabLayout.getChildAt(0) as ViewGroup

            val tabView = tabStrip.getChildAt(i)

            // 获取 MarginLayoutParams
            val marginParams = tabView.layoutParams as ViewGroup.MarginLayoutParams

            // 调整左右边距
            marginParams.leftMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), -5.0f)  // 设置左边距
            marginParams.rightMargin = DeviceTool.dipToPX(ActivityMgr.getContext(), -5.0f) // 设置右边距

            // 重新应用新的边距
            tabView.requestLayout()
        }

        // Scoped to the activity, so the list fragments that ask the same activity's
        // ViewModelProvider for SharedDocViewModel get this same instance and see its state and
        // sort updates.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
    }

    /**
     * Refreshes the imported-file data and records its size so a later onFragmentShow can tell
     * whether documents were added or removed elsewhere while this fragment was hidden.
     */
    override fun loadData(isRefresh: Boolean) {
        FileManagerUtils.getAppInFileDatas()
        appInDatasCount = FileScanUtils.appInDatas.size
    }

    // 获取自定义的TabView
    private fun getTabView(position: Int): View {
        // Inflated without a parent; the mediator installs it as the tab's custom view, and the
        // selection listener later finds tabText inside it to restyle it.
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.table_docs_custom_layout, null)
        val textView = view.findViewById<TextView>(R.id.tabText)!!
        // Titles follow the same index order as fragList; a position outside 0 to 9 keeps the
        // layout's default text.
        when (position) {
            0 -> textView.text = getString(R.string.all_text)
            1 -> textView.text = getString(R.string.floder_text)
            2 -> textView.text = getString(R.string.pdf_text)
            3 -> textView.text = getString(R.string.word_text)
            4 -> textView.text = getString(R.string.excel_text)
            5 -> textView.text = getString(R.string.ppt_text)
            6 -> textView.text = getString(R.string.pic_text)
            7 -> textView.text = getString(R.string.txt_text)
            8 -> textView.text = getString(R.string.web_text)
            9 -> textView.text = getString(R.string.cad_text)
        }
        // 设置默认选中第一个
        if(position == 0){
            // Only position 0 starts selected, matching the ViewPager's first page, which the
            // listener does not style because it is added after attach.
            setTabBackColor(textView, true)
        }else{
            setTabBackColor(textView, false)
        }
        return view
    }

    //TabBackground
    private fun setTabBackColor(textView: TextView?, isChecked: Boolean) {
        // Selection state, bold style, text color and fill color are all switched together; the
        // background of tabText must be a GradientDrawable, otherwise the cast throws, and
        // setColor changes that drawable in place.
        textView?.setSelected(isChecked);
        //设置粗体
        textView?.setTypeface(Typeface.defaultFromStyle(if (isChecked) Typeface.BOLD else Typeface.NORMAL));
        //设置字体颜色
        textView?.setTextColor(if (isChecked) Color.parseColor("#FFFFFF") else Color.parseColor("#999999"));
        //设置背景
        (textView?.getBackground() as GradientDrawable).setColor(if (isChecked) Color.parseColor("#333333") else Color.parseColor(
            "#F5F6F8"
        ));
    }

    /**
     * Every button's action runs inside AppTool.singleClick; unknown view ids fall through with no
     * action.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            AppTool.singleClick(v) {
                when (v.getId()) {
                    R.id.btn_add_file -> {
                        //添加文档
                        permissionSettingsDialog()
                    }
                    R.id.btn_add_folder -> {
                        //创建文件夹
                        newCreateFolderDialog()
                    }
                    R.id.btn_more -> {
                        //更多排版
                        showPopupWindow()
                    }
                    R.id.btn_search -> {
                        //搜索功能
                        val intent = Intent(requireActivity(), SearchDocsActivity::class.java)
                        // An empty folder directory is passed; the search result comes back
                        // through resultLauncher, where isSearch keeps the import toast from
                        // showing.
                        intent.putExtra("file_folder_dir", "")
                        resultLauncher.launch(intent)
                    }
                }
            }
        }
    }


    /**
     * Shared by search, document selection, the guide page and batch management, so all of them
     * end in the same reload and refresh step when they return.
     */
    lateinit var resultLauncher : ActivityResultLauncher<Intent>
    /**
     * The launcher is registered in onAttach because activity-result registration has to happen
     * before the fragment is started, not at click time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Both flags are read with a default of false; the large-file flag wins over the
                // search flag, and the success toast is shown only when neither is set.
                val isLargeFile = result.data?.getBooleanExtra("isLargeFile", false)
                val isSearch = result.data?.getBooleanExtra("isSearch", false)
                // The !! on both flags means a RESULT_OK result is expected to carry an Intent.
                if(isLargeFile!!){
                    //大文件提示
                    largeFileTipsDialog()
                }else if(!isSearch!!) {
                    //不是搜索
                    ToastTool.showToast(getString(R.string.import_successful_text), ActivityMgr.getContext(), Toast.LENGTH_LONG)
                }
            }else if(result.resultCode == AppContanst.ACTIVITY_RESULT_IMPORT_GUIDE_CODE){
                //已同意，开启选择页面
                startSelectActivity()
            }
            // Runs for every result code, cancels included, so the imported-file data is reloaded
            // and the list fragments are told to refresh after any launched activity returns.
            FileManagerUtils.getAppInFileDatas()
            sharedViewModel.updateState(true)
        }
    }

    /**
     * Both storage permissions must be granted for the check below Android 11 to pass.
     */
    private val folderPermissionList = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * From Android 11 the check is all-files access; below it, the runtime read and write
     * permissions. Granted access goes straight to the import-type sheet; otherwise a tip dialog
     * explains the request first.
     */
    internal fun permissionSettingsDialog() {
         // 检查是否已获得权限
        val havePermission : Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 及以上版本，检查是否拥有管理所有文件的权限
            Environment.isExternalStorageManager()
        } else {
            // Android 10 及以下版本，检查是否拥有外部存储权限
            isPermissionsGranted(ActivityMgr.getContext(), folderPermissionList)
        }
        //如果满足，则直接进入导入类型选择
        if(havePermission){
            startSelectActivity()
        }else{
            // The dialog is shown with both boolean flags false; cancel only dismisses it, so no
            // import happens without permission.
            showCustomDialog(false, false, "PERMISSION_TIP_DIALOG", object :
                DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                override fun okClickLogic() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Opens the system screen for all-files access; nothing here continues to
                        // the import sheet afterwards, so the user has to tap add again once
                        // access is granted.
                        XXPermissions.startPermissionActivity(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    } else {
                        requestStoragePermissions()
                    }
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {
                }
            })
        }
    }

    /**
     * On grant the flow continues straight to the import-type sheet; on any denial, single or
     * permanent, the user is sent to the app's settings page.
     */
    fun requestStoragePermissions(){
        val dangerousPermissions: MutableList<String> = ArrayList()
        dangerousPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The list holding WRITE_EXTERNAL_STORAGE alone and the full read/write array are passed
        // as separate arguments, with false as the last argument.
        getPermissionMultiple(
            requireActivity(),
            dangerousPermissions,
            folderPermissionList,
            setPermissionCallBacks {
                setOnGrantedAllSuccess {
                    //全部允许授权
                    startSelectActivity()
                }
                setOnDeniedNever {
                    //权限永久拒绝
                    println("权限永久拒绝 ============= 000000000")
                    AppTool.goIntentSetting(requireActivity())
                }
                setOnDenied {
                    //单次拒绝权限
                    println("权限单次拒绝 ============= 111111111")
                    AppTool.goIntentSetting(requireActivity())
                }
            }, false
        )
    }

    /**
     * Entry point reached from the permission check, the runtime-permission grant and the guide
     * page's result code.
     */
    internal fun startSelectActivity() {
        // 弹出导入类型选择对话框
        selectImportTypeDialog()
    }
    /**
     * The sheet is shown before its callback is assigned, so a callback can only arrive after this
     * method has returned.
     */
    private fun selectImportTypeDialog(){
        // 创建并显示底部对话框
        val bottomSheetDialog = CustomBottomSheetDialogFragment()
        bottomSheetDialog.show(requireActivity().supportFragmentManager, "ADD_DOC_TYPE_DIALOG_TAG")
        bottomSheetDialog.dialogInterface = (object : BottomDialogInterface{
            override fun okClickLogic(itemData: DocsListBean?, clickType : Int) {
                // Click type 26 opens the document selector; any other value opens the image
                // picker.
                if(clickType == 26){
                    // 进入文档选择页面,调用文档选择器
                    if(AppBean.firstShowedImport){
                        // Results of the document selector come back through resultLauncher, where
                        // the large-file flag and the success toast are handled.
                        val intent = Intent(ActivityMgr.getContext(), SelectDocumentActivity::class.java)
                        intent.putExtra("selectDocType", FileContants.DOC_ALL)
                        intent.putExtra("file_folder_dir", "")
                        intent.putExtra("handler_doc_path", "")
                        resultLauncher.launch(intent)
                    }else{
                        // The first import of either kind sets the flag and opens the guide page
                        // instead; when the guide returns ACTIVITY_RESULT_IMPORT_GUIDE_CODE,
                        // resultLauncher calls startSelectActivity again so the user can choose
                        // once more.
                        AppBean.firstShowedImport = true
                        //进入引导页
                        resultLauncher.launch(Intent(ActivityMgr.getContext(), DocsGuidePageActivity::class.java))
                    }
                }else{
                    // 进入图片选择页面，调用图片选择器
                    if(AppBean.firstShowedImport){
                        // Picked images go to the imagePickerLauncher callback, not to
                        // resultLauncher, so this path gets no toast and no updateState call of
                        // its own.
                        imagePickerLauncher.launch(createConfig())
                    }else{
                        AppBean.firstShowedImport = true
                        //进入引导页
                        resultLauncher.launch(Intent(ActivityMgr.getContext(), DocsGuidePageActivity::class.java))
                    }
                }
            }

            override fun cancelClickLogic() {
            }
        })
    }


    // 在Fragment中声明一个类属性以保存已选择的图片
    private val selectedImages = ArrayList<Image>()

    // 在Fragment中声明一个类属性以注册图像选择器启动器
    private val imagePickerLauncher = registerImagePicker { images ->
        // 在这里处理选择的图像列表
        selectedImages.clear()
        // selectedImages is cleared first, so it only ever holds the latest pick; an empty pick
        // imports nothing.
        selectedImages.addAll(images)
        if(selectedImages.size > 0){
            //导入图片
            importPicInApp(selectedImages)
        }
    }
    /**
     * The picker allows multiple images with the camera shown, excludes video and skips folder
     * view.
     */
    private fun createConfig(): ImagePickerConfig {
        return ImagePickerConfig {
            mode = ImagePickerMode.MULTIPLE // set mode
            theme = R.style.ImagePickerTheme // set theme
            returnMode = ReturnMode.NONE // set confirm and back button behavior
            folderMode = false // set folder mode
            includeVideo = false // include video
            onlyVideo = false // only video
            arrowColor = Color.WHITE // set toolbar arrow up color
            showDoneButtonAlways = false // show done button always or not
            // At most ten images can be returned by one pick.
            limit = 10 // maximum picked image
            showCamera = true // show camera or not
        }
    }


    /**
     * Copies each picked image into the app's storage, adds a database row for each new copy, then
     * rebuilds the cached appInDatas list and the "appInFiles" path list from the database.
     */
    private fun importPicInApp(mSelectedImages : ArrayList<Image>) {
        val realmAppInsByDatabase = AppInDataRealmUtils.queryAllRealmDataSize()
        var startId: Int = 0
        // Next id comes from the highest stored key when rows exist, or from the row count (0)
        // when the table is empty; for example a max key of 7 gives a first new id of 8, and an
        // empty table gives 1.
        startId = if (realmAppInsByDatabase!! > 0) {
            AppInDataRealmUtils.getMaxMainKeyIDId()
        } else {
            AppInDataRealmUtils.queryAllRealmDataSize()!!
        }
        startId += 1

        for (selectedImage in mSelectedImages) {
            val filePath: String = selectedImage.path
            // An empty copy path means the copy produced no file, so that image is skipped without
            // using up an id.
            val copyPath = FileScanUtils.copyFileWithIncrementalName(filePath, "")
            if(copyPath.isEmpty()){
                continue
            }
            // 判断copyPath是否存在数据库,不存在则保存数据
            if (AppInDataRealmUtils.queryAppInDataByFilePath(copyPath) == null) {
                // startId only advances when a row is actually inserted, so paths already in the
                // database don't leave gaps in the ids.
                AppInDataRealmUtils.appInDataAdd(startId, copyPath)
                startId = startId + 1
            }
        }
        //数据库中已存在的所有数据
        FileScanUtils.appInDatas = AppInDataRealmUtils.queryAllAppInDatas(true)
        //更新appInFiles文件列表
        val fileInDatabase: MutableList<String> = ArrayList<String>()
        // The list is reassigned above, and onFragmentShow compares its size with appInDatasCount.
        if (FileScanUtils.appInDatas != null) {
            for (appInData in FileScanUtils.appInDatas) {
                val path = appInData.filePath
                fileInDatabase.add(path)
            }
        }
        // Replaces any earlier "appInFiles" entry with paths in the order the database query
        // returned them.
        FileScanUtils.scanFilesMap.put("appInFiles", fileInDatabase)
    }
    /**
     * On each show, a size mismatch between the cached data and the snapshot from loadData raises
     * updateState so the list fragments reload.
     */
    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if(show){
            //判断是否有新增与删除文档
            if(FileScanUtils.appInDatas.size != appInDatasCount){
                sharedViewModel.updateState(true)
            }
        }
    }

    /**
     * The values 0 to 3 of these constants match the sortType codes sent in DocsSortBean;
     * selectSortType starts at 0, so creation time is the initial sort.
     */
    private val ITEM_FILE_NAME = 1
    private val ITEM_FILE_SIZE = 2
    private val ITEM_FILE_TYPE = 3
    private var ITEM_CREATE_TIME = 0

    /**
     * The OK button only closes the dialog; the folder is created only through callBack, and an
     * empty name leaves the dialog open.
     */
    internal fun newCreateFolderDialog() {
        // 显示自定义对话框，并传递回调
        showCustomEditDialog(true, true, "NEW_CREATE_FOLDER_DIALOG", object : DialogInterface {
            override fun okClickLogic() {
                dismissCustomEditDialog()
            }
            override fun cancelClickLogic() {
                dismissCustomEditDialog()
            }
            override fun callBack(folderName: String) {
                if(folderName.length > 0){
                    //新增创建文件夹（appIn存放）
                    createNewFolder(folderName)
                    dismissCustomEditDialog()
                }
            }
        })
    }

    private fun createNewFolder(folderName: String) {
        // The folder is always made directly under FileScanUtils.appDirectory, with the typed name
        // used as given.
        val newFolder = File(FileScanUtils.appDirectory, folderName)
        if (!newFolder.exists()) {
            // The success toast is shown as soon as mkdirs succeeds, before the database check, so
            // a path already in the database shows both the success and the exists toast.
            if (newFolder.mkdirs()) {
                ToastTool.showToast(getString(R.string.folder_create_success_text), ActivityMgr.getContext(), Toast.LENGTH_SHORT)
                //- 将文件夹添加进数据库
                val realmAppInsByDatabase = AppInDataRealmUtils.queryAllRealmDataSize()
                var startId: Int = 0

                // Same next-id rule as importPicInApp: max key plus one, or 1 for an empty table;
                // only one row is added here, so startId is not advanced afterwards.
                startId = if (realmAppInsByDatabase!! > 0) {
                    AppInDataRealmUtils.getMaxMainKeyIDId()
                } else {
                    AppInDataRealmUtils.queryAllRealmDataSize()!!
                }
                startId += 1
                //判断文件是否存在
                if (AppInDataRealmUtils.queryAppInDataByFilePath(newFolder.getAbsolutePath()) == null) {
                    // The data reload and view-model refresh happen only after a new row is added.
                    AppInDataRealmUtils.appInDataAdd(startId, newFolder.absolutePath)
                    FileManagerUtils.getAppInFileDatas();
                    sharedViewModel.updateState(true)
                } else {
                    ToastTool.showToast(getString(R.string.folder_exist_text), ActivityMgr.getContext(), Toast.LENGTH_SHORT)
                }
            } else {
                ToastTool.showToast(getString(R.string.folder_create_fail_text), ActivityMgr.getContext(), Toast.LENGTH_SHORT)
            }
        } else {
            ToastTool.showToast(getString(R.string.folder_exist_text), ActivityMgr.getContext(), Toast.LENGTH_SHORT)
        }
    }

    //创建popupwindow
    internal fun showPopupWindow() {
        // 1. 获取布局填充器
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // 2. 使用填充器从你的布局文件中创建视图
        val popupView = inflater.inflate(R.layout.more_popup_window_layout, null)
        // The popup wraps its content, and being focusable lets it take input away from the screen
        // behind it.
        val width = LinearLayout.LayoutParams.WRAP_CONTENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT
        val focusable = true
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        popupWindow.setBackgroundDrawable(null)

        // 3. 获取弹窗中的元素并设置点击事件
        val item_batch: RelativeLayout = popupView.findViewById(R.id.rl_item_batch)!!
        val item_create_time: RelativeLayout = popupView.findViewById(R.id.rl_item_time)!!
        val item_name: RelativeLayout = popupView.findViewById(R.id.rl_item_name)!!
        val item_size: RelativeLayout = popupView.findViewById(R.id.rl_item_size)!!
        val item_type: RelativeLayout = popupView.findViewById(R.id.rl_item_type)!!
        //初始化checkimage
        val iv_select_time: ImageView = popupView.findViewById(R.id.iv_item_select_time)!!
        val iv_arrow_time: ImageView = popupView.findViewById(R.id.iv_item_arrow_create_time)!!
        val iv_select_name: ImageView = popupView.findViewById(R.id.iv_item_select_name)!!
        val iv_arrow_name: ImageView = popupView.findViewById(R.id.iv_item_arrow_name)!!
        val iv_select_size: ImageView = popupView.findViewById(R.id.iv_item_select_size)!!
        val iv_arrow_size: ImageView = popupView.findViewById(R.id.iv_item_arrow_size)!!
        val iv_select_type: ImageView = popupView.findViewById(R.id.iv_item_select_type)!!
        val iv_arrow_type: ImageView = popupView.findViewById(R.id.iv_item_arrow_type)!!

        // Only the row matching selectSortType shows its check and arrow; the arrow points down
        // when isSequence is true and up when it is false. All other rows are hidden with
        // INVISIBLE so the layout keeps its size.
        if(selectSortType == ITEM_CREATE_TIME){
            iv_select_time.visibility = View.VISIBLE
            iv_arrow_time.visibility = View.VISIBLE

            iv_arrow_time.setImageResource(
                if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up
            )
            iv_select_name.visibility = View.INVISIBLE
            iv_arrow_name.visibility = View.INVISIBLE
            iv_select_size.visibility = View.INVISIBLE
            iv_arrow_size.visibility = View.INVISIBLE
            iv_select_type.visibility = View.INVISIBLE
            iv_arrow_type.visibility = View.INVISIBLE
        }else if(selectSortType == ITEM_FILE_NAME){
            iv_select_time.visibility = View.INVISIBLE
            iv_arrow_time.visibility = View.INVISIBLE

            iv_select_name.visibility = View.VISIBLE
            iv_arrow_name.visibility = View.VISIBLE
            iv_arrow_name.setImageResource(
                if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up
            )
            iv_select_size.visibility = View.INVISIBLE
            iv_arrow_size.visibility = View.INVISIBLE
            iv_select_type.visibility = View.INVISIBLE
            iv_arrow_type.visibility = View.INVISIBLE
        }else if(selectSortType == ITEM_FILE_SIZE){
            iv_select_time.visibility = View.INVISIBLE
            iv_arrow_time.visibility = View.INVISIBLE

            iv_select_name.visibility = View.INVISIBLE
            iv_arrow_name.visibility = View.INVISIBLE

            iv_select_size.visibility = View.VISIBLE
            iv_arrow_size.visibility = View.VISIBLE
            iv_arrow_size.setImageResource(
                if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up
            )
            iv_select_type.visibility = View.INVISIBLE
            iv_arrow_type.visibility = View.INVISIBLE
        }else if(selectSortType == ITEM_FILE_TYPE){
            iv_select_time.visibility = View.INVISIBLE
            iv_arrow_time.visibility = View.INVISIBLE

            iv_select_name.visibility = View.INVISIBLE
            iv_arrow_name.visibility = View.INVISIBLE

            iv_select_size.visibility = View.INVISIBLE
            iv_arrow_size.visibility = View.INVISIBLE

            iv_select_type.visibility = View.VISIBLE
            iv_arrow_type.visibility = View.VISIBLE
            iv_arrow_type.setImageResource(
                if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up
            )
        }


        // 为每个项设置点击监听器...
        item_batch.setOnClickListener {
            // Batch management returns through resultLauncher, so closing it also reloads the data
            // and refreshes the lists.
            val intent = Intent(ActivityMgr.getContext(), BatchManagerActivity::class.java)
            intent.putExtra("file_folder_dir", "")
            resultLauncher.launch(intent)
            popupWindow.dismiss()
        }


        item_create_time.setOnClickListener {
            // Tapping the active sort again flips the direction; switching to creation time starts
            // with isSequence false, which sends sortRule 0.
            if(selectSortType == ITEM_CREATE_TIME){
                isSequence = !isSequence
            }else{
                isSequence = false
            }
            selectSortType = ITEM_CREATE_TIME

            // Each tap builds a new DocsSortBean, and the popup is dismissed after the update is
            // posted.
            val docsSortBean = DocsSortBean()
            docsSortBean.sortType = 0 //排序类型，0:创建时间, 1:文档名称,2:文档大小, 3:文档类型
            docsSortBean.sortRule = if (isSequence) 1 else 0 //排序规则，0:倒序, 1:正序
            sharedViewModel.updateSort(docsSortBean)
            popupWindow.dismiss()
        }

        // Switching to name starts with isSequence true (sortRule 1), unlike creation time and
        // size; for example, name active with true, then tapping name again, gives false and
        // sortRule 0.
        item_name.setOnClickListener {
            if(selectSortType == ITEM_FILE_NAME){
                isSequence = !isSequence
            }else{
                isSequence = true
            }
            selectSortType = ITEM_FILE_NAME
            val docsSortBean = DocsSortBean()
            docsSortBean.sortType = 1 //排序类型，0:创建时间, 1:文档名称,2:文档大小, 3:文档类型
            docsSortBean.sortRule = if (isSequence) 1 else 0 //排序规则，0:倒序, 1:正序
            sharedViewModel.updateSort(docsSortBean)
            popupWindow.dismiss()
        }

        item_size.setOnClickListener {
            if(selectSortType == ITEM_FILE_SIZE){
                isSequence = !isSequence
            }else{
                // Size behaves like creation time: a new selection starts at sortRule 0.
                isSequence = false
            }
            selectSortType = ITEM_FILE_SIZE
            val docsSortBean = DocsSortBean()
            docsSortBean.sortType = 2 //排序类型，0:创建时间, 1:文档名称,2:文档大小, 3:文档类型
            docsSortBean.sortRule = if (isSequence) 1 else 0 //排序规则，0:倒序, 1:正序
            sharedViewModel.updateSort(docsSortBean)
            popupWindow.dismiss()
        }

        item_type.setOnClickListener {
            if(selectSortType == ITEM_FILE_TYPE){
                isSequence = !isSequence
            }else{
                // Type behaves like name: a new selection starts at sortRule 1.
                isSequence = true
            }
            selectSortType = ITEM_FILE_TYPE
            val docsSortBean = DocsSortBean()
            docsSortBean.sortType = 3 //排序类型，0:创建时间, 1:文档名称,2:文档大小, 3:文档类型
            docsSortBean.sortRule = if (isSequence) 1 else 0 //排序规则，0:倒序, 1:正序
            sharedViewModel.updateSort(docsSortBean)
            popupWindow.dismiss()
        }

        // 4. 展示弹窗
        popupWindow.showAsDropDown(bindingView.btnMore)
    }

    /**
     * Only informs the user; both buttons just dismiss, and the reload in resultLauncher still
     * runs after it is shown.
     */
    private fun largeFileTipsDialog() {
        showCustomDialog(false, false, "LARGE_FILE_DIALOG", object : DialogInterface {
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }
            override fun okClickLogic() {
                dismissCustomDialog()
            }
            override fun callBack(content: String) {
            }
        })
    }
}
