/*
 * Marks the app as activated in AppBean when the activation request succeeds. Both outcomes print
 * a console line.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.tool.AppBean

class MarketingActivateApiListener : ApiListener {
    override fun success(apiUtil: ApiUtil) {
        println("################ APP激活成功")
        AppBean.userIsActivite = true
    }

    /**
     * Failure only logs and leaves AppBean.userIsActivite unchanged.
     */
    override fun failrure(apiUtil: ApiUtil?) {
        println("################ APP激活失败")
    }
}
