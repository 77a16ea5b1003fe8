/*
 * Gives the data callback the invite history bean held by the request model once the request
 * succeeds.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.club.model.InviteHistoryDataBean
import com.veldevel.net.pdf.club.viewmodel.InviteHistoryRequestModel
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback

class InviteHistoryApiListener(private val dataCallback: UserDataRequestCallback<InviteHistoryDataBean>, private val inviteHistoryRequestModel: InviteHistoryRequestModel) :
    ApiListener {
    override fun success(apiUtil: ApiUtil) {
        dataCallback.onDataCallBack(inviteHistoryRequestModel.inviteHistoryDataBean)
    }

    /**
     * Failure does nothing, so neither data nor an error reaches the caller.
     */
    override fun failrure(apiUtil: ApiUtil?) {

    }
}
