/*
 * Generic callback that delivers a single result value of type T back to its caller.
 */
package com.veldevel.net.pdf.user.interfacer

interface UserDataRequestCallback<T> {
    fun onDataCallBack(data: T)
}
