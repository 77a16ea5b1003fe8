/*
 * Wraps Toast.makeText with the message first; duration is a Toast length constant.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.content.Context
import android.widget.Toast

object ToastTool {
    fun showToast(message: String, context: Context, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }
}
