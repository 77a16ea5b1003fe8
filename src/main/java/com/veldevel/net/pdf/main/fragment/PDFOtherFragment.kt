/*
 * Shows a list of document functions and, on a tap, walks the user through login, storage access
 * and document selection. The list adapter reads the view model's `tabOneList`, which `loadData`
 * fills. A tap with no stored authorization opens a login screen. Otherwise
 * `permissionSettingsDialog` checks storage access and may show a permission dialog. Once access
 * is granted, the chosen type is stored in `selectedDocType` and `startSelectActivity` runs. On
 * the first run that method opens the import guide through `resultLauncher`; later runs, and a
 * return from the guide, open `SelectDocumentActivity`.
 */
package com.veldevel.net.pdf.main.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.hjq.permissions.Permission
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
import com.veldevel.net.pdf.main.viewmodel.TabOneViewModel
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity

import java.io.Serializable

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Acts as its own item-click presenter, so taps on list cells arrive in `onItemClick`.
 */
class PDFOtherFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<TabFragmentListBean> {

    // 用于接收文档导入接入指南页面返回结果，以便于进行下一步动作
    private lateinit var resultLauncher : ActivityResultLauncher<Intent>
    private val tabOneViewModel: TabOneViewModel by viewModel()
    // 记录点击的选择好的文档类型
    var selectedDocType: Int? = 0

    /**
     * Lazy, so the adapter is built on first use in `initView`, after the view model is available.
     */
    private val mAdapter by lazy {
        // Holds the view model's `tabOneList` itself rather than a copy, so items `getListData`
        // adds there are the ones shown.
        MultiAdapter(tabOneViewModel.tabOneList,
            23,
            15).apply {
            // View type 0 is mapped to the single cell layout used for every item.
            addTypeToLayout(0, R.layout.home_tab_one_cell)
            itemPresenter = this@PDFOtherFragment
            // Both binding hooks are empty, so no per-item binding is added here.
            itemConvert = (object : ItemConvert {
                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    holder.dataBinding?.run { }
                }

                override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
                    holder?.dataBinding?.run {  }
                }
            })
        }
    }

    // 需要获取文件夹权限的权限合集
    private val folderPermissionList: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.run {
            rvList.apply {
                // Converts 10 dp of bottom padding to pixels for the device's density.
                setPadding(0, 0, 0, DeviceTool.dipToPX(ActivityMgr.getContext(), 10f))
                layoutManager = LinearLayoutManager(ActivityMgr.getContext())
                adapter = mAdapter
            }
        }
    }

    // onAttach方法里面实例化下面的启动器
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering during attach ensures the launcher exists before the fragment is started,
        // which the Activity Result API requires.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            // 从文档导入接入指南页面返回的回调
            val requestCode = result.resultCode
            // Despite the variable name, this compares the guide's result code; any other result,
            // such as a cancel, ends the flow without opening the select page.
            if (requestCode == AppContanst.ACTIVITY_RESULT_IMPORT_GUIDE_CODE) {
                startSelectActivity()
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // The list is filled inside the launched coroutine.
        tabOneViewModel.launchUI {
            tabOneViewModel.getListData()
        }
    }

    override fun onItemClick(v: View?, item: TabFragmentListBean) {
        v?.let {
            AppTool.singleClick(it) {
                // An empty authorization string routes to login, and the tapped item is not kept,
                // so it must be tapped again after logging in.
                if(AppBean.userAuthorization.isEmpty()){
                    if(AppBean.isInternationVersion){
                        // 国际版用户，跳转国际版登录界面
                        startActivity(Intent(ActivityMgr.getContext(), LoginInternaActivity::class.java))
                    }else{
                        // 大陆版用户，跳转一键登录页面
                        startActivity(Intent(ActivityMgr.getContext(), OneClickLoginActivity::class.java))
                    }
                }else{
                    // `functionType` of the tapped item becomes the document type forwarded to the
                    // select page.
                    toSelectDocument(item.functionType)
                }
            }
        }
    }

    // 点击对应功能按钮跳转选择文档页面
    private fun toSelectDocument(selectDocType: Int){
        permissionSettingsDialog(selectDocType)
    }

    // 动态申请读写权限
    fun requestStoragePermissions(selectDocType: Int){
        // Requests the read/write storage permissions from `folderPermissionList` on behalf of the
        // hosting activity.
        getPermissionMultiple(
            requireActivity(),
            mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            folderPermissionList,
            setPermissionCallBacks {
                // Stores the type before starting so `startSelectActivity` sends the type that was
                // just chosen.
                onGrantedAllSuccess = {
                    // 选择好的文档类型
                    this@PDFOtherFragment.selectedDocType = selectDocType
                    startSelectActivity()
                }
                // Both denial paths send the user to the app's system settings page instead of
                // asking again.
                onDeniedNever = {
                    // 拒绝且不在提醒，打开权限设置页面
                    AppTool.goIntentSetting(requireActivity())
                }
                onDenied = {
                    // 拒绝且继续提醒，打开权限设置页面
                    AppTool.goIntentSetting(requireActivity())
                }
            },
            false
        )
    }

    internal fun startSelectActivity() {
        // For example, on the first tap `firstShowedImport` is false, so the flag is set and the
        // guide opens. When the guide returns the expected code, this method runs again, takes
        // this branch and passes the stored type.
        if(AppBean.firstShowedImport){
            // 非首次，则直接携带所选文档类型跳转至选择文档页面
            val selectDocumentActivityIntent = Intent(ActivityMgr.getContext(), SelectDocumentActivity::class.java)
            // The boxed Int is sent as a Serializable extra under "selectDocType".
            val serializable = selectedDocType as Serializable
            selectDocumentActivityIntent.putExtra("selectDocType", serializable)
            // Empty folder and document paths are passed with the type.
            selectDocumentActivityIntent.putExtra("file_folder_dir", "")
            selectDocumentActivityIntent.putExtra("handler_doc_path", "")
            startActivity(selectDocumentActivityIntent)
        }else{
            // 首次，则跳转至文档导入接入指南页面；
            // 从文档导入接入指南页面返回后，再携带所选文档类型跳转到文件选取页面，进行选择文档
            AppBean.firstShowedImport = true
            val guideActivityIntent = Intent(ActivityMgr.getContext(), DocsGuidePageActivity::class.java)
            // 使用ActivityResultLauncher代替startActivityForResult
            resultLauncher.launch(guideActivityIntent)
        }
    }

    private fun permissionSettingsDialog(selectDocType: Int){
        // Since `&&` binds tighter than `||`, Android 11+ checks only all-files access, while
        // older versions need both permissions in `folderPermissionList`.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && Environment.isExternalStorageManager() ||
            android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R && isPermissionsGranted(ActivityMgr.getContext(), folderPermissionList)){
            this@PDFOtherFragment.selectedDocType = selectDocType
            startSelectActivity()
        }else{
            // Shown only when access is missing; the chosen type is captured by the dialog
            // callbacks below.
            showCustomDialog(false, false,
                "PERMISSION_TIP_DIALOG",
                object: DialogInterface {
                    override fun cancelClickLogic() {
                        // 关闭文件权限提醒弹框
                        dismissCustomDialog()
                    }

                    // On Android 11+ this opens the system all-files-access page, and nothing here
                    // resumes the flow afterwards, so the item must be tapped again to pass the
                    // check. Older versions continue through `requestStoragePermissions`.
                    override fun okClickLogic() {
                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){
                            // 申请android 11以上对外部读写文件的授权
                            XXPermissions.startPermissionActivity(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)
                        }else{
                            // 动态申请读写权限
                            requestStoragePermissions(selectDocType)
                        }
                        // 关闭文件权限提醒弹框
                        dismissCustomDialog()
                    }

                    override fun callBack(content: String) {
                    }

                })
        }
    }
}
