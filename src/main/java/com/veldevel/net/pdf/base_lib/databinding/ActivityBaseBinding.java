/*
 * Exposes the three views of layout activity_base as typed fields and creates bindings for it
 * through DataBindingUtil. The concrete subclass fills the fields from its constructor. No
 * variables are declared, so the binding only gives view access.
 */
package com.veldevel.net.pdf.base_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.base_lib.R;

/**
 * Binding of layout activity_base, as the data-binding compiler writes it.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final com.veldevel.net.pdf.weight_lib.toolbar.CommonToolBar toolBar;

  @NonNull
  public final android.widget.RelativeLayout container;

  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llRoot, com.veldevel.net.pdf.weight_lib.toolbar.CommonToolBar toolBar, android.widget.RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.toolBar = toolBar;
    this.container = container;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the given root only supplies layout parameters, and the caller still
    // adds the view; with true it is also added to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_base, root, attachToRoot);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against one, and the caller
    // must attach getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false);
  }

  public static ActivityBaseBinding bind(@NonNull View view) {
    // The view must be the root inflated from activity_base; the result is cast to this type.
    return ((ActivityBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_base));
  }
}
