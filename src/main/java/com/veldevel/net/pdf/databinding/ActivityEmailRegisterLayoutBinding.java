/*
 * Abstract binding for layout activity_email_register_layout. It keeps final references to two
 * EditTexts, four ImageViews and two TextViews, plus a bindable Presenter. The static inflate and
 * bind methods go through DataBindingUtil with that layout id and return the concrete subclass,
 * which implements setPresenter.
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
 * Binding of layout activity_email_register_layout, as the data-binding compiler writes it.
 */
public abstract class ActivityEmailRegisterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etEmailAddress;

  @NonNull
  public final android.widget.EditText etEmailPwd;

  @NonNull
  public final android.widget.ImageView ivAddressClean;

  @NonNull
  public final android.widget.ImageView ivProtocolCheckBtn;

  @NonNull
  public final android.widget.ImageView ivPwdClean;

  @NonNull
  public final android.widget.ImageView ivTogglePwd;

  @NonNull
  public final android.widget.TextView tvRegister;

  @NonNull
  public final android.widget.TextView tvRegisterMessage;

  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * Stores each view as given. The first three arguments pass unchanged to ViewDataBinding.
   */
  protected ActivityEmailRegisterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etEmailAddress, android.widget.EditText etEmailPwd, android.widget.ImageView ivAddressClean, android.widget.ImageView ivProtocolCheckBtn, android.widget.ImageView ivPwdClean, android.widget.ImageView ivTogglePwd, android.widget.TextView tvRegister, android.widget.TextView tvRegisterMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailAddress = etEmailAddress;
    this.etEmailPwd = etEmailPwd;
    this.ivAddressClean = ivAddressClean;
    this.ivProtocolCheckBtn = ivProtocolCheckBtn;
    this.ivPwdClean = ivPwdClean;
    this.ivTogglePwd = ivTogglePwd;
    this.tvRegister = tvRegister;
    this.tvRegisterMessage = tvRegisterMessage;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityEmailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_email_register_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivityEmailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is neither attached nor given parent layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_email_register_layout, null, false);
  }

  public static ActivityEmailRegisterLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout through the default binding component; the
    // result is cast to this type.
    return ((ActivityEmailRegisterLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_email_register_layout));
  }
}
