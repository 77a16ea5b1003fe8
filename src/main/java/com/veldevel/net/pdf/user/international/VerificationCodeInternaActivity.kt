/*
 * Handles the mail code step of the password reset. target is the address this screen works on.
 * sendCode and submitCode pass target to the mail requests. Once the backend accepts a code,
 * onCodeAccepted opens the new-password screen through resultLauncher. The launcher's callback
 * closes this screen when that screen reports success.
 */
package com.veldevel.net.pdf.user.international

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.VerificationCodeBaseActivity
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

/**
 * Second step of the e-mail password reset: the six-digit code mailed by ForgetPwdInternaActivity
 * is checked by the backend, then SetNewPwdInternaActivity takes the address and the code. When
 * the new password is set, the whole chain closes with ACTIVITY_RESULT_CHECK_CODE.
 */
class VerificationCodeInternaActivity : VerificationCodeBaseActivity() {

    /**
     * Assigned in loadData and used by onCodeAccepted, so loadData must have run before any code
     * is accepted.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override val targetExtra = "email_address"

    override val sendSuccessText = R.string.send_success_text

    override val sendFailText = R.string.request_response_fail

    override fun loadData(isRefresh: Boolean) {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == AppContanst.ACTIVITY_RESULT_RESETPWD_CODE) {
                setResult(AppContanst.ACTIVITY_RESULT_CHECK_CODE, Intent())
                finish()
            }
        }
    }

    override fun submitCode(code: String, callback: UserRequestCallback) {
        UserRequestUtils.instance.postCheckMailCode(target, code, callback)
    }

    override fun onCodeAccepted(content: String, code: String) {
        ToastTool.showToast(getString(R.string.verification_success_text), this, Toast.LENGTH_LONG)
        val intent = Intent(this, SetNewPwdInternaActivity::class.java)
        intent.putExtra("email_address", target)
        // The accepted code travels on as verCode, so the new-password step receives it together
        // with the address.
        intent.putExtra("verCode", code)
        resultLauncher.launch(intent)
    }

    override fun sendCode(callback: UserRequestCallback) {
        UserRequestUtils.instance.postSendMailCode(target, callback)
    }
}
