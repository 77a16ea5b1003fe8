/*
 * Defines data-binding adapters that layout XML reaches through the imgRes, imgDrawable, bgColor,
 * formatScanTime and requisiteForVisible attributes. Each adapter leaves the view untouched when
 * its value is null, except requisiteForVisible, which hides the view. bgColor treats its value as
 * a color resource id, resolves it through ActivityMgr.context and recolors the background only
 * when it is a GradientDrawable.
 */
package com.veldevel.net.pdf.base_lib.tool

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import java.util.concurrent.TimeUnit

@BindingAdapter("imgRes")
fun setImgResValue(v: ImageView, imgRes: Int?) {
    imgRes?.let {
        v.setImageResource(it)
    }
}

@BindingAdapter("imgDrawable")
fun setImgDrawable(v: ImageView, imgDrawable: Drawable?) {
    imgDrawable?.let {
        v.setImageDrawable(it)
    }
}

@BindingAdapter("bgColor")
fun setViewBgColorValue(v: View, color: Int?) {
    color?.let {
        (v.background as? GradientDrawable)?.run {
            setColor(ContextCompat.getColor(ActivityMgr.context, color))
        }
    }
}

@BindingAdapter("formatScanTime")
fun setFormatScanTime(v: TextView, millis: String?) {
    millis?.let {
        // Values under 1000 ms show as one second; otherwise hours, leftover minutes and leftover
        // seconds are printed, e.g. "3725000" gives 01:02:05. The string has to parse as an Int.
        val time = if (it.toInt() < 1000) "00:00:01" else String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis.toLong()),
            TimeUnit.MILLISECONDS.toMinutes(millis.toLong()) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    millis.toLong()
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(millis.toLong()) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millis.toLong()
                )
            )
        )
        v.text =
            time
    }
}

@BindingAdapter("requisiteForVisible")
fun setVisibleByRequisiteValue(v: View, requisiteVisible: Any?) {
    if (requisiteVisible == null) {
        v.visibility = View.GONE
        return
    }

    // Empty strings, empty lists and false hide the view with GONE; any other non-null value,
    // including 0 or an empty map, shows it.
    v.visibility = run {
        if (requisiteVisible is String && requisiteVisible.isEmpty()) {
            View.GONE
        } else if (requisiteVisible is List<*> && requisiteVisible.isEmpty()) {
            View.GONE
        } else if (requisiteVisible is Boolean && !requisiteVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
