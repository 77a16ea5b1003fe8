/*
 * Draws a circular progress ring: a full background oval, with an arc on top that starts at twelve
 * o'clock and sweeps clockwise in proportion to currentProgress / totalProgress. initAttrs reads
 * radius, maximum, stroke width and both colours from XML, and must run before initVariable copies
 * them into the two paints. setProgress stores a new value and requests a redraw.
 */
package com.veldevel.net.pdf.base_lib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.veldevel.net.pdf.base_lib.R

class CustomCircleProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var ringPaint: Paint = Paint()
    private var backgroundPaint: Paint = Paint()
    private var radius: Float = 0F
    private var strokeWidth: Float = 0F

    //当前进度
    private var currentProgress: Int = 0

    //总进度
    private var totalProgress: Int = 100

    //圆环颜色
    private var ringColor: Int = 0

    //背景圆环颜色
    private var ringBgColor: Int = 0

    init {
        initAttrs(context, attrs)
        initVariable()
    }

    /**
     * 初始化自定义属性
     */
    private fun initAttrs(context: Context, attrs: AttributeSet) {
        // Reads the CircleProgressbar attributes with no default style. Attributes missing from
        // XML fall back to 80 for radius, 100 for max and 10 for stroke width.
        val typeArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircleProgressbar,
            0,
            0
        )
        radius =
            typeArray.getDimension(R.styleable.CircleProgressbar_radius, 80f)//圆环半径
        totalProgress = typeArray.getInteger(R.styleable.CircleProgressbar_max, 100)
        strokeWidth = typeArray.getDimension(
            R.styleable.CircleProgressbar_progressStrokeWidth,
            10f
        )
        ringColor = typeArray.getColor(R.styleable.CircleProgressbar_ringColor, 0xFF0000)
        ringBgColor = typeArray.getColor(R.styleable.CircleProgressbar_ringBgColor, 0xFF0000)
    }

    /**
     * 初始化参数
     */
    private fun initVariable() {
        ringPaint.apply {
            isAntiAlias = true
            isDither = true  //设置图像的抖动
            color = ringColor  //设置画笔颜色
            style = Paint.Style.STROKE  //设置样式为空心
            strokeCap = Paint.Cap.ROUND //设置画笔的样式为圆形
            strokeWidth = this@CustomCircleProgressBar.strokeWidth //画笔宽度
        }

        backgroundPaint.apply {
            isAntiAlias = true
            isDither = true  //设置图像的抖动
            color = ringBgColor  //设置画笔颜色
            style = Paint.Style.STROKE  //设置样式为空心
            strokeCap = Paint.Cap.ROUND //设置画笔的样式为圆形
            strokeWidth = this@CustomCircleProgressBar.strokeWidth //画笔宽度
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The square is centred on the view and sized only by radius, so a radius larger than half
        // the width or height is clipped; width / 2 is integer division done before the Float
        // radius is subtracted.
        val rect = RectF(
            (width / 2 - radius),
            (height / 2 - radius),
            (width / 2 + radius),
            (height / 2 + radius)
        )
        canvas.drawOval(rect, backgroundPaint)
        if (currentProgress >= 0) {
            //画进度圆环，从顶部开始
            canvas.drawArc(rect, 0f, 0f, false, ringPaint)
            // The sweep is progress as a fraction of 360 degrees, starting at -90 (the top); for
            // example 25 of 100 gives 0.25 * 360 = 90 degrees, ending at three o'clock. Using
            // toFloat avoids integer division truncating the fraction to zero.
            canvas.drawArc(
                rect,
                -90f,
                currentProgress.toFloat() / totalProgress * 360,
                false,
                ringPaint
            )
        }
    }

    fun setProgress(progress: Int) {
        currentProgress = progress
        postInvalidate() //刷新View,可在子线程调用（触发onDraw()方法）
    }
}
