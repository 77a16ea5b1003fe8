/*
 * Decides when to ask the user for a store review, shows the review prompt and follow-up dialogs,
 * opens a store page and reports the user's choice through SentimentRequestUtils. The usage
 * counters and timestamps live in AppBean. computeTypeTimes bumps them and may call
 * evaluatePopLogic, which checks the gates after a one-second delay and picks the first counter
 * past its limit. The chosen code is kept in triggerType and read later by resetTriggerTypeTimes
 * and postEvaluationStatus, so it must be set before either runs. Each dialog is one reused
 * instance held in a field, and its dismiss method sets the field to null so the next show builds
 * a fresh one.
 */
package com.veldevel.net.pdf.base_lib.sentiment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.constant.BaseConstants
import com.veldevel.net.pdf.base_lib.sentiment.bean.SentimentEvaluationDataBean
import com.veldevel.net.pdf.base_lib.sentiment.interfacer.SentimentDataRequestCallback
import com.veldevel.net.pdf.base_lib.sentiment.interfacer.SentimentRequestCallback
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.isSameDay
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.CustomDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.base_lib.view.dialog.EvaluatePoPDialog

/**
 * Process-wide singleton whose fields are plain vars with no synchronization, written from dialog
 * clicks and request callbacks.
 */
object SentimentFunction {

    /**
     * Checked first in evaluatePopLogic; nothing in this object writes it.
     */
    var isEnableComment = 0//是否开启评价

    /**
     * evaluatePopLogic goes on only while this is 0, and nothing here changes it.
     */
    var isCommentStatus = 0//评价状态
    /**
     * Kept so that a second show call while the prompt is visible returns early; dismissDialog
     * sets it back to null.
     */
    var evaluatePoPDialog: EvaluatePoPDialog? = null
    /**
     * Same role as evaluatePoPDialog, for the confirm and success dialogs shown through
     * showCustomDialog.
     */
    var customDiloagView: CustomDialogFragment? = null
    /**
     * Passed unchanged to the review prompt, together with rewardValue and rewardType.
     */
    var rewardUnit = ""
    var rewardValue = 0
    /**
     * postEvaluationStatus also overwrites this with the reward type from the server, so later
     * prompts reuse that value.
     */
    var rewardType = 0//奖励类型  0表示VIP  1表示积分
    /**
     * Code of the counter that opened the last prompt; it keeps its old value when no prompt
     * opens.
     */
    var triggerType = ""
    /**
     * BUY_TIMES and USER_SHARE change no counter in computeTypeTimes; purchases and shares reach
     * evaluatePopLogic through its flags instead.
     */
    enum class SentimentType {
        FUNCTION_TIMES, VIP_DIALOG_CANCEL_TIMES, APP_USE_DAY_TIMES, APP_OPEN_TIMES, BUY_TIMES, USER_SHARE
    }

    /**
     * 好评弹窗的逻辑
     */
    fun evaluatePopLogic(isShareApp: Boolean = false, isBuySuccess: Boolean = false) {
        //1表示未开启 0表示开启
        if (isEnableComment != 0) {
            return
        }
        // The checks run one second later on the main looper, so AppBean values are read at that
        // moment, not at call time, and the dialog is shown from the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            // Only users with a non-empty authorization value are ever prompted.
            if (AppBean.userAuthorization.isNotEmpty()) {
                if (isCommentStatus == 0) {
                    val currentTime = System.currentTimeMillis()
                    val userActivationTime = AppBean.userActivationAppTime
                    // Counts whole days by integer division: 3 days and 5 hours is 277,200,000 ms
                    // / 86,400,000 = 3.
                    val days = (currentTime - userActivationTime) / (1000 * 60 * 60 * 24)
                    val usageStrategyDays = AppBean.usageStrategyMaxDays
                    // With a max of 3 days the example above passes, while 2 days and 23 hours
                    // gives 2 and stops here.
                    if (days >= usageStrategyDays) {//是否过了使用策略的使用期间
                        if (isBuySuccess) {
                            // The purchase is counted before the limit check, so the purchase that
                            // reaches the limit can open the prompt itself.
                            AppBean.clickBuyButtonTimes++
                        }
                        val frequencyDay =
                            (System.currentTimeMillis() - AppBean.lastEvaluateDialogTime) / (1000 * 60 * 60 * 24)
                        // Cooldown since the last prompt, counted in whole days the same way as
                        // above.
                        if (frequencyDay >= AppBean.popFrequencyControlDays) {//判断弹窗频率
                            var isPoPDialog = false

                            // Branches are checked in this fixed order and only the first match
                            // sets triggerType. If function uses and app opens are both over their
                            // limits, code 7 wins and only the function counter is reset later.
                            if (AppBean.usageFunctionTimes >= AppBean.usageFunctionMaxTimes) {
                                //功能使用次数
                                triggerType = "7"
                                isPoPDialog = true

                            } else if (AppBean.cancelVIPDialogTimes >= AppBean.cancelVIPDialogMaxTimes) {
                                //VIP弹窗关闭次数
                                triggerType = "8"
                                isPoPDialog = true

                            } else if (AppBean.usageAppDays >= AppBean.usageAppMaxDays) {
                                //app使用天数
                                triggerType = "2"
                                isPoPDialog = true

                            } else if (AppBean.openAppTimes >= AppBean.openAppMaxTimes) {
                                //app打开次数
                                triggerType = "3"
                                isPoPDialog = true

                            } else if (isBuySuccess && AppBean.clickBuyButtonTimes >= AppBean.clickBuyButtonMaxTimes) {
                                //点击VIP购买按钮次数
                                triggerType = "4"
                                // Only counted when the call passes isBuySuccess, which
                                // computeTypeTimes never does.
                                isPoPDialog = true
                            } else if (isShareApp) {
                                //分享给好友
                                triggerType = "6"
                                // Sharing has no counter, so code 6 leaves every counter unchanged
                                // in resetTriggerTypeTimes.
                                isPoPDialog = true
                            }
                            println("isPoPDialog ================ $isPoPDialog")
                            println("triggerType ================ $triggerType")
                            if (isPoPDialog) {
                                // Stamped before the prompt is shown, so the cooldown starts even
                                // if the dialog fails to appear.
                                AppBean.lastEvaluateDialogTime = System.currentTimeMillis()
                                showEvaluatePoPDialog(
                                    rewardType,
                                    rewardUnit,
                                    rewardValue,
                                    object : DialogInterface {
                                        // Opens the store page, closes the prompt, then zeroes the
                                        // counter that fired; no status is posted on this path.
                                        override fun okClickLogic() {
                                            openAppInMarket(context = ActivityMgr.context)
                                            dismissDialog()
                                            resetTriggerTypeTimes()
                                        }

                                        // A declined review is posted as status 0 with the current
                                        // triggerType.
                                        override fun cancelClickLogic() {
                                            dismissDialog()
                                            postEvaluationStatus("0")
                                            resetTriggerTypeTimes()
                                        }

                                        override fun callBack(content: String) {

                                        }
                                    })

                            }
                        }
                    }
                }
            }
        }, 1000)
    }

    /**
     * Zeroes only the AppBean counter that matches triggerType, so the other counters keep
     * counting toward their limits; any other code, such as 6, changes nothing.
     */
    private fun resetTriggerTypeTimes() {
        if (triggerType == "7") {
            AppBean.usageFunctionTimes = 0

        } else if (triggerType == "8") {
            AppBean.cancelVIPDialogTimes = 0

        } else if (triggerType == "2") {
            AppBean.usageAppDays = 0

        } else if (triggerType == "3") {
            AppBean.openAppTimes = 0

        } else if (triggerType == "4") {
            AppBean.clickBuyButtonTimes = 0
        }
    }

    /**
     * 计算type次数 主要是每天的用户使用次数
     */
    fun computeTypeTimes(type: SentimentType, isShowDialog: Boolean) {
        // Counting starts only once the user is authorized and the strategy period has passed, so
        // usage before that is never recorded.
        if (AppBean.userAuthorization.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            val userActivationTime = AppBean.userActivationAppTime
            val days = (currentTime - userActivationTime) / (1000 * 60 * 60 * 24)
            val usageStrategyDays = AppBean.usageStrategyMaxDays
            if (days >= usageStrategyDays) {//是否过了使用策略的使用期间
                when (type) {
                    SentimentType.FUNCTION_TIMES -> {
                        AppBean.usageFunctionTimes++
                    }

                    SentimentType.VIP_DIALOG_CANCEL_TIMES -> {
                        AppBean.cancelVIPDialogTimes++
                    }

                    SentimentType.APP_USE_DAY_TIMES -> {
                        val usageAppDate = AppBean.usageAppDate
                        // At most one increment per calendar day: the stored date is replaced only
                        // when isSameDay says it falls on another day than now.
                        if (!(isSameDay(usageAppDate, System.currentTimeMillis()))) {
                            AppBean.usageAppDate = System.currentTimeMillis()
                            AppBean.usageAppDays++
                        }
                    }

                    SentimentType.APP_OPEN_TIMES -> {
                        AppBean.openAppTimes++
                    }

                    SentimentType.BUY_TIMES -> {
                    }

                    SentimentType.USER_SHARE -> {
                    }
                }
                // evaluatePopLogic is called with its defaults, so the purchase and share branches
                // cannot fire from here.
                if (isShowDialog) {
                    evaluatePopLogic()
                }
            }
        }
    }

    /**
     * 显示二次确认的弹窗
     */
    fun showSecondaryConfirm() {
        // The tag names the fragment; the content comes from a string resource and the color is a
        // hex string handed to the dialog.
        showCustomDialog("DOUBLE_BUTTON_DIALOG",
            object : DialogInterface {
                override fun okClickLogic() {
                    // The dialog is closed before the store opens, the reverse of the order used
                    // in the review prompt.
                    dismissCustomDialog()
                    openAppInMarket(context = ActivityMgr.context)
                }

                override fun cancelClickLogic() {
                    // The guard keeps the count at zero or above when cancel is pressed.
                    if (AppBean.openedMarketCount >= 1) {
                        AppBean.openedMarketCount--
                    }
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {

                }
            }, ActivityMgr.context.getString(R.string.not_sure_star_review_text), "#F96262")
    }

    /**
     * 好评成功的弹窗
     */
    fun showEvaluationSuccessDialog(rewardType: Int, rewardValue: Int, unit: String) {
        // 0 builds a VIP-duration text with the unit looked up in BaseConstants.unitMap, 1 builds
        // a points text, and any other type shows nothing.
        if (rewardType == 0) {// vip类型
            val dialogContent = ActivityMgr.context.getString(
                R.string.got_vip_permission_day_text,
                rewardValue.toString(),
                BaseConstants.unitMap[unit].toString()
            )
            starReviewSuccessDialog(dialogContent, "SINGLE_BUTTON_DIALOG")
        } else if (rewardType == 1) {
            val dialogContent =
                ActivityMgr.context.getString(R.string.got_score_tip_text, rewardValue.toString())
            starReviewSuccessDialog(dialogContent, "SINGLE_BUTTON_DIALOG")
        }
    }

    /**
     * Both buttons clear openedMarketCount and close the dialog, so the count is reset whichever
     * button the user presses.
     */
    private fun starReviewSuccessDialog(dialogContent: String, dialogTag: String) {
        showCustomDialog(dialogTag,
            object : DialogInterface {
                override fun okClickLogic() {
                    AppBean.openedMarketCount = 0
                    dismissCustomDialog()
                }

                override fun cancelClickLogic() {
                    AppBean.openedMarketCount = 0
                    dismissCustomDialog()
                }

                override fun callBack(content: String) {

                }
            }, dialogContent, "#F96262")
    }

    /**
     * 显示评价的弹窗
     */
    fun showEvaluatePoPDialog(
        rewardType: Int, rewardUnit: String, rewardValue: Int, dialogInterface: DialogInterface?
    ) {
        try {
            // A visible instance means the prompt is already on screen, so a repeat call does
            // nothing.
            if (evaluatePoPDialog != null) {
                if (evaluatePoPDialog!!.isVisible) return
            }
            if (evaluatePoPDialog == null) {
                evaluatePoPDialog = EvaluatePoPDialog()
            }
            // Reward data is set on every call, also when an existing hidden instance is reused.
            evaluatePoPDialog?.setDialogData(rewardType, rewardUnit, rewardValue)
            // The cast throws when the current activity is not a FragmentActivity; the catch below
            // swallows that and nothing is shown.
            val supportFragmentManager =
                (ActivityMgr.currentActivity() as FragmentActivity).supportFragmentManager
            if (supportFragmentManager != null) {
                evaluatePoPDialog?.setDimAmount(0.5f)
                evaluatePoPDialog?.setOutsideCancelAble(false)
                evaluatePoPDialog?.setBackPressCancelAble(false)
                evaluatePoPDialog?.show(supportFragmentManager, "evaluationDialog")
                // The click callback is attached 50 ms after show, on the calling thread's looper,
                // which must exist because of the !!; evaluatePopLogic calls this from the main
                // looper.
                Handler(Looper.myLooper()!!).postDelayed({
                    evaluatePoPDialog?.setDialogInterface(dialogInterface)
                }, 50)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing the field makes the next showEvaluatePoPDialog build a new instance rather than
     * reuse this one.
     */
    fun dismissDialog() {
        evaluatePoPDialog?.dismiss()
        evaluatePoPDialog?.onDestroy()
        evaluatePoPDialog = null
    }

    fun showCustomDialog(
        tag: String,
        dialogInterface: DialogInterface?,
        content: String? = "",
        color: String? = "",
        cancelText: String? = "",
        sureText: String? = ""
    ) {
        try {
            if (customDiloagView != null) {
                if (customDiloagView!!.isVisible) return
            }
            if (customDiloagView == null) {
                customDiloagView = CustomDialogFragment()
            }
            // Null content, cancel text and sure text become empty strings.
            customDiloagView?.setDialogMessage(content ?: "", color!!, cancelText ?: "", sureText ?: "")
            val supportFragmentManager =
                (ActivityMgr.currentActivity() as FragmentActivity).supportFragmentManager
            if (supportFragmentManager != null) {
                customDiloagView?.setDimAmount(0.5f)
                customDiloagView?.setOutsideCancelAble(false)
                customDiloagView?.setBackPressCancelAble(false)
                customDiloagView?.show(supportFragmentManager, tag)
                // Same pattern as the review prompt, but dialogInterface is attached only after
                // 500 ms.
                Handler(Looper.myLooper()!!).postDelayed({
                    customDiloagView?.setDialogInterface(dialogInterface)
                }, 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same lifecycle as dismissDialog, for the shared custom dialog.
     */
    fun dismissCustomDialog() {
        customDiloagView?.dismiss()
        customDiloagView?.onDestroy()
        customDiloagView = null
    }

    /**
     * 根据机型获取相应的市场包名
     * @return String?
     */
    @SuppressLint("ObsoleteSdkInt")
    fun getMarketPackageByBrand(): String? {
        // Matches on the lowercase brand string; an unlisted brand returns null, which lets
        // openAppInMarket try any store in its map.
        val brand = Build.BRAND.lowercase()
        return when (brand) {
            "huawei" -> "com.huawei.appmarket"
            "xiaomi" -> "com.xiaomi.market"
            "oppo" -> {
                // For one brand the store package changes at API level 29, and both packages
                // appear in the URI map of openAppInMarket.
                if (Build.VERSION.SDK_INT < 29) {
                    "com.oppo.market"
                } else {
                    "com.heytap.market"
                }
            }

            "vivo" -> "com.bbk.appstore"
            "meizu" -> "com.meizu.mstore"
            "samsung" -> "com.sec.android.app.samsungapps"
            "lenovo" -> "com.lenovo.leos.appstore"
            else -> null
        }
    }


    /**
     * 跳转APP到指定市场的详情页进行评论
     * @param context Context
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun openAppInMarket(context: Context) {
        // The app's own package name is filled into every store URI.
        val packageName = context.packageName

        // 为每个市场指定用于跳转的URI
        val marketUris = mapOf(
            "com.xiaomi.market" to "market://details?id=$packageName#comment",
            "com.huawei.appmarket" to "appmarket://details?id=$packageName#Comment",
            "com.hihonor.appmarket" to "appmarket://details?id=$packageName",
            "com.oppo.market" to "market://details?id=$packageName",
            "com.heytap.market" to "market://details?id=$packageName",
            "com.bbk.appstore" to "market://details?id=$packageName",
            "com.meizu.mstore" to "market://details?id=$packageName",
            "com.baidu.appsearch" to "market://details?id=$packageName",
            "com.qihoo.appstore" to "market://details?id=$packageName",
            "com.aliyun.wireless.vos.appstore" to "market://details?id=$packageName",
            "com.lenovo.leos.appstore" to "market://details?id=$packageName",
            "com.tencent.android.qqdownloader" to "market://details?id=$packageName#comment",
            "com.wandoujia.phoenix2" to "wandoujia://details?id=$packageName",
            "com.sogou.androidtool" to "market://details?id=$packageName",
            "com.transsion.appstore" to "market://details?id=$packageName",
            "com.sec.android.app.samsungapps" to "samsungapps://ProductDetail/$packageName",
            "com.android.vending" to "market://details?id=$packageName"
        )

        // mapOf keeps insertion order, so the order of the map decides which store wins when
        // several are installed and no brand store is known.
        val packageManager = context.packageManager
        // On Android 11 and later this list holds only the packages visible to this app.
        val installedPackages = packageManager.getInstalledPackages(0)
        val installedMarketPackages = installedPackages.map { it.packageName }

        // 当前机型的市场包名
        val marketPackageByBrand = getMarketPackageByBrand()

        // With a brand store, an entry is used only if it is installed and its package contains
        // the brand package, so normally only that one entry is tried. With no brand store, the
        // first installed entry in map order is used.
        for ((marketPackage, uriString) in marketUris) {
            if (marketPackageByBrand != null) {
                if (installedMarketPackages.contains(marketPackage) && marketPackage.contains(marketPackageByBrand)) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
                        intent.setPackage(marketPackage)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A failed start is caught and the loop moves on to later entries; only a
                        // successful start increments the count and returns.
                        context.startActivity(intent)
                        AppBean.openedMarketCount++
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                if (installedMarketPackages.contains(marketPackage)) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
                        intent.setPackage(marketPackage)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        AppBean.openedMarketCount++
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Reached when no entry matched or every start attempt failed.
        ToastTool.showToast(
            ActivityMgr.context.getString(R.string.open_market_failed_text),
            context,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * 提交好评或差评
     */
    fun postEvaluationStatus(status: String) {
        // Sends the current triggerType with the given status; cancelClickLogic posts 0.
        SentimentRequestUtils.postEvaluationStatus(
            triggerType, status,
            object : SentimentRequestCallback {
                override fun onSuccessCallBack(token: String) {
                    // Success, failure and data callbacks each reset openedMarketCount.
                    AppBean.openedMarketCount = 0
                }

                override fun onFailCallBack(code: Int, message: String) {
                    AppBean.openedMarketCount = 0
                    if (message.isNotEmpty()) {
                        ToastTool.showToast(message, ActivityMgr.context, Toast.LENGTH_SHORT)
                    }
                }
            },
            object :
                SentimentDataRequestCallback<SentimentEvaluationDataBean> {
                override fun onDataCallBack(data: SentimentEvaluationDataBean) {
                    try {
                        AppBean.openedMarketCount = 0
                        val responseData = data.data
                        // Rewards are handled only for status 1 with a data body; for status 0
                        // this callback only resets the count.
                        if (status == "1" && responseData != null) {
                            // The reward dialog needs server status 1 and a positive value. The
                            // type string VIP maps to 0 and anything else to 1, and the result is
                            // stored in the shared rewardType field.
                            if (data.status == 1 && responseData.value > 0) {
                                if (responseData.type == "VIP") {
                                    rewardType = 0
                                } else {
                                    rewardType = 1
                                }
                                showEvaluationSuccessDialog(
                                    rewardType, responseData.value, responseData.unit
                                )
                            } else if (responseData.value == 0) {
                                // A zero value shows the server's error text when there is one; a
                                // negative value shows nothing.
                                if (data.error.isNotEmpty()) {
                                    ToastTool.showToast(
                                        data.error, ActivityMgr.context, Toast.LENGTH_SHORT
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

}
