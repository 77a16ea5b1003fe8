package com.veldevel.net.pdf.base_lib.tool

import android.content.Context
import com.veldevel.net.pdf.base_lib.tool.keyvalue.MmkvKeyValueMgr
import java.util.UUID

object DeviceTool {
    /**
     * Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    fun dipToPX(context: Context, dip: Float): Int =
        (dip * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * A random id made at the first call and kept in the key-value store, so it stays the same for
     * this installation.
     */
    fun getUUID(): String {
        // A null or empty stored value makes a new id.
        var uuid = MmkvKeyValueMgr.get("deviceUUID", "") ?: ""
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            MmkvKeyValueMgr.put("deviceUUID", uuid)
        }
        return uuid
    }
}

/**
 * dp 转 px，按屏幕密度四舍五入
 */
fun dp2px(dp: Int, context: Context): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()
