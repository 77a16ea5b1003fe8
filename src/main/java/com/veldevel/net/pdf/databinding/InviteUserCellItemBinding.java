/*
 * Holds the views and the single bound variable of the invite_user_cell_item layout: a container,
 * a background layout, and date and phone texts, bound to an invited user item. The static inflate
 * and bind methods either inflate the layout or attach to an already inflated view, both via
 * ViewDataBinding, which creates the concrete subclass. setItem, implemented in the subclass, is
 * the only way data enters, and the subclass decides which texts refresh.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.club.model.InviteUserListBean;

public abstract class InviteUserCellItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  /**
   * Reached by id only; the item does not write to it.
   */
  @NonNull
  public final RelativeLayout rlItemBg;

  @NonNull
  public final TextView tvItemDate;

  @NonNull
  public final TextView tvItemPhone;

  /**
   * Written through setItem; the subclass reads the phone number and date from it.
   */
  @Bindable
  protected InviteUserListBean mItem;

  /**
   * Views arrive already resolved; the constructor only keeps them as final references.
   */
  protected InviteUserCellItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, RelativeLayout rlItemBg, TextView tvItemDate,
      TextView tvItemPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.rlItemBg = rlItemBg;
    this.tvItemDate = tvItemDate;
    this.tvItemPhone = tvItemPhone;
  }

  public abstract void setItem(@Nullable InviteUserListBean item);

  @Nullable
  public InviteUserListBean getItem() {
    return mItem;
  }

  @NonNull
  public static InviteUserCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so this overload matches the four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteUserCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InviteUserCellItemBinding>inflateInternal(inflater, R.layout.invite_user_cell_item, root, attachToRoot, component);
  }

  @NonNull
  public static InviteUserCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root has no container layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteUserCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InviteUserCellItemBinding>inflateInternal(inflater, R.layout.invite_user_cell_item, null, false, component);
  }

  public static InviteUserCellItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteUserCellItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from invite_user_cell_item, cast to this
    // type.
    return (InviteUserCellItemBinding)bind(component, view, R.layout.invite_user_cell_item);
  }
}
