/*
 * Shows a web page inside the activity's web view. initView colours the toolbar and status bar,
 * sets the title from the "h5title" extra and turns on JavaScript, zoom without on-screen
 * controls, DOM storage and content access. loadData then takes the address from the "h5url"
 * extra, unless h5url already holds a value, and loads it. onPause and onResume only set and clear
 * the isPause flag.
 */
package com.veldevel.net.pdf.h5

import android.text.TextUtils

import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.databinding.H5ActivityBinding

class WebViewActivity : BaseActivity<H5ActivityBinding>() {
    //暂停时为true，恢复时重置
    private var isPause: Boolean = false
    var h5url: String = ""
    var h5title: String = ""

    override fun initView() {
        //定制化界面
        toolBar?.setToolbarColor(R.color.color_theme)

        val pagTitle = intent.getStringExtra("h5title");
        // When the extra is missing or empty, the title falls back to "Web browsing".
        val result = if (TextUtils.isEmpty(pagTitle)) "Web browsing" else pagTitle
        setTitleContent(titleName = result)
        ImmersionBar.with(this).statusBarColor(R.color.color_theme).init()

        bindingView.lifecycleOwner = this
        val webSettings = bindingView.x5WebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportZoom(true)
        webSettings.displayZoomControls = false

        webSettings.allowContentAccess = true
        webSettings.domStorageEnabled = true
        webSettings.mediaPlaybackRequiresUserGesture = true
        webSettings.loadsImagesAutomatically = true
    }

    override fun loadData(isRefresh: Boolean) {
        // A non-empty h5url set before loading wins over the intent extra. If the extra is absent,
        // h5url stays empty and an empty string is passed to loadUrl.
        if (h5url.isEmpty()) {
            h5url = intent?.getStringExtra("h5url") ?: ""
        }
        bindingView.x5WebView.loadUrl(h5url)
    }

    override fun getLayoutId(): Int = R.layout.h5_activity

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        if (isPause) {
            isPause = false
        }
    }
}
