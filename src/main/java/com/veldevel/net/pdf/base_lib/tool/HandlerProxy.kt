/*
 * Forwards each message to a wrapped Handler's handleMessage and swallows any Throwable it throws,
 * so the looper thread keeps running.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.os.Handler
import android.os.Message

class HandlerProxy(mHandler: Handler) : Handler() {
    private val mHandler: Handler = mHandler

    override fun handleMessage(msg: Message) {
        try {
            mHandler.handleMessage(msg)
        } catch (t: Throwable) {
            // 忽略被代理 Handler 抛出的任何异常
        }
    }

}
