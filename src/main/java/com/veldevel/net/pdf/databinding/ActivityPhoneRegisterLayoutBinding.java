/*
 * Typed view holder for the phone registration screen. Its static inflate and bind methods hand
 * the layout resource to the data binding library, which builds the concrete subclass and passes
 * the located views into the protected constructor. Callers then read the public view fields
 * directly and supply a Presenter through setPresenter, which the subclass stores in mPresenter
 * and uses to handle clicks. The forms that take a component let a caller pass its own binding
 * component; the shorter forms fall back to DataBindingUtil's default component.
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

public abstract class ActivityPhoneRegisterLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they always point at the views
   * of the layout this binding was created for.
   */
  @NonNull
  public final EditText etPhoneAddress;

  @NonNull
  public final ImageView ivAddressClean;

  @NonNull
  public final ImageView ivProtocolCheckBtn;

  @NonNull
  public final TextView tvPhoneRegister;

  @NonNull
  public final TextView tvPhoneRegisterIntro;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterMessage;

  /**
   * Protected so the subclass can read it at click time; getPresenter returns null until
   * setPresenter has stored a value.
   */
  @Bindable
  protected Presenter mPresenter;

  protected ActivityPhoneRegisterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPhoneAddress, ImageView ivAddressClean,
      ImageView ivProtocolCheckBtn, TextView tvPhoneRegister, TextView tvPhoneRegisterIntro,
      TextView tvRegister, TextView tvRegisterMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhoneAddress = etPhoneAddress;
    this.ivAddressClean = ivAddressClean;
    this.ivProtocolCheckBtn = ivProtocolCheckBtn;
    this.tvPhoneRegister = tvPhoneRegister;
    this.tvPhoneRegisterIntro = tvPhoneRegisterIntro;
    this.tvRegister = tvRegister;
    this.tvRegisterMessage = tvRegisterMessage;
  }

  /**
   * The concrete class stores the presenter, marks it dirty and notifies observers that the
   * property changed.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityPhoneRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters; if it is true, the inflated
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneRegisterLayoutBinding>inflateInternal(inflater, R.layout.activity_phone_register_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not resolved
    // against any parent, and the caller must attach the returned view itself.
    return ViewDataBinding.<ActivityPhoneRegisterLayoutBinding>inflateInternal(inflater, R.layout.activity_phone_register_layout, null, false, component);
  }

  public static ActivityPhoneRegisterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneRegisterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_phone_register_layout; the cast assumes
    // the library returns that layout's binding type.
    return (ActivityPhoneRegisterLayoutBinding)bind(component, view, R.layout.activity_phone_register_layout);
  }
}
