/*
 * Declares the binding for a settings list cell that has no icon. It holds the cell's root layout,
 * arrow image and title text, plus two bindable variables: a SettingListBean item and an
 * ItemClickPresenter. The setters are abstract, so a subclass stores each value and schedules a
 * rebind, while the getters return the stored fields. Every static inflate and bind method
 * resolves against R.layout.common_no_icon_cell_item. The forms without a component argument pass
 * DataBindingUtil's default component.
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
import com.veldevel.net.pdf.mine.model.SettingListBean;

public abstract class CommonNoIconCellItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemArrow;

  @NonNull
  public final TextView tvItemTitle;

  @Bindable
  protected SettingListBean mItem;

  @Bindable
  protected ItemClickPresenter mPresenter;

  protected CommonNoIconCellItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemArrow, TextView tvItemTitle) {
    // _localFieldCount is the number of observed fields the subclass tracks, passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemArrow = ivItemArrow;
    this.tvItemTitle = tvItemTitle;
  }

  public abstract void setItem(@Nullable SettingListBean item);

  @Nullable
  public SettingListBean getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable ItemClickPresenter presenter);

  @Nullable
  public ItemClickPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static CommonNoIconCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonNoIconCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable  Object component) {
    return ViewDataBinding.<CommonNoIconCellItemBinding>inflateInternal(inflater, R.layout.common_no_icon_cell_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommonNoIconCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonNoIconCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<CommonNoIconCellItemBinding>inflateInternal(inflater, R.layout.common_no_icon_cell_item, null, false, component);
  }

  @NonNull
  public static CommonNoIconCellItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonNoIconCellItemBinding bind(@NonNull View view, @Nullable  Object component) {
    // The layout id tells the binding lookup which layout the view came from, and the result is
    // cast to this type.
    return (CommonNoIconCellItemBinding)bind(component, view, R.layout.common_no_icon_cell_item);
  }
}
