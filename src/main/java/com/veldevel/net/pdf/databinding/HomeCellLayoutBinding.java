/*
 * Declares the binding for one home list cell: its container, icon and title, plus two bindable
 * values, the HomeListBean shown and the ItemClickPresenter told about clicks. Setters are
 * abstract so the implementation can mark them dirty and schedule a rebind, while getters only
 * return the stored fields, which stay null until set. Every static factory resolves to
 * R.layout.home_cell_layout through the data binding library.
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
import com.veldevel.net.pdf.main.model.HomeListBean;

@SuppressWarnings("unchecked")
public abstract class HomeCellLayoutBinding extends ViewDataBinding {
// views
@NonNull
public final ConstraintLayout clItemLayout;
@NonNull
public final ImageView ivItemImg;
@NonNull
public final TextView tvItemTitle;
// variables
@Bindable
protected HomeListBean mItem;
@Bindable
protected ItemClickPresenter mPresenter;
@SuppressWarnings("deprecation")
protected HomeCellLayoutBinding(Object bindingComponent, @NonNull View root_,
      int localFieldCount, ConstraintLayout clItemLayout, ImageView ivItemImg, TextView tvItemTitle) {
  super(bindingComponent, root_, localFieldCount);
  this.clItemLayout = clItemLayout;
  this.ivItemImg = ivItemImg;
  this.tvItemTitle = tvItemTitle;
}
/**
 * Null is accepted; the implementation then passes a null title and icon value 0 to the views.
 */
public abstract void setItem(@Nullable HomeListBean item);
@Nullable
public HomeListBean getItem() {
  return mItem;
}
/**
 * With a null presenter, clicks on the cell do nothing.
 */
public abstract void setPresenter(@Nullable ItemClickPresenter presenter);
@Nullable
public ItemClickPresenter getPresenter() {
  return mPresenter;
}
@NonNull
public static HomeCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
@NonNull
@Deprecated
public static HomeCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object bindingComponent) {
  // With attachToRoot false, root only supplies layout params and the caller adds the cell itself.
  return ViewDataBinding.<HomeCellLayoutBinding>inflateInternal(inflater, R.layout.home_cell_layout, root, attachToRoot, bindingComponent);
}
@NonNull
public static HomeCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}
@NonNull
@Deprecated
public static HomeCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object bindingComponent) {
  return ViewDataBinding.<HomeCellLayoutBinding>inflateInternal(inflater, R.layout.home_cell_layout, null, false, bindingComponent);
}
public static HomeCellLayoutBinding bind(@NonNull View view) {
  return bind(view, DataBindingUtil.getDefaultComponent());
}
@Deprecated
public static HomeCellLayoutBinding bind(@NonNull View view,
    @Nullable Object bindingComponent) {
  // view must be the root of a home_cell_layout inflation for this cast to hold.
  return (HomeCellLayoutBinding)bind(bindingComponent, view, R.layout.home_cell_layout);
}
}
