/*
 * Sends custom events to Umeng's MobclickAgent with the context from ActivityMgr. An Exception is
 * printed and dropped, so it never reaches the caller.
 */
package com.veldevel.net.pdf.unit

import com.umeng.analytics.MobclickAgent
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr

/**
 * 统计埋点（友盟自定义事件）
 */
object AnalyticsUtils {
    /**
     * 页面/点击埋点：事件 event 带一个属性 name = value，例如 ("AppClick", "Share_App", "微信")
     */
    fun appPageBuriedPoint(event: String, name: String, value: String) {
        try {
            MobclickAgent.onEvent(ActivityMgr.getContext(), event, hashMapOf(name to value))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
