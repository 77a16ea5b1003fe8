/*
 * Delivers sign-in history data to a UserDataRequestCallback when the request succeeds.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.club.model.SignInHistoryDataBean
import com.veldevel.net.pdf.club.viewmodel.SignInHistoryRequestModel
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback

class SignInHistoryApiListener(private val dataCallback: UserDataRequestCallback<SignInHistoryDataBean>,
                         private val signinHistoryRequestModel: SignInHistoryRequestModel)
    : ApiListener {

    override fun success(apiUtil: ApiUtil?) {
        // The bean is read from the model at the moment success runs, so it reflects what the
        // model holds then, not at construction.
        dataCallback.onDataCallBack(signinHistoryRequestModel.signinHistoryDataBean)
    }

    override fun failrure(apiUtil: ApiUtil?) {

    }
}
