/*
 * Gives typed access to member_pay_goods_cell: a root ConstraintLayout and three TextViews for
 * price, symbol and title. It holds two bindable values, a UserMenberCenterListBean item and a
 * Presenter. Each is written through an abstract setter and read back through a plain getter.
 * inflate builds the views from R.layout.member_pay_goods_cell, and bind wraps an existing tree.
 * The overloads without a component use DataBindingUtil's default one.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean;

public abstract class MemberPayGoodsCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPayGoods;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemSymbol;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Data for the cell; may be null, and getItem returns it as stored.
   */
  @Bindable
  protected UserMenberCenterListBean mItem;

  /**
   * Target for clicks in the subclass; kept here so getPresenter can return it.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * The four views are assigned once; the subclass decides which mapped slot feeds each one.
   */
  protected MemberPayGoodsCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPayGoods, TextView tvItemPrice, TextView tvItemSymbol, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPayGoods = clPayGoods;
    this.tvItemPrice = tvItemPrice;
    this.tvItemSymbol = tvItemSymbol;
    this.tvItemTitle = tvItemTitle;
  }

  /**
   * Implementations store the item and schedule a rebind; null is allowed.
   */
  public abstract void setItem(@Nullable UserMenberCenterListBean item);

  @Nullable
  public UserMenberCenterListBean getItem() {
    return mItem;
  }

  /**
   * Implementations store the presenter and schedule a rebind; null is allowed.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static MemberPayGoodsCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberPayGoodsCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<MemberPayGoodsCellBinding>inflateInternal(inflater, R.layout.member_pay_goods_cell, root, attachToRoot, component);
  }

  @NonNull
  public static MemberPayGoodsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberPayGoodsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false creates the view standalone.
    return ViewDataBinding.<MemberPayGoodsCellBinding>inflateInternal(inflater, R.layout.member_pay_goods_cell, null, false, component);
  }

  public static MemberPayGoodsCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberPayGoodsCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from member_pay_goods_cell.
    return (MemberPayGoodsCellBinding)bind(component, view, R.layout.member_pay_goods_cell);
  }
}
