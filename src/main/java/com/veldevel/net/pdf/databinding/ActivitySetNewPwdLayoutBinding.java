/*
 * Typed view holder for the set-new-password screen, exposing one EditText, two ImageViews and two
 * TextViews as final public fields. Static inflate and bind methods hand
 * activity_set_new_pwd_layout to the data binding library, which creates the concrete subclass and
 * passes the located views to the protected constructor. A Presenter set through setPresenter is
 * kept in mPresenter for the subclass to use.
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

public abstract class ActivitySetNewPwdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmailPwd;

  @NonNull
  public final ImageView ivPwdClean;

  @NonNull
  public final ImageView ivTogglePwd;

  @NonNull
  public final TextView tvNewPwdBtn;

  @NonNull
  public final TextView tvSetNewPwd;

  /**
   * Null until setPresenter runs.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * The subclass passes the arguments already cast; each one is stored once and never reassigned.
   */
  protected ActivitySetNewPwdLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etEmailPwd, ImageView ivPwdClean, ImageView ivTogglePwd,
      TextView tvNewPwdBtn, TextView tvSetNewPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailPwd = etEmailPwd;
    this.ivPwdClean = ivPwdClean;
    this.ivTogglePwd = ivTogglePwd;
    this.tvNewPwdBtn = tvNewPwdBtn;
    this.tvSetNewPwd = tvSetNewPwd;
  }

  /**
   * A subclass must store the value in mPresenter for getPresenter to return it.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivitySetNewPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root gives layout parameters, and attachToRoot set to true also
    // adds the inflated tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetNewPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetNewPwdLayoutBinding>inflateInternal(inflater, R.layout.activity_set_new_pwd_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetNewPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetNewPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view comes back detached for the caller to place.
    return ViewDataBinding.<ActivitySetNewPwdLayoutBinding>inflateInternal(inflater, R.layout.activity_set_new_pwd_layout, null, false, component);
  }

  public static ActivitySetNewPwdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetNewPwdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_set_new_pwd_layout for the cast to hold.
    return (ActivitySetNewPwdLayoutBinding)bind(component, view, R.layout.activity_set_new_pwd_layout);
  }
}
