/*
 * Hosts a two-page pager, recent documents and favorites, whose tabs use custom inflated views
 * that are restyled on select and unselect, plus a more button that opens a sort and batch-manager
 * popup. Sort choices are kept in selectSortType and isSequence, packed into a DocsSortBean and
 * pushed to a SharedDocViewModel scoped to the activity. The batch manager is started through a
 * launcher registered in onAttach, and every result clears FileScanUtils.selectList, reloads
 * through FileManagerUtils and calls updateState(true). The pager adapter also acts as the tabs'
 * FragmentCallback, so each tab's list report shows or hides the more button. The result callback
 * and popup clicks use sharedViewModel, so they depend on initView having run first.
 */
package com.veldevel.net.pdf.main.fragment

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.fragment.BaseFragment
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.FragmentRecentlyLayoutBinding
import com.veldevel.net.pdf.document.activity.BatchManagerActivity
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.document.model.DocsSortBean
import com.veldevel.net.pdf.main.document.viewmodel.SharedDocViewModel
import com.veldevel.net.pdf.main.interfacer.FragmentCallback

/**
 * 最近使用
 */
class RecentlyFragment : BaseFragment<FragmentRecentlyLayoutBinding>() {

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that any other
     * fragment of this activity gets for SharedDocViewModel. It is only assigned at the end of
     * initView.
     */
    private lateinit var sharedViewModel: SharedDocViewModel
    /**
     * Registered in onAttach because AndroidX requires registerForActivityResult to be called
     * before the fragment reaches STARTED, so registering it later, for example inside a click
     * handler, would throw. Only the popup's batch-manager row launches it.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * createFragment builds a fresh fragment from each entry here. Their order fixes
     * the tab positions: 0 is recently and 1 is favorites, which getTabView and the batch-manager
     * extra both rely on.
     */
    private val fragList: MutableList<() -> Fragment> = mutableListOf({ TabRecentlyFragment() }, { TabFavoritesFragment() })

    // 排序类型
    private var ITEM_CREATE_TIME = 0
    /**
     * These codes are what selectSortType holds and what showPopupWindow compares against. Each
     * click handler also sends the same number literally as DocsSortBean.sortType (0 time, 1 name,
     * 2 size, 3 type), so renumbering one side alone would make the menu marks disagree with the
     * sort that was sent.
     */
    private val ITEM_FILE_NAME = 1
    private val ITEM_FILE_SIZE = 2
    private val ITEM_FILE_TYPE = 3

    // 选择的排序类型
    private var selectSortType: Int = 0

    // 是否是顺序
    private var isSequence = false

    /**
     * The adapter has to be set before TabLayoutMediator.attach(), because attach reads the
     * pager's adapter and fails if there is none.
     */
    override fun initView() {
        bindingView.apply {
            // With a lifecycleOwner set, LiveData used in the layout's binding expressions is
            // observed for this fragment's lifecycle. presenter gives the layout a reference to
            // this fragment.
            lifecycleOwner = this@RecentlyFragment
            presenter = this@RecentlyFragment
        }

        // 设置 Tabs
        bindingView.recentlyViewPager.adapter = viewPagerAdapter(
            requireActivity(),
            fragList, bindingView.btnMore
        )

        // The mediator builds one tab per adapter item, here two, and gives each a freshly
        // inflated view from getTabView.
        TabLayoutMediator(bindingView.recentlyTabLayout, bindingView.recentlyViewPager, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.customView = getTabView(position)
            }
        }).attach()

        // 自定义 tabLayout 背景
        bindingView.recentlyTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The colour, bold face and visible underline must match the position-0 styling in
            // getTabView, or the first tab would look different before and after it is selected
            // again. onTabUnselected undoes the same four properties, and the safe calls skip a
            // tab that has no custom view.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabText = tab.customView?.findViewById<TextView>(R.id.tabText)
                val tabUnderlineImageView = tab.customView?.findViewById<ImageView>(R.id.tabUnderline)
                tabText?.isSelected = true
                tabText?.setTextColor(Color.parseColor("#333333"))
                tabText?.setTypeface(null, Typeface.BOLD)
                tabUnderlineImageView?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabText = tab.customView?.findViewById<TextView>(R.id.tabText)
                val tabUnderlineImageView = tab.customView?.findViewById<ImageView>(R.id.tabUnderline)
                tabText?.isSelected = false
                tabText?.setTextColor(Color.parseColor("#666666"))
                tabText?.setTypeface(null, Typeface.NORMAL)
                tabUnderlineImageView?.visibility = View.INVISIBLE
            }

            // Reselecting a tab leaves it styled as selected, so there is nothing to change.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedDocViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs whenever a launched activity returns. With RESULT_OK, isLargeFile is checked first,
        // so a result with both flags true only shows the dialog. For example, isLargeFile=false
        // and isSearch=false shows the import toast, while isSearch=true shows nothing.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                RESULT_OK -> {
                    val isLargeFile = it.data?.getBooleanExtra("isLargeFile", false)
                    val isSearch = it.data?.getBooleanExtra("isSearch", false)
                    if (isLargeFile!!) {
                        largeFileTipsDialog()
                    } else {
                        if (!isSearch!!) {
                            ToastTool.showToast(
                                getString(R.string.import_successful_text),
                                ActivityMgr.getContext(),
                                Toast.LENGTH_LONG
                            )
                        }
                    }
                }

                // A cancel does no extra work here but still falls through to the reload below.
                RESULT_CANCELED -> {}
            }
            // These three calls follow the when for every result code, so the shared selection is
            // emptied and the data reload happens even after a cancel.
            FileScanUtils.selectList.clear()
            FileManagerUtils.getAppInFileDatas()
            sharedViewModel.updateState(true)
        }
    }

    /**
     * Uses the same reload call as the activity-result callback.
     */
    override fun loadData(isRefresh: Boolean) {
        // 触发数据刷新
        FileManagerUtils.getAppInFileDatas()
    }

    // 自定义的视图适配器
    class viewPagerAdapter(fragmentActivity: FragmentActivity, private var fragmentList: List<() -> Fragment>, private var btnMore: ImageView)
        : FragmentStateAdapter(fragmentActivity), FragmentCallback {

        /**
         * The adapter is built on the activity, so its pages live in the activity's
         * supportFragmentManager rather than in this fragment's child manager, which is why that
         * list is scanned. Every restored instance of either tab type gets this adapter as its
         * callback.
         */
        init {
            // Tab fragments restored by the fragment manager do not pass through createFragment.
            fragmentActivity.supportFragmentManager.fragments.forEach {
                // The two tab classes are checked separately because each has its own
                // fragmentCallBack method.
                if (it is TabRecentlyFragment) it.fragmentCallBack(this) else if (it is TabFavoritesFragment) it.fragmentCallBack(this)
            }
        }

        /**
         * Equals fragList's size, so the pager and tab count are two.
         */
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Calls the stored factory, so each call returns a new instance, as
            // FragmentStateAdapter expects. The adapter is then wired as the callback before the
            // fragment is returned.
            val fragment = fragmentList[position]()
            if (fragment is TabRecentlyFragment) {
                fragment.fragmentCallBack(this)
            } else if (fragment is TabFavoritesFragment) {
                fragment.fragmentCallBack(this)
            }
            return fragment
        }

        /**
         * The fragment argument is not consulted, so the single btnMore follows whichever tab
         * reported most recently. For example, the recent tab reporting three items makes it
         * visible, and a later empty report from favorites sets it to GONE.
         */
        override fun onActionPerformed(fragment: Fragment, data: ObservableArrayList<DocsListBean>) {
            if (data.isNotEmpty()) {
                btnMore.visibility = View.VISIBLE
            } else {
                btnMore.visibility = View.GONE
            }
        }
    }

    /**
     * 设置 tabLayout 的自定义布局控件
     * @param position Int
     * @return View
     */
    private fun getTabView(position: Int): View {
        // A new view is inflated for every call, so no tab shares widgets with another.
        val v: View = LayoutInflater.from(requireActivity()).inflate(R.layout.table_custom_layout, null)
        val tabText = v.findViewById<TextView>(R.id.tabText)!!
        val tabUnderlineImage = v.findViewById<ImageView>(R.id.tabUnderline)!!
        // Both tabs get the same underline image, 15 dp wide after conversion to pixels by
        // DeviceTool.
        tabUnderlineImage.setImageResource(R.mipmap.tab_recently_underline_image)
        tabUnderlineImage.layoutParams.width = DeviceTool.dipToPX(ActivityMgr.getContext(), 15f)
        // Any position other than 0 or 1 keeps the layout's default text.
        when (position) {
            0 -> {
                tabText.text = getString(R.string.main_tab_recently_name)
            }

            1 -> {
                tabText.text = getString(R.string.main_tab_favorites_name)
            }
        }

        // Only position 0 starts in the selected style, using the same values as onTabSelected, so
        // the pager's first page appears selected from the start. The other tab keeps the layout's
        // defaults until it is selected.
        if (position == 0) {
            tabText?.isSelected = true
            tabText?.setTextColor(Color.parseColor("#333333"))
            tabText?.setTypeface(null, Typeface.BOLD)
            tabUnderlineImage?.visibility = View.VISIBLE
        }

        return v
    }

    /**
     * After super.onClick, handling goes through AppTool.singleClick. Only R.id.btn_more is acted
     * on, and any other id does nothing.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            AppTool.singleClick(it) {
                when (it.id) {
                    R.id.btn_more -> {
                        showPopupWindow()
                    }
                }
            }
        }
    }

    // 自定义 pop 弹窗
    fun showPopupWindow() {
        // The popup and its views are rebuilt on each call, so the marks shown come entirely from
        // selectSortType and isSequence.
        val layoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = layoutInflater.inflate(R.layout.more_popup_window_layout, null)

        // Focusable lets the popup take focus and key events while it is showing.
        val popupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(null)

        val btnBatchManager: RelativeLayout = popupView.findViewById(R.id.rl_item_batch)!!
        val btnCreateTime: RelativeLayout = popupView.findViewById(R.id.rl_item_time)!!
        val btnFileName: RelativeLayout = popupView.findViewById(R.id.rl_item_name)!!
        val btnFileSize: RelativeLayout = popupView.findViewById(R.id.rl_item_size)!!
        val btnFileType: RelativeLayout = popupView.findViewById(R.id.rl_item_type)!!

        val ivSelectCreateTime: ImageView = popupView.findViewById(R.id.iv_item_select_time)!!
        val ivArrowCreateTime: ImageView = popupView.findViewById(R.id.iv_item_arrow_create_time)!!
        val ivSelectName: ImageView = popupView.findViewById(R.id.iv_item_select_name)!!
        val ivArrowName: ImageView = popupView.findViewById(R.id.iv_item_arrow_name)!!
        val ivSelectSize: ImageView = popupView.findViewById(R.id.iv_item_select_size)!!
        val ivArrowSize: ImageView = popupView.findViewById(R.id.iv_item_arrow_size)!!
        val ivSelectType: ImageView = popupView.findViewById(R.id.iv_item_select_type)!!
        val ivArrowType: ImageView = popupView.findViewById(R.id.iv_item_arrow_type)!!

        // Exactly one row gets a visible check mark and arrow, and the other six images are made
        // INVISIBLE. If isSequence is true the arrow is arrow_down, otherwise arrow_up. For
        // example, selectSortType=2 with isSequence=false marks the size row with the up arrow.
        when (selectSortType) {
            ITEM_CREATE_TIME -> {
                ivSelectCreateTime.visibility = View.VISIBLE
                ivArrowCreateTime.visibility = View.VISIBLE
                ivArrowCreateTime.setImageResource(if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up)

                ivSelectName.visibility = View.INVISIBLE
                ivArrowName.visibility = View.INVISIBLE
                ivSelectSize.visibility = View.INVISIBLE
                ivArrowSize.visibility = View.INVISIBLE
                ivSelectType.visibility = View.INVISIBLE
                ivArrowType.visibility = View.INVISIBLE
            }

            ITEM_FILE_NAME -> {
                ivSelectCreateTime.visibility = View.INVISIBLE
                ivArrowCreateTime.visibility = View.INVISIBLE

                ivSelectName.visibility = View.VISIBLE
                ivArrowName.visibility = View.VISIBLE
                ivArrowName.setImageResource(if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up)

                ivSelectSize.visibility = View.INVISIBLE
                ivArrowSize.visibility = View.INVISIBLE
                ivSelectType.visibility = View.INVISIBLE
                ivArrowType.visibility = View.INVISIBLE
            }

            ITEM_FILE_SIZE -> {
                ivSelectCreateTime.visibility = View.INVISIBLE
                ivArrowCreateTime.visibility = View.INVISIBLE
                ivSelectName.visibility = View.INVISIBLE
                ivArrowName.visibility = View.INVISIBLE

                ivSelectSize.visibility = View.VISIBLE
                ivArrowSize.visibility = View.VISIBLE
                ivArrowSize.setImageResource(if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up)

                ivSelectType.visibility = View.INVISIBLE
                ivArrowType.visibility = View.INVISIBLE
            }

            ITEM_FILE_TYPE -> {
                ivSelectCreateTime.visibility = View.INVISIBLE
                ivArrowCreateTime.visibility = View.INVISIBLE
                ivSelectName.visibility = View.INVISIBLE
                ivArrowName.visibility = View.INVISIBLE
                ivSelectSize.visibility = View.INVISIBLE
                ivArrowSize.visibility = View.INVISIBLE

                ivSelectType.visibility = View.VISIBLE
                ivArrowType.visibility = View.VISIBLE
                ivArrowType.setImageResource(if (isSequence) R.mipmap.menu_create_time_arrow_down else R.mipmap.menu_create_time_arrow_up)
            }
        }

        // The extra follows the pager page: item 0 sends "recently_file", and any other page sends
        // "collect_file". The popup is dismissed after launching.
        btnBatchManager.setOnClickListener {
            resultLauncher.launch(
                Intent(ActivityMgr.getContext(), BatchManagerActivity::class.java).apply {
                    if (bindingView.recentlyViewPager.currentItem == 0) {
                        putExtra("file_folder_dir", "recently_file")
                    } else {
                        putExtra("file_folder_dir", "collect_file")
                    }
                }
            )
            popupWindow.dismiss()
        }

        // Tapping the active row flips isSequence, while switching to another row resets it to
        // that row's default, which is false for time. sortRule is 1 when isSequence is true,
        // otherwise 0. For example, with time active and false, tapping time sends sortType 0 with
        // sortRule 1.
        btnCreateTime.setOnClickListener {
            // isSequence must be computed before selectSortType is overwritten, because the
            // comparison needs the previously active type.
            isSequence = if (selectSortType == ITEM_CREATE_TIME) {
                !isSequence
            } else {
                false
            }
            selectSortType = ITEM_CREATE_TIME
            sharedViewModel.updateSort(DocsSortBean().apply {
                this.sortType = 0
                this.sortRule = if (isSequence) 1 else 0
            })
            popupWindow.dismiss()
        }

        // Switching to name starts at true. From time, tapping name sends sortType 1 with sortRule
        // 1, and tapping name again sends sortRule 0.
        btnFileName.setOnClickListener {
            isSequence = if (selectSortType == ITEM_FILE_NAME) {
                !isSequence
            } else {
                true
            }
            selectSortType = ITEM_FILE_NAME
            sharedViewModel.updateSort(DocsSortBean().apply {
                this.sortType = 1
                this.sortRule = if (isSequence) 1 else 0
            })
            popupWindow.dismiss()
        }

        // Switching to size starts at false, so the first tap sends sortType 2 with sortRule 0.
        btnFileSize.setOnClickListener {
            isSequence = if (selectSortType == ITEM_FILE_SIZE) {
                !isSequence
            } else {
                false
            }
            selectSortType = ITEM_FILE_SIZE
            sharedViewModel.updateSort(DocsSortBean().apply {
                this.sortType = 2
                this.sortRule = if (isSequence) 1 else 0
            })
            popupWindow.dismiss()
        }

        // Switching to type starts at true, so the first tap sends sortType 3 with sortRule 1.
        btnFileType.setOnClickListener {
            isSequence = if (selectSortType == ITEM_FILE_TYPE) {
                !isSequence
            } else {
                true
            }
            selectSortType = ITEM_FILE_TYPE
            sharedViewModel.updateSort(DocsSortBean().apply {
                this.sortType = 3
                this.sortRule = if (isSequence) 1 else 0
            })
            popupWindow.dismiss()
        }

        // 显示弹窗
        popupWindow.showAsDropDown(bindingView.btnMore)
    }

    /**
     * Shown from the activity result when isLargeFile is set. Both buttons only dismiss the
     * dialog, and it is identified by the "LARGE_FILE_DIALOG" tag.
     */
    private fun largeFileTipsDialog() {
        showCustomDialog(false, false, "LARGE_FILE_DIALOG", object : DialogInterface {
            override fun okClickLogic() {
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
     * Names the layout whose generated binding class is FragmentRecentlyLayoutBinding, the type
     * argument given to BaseFragment.
     */
    override val layoutId: Int get() {
        return R.layout.fragment_recently_layout
    }

}
