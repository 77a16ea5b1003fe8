/*
 * Shows a centered notice or confirmation dialog. The tag the fragment was shown with picks the
 * title, message, button labels and which views are visible. Callers can pass message text, a
 * button color and labels through setDialogMessage, and a DialogInterface callback through
 * setDialogInterface; these must be set before initView runs for the values to appear. initView
 * reads the tag and these fields to fill the binding. onClick reads the tag again to decide
 * whether each button reports okClickLogic or cancelClickLogic, so both methods need a non-null
 * tag and must agree on which button confirms.
 */
package com.veldevel.net.pdf.base_lib.view.dialog

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.databinding.CustomDialogLayoutBinding
import com.veldevel.net.pdf.base_lib.fragment.BaseDialogFragment
import com.veldevel.net.pdf.base_lib.tool.AppTool

/**
 *custom dialog fragment
 */
class CustomDialogFragment : BaseDialogFragment<CustomDialogLayoutBinding?>() {
    /**
     * Message body, read only by the SINGLE_BUTTON_DIALOG and DOUBLE_BUTTON_DIALOG branches; every
     * other tag shows a fixed string resource instead.
     */
    private var dialogContent = ""

    //default red text color
    private var sureBtnColor = ""
    /**
     * Custom label for tvOkBtn, used only by DOUBLE_BUTTON_DIALOG; if empty, the cancel_text
     * resource is used.
     */
    private var cancelText = ""
    /**
     * Custom label for tvCancelBtn, which is the confirming button in DOUBLE_BUTTON_DIALOG; if
     * empty, again_sure_text is used.
     */
    private var sureText = ""
    override val layoutId: Int
        get() = R.layout.custom_dialog_layout


    override val gravity: Int
        get() = Gravity.CENTER


    /**
     * Computed once when the fragment is constructed as 75% of screen width, truncated; for
     * example 1080 px gives 810 px.
     */
    override var dialogWidth: Int = (AppTool.getScreenWidth() * 0.75).toInt()


    /**
     * Receives the button results from onClick; while it is null, clicks on either button reach no
     * callback.
     */
    private var dialogInterface: DialogInterface? = null

    /**
     * 处理弹框数据
     */
    override fun initView() {
        // Makes this fragment both the lifecycle owner and the layout's presenter variable, so
        // data-binding expressions in custom_dialog_layout can reference it.
        bindingView!!.lifecycleOwner = this
        bindingView!!.presenter = this
        // The tag given when showing the fragment selects the preset. tag!! throws if the dialog
        // was shown without a tag, and an unknown tag matches no branch, leaving the layout's
        // defaults as they are.
        when (tag!!) {
            "SINGLE_BUTTON_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.tips_title_text)
                // The content comes from setDialogMessage, so that call must happen before
                // initView; otherwise the empty default is shown.
                bindingView!!.tvContent?.text = dialogContent
                bindingView!!.tvContent?.gravity = Gravity.CENTER
                bindingView!!.tvContentPermission?.visibility = View.GONE
                // Only tvCancelBtn stays visible, so it is the sole button, and since this tag is
                // not in onClick's list its click goes to cancelClickLogic.
                bindingView!!.tvOkBtn?.visibility = View.GONE
                bindingView!!.viewDivideLine?.visibility = View.GONE
                bindingView!!.tvCancelBtn?.text =resources.getString(R.string.me_know_text)
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as "#12"; an empty value falls back to the fixed default color.
                if (!TextUtils.isEmpty(sureBtnColor)) {
                    bindingView!!.tvCancelBtn?.setTextColor(Color.parseColor(sureBtnColor))
                } else {
                    bindingView!!.tvCancelBtn?.setTextColor(Color.parseColor("#F96262"))
                }
            }

            "DOUBLE_BUTTON_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.tips_title_text)
                bindingView!!.tvContent?.text = dialogContent
                bindingView!!.tvContent?.gravity = Gravity.CENTER
                bindingView!!.tvContentPermission?.visibility = View.GONE
                bindingView!!.viewDivideLine?.visibility = View.GONE
                // tvOkBtn is the dismissing button here: for this tag onClick routes it to
                // cancelClickLogic, while tvCancelBtn triggers okClickLogic.
                if (TextUtils.isEmpty(cancelText)) {
                    bindingView!!.tvOkBtn?.text = resources.getString(R.string.cancel_text)
                } else {
                    bindingView!!.tvOkBtn?.text = cancelText
                }
                if (TextUtils.isEmpty(sureText)) {
                    bindingView!!.tvCancelBtn?.text = resources.getString(R.string.again_sure_text)
                } else {
                    bindingView!!.tvCancelBtn?.text = sureText
                }
                if (!TextUtils.isEmpty(sureBtnColor)) {
                    bindingView!!.tvCancelBtn?.setTextColor(Color.parseColor(sureBtnColor))
                } else {
                    bindingView!!.tvCancelBtn?.setTextColor(Color.parseColor("#F96262"))
                }
            }

            "SIGN_OUT_DIALOG" -> {
                // There is no title and no custom content. Button roles are not swapped for this
                // tag, so the confirm label on tvOkBtn reaches okClickLogic.
                bindingView!!.tvTitle?.visibility = View.GONE
                bindingView!!.tvContent?.gravity = Gravity.CENTER
                // Html.fromHtml renders markup in the string resource as styled text instead of
                // showing the tags literally.
                bindingView!!.tvContent?.text =
                    Html.fromHtml(getString(R.string.login_out_description))
                bindingView!!.tvContentPermission?.visibility = View.GONE
                bindingView!!.tvOkBtn?.text = resources.getString(R.string.confirm_text)
                bindingView!!.tvCancelBtn?.text = resources.getString(R.string.cancel_text)
            }

            "CANCEL_ACCOUNT_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.tips_title_text)
                bindingView!!.tvContent?.text =
                    Html.fromHtml(getString(R.string.cancel_account_description))
                bindingView!!.tvContentPermission?.visibility = View.GONE
                bindingView!!.tvOkBtn?.text = resources.getString(R.string.logout_text)
                bindingView!!.tvCancelBtn?.text = resources.getString(R.string.cancel_text)
            }

            "CANCEL_ACCOUNT_FAIL_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.logout_fail_text)
                bindingView!!.tvContent?.text =
                    Html.fromHtml(getString(R.string.logout_fail_des_text))
                bindingView!!.tvContentPermission?.visibility = View.GONE
                // Single-button preset: only tvCancelBtn remains, and because this tag is not in
                // onClick's list, it calls cancelClickLogic.
                bindingView!!.tvOkBtn?.visibility = View.GONE
                bindingView!!.viewDivideLine?.visibility = View.GONE
                bindingView!!.tvCancelBtn?.text = resources.getString(R.string.me_know_text)
            }

            "USER_REGISTER_PROTOCOL" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text =getString(R.string.user_register_protocol_text)
                bindingView!!.tvContent?.text =
                    Html.fromHtml(getString(R.string.user_register_protocol_tips))
                bindingView!!.tvContentPermission?.visibility = View.GONE
                bindingView!!.viewDivideLine?.visibility = View.GONE
                // This tag is not in onClick's list, so disagree on tvOkBtn reports okClickLogic
                // and agree on tvCancelBtn reports cancelClickLogic; callers must handle the
                // callbacks that way round.
                bindingView!!.tvOkBtn?.text = resources.getString(R.string.disagree_text)
                bindingView!!.tvCancelBtn?.text =
                    resources.getString(R.string.agree_register_text)
            }

            "PERMISSION_TIP_DIALOG", "CAMERA_PERMISSION_TIP_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.permission_required_text)
                bindingView!!.tvContent?.text =
                    Html.fromHtml(getString(R.string.per_storage_tip))
                bindingView!!.tvContentPermission?.visibility = View.GONE
                // The storage permission line shows for both permission tags, and the second line
                // shows only for the camera tag.
                bindingView!!.tvPermissionOne.visibility = View.VISIBLE
                if (tag!! == "CAMERA_PERMISSION_TIP_DIALOG") {
                    bindingView!!.tvPermissionTwo.visibility = View.VISIBLE
                }
                bindingView!!.tvOkBtn?.text = resources.getString(R.string.cancel_text)
                bindingView!!.tvCancelBtn?.text = resources.getString(R.string.required_permission_text)
            }

            "DELETE_FILE_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.tips_title_text)
                bindingView!!.tvContent?.text =
                    Html.fromHtml(getString(R.string.delete_selected_file_tips))
                bindingView!!.tvContent?.gravity = Gravity.CENTER
                bindingView!!.tvContentPermission?.visibility = View.GONE
                bindingView!!.tvCancelBtn?.text = resources.getString(R.string.delete_text)
                bindingView!!.tvOkBtn?.text = resources.getString(R.string.cancel_text)
            }

            "VIP_UNLOCK_DIALOG", "FREE_TRIAL_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.tips_title_text)
                // Both the message and the confirm label depend on the tag; FREE_TRIAL_DIALOG
                // replaces the VIP unlock texts with the trial ones.
                var contentStr: String = getString(R.string.vip_unlock_intro_tips)
                if (tag == "FREE_TRIAL_DIALOG") {
                    contentStr = getString(R.string.non_member_trial_tip_text)
                }
                bindingView!!.tvContent?.text = Html.fromHtml(contentStr)
                bindingView!!.tvContent?.gravity = Gravity.CENTER
                bindingView!!.tvContentPermission?.visibility = View.GONE
                bindingView!!.tvCancelBtn?.text =if (tag == "FREE_TRIAL_DIALOG") resources.getString(
                    R.string.to_trial_text
                ) else resources.getString(
                    R.string.to_see_text
                )
                bindingView!!.tvOkBtn?.text = resources.getString(R.string.cancel_text)
            }

            "DELETE_FOLDER_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.tips_title_text)
                bindingView!!.tvContent?.text =
                    Html.fromHtml(getString(R.string.delete_folder_file_tips))
                bindingView!!.tvContent?.gravity = Gravity.CENTER
                bindingView!!.tvContentPermission?.visibility = View.GONE
                bindingView!!.tvCancelBtn?.text = resources.getString(R.string.delete_text)
                bindingView!!.tvOkBtn?.text = resources.getString(R.string.cancel_text)
            }

            "LARGE_FILE_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.import_fail_text)
                bindingView!!.tvContent?.text =
                    Html.fromHtml(getString(R.string.import_fail_tips_text))
                bindingView!!.tvContent?.gravity = Gravity.CENTER
                bindingView!!.tvContentPermission?.visibility = View.GONE
                // As in the other single-button presets, tvCancelBtn is the only visible button
                // and maps to cancelClickLogic.
                bindingView!!.tvOkBtn?.visibility = View.GONE
                bindingView!!.tvCancelBtn?.text = resources.getString(R.string.me_know_text)
            }

            "PDF_DECRYPT_DIALOG" -> {
                bindingView!!.tvTitle?.visibility = View.VISIBLE
                bindingView!!.tvTitle?.text = getString(R.string.tips_title_text)
                bindingView!!.tvContent?.text =
                    Html.fromHtml(getString(R.string.enter_pwd_tip_text))
                bindingView!!.tvContent?.gravity = Gravity.CENTER
                bindingView!!.tvContentPermission?.visibility = View.GONE
                bindingView!!.tvOkBtn?.visibility = View.GONE
                bindingView!!.tvCancelBtn?.text = resources.getString(R.string.me_know_text)
            }
        }
    }

    /**
     * 设置弹框信息
     */
    fun setDialogMessage(
        content: String = "", color: String = "",
        cancelStr: String = "", sureStr: String = ""
    ) {
        // Only stores the values; they take effect when initView runs. An empty string means the
        // preset resource or the default color is used.
        dialogContent = content
        sureBtnColor = color
        cancelText = cancelStr
        sureText = sureStr
    }

    /**
     * Passing null clears the callback, so later clicks call nothing.
     */
    fun setDialogInterface(dialogInterface: DialogInterface?) {
        this.dialogInterface = dialogInterface
    }

    override fun onClick(v: View?) {
        // super.onClick runs before any callback is dispatched, and it runs even when
        // dialogInterface is null.
        super.onClick(v)
        val id = v?.id
        // tvCancelBtn is the confirming button for the seven tags listed below, so there it maps
        // to okClickLogic; for every other tag it maps to cancelClickLogic.
        if (id == R.id.tv_cancel_btn) {
            if (null == dialogInterface) {
                return
            }
            // tag!! throws if the fragment has no tag. This list must match the one in the
            // tv_ok_btn branch, or both buttons could end up reporting the same callback.
            if (tag!! == "DELETE_FILE_DIALOG" || tag == "DELETE_FOLDER_DIALOG" ||
                tag == "VIP_UNLOCK_DIALOG" || tag == "PERMISSION_TIP_DIALOG" || tag == "CAMERA_PERMISSION_TIP_DIALOG" ||
                tag == "FREE_TRIAL_DIALOG" || tag == "DOUBLE_BUTTON_DIALOG"
            ) {
                dialogInterface?.okClickLogic()
            } else {
                dialogInterface?.cancelClickLogic()
            }
        }
        // Mirrors the branch above: for the same seven tags tvOkBtn means cancel, otherwise it
        // means ok. For example, the confirm button of SIGN_OUT_DIALOG calls okClickLogic.
        if (id ==R.id.tv_ok_btn) {
            if (null != dialogInterface) {
                if (tag!! == "DELETE_FILE_DIALOG" || tag == "DELETE_FOLDER_DIALOG" ||
                    tag == "VIP_UNLOCK_DIALOG" || tag == "PERMISSION_TIP_DIALOG" || tag == "CAMERA_PERMISSION_TIP_DIALOG" ||
                    tag == "FREE_TRIAL_DIALOG" || tag == "DOUBLE_BUTTON_DIALOG"
                ) {
                    dialogInterface?.cancelClickLogic()
                } else {
                    dialogInterface?.okClickLogic()
                }
            }
        }
    }
}
