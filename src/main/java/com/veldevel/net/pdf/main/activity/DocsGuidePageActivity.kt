/*
 * Full-screen guide screen that the user leaves only through the next button. Tapping tv_next
 * returns ACTIVITY_RESULT_IMPORT_GUIDE_CODE with an empty Intent to the caller and finishes the
 * activity, while onKeyDown swallows the back key. The toolbar is shown with a title from a string
 * resource, and the other lifecycle overrides only call their super versions.
 */
package com.veldevel.net.pdf.main.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.base.Presenter
import com.veldevel.net.pdf.base_lib.tool.AppTool.singleClick
import com.veldevel.net.pdf.databinding.ActivityDocsGuideLayoutBinding
import com.veldevel.net.pdf.unit.AppContanst

class DocsGuidePageActivity : BaseActivity<ActivityDocsGuideLayoutBinding>() {

    override fun initView() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_theme).statusBarColor(R.color.color_theme).fullScreen(true).init()
        bindingView.presenter = this
        setTitleContent(0, getString(R.string.import_duide_text))
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.apply {
            singleClick {
                if (id == R.id.tv_next) {
                    setResult(AppContanst.ACTIVITY_RESULT_IMPORT_GUIDE_CODE, Intent())
                    finish()
                }
            }

        }
    }

    override fun back() {
        super.back()

    }

    override fun loadData(isRefresh: Boolean) {

    }

    override fun getLayoutId(): Int
        = R.layout.activity_docs_guide_layout

    override val showToolBar = true

    override fun onResume() {
        super.onResume()


    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Returning true for KEYCODE_BACK consumes the key, so back cannot close this screen. Every
     * other key returns false without being passed to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }

}
