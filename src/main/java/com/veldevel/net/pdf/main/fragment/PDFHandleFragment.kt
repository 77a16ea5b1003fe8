/*
 * Shows a list of PDF tool entries loaded by TabThreeViewModel and, when one is tapped, sends the
 * user either to a login screen or into document selection. A tap goes through onItemClick, then
 * the storage-access check in permissionSettingsDialog, then an optional permission dialog or
 * request, and finally startSelectActivity. selectedDocType is shared state: it is written just
 * before startSelectActivity and read when the selection intent is built. resultLauncher must be
 * registered in onAttach before startSelectActivity can launch the one-time import guide. After
 * the guide returns the expected result code, the launcher callback opens the selection screen.
 */
package com.veldevel.net.pdf.main.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.veldevel.net.pdf.databinding.HomeTabFrameLayoutBinding
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.main.activity.DocsGuidePageActivity
import com.veldevel.net.pdf.main.model.TabFragmentListBean
import com.veldevel.net.pdf.main.viewmodel.TabThreeViewModel
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * PDF处理工具相关界面
 */
class PDFHandleFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<TabFragmentListBean> {
    /**
     * Registered in onAttach, because activity result callers must be registered before the
     * fragment starts; it is used only to launch the import guide page.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private val tabThreeViewModel by viewModel<TabThreeViewModel>()
    /**
     * Set from the tapped item's functionType before selection opens, so when the guide page
     * returns later, the type from the tap that opened the guide is still the one sent.
     */
    var selectedDocType: Int? = 0
    /**
     * Built on first use in initView from the view model's tabThreeList, with item type 0 mapped
     * to the home_tab_one_cell layout.
     */
    private val mAdapter by lazy {
        MultiAdapter(tabThreeViewModel.tabThreeList, 23, 15).apply {
            addTypeToLayout(0, R.layout.home_tab_one_cell)
            // Row clicks are routed to onItemClick in this fragment.
            itemPresenter = this@PDFHandleFragment
            itemConvert = (object : ItemConvert {
                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    val binding = holder?.dataBinding
                }

                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    val binding = holder.dataBinding
                }
            })
        }
    }
    /**
     * Legacy storage permissions, checked only below Android 11 (R); from R on, all-files access
     * through isExternalStorageManager is checked instead.
     */
    private val folderPermissionList =
        arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
        )
    override fun initView() {
        with(bindingView) {
            lifecycleOwner = this@PDFHandleFragment
            // Adds 10dp of bottom padding, converted to pixels for the current screen density.
            rvList.setPadding(0, 0, 0, DeviceTool.dipToPX(ActivityMgr.context, 10f))
            rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
            rvList.adapter = mAdapter
        }
    }

    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only ACTIVITY_RESULT_IMPORT_GUIDE_CODE continues to document selection; any other result
        // code, such as from a back press, leaves the user on this list.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppContanst.ACTIVITY_RESULT_IMPORT_GUIDE_CODE) {
                startSelectActivity()
            }
        }
    }

    /**
     * isRefresh is not used; every call reloads the list through the view model's launchUI.
     */
    override fun loadData(isRefresh: Boolean) {
        tabThreeViewModel.launchUI {
            tabThreeViewModel.getListData()
        }
    }

    override fun onItemClick(mView: View?, item: TabFragmentListBean) {
        if (mView != null) {
            AppTool.singleClick(mView) {
                // An empty authorization string counts as logged out; the login screen is chosen
                // by AppBean.isInternationVersion, and no document flow starts from this tap.
                if (AppBean.userAuthorization.isEmpty()) {
                    if (AppBean.isInternationVersion){
                        startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                    }else{
                        startActivity(Intent(ActivityMgr.context, OneClickLoginActivity::class.java))
                    }
                } else {
                    toSelectDocument(item.functionType)
                }
            }
        }
    }

    private fun toSelectDocument(selectDocType: Int) {
        permissionSettingsDialog(selectDocType)
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with folderPermissionList; only a full grant stores the type
     * and continues, while both denial callbacks open the app's settings page.
     */
    fun requestStoragePermissions(selectDocType: Int) {
        getPermissionMultiple(requireActivity(), mutableListOf("android.permission.WRITE_EXTERNAL_STORAGE"), folderPermissionList,
            setPermissionCallBacks {
                setOnGrantedAllSuccess {
                    this@PDFHandleFragment.selectedDocType = selectDocType
                    startSelectActivity()
                }
                setOnDeniedNever {
                    AppTool.goIntentSetting(requireActivity())
                }
                setOnDenied {
                    AppTool.goIntentSetting(requireActivity())
                }
            },
            false
        )
    }

    /**
     * Relies on selectedDocType having been set. On the first call, firstShowedImport is set to
     * true before the guide launches, so the guide appears once and the resultLauncher callback
     * opens selection afterwards. Later calls go straight to SelectDocumentActivity with empty
     * folder and path extras.
     */
    private fun startSelectActivity() {
        if (AppBean.firstShowedImport) {
            val intent = Intent(ActivityMgr.context, SelectDocumentActivity::class.java).apply {
                putExtra("selectDocType", this@PDFHandleFragment.selectedDocType)
                putExtra("file_folder_dir", "")
                putExtra("handler_doc_path", "")
            }
            startActivity(intent)
        } else {
            AppBean.firstShowedImport = true
            resultLauncher.launch(Intent(ActivityMgr.context, DocsGuidePageActivity::class.java))
        }
    }

    private fun permissionSettingsDialog(selectDocType: Int) {
        // For example, on Android 11 or later only all-files access skips the dialog, even if the
        // legacy permissions are granted; below 11, both entries of folderPermissionList must be
        // granted.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
            || (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && isPermissionsGranted(ActivityMgr.context, folderPermissionList))
        ) {
            selectedDocType = selectDocType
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
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Opens the system page for all-files access; nothing in this branch
                            // moves on to selection, so the next tap runs the check in
                            // permissionSettingsDialog again.
                            XXPermissions.startPermissionActivity(requireActivity(), arrayOf("android.permission.MANAGE_EXTERNAL_STORAGE"))
                        } else {
                            requestStoragePermissions(selectDocType)
                        }
                        // The dialog is dismissed right after the request or settings page is
                        // started, without waiting for its outcome.
                        dismissCustomDialog()
                    }

                    override fun callBack(content: String) {}
                }
            )
        }
    }
}
