/*
 * Holds the views and bound variables of the integral_pd_cell layout: a container, an image,
 * score, title and sure texts, plus an item and an item click presenter. The static inflate and
 * bind methods either inflate the layout or attach to an existing view, both through
 * ViewDataBinding, which builds the concrete subclass. Data arrives through setItem and
 * setPresenter, implemented in the subclass, which also decides which views are refreshed from the
 * item.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter;
import com.veldevel.net.pdf.club.model.IntegralProductListBean;

public abstract class IntegralPdCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvItemScore;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Reached by id only; it gets no value from the item.
   */
  @NonNull
  public final TextView tvSure;

  /**
   * Written through setItem and read by the subclass to fill the image, score and title.
   */
  @Bindable
  protected IntegralProductListBean mItem;

  @Bindable
  protected ItemClickPresenter mPresenter;

  /**
   * Receives views already resolved from the layout and stores them as final references for the
   * life of the binding.
   */
  protected IntegralPdCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemImg, TextView tvItemScore, TextView tvItemTitle,
      TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemImg = ivItemImg;
    this.tvItemScore = tvItemScore;
    this.tvItemTitle = tvItemTitle;
    this.tvSure = tvSure;
  }

  public abstract void setItem(@Nullable IntegralProductListBean item);

  @Nullable
  public IntegralProductListBean getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable ItemClickPresenter presenter);

  @Nullable
  public ItemClickPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static IntegralPdCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload and the four-argument one behave the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralPdCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntegralPdCellBinding>inflateInternal(inflater, R.layout.integral_pd_cell, root, attachToRoot, component);
  }

  @NonNull
  public static IntegralPdCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container-supplied layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntegralPdCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntegralPdCellBinding>inflateInternal(inflater, R.layout.integral_pd_cell, null, false, component);
  }

  public static IntegralPdCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntegralPdCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from integral_pd_cell and casts it to this
    // type.
    return (IntegralPdCellBinding)bind(component, view, R.layout.integral_pd_cell);
  }
}
