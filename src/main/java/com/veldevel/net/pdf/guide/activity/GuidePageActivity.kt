/*
 * Builds the three intro pages once in initView and keeps the same View objects in a fixed list,
 * which a ViewPager adapter attaches and detaches. A row of dots, one per page, follows the
 * current page through a page-change listener. onClick reacts only to the third page's continue
 * button: it sets AppBean.userShowGuidePage, starts MainActivity and finishes.
 */
package com.veldevel.net.pdf.guide.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.databinding.ActivityGuidePageBinding
import com.veldevel.net.pdf.databinding.GuideALayoutBinding
import com.veldevel.net.pdf.databinding.GuideBLayoutBinding
import com.veldevel.net.pdf.databinding.GuideCLayoutBinding
import com.veldevel.net.pdf.guide.viewmodel.GuidePageViewModel
import com.veldevel.net.pdf.main.activity.MainActivity
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * The three intro pages of the first start; continue on the last page marks the guide as shown
 * and opens the main screen.
 */
class GuidePageActivity : BaseActivity<ActivityGuidePageBinding>() {
    /**
     * Koin resolves this lazily on first access, which is the vm assignment in initView.
     */
    private val guideViewModel: GuidePageViewModel by viewModel()

    override val showToolBar: Boolean
        get() = false

    override fun getLayoutId(): Int = R.layout.activity_guide_page

    override fun initView() {
        bindingView.vm = guideViewModel
        bindingView.ab = AppBean
        bindingView.presenter = this
        bindingView.lifecycleOwner = this

        val pageC = GuideCLayoutBinding.inflate(layoutInflater)
        // Page C keeps its binding so its continue button can be wired to onClick; pages A and B
        // need only their roots.
        pageC.btnContinue.setOnClickListener(this)
        val pages = listOf<View>(
            GuideALayoutBinding.inflate(layoutInflater).root,
            GuideBLayoutBinding.inflate(layoutInflater).root,
            pageC.root
        )
        // instantiateItem returns the page view itself as the key, so isViewFromObject compares by
        // identity. destroyItem detaches the view so the same one can be added again later.
        bindingView.guideViewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // The dots exist before the listener is added, and initIndicator marks dot 0 itself, so
        // the first page shows as selected at start.
        initIndicator(pages.size)
        bindingView.guideViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectIndicator(position)
            }
        })
    }

    private fun initIndicator(count: Int) {
        // One size serves as the dot's width and height, and half of it goes on each side. With
        // size 24, neighbouring dots sit 24 apart.
        val size = DeviceTool.dipToPX(this, 8f)
        for (i in 0 until count) {
            val dot = ImageView(this)
            dot.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
            bindingView.indicatorLayout.addView(dot)
        }
        selectIndicator(0)
    }

    private fun selectIndicator(position: Int) {
        // Every dot is reset on each call, so only the dot at position shows as selected; a
        // position past the last dot leaves them all plain.
        for (i in 0 until bindingView.indicatorLayout.childCount) {
            (bindingView.indicatorLayout.getChildAt(i) as ImageView).setImageResource(
                if (i == position) R.drawable.guide_indicator_selected else R.drawable.guide_indicator_dot
            )
        }
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view?.id == R.id.btn_continue) {
            // The flag is set before leaving. finish takes the guide off the back stack, so back
            // from MainActivity does not return here.
            AppBean.userShowGuidePage = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
