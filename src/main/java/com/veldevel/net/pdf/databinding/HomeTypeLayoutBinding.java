/*
 * Holds the views and bound variables for the home_type_layout view: a container layout and a
 * title TextView, plus an item and a presenter. The static inflate and bind methods create an
 * instance in one of two ways: by inflating the layout, or by attaching to a view that is already
 * inflated. Both paths go through ViewDataBinding, which builds the concrete subclass. Callers
 * then pass data through setItem and setPresenter, whose bodies live in the subclass and decide
 * what gets redrawn.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;
import com.veldevel.net.pdf.main.model.HomeListBean;

public abstract class HomeTypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * Read by the getter and by the subclass when it refreshes the title; written only through
   * setItem.
   */
  @Bindable
  protected HomeListBean mItem;

  @Bindable
  protected Presenter mPresenter;

  /**
   * The view references arrive already resolved from the layout; the constructor only stores them
   * so they stay final for the object's life.
   */
  protected HomeTypeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, TextView tvTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.tvTypeTitle = tvTypeTitle;
  }

  public abstract void setItem(@Nullable HomeListBean item);

  @Nullable
  public HomeListBean getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static HomeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default component, so both overloads
    // produce the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeTypeLayoutBinding>inflateInternal(inflater, R.layout.home_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached, so the root view gets no layout
    // params from a container until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeTypeLayoutBinding>inflateInternal(inflater, R.layout.home_type_layout, null, false, component);
  }

  public static HomeTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from home_type_layout and casts it to this
    // type.
    return (HomeTypeLayoutBinding)bind(component, view, R.layout.home_type_layout);
  }
}
