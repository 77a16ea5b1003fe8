/*
 * Exposes the root ConstraintLayout, an ImageView and a TextView of member_item_title_cell, plus
 * one bindable UserMenberCenterListBean held in mItem. Callers create it through the inflate
 * overloads, which inflate R.layout.member_item_title_cell. They can also use bind on a view tree
 * that already exists. Data is then passed in with setItem, and the subclass decides how the item
 * reaches the views. getItem returns whatever setItem last stored, which may be null.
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
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean;

public abstract class MemberItemTitleCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvItemTitle;

  @Bindable
  protected UserMenberCenterListBean mItem;

  protected MemberItemTitleCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemImg, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemImg = ivItemImg;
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

  @NonNull
  public static MemberItemTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberItemTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<MemberItemTitleCellBinding>inflateInternal(inflater, R.layout.member_item_title_cell, root, attachToRoot, component);
  }

  @NonNull
  public static MemberItemTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberItemTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view.
    return ViewDataBinding.<MemberItemTitleCellBinding>inflateInternal(inflater, R.layout.member_item_title_cell, null, false, component);
  }

  public static MemberItemTitleCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemTitleCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from member_item_title_cell.
    return (MemberItemTitleCellBinding)bind(component, view, R.layout.member_item_title_cell);
  }
}
