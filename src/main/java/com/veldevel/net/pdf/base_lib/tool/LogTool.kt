/*
 * Adds String extensions that log the receiver through the Logger library, at the level given by
 * an android.util.Log priority. A null or empty tag uses Logger's default tag; otherwise
 * Logger.t(tag) applies it.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.util.Log
import com.orhanobut.logger.Logger

/**
 * 打印信息
 *
 * @param type : 类型 2.verbose 3.debug 4.info 5.warn 其他.error 默认info
 * */
fun String.print(tag: String? = null, type: Int = Log.INFO) {
    // Any priority outside VERBOSE to ERROR, such as 7 (ASSERT), falls to the else branch and logs
    // as an error.
    when (type) {
        Log.VERBOSE -> if (tag.isNullOrEmpty()) Logger.v(this) else Logger.t(tag).v(this)
        Log.DEBUG -> if (tag.isNullOrEmpty()) Logger.d(this)else Logger.t(tag).d(this)
        Log.INFO -> if (tag.isNullOrEmpty()) Logger.i(this)else Logger.t(tag).i(this)
        Log.WARN -> if (tag.isNullOrEmpty()) Logger.w(this)else Logger.t(tag).w(this)
        Log.ERROR -> if (tag.isNullOrEmpty()) Logger.e(this)else Logger.t(tag).e(this)
        else ->if (tag.isNullOrEmpty()) Logger.e(this)else Logger.t(tag).e(this)
    }
}
fun String.printError(tag: String? = null) = if (tag.isNullOrEmpty()) Logger.e(this)else Logger.t(tag).e(this)
