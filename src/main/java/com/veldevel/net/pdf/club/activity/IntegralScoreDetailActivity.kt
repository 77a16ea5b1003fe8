/*
 * Shows a scrolling list of score detail entries on a themed full-screen page. initView sets up
 * the bars, the title and the RecyclerView with the lazily built adapter. loadData then asks the
 * view model for the list and, when its callback returns, switches the empty-state and loading
 * views. The adapter and loadData read the same detailViewModel.dataList, so the empty check sees
 * whatever getListData left in it.
 */
package com.veldevel.net.pdf.club.activity

import android.graphics.Color
import android.view.View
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
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool.singleClick
import com.veldevel.net.pdf.club.model.ScoreDetailListBean
import com.veldevel.net.pdf.club.viewmodel.ScoreDetailViewModel
import com.veldevel.net.pdf.databinding.CommonListLayoutBinding
import com.veldevel.net.pdf.databinding.ScoreDetailCellBinding
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Description 积分明细
 */
class IntegralScoreDetailActivity : BaseActivity<CommonListLayoutBinding>(), ItemClickPresenter<ScoreDetailListBean> {
    /**
     * Provided by Koin. It owns dataList and the launchUI scope that loadData runs in.
     */
    private val detailViewModel: ScoreDetailViewModel by viewModel<ScoreDetailViewModel>()

    /**
     * Built on first access in initView. It registers score_detail_cell for item type 0 and routes
     * row clicks to this activity's onItemClick.
     */
    private val mAdapter by lazy {
        // data binding variable ids for the item and the presenter
        MultiAdapter(detailViewModel.dataList, 23, 15).apply {
            addTypeToLayout(0, R.layout.score_detail_cell)
            itemPresenter = this@IntegralScoreDetailActivity
            itemConvert = object : ItemConvert {
                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    val binding = holder.dataBinding
                }

                // Colours the score by state: state 0 gets #E76C3C, and any other value, for
                // example 1, gets #50BF9D. The colour is set on every bind, so a recycled row
                // never keeps the previous item's colour. Rows whose binding or item has another
                // type are left unchanged.
                override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
                    (holder?.dataBinding as? ScoreDetailCellBinding)?.also { itemBinding ->
                        (item as? ScoreDetailListBean)?.also { bean ->
                            if (bean.state == 0) {
                                itemBinding.tvScore.setTextColor(Color.parseColor("#E76C3C"))
                            } else {
                                itemBinding.tvScore.setTextColor(Color.parseColor("#50BF9D"))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(v: View?, item: ScoreDetailListBean) {

    }

    override fun initView() {
        // 设置沉浸栏
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        // Lets expressions in the layout that observe LiveData follow this activity's lifecycle.
        bindingView.setLifecycleOwner(this)
        setTitleContent(titleName = getString(R.string.score_detail_text))
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
        bindingView.rvList.adapter = mAdapter
    }

    override fun loadData(isRefresh: Boolean) {
        // The empty text is set before the request, so it is ready whichever way the result goes.
        bindingView.tvEmpty.text = getString(R.string.empty_data_tip_text)
        bindingView.llLoading.visibility = View.VISIBLE
        bindingView.avLoading.show()
        detailViewModel.launchUI {
            detailViewModel.getListData { state ->
                if (state) {
                    // On success, the empty views appear only when dataList holds zero entries. On
                    // failure they are shown even if rows from an earlier load remain in the list.
                    if (detailViewModel.dataList.size == 0) {
                        bindingView.ivEmpty.visibility = View.VISIBLE
                        bindingView.tvEmpty.visibility = View.VISIBLE
                    } else {
                        bindingView.ivEmpty.visibility = View.GONE
                        bindingView.tvEmpty.visibility = View.GONE
                    }
                } else {
                    bindingView.ivEmpty.visibility = View.VISIBLE
                    bindingView.tvEmpty.visibility = View.VISIBLE
                }
                // Runs for both outcomes, so the loading overlay is hidden once the callback
                // fires.
                bindingView.llLoading.visibility = View.GONE
                bindingView.avLoading.hide()
            }
        }
    }

    override fun back() {
        finish()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.singleClick {
        }
    }

    override fun getLayoutId(): Int {
        // The shared list layout supplies rvList, the loading views and the empty views used
        // above.
        return R.layout.common_list_layout
    }

    override val showToolBar = true
}
