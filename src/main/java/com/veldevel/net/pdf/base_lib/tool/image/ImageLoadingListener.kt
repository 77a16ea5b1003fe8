/*
 * Listener type taken by ImageLoader.load, with success and failure callbacks.
 */
package com.veldevel.net.pdf.base_lib.tool.image

interface ImageLoadingListener {
    /**
     * 加载成功时回调
     */
     fun onSuccess()

    /**
     * 加载失败时回调
     */
     fun onError()
}
