/*
 * Declares the binding contract for the member_user_rights_cell layout: final references to the
 * cell's root ConstraintLayout, one image and two text views, plus one bindable item of type
 * UserMenberCenterListBean. Callers get an instance from an inflate overload or attach one to an
 * existing view with bind. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.member_user_rights_cell. A subclass must supply setItem,
 * while getItem only returns the stored field, which may be null.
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

public abstract class MemberUserRightsCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvItemIfor;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Written by the subclass's setItem and returned unchanged by getItem, null included.
   */
  @Bindable
  protected UserMenberCenterListBean mItem;

  /**
   * Each view arrives already cast from the layout's view array and is stored in the field of the
   * same name; _localFieldCount goes straight to ViewDataBinding.
   */
  protected MemberUserRightsCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemImg, TextView tvItemIfor,
      TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemImg = ivItemImg;
    this.tvItemIfor = tvItemIfor;
    this.tvItemTitle = tvItemTitle;
  }

  public abstract void setItem(@Nullable UserMenberCenterListBean item);

  @Nullable
  public UserMenberCenterListBean getItem() {
    return mItem;
  }

  @NonNull
  public static MemberUserRightsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberUserRightsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned cell is not
    // added to it; root may be null.
    return ViewDataBinding.<MemberUserRightsCellBinding>inflateInternal(inflater, R.layout.member_user_rights_cell, root, attachToRoot, component);
  }

  @NonNull
  public static MemberUserRightsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberUserRightsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the cell comes back unattached and without
    // parent layout parameters.
    return ViewDataBinding.<MemberUserRightsCellBinding>inflateInternal(inflater, R.layout.member_user_rights_cell, null, false, component);
  }

  public static MemberUserRightsCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberUserRightsCellBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated member_user_rights_cell layout, since the lookup is
    // keyed by that layout id.
    return (MemberUserRightsCellBinding)bind(component, view, R.layout.member_user_rights_cell);
  }
}
