/*
 * Shows the tool list for this tab and turns a tapped entry into either an image-to-PDF conversion
 * or a document picker. A tap first needs a signed-in user, then storage access: all-files access
 * on Android 11 and later, otherwise the runtime permissions in folderPermissionList.
 * Picture-to-PDF entries open the gallery picker. Its result fills selectedImages, shows the
 * progress dialog and asks DocumentConvertUitils for a task, with this fragment as the callback.
 * On success, mHandler waits for the dialog's progress before it opens the result screen. Other
 * entries open a guide page once, then the document picker with the stored selectedDocType.
 */
package com.veldevel.net.pdf.main.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.esafirm.imagepicker.model.Image
import com.google.gson.JsonArray
import com.google.gson.JsonObject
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
import com.veldevel.net.pdf.base_lib.tool.AppTool.singleClick
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.tool.permission.getPermissionMultiple
import com.veldevel.net.pdf.base_lib.tool.permission.isPermissionsGranted
import com.veldevel.net.pdf.base_lib.tool.permission.setPermissionCallBacks
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertCallback
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.databinding.HomeTabFrameLayoutBinding
import com.veldevel.net.pdf.document.activity.DocumentConvertResultActivity
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.DocsGuidePageActivity
import com.veldevel.net.pdf.main.model.TabFragmentListBean
import com.veldevel.net.pdf.main.viewmodel.TabTwoViewModel
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity
import java.io.File
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.viewmodel.ext.android.viewModel

class OtherPDFFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<TabFragmentListBean>,
    DocumentConvertCallback {
    private val tabTwoViewModel by viewModel<TabTwoViewModel>()
    /**
     * Tool type passed to SelectDocumentActivity; it is set just before startSelectActivity, so it
     * is still right when the guide page returns and startSelectActivity runs again.
     */
    var selectedDocType: Int? = 0

    /**
     * Built on first use in initView over tabTwoList; view type 0 draws each row with
     * home_tab_one_cell, and clicks come back to onItemClick.
     */
    private val mAdapter by lazy {
        MultiAdapter<TabFragmentListBean>(
            tabTwoViewModel.tabTwoList,
            23,
            15
        ).run {
            addTypeToLayout(0, R.layout.home_tab_one_cell)
            itemPresenter = this@OtherPDFFragment  // 设置点击监听器
            itemConvert = (object : ItemConvert {
                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    holder?.dataBinding
                }

                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    val dataBindings = holder.dataBinding

                }
            })
            this
        }
    }

    /**
     * Used both to check access below Android 11 and as the set to request; camera is included
     * because the picker can show a camera tile.
     */
    private val folderPermissionList = arrayOf(
        Permission.WRITE_EXTERNAL_STORAGE,
        Permission.READ_EXTERNAL_STORAGE,
        Permission.CAMERA
    )

    /**
     * Holds the last picker result; startConvertDocument and convertLoadingDialog read it, and
     * both expect at least one entry.
     */
    private val selectedImages = ArrayList<Image>()

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created; each result replaces the earlier list, and an empty result starts nothing.
     */
    private val imagePickerLauncher = registerImagePicker { images: List<Image> ->
        selectedImages.clear()
        selectedImages.addAll(images)
        if (selectedImages.size > 0) {
            this@OtherPDFFragment.startConvertDocument("pdf")
        }
    }

    override val layoutId: Int get() {
        return R.layout.home_tab_frame_layout
    }

    override fun initView() {
        bindingView.apply {
            //  为dataBinding的lifecycle 设置owner 从而提供LiveData的生命周期感知能力
            lifecycleOwner = this@OtherPDFFragment

            // Adds 10 dp, converted to pixels, below the last row.
            bindingView.rvList.setPadding(0, 0, 0, DeviceTool.dipToPX(ActivityMgr.context, 10F))
            rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
            rvList.adapter = mAdapter
        }

    }

    /**
     * Set in onAttach; startSelectActivity must not run before attach, or this lateinit throws.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent?>

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the guide page's own result code moves on to the picker; going back or any other
        // code leaves the user on this tab.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == AppContanst.ACTIVITY_RESULT_IMPORT_GUIDE_CODE) {
                    // firstShowedImport is already true here, so this call opens
                    // SelectDocumentActivity instead of looping to the guide.
                    startSelectActivity()
                }
            }
    }


    override fun loadData(isRefresh: Boolean) {
        // Fetching runs through the view model's launchUI; rows reach the screen through the
        // tabTwoList that the adapter was built with.
        tabTwoViewModel.launchUI {
            tabTwoViewModel.getListData()

        }

    }

    override fun onItemClick(v: View?, item: TabFragmentListBean) {
        v?.singleClick {
            item.apply {

                // An empty authorization string counts as signed out: the user goes to the login
                // screen for this build's region and the tap ends there.
                if (AppBean.userAuthorization.isEmpty()) {
                    if (AppBean.isInternationVersion) {
                        startActivity(
                            Intent(
                                ActivityMgr.context,
                                LoginInternaActivity::class.java
                            )
                        )
                    } else {
                        startActivity(
                            Intent(
                                ActivityMgr.context,
                                OneClickLoginActivity::class.java
                            )
                        )
                    }
                    // Leaves only the apply block, which is the whole handler, so no document flow
                    // starts.
                    return@apply
                }
                toSelectDocument(this.functionType)

            }
        }
    }

    private fun toSelectDocument(selectDocType: Int) {
        permissionSettingsDialog(selectDocType)
    }

    /**
     * 动态权限申请
     */
    fun requestStoragePermissions(selectDocType: Int) {

        val storagePermission = mutableListOf(Permission.WRITE_EXTERNAL_STORAGE)
        // Asks for the storage and camera permissions; a full grant takes the same branch as
        // permissionSettingsDialog, and any denial sends the user to the app's system settings.
        getPermissionMultiple(
            requireActivity(),
            storagePermission,
            folderPermissionList,
            setPermissionCallBacks {
                setOnGrantedAllSuccess {
                    if (selectDocType == FileContants.DOC_PIC_TO_PDF) {
                        this@OtherPDFFragment.openGallery()
                    } else {
                        this@OtherPDFFragment.selectedDocType = selectDocType
                        this@OtherPDFFragment.startSelectActivity()
                    }
                }
                setOnDeniedNever {
                    AppTool.goIntentSetting(requireActivity())
                }
                setOnDenied {
                    AppTool.goIntentSetting(requireActivity())
                }
            }
            ,
            false
        )
    }


    /**
     * Makes the guide page a one-time step: the flag is set before launch, so a second tap goes
     * straight to the picker even if the guide was left early.
     */
    internal fun startSelectActivity() {
        // 首次进入时先弹出引导页
        if (!AppBean.firstShowedImport) { //未展示
            AppBean.firstShowedImport = true
            resultLauncher.launch(
                Intent(
                    ActivityMgr.context,
                    DocsGuidePageActivity::class.java
                )
            )

        } else {
            val intent = Intent(ActivityMgr.context, SelectDocumentActivity::class.java)
            intent.putExtra("selectDocType", this.selectedDocType)
            // Empty folder and document path extras, so the picker gets no preset location or
            // file.
            intent.putExtra("file_folder_dir", "")
            intent.putExtra("handler_doc_path", "")
            startActivity(intent)
        }
    }

    private fun permissionSettingsDialog(selectDocType: Int) { //权限提示弹窗
        // On Android 11 and later only all-files access counts; the runtime permission list is
        // checked only on older versions.
        val isAgreed =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
            else
                isPermissionsGranted(
                    ActivityMgr.context,
                    folderPermissionList
                )
        if (isAgreed) {
            if (selectDocType == FileContants.DOC_PIC_TO_PDF) {
                this@OtherPDFFragment.openGallery()
            } else {
                this@OtherPDFFragment.selectedDocType = selectDocType
                this@OtherPDFFragment.startSelectActivity()
            }
        } else {
            // Without access, a prompt is shown first; the request is made only when the user
            // confirms.
            this@OtherPDFFragment.showCustomDialog(
                false,
                false,
                "CAMERA_PERMISSION_TIP_DIALOG",
                object : DialogInterface {
                    override fun okClickLogic() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Opens the system all-files access page; nothing resumes afterward,
                            // so the user taps the entry again once access is granted.
                            XXPermissions.startPermissionActivity(
                                this@OtherPDFFragment.requireActivity(),
                                arrayOf(Permission.MANAGE_EXTERNAL_STORAGE)
                            )
                        } else {
                            requestStoragePermissions(selectDocType)
                        }
                        // Closes the prompt right after starting the request, without waiting for
                        // the answer.
                        this@OtherPDFFragment.dismissCustomDialog()

                    }

                    override fun cancelClickLogic() {
                        this@OtherPDFFragment.dismissCustomDialog()
                    }

                    override fun callBack(content: String) {

                    }
                })
        }
    }

    /**
     * Shows the progress dialog, then asks for a conversion task named after the first picked
     * image; success or failure comes back to onSuccessCallBack or onFailCallBack.
     */
    private fun startConvertDocument(format: String) {
        this@OtherPDFFragment.convertLoadingDialog(format)
        val cmsResultArray = JsonArray()

        // Only the first image gives the task its name, path and media type, e.g. picks a.jpg then
        // b.png use a.jpg and the media type for "jpg".
        var firstImagePath = ""
        for (image in selectedImages) {
            if (firstImagePath.isEmpty()) {
                firstImagePath = image.path
            }
            val resultPage = JsonObject()
            resultPage.addProperty("url", image.path)
            cmsResultArray.add(resultPage)
        }
        val f = File(firstImagePath)
        DocumentConvertUitils.getInstance().requestPicToPDFTaskId(
            f.name, firstImagePath,
            FileScanUtils.getFileMediaType(f.extension),
            "",
            format,
            this
        )
    }

    /**
     * The dialog shows the first image's name and the total byte size of every picked file, e.g.
     * 1200 + 3400 bytes shows 4600; selectedImages[0] throws on an empty list, and the image
     * picker calls this only when the list is not empty.
     */
    private fun convertLoadingDialog(format: String, desc: String = "") {
        this.showConvertDialog(
            false, false,
            FileScanUtils.getConvertIcon(6, format, desc),
            selectedImages[0].name,
            selectedImages.map { it -> File(it.path).length() }.sumOf { it },
            object : ConvertCallback {
                override fun callBack(content: String) {
                    this@OtherPDFFragment.dismissCustomEditDialog()
                }
            })
    }

    /**
     * The picker result comes back in imagePickerLauncher's callback.
     */
    fun openGallery() {
        imagePickerLauncher.launch(createConfig())
    }

    private fun createConfig(): ImagePickerConfig {
        // Single mode with camera on and no video; the picker result feeds selectedImages through
        // imagePickerLauncher.
        return ImagePickerConfig {
            mode = ImagePickerMode.SINGLE          // single mode
            theme = R.style.ImagePickerTheme

            returnMode = ReturnMode.NONE
            folderMode = false                    // set folder mode
            includeVideo = false                  // include video
            onlyVideo = false                     // only video
            arrowColor = Color.WHITE              // set toolbar arrow up color

            // set whether the "done" button will be displayed under the image list or not
            // true - keep it displayed always, false - display it only when user selects an image
            showDoneButtonAlways = false
            limit = 10                            // max images can be selected
            showCamera = true                     // show camera or not
        }
    }

    /**
     * Hands the result path and format to mHandler as message 2, checked first after 50 ms so the
     * dialog's progress drives when the result screen opens.
     */
    override fun onSuccessCallBack(destFilePath: String, format: String) {
        val message = Message()
        val bundle = Bundle()
        bundle.putString("destFilePath", destFilePath)
        bundle.putString("format", format)
        message.data = bundle
        message.what = 2
        mHandler.sendMessageDelayed(message, 50)
    }

    /**
     * Polls on the main looper with message what 2, which carries the result path and format in
     * its data bundle. The result screen opens only once the dialog's loadingValue reaches 1000;
     * until then the same message is posted again every 100 ms. If the convert dialog view is
     * null, or the fragment is no longer added, polling stops.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Once the fragment is detached, the message is dropped and no new one is posted,
            // which ends the polling before startActivity could throw on a detached fragment.
            if (!isAdded) return
            if (msg.what == 2) {
                val resultDocPath = msg.data.getString("destFilePath", "")
                val format = msg.data.getString("format", "")
                // With progress at 600 on a pass, a copy of the message is posted for 100 ms
                // later; at 1000 or more the dialog closes and the result screen opens with the
                // path and format.
                if (convertDiloagView != null &&
                    convertDiloagView?.loadingValue!! >= 1000
                ) {
                    this@OtherPDFFragment.dismissConvertDialog()

                    startActivity(
                        Intent(
                            ActivityMgr.currentActivity() as Context,
                            DocumentConvertResultActivity::class.java
                        ).apply {
                            putExtra("resultDocPath", resultDocPath)
                            putExtra("format", format)
                        }
                    )
                } else if (convertDiloagView != null) {
                    // 进度未完成时继续轮询
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putString("destFilePath", resultDocPath)
                    bundle.putString("format", format)
                    message.data = bundle
                    message.what = 2
                    sendMessageDelayed(message, 100)
                }
                // Runs on every pass, including passes that only posted another check.
                if (convertDiloagView != null) {
                    convertDiloagView?.setConvetSuccess(true)
                }
            }


        }
    }

    /**
     * A failed task closes the progress dialog and shows the returned message as a long toast; no
     * result screen opens.
     */
    override fun onFailCallBack(code: Int, message: String) {
        this@OtherPDFFragment.dismissConvertDialog()
        ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_LONG)
    }

}
