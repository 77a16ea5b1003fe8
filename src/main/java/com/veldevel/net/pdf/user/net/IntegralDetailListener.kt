/*
 * When a request succeeds, sends the score-detail data held by a ScoreDetailRequestModel to a data
 * callback. No status callback is involved, and failures produce no call at all.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.club.model.ScoreDetailDataBean
import com.veldevel.net.pdf.club.viewmodel.ScoreDetailRequestModel
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback

class IntegralDetailListener(scoreDetailViewModel: ScoreDetailRequestModel?,
                             dataCallback: UserDataRequestCallback<ScoreDetailDataBean>) :
    ApiListener {

    private var dataCallback: UserDataRequestCallback<ScoreDetailDataBean>? = null
    private var scoreDetailViewModel: ScoreDetailRequestModel? = null

    override fun success(apiUtil: ApiUtil?) {
        // The model parameter is nullable, so when it is null success does nothing and the
        // callback never fires. When it is set, scoreDetailData is passed on as the model holds
        // it.
        if (scoreDetailViewModel!=null) {
            dataCallback?.onDataCallBack(scoreDetailViewModel!!.scoreDetailData)
        }
    }

    /**
     * The body is empty, so on failure the data callback gets nothing and callers hear of no
     * error.
     */
    override fun failrure(apiUtil: ApiUtil?) {

    }

    init {
        this.scoreDetailViewModel = scoreDetailViewModel
        this.dataCallback = dataCallback
    }
}
