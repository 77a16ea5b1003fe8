/*
 * Copies the five-star review settings in AppContanst.settingV2DataBean into global fields of
 * SentimentFunction and AppBean when the request succeeds. On failure it stores a default bean
 * instead. apiUtil is never read, so the bean must already be filled before success runs. Other
 * code that reads these globals sees the server values only after this copy.
 */
package com.veldevel.net.pdf.user.net

import com.veldevel.net.pdf.base_lib.constant.BaseConstants
import com.veldevel.net.pdf.base_lib.okhttp.ApiListener
import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.bean.UserMarketSettingV2DataBean

class MarketSettingV2ApiListener : ApiListener {
    override fun success(apiUtil: ApiUtil) {
        // A null bean leaves every global at its previous value.
        if (AppContanst.settingV2DataBean!=null){
            // isShow true maps to 0 and false maps to 1.
            SentimentFunction.isEnableComment = if (AppContanst.settingV2DataBean!!.star5v2Setting.isShow) 0 else 1
            AppBean.usageFunctionMaxTimes = AppContanst.settingV2DataBean!!.star5v2Setting.vipFuncUseCnt
            AppBean.cancelVIPDialogMaxTimes = AppContanst.settingV2DataBean!!.star5v2Setting.novipFuncUseCnt
            AppBean.usageAppMaxDays = AppContanst.settingV2DataBean!!.star5v2Setting.useDays
            AppBean.openAppMaxTimes = AppContanst.settingV2DataBean!!.star5v2Setting.useCnt
            AppBean.clickBuyButtonMaxTimes = AppContanst.settingV2DataBean!!.star5v2Setting.subNth
            AppBean.popFrequencyControlDays = AppContanst.settingV2DataBean!!.star5v2Setting.intervalDays
            AppBean.usageStrategyMaxDays = AppContanst.settingV2DataBean!!.star5v2Setting.delayDays
            // Only the exact string "VIP" gives 0. Any other type, including a different letter
            // case, gives 1.
            SentimentFunction.rewardType = if (AppContanst.settingV2DataBean!!.star5v2Setting.reward.type=="VIP") 0 else 1
            // If the lookup returns null, toString produces the text "null" rather than an empty
            // value.
            SentimentFunction.rewardUnit = BaseConstants.unitMap[AppContanst.settingV2DataBean!!.star5v2Setting.reward.unit].toString()
            SentimentFunction.rewardValue = AppContanst.settingV2DataBean!!.star5v2Setting.reward.value
        }

    }

    override fun failrure(apiUtil: ApiUtil?) {
        // After a failure AppContanst.settingV2DataBean is non-null, but none of the default
        // values are copied into the globals here.
        AppContanst.settingV2DataBean = UserMarketSettingV2DataBean()
    }
}
