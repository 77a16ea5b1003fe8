/*
 * Sends an evaluation status report through SentimentEvaluationRequestModel, but only when AppBean
 * holds a non-empty user authorization. The trigger type and status go into a string map under the
 * keys triggerType and opType. On success the model's evaluationDataBean is handed to the data
 * callback. On failure the plain callback gets code 0 and an empty message.
 */
package com.veldevel.net.pdf.base_lib.sentiment

import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.sentiment.bean.SentimentEvaluationDataBean
import com.veldevel.net.pdf.base_lib.sentiment.interfacer.SentimentDataRequestCallback
import com.veldevel.net.pdf.base_lib.sentiment.interfacer.SentimentRequestCallback
import com.veldevel.net.pdf.base_lib.sentiment.model.SentimentEvaluationRequestModel
import com.veldevel.net.pdf.base_lib.tool.AppBean

object SentimentRequestUtils {

    /**
     * 上报评价状态，仅在已登录时发送
     */
    fun postEvaluationStatus(
        triggerType: String,
        status: String,
        callBack: SentimentRequestCallback,
        dataCallback: SentimentDataRequestCallback<SentimentEvaluationDataBean>,
    ) {
        // With an empty authorization no request is made and neither callback is invoked.
        if (AppBean.userAuthorization.isNotEmpty()) {
            val model: SentimentEvaluationRequestModel = SentimentEvaluationRequestModel()
            val map: MutableMap<String, String> = HashMap()
            map["triggerType"] = triggerType
            map["opType"] = status
            model.postRequestData(map, object : ApiListener {
                override fun success(apiUtil: ApiUtil?) {
                    dataCallback.onDataCallBack(model.evaluationDataBean)
                }

                override fun failrure(apiUtil: ApiUtil?) {
                    callBack?.onFailCallBack(0, "")
                }

            })
        }
    }
}
