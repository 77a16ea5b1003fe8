/*
 * Defines the typed handle for the email verification-code screen: ten view references fixed by
 * the constructor, and a bindable Presenter that a subclass stores through setPresenter. The
 * static inflate and bind helpers go through DataBindingUtil with layout
 * activity_email_verification_code_layout and cast the result to this type.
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
 * Binding of layout activity_email_verification_code_layout, as the data-binding compiler writes it.
 */
public abstract class ActivityEmailVerificationCodeLayoutBinding extends ViewDataBinding {
  /**
   * editText1 to editText6 are six separate EditText fields. The subclass constructor casts each
   * one from its own slot of the mapped view array.
   */
  @NonNull
  public final android.widget.EditText editText1;

  @NonNull
  public final android.widget.EditText editText2;

  @NonNull
  public final android.widget.EditText editText3;

  @NonNull
  public final android.widget.EditText editText4;

  @NonNull
  public final android.widget.EditText editText5;

  @NonNull
  public final android.widget.EditText editText6;

  @NonNull
  public final android.widget.LinearLayout llEt;

  @NonNull
  public final android.widget.TextView tvResendCode;

  @NonNull
  public final android.widget.TextView tvSendedEmail;

  @NonNull
  public final android.widget.TextView tvVerificationCode;

  /**
   * Only subclasses write this field; getPresenter returns it as it is, without locking.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * _localFieldCount is passed on to ViewDataBinding; the view references are then stored, and
   * they cannot change afterwards.
   */
  protected ActivityEmailVerificationCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText editText1, android.widget.EditText editText2, android.widget.EditText editText3, android.widget.EditText editText4, android.widget.EditText editText5, android.widget.EditText editText6, android.widget.LinearLayout llEt, android.widget.TextView tvResendCode, android.widget.TextView tvSendedEmail, android.widget.TextView tvVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.llEt = llEt;
    this.tvResendCode = tvResendCode;
    this.tvSendedEmail = tvSendedEmail;
    this.tvVerificationCode = tvVerificationCode;
  }

  /**
   * Implementations store the value, flag it as dirty and request a rebind.
   */
  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static ActivityEmailVerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_email_verification_code_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivityEmailVerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_email_verification_code_layout, null, false);
  }

  /**
   * The cast assumes view was inflated from activity_email_verification_code_layout.
   */
  public static ActivityEmailVerificationCodeLayoutBinding bind(@NonNull View view) {
    return ((ActivityEmailVerificationCodeLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_email_verification_code_layout));
  }
}
