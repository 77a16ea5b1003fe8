/*
 * Screen for deleting the user's account. A tap on the logout button opens a confirmation dialog,
 * and confirming sends the deletion request while a loading indicator shows. On success, the
 * cached user data, authorization and name are cleared, a logout result code goes back to the
 * caller and the screen closes. On failure, a toast shows the server's message or a generic one.
 */
package com.veldevel.net.pdf.mine.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.ActivityLogoutLayoutBinding
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

/**
 * 注销账号页面
 */
class LogoutActivity: BaseActivity<ActivityLogoutLayoutBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_logout_layout
    }

    /**
     * Returning true asks BaseActivity to show its toolbar; initView sets that title text.
     */
    override val showToolBar: Boolean
        get() = true

    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()
        // The lifecycle owner lets the binding observe lifecycle-aware data, and the activity is
        // handed to the layout as its presenter variable.
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
        setTitleContent( titleName = getString(R.string.cancel_account_text))
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            // The handler runs inside AppTool.singleClick, so whether a given tap is acted on is
            // decided there.
            AppTool.singleClick(v){
                when(v.id){
                    R.id.tv_logout ->{
                        logOutDialog()
                    }
                    else ->{}
                }
            }
        }
    }

    //注销账号弹窗点击事件
    internal fun logOutDialog() {
        // The string key selects which custom dialog BaseActivity shows; both boolean flags are
        // passed as true.
        showCustomDialog(true , true , "CANCEL_ACCOUNT_DIALOG" , object: DialogInterface{
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun okClickLogic() {
                // The request starts before the dialog is dismissed, so showLoading in
                // logoutAccountRequest covers the wait.
                logoutAccountRequest()
                dismissCustomDialog()
            }

            override fun callBack(content: String) {
            }
        })
    }

    //注销失败
    private fun logOutFailDialog() {
        // Both buttons of this dialog only dismiss it.
        showCustomDialog(true , true , "CANCEL_ACCOUNT_FAIL_DIALOG" , object: DialogInterface{
            override fun cancelClickLogic() {
                dismissCustomDialog()
            }

            override fun okClickLogic() {
                dismissCustomDialog()
            }

            override fun callBack(content: String) {
            }
        })
    }

    //注销账号网络请求
    private fun logoutAccountRequest(){
        showLoading()
        // The outcome arrives through the callback; the token passed to onSuccessCallBack is not
        // used here.
        UserRequestUtils.instance.postLogoutMailAccount(object : UserRequestCallback {

            override fun onSuccessCallBack(token: String) {
                hideLoading()
                ToastTool.showToast(getString(R.string.logout_success_text), this@LogoutActivity, Toast.LENGTH_LONG)
                // Clearing the cached user data, authorization and name is what makes the app
                // treat the user as logged out afterwards.
                AppContanst.userMessageData = null
                AppBean.userAuthorization = ""
                AppBean.userName = ""
                // The caller can detect the deletion by checking for ACTIVITY_RESULT_LOGOUT_CODE
                // in its activity result.
                setResult(AppContanst.ACTIVITY_RESULT_LOGOUT_CODE , Intent())
                finish()
            }

            override fun onFailCallBack(code: Int, message: String) {
                hideLoading()
                // An empty server message falls back to the generic request_response_fail text.
                if (message.isEmpty()) {
                    ToastTool.showToast(getString(R.string.request_response_fail), this@LogoutActivity , Toast.LENGTH_LONG)
                } else {
                    ToastTool.showToast(message , this@LogoutActivity , Toast.LENGTH_LONG)
                }
            }
        })
    }

}
