package com.veldevel.net.pdf.user.domestic

import android.widget.Toast
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.unit.getUserMessageRequest
import com.veldevel.net.pdf.user.VerificationCodeBaseActivity
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

/**
 * Second step of the SMS sign-in: the six-digit code texted to the number entered in
 * RegisterDomesticActivity signs the user in (login-by-sms-code). On success the session token is
 * kept and the sign-in screens close.
 */
class VerificationCodeDomesticActivity : VerificationCodeBaseActivity() {

    /**
     * The number is read from this extra, the one RegisterDomesticActivity puts it under, and
     * becomes target.
     */
    override val targetExtra = "phone"

    override val sendSuccessText = R.string.vericode_send_success_text

    override val sendFailText = R.string.vericode_send_fail_text

    override fun submitCode(code: String, callback: UserRequestCallback) {
        UserRequestUtils.instance.postLoginByPhone(target, code, callback)
    }

    override fun onCodeAccepted(content: String, code: String) {
        // The backend's session token is the signed-in state; the number is the user name.
        AppBean.userAuthorization = content
        // Unlike one-click sign-in, the number is known here, so the name is set before the user
        // data arrives.
        AppBean.userName = target
        getUserMessageRequest { }
        ToastTool.showToast(getString(R.string.login_success_text), this, Toast.LENGTH_LONG)
        // Both earlier sign-in screens close too, so back does not lead into them.
        ActivityMgr.finishActivity(RegisterDomesticActivity::class.java)
        ActivityMgr.finishActivity(OneClickLoginActivity::class.java)
        finish()
    }

    override fun sendCode(callback: UserRequestCallback) {
        UserRequestUtils.instance.postSendPhoneCode(target, callback)
    }
}
