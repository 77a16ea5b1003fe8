/*
 * Shows a notice asking the user to move to a new app. The notice body comes as HTML in the
 * intent, and the button labels and download link come from intent extras as well. Pressing OK
 * sends a migration request and starts an APK download from that link. A successful migration
 * request marks the migration done, shows a delayed toast and closes the screen. The wait button
 * just closes it.
 */
package com.veldevel.net.pdf.mine.activity

import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.databinding.ActivityUserMsgToLayoutBinding
import com.veldevel.net.pdf.unit.downloadFile
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

/**
 * 用户迁移提醒界面
 */
class UserMessageToActivity:BaseActivity<ActivityUserMsgToLayoutBinding>() {
    /**
     * Download link for the new app, read from the "newStoreUrl" extra; the OK button does nothing
     * while it is null or empty.
     */
    var newDownloadUrl:String? = ""
    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        newDownloadUrl = intent.getStringExtra("newStoreUrl")
        var str = intent.getStringExtra("html")
        // The "html" extra is required; str!! throws if it is missing. Two fixed colour strings
        // are swapped for hex, e.g. rgba(242,126,17) becomes #F27E11.
        var html = str!!.replace("rgba(242,126,17)","#F27E11")
        html = html.replace("rgba(249, 98, 98)","#F96262")
        // 解析 HTML 文本
        val spanned: Spanned =
            Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY)
        // 将其应用到 TextView
        bindingView.tvContent.text = spanned
        bindingView.tvOkBtn.text = intent.getStringExtra("okBtnText")
        bindingView.tvWaitBtn.text = intent.getStringExtra("cancelBtnText")
    }

    override val showToolBar = false

    override fun getLayoutId(): Int {
        return R.layout.activity_user_msg_to_layout
    }

    override fun loadData(isRefresh: Boolean) {

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            AppTool.singleClick(it) {
                when (it.id) {
                    R.id.tv_ok_btn -> {
                        if (!TextUtils.isEmpty(newDownloadUrl)){
                            postUserMsgToNew()
                            // The file is named from the current time in milliseconds, e.g.
                            // "<millis>.apk", so repeated presses make distinct names.
                            downloadFile(
                                this,
                                newDownloadUrl!!,
                                System.currentTimeMillis().toString() + ".apk"
                            )

                        }
                    }

                    R.id.tv_wait_btn -> {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Rewrites each rgba(r, g, b, a) in the text as #RRGGBBAA; the alpha is scaled from 0..1 to
     * 0..255 and truncated, e.g. rgba(242, 126, 17, 0.5) gives 0.5*255=127.5, which truncates to
     * 127 (7F), so the result is "#F27E117F".
     */
    fun convertRgbaToHex(html: String): String {
        val rgbaPattern = Regex("""rgba\(\s*(\d+),\s*(\d+),\s*(\d+),\s*([\d.]+)\s*\)""")
        return rgbaPattern.replace(html) { matchResult ->
            val r = matchResult.groupValues[1].toInt()
            val g = matchResult.groupValues[2].toInt()
            val b = matchResult.groupValues[3].toInt()
            val a = (matchResult.groupValues[4].toFloat() * 255).toInt()
            // Any "#FF" in the formatted colour is then shortened to "#".
            String.format("#%02X%02X%02X%02X", r, g, b, a).replace("#FF","#")
        }
    }
    /**
     * 发起用户信息迁移接口
     */
    private fun postUserMsgToNew() {
        UserRequestUtils.instance.postToUserMsg(object : UserRequestCallback {
            override fun onSuccessCallBack(token: String) {
                // Records that migration finished so other code reading AppBean can see it.
                AppBean.migrationDataComplete=true
                Handler(Looper.getMainLooper()).postDelayed({
                    // The toast uses ActivityMgr.context rather than this activity, and is posted
                    // 50 ms later on the main looper, because finish() below closes the activity
                    // first.
                    ToastTool.showToast(getString(R.string.data_to_success_text), ActivityMgr.context, Toast.LENGTH_SHORT)
                }, 50)
                finish()
            }

            // On failure nothing happens and the screen stays open, so the user can press OK
            // again.
            override fun onFailCallBack(code: Int, message: String) {

            }

        })
    }
}
