/*
 * Shows a centred rating dialog sized to 90% of the screen width. The close icon only dismisses
 * it, while the rate row opens the app's Play Store details page with an ACTION_VIEW intent and
 * then dismisses. Clicks reach onClick because initView binds this fragment as the layout's
 * presenter.
 */
package com.veldevel.net.pdf.score

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.fragment.BaseDialogFragment
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.databinding.GiveScoreLayoutBinding

class GiveScoreDialogFragment : BaseDialogFragment<GiveScoreLayoutBinding>() {
    // 控制 dialog 的位置
    override val gravity: Int
        get() = Gravity.CENTER
    /**
     * Evaluated once, when the fragment instance is constructed: a 1080-pixel-wide screen gives
     * (1080 * 0.9).toInt() = 972.
     */
    override var dialogWidth: Int = (AppTool.getScreenWidth() * 0.9).toInt()

    override val layoutId: Int = R.layout.give_score_layout

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_give_score_close -> {
                dismiss()
            }
            R.id.cl_rate_app -> {
                showGooglePlayStore() // 跳转谷歌应用商店
                dismiss()
            }
        }
    }

    private fun showGooglePlayStore(){
        activity?.runOnUiThread {
            val packageName = "http://play.google.com/store/apps/details?id=${activity?.packageName}"
            activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(packageName)))
        }
    }
}
