/*
 * Shows a centered update prompt with a version label and change notes. On confirm, it hands the
 * stored download URL back through DialogInterface.callBack. setUpdateContent stores the three
 * strings, and initView copies only the version and the notes into views, so the content must be
 * set before the views are built. Cancel calls cancelClickLogic. If no listener was set, neither
 * button passes anything on.
 */
package com.veldevel.net.pdf.base_lib.view.dialog

import android.view.Gravity
import android.view.View

import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.databinding.UpdateVersionDialogLayoutBinding
import com.veldevel.net.pdf.base_lib.fragment.BaseDialogFragment
import com.veldevel.net.pdf.base_lib.tool.AppTool

/**
 * 更新App
 */
class UpdateVersionDialog:BaseDialogFragment<UpdateVersionDialogLayoutBinding>(){

    /**
     * 顯示在中間(0x11)
     */
    override val gravity: Int
        get() = Gravity.CENTER

    /**
     * 對話框寬度默認為屏幕寬度的75%
     * 可自定義對話框的寬度
     */
    override var dialogWidth: Int = (AppTool.getScreenWidth() * 0.75).toInt()

    override val layoutId: Int
        get() = R.layout.update_version_dialog_layout

    override fun initView() {
        bindingView.setLifecycleOwner(this)
        bindingView.setPresenter(this)
        // A version of "2.1.0" shows as "v2.1.0". An empty version shows just "v".
        bindingView.tvVersion.text = "v"+version
        bindingView.tvContent.text = updateContent
    }

    private var dialogInterface: DialogInterface? = null
    fun setDialogInterface(
        dialogInterface: DialogInterface?
    ) {
        this.dialogInterface = dialogInterface
    }

    private var version = "";
    private var updateContent = "";
    /**
     * The URL is never displayed; it is only passed out when the user confirms.
     */
    private var updateUrl = "";
    fun setUpdateContent(ver:String,update_text:String,update_url:String) {
        this.version = ver;
        this.updateContent = update_text;
        this.updateUrl = update_url;
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_cancel_btn -> {
                if (dialogInterface != null && dialogInterface != null) {
                    dialogInterface?.cancelClickLogic()
                }
            }

            R.id.tv_ok_btn -> {
                if (dialogInterface != null && dialogInterface != null) {
                    // Sends updateUrl as stored. If setUpdateContent was never called, this is the
                    // empty default.
                    dialogInterface?.callBack(updateUrl)
                }

            }
        }
    }
}
