/*
 * Gives typed access to the email login layout: two text fields, three icons and four text views.
 * It also holds the Presenter that receives clicks. The static inflate methods build an instance
 * from activity_email_login_layout, and the bind methods wrap a view already inflated from it.
 * ActivityEmailLoginLayoutBindingImpl supplies setPresenter and the logic that attaches click
 * listeners and forwards clicks. The views are final and never null once constructed.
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

public abstract class ActivityEmailLoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmailAddress;

  @NonNull
  public final EditText etEmailPwd;

  @NonNull
  public final ImageView ivAddressClean;

  @NonNull
  public final ImageView ivPwdClean;

  @NonNull
  public final ImageView ivTogglePwd;

  @NonNull
  public final TextView tvEmailLogin;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Null until setPresenter runs; the subclass reads it on every click and ignores clicks while it
   * is null.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Nine view arguments arrive already cast by the subclass; the order here is alphabetical by
   * field name, not by position in the bindings array.
   */
  protected ActivityEmailLoginLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etEmailAddress, EditText etEmailPwd,
      ImageView ivAddressClean, ImageView ivPwdClean, ImageView ivTogglePwd,
      TextView tvEmailLogin, TextView tvForgetPwd, TextView tvLogin, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailAddress = etEmailAddress;
    this.etEmailPwd = etEmailPwd;
    this.ivAddressClean = ivAddressClean;
    this.ivPwdClean = ivPwdClean;
    this.ivTogglePwd = ivTogglePwd;
    this.tvEmailLogin = tvEmailLogin;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public static ActivityEmailLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless the app installs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_email_login_layout and returns its binding; with
    // attachToRoot false, root only contributes layout params.
    return ViewDataBinding.<ActivityEmailLoginLayoutBinding>inflateInternal(inflater, R.layout.activity_email_login_layout, root, attachToRoot, component);
  }

  public static ActivityEmailLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached view with no parent layout params.
    return ViewDataBinding.<ActivityEmailLoginLayoutBinding>inflateInternal(inflater, R.layout.activity_email_login_layout, null, false, component);
  }

  public static ActivityEmailLoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailLoginLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_email_login_layout, since the result is cast to this
    // type.
    return (ActivityEmailLoginLayoutBinding)bind(component, view, R.layout.activity_email_login_layout);
  }
}
