/*
 * When a request succeeds, passes the review-welfare data from a User5StarReviewWelfareModel to a
 * data callback. The bean is read only in success, so the model must be filled before the request
 * layer calls it, and failures produce no callback.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.club.model.User5StarReviewWelfareDataBean
import com.veldevel.net.pdf.club.viewmodel.User5StarReviewWelfareModel
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback

class StarReviewWelfareListener(dataCallback: UserDataRequestCallback<User5StarReviewWelfareDataBean>,
                                starReviewModel: User5StarReviewWelfareModel) :
    ApiListener {

    private var dataCallback: UserDataRequestCallback<User5StarReviewWelfareDataBean>? = null
    private var starReviewModel: User5StarReviewWelfareModel? = null

    override fun success(apiUtil: ApiUtil?) {
        // starReviewModel comes from a non-null constructor parameter. starReviewWelfareDataBean
        // is handed over as the model holds it at this moment.
        dataCallback?.onDataCallBack(starReviewModel!!.starReviewWelfareDataBean)
    }

    /**
     * The body is empty, so the data callback receives nothing when the request fails.
     */
    override fun failrure(apiUtil: ApiUtil?) {

    }

    init {
        this.starReviewModel = starReviewModel
        this.dataCallback = dataCallback
    }
}
