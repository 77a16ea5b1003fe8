/*
 * Centered dialog, 80% of screen width, that asks about camera permission and reports the answer
 * through callBack. The confirm text sends true, while the close icon sends false, as does a back
 * press when backPressCancelAble allows it. Outside taps never cancel, and every answering action
 * dismisses right after calling back.
 */
package com.veldevel.net.pdf.main.dialog

import android.view.Gravity
import android.view.KeyEvent
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.fragment.ShadowDialogFragment
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.databinding.CameraPermissionsTipDialogBinding

class CameraPermissionsDialog(private val callBack: (Boolean) -> Unit) :
    ShadowDialogFragment<CameraPermissionsTipDialogBinding>() {
    override fun getLayoutId() = R.layout.camera_permissions_tip_dialog
    override var dialogWidth: Int = (AppTool.getScreenWidth() * 0.8).toInt()
    override val gravity: Int = Gravity.CENTER

    override fun initView() {
        bindingView.lifecycleOwner = this
        dialog?.setCanceledOnTouchOutside(false)//点击周围不取消
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                if (backPressCancelAble) {
                    callBack(false)
                    dismiss()
                } else {
                    //不允许取消弹窗，拦截所有操作
                }
                // Returning true consumes the first back press even when cancelling is not
                // allowed, so the dialog stays open and no callback runs.
                true
            } else {
                false
            }
        }
        //知道了
        bindingView.gotItTv.setOnClickListener {
            callBack(true)
            dismiss()
        }
        //关闭
        bindingView.ivClose.setOnClickListener {
            callBack(false)
            dismiss()
        }
    }

    fun CameraPermissionsDialog() {}
}
