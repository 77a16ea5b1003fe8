/*
 * Loads an image model into an ImageView through Glide, turning an ImageLoadConfig into Glide
 * request options and bitmap transformations. load() checks the context and uses the view's tag to
 * skip a repeat of the same model. It then builds either a Bitmap or a Drawable request, attaches
 * the thumbnail, the caller's listeners and the tag-clearing listener, and applies the options
 * from generateRequestOptions before into(). generateRequestOptions maps priority, disk cache
 * mode, memory cache, size and cache signature, then builds the crop, blur, grayscale and shape
 * transforms in a fixed order. clearCache empties Glide's disk cache on a background coroutine.
 */
package com.veldevel.net.pdf.base_lib.tool.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.dp2px
import com.veldevel.net.pdf.base_lib.tool.image.ImageLoadConfig.CornerPosition
import com.veldevel.net.pdf.base_lib.tool.image.ImageLoadConfig.CropType
import com.veldevel.net.pdf.base_lib.tool.image.ImageLoadConfig.DiskCache
import com.veldevel.net.pdf.base_lib.tool.image.ImageLoadConfig.LoadType

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 功能：Glide图片加载
 */
class GlideLoader : ImageLoader() {

    /**
     * Returns without starting a request when no context can be found, when the context is a
     * destroyed Activity, or when the view's tag equals loadData. Kotlin == compares with equals,
     * so an equal string or Uri counts as the same model.
     */
    override fun load(
        view: ImageView,
        loadData: Any?,
        config: ImageLoadConfig,
        listener: ImageLoadingListener?,
        bitmapListener: BitmapLoadingListener?
    ) {
        // Falls back to the context that ActivityMgr supplies when the view returns none.
        val context = if (view.context == null) ActivityMgr.getContext() else view.context
        if (context == null) return
        // Glide.with() rejects a destroyed Activity, so the load is dropped here instead.
        if (context is Activity && context.isDestroyed) return
        // This is also true when both are null, so a null model on a view that has no tag starts
        // no request.
        if (view.tag == loadData) return
        // The tag is set before the request starts, so a second call made while the first load is
        // still running is also skipped. A failed load clears it, so the same model can be retried.
        view.tag = loadData
        // Only this branch decodes to a Bitmap, so only it can pass the image to bitmapListener.
        // The Drawable branch never notifies bitmapListener.
        if (config.asBitmap) {
            val requestBuilder = Glide.with(context).asBitmap().load(loadData)
            // A positive thumbnail value wins over thumbnailUrl. Glide treats it as a size
            // multiplier, so 0.25 first shows a quarter-size decode of the same model.
            if (config.thumbnail > 0) {
                requestBuilder.thumbnail(config.thumbnail)
            } else if (config.thumbnailUrl != null) {
                requestBuilder.thumbnail(Glide.with(context).asBitmap().load(config.thumbnailUrl))
            }
            if (listener != null || bitmapListener != null) {
                // listener() replaces any listener already set on the builder. For that reason it
                // is called before addListener(ClearTagOnFail), so both run.
                requestBuilder.listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener?.onError()
                        bitmapListener?.onError()
                        // Returning false lets Glide go on with its default handling, so the error
                        // drawable from the options is still shown.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A ready callback with a null bitmap is reported to both listeners as an
                        // error, not as a success.
                        if (resource == null) {
                            listener?.onError()
                            bitmapListener?.onError()
                        } else {
                            listener?.onSuccess()
                            bitmapListener?.onSuccess(resource)
                        }
                        return false
                    }
                })
            }
            // This must come after listener(), or listener() would drop it and a failed load would
            // leave the tag set, blocking every retry of that model.
            requestBuilder.addListener(ClearTagOnFail(view))
            requestBuilder.apply(generateRequestOptions(context, config))
                .into(view)
        } else {
            val requestBuilder = Glide.with(context).load(loadData)
            if (config.thumbnail > 0) {
                requestBuilder.thumbnail(config.thumbnail)
            } else if (config.thumbnailUrl != null) {
                requestBuilder.thumbnail(Glide.with(context).load(config.thumbnailUrl))
            }
            // Only listener is notified here. A bitmapListener passed with asBitmap false gets no
            // callback at all.
            if (listener != null) {
                requestBuilder.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener.onError()
                        // Returning false keeps Glide's normal failure path, including the error
                        // drawable.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener.onSuccess()
                        return false
                    }
                })
            }
            requestBuilder.addListener(ClearTagOnFail(view))
            if (config.placeholder == null) {
                requestBuilder.apply(generateRequestOptions(context, config))
                    .into(view)
            } else {
                // Loading the placeholder as a thumbnail request with the same options runs it
                // through the same crop and shape transforms as the final image. The plain
                // placeholder set in the options is drawn untransformed.
                requestBuilder.apply(generateRequestOptions(context, config))
                    .thumbnail(
                        Glide.with(context).load(config.placeholder)
                            .apply(generateRequestOptions(context, config))
                    )
                    .into(view)
            }
        }
    }

    /** Clears the view's tag when its load fails, so that load() starts the same model again. */
    private class ClearTagOnFail<T>(private val view: ImageView) : RequestListener<T> {
        /**
         * Returning false leaves Glide's failure handling in place. This listener only resets the
         * tag.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
            view.tag = null
            return false
        }

        override fun onResourceReady(resource: T?, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean) = false
    }

    override fun clearCache() {
        // Glide's clearDiskCache must not run on the main thread. GlobalScope.launch runs it on
        // the default background dispatcher and does not wait for it to finish.
        GlobalScope.launch {
            Glide.get(ActivityMgr.getContext()).clearDiskCache()
        }
    }

    /**
     * Builds a new RequestOptions on every call, so the main request and the placeholder thumbnail
     * get equal but separate options.
     */
    private fun generateRequestOptions(context: Context, config: ImageLoadConfig): RequestOptions {
        val options = RequestOptions()
        options.priority(
            when (config.priority) {
                ImageLoadConfig.Priority.HIGH -> Priority.HIGH
                ImageLoadConfig.Priority.NORMAL -> Priority.NORMAL
                ImageLoadConfig.Priority.LOW -> Priority.LOW
            }
        )
        config.placeholder?.let { options.placeholder(it) }
        config.errorImage?.let { options.error(it) }
        // RESULT maps to RESOURCE, which caches the transformed output. SOURCE maps to DATA, which
        // caches the original fetched bytes.
        options.diskCacheStrategy(
            when (config.diskCacheStrategy) {
                DiskCache.ALL -> DiskCacheStrategy.ALL
                DiskCache.RESULT -> DiskCacheStrategy.RESOURCE
                DiskCache.SOURCE -> DiskCacheStrategy.DATA
                DiskCache.NONE -> DiskCacheStrategy.NONE
            }
        )
        // The memory cache is skipped only when useMemoryCache is false. Otherwise Glide's default
        // is kept.
        if (!config.useMemoryCache) options.skipMemoryCache(true)
        config.overrideSize?.let { size -> options.override(size.width, size.height) }
        // Wrapping the tag in a GlideUrl makes it part of the cache key, so changing the tag
        // reloads the same model instead of reusing cached results. A null or empty tag keeps the
        // default key.
        if (!config.tag.isNullOrEmpty()) {
            options.signature(GlideUrl(config.tag))
        }
        val transforms = ArrayList<Transformation<Bitmap>>()
        // Only CIRCLE and CORNER add a shape transform. Every other load type leaves the list for
        // crop, blur and grayscale alone.
        when (config.loadType) {
            LoadType.CIRCLE -> transforms.add(CircleCrop())
            LoadType.CORNER -> {
                // The radius is given in dp and converted to pixels. The margin passed to the
                // transformation is 0.
                val radius = dp2px(config.corner, context)
                // A null or empty position array rounds all four corners. Otherwise the checks run
                // from four corners down to one, so the first full match wins. Because contains()
                // ignores repeats and order, [TOP_RIGHT, TOP_LEFT, TOP_LEFT] still gives TOP.
                val cornerType = when {
                    config.cornerPosition.isNullOrEmpty() -> RoundedCornersTransformation.CornerType.ALL
                    else -> {
                        val cornerPosition = config.cornerPosition ?: arrayOf()
                        when {
                            cornerPosition.contains(CornerPosition.TOP_LEFT)
                                    && cornerPosition.contains(CornerPosition.TOP_RIGHT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_LEFT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_RIGHT) ->
                                RoundedCornersTransformation.CornerType.ALL
                            // Three corners map to the OTHER_ type named after the one corner left
                            // square. For example, TOP_LEFT, TOP_RIGHT and BOTTOM_LEFT give
                            // OTHER_BOTTOM_RIGHT.
                            cornerPosition.contains(CornerPosition.TOP_LEFT)
                                    && cornerPosition.contains(CornerPosition.TOP_RIGHT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_LEFT) ->
                                RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT
                            cornerPosition.contains(CornerPosition.TOP_LEFT)
                                    && cornerPosition.contains(CornerPosition.TOP_RIGHT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_RIGHT) ->
                                RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT
                            cornerPosition.contains(CornerPosition.TOP_LEFT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_LEFT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_RIGHT) ->
                                RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT
                            cornerPosition.contains(CornerPosition.TOP_RIGHT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_LEFT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_RIGHT) ->
                                RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT
                            cornerPosition.contains(CornerPosition.TOP_LEFT)
                                    && cornerPosition.contains(CornerPosition.TOP_RIGHT) ->
                                RoundedCornersTransformation.CornerType.TOP
                            cornerPosition.contains(CornerPosition.TOP_LEFT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_LEFT) ->
                                RoundedCornersTransformation.CornerType.LEFT
                            // Two opposite corners give a diagonal type, named after the corner
                            // that starts it.
                            cornerPosition.contains(CornerPosition.TOP_LEFT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_RIGHT) ->
                                RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT
                            cornerPosition.contains(CornerPosition.TOP_RIGHT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_LEFT) ->
                                RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT
                            cornerPosition.contains(CornerPosition.TOP_RIGHT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_RIGHT) ->
                                RoundedCornersTransformation.CornerType.RIGHT
                            cornerPosition.contains(CornerPosition.BOTTOM_LEFT)
                                    && cornerPosition.contains(CornerPosition.BOTTOM_RIGHT) ->
                                RoundedCornersTransformation.CornerType.BOTTOM
                            cornerPosition.contains(CornerPosition.TOP_LEFT) ->
                                RoundedCornersTransformation.CornerType.TOP_LEFT
                            cornerPosition.contains(CornerPosition.TOP_RIGHT) ->
                                RoundedCornersTransformation.CornerType.TOP_RIGHT
                            cornerPosition.contains(CornerPosition.BOTTOM_LEFT) ->
                                RoundedCornersTransformation.CornerType.BOTTOM_LEFT
                            cornerPosition.contains(CornerPosition.BOTTOM_RIGHT) ->
                                RoundedCornersTransformation.CornerType.BOTTOM_RIGHT
                            else -> RoundedCornersTransformation.CornerType.ALL
                        }
                    }
                }
                transforms.add(RoundedCornersTransformation(radius, 0, cornerType))
            }
            else -> {}
        }
        // Grayscale and blur are each inserted at index 0, and the crop goes in front of them
        // later. With blur, grayscale and CIRCLE all set, the final order is CenterCrop, Blur,
        // Grayscale, CircleCrop.
        if (config.grayScale) transforms.add(
            0,
            GrayscaleTransformation()
        )
        if (config.blur) transforms.add(0, BlurTransformation())
        val centerCrop = config.cropType == CropType.CENTER_CROP
        // With no other transforms, the built-in centerCrop or fitCenter is used. Otherwise
        // CenterCrop (FitCenter for any other crop type) is placed first in a
        // MultiTransformation, so the other transforms work on the cropped bitmap.
        if (transforms.size == 0) {
            // Any crop type other than CENTER_CROP falls back to fitCenter.
            if (centerCrop) options.centerCrop() else options.fitCenter()
        } else {
            transforms.add(0, if (centerCrop) CenterCrop() else FitCenter())
            // MultiTransformation applies the list in order, so the shape is cut after the blur
            // and grayscale and its edges stay sharp.
            options.transform(MultiTransformation(transforms))
        }
        return options
    }
}
