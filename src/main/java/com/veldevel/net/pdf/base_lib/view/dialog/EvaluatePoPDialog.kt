/*
 * Shows a centered reward prompt. Its title, button and intro texts depend on the reward type set
 * by setDialogData. Type 0 uses the VIP strings, filled with the value and unit; any other type
 * uses the score strings, filled with the value alone. initView reads the reward fields once, so
 * setDialogData must be called before the views are built. The sure button calls okClickLogic and
 * the cancel button calls cancelClickLogic on the stored listener.
 */
package com.veldevel.net.pdf.base_lib.view.dialog

import android.view.Gravity
import android.view.View

import com.veldevel.net.pdf.base_lib.R
import com.veldevel.net.pdf.base_lib.databinding.EvaluatePopDialogLayoutBinding
import com.veldevel.net.pdf.base_lib.fragment.BaseDialogFragment
import com.veldevel.net.pdf.base_lib.tool.AppTool

import kotlin.math.ceil

class EvaluatePoPDialog:BaseDialogFragment<EvaluatePopDialogLayoutBinding>() {


    /**
     * 顯示在中間(0x11)
     */
    override val gravity: Int
        get() = Gravity.CENTER

    /**
     * 對話框寬度默認為屏幕寬度的80%
     * 可自定義對話框的寬度
     */
    override var dialogWidth: Int = (AppTool.getScreenWidth() * 0.8).toInt()

    override val layoutId: Int
        get() = R.layout.evaluate_pop_dialog_layout

    override fun initView() {
        bindingView.setLifecycleOwner(this)
        bindingView.setPresenter(this)

        // day is rewardValue unchanged; no seconds-to-days conversion is applied here.
        val day = rewardValue
        bindingView.tvTitle?.text = if(rewardType==0){
            getString(R.string.evaluate_get_vip_text)
        }else{
            getString(R.string.evaluate_get_score_text)
        }
        bindingView.tvSureBtn?.text = if(rewardType==0){
            getString(R.string.evaluate_get_vip_text)
        }else{
            getString(R.string.evaluate_get_score_text)
        }
        bindingView.tvIntro?.text = if(rewardType==0){
            // With value 7 and unit "days", the two format arguments become 7 and "days".
            getString(R.string.evaluate_get_vip_intro_text, day,rewardUnit)
        }else{
            getString(R.string.evaluate_get_score_intro_text, rewardValue)
        }

    }

    private var dialogInterface: DialogInterface? = null
    /**
     * If setDialogData is never called, these defaults (0, "" and 0) apply, and the VIP variant is
     * shown with 0 and an empty unit.
     */
    private var rewardType:Int = 0
    private var rewardUnit:String = ""
    private var rewardValue:Int = 0
    fun setDialogInterface(
        dialogInterface: DialogInterface?
    ) {
        this.dialogInterface = dialogInterface
    }

    fun setDialogData(rewardType: Int,rewardUnit:String,rewardValue:Int) {
        this.rewardType = rewardType
        this.rewardUnit = rewardUnit
        this.rewardValue = rewardValue
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_cancel_btn -> {
                if (dialogInterface != null && dialogInterface != null) {
                    dialogInterface?.cancelClickLogic()
                }
            }

            R.id.tv_sure_btn -> {
                if (dialogInterface != null && dialogInterface != null) {
                    // Confirm passes no text, unlike the edit dialog, which sends its input
                    // through callBack.
                    dialogInterface?.okClickLogic()
                }
            }
        }
    }

    /**
     * Rounds up to whole days. 86400 gives 1, 86401 gives 2, and 0 gives 0.
     */
    fun secondsToDays(seconds: Long) = (seconds / 86400.0).let { ceil(it).toInt() }
}
