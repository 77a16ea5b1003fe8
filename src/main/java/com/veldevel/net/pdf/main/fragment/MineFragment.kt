/*
 * Builds the account tab: a single RecyclerView whose rows come from the view model's fragment
 * list, drawn by a multi-type adapter that chooses one of four layouts per item type. The
 * adapter's convert callback fills the header and member rows from the global login state and the
 * cached user message, and picks rounded or plain backgrounds for cell rows by their title. Taps
 * on cell rows reach onItemClick, which matches the title against string resources and opens a
 * screen, sending logged-out users to a login screen first for some rows. Each time the tab is
 * shown, user data is requested and the list redraws, and 300 ms later the spacing decorations are
 * rebuilt and the list redraws again.
 */
package com.veldevel.net.pdf.main.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.fragment.BaseFragment
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.club.activity.MemberClubActivity
import com.veldevel.net.pdf.databinding.FragmentMineLayoutBinding
import com.veldevel.net.pdf.databinding.MineCellItemBinding
import com.veldevel.net.pdf.databinding.MineHeaderItemBinding
import com.veldevel.net.pdf.databinding.MineMemberItemBinding
import com.veldevel.net.pdf.h5.WebViewActivity
import com.veldevel.net.pdf.main.interfacer.FragmentCallback
import com.veldevel.net.pdf.main.model.MineListBean
import com.veldevel.net.pdf.main.viewmodel.MineViewModel
import com.veldevel.net.pdf.mine.activity.ContactUsActivity
import com.veldevel.net.pdf.mine.activity.ContactUsDomesticActivity
import com.veldevel.net.pdf.mine.activity.FeedbackActivity
import com.veldevel.net.pdf.mine.activity.SettingsActivity
import com.veldevel.net.pdf.mine.activity.UserMemberCenterActivity
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.getUserMessageRequest
import com.veldevel.net.pdf.unit.shareAppContentText
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Acts as the adapter's item presenter, so row taps on MineListBean items are delivered to
 * onItemClick below.
 */
class MineFragment : BaseFragment<FragmentMineLayoutBinding>(), ItemClickPresenter<MineListBean> {
    /**
     * Resolved through Koin; its fragmentList backs the adapter, so that list is what the
     * RecyclerView shows.
     */
    private val docsViewModel by viewModel<MineViewModel>()
    /**
     * Stored by fragmentCallBack and cleared in onDetach; nothing else in this class reads it.
     */
    private var callback: FragmentCallback? = null
    /**
     * Lazy, so the adapter is built on first use in initView, after onAttach has set
     * resultLauncher, which the member row's click handler needs.
     */
    private val mAdapter by lazy {
        // 23 and 15 are the data binding variable ids
        MultiAdapter<MineListBean>(docsViewModel.fragmentList, 23, 15).apply {
            // Item types 0 to 3 map to header, member, club and cell layouts; a type with no entry
            // here has no layout to inflate.
            addTypeToLayout(0, R.layout.mine_header_item)
            addTypeToLayout(1, R.layout.mine_member_item)
            addTypeToLayout(2, R.layout.mine_club_item)
            addTypeToLayout(3, R.layout.mine_cell_item)
            // Routes row taps to onItemClick of this fragment.
            itemPresenter = this@MineFragment
            itemConvert = (object : ItemConvert {
                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    // The branch is chosen by the generated binding class, so a club row's binding
                    // matches neither named branch and reaches else, where it is left unstyled.
                    when (val binding = holder?.dataBinding) {
                        is MineHeaderItemBinding -> {
                            // Both branches set the avatar and title on every bind because rows
                            // are reused, so a value from an earlier bind would otherwise stay on
                            // screen.
                            if (AppBean.userAuthorization.isNullOrEmpty()) {
                                binding.ivItemImg.setImageResource(R.mipmap.mine_unlogin_user_avatar_icon)
                                binding.tvItemTitle.text = getString(R.string.login_register_text)
                            } else {
                                binding.ivItemImg.setImageResource(R.mipmap.mine_login_user_avatar_icon)
                                if (AppBean.isInternationVersion) {
                                    binding.tvItemTitle.text = AppBean.userName
                                }else{
                                    // Outside the international build, a name of 10 or more
                                    // characters has characters 3 to 6 masked; for example
                                    // "abcdefghij" becomes "abc****hij", while a 9-character name
                                    // is shown unchanged.
                                    var name = AppBean.userName
                                    if (name.length >= 10) {
                                        name = name.replaceRange(3, 7, "****")
                                    }
                                    binding.tvItemTitle.text = name
                                }
                                // A VIP avatar replaces the logged-in one only when user data is
                                // cached and the membership is lifetime or still running; with no
                                // cached data the plain logged-in avatar stays.
                                AppContanst.userMessageData?.let {
                                    if (it.isForever) {
                                        binding.ivItemImg.setImageResource(R.mipmap.mine_login_vip_user_avatar_icon)
                                    } else {
                                        // A positive difference means the expiry time in
                                        // milliseconds is still ahead of the current clock; an
                                        // expiry exactly at the current millisecond counts as
                                        // expired.
                                        if (it.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                                            binding.ivItemImg.setImageResource(R.mipmap.mine_login_vip_user_avatar_icon)
                                        }
                                    }
                                }
                            }

                            // The tap does something only when logged out, opening the
                            // international or domestic login screen by build; for a logged-in
                            // user the listener does nothing.
                            binding.clItemLayout.setOnClickListener {
                                if (AppBean.userAuthorization.isNullOrEmpty()) {
                                    if (AppBean.isInternationVersion) {
                                        startActivity(
                                            Intent(
                                                ActivityMgr.context,
                                                LoginInternaActivity::class.java
                                            )
                                        )
                                    } else {
                                        startActivity(
                                            Intent(
                                                ActivityMgr.context,
                                                OneClickLoginActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        is MineMemberItemBinding -> {
                            // Default texts are set before the checks, so a reused row does not
                            // keep VIP texts after the user's data changes or is cleared.
                            binding.tvMemberTitle.text = getString(R.string.open_vip_text)
                            binding.tvMemberIntro.text = getString(R.string.open_vip_intro_text)
                            // Lifetime beats the expiry check; a lifetime user gets the lifetime
                            // intro whatever the expiry value holds.
                            AppContanst.userMessageData?.let {
                                if (it.isForever) {
                                    binding.tvMemberTitle.text =
                                        getString(R.string.vip_time_until_text)
                                    binding.tvMemberIntro.text =
                                        getString(R.string.lifetime_user_text)
                                } else {
                                    // For an active term the intro shows the expiry date string
                                    // from the user data, while the title matches the lifetime
                                    // case.
                                    if (it.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                                        binding.tvMemberTitle.text =
                                            getString(R.string.vip_time_until_text)
                                        AppContanst.userMessageData?.let {
                                            binding.tvMemberIntro.text = it.vipExpiryDate
                                        }
                                    } else {
                                        // With the term expired and a trial count of zero, only
                                        // the intro changes; the title keeps the open-VIP text.
                                        if (it.trialCnt == 0) {
                                            binding.tvMemberIntro.text =
                                                getString(R.string.on_trial_intro_text)
                                        }
                                    }
                                }
                            }
                            // Logged-out users are sent to a login screen and the listener returns
                            // early, so the member center opens only with an authorization
                            // present.
                            binding.clItemLayout.setOnClickListener {
                                if (AppBean.userAuthorization.isNullOrEmpty()) {
                                    if (AppBean.isInternationVersion) {
                                        startActivity(
                                            Intent(
                                                ActivityMgr.context,
                                                LoginInternaActivity::class.java
                                            )
                                        )
                                    } else {
                                        startActivity(
                                            Intent(
                                                ActivityMgr.context,
                                                OneClickLoginActivity::class.java
                                            )
                                        )
                                    }
                                    return@setOnClickListener
                                }
                                // Opened through the result launcher registered in onAttach, so
                                // the member center's result comes back to that callback rather
                                // than to a plain startActivity.
                                resultLauncher.launch(
                                    Intent(
                                        ActivityMgr.context,
                                        UserMemberCenterActivity::class.java
                                    )
                                )
                            }
                        }

                        else -> {
                            // Cell rows get a rounded top on the settings and user protocol rows,
                            // a rounded bottom on the share and subscribe protocol rows, and plain
                            // white otherwise, comparing titles with localized strings so the
                            // choice follows the current language.
                            if (item is MineListBean) {
                                if (binding is MineCellItemBinding) {
                                    if (item.title == ActivityMgr.context.getString(R.string.setting_text) || item.title == ActivityMgr.context.getString(
                                            R.string.user_protocol_text
                                        )
                                    ) {
                                        binding.clItemLayout.setBackgroundResource(R.drawable.shape_cell_rounded_top_white_bg)
                                    } else if (item.title == ActivityMgr.context.getString(R.string.share_friend_text) || item.title == ActivityMgr.context.getString(
                                            R.string.subscribe_protocol_text
                                        )
                                    ) {
                                        binding.clItemLayout.setBackgroundResource(R.drawable.shape_cell_rounded_bottom_white_bg)
                                    } else {
                                        // Setting a plain color also replaces any rounded drawable
                                        // left from an earlier bind of this reused row.
                                        binding.clItemLayout.setBackgroundColor(Color.WHITE)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {

                }
            })
        }
    }

    /**
     * Keeps a host callback; it is dropped in onDetach so the fragment holds no reference after
     * detaching.
     */
    fun fragmentCallBack(callBack: FragmentCallback) {
        callback = callBack
    }

    override val layoutId: Int = R.layout.fragment_mine_layout

    /**
     * Attaches the adapter and adds spacing decorations, each given a dip value converted to
     * pixels and an integer; the set added depends on the marketing setting.
     */
    override fun initView() {
        // Lets the layout's data binding follow this fragment's lifecycle.
        bindingView.lifecycleOwner = this
        bindingView.rvList.apply {
            layoutManager = LinearLayoutManager(ActivityMgr.context)
            adapter = mAdapter
            // Added in both branches: 20 dip with the integer 1.
            addItemDecoration(
                GroupSpacingItemDecoration(
                    DeviceTool.dipToPX(
                        ActivityMgr.context,
                        20f
                    ), 1
                )
            )
            // The marketing branch runs only when the settings bean and its marketingSetting are
            // present and isShow is true; a null at either level takes the else branch.
            if (AppContanst.settingV2DataBean != null && AppContanst.settingV2DataBean?.marketingSetting != null
                && AppContanst.settingV2DataBean?.marketingSetting!!.isShow
            ) {
                // With marketing shown the set is 15 dip with 2, then 10 dip with 3 and 10 dip
                // with 7.
                addItemDecoration(
                    GroupSpacingItemDecoration(
                        DeviceTool.dipToPX(
                            ActivityMgr.context,
                            15f
                        ), 2
                    )
                )
                addItemDecoration(
                    GroupSpacingItemDecoration(
                        DeviceTool.dipToPX(
                            ActivityMgr.context,
                            10f
                        ), 3
                    )
                )
                addItemDecoration(
                    GroupSpacingItemDecoration(
                        DeviceTool.dipToPX(
                            ActivityMgr.context,
                            10f
                        ), 7
                    )
                )
            } else {
                // Without marketing the set is 15 dip with 2, then 10 dip with 6.
                addItemDecoration(
                    GroupSpacingItemDecoration(
                        DeviceTool.dipToPX(
                            ActivityMgr.context,
                            15f
                        ), 2
                    )
                )
                addItemDecoration(
                    GroupSpacingItemDecoration(
                        DeviceTool.dipToPX(
                            ActivityMgr.context,
                            10f
                        ), 6
                    )
                )
            }
        }
    }

    /**
     * The refresh flag is ignored; each call runs getListData inside the view model's launchUI.
     */
    override fun loadData(isRefresh: Boolean) {
        docsViewModel.launchUI {
            docsViewModel.getListData()
        }
    }

    /**
     * Reloads list data and rebuilds the spacing decorations from the current marketing setting,
     * so a setting that changed after initView takes effect.
     */
    private fun updateItemDecoration() {
        docsViewModel.getListData()
        // The count is read once and index 0 is removed each pass, since removing shifts the
        // remaining decorations down; with 4 decorations, four removals at index 0 leave none.
        val itemDecorationCount = bindingView.rvList.itemDecorationCount
        for (i in 0 until itemDecorationCount) {
            bindingView.rvList.removeItemDecoration(bindingView.rvList.getItemDecorationAt(0))
        }
        // Repeats the same sets as initView in the same order, so both paths give equal spacing
        // for the same setting.
        bindingView.rvList.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.context,
                    20f
                ), 1
            )
        )
        if (AppContanst.settingV2DataBean != null && AppContanst.settingV2DataBean?.marketingSetting != null
            && AppContanst.settingV2DataBean?.marketingSetting!!.isShow
        ) {
            bindingView.rvList.addItemDecoration(
                GroupSpacingItemDecoration(
                    DeviceTool.dipToPX(
                        ActivityMgr.context,
                        15f
                    ), 2
                )
            )
            bindingView.rvList.addItemDecoration(
                GroupSpacingItemDecoration(
                    DeviceTool.dipToPX(
                        ActivityMgr.context,
                        10f
                    ), 3
                )
            )
            bindingView.rvList.addItemDecoration(
                GroupSpacingItemDecoration(
                    DeviceTool.dipToPX(
                        ActivityMgr.context,
                        10f
                    ), 7
                )
            )
        } else {
            bindingView.rvList.addItemDecoration(
                GroupSpacingItemDecoration(
                    DeviceTool.dipToPX(
                        ActivityMgr.context,
                        15f
                    ), 2
                )
            )
            bindingView.rvList.addItemDecoration(
                GroupSpacingItemDecoration(
                    DeviceTool.dipToPX(
                        ActivityMgr.context,
                        10f
                    ), 6
                )
            )
        }
    }

    /**
     * Matches the tapped row's title against localized strings; a title matching none of them does
     * nothing.
     */
    override fun onItemClick(v: View?, item: MineListBean) {
        when (item.title) {
            // The club, settings, feedback and contact rows share a login gate: logged out means
            // the international or domestic login screen opens and the method returns without
            // opening the target.
            getString(R.string.club_text) -> {
                if (AppBean.userAuthorization.isNullOrEmpty()) {
                    if (AppBean.isInternationVersion) {
                        startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                    } else {
                        startActivity(
                            Intent(
                                ActivityMgr.context,
                                com.veldevel.net.pdf.user.domestic.OneClickLoginActivity::class.java
                            )
                        )
                    }
                    return
                }
                startActivity(Intent(ActivityMgr.context, MemberClubActivity::class.java))
            }

            getString(R.string.setting_text) -> {
                if (AppBean.userAuthorization.isNullOrEmpty()) {
                    if (AppBean.isInternationVersion) {
                        startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                    } else {
                        startActivity(
                            Intent(
                                ActivityMgr.context,
                                com.veldevel.net.pdf.user.domestic.OneClickLoginActivity::class.java
                            )
                        )
                    }
                    return
                }
                startActivity(Intent(ActivityMgr.context, SettingsActivity::class.java))
            }

            getString(R.string.feedback_text) -> {
                if (AppBean.userAuthorization.isNullOrEmpty()) {
                    if (AppBean.isInternationVersion) {
                        startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                    } else {
                        startActivity(
                            Intent(
                                ActivityMgr.context,
                                com.veldevel.net.pdf.user.domestic.OneClickLoginActivity::class.java
                            )
                        )
                    }
                    return
                }
                startActivity(Intent(ActivityMgr.context, FeedbackActivity::class.java))
            }

            getString(R.string.contact_us_text) -> {
                if (AppBean.userAuthorization.isNullOrEmpty()) {
                    if (AppBean.isInternationVersion) {
                        startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
                    } else {
                        startActivity(
                            Intent(
                                ActivityMgr.context,
                                com.veldevel.net.pdf.user.domestic.OneClickLoginActivity::class.java
                            )
                        )
                    }
                    return
                }
                // After the login check, the contact screen is chosen by build, one for
                // international and one for domestic.
                if (AppBean.isInternationVersion) {
                    startActivity(Intent(ActivityMgr.context, ContactUsActivity::class.java))
                } else {
                    startActivity(
                        Intent(
                            ActivityMgr.context,
                            ContactUsDomesticActivity::class.java
                        )
                    )
                }
            }

            // Sharing needs no login; the app link is formatted into the share_app_content_text
            // string and handed to shareAppContentText with the hosting activity.
            getString(R.string.share_friend_text) -> {
                val appLink = "https://a.app.qq.com/o/simple.jsp?pkgname=com.veldevel.net.pdf"
                shareAppContentText(
                    requireActivity(),
                    requireActivity().getString(
                        R.string.share_app_content_text,
                        appLink
                    )
                )
            }

            // The three document rows need no login; each opens WebViewActivity with its title
            // under "h5title" and its page address under "h5url".
            getString(R.string.user_protocol_text) -> {
                val intent = Intent(requireActivity(), WebViewActivity::class.java)
                intent.putExtra("h5title", getString(R.string.user_protocol_text).toString())
                intent.putExtra("h5url", "http://docs.example/h5/1729740423.html")
                startActivity(intent)
            }

            getString(R.string.privacy_policy_text) -> {
                val intent = Intent(requireActivity(), WebViewActivity::class.java)
                intent.putExtra("h5title", getString(R.string.privacy_policy_text).toString())
                intent.putExtra("h5url", "http://docs.example/h5/1729740007.html")
                startActivity(intent)
            }

            getString(R.string.subscribe_protocol_text) -> {
                val intent = Intent(requireActivity(), WebViewActivity::class.java)
                intent.putExtra("h5title", getString(R.string.subscribe_protocol_text).toString())
                intent.putExtra("h5url", "http://docs.example/h5/1729740560.html")
                startActivity(intent)
            }
        }
    }

    /**
     * Set in onAttach and used by the member row's click handler; touching it before onAttach
     * throws, as it is lateinit.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Registering here places the launcher before the fragment reaches STARTED, which the Activity
     * Result API requires, and a new launcher is set on each attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == AppContanst.ACTIVITY_RESULT_MEMBER_CENTER_CODE) {

                }
            }
    }

    /**
     * Runs only when the tab becomes visible; hiding it triggers no request or redraw.
     */
    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show) {
            // Refreshes user data and redraws all rows when the request's callback runs, so the
            // header and member rows reflect the new VIP state.
            getUserMessageRequest {
                mAdapter.notifyDataSetChanged()
            }
            // Posted to the main looper so the decoration rebuild and redraw run on the UI thread
            // about 300 ms later, apart from the user data request.
            Handler(Looper.getMainLooper()).postDelayed({
                updateItemDecoration()
                mAdapter.notifyDataSetChanged()
            }, 300)
        }
    }

    /**
     * Clears the host callback once the fragment leaves its host.
     */
    override fun onDetach() {
        super.onDetach()
        callback = null
    }
}
