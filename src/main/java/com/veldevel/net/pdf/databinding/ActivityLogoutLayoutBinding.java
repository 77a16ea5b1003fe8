/*
 * Typed handle for the logout screen: a single TextView set by the constructor and a bindable
 * Presenter that subclasses store. inflate and bind load or wrap layout activity_logout_layout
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
 * Binding of layout activity_logout_layout, as the data-binding compiler writes it.
 */
public abstract class ActivityLogoutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLogout;

  /**
   * Written only by the subclass setter and returned as it is by getPresenter.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * tvLogout comes from slot 1 of the mapped array in the subclass.
   */
  protected ActivityLogoutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLogout = tvLogout;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_logout_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivityLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root view gets no parent layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_logout_layout, null, false);
  }

  public static ActivityLogoutLayoutBinding bind(@NonNull View view) {
    // Only valid for a view inflated from activity_logout_layout; the cast fails otherwise.
    return ((ActivityLogoutLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_logout_layout));
  }
}
