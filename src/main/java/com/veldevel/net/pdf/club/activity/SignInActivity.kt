/*
 * Runs a daily sign-in screen that shows the user's points, a consecutive-day count, a seven-slot
 * week strip and a sign-in button. initView sets up an immersive full-screen layout and shows a
 * day count of "0". loadData then fetches the sign-in history, and the response redraws every part
 * of the screen. The button's alpha doubles as its enabled flag: the history response sets it to
 * 1.0 only when today is not yet signed. A tap at that alpha posts the sign-in, and on success the
 * history is fetched again so the button dims. Both onResume and the history response write the
 * points text, so whichever runs last sets the value shown.
 */
package com.veldevel.net.pdf.club.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.club.model.SignInHistoryDataBean
import com.veldevel.net.pdf.club.viewmodel.ShareFriendViewModel
import com.veldevel.net.pdf.databinding.ActivitySignInLayoutBinding
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * 描述：签到
 */
class SignInActivity : BaseActivity<ActivitySignInLayoutBinding>() {
    private val detailViewModel by viewModel<ShareFriendViewModel>()
    override val showToolBar: Boolean
        get() = false
    override fun getLayoutId(): Int = R.layout.activity_sign_in_layout

    override fun initView() {
        toolBar?.visibility = View.GONE
        // Makes the navigation bar transparent, switches the status bar to dark icons and text,
        // and lets the content draw full screen behind the system bars.
        ImmersionBar.with(this).transparentNavigationBar().statusBarDarkFont(true).fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        // Shows a zero count until the history response supplies the real one.
        setTvSignDayNum("0")

    }

    override fun loadData(isRefresh: Boolean) {
        // The history request does all of the rendering itself, so nothing is needed in the lambda
        // passed here.
        getSignInHistory {}
    }

    override fun onResume() {
        super.onResume()
        // The cached user record is read with !!, so this throws a NullPointerException if
        // AppContanst.userMessageData has not been set before the screen resumes.
        bindingView.tvScoreNum.text = AppContanst.userMessageData!!.integral.toString()
    }

    override fun back() {
        finish()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            AppTool.singleClick(v) {
                when (it.id) {
                    R.id.iv_back_button -> {//返回
                        finish()
                    }
                    R.id.ll_mall_btn -> {//积分商城
                        startActivity(Intent(this, IntegralProductActivity::class.java))
                    }
                    R.id.ll_now_sign_btn -> {//签到
                        // The history response sets alpha only to the exact literals 1.0f and
                        // 0.5f, so this exact float comparison is reliable. Before any response
                        // arrives, the alpha is whatever the layout gives the button.
                        if(bindingView.llNowSignBtn.alpha == 1.0f){
                            postSignIn()
                        }


                    }
                    R.id.ll_score_btn -> {//积分详情
                        startActivity(Intent(this, IntegralScoreDetailActivity::class.java))
                    }
                }

            }
        }


    }


    /**
     * 获取签到的历史记录
     */
    private fun getSignInHistory(callBack: (Boolean) -> Unit) {
        // Requests the history and, on each data callback, redraws the points, the day count, the
        // button state and the week strip from the returned bean.
        UserRequestUtils.instance.postSignInHistory(object : UserDataRequestCallback<SignInHistoryDataBean> {

            override fun onDataCallBack(data: SignInHistoryDataBean) {
                bindingView.tvScoreNum.text = data.point.toString()
                setTvSignDayNum(data.count.toString())
                // A state of 1 means today is already signed. In that case the button is dimmed to
                // 0.5, which blocks further taps in onClick, and it shows the check image with the
                // completed text. Any other state re-enables the button.
                if(data.state==1){
                    bindingView.llNowSignBtn.alpha = 0.5f
                    bindingView.ivNowSignImg.visibility=View.VISIBLE
                    bindingView.tvNowSign.text=getString(R.string.sign_in_completed_text)
                }else{
                    bindingView.llNowSignBtn.alpha = 1.0f
                    bindingView.ivNowSignImg.visibility=View.GONE
                    bindingView.tvNowSign.text=getString(R.string.now_sign_in_text)
                }
                // Each entry is placed in a slot by its week number from 1 to 7. Numbers outside
                // that range are ignored. Slots with no entry keep whatever they showed before.
                // For example, week=3, integral=5, state=0 gives tvWeekThreeScore the text "+5" on
                // the circle background, with a grey label.
                for (weekMessage in data.weeks) {
                    val weekScore = weekMessage.integral
                    val weekStatus = weekMessage.state
                    when (weekMessage.week) {
                        1 -> {
                            // The "+N" text is written first, then cleared in the signed branch
                            // below, so a signed slot shows only the signed-in image.
                            bindingView.tvWeekOneScore.text = "+$weekScore"
                            if (weekStatus == 1) {
                                bindingView.tvWeekOneScore.text = ""
                                bindingView.tvWeekOneScore.setBackgroundResource(R.mipmap.ic_signed_in_img)
                                // A signed day gets an orange label. The else branch restores the
                                // circle background and a grey label, which matters when a slot
                                // changes state on a later refresh.
                                bindingView.tvWeekOne.setTextColor(Color.parseColor("#FEA115"))
                            } else {
                                bindingView.tvWeekOneScore.setBackgroundResource(R.drawable.shape_circle_sign_in_bg)
                                bindingView.tvWeekOne.setTextColor(Color.parseColor("#999999"))
                            }
                        }
                        2 -> {
                            bindingView.tvWeekTwoScore.text = "+$weekScore"
                            if (weekStatus == 1) {
                                bindingView.tvWeekTwoScore.text = ""
                                bindingView.tvWeekTwoScore.setBackgroundResource(R.mipmap.ic_signed_in_img)
                                bindingView.tvWeekTwo.setTextColor(Color.parseColor("#FEA115"))
                            } else {
                                bindingView.tvWeekTwoScore.setBackgroundResource(R.drawable.shape_circle_sign_in_bg)
                                bindingView.tvWeekTwo.setTextColor(Color.parseColor("#999999"))
                            }
                        }
                        3 -> {
                            bindingView.tvWeekThreeScore.text = "+$weekScore"
                            if (weekStatus == 1) {
                                bindingView.tvWeekThreeScore.text = ""
                                bindingView.tvWeekThreeScore.setBackgroundResource(R.mipmap.ic_signed_in_img)
                                bindingView.tvWeekThree.setTextColor(Color.parseColor("#FEA115"))
                            } else {
                                bindingView.tvWeekThreeScore.setBackgroundResource(R.drawable.shape_circle_sign_in_bg)
                                bindingView.tvWeekThree.setTextColor(Color.parseColor("#999999"))
                            }
                        }
                        4 -> {
                            bindingView.tvWeekFourScore.text = "+$weekScore"
                            if (weekStatus == 1) {
                                bindingView.tvWeekFourScore.text = ""
                                bindingView.tvWeekFourScore.setBackgroundResource(R.mipmap.ic_signed_in_img)
                                bindingView.tvWeekFour.setTextColor(Color.parseColor("#FEA115"))
                            } else {
                                bindingView.tvWeekFourScore.setBackgroundResource(R.drawable.shape_circle_sign_in_bg)
                                bindingView.tvWeekFour.setTextColor(Color.parseColor("#999999"))
                            }
                        }
                        5 -> {
                            bindingView.tvWeekFiveScore.text = "+$weekScore"
                            if (weekStatus == 1) {
                                bindingView.tvWeekFiveScore.text = ""
                                bindingView.tvWeekFiveScore.setBackgroundResource(R.mipmap.ic_signed_in_img)
                                bindingView.tvWeekFive.setTextColor(Color.parseColor("#FEA115"))
                            } else {
                                bindingView.tvWeekFiveScore.setBackgroundResource(R.drawable.shape_circle_sign_in_bg)
                                bindingView.tvWeekFive.setTextColor(Color.parseColor("#999999"))
                            }
                        }
                        6 -> {
                            bindingView.tvWeekSixScore.text = "+$weekScore"
                            if (weekStatus == 1) {
                                bindingView.tvWeekSixScore.text = ""
                                bindingView.tvWeekSixScore.setBackgroundResource(R.mipmap.ic_signed_in_img)
                                bindingView.tvWeekSix.setTextColor(Color.parseColor("#FEA115"))
                            } else {
                                bindingView.tvWeekSixScore.setBackgroundResource(R.drawable.shape_circle_sign_in_bg)
                                bindingView.tvWeekSix.setTextColor(Color.parseColor("#999999"))
                            }
                        }
                        7 -> {
                            bindingView.tvWeekSenvenScore.text = "+$weekScore"
                            if (weekStatus == 1) {
                                bindingView.tvWeekSenvenScore.text = ""
                                bindingView.tvWeekSenvenScore.setBackgroundResource(R.mipmap.ic_signed_in_img)
                                bindingView.tvWeekSenven.setTextColor(Color.parseColor("#FEA115"))
                            } else {
                                bindingView.tvWeekSenvenScore.setBackgroundResource(R.drawable.shape_circle_sign_in_bg)
                                bindingView.tvWeekSenven.setTextColor(Color.parseColor("#999999"))
                            }
                        }
                    }

                }
            }

        })

    }

    /**
     * 设置 签到天数 显示SpannableString
     */
    private fun setTvSignDayNum(dayCount: String) {
        // Fills the day count into the string resource, then finds where it landed so only those
        // characters are styled.
        val test = getString(R.string.continuous_sign_in_day, dayCount)
        // indexOf finds the first occurrence of the count. For a formatted text of "Day 12",
        // startIndex is 4 and endIndex is 6. If the count is not found, startIndex is -1 and
        // setSpan throws.
        val startIndex = test.indexOf(dayCount)
        val endIndex = startIndex + dayCount.length
        val textSize = SpannableString(test)
        // EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge of the number from
        // taking on the color or bold style.
        textSize.setSpan(ForegroundColorSpan(Color.parseColor("#E26038")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textSize.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bindingView.tvSignDayNum.text = textSize
    }

    /**
     * 描述：签到
     */
    internal fun postSignIn() {
        // Posts the sign-in request. The result is reported only through a toast and a history
        // refresh, not by changing the button directly.
        UserRequestUtils.instance.postSignIn(object : UserRequestCallback {
            override fun onSuccessCallBack(success: String) {
                ToastTool.showToast(getString(R.string.sign_in_success_text), ActivityMgr.context, Toast.LENGTH_SHORT)
                // Re-fetching the history updates the points, the day count, today's slot and the
                // button alpha to reflect the new sign-in.
                getSignInHistory {}
            }

            override fun onFailCallBack(code: Int, message: String) {
    // The lookup into NetConfig.NetRequestCodeMap is keyed by the message string, not by code. A
    // matching entry replaces the raw server message in the toast, and any other message is shown
    // as it is.
    if (NetConfig.NetRequestCodeMap.containsKey(message)) {
                    ToastTool.showToast(NetConfig.NetRequestCodeMap[message]!!, ActivityMgr.context, Toast.LENGTH_SHORT)
                } else {
                    ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_SHORT)
                }
            }

        })

    }

}
