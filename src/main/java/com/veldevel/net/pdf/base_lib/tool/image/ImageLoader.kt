/*
 * Abstract contract for loading data into an ImageView with an ImageLoadConfig and optional
 * callbacks, plus clearing the cache; glideInstance hands out an implementation.
 */
package com.veldevel.net.pdf.base_lib.tool.image

import android.widget.ImageView

abstract class ImageLoader {
    /**
     * 加载图片
     *
     * @param imageView
     * @param loadData
     * @param config
     * @param listener
     * @param bitmapListener
     */
     abstract fun load(
        imageView: ImageView,
        loadData: Any?,
        config: ImageLoadConfig = defaultConfig(),
        listener: ImageLoadingListener? = null,
        bitmapListener: BitmapLoadingListener? = null
    )


    /**
     * 清除缓存
     */
     abstract fun clearCache()

    companion object {
        // Each read constructs a new GlideLoader, so instances are never shared.
        val glideInstance: ImageLoader
            get() {
                return GlideLoader()
            }
    }
}
