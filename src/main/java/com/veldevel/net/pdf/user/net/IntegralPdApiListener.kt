/*
 * Passes the outcome of a request for a list to the caller's callbacks. On success it hands the
 * data callback the list that the request model already holds. On failure it sends the fail
 * callback the error code, with either the server message or a fallback string resource.
 */
package com.veldevel.net.pdf.user.net

import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.club.model.IntegralPdDataBean
import com.veldevel.net.pdf.club.viewmodel.IntegralPDRequestModel
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback

class IntegralPdApiListener (private val dataCallback: UserDataRequestCallback<ObservableArrayList<IntegralPdDataBean>>, private val integralPDRequestModel: IntegralPDRequestModel, private val callBack: UserRequestCallback) :
    ApiListener {
    /**
     * The list comes from the model, not from apiUtil, so the model must already hold the parsed
     * result when success runs.
     */
    override fun success(apiUtil: ApiUtil) {
        dataCallback.onDataCallBack(integralPDRequestModel.integralPdDataLists)
    }

    override fun failrure(apiUtil: ApiUtil?) {
        // An empty message falls back to the request_response_fail resource string. Both branches
        // pass apiUtil's errorCode unchanged.
        if (apiUtil!!.errorMsg.isEmpty()){
            callBack.onFailCallBack(apiUtil.errorCode,
                ActivityMgr.context.getString(R.string.request_response_fail)
            )
        }else{
            callBack.onFailCallBack(apiUtil.errorCode,
                apiUtil.errorMsg
            )
        }
    }
}
