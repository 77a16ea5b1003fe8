package com.veldevel.net.pdf.weight_lib

import android.content.Context

/**
 * Helpers of the widgets.
 */
object WidgetTool {
    /**
     * Height of the system status bar in pixels, 0 when the system does not define it.
     */
    fun getStatusBarHeight(context: Context): Int {
        // Looked up by name because the dimen belongs to the framework; getIdentifier gives 0 when
        // the name is not found.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
