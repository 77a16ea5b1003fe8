/*
 * Builds an auto-advancing carousel of five member testimonials in a ViewPager, with a row of dot
 * indicators. loadData fills the bean list from string resources, inflates one item view per bean
 * and installs GuideAdapter over those views. It then adds one dot per page, highlights the
 * selected page's dot on every page change, and starts a Timer that advances a page every six
 * seconds, wrapping back to the first. cancelTask stops that timer, so it needs loadData to have
 * run first, since that is where the timer is created.
 */
package com.veldevel.net.pdf.mine.activity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.mine.model.MemberSuccessCasesDataBean
import java.util.Timer
import java.util.TimerTask

/**
 * 评论
 */

class MemberSuccessCasesView {

    /**
     * One inflated item view per bean; the adapter shows these views and the timer uses their
     * count to detect the last page.
     */
    lateinit var viewList:MutableList<View>
    /**
     * Filled by setMemberSucessCasesData, which appends to it.
     */
    private val memberCasesDataList = ObservableArrayList<MemberSuccessCasesDataBean>()
    /**
     * Assigned only in startAutoScroll.
     */
    private lateinit var timer: Timer
    /**
     * Starts empty, so updateIndicators does nothing until setupIndicators has sized it.
     */
    private var indicators: Array<ImageView?> = arrayOfNulls(0)

    @SuppressLint("UseCompatLoadingForDrawables")
    fun loadData(mViewPager: ViewPager, indicatorLayout: LinearLayout) {
        //评论数据
        setMemberSucessCasesData()

        //用来存储导航页面视图
        viewList = ArrayList()
        for (bean in memberCasesDataList) {
            //需要显示导航的item视图
            val view = getView(R.layout.member_comment_item_layout)
            // The !! assertions throw if member_comment_item_layout lacks one of these ids.
            val tvItemTitle = view.findViewById<TextView>(R.id.tv_item_title)!!
            val tvItemCareer = view.findViewById<TextView>(R.id.tv_item_career)!!
            val tvItemMemberType = view.findViewById<TextView>(R.id.tv_item_member_type)!!
            val tvItemComment = view.findViewById<TextView>(R.id.tv_item_ifor)!!

            tvItemTitle.text = bean.title
            // Wraps the career in spaced parentheses, so "lawyer" shows as "( lawyer )".
            tvItemCareer.text = "( " + bean.career + " )"
            tvItemMemberType.text = bean.memberType
            tvItemComment.text = bean.memberComment
            viewList.add(view)
        }


        //为vieoPager设置适配器
        mViewPager.adapter = GuideAdapter(viewList)

        // The dot count comes from the adapter, or 0 if none is set; with five beans this makes
        // five dots.
        setupIndicators(mViewPager.adapter?.count ?: 0, indicatorLayout)
        // The ViewPager starts on page 0, so the first dot is highlighted up front.
        updateIndicators(0) // 初始化第一个指示器

        //监听滑动的Page,设置对应的指示器状态
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Page selection fires for both swipes and timer moves, so the dots stay in step
            // either way.
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
            }
        })

        //开启自动滑动
        startAutoScroll(mViewPager)
    }

    private fun getView(resource: Int): View {
        // Inflating with a null parent leaves the view unattached; GuideAdapter adds it to the
        // pager later.
        return LayoutInflater.from(ActivityMgr.getContext()).inflate(resource, null)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupIndicators(count:Int, indicatorLayout:LinearLayout) {
        // Replaces the array. Each dot is added to indicatorLayout with 10-pixel left and right
        // margins, since setMargins takes pixels.
        indicators = arrayOfNulls(count);
        for (i in 0 until count) {
            indicators[i] = ImageView(ActivityMgr.getContext());
            indicators[i]?.setImageDrawable(ContextCompat.getDrawable(ActivityMgr.getContext(), R.drawable.comment_guide_indicator_dot))  // 设置默认指示器图标

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(10, 0, 10, 0);
            indicatorLayout.addView(indicators[i], params);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateIndicators(position:Int) {
        val length:Int = indicators.size
        for (i in 0 until length) {
            // Every call resets all dots: only index position gets the selected drawable, and all
            // others get the default one.
            indicators[i]?.setImageDrawable(if (i == position) ContextCompat.getDrawable(ActivityMgr.getContext(), R.drawable.comment_guide_indicator_dot_selected) else ContextCompat.getDrawable(ActivityMgr.getContext(), R.drawable.comment_guide_indicator_dot));  // 选中状态的指示器
        }
    }

    //设置评论数据
    fun setMemberSucessCasesData(){
        //评论1
        val bean1 = MemberSuccessCasesDataBean()
        // Text comes from string resources through ActivityMgr.getContext(); each of the five
        // beans has the same shape.
        bean1.title = ActivityMgr.getContext().getString(R.string.member_one_name_text)
        bean1.career = ActivityMgr.getContext().getString(R.string.clerk_text)
        bean1.starRating = 5
        bean1.memberType = ActivityMgr.getContext().getString(R.string.year_member_text)
        bean1.memberComment = ActivityMgr.getContext().getString(R.string.member_one_comment_text)
        memberCasesDataList.add(bean1)
        //评论2
        val bean2 = MemberSuccessCasesDataBean()
        bean2.title = ActivityMgr.getContext().getString(R.string.member_two_name_text)
        bean2.career = ActivityMgr.getContext().getString(R.string.lawyer_text)
        bean2.starRating = 5
        bean2.memberType = ActivityMgr.getContext().getString(R.string.year_member_text)
        bean2.memberComment = ActivityMgr.getContext().getString(R.string.member_two_comment_text)
        memberCasesDataList.add(bean2)
        //评论3
        val bean3 = MemberSuccessCasesDataBean()
        bean3.title = ActivityMgr.getContext().getString(R.string.member_three_name_text)
        bean3.career = ActivityMgr.getContext().getString(R.string.college_student_text)
        bean3.starRating = 5
        bean3.memberType = ActivityMgr.getContext().getString(R.string.week_member_text)
        bean3.memberComment = ActivityMgr.getContext().getString(R.string.member_three_comment_text)
        memberCasesDataList.add(bean3)
        //评论4
        val bean4 = MemberSuccessCasesDataBean()
        bean4.title = ActivityMgr.getContext().getString(R.string.member_four_name_text)
        bean4.career = ActivityMgr.getContext().getString(R.string.postgraduate_text)
        bean4.starRating = 5
        bean4.memberType = ActivityMgr.getContext().getString(R.string.month_member_text)
        bean4.memberComment = ActivityMgr.getContext().getString(R.string.member_four_comment_text)
        memberCasesDataList.add(bean4)
        //评论5
        val bean5 = MemberSuccessCasesDataBean()
        bean5.title = ActivityMgr.getContext().getString(R.string.member_five_name_text)
        bean5.career = ActivityMgr.getContext().getString(R.string.white_collar_text)
        bean5.starRating = 5
        bean5.memberType = ActivityMgr.getContext().getString(R.string.week_member_text)
        bean5.memberComment = ActivityMgr.getContext().getString(R.string.member_five_comment_text)
        memberCasesDataList.add(bean5)

    }

    //自动滑动
    private fun startAutoScroll(mViewPager: ViewPager) {
        // TimerTask runs on a background thread. The page change is therefore posted to the UI
        // thread of ActivityMgr.currentActivity(), and a tick is skipped when that returns null.
        timer = Timer();
        // The first run comes 6000 ms after scheduling, then one every 6000 ms.
        timer.schedule(object : TimerTask() {
            override fun run() {
                val currentActivity = ActivityMgr.currentActivity()
                if (currentActivity != null) {
                    currentActivity.runOnUiThread {
                        // With five views, a tick on index 4 wraps to 0; on any other index it
                        // moves to currentItem + 1.
                        if (mViewPager.currentItem == viewList.size - 1) {
                            mViewPager.setCurrentItem(0 , true);
                        } else {
                            mViewPager.setCurrentItem(mViewPager.currentItem + 1 , true);
                        }
                    }
                }
            }
        }, 6000, 6000); // 每隔6秒滑动一次
    }

    //关闭Timer
    fun cancelTask(){
        // Cancelling stops all future runs; a Timer cannot be rescheduled afterwards, so
        // startAutoScroll always creates a new one.
        timer.cancel()
    }

    //适配器
    class GuideAdapter(   private val list :List<View>) : PagerAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun isViewFromObject(view: View , `object`: Any): Boolean {
            // Each page's key is its view itself, because instantiateItem returns the view.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Adds a view that was inflated in advance; destroyItem removes that same view, so
            // pages reuse it rather than inflating again.
            container.addView(list[position])
            return list[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(list[position])
        }
    }

}
