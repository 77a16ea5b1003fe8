/*
 * Declares the typed view fields and presenter slot for the password-entry layout, plus static
 * factories that inflate or bind that layout and return a binding of this type. The constructor
 * only stores the views it is given. The concrete subclass supplies those views from the inflated
 * hierarchy and implements setPresenter. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it. Those end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_pdf_password_layout.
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

public abstract class ActivityPdfPasswordLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.EditText etPdfAgainPwd;

  @NonNull
  public final android.widget.EditText etPdfPwd;

  @NonNull
  public final android.widget.ImageView ivAgainPwdClean;

  @NonNull
  public final android.widget.ImageView ivAgainPwdEye;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivPwdClean;

  @NonNull
  public final android.widget.ImageView ivPwdEye;

  @NonNull
  public final android.widget.TextView tvAgainPwdTitle;

  @NonNull
  public final android.widget.TextView tvPwdTitle;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View viewBg;

  /**
   * Bindable presenter that the subclass sets and its click handling reads; it is null until
   * setPresenter is called.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * Stores each view in its final field; super receives the component, root and local field count
   * unchanged.
   */
  protected ActivityPdfPasswordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.EditText etPdfAgainPwd,
      android.widget.EditText etPdfPwd, android.widget.ImageView ivAgainPwdClean,
      android.widget.ImageView ivAgainPwdEye, android.widget.ImageView ivIcon,
      android.widget.ImageView ivPwdClean, android.widget.ImageView ivPwdEye,
      android.widget.TextView tvAgainPwdTitle, android.widget.TextView tvPwdTitle,
      android.widget.TextView tvStart, android.widget.TextView tvTitle,
      android.view.View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPdfAgainPwd = etPdfAgainPwd;
    this.etPdfPwd = etPdfPwd;
    this.ivAgainPwdClean = ivAgainPwdClean;
    this.ivAgainPwdEye = ivAgainPwdEye;
    this.ivIcon = ivIcon;
    this.ivPwdClean = ivPwdClean;
    this.ivPwdEye = ivPwdEye;
    this.tvAgainPwdTitle = tvAgainPwdTitle;
    this.tvPwdTitle = tvPwdTitle;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  /**
   * ActivityPdfPasswordLayoutBindingImpl implements this by storing the presenter, flagging the
   * change and requesting a rebind.
   */
  public abstract void setPresenter(
      @Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityPdfPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component; all inflation goes through inflateInternal
    // with the password layout id.
    return ViewDataBinding.<ActivityPdfPasswordLayoutBinding>inflateInternal(inflater, R.layout.activity_pdf_password_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityPdfPasswordLayoutBinding>inflateInternal(inflater, R.layout.activity_pdf_password_layout, null, false, component);
  }

  public static ActivityPdfPasswordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfPasswordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from the password layout. The cast expects the result to be
    // this binding type.
    return (ActivityPdfPasswordLayoutBinding)bind(component, view, R.layout.activity_pdf_password_layout);
  }
}
