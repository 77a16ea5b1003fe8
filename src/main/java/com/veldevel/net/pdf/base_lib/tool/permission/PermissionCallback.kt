/*
 * Collects four optional no-argument permission-result callbacks through a configuring lambda:
 * setCallBack builds a fresh Builder, passes it to the caller to fill in, then keeps it in build.
 * Callbacks left unset stay null.
 */
package com.veldevel.net.pdf.base_lib.tool.permission

class PermissionCallback {
    /**
     * Assigned only by setCallBack; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var build: Builder

    inner class Builder {

        internal var onGrantedAllSuccess: (() -> Unit)? = null  //所有权限均同意时回调

        internal var onGrantedHaveError: (() -> Unit)? = null

        internal var onDeniedNever: (() -> Unit)? = null //需要-永不提示

        internal var onDenied: (() -> Unit)? = null //普通的禁止需求

        fun setOnGrantedAllSuccess(callback: () -> Unit) {
            this.onGrantedAllSuccess = callback
        }

        fun setOnGrantedHaveError(callback: () -> Unit) {
            this.onGrantedHaveError = callback
        }

        fun setOnDeniedNever(callback: () -> Unit) {
            this.onDeniedNever = callback
        }

        fun setOnDenied(callback: () -> Unit) {
            this.onDenied = callback
        }
    }

    fun setCallBack(call: ((Builder) -> Unit)) {
        val builder = Builder()
        call(builder)
        // Assigned after the lambda returns, so a lambda that throws leaves any earlier Builder in
        // place.
        build = builder
    }
}
