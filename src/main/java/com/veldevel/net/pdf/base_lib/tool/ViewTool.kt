/*
 * Fades a view in or out, cancelling any running fade first.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.view.View

/**
 * 带渐变动画地设置可见性：显示时从透明淡入，隐藏时淡出后再设为 visibility（GONE/INVISIBLE）
 */
fun View.setVisibilityAnimation(visibility: Int, duration: Long) {
    animate().cancel()
    if (visibility == View.VISIBLE) {
        if (this.visibility != View.VISIBLE) {
            // An already visible view fades up from its current alpha.
            alpha = 0f
        }
        this.visibility = View.VISIBLE
        animate().alpha(1f).setDuration(duration).setListener(null).start()
    } else {
        animate().alpha(0f).setDuration(duration).withEndAction {
            this.visibility = visibility
            // Resets alpha so that a later plain show is opaque.
            alpha = 1f
        }.start()
    }
}
