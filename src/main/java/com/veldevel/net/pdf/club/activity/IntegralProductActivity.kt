/*
 * Shows the user's points balance and a two-column grid of products that can be exchanged for
 * points. initView sets up the binding, the grid and a loading indicator. loadData asks the view
 * model to fill its dataList, then hides the loader and shows the empty views if nothing came
 * back. The adapter is built lazily on that same dataList, so it shows whatever getListData put
 * there. Tapping an item's exchange button posts the exchange; on success the user data is fetched
 * again to refresh the balance, and on failure a message is toasted.
 */
package com.veldevel.net.pdf.club.activity

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.esafirm.imagepicker.view.GridSpacingItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.club.model.IntegralProductListBean
import com.veldevel.net.pdf.club.viewmodel.IntegralProductViewModel
import com.veldevel.net.pdf.databinding.ActivityIntegralPdListLayoutBinding
import com.veldevel.net.pdf.databinding.IntegralPdCellBinding
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.getUserMessageRequest
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.koin.android.viewmodel.ext.android.viewModel

class IntegralProductActivity : BaseActivity<ActivityIntegralPdListLayoutBinding>() {
    private val viewModel: IntegralProductViewModel by viewModel()
    /**
     * Each cell is half of the screen width minus 40dp, giving two columns. For example, on a
     * 1080px screen at density 3, 40dp is 120px, so the width is (1080-120)/2 = 480px.
     */
    val imageWidth = (AppTool.getScreenWidth() - DeviceTool.dipToPX(ActivityMgr.getContext(), 40f)) / 2

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_pd_list_layout
    }

    override val showToolBar = false

    override fun initView() {
        toolBar?.visibility = View.GONE
        //改变虚拟导航栏颜色
        ImmersionBar.with(this).transparentNavigationBar().statusBarDarkFont(true)
                .fullScreen(true)
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        // This needs the user message data to be loaded already; the !! throws if it is null.
        bindingView.tvScoreNum.setText(AppContanst.getUserMessageData()!!.integral.toString())

        var rvList = bindingView.rvList
        rvList.layoutManager = GridLayoutManager(this, 2)
        // Reading mAdapter here is its first use, so this is where it is built over
        // viewModel.dataList.
        rvList.adapter = mAdapter
        var dividerSpacing = DeviceTool.dipToPX(ActivityMgr.getContext(), 10f)
        // The span count of 2 matches the GridLayoutManager, and the spacing is 10dp in pixels.
        rvList.addItemDecoration(GridSpacingItemDecoration(2, dividerSpacing, false))
        // The loader stays visible until the loadData callback hides it.
        bindingView.llLoading.visibility = View.VISIBLE
        bindingView.avLoading.show()
    }

    override fun loadData(isRefresh: Boolean) {
        viewModel.launchUI {
            viewModel.getListData(){
                // The empty image and text are shown only when the list came back with no items;
                // this block never hides them again.
                if(viewModel.dataList.size == 0) {
                    bindingView.ivEmpty.visibility = View.VISIBLE
                    bindingView.tvEmpty.visibility = View.VISIBLE
                }
                bindingView.llLoading.visibility = View.GONE
                bindingView.avLoading.hide()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

        override fun onClick(v: View?) {
        super.onClick(v)
        v?.let { view ->
            AppTool.singleClick(view, fun() {
                when (view.id) {
                    R.id.iv_back_button -> {
                        finish()
                    }

                    else -> {

                    }
                }

            })
        }
    }

    private val mAdapter by lazy {
        // View type 0 maps to the product cell layout, and each item is bound in multiConvert.
        MultiAdapter(viewModel.dataList, 23, 15).apply {
            addTypeToLayout(0, R.layout.integral_pd_cell)
            itemConvert = object : ItemConvert {
                override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
                    var dataBinding = holder?.dataBinding
                    // Holders or items of any other type are skipped without binding.
                    if (dataBinding is IntegralPdCellBinding && item is IntegralProductListBean) {
                        var dataItem = item
                        // This overrides the width in the existing params so the cell matches
                        // imageWidth; the cast assumes they are MarginLayoutParams.
                        dataBinding.clItemLayout.layoutParams = ((dataBinding.clItemLayout.layoutParams) as ViewGroup.MarginLayoutParams).apply {
                            width = imageWidth
                        }

                        // The listener is set again on every bind, so a recycled cell posts the id
                        // of the item it now shows.
                        dataBinding.tvSure.setOnClickListener(){
                            postExchangePd(dataItem.pointVipId)
                        }
                    }
                }

                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    holder.run {
                        var dataBinding = this.dataBinding
                    }
                }
            }
        }
    }

    fun postExchangePd(pointVipId: String) {
        UserRequestUtils.instance.postExchangePd(pointVipId,object: UserRequestCallback {
            override fun onSuccessCallBack(success: String) {
                ToastTool.showToast(getString(R.string.exchange_success_text), ActivityMgr.getContext(), Toast.LENGTH_SHORT)
                // The balance text is refreshed only when the user data request reports success.
                getUserMessageRequest() {
                    if(it){
                        bindingView.tvScoreNum.setText(AppContanst.getUserMessageData()!!.integral.toString())
                    }
                }
            }

            override fun onFailCallBack(code: Int, message: String) {
                // The failure message is used as a key into NetRequestCodeMap; the mapped text is
                // shown if one exists, otherwise the raw message.
                if(NetConfig.NetRequestCodeMap.containsKey(message)) {
                    ToastTool.showToast(NetConfig.NetRequestCodeMap.get(message)!!, ActivityMgr.getContext(), Toast.LENGTH_SHORT)
                }else {
                    ToastTool.showToast(message, ActivityMgr.getContext(), Toast.LENGTH_SHORT)
                }
            }
        })
    }
}
