/*
 * Lets the user request an emailed verification code. The typed address is checked against the
 * platform email pattern and sent through UserRequestUtils.postSendMailCode. On success, the
 * address is passed as the "email_address" extra to VerificationCodeInternaActivity, which is
 * opened through the resultLauncher that loadData registers. When that screen returns
 * AppContanst.ACTIVITY_RESULT_CHECK_CODE, this screen finishes too.
 */
package com.veldevel.net.pdf.user.international

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.databinding.ActivityEmailForgetPwdLayoutBinding
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils
import java.util.regex.Pattern

class ForgetPwdInternaActivity : BaseActivity<ActivityEmailForgetPwdLayoutBinding>() {

    /**
     * Set only in loadData, so reaching the success callback before loadData has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun getLayoutId(): Int = R.layout.activity_email_forget_pwd_layout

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
    }

    override fun loadData(isRefresh: Boolean) {
        val activity = this
        // registerForActivityResult has to be called before the activity is started, so this
        // registration belongs on the setup path and not in a click handler.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == AppContanst.ACTIVITY_RESULT_CHECK_CODE) {
                activity.finish()
            }
        }
    }

    private fun setEditTextListener() {
        bindingView.etEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only the alpha changes and the button stays clickable; the empty-field check in
                // executeLoginLogic is what actually stops the request.
                if (TextUtils.isEmpty(s.toString())) {
                    bindingView.tvSendCode.alpha = 0.5f
                } else {
                    bindingView.tvSendCode.alpha = 1f
                }
                if (TextUtils.isEmpty(s.toString())) {
                    bindingView.ivAddressClean.visibility = View.GONE
                } else {
                    bindingView.ivAddressClean.visibility = View.VISIBLE
                }
            }
        })
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.tv_send_code -> {
                        executeLoginLogic()
                    }
                    R.id.iv_address_clean -> {
                        // Clearing the text fires the watcher above, which dims the send button
                        // and hides this icon.
                        bindingView.etEmailAddress.text.clear()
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
     * Hides the keyboard, returns silently on an empty field, toasts and returns on a malformed
     * address, and otherwise shows loading and posts the mail-code request.
     */
    private fun executeLoginLogic() {
        KeyboardUtils.hideKeyboard(this)
        if (bindingView.etEmailAddress.text.isEmpty()) {
            return
        } else {
            if (!isValidEmail(bindingView.etEmailAddress.text.toString())) {
                ToastTool.showToast(getString(R.string.email_format_fail_text), this, Toast.LENGTH_LONG)
                return
            }
        }
        showLoading()
        UserRequestUtils.instance
            .postSendMailCode(bindingView.etEmailAddress.text.toString(), object : UserRequestCallback {
                // The success content is ignored; the address is read from the field again and
                // forwarded so the next screen knows which mailbox received the code.
                override fun onSuccessCallBack(token: String) {
                    hideLoading()
                    ToastTool.showToast(getString(R.string.send_success_text), this@ForgetPwdInternaActivity, Toast.LENGTH_LONG)
                    var intent = Intent(this@ForgetPwdInternaActivity, VerificationCodeInternaActivity::class.java)
                    intent.putExtra("email_address", bindingView.etEmailAddress.text.toString())
                    resultLauncher.launch(intent)
                }

                override fun onFailCallBack(code: Int, message: String) {
                    hideLoading()
                    // An empty server message falls back to the generic request-failure string, so
                    // the toast is never blank.
                    if (message.isEmpty()) {
                        ToastTool.showToast(getString(R.string.request_response_fail), this@ForgetPwdInternaActivity, Toast.LENGTH_LONG)
                    } else {
                        ToastTool.showToast(message, this@ForgetPwdInternaActivity, Toast.LENGTH_LONG)
                    }
                }

            })
    }
}
