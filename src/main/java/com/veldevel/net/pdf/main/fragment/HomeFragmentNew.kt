/*
 * Shows the home screen as a two-column grid built from homeViewModel.fragmentList and turns taps
 * on its cells into the document-selection flow. In that grid, item type 2 cells share a row two
 * by two and every other type spans the full width. A tap first checks that the user is
 * authorized, then checks storage access (through a dialog if needed), then reaches
 * startSelectActivity. The first pass through startSelectActivity shows a guide page whose result
 * code resumes the flow, and later passes open SelectDocumentActivity directly. selectedDocType
 * and AppBean.firstShowedImport carry state between these steps, and resultLauncher must be
 * registered in onAttach before any launch.
 */
package com.veldevel.net.pdf.main.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Environment
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.hjq.permissions.XXPermissions
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.fragment.BaseFragment
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.base_lib.tool.permission.getPermissionMultiple
import com.veldevel.net.pdf.base_lib.tool.permission.isPermissionsGranted
import com.veldevel.net.pdf.base_lib.tool.permission.setPermissionCallBacks
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.FragmentHomeLayoutNewBinding
import com.veldevel.net.pdf.databinding.HomeCellLayoutBinding
import com.veldevel.net.pdf.databinding.HomeTypeLayoutBinding
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.main.activity.DocsGuidePageActivity
import com.veldevel.net.pdf.main.model.HomeListBean
import com.veldevel.net.pdf.main.viewmodel.HomeViewModel
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity

import org.koin.android.viewmodel.ext.android.viewModel

class HomeFragmentNew : BaseFragment<FragmentHomeLayoutNewBinding>(), ItemClickPresenter<HomeListBean> {

    /**
     * Owns fragmentList, the one list that both the adapter and the span lookup index by position,
     * so the two always agree on item types.
     */
    private val homeViewModel : HomeViewModel by viewModel()
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Registering here keeps the launcher ahead of the fragment's creation, which the Activity
     * Result API requires before launch can be called.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppContanst.ACTIVITY_RESULT_IMPORT_GUIDE_CODE) {
                startSelectActivity()
            }
        }
    }

    override val layoutId: Int get() {
        return R.layout.fragment_home_layout_new
    }

    override fun initView() {
        bindingView.lifecycleOwner = this

        bindingView.rvList.run {
            layoutManager = GridLayoutManager(context, 2)
            adapter = mAdapter
            // 设置 SpanSizeLookup 来控制每个项目的占位
            with(layoutManager as GridLayoutManager) {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // For a list of header, type, cell, cell, cell, the rows come out as
                        // header, type, two cells, then the third cell alone in the left column.
                        val itemType = homeViewModel.fragmentList[position].itemType
                        // 类型2占据1列，其余类型占据整行
                        return if (itemType == 2) 1 else 2
                    }
                }
            }
            // Converts 13 dp to pixels once, and SimpleGridSpacing applies that value to every
            // item.
            addItemDecoration(SimpleGridSpacing(DeviceTool.dipToPX(ActivityMgr.getContext(), 13f)))
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // isRefresh is not used, so each load runs the same getListData call inside the view
        // model's launchUI scope.
        homeViewModel.launchUI {
            homeViewModel.getListData()
        }
    }

    /**
     * Built lazily on first access in initView, when homeViewModel can already be resolved; it
     * shares fragmentList instead of holding its own copy.
     */
    private val mAdapter: MultiAdapter<HomeListBean> by lazy {
        // 数据绑定变量 id
        MultiAdapter<HomeListBean>(homeViewModel.fragmentList,
            23,
            15).also {
            it.run {
                // These type keys must match HomeListBean.itemType values; layouts 0 to 3 map to
                // header, section title, function cell and empty placeholder.
                addTypeToLayout(0, R.layout.home_header_layout)
                addTypeToLayout(1, R.layout.home_type_layout)
                addTypeToLayout(2, R.layout.home_cell_layout)
                addTypeToLayout(3, R.layout.item_empty_layout) // 空布局
                itemPresenter = this@HomeFragmentNew
                itemConvert = (object : ItemConvert {
                    override fun multiConvert(
                        holder: BaseDataBindingHolder<ViewDataBinding>?,
                        item: MultiItemEntity,
                        position: Int
                    ) {
                        // A null holder or binding matches no branch, and header and empty layouts
                        // are also left alone here.
                        when (val binding = holder?.dataBinding) {
                            is HomeCellLayoutBinding -> {
                                if (item is HomeListBean) {
                                    binding.ivItemImg.setImageResource(item.icon)
                                    binding.tvItemTitle.text = item.title
                                    ( binding.clItemLayout.background as? GradientDrawable)?.setColor(Color.parseColor(item.backColor))
                                }
                            }

                            is HomeTypeLayoutBinding -> {
                                if (item is HomeListBean) {
                                    binding.tvTypeTitle.text = item.title
                                }
                            }
                        }
                    }

                    override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {}
                })
            }
        }
    }


    /**
     * Written just before every call to startSelectActivity, and read there and again when the
     * guide's result arrives.
     */
    private var selectedDocType: Int? = 0

    private val folderPermissionList = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    /**
     * When everything is granted, the chosen type is stored and selection continues; either kind
     * of denial sends the user to the app's settings page instead.
     */
    fun requestStoragePermissions(selectDocType: Int) {
        // 请求写权限
        requireActivity().getPermissionMultiple(mutableListOf("android.permission.WRITE_EXTERNAL_STORAGE"),
            folderPermissionList,
            setPermissionCallBacks {
                setOnGrantedAllSuccess {
                    selectedDocType = selectDocType
                    startSelectActivity()
                }
                setOnDenied {
                    AppTool.goIntentSetting(requireActivity())
                }
                setOnDeniedNever {
                    AppTool.goIntentSetting(requireActivity())
                }
            },
            false)
    }

    /**
     * Sets firstShowedImport before launching the guide, so while that flag stays true the guide
     * is skipped and the selection screen opens at once.
     */
    private fun startSelectActivity() {
        if (AppBean.firstShowedImport) {
            val intent = Intent(ActivityMgr.getContext(), SelectDocumentActivity::class.java).apply {
                putExtra("selectDocType", selectedDocType)
                putExtra("file_folder_dir", "")
                putExtra("handler_doc_path", "")
            }
            startActivity(intent)
        } else {
            AppBean.firstShowedImport = true
            resultLauncher.launch(Intent(ActivityMgr.getContext(), DocsGuidePageActivity::class.java))
        }
    }


    private fun permissionSettingsDialog(selectDocType: Int) {
        // && binds tighter than ||, so this reads as (Android R or later and all-files access
        // held) or (older and both storage permissions granted).
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && Environment.isExternalStorageManager() || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) && ActivityMgr.getContext().isPermissionsGranted(
                folderPermissionList
            )
        ) {
            selectedDocType = selectDocType
            startSelectActivity()
            return
        }
        showCustomDialog(false, false, "PERMISSION_TIP_DIALOG", object : DialogInterface {
            override fun callBack(content: String) {}

            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun okClickLogic() {
                // On Android R and later this only opens the all-files access settings page, and
                // the user has to tap the cell again afterwards; older versions continue through
                // requestStoragePermissions.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    val permission: Array<out String> = arrayOf("android.permission.MANAGE_EXTERNAL_STORAGE")
                    XXPermissions.startPermissionActivity(requireActivity(), *permission)
                } else {
                    requestStoragePermissions(selectDocType)
                }
                // The dialog is dismissed on both paths once the request has been started.
                dismissCustomDialog()
            }
        })
    }

    /**
     * Gives each item a top offset and a right offset equal to space, with left and bottom at 0;
     * with space at 39 px, every cell gets 39 px above it and 39 px to its right.
     */
    class SimpleGridSpacing(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, space, space, 0) // 设置顶部和右侧间距
        }
    }

    private fun toSelectDocument(selectDocType: Int) {
        permissionSettingsDialog(selectDocType)
    }

    /**
     * Ignores a null view, and AppTool.singleClick gates the body for the tapped view.
     */
    override fun onItemClick(v: View?, item: HomeListBean) {
        if (v != null) {
            AppTool.singleClick(v) {
                // An empty authorization opens the international or domestic login screen and
                // drops this tap, so after logging in the user has to tap again.
                if (AppBean.userAuthorization.isEmpty()) {
                    if(AppBean.isInternationVersion){ //国际版
                        startActivity(Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java))
                    }else{
                        startActivity(
                            Intent(
                                ActivityMgr.getContext(),
                                OneClickLoginActivity::class.java
                            )
                        )
                    }
                    return@singleClick
                }
                // Only function cells start selection, passing functionType as the document type;
                // taps on the header, section title and empty items stop here.
                if (item.itemType == 2) {
                    toSelectDocument(item.functionType)
                }
            }
        }
    }

}
