/*
 * Passes the result of a contact-us request to a status callback and a data callback. The data
 * callback gets the ContactUsDataBean taken from the UserContactUsModel given at construction. The
 * bean is read only in success, so that model must hold the parsed response before the request
 * layer calls success.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.international.ContactUsDataBean
import com.veldevel.net.pdf.user.model.UserContactUsModel

class ContactUsListener(callBack: UserRequestCallback, dataCallback: UserDataRequestCallback<ContactUsDataBean>,
                        userMsgModel: UserContactUsModel) :
    ApiListener {

    private var callBack: UserRequestCallback? = null
    private var dataCallback: UserDataRequestCallback<ContactUsDataBean>? = null
    private var userMsgModel: UserContactUsModel? = null

    override fun success(apiUtil: ApiUtil?) {
        callBack?.onSuccessCallBack("")
        // The data follows the empty status message, so the status callback always fires first.
        // userMsgModel was set from a non-null constructor argument.
        dataCallback?.onDataCallBack(userMsgModel!!.contactUsDataBean)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // Failure sends code 0 with the mapped NetConfig.NetRequestCodeMap text for a known
        // errorMsg. An empty or unknown errorMsg gets the generic failure string. apiUtil and
        // errorMsg must be non-null.
        if (apiUtil!!.errorMsg!!.isEmpty()){
            callBack?.onFailCallBack(0,ActivityMgr.getContext().getString(R.string.request_response_fail))
        }else if (NetConfig.NetRequestCodeMap.containsKey(apiUtil!!.errorMsg)){
            callBack?.onFailCallBack(0,
                NetConfig.NetRequestCodeMap.get(apiUtil!!.errorMsg)!!
            )
        }else{
            callBack?.onFailCallBack(0,ActivityMgr.getContext().getString(R.string.request_response_fail))
        }
    }

    init {
        this.callBack = callBack
        this.dataCallback = dataCallback
        this.userMsgModel = userMsgModel
    }
}
