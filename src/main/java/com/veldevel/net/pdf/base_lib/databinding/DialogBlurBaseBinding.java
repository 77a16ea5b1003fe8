/*
 * Binding of dialog_blur_base with no view fields and no variables. The static factories only
 * inflate or bind the layout, and the root from getRoot() is the way into its views.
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
 * Binding of layout dialog_blur_base, as the data-binding compiler writes it.
 */
public abstract class DialogBlurBaseBinding extends ViewDataBinding {
  protected DialogBlurBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogBlurBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns a binding for a newly inflated layout; with attachToRoot true the view is also added
    // to root.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_blur_base, root, attachToRoot);
  }

  @NonNull
  public static DialogBlurBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the caller attaches the returned root itself.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_blur_base, null, false);
  }

  public static DialogBlurBaseBinding bind(@NonNull View view) {
    // The view must be the root of dialog_blur_base.
    return ((DialogBlurBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_blur_base));
  }
}
