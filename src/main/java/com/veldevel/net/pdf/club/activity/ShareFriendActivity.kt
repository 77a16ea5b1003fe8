/*
 * Builds the invite-friends screen as one RecyclerView whose adapter draws a header cell with the
 * reward wording and a bottom cell with invite totals and a nested list of invited users. Both
 * adapters are backed by lists held in ShareFriendViewModel, and the cells read
 * detailViewModel.inviteHistoryDataBean when they are bound. loadData asks the view model to fetch
 * that data. The confirm button opens a bottom-sheet dialog whose callback sets a flag, and the
 * next onResume clears the flag and runs the sentiment pop-up check once. Scrolling fades in a
 * navigation background in step with scroll progress.
 */
package com.veldevel.net.pdf.club.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.constant.BaseConstants
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.club.dialog.BottomSheetInviteFriendDialog
import com.veldevel.net.pdf.club.model.InviteHistoryDataBean
import com.veldevel.net.pdf.club.model.InviteUserListBean
import com.veldevel.net.pdf.club.model.ShareFriendListBean
import com.veldevel.net.pdf.club.viewmodel.ShareFriendViewModel
import com.veldevel.net.pdf.databinding.CommonListLayoutBinding
import com.veldevel.net.pdf.databinding.ShareFriendBottomCellBinding
import com.veldevel.net.pdf.databinding.ShareFriendHeaderCellBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import androidx.databinding.ViewDataBinding
import org.koin.android.viewmodel.ext.android.viewModel

/**
 *
 *      分享好友页面
 */
class ShareFriendActivity : BaseActivity<CommonListLayoutBinding>() {

    /**
     * Set by the invite dialog's callback and read in onResume, so the pop-up check runs only
     * after a share click and only once per click.
     */
    private var isClickShareBtn = false
    private val detailViewModel by viewModel<ShareFriendViewModel>()

    //分享好友列表（头部与底部）
    private val mAdapter: MultiAdapter<ShareFriendListBean> by lazy {
        // Backed directly by detailViewModel.dataList; view type 0 maps to the header layout and
        // type 1 maps to the bottom layout.
        MultiAdapter<ShareFriendListBean>(detailViewModel.dataList, 23, 15).apply {
            addTypeToLayout(0, R.layout.share_friend_header_cell)
            addTypeToLayout(1, R.layout.share_friend_bottom_cell)
            itemConvert = object : ItemConvert {
                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    holder.dataBinding
                }

                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    val mDataBinding = holder?.dataBinding
                    // Branches on the generated binding class, which follows from the layout each
                    // view type was mapped to above.
                    when (mDataBinding) {
                        is ShareFriendHeaderCellBinding -> {
                            val cellBinding = mDataBinding as ShareFriendHeaderCellBinding
                            if (item is ShareFriendListBean) {
                                // The cast requires welfare.inviter to be an InviterBean; any
                                // other runtime type throws.
                                val inviterDataBean =  detailViewModel.inviteHistoryDataBean.welfare.inviter as InviteHistoryDataBean.WelfareBean.InviterBean
                                // A null or empty unit shows the value as a score; otherwise the
                                // day text gets the value plus the unit label looked up in
                                // BaseConstants.unitMap.
                                val inviterPrompt = if (TextUtils.isEmpty(inviterDataBean.unit)){
                                    getString(R.string.invite_process_four_score_text, inviterDataBean.value)
                                } else {
                                    // For MONTH6 and FOREVER the number argument is an empty
                                    // string, so only the unit label appears. The label comes from
                                    // a string template, so a key missing from unitMap prints
                                    // "null".
                                    if (inviterDataBean.unit == "MONTH6" || inviterDataBean.unit == "FOREVER") {
                                        getString(
                                            R.string.invite_process_four_day_text,"" , "${BaseConstants.unitMap[inviterDataBean.unit]}")
                                    } else {
                                        getString(R.string.invite_process_four_day_text, inviterDataBean.value.toString(), "${BaseConstants.unitMap[inviterDataBean.unit]}")
                                    }
                                }

                                // The invitee reward is formatted by exactly the same rules as the
                                // inviter reward above.
                                val inviteeDataBean =  detailViewModel.inviteHistoryDataBean.welfare.invitee as InviteHistoryDataBean.WelfareBean.InviteeBean
                                val customPrompt = if (TextUtils.isEmpty(inviteeDataBean.unit)){
                                    getString(R.string.invite_process_four_score_text, inviteeDataBean.value)
                                } else {
                                    if (inviteeDataBean.unit == "MONTH6" || inviteeDataBean.unit == "FOREVER") {
                                        getString(
                                            R.string.invite_process_four_day_text,"" , "${BaseConstants.unitMap[inviteeDataBean.unit]}")
                                    } else {
                                        getString(R.string.invite_process_four_day_text, inviteeDataBean.value.toString(), "${BaseConstants.unitMap[inviteeDataBean.unit]}")
                                    }
                                }

                                // The inviter and invitee phrases fill the two slots of the
                                // combined process text.
                                cellBinding.tvContentFour.text =
                                    getString(R.string.invite_process_four_text,
                                        inviterPrompt,
                                        customPrompt)

                                // Opens the activity-detail overlay; tv_ok_btn in onClick hides it
                                // again.
                                cellBinding.tvActivityDetail.setOnClickListener {
                                    bindingView.clActivityDetail.visibility = View.VISIBLE
                                }
                            }
                        }

                        is ShareFriendBottomCellBinding -> {
                            val cellBinding = mDataBinding as ShareFriendBottomCellBinding
                            if (item is ShareFriendListBean) {
                                // Both totals come from the same history bean that the header
                                // reads.
                                cellBinding.tvPeopleNum.text = detailViewModel.inviteHistoryDataBean.peopleCount.toString()
                                cellBinding.tvVipDayNum.text = detailViewModel.inviteHistoryDataBean.vipDays.toString()
                                //邀请成功好友列表
                                cellBinding.userList.layoutManager =
                                    LinearLayoutManager(ActivityMgr.context)
                                // The nested list uses the lazily built userListAdapter. Turning
                                // off nested scrolling leaves scroll gestures to the outer rvList.
                                cellBinding.userList.adapter = userListAdapter
                                cellBinding.userList.isNestedScrollingEnabled = false
                            }
                        }
                    }
                }
            }
        }
    }

    private val userListAdapter: MultiAdapter<InviteUserListBean> by lazy {
        // Backed by detailViewModel.userList; type 0 is a user row and type 1 is an empty-state
        // cell. Neither converter binds any item data here.
        MultiAdapter<InviteUserListBean>(detailViewModel.userList, 23, 15).apply {
            addTypeToLayout(0, R.layout.invite_user_cell_item)
            addTypeToLayout(1, R.layout.item_empty_cell)
            itemConvert = object : ItemConvert {
                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    holder.dataBinding
                }

                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    holder?.dataBinding
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_list_layout
    }

    override fun initView() {
        // The base toolbar is hidden and the layout's own back button is used instead. The
        // immersion settings draw full screen with light status-bar text over the yellow
        // background.
        toolBar?.visibility = View.GONE
        ImmersionBar.with(this)
            .transparentNavigationBar()
            .statusBarDarkFont(false)
            .fullScreen(true)
            .init()
        bindingView.lifecycleOwner = this
        // Setting presenter to this routes click bindings declared in the layout to onClick below.
        bindingView.presenter = this
        bindingView.ivBackButton.visibility = View.VISIBLE
        bindingView.rlSureBg.visibility = View.VISIBLE
        bindingView.clMain.setBackgroundColor(Color.parseColor("#FFCE00"))
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
        bindingView.rvList.adapter = mAdapter
        bindingView.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: offset 300, range 1300 and height 700 give maxScroll 600 and a ratio of
                // 0.5, so the bar is half opaque. The clamp keeps alpha within 0 to 1.
                val currentScroll = recyclerView.computeVerticalScrollOffset()
                val maxScroll = recyclerView.computeVerticalScrollRange() - recyclerView.height
                val scrollRatio = (currentScroll.toFloat() / maxScroll.toFloat()).coerceIn(0f, 1f)

                bindingView.viewNavBg.alpha = scrollRatio
            }
        })
    }

    override fun loadData(isRefresh: Boolean) {
        // The fetch runs inside the view model's UI coroutine scope with an empty completion
        // callback. The isRefresh flag is ignored.
        detailViewModel.launchUI {
            detailViewModel.getListData {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check so that a later resume without a new share does not
        // trigger it again.
        if (isClickShareBtn) {
            isClickShareBtn = false
            SentimentFunction.evaluatePopLogic(true)
        }
    }

    override val showToolBar = false

    /**
     * Back navigation simply closes this screen.
     */
    override fun back() {
        finish()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let { v ->
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.iv_back_button -> {
                        finish()
                    }
                    R.id.tv_sure_btn -> {
                        val fragment = BottomSheetInviteFriendDialog()
                        fragment.show(supportFragmentManager, "invite_dialog")
                        // The dialog reports whether its share button was pressed; the value is
                        // stored here and acted on in onResume.
                        fragment.setDialogInterface { clickShareBtn ->
                            isClickShareBtn = clickShareBtn
                        }
                    }

                    // Dismisses the detail overlay that the header's tvActivityDetail opened.
                    R.id.tv_ok_btn -> {
                        bindingView.clActivityDetail.visibility = View.GONE
                    }
                }
            }
        }
    }
}
