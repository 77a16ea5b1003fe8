/*
 * Shows a centred loading dialog whose indicator starts as soon as initView runs. Its height is
 * fixed once, at construction, as the app content height minus the status bar height, using the
 * current activity when the fragment has no context yet.
 */
package com.veldevel.net.pdf.base_lib.view

import android.view.Gravity
import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.databinding.LoadingDialogBinding
import com.veldevel.net.pdf.base_lib.fragment.BaseDialogFragment
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.StatusBarTool

class LoadingDialogFragment : BaseDialogFragment<LoadingDialogBinding>() {
    override val layoutId: Int
        get() = R.layout.loading_dialog

    override val gravity: Int
        get() = Gravity.CENTER

    override var dialogHeight = AppTool.showContentHeight - (context ?: ActivityMgr.currentActivity()!!).let {
        StatusBarTool.getStatusBarHeight(it)
    }

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.avBsfLoading.show()
    }


}
