/*
 * Lets a user who already has an email address and a verification code choose a new password and
 * submit it. initView reads both values from the launching Intent and watches the password field.
 * onClick sends taps to clearing the field, toggling visibility or submitting. executeSetPwdLogic
 * validates the length, shows loading and posts the reset. On success it sets a result code and
 * finishes; on failure it shows the server's message or a generic one.
 */
package com.veldevel.net.pdf.user.international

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
import com.veldevel.net.pdf.databinding.ActivitySetNewPwdLayoutBinding
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

class SetNewPwdInternaActivity : BaseActivity<ActivitySetNewPwdLayoutBinding>(){
    /**
     * Filled once in initView from Intent extras and passed unchanged, together with verCode, to
     * the reset request.
     */
    private var mailAddress:String=""
    private var verCode:String=""
    override fun getLayoutId(): Int {
        return R.layout.activity_set_new_pwd_layout
    }

    override val showToolBar = true

    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(titleName = "")
        // The caller must supply both extras; if either key is missing, getStringExtra returns
        // null and the !! throws, so the screen crashes on start.
        mailAddress =intent.getStringExtra("email_address")!!
        verCode =intent.getStringExtra("verCode")!!
        setEditTextListener()
    }

    override fun loadData(isRefresh: Boolean) {
    }

    private fun setEditTextListener() {
        bindingView.etEmailPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // Runs after every edit: empty text gives the submit button alpha 0.5 and hides the
            // clear icon, and any text gives alpha 1 and shows it. The button stays clickable
            // either way, so executeSetPwdLogic checks for emptiness again.
            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                if (TextUtils.isEmpty(value)) {
                    bindingView.tvNewPwdBtn.alpha = 0.5f
                } else {
                    bindingView.tvNewPwdBtn.alpha = 1f
                }
                if (TextUtils.isEmpty(value)) {
                    bindingView.ivPwdClean.visibility = View.GONE
                } else {
                    bindingView.ivPwdClean.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Records the current input mode so the toggle knows which way to flip; it starts false, so
     * the first tap switches to visible-password input.
     */
    var isPasswordVisible = false

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            AppTool.singleClick(it) {
                when (it.id) {
                    R.id.iv_pwd_clean -> {
                        bindingView.etEmailPwd.text.clear()
                    }
                    R.id.iv_toggle_pwd -> {
                        // Switch between masked and plain password input
                        isPasswordVisible = if (isPasswordVisible) {
                            bindingView.etEmailPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            bindingView.ivTogglePwd.setImageResource(R.mipmap.pwd_close_eye_icon)
                            false
                        } else {
                            bindingView.etEmailPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            bindingView.ivTogglePwd.setImageResource(R.mipmap.pwd_open_eye_icon)
                            true
                        }
                        // Puts the cursor back at the end of the text after the inputType change.
                        bindingView.etEmailPwd.setSelection(bindingView.etEmailPwd.text.length)
                    }
                    R.id.tv_new_pwd_btn->{
                        executeSetPwdLogic()
                    }
                }
            }
        }
    }

    /**
     * The keyboard is hidden before validation, so it closes even when the input is rejected. An
     * empty field returns silently with no toast. The length must be between 6 and 20 inclusive: 5
     * or 21 characters show the error toast, while 6 or 20 go on to the request.
     */
    fun executeSetPwdLogic() {
        KeyboardUtils.hideKeyboard(this)
        if (bindingView.etEmailPwd.text.isEmpty()){
            return
        }
        if (bindingView.etEmailPwd.text.length < 6 || bindingView.etEmailPwd.text.length > 20) {
            ToastTool.showToast(
                getString(R.string.pwd_input_error_text), this,
                Toast.LENGTH_LONG
            )
            return
        }
        // Every path through the callback below calls hideLoading, so the loading state is cleared
        // on both success and failure.
        showLoading()
        UserRequestUtils.instance.postResetMailPwd(mailAddress,bindingView.etEmailPwd.text.toString(),verCode, object : UserRequestCallback{
            override fun onSuccessCallBack(token: String) {
                hideLoading()
                ToastTool.showToast(
                    getString(R.string.reset_success_text), this@SetNewPwdInternaActivity,
                    Toast.LENGTH_LONG
                )
                // The caller tells a completed reset apart by this result code; the returned
                // Intent carries no extras.
                setResult(AppContanst.ACTIVITY_RESULT_RESETPWD_CODE,Intent())
                finish()
            }

            override fun onFailCallBack(code: Int, message: String) {
                hideLoading()
                // An empty server message falls back to the generic request-failure string.
                if (message.isEmpty()){
                    ToastTool.showToast(
                        getString(R.string.request_response_fail), this@SetNewPwdInternaActivity,
                        Toast.LENGTH_LONG
                    )
                } else {
                    ToastTool.showToast(
                        message, this@SetNewPwdInternaActivity,
                        Toast.LENGTH_LONG
                    )
                }
            }

        })
    }
}
