/*
 * Bottom sheet that lets the user pick one of two payment types for a UserMenberCenterListBean and
 * reports the choice as a string. The caller passes the bean through setSheetDialogData and a
 * handler through setDialogInterface before showing. onViewCreated then wires the views, shows the
 * price with a currency symbol chosen by AppBean.isInternationVersion, and preselects
 * ALI_PAY_TYPE. Taps on either option row flip both selection icons together and update
 * selectPayType. The buy button hands that string to the handler and dismisses.
 */
package com.veldevel.net.pdf.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean

class BottomSheetPaySelectDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var tvItemPrice: TextView
    private lateinit var userMenberBean: UserMenberCenterListBean
    lateinit var alipaySelect: ImageView
    lateinit var wechatPaySelect: ImageView
    /**
     * Holds ALI_PAY_TYPE or WECHAT_PAY_TYPE; initView resets it to ALI_PAY_TYPE whenever the view
     * is built, matching the preselected icon.
     */
    var selectPayType = ALI_PAY_TYPE
    /**
     * Defaults to a no-op, so tapping buy without a handler set only dismisses the sheet.
     */
    var callBack: (String) -> Unit = {};

    companion object {
        const val ALI_PAY_TYPE = "ALI_PAY";
        const val WECHAT_PAY_TYPE = "WECHAT_PAY"
    }

    /**
     * Must be called before the view is created, because initView reads userMenberBean.price and
     * an unset lateinit field throws there.
     */
    fun setSheetDialogData(menberBean: UserMenberCenterListBean) {
        this.userMenberBean = menberBean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载 Bottom Sheet 布局
        return inflater.inflate(R.layout.pay_select_bottom_sheet_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 在这里进行视图初始化和交互处理
        initView(view)
    }

    /**
     * Each lookup uses !!, so a layout missing any of these ids throws here.
     */
    private fun initView(view:View) {
         tvItemPrice =  view.findViewById<TextView>(R.id.tv_item_price)!!
         val dismissButton: ImageView = view.findViewById(R.id.dismiss_button)!!
         val alipayLayout: RelativeLayout = view.findViewById(R.id.ll_alipay)!!
         alipaySelect = view.findViewById<ImageView>(R.id.iv_alipay_select)!!;
         val wechatpayLayout: RelativeLayout = view.findViewById(R.id.ll_wechatpay)!!
         wechatPaySelect = view.findViewById<ImageView>(R.id.iv_wechatpay_select)!!;
         val btnBuyNow = view.findViewById<TextView>(R.id.btn_buy_now)!!
         val tvItemSymbol = view.findViewById<TextView>(R.id.tv_item_symbol)!!

        // 默认选中支付宝
        alipaySelect.isSelected = true
        // The two icons start in opposite states; onClick keeps them opposite by always toggling
        // both at once.
        wechatPaySelect.isSelected = false

        dismissButton.setOnClickListener(this)
        alipayLayout.setOnClickListener (this)
        wechatpayLayout.setOnClickListener(this)
        btnBuyNow.setOnClickListener(this)
        tvItemPrice.text =  userMenberBean.price.toString();
        if (AppBean.isInternationVersion) {
            tvItemSymbol.setText("$");
        } else {
            tvItemSymbol.setText("¥");
        }
        selectPayType = ALI_PAY_TYPE;
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // 设置动画
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom) // 进入动画
        } else {
            AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom) // 退出动画
        }
    }

    override fun getTheme(): Int {
        // 设置 Bottom Sheet 的主题，可以根据需求选择不同的主题样式
        return R.style.CustomBottomSheetDialog
    }

    /**
     * Adds the sheet only while the manager is alive and its state is not yet saved; otherwise
     * nothing appears and no error is raised.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!manager.isDestroyed && !manager.isStateSaved) {
                val transaction: FragmentTransaction = manager.beginTransaction()
                transaction.add(this, tag).addToBackStack(null).commitAllowingStateLoss()
                // Runs the pending add at once, so the sheet is attached before show returns; any
                // exception is only printed, leaving the caller unaware of a failed show.
                manager.executePendingTransactions()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDialogInterface(callBack: ((String) -> Unit)) {
        this.callBack = callBack;
    }

    override fun onClick(v: View?) {
        if (v == null) return
        AppTool.singleClick(
            v
        ) {
            when (v.id) {
                R.id.dismiss_button -> dismiss()
                R.id.ll_alipay -> {
                    // Toggles only if the tapped option is not already selected, so tapping the
                    // current choice changes nothing but re-sets selectPayType.
                    if (alipaySelect.isSelected == false) {
                        alipaySelect.setSelected(!alipaySelect.isSelected)
                        wechatPaySelect.setSelected(!wechatPaySelect.isSelected)
                    }
                    selectPayType = ALI_PAY_TYPE
                }

                R.id.ll_wechatpay -> {
                    // Because the icons are always opposite, flipping both moves the selection:
                    // with ali on and wechat off, a tap here gives ali off and wechat on.
                    if (wechatPaySelect.isSelected == false) {
                        alipaySelect.setSelected(!alipaySelect.isSelected)
                        wechatPaySelect.setSelected(!wechatPaySelect.isSelected)
                    }
                    selectPayType = WECHAT_PAY_TYPE
                }

                R.id.btn_buy_now -> {
                    if (this.callBack != null) {
                        // Reports the current selectPayType to the handler before the sheet
                        // closes.
                        this.callBack?.let { it(selectPayType) }
                    }
                    dismiss()
                }
            }
        }
    }
}
