/*
 * Shows the domestic customer-service screen and lets the user save the service QR image. The
 * contact-us data callback fills the name, QR caption, service hours, portrait and QR views. It
 * also stores the QR URL in contactQRUrl, which the save button reads later. Until that callback
 * runs, or if the URL is empty, tapping save does nothing. The toolbar is hidden, so onClick
 * handles the layout's own back button. Images load through Glide at pixel sizes converted from
 * dp.
 */
package com.veldevel.net.pdf.mine.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.base_lib.tool.image.saveBitmap
import com.veldevel.net.pdf.databinding.ActivityContactDomesticLayoutBinding
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.international.ContactUsDataBean
import com.veldevel.net.pdf.user.net.UserRequestUtils

/**
 * 客服联系页面 大陆版本
 */
class ContactUsDomesticActivity : BaseActivity<ActivityContactDomesticLayoutBinding>() {

    /**
     * Starts empty, so saving is ignored until the data callback replaces it. It is mutable state
     * shared between the request callback and onClick.
     */
    var contactQRUrl: String? = ""

    override fun initView() {
    ImmersionBar.with(this)
        .transparentNavigationBar()
        .statusBarDarkFont(false)
        .fullScreen(true).init()

        bindingView.lifecycleOwner = this
        bindingView.presenter = this

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_domestic_layout;
    }

    /**
     * With no toolbar, leaving the screen depends on the iv_back_btn branch in onClick.
     */
    override val showToolBar = false

    //加载数据
    override fun loadData(isRefresh: Boolean) {
        getEmailAddress();
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        if (view != null) {
            AppTool.singleClick(view){
                when(view.id){
                    R.id.iv_back_btn ->{
                        finish();
                    }
                    R.id.tv_save ->{
                        // TextUtils.isEmpty is true for both null and an empty string, so the !!
                        // on the next line cannot throw.
                        if (!TextUtils.isEmpty(contactQRUrl))
                            saveQRImage(contactQRUrl!!);
                    }
                }
            }
        }
    }

    private fun getEmailAddress(){
        UserRequestUtils.instance.postContactUs(object : UserRequestCallback {
            override fun onFailCallBack(code: Int, message: String) {
            }

            override fun onSuccessCallBack(token: String) {
            }
        },object : UserDataRequestCallback<ContactUsDataBean> {
            override fun onDataCallBack(data: ContactUsDataBean) {
                bindingView.tvName.text  = data.wxName;
                bindingView.tvQrTips.text = data.wxQrcodeInfo;
                // The service time is inserted into a formatted string resource rather than shown
                // as received.
                bindingView.tvServiceTime.text  = getString(R.string.service_work_time_text,data.wxServiceTime);

                contactQRUrl = data.wxQrcodeUrl;
                // The display sizes are converted from dp to pixels. For example, on a device with
                // density 3, 70dp becomes 210px and 150dp becomes 450px.
                val size70 = DeviceTool.dipToPX(ActivityMgr.getContext(),70f);
                val itemSize = DeviceTool.dipToPX(ActivityMgr.getContext(),150f);
                // The portrait is resized to a size70 square with rounded corners, and the QR
                // image to an itemSize square.
                Glide.with(ActivityMgr.getContext()).load(data.wxPortraitUrl).transform(RoundedCorners(DeviceTool.dipToPX(ActivityMgr.getContext(),size70.div(2f)))).override(size70, size70).into(bindingView.ivHeader);
                Glide.with(ActivityMgr.getContext()).load(data.wxQrcodeUrl).override(itemSize, itemSize).into(bindingView.ivServiceQr);

            }
        })
    }

    /**
     * Loads the QR URL again as a Bitmap with no size override, so the saved image is not limited
     * to the 150dp display size. DiskCacheStrategy.ALL keeps both the source and the decoded data
     * on disk.
     */
    fun saveQRImage(qrUrl:String ) {
        Glide.with(this)
            .asBitmap()
            .load(qrUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                // Glide.with(this) ties the request to this activity. If the activity is destroyed
                // before loading finishes, the request is cleared and this method does not run.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    saveBitmap(resource, ActivityMgr.getContext());
                }

                // Nothing needs releasing here, because the bitmap is only passed to saveBitmap
                // and not kept.
                override fun onLoadCleared(placeholder: Drawable?) { }
            })
    }
}
