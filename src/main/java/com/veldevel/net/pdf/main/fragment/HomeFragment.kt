/*
 * Runs the home screen: a three-tab pager of document fragments above three entry images (PDF to
 * Word, other formats to PDF, file compress), with image widths and title margins computed from
 * the screen width. A tap passes through a login gate, then a storage-permission gate that differs
 * above and below Android R, and then the document picker or a one-time guide. The field
 * selectedDocType is shared state: it is set on the permission path and read when the picker
 * intent is built. resultLauncher is registered in onAttach, and when the guide returns its
 * special result code the callback calls startSelectActivity again.
 */
package com.veldevel.net.pdf.main.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.permissions.XXPermissions
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.fragment.BaseFragment
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.base_lib.tool.permission.getPermissionMultiple
import com.veldevel.net.pdf.base_lib.tool.permission.isPermissionsGranted
import com.veldevel.net.pdf.base_lib.tool.permission.setPermissionCallBacks
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.FragmentHomeLayoutBinding
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.main.activity.DocsGuidePageActivity
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity

class HomeFragment : BaseFragment<FragmentHomeLayoutBinding>() {

    /**
     * Assigned in onAttach; because it is lateinit, launching before onAttach would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Created once per HomeFragment, and the adapter hands out these same instances by position,
     * so this order must match the tab titles set in getTabView (0, 1, 2).
     */
    private val fragList = mutableListOf<Fragment>(PDFOtherFragment(), OtherPDFFragment(), PDFHandleFragment())

    /**
     * Sent as the "selectDocType" extra. It is written only after storage access is confirmed, so
     * a guide round trip reuses the value chosen before the guide opened.
     */
    var selectedDocType: Int? = 0

    /**
     * Checked together on devices below R and passed as the requested set in
     * requestStoragePermissions.
     */
    private val folderPermissionList = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setHeaderLayoutParams()
        // TabLayoutMediator.attach fails if the ViewPager2 has no adapter yet, so the adapter must
        // be set first.
        bindingView.homeViewPager.adapter = viewPagerAdapter(requireActivity(), fragList)
        TabLayoutMediator(
            bindingView.homeTabLayout,
            bindingView.homeViewPager
        ) { tab, position -> tab.customView = getTabView(position) }.attach()
        // Applies the same selected look that getTabView gives position 0 at creation, so the two
        // styles must be changed together.
        bindingView.homeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tabText = tabView?.findViewById<TextView>(R.id.tabText)
                val tabUnderline = tabView?.findViewById<ImageView>(R.id.tabUnderline)
                tabText?.isSelected = true
                tabText?.setTextColor(Color.parseColor("#333333"))
                tabText?.setTypeface(null, Typeface.BOLD)
                tabUnderline?.visibility = View.VISIBLE
            }
            // Uses INVISIBLE rather than GONE, so the underline keeps its space and the tab height
            // does not jump.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.customView
                val tabText = tabView?.findViewById<TextView>(R.id.tabText)
                val tabUnderline = tabView?.findViewById<ImageView>(R.id.tabUnderline)
                tabText?.isSelected = false
                tabText?.setTextColor(Color.parseColor("#666666"))
                tabText?.setTypeface(null, Typeface.NORMAL)
                tabUnderline?.visibility = View.INVISIBLE
            }
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only ACTIVITY_RESULT_IMPORT_GUIDE_CODE continues to the picker. Any other result does
        // nothing, and the guide still will not show again because firstShowedImport was already
        // set before launch.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult->
            if (result.resultCode == AppContanst.ACTIVITY_RESULT_IMPORT_GUIDE_CODE){
                startSelectActivity()
            }
        }
    }

    private fun setHeaderLayoutParams(){
        // Example: a 1080 px screen at density 3 gives 1080 − 120 = 960. PDF to Word is
        // 960·150/335 = 429 and the other two are 960·185/335 = 530. Multiplying before the
        // integer division keeps the truncation to a single step.
        val layoutContentWidth = AppTool.getScreenWidth() - DeviceTool.dipToPX(ActivityMgr.getContext(), 40f)
        val pdfToWordWidth = layoutContentWidth * 150 / 335 // PDF转Word
        val wordToPdfWidth = layoutContentWidth * 185 / 335 // 其他格式转PDF

        binding.ivPdfWord.layoutParams.width = pdfToWordWidth
        binding.ivWordPdf.layoutParams.width = wordToPdfWidth
        binding.ivFileCompress.layoutParams.width = wordToPdfWidth

        // Continuing the example, 530·79/185 − 30 = 226 − 30 = 196, and then the margin is 196/2 −
        // 57 = 41 px.
        val marginValue = wordToPdfWidth * 79 / 185 - DeviceTool.dipToPX(ActivityMgr.getContext(), 10f)
        val layoutPdfWordParam = binding.tvPdfWordTitle.layoutParams as ViewGroup.MarginLayoutParams
        val layoutWordPDFParam = binding.tvWordPdfTitle.layoutParams as ViewGroup.MarginLayoutParams
        val layoutFileCompressParam = binding.tvFileCompressTitle.layoutParams as ViewGroup.MarginLayoutParams

        val margin = (marginValue / 2 - DeviceTool.dipToPX(ActivityMgr.getContext(), 19f))
        layoutWordPDFParam.topMargin = margin
        layoutPdfWordParam.topMargin = margin
        layoutFileCompressParam.topMargin = margin
    }

    /**
     * Alias for bindingView, used only by setHeaderLayoutParams.
     */
    private val binding: FragmentHomeLayoutBinding
        get() = bindingView

    private fun getTabView(position: Int): View {
        // Inflated without a parent, so the root's XML layout params are dropped and TabLayout
        // supplies its own.
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.table_custom_layout, null)
        val tabText = view.findViewById<TextView>(R.id.tabText)!!
        val tabUnderline = view.findViewById<ImageView>(R.id.tabUnderline)!!
        // Any position above 2 keeps the layout's default text.
        when(position){
            0 -> tabText.text = getString(R.string.guide_a_title_text)
            1 -> tabText.text = getString(R.string.guide_b_title_text)
            2 -> tabText.text = getString(R.string.guide_c_title_text)
        }
        if (position == 0){
            tabText.isSelected = true
            tabText.setTextColor(Color.parseColor("#333333"))
            tabText.setTypeface(null, Typeface.BOLD)
            tabUnderline.visibility = View.VISIBLE
        }
        return view
    }

    /**
     * Returns the stored instances instead of creating new ones, so each page keeps the fragment
     * object built in fragList.
     */
    class viewPagerAdapter(fragmentActivity: FragmentActivity, private var fragmentList: List<Fragment>) : FragmentStateAdapter(fragmentActivity){
        override fun getItemCount(): Int { return fragmentList.size }
        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    override val layoutId: Int get() {
        return R.layout.fragment_home_layout
    }

    override fun loadData(isRefresh: Boolean) {
    }

    /**
     * An empty userAuthorization counts as logged out and opens the login screen chosen by
     * isInternationVersion. The tapped action is not carried over to after login.
     */
    override fun onClick(mView: View?) {
        super.onClick(mView)
        if (null != mView) {
            AppTool.singleClick(mView) {
                if (AppBean.userAuthorization.isEmpty()){
                    //登录
                    if (AppBean.isInternationVersion){
                        startActivity(Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java))
                    }else{
                        startActivity(Intent(ActivityMgr.getContext(), OneClickLoginActivity::class.java))
                    }
                }else{
                    // 点击事件处理
                    clickLogic(mView)
                }
            }
        }
    }

    /**
     * Maps each entry image to a document-type code (1, 7, 12) for the picker. Any other view id
     * is ignored.
     */
    private fun clickLogic(view: View){
        when (view.id) {
            R.id.iv_pdf_word -> { // PDF转Word
                toSelectDocument(1)
            }
            R.id.iv_word_pdf -> { // 其他格式转PDF
                toSelectDocument(7)
            }
            R.id.iv_file_compress -> {
                toSelectDocument(12)
            }
        }
    }

    /**
     * Every entry action goes through the permission check before a type is stored.
     */
    private fun toSelectDocument(selectDocType: Int){
        permissionSettingsDialog(selectDocType)
    }

    /**
     * Called from the permission dialog below Android R. selectedDocType changes only when all
     * permissions are granted, and both denial outcomes send the user to the app settings page.
     */
    fun requestStoragePermissions(selectDocType: Int) {
        getPermissionMultiple(
            requireActivity(), mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), folderPermissionList,
            setPermissionCallBacks {
                setOnGrantedAllSuccess { // 全部申请权限成功的回调
                    selectedDocType = selectDocType
                    startSelectActivity()
                }
                setOnDeniedNever { // 申请权限失败，并且用户勾选了不再提示；
                    AppTool.goIntentSetting(requireActivity())
                }
                setOnDenied { // 申请权限失败，没有勾选了不再提示；
                    AppTool.goIntentSetting(requireActivity())
                }
            },
            false
        )
    }

    /**
     * The first call sets firstShowedImport and opens the guide instead of the picker. The picker
     * then opens from the resultLauncher callback, which re-enters here with the flag already set.
     * Folder and path extras are passed empty.
     */
    internal fun startSelectActivity() {
        if (AppBean.firstShowedImport){
            startActivity(Intent(ActivityMgr.getContext(), SelectDocumentActivity::class.java).apply {
                putExtra("selectDocType", selectedDocType)
                putExtra("file_folder_dir", "")
                putExtra("handler_doc_path", "")
            })
        }else{
            AppBean.firstShowedImport = true // 导入文档操作指南页面只第一次导入文档时显示一次
            resultLauncher.launch(Intent(ActivityMgr.getContext(), DocsGuidePageActivity::class.java))
        }
    }

    private fun permissionSettingsDialog(selectDocType: Int){
        // On R and above only all-files access counts. Below R both runtime storage permissions
        // must already be granted.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
            || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && isPermissionsGranted(ActivityMgr.getContext(), folderPermissionList))){
            selectedDocType = selectDocType
            startSelectActivity()
        }else{
            showCustomDialog(false, false, "PERMISSION_TIP_DIALOG", object : DialogInterface{
                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }
                override fun okClickLogic() {
                    // On R and above the user is sent to system settings and no callback continues
                    // the flow, so the next tap checks again. The dialog is dismissed after either
                    // branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //跳转手机系统设置页面，动态申请Manifest.permission.MANAGE_EXTERNAL_STORAGE权限；
                        XXPermissions.startPermissionActivity(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    }else{
                        requestStoragePermissions(selectDocType)
                    }
                    dismissCustomDialog()
                }
                // Not used by this dialog.
                override fun callBack(content: String) {

                }
            })
        }
    }

}
