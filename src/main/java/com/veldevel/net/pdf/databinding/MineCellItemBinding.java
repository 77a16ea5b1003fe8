/*
 * Declares the binding contract for the mine_cell_item layout: final references to the root
 * ConstraintLayout, an arrow image, an item image and a title text, plus two bindable values, a
 * MineListBean item and an ItemClickPresenter. Instances come from the inflate overloads, which
 * inflate R.layout.mine_cell_item, or from bind on an existing view of that layout. Subclasses
 * implement setItem and setPresenter; each getter only returns the last stored value, which may be
 * null.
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
import com.veldevel.net.pdf.main.model.MineListBean;

public abstract class MineCellItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemArrow;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Null is allowed; getItem returns whatever the last setItem stored.
   */
  @Bindable
  protected MineListBean mItem;

  /**
   * Read back through getPresenter and may be null.
   */
  @Bindable
  protected ItemClickPresenter mPresenter;

  /**
   * Parameters follow the field order; each view arrives already cast and is stored as given.
   */
  protected MineCellItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemArrow, ImageView ivItemImg,
      TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemArrow = ivItemArrow;
    this.ivItemImg = ivItemImg;
    this.tvItemTitle = tvItemTitle;
  }

  public abstract void setItem(@Nullable MineListBean item);

  @Nullable
  public MineListBean getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable ItemClickPresenter presenter);

  @Nullable
  public ItemClickPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static MineCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated cell is added to it or only
    // takes its layout parameters.
    return ViewDataBinding.<MineCellItemBinding>inflateInternal(inflater, R.layout.mine_cell_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the cell is returned standalone.
    return ViewDataBinding.<MineCellItemBinding>inflateInternal(inflater, R.layout.mine_cell_item, null, false, component);
  }

  public static MineCellItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineCellItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated mine_cell_item layout, since the binding lookup uses
    // that layout id.
    return (MineCellItemBinding)bind(component, view, R.layout.mine_cell_item);
  }
}
