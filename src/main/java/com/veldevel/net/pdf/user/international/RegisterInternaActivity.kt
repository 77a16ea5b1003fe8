/*
 * Runs the email registration screen: it collects an email and password, lets the user show or
 * hide the password, and shows an agreement sentence with two tappable links that open
 * WebViewActivity. initView installs the text watchers and the link spans once. Clicks bound
 * through the layout's presenter reach onClick, which dispatches on the view id. The register
 * button runs executeLoginLogic, which validates the input in a fixed order and, if the agreement
 * box is unchecked, opens a dialog whose cancel action checks the box and retries. On success the
 * token and email are stored in AppBean, a result code is set and the screen closes.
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
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.ActivityEmailRegisterLayoutBinding
import com.veldevel.net.pdf.h5.WebViewActivity
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.getUserMessageRequest
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

/**
 * 注册页面
 */
class RegisterInternaActivity  : BaseActivity<ActivityEmailRegisterLayoutBinding>() {

    /**
     * Setting this activity as the layout's presenter is what sends the layout's click bindings to
     * onClick below, so it must run before any view can be tapped.
     */
    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_theme).statusBarColor(R.color.color_theme).fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this//直接绑定点击事件
        setTitleContent(titleName = "")
        //设置输入框监听器的逻辑
        setEditTextListener()
        //设置注册协议文本效果
        setRegisterEnter()
    }

    /**
     * Formats one sentence with both link labels, then finds each label's position in it; the span
     * covers the label's start up to start plus its length, e.g. a label found at index 10 with
     * length 5 covers characters 10 to 14.
     */
    private fun setRegisterEnter() {
        val userTerm = getString(R.string.user_term)
        val privacyPolicy = getString(R.string.privacy_policy)
        val fullText =
            getString(R.string.register_message_text, userTerm, privacyPolicy)
        // 创建 SpannableString
        val spannableString = SpannableString(fullText)
        // Both intents are built once, with extras named h5title and h5url, and the same intent is
        // reused on every tap of its link.
        val userTermIntent = Intent(this, WebViewActivity::class.java)
        userTermIntent.putExtra("h5title", userTerm.toString())
        userTermIntent.putExtra("h5url", "http://docs.example/h5/1729740423.html")
        val privacyPolicyIntent = Intent(this, WebViewActivity::class.java)
        privacyPolicyIntent.putExtra("h5title", privacyPolicy.toString())
        privacyPolicyIntent.putExtra("h5url", "http://docs.example/h5/1729740007.html")
        // 设置点击事件
        val userSpan = object : ClickableSpan() {
            // Both spans drop the underline and use the same fixed color, so the links are marked
            // only by their color.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                ds.setColor(Color.parseColor("#F96262")) // 设置颜色
            }

            // onClick reads userTermIntent from the enclosing method, so the span keeps that
            // intent for as long as the text is shown.
            override fun onClick(widget: View) {
                startActivity(userTermIntent)
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(privacyPolicyIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setColor(Color.parseColor("#F96262")) // 设置颜色
            }
        }

        // 将 ClickableSpan 应用到文本
        val userStart = fullText.indexOf(userTerm)
        spannableString.setSpan(userSpan, userStart, userStart + userTerm.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyStart = fullText.indexOf(privacyPolicy)
        spannableString.setSpan(privacySpan, privacyStart, privacyStart + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置 TextView
        bindingView.tvRegisterMessage.text = spannableString
        // Without LinkMovementMethod, touches on the TextView never reach the ClickableSpan
        // onClick handlers, and the links show but do nothing.
        bindingView.tvRegisterMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Both watchers apply the same rule: the register button is drawn at alpha 1.0 only while
     * neither field is empty, otherwise at 0.5, and each field's clear icon shows only while that
     * field has text. Alpha is only visual; the button still takes clicks, and executeLoginLogic
     * repeats the empty checks.
     */
    private fun setEditTextListener(){
        bindingView.etEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val getEmailAddressText = s.toString()
                val getEmailPasswordText = bindingView.etEmailPwd.text.toString()
                if (!TextUtils.isEmpty(getEmailAddressText) && !TextUtils.isEmpty(
                        getEmailPasswordText
                    )
                ) {
                    bindingView.tvRegister.alpha = 1.0f
                } else {
                    bindingView.tvRegister.alpha = 0.5f
                }
                if (TextUtils.isEmpty(getEmailAddressText)) {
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
                val getPwdText = s.toString()
                // This reads the email field, so whichever field changed, the button state is
                // computed from both.
                val getEmailPasswordText = bindingView.etEmailAddress.text.toString()
                if (!TextUtils.isEmpty(getPwdText) && !TextUtils.isEmpty(getEmailPasswordText)) {
                    bindingView.tvRegister.alpha = 1.0f
                } else{
                    bindingView.tvRegister.alpha = 0.5f
                }
                if (TextUtils.isEmpty(getPwdText)) {
                    bindingView.ivPwdClean.visibility = View.GONE
                } else{
                    bindingView.ivPwdClean.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_email_register_layout
    }

    override val showToolBar = true

    override fun loadData(isRefresh: Boolean) {

    }
    /**
     * false means the password is hidden; the first tap on the eye icon takes the else branch and
     * reveals it.
     */
    var isPasswordVisible : Boolean = false
    override fun onClick(view: View?) {
        super.onClick(view)
        //绑定的点击事件
        view?.let {
            // The id dispatch runs inside AppTool.singleClick with the clicked view.
            AppTool.singleClick(it) {
                when (it.id) {
                    R.id.iv_address_clean -> {
                        //清空内容
                        bindingView.etEmailAddress.text.clear()
                    }

                    R.id.iv_pwd_clean -> {
                        //清空密码
                        bindingView.etEmailPwd.text.clear()
                    }

                    // The flag is flipped only after the inputType change, so the branch taken
                    // reflects the state from before the tap.
                    R.id.iv_toggle_pwd -> {
                        // 切换密码输入框的可见性和图标
                        if (isPasswordVisible) {
                            bindingView.etEmailPwd.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            bindingView.ivTogglePwd.setImageResource(R.mipmap.pwd_close_eye_icon) // 设置闭眼图标
                        } else {
                            bindingView.etEmailPwd.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            bindingView.ivTogglePwd.setImageResource(R.mipmap.pwd_open_eye_icon) // 设置眼睛图标
                        }
                        // 更新光标至最后
                        bindingView.etEmailPwd.setSelection(bindingView.etEmailPwd.text.length)
                        // 更改状态
                        isPasswordVisible = !isPasswordVisible
                    }

                    // The selected state of this icon is the agreement checkbox that
                    // executeLoginLogic reads before sending anything.
                    R.id.iv_protocol_check_btn -> {
                        bindingView.ivProtocolCheckBtn.isSelected =
                            !bindingView.ivProtocolCheckBtn.isSelected
                    }

                    R.id.tv_register -> {
                        executeLoginLogic()
                    }
                }
            }
        }
    }

    /**
     * The whole string must match Android's built-in email pattern, so an address with leading or
     * trailing spaces is rejected.
     */
    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * 执行注册逻辑
     */
    fun executeLoginLogic() {
        KeyboardUtils.hideKeyboard(this)
        if (bindingView.etEmailAddress.text.length == 0) {
            return
        }
        if (bindingView.etEmailPwd.text.length == 0) {
            return
        }
        if(isValidEmail(bindingView.etEmailAddress.text.toString()) == false){
            ToastTool.showToast(getString(R.string.email_format_fail_text), this, Toast.LENGTH_LONG)
            return
        }
        // 密码长度需在 6-20 之间
        if(bindingView.etEmailPwd.text.length < 6 || bindingView.etEmailPwd.text.length > 20){
            ToastTool.showToast(getString(R.string.pwd_input_error_text), this, Toast.LENGTH_LONG)
            return
        }
        if(bindingView.ivProtocolCheckBtn.isSelected == false){
            userRegisterDialog()
            return
        }
        // Both callbacks start with hideLoading, so the loading view is cleared whether the
        // request succeeds or fails.
        showLoading()
        UserRequestUtils.instance.postRegisterByMail(bindingView.etEmailAddress.text.toString(),bindingView.etEmailPwd.text.toString(),object : UserRequestCallback{
            override fun onSuccessCallBack(token: String) {
                hideLoading()
                // The returned token and the typed email become the signed-in user's data in
                // AppBean.
                AppBean.userAuthorization = token
                AppBean.userName = bindingView.etEmailAddress.text.toString()
                // getUserMessageRequest is started with an empty callback, so the screen does not
                // wait for it before it finishes.
                getUserMessageRequest { }
                ToastTool.showToast(getString(R.string.register_success_text), this@RegisterInternaActivity, Toast.LENGTH_LONG)
                // The caller can recognise a completed registration by
                // ACTIVITY_RESULT_REGISTER_CODE.
                setResult(AppContanst.ACTIVITY_RESULT_REGISTER_CODE, Intent())
                finish()
            }

            override fun onFailCallBack(code: Int, message: String) {
                hideLoading()
                // An empty server message falls back to the generic failure string; any other
                // message is shown as received.
                if(message.length == 0){
                    ToastTool.showToast(getString(R.string.register_fail_tips_text), this@RegisterInternaActivity, Toast.LENGTH_LONG)
                }else{
                    ToastTool.showToast(message, this@RegisterInternaActivity, Toast.LENGTH_LONG)
                }
            }

        })
    }

    /**
     * 协议
     */
    private fun userRegisterDialog() {
        //注册协议弹窗
        showCustomDialog(false, false, "USER_REGISTER_PROTOCOL", object : DialogInterface {
            // Content passed back from the dialog is ignored.
            override fun callBack(content: String) {
            }

            // The dialog opens only when the box is unchecked, so flipping it here checks it. The
            // rerun of executeLoginLogic then passes the agreement check and sends the request
            // before the dialog is dismissed.
            override fun cancelClickLogic() {
                bindingView.ivProtocolCheckBtn.isSelected =
                    !bindingView.ivProtocolCheckBtn.isSelected
                executeLoginLogic()
                dismissCustomDialog()
            }

            // This button only closes the dialog, leaving the box unchecked and sending nothing.
            override fun okClickLogic() {
                dismissCustomDialog()
            }
        })
    }


}
