/*
 * When a request succeeds, sends the review-state data held by a User5StarReviewStateModel to a
 * data callback. The model must hold the parsed bean before success is called, and failures are
 * not reported.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.club.model.User5StarReviewStateDataBean
import com.veldevel.net.pdf.club.viewmodel.User5StarReviewStateModel
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback

class StarReviewStateListener(dataCallback: UserDataRequestCallback<User5StarReviewStateDataBean>,
                              starReviewModel: User5StarReviewStateModel) :
    ApiListener {

    private var dataCallback: UserDataRequestCallback<User5StarReviewStateDataBean>? = null
    private var starReviewModel: User5StarReviewStateModel? = null

    override fun success(apiUtil: ApiUtil?) {
        // starReviewModel is set from a non-null constructor argument. starReviewStateDataBean is
        // passed on exactly as the model holds it when success runs.
        dataCallback?.onDataCallBack(starReviewModel!!.starReviewStateDataBean)
    }

    /**
     * The body is empty, so callers of this listener get no callback on failure.
     */
    override fun failrure(apiUtil: ApiUtil?) {

    }

    init {
        this.starReviewModel = starReviewModel
        this.dataCallback = dataCallback
    }
}
