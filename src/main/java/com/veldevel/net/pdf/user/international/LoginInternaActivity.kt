/*
 * Signs the user in by email and password. Both fields are validated locally, then sent through
 * UserRequestUtils.postLoginByMail. The success content is stored as AppBean.userAuthorization and
 * the address as AppBean.userName, after which the activity returns
 * AppContanst.ACTIVITY_RESULT_REGISTER_CODE and finishes. Registration is opened through
 * resultLauncher, and when that same code comes back from RegisterInternaActivity, this screen
 * closes as well. Text watchers on both fields keep the login button's alpha and each clear icon
 * in step with the input.
 */
package com.veldevel.net.pdf.user.international

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.databinding.ActivityEmailLoginLayoutBinding
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.getUserMessageRequest
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils
import java.util.regex.Pattern

class LoginInternaActivity : BaseActivity<ActivityEmailLoginLayoutBinding>() {

    /**
     * Starts false, so the first toggle tap switches the field to visible text and the open-eye
     * icon.
     */
    private var isPasswordVisible = false//false表示密码不可见 true表示密码可见
    /**
     * Registered in loadData; launching registration before loadData has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutId(): Int = R.layout.activity_email_login_layout

    override val showToolBar = true

    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(0, "", null)
        setEditTextListener()
        setRegisterEnter()
    }

    /**
     * registerForActivityResult must run before the activity is started, so this method has to be
     * reached during setup.
     */
    override fun loadData(isRefresh: Boolean) {
        val activity = this
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == AppContanst.ACTIVITY_RESULT_REGISTER_CODE) {
                activity.finish()
            }
        }
    }

    /**
     * 设置文本内容点击事件
     */
    private fun setRegisterEnter() {
        // The register word is formatted into the no-account sentence and then found again by
        // indexOf, so only that word gets the span.
        val registerText = getString(R.string.register_text)
        val contentText = getString(R.string.no_account_text, registerText)
        val spannableString = SpannableString(contentText)
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the default link underline and recolors the word with a fixed color.
                ds.setUnderlineText(false)
                ds.setColor(Color.parseColor("#F96262"))
            }

            override fun onClick(widget: View) {
                //此处点击事件不做处理，也不要删除，否则会报错
                println("此处点击事件不做处理，也不要删除，否则会报错")
            }
        }
        // Example: if the register text is 8 characters long and begins at index 12, the span
        // covers indices 12 to 20. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of
        // the span.
        val start = contentText.indexOf(registerText)
        spannableString.setSpan(clickableSpan, start, start + registerText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        bindingView.tvRegister.text = spannableString;
        // 设置TextView可以点击
        bindingView.tvRegister.movementMethod = LinkMovementMethod.getInstance()
    }


    private fun setEditTextListener() {
        bindingView.etEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val emailText = s.toString()
                val passwordText = bindingView.etEmailPwd.text.toString()
                // The button dims unless both fields have text. The password watcher below applies
                // the same rule, so whichever field changed last decides the final state.
                if (TextUtils.isEmpty(emailText) || TextUtils.isEmpty(passwordText)) {
                    bindingView.tvLogin.alpha = 0.5f
                } else {
                    bindingView.tvLogin.alpha = 1f
                }
                if (TextUtils.isEmpty(emailText)) {
                    bindingView.ivAddressClean.visibility = View.GONE
                } else {
                    bindingView.ivAddressClean.visibility = View.VISIBLE
                }
            }
        })

        bindingView.etEmailPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val emailText = bindingView.etEmailAddress.text.toString()
                val passwordText = s.toString()
                if (TextUtils.isEmpty(emailText) || TextUtils.isEmpty(passwordText)) {
                    bindingView.tvLogin.alpha = 0.5f
                } else {
                    bindingView.tvLogin.alpha = 1f
                }
                // The password clear icon follows only the password field, independent of the
                // email field.
                if (TextUtils.isEmpty(passwordText)) {
                    bindingView.ivPwdClean.visibility = View.GONE
                } else {
                    bindingView.ivPwdClean.visibility = View.VISIBLE
                }
            }
        })
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.tv_forget_pwd -> {
                        // Forgot-password is started with plain startActivity, so its result never
                        // reaches resultLauncher, and this screen stays open when it closes.
                        startActivity(Intent(this@LoginInternaActivity, ForgetPwdInternaActivity::class.java))
                    }
                    R.id.tv_login -> {
                        executeLoginLogic()
                    }
                    R.id.tv_register -> {
                        resultLauncher.launch(Intent(this@LoginInternaActivity, RegisterInternaActivity::class.java))
                    }
                    R.id.iv_pwd_clean -> {
                        bindingView.etEmailPwd.text.clear()
                    }
                    R.id.iv_address_clean -> {
                        bindingView.etEmailAddress.text.clear()
                    }
                    // Changing inputType can move the cursor, which is why setSelection follows
                    // it. isPasswordVisible is flipped last, so afterwards it describes the state
                    // just applied.
                    R.id.iv_toggle_pwd -> {
                        // 切换密码可见性
                        if (isPasswordVisible) {
                            // 隐藏密码
                            bindingView.etEmailPwd.inputType =
                                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            bindingView.ivTogglePwd.setImageResource(R.mipmap.pwd_close_eye_icon)
                        } else {
                            // 显示密码
                            bindingView.etEmailPwd.inputType =
                                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            bindingView.ivTogglePwd.setImageResource(R.mipmap.pwd_open_eye_icon)
                        }
                        // 保持光标在文本末尾
                        bindingView.etEmailPwd.setSelection(bindingView.etEmailPwd.text.length)
                        isPasswordVisible = !isPasswordVisible
                    }
                }
            }
        }
    }

    private fun isValidEmail(email: String): Boolean {
        val pattern: Pattern = Patterns.EMAIL_ADDRESS
        return pattern.matcher(email).matches()
    }

    /**
     * 登录逻辑
     */
    private fun executeLoginLogic() {
        // Empty fields return with no message. A malformed address, or a password length outside 6
        // to 20 inclusive, shows a toast and returns; for example, 5 characters is rejected, 6 and
        // 20 pass, and 21 is rejected.
        KeyboardUtils.hideKeyboard(this)
        if (bindingView.etEmailAddress.text.isEmpty() || bindingView.etEmailPwd.text.isEmpty()) {
            return
        } else {
            if (!isValidEmail(bindingView.etEmailAddress.text.toString())) {
                ToastTool.showToast(getString(R.string.email_format_fail_text), this, Toast.LENGTH_LONG)
                return
            }
            if (bindingView.etEmailPwd.text.length < 6 || bindingView.etEmailPwd.text.length > 20) {
                ToastTool.showToast(getString(R.string.pwd_input_error_text), this, Toast.LENGTH_LONG)
                return
            }
        }
        // Loading is shown only after every local check has passed, and both callbacks hide it
        // first.
        showLoading()
        UserRequestUtils.instance
            .postLoginByMail(bindingView.etEmailAddress.text.toString(),
                bindingView.etEmailPwd.text.toString(),
                object : UserRequestCallback {
                    override fun onSuccessCallBack(token: String) {
                        hideLoading()
                        // The token and user name are stored before getUserMessageRequest is
                        // called. That request is given an empty callback, so this screen does not
                        // wait on its result.
                        AppBean.userAuthorization = token
                        AppBean.userName = bindingView.etEmailAddress.text.toString()
                        getUserMessageRequest { }
                        ToastTool.showToast(getString(R.string.login_success_text), this@LoginInternaActivity, Toast.LENGTH_LONG)
                        // The result Intent is empty, so the caller learns only that login
                        // succeeded, through the result code.
                        this@LoginInternaActivity.setResult(AppContanst.ACTIVITY_RESULT_REGISTER_CODE, Intent())
                        this@LoginInternaActivity.finish()
                    }

                    override fun onFailCallBack(code: Int, message: String) {
                        hideLoading()
                        // An empty server message falls back to the login-failure string, so the
                        // toast always has text.
                        if (message.isEmpty()) {
                            ToastTool.showToast(getString(R.string.login_fail_tips_text), this@LoginInternaActivity, Toast.LENGTH_LONG)
                        } else {
                            ToastTool.showToast(message, this@LoginInternaActivity, Toast.LENGTH_LONG)
                        }
                    }
                })
    }
}
