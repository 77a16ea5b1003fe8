/*
 * Typed access to the views of the loading_dialog layout: the inflate overloads create the layout
 * and return its binding, bind attaches a binding to a view inflated elsewhere, and the layout's
 * one loading indicator is exposed as a field.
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
 * Binding of layout loading_dialog, as the data-binding compiler writes it.
 */
public abstract class LoadingDialogBinding extends ViewDataBinding {
  /**
   * The loading indicator view of the layout; it is set once, in the constructor.
   */
  @NonNull
  public final com.wang.avi.AVLoadingIndicatorView avBsfLoading;

  protected LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.wang.avi.AVLoadingIndicatorView avBsfLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avBsfLoading = avBsfLoading;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.loading_dialog, root, attachToRoot);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.loading_dialog, null, false);
  }

  /**
   * The view must be the root of a loading_dialog layout, and the default binding component is
   * used.
   */
  public static LoadingDialogBinding bind(@NonNull View view) {
    return ((LoadingDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.loading_dialog));
  }
}
