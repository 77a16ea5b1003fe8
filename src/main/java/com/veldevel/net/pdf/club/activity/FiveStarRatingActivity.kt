/*
 * Asks the user to leave a five-star review in an app store and grants a reward after they do. On
 * load it fetches the review state from the server. Tapping OK either opens a store or, if the
 * user has already reviewed, shows a notice. openedMarketCount counts store launches and drives
 * onResume: after the first return from a store, a two-button confirm dialog appears. Confirming
 * opens the store again and posts the review, and the next return requests the reward and shows
 * it. isPause ensures these steps run only on a resume that follows a pause.
 */
package com.veldevel.net.pdf.club.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View

import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.constant.BaseConstants
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.club.model.User5StarReviewDataBean
import com.veldevel.net.pdf.club.model.User5StarReviewStateDataBean
import com.veldevel.net.pdf.club.model.User5StarReviewWelfareDataBean
import com.veldevel.net.pdf.databinding.ActivityFiveStarLayoutBinding
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

import java.util.Locale

class FiveStarRatingActivity : BaseActivity<ActivityFiveStarLayoutBinding>() {
    /**
     * 0 means not yet reviewed, which lets OK open a store; it is set from the server state, or to
     * 1 after a successful review post.
     */
    private var starReviewState = 0
    /**
     * Set in onPause so that onResume can tell a return from another app apart from the first
     * display.
     */
    private var isPause = false
    /**
     * Goes up by one for each store that opens successfully and down by one when the confirm
     * dialog is cancelled, never below zero.
     */
    private var openedMarketCount = 0

    override fun initView() {
        toolBar?.visibility = View.GONE
        ImmersionBar.with(this).transparentNavigationBar().statusBarDarkFont(false).fullScreen(true).init()
        bindingView.lifecycleOwner = this
        bindingView.presenter = this
    }

    override fun loadData(isRefresh: Boolean) {
        post5StarReviewState()
    }

    override val showToolBar = false

    override fun getLayoutId(): Int {
        return R.layout.activity_five_star_layout
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs when the screen first appears; without this flag the count checks
        // below would run before the user has visited a store.
        if (isPause) {
            isPause = false
            // Example: the first OK opens a store, so the count is 1 and returning shows the
            // confirm dialog. Confirming opens the store again, making it 2, so the next return
            // requests the reward. Cancelling drops the count back to 0.
            if (openedMarketCount == 1) {
                val dialogTipString = getString(R.string.non_sure_star_review_text)
                starReviewDialog(dialogTipString, "DOUBLE_BUTTON_DIALOG")
            } else if (openedMarketCount == 2) {
                post5StarReviewWelfare()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        openedMarketCount = 0
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v) {
                when (v.id) {
                    R.id.iv_back_btn -> finish()
                    // The ImmersionBar OK button opens a store only while the state is 0;
                    // otherwise it shows a single-button notice that the user has already
                    // reviewed.
                    R.id.tv_ok_btn -> if (starReviewState == 0) {
                        openAppInMarket(ActivityMgr.getContext())
                    } else {
                        val dialogTipString = getString(R.string.user_had_star_review_text)
                        starReviewDialog(dialogTipString, "SINGLE_BUTTON_DIALOG")
                    }

                    else -> {}
                }
            }
        }
    }

    // 获取与当前设备品牌匹配的应用市场包名
    val marketPackageByBrand: String?
        get() {
            // Locale.ROOT keeps the lowercase brand independent of the device language, so it
            // matches the keys below.
            val brand = Build.BRAND.lowercase(Locale.ROOT)
            // null means the brand is not listed, and openAppInMarket then accepts any installed
            // store in its map.
            return when (brand) {
                "xiaomi" -> "com.xiaomi.market"
                "huawei" -> "com.huawei.appmarket"
                "vivo" -> "com.bbk.appstore"
                "oppo" -> if (Build.VERSION.SDK_INT < 29) "com.oppo.market" else "com.heytap.market"
                "meizu" -> "com.meizu.mstore"
                "samsung" -> "com.sec.android.app.samsungapps"
                "lenovo" -> "com.lenovo.leos.appstore"
                else -> null
            }
        }

    private fun openAppInMarket(context: Context) {
        val packageName = context.packageName
        // mutableMapOf keeps insertion order, so when no brand target exists, the first installed
        // store in this order is the one tried first.
        val marketUrlMap = mutableMapOf(
                "com.xiaomi.market" to "market://details?id=" + packageName + "#comment",
                "com.huawei.appmarket" to "appmarket://details?id=" + packageName + "#Comment",
                "com.hihonor.appmarket" to "appmarket://details?id=$packageName",
                "com.oppo.market" to "market://details?id=$packageName",
                "com.heytap.market" to "market://details?id=$packageName",
                "com.bbk.appstore" to "market://details?id=$packageName",
                "com.meizu.mstore" to "market://details?id=$packageName",
                "com.baidu.appsearch" to "market://details?id=$packageName",
                "com.qihoo.appstore" to "market://details?id=$packageName",
                "com.aliyun.wireless.vos.appstore" to "market://details?id=$packageName",
                "com.lenovo.leos.appstore" to "market://details?id=$packageName",
                "com.tencent.android.qqdownloader" to "market://details?id=" + packageName + "#comment",
                "com.wandoujia.phoenix2" to "wandoujia://details?id=$packageName",
                "com.sogou.androidtool" to "market://details?id=$packageName",
                "com.transsion.appstore" to "market://details?id=$packageName",
                "com.sec.android.app.samsungapps" to "samsungapps://ProductDetail/$packageName",
                "com.android.vending" to "market://details?id=$packageName"
            )
        // 获取已安装的应用市场包名列表
        val installedMarkets: MutableList<String> = ArrayList()
        // Only package names are gathered, since the flags are 0; they are checked against the map
        // keys below.
        val packages = context.packageManager.getInstalledPackages(0)
        for (packageInfo in packages) {
            installedMarkets.add(packageInfo.packageName)
        }

        // 优先使用与设备品牌匹配的应用市场
        val targetMarket = marketPackageByBrand

        // 遍历应用市场列表，尝试打开最匹配的应用市场
        for ((key, value) in marketUrlMap) {
            val marketPackage = key
            // With a brand target, a store qualifies only if it is installed and its key contains
            // the target, so no other store is tried. If that store is missing, the toast below is
            // shown. Without a target, any installed store in the map qualifies.
            if ((targetMarket != null && installedMarkets.contains(marketPackage) && marketPackage.contains(targetMarket)) || (targetMarket == null && installedMarkets.contains(marketPackage))) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(value)
                    )
                    // Pins the intent to this store, so the URI is not resolved by another app.
                    intent.setPackage(marketPackage)
                    // Needed because the context from ActivityMgr may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    // The count rises only after startActivity returns; if it throws, the
                    // exception is logged and the loop tries the next qualifying store.
                    openedMarketCount++
                    return // 找到合适的应用市场后直接返回
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Reached when no store qualified or every launch threw.
        ToastTool.showToast(
            getString(R.string.open_market_fail_text),
            context,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * The tag picks the dialog style and also decides whether OK leads to another store launch.
     */
    private fun starReviewDialog(dialogContent: String, dialogTag: String) {
        showCustomDialog(false, false, dialogTag, object : DialogInterface {
            override fun cancelClickLogic() {
                // Cancelling undoes the last launch count, so the flow restarts from the first
                // step on the next OK tap.
                if (openedMarketCount >= 1) {
                    openedMarketCount--
                }
                dismissCustomDialog()
            }

            override fun okClickLogic() {
                dismissCustomDialog()
                // Only the confirm dialog reopens the store and posts the review; a single-button
                // dialog's OK just closes it.
                if (dialogTag == "DOUBLE_BUTTON_DIALOG") {
                    openAppInMarket(ActivityMgr.getContext())
                    // The review is posted right after the launch attempt, whether or not a store
                    // actually opened.
                    post5StarReview()
                }
            }

            override fun callBack(content: String) {}
        }, dialogContent, "#0084FF")
    }

    private fun post5StarReviewState() {
        UserRequestUtils.instance.post5StarReviewState(object : UserDataRequestCallback<User5StarReviewStateDataBean> {
            override fun onDataCallBack(data: User5StarReviewStateDataBean) {
                starReviewState = data.state
            }
        })
    }

    private fun post5StarReview() {
        UserRequestUtils.instance.post5StarReview(object : UserDataRequestCallback<User5StarReviewDataBean> {
            override fun onDataCallBack(data: User5StarReviewDataBean) {
                // A positive value marks the user as reviewed, so later OK taps show the
                // already-reviewed notice instead.
                if (data.value > 0) {
                    starReviewState = 1
                }
            }
        })
    }

    private fun post5StarReviewWelfare() {
        UserRequestUtils.instance.post5StarReviewWelfare(object : UserDataRequestCallback<User5StarReviewWelfareDataBean> {
            override fun onDataCallBack(data: User5StarReviewWelfareDataBean) {
                val star5 = data.star5
                // There are three cases. An empty unit uses the invite text with the value. MONTH6
                // or FOREVER pass an empty count with the unit label. Any other unit, for example
                // with value 7, passes "7" and that unit's label from BaseConstants.unitMap.
                val days = if (TextUtils.isEmpty(star5!!.unit)) {
                    getString(R.string.invite_process_four_score_text, star5.value)
                } else if (star5.unit == "MONTH6" || star5.unit == "FOREVER") {
                    getString(
                        R.string.get_vip_permission_day_text,
                        "",
                        BaseConstants.unitMap[star5.unit].toString()
                    )
                } else {
                    getString(
                        R.string.get_vip_permission_day_text,
                        star5.value.toString(),
                        BaseConstants.unitMap[star5.unit].toString()
                    )
                }

                val dialogTipString =
                    getString(R.string.get_vip_permission_text, days)
                // The reward notice uses the single-button style, so its OK does not reopen the
                // store.
                starReviewDialog(dialogTipString, "SINGLE_BUTTON_DIALOG")
            }
        })
    }
}
