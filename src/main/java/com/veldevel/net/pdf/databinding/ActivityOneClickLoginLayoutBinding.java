/*
 * Holds typed references to the seven views of the one-click login layout plus a presenter slot,
 * and provides the static entry points that produce its binding. The inflate overloads inflate
 * R.layout.activity_one_click_login_layout through DataBindingUtil, the shorter one with no
 * parent. bind wraps a view inflated elsewhere, using the default component. setPresenter is left
 * to a subclass, and getPresenter returns the last stored value.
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
 * Binding of layout activity_one_click_login_layout, as the data-binding compiler writes it.
 */
public abstract class ActivityOneClickLoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAppIcon;

  @NonNull
  public final android.widget.ImageView ivProtocolCheckBtn;

  @NonNull
  public final android.widget.TextView tvLogin;

  @NonNull
  public final android.widget.TextView tvPhoneRegister;

  @NonNull
  public final android.widget.TextView tvPhoneTip;

  @NonNull
  public final android.widget.TextView tvRegisterMessage;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Bindable, so setting it can be announced as BR.presenter; it is null until a presenter is set.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * Stores each view argument in the same-named field; the subclass decides which mapped slot
   * feeds each parameter.
   */
  protected ActivityOneClickLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAppIcon, android.widget.ImageView ivProtocolCheckBtn, android.widget.TextView tvLogin, android.widget.TextView tvPhoneRegister, android.widget.TextView tvPhoneTip, android.widget.TextView tvRegisterMessage, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
    this.ivProtocolCheckBtn = ivProtocolCheckBtn;
    this.tvLogin = tvLogin;
    this.tvPhoneRegister = tvPhoneRegister;
    this.tvPhoneTip = tvPhoneTip;
    this.tvRegisterMessage = tvRegisterMessage;
    this.tvTitle = tvTitle;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityOneClickLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_one_click_login_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivityOneClickLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root is not attached, so the caller adds it to a view tree.
    return DataBindingUtil.inflate(inflater, R.layout.activity_one_click_login_layout, null, false);
  }

  public static ActivityOneClickLoginLayoutBinding bind(@NonNull View view) {
    // Fetches the binding tied to this layout id for view under the default component and casts it
    // to this type.
    return ((ActivityOneClickLoginLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_one_click_login_layout));
  }
}
