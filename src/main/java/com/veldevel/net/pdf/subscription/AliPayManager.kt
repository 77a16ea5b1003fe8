package com.veldevel.net.pdf.subscription

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.veldevel.net.pdf.mine.model.AliPayQueryBean
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

/**
 * Alipay: pays an order string created by the backend (ali-pay/create) with the Alipay SDK, then
 * asks the backend (ali-pay/query) whether the order is paid. The callback gets true only when the
 * backend confirms; a cancelled, failed or unanswered payment (as on the JVM) gives false.
 */
class AliPayManager private constructor() {

    companion object {
        /**
         * A single instance, made when the companion is first loaded.
         */
        private val instance = AliPayManager()

        @JvmStatic
        fun getInstance(): AliPayManager = instance
    }

    /**
     * Order string of the payment in progress, used for the backend query.
     */
    private var orderStr = ""

    /**
     * Main-looper handler, so the callback reaches the UI thread from the pay thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setOrderStr(orderStr: String) {
        // Must be called before payV2. queryOrder sends this field, not the orderStr passed to
        // payV2.
        this.orderStr = orderStr
    }

    /**
     * PayTask blocks until the Alipay page closes, so it runs off the main thread; the callback
     * runs on the main thread.
     */
    fun payV2(activity: Activity, orderStr: String, callBack: (Boolean) -> Unit) {
        Thread {
            val resultStatus = try {
                // resultStatus is null when the map lacks it or when the call throws, and null
                // ends as unpaid.
                PayTask(activity).payV2(orderStr, true)?.get("resultStatus")
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            mainHandler.post {
                // 9000 is paid; 8000 (processing) and 6004 (result unknown) may still turn out
                // paid, so the backend is asked for those too. Any other status, such as 6001
                // (cancelled) or 4000 (failed), ends unpaid.
                if (resultStatus == "9000" || resultStatus == "8000" || resultStatus == "6004") {
                    queryOrder(callBack)
                } else {
                    callBack(false)
                }
            }
        }.start()
    }

    private fun queryOrder(callBack: (Boolean) -> Unit) {
        // Any success reply counts as paid; nothing in the reply body is checked.
        UserRequestUtils.instance.postAliPayQuery(orderStr, object : UserRequestCallback {
            override fun onSuccessCallBack(content: String) {
                callBack(true)
            }

            override fun onFailCallBack(code: Int, message: String) {
                callBack(false)
            }
        }, object : UserDataRequestCallback<AliPayQueryBean> {
            // The bean carries nothing that is used, so the success callback alone decides.
            override fun onDataCallBack(data: AliPayQueryBean) {
            }
        })
    }
}
