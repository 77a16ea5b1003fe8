/*
 * Runs the membership center screen: a RecyclerView of mixed cells built from the view model's
 * dataList, where the user picks a product and pays with Alipay or WeChat. loadData posts two
 * delayed messages to mHandler: message 0 requests the WeChat product list, and message 1 loads
 * the recent-records and list data through the view model. The adapter's bind callbacks share
 * state with the buy button and with the rolling cell: selectedPosition holds the chosen goods
 * cell, and currentIndex plus the separate handler drive the rolling recent-record cell. Message 2
 * re-reads AppContanst.userMessageData to refresh the subscription texts. It is sent 1500 ms after
 * resuming from a pause, and after a successful Alipay payment once user info has been fetched
 * again.
 */
package com.veldevel.net.pdf.mine.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.databinding.ActivityMenberCenterLayoutBinding
import com.veldevel.net.pdf.databinding.MemberItemProtocolCellBinding
import com.veldevel.net.pdf.databinding.MemberItemSuccessCasesCellBinding
import com.veldevel.net.pdf.databinding.MemberPayGoodsCellBinding
import com.veldevel.net.pdf.databinding.MemberRecentlyCellBinding
import com.veldevel.net.pdf.h5.WebViewActivity
import com.veldevel.net.pdf.main.dialog.BottomSheetPaySelectDialog
import com.veldevel.net.pdf.main.fragment.GroupSpacingItemDecoration
import com.veldevel.net.pdf.mine.model.AliPayCreateBean
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean
import com.veldevel.net.pdf.mine.model.WXPayCreateBean
import com.veldevel.net.pdf.mine.model.WXProductDataBean
import com.veldevel.net.pdf.mine.viewmodel.UserMemberCenterViewModel
import com.veldevel.net.pdf.subscription.AliPayManager
import com.veldevel.net.pdf.subscription.WXPayManager
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.getUserMessageRequest
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * 会员中心
 **/
class UserMemberCenterActivity : BaseActivity<ActivityMenberCenterLayoutBinding>(), ItemClickPresenter<UserMenberCenterListBean> {

    /**
     * Injected lazily through the Koin viewModel delegate. It supplies dataList and
     * memberRecentlyList, and receives productList from the product request.
     */
    private val memberCenterViewModel: UserMemberCenterViewModel by viewModel()
    /**
     * Index into memberRecentlyList of the record the rolling cell shows now. Each scroll step
     * advances it, wrapping with modulo list size.
     */
    private var currentIndex = 0
    /**
     * Set in onPause so that onResume refreshes only after a real pause, not on the first resume
     * after creation.
     */
    private var isPause = false
    /**
     * Stays null until the success cases cell is first bound. Later binds reuse it, so its pager
     * is set up once, and stopAutoScroll cancels its task.
     */
    private var memberSuccessCasesView: MemberSuccessCasesView? = null
    /**
     * Adapter position of the chosen goods cell, with -1 meaning none yet. The buy button uses it
     * directly as an index into dataList, which works because the adapter is built on that same
     * list.
     */
    private var selectedPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_menber_center_layout
    }

    override val showToolBar = false

    /**
     * Built on first access, when initView assigns it to the RecyclerView. Each addTypeToLayout
     * call maps an item type to a layout: 1 recent record, 2 pay goods, 3 user rights, 5 title, 4
     * success cases, 6 protocol.
     */
    private val mAdapter: MultiAdapter<UserMenberCenterListBean> by lazy {
        val tmpAdapter = MultiAdapter(
            memberCenterViewModel.dataList,
            23,
            15
        )
        tmpAdapter.addTypeToLayout(
            1,
            R.layout.member_recently_cell
        )
        tmpAdapter.addTypeToLayout(
            2,
            R.layout.member_pay_goods_cell
        )
        tmpAdapter.addTypeToLayout(
            3,
            R.layout.member_user_rights_cell
        )
        tmpAdapter.addTypeToLayout(
            5,
            R.layout.member_item_title_cell
        )
        tmpAdapter.addTypeToLayout(
            4,
            R.layout.member_item_success_cases_cell
        )
        tmpAdapter.addTypeToLayout(
            6,
            R.layout.member_item_protocol_cell
        )
        // Item clicks reach onItemClick below through the ItemClickPresenter interface this
        // activity implements.
        tmpAdapter.itemPresenter = this
        tmpAdapter.itemConvert = object : ItemConvert {
            override fun onBindViewHolder(
                holder: BaseDataBindingHolder<ViewDataBinding>,
                position: Int
            ) {
                // Picks the cell's behaviour by the generated binding class of its layout, so one
                // callback serves every view type.
                when (holder.dataBinding) {
                    is MemberRecentlyCellBinding -> {
                        // Reads the record at currentIndex rather than the first one, so a rebind
                        // while scrolling shows the record already rolled to. memberRecentlyList
                        // must hold more than currentIndex entries by the time this cell binds.
                        val memberRecentlyDataBean =
                            memberCenterViewModel.memberRecentlyList[currentIndex]
                        (holder.dataBinding as MemberRecentlyCellBinding).tvItemTitle.text =
                            memberRecentlyDataBean.title
                        (holder.dataBinding as MemberRecentlyCellBinding).tvItemTime.text =
                            memberRecentlyDataBean.time
                        // Each bind of this cell drops any pending step and schedules the rolling
                        // loop again on the shared handler, which is driven by currentIndex.
                        handler.removeCallbacksAndMessages(null)
                        startAutoScroll(holder.dataBinding as MemberRecentlyCellBinding)
                    }

                    is MemberPayGoodsCellBinding -> {
                        // The first goods cell to bind while nothing is chosen becomes the
                        // default. Later binds keep the existing choice, because -1 no longer
                        // matches.
                        if (selectedPosition == -1) {
                            selectedPosition = position
                        }
                        // The currency symbol depends only on AppBean.isInternationVersion; the
                        // price itself comes from the cell's own bound data.
                        if (AppBean.isInternationVersion) {
                            (holder.dataBinding as MemberPayGoodsCellBinding).tvItemSymbol.text = "$"
                        } else {
                            (holder.dataBinding as MemberPayGoodsCellBinding).tvItemSymbol.text = "¥"
                        }
                        (holder.dataBinding as MemberPayGoodsCellBinding).clPayGoods.setBackgroundResource(
                            if (this@UserMemberCenterActivity.selectedPosition == position)
                                R.drawable.shape_goods_selected_cell_bg
                            else
                                R.drawable.shape_goods_unselected_cell_bg
                        )
                        (holder.dataBinding as MemberPayGoodsCellBinding).clPayGoods.setOnClickListener(object : View.OnClickListener {
                            // The listener captures this cell's bind-time position.
                            override fun onClick(v: View) {
                                // Notifying the old position before reassigning makes that cell
                                // rebind and draw the unselected background. For example, with 2
                                // selected and a tap on 4: item 2 is notified, selectedPosition
                                // becomes 4, then item 4 is notified, and both rebind against 4.
                                tmpAdapter.notifyItemChanged(selectedPosition)
                                selectedPosition = position
                                tmpAdapter.notifyItemChanged(selectedPosition)
                            }
                        })
                    }

                    is MemberItemSuccessCasesCellBinding -> {
                        // This guard prevents a second instance and a second loadData on the pager
                        // when the cell is recycled and bound again.
                        if (memberSuccessCasesView == null) {
                            memberSuccessCasesView = MemberSuccessCasesView()
                            memberSuccessCasesView?.loadData(
                                (holder.dataBinding as MemberItemSuccessCasesCellBinding).guideViewPager,
                                (holder.dataBinding as MemberItemSuccessCasesCellBinding).indicatorLayout
                            )
                        }
                    }
                }
            }

            // Sets up only the protocol cell. Its three links open WebViewActivity with an
            // "h5title" string resource and an "h5url" page address, and none of them changes
            // screen state.
            override fun multiConvert(
                holder: BaseDataBindingHolder<ViewDataBinding>?,
                item: MultiItemEntity,
                position: Int
            ) {
                // Other bindings fall through untouched, since their setup happens in
                // onBindViewHolder above.
                when (holder?.dataBinding) {
                    is MemberItemProtocolCellBinding -> {
                        (holder?.dataBinding as MemberItemProtocolCellBinding).tvUserProtocol.setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    startActivity(
                                        Intent(
                                            this@UserMemberCenterActivity,
                                            WebViewActivity::class.java
                                        ).apply {
                                            putExtra(
                                                "h5title",
                                                getString(R.string.user_protocol_text)
                                            )
                                            putExtra("h5url", "http://oss.pdfdocs.example/h5/1729740423.html")
                                        })
                                }
                            }
                        )
                        (holder?.dataBinding as MemberItemProtocolCellBinding).tvPrivacyPolicy.setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    startActivity(
                                        Intent(
                                            this@UserMemberCenterActivity,
                                            WebViewActivity::class.java
                                        ).apply {
                                            putExtra(
                                                "h5title",
                                                getString(R.string.privacy_policy_text)
                                            )
                                            putExtra("h5url", "http://oss.pdfdocs.example/h5/1729740007.html")
                                        })
                                }
                            }
                        )
                        (holder?.dataBinding as MemberItemProtocolCellBinding).tvSubscribeProtocol.setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    startActivity(
                                        Intent(
                                            this@UserMemberCenterActivity,
                                            WebViewActivity::class.java
                                        ).apply {
                                            putExtra(
                                                "h5title",
                                                getString(R.string.subscribe_protocol_text)
                                            )
                                            putExtra("h5url", "http://oss.pdfdocs.example/h5/1729740560.html")
                                        }
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }

        return@lazy tmpAdapter
    }

    /**
     * Schedules one rolling step 4000 ms later, and only while isScrolling is true. Each step
     * schedules the next, so the loop runs until isScrolling turns false or the handler is
     * cleared. A step slides the cell up by its height plus a 15 dp margin over 500 ms, jumps it
     * the same distance below, swaps in the next texts, then slides it back to 0 over 500 ms.
     */
    private fun startAutoScroll(bindView: MemberRecentlyCellBinding) {
        if (isScrolling) {
            handler.postDelayed({
                // The list must not be empty here. Example: with size 3 and index 2, (2 + 1) % 3
                // gives 0, so the cell wraps back to the first record.
                currentIndex =
                    (currentIndex + 1) % memberCenterViewModel.memberRecentlyList.size
                val nextRecentlyDataBean =
                    memberCenterViewModel.memberRecentlyList[currentIndex]
                val itemMarginTop = bindView.clItemLayout.let { view ->
                    DeviceTool.dipToPX(
                        ActivityMgr.getContext(),
                        15F
                    )
                }
                // Example: for a 60 px cell and a 15 dp margin of 45 px on a density-3 screen, the
                // cell moves to -105 px, jumps to +105 px, then returns to 0, so it appears to
                // scroll in from below.
                bindView.clItemLayout.animate().translationY(
                    -bindView.clItemLayout.height.toFloat() - itemMarginTop
                )
                    .setDuration(500)
                    .withEndAction {
                        // This runs only after the exit animation ends, so the text swap and the
                        // jump happen off-screen.
                        bindView.clItemLayout.translationY =
                            bindView.clItemLayout.height.toFloat() + itemMarginTop
                        bindView.tvItemTitle.text = nextRecentlyDataBean.title
                        bindView.tvItemTime.text = nextRecentlyDataBean.time
                        bindView.clItemLayout.animate().translationY(0f).setDuration(500).start()
                    }
                    .start()
                // The next step is posted right away, while this step's animation is still
                // running. The 4000 ms delay is longer than the 1000 ms of the two animations, so
                // steps do not overlap.
                startAutoScroll(bindView)
            }, 4000)
        }
    }

    /**
     * Only stopAutoScroll writes this, setting it to false. After that, startAutoScroll posts
     * nothing for the rest of the activity's life.
     */
    private var isScrolling = true
    /**
     * Kept separate from mHandler, so clearing it with removeCallbacksAndMessages(null) cancels
     * scroll steps without dropping pending load messages.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onPause() {
        super.onPause()
        // This flag is the only work here; scrolling keeps running while paused.
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        // The 1500 ms delay lets a payment app that opened on top of this screen finish before the
        // subscription texts are re-read through message 2.
        if (isPause) {
            isPause = false
            mHandler.sendMessageDelayed(Message().apply {
                what = 2
            }, 1500)
        }
    }

    /**
     * Stops all three timed pieces: the flag blocks new steps, the handler drops queued steps, and
     * the success cases view cancels its own task.
     */
    fun stopAutoScroll() {
        isScrolling = false
        handler.removeCallbacksAndMessages(null)
        memberSuccessCasesView?.cancelTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, queued steps would keep animating and holding the binding of a destroyed
        // activity.
        stopAutoScroll()
    }

    /**
     * Wires the list and sets the subscription texts from whatever user data is already cached.
     * loadData fills the list later.
     */
    override fun initView() {
        toolBar?.visibility = View.GONE
        ImmersionBar.with(this).transparentNavigationBar().statusBarDarkFont(false).fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        val tmpRecycleView = bindingView.rvList
        tmpRecycleView.layoutManager = LinearLayoutManager(ActivityMgr.getContext())
        tmpRecycleView.adapter = mAdapter
        // Each decoration pairs a spacing in dp, converted to pixels for the current screen, with
        // the integer second argument passed to GroupSpacingItemDecoration.
        tmpRecycleView.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.getContext(),
                    15.0f
                ), 1
            )
        )
        tmpRecycleView.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.getContext(),
                    10.0f
                ), 2
            )
        )
        tmpRecycleView.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.getContext(),
                    10.0f
                ), 3
            )
        )
        tmpRecycleView.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.getContext(),
                    25.0f
                ), 4
            )
        )
        tmpRecycleView.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.getContext(),
                    25.0f
                ), 5
            )
        )
        tmpRecycleView.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.getContext(),
                    40.0f
                ), 6
            )
        )
        tmpRecycleView.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.getContext(),
                    40.0f
                ), 7
            )
        )
        tmpRecycleView.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.getContext(),
                    35.0f
                ), 8
            )
        )
        tmpRecycleView.addItemDecoration(
            GroupSpacingItemDecoration(
                DeviceTool.dipToPX(
                    ActivityMgr.getContext(),
                    20.0f
                ), 9
            )
        )

        // Starts from the not-subscribed texts, so they stay when no user data is cached.
        bindingView.tvSubscribedState.text = getString(R.string.user_not_subscribed)
        bindingView.tvSubscribedInfor.text = getString(R.string.user_not_subscribed_infor)
        if (AppContanst.userMessageData != null) {
            // Counts as subscribed when the plan is forever or the expiry time in ms is still
            // ahead. Example: an expiry of now + 86,400,000 gives a positive difference, so the
            // subscribed texts are shown.
            if (AppContanst.userMessageData!!.isForever() || AppContanst.userMessageData!!.vipExpiryDateMs - System.currentTimeMillis() > 0) {
                bindingView.tvSubscribedState.text = getString(R.string.user_have_subscribed)
                bindingView.tvSubscribedInfor.text = getString(R.string.user_have_subscribed_infor)
            }
        }
    }

    /**
     * Shows the loading view, then sends message 0 at 300 ms and message 1 at 800 ms. The product
     * list request therefore starts before the list data loads. The isRefresh argument is not
     * read.
     */
    override fun loadData(isRefresh: Boolean) {
        bindingView.avLoading.visibility = View.VISIBLE
        bindingView.avLoading.show()
        mHandler.sendMessageDelayed(Message().apply {
            what = 0
        }, 300)
        mHandler.sendMessageDelayed(Message().apply {
            what = 1
        }, 800)

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            // The id switch runs inside AppTool.singleClick, wrapped around the clicked view.
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.iv_back_btn -> {
                        finish()
                    }

                    R.id.btn_buy_now -> {
                        // Does nothing until a goods cell has been bound or tapped, because
                        // selectedPosition stays -1 before that.
                        if (selectedPosition >= 0) {
                            // The cast relies on the item at a goods position being a
                            // UserMenberCenterListBean.
                            val dataBean =
                                memberCenterViewModel.dataList[selectedPosition] as UserMenberCenterListBean
                            val bottomSheetDialog = BottomSheetPaySelectDialog()
                            bottomSheetDialog.setSheetDialogData(dataBean)
                            bottomSheetDialog.show(
                                supportFragmentManager,
                                "pay_dialog"
                            )
                            // The dialog reports the chosen method as a string. Only "ALI_PAY" and
                            // "WECHAT_PAY" start an order; any other value does nothing and leaves
                            // the loading view hidden.
                            bottomSheetDialog.setDialogInterface {
                                if (it == "ALI_PAY") {
                                    bindingView.avLoading.visibility = View.VISIBLE
                                    bindingView.avLoading.show()
                                    // Both payment branches show the loading view first. The
                                    // request callbacks are what hide it again.
                                    getAliPayCreateRequest(dataBean.productId)
                                } else if (it == "WECHAT_PAY") {
                                    bindingView.avLoading.visibility = View.VISIBLE
                                    bindingView.avLoading.show()
                                    getWXPayCreateRequest(dataBean.productId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Item clicks are only logged to standard output; no navigation or selection happens here.
     */
    override fun onItemClick(v: View?, item: UserMenberCenterListBean) {
        println(
            "title: " + item.title
        )
    }

    /**
     * Runs on the main looper, so views can be touched in every branch. Codes: 0 fetches products,
     * 1 loads list data, 2 refreshes subscription texts.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    getWXProductListRequest()
                }

                1 -> {
                    //产品列表
                    memberCenterViewModel.launchUI {
                        //最近赠送
                        memberCenterViewModel.getMemberRecentlyData()
                        // The activity is passed to getListData as its argument.
                        memberCenterViewModel.getListData(this@UserMemberCenterActivity)
                    }
                    // The loading view is hidden right after launchUI is called here, whether or
                    // not the list has filled by then.
                    bindingView.avLoading.hide()
                    bindingView.avLoading.visibility = View.GONE
                }

                2 -> {
                    bindingView.avLoading.hide()
                    bindingView.avLoading.visibility = View.GONE
                    // This branch can only switch the texts to subscribed. It never switches them
                    // back, so an expired plan keeps whatever texts were shown before.
                    if (AppContanst.userMessageData != null) {
                        AppContanst.userMessageData?.let {
                            if (it.isForever() ||
                                it.vipExpiryDateMs - System.currentTimeMillis() > 0
                            ) {
                                bindingView.tvSubscribedState.text =
                                    getString(R.string.user_have_subscribed)
                                bindingView.tvSubscribedInfor.text =
                                    getString(R.string.user_have_subscribed_infor)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the data callback has an effect, storing the list in the view model. Success and
     * failure callbacks are empty, so a failed request leaves productList as it was.
     */
    private fun getWXProductListRequest() {
        UserRequestUtils.instance.postWXProductList(
            callBack = object :
                UserRequestCallback {
                override fun onSuccessCallBack(token: String) {

                }

                override fun onFailCallBack(code: Int, message: String) {

                }
            },
            dataCallback = object : UserDataRequestCallback<ObservableArrayList<WXProductDataBean>> {
                override fun onDataCallBack(data: ObservableArrayList<WXProductDataBean>) {
                    memberCenterViewModel.productList = data
                }
            }
        )
    }

    /**
     * The loading view is hidden in both the success and failure callbacks. Payment itself is
     * started from the data callback.
     */
    private fun getWXPayCreateRequest(productId: String) {
        UserRequestUtils.instance.postWXPayCreate(
            productId = productId,
            callBack = object : UserRequestCallback {
                override fun onSuccessCallBack(token: String) {
                    bindingView.avLoading.hide()
                    bindingView.avLoading.visibility = View.GONE
                }

                override fun onFailCallBack(code: Int, message: String) {
                    bindingView.avLoading.hide()
                    bindingView.avLoading.visibility = View.GONE
                }
            },
            dataCallback = object : UserDataRequestCallback<WXPayCreateBean> {
                override fun onDataCallBack(data: WXPayCreateBean) {
                    // The out trade number is stored on the manager before the WeChat payment
                    // starts with the prepay id.
                    WXPayManager.getInstance().setOutTradeNo(data.outTradeNo)
                    WXPayManager.getInstance().startWeChatPay(data.prepayId)
                }
            }
        )
    }

    /**
     * Creates an Alipay order for the product, then pays it with the returned order string. The
     * loading view is hidden by the request callbacks and again when payV2 reports back.
     */
    private fun getAliPayCreateRequest(productId: String) {
        UserRequestUtils.instance.postAliPayCreate(
            productId = productId,
            callBack = object : UserRequestCallback {
                override fun onSuccessCallBack(token: String) {
                    bindingView.avLoading.hide()
                    bindingView.avLoading.visibility = View.GONE
                }

                override fun onFailCallBack(code: Int, message: String) {
                    bindingView.avLoading.hide()
                    bindingView.avLoading.visibility = View.GONE
                }
            },
            dataCallback = object : UserDataRequestCallback<AliPayCreateBean> {
                override fun onDataCallBack(data: AliPayCreateBean) {
                    AliPayManager.getInstance().setOrderStr(data.orderStr)
                    // payStatus is the Boolean result passed to this callback. When it is false,
                    // only the loading view is hidden and the subscription texts keep their
                    // current state.
                    AliPayManager.getInstance().payV2(this@UserMemberCenterActivity, data.orderStr) { payStatus ->
                        bindingView.avLoading.visibility = View.GONE
                        bindingView.avLoading.hide()
                        if (payStatus) {
                            // After 1500 ms the user info is fetched again. Its callback sends
                            // message 2, which redraws the subscription texts from the new data.
                            Handler(Looper.getMainLooper()).postDelayed({
                               getUserMessageRequest {
                                   mHandler.sendMessage(Message().apply {
                                       what = 2
                                   })
                               }
                               // This runs right after the user info request is made, not inside
                               // its callback, so it does not wait for the refreshed data.
                               SentimentFunction.evaluatePopLogic(isBuySuccess = true)
                            }, 1500)
                        }
                    }
                }
            }
        )
    }
}
