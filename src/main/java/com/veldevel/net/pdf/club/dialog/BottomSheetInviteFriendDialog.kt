/*
 * Shows a bottom sheet with the current user's invitation code and three buttons: close, copy the
 * code, or share an app text. onCreateView inflates the layout, and onViewCreated fills in the
 * code and sends all three buttons to onClick. onClick runs each action inside AppTool.singleClick
 * and ends every action with dismiss(). Only the share action reports to the caller, through
 * callBack, which setDialogInterface replaces. The dialog is opened through the overridden show,
 * which adds the fragment itself.
 */
package com.veldevel.net.pdf.club.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.copyToClipboard
import com.veldevel.net.pdf.unit.shareAppContentText

class BottomSheetInviteFriendDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Defaults to a no-op, so share still works if setDialogInterface was never called; it is only
     * ever invoked with true.
     */
    var callBack: (Boolean) -> Unit = {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val buttonsLayout =
            inflater.inflate(R.layout.invite_friend_bottom_sheet_dialog, container, false)
        return buttonsLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        val inviteCodeTv = view.findViewById<TextView>(R.id.tv_invite_code)!!
        // AppContanst.userMessageData must already be set when the view is created, or this line
        // throws.
        val userMessage = AppContanst.userMessageData!!
        inviteCodeTv.text = userMessage.invitationCode

        val dismissButton = view.findViewById<ImageView>(R.id.dismiss_button)!!
        val copyCodeButton = view.findViewById<TextView>(R.id.btn_copy_code)!!
        val shareAppButton = view.findViewById<TextView>(R.id.btn_share_app)!!

        dismissButton.setOnClickListener(this)
        copyCodeButton.setOnClickListener(this)
        shareAppButton.setOnClickListener(this)
    }

    /**
     * The transit and nextAnim arguments are ignored, so every enter and exit uses the same pair
     * of slide animations.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // 进入时从底部滑入，退出时向底部滑出
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom)
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Returns without showing when the manager is destroyed or has saved its state, so no
            // transaction is started in those cases.
            if (manager.isDestroyed || manager.isStateSaved) return
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag).addToBackStack(null)
            ft.commitAllowingStateLoss()
            // Applies the add right away, so the fragment's transaction has run before show
            // returns.
            manager.executePendingTransactions()
        } catch (e: Exception) {
            // Any failure while adding is only printed, and the dialog is then not shown.
            e.printStackTrace()
        }

    }

    fun setDialogInterface(callBack: (Boolean) -> Unit) {
        this.callBack = callBack
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        AppTool.singleClick(v) {
            when (v.id) {
                R.id.dismiss_button -> {
                    dismiss()
                }

                R.id.btn_copy_code -> {
                    // Reads the code again from AppContanst rather than from the text view, so it
                    // copies the current value of userMessageData.
                    var userMessage = AppContanst.userMessageData!!
                    var inviteCode = userMessage.invitationCode
                    copyToClipboard(ActivityMgr.getContext(), inviteCode)

                    dismiss()
                }

                R.id.btn_share_app -> {
                    // The caller is told before the share text is built and the share screen is
                    // started.
                    callBack(true)

                    val app_download_link = getAppDownloadLink()
                    // The download link is passed as the format argument of the
                    // share_app_content_text string resource.
                    var sharecontext = requireActivity().getString(R.string.share_app_content_text,app_download_link)
                    shareAppContentText(requireActivity(), sharecontext)
                    dismiss()
                }
            }
        }

    }

    /**
     * 获取应用下载链接
     */
    private fun getAppDownloadLink(): String {
        // Constant, so every share text carries the same link.
        return "https://a.app.qq.com/o/simple.jsp?pkgname=com.veldevel.net.pdf"
    }

    /**
     * BottomSheetDialogFragment builds its dialog with this style instead of the default bottom
     * sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

}
