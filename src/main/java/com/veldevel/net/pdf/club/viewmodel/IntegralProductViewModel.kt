/*
 * Loads the membership products that can be bought with points and turns each server record into a
 * display row in an observable list for data binding. getListData starts the request through
 * UserRequestUtils. The data callback passes the result to setListData, which rebuilds dataList
 * and then calls the caller's callback with true. A failed request only shows a toast, with the
 * server message or a fallback string, and does not reach the caller's callback.
 */
package com.veldevel.net.pdf.club.viewmodel

import android.text.TextUtils
import android.widget.Toast
import androidx.databinding.ObservableArrayList
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.base.BaseViewMode
import com.veldevel.net.pdf.base_lib.constant.BaseConstants
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.club.model.IntegralPdDataBean
import com.veldevel.net.pdf.club.model.IntegralProductListBean
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

class IntegralProductViewModel : BaseViewMode() {

    //会员商品列表
    var dataList: ObservableArrayList<IntegralProductListBean> = ObservableArrayList()

    /**
     * 数据请求返回值
     */
    fun getListData(callBack: (Boolean) -> Unit) {
        postIntegralPD(callBack)
    }

    /**
     * 商品列表
     */
    private fun setListData(data: ObservableArrayList<IntegralPdDataBean>?, callBack: (Boolean) -> Unit) {
        // Clearing first means each reload replaces the rows instead of adding to them. A null or
        // empty response therefore leaves the list empty but still reports true.
        dataList.clear()
        if (data != null && data.isNotEmpty()) {
            data.forEach {
                dataList.add(
                    IntegralProductListBean(0).apply {
                        icon = R.mipmap.ic_integral_pd_icon
                        integral =
                            ActivityMgr.getContext().getString(R.string.num_score_text, it.pointValue.toString())
                        pointVipId = it.pointVipId
                        productName =
                            if (it.vipUnit == "MONTH6" || it.vipUnit == "FOREVER") {
                                ActivityMgr.getContext().getString(R.string.product_name_text, "", BaseConstants.unitMap[it.vipUnit].toString())
                            } else {
                                ActivityMgr.getContext().getString(R.string.product_name_text, it.vipValue.toString(), BaseConstants.unitMap[it.vipUnit].toString())
                            }
                    }
                )
            }
        }
        callBack(true)
    }

    /**
     * 查询商品列表
     */
    private fun postIntegralPD(callBack: (Boolean) -> Unit) {
        UserRequestUtils.instance.postIntegralPD(object : UserDataRequestCallback<ObservableArrayList<IntegralPdDataBean>> {
            override fun onDataCallBack(data: ObservableArrayList<IntegralPdDataBean>) {
                setListData(data, callBack)
            }
        }, object : UserRequestCallback {
            override fun onSuccessCallBack(success: String) {

            }

            // Falls back to the generic failure string when the server message is empty, so the
            // toast never shows blank.
            override fun onFailCallBack(code: Int, message: String) {
                if (TextUtils.isEmpty(message)) {
                    ToastTool.showToast(ActivityMgr.getContext().getString(R.string.request_response_fail), ActivityMgr.getContext(), Toast.LENGTH_SHORT)
                } else {
                    ToastTool.showToast(message, ActivityMgr.getContext(), Toast.LENGTH_SHORT)
                }
            }

        })
    }

}
