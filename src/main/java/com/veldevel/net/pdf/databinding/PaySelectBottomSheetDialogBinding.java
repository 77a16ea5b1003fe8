/*
 * Declares the abstract binding type for the pay_select_bottom_sheet_dialog layout, with eleven
 * view fields and a bindable presenter. The views are two option rows, each with an icon and a
 * select image, plus a buy button, a dismiss image, a title and the price and symbol texts. A
 * concrete subclass implements setPresenter. The static inflate and bind factories all pass
 * R.layout.pay_select_bottom_sheet_dialog to ViewDataBinding, which creates the concrete binding.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.veldevel.net.pdf.R;

public abstract class PaySelectBottomSheetDialogBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The subclass's setPresenter writes this field and getPresenter reads it; it is null until a
     * presenter is set.
     */
    @Bindable
    protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

    @NonNull
    public final android.widget.TextView btnBuyNow;
    @NonNull
    public final android.widget.ImageView dismissButton;
    /**
     * Each option row has an icon and a select image, held as separate fields so code can change
     * the select image on its own.
     */
    @NonNull
    public final android.widget.ImageView ivAlipayIcon;
    @NonNull
    public final android.widget.ImageView ivAlipaySelect;
    @NonNull
    public final android.widget.ImageView ivWechatpayIcon;
    @NonNull
    public final android.widget.ImageView ivWechatpaySelect;
    @NonNull
    public final android.widget.RelativeLayout llAlipay;
    @NonNull
    public final android.widget.RelativeLayout llWechatpay;
    @NonNull
    public final android.widget.TextView tvItemPrice;
    @NonNull
    public final android.widget.TextView tvItemSymbol;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The subclass must pass views in this parameter order, which is sorted by field name and not
     * by layout position.
     */
    protected PaySelectBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnBuyNow
        , android.widget.ImageView dismissButton
        , android.widget.ImageView ivAlipayIcon
        , android.widget.ImageView ivAlipaySelect
        , android.widget.ImageView ivWechatpayIcon
        , android.widget.ImageView ivWechatpaySelect
        , android.widget.RelativeLayout llAlipay
        , android.widget.RelativeLayout llWechatpay
        , android.widget.TextView tvItemPrice
        , android.widget.TextView tvItemSymbol
        , android.widget.TextView tvTitle
    ) {
        // The local field count given by the subclass is the number of observable fields the
        // binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuyNow = btnBuyNow;
        this.dismissButton = dismissButton;
        this.ivAlipayIcon = ivAlipayIcon;
        this.ivAlipaySelect = ivAlipaySelect;
        this.ivWechatpayIcon = ivWechatpayIcon;
        this.ivWechatpaySelect = ivWechatpaySelect;
        this.llAlipay = llAlipay;
        this.llWechatpay = llWechatpay;
        this.tvItemPrice = tvItemPrice;
        this.tvItemSymbol = tvItemSymbol;
        this.tvTitle = tvTitle;
    }

    /**
     * The concrete binding stores the presenter and requests a rebind.
     */
    public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter);

    public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
        return mPresenter;
    }
        @NonNull
    public static PaySelectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the overload that takes a component is
        // deprecated.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PaySelectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated view.
        return androidx.databinding.ViewDataBinding.<PaySelectBottomSheetDialogBinding>inflateInternal(inflater, R.layout.pay_select_bottom_sheet_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static PaySelectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PaySelectBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The dialog view is inflated with no parent and not attached, so the caller hosts
        // getRoot() itself.
        return androidx.databinding.ViewDataBinding.<PaySelectBottomSheetDialogBinding>inflateInternal(inflater, R.layout.pay_select_bottom_sheet_dialog, null, false, component);
    }
    public static PaySelectBottomSheetDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PaySelectBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of pay_select_bottom_sheet_dialog.
        return (PaySelectBottomSheetDialogBinding)bind(component, view, R.layout.pay_select_bottom_sheet_dialog);
    }
}
