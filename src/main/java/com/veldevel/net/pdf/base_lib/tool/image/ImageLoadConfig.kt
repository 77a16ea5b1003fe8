/*
 * Collects image-loading options into one object through a nested Builder. Builder fields start at
 * the same defaults as the config, and each setter stores one value and returns the same Builder
 * so calls can be chained. build() hands the Builder to the constructor, whose init copies every
 * field across. Config properties are either val or have private setters, so callers can read them
 * but cannot reassign them after build. The enums and OverrideSize only name choices, and this
 * file does not act on any of them.
 */
package com.veldevel.net.pdf.base_lib.tool.image

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr

class ImageLoadConfig(builder: Builder) {
    enum class CropType {
        CENTER_CROP,  // 中心裁剪，比例缩放
        NORMAL, //原图
    }
    //######## 图片加载的方式  ########
    enum class LoadType {
        NORMAL,  //正常加载
        CIRCLE,  //圆形
        CORNER,  //圆角(corner设置)
    }

    //######## 圆角位置信息  ########
    enum class CornerPosition {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    //######## 图片加载的优先级 ########
    enum class Priority {
        HIGH, NORMAL, LOW
    }

    //######## 磁盘缓存策略 ########
    enum class DiskCache {
        NONE, SOURCE, RESULT, ALL
    }

    /**
     * Holds a width and height exactly as given, with no check that they are positive.
     */
    class OverrideSize(val width: Int, val height: Int)

    /**
     * Private setter: readable anywhere, assignable only inside this class.
     */
    var cropType: CropType
        private set
    var loadType: LoadType
        private set
    var priority: Priority
        private set
    val placeholder: Drawable?
    val errorImage: Drawable?
    var corner: Int
        private set
    /**
     * Stays null unless setCornerPosition was called. The array reference is taken from the
     * Builder, not copied, so later changes to that array show here too.
     */
    val cornerPosition: Array<CornerPosition>?
    var diskCacheStrategy: DiskCache
        private set
    var useMemoryCache: Boolean
        private set
    val overrideSize: OverrideSize?
    val thumbnail: Float
    val thumbnailUrl: String?
    val asBitmap: Boolean
    val grayScale: Boolean
    val blur: Boolean
    val tag: String?

    init {
        cropType = CropType.CENTER_CROP
        loadType = LoadType.NORMAL
        priority = Priority.NORMAL
        corner = DEFAULT_CORNER_RADIUS
        diskCacheStrategy = DiskCache.ALL
        useMemoryCache = true

        // Each builder value replaces the default just assigned above, so the result depends only
        // on the Builder's state at build time.
        this.cropType = builder.cropType
        this.loadType = builder.loadType
        this.priority = builder.priority
        this.placeholder = builder.placeholder
        this.errorImage = builder.errorImage
        this.corner = builder.corner
        this.cornerPosition = builder.cornerPosition
        this.diskCacheStrategy = builder.diskCacheStrategy
        this.useMemoryCache = builder.useMemoryCache
        this.overrideSize = builder.overrideSize
        this.thumbnail = builder.thumbnail
        this.thumbnailUrl = builder.thumbnailUrl
        this.asBitmap = builder.asBitmap
        this.grayScale = builder.grayScale
        this.blur = builder.blur
        this.tag = builder.tag
    }

    //######## 建造者 ########
    class Builder {

        /**
         * These are public vars, so they can be set directly as well as through the chained
         * setters. Their defaults mirror the config's init.
         */
        var cropType: CropType = CropType.CENTER_CROP
        var loadType: LoadType = LoadType.NORMAL
        var priority: Priority = Priority.NORMAL
        var placeholder: Drawable? = null
        var errorImage: Drawable? = null
        var corner: Int = DEFAULT_CORNER_RADIUS
        var cornerPosition: Array<CornerPosition>? = null
        var diskCacheStrategy: DiskCache = DiskCache.ALL
        var useMemoryCache: Boolean = true
        var overrideSize: OverrideSize? = null
        var thumbnail: Float = 0f
        var thumbnailUrl: String? = null
        var asBitmap: Boolean = false
        var grayScale: Boolean = false
        var blur: Boolean = false
        var tag: String? = null


        fun setCropType(cropType: CropType): Builder {
            this.cropType = cropType
            return this
        }


        fun setLoadType(loadType: LoadType): Builder {
            this.loadType = loadType
            return this
        }


        fun setPriority(priority: Priority): Builder {
            this.priority = priority
            return this
        }


        fun placeholder(placeholder: Drawable?): Builder {
            this.placeholder = placeholder
            return this
        }


        /**
         * Resolves the resource id right away with the context from ActivityMgr, so the drawable
         * is fixed when the Builder is filled rather than at load. An id that cannot be found
         * makes ContextCompat.getDrawable throw.
         */
        fun placeholder(res: Int): Builder {
            this.placeholder = ContextCompat.getDrawable(ActivityMgr.getContext(), res)
            return this
        }


        fun errorImage(errorImage: Drawable?): Builder {
            this.errorImage = errorImage
            return this
        }


        fun errorImage(res: Int): Builder {
            this.errorImage = ContextCompat.getDrawable(ActivityMgr.getContext(), res)
            return this
        }


        /**
         * Any Int is stored, including zero or negative values.
         */
        fun setCorner(corner: Int): Builder {
            this.corner = corner
            return this
        }


        /**
         * Stores the caller's array itself; it is not copied.
         */
        fun setCornerPosition(cornerPosition: Array<CornerPosition>): Builder {
            this.cornerPosition = cornerPosition
            return this
        }


        fun setDiskCacheStrategy(diskCacheStrategy: DiskCache): Builder {
            this.diskCacheStrategy = diskCacheStrategy
            return this
        }


        fun useMemoryCache(useMemoryCache: Boolean): Builder {
            this.useMemoryCache = useMemoryCache
            return this
        }


        fun setOverrideSize(overrideSize: OverrideSize): Builder {
            this.overrideSize = overrideSize
            return this
        }


        fun setThumbnail(thumbnail: Float): Builder {
            this.thumbnail = thumbnail
            return this
        }


        fun setThumbnailUrl(thumbnailUrl: String): Builder {
            this.thumbnailUrl = thumbnailUrl
            return this
        }


        fun setAsBitmap(asBitmap: Boolean): Builder {
            this.asBitmap = asBitmap
            return this
        }


        fun setGrayScale(grayScale: Boolean): Builder {
            this.grayScale = grayScale
            return this
        }


        fun setBlur(blur: Boolean): Builder {
            this.blur = blur
            return this
        }


        /**
         * Takes a non-null tag, so tag stays null only when this is never called.
         */
        fun setTag(tag: String): Builder {
            this.tag = tag
            return this
        }


        /**
         * Can be called more than once, and each call makes a new config from the Builder's
         * current fields.
         */
        fun build(): ImageLoadConfig {
            return ImageLoadConfig(this)
        }
    }

    /**
     * Default radius shared by Builder.corner and the config's init.
     */
    companion object {
        //默认圆角半径
        const val DEFAULT_CORNER_RADIUS = 3
    }
}
