/*
 * Runs the first step of registering with a phone number: collecting the number, checking its
 * format, and requiring agreement to the user agreement and privacy policy before a verification
 * code is requested. Typing updates the register button's opacity and the clear icon, and clicks
 * are routed through onClick into executeLoginLogic. Without the agreement box selected, a dialog
 * is shown whose cancel path selects the box and reruns the same logic. On a successful code
 * request, the number is handed to VerificationCodeDomesticActivity.
 */
package com.veldevel.net.pdf.user.domestic

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.ActivityPhoneRegisterLayoutBinding
import com.veldevel.net.pdf.h5.WebViewActivity
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

class RegisterDomesticActivity : BaseActivity<ActivityPhoneRegisterLayoutBinding>() {
    override fun getLayoutId(): Int {
        return com.veldevel.net.pdf.R.layout.activity_phone_register_layout
    }

    override val showToolBar = true

    /**
     * Empty on purpose: nothing is fetched until the user submits a number.
     */
    override fun loadData(isRefresh: Boolean) {
    }

    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(com.veldevel.net.pdf.R.color.color_theme)
            .statusBarColor(com.veldevel.net.pdf.R.color.color_theme)
            .fullScreen(true)
            .init()

        // The layout binding calls back into this activity as presenter, which is how its click
        // handlers reach onClick.
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(titleName = "")

        // Focusing the phone field before requesting the soft keyboard matters, because
        // SHOW_IMPLICIT acts on the view that currently has focus.
        bindingView.etPhoneAddress.requestFocus();
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            bindingView.etPhoneAddress,
            InputMethodManager.SHOW_IMPLICIT
        );
        setEditTextListener()
        setRegisterEnter()
    }

    private fun setRegisterEnter() {
        var clickOne = getString(com.veldevel.net.pdf.R.string.user_agreement)
        var clickTwo = getString(com.veldevel.net.pdf.R.string.privacy_policy)
        // The protocol message is formatted with both link titles inserted, so the same strings
        // can be searched for again below to place the clickable spans.
        var tvText = getString(
            com.veldevel.net.pdf.R.string.register_phone_protocol_message_text,
            clickOne,
            clickTwo
        )
        val spanableInfo: SpannableString = SpannableString(tvText)
        // Each span opens WebViewActivity with its own title and page, passed under the "h5title"
        // and "h5url" extras.
        val oneClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        this@RegisterDomesticActivity,
                        WebViewActivity::class.java
                    ).also {
                        it.putExtra(
                            "h5title",
                            clickOne.toString()
                        )
                        it.putExtra("h5url", "http://static.appdocs.example/h5/1729740423.html")
                    }
                )
            }

            // Drops the default link underline and recolours the link text, so the two titles
            // stand out only by colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setUnderlineText(false)
                ds.color = Color.parseColor("#F96262")
            }
        }
        val twoClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        this@RegisterDomesticActivity,
                        WebViewActivity::class.java
                    ).also {
                        it.putExtra(
                            "h5title",
                            clickTwo.toString()
                        )
                        it.putExtra("h5url", "http://static.appdocs.example/h5/1729740007.html")
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#F96262")
            }
        }
        // indexOf returns the first occurrence, so each span lands on the first place its title
        // appears. The formatted message must contain both titles. sOne is reused for the second
        // span.
        var sOne: Int = tvText.indexOf(clickOne)
        spanableInfo.setSpan(oneClick, sOne, sOne + clickOne.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sOne = tvText.indexOf(clickTwo)
        spanableInfo.setSpan(twoClick, sOne, sOne + clickTwo.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bindingView.tvRegisterMessage.text = spanableInfo
        // Without LinkMovementMethod, the TextView would draw the spans but would not pass taps to
        // them.
        bindingView.tvRegisterMessage.movementMethod = LinkMovementMethod.getInstance()
    }


    private fun setEditTextListener() {
        bindingView.etPhoneAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Runs after every edit, including clear(). For example, empty text gives 0.5 opacity
            // and a hidden clear icon, while "1" gives full opacity and a visible icon. Opacity
            // only signals state: submitting an empty field is stopped in executeLoginLogic.
            override fun afterTextChanged(s: Editable?) {
                val phone = s.toString()
                if (TextUtils.isEmpty(phone)) {
                    bindingView.tvRegister.alpha = 0.5f
                } else {
                    bindingView.tvRegister.alpha = 1.0f
                }

                if (TextUtils.isEmpty(phone)) {
                    bindingView.ivAddressClean.visibility = View.GONE
                } else {
                    bindingView.ivAddressClean.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            // Every id is matched inside the AppTool.singleClick wrapper. Ids not listed fall
            // through with no action after BaseActivity's handler has run.
            AppTool.singleClick(it) {
                when (it.id) {
                    com.veldevel.net.pdf.R.id.iv_address_clean -> {
                        bindingView.etPhoneAddress.text.clear()
                    }
                    com.veldevel.net.pdf.R.id.iv_protocol_check_btn -> {
                        // Selection state stands in for the agreement checkbox. executeLoginLogic
                        // reads isSelected to decide whether to send the code.
                        bindingView.ivProtocolCheckBtn.isSelected = !bindingView.ivProtocolCheckBtn.isSelected
                    }
                    com.veldevel.net.pdf.R.id.tv_register -> {
                        executeLoginLogic()
                    }
                }
            }
        }
    }

    /**
     * True only for a number of exactly 11 characters starting with "1". For example,
     * "13912345678" passes, while "23912345678" and "1391234567" fail.
     */
    private fun isValidPhone(phone: String? = ""): Boolean {
        return phone?.startsWith("1")!! && phone.length == 11
    }

    /**
     * Checks run in a fixed order: hide the keyboard, return silently on empty input, show a toast
     * on bad format, then either show the agreement dialog or send the code.
     */
    fun executeLoginLogic() {
        KeyboardUtils.hideKeyboard(this@RegisterDomesticActivity)
        if (bindingView.etPhoneAddress.text.isEmpty()) return
        if (!isValidPhone(bindingView.etPhoneAddress.text.toString())) {
            ToastTool.showToast(
                getString(com.veldevel.net.pdf.R.string.phone_format_fail_text),
                this,
                Toast.LENGTH_LONG
            )
            return
        }

        if (!bindingView.ivProtocolCheckBtn.isSelected) {
            userRegisterDialog()
        } else {
            sendPhoneVeriCode()
        }
    }

    /**
     * A loading indicator is shown before the request, and both callbacks hide it. The number is
     * read from the field again when the request is sent.
     */
    private fun sendPhoneVeriCode() {
        showLoading()
        UserRequestUtils.instance.postSendPhoneCode(
            bindingView.etPhoneAddress.text.toString(),
            object : UserRequestCallback {
                override fun onSuccessCallBack(token: String) {
                    hideLoading()
                    ToastTool.showToast(
                        getString(com.veldevel.net.pdf.R.string.vericode_send_success_text),
                        this@RegisterDomesticActivity,
                        Toast.LENGTH_LONG
                    )
                    startActivity(
                        Intent(
                            this@RegisterDomesticActivity,
                            VerificationCodeDomesticActivity::class.java
                        ).also {
                            // The number is read from the field at callback time, so the next
                            // screen receives whatever the field holds once the request finishes.
                            it.putExtra("phone", bindingView.etPhoneAddress.text.toString())
                        }
                    )
                }

                override fun onFailCallBack(code: Int, message: String) {
                    hideLoading()
                    // The server's message is shown when there is one. Otherwise a generic failure
                    // text is used.
                    if (message.isEmpty()){
                        ToastTool.showToast(
                            getString(com.veldevel.net.pdf.R.string.vericode_send_fail_text),
                            this@RegisterDomesticActivity,
                            Toast.LENGTH_LONG
                        )
                    }else{
                        ToastTool.showToast(
                            message,
                            this@RegisterDomesticActivity,
                            Toast.LENGTH_LONG
                        )
                    }

                }
            })
    }


    /**
     * Shows the dialog registered under the key "USER_REGISTER_PROTOCOL" with two false flags.
     * Only its two button callbacks act, and callBack ignores its content.
     */
    private fun userRegisterDialog() {
        showCustomDialog(
            false,
            false,
            "USER_REGISTER_PROTOCOL",
            object : DialogInterface {
                // Only closes the dialog, leaving the box unselected and no code sent.
                override fun okClickLogic() {
                    dismissCustomDialog()
                }

                // The dialog only opens while the box is unselected, so the toggle selects it. The
                // rerun of executeLoginLogic then passes the agreement check and reaches
                // sendPhoneVeriCode. Reversing these two lines would reopen the dialog instead.
                override fun cancelClickLogic() {
                    bindingView.ivProtocolCheckBtn.isSelected = !bindingView.ivProtocolCheckBtn.isSelected
                    executeLoginLogic()
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {
                }
            }
        )
    }
}
