/*
 * Gives typed access to the email forgot-password layout: an email field, its clear icon, a title
 * text view and a send-code text view. It also holds the Presenter that receives clicks. The
 * static inflate methods build an instance from the layout resource, and the bind methods wrap an
 * already inflated view. ActivityEmailForgetPwdLayoutBindingImpl provides setPresenter and the
 * rebinding logic.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityEmailForgetPwdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final ImageView ivAddressClean;

  @NonNull
  public final TextView tvEmailForgetPwd;

  @NonNull
  public final TextView tvSendCode;

  /**
   * Stays null until setPresenter runs; the subclass reads it at click time and skips the call
   * when it is null.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * View arguments arrive already located and cast by the subclass, in this parameter order rather
   * than their order in the layout.
   */
  protected ActivityEmailForgetPwdLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etEmailAddress, ImageView ivAddressClean,
      TextView tvEmailForgetPwd, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailAddress = etEmailAddress;
    this.ivAddressClean = ivAddressClean;
    this.tvEmailForgetPwd = tvEmailForgetPwd;
    this.tvSendCode = tvSendCode;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public static ActivityEmailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_email_forget_pwd_layout; when attachToRoot is false, root
    // only supplies layout params.
    return ViewDataBinding.<ActivityEmailForgetPwdLayoutBinding>inflateInternal(inflater, R.layout.activity_email_forget_pwd_layout, root, attachToRoot, component);
  }

  public static ActivityEmailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailForgetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached view with no parent layout params.
    return ViewDataBinding.<ActivityEmailForgetPwdLayoutBinding>inflateInternal(inflater, R.layout.activity_email_forget_pwd_layout, null, false, component);
  }

  public static ActivityEmailForgetPwdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailForgetPwdLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_email_forget_pwd_layout for the cast to hold.
    return (ActivityEmailForgetPwdLayoutBinding)bind(component, view, R.layout.activity_email_forget_pwd_layout);
  }
}
