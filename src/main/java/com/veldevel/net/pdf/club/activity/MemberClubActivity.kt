/*
 * Builds the member club screen: it shows or hides the five-star rating, invite and sign-in rows
 * from AppContanst.settingV2DataBean and routes taps to their screens. It also runs an
 * invitation-code panel: a tap on tv_sure checks the input, postInvitationCode sends it through
 * UserRequestUtils, and the data callback clears the panel and picks a result text for
 * showTipsDialog. The settings bean and its sub-settings are force-unwrapped in initView, so they
 * must be loaded before this activity opens or it throws.
 */
package com.veldevel.net.pdf.club.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.constant.BaseConstants
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.club.model.User5StarReviewDataBean
import com.veldevel.net.pdf.databinding.ActivityMemberClubLayoutBinding
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

class MemberClubActivity : BaseActivity<ActivityMemberClubLayoutBinding>() {
    override val showToolBar = false

    override fun getLayoutId(): Int = R.layout.activity_member_club_layout
    override fun initView() {
        toolBar?.visibility = View.GONE
        ImmersionBar.with(this).transparentNavigationBar().statusBarDarkFont(true).fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        // If star5Setting is shown, the intro text is filled from its reward; otherwise the whole
        // rating row is hidden.
        if (AppContanst.settingV2DataBean!!.star5Setting!!.isShow){
            val rewardBean = AppContanst.settingV2DataBean!!.star5Setting!!.reward
            // "POINT" rewards put only the value into the text; any other type also adds the unit
            // label looked up in BaseConstants.unitMap.
            if (rewardBean.type == "POINT") {
                bindingView.tvFiveStarIntro.text = getString(R.string.five_star_score_intro_text, rewardBean.value.toString())
            } else {
                bindingView.tvFiveStarIntro.text = getString(R.string.five_star_intro_text, rewardBean.value.toString(), BaseConstants.unitMap[rewardBean.unit].toString())
            }
        }else{
            bindingView.rlFiveStarRating.visibility = View.GONE
        }

        // The invite and sign-in rows are only hidden here; their texts come from the layout.
        if (!AppContanst.settingV2DataBean!!.inviteSetting!!.isShow){
            bindingView.rlShareFriend.visibility = View.GONE
        }

        if (!AppContanst.settingV2DataBean!!.signSetting!!.isShow){
            bindingView.rlSign.visibility = View.GONE
        }
    }

    override fun loadData(isRefresh: Boolean)=Unit

    /**
     * True from onPause until the next onResume.
     */
    private var isPause = false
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

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            // The id dispatch runs inside the lambda passed to AppTool.singleClick, not directly.
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.iv_back_btn -> finish()
                    R.id.rl_five_star_rating -> startActivity(Intent(this,FiveStarRatingActivity::class.java))
                    R.id.rl_sign -> startActivity(Intent(this,SignInActivity::class.java))
                    R.id.rl_share_friend -> startActivity(Intent(this,ShareFriendActivity::class.java))
                    R.id.iv_close_btn -> {
                        bindingView.clInvitation.visibility = View.GONE
                        // Clearing the field on close means a reopened panel starts empty.
                        bindingView.etCode.setText("")
                        KeyboardUtils.hideKeyboard(this)
                    }
                    R.id.tv_exchange_code -> {
                        bindingView.clInvitation.visibility = View.VISIBLE
                    }
                    R.id.tv_sure -> {
                        // Only an empty string is rejected, so a code of spaces is still sent.
                        if (!TextUtils.isEmpty(bindingView.etCode.text.toString())) {
                            KeyboardUtils.hideKeyboard(this)
                            postInvitationCode()
                        } else {
                            ToastTool.showToast(getString(R.string.please_input_invite_code), ActivityMgr.context, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
        }
    }

    /**
     * 提交邀请码
     */
    private fun postInvitationCode() {
        // The instance is read with a safe call, so if it is null no request is made and no
        // message appears.
        UserRequestUtils.instance?.postInvitationCode(
            bindingView.etCode.text.toString(),
            object : UserRequestCallback {
                override fun onFailCallBack(code: Int, message: String) {
                    ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_SHORT)
                }

                // The token is ignored; the reward result arrives through the data callback below.
                override fun onSuccessCallBack(token: String) {}
            },
            object : UserDataRequestCallback<User5StarReviewDataBean> {
                override fun onDataCallBack(data: User5StarReviewDataBean) {
                    bindingView.clInvitation.visibility = View.GONE
                    bindingView.etCode.setText("")
                    // For a "POINT" reward, or a blank unit, the score text is shown with a
                    // two-button dialog. For "MONTH6" and "FOREVER", only the unit label is shown.
                    // Any other unit gets the value plus label, e.g. value 7 with its unit label.
                    // All of these non-point cases use a single-button dialog.
                    if (data.type == "POINT") {
                        showTipsDialog(getString(R.string.get_score_tip_text, data.value.toString()), "DOUBLE_BUTTON_DIALOG")
                    } else if (!TextUtils.isEmpty(data.unit)) {
                        when (data.unit) {
                            "MONTH6" -> {
                                showTipsDialog(getString(R.string.get_vip_date_text, BaseConstants.unitMap[data.unit].toString()), "SINGLE_BUTTON_DIALOG")
                            }
                            "FOREVER" -> showTipsDialog(getString(R.string.get_vip_date_text, BaseConstants.unitMap[data.unit].toString()), "SINGLE_BUTTON_DIALOG")
                            else -> showTipsDialog(getString(R.string.get_vip_day_text, data.value.toString(), BaseConstants.unitMap[data.unit].toString()), "SINGLE_BUTTON_DIALOG")
                        }
                    } else {
                        showTipsDialog(getString(R.string.get_score_tip_text, data.value.toString()), "DOUBLE_BUTTON_DIALOG")
                    }
                }
            }
        )
    }

    /**
     * 显示提示弹框
     */
    private fun showTipsDialog(dialogContent: String, dialogTag: String) {
        // The dialog cannot be cancelled by back or outside taps, going by the two false flags. OK
        // always dismisses it and opens IntegralScoreDetailActivity, whatever the tag; cancel only
        // dismisses.
        showCustomDialog(
            false,
            false,
            dialogTag,
            object : DialogInterface {
                override fun okClickLogic() {
                    dismissCustomDialog()
                    startActivity(Intent(this@MemberClubActivity, IntegralScoreDetailActivity::class.java))
                }

                override fun cancelClickLogic() {
                    dismissCustomDialog()
                }

                // The dialog's text callback is not used by this screen.
                override fun callBack(content: String) {}
            },
            dialogContent,
            "",
            getString(com.veldevel.net.pdf.base_lib.R.string.cancel_dialog_text),
            getString(com.veldevel.net.pdf.base_lib.R.string.ok_dialog_text)
        )
    }
}
