/*
 * Runs the carrier one-tap sign-in screen: a consent line with two clickable links, a consent
 * checkbox, and buttons for one-tap login or the SMS screen. A login tap first passes the consent
 * check. oneClickLogin then shows the loading view and asks OneKeyLoginManager for a token. An
 * empty token hides the loading view and opens RegisterDomesticActivity, and a real token goes to
 * postOneClickLogin. The checkbox's selected state is the only record of consent and is read on
 * each tap. The loading view is hidden in each of the three outcomes: empty token, backend success
 * and backend failure.
 */
package com.veldevel.net.pdf.user.domestic

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.ActivityOneClickLoginLayoutBinding
import com.veldevel.net.pdf.h5.WebViewActivity
import com.veldevel.net.pdf.unit.getUserMessageRequest
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils
import stubs.onekey.OneKeyLoginManager

/**
 * Sign-in of the domestic build: the carrier hands a one-time token for the SIM's number, which
 * the backend (login-by-phone-auth) trades for the session token. When the carrier gives no
 * token, sign-in continues with another number and an SMS code (RegisterDomesticActivity).
 */
class OneClickLoginActivity : BaseActivity<ActivityOneClickLoginLayoutBinding>() {

    /**
     * Shows the base activity's toolbar; initView sets its title to an empty string.
     */
    override val showToolBar = true

    override fun getLayoutId(): Int {
        return R.layout.activity_one_click_login_layout
    }

    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        // lifecycleOwner lets bound data follow this activity's lifecycle, and presenter hands the
        // activity itself to the layout binding.
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(titleName = "")
        setProtocolText()
    }

    /**
     * Nothing is loaded up front; the carrier token is only fetched after a tap.
     */
    override fun loadData(isRefresh: Boolean) {
    }

    /**
     * Makes the agreement and the privacy policy inside the consent line open their pages.
     */
    private fun setProtocolText() {
        val clickOne = getString(R.string.user_agreement)
        val clickTwo = getString(R.string.privacy_policy)
        val tvText = getString(R.string.register_phone_protocol_message_text, clickOne, clickTwo)
        val spannableInfo = SpannableString(tvText)
        // indexOf gives the first occurrence, or -1. With -1 no span is set and the word stays
        // plain text. For example, if the agreement word starts at index 10 and has 6 characters,
        // the span covers 10 up to, but not including, 16.
        var start = tvText.indexOf(clickOne)
        if (start >= 0) {
            spannableInfo.setSpan(
                protocolSpan(clickOne, "http://static.appdocs.example/h5/1729740423.html"),
                start, start + clickOne.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The privacy word is searched from the start of the text again, independently of the
        // first span.
        start = tvText.indexOf(clickTwo)
        if (start >= 0) {
            spannableInfo.setSpan(
                protocolSpan(clickTwo, "http://static.appdocs.example/h5/1729740007.html"),
                start, start + clickTwo.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        bindingView.tvRegisterMessage.text = spannableInfo
        // Without LinkMovementMethod the ClickableSpans are drawn but do not react to taps.
        bindingView.tvRegisterMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each span opens WebViewActivity with the word as the page title and its own page, passed in
     * the extras h5title and h5url.
     */
    private fun protocolSpan(title: String, url: String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(Intent(this@OneClickLoginActivity, WebViewActivity::class.java).also {
                it.putExtra("h5title", title)
                it.putExtra("h5url", url)
            })
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link look first. The two lines after it then replace the
            // underline and the color, so this order matters.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#F96262")
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            // The branches run inside AppTool.singleClick's block rather than directly in onClick.
            AppTool.singleClick(it) {
                when (it.id) {
                    R.id.iv_protocol_check_btn -> {
                        // Toggles consent. The login branch and the dialog both read this selected
                        // state.
                        bindingView.ivProtocolCheckBtn.isSelected = !bindingView.ivProtocolCheckBtn.isSelected
                    }
                    R.id.tv_login -> {
                        // Nothing is asked of the carrier before the agreement is accepted.
                        if (!bindingView.ivProtocolCheckBtn.isSelected) {
                            userProtocolDialog()
                        } else {
                            oneClickLogin()
                        }
                    }
                    // Opens the SMS sign-in directly, with no consent check on this path.
                    R.id.tv_phone_register -> {
                        startActivity(Intent(this, RegisterDomesticActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Same consent dialog as the SMS sign-in: its cancel action ticks the box and signs in.
     */
    private fun userProtocolDialog() {
        showCustomDialog(
            false,
            false,
            "USER_REGISTER_PROTOCOL",
            object : DialogInterface {
                // Declining only closes the dialog. The box stays unticked and nothing is asked of
                // the carrier.
                override fun okClickLogic() {
                    dismissCustomDialog()
                }

                override fun cancelClickLogic() {
                    bindingView.ivProtocolCheckBtn.isSelected = true
                    dismissCustomDialog()
                    oneClickLogin()
                }

                override fun callBack(content: String) {
                }
            }
        )
    }

    private fun oneClickLogin() {
        // The loading view appears before the SDK call. It is hidden here for an empty token, and
        // for success or failure in postOneClickLogin.
        showLoading()
        OneKeyLoginManager.getInstance().getLoginToken(this) { _, accessToken, _ ->
            if (accessToken.isNullOrEmpty()) {
                // No number from the carrier: sign in with another number instead.
                hideLoading()
                ToastTool.showToast(getString(R.string.login_fail_tips_text), this, Toast.LENGTH_LONG)
                // The failure text is shown first and then the SMS screen opens; this activity
                // stays open beneath it.
                startActivity(Intent(this, RegisterDomesticActivity::class.java))
            } else {
                postOneClickLogin(accessToken)
            }
        }
    }

    private fun postOneClickLogin(accessToken: String) {
        // On success, the content string is taken as the session token.
        UserRequestUtils.instance.postOneClickLogin(accessToken, object : UserRequestCallback {
            override fun onSuccessCallBack(content: String) {
                hideLoading()
                // The backend's session token is the signed-in state; the user name and data
                // follow with the user-data request.
                AppBean.userAuthorization = content
                // The empty lambda ignores the outcome of the user-data request; the screen closes
                // without waiting for it.
                getUserMessageRequest { }
                ToastTool.showToast(getString(R.string.login_success_text), this@OneClickLoginActivity, Toast.LENGTH_LONG)
                finish()
            }

            override fun onFailCallBack(code: Int, message: String) {
                hideLoading()
                // Loading is hidden first and the screen stays open for another try. An empty
                // backend message falls back to the generic failure text, and a non-empty one is
                // shown as it is.
                if (message.isEmpty()) {
                    ToastTool.showToast(getString(R.string.login_fail_tips_text), this@OneClickLoginActivity, Toast.LENGTH_LONG)
                } else {
                    ToastTool.showToast(message, this@OneClickLoginActivity, Toast.LENGTH_LONG)
                }
            }
        })
    }
}
