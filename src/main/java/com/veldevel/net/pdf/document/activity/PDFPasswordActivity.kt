/*
 * Collects a password for a PDF through two entry fields and returns it to the caller. Text
 * watchers on both fields dim or brighten the start button and show each field's clear icon, while
 * eye icons switch each field between masked and plain text. Tapping start hides the keyboard.
 * Depending on the user's VIP status, trial count and marketing setting, it then proceeds
 * directly, proceeds only after the trial dialog reports true, or shows the VIP unlock dialog.
 * Proceeding runs executeLoginLogic, which finishes with the password in the result intent only
 * when both fields match and are non-empty.
 */
package com.veldevel.net.pdf.document.activity

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.databinding.ActivityPdfPasswordLayoutBinding
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.showTrialDialog
import com.veldevel.net.pdf.unit.showVipUnLockDialog

class PDFPasswordActivity : BaseActivity<ActivityPdfPasswordLayoutBinding>() {

    /**
     * True once the first field has last been switched to plain text; each tap on its eye icon
     * flips it, and the icon and input type are chosen from the value before the flip.
     */
    private var isPasswordVisible = false
    /**
     * The same flag for the confirmation field, toggled by its own eye icon.
     */
    private var isAgainPasswordVisible = false

    override fun getLayoutId(): Int {
       return R.layout.activity_pdf_password_layout
    }

    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme).fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(titleName = getString(R.string.pdf_protected_text))
        val pdf_title = intent.getStringExtra("title")
        // The document name from the "title" extra goes into the page's own text view, while the
        // toolbar shows a fixed protection string.
        bindingView.tvTitle.text = pdf_title
        setEditTextListener()
    }

    private fun setEditTextListener() {
        // Both watchers share one rule: the start button is fully opaque only when both fields
        // hold text, and 0.5 alpha otherwise. The alpha is only visual; a tap on start still runs,
        // and executeLoginLogic rejects empty input.
        bindingView.etPdfPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val pdfPwd = s.toString()
                val pdfAgainPwd = bindingView.etPdfAgainPwd.text.toString()
                if (!TextUtils.isEmpty(pdfPwd) && !TextUtils.isEmpty(pdfAgainPwd)) {
                    bindingView.tvStart.alpha = 1.0f
                } else {
                    bindingView.tvStart.alpha = 0.5f
                }

                // The clear icon appears only while this field has text.
                if (TextUtils.isEmpty(pdfPwd)) {
                    bindingView.ivPwdClean.visibility = View.GONE
                } else {
                    bindingView.ivPwdClean.visibility = View.VISIBLE
                }
            }

        })

        // This mirrors the first watcher with the roles swapped, so whichever field changes, both
        // fields are checked.
        bindingView.etPdfAgainPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val pdfPwd = s.toString()
                val etPdfPwd = bindingView.etPdfPwd.text.toString()
                if (!TextUtils.isEmpty(pdfPwd) && !TextUtils.isEmpty(etPdfPwd)) {
                    bindingView.tvStart.alpha = 1.0f
                } else {
                    bindingView.tvStart.alpha = 0.5f
                }

                if (TextUtils.isEmpty(pdfPwd)) {
                    bindingView.ivAgainPwdClean.visibility = View.GONE
                } else {
                    bindingView.ivAgainPwdClean.visibility = View.VISIBLE
                }
            }

        })
    }

    override val showToolBar = true

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.tv_start -> {
                        KeyboardUtils.hideKeyboard(this)

                        // A forever VIP or an expiry time still in the future skips any dialog;
                        // for example, an expiry 1000 ms ahead gives a positive difference and
                        // proceeds.
                        if (AppContanst.userMessageData != null && AppContanst.userMessageData!!.isForever) {
                            executeLoginLogic()
                            return@singleClick
                        }else if(AppContanst.userMessageData != null && AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0L){
                            executeLoginLogic()
                            return@singleClick
                        }else if(!AppContanst.settingV2DataBean?.marketingSetting!!.isShow
                            && AppContanst.userMessageData!!.trialCnt <= 0){
                            // Reached only when no VIP branch matched, the marketing setting is
                            // not shown and trialCnt is zero or less; the password is checked only
                            // if the dialog callback passes true.
                            showTrialDialog{
                                if(it){
                                    executeLoginLogic()
                                }
                            }
                        }else{
                            // Every other case, including when the marketing setting is shown,
                            // stops at the unlock dialog without checking the password.
                            showVipUnLockDialog()
                            return@singleClick
                        }
                    }

                    R.id.iv_pwd_eye -> {
                        if (isPasswordVisible) {
                            // 隐藏密码
                            bindingView.etPdfPwd.inputType =
                                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                            bindingView.ivPwdEye.setImageResource(R.mipmap.pwd_close_eye_icon)
                        } else {
                            // 显示密码
                            bindingView.etPdfPwd.inputType =
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                            bindingView.ivPwdEye.setImageResource(R.mipmap.pwd_open_eye_icon)
                        }
                        // Moves the cursor to the end after the input type change, so typing
                        // continues after the existing text.
                        bindingView.etPdfPwd.setSelection(bindingView.etPdfPwd.text.length)
                        isPasswordVisible = !isPasswordVisible
                    }

                    R.id.iv_pwd_clean -> {
                        // Clearing fires the watcher, which hides this icon and dims the start
                        // button.
                        bindingView.etPdfPwd.text.clear()
                    }

                    R.id.iv_again_pwd_eye -> {
                        if (isAgainPasswordVisible) {
                            // 隐藏密码
                            bindingView.etPdfAgainPwd.inputType =
                                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                            bindingView.ivAgainPwdEye.setImageResource(R.mipmap.pwd_close_eye_icon)
                        } else {
                            // 显示密码
                            bindingView.etPdfAgainPwd.inputType =
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                            bindingView.ivAgainPwdEye.setImageResource(R.mipmap.pwd_open_eye_icon)
                        }
                        bindingView.etPdfAgainPwd.setSelection(bindingView.etPdfAgainPwd.text.length)
                        isAgainPasswordVisible = !isAgainPasswordVisible
                    }

                    R.id.iv_again_pwd_clean -> {
                        bindingView.etPdfAgainPwd.text.clear()
                    }
                }
            }
        }
    }

    /**
     * Empty fields return silently with no message, and mismatched fields show a toast and keep
     * the screen open. Matching fields finish with the custom result code and the password under
     * the "password" key, so the caller must check for that code rather than RESULT_OK.
     */
    fun executeLoginLogic() {
        if (bindingView.etPdfPwd.text.isEmpty() || bindingView.etPdfAgainPwd.text.isEmpty())
            return
        if (bindingView.etPdfPwd.text.toString() != bindingView.etPdfAgainPwd.text.toString()) {
            ToastTool.showToast(
                getString(R.string.pwd_different_text),
                this, Toast.LENGTH_SHORT
            )

        } else {
            val resultCode = AppContanst.ACTIVITY_RESULT_DOC_PROTECTED_CODE;
            val resultIntent = Intent()
            resultIntent.putExtra("password", bindingView.etPdfPwd.text.toString())
            setResult(resultCode, resultIntent)
            finish()
        }
    }

    override fun loadData(isRefresh: Boolean) {

    }
}
