/*
 * Exposes three TextViews of layout member_item_protocol_cell and holds one bindable item of type
 * UserMenberCenterListBean. setItem is abstract, so the subclass can flag the change and request a
 * rebind, while getItem returns the stored field. Static inflate and bind methods return this type
 * through DataBindingUtil.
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
 * Binding of layout member_item_protocol_cell, as the data-binding compiler writes it.
 */
public abstract class MemberItemProtocolCellBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPrivacyPolicy;

  @NonNull
  public final android.widget.TextView tvSubscribeProtocol;

  @NonNull
  public final android.widget.TextView tvUserProtocol;

  /**
   * Holds the last value passed to setItem, which may be null.
   */
  @Bindable
  protected com.veldevel.net.pdf.mine.model.UserMenberCenterListBean mItem;

  /**
   * Views are passed in alphabetical field order: privacy policy, subscribe protocol, user
   * protocol.
   */
  protected MemberItemProtocolCellBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPrivacyPolicy, android.widget.TextView tvSubscribeProtocol, android.widget.TextView tvUserProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSubscribeProtocol = tvSubscribeProtocol;
    this.tvUserProtocol = tvUserProtocol;
  }

  /**
   * Implementations store the item, notify observers and schedule a bind pass.
   */
  public abstract void setItem(@Nullable com.veldevel.net.pdf.mine.model.UserMenberCenterListBean item);

  @Nullable
  public com.veldevel.net.pdf.mine.model.UserMenberCenterListBean getItem() {
    return mItem;
  }

  @NonNull
  public static MemberItemProtocolCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.member_item_protocol_cell, root, attachToRoot);
  }

  @NonNull
  public static MemberItemProtocolCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller adds the root view.
    return DataBindingUtil.inflate(inflater, R.layout.member_item_protocol_cell, null, false);
  }

  public static MemberItemProtocolCellBinding bind(@NonNull View view) {
    // Expects the root view of member_item_protocol_cell.
    return ((MemberItemProtocolCellBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.member_item_protocol_cell));
  }
}
