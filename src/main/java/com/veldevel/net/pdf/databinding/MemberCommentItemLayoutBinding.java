/*
 * Exposes four TextViews of layout member_comment_item_layout as final fields and offers static
 * inflate and bind methods that return this type. No bindable variables exist, so any text in
 * these views must be set by the caller through the fields.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

/**
 * Binding of layout member_comment_item_layout, as the data-binding compiler writes it.
 */
public abstract class MemberCommentItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvItemCareer;

  @NonNull
  public final android.widget.TextView tvItemIfor;

  @NonNull
  public final android.widget.TextView tvItemMemberType;

  @NonNull
  public final android.widget.TextView tvItemTitle;

  /**
   * Parameters arrive in alphabetical field order: career, ifor, member type, title. This differs
   * from the order in which the subclass maps ids.
   */
  protected MemberCommentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvItemCareer, android.widget.TextView tvItemIfor, android.widget.TextView tvItemMemberType, android.widget.TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemCareer = tvItemCareer;
    this.tvItemIfor = tvItemIfor;
    this.tvItemMemberType = tvItemMemberType;
    this.tvItemTitle = tvItemTitle;
  }

  @NonNull
  public static MemberCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.member_comment_item_layout, root, attachToRoot);
  }

  @NonNull
  public static MemberCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the item view.
    return DataBindingUtil.inflate(inflater, R.layout.member_comment_item_layout, null, false);
  }

  public static MemberCommentItemLayoutBinding bind(@NonNull View view) {
    // Expects the root view of member_comment_item_layout.
    return ((MemberCommentItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.member_comment_item_layout));
  }
}
