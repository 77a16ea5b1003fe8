/*
 * Shows a file's icon, name and size above a percentage bar in a centered dialog, while a
 * main-looper runnable advances loadingValue every 100 ms. The host passes the file and a
 * ConvertCallback through setDialogInterface and sets convetSuccess when its task is done.
 * initView starts the runnable and onDestroy removes it. When the value reaches 1000, the callback
 * gets an empty string.
 */
package com.veldevel.net.pdf.base_lib.view.dialog

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.databinding.ConvertLoadingDialogLayoutBinding
import com.veldevel.net.pdf.base_lib.fragment.BaseDialogFragment
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.formatFileSizeToUnit

/**
 * Progress of a conversion or edit task. The value (0 to 1000) creeps up to 900 while the task
 * runs; once the host marks the task successful it runs on to 1000, which the host polls for.
 */
class ConvertLoadingDialogFragment : BaseDialogFragment<ConvertLoadingDialogLayoutBinding>() {
    override val layoutId: Int
        get() = R.layout.convert_loading_dialog_layout

    override val gravity: Int
        get() = Gravity.CENTER

    /**
     * Computed once, when the fragment is constructed: a 1080-pixel-wide screen gives 810.
     */
    override var dialogWidth: Int = (AppTool.getScreenWidth() * 0.75).toInt()

    @JvmField
    var loadingValue: Int? = 0

    @JvmField
    var convetSuccess = false

    private var callback: ConvertCallback? = null
    private var iconId = 0
    private var fileName: String? = null
    private var fileSize = 0L
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Before success each tick adds 10 and holds at 900, so that takes 90 ticks, about 9 s. After
     * success each tick adds 50, capped at 1000, so from 900 the value hits 1000 in 2 ticks.
     */
    private val tick = object : Runnable {
        override fun run() {
            val value = loadingValue ?: 0
            loadingValue = when {
                convetSuccess -> minOf(1000, value + 50)
                value < 900 -> value + 10
                else -> value
            }
            showProgress()
            // Reaching 1000 stops the rescheduling, so the callback ends the loop.
            if (loadingValue!! >= 1000) {
                callback?.callBack("")
            } else {
                handler.postDelayed(this, 100)
            }
        }
    }

    fun getLoadingValue(): Int? = loadingValue

    fun setConvetSuccess(success: Boolean) {
        convetSuccess = success
    }

    fun setDialogInterface(iconId: Int, fileName: String?, fileSize: Long, callback: ConvertCallback?) {
        this.callback = callback
        this.iconId = iconId
        this.fileName = fileName
        this.fileSize = fileSize
        // Before the view exists, initView shows these values later.
        if (view != null) showFile()
    }

    private fun showFile() {
        if (iconId != 0) bindingView.ivIcon.setImageResource(iconId)
        bindingView.tvTitle.text = fileName
        bindingView.tvInfor.text = formatFileSizeToUnit(fileSize, false)
    }

    override fun initView() {
        bindingView.lifecycleOwner = this
        showFile()
        showProgress()
        handler.postDelayed(tick, 100)
    }

    private fun showProgress() {
        if (view == null) return
        // The bar and text use tenths of loadingValue: 905 shows 90%.
        bindingView.convertProgress.setProgress((loadingValue ?: 0) / 10)
        bindingView.tvConvertProgress.text = "${(loadingValue ?: 0) / 10}%"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the runnable keeps ticks from running after the dialog is destroyed.
        handler.removeCallbacks(tick)
    }
}
