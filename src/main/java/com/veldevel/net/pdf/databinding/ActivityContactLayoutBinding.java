/*
 * Abstract data-binding class for the contact screen. It holds the contact image, the email text
 * with its tips and title texts, and a bindable presenter. Static inflate and bind factories
 * create or attach instances for R.layout.activity_contact_layout, and setPresenter is left to a
 * concrete subclass.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityContactLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTips;

  @NonNull
  public final TextView tvEmailTitle;

  /**
   * Held here for getPresenter; the concrete subclass writes it in setPresenter.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Receives the four views already resolved from the inflated layout and keeps them as final
   * fields.
   */
  protected ActivityContactLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContact, TextView tvEmail, TextView tvEmailTips, TextView tvEmailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContact = ivContact;
    this.tvEmail = tvEmail;
    this.tvEmailTips = tvEmailTips;
    this.tvEmailTitle = tvEmailTitle;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows the standard LayoutInflater rules: when attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityContactLayoutBinding>inflateInternal(inflater, R.layout.activity_contact_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the caller is responsible for placing the returned root
    // view.
    return ViewDataBinding.<ActivityContactLayoutBinding>inflateInternal(inflater, R.layout.activity_contact_layout, null, false, component);
  }

  public static ActivityContactLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view rather than inflating one; the cast assumes that view came from
    // activity_contact_layout.
    return (ActivityContactLayoutBinding)bind(component, view, R.layout.activity_contact_layout);
  }
}
