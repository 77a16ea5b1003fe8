package com.veldevel.net.pdf.user

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.databinding.ActivityEmailVerificationCodeLayoutBinding
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

/**
 * The code-entry screen shared by the SMS sign-in and the mail password reset: six one-digit
 * boxes, the sixth digit submits the code, and a new code can be asked after a 60 s count-down.
 */
abstract class VerificationCodeBaseActivity : BaseActivity<ActivityEmailVerificationCodeLayoutBinding>() {

    /** The phone number or mail address the code was sent to. */
    protected var target: String = ""
    private lateinit var codeBoxes: List<EditText>
    private var countDownTimer: CountDownTimer? = null

    override val showToolBar = true

    override fun getLayoutId(): Int = R.layout.activity_email_verification_code_layout

    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent(titleName = "")
        // A missing extra leaves the target empty rather than null.
        target = intent.getStringExtra(targetExtra) ?: ""
        bindingView.tvSendedEmail.text = getString(R.string.sended_to_text) + " " + target
        // The list order is the digit order, and inputCode joins the digits in this order.
        codeBoxes = listOf(
            bindingView.editText1, bindingView.editText2, bindingView.editText3,
            bindingView.editText4, bindingView.editText5, bindingView.editText6
        )
        setCodeBoxListener()
        codeBoxes[0].requestFocus()
        // The code was sent by the previous screen, so the resend button waits first.
        startCountDown()
    }

    /** The intent extra that carries the target. */
    protected abstract val targetExtra: String

    /** The toasts after a resend, sent or not. */
    protected abstract val sendSuccessText: Int
    protected abstract val sendFailText: Int

    /** Hands the six digits to the backend. */
    protected abstract fun submitCode(code: String, callback: UserRequestCallback)

    /** The backend took the code; content is what it answered. */
    protected abstract fun onCodeAccepted(content: String, code: String)

    /** Asks the backend to send a new code to the target. */
    protected abstract fun sendCode(callback: UserRequestCallback)

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching the views after the activity is gone.
        countDownTimer?.cancel()
    }

    /**
     * Each box takes one digit: a digit moves the focus on, delete in an empty box moves it back,
     * and the sixth digit submits the code.
     */
    private fun setCodeBoxListener() {
        codeBoxes.forEachIndexed { index, box ->
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Clearing a box also fires this. Returning early keeps clearCode and the
                    // delete key from moving focus forward or submitting.
                    if (s.isNullOrEmpty()) return
                    if (index < codeBoxes.size - 1) {
                        codeBoxes[index + 1].requestFocus()
                    } else {
                        // Typing in the last box only asks to submit. checkCode itself stops while
                        // any box is empty.
                        checkCode()
                    }
                }
            })
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && box.text.isEmpty() && index > 0
                ) {
                    codeBoxes[index - 1].text.clear()
                    codeBoxes[index - 1].requestFocus()
                    // Consumes the key, so the editor does not also act on it.
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun inputCode(): String = codeBoxes.joinToString("") { it.text.toString() }

    private fun clearCode() {
        codeBoxes.forEach { it.text.clear() }
        codeBoxes[0].requestFocus()
    }

    private fun checkCode() {
        val code = inputCode()
        // A box left empty makes the code shorter, for example 5 characters instead of 6, and
        // nothing is sent.
        if (code.length < codeBoxes.size) return
        KeyboardUtils.hideKeyboard(this)
        showLoading()
        submitCode(code, object : UserRequestCallback {
            override fun onSuccessCallBack(content: String) {
                hideLoading()
                onCodeAccepted(content, code)
            }

            // Inside this method, code is the fail code and shadows the submitted code.
            override fun onFailCallBack(code: Int, message: String) {
                hideLoading()
                if (message.isEmpty()) {
                    ToastTool.showToast(getString(R.string.request_response_fail), this@VerificationCodeBaseActivity, Toast.LENGTH_LONG)
                } else {
                    ToastTool.showToast(message, this@VerificationCodeBaseActivity, Toast.LENGTH_LONG)
                }
                // Empties every box and returns focus to the first, so the whole code is typed
                // again.
                clearCode()
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            AppTool.singleClick(it) {
                when (it.id) {
                    R.id.tv_resend_code -> {
                        // The button is disabled while the count-down runs.
                        if (countDownTimer == null) {
                            resendCode()
                        }
                    }
                }
            }
        }
    }

    private fun resendCode() {
        showLoading()
        sendCode(object : UserRequestCallback {
            override fun onSuccessCallBack(content: String) {
                hideLoading()
                ToastTool.showToast(getString(sendSuccessText), this@VerificationCodeBaseActivity, Toast.LENGTH_LONG)
                // Empties the boxes, so digits typed for the earlier code are not submitted as the
                // new one.
                clearCode()
                startCountDown()
            }

            override fun onFailCallBack(code: Int, message: String) {
                hideLoading()
                if (message.isEmpty()) {
                    ToastTool.showToast(getString(sendFailText), this@VerificationCodeBaseActivity, Toast.LENGTH_LONG)
                } else {
                    ToastTool.showToast(message, this@VerificationCodeBaseActivity, Toast.LENGTH_LONG)
                }
            }
        })
    }

    /**
     * A new code can be asked for 60 seconds after the last one was sent.
     */
    private fun startCountDown() {
        // Cancelling the old timer first keeps two timers from writing the button text at once.
        countDownTimer?.cancel()
        // Half alpha shows the button waiting; onFinish sets it back to 1.
        bindingView.tvResendCode.alpha = 0.5f
        // Counts down 60 s in 1 s ticks. The text shows whole seconds left, for example 42 500 ms
        // shows 42.
        countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                bindingView.tvResendCode.text =
                    getString(R.string.vericode_count_down_text, (millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                // Null marks the count-down as over, and only then does onClick allow a resend.
                countDownTimer = null
                bindingView.tvResendCode.alpha = 1.0f
                bindingView.tvResendCode.text = getString(R.string.get_vercode_text)
            }
        }.start()
    }
}
