/*
 * Runs the launch screen and, on the first activation, stores that time. A coroutine then records
 * the start type, sends the user and market requests, initialises startup components on cold
 * starts and builds the linked consent text. After 1.5 s, a main-looper handler either reveals the
 * consent panel or, if consent was already given, continues. Continuing registers the device
 * identifier when needed and initialises analytics, then opens the guide page or the main screen
 * and finishes this activity. Flags read and written on AppBean choose each branch.
 */
package com.veldevel.net.pdf.splash.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.umeng.commonsdk.UMConfigure
import com.veldevel.net.pdf.PDFConverterApplication
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.setVisibilityAnimation
import com.veldevel.net.pdf.databinding.ActivitySplashBinding
import com.veldevel.net.pdf.guide.activity.GuidePageActivity
import com.veldevel.net.pdf.h5.WebViewActivity
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.splash.viewmodel.SplashViewModel
import com.veldevel.net.pdf.startup.AppStartupManager
import com.veldevel.net.pdf.unit.getUserMessageRequest
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.koin.android.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    private val splashViewModel :SplashViewModel by viewModel()

    override val showToolBar: Boolean
        get() = false
    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        // Only the task's root instance continues; a splash started on top of an existing task
        // closes at once and skips all the setup below.
        if (!isTaskRoot) {
            finish()
            return
        }
        bindingView.vm = splashViewModel
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        bindingView.ab = AppBean
        AppTool.initScreen()

        // 0 means no activation time is stored yet, so the first launch's time is kept and later
        // launches leave it unchanged.
        if (AppBean.userActivationAppTime == 0L){ // 用户首次激活当前app的时间
            AppBean.userActivationAppTime = System.currentTimeMillis()
        }
    }

    override fun loadData(isRefresh: Boolean) {
        splashViewModel.launchUI{
            // A missing extra defaults to "coldBoot", which initComponent treats the same as
            // "FirstColdBoot"; any other value skips startup initialisation.
            AppBean.appStartUpType = intent.getStringExtra("appStartUp")?:"coldBoot"

            UserRequestUtils.instance.requestUserAddress()
            UserRequestUtils.instance.postMarketSettingV2()

            initComponent() // 初始化三方组件
            // 设置用户点击协议时的文本内容
            initSplashLogic()
            getUserMessageRequest {  }
        }
    }

    /**
     * 设置协议内容，并延时处理协议弹框
     */
    private fun initSplashLogic() {
        // The text is set before the delayed message is posted, so the panel already holds its
        // links when handleMessage may reveal it.
        setProtocolContent()
        // 稍微延时，并且显示用户协议弹框
        mHandler.sendMessageDelayed(Message().apply { what = 0 }, 1500)
    }

    /**
     * 设置隐私协议弹框的内容
     */
    private fun setProtocolContent() {
        val userAgreement = getString(R.string.user_agreement)
        val privacyPolicy = getString(R.string.privacy_policy)
        // The formatted string must contain both link phrases word for word, because setSpan below
        // finds them with indexOf.
        val contentText = getString(R.string.protocol_content_user, userAgreement, privacyPolicy)
        val ss = SpannableString(contentText)
        val userAgreementUntil = Intent(this, WebViewActivity::class.java).apply {
            putExtra("h5title", userAgreement)
            putExtra("h5url", "http://docs.example/h5/1729740423.html")
        }
        val privacyPolicyUntil = Intent(this, WebViewActivity::class.java).apply {
            putExtra("h5title", privacyPolicy)
            putExtra("h5url", "http://docs.example/h5/1729740007.html")
        }
        val userAgreementClickSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                startActivity(userAgreementUntil)
            }

            // Both spans draw in the same red with no underline; super runs first so the default
            // link styling is applied before these overrides.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                ds.setColor(Color.parseColor("#F96262"))
            }
        }
        val privacyPolicyClickSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                startActivity(privacyPolicyUntil)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                ds.setColor(Color.parseColor("#F96262"))
            }
        }
        // 设置协议点击事件
        var start = contentText.indexOf(userAgreement)
        // indexOf gives the first match, and an absent phrase would yield -1 and make setSpan
        // throw. For example, a phrase at index 10 with length 4 spans 10 to 14, and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        ss.setSpan(userAgreementClickSpan, start, start + userAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = contentText.indexOf(privacyPolicy)
        ss.setSpan(privacyPolicyClickSpan, start, start + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bindingView.tvProtocolContent3?.text = ss
        // LinkMovementMethod routes taps to the ClickableSpans; without it their onClick never
        // fires.
        bindingView.tvProtocolContent3?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 初始化第三方组件
     */
    private fun initComponent() {
        if ( AppBean.appStartUpType == "FirstColdBoot" || AppBean.appStartUpType == "coldBoot"){
            AppStartupManager.init(application)
        }
    }

    /**
     * Bound to the main looper so the delayed check changes views on the UI thread; a message with
     * what 0 is the only one handled.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    if (!AppBean.userAgreeProtocol) { // 用户尚未同意协议，显示协议弹框
                        bindingView.rlProtocol.setVisibilityAnimation(View.VISIBLE, 500)
                    } else {
                        bindingView.rlProtocol.visibility = View.GONE
                        executeNextStep() // 用户已同意协议，直接跳转后续的页面
                    }
                }
            }
        }
    }

    private suspend fun startHomeActivity() {
        startNextActivity()
    }

    private fun startNextActivity(){
        // Marks the first start as done before leaving, on this path only.
        AppBean.firstStartApp = false // 标识当前app已经初始化
        jumpMainActivity()
    }

    private fun jumpMainActivity(){
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // finish removes the splash, so Back from the main screen does not return here.
        finish()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.btn_agree -> {
                executeNextStep()
                // The consent flag is stored after navigation has been started; the check avoids
                // writing it again when it is already true.
                if (!AppBean.userAgreeProtocol) {
                    AppBean.userAgreeProtocol = true
                }
            }
            R.id.btn_refuse -> {
                bindingView.rlProtocol.visibility = View.GONE
                // Refusing closes the screen without running any of the consent-gated
                // initialisation.
                finish()
            }
        }
    }

    private fun executeNextStep() {
        splashViewModel.launchUI {
            // Registration is skipped for users already flagged as activated, and a failure is
            // only logged while the flow continues.
            if (!AppBean.userIsActivite) { // 注册 OAID 设备标识
                try {
                    DeviceIdentifier.register(this@SplashActivity.application)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // 友盟初始化
            UMConfigure.init(this@SplashActivity, PDFConverterApplication.UMENGAPPKEY,
                AppBean.currentChannel, UMConfigure.DEVICE_TYPE_PHONE,""
            )

            if (AppBean.userShowGuidePage){ // true 不是第一次启动当前app，则直接跳转到主页面
                startHomeActivity()
            } else { // 是第一次启动当前app，则显示引导页
                // On a first launch the guide page opens instead of the main screen, and
                // firstStartApp is not cleared on this path.
                startActivity(Intent(this@SplashActivity, GuidePageActivity::class.java))
                finish()
            }
        }
    }
}
