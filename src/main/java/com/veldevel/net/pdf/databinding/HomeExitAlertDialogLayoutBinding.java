/*
 * Binds home_exit_alert_dialog_layout, which has no named views and no variables, so the class
 * offers only the root view. The static factories reach the concrete subclass through
 * DataBindingUtil with that layout id.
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
 * Binding of layout home_exit_alert_dialog_layout, as the data-binding compiler writes it.
 */
public abstract class HomeExitAlertDialogLayoutBinding extends ViewDataBinding {
  protected HomeExitAlertDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // There are no view fields to fill, so only the base values are forwarded.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeExitAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches the view to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.home_exit_alert_dialog_layout, root, attachToRoot);
  }

  @NonNull
  public static HomeExitAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached and without parent layout parameters, since no parent is given.
    return DataBindingUtil.inflate(inflater, R.layout.home_exit_alert_dialog_layout, null, false);
  }

  public static HomeExitAlertDialogLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated home_exit_alert_dialog_layout view using the default component.
    return ((HomeExitAlertDialogLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_exit_alert_dialog_layout));
  }
}
