/*
 * Reports a request's outcome as string content on success, or as a code and message on failure.
 */
package com.veldevel.net.pdf.user.interfacer

interface UserRequestCallback {
    fun onSuccessCallBack(content: String)
    fun onFailCallBack(code: Int, message: String)
}
