/*
 * Draws one vertical dashed line down the horizontal centre of the view, from the top edge to the
 * bottom. The paint is built once and reused on every draw, so size changes only move or stretch
 * the line.
 */
package com.veldevel.net.pdf.base_lib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 竖线虚线
 */

class VerticalDashedLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        color = Color.parseColor("#E19B3E")// 线条颜色
        style = Paint.Style.STROKE
        strokeWidth = 4f// 线宽
        isAntiAlias = true
        // The intervals alternate on and off: 10 px drawn, then 6 px skipped, so the pattern
        // repeats every 16 px from the top.
        pathEffect = DashPathEffect(floatArrayOf(10f, 6f), 0f)// 虚线样式
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = width / 2f // 竖线在中间

        canvas.drawLine(
            centerX,
            0f,
            centerX,
            height.toFloat(),
            paint
        )
    }
}
