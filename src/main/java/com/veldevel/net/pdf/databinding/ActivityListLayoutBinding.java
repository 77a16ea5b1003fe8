/*
 * Typed holder for activity_list_layout. It exposes a RecyclerView, the tvSignOut TextView and a
 * bindable Presenter whose setter is abstract. Static inflate and bind methods create the binding
 * or attach it to an existing view. Overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call the ViewDataBinding helpers with this layout
 * id.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSignOut;

  /**
   * Presenter returned by getPresenter. It stays null until a subclass setter assigns it.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Stores the two located views. _localFieldCount tells the base class how many observable local
   * fields it has to track.
   */
  protected ActivityListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, TextView tvSignOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvSignOut = tvSignOut;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListLayoutBinding>inflateInternal(inflater, R.layout.activity_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view is detached.
    return ViewDataBinding.<ActivityListLayoutBinding>inflateInternal(inflater, R.layout.activity_list_layout, null, false, component);
  }

  public static ActivityListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_list_layout. The cast relies on the base helper
    // returning a binding of this type for that layout id.
    return (ActivityListLayoutBinding)bind(component, view, R.layout.activity_list_layout);
  }
}
