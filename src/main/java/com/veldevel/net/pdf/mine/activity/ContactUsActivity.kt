/*
 * Shows a contact screen with a themed toolbar and fills its email text from a contact-us request.
 * initView styles the bars, binds the layout to this activity and sets the title. loadData starts
 * getEmailAddress, and only that request's data callback changes the screen. The status callbacks
 * are empty, so a failed request leaves the email view as the layout defines it.
 */
package com.veldevel.net.pdf.mine.activity

import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.databinding.ActivityContactLayoutBinding
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.international.ContactUsDataBean
import com.veldevel.net.pdf.user.net.UserRequestUtils

class ContactUsActivity : BaseActivity<ActivityContactLayoutBinding>() {
    override fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()

        // Setting the lifecycle owner lets LiveData used in the layout observe updates, and the
        // presenter lets layout click bindings reach this activity.
        bindingView.lifecycleOwner = this
        bindingView.presenter = this

        setTitleContent(titleName = getString(R.string.contact_us_text))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_layout;
    }

    override val showToolBar = true

    //加载数据
    override fun loadData(isRefresh: Boolean) {
        getEmailAddress();
    }

    private fun getEmailAddress(){
        // postContactUs takes a status callback and a data callback. Only the data callback writes
        // to the UI.
        UserRequestUtils.instance.postContactUs(object :UserRequestCallback{
            override fun onFailCallBack(code: Int, message: String) {
            }

            override fun onSuccessCallBack(token: String) {
            }
        },object :UserDataRequestCallback<ContactUsDataBean>{
            override fun onDataCallBack(data: ContactUsDataBean) {
                // The view is written directly with no thread switch, so this callback has to
                // arrive on the main thread.
                bindingView.tvEmail.text  = data.email;
            }
        })
    }
}
