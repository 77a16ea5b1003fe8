/*
 * Declares a one-method listener that receives a string result.
 */
package com.veldevel.net.pdf.base_lib.view.dialog

interface ConvertCallback {
    fun callBack(content: String)
}
