/*
 * Shows the documents of one folder in nine tabs: all files, then one tab per document type. The
 * folder name arrives in the "file_folder_dir" extra and is passed to every tab fragment. Search,
 * import and batch screens are all started through one result launcher. When one of them returns,
 * the callback reloads file data and calls updateState(true) on a SharedDocViewModel so the tabs
 * can refresh. The sort popup keeps the chosen field and direction in two fields and sends each
 * change to that view model as a DocsSortBean.
 */
package com.veldevel.net.pdf.main.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.R as BaseLibR
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.tool.permission.getPermissionMultiple
import com.veldevel.net.pdf.base_lib.tool.permission.isPermissionsGranted
import com.veldevel.net.pdf.base_lib.tool.permission.setPermissionCallBacks
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.FragmentDocsLayoutBinding
import com.veldevel.net.pdf.document.activity.BatchManagerActivity
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.main.document.fragment.DocsAllFileFragment
import com.veldevel.net.pdf.main.document.fragment.DocsCADFragment
import com.veldevel.net.pdf.main.document.fragment.DocsExcelFragment
import com.veldevel.net.pdf.main.document.fragment.DocsPDFFragment
import com.veldevel.net.pdf.main.document.fragment.DocsPPTFragment
import com.veldevel.net.pdf.main.document.fragment.DocsPicFragment
import com.veldevel.net.pdf.main.document.fragment.DocsTxtFragment
import com.veldevel.net.pdf.main.document.fragment.DocsWebFragment
import com.veldevel.net.pdf.main.document.fragment.DocsWordFragment
import com.veldevel.net.pdf.main.document.model.DocsSortBean
import com.veldevel.net.pdf.main.document.viewmodel.SharedDocViewModel

/**
 * Lays out the screen through the FragmentDocsLayoutBinding, and BaseActivity drives initView,
 * loadData, back and onClick.
 */
class DocsDetailActivity : BaseActivity<FragmentDocsLayoutBinding>() {
    /**
     * The order here must match the labels in getTabView: index 0 is all files, then PDF, Word,
     * Excel, PPT, pictures, text, web and CAD.
     */
    private lateinit var fragList: List<Fragment>
    /**
     * Registered in initView and shared by the search, select and batch launches, so a single
     * callback handles every result whichever screen returns it; launching before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds one of the ITEM_ constants and starts at creation time, which decides which popup row
     * shows its check and arrow.
     */
    private var selectSortType: Int = 0
    /**
     * Sort direction flag: true becomes sortRule 1 with the down arrow, and false becomes sortRule
     * 0 with the up arrow.
     */
    private var isSequence: Boolean = false
    /**
     * The "" start value is replaced in initView by the intent extra, which is also returned to
     * the caller in back and in the header button branch.
     */
    var fileFolderName: String? = ""
    private lateinit var sharedViewModel: SharedDocViewModel
    /**
     * These four values equal the sortType literals 0 to 3 that the popup click handlers put into
     * DocsSortBean.
     */
    private val ITEM_CREATE_TIME = 0
    private val ITEM_FILE_NAME = 1
    private val ITEM_FILE_SIZE = 2
    private val ITEM_FILE_TYPE = 3

    /**
     * Order matters: the fragments and the adapter must exist before TabLayoutMediator.attach,
     * which throws IllegalStateException if the ViewPager2 has no adapter yet.
     */
    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        val title = bindingView.tvTitle
        title.text = ""
        fileFolderName = intent.getStringExtra("file_folder_dir")
        title.text = fileFolderName
        // Precondition: the starting intent must carry "file_folder_dir", since each `!!` throws
        // NullPointerException when getStringExtra returns null.
        fragList = mutableListOf(
            DocsAllFileFragment.newInstance(fileFolderName!!),
            DocsPDFFragment.newInstance(fileFolderName!!),
            DocsWordFragment.newInstance(fileFolderName!!),
            DocsExcelFragment.newInstance(fileFolderName!!),
            DocsPPTFragment.newInstance(fileFolderName!!),
            DocsPicFragment.newInstance(fileFolderName!!),
            DocsTxtFragment.newInstance(fileFolderName!!),
            DocsWebFragment.newInstance(fileFolderName!!),
            DocsCADFragment.newInstance(fileFolderName!!),

            )

        // The header's add-folder button is shown as a back arrow, and its onClick branch returns
        // the folder name just as back does.
        bindingView.btnAddFolder.setImageResource(BaseLibR.mipmap.app_back_icon)

        val viewPagerAdapter = viewPagerAdapter(this, fragList)
        bindingView.homeViewPager.adapter = viewPagerAdapter
        // Each tab gets its custom view from getTabView, which paints position 0 as selected to
        // match the pager's starting page.
        TabLayoutMediator(
            bindingView.docsTabLayout,
            bindingView.homeViewPager
        ) { tab, position -> tab.customView = getTabView(position) }.attach()

        // Only the tabText view is recoloured when the selection changes; the `!!` relies on every
        // tab having a custom view that contains R.id.tabText.
        bindingView.docsTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = (tab.customView)?.findViewById<TextView>(R.id.tabText)
                setTabBackColor(textView!!, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val textView = (tab.customView)?.findViewById<TextView>(R.id.tabText)
                setTabBackColor(textView!!, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Scoped to this activity through ViewModelProvider(this), so any fragment that asks for
        // it with the activity as owner gets the same instance.
        sharedViewModel = ViewModelProvider(this)[SharedDocViewModel::class.java]
        // With RESULT_OK the data is reloaded, and then a large-file dialog, the import toast, or
        // nothing is shown. For example, isLargeFile false and isSearch true shows nothing. Result
        // code 1000 reloads silently, and any other code, such as RESULT_CANCELED, is ignored.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    FileManagerUtils.getAppInFileDatas()
                    sharedViewModel.updateState(true)
                    val isLargeFile = result.data?.getBooleanExtra("isLargeFile", false)
                    val isSearch = result.data?.getBooleanExtra("isSearch", false)
                    // Both extras are read from result.data, so an OK result without an Intent
                    // gives null here and `!!` throws.
                    if (isLargeFile!!) {
                        largeFileTipsDialog()
                    } else if (!isSearch!!) {
                        ToastTool.showToast(
                            getString(R.string.import_successful_text),
                            ActivityMgr.getContext(),
                            Toast.LENGTH_LONG
                        )
                    }
                } else if (result.resultCode == 1000) {
                    FileManagerUtils.getAppInFileDatas()
                    sharedViewModel.updateState(true)
                }
            }
    }

    /**
     * Reloads the app's file data whether or not isRefresh is set.
     */
    override fun loadData(isRefresh: Boolean) {
        FileManagerUtils.getAppInFileDatas()
    }

    /**
     * Builds one tab view per position. It inflates with a null parent, so the root layout params
     * in the XML are not applied. A position outside 0 to 8 keeps the layout's default text.
     */
    private fun getTabView(position: Int): View {
        val inflater = LayoutInflater.from(this)
        val tabView = inflater.inflate(R.layout.table_docs_custom_layout, null)
        val textView = tabView.findViewById<TextView>(R.id.tabText)!!

        when (position) {
            0 -> textView.text = getString(R.string.all_text)
            1 -> textView.text = getString(R.string.pdf_text)
            2 -> textView.text = getString(R.string.word_text)
            3 -> textView.text = getString(R.string.excel_text)
            4 -> textView.text = getString(R.string.ppt_text)
            5 -> textView.text = getString(R.string.pic_text)
            6 -> textView.text = getString(R.string.txt_text)
            7 -> textView.text = getString(R.string.web_text)
            8 -> textView.text = getString(R.string.cad_text)
        }
        // Only the first tab starts highlighted; from then on the selection listener in initView
        // keeps the colours in step.
        if (position == 0) {
            setTabBackColor(textView, true)
        } else {
            setTabBackColor(textView, false)
        }
        return tabView
    }

    /**
     * Marks the text as selected, sets its colour, and fills its background, which must be a
     * GradientDrawable (a shape drawable) or the cast throws ClassCastException.
     */
    private fun setTabBackColor(textView: TextView, isSelect: Boolean) {
        textView.isSelected = isSelect
        val textColor = if (isSelect) Color.parseColor("#FFFFFF") else Color.parseColor("#999999")
        textView.setTextColor(textColor)
        val drawable = textView.background as GradientDrawable
        drawable.setColor(if (isSelect) Color.parseColor("#333333") else Color.parseColor("#F5F6F8"))
    }

    /**
     * Returns RESULT_OK with the folder name so the calling screen learns which folder was open.
     */
    override fun back() {
        val intent = Intent()
        intent.putExtra("file_folder_dir", fileFolderName)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * super.onClick runs first, then the action for the clicked id runs inside
     * AppTool.singleClick. Ids not listed here do nothing.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.btn_add_folder -> {
                        val intent = Intent()
                        intent.putExtra("file_folder_dir", fileFolderName)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    R.id.btn_add_file -> {
                        permissionSettingsDialog()
                    }

                    // Search goes through resultLauncher, so its return passes through the shared
                    // callback, which skips the import toast when the result carries isSearch
                    // true.
                    R.id.btn_search -> {
                        val intent = Intent(this, SearchDocsActivity::class.java)
                        intent.putExtra("file_folder_dir", fileFolderName)
                        resultLauncher.launch(intent)
                    }

                    R.id.btn_more -> {
                        showPopupWindow()
                    }
                }
            }
        }
    }

    /**
     * Used both as the set checked below API 30 in permissionSettingsDialog and as the list handed
     * to getPermissionMultiple.
     */
    private val folderPermissionList = arrayOf(
        Permission.WRITE_EXTERNAL_STORAGE,
        Permission.READ_EXTERNAL_STORAGE
    )

    /**
     * On full grant the document picker opens. A permanent denial and a one-time denial both send
     * the user to the app settings page through AppTool.goIntentSetting.
     */
    fun requestStoragePermissions() {
        getPermissionMultiple(
            this,
            mutableListOf(Permission.WRITE_EXTERNAL_STORAGE),
            folderPermissionList,
            setPermissionCallBacks {
                onGrantedAllSuccess = {
                    startSelectActivity()
                }
                onDeniedNever = {
                    println("权限永久拒绝 ============= 000000000")
                    AppTool.goIntentSetting(this@DocsDetailActivity)
                }
                onDenied = {
                    println("权限单次拒绝 ============= 111111111")
                    AppTool.goIntentSetting(this@DocsDetailActivity)
                }
            },
            false
        )
    }

    /**
     * Opens the picker for all document types in this folder with an empty handler path. Its OK
     * result reaches the callback, which shows the import success toast unless the file was large.
     */
    fun startSelectActivity() {
        val intent = Intent(ActivityMgr.getContext(), SelectDocumentActivity::class.java)
        intent.putExtra("selectDocType", FileContants.DOC_ALL)
        intent.putExtra("file_folder_dir", fileFolderName)
        intent.putExtra("handler_doc_path", "")
        resultLauncher.launch(intent)
    }

    /**
     * On API 30 and up, access needs all-files permission (isExternalStorageManager). Below 30 it
     * needs the two runtime storage permissions. If access is missing, a tip dialog appears, and
     * its OK button opens the MANAGE_EXTERNAL_STORAGE settings page or requests the runtime
     * permissions. The settings-page path does not go on to startSelectActivity by itself.
     */
    fun permissionSettingsDialog() {
        if ((Build.VERSION.SDK_INT >= 30) && Environment.isExternalStorageManager()) {
            startSelectActivity()
        } else if (Build.VERSION.SDK_INT < 30 && isPermissionsGranted(ActivityMgr.getContext(), folderPermissionList)) {
            startSelectActivity()
        } else {
            showCustomDialog(
                false,
                false,
                "PERMISSION_TIP_DIALOG",
                object : DialogInterface {
                    override fun cancelClickLogic() {
                        dismissCustomDialog()
                    }

                    override fun okClickLogic() {
                        if (Build.VERSION.SDK_INT >= 30) {
                            XXPermissions.startPermissionActivity(
                                this@DocsDetailActivity,
                                Permission.MANAGE_EXTERNAL_STORAGE
                            )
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
     * Builds a new popup on each call and marks the current sort field. Only that row shows its
     * check and arrow, and the arrow points down when isSequence is true.
     */
    fun showPopupWindow() {
        val inflater: LayoutInflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.more_popup_window_layout, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Focusable so the popup takes input while it is open.
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(null)
        val rlItemBatch = popupView.findViewById<RelativeLayout>(R.id.rl_item_batch)!!
        val rlItemTime = popupView.findViewById<RelativeLayout>(R.id.rl_item_time)!!
        val rlItemName = popupView.findViewById<RelativeLayout>(R.id.rl_item_name)!!
        val rlItemSize = popupView.findViewById<RelativeLayout>(R.id.rl_item_size)!!
        val rlItemType = popupView.findViewById<RelativeLayout>(R.id.rl_item_type)!!

        val ivSelectTime = popupView.findViewById<ImageView>(R.id.iv_item_select_time)!!
        val ivArrowTime = popupView.findViewById<ImageView>(R.id.iv_item_arrow_create_time)!!

        val ivSelectName = popupView.findViewById<ImageView>(R.id.iv_item_select_name)!!
        val ivArrowName = popupView.findViewById<ImageView>(R.id.iv_item_arrow_name)!!

        val ivSelectSize = popupView.findViewById<ImageView>(R.id.iv_item_select_size)!!
        val ivArrowSize = popupView.findViewById<ImageView>(R.id.iv_item_arrow_size)!!

        val ivSelectType = popupView.findViewById<ImageView>(R.id.iv_item_select_type)!!
        val ivArrowType = popupView.findViewById<ImageView>(R.id.iv_item_arrow_type)!!

        when (selectSortType) {
            ITEM_CREATE_TIME -> {
                ivSelectTime.visibility = View.VISIBLE
                ivArrowTime.visibility = View.VISIBLE
                ivArrowTime.setImageResource(if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up)
                ivSelectName.visibility = View.INVISIBLE
                ivArrowName.visibility = View.INVISIBLE
                ivSelectSize.visibility = View.INVISIBLE
                ivArrowSize.visibility = View.INVISIBLE
                ivSelectType.visibility = View.INVISIBLE
                ivArrowType.visibility = View.INVISIBLE
            }

            ITEM_FILE_NAME -> {
                ivSelectTime.visibility = View.INVISIBLE
                ivArrowTime.visibility = View.INVISIBLE
                ivSelectName.visibility = View.VISIBLE
                ivArrowName.visibility = View.VISIBLE
                ivArrowName.setImageResource(if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up)
                ivSelectSize.visibility = View.INVISIBLE
                ivArrowSize.visibility = View.INVISIBLE
                ivSelectType.visibility = View.INVISIBLE
                ivArrowType.visibility = View.INVISIBLE
            }

            ITEM_FILE_SIZE -> {
                ivSelectTime.visibility = View.INVISIBLE
                ivArrowTime.visibility = View.INVISIBLE
                ivSelectName.visibility = View.INVISIBLE
                ivArrowName.visibility = View.INVISIBLE
                ivSelectSize.visibility = View.VISIBLE
                ivArrowSize.visibility = View.VISIBLE
                ivArrowSize.setImageResource(if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up)
                ivSelectType.visibility = View.INVISIBLE
                ivArrowType.visibility = View.INVISIBLE
            }

            ITEM_FILE_TYPE -> {
                ivSelectTime.visibility = View.INVISIBLE
                ivArrowTime.visibility = View.INVISIBLE
                ivSelectName.visibility = View.INVISIBLE
                ivArrowName.visibility = View.INVISIBLE
                ivSelectSize.visibility = View.INVISIBLE
                ivArrowSize.visibility = View.INVISIBLE
                ivSelectType.visibility = View.VISIBLE
                ivArrowType.visibility = View.VISIBLE
                ivArrowType.setImageResource(if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up)
            }
        }

        // Batch management goes through the shared launcher, so its OK result or code 1000 reloads
        // the file data.
        rlItemBatch.setOnClickListener {
            val intent = Intent(ActivityMgr.getContext(), BatchManagerActivity::class.java)
            intent.putExtra("file_folder_dir", fileFolderName)
            resultLauncher.launch(intent)
            popupWindow.dismiss()
        }

        // Tapping the active row flips the direction. Moving to time or size resets isSequence to
        // false, and moving to name or type sets it to true. For example, from time with false:
        // tap time gives true and sortRule 1, tap name gives true, and tap name again gives false
        // and sortRule 0.
        rlItemTime.setOnClickListener {
            //排序类型，0：创建时间，1：名称，2：文件大小，3：文件类型
            isSequence = if (selectSortType == ITEM_CREATE_TIME) !isSequence else false
            selectSortType = ITEM_CREATE_TIME
            val docsSortBean = DocsSortBean()
            docsSortBean.sortType = 0
            docsSortBean.sortRule = if (isSequence) 1 else 0
            sharedViewModel.updateSort(docsSortBean)
            popupWindow.dismiss()
        }

        // Same toggle rule as the time row, but a fresh switch to name starts with isSequence
        // true, so sortRule is 1.
        rlItemName.setOnClickListener {
            isSequence = if (selectSortType == ITEM_FILE_NAME) !isSequence else true
            selectSortType = ITEM_FILE_NAME
            val docsSortBean = DocsSortBean()
            docsSortBean.sortType = 1
            docsSortBean.sortRule = if (isSequence) 1 else 0
            sharedViewModel.updateSort(docsSortBean)
            popupWindow.dismiss()
        }

        // A fresh switch to size starts with isSequence false, so sortRule is 0; tapping it again
        // flips the direction.
        rlItemSize.setOnClickListener {
            isSequence = if (selectSortType == ITEM_FILE_SIZE) !isSequence else false
            selectSortType = ITEM_FILE_SIZE
            val docsSortBean = DocsSortBean()
            docsSortBean.sortType = 2
            docsSortBean.sortRule = if (isSequence) 1 else 0
            sharedViewModel.updateSort(docsSortBean)
            popupWindow.dismiss()
        }

        // A fresh switch to type starts with isSequence true, like name; tapping it again flips
        // the direction.
        rlItemType.setOnClickListener {
            isSequence = if (selectSortType == ITEM_FILE_TYPE) !isSequence else true
            selectSortType = ITEM_FILE_TYPE
            val docsSortBean = DocsSortBean()
            docsSortBean.sortType = 3
            docsSortBean.sortRule = if (isSequence) 1 else 0
            sharedViewModel.updateSort(docsSortBean)
            popupWindow.dismiss()
        }
        // Anchored below the more button, after all row listeners are set.
        popupWindow.showAsDropDown(bindingView.btnMore)
    }

    /**
     * Shown after an import flagged isLargeFile; both buttons only dismiss the dialog.
     */
    private fun largeFileTipsDialog() {
        showCustomDialog(
            false,
            false,
            "LARGE_FILE_DIALOG",
            object : DialogInterface {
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

    override fun getLayoutId(): Int {
        return R.layout.fragment_docs_layout
    }

    /**
     * The base toolbar is hidden because the layout has its own title bar with tvTitle and the
     * header buttons.
     */
    override val showToolBar: Boolean get() {
        return false
    }

    /**
     * Serves the fragments built in initView by position instead of creating new ones, and the
     * page count equals the list size, nine here.
     */
    class viewPagerAdapter(
        fragmentActivity: FragmentActivity,
        private var fragmentList: List<Fragment>
    ) :
        FragmentStateAdapter(
            fragmentActivity
        ) {
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
