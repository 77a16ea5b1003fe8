/*
 * An Instrumentation that marks any exception whose text mentions DeadSystemException as handled
 * and passes every other one to the default handling.
 */
package com.veldevel.net.pdf.base_lib.Instrumentation

import android.app.Instrumentation

/**
 *   describe : 忽略 DeadSystemException 的 Instrumentation
 */

class MyInstrumentation : Instrumentation() {

    override fun onException(obj: Any?, e: Throwable?): Boolean {
        // The match is on toString(), which starts with the class name; a null e gives "null" and
        // goes to super.
        if (e.toString().contains("DeadSystemException")) {
            //Ignore exception: android.os.DeadSystemException
            return true
        }
        return super.onException(obj, e)
    }
}
