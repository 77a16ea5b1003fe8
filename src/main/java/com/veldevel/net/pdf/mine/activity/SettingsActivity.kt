/*
 * Shows the settings screen: a list of setting rows from SettingViewModel, a sign-out button, and
 * an account-cancellation entry. The adapter is built lazily over the view model's dataList, and
 * loadData fills that list. Row clicks come back through onItemClick and button clicks through
 * onClick. Signing out clears the stored login fields and closes the screen after a confirm
 * dialog. Cancelling the account opens LogoutActivity for a result, and this screen closes itself
 * when that result carries the logout code.
 */
package com.veldevel.net.pdf.mine.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.ActivityListLayoutBinding
import com.veldevel.net.pdf.mine.model.SettingListBean
import com.veldevel.net.pdf.mine.viewmodel.SettingViewModel
import com.veldevel.net.pdf.unit.AppContanst
import org.koin.android.viewmodel.ext.android.viewModelByClass
import org.koin.core.parameter.emptyParameterDefinition

/**
 * 设置界面
 */
class SettingsActivity : BaseActivity<ActivityListLayoutBinding>(),
    ItemClickPresenter<SettingListBean>{
    /**
     * Koin supplies the view model; its dataList backs the adapter below and getListData fills it.
     */
    private val settingViewModel by viewModelByClass(SettingViewModel::class, null, null, null, emptyParameterDefinition())
    /**
     * Lazy, so the adapter is first built when initView assigns it to the RecyclerView; it wraps
     * the view model's list directly rather than a copy.
     */
    private val mAdapter: MultiAdapter<SettingListBean> by lazy {
        MultiAdapter(
            settingViewModel.dataList,
            23,
            15
        ).apply {
            // Every row uses item type 0, mapped here to the icon-less cell layout.
            addTypeToLayout(0,R.layout.common_no_icon_cell_item)
            // Routes row clicks to onItemClick in this activity.
            itemPresenter = this@SettingsActivity
            itemConvert = object : ItemConvert{
                override fun multiConvert(
                    helper: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    helper?.let {
                        val binding = it.dataBinding
                    }
                }

                override fun onBindViewHolder(
                    holder: BaseDataBindingHolder<ViewDataBinding>,
                    position: Int
                ) {
                    val binding = holder.dataBinding
                }

            }
        }
    }
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Sets up the themed system bars, data binding, title, list and result launcher.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        bindingView.lifecycleOwner = this
        // The layout's click bindings call back into onClick through this presenter.
        bindingView.presenter = this
        setTitleContent(0,getString(R.string.setting_text))
        // With no stored authorization the user is not logged in, so the sign-out button is
        // hidden.
        if(AppBean.userAuthorization.isEmpty()){
            bindingView.tvSignOut.visibility=View.GONE
        }
        bindingView.rvList.apply {
            layoutManager = LinearLayoutManager(ActivityMgr.context)
            adapter = mAdapter
        }
        // resultLauncher is lateinit, so it has to be registered here before any row click can
        // launch LogoutActivity.
        resultLauncher= registerForActivityResult (ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == AppContanst.ACTIVITY_RESULT_LOGOUT_CODE) {
                // LogoutActivity reports a completed logout with this code; any other result
                // leaves the settings screen open.
                finish()
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {
        // getListData runs inside the view model's launchUI block.
        settingViewModel.launchUI {
            settingViewModel.getListData()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let {
            // The button click passes through AppTool.singleClick before the id is matched.
            AppTool.singleClick(it) {
                when(it.id){
                    R.id.tv_sign_out->{
                        signOutDialog()
                    }
                }
            }
        }
    }

    override fun onItemClick(v: View?, item: SettingListBean) {
        System.out.println("title: ${item.title}")
        // Rows are matched by their shown title against the localized string, so the row text must
        // equal this resource exactly.
        if (item.title==getString(R.string.cancel_account_text)){
            if(AppBean.userAuthorization.isEmpty()){
                // Cancelling the account needs a login; without one the user only gets a toast.
                ToastTool.showToast(getString(R.string.logout_before_login_text), this, Toast.LENGTH_SHORT)
            }else{
                resultLauncher.launch(Intent(this, LogoutActivity::class.java))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_layout
    }

    override val showToolBar = true

    /**
     * Shows a confirm dialog tagged SIGN_OUT_DIALOG; only the OK path changes state.
     */
    private fun signOutDialog(){
        var dialogInterface:DialogInterface=object : DialogInterface{
            override fun okClickLogic() {
                // Clears the cached user data, the authorization token and the user name, so the
                // logged-out state that initView and onItemClick check holds from then on.
                AppContanst.userMessageData= null
                AppBean.userAuthorization = ""
                AppBean.userName = ""
                dismissCustomDialog()
                finish()
            }

            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            // The dialog's text callback is not used for sign-out.
            override fun callBack(content: String) {
            }
        }
        showCustomDialog(true, true, tag = "SIGN_OUT_DIALOG", dialogInterface = dialogInterface)
    }


}
